/*
 * Text chat row that renders the body with smiley spans and, for sent messages, registers for
 * send-status callbacks. On a status update, onUpdateView refreshes the whole list through the
 * adapter. Subclasses can reuse onSetUpView with layouts that lack tv_chatcontent: the text step
 * is skipped when that view is absent, and handleTextMessage still runs.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.text.Spannable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.obbero.lifefinancialstreet.R;

/**
 * 文本消息行,也是名片、群名片、赏金令、团队邀请等卡片行的父类
 */
public class ChatRowTextExtend extends ChatRowBaseLife {
    private TextView contentView;

    public ChatRowTextExtend(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // The message direction picks the layout; both should provide tv_chatcontent for plain
        // text rows.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_text_extend_received
                : R.layout.chat_row_text_extend_sent, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onSetUpView() {
        // 卡片行用自己的布局,没有文本框
        if (contentView != null) {
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            // Turns recognized smiley codes in the text into image spans.
            Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
            // The SPANNABLE buffer type keeps the spans when the text is set.
            contentView.setText(span, TextView.BufferType.SPANNABLE);
        }
        handleTextMessage();
    }

    /** 自己发出的消息跟踪发送状态 */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes every row in the list, not just this one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
