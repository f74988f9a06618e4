/*
 * Feeds a ListView with exchangeable products, one row per HashMap holding path, description,
 * integral and validEndDate. getView inflates a row only when no recycled view is offered and
 * caches its four views in a ViewHolder tag, so scrolling skips findViewById. The list is held by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 金币兑换商城适配器：每行一件可兑换的商品（图片、名称、所需金币、有效期）
 */
public class ActivityGoldBeansExchangeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> list;

	public ActivityGoldBeansExchangeAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are stable only while the list order stays
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout params of the item layout's root are dropped.
			convertView = inflater.inflate(R.layout.item_gold_beans_exchange, null);
			holder = new ViewHolder();
			holder.iv_product = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
			holder.tv_valid_date = (TextView) convertView.findViewById(R.id.tv_valid_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// parserIntegralProduct stores every value as a String.
		HashMap<String, Object> map = list.get(position);
		// The cast fails with ClassCastException if any value put here is not a String.
		ImageUtils.setImage((String) map.get("path"), holder.iv_product);
		holder.tv_description.setText((String) map.get("description"));
		// Concatenation turns a missing value into text, e.g. no integral shows as null金币.
		holder.tv_integral.setText(map.get("integral") + "金币");
		holder.tv_valid_date.setText("有效期至" + map.get("validEndDate"));
		return convertView;
	}

	class ViewHolder {
		ImageView iv_product;
		TextView tv_description;
		TextView tv_integral;
		TextView tv_valid_date;
	}
}
