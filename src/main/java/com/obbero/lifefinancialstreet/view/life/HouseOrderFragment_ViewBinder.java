/*
 * Adapts HouseOrderFragment to Butter Knife's ViewBinder: bind ignores the finder, casts source to
 * a View, so any other object throws ClassCastException, and returns a new
 * HouseOrderFragment_ViewBinding.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HouseOrderFragment_ViewBinder implements ViewBinder<HouseOrderFragment> {
  @Override public Unbinder bind(final Finder finder, final HouseOrderFragment target, Object source) {
    return new HouseOrderFragment_ViewBinding(target, (View) source);
  }
}
