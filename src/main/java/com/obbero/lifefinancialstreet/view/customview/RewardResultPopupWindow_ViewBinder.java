/*
 * Butter Knife view binder for RewardResultPopupWindow: bind casts the source to View and returns
 * a new RewardResultPopupWindow_ViewBinding as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RewardResultPopupWindow_ViewBinder implements ViewBinder<RewardResultPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, RewardResultPopupWindow target, Object source) {
    return new RewardResultPopupWindow_ViewBinding(target, (View) source);
  }
}
