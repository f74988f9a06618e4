/*
 * Butter Knife view binder for RewardProgressView: bind casts the source to View and returns a new
 * RewardProgressView_ViewBinding as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RewardProgressView_ViewBinder implements ViewBinder<RewardProgressView> {
  @Override
  public Unbinder bind(Finder finder, RewardProgressView target, Object source) {
    return new RewardProgressView_ViewBinding(target, (View) source);
  }
}
