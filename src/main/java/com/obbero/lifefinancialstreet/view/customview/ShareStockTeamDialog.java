/*
 * Share picker for a team, with four targets including a partner option, a cancel button and an
 * outside-release dismissal. A tapped target calls the matching ShareItemClickListener method and
 * then closes, but only when a listener is set. Cancel and outside touches close it silently.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.lifefinancialstreet.R;

public class ShareStockTeamDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional. Without it the four targets ignore taps.
     */
    private ShareItemClickListener itemClickListener;

    public ShareStockTeamDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_team);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each row is found only to register this dialog as its click handler.
        findViewById(R.id.ll_wechart).setOnClickListener(this);
        findViewById(R.id.ll_moments).setOnClickListener(this);
        findViewById(R.id.ll_weibo).setOnClickListener(this);
        findViewById(R.id.ll_partner).setOnClickListener(this);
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
            //合作伙伴
            case R.id.ll_partner:
                // The partner target is handled like the others: listener first, then dismiss.
                if (itemClickListener != null) {
                    itemClickListener.partner();
                    dismiss();
                }
                break;
            //取消
            case R.id.tv_cancel:
                // This case needs no listener and reports nothing.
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
     * Has no cancel method, so closing without a choice is not reported.
     */
    public interface ShareItemClickListener {
        void weixinFriend();

        void weixinFriendCircle();

        void weibo();

        void partner();

    }



}
