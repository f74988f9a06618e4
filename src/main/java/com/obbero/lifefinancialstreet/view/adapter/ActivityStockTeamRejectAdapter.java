/*
 * Lists team members, each with a name, total assets, yield and a checkbox, on rows that alternate
 * between white and light grey. The team uid of each checked row is recorded in checkedUids, and
 * getCheckedUids hands that list out. getView rebuilds each row's checkbox state from that list,
 * so the selection survives row recycling.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;

import java.util.ArrayList;

/**
 * 移除成员适配器
 */

public class ActivityStockTeamRejectAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<StockTeamUserBean> list;

    private Context context;

    /**
     * Records the selection by team uid rather than by position or view. It is the single source
     * of each row's checked state.
     */
    private ArrayList<String> checkedUids;

    public ActivityStockTeamRejectAdapter(Context context, ArrayList<StockTeamUserBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.checkedUids = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_stock_team_list_reject, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Even positions are white and odd ones #f5f5f5; for example, position 3 is grey. Both
        // colors are set on every bind so a recycled row does not keep its old color.
        if (position % 2 == 0) {
            holder.tv_name.setBackgroundColor(Color.WHITE);
            holder.tv_assets.setBackgroundColor(Color.WHITE);
            holder.tv_rate.setBackgroundColor(Color.WHITE);
            holder.linearLayout.setBackgroundColor(Color.WHITE);
        } else {
            holder.tv_name.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.tv_assets.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.tv_rate.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.linearLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        final StockTeamUserBean bean = list.get(position);
        holder.tv_name.setText(bean.getRealName());
        holder.tv_assets.setText(bean.getTotalAssets());
        holder.tv_rate.setText(bean.getYield());
        // Removing the listener first stops setChecked from firing the previous bean's listener on
        // a recycled row, which would add or remove the wrong uid.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(checkedUids.contains(bean.getTeamUId()));
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String uid = bean.getTeamUId();
                if (isChecked) {
                    checkedUids.add(uid);
                } else {
                    // remove(Object) drops only the first matching uid.
                    if (checkedUids.contains(uid)) {
                        checkedUids.remove(bean.getTeamUId());
                    }
                }
            }
        });

        return view;
    }

    /**
     * Returns the adapter's own list, not a copy, so later checkbox changes show in the caller's
     * reference.
     */
    public ArrayList<String> getCheckedUids() {

        return checkedUids;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_assets)
        TextView tv_assets;
        @BindView(R.id.tv_rate)
        TextView tv_rate;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
