/*
 * Fills a list of saved entries, each a string map whose "type" value picks how the row is drawn:
 * "0" shows a dish with price, struck-through old price, photo and provider text, and any other
 * value shows a store with a store icon, image and delivery time. getView reuses recycled rows
 * through the ViewHolder kept in each row's tag. A recycled row may carry state from the other
 * type, so each branch sets the visibility of every price and state view it depends on.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏lvAdapter
 */
public class MyCollectionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Rows in display order; getCount reads its size, so it must not be null. Each map needs
	 * "type" and "status" keys, plus the keys its branch reads, or the equals calls throw a
	 * NullPointerException.
	 */
	private ArrayList<HashMap<String,String>> collList;
	private Context context;

	public MyCollectionAdapter(Context context, ArrayList<HashMap<String,String>> list){
		this.inflater=LayoutInflater.from(context);
		this.collList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return collList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.lv_mycollection_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_meal_name=(TextView) view.findViewById(R.id.tv_meal_name);
			viewHolder.tv_provider=(TextView) view.findViewById(R.id.tv_provider);
			viewHolder.tv_price=(TextView) view.findViewById(R.id.tv_price);
			viewHolder.tv_old_price=(TextView) view.findViewById(R.id.tv_old_price);
			viewHolder.iv_photo=(ImageView) view.findViewById(R.id.iv_photo);
			viewHolder.tv_state=(TextView) view.findViewById(R.id.tv_state);
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups on
			// later calls.
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		HashMap<String, String> map=collList.get(position);
		if (map.get("type").equals("0")) {
			ArrayList<String> list = new ArrayList<>();
			ArrayList<Float> sizeList = new ArrayList<>();
			// The two lists are paired by index: "¥" goes with size 14 and the price with size 17.
			// For a price of "25", Utils.setTextSize receives ["¥", "25"] and [14, 17].
			list.add("¥");
			list.add(map.get("price"));
			sizeList.add(14f);
			sizeList.add(17f);
			Utils.setTextSize(context, viewHolder.tv_price, list, sizeList);
			viewHolder.tv_price.setVisibility(View.VISIBLE);
			// Clears the store icon that a recycled store row may have left on the name.
			viewHolder.tv_meal_name.setCompoundDrawables(null, null, null, null);
			viewHolder.tv_meal_name.setText(map.get("name"));
			viewHolder.tv_old_price.setText("¥"+map.get("oldPrice"));
			viewHolder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 字体中间加一杠
			ImageUtils.setImage(map.get("image"),
					viewHolder.iv_photo);
			// The prices are compared as strings, so "10" and "10" hide the old price, while "10"
			// and "10.00" count as different and both show.
			if (map.get("price").equals(map.get("oldPrice"))) {
				viewHolder.tv_old_price.setVisibility(View.GONE);
			} else {
				viewHolder.tv_old_price.setVisibility(View.VISIBLE);
			}

			// A status of "0" shows the state label and the "提供" wording; any other status hides
			// the label and uses "主理".
			if (map.get("status").equals("0")) {
				viewHolder.tv_state.setVisibility(View.VISIBLE);
				viewHolder.tv_provider.setText("由"+map.get("userName")+"提供");
			} else {
				viewHolder.tv_state.setVisibility(View.GONE);
				viewHolder.tv_provider.setText("由"+map.get("userName")+"主理");
			}

		} else {
			Drawable drawable= context.getResources().getDrawable(R.drawable.icon_store);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
			// set to its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.tv_meal_name.setCompoundDrawables(null, null, drawable, null);
			viewHolder.tv_meal_name.setText(map.get("corpName"));
			ImageUtils.setImage(map.get("corpImage"),viewHolder.iv_photo);
			viewHolder.tv_provider.setText(map.get("deliveryTime"));
			// INVISIBLE keeps the price views' space in the layout, whereas GONE would let the
			// other views move into it.
			viewHolder.tv_price.setVisibility(View.INVISIBLE);
			viewHolder.tv_old_price.setVisibility(View.INVISIBLE);
			if (map.get("status").equals("0")) {
				viewHolder.tv_state.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_state.setVisibility(View.GONE);
			}
		}

		return view;
	}



	static class ViewHolder {
		TextView tv_meal_name; // 菜名
		TextView tv_price; // 价格
		TextView tv_old_price; // 老价格
		ImageView iv_photo; // 图片
		TextView tv_provider; // 提供店铺
		TextView tv_state; // 状态
	}

}
