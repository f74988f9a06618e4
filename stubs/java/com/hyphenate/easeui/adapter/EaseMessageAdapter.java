// Stand-in for EaseUI's EaseMessageAdapter (the Hyphenate chat UI kit): one row per message of the conversation, made
// by the app's chat row provider.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseMessageAdapter extends BaseAdapter {
    protected final Context context;
    protected final EMConversation conversation;
    protected final ListView listView;
    private EMMessage[] messages = new EMMessage[0];
    private EaseCustomChatRowProvider provider;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;
        conversation = EMClient.getInstance().chatManager().getConversation(username, chatType == EaseConstant.CHATTYPE_SINGLE
                ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat, true);
    }

    protected EMMessage[] getEmMessages() {
        return conversation.getAllMessages().toArray(new EMMessage[0]);
    }

    /** Reloads the messages on the main thread, then selects position (-1: none; beyond the end: the last one). */
    public void refresh(final int position) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                messages = getEmMessages();
                notifyDataSetChanged();
                if (position >= 0 && messages.length > 0) listView.setSelection(Math.min(position, messages.length - 1));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider provider) { this.provider = provider; }

    public void setItemClickListener(MessageListItemClickListener listener) { itemClickListener = listener; }

    public boolean isShowUserNick() { return showUserNick; }

    public void setShowUserNick(boolean showUserNick) { this.showUserNick = showUserNick; }

    @Override
    public int getCount() { return messages.length; }

    @Override
    public EMMessage getItem(int position) { return position >= 0 && position < messages.length ? messages[position] : null; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public int getViewTypeCount() {
        // Counts one built-in type plus the custom ones; EaseUI's adapter keeps a separate view
        // type for each kind of message, sent or received, and places the custom types after
        // those.
        return 1 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        return provider == null ? 0 : Math.max(0, provider.getCustomChatRowType(getItem(position)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView : null;
        if (row == null && provider != null) row = provider.getCustomChatRow(message, position, this);
        // Any message without a custom row is drawn as a text row in this stub, images and voice
        // included; EaseUI's adapter builds a matching row for each message type.
        if (row == null) row = new EaseChatRowText(context, message, position, this);
        row.setUpView(message, position, itemClickListener);
        return row;
    }
}
