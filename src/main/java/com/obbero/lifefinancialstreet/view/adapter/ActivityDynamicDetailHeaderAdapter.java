/*
 * Shows a list of user head images, each with a verification badge, built from string-keyed maps.
 * getView inflates the item layout once per new row and keeps its two views in a ViewHolder tag.
 * On every call it rebinds those views from the map at the given position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityDynamicDetailHeaderAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> list;
	
	public ActivityDynamicDetailHeaderAdapter(Context context,
			ArrayList<HashMap<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the row map, so a caller that needs the data must read
		// it from the list it passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_dynamic_detail_head_item, null);
			holder = new ViewHolder();
			
			holder.header_iv = (RoundImageView) convertView.findViewById(R.id.header_iv);
			holder.isV = (ImageView)convertView.findViewById(R.id.iv_isV);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = list.get(position);
		// The image loader is called only for rows that carry headImageUrl.
		if(map.containsKey("headImageUrl")){
			String headImageUrl = map.get("headImageUrl").toString();
			ImageUtils.setHeadImage(headImageUrl,holder.header_iv);
		}
		// Each of the official, third-party and personal user types gets its own badge drawable,
		// but only when certificationStatus equals CertificationStatus.Y; other combinations clear
		// the image.
		if(map.containsKey("userType") && map.containsKey("certificationStatus")){
			String userType = (String)map.get("userType");
			String certificationStatus = (String)map.get("certificationStatus");
			if (UserType.OFFICIAL.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				holder.isV
						.setImageResource(R.drawable.s_3_2);
			} else if (UserType.THIRDPARTY.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				holder.isV
						.setImageResource(R.drawable.s_2_2);
			} else if (UserType.PERSONAL.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				holder.isV
						.setImageResource(R.drawable.s_1_2);
			} else {
				holder.isV
						.setImageDrawable(null);
			}
		}
		
		return convertView;
	}
	
	class ViewHolder{
		/** 用户头像 */
		RoundImageView header_iv;
		ImageView isV;
	}
}
