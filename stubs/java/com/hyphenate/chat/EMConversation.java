// Stand-in for the Hyphenate IM SDK's EMConversation: one conversation of the in-memory chat, its messages oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() { return id; }

    public boolean isGroup() { return type != EMConversationType.Chat; }

    public String getExtField() { return extField; }

    public void setExtField(String extField) { this.extField = extField; }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) n++;
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    /** The at most size messages just before the one with startMsgId (all are held in memory). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int size) {
        // Only this conversation's in-memory list is read here. The real SDK reads its local
        // database and adds the loaded messages to the conversation, so getAllMessages grows.
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(startMsgId)) end = i;
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - size), end));
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMsgId().equals(msgId)) messages.remove(i);
        }
    }

    synchronized boolean insertMessage(EMMessage message) {
        if (messages.contains(message)) return false;
        messages.add(message);
        return true;
    }
}
