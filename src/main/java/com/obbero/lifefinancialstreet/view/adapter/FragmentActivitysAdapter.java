/*
 * Renders activity entries into rows of fragment_activitys_list_item, where each entry is a
 * HashMap of optional string-keyed fields. getView reuses rows through a ViewHolder tag and copies
 * each field that is present into its view. It also colours the tag label by row position and
 * picks a certification badge from the user type and certification status. Taps on the avatar and
 * on the row body go to the ListItemClickListener with codes 1 and 2.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentActivitysAdapter extends BaseAdapter{
	private Context context;
	/**
	 * One map per row. Most values are read through toString(); images and the two certification
	 * fields are cast instead.
	 */
	private ArrayList<HashMap<String, Object>> list;
    /**
     * Receives (position, 1) for avatar taps and (position, 2) for row-body taps.
     */
    private ListItemClickListener callback;

	public FragmentActivitysAdapter(Context context,ArrayList<HashMap<String, Object>> list , ListItemClickListener callback) {
		this.context = context;
		this.list = list;
        this.callback = callback ;
	}

	@Override
	public int getCount() {
		// One row per map in the list.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the map, so callers needing the entry must read
		// it from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// First use of a row: inflate it and cache the child views in a ViewHolder tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_activitys_list_item, null);
			holder = new ViewHolder();

            holder.back_layout = (LinearLayout) convertView.findViewById(R.id.back_layout);
            holder.head_image_iv = (ImageView) convertView.findViewById(R.id.head_image_iv);
			holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
			holder.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
			holder.image_iv = (ImageView) convertView.findViewById(R.id.image_iv);
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.active_start_time_tv = (TextView) convertView.findViewById(R.id.active_start_time_tv);
			holder.active_address_tv = (TextView) convertView.findViewById(R.id.active_address_tv);
			holder.join_count_tv = (TextView) convertView.findViewById(R.id.join_count_tv);
			holder.active_tag_tv = (TextView) convertView.findViewById(R.id.active_tag_tv);
			holder.isV = (ImageView) convertView.findViewById(R.id.iv_isV);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A field is applied only when its key is present. An absent key leaves whatever the
		// recycled row last showed in that view.
		HashMap<String,Object> map = list.get(position);

		if(map.containsKey("headImageUrl")) {
			ImageUtils.setImage(map.get("headImageUrl").toString(), holder.head_image_iv);
		}
		if(map.containsKey("realName")) {
			String realName = map.get("realName").toString();
			holder.real_name_tv.setText(realName);
		}
		if(map.containsKey("releaseTime")) {
			String releaseTime = map.get("releaseTime").toString();
			holder.release_time_tv.setText(releaseTime);
		}
		// image and images both target image_iv. When both are present, the first entry of images
		// wins because it is applied later. A null or empty images list leaves image_iv as it was.
		if(map.containsKey("image")) {
			ImageUtils.setImage(map.get("image").toString(), holder.image_iv);
		}
		if(map.containsKey("images")) {
			ArrayList<String> images = (ArrayList<String>) map.get("images");
			if (images != null && images.size() > 0) {
				ImageUtils.setImage(images.get(0), holder.image_iv);
			}
		}
		if(map.containsKey("title")) {
			String title = map.get("title").toString();
			holder.title_tv.setText(title);
		}
		if(map.containsKey("activeStartTime")) {
			String active_start_time = map.get("activeStartTime").toString();
			holder.active_start_time_tv.setText(active_start_time);
		}
		if(map.containsKey("activeAddress")) {
			String active_address = map.get("activeAddress").toString();
			holder.active_address_tv.setText(active_address);
		}
		if(map.containsKey("joinCount")) {
			String join_count = map.get("joinCount").toString();
			// A joinCount of 12 shows 12人报名.
			holder.join_count_tv.setText(join_count + "人报名");
		}
		if (map.containsKey("activeTag")){
			String tag = map.get("activeTag").toString();
			holder.active_tag_tv.setText(tag);
			// Tag colours cycle by row position, not by tag text. For example, position 4 gives 4
			// % 3 = 1, which selects the shalong selector and colour.
			switch (position % 3){
				case 0:
					holder.active_tag_tv.setBackgroundResource(R.drawable.huiyi_btn_shape_selector);
					holder.active_tag_tv.setTextColor(context.getResources().getColor(R.color.huiyi));
					break ;
				case 1 :
					holder.active_tag_tv.setBackgroundResource(R.drawable.shalong_btn_shape_selector);
					holder.active_tag_tv.setTextColor(context.getResources().getColor(R.color.shalong));
					break ;
				case 2 :
					holder.active_tag_tv.setBackgroundResource(R.drawable.juhui_btn_shape_selector);
					holder.active_tag_tv.setTextColor(context.getResources().getColor(R.color.juhui));
					break ;
			}
		}
		// Both values are cast to String, so they must be stored as Strings. A certified (Y)
		// official, third-party or personal user gets the matching badge, and any other
		// combination clears it. If either key is missing, the badge is left as the recycled row
		// had it.
		if(map.containsKey("userType") && map.containsKey("certificationStatus")){
			String userType = (String)map.get("userType");
			String certificationStatus = (String)map.get("certificationStatus");
			if(UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)){
				holder.isV.setImageResource(R.drawable.s_3_2);
			}else if(UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(certificationStatus)){
				holder.isV.setImageResource(R.drawable.s_2_2);
			}else if(UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)){
				holder.isV.setImageResource(R.drawable.s_1_2);
			}else{
				holder.isV.setImageDrawable(null);
			}
		}

        // Both listeners are replaced on every bind, so a recycled row reports the position it now
        // shows.
        holder.head_image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(position, 1);
            }
        });
        holder.back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(position, 2);
            }
        });
		return convertView;
	}

	 /**
	  * Cached child views, stored as each inflated row's tag.
	  */
	 class ViewHolder{
        LinearLayout back_layout ;
        ImageView head_image_iv ;
		TextView real_name_tv;
		TextView release_time_tv ;
		TextView right_tv;
		ImageView image_iv;
		TextView title_tv;
		TextView active_start_time_tv;
		TextView active_address_tv;
		TextView join_count_tv;
		TextView active_tag_tv;
		ImageView isV ;
	}
}
