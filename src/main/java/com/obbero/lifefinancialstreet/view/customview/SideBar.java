/*
 * Draws 27 index characters in equal vertical slots and maps a touch to the slot under the finger.
 * It asks the attached SectionIndexer for the first list position of that section and jumps the
 * ListView there. Both collaborators come in one setListView call; until then, touches are
 * swallowed without effect.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Letter index bar beside a list: touching a letter moves the list to the first row whose section
 * (the letter itself, as the adapters compare it) starts there.
 */
public class SideBar extends View {

    /**
     * Order matters: drawing and touch mapping both use the array index as the slot number.
     */
    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private SectionIndexer sectionIndexer;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView, SectionIndexer sectionIndexer) {
        this.listView = listView;
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter slot above the slot's bottom; at a height of 540 px each
            // slot is 20 px, so 'A' is drawn at y 15.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot from the touch fraction: y 110 of 540 px gives 110/540*27 = 5.5, truncated to 5,
        // the letter 'F'; a drag above or below the view gives an index out of range, which is
        // skipped.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && listView != null && sectionIndexer != null) {
            // The char is widened to its int code, so the indexer is asked by the letter's code.
            int position = sectionIndexer.getPositionForSection(LETTERS[index]);
            // -1 means the indexer has no row for that letter, and the list stays where it is.
            if (position != -1) {
                listView.setSelection(position);
            }
        }
        // Always true, so the bar keeps receiving the later events of a drag.
        return true;
    }
}
