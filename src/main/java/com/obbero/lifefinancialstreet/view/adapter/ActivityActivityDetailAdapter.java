/*
 * Binds a list of comment maps to rows, and shows one placeholder row when the list is empty.
 * getCount and getItemViewType work together: an empty list gives one row of type 0, otherwise
 * every row is type 1, and getView inflates and recycles the holder that matches the type. Each
 * data row passes its position to the callback with code 1 for reply, 2 for the avatar and 3 for
 * delete. The delete button shows only on comments whose commentUserId equals the uid loaded from
 * UserInfoUtil in the constructor.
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
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityActivityDetailAdapter extends BaseAdapter
{
	private Context context;
	private ListItemClickListener callback;
	private ArrayList<HashMap<String, Object>> list;
	private LayoutInflater inflater;
	/**
	 * Loaded once here. It is the bean shared through UserInfoUtil, so later getUserInfo calls
	 * elsewhere refill it.
	 */
	private UserInfoBean userInfo;
    
	// 构造方法
	public ActivityActivityDetailAdapter(Context context,ArrayList<HashMap<String, Object>> list,ListItemClickListener callback)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
		this.userInfo = UserInfoUtil.init(context).getUserInfo();
	}

	@Override
	public int getCount() {
		// An empty list still reports one row so the placeholder gets drawn: size 0 gives 1, size
		// 3 gives 3.
		if(list.size() == 0)
			return 1;
		else
			return list.size();
	}

	@Override
	public Object getItem(int position) {
		// With an empty list, the placeholder's position 0 has no entry, so this must not be
		// called for it.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public int getViewTypeCount()
	{
		// Declaring two types lets the list recycle a view only into a row of the same layout, so
		// each getTag cast below matches its holder.
		return 2;
	}
	
	
	@Override
	public int getItemViewType(int position)
	{
		// The type depends on the list size, not on the position, so all rows are type 0 or all
		// are type 1.
		if(list.size() == 0)
			return 0;
		else
			return 1;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder2 = null;
		ViewHolder1 holder1 = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			
			if(type == 0)
			{
				holder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.empty_layout, null);
				// ViewHolder1 holds no views; the tag only marks the view as the placeholder
				// layout.
				convertView.setTag(holder1);
			}
			else if(type == 1)
			{
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.activity_activity_detail_list_item, null);

				holder2.reply_tv = (TextView) convertView.findViewById(R.id.reply_tv);
				holder2.delete_tv = (TextView) convertView.findViewById(R.id.delete_tv);
				holder2.comment_icon = (ImageView) convertView.findViewById(R.id.comment_icon);
				holder2.comment_user_name_tv = (TextView) convertView.findViewById(R.id.comment_user_name_tv);
				holder2.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
				holder2.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
				holder2.comment_user_head_image_iv = (RoundImageView) convertView.findViewById(R.id.comment_user_head_image_iv);
				holder2.isV = (ImageView) convertView.findViewById(R.id.iv_isV);

				convertView.setTag(holder2);
			}
			
		} else {
			// 取出holder
			if(type == 0)
				holder1 = (ViewHolder1) convertView.getTag();
			else if(type == 1)
				holder2 = (ViewHolder2) convertView.getTag();
		}
		
		// Only data rows are bound; the placeholder needs no data.
		if(type == 1)
		{
		
			// Listeners are set again on every bind so that a recycled view reports its current
			// position, not an old one.
			holder2.reply_tv.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v)
	            {
	                callback.onItemClick(position, 1);
	            }
	        });
	          holder2.delete_tv.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v)
	            {
	                callback.onItemClick(position, 3);
	            }
	        });
	          holder2.comment_user_head_image_iv.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v)
	            {
	                callback.onItemClick(position, 2);
	            }
	        });
	        
	          // The comment icon is shown on the first row only and hidden without collapsing on
	          // the others, so every row keeps the same layout.
	          if(position == 0){
	        	  holder2.comment_icon.setVisibility(View.VISIBLE);
	          }else {
	        	  holder2.comment_icon.setVisibility(View.INVISIBLE);
			}
				
				HashMap<String, Object> map = list.get(position);
				// Each row map must hold a String commentUserId, because it is read here without
				// the containsKey check used below.
				if (((String) map.get("commentUserId")).equals(userInfo.getUid())) {
					holder2.delete_tv.setVisibility(View.VISIBLE);
				}else {
					holder2.delete_tv.setVisibility(View.GONE);
				}
				// The name is set only when all five keys are present; otherwise the text view is
				// left as it is.
				if (map.containsKey("commentUserName")
						&& map.containsKey("repliedUserName")
						&& map.containsKey("commentUserId")
						&& map.containsKey("repliedUserId")
						&& map.containsKey("crType")) {
					String commentUserName = map.get("commentUserName")
							.toString();
					String repliedUserName = map.get("repliedUserName")
							.toString();
					String repliedUserId = map.get("repliedUserId").toString();
					String commentUserId = map.get("commentUserId").toString();
					String crType = map.get("crType").toString();
					// 判断评论类型，是否为回复,0为评论，1为回复
					if (repliedUserId.equals(commentUserId)) {
						holder2.comment_user_name_tv.setText(commentUserName);
					} else if (crType.equals("0")) {
						holder2.comment_user_name_tv.setText(commentUserName);
					} else if (crType.equals("1")) {
						holder2.comment_user_name_tv.setText(commentUserName
								+ " 回复 " + repliedUserName);
					} else {
						holder2.comment_user_name_tv.setText(commentUserName);
					}
				}
				if (map.containsKey("content")) {
					String content = map.get("content").toString();
					holder2.content_tv.setText(content);
				}
				if (map.containsKey("releaseTime")) {
					String releaseTime = map.get("releaseTime").toString();
					holder2.release_time_tv.setText(releaseTime);
				}
				if (map.containsKey("commentUserHeadImage")) {
					ImageUtils.setHeadImage(map.get("commentUserHeadImage")
							.toString(), holder2.comment_user_head_image_iv);
				}
				// 判断是否是官方认证V
				if (!map.containsKey("userType")
						|| !map.containsKey("certificationStatus")) {
				} else {
					// When either key is missing, the badge view is left untouched.
					String userType = (String) map.get("userType");
					String certificationStatus = (String) map
							.get("certificationStatus");
					// Only a certification status of Y shows a badge; the image depends on whether
					// the user type is official, third-party or personal.
					if (UserType.OFFICIAL.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						holder2.isV.setImageResource(R.drawable.s_3_2);
					} else if (UserType.THIRDPARTY.equals(userType)
							&& CertificationStatus.Y
									.equals(certificationStatus)) {
						holder2.isV.setImageResource(R.drawable.s_2_2);
					} else if (UserType.PERSONAL.equals(userType)
							&& CertificationStatus.Y
									.equals(certificationStatus)) {
						holder2.isV.setImageResource(R.drawable.s_1_2);
					} else {
						holder2.isV.setImageDrawable(null);
					}
				}
		}
		return convertView;
	}

	class ViewHolder2
	{
	    TextView content_tv;
	    TextView reply_tv;
	    TextView delete_tv;
	    TextView comment_user_name_tv;
	    TextView release_time_tv;
	    RoundImageView comment_user_head_image_iv;
	    ImageView comment_icon;
	    ImageView isV;
	}
	
	class ViewHolder1
	{
		
	}

}
