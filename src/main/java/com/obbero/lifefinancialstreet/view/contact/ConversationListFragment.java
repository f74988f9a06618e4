/*
 * Shows the chat conversation list, dropping conversations whose last message carries the int
 * attribute chatTypeReward set to 1, and sorting the rest by each conversation's ext field and
 * then by the pair's Long value. Tapping a group conversation opens ChatActivity straight away.
 * Tapping a one-to-one conversation first asks the server whether the peer is a friend, and the
 * answer picks ChatActivity or ActivitySubscriptionChat. The message listener is added in onResume
 * and removed in onStop, so incoming messages refresh the list only while the fragment is at least
 * started. A long press deletes a conversation and its invite records.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.InviteMessgeDao;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.stock.ActivitySubscriptionChat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ConversationListFragment extends EaseConversationListFragment {
	private TextView errorText;
	private UserInfoBean userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without a parent, so the returned view is not attached here.
		return inflater.inflate(R.layout.ease_fragment_conversation_list, null);
	}

	@Override
	protected void initView() {
		// The base setup runs first; errorItemContainer is an inherited field and must exist
		// before the error row is added to it.
		super.initView();
		// The user snapshot is read once here; the group branch of the click handler and
		// isMyFriend both read uid, token, name and avatar from it.
		userInfo = UserInfoUtil.init(getActivity()).getUserInfo();
		View errorView = (LinearLayout) View.inflate(getActivity(),
				R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(errorView);
		errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
		DemoHelper.getInstance().saveUserFromConversation();
	}

	@Override
	public void onResume() {
		// Paired with the removal in onStop, so the listener is registered at most once per
		// visible period.
		super.onResume();
		EMClient.getInstance().chatManager()
				.addMessageListener(messageListener);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onStop() {
		EMClient.getInstance().chatManager()
				.removeMessageListener(messageListener);
		super.onStop();
	}

	@Override
	protected void setUpView() {
		// 跳转
		setConversationListItemClickListener(new EaseConversationListItemClickListener() {
			@Override
			public void onListItemClicked(final EMConversation conversation) {
				final String username = conversation.conversationId();
				if (username.equals(EMClient.getInstance().getCurrentUser()))
					Toast.makeText(getActivity(),
							R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT)
							.show();
				else {
					// The group id, group nickname and group avatar all come from custom
					// attributes on the last message, with empty strings when they are missing.
					if (conversation.isGroup()) {// group conversation: open the group chat screen
						Intent intent = new Intent(getActivity(),
								ChatActivity.class);
						// it is group chat
						intent.putExtra("chatType", 2);
						EMMessage lastMessage = conversation.getLastMessage();
						// A group conversation with no messages has nothing to read the group id
						// from, so the tap does nothing.
						if (lastMessage == null) {
							return;
						}
						intent.putExtra("groupId", lastMessage.getStringAttribute("groupId", ""));
						
						intent.putExtra("myNickName",userInfo.getRealName());
						intent.putExtra("myAvatarURLPath", userInfo.getImg());
						intent.putExtra("groupNickName", lastMessage.getStringAttribute("groupNickName", ""));
						intent.putExtra("groupAvatarURLPath", lastMessage.getStringAttribute("groupAvatarURLPath", ""));
						
					    // memberName is forwarded only when the last message was sent by this
					    // user.
					    if (lastMessage.direct() == EMMessage.Direct.SEND) {
						    intent.putExtra("memberName",
								lastMessage.getStringAttribute("memberName", ""));
					    }
						intent.putExtra("userId", username);
						startActivity(intent);
					} else {
						final EMMessage lastMessage = conversation.getLastMessage();
						// The chat screen opens only inside the friend-check callback, so the tap
						// does nothing until the server answers, and nothing at all if the answer
						// never arrives.
						isMyFriend(new SubscriptionFragment.OnQueryIsFriend() {
							@Override
							public void isMyFriend(boolean isFriend) {
								Intent intent = null;
								if (isFriend) {
									intent = new Intent(getActivity(),
											ChatActivity.class);
								} else {
									intent = new Intent(getActivity(), ActivitySubscriptionChat.class);
								}

								// Attributes are stored from the sender's point of view. If this
								// user sent the last message, the my/to values are copied as they
								// are. For a received message they are swapped, so the sender's
								// myNickName becomes this user's toNickName.
								if (lastMessage.direct() == EMMessage.Direct.SEND) {
									intent.putExtra("myNickName",
											lastMessage.getStringAttribute(
													"myNickName", ""));
									intent.putExtra("myAvatarURLPath",
											lastMessage.getStringAttribute(
													"myAvatarURLPath", ""));
									intent.putExtra("toNickName",
											lastMessage.getStringAttribute(
													"toNickName", ""));
									intent.putExtra("toAvatarURLPath",
											lastMessage.getStringAttribute(
													"toAvatarURLPath", ""));
									intent.putExtra("toRealName",
											lastMessage.getStringAttribute(
													"toRealName", ""));
									intent.putExtra("myRealName",
											lastMessage
													.getStringAttribute("myRealName",
															""));
								} else {

									intent.putExtra("myNickName",
											lastMessage.getStringAttribute(
													"toNickName", ""));
									intent.putExtra("myAvatarURLPath",
											lastMessage.getStringAttribute(
													"toAvatarURLPath", ""));
									intent.putExtra("toNickName",
											lastMessage.getStringAttribute(
													"myNickName", ""));
									intent.putExtra("toAvatarURLPath",
											lastMessage.getStringAttribute(
													"myAvatarURLPath", ""));
									intent.putExtra("toRealName",
											lastMessage.getStringAttribute(
													"myRealName", ""));
									intent.putExtra("myRealName",
											lastMessage.getStringAttribute(
													"toRealName", ""));
								}
								intent.putExtra("userId", username);
								startActivity(intent);
							}
						}, String.valueOf(username));
						// it is single chat
					}

				}
			}
		});
		super.setUpView();
		// Registered after super.setUpView, which sets up conversationListView; it enables the
		// long-press menu built in onCreateContextMenu.
		registerForContextMenu(conversationListView);
		setComparator(new Comparator<Pair<Long, EMConversation>>(){
			@Override
			public int compare(Pair<Long, EMConversation> lhs,
					Pair<Long, EMConversation> rhs) {
				// An empty ext field counts as "0". Fields are compared as strings in descending
				// order: with lhs "1" and rhs empty, "0".compareTo("1") is negative, so lhs sorts
				// first.
				String exe1 = lhs.second.getExtField();
				String exe2 = rhs.second.getExtField();
				if(TextUtils.isEmpty(exe1)){
					exe1 = "0";
				}
				if(TextUtils.isEmpty(exe2)){
					exe2 = "0";
				}
				int num = exe2.compareTo(exe1);
				if(num == 0){
					// On an ext-field tie, the larger Long value sorts first; equal or both-null
					// values give 0.
					if(lhs.first == rhs.first
							|| (lhs.first != null && lhs.first.equals(rhs.first))){
						return 0;
					}else if(rhs.first>lhs.first){
						return 1;
					}
					return -1;
				}
				
				return num;
			}
		});
	}
	/**
	 * Shows the activity's wait dialog, fetches the peer's details, and reports isFriend back: 0
	 * gives false, any other value gives true. The callback is not called on a failed request, an
	 * unexpected status code or a null parse result. The host activity must be a
	 * RelationShipActivity.
	 */
	private void isMyFriend(final SubscriptionFragment.OnQueryIsFriend onQueryIsFriend,final String userName){
		((RelationShipActivity)getActivity()).showWaitDialog();
		RequestMethod.getOtherInfoDetail(getActivity(), new RequestListener(){
			@Override
			public void result(String json, boolean isSuccess, int statueCode) {
				// The response can arrive after the fragment has detached, so without this check
				// the cast and dismiss below would run on a null activity.
				if (getActivity() == null) {
					return;
				}
				((RelationShipActivity)getActivity()).dismissWaitDialog();
				if (statueCode == HttpStaticApi.HTTP_GET_USER_INFO) {
					if (isSuccess) {
						Bundle bundle = ParserUtil.parserGetUserDetail(json);
						if (bundle != null) {
							int isFriend = bundle.getInt("isFriend");
							if (isFriend == 0) {
								onQueryIsFriend.isMyFriend(false);
							} else {
								onQueryIsFriend.isMyFriend(true);
							}
							
						}
					}
				}
				
			}
			
		},userName,userInfo.getUid(),userInfo.getUsertoken());
		
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// Both branches set the same message, whether or not the device has a network.
		if (NetUtils.hasNetwork(getActivity())) {
			errorText.setText("\u8fde\u63a5\u5931\u8d25");
		} else {
			errorText.setText("\u8fde\u63a5\u5931\u8d25");
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Any other menu item still deletes the conversation, but with false, so its stored
		// messages are kept.
		boolean deleteMessage = item.getItemId() == R.id.delete_message;
		EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).position);
		if (tobeDeleteCons == null) {
			return true;
		}
		// Failures while deleting are only printed; the list is refreshed either way.
		try {
			// delete conversation
			EMClient.getInstance().chatManager()
					.deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
			InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
			inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		refresh();

		return true;
	}

	@Override
	protected List<EMConversation> loadConversationList() {
		List<EMConversation> conversionList = new ArrayList<EMConversation>();
		List<EMConversation> convers = super.loadConversationList();
		for(EMConversation conversation:convers){
			// Every conversation must have a last message here, because its attribute is read
			// without a null check.
			if(conversation.getLastMessage().getIntAttribute("chatTypeReward", 0)==1){
				continue;
			}else{
				conversionList.add(conversation);
			}
		}
		return conversionList;
	}

	EMMessageListener messageListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) {
				// Group messages with the int attribute chatTypeReward 1 are marked read and
				// raise no notification; all other messages go to the notifier.
				if (message.getIntAttribute("chatTypeReward", 0) == 1 && message.getChatType() == EMMessage.ChatType.GroupChat) {
					// These messages are marked read and raise no notification, so they add
					// nothing to unread counts.
					message.setUnread(false);
				}else{
					DemoHelper.getInstance().getNotifier().onNewMsg(message);
				}
			}
			// One refresh runs per delivered batch, not per message.
			refresh();
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDelivered(List<EMMessage> message) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};
	/**
	 * 查找发起聊天是否为好友
	 *
	 */
	interface OnQueryIsFriend{
		/**
		 * Carries the friend-check result.
		 */
		void isMyFriend(boolean isMyFriend);
	}

}
