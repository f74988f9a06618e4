/*
 * Adapts HouseOrderSuccessfulActivity to Butter Knife's ViewBinder: bind ignores the finder and
 * the source and returns a new HouseOrderSuccessfulActivity_ViewBinding made from the target, as
 * its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HouseOrderSuccessfulActivity_ViewBinder implements ViewBinder<HouseOrderSuccessfulActivity> {
  @Override public Unbinder bind(final Finder finder, final HouseOrderSuccessfulActivity target, Object source) {
    return new HouseOrderSuccessfulActivity_ViewBinding(target);
  }
}
