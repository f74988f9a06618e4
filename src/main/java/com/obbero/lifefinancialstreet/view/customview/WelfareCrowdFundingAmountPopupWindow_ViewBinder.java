package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder: bind creates a WelfareCrowdFundingAmountPopupWindow_ViewBinding from
 * target and source and returns it.
 */
public final class WelfareCrowdFundingAmountPopupWindow_ViewBinder implements ViewBinder<WelfareCrowdFundingAmountPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, WelfareCrowdFundingAmountPopupWindow target, Object source) {
    return new WelfareCrowdFundingAmountPopupWindow_ViewBinding(target, (View) source);
  }
}
