/*
 * Binds a follow list of users from string-keyed maps into rows showing a head image, name,
 * company, position, a follow toggle and a verification badge. It works like
 * ActivityFansListAdapter but inflates its own row layout. getView inflates the layout once,
 * caches its views in a ViewHolder tag, then rebinds them for the requested position. Taps reach
 * the ListItemClickListener as the row position plus an action code.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFollowListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> list;
	private ListItemClickListener callback;
	
	public ActivityFollowListAdapter(Context context,
			ArrayList<HashMap<String, Object>> list, ListItemClickListener callback) {
		this.context = context;
		this.list = list;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row map, so callers read the data from their
		// own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_follow_list_item, null);
			holder = new ViewHolder();
			
			holder.middle_line_iv = (ImageView) convertView.findViewById(R.id.middle_line_iv);
			holder.back_layout = (RelativeLayout) convertView.findViewById(R.id.back_layout);
			holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
			holder.company_name_tv = (TextView) convertView.findViewById(R.id.company_name_tv);
			holder.position_name_tv = (TextView) convertView.findViewById(R.id.position_name_tv);
			holder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
			holder.is_attention_iv = (ImageView) convertView.findViewById(R.id.is_atteniton_iv);
			holder.isV = (ImageView)convertView.findViewById(R.id.iv_isV);
			convertView.setTag(holder);
			
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = list.get(position);
		
		if(map.containsKey("headImageUrl")){
			String headImageUrl = map.get("headImageUrl").toString();
			ImageUtils.setHeadImage(headImageUrl,holder.head_image_iv);
		}
		if(map.containsKey("realName")){
			String realName = map.get("realName").toString();
			holder.real_name_tv.setText(realName);
		}
		if(map.containsKey("companyName")){
			String companyName = map.get("companyName").toString();
			holder.company_name_tv.setText(companyName);
		}
		if(map.containsKey("positionName")){
			String positionName = map.get("positionName").toString();
			holder.position_name_tv.setText(positionName);
		}
		// The divider shows only when company and position are both present and non-empty per
		// Utils.isEmpty. INVISIBLE rather than GONE keeps the space it takes, so the text around
		// it stays in place.
		if(map.containsKey("companyName") && map.containsKey("positionName")){
			String companyName = map.get("companyName").toString();
			String positionName = map.get("positionName").toString();
			if(!Utils.isEmpty(companyName) && !Utils.isEmpty(positionName)){
				holder.middle_line_iv.setVisibility(View.VISIBLE);
			}else{
				holder.middle_line_iv.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.middle_line_iv.setVisibility(View.INVISIBLE);
		}
		
		if(map.containsKey("isAttention")){
			try {
				// The value's text must parse as an int. A value of 0 shows the add-follow image,
				// 1 shows the followed image, and any other number leaves whatever image the row
				// already had.
				int isAttention = Integer.parseInt(map.get("isAttention").toString());
				switch (isAttention) {
				case 0:
					holder.is_attention_iv.setImageResource(R.drawable.add_follow);
					break;
				case 1:
					holder.is_attention_iv.setImageResource(R.drawable.follow);
					break;

				default:
					break;
				}
				
				// Captured as a final local so the click uses the bind-time state. A tap when the
				// value is 0 reports code 1, a tap when it is 1 reports code 2, and any other
				// value reports nothing.
				final int tmpIsAttention = isAttention;
				holder.is_attention_iv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						switch (tmpIsAttention) {
						case 0:
							callback.onItemClick(position, 1);
							break;
						case 1:
							callback.onItemClick(position, 2);
							break;

						default:
							break;
						}
						
					}
				});
			} catch (Exception e) {
				// Reached when isAttention is not an integer, such as "abc"; the listener is
				// removed so a recycled row cannot report the previous row's follow action.
				e.printStackTrace();
				holder.is_attention_iv.setOnClickListener(null);
			}
			
			// A tap on the whole row reports code 3. It is only attached inside the isAttention
			// check, so rows without that key get no new row listener.
			holder.back_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 3);
				}
			});
		}
		// Each of the official, third-party and personal user types gets its own badge drawable,
		// but only when certificationStatus equals CertificationStatus.Y; any other pair clears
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
	
	/**
	 * Caches the row's views at inflate time, so rebinding a recycled row needs no further
	 * findViewById calls.
	 */
	class ViewHolder{
		/** 背景布局 */
		RelativeLayout back_layout;
		/** 用户头像 */
		RoundImageView head_image_iv;
		/** 用户姓名 */
		TextView real_name_tv;
		/** 公司名称 */
		TextView company_name_tv;
		/** 职务 */
		TextView position_name_tv;
		/** 是否关注 */
		ImageView is_attention_iv;
		/** 中间的分隔线 */
		ImageView middle_line_iv;
		/** 认证标签 */
		ImageView isV;
	}
}
