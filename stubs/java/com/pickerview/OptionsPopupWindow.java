// Stand-in for the pickerview module (com.pickerview), not served by any registry: only the members this app calls.
package com.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks up to three linked options: with linkage, the second column lists the second-level items of
 * the first column's choice, the third those of the first two.
 */
public class OptionsPopupWindow extends PickerPopup {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<String> items1;
    private ArrayList<ArrayList<String>> items2;
    private ArrayList<ArrayList<ArrayList<String>>> items3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
        this(context, 0);
    }

    /** type names the upstream look of the wheels; this stand-in has one look for all. */
    public OptionsPopupWindow(Context context, int type) {
        super(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = addColumn();
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh();
                }
            });
        }
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        this.linkage = linkage;
        wheels[1].setVisibility(items2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        wheels[2].setVisibility(items3 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        refresh();
        wheels[1].setValue(option2);
        refresh();
        wheels[2].setValue(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        fill(wheels[0], items1 == null ? Collections.<String>emptyList() : items1);
        int o1 = linkage ? wheels[0].getValue() : 0;
        if (items2 != null) fill(wheels[1], o1 < items2.size() ? items2.get(o1) : Collections.<String>emptyList());
        int o2 = linkage ? wheels[1].getValue() : 0;
        if (items3 != null) fill(wheels[2], o1 < items3.size() && o2 < items3.get(o1).size()
                ? items3.get(o1).get(o2) : Collections.<String>emptyList());
    }

    @Override
    void onSubmit() {
        if (listener != null) listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
    }
}
