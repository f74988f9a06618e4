/*
 * Shows notifications from maps of string fields in one recycled row layout, setting the detail,
 * agree and passed views on each bind from the item's type and operationStatus. For type "8" items
 * the detail view opens the sender's home page. The agree view asks the server through
 * RequestMethod.userIsJoinTeam about the item's team, then either shows a toast or hands the item
 * to the owning FragmentNotify to show its dialog.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.message.FragmentNotify;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentNotifyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> list;
    /**
     * The owning fragment; the agree action writes its item field and calls showStockTeamDialog on
     * it.
     */
    private FragmentNotify fragment;

    public FragmentNotifyAdapter(Context context, ArrayList<HashMap<String, String>> list, FragmentNotify fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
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
            convertView = View.inflate(context, R.layout.fragment_notify_list_item, null);
            holder = new ViewHolder();
            holder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
            holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
            holder.detail_tv = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.passed_tv = (TextView) convertView.findViewById(R.id.tv_passed);
            holder.tv_agree = (TextView) convertView.findViewById(R.id.tv_agree);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HashMap<String, String> item = list.get(position);
        if (item.containsKey("type")) {
            // Type "0" hides the detail view; any other type shows it.
            if (item.get("type").toString().equals("0")) {
                holder.detail_tv.setVisibility(View.GONE);
            } else {
                holder.detail_tv.setVisibility(View.VISIBLE);
            }
        }
        if (item.containsKey("headImageUrl")) {
            ImageUtils.setHeadImage(item.get("headImageUrl").toString(), holder.head_image_iv);
        }
        if (item.containsKey("realName")) {
            String real_name = item.get("realName").toString();
            holder.real_name_tv.setText(real_name);
        }
        if (item.containsKey("releaseTime")) {
            String release_time = item.get("releaseTime").toString();
            holder.release_time_tv.setText(release_time);
        }
        if (item.containsKey("content")) {
            String content = item.get("content").toString();
            holder.content_tv.setText(content);
            Utils.extractUrl2Link(holder.content_tv);
        }
        // Both action views are hidden first on every bind, so a recycled view shows neither
        // unless this item asks for one.
        holder.tv_agree.setVisibility(View.GONE);
        holder.passed_tv.setVisibility(View.GONE);
        if (item.containsKey("operationStatus")) {
            String operation_status = item.get("operationStatus").toString();

            // Only type "8" shows an action: operationStatus "2" shows the passed label, and any
            // other status shows the agree button.
            if ("8".equals(item.get("type"))) {
                if (operation_status.equals("2")) {
                    holder.passed_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_agree.setVisibility(View.VISIBLE);
                }
            }
        }


        // The detail view is reset to no listener and not clickable, and only a type "8" item
        // gives it a listener again; setOnClickListener makes the view clickable once more.
        holder.detail_tv.setOnClickListener(null);
        holder.detail_tv.setClickable(false);
        if ("8".equals(item.get("type"))) {
            holder.detail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityPersonHomePage.class);
                    // senderUserId is passed as the userId extra; with the key absent the extra is
                    // null.
                    intent.putExtra("userId", item.get("senderUserId"));
                    context.startActivity(intent);
                }
            });

            holder.tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current user's id and token are read at click time, not at bind time,
                    // and sent with the item's businessId and productType.
                    String userId = UserInfoUtil.init(context).getUserInfo().getUid();
                    String usertoken = UserInfoUtil.init(context).getUserInfo().getUsertoken();

                    RequestMethod.userIsJoinTeam(context, new RequestListener() {

                        @Override
                        public void result(String ack, boolean success, int msg) {
                            // The response is parsed before success is checked, because both
                            // branches read the same bundle: isCancel on success and message on
                            // failure.
                            Bundle bundle = ParserUtil.parserUserIsJoinTeam(ack);
                            if (success) {
                                String isCancel = bundle.getString("isCancel");
                                // isCancel "1" only shows a long toast; any other value, including
                                // null, stores the item on the fragment and then opens its dialog
                                // for that item.
                                if ("1".equals(isCancel)) {
                                    ToastUtil.makeLongText(context, "该团队已解散");
                                } else {
                                    fragment.item = item;
                                    fragment.showStockTeamDialog(item);
                                }
                            } else {
                                String str = bundle.getString("message");
                                ToastUtil.makeShortText(context, str);
                            }
                        }
                    }, userId, usertoken, item.get("businessId"), item.get("productType"));
                }
            });
        }

        return convertView;
    }

    /**
     * Cached views of one row, stored as the row view's tag.
     */
    class ViewHolder {
        RoundImageView head_image_iv;
        TextView real_name_tv, content_tv, release_time_tv, detail_tv, passed_tv, tv_agree;
    }
}
