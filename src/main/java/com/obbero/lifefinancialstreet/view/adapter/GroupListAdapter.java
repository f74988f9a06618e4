/*
 * Lists GroupBean entries with a logo, name, member count and a join label. A row is inflated once
 * from item_group_list, and its four views are kept in a ViewHolder set as the row's tag. Every
 * bind reloads the logo and overwrites all three texts. getItem returns the bean and the id is the
 * position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupBean;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;

/**
 * 部落列表: logo, name, member count and whether the user has joined.
 */
public class GroupListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GroupBean> list;

    public GroupListAdapter(Context context, ArrayList<GroupBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = View.inflate(context, R.layout.item_group_list, null);
            holder = new ViewHolder();
            holder.iv_group_logo = (ImageView) convertView.findViewById(R.id.iv_group_logo);
            holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.tv_group_count = (TextView) convertView.findViewById(R.id.tv_group_count);
            holder.tv_join = (TextView) convertView.findViewById(R.id.tv_join);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupBean bean = list.get(position);
        ImageUtils.setImage(bean.getGroupLogo(), holder.iv_group_logo);
        holder.tv_group_name.setText(bean.getGroupName());
        // The count is followed by "人", so 12 members shows "12人".
        holder.tv_group_count.setText(bean.getCount() + "人");
        // Only an isJoin of 1 counts as joined; 0 or any other value shows "加入".
        holder.tv_join.setText(bean.getIsJoin() == 1 ? "已加入" : "加入");
        return convertView;
    }

    class ViewHolder {
        ImageView iv_group_logo;
        TextView tv_group_name, tv_group_count, tv_join;
    }
}
