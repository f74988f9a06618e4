/*
 * Lists comments from maps of values and shows a single empty placeholder row when there are none.
 * getCount and getItemViewType work together: an empty list gives one row of type 0 that inflates
 * an empty layout and binds nothing, and a non-empty list gives one row of type 1 per comment.
 * Comment rows show the commenter's name, or the commenter and the replied user for replies, plus
 * the content and release time, and only the first row shows the comment icon.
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
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentStreetCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<HashMap<String, Object>> list;
    /**
     * Read once in the constructor from UserInfoUtil.
     */
    private UserInfoBean userInfo;

    public FragmentStreetCommentAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        userInfo = UserInfoUtil.init(context).getUserInfo();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the ListView shows the placeholder layout instead
        // of nothing; getView does not read the list for that row.
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position: every row is
        // type 1 unless the list is empty, when the single row is type 0.
        int result = 1;
        if (list.size() == 0) {
            result = 0;
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    holder1 = new ViewHolder1();
                    // The placeholder holder has no fields; it is set as the tag so recycled type
                    // 0 views are handled the same way as type 1.
                    convertView = inflater.inflate(R.layout.empty_layout, null);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.fragment_street_comment_list_item, null);
                    holder2.comment_user_name_tv = (TextView) convertView.findViewById(R.id.comment_user_name_tv);
                    holder2.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                    holder2.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
                    holder2.comment_icon = (ImageView) convertView.findViewById(R.id.comment_icon);
                    // Only the first comment shows the comment icon. Its visibility is set
                    // when the row is inflated and again each time the row is bound.
                    if (position == 0) {
                        holder2.comment_icon.setVisibility(View.VISIBLE);
                    } else {
                        holder2.comment_icon.setVisibility(View.INVISIBLE);
                    }
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        switch (type) {

            case 0:

                // The placeholder row needs no binding.
                break;
            case 1:
                HashMap<String, Object> item = list.get(position);
                holder2.comment_icon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                String commentuserId = (String) item.get("commentUserId");
                // The name is set only when all four keys are present, and crType is then expected
                // as well.
                if (item.containsKey("commentUserName") && item.containsKey("repliedUserName") && item.containsKey("commentUserId") && item.containsKey("repliedUserId")) {
                    String commentUserName = item.get("commentUserName").toString();
                    String repliedUserName = item.get("repliedUserName").toString();
                    String repliedUserId = item.get("repliedUserId").toString();
                    String commentUserId = item.get("commentUserId").toString();
                    String crType = item.get("crType").toString();
                    // A user answering their own comment is shown by name alone, whatever crType
                    // is; otherwise, with names A and B, crType "1" shows "A 回复 B", and crType "0"
                    // or any other value shows A alone.
                    if (repliedUserId.equals(commentUserId)) {
                        holder2.comment_user_name_tv.setText(commentUserName);
                    } else {
                        if (crType.equals("0")) {//这个款项 的评论人名字
                            holder2.comment_user_name_tv.setText(commentUserName);
                        } else if (crType.equals("1")) {//要么等于1：回复别人
                            holder2.comment_user_name_tv.setText(commentUserName + " 回复 " + repliedUserName);
                        } else {
                            holder2.comment_user_name_tv.setText(commentUserName);
                        }
                    }
                }

                if (item.containsKey("content")) {
                    String content = item.get("content").toString();
                    holder2.content_tv.setText(content);
                    Utils.extractUrl2Link(holder2.content_tv);
                }

                if (item.containsKey("releaseTime")) {
                    String releaseTime = item.get("releaseTime").toString();
                    holder2.release_time_tv.setText(releaseTime);
                }
                break;
        }
        return convertView;
    }

    class ViewHolder1 {

    }

    /**
     * Cached views of a comment row, stored as the row view's tag.
     */
    class ViewHolder2 {
        TextView comment_user_name_tv, content_tv, release_time_tv;
        ImageView comment_icon;
    }
}
