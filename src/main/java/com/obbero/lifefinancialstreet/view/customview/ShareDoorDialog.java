/*
 * Builds a bottom-anchored share dialog in code: a centred tips text above three full-width
 * buttons in a white column. One click handler serves all the buttons. It reports the first two to
 * the listener and then dismisses the dialog, whichever button was pressed.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shares the door QR code: shows the tips and offers 微信好友 and 短信; the choice reaches the
 * ShareItemClickListener and closes the dialog. 取消 only closes it.
 */
public class ShareDoorDialog extends Dialog implements View.OnClickListener {

    /**
     * Vertical column that holds the tips and the buttons in the order they are added.
     */
    private LinearLayout layout;
    private Button weixin_friend_btn;
    private Button message_btn;
    private ShareItemClickListener itemClickListener;

    public ShareDoorDialog(Context context, int theme, String shareTips) {
        super(context, theme);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        TextView tv_tips = new TextView(context);
        tv_tips.setGravity(Gravity.CENTER);
        tv_tips.setText(shareTips);
        // Added before the buttons, so the tips sit at the top of the column.
        layout.addView(tv_tips);
        weixin_friend_btn = addButton("微信好友");
        message_btn = addButton("短信");
        addButton("取消");
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Each button spans the dialog's width and uses this dialog as its click handler, so onClick
     * must tell the buttons apart by identity.
     */
    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every button only dismisses the dialog.
        if (itemClickListener != null) {
            if (v == weixin_friend_btn) {
                itemClickListener.weixinFriend();
            } else if (v == message_btn) {
                itemClickListener.message();
            }
        }
        // Runs after the callback for every button, cancel included.
        dismiss();
    }

    public interface ShareItemClickListener {
        void weixinFriend();

        void message();
    }
}
