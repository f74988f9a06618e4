/*
 * Shows GroupMemberBean entries as rows with an avatar, real name, company, position, a divider
 * between company and position, and a verification badge. getView reuses inflated rows through a
 * ViewHolder stored in the view tag and copies the bean fields straight into the widgets. The
 * adapter itself keeps only the context and the list it was given.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.GroupMemberBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;

public class ActivityGroupMemberAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference and read directly by getCount and getView, so it must not be null.
	 */
	private ArrayList<GroupMemberBean> list;

	public ActivityGroupMemberAdapter(Context context, ArrayList<GroupMemberBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = View.inflate(context, R.layout.activity_group_member_list_item, null);
			holder = new ViewHolder();
			holder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
			holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
			holder.company_name_tv = (TextView) convertView.findViewById(R.id.company_name_tv);
			holder.position_name_tv = (TextView) convertView.findViewById(R.id.position_name_tv);
			holder.middle_line_iv = (ImageView) convertView.findViewById(R.id.middle_line_iv);
			holder.isV = (ImageView) convertView.findViewById(R.id.iv_isV);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GroupMemberBean bean = list.get(position);
		
		// Called for every row, including rows with no URL; how an empty URL is handled is left to
		// ImageUtils.setHeadImage.
		ImageUtils.setHeadImage(bean.getHeadImageUrl(), holder.head_image_iv);
		holder.real_name_tv.setText(bean.getRealName());
		holder.company_name_tv.setText(bean.getCompanyName());
		holder.position_name_tv.setText(bean.getPositionName());
		
		// The divider shows only when both company and position are non-empty. INVISIBLE keeps its
		// width, so the two texts stay in place whether or not it shows.
		if (Utils.isEmpty(bean.getCompanyName()) || Utils.isEmpty(bean.getPositionName())) {
			holder.middle_line_iv.setVisibility(View.INVISIBLE);
		} else {
			holder.middle_line_iv.setVisibility(View.VISIBLE);
		}
		
		//V图标
        if( UserType.OFFICIAL == bean.getUserType() && CertificationStatus.Y==bean.getCertificationStatus()){
		//	官方实名认证
            holder.isV.setImageResource(R.drawable.s_3_2);
        }else if( UserType.THIRDPARTY == bean.getUserType() && CertificationStatus.Y==bean.getCertificationStatus()){
		//	第三方实名认证
            holder.isV.setImageResource(R.drawable.s_2_2);
        }else if( UserType.PERSONAL == bean.getUserType() && CertificationStatus.Y==bean.getCertificationStatus()){
		//	个人实名认证
            holder.isV.setImageResource(R.drawable.s_1_2);
        }else{
            holder.isV.setImageDrawable(null);
        }

		return convertView;
	}

	class ViewHolder {
		RoundImageView head_image_iv;
		TextView real_name_tv;
		TextView company_name_tv;
		TextView position_name_tv;
		ImageView middle_line_iv;
		ImageView isV;
	}
}
