/*
 * Binds and unbinds ChatRowTeamStock's title and content views. The constructor finds each
 * required id in the source view and assigns it to the row, throwing if an id is absent. unbind
 * nulls both fields and the stored target.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class ChatRowTeamStock_ViewBinding implements Unbinder {
  private ChatRowTeamStock target;

  @UiThread
  public ChatRowTeamStock_ViewBinding(ChatRowTeamStock target) {
    // Uses the row itself as the view to search.
    this(target, target);
  }

  @UiThread
  public ChatRowTeamStock_ViewBinding(ChatRowTeamStock target, View source) {
    this.target = target;

    target.tvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'tvTeamTitle'", TextView.class);
    target.tvTeamContent = Utils.findRequiredViewAsType(source, R.id.tv_team_content, "field 'tvTeamContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRowTeamStock target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeamTitle = null;
    target.tvTeamContent = null;
  }
}
