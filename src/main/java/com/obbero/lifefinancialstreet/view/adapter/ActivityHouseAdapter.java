/*
 * Lists RentalHouseBean entries with a cover picture, name, address, house type and price, and
 * opens ActivityHouseDetails when a row is tapped. The type string given to the constructor goes
 * unchanged into every detail intent, so one adapter instance serves one kind of listing. getView
 * reuses rows through a ViewHolder tag and sets a new click listener on each bind, so the listener
 * carries the bean now shown in that row. A null list counts as empty.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RentalHouseBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.view.life.ActivityHouseDetails;

import java.util.ArrayList;

/**
 * 租售列表的房源：封面、名称、地址、户型、价格；点击进入房屋详情（带上列表的租售类型）
 */
public class ActivityHouseAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<RentalHouseBean> list;
	/**
	 * Read only when building the detail intent, where it is sent as the "type" extra.
	 */
	private String type;

	public ActivityHouseAdapter(Context context, ArrayList<RentalHouseBean> list, String type) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RentalHouseBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_activity_house, null);
			holder = new ViewHolder();
			holder.iv_house_cover = (ImageView) convertView.findViewById(R.id.iv_house_cover);
			holder.tv_house_name = (TextView) convertView.findViewById(R.id.tv_house_name);
			holder.tv_house_address = (TextView) convertView.findViewById(R.id.tv_house_address);
			holder.tv_house_type = (TextView) convertView.findViewById(R.id.tv_house_type);
			holder.tv_house_price = (TextView) convertView.findViewById(R.id.tv_house_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RentalHouseBean bean = getItem(position);
		// The image address is HttpUrlConfig.BASEURL_FOURC followed by the bean's relative cover
		// path, and default_image shows until it loads. Because Glide binds the request to the
		// view, loading into a reused row replaces the request left from its previous entry.
		Glide.with(context).load(HttpUrlConfig.BASEURL_FOURC + bean.getCoverUrl()).placeholder(R.drawable.default_image).into(holder.iv_house_cover);
		holder.tv_house_name.setText(bean.getName());
		holder.tv_house_address.setText(bean.getAddress());
		holder.tv_house_type.setText(bean.getHouseTypeName());
		holder.tv_house_price.setText(bean.getPriceDesc());
		// Set again on every bind because the row view is recycled, so the captured final bean
		// must be the one currently displayed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActivityHouseDetails.class);
				// The id is turned into a String by concatenation whatever its type; an id of 12
				// goes out as "12".
				intent.putExtra("recommHouseId", bean.getHouseId() + "");
				intent.putExtra("type", type);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_house_cover;
		TextView tv_house_name;
		TextView tv_house_address;
		TextView tv_house_type;
		TextView tv_house_price;
	}
}
