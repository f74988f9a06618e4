/*
 * Adapts ActivitySelectBuilding to Butter Knife's ViewBinder: bind ignores the finder and source
 * and returns a new ActivitySelectBuilding_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ActivitySelectBuilding_ViewBinder implements ViewBinder<ActivitySelectBuilding> {
  @Override public Unbinder bind(final Finder finder, final ActivitySelectBuilding target, Object source) {
    return new ActivitySelectBuilding_ViewBinding(target);
  }
}
