/*
 * Adapts ActivityHouseAlbum to Butter Knife's ViewBinder: bind ignores finder and source and
 * returns a new ActivityHouseAlbum_ViewBinding made from the target, as its Unbinder.
 */
package com.obbero.lifefinancialstreet.view.life;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ActivityHouseAlbum_ViewBinder implements ViewBinder<ActivityHouseAlbum> {
  @Override public Unbinder bind(final Finder finder, final ActivityHouseAlbum target, Object source) {
    return new ActivityHouseAlbum_ViewBinding(target);
  }
}
