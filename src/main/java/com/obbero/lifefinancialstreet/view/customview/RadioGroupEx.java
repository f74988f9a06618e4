/*
 * A RadioGroup that places its children left to right in rows and wraps to a new row when the next
 * child, with its margins, would pass the inner width. onMeasure runs the wrap rule to add up row
 * heights and find the widest row. onLayout runs the same rule with r - l as the width to position
 * each child. The two passes agree only when the layout width equals the measured width. Child
 * layout params are cast to MarginLayoutParams.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * RadioGroup flowLayout
 */
public class RadioGroupEx extends RadioGroup {

    private static final String TAG = "RadioGroupEx";

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // 记录如果是wrap_content，则得到最终的宽和高
        int width = 0;
        int height = 0;
        int cWidth = 0;
        int cHeight = 0;
        // Children are measured first so that getMeasuredWidth and getMeasuredHeight are valid in
        // the loop.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Example: inner width 300 and three 120-wide children without margins give 120 and
            // then 240 on the first row. The third child would make 360, so it wraps; width
            // becomes 240 and there are two rows.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    child.getLayoutParams();
            // 超出宽度则换行
            if (cWidth + child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin > sizeWidth - getPaddingLeft()
                    - getPaddingRight()) {
                // 对比得到最大宽度
                width = Math.max(cWidth, width);
                // The new row opens with this child. The row just closed adds its tallest child to
                // height. A child wider than the row therefore sits alone, and if it comes first
                // it closes an empty row of zero height.
                cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // 重新赋值
                height += cHeight;
                cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                cWidth = cWidth + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                cHeight = Math.max(cHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // 处理最后一个
            if (i == cCount - 1) {
                // The last child closes the final row. With no children the loop never runs and
                // only padding counts.
                height += cHeight;
                width = Math.max(cWidth, width);
            }
        }
        // Padding wraps all rows at once. Afterward only an EXACTLY spec takes the given size;
        // AT_MOST and UNSPECIFIED take the computed size as it is.
        width += getPaddingLeft();

        height += getPaddingTop();

        width += getPaddingRight();

        height += getPaddingBottom();
        // wrap_content
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // paddingLeft serves as the x cursor within the current row, and paddingTop as the top of
        // that row.
        int cCount = getChildCount();
        int cHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int i = 0;
        for (i = 0; i < cCount; i++) {
            View v = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    v.getLayoutParams();
            // This is the same wrap test as onMeasure, with padding on both sides counted against
            // the laid-out width.
            if (lp.leftMargin + paddingLeft + v.getMeasuredWidth() + lp.rightMargin + getPaddingRight() > r - l) {
                paddingLeft = getPaddingLeft();
                // 更新height
                paddingTop += cHeight;
                // 换行时取新行第一个的高度
                cHeight = getChildAt(i).getMeasuredHeight()
                        + lp.topMargin + lp.bottomMargin;
            } else {
                cHeight = Math.max(cHeight, v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // Example: padding 10, a 100-wide child with 5 margins gives cl 15 and cr 115; the
            // cursor then moves to 120 for the next child.
            int cl = paddingLeft + lp.leftMargin;
            int ct = paddingTop + lp.topMargin;
            int cr = cl + v.getMeasuredWidth();
            int cb = ct + v.getMeasuredHeight();

            v.layout(cl, ct, cr, cb);
            // 下个位置
            paddingLeft = paddingLeft + lp.leftMargin + v.getMeasuredWidth() + lp.rightMargin;
        }
    }

}
