/*
 * Runs the chat for one reward group inside ActivityRewardDetail, which the listener casts its
 * host activity to, on top of the shared ChatFragment. The input menu, title bar and
 * pull-to-refresh are turned off, and the message list is sized to five text lines. A message
 * listener is registered between onResume and onStop. It drops reward system messages sent by the
 * activity's own user, refreshes the list for the current chat, and otherwise marks reward group
 * messages read or passes the message to the notifier. Outgoing messages are tagged as reward
 * chat, and text rows are drawn by ChatRowRewardSimpleText carrying the subscription list.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowRewardSimpleText;
import com.obbero.lifefinancialstreet.ease.widget.RewardChatMessageListLife;
import com.obbero.lifefinancialstreet.view.contact.ChatFragment;

import java.util.ArrayList;
import java.util.List;

public class RewardChatFragment extends ChatFragment{ 
	private RewardCustomChatRowProvider rewardCustomChatRowProvider;
	private ArrayList<SubscriptionBean> subscriptionList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // The inflater is kept in the inherited field because the layout is inflated here instead
	    // of by the parent class.
	    this.inflater = inflater;
		return inflater.inflate(R.layout.ease_fragment_reward_chat, container, false);
	}
	
	@Override
	protected void initView() {
	    super.initView(); 
	    inputMenu.setVisibility(View.GONE);
	    titleBar.setVisibility(View.GONE);
	    
	    ((RewardChatMessageListLife)messageList).getRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED); 
	    ((RewardChatMessageListLife) messageList).getRefreshListView().getRefreshableView().setEnabled(false);
	    
	    // 设置消息列表高度为五行文字
	    Paint paint = new Paint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // One line's height from a default Paint's font metrics plus 5 of spacing; for example a
        // 16 line height gives p = 21 and a list of 105.
        float p = fm.bottom - fm.top + 5;
	    ViewGroup.LayoutParams layoutParams = messageList.getLayoutParams();
        // applyDimension treats p*5 as dp and scales it by screen density, so 105 dp becomes 210
        // px at density 2.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p*5, getResources().getDisplayMetrics());
        messageList.setLayoutParams(layoutParams);
	}
	
	@Override
	protected void setUpView() {
	    super.setUpView();
	}
	
	@Override
	public void onResume() {
		super.onResume(); 
		// Refreshing before the base class has set up the list would touch an unready view, so it
		// waits for isMessageListInited.
		if(isMessageListInited){
			messageList.refresh();
		}
		// Registration here is undone in onStop in reverse order, so the listener and pushed
		// activity are live only while the fragment is started.
		EaseUI.getInstance().pushActivity(getActivity());
		EMClient.getInstance().chatManager().addMessageListener(msgListener);
	}

	@Override
	public void onStop() {
		super.onStop(); 
		EMClient.getInstance().chatManager().removeMessageListener(msgListener);
		EaseUI.getInstance().popActivity(getActivity());
	}
    
    EMMessageListener msgListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) { 
				String isRewardSysMsg = message.getStringAttribute("isRewardSysMsg", "");
				String from = message.getFrom();
				// Reward system messages ("1") sent by this activity's user are deleted from the
				// conversation and skipped, so they are neither shown nor notified.
				if (isRewardSysMsg.equals("1") && from.equals(((ActivityRewardDetail)getActivity()).userInfo.getUid())){
					conversation.removeMessage(message.getMsgId());
					continue;
				}
				
				String username = null; 
				// Group and chat-room messages are matched to the chat by their target group id,
				// one-to-one messages by their sender.
				if(message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom){
					username = message.getTo(); 
				}else{
					username = message.getFrom(); 
				}
				if(username.equals(toChatUsername)){
				    messageList.refreshSelectLast();
					// 如果是当前会话的消息，刷新聊天页面
			    }else{
					// 如果消息不是和当前聊天ID的消息
			    	String chatTypeReward = message.getStringAttribute("chatTypeReward","");
					// The flag is accepted both as string "1" and int 1; this fragment itself
					// sends it as an int (onSetMessageAttributes).
					if((chatTypeReward.equals("1") || message.getIntAttribute("chatTypeReward", 0) == 1) && message.getChatType() == EMMessage.ChatType.GroupChat){
						message.setUnread(false);
					}else{
						EaseUI.getInstance().getNotifier().onNewMsg(message);
					}
				}
			}
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
			if(isMessageListInited){
				messageList.refresh();
			}
		}

		@Override
		public void onMessageDelivered(List<EMMessage> message) {
			if(!isMessageListInited){
				return;
			}
			messageList.refresh();
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
			if(!isMessageListInited){
				return;
			}
			messageList.refresh();
		}
    	@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
			
		}
    };
    
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
    	rewardCustomChatRowProvider = new RewardCustomChatRowProvider();
    	// The provider keeps the list reference it gets here, so a later setSubscriptionList on
    	// the fragment does not reach it.
    	rewardCustomChatRowProvider.setSubscriptionList(subscriptionList);
        return rewardCustomChatRowProvider;
    }
    
    public void filterMessageById(String filterId) {  
		((RewardChatMessageListLife)messageList).setFilterId(filterId);
		// Setting the filter alone does not redraw; the adapter notify makes the filtered view
		// appear.
		notifyAdapter();
    } 
    
    public void notifyAdapter() {   
		((RewardChatMessageListLife)messageList).notifyAdapter();
    }
    
    /** 
     * 删除信息  
     * @param message  
     */
    public void deleteMessage(EMMessage message){
        //调用sdk中删除此消息的方法
        conversation.removeMessage(message.getMsgId());
    }
    
    @Override
    public void onSetMessageAttributes(EMMessage message) { 
        super.onSetMessageAttributes(message); 
        // Marks outgoing messages as reward chat, which the receiving listener checks to mark them
        // read instead of notifying.
        message.setAttribute("chatTypeReward", 1);
        message.setAttribute("em_ignore_notification", true);
    }
  
    public void setSubscriptionList(ArrayList<SubscriptionBean> subscriptionList) {
		this.subscriptionList = subscriptionList;
	}
 

	/**
	 * Gives every text message the custom type 16 and builds a ChatRowRewardSimpleText for it;
	 * non-text messages get type 0 and a null row.
	 */
	private final class RewardCustomChatRowProvider implements EaseCustomChatRowProvider {
    	private ArrayList<SubscriptionBean> subscriptionList;
    	private ChatRowRewardSimpleText chatRowRewardSimpleText;
    	
	    @Override
	    public int getCustomChatRowTypeCount() {
	        return 16;
	    }

	    @Override
	    public int getCustomChatRowType(EMMessage message) {
	        if(message.getType() == EMMessage.Type.TXT){
	            message.direct();
	            return 16;
	        } 
	        return 0;
	    }

	    @Override
	    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
	        if(message.getType() == EMMessage.Type.TXT){
	            // A new row is built on each call; the field keeps only the latest, which
	            // getChatRowRewardSimpleText returns.
	            chatRowRewardSimpleText = new ChatRowRewardSimpleText(getActivity(), message, position, adapter);
	            chatRowRewardSimpleText.setSubscriptionList(subscriptionList);
	            return chatRowRewardSimpleText;
	        } 
			return null;
	    }

		public void setSubscriptionList(ArrayList<SubscriptionBean> subscriptionList) {
			this.subscriptionList = subscriptionList;
		} 

		public ChatRowRewardSimpleText getChatRowRewardSimpleText() {
			return chatRowRewardSimpleText;
		} 
	}
}
