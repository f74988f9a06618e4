/*
 * Adapts ApplyHousingconfirmActivity to Butter Knife's ViewBinder: bind ignores the finder and the
 * source and returns a new ApplyHousingconfirmActivity_ViewBinding made from the target, as its
 * Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ApplyHousingconfirmActivity_ViewBinder implements ViewBinder<ApplyHousingconfirmActivity> {
  @Override public Unbinder bind(final Finder finder, final ApplyHousingconfirmActivity target, Object source) {
    return new ApplyHousingconfirmActivity_ViewBinding(target);
  }
}
