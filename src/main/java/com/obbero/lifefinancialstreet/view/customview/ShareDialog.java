/*
 * Full-window share picker with three share targets, a cancel button and a surrounding area, all
 * routed through one onClick. Each target calls its matching ShareItemClickListener method and
 * then dismisses. No case dismisses unless a listener has been set.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obbero.lifefinancialstreet.R;

/**
 * 选择分享的dialog
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private View other_view;
    private Button cancel_btn;
    private RelativeLayout weixin_friend_layout, weixin_friendcircle_layout, weibo_layout;
    /**
     * Must be set before use: with it null, no tap in onClick closes the dialog.
     */
    private ShareItemClickListener itemClickListener;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // The window fills the screen, so the surrounding other_view area can take taps.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        other_view = findViewById(R.id.other_view);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        weixin_friend_layout = (RelativeLayout) findViewById(R.id.weixin_friend_layout);
        weixin_friendcircle_layout = (RelativeLayout) findViewById(R.id.weixin_friendcircle_layout);
        weibo_layout = (RelativeLayout) findViewById(R.id.weibo_layout);
        other_view.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        weixin_friend_layout.setOnClickListener(this);
        weixin_friendcircle_layout.setOnClickListener(this);
        weibo_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In every case the listener method runs before dismiss, so the listener sees the dialog
        // still showing.
        switch (v.getId()) {
            //空白布局
            case R.id.other_view:
                // A tap outside the options closes the dialog without calling any listener method,
                // not even cancel.
                if (itemClickListener != null) {
                    dismiss();
                }
                break;
            //取消按钮
            case R.id.cancel_btn:
                // Unlike the outside tap, the cancel button notifies the listener through cancel()
                // before closing.
                if (itemClickListener != null) {
                    itemClickListener.cancel();
                    dismiss();
                }
                break;
            //好友
            case R.id.weixin_friend_layout:
                if (itemClickListener != null) {
                    itemClickListener.weixinFriend();
                    dismiss();
                }
                break;
            //朋友圈
            case R.id.weixin_friendcircle_layout:
                if (itemClickListener != null) {
                    itemClickListener.weixinFriendCircle();
                    dismiss();
                }
                break;
            //微博
            case R.id.weibo_layout:
                if (itemClickListener != null) {
                    itemClickListener.weibo();
                    dismiss();
                }
                break;

        }
    }

    /**
     * cancel() comes only from the cancel button, never from a tap on the surrounding area.
     */
    public interface ShareItemClickListener {
        void weixinFriend();

        void weixinFriendCircle();

        void weibo();

        void cancel();

    }


    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }


}
