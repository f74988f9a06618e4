/*
 * Shows one row per conversation map, reading the keys "headImageUrl", "name", "content" and
 * "releaseTime". A row is inflated once from fragment_private_letter_list_item, and its round head
 * view and three TextViews are cached in a ViewHolder set as the tag. Each bind overwrites all
 * four views. A null list counts as empty, and getItem returns the map.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私信列表: one row a conversation, as ParserUtil.parserMessageList gives it (head image, name,
 * the latest letter and its time).
 */
public class FragmentPrivateLatterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> list;

    public FragmentPrivateLatterAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = inflater.inflate(R.layout.fragment_private_letter_list_item, null);
            holder = new ViewHolder();
            holder.iv_head = (RoundImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every value goes through String.valueOf, so a key missing from the map shows as the text
        // "null" instead of throwing.
        HashMap<String, Object> map = list.get(position);
        holder.tv_name.setText(String.valueOf(map.get("name")));
        holder.tv_content.setText(String.valueOf(map.get("content")));
        holder.tv_time.setText(String.valueOf(map.get("releaseTime")));
        // A missing head address reaches ImageUtils.setHeadImage as the string "null", not as
        // null, and no default head is set here first.
        ImageUtils.setHeadImage(String.valueOf(map.get("headImageUrl")), holder.iv_head);
        return convertView;
    }

    class ViewHolder {
        /**
         * Typed as RoundImageView to match the view the layout declares under iv_head.
         */
        RoundImageView iv_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
    }
}
