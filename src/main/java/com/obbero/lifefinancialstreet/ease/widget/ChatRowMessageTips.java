/*
 * Chat row that shows a text message body as a single tip line. It inflates one layout for both
 * directions. It also overrides setUpBaseView with an empty body, so whatever the base row would
 * set up there is skipped.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.obbero.lifefinancialstreet.R;

/**
 * 群系统提示(带 groupMessageType 的消息):居中一行灰字,不显示头像和昵称
 */
public class ChatRowMessageTips extends ChatRowBaseLife {
    private TextView tv_tips;

    public ChatRowMessageTips(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.chat_row_message_tips, this);
    }

    @Override
    protected void onFindViewById() {
        tv_tips = (TextView) findViewById(R.id.tv_tips);
    }

    @Override
    protected void setUpBaseView() {
    }

    @Override
    public void onSetUpView() {
        // The body must be a text body; any other message type would fail this cast.
        tv_tips.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
