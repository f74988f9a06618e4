/*
 * Builds a small white popup menu in code with two centred text items that share the height
 * equally. Callers fetch each item by its id to attach actions.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

/**
 * Menu shown on a long press on a web page image: 查看图片 and 保存图片, found with getView by
 * their ids.
 */
public class WebViewLongClickPopupWindow extends PopupWindow {

    private LinearLayout contentView;

    public WebViewLongClickPopupWindow(Context context, int padding, int width, int height) {
        super(width, height);
        // The padding argument is in dp and truncated to whole pixels, e.g. 8 dp at density 1.5
        // gives 12 px.
        int paddingPx = (int) (padding * context.getResources().getDisplayMetrics().density);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        addItem(context, R.id.item_longclicked_viewImage, "查看图片");
        addItem(context, R.id.item_longclicked_saveImage, "保存图片");
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // Being focusable, the popup takes key input such as back, and touches outside it dismiss
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addItem(Context context, int id, String text) {
        TextView item = new TextView(context);
        item.setId(id);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // Zero height with weight 1 splits the popup's height evenly between the two items.
        contentView.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getView(int id) {
        // Returns null for any id not added here.
        return contentView.findViewById(id);
    }
}
