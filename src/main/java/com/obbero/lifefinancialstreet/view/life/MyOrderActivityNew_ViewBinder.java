/*
 * Adapts MyOrderActivityNew to Butter Knife's ViewBinder: bind ignores finder and source and
 * returns a new MyOrderActivityNew_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyOrderActivityNew_ViewBinder implements ViewBinder<MyOrderActivityNew> {
  @Override public Unbinder bind(final Finder finder, final MyOrderActivityNew target, Object source) {
    return new MyOrderActivityNew_ViewBinding(target);
  }
}
