// Stand-in for EaseUI's EaseUserUtils (the Hyphenate chat UI kit): nick and avatar from the app's user profile provider.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    public static String getUserNick(String username) {
        EaseUser user = getUserInfo(username);
        return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username;
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (imageView != null && user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).into(imageView);
        }
    }

    /** Shows the nick of username; the group ids name the group the nick is shown in. */
    public static void setUserNick(String username, String groupId, String emGroupId, TextView textView) {
        if (textView != null) {
            textView.setText(getUserNick(username));
        }
    }
}
