/*
 * Custom View that draws a name centred in its content area, an optional icon at the top-left
 * padding corner, and the rate value below the name. It also draws three lines from the top centre
 * in a canvas rotated 90 degrees, and a small circle near the bottom-right. init reads the
 * starting values from the SelectBetView styleable attributes. All text and shapes share one
 * TextPaint, whose colour and text width are refreshed whenever the name or colour changes.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obbero.lifefinancialstreet.R;

/**
 * 活动选择竞猜详情界面，选择竞猜view
 */

public class SelectBetView extends View {

    private String name;

    private  float rate;

    private  int txtcolor;

    private int iconRes;

    private  int bgRes;

    public void setName(String name) {
        this.name = name;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Does not invalidate, so a new rate shows on the next redraw.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        // Replaces any icon read from XML. This does not request a redraw.
        iconDrawable=getResources().getDrawable(iconRes);
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public void setTxtcolor(int txtcolor) {
        this.txtcolor = txtcolor;
        // Re-applies the colour to the shared paint, so the lines and circle change colour along
        // with the text.
        invalidateTextPaintAndMeasurements();
    }

    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;
    private Drawable iconDrawable;
    public SelectBetView(Context context) {
        super(context);
        init(null,0);
    }

    public SelectBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs,0);
    }

    public SelectBetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs,defStyle);
    }

    /**
     * With no attribute given, name becomes "", rate 0 and colour R.color.black. The icon is read
     * only when index 0 has a value, and its callback is set so the drawable can ask this view to
     * redraw.
     */
    private void init(AttributeSet attrs, int defStyle) {final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SelectBetView, defStyle, 0);
        // 属性索引: 0 图标, 1 名称, 2 竞猜率, 3 文字颜色
        name= array.getString(1);
        if (name == null) {
            name = "";
        }
        rate = array.getFloat(2,0);
        txtcolor=array.getColor(3,getResources().getColor(R.color.black));
        if (array.hasValue(0)) {
            iconDrawable = array.getDrawable(
                    0);
            iconDrawable.setCallback(this);

        }
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // first.
        array.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements();

    }

    /**
     * Must run after mTextPaint exists. The constructor path calls it only at the end of init.
     */
    private void invalidateTextPaintAndMeasurements() {
        //文字颜色
        mTextPaint.setColor(txtcolor);
        // The width is measured from the current name. The rate text reuses this width,
        // so it is centred by the name's width too.
        mTextWidth =  mTextPaint.measureText(name);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Only the font's bottom, its extent below the baseline, is kept. onDraw uses it as the
        // vertical offset: with content height 100 and bottom 5, the name's baseline sits at
        // paddingTop + 52.5.
        mTextHeight =fontMetrics.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // TODO: consider storing these as member variables to reduce
        // allocations per draw cycle.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Centring uses these sizes. For example, content width 200 and text width 60 put the
        // text's left edge at paddingLeft + 70.
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        //文字
        canvas.drawText(name, paddingLeft + ((contentWidth - mTextWidth) / 2), paddingTop + ((contentHeight +  mTextHeight) / 2), mTextPaint);
        //绘制图像
        //icon
        if (iconDrawable != null) {
            int intrinsicwidth = iconDrawable.getIntrinsicWidth();
            int intrisicheight= iconDrawable.getIntrinsicHeight();
            // The icon is drawn at its intrinsic size from the top-left padding corner and is not
            // scaled to the view.
            iconDrawable.setBounds (paddingLeft,  paddingTop, intrinsicwidth +paddingLeft,  intrisicheight + paddingTop);
            iconDrawable.draw(canvas);
        }
        //竞猜率
        canvas.drawText(String.valueOf(rate), paddingLeft + ((contentWidth - mTextWidth) / 2), paddingTop + ((contentHeight + mTextHeight) / 2) + mTextHeight + 50, mTextPaint);
        // Saving here lets restore undo the rotation, so the circle below is drawn in the
        // unrotated frame.
        canvas.save();
        // The pivot uses content sizes without padding, so it is the content centre only when the
        // left and top padding are 0.
        canvas.rotate(90f,contentWidth/2,contentHeight/2);//绕画布中心点顺时针旋转90度
        //绘制内部线条
        canvas.drawLine(contentWidth / 2,0,0,contentHeight/ 2,mTextPaint);
        canvas.drawLine(contentWidth / 2,0,contentWidth,contentHeight/2,mTextPaint);
        canvas.drawLine(contentWidth / 2,0,contentWidth / 2, contentHeight,mTextPaint);

        canvas.restore();

        //绘制外部圆点
        canvas.drawCircle(contentWidth  -10,contentHeight -10,10,mTextPaint);



    }

    /**
     * The drawable is set without a callback and without invalidating, so it appears on the next
     * draw.
     */
    public void  setIconDrawable(Drawable iconDrawable){
        this.iconDrawable=iconDrawable;
    }


}
