// Stand-in for EaseUI's EaseChatMessageList (the Hyphenate chat UI kit): the list of one conversation's messages.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatMessageList extends RelativeLayout {
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /** True when the click was handled and the row's own bubble action is skipped. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    protected Context context;
    protected ListView listView;
    protected EaseMessageAdapter messageAdapter;
    private boolean showUserNick;

    /**
     * The attrs go only to the RelativeLayout. EaseUI reads its show-nick and bubble options from
     * these XML attributes, but this stub shows nicks only after setShowUserNick(true).
     */
    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatMessageList(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        messageAdapter = getEaseMessageAdapter(toChatUsername, chatType);
        messageAdapter.setCustomChatRowProvider(customChatRowProvider);
        messageAdapter.setShowUserNick(showUserNick);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    protected EaseMessageAdapter getEaseMessageAdapter(String username, int chatType) {
        return new EaseMessageAdapter(context, username, chatType, listView);
    }

    public void refresh() {
        if (messageAdapter != null) messageAdapter.refresh(-1);
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) messageAdapter.refresh(Integer.MAX_VALUE);
    }

    public void refreshSeekTo(int position) {
        if (messageAdapter != null) messageAdapter.refresh(position);
    }

    public ListView getListView() { return listView; }

    public EMMessage getItem(int position) { return messageAdapter.getItem(position); }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        if (messageAdapter != null) messageAdapter.setShowUserNick(showUserNick);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        messageAdapter.setItemClickListener(listener);
    }
}
