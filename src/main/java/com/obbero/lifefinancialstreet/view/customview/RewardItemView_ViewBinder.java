/*
 * Butter Knife view binder for RewardItemView: bind wraps the source as a View and returns a new
 * RewardItemView_ViewBinding as the Unbinder.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RewardItemView_ViewBinder implements ViewBinder<RewardItemView> {
  @Override
  public Unbinder bind(Finder finder, RewardItemView target, Object source) {
    return new RewardItemView_ViewBinding(target, (View) source);
  }
}
