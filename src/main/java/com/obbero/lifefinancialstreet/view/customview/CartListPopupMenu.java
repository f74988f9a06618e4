/*
 * A full-width popup menu with three clickable rows that reports which row was chosen to a
 * PopupMenuItemclickListener, using 1, 2 or 3, and then closes. It is focusable and can be
 * dismissed by touching outside it. The Activity passed in supplies the layout inflater.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obbero.lifefinancialstreet.R;

/**
 * 购物车列表的弹出菜单
 */
public class CartListPopupMenu extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    /**
     * This field is never assigned in this class; item clicks go through listener instead.
     */
    private PopupMenu.OnItemClickListener onItemClickListener;
    private View popView;
    private View v_item1;
    private View v_item2;
    private View v_item3;
    private PopupMenuItemclickListener listener;
    public CartListPopupMenu(Activity activity, PopupMenuItemclickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.cart_list_popup_menu, null);
        this.setContentView(popView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A colour value of 0 gives a fully transparent background behind the inflated menu.
        this.setBackgroundDrawable(new ColorDrawable(0));
        v_item1 = popView.findViewById(R.id.ll_item1);
        v_item2 = popView.findViewById(R.id.ll_item2);
        v_item3 = popView.findViewById(R.id.ll_item3);

        v_item1.setOnClickListener(this);
        v_item2.setOnClickListener(this);
        v_item3.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Row ids map to 1-based positions, so ll_item1 reports 1. The listener is called without
        // a null check.
        switch (v.getId()) {
            case R.id.ll_item1:
                listener.onItemclick(1);
                break;
            case R.id.ll_item2:
                listener.onItemclick(2);
                break;
            case R.id.ll_item3:
                listener.onItemclick(3);
                break;
        }
        // The menu closes after every click, even for an id not matched above.
        dismiss();
    }

    /**
     * Receives the 1-based index of the tapped row.
     */
    public interface PopupMenuItemclickListener {
        void onItemclick(int position);
    }

}
