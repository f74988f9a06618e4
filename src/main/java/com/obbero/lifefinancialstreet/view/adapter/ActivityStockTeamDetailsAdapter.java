/*
 * Lists team members, one StockTeamUserBean per row, with real name, total assets and yield. A row
 * is inflated once from item_stock_team_details, and its three TextViews are kept in a ViewHolder
 * stored as the tag, so a recycled row skips the view lookups. The adapter keeps the caller's list
 * reference, so edits to it appear after notifyDataSetChanged. A null list counts as empty, and
 * getItem returns the bean.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;

import java.util.ArrayList;

/**
 * 团队成员适配器：姓名、总资产、收益率
 */
public class ActivityStockTeamDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<StockTeamUserBean> list;

    public ActivityStockTeamDetailsAdapter(Context context, ArrayList<StockTeamUserBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_stock_team_details, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_assets = (TextView) convertView.findViewById(R.id.tv_assets);
            holder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockTeamUserBean bean = list.get(position);
        holder.tv_name.setText(bean.getRealName());
        // No unit or formatting is added here, so assets and yield appear exactly as the bean
        // returns them.
        holder.tv_assets.setText(bean.getTotalAssets());
        holder.tv_rate.setText(bean.getYield());
        return convertView;
    }

    /**
     * Filled on first inflation only and read back from the tag on reuse.
     */
    class ViewHolder {
        TextView tv_name, tv_assets, tv_rate;
    }
}
