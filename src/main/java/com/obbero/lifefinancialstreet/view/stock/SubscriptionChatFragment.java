/*
 * Overrides the chat's details action so it opens ActivitySubscriptionChatSetting, passing the
 * chat partner's id as the "userId" extra.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;

import com.obbero.lifefinancialstreet.view.contact.ChatFragment;

/**
 * 订阅会话（对方不是好友）：右上角进入订阅会话设置
 */
public class SubscriptionChatFragment extends ChatFragment {

	@Override
	protected void toSingleDetails() {
		Intent intent = new Intent(getActivity(), ActivitySubscriptionChatSetting.class);
		intent.putExtra("userId", toChatUsername);
		startActivity(intent);
	}
}
