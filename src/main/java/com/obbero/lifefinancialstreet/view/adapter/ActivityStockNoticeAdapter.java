/*
 * Binds each StockHomeNoticeBean to a row showing its title, content and creation time. A row is
 * inflated once from item_stock_notice, and its three TextViews are cached in a ViewHolder kept as
 * the row's tag, so later binds only overwrite texts. The adapter keeps the list reference it was
 * given, so changes the caller makes to that list show after notifyDataSetChanged. getCount treats
 * a null list as empty, and getItem returns the bean.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockHomeNoticeBean;

import java.util.ArrayList;

/**
 * 股票消息通知适配器：标题、内容、时间
 */
public class ActivityStockNoticeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<StockHomeNoticeBean> list;

    public ActivityStockNoticeAdapter(Context context, ArrayList<StockHomeNoticeBean> list) {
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
            convertView = inflater.inflate(R.layout.item_stock_notice, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every bind, so a reused row never keeps a previous notice's
        // text.
        StockHomeNoticeBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getCreateTime());
        return convertView;
    }

    /**
     * Created only when a row is first inflated; reused rows get it back through getTag.
     */
    class ViewHolder {
        TextView tv_title, tv_content, tv_time;
    }
}
