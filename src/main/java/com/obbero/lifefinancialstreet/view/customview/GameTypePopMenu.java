/*
 * A full-width drop-down that lists game types as one text row each. The constructor sets up the
 * window and then builds the rows with setData. Tapping row i reports index i, which matches the
 * position in gameTypeList, and then closes the menu. The listener can be set after construction
 * because each click reads the field when it happens.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GameTypeBean;
import com.obbero.lifefinancialstreet.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 查看游戏分享的所有类型的pop框
 */
public class GameTypePopMenu extends PopupWindow {
    private Activity activity;

    private View popView;

    // 选项点击监听
    private OnItemClickListener onItemClickListener;

    private ArrayList<GameTypeBean> gameTypeList;

    private LinearLayout ll_gameType;

    public GameTypePopMenu(Activity activity, ArrayList<GameTypeBean> gameTypeList) {
        super(activity);
        this.activity = activity;
        this.gameTypeList = gameTypeList;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.geme_type_popup_menu, null);
        ll_gameType = (LinearLayout) popView.findViewById(R.id.ll_gameType);
        // 设置PopupWindow的View
        this.setContentView(popView);
        // 设置PopupWindow弹窗宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹窗高度
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹窗可触摸
        this.setFocusable(true);
        this.setTouchable(true);
        // 点击外面消失掉
        this.setOutsideTouchable(true);
        // 设置背景
        this.setBackgroundDrawable(new ColorDrawable(0));

        // Rows are built once, so later changes to gameTypeList do not appear in the menu.
        setData();
    }

    private void setData() {
        // Every row shares this single params object: full width and a height of 30 dp converted
        // by DisplayUtil.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(activity, 30));
        // The 1 px top margin leaves a thin gap above each white row, letting the background show
        // through as a separator.
        params.setMargins(0, 1, 0, 0);
        for (int i = 0; i < gameTypeList.size(); i++) {
            final GameTypeBean bean = gameTypeList.get(i);
            TextView tv = new TextView(activity);
            tv.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tv.setLayoutParams(params);
            tv.setText(bean.getTypeName());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#FF827C"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ll_gameType.addView(tv);

            // Copied into a final local so each click listener keeps its own row index.
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                    // Runs even with no listener set, so any tap closes the menu.
                    dismiss();
                }
            });
        }
    }

    // 设置PopupWindow的显示位置
    public void showLocation(int vID) {
        // Both offsets come out as 0 px, so the menu opens right below the view with id vID in the
        // activity.
        this.showAsDropDown(activity.findViewById(vID), dip2px(activity, 0), dip2px(activity, 0));
    }

    /**
     * The index matches gameTypeList order because setData adds children in list order and nothing
     * else is added.
     */
    public TextView getChild(int index) {
        return (TextView) ll_gameType.getChildAt(index);
    }

    /**
     * 把dp转换成px
     */
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 3.0, 10.2 dp
        // gives 30.6 + 0.5 = 31.1, so the result is 31.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }

    // 选项点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
