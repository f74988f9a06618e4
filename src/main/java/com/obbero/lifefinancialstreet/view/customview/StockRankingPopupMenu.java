/*
 * Builds a dropdown popup with three selectable rows and reports which row was tapped. The
 * constructor inflates the layout, makes the window 150dp wide, and wires the row clicks to
 * onClick. onClick maps the tapped row to a MENUITEM and a label, then dismisses the popup.
 * getItemText is a separate step that reads a row's label and highlights that row, so a caller can
 * use it to mark the chosen item.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

/**
 * 排行版Popup
 */
public class StockRankingPopupMenu extends PopupWindow implements View.OnClickListener {

    /**
     * Used to find the anchor view by id and to read the screen density for dp conversion.
     */
    private Activity activity;
    private View popView;
    private View v_item2;
    private View v_item3;
    private View v_item4;
    private TextView tv_item2;
    private TextView tv_item3;
    private TextView tv_item4;
    private OnItemClickListener onItemClickListener;

    public StockRankingPopupMenu(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater infalter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = infalter.inflate(R.layout.stock_ranking_popup_menu, null);
        this.setContentView(popView);
        this.setWidth(dip2px(activity, 150));
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
// 允许触摸窗口外部
        this.setOutsideTouchable(true);

        // The background is fully transparent, so only the inflated layout's own drawing shows.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        v_item2 = popView.findViewById(R.id.ly_item2);
        v_item3 = popView.findViewById(R.id.ly_item3);
        v_item4 = popView.findViewById(R.id.ly_item4);

        tv_item2 = (TextView) popView.findViewById(R.id.textView2);
        tv_item3 = (TextView) popView.findViewById(R.id.textView3);
        tv_item4 = (TextView) popView.findViewById(R.id.textView4);

        v_item2.setOnClickListener(this);
        v_item3.setOnClickListener(this);
        v_item4.setOnClickListener(this);

    }

    /**
     * 显示在某个View的下面
     *
     * @param res
     */
    public void showLocation(int res) {
        // res is the id of a view in the activity. The popup drops below that view with no
        // horizontal shift and is raised by 8dp, so it overlaps the anchor's bottom edge. At
        // density 2.0, -8dp becomes (int)(-15.5) = -15px.
        this.showAsDropDown(activity.findViewById(res), dip2px(activity, 0), dip2px(activity, -8));
    }

    @Override
    public void onClick(View v) {

        // A click on any other view leaves item null and des empty. ITEM1 is never produced here.
        MENUITEM item = null;
        String des = "";
        if (v == v_item2) {
            item = MENUITEM.ITEM2;
            des = "选项卡2";
        } else if (v == v_item3) {
            item = MENUITEM.ITEM3;
            des = "选项卡3";
        } else if (v == v_item4) {
            item = MENUITEM.ITEM4;
            des = "选项卡4";
        }

        if (onItemClickListener != null)
            onItemClickListener.onClick(item, des);

        // The popup closes after every row tap, whether or not a listener is set.
        this.dismiss();

    }

    public enum MENUITEM {
        ITEM1, ITEM2, ITEM3, ITEM4
    }

    /**
     * Returns the label of the given row, colours that row as selected and resets the other two to
     * gray. ITEM1 returns an empty string and changes nothing, and a null item throws
     * NullPointerException from the switch. It can be called any time after construction, since
     * the views are inflated there.
     */
    public String getItemText(MENUITEM item) {

        String text = "";
        switch (item) {

            case ITEM2:
                text = tv_item2.getText().toString();
                tv_item2.setTextColor(Color.rgb(241, 92, 64));
                tv_item3.setTextColor(Color.rgb(51, 51, 51));
                tv_item4.setTextColor(Color.rgb(51, 51, 51));


                break;
            case ITEM3:
                text = tv_item3.getText().toString();
                tv_item3.setTextColor(Color.rgb(241, 92, 64));
                tv_item2.setTextColor(Color.rgb(51, 51, 51));
                tv_item4.setTextColor(Color.rgb(51, 51, 51));


                break;
            case ITEM4:

                text = tv_item4.getText().toString();
                tv_item4.setTextColor(Color.rgb(241, 92, 64));
                tv_item2.setTextColor(Color.rgb(51, 51, 51));
                tv_item3.setTextColor(Color.rgb(51, 51, 51));


                break;
            default:
                break;
        }

        return text;


    }

    @SuppressWarnings("deprecation")
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 150dp at density 2.75 gives 412.5 + 0.5 = 413px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static interface OnItemClickListener {
        void onClick(MENUITEM item, String des);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
