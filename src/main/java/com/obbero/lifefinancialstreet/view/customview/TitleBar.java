/*
 * Builds a fixed three-part title bar in code inside a RelativeLayout: a left image pinned to the
 * start, a single-line title centred in the parent, and a group of image plus text pinned to the
 * end. Initial texts, colour and images come from the TitleBar styleable attributes, and setters
 * change them later. All three clickable views share one handler. It maps the left image to
 * leftClick and anything else to rightClick, so the right image and text act as one target.
 * Without a listener, clicks are ignored.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

/**
 * Title bar: a back image on the left, the title in the middle, and an image and a text on the
 * right. A click on the left reaches leftClick, a click on either right view reaches rightClick.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView left_iv;
    private TextView title_tv;
    private ImageView right_iv;
    private TextView right_tv;
    private TitleBarClickListener topBarClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the screens set the right text white (send_textview_textcolor_selector): the bar is coloured
        if (getBackground() == null) {
            // Applied only when the layout gave no background, so a background set in XML wins.
            setBackgroundResource(R.color.main_theme_oranage);
        }
        // Horizontal padding widens the touch targets of the left and right views on both sides.
        int padding = dp(12);
        // Minimum height of 48 dp; the side views are fixed at this height, so they fill it.
        setMinimumHeight(dp(48));

        left_iv = new ImageView(context);
        left_iv.setImageResource(R.drawable.back_icon);
        left_iv.setPadding(padding, 0, padding, 0);
        left_iv.setOnClickListener(this);
        // A fixed 48 dp height lets the left tap area span the bar's minimum height.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left_iv, leftParams);

        title_tv = new TextView(context);
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title_tv.setTextColor(Color.BLACK);
        title_tv.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, independent of the widths of the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title_tv, titleParams);

        LinearLayout right_layout = new LinearLayout(context);
        right_layout.setGravity(Gravity.CENTER_VERTICAL);
        right_layout.setPadding(padding, 0, padding, 0);
        right_iv = new ImageView(context);
        // A fixed id lets other code find the right image by R.id.right_iv.
        right_iv.setId(R.id.right_iv);
        right_iv.setOnClickListener(this);
        right_layout.addView(right_iv);
        right_tv = new TextView(context);
        right_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Starts empty; the right_text attribute read below may replace it.
        right_tv.setText("");
        right_tv.setOnClickListener(this);
        right_layout.addView(right_tv);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right_layout, rightParams);

        // Attributes are read after all the views exist because they are applied straight to them;
        // a missing title or right text yields null, which a TextView shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        title_tv.setText(a.getString(R.styleable.TitleBar_title_text));
        right_tv.setText(a.getString(R.styleable.TitleBar_right_text));
        // The colour is overridden only when the attribute is present, so the default text colour
        // stays otherwise.
        if (a.hasValue(R.styleable.TitleBar_right_text_color)) {
            right_tv.setTextColor(a.getColor(R.styleable.TitleBar_right_text_color, Color.BLACK));
        }
        if (a.hasValue(R.styleable.TitleBar_left_background)) {
            // The left image keeps the default back icon unless this attribute is given.
            left_iv.setImageDrawable(a.getDrawable(R.styleable.TitleBar_left_background));
        }
        // Unlike the left image, this is set unconditionally, so a missing attribute leaves the
        // right image empty with a null drawable.
        right_iv.setImageDrawable(a.getDrawable(R.styleable.TitleBar_right_background));
        // The TypedArray is a shared resource and must be recycled once it has been read.
        a.recycle();
    }

    private int dp(float value) {
        // Rounds dp to the nearest pixel: 15 dp at density 1.5 is 22.5 px, and adding 0.5 before
        // truncation gives 23.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (topBarClickListener == null) {
            return;
        }
        // Identity check: only the left image goes left, and the right image and right text both
        // fall to rightClick.
        if (v == left_iv) {
            topBarClickListener.leftClick();
        } else {
            topBarClickListener.rightClick();
        }
    }

    /**
     * The listener can be replaced, or cleared with null, at any time; clicks then go to the new
     * one or nowhere.
     */
    public void setTopBarClickListener(TitleBarClickListener topBarClickListener) {
        this.topBarClickListener = topBarClickListener;
    }

    public void setTitle_text(String title_text) {
        title_tv.setText(title_text);
    }

    public void setLeft_background(Drawable left_background) {
        left_iv.setImageDrawable(left_background);
    }

    public void setRight_background(Drawable right_background) {
        right_iv.setImageDrawable(right_background);
    }

    public void setRight_text(String right_text) {
        right_tv.setText(right_text);
    }

    public String getRight_text() {
        // Returns the displayed text, which is empty rather than null when none was set.
        return right_tv.getText().toString();
    }

    public void setRight_text_color(int right_text_color) {
        right_tv.setTextColor(right_text_color);
    }

    /** Shows or hides the right image and text together. */
    public void setRightVisibility(int visibility) {
        right_iv.setVisibility(visibility);
        right_tv.setVisibility(visibility);
    }

    public ImageView getRight_iv() {
        return right_iv;
    }

    public TextView getRight_tv() {
        return right_tv;
    }

    /** 标题栏左右点击 回调 */
    public interface TitleBarClickListener {
        void leftClick();

        void rightClick();
    }
}
