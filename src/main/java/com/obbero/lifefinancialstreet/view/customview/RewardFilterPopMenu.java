/*
 * A drop-down popup that lists game types, one tappable full-width row per entry, and reports
 * which row was tapped. The constructor inflates the layout, sets up the window and builds the
 * rows from the list it is given. showLocation anchors the popup under a view of the host
 * activity. Any tap passes the row's index to the listener set with setOnItemClickListener, if
 * there is one, and then closes the popup.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class RewardFilterPopMenu extends PopupWindow
{
    private OnItemClickListener onItemClickListener;
    private View popView;
    private Activity activity;
    private LinearLayout ll_gameType;
    /**
     * The list is read only in the constructor, so adding or removing entries later does not
     * change the rows.
     */
    private ArrayList<GameTypeBean> gameTypeList;

    public RewardFilterPopMenu(Activity context, ArrayList<GameTypeBean> gameTypeList)
    {
        super(context);
        this.activity = context;
        this.gameTypeList = gameTypeList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.reward_filter_popup_menu, null);
        ll_gameType = (LinearLayout) popView.findViewById(R.id.ll_gameType);
        setContentView(popView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The background is a fully transparent color, so only the inflated layout is visible
        // while outside touches stay enabled.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setData();
    }

    private void setData()
    {
        // All rows share one params object: full width, 30 dp high, and a 1-pixel top margin that
        // leaves a gap above each row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(activity, 30f));
        lp.setMargins(0, 1, 0, 0);
        for (int i = 0; i < gameTypeList.size(); i++)
        {
            GameTypeBean gameTypeBean = gameTypeList.get(i);
            final TextView t = new TextView(activity);
            t.setBackgroundColor(activity.getResources().getColor(R.color.white));
            t.setLayoutParams(lp);
            t.setText(gameTypeBean.getTypeName());
            t.setGravity(Gravity.CENTER);
            ll_gameType.addView(t);
            // The loop index is copied into a final local so the anonymous listener can capture
            // it; row i reports i, the same position as in gameTypeList.
            final int finalI = i;
            t.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener is optional; without one, a tap only dismisses the popup.
                    if (onItemClickListener != null)
                        onItemClickListener.onClick(finalI);
                    dismiss();
                }
            });
        }
    }

    public void showLocation(int id)
    {
        View location = activity.findViewById(id);
        // Both offsets are 0 dp, so the popup sits directly below the anchor view's bottom-left
        // corner.
        showAsDropDown(location, dip2px(activity, 0), dip2px(activity, 0));
    }

    /**
     * Casts the i-th child of the row container to TextView; the rows built in setData are added
     * in list order.
     */
    public TextView getChild(int i)
    {
        return (TextView) ll_gameType.getChildAt(i);
    }

    /**
     * Converts dp to pixels and rounds positive values to the nearest pixel, e.g. 30 dp at density
     * 1.5 gives 45 + 0.5 = 45.5, which becomes 45.
     */
    public int dip2px(Context context, float dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the zero-based index of the tapped row in the game type list.
     */
    public interface OnItemClickListener
    {
        void onClick(int i);
    }

}
