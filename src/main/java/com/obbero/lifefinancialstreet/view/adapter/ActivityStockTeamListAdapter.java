/*
 * Lists StockTeamBean entries with team name, slogan, average yield and a joined-out-of-total
 * member count. A row is inflated once from item_stock_team_list, with its four TextViews held in
 * a ViewHolder set as the row's tag. Every bind overwrites all four texts, so recycled rows never
 * show stale data. A null list counts as empty, and getItem returns the bean.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;

import java.util.ArrayList;

/**
 * 团队列表适配器：团队名、口号、平均收益率、人数
 */
public class ActivityStockTeamListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<StockTeamBean> list;

    public ActivityStockTeamListAdapter(Context context, ArrayList<StockTeamBean> list) {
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
            convertView = inflater.inflate(R.layout.item_stock_team_list, null);
            holder.tv_team_name = (TextView) convertView.findViewById(R.id.tv_team_name);
            holder.tv_team_slogan = (TextView) convertView.findViewById(R.id.tv_team_slogan);
            holder.tv_team_yield = (TextView) convertView.findViewById(R.id.tv_team_yield);
            holder.tv_team_number = (TextView) convertView.findViewById(R.id.tv_team_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockTeamBean bean = list.get(position);
        holder.tv_team_name.setText(bean.getTeamName());
        holder.tv_team_slogan.setText(bean.getSlogan());
        // The yield is shown as the bean gives it, with no percent sign or rounding added here.
        holder.tv_team_yield.setText(bean.getAgvYield());
        // The two counts are joined with a slash, so a team with 3 of 5 places taken shows "3/5".
        // The leading concatenation makes the whole expression a String whether the getters return
        // numbers or text.
        holder.tv_team_number.setText(bean.getJoinCount() + "/" + bean.getTotalCount());
        return convertView;
    }

    class ViewHolder {
        TextView tv_team_name, tv_team_slogan, tv_team_yield, tv_team_number;
    }
}
