/*
 * Connects the views of AddFriendInviteActivity's layout to its fields and sends clicks on four of
 * them to target.onClick. The constructor looks up each required view by id and casts it to the
 * field's type. For the clickable ones it also keeps the view in a field here and attaches a
 * debouncing listener. unbind() reverses all of this in one call: it nulls the activity's fields
 * and detaches the listeners. A second call throws.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class AddFriendInviteActivity_ViewBinding implements Unbinder {
  private AddFriendInviteActivity target;

  /**
   * These four references exist only so unbind() can remove the click listeners later.
   */
  private View tvSearchView;

  private View layoutInviteWechatFriendView;

  private View layoutInviteContactView;

  private View layoutStreetYellowpagesView;

  @UiThread
  public AddFriendInviteActivity_ViewBinding(AddFriendInviteActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendInviteActivity_ViewBinding(final AddFriendInviteActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used in the error message when the id is not found in the layout or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each click that gets through goes to
    // the activity's single onClick, which tells the four views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite_wechat_friend, "field 'layoutInviteWechatFriend' and method 'onClick'");
    target.layoutInviteWechatFriend = Utils.castView(view, R.id.layout_invite_wechat_friend, "field 'layoutInviteWechatFriend'", LinearLayout.class);
    layoutInviteWechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite_contact, "field 'layoutInviteContact' and method 'onClick'");
    target.layoutInviteContact = Utils.castView(view, R.id.layout_invite_contact, "field 'layoutInviteContact'", LinearLayout.class);
    layoutInviteContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_street_yellowpages, "field 'layoutStreetYellowpages' and method 'onClick'");
    target.layoutStreetYellowpages = Utils.castView(view, R.id.layout_street_yellowpages, "field 'layoutStreetYellowpages'", LinearLayout.class);
    layoutStreetYellowpagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendInviteActivity target = this.target;
    // target doubles as the "bound" flag: it is null after the first unbind, so a second call
    // fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSearch = null;
    target.layoutInviteWechatFriend = null;
    target.layoutInviteContact = null;
    target.layoutStreetYellowpages = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    layoutInviteWechatFriendView.setOnClickListener(null);
    layoutInviteWechatFriendView = null;
    layoutInviteContactView.setOnClickListener(null);
    layoutInviteContactView = null;
    layoutStreetYellowpagesView.setOnClickListener(null);
    layoutStreetYellowpagesView = null;
  }
}
