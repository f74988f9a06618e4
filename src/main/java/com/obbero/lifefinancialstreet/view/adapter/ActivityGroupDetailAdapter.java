/*
 * Extends the group home page adapter, reusing its list, context and member rendering, and sends
 * only the last position to a freshly built invite view.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;

import java.util.ArrayList;

/**
 * 群聊详情的成员格子:成员之后多一个"邀请"格子(位置等于成员数)
 */
public class ActivityGroupDetailAdapter extends ActivityGroupHomePageAdapter {

	public ActivityGroupDetailAdapter(Context context, ArrayList<FriendBean> list) {
		super(context, list);
	}

	@Override
	public int getCount() {
		// With three members the count is 4 and position 3 is the invite cell; an empty list shows
		// the invite cell alone.
		return list.size() + 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 邀请格子单独一类,不与成员格子互相复用
		return position < list.size() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			return super.getView(position, convertView, parent);
		}
		// Built anew on each call, ignoring convertView, on the member layout so the invite cell
		// matches the others in size.
		View view = View.inflate(context, R.layout.adapter_activity_group_home_page, null);
		((ImageView) view.findViewById(R.id.iv_head)).setImageResource(android.R.drawable.ic_input_add);
		((TextView) view.findViewById(R.id.tv_name)).setText("邀请");
		return view;
	}
}
