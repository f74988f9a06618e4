package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MapActivity_ViewBinder implements ViewBinder<MapActivity> {
  /**
   * Returns a new MapActivity_ViewBinding for the target; calling unbind on it releases the
   * bindings.
   */
  @Override public Unbinder bind(final Finder finder, final MapActivity target, Object source) {
    return new MapActivity_ViewBinding(target);
  }
}
