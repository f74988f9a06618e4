// Stand-in for the Hyphenate IM SDK's EMMessage (the real SDK needs its own server): a message of the in-memory chat,
// with its typed extension attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {TXT, IMAGE, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgId = System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, Object> attributes = new HashMap<>();
    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean unread;
    private EMCallBack callback;

    EMMessage(Type type, Direct direct, EMMessageBody body, String from, String to) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
        this.unread = direct == Direct.RECEIVE;
    }

    /**
     * Builds a message even when the text is empty; the Hyphenate SDK returns null for empty text.
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), to);
    }

    /**
     * Builds the message without looking at the file; the Hyphenate SDK returns null when the
     * voice file does not exist.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return new EMMessage(Type.VOICE, Direct.SEND, new EMVoiceMessageBody(filePath, timeLength), EMClient.getInstance().getCurrentUser(), to);
    }

    public String getMsgId() { return msgId; }

    public long getMsgTime() { return msgTime; }

    public Type getType() { return type; }

    public Direct direct() { return direct; }

    public EMMessageBody getBody() { return body; }

    public String getFrom() { return from; }

    public String getTo() { return to; }

    public ChatType getChatType() { return chatType; }

    public void setChatType(ChatType chatType) { this.chatType = chatType; }

    public Status status() { return status; }

    public void setStatus(Status status) { this.status = status; }

    public boolean isUnread() { return unread; }

    public void setUnread(boolean unread) { this.unread = unread; }

    public void setMessageStatusCallback(EMCallBack callback) { this.callback = callback; }

    EMCallBack getMessageStatusCallback() { return callback; }

    public void setAttribute(String key, String value) { attributes.put(key, value); }

    public void setAttribute(String key, int value) { attributes.put(key, value); }

    public void setAttribute(String key, long value) { attributes.put(key, value); }

    public void setAttribute(String key, boolean value) { attributes.put(key, value); }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return String.valueOf(value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + " attributes:" + attributes + "}";
    }
}
