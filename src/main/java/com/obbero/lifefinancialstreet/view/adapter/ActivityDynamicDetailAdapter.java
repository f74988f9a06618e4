/*
 * Lists the comments of a dynamic detail page as rows built from string-keyed maps, and shows a
 * single placeholder row when the list is empty. getCount, getViewTypeCount and getItemViewType
 * together tell the list view to inflate either the empty layout or the comment layout. getView
 * reuses each recycled row through the holder stored in its tag, then rebinds that row's views to
 * the map at its position. Taps on a comment row go back to the ListItemClickListener as the row
 * position plus an action code. The signed-in user's info, loaded once in the constructor, decides
 * whether a row shows its delete action.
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
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityDynamicDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> list;
	private LayoutInflater inflater;
	private ListItemClickListener callback;
	/**
	 * Read once in the constructor from UserInfoUtil; each comment row compares its commentUserId
	 * with this user's uid to decide whether the delete action is visible.
	 */
	private UserInfoBean userInfo;
	
	public ActivityDynamicDetailAdapter(Context context,
			ArrayList<HashMap<String, Object>> list, ListItemClickListener callback) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
		userInfo = UserInfoUtil.init(context).getUserInfo();
	}

	@Override
	public int getCount() {
		// An empty list still reports one row so the placeholder can be drawn: size 0 gives a
		// count of 1, and size 3 gives 3.
		if(list.size() == 0){
			return 1;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	/** 异常页面 */
	private static final int TYPE_EMPTY = 0;
	/** 评论项 */
	private static final int TYPE_COMMENT = 1;

	/**
	 * Two types, matching TYPE_EMPTY and TYPE_COMMENT, so the list only hands back a recycled row
	 * of the same layout, and the tag cast in getView matches the holder stored there.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type depends on the whole list, not on the position: with an empty list the only row
		// is the placeholder, and otherwise every row is a comment.
		if(list.size() == 0){
			return TYPE_EMPTY;
		} else {
			return TYPE_COMMENT;
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ItemViewHolder itemViewHolder = null;
		EmptyViewHolder emptyViewHolder = null;

		// 根据当前的ItemType 获取到对应的布局文件
		int type = getItemViewType(position);
		if (convertView == null) {
			// 首先判断有无convertView，若没有，则创建一个新的对象
			if (type == TYPE_EMPTY) {
				emptyViewHolder = new EmptyViewHolder();
				convertView = inflater.inflate(R.layout.empty_layout, null);
				convertView.setTag(emptyViewHolder);
			} else if (type == TYPE_COMMENT) {
				itemViewHolder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.activity_dynamic_detail_list_item, null);
				
				itemViewHolder.reply_tv = (TextView) convertView.findViewById(R.id.reply_tv);
				itemViewHolder.delete_tv = (TextView) convertView.findViewById(R.id.delete_tv);
				itemViewHolder.comment_icon = (ImageView) convertView.findViewById(R.id.comment_icon);
				itemViewHolder.comment_user_name_tv = (TextView) convertView.findViewById(R.id.comment_user_name_tv);
				itemViewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
				itemViewHolder.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
				itemViewHolder.comment_user_head_image_iv = (RoundImageView) convertView.findViewById(R.id.comment_user_head_image_iv);
				itemViewHolder.isV = (ImageView)convertView.findViewById(R.id.iv_isV);
				convertView.setTag(itemViewHolder);
			}
		} else {
			// 若果有convertView,则判断是哪种类型，然后重新获取对应类型的ViewHolder对象
			if (type == TYPE_EMPTY) {
				emptyViewHolder = (EmptyViewHolder) convertView.getTag();
			} else if (type == TYPE_COMMENT) {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
		}
		// 最后一步是对各个控件重新赋值啦
		if (type != TYPE_EMPTY) {
			if (type == TYPE_COMMENT) {
				// Listeners are set on every bind, not only on inflate, because a recycled row
				// must report the position it now shows. The action codes are 1 for reply, 3 for
				// delete and 2 for the head image.
				itemViewHolder.reply_tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						callback.onItemClick(position, 1);
					}
				});
				itemViewHolder.delete_tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						callback.onItemClick(position, 3);
					}
				});	
				itemViewHolder.comment_user_head_image_iv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						callback.onItemClick(position, 2);
					}
				});	
				
				// Only the first comment row shows the comment icon; INVISIBLE keeps the icon's
				// space so later rows stay aligned with the first.
				if(position == 0){
					itemViewHolder.comment_icon.setVisibility(View.VISIBLE);
				} else {
					itemViewHolder.comment_icon.setVisibility(View.INVISIBLE);
				}
				HashMap<String, Object> map = list.get(position);
				
				// This check runs before any containsKey test, so commentUserId must be present as
				// a String in every comment map.
				if (((String) map.get("commentUserId")).equals(userInfo.getUid())) {
					itemViewHolder.delete_tv.setVisibility(View.VISIBLE);
				}else {
					itemViewHolder.delete_tv.setVisibility(View.GONE);
				}
				
				// 用户名
				if(map.containsKey("commentUserName") && map.containsKey("repliedUserName") && 
								map.containsKey("commentUserId") && map.containsKey("repliedUserId")){
					String commentUserName = map.get("commentUserName").toString();
					String repliedUserName = map.get("repliedUserName").toString();
					String repliedUserId = map.get("repliedUserId").toString();
					String commentUserId = map.get("commentUserId").toString();
					String crType = map.get("crType").toString();
					if(repliedUserId.equals(commentUserId)){
						itemViewHolder.comment_user_name_tv.setText(commentUserName);
					}else{
						if(crType.equals("0")){
							itemViewHolder.comment_user_name_tv.setText(commentUserName);
						}else if(crType.equals("1")){
							itemViewHolder.comment_user_name_tv.setText(commentUserName + " 回复 " + repliedUserName);
						}else{
							itemViewHolder.comment_user_name_tv.setText(commentUserName);
						}
					}
					
				}
				
				// 评论内容
				if(map.containsKey("content")){
					String content = map.get("content").toString();
					itemViewHolder.content_tv.setText(content);
					// Runs after setText so the URL-to-link step works on the text just set for
					// this row.
					Utils.extractUrl2Link(itemViewHolder.content_tv);
				}
				// 发布时间
				if(map.containsKey("releaseTime")){
					String releaseTime = map.get("releaseTime").toString();
					itemViewHolder.release_time_tv.setText(releaseTime);
				}
				
				// 评论人头像
				if(map.containsKey("commentUserHeadImage")){
					ImageUtils.setHeadImage(map.get("commentUserHeadImage").toString(), itemViewHolder.comment_user_head_image_iv);
				}
				// Each of the official, third-party and personal user types gets its own badge
				// drawable, but only when certificationStatus equals CertificationStatus.Y; any
				// other combination clears the image.
				if(map.containsKey("userType") && map.containsKey("certificationStatus")){
					String userType = (String)map.get("userType");
					String certificationStatus = (String)map.get("certificationStatus");
					if (UserType.OFFICIAL.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						itemViewHolder.isV
								.setImageResource(R.drawable.s_3_2);
					} else if (UserType.THIRDPARTY.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						itemViewHolder.isV
								.setImageResource(R.drawable.s_2_2);
					} else if (UserType.PERSONAL.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						itemViewHolder.isV
								.setImageResource(R.drawable.s_1_2);
					} else {
						itemViewHolder.isV
								.setImageDrawable(null);
					}
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Holds the views found once at inflate time, so rebinding a recycled comment row skips the
	 * findViewById lookups.
	 */
	class ItemViewHolder {
		RoundImageView comment_user_head_image_iv;
		TextView reply_tv;
		TextView delete_tv;
		TextView comment_user_name_tv;
		TextView release_time_tv;
		TextView content_tv;
		ImageView comment_icon;
		ImageView isV;
	}
	/**
	 * A placeholder row only shows the inflated empty layout, so this holder carries no views; it
	 * exists to be stored as the row's tag.
	 */
	class EmptyViewHolder {
		
	}
}
