/*
 * Builds a small dialog in code: a hidden title, a centred message and a row holding 取消 and 确定.
 * Each button click goes to onClick, which calls ok() or cancel() on the listener if one is set,
 * and then always closes the dialog. setTitle and setText change the two text views after
 * construction.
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
 * Message dialog with a title, a text and the buttons 取消 and 确定. Either button reports to the
 * ItemClickListener and closes the dialog.
 */
public class MyDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_text;
    private Button ok_btn;
    private ItemClickListener itemClickListener;

    public MyDialog(Context context, CharSequence text, int theme) {
        super(context, theme);
        // 16dp in pixels; at density 2.0 this gives (int) 32.0 = 32 px, used for the outer padding
        // and the space above and below the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setPadding(padding, padding, padding, padding);
        tv_title = new TextView(context);
        tv_title.setGravity(Gravity.CENTER);
        // The title takes no space until setTitle makes it visible.
        tv_title.setVisibility(View.GONE);
        layout.addView(tv_title);
        tv_text = new TextView(context);
        tv_text.setGravity(Gravity.CENTER);
        tv_text.setPadding(0, padding, 0, padding);
        tv_text.setText(text);
        layout.addView(tv_text);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel_btn = new Button(context);
        cancel_btn.setText("取消");
        cancel_btn.setOnClickListener(this);
        // Both buttons get width 0 and weight 1, so they share the row width equally.
        buttons.addView(cancel_btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ok_btn = new Button(context);
        ok_btn.setText("确定");
        ok_btn.setOnClickListener(this);
        buttons.addView(ok_btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setText(CharSequence text) {
        tv_text.setText(text);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Only the 确定 button counts as ok; any other view that reports here counts as cancel.
            if (v == ok_btn) {
                itemClickListener.ok();
            } else {
                itemClickListener.cancel();
            }
        }
        // The dialog closes after every click, even when no listener is set.
        dismiss();
    }

    /** 点击事件 回调 */
    public interface ItemClickListener {
        void ok();

        void cancel();
    }
}
