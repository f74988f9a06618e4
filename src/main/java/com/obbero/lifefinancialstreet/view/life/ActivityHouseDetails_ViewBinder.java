/*
 * Adapts ActivityHouseDetails to Butter Knife's ViewBinder: bind ignores finder and source and
 * returns a new ActivityHouseDetails_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ActivityHouseDetails_ViewBinder implements ViewBinder<ActivityHouseDetails> {
  @Override public Unbinder bind(final Finder finder, final ActivityHouseDetails target, Object source) {
    return new ActivityHouseDetails_ViewBinding(target);
  }
}
