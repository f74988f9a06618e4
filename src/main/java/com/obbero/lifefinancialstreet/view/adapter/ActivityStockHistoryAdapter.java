/*
 * Shows one text row per map in the list, taken from the map's "rankInfo" value. The row's single
 * TextView is stored directly as the view's tag rather than in a holder class, and is read back
 * when a row is handed in for reuse. A null list counts as empty, and getItem returns the map.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 历史最佳记录适配器，每行一条rankInfo
 */
public class ActivityStockHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> list;

    public ActivityStockHistoryAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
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
        TextView tv_rankInfo;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_stock_history, null);
            tv_rankInfo = (TextView) convertView.findViewById(R.id.tv_rankInfo);
            convertView.setTag(tv_rankInfo);
        } else {
            tv_rankInfo = (TextView) convertView.getTag();
        }
        // String.valueOf turns a missing key into the text "null" instead of throwing; any other
        // value is shown through its toString.
        tv_rankInfo.setText(String.valueOf(list.get(position).get("rankInfo")));
        return convertView;
    }
}
