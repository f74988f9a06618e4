/*
 * Reuses the chat screen unchanged, except that its conversation pane is a
 * SubscriptionChatFragment.
 */
package com.obbero.lifefinancialstreet.view.stock;

import com.obbero.lifefinancialstreet.view.contact.ChatActivity;
import com.obbero.lifefinancialstreet.view.contact.ChatFragment;

public class ActivitySubscriptionChat extends ChatActivity {

	@Override
	protected ChatFragment getChatFragment() {
		return new SubscriptionChatFragment();
	}

}
