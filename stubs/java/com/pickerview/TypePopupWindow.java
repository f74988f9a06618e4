// Stand-in for the pickerview module (com.pickerview), not served by any registry: only the members this app calls.
package com.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;

/** Picks one item of a list. */
public class TypePopupWindow extends PickerPopup {

    public interface OnTypeSelectListener {
        void onTypeSelected(int option);
    }

    private final NumberPicker wheel;
    private OnTypeSelectListener listener;

    public TypePopupWindow(Context context) {
        super(context);
        wheel = addColumn();
    }

    public void setPicker(ArrayList<String> items, boolean linkage) {
        fill(wheel, items);
    }

    /** As setPicker(items, linkage), with the items' text size in sp. */
    public void setPicker(ArrayList<String> items, boolean linkage, int textSize) {
        setPicker(items, linkage);
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
    }

    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOntypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSubmit() {
        if (listener != null) listener.onTypeSelected(wheel.getValue());
    }
}
