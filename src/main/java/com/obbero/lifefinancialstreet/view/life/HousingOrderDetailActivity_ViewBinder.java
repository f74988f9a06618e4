/*
 * Adapts HousingOrderDetailActivity to Butter Knife's ViewBinder: bind ignores the finder and
 * source and returns a new HousingOrderDetailActivity_ViewBinding made from the target, as its
 * Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HousingOrderDetailActivity_ViewBinder implements ViewBinder<HousingOrderDetailActivity> {
  @Override public Unbinder bind(final Finder finder, final HousingOrderDetailActivity target, Object source) {
    return new HousingOrderDetailActivity_ViewBinding(target);
  }
}
