/*
 * Adapts BuildingAdressActivity to Butter Knife's ViewBinder: bind ignores the finder and source
 * and returns a new BuildingAdressActivity_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BuildingAdressActivity_ViewBinder implements ViewBinder<BuildingAdressActivity> {
  @Override public Unbinder bind(final Finder finder, final BuildingAdressActivity target, Object source) {
    return new BuildingAdressActivity_ViewBinding(target);
  }
}
