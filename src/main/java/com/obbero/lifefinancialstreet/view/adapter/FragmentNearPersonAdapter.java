/*
 * Shows nearby people, each row built from a map of string fields, in one recycled layout whose
 * views are cached in a ViewHolder tag. A field is written only when its key is in the map. A
 * divider between company and position appears only when both are filled, and a gray line appears
 * on the first row only.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentNearPersonAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public FragmentNearPersonAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the row's map.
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
            convertView = View.inflate(context, R.layout.fragment_near_person_list_item, null);
            holder = new ViewHolder();
            holder.middle_line_iv = (ImageView) convertView.findViewById(R.id.middle_line_iv);
            holder.pic_iv = (RoundImageView) convertView.findViewById(R.id.pic_iv);
            holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
            holder.commpany_name_tv = (TextView) convertView.findViewById(R.id.commpany_name_tv);
            holder.position_name_tv = (TextView) convertView.findViewById(R.id.position_name_tv);
            holder.distance_tv = (TextView) convertView.findViewById(R.id.distance_tv);
            holder.lastLogin_date_tv = (TextView) convertView.findViewById(R.id.lastLogin_date_tv);
            holder.gray_line_view = convertView.findViewById(R.id.gray_line_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> item = list.get(position);
        if (item.containsKey("headImageUrl")) {
            ImageUtils.setHeadImage(item.get("headImageUrl"), holder.pic_iv);
        }
        if (item.containsKey("realName")) {
            String realName = item.get("realName");
            holder.real_name_tv.setText(realName);
        }
        if (item.containsKey("companyName")) {
            String commpany_name = item.get("companyName");
            holder.commpany_name_tv.setText(commpany_name);
        }
        if (item.containsKey("positionName")) {
            String position_name = item.get("positionName");
            holder.position_name_tv.setText(position_name);
        }
        // The middle divider is visible only when companyName and positionName are both present
        // and neither is empty by Utils.isEmpty; for example a company with an empty position
        // hides it as INVISIBLE, which keeps its space in the layout.
        if (item.containsKey("companyName") && item.containsKey("positionName")) {
            String company_name = item.get("companyName");
            String position_name = item.get("positionName");
            if (Utils.isEmpty(company_name) == false && Utils.isEmpty(position_name) == false) {
                holder.middle_line_iv.setVisibility(View.VISIBLE);
            } else {
                holder.middle_line_iv.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.middle_line_iv.setVisibility(View.INVISIBLE);
        }
        if (item.containsKey("distanceVal")) {
            holder.distance_tv.setText(item.get("distanceVal"));
        }
        if (item.containsKey("lastLoginDate")) {
            holder.lastLogin_date_tv.setText(item.get("lastLoginDate"));
        }
        // Both branches set the visibility, so a recycled view that was the first row loses its
        // gray line when reused for another position.
        if (position == 0) {
            holder.gray_line_view.setVisibility(View.VISIBLE);
        } else {
            holder.gray_line_view.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Cached views of one row, stored as the row view's tag.
     */
    class ViewHolder {
        RoundImageView pic_iv;
        TextView real_name_tv, commpany_name_tv, position_name_tv, distance_tv, lastLogin_date_tv;
        ImageView middle_line_iv;
        View gray_line_view;
    }
}
