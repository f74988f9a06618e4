// Stand-in for EaseUI's EaseChatRow (the Hyphenate chat UI kit): one message row; the app's rows inflate their own
// ease_row_* layouts, whose common views (time, avatar, bubble, nick, progress, status) are filled here.
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener;
import com.obbero.lifefinancialstreet.R;

public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected MessageListItemClickListener itemClickListener;
    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected View statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflatView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        initData();
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    /** Hook run first in setUpView. */
    protected void initData() {
    }

    protected void setUpBaseView() {
        // This stub shows the time on every row. EaseUI hides it when the previous message was
        // sent close in time.
        if (timeStampView != null) {
            timeStampView.setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getMsgTime()));
        }
        EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
        if (usernickView != null) {
            boolean show = message.direct() == EMMessage.Direct.RECEIVE && adapter instanceof EaseMessageAdapter
                    && ((EaseMessageAdapter) adapter).isShowUserNick();
            usernickView.setVisibility(show ? VISIBLE : GONE);
            if (show) EaseUserUtils.setUserNick(message.getFrom(), null, message.getTo(), usernickView);
        }
        if (message.direct() == EMMessage.Direct.SEND) setMessageSendCallback();
        else setMessageReceiveCallback();
        showStatus();
    }

    private void showStatus() {
        if (progressBar != null) progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        if (statusView != null) statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }

    private final EMCallBack statusCallback = new EMCallBack() {
        @Override
        public void onSuccess() { updateView(); }

        @Override
        public void onError(int code, String error) { updateView(); }

        // Upload or download progress is dropped here, so only success or failure refreshes the
        // row. EaseUI shows the progress as a percentage on the row.
        @Override
        public void onProgress(int progress, String status) { }
    };

    protected void setMessageSendCallback() {
        message.setMessageStatusCallback(statusCallback);
    }

    protected void setMessageReceiveCallback() {
        message.setMessageStatusCallback(statusCallback);
    }

    protected void updateView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showStatus();
                onUpdateView();
            }
        });
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) onBubbleClick();
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) itemClickListener.onBubbleLongClick(message);
                    return true;
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onResendClick(message);
                }
            });
        }
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
