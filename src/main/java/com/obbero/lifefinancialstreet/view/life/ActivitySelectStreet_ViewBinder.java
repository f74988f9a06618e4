/*
 * Adapts ActivitySelectStreet to Butter Knife's ViewBinder: bind ignores finder and source and
 * returns a new ActivitySelectStreet_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ActivitySelectStreet_ViewBinder implements ViewBinder<ActivitySelectStreet> {
  @Override public Unbinder bind(final Finder finder, final ActivitySelectStreet target, Object source) {
    return new ActivitySelectStreet_ViewBinding(target);
  }
}
