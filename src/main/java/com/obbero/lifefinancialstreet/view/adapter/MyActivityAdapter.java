/*
 * Binds a list of activity records, each a HashMap of fields, to list rows, one row per map in
 * list order. getView reuses a recycled row through a ViewHolder kept in the row's tag. It fills
 * the row's image, title, time span, address, sign-up count and status text from the map at that
 * position. The list is held by reference, so callers that change it must call
 * notifyDataSetChanged for the rows to follow.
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
import com.obbero.lifefinancialstreet.view.circle.UGCConstantConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的活动适配器：每行一个报名过的活动（首图、标题、时间、地点、报名人数、状态）
 */
public class MyActivityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held as passed in; getCount, getItem and getView all read it live.
	 */
	private ArrayList<HashMap<String, Object>> list;

	public MyActivityAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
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
		// The position doubles as the id, so ids change when the list is reordered.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its six child views are looked up once. A recycled row skips
		// findViewById and reads the holder back from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_activity, null);
			holder = new ViewHolder();
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// parserMyActivityList stores the counts and activeStatus as Integer, images as a list.
		HashMap<String, Object> map = list.get(position);
		List<String> images = (List<String>) map.get("images");
		// Only the first image is shown; an empty list passes null to ImageUtils.setImage.
		ImageUtils.setImage(images.size() > 0 ? images.get(0) : null, holder.iv_image);
		holder.tv_title.setText((String) map.get("title"));
		// Start and end are joined as they are, e.g. "09:00 - 11:00"; a missing key prints as
		// "null".
		holder.tv_time.setText(map.get("activeStartTime") + " - " + map.get("activeEndTime"));
		holder.tv_address.setText((String) map.get("activeAddress"));
		holder.tv_count.setText(map.get("activePartakeCount") + "人报名");
		// The Integer status is mapped by UGCStatus.parse, and the second field of its result is
		// the text shown.
		holder.tv_status.setText(UGCConstantConfig.UGCStatus.parse((Integer) map.get("activeStatus")).second);
		return convertView;
	}

	class ViewHolder {
		ImageView iv_image;
		TextView tv_title;
		TextView tv_time;
		TextView tv_address;
		TextView tv_count;
		TextView tv_status;
	}
}
