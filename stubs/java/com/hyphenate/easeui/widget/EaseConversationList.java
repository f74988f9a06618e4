// Stand-in for EaseUI's EaseConversationList (the Hyphenate chat UI kit): one row per conversation, with its name and
// last message.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> conversations;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() { return conversations == null ? 0 : conversations.size(); }

        @Override
        public EMConversation getItem(int position) { return conversations.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        // Each row here is one TextView: the nick, the unread count in brackets when it is above
        // zero, a line break, and the last message's text. The text is empty for a non-text
        // message. EaseUI instead inflates a row with an avatar, a time and a label for each
        // message type.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            String text = last != null && last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            int unread = conversation.getUnreadMsgCount();
            row.setText(EaseUserUtils.getUserNick(conversation.conversationId()) + (unread > 0 ? " (" + unread + ")" : "") + "\n" + text);
            return row;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations == null || position < 0 || position >= conversations.size() ? null : conversations.get(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
