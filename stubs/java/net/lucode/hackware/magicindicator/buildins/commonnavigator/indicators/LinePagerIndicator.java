// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not on Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the current title: as wide as the title (MODE_MATCH_EDGE), as its
 * text (MODE_WRAP_CONTENT) or the line width (MODE_EXACTLY), sliding between titles as the pager moves.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0, MODE_WRAP_CONTENT = 1, MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private float lineWidth;
    private List<Integer> colors;
    private List<View> titles;
    private float position;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) return;
        int i = Math.max(0, Math.min((int) position, titles.size() - 1));
        int j = Math.min(i + 1, titles.size() - 1);
        float f = position - i;
        float[] a = span(titles.get(i)), b = span(titles.get(j));
        // In this stub the colour jumps to the nearest page's entry. MagicIndicator's
        // LinePagerIndicator instead blends the two pages' colours as the pager moves between
        // them.
        if (colors != null && !colors.isEmpty()) paint.setColor(colors.get(Math.round(position) % colors.size()));
        canvas.drawRect(a[0] + (b[0] - a[0]) * f, getHeight() - lineHeight, a[1] + (b[1] - a[1]) * f, getHeight(), paint);
    }

    private float[] span(View title) {
        float centre = (title.getLeft() + title.getRight()) / 2f;
        float width = title.getWidth();
        if (mode == MODE_EXACTLY) width = lineWidth;
        else if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            width = Math.min(width, tv.getPaint().measureText(tv.getText().toString()));
        }
        return new float[]{centre - width / 2, centre + width / 2};
    }
}
