/*
 * Feeds a ListView with one row per stock transaction, where each row is a map from string keys to
 * values. getView inflates the row layout only when no view is offered for reuse, and keeps the
 * row's eight TextViews in a ViewHolder stored as the view's tag. It then copies the map's values
 * into those views as text and colors the whole row by the map's service type.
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

public class ActivityStockTranscationAdapter extends BaseAdapter {
    /**
     * These are the rows to show. The list may be null, in which case getCount reports zero, but
     * getItem and getView index it directly.
     */
    private ArrayList<HashMap<String,Object>> list;
	private LayoutInflater inflater;
    /**
     * Kept only to resolve the red and green color resources in getView.
     */
    private Context context;

    public ActivityStockTranscationAdapter(Context context,
                                           ArrayList<HashMap<String,Object>> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
	}

	public int getCount() {
        return list == null? 0:list.size();
	}

	public Object getItem(int position) {
        return list.get(position);
	}

	public long getItemId(int position) {
		// The row position serves as its id, so an item's id changes when rows are inserted or
		// removed before it.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once and kept in the tag; reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_stock_transcation_flow, null);

            holder.tv_issueDate = (TextView) convertView.findViewById(R.id.tv_issueDate);
            holder.tv_issueTime = (TextView) convertView.findViewById(R.id.tv_issueTime);
            holder.tv_stockName = (TextView) convertView.findViewById(R.id.tv_stockName);
            holder.tv_stockCode = (TextView) convertView.findViewById(R.id.tv_stockCode);
            holder.tv_turnoverPrice = (TextView) convertView.findViewById(R.id.tv_turnoverPrice);
            holder.tv_serviceTypeStr = (TextView) convertView.findViewById(R.id.tv_serviceTypeStr);
            holder.tv_turnoverCount = (TextView) convertView.findViewById(R.id.tv_turnoverCount);
            holder.tv_exchangeAmount = (TextView) convertView.findViewById(R.id.tv_exchangeAmount);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String,Object> map = list.get(position);
        // Every row map must hold non-null values under serviceType, turnoverTime, stockName,
        // stockCode, turnoverPrice, serviceTypeStr, turnoverCount and turnoverAmount, because each
        // value is turned into text with toString().
        String serviceType = map.get("serviceType").toString();

        // turnoverTime is read as a fixed-layout timestamp: characters 0 to 9 give the date and 11
        // to 18 the time. For the pattern yyyy-MM-dd HH:mm:ss this skips the space at index 10,
        // and a value shorter than 19 characters throws StringIndexOutOfBoundsException.
        holder.tv_issueDate.setText(map.get("turnoverTime").toString().substring(0,10));
        holder.tv_issueTime.setText(map.get("turnoverTime").toString().substring(11,19));
        holder.tv_stockName.setText(map.get("stockName").toString());
        holder.tv_stockCode.setText(map.get("stockCode").toString());
        holder.tv_turnoverPrice.setText(map.get("turnoverPrice").toString());
        holder.tv_serviceTypeStr.setText(map.get("serviceTypeStr").toString());
        holder.tv_turnoverCount.setText(map.get("turnoverCount").toString());
        // The amount view is filled from the turnoverAmount key.
        holder.tv_exchangeAmount.setText(map.get("turnoverAmount").toString());

        // service type "1" is shown in red, "2" in green
        if(serviceType.equals("1")){
            holder.tv_issueDate.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_issueTime.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_stockName.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_stockCode.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_turnoverPrice.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_serviceTypeStr.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_turnoverCount.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_exchangeAmount.setTextColor(context.getResources().getColor(R.color.red));
        }else if(serviceType.equals("2")){
            holder.tv_issueDate.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_issueTime.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_stockName.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_stockCode.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_turnoverPrice.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_serviceTypeStr.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_turnoverCount.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv_exchangeAmount.setTextColor(context.getResources().getColor(R.color.green));
        }
		// A service type other than "1" or "2" sets no color, so the row keeps whatever colors its
		// views already had.
		return convertView;
	}

	/**
	 * Caches the row's eight TextViews; one instance lives in the tag of each inflated row.
	 */
	class ViewHolder {
		TextView tv_issueDate;
        TextView tv_issueTime;
        TextView tv_stockName;
        TextView tv_stockCode;
        TextView tv_turnoverPrice;
        TextView tv_serviceTypeStr;
        TextView tv_turnoverCount;
        TextView tv_exchangeAmount;
	}

}
