/*
 * Fills a grid of member cells, one per FriendBean, with a head image and nickname, and colours
 * the nickname of the member whose user id equals the id given to setCreatorId. getView inflates a
 * cell once and keeps its two views in a ViewHolder stored as the cell's tag. It then hands that
 * holder and the bean to bindMember, which is protected so a subclass can change how a member is
 * drawn. setCreatorId only stores the id, so cells already on screen keep their colour until they
 * are bound again, for example after notifyDataSetChanged.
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
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;

/**
 * 群主页的成员格子:头像和昵称,群主的昵称着色
 */
public class ActivityGroupHomePageAdapter extends BaseAdapter {
	protected Context context;
	protected ArrayList<FriendBean> list;
	private String creatorId;

	public ActivityGroupHomePageAdapter(Context context, ArrayList<FriendBean> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_activity_group_home_page, null);
			holder = new ViewHolder();
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindMember(holder, list.get(position));
		return convertView;
	}

	protected void bindMember(ViewHolder holder, FriendBean bean) {
		// The default head is set first so that a reused cell never keeps the previous member's
		// picture when this member has no avatar.
		holder.iv_head.setImageResource(R.drawable.default_head);
		if (!TextUtils.isEmpty(bean.getAvator())) {
			ImageUtils.setHeadImage(bean.getAvator(), holder.iv_head);
		}
		holder.tv_name.setText(bean.getNickname());
		// 群主的昵称着色,其余恢复黑色(格子会复用)
		if (!TextUtils.isEmpty(creatorId) && creatorId.equals(bean.getUserId())) {
			holder.tv_name.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
		} else {
			holder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
		}
	}

	/**
	 * A null or empty id leaves every nickname black.
	 */
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	static class ViewHolder {
		ImageView iv_head;
		TextView tv_name;
	}
}
