/*
 * Shows a stock holding list where each row is a HashMap of display values keyed by name. getView
 * inflates item_my_stock once per new row, caches its eight text views in a ViewHolder and copies
 * each keyed value's toString into them. The gain or loss amount and its ratio are coloured by the
 * sign of cysAmount. The private percentage helper formats a numeric string as a percentage.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMyStockAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Each map must hold the eight keys read in getView, all with non-null values.
     */
    private ArrayList<HashMap<String, Object>> list;
    private Context context;

    public ActivityMyStockAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so it is not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for new rows. Recycled rows reuse the holder kept
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_stock, null);
            holder.tv_stockName = (TextView) convertView.findViewById(R.id.tv_stockName);
            holder.tv_marketValue = (TextView) convertView.findViewById(R.id.tv_marketValue);
            holder.tv_cysAmount = (TextView) convertView.findViewById(R.id.tv_cysAmount);
            holder.tv_cys = (TextView) convertView.findViewById(R.id.tv_cys);
            holder.tv_totalCount = (TextView) convertView.findViewById(R.id.tv_totalCount);
            holder.tv_availableCount = (TextView) convertView.findViewById(R.id.tv_availableCount);
            holder.tv_averaryCost = (TextView) convertView.findViewById(R.id.tv_averaryCost);
            holder.tv_lastPx = (TextView) convertView.findViewById(R.id.tv_lastPx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All eight keys are read without checks, so a missing key or null value throws while
        // binding the row.
        final HashMap<String, Object> map = list.get(position);
        holder.tv_stockName.setText(map.get("stockName").toString());
        holder.tv_marketValue.setText(map.get("marketValue").toString());
        holder.tv_cysAmount.setText(map.get("cysAmount").toString());
        holder.tv_cys.setText(map.get("cys").toString());
        holder.tv_totalCount.setText(map.get("totalCount").toString());
        holder.tv_availableCount.setText(map.get("availableCount").toString());
        holder.tv_averaryCost.setText(map.get("averaryCost").toString());
        holder.tv_lastPx.setText(map.get("lastPx").toString());

        //盈亏/收益   红色:为盈利，绿色为亏损
        if (Float.valueOf(map.get("cysAmount").toString()) < 0) {
            // cysAmount is parsed as a float, and a non-numeric value throws
            // NumberFormatException. A negative value colours both the amount and the ratio light
            // green.
            holder.tv_cysAmount.setTextColor(Color.parseColor("#8dff8d"));
            holder.tv_cys.setTextColor(Color.parseColor("#8dff8d"));
        } else {
            // Zero counts with the gains and is shown in red.
            holder.tv_cysAmount.setTextColor(Color.parseColor("#ff0000"));
            holder.tv_cys.setTextColor(Color.parseColor("#ff0000"));
        }
        return convertView;
    }

    class ViewHolder {
        /**
         * Cached text views, one for each key shown in the row.
         */
        TextView tv_stockName, tv_marketValue, tv_cysAmount, tv_cys, tv_totalCount, tv_availableCount, tv_averaryCost, tv_lastPx;
    }

    /**
     * 转换百分数
     */
    private String percentage(String str) {
        // Parses the string as a double and formats it with the default locale's percent format,
        // using at most two decimals. For example, "0.1234" gives "12.34%" and "1" gives "100%".
        // Non-numeric input throws NumberFormatException.
        Double percent = Double.parseDouble(str);
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(2);
        return percentInstance.format((double) percent);
    }
}
