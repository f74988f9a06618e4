/*
 * Builds a bottom-anchored dialog in code: a white vertical column of three full-width buttons.
 * Every button shares one click handler. The handler tells the listener which of the first two
 * buttons was pressed, then dismisses the dialog in all cases.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Bottom dialog offering 拍照 (camera) and 从相册选择 (album); the choice reaches the
 * ItemClickListener and closes the dialog. 取消 only closes it.
 */
public class SelectImageDialog extends Dialog implements View.OnClickListener {

    /**
     * Protected so that subclasses can insert further views into the column, such as a picture
     * above the buttons.
     */
    protected LinearLayout layout;
    private Button takephoto_btn;
    private Button album_btn;
    private ItemClickListener itemClickListener;

    public SelectImageDialog(Context context, int theme) {
        super(context, theme);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // The button references are kept only to tell the buttons apart in onClick; the cancel
        // button needs none.
        takephoto_btn = addButton("拍照");
        album_btn = addButton("从相册选择");
        addButton("取消");
        setContentView(layout);
        // Gravity on the window pins the dialog to the bottom edge instead of the centre.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every button just closes the dialog.
        if (itemClickListener != null) {
            if (v == takephoto_btn) {
                itemClickListener.takephoto();
            } else if (v == album_btn) {
                itemClickListener.album();
            }
        }
        // Dismissed after the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }

    /** 点击事件 回调 */
    public interface ItemClickListener {
        void takephoto();

        void album();
    }
}
