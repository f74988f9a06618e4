/*
 * Adapts ActivitySureOrderNew to Butter Knife's ViewBinder: bind ignores finder and source and
 * returns a new ActivitySureOrderNew_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ActivitySureOrderNew_ViewBinder implements ViewBinder<ActivitySureOrderNew> {
  @Override public Unbinder bind(final Finder finder, final ActivitySureOrderNew target, Object source) {
    return new ActivitySureOrderNew_ViewBinding(target);
  }
}
