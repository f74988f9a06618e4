// Stand-in for EaseUI's EaseTitleBar (the Hyphenate chat UI kit): a left button, a title and a right button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final FrameLayout leftLayout;
    private final FrameLayout rightLayout;
    private final ImageView rightImage;
    private final TextView titleView;

    /**
     * EaseUI takes the title, images and background from the XML attributes. This stub ignores
     * them, so the title and images stay empty until they are set in code.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftLayout = new FrameLayout(context);
        leftLayout.addView(new ImageView(context));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        rightLayout = new FrameLayout(context);
        rightImage = new ImageView(context);
        rightLayout.addView(rightImage);
        addView(leftLayout);
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(rightLayout);
    }

    public void setTitle(String title) { titleView.setText(title); }

    public void setLeftLayoutClickListener(OnClickListener listener) { leftLayout.setOnClickListener(listener); }

    public void setRightLayoutClickListener(OnClickListener listener) { rightLayout.setOnClickListener(listener); }

    public void setRightImageResource(int resId) { rightImage.setImageResource(resId); }

    public ViewGroup getRightLayout() { return rightLayout; }
}
