/*
 * Fills a group member list from FriendBean entries, showing an avatar, a display name chosen by
 * UserNameDisplayStrategy, an optional company-and-position line and a verification badge. The
 * group creator's id, given through setCreatorId, is the only state callers set after
 * construction. Rows whose user id equals it get an orange name, and before it is set every name
 * is black. Each row view is reused through a ViewHolder kept in the view tag, so each branch
 * below sets every widget explicitly to overwrite what a previous row left.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.ease.utils.UserNameDisplayStrategy;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;

public class ActivityGroupAllMemberAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FriendBean> list;
	/**
	 * Stays null until setCreatorId is called; getView compares each member's user id against it.
	 */
	private String creatorId;
	public ActivityGroupAllMemberAdapter(Context context, ArrayList<FriendBean> list) {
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
			convertView = View.inflate(context, R.layout.activity_chat_all_member_item, null);
			holder = new ViewHolder();
			holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
			holder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
			holder.isV = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_sencondary = (TextView) convertView.findViewById(R.id.tv_sencondary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		FriendBean bean = list.get(position);
		
		// With no avatar URL the drawable is cleared, so a recycled row does not keep the previous
		// member's picture.
		if (!TextUtils.isEmpty(bean.getAvator())) {
			ImageUtils.setHeadImage(bean.getAvator(), holder.head_image_iv);
		} else {
			holder.head_image_iv.setImageDrawable(null);
		}
		
		// 给群主的昵称着色
		if (!TextUtils.isEmpty(bean.getUserId()) && !TextUtils.isEmpty(creatorId) && bean.getUserId().equals(creatorId)) {
			holder.real_name_tv.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
		} else {
			holder.real_name_tv.setTextColor(context.getResources().getColor(R.color.black));
		}
		
		// The flag true and the DisplayNickTrueWhenBothYes_NickWhenNo strategy are passed to
		// UserNameDisplayStrategy, which decides which name shows.
		String nickDisplayName= UserNameDisplayStrategy
                .displayUserNameStrategy(true,bean,
                        UserNameDisplayStrategy.DisplayStrategy.DisplayNickTrueWhenBothYes_NickWhenNo);
		
		
		holder.real_name_tv.setText(nickDisplayName);
		
		
		CertificationStatus certificationStatus=bean.getCertificationStatus();
        String positionName=bean.getPosition();
        String companyName= bean.getIndustry();
        // Only members with certification status Y get the secondary line. It reads "industry |
        // position" when both are set, and only one of them when only one is set. When neither is
        // set, the line is empty but still visible. For example, industry "Bank" and position
        // "Analyst" give "Bank | Analyst".
        if(certificationStatus==CertificationStatus.Y){
            StringBuilder companyPionttionSb=new StringBuilder();
            if(!TextUtils.isEmpty(companyName)){
                companyPionttionSb.append(companyName);
                if(!TextUtils.isEmpty(positionName)){
                    companyPionttionSb.append(" | ");
                    companyPionttionSb.append(positionName);
                }

            }else if(!TextUtils.isEmpty(positionName)){
                companyPionttionSb.append(positionName);
            }
            holder.tv_sencondary.setText(companyPionttionSb.toString());
            holder.tv_sencondary.setVisibility(View.VISIBLE);
        }else{
            // GONE, not INVISIBLE, so uncertified rows also give up the space of the secondary
            // line.
            holder.tv_sencondary.setVisibility(View.GONE);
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
	
	/**
	 * Rows that are already bound keep their name colour until getView runs for them again.
	 */
	public void setCreatorId(String creatorId){
		this.creatorId = creatorId;
	}
	
	class ViewHolder {
		RoundImageView head_image_iv;
		TextView real_name_tv;
		ImageView isV;
		TextView tv_sencondary;
	}
}
