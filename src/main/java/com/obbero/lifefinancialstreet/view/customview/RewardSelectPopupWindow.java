/*
 * A drop-down filter popup for ActivityRewardHome. It has two radio groups that write filter
 * strings straight into the activity's fields, and a bottom button that resets paging and reloads.
 * The constructor casts its Activity to ActivityRewardHome, so it works only when created from
 * that activity. The choices take effect only when the button is pressed: it sets pageIndex to 1
 * and isReflush to true, calls getData(true), then dismisses.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.stock.ActivityRewardHome;

public class RewardSelectPopupWindow extends PopupWindow
{
    private View popView;
    /**
     * Cast in the constructor; passing any other activity throws ClassCastException.
     */
    private ActivityRewardHome activity;
    private RadioGroup rg_reward_select_private,rg_reward_select_full;
    private TextView tv_reward_select_bottom;

    public RewardSelectPopupWindow(Activity context)
    {
        super(context);
        this.activity = (ActivityRewardHome) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.view_reward_select_popup, null);
        rg_reward_select_private = (RadioGroup) popView.findViewById(R.id.rg_reward_select_private);
        rg_reward_select_full = (RadioGroup) popView.findViewById(R.id.rg_reward_select_full);
        tv_reward_select_bottom = (TextView) popView.findViewById(R.id.tv_reward_select_bottom);
        setContentView(popView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setData();
    }

    /**
     * Each group's first button is checked before the listeners are attached, so building the
     * popup does not write to the activity's fields.
     */
    private void setData()
    {
        ((RadioButton)rg_reward_select_private.getChildAt(0)).setChecked(true);
        ((RadioButton)rg_reward_select_full.getChildAt(0)).setChecked(true);

        rg_reward_select_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // The first button maps isOpen to "", the second to "0", and any other checked id
                // to "1".
                if(rg_reward_select_private.getChildAt(0).getId() == i)
                {
                    activity.isOpen = "";
                }
                else if(rg_reward_select_private.getChildAt(1).getId() == i)
                {
                    activity.isOpen = "0";
                }
                else
                {
                    activity.isOpen = "1";
                }
            }
        });

        rg_reward_select_full.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // The first button maps peopleFull to "", the second to "1", and any other to "0",
                // the reverse of the second and third values in the other group.
                if(rg_reward_select_full.getChildAt(0).getId() == i)
                {
                    activity.peopleFull = "";
                }
                else if(rg_reward_select_full.getChildAt(1).getId() == i)
                {
                    activity.peopleFull = "1";
                }
                else
                {
                    activity.peopleFull = "0";
                }
            }
        });

        tv_reward_select_bottom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Paging restarts at 1 before the reload, so the filtered results load from the
                // first page.
                activity.pageIndex = 1;
                activity.isReflush = true;
                activity.getData(true);
                dismiss();
            }
        });

    }

    public void showLocation(int id)
    {
        View location = activity.findViewById(id);
        // The -2 dp offset pulls the popup up slightly; at density 3 it gives -6 + 0.5 = -5.5,
        // which the cast truncates toward zero to -5.
        showAsDropDown(location, dip2px(activity, 0), dip2px(activity, -2));
    }
    /**
     * The same dp-to-pixel rounding as in RewardFilterPopMenu; negative inputs are rounded toward
     * zero rather than to the nearest pixel.
     */
    public int dip2px(Context context, float dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
