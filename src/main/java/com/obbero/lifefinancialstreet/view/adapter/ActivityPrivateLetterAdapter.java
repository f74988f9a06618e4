/*
 * Lays out a private message conversation as chat bubbles, one HashMap per message.
 * getItemViewType compares each message's senderUserId with the logged-in user's uid, which is
 * read once in the constructor. A match picks the right-hand layout, and anything else picks the
 * left-hand one. getView inflates the layout for that type and caches its avatar and text views in
 * a matching holder. Other people's avatars come from each message's headImageUrl. The user's own
 * avatar always comes from the image URL cached at construction.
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
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私信内容
 */
public class ActivityPrivateLetterAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    /**
     * Compared as a string with each message's senderUserId to choose the side of the bubble.
     */
    private String userId;
    private String headImageUrl;// 登录用户头像链接

    public ActivityPrivateLetterAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.userId = UserInfoUtil.init(context).getUserInfo().getUid();
        // Both values come from the stored user info at construction, so a later profile change
        // needs a new adapter.
        this.headImageUrl = UserInfoUtil.init(context).getUserInfo().getImg();
    }

    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    public Object getItem(int position) {
        // Returns the position rather than the message map, so callers needing the data must index
        // the list themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a message from the other party (left layout), and type 1 is the user's own
        // message (right layout).
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String, Object> map = list.get(position);
        // A message without senderUserId is treated as the other party's.
        if (map.containsKey("senderUserId")) {
            if (map.get("senderUserId").toString().equals(userId)) {
                return 1;
            }
        }
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // With two view types, the list view only passes a convertView inflated for the same type,
        // so the holder cast in the else branch matches the tag.
        if (convertView == null) {
            if (type == 0) {// 对方私信内容
                holder1 = new ViewHolder1();
                convertView = inflater.inflate(R.layout.activity_privatel_letter_list_item_left, null);
                holder1.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
                holder1.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                convertView.setTag(holder1);
            } else if (type == 1) {// 自己私信内容
                holder2 = new ViewHolder2();
                convertView = inflater.inflate(R.layout.activity_privatel_letter_list_item_right, null);
                holder2.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
                holder2.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                convertView.setTag(holder2);
            }
        } else {
            if (type == 0) {
                holder1 = (ViewHolder1) convertView.getTag();
            } else if (type == 1) {
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }

        // The other party's avatar is set only when the message carries headImageUrl, and the text
        // only when it carries content.
        if (type == 0) {// 对方私信内容
            HashMap<String, Object> map = list.get(position);
            if (map.containsKey("headImageUrl")) {
                ImageUtils.setHeadImage(map.get("headImageUrl").toString(), holder1.head_image_iv);
            }
            if (map.containsKey("content")) {
                String content = map.get("content").toString();
                holder1.content_tv.setText(content);
            }

        } else if (type == 1) {// 自己私信内容
            HashMap<String, Object> map = list.get(position);
            // 设置头像
            ImageUtils.setHeadImage(headImageUrl, holder2.head_image_iv);
            if (map.containsKey("content")) {
                String content = map.get("content").toString();
                holder2.content_tv.setText(content);
            }
        }
        return convertView;
    }

    class ViewHolder1 {
        TextView content_tv;// 消息内容
        RoundImageView head_image_iv;// 头像
    }

    /**
     * Same fields as ViewHolder1 but a separate class, so a holder tag cast to the wrong type
     * fails instead of binding silently.
     */
    class ViewHolder2 {
        TextView content_tv;// 消息内容
        RoundImageView head_image_iv;// 头像
    }
}
