/*
 * Adapts ApplyHousingActivity to Butter Knife's ViewBinder: bind ignores finder and source and
 * returns a new ApplyHousingActivity_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ApplyHousingActivity_ViewBinder implements ViewBinder<ApplyHousingActivity> {
  @Override public Unbinder bind(final Finder finder, final ApplyHousingActivity target, Object source) {
    return new ApplyHousingActivity_ViewBinding(target);
  }
}
