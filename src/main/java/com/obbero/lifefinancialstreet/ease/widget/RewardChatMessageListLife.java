/*
 * Message list that swaps in an adapter whose messages can be limited to one sender. setFilterId
 * only stores the id. The inner adapter reads it each time it fetches messages, so a change takes
 * effect on the next fetch, and null shows everything.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赏金令群聊的消息列表:设了 filterId 时只显示该用户发的消息
 */
public class RewardChatMessageListLife extends ChatMessageListLife {
    private String filterId;

    public RewardChatMessageListLife(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardChatMessageListLife(Context context) {
        super(context);
    }

    /** null 表示显示全部 */
    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    @NonNull
    @Override
    protected EaseMessageAdapter getEaseMessageAdapter(String username, int chatType) {
        // Overrides the parent's adapter factory so that the filtering subclass is used for this
        // list.
        return new FilterMessageAdapter(context, username, chatType, listView);
    }

    /**
     * A non-static inner class, so it reads the outer filterId at fetch time.
     */
    private class FilterMessageAdapter extends EaseMessageAdapterLife {

        FilterMessageAdapter(Context context, String username, int chatType, ListView listView) {
            super(context, username, chatType, listView);
        }

        @NonNull
        @Override
        protected EMMessage[] getEmMessages() {
            // Starts from the parent's full array. Filtering keeps the original order.
            EMMessage[] messages = super.getEmMessages();
            if (filterId == null) {
                return messages;
            }
            List<EMMessage> list = new ArrayList<EMMessage>();
            for (EMMessage message : messages) {
                // Calling equals on filterId means a message with a null sender simply doesn't
                // match.
                if (filterId.equals(message.getFrom())) {
                    list.add(message);
                }
            }
            // Returns a new array sized to the matches; for example, 5 messages with 2 from
            // filterId give a length of 2.
            return list.toArray(new EMMessage[list.size()]);
        }
    }
}
