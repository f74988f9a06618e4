/*
 * Chat row for image messages. The message direction picks the sent or received layout, and Glide
 * loads the picture into the row's image view. A local file path is preferred when present;
 * otherwise the remote URL is used, with a placeholder shown until loading finishes. Sent messages
 * also register for send-status callbacks.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;

/**
 * 图片消息行:本地有图显示本地图,否则显示远程图
 */
public class ChatRowImageExtend extends ChatRowBaseLife {
    private ImageView imageView;

    public ChatRowImageExtend(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Both layouts must contain R.id.image, or imageView stays null and onSetUpView fails.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_image_extend_received
                : R.layout.chat_row_image_extend_sent, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    public void onSetUpView() {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        // TextUtils.isEmpty covers both null and empty, so a message with no local file falls back
        // to the remote URL.
        String url = TextUtils.isEmpty(body.getLocalUrl()) ? body.getRemoteUrl() : body.getLocalUrl();
        Glide.with(context).load(url).placeholder(R.drawable.default_image).into(imageView);
        // Only outgoing messages have a send status to follow.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    /**
     * Left empty, so a status change does not redraw this row's image.
     */
    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
