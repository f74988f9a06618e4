/*
 * Share picker offering four targets and a cancel button. A release above the content panel also
 * closes it. Target taps go to the optional ShareItemClickListener and then dismiss, while cancel
 * and outside touches close it without notifying anyone.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.lifefinancialstreet.R;

public class ShareFriendDialog extends Dialog implements View.OnClickListener {

    /**
     * When null, the four share items do nothing and only cancel or an outside touch closes the
     * dialog.
     */
    private ShareItemClickListener itemClickListener;

    public ShareFriendDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The views are looked up only to attach this dialog as their click listener and are not
        // kept.
        findViewById(R.id.ll_wechart).setOnClickListener(this);
        findViewById(R.id.ll_moments).setOnClickListener(this);
        findViewById(R.id.ll_weibo).setOnClickListener(this);
        findViewById(R.id.ll_message).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //微信好友
            case R.id.ll_wechart:
                if (itemClickListener != null) {
                    itemClickListener.weixinFriend();
                    dismiss();
                }
                break;
            //朋友圈
            case R.id.ll_moments:
                if (itemClickListener != null) {
                    itemClickListener.weixinFriendCircle();
                    dismiss();
                }
                break;
            //微博
            case R.id.ll_weibo:
                if (itemClickListener != null) {
                    itemClickListener.weibo();
                    dismiss();
                }
                break;
            //短信
            case R.id.ll_message:
                if (itemClickListener != null) {
                    itemClickListener.message();
                    dismiss();
                }
                break;
            //取消
            case R.id.tv_cancel:
                // Cancel closes the dialog even when no listener is set and calls no listener
                // method.
                dismiss();
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int top =  findViewById(R.id.ll_content).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                dismiss();
            }
        }
        return true;
    }

    /**
     * There is no cancel callback, so a listener cannot tell that the dialog closed without a
     * choice.
     */
    public interface ShareItemClickListener {
        void weixinFriend();

        void weixinFriendCircle();

        void weibo();

        void message();

    }



}
