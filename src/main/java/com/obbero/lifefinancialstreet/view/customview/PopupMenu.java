/*
 * A focusable drop-down menu, 180dp wide, that reports which of three rows was tapped. The
 * constructor inflates popup_menu, sets a transparent background with outside-touch dismissal and
 * registers itself as the click listener for ly_item2, ly_item3 and ly_item4. onClick maps the
 * tapped view to a MENUITEM and a message, tells the optional listener, then dismisses.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obbero.lifefinancialstreet.R;

public class PopupMenu extends PopupWindow implements View.OnClickListener {
    private View popView, v_item2, v_item3, v_item4;
    private Activity activity;
    private OnItemClickListener onItemClickListener = null;

    public PopupMenu(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popup_menu, null);
        setContentView(popView);
        setWidth(dip2px(activity, 180));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A transparent background is set so that outside taps can close the pop-up.
        setBackgroundDrawable(new ColorDrawable(0));

        v_item2 = popView.findViewById(R.id.ly_item2);
        v_item3 = popView.findViewById(R.id.ly_item3);
        v_item4 = popView.findViewById(R.id.ly_item4);

        v_item2.setOnClickListener(this);
        v_item3.setOnClickListener(this);
        v_item4.setOnClickListener(this);
    }

    public void showLocation(int anchorViewId) {
        // The anchor is found in the activity's own layout and must exist there. The y offset
        // raises the menu by 8dp: at density 3, -8 * 3 + 0.5 = -23.5, which the int cast truncates
        // to -23.
        showAsDropDown(activity.findViewById(anchorViewId), dip2px(activity, 0), dip2px(activity, -8f));
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the three rows is reported with a null item and an empty
        // message.
        MENUITEM selectMenuItem = null;
        String msg = "";

        if (v == v_item2) {
            selectMenuItem = MENUITEM.ITEM2;
            msg = "选项卡二";
        } else if (v == v_item3) {
            selectMenuItem = MENUITEM.ITEM3;
            msg = "选项卡三";
        } else if (v == v_item4) {
            selectMenuItem = MENUITEM.ITEM4;
            msg = "举报成功！";
        }

        if (onItemClickListener != null) {
            onItemClickListener.onClick(selectMenuItem, msg);
        }
        // Dismissal happens even when no listener is set.
        dismiss();
    }

    /**
     * Converts dp to pixels by adding 0.5 before truncating, which rounds for positive values:
     * 180dp at density 2.75 gives 495 + 0.5, which becomes 495.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onClick(MENUITEM item, String msg);
    }

    /**
     * MENUITEM 项选项
     */
    public enum MENUITEM {
        ITEM1, ITEM2, ITEM3, ITEM4
    }
}
