// Stand-in for the pickerview module (com.pickerview), not served by any registry: only the members this app calls.
package com.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.List;

/** A bottom popup of NumberPicker columns under a 取消 / 确定 bar; 确定 reports the picked values. */
abstract class PickerPopup extends PopupWindow {
    final Context context;
    final LinearLayout columns;

    PickerPopup(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        bar.addView(cancel);
        View gap = new View(context);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(columns);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Called by 确定, before the popup closes. */
    abstract void onSubmit();

    NumberPicker addColumn() {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** Shows the values in the column, keeping the selection where it still fits. */
    static void fill(NumberPicker p, List<String> values) {
        int keep = p.getValue();
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, values.size() - 1));
        p.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        p.setValue(Math.min(keep, p.getMaxValue()));
    }

    /** Shows the numbers from..to in the column, keeping the selection where it still fits. */
    static void range(NumberPicker p, int from, int to) {
        int keep = p.getValue();
        p.setDisplayedValues(null);
        p.setMinValue(from);
        p.setMaxValue(to);
        p.setValue(Math.max(from, Math.min(keep, to)));
    }
}
