/*
 * Binds a list of key-value rows to four kinds of list item for a personal home page: types 0 and
 * 2 share a post layout, type 1 uses an event-notice layout and type 3 a ranking-stats layout.
 * getView reads each row's "type", reuses or inflates the matching view holder, then copies the
 * row's fields into its views, building thumbnails and comment rows on the fly through the private
 * helpers. Each tap is reported to the ListItemClickListener as the row position plus a numeric
 * area code. Replies typed into a comment dialog go to the CircleCommentsListener. The adapter
 * keeps the caller's list object itself, so changes to it only show after notifyDataSetChanged.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.RewardUserStockBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.CollapsibleTextView;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for a ListView that mixes posts, event notices and a ranking card; each row is a HashMap
 * whose "type" entry picks the layout and whose other keys, all optional except where noted below,
 * fill the views.
 */
public class ActivityPersonHomePageAdapter extends BaseAdapter {


    /**
     * The caller's list, kept by reference; every position passed to getView indexes into it.
     */
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Receives every tap as (position, code) or, for thumbnails, (position, imageIndex, 1); codes
     * used here are 1 share, 2 like, 4 post body, 5 notice body, 6 avatar, 7 comment text, 8
     * follow or subscribe.
     */
    private ListItemClickListener callback;
    /**
     * Receives reply text typed in the dialog opened from a comment row, together with the ids
     * collected from that comment.
     */
    private CircleCommentsListener commentsCallback;
    /**
     * Reassigned on each bind of a post row that has comments, so it only ever holds the comments
     * of the row bound most recently.
     */
    private ArrayList<HashMap<String, Object>> commentList;

    protected String content;

    /**
     * Scratch field reused for the like icon on every bind; each bind loads a fresh drawable into
     * it before use.
     */
    private Drawable drawable;//资源文件用于设置图标的
    /**
     * Scratch field overwritten by both thumbnail builders; each ImageView still gets its own new
     * LayoutParams object.
     */
    private LinearLayout.LayoutParams layoutParams;//布局参数

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public ActivityPersonHomePageAdapter(Context context, ArrayList<HashMap<String, Object>> list, ListItemClickListener callback, CircleCommentsListener commentsCallback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.commentsCallback = commentsCallback;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the range getItemViewType can return (0 to 3), otherwise ListView could hand
        // a recycled view of one kind to another.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 0 so a row without a usable "type" is drawn as a post.
        int type = 0;

        try {
            // The value may be a String or a number since only toString is used; e.g. "3" gives 3,
            // while a missing key (null pointer) or "x" (NumberFormatException) is caught and
            // leaves 0.
            type = Integer.parseInt(list.get(position).get("type").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map; callers wanting the data must read
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-visible Boolean map handed to every post row's CollapsibleTextView with that row's
     * newsId; it lives as long as the adapter, so it outlasts any single recycled row view.
     */
    HashMap<String, Boolean> map = new HashMap<String, Boolean>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the holder matching this row's type is set below; the other two stay null for this
        // call.
        PersonViewHolder personViewHolder = null;//个人动态区域
        StreetViewHolder streetViewHolder = null;//街区通知区域
        RewardViewHolder rewardViewHolder = null;// 牛人榜

        // Read once so the inflate branch and the bind branch always agree on the layout.
        int type = getItemViewType(position);
        // A null convertView means nothing can be recycled, so the layout is inflated and its
        // views looked up once and cached in a holder as the tag.
        if (null == convertView) {
            // Type 2 rows reuse the post layout and holder, so both kinds bind through the same
            // code below.
            if (type == 0 || type == 2) {//个人动态 or 分享他人
                personViewHolder = new PersonViewHolder();
                convertView = inflater.inflate(R.layout.fragment_person_list_item, null);

                personViewHolder.back_layout = (RelativeLayout) convertView.findViewById(R.id.back_layout);

                personViewHolder.pic_layout = (LinearLayout) convertView.findViewById(R.id.pic_layout);
                personViewHolder.share_layout = (RelativeLayout) convertView.findViewById(R.id.share_layout);
                personViewHolder.zan_layout = (RelativeLayout) convertView.findViewById(R.id.zan_layout);
                personViewHolder.comment_layout = (RelativeLayout) convertView.findViewById(R.id.comment_layout);

                personViewHolder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
                personViewHolder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
                personViewHolder.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
                personViewHolder.content_tv = (CollapsibleTextView) convertView.findViewById(R.id.content_tv);
                personViewHolder.support_count_tv = (TextView) convertView.findViewById(R.id.support_count_tv);
                personViewHolder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
                personViewHolder.comment_tv = (TextView) convertView.findViewById(R.id.comment_tv);
                personViewHolder.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                personViewHolder.isV = (ImageView) convertView.findViewById(R.id.iv_isV);

                personViewHolder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention);
                // The follow icon starts invisible in every new post view; binding later only
                // changes its image, never its visibility.
                personViewHolder.iv_attention.setVisibility(View.INVISIBLE);//隐藏
                personViewHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
                personViewHolder.rl_comment_num = (RelativeLayout) convertView.findViewById(R.id.rl_comment_num);

                convertView.setTag(personViewHolder);
            } else if (type == 1) {//街区通知
                streetViewHolder = new StreetViewHolder();
                // Street notices use a different layout with title, start time and address fields
                // that posts lack.
                convertView = inflater.inflate(R.layout.fragment_street_list_item2, null);

                streetViewHolder.back_layout = (RelativeLayout) convertView.findViewById(R.id.back_layout);

                streetViewHolder.pic_layout = (LinearLayout) convertView.findViewById(R.id.pic_layout);
                streetViewHolder.share_layout = (RelativeLayout) convertView.findViewById(R.id.share_layout);
                streetViewHolder.zan_layout = (RelativeLayout) convertView.findViewById(R.id.zan_layout);

                streetViewHolder.comment_layout = (RelativeLayout) convertView.findViewById(R.id.comment_layout);

                streetViewHolder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
                streetViewHolder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
                streetViewHolder.release_time_tv = (TextView) convertView.findViewById(R.id.release_time_tv);
                streetViewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                streetViewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                streetViewHolder.active_start_time_tv = (TextView) convertView.findViewById(R.id.active_start_time_tv);
                streetViewHolder.active_address_tv = (TextView) convertView.findViewById(R.id.active_address_tv);
                streetViewHolder.support_count_tv = (TextView) convertView.findViewById(R.id.support_count_tv);
                streetViewHolder.comment_count_tv = (TextView) convertView.findViewById(R.id.comment_count_tv);
                streetViewHolder.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                streetViewHolder.isV = (ImageView) convertView.findViewById(R.id.iv_isV);
                convertView.setTag(streetViewHolder);
            } else if (type == 3) {//牛人榜
                rewardViewHolder = new RewardViewHolder();
                // The ranking card has no avatar or content, only stat text views and a subscribe
                // button.
                convertView = inflater.inflate(R.layout.fragment_street_list_item3, null);
                rewardViewHolder.tv_month_count = (TextView) convertView.findViewById(R.id.tv_month_count);
                rewardViewHolder.tv_reward_subscribe = (TextView) convertView.findViewById(R.id.tv_reward_subscribe);
                rewardViewHolder.tv_short_count = (TextView) convertView.findViewById(R.id.tv_short_count);
                rewardViewHolder.tv_total_gold = (TextView) convertView.findViewById(R.id.tv_total_gold);
                rewardViewHolder.tv_total_revenue = (TextView) convertView.findViewById(R.id.tv_total_revenue);
                rewardViewHolder.tv_week_count = (TextView) convertView.findViewById(R.id.tv_week_count);
                rewardViewHolder.tv_win_times = (TextView) convertView.findViewById(R.id.tv_win_times);

                convertView.setTag(rewardViewHolder);
            }

        } else {
            // ListView only recycles a view produced for the same getItemViewType value, so the
            // tag is the holder class cast here.
            if (type == 0 || type == 2) {
                personViewHolder = (PersonViewHolder) convertView.getTag();
            } else if (type == 1) {
                streetViewHolder = (StreetViewHolder) convertView.getTag();
            } else if (type == 3) {
                rewardViewHolder = (RewardViewHolder) convertView.getTag();
            }
        }

        //各个区域的数据绑定区域
        if (type == 0 || type == 2) {//个人动态 or 分享他人
            // Local map shadowing the Boolean field of the same name; the field is reached as
            // this.map below.
            HashMap<String, Object> map = list.get(position);

            // commentList must be an ArrayList of HashMaps, since it is cast without a check.
            if (map.containsKey("commentList")) {//评论
                commentList = (ArrayList<HashMap<String, Object>>) map.get("commentList");

                // Clears comment rows left from whatever post this recycled view showed before,
                // including the "view all" row.
                if (personViewHolder.ll_comment != null && personViewHolder.ll_comment.getChildCount() > 0) {
                    personViewHolder.ll_comment.removeAllViews();
                }

                // Each comment gets a freshly inflated view; the index lets only the first one
                // show the comment icon.
                for (int i = 0; i < commentList.size(); i++) {
                    View commentView = getCommentItemView(commentList.get(i), i, position);

                    // For three or more comments the "view all" row is placed after the first
                    // comment: with 3 comments the children end up comment 0, rl_comment_num,
                    // comment 1, comment 2; with 2 comments it is not added at all.
                    if (commentList.size() >= 3) {//至少3条评论
                        if (i == 1) {//第一条评论下方加一个查看全部评论
                            // Removing first keeps rl_comment_num from being added to ll_comment
                            // twice; the call does nothing when it is not a child there.
                            personViewHolder.ll_comment.removeView(personViewHolder.rl_comment_num);
                            personViewHolder.ll_comment.addView(personViewHolder.rl_comment_num);
                        }

                    }
                    personViewHolder.ll_comment.addView(commentView);
                }
            } else {
                // A row without a commentList key shows no comments, even if the recycled view had
                // some.
                personViewHolder.ll_comment.removeAllViews();
            }

            if (map.containsKey("isAttention")) {
                int isAttention = 0;
                Object object = map.get("isAttention");
                // An empty string counts as 0 (not followed); any other value must be a numeric
                // String or the cast and parse will throw.
                if (!object.equals("")) {
                    isAttention = Integer.valueOf((String) object);
                }
                switch (isAttention) {
                    case 0://未关注
                        personViewHolder.iv_attention.setImageResource(R.drawable.add_follow);
                        break;

                    case 1://关注
                        personViewHolder.iv_attention.setImageResource(R.drawable.follow);
                        break;
                    // Value 2 changes nothing, so the icon keeps whatever image the recycled view
                    // last had.
                    case 2:
                        break;
                }
            }

            if (map.containsKey("headImageUrl")) {
                ImageUtils.setHeadImage(map.get("headImageUrl").toString(), personViewHolder.head_image_iv);
            }
            if (map.containsKey("realName")) {
                String realName = map.get("realName").toString();
                personViewHolder.real_name_tv.setText(realName);
            }

            if (map.containsKey("releaseTime")) {
                String releaseTime = map.get("releaseTime").toString();
                personViewHolder.release_time_tv.setText(releaseTime);
            }

            if (map.containsKey("content")) {
                String content = map.get("content").toString();
                // setContent gets the shared Boolean map and this row's newsId, which must be a
                // String or null since it is cast without a check.
                personViewHolder.content_tv.setContent(content, TextView.BufferType.NORMAL, this.map, (String) (list.get(position).get("newsId")));
                personViewHolder.content_tv.setDataId((String) (list.get(position).get("newsId")));
                // Reads back the text the view holds after setContent and replaces it with the
                // link-clickable version from StringUtil.getURLClick, so links are made from what
                // is actually displayed.
                personViewHolder.content_tv.getTextView().setText(StringUtil.getURLClick(context, personViewHolder.content_tv.getTextView().getText().toString()));
            }

            if (map.containsKey("isSupport")) {
                // Only the exact string "1" shows the red icon; any other value, such as "0" or
                // "", shows the plain one.
                if (map.get("isSupport").toString().equals("1")) {//1是已赞
                    drawable = context.getResources().getDrawable(R.drawable.zan_red_icon);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    personViewHolder.support_count_tv.setCompoundDrawables(drawable, null, null, null);

                } else {
                    drawable = context.getResources().getDrawable(R.drawable.zan_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    personViewHolder.support_count_tv.setCompoundDrawables(drawable, null, null, null);

                }
            }
            if (map.containsKey("commentCount")) {
                // commentCount must parse as an int or this throws NumberFormatException; e.g. "2"
                // hides the link and "5" shows it.
                int count = Integer.valueOf(map.get("commentCount").toString());

                if (count < 3) {
                    personViewHolder.tv_comment_num.setVisibility(View.GONE);
                } else {
                    personViewHolder.tv_comment_num.setVisibility(View.VISIBLE);
                    // OR-ing the underline flag into the current paint flags is harmless when the
                    // recycled view already has it.
                    personViewHolder.tv_comment_num.getPaint().setFlags(personViewHolder.tv_comment_num.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    personViewHolder.tv_comment_num.setText("阅读全部评论");
                }
            }
            if (map.containsKey("images")) {
                // Local list shadowing the adapter's list field for the rest of this block.
                ArrayList<String> list = (ArrayList<String>) map
                        .get("images");
                // A null or empty image list takes the same path as a missing key: the picture
                // strip is cleared and hidden.
                if (list != null && list.size() > 0) {
                    personViewHolder.pic_layout.removeAllViews();
                    personViewHolder.pic_layout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        // One square thumbnail per URL, each reporting its own index when tapped.
                        ImageView imageView = getImageView(list.get(i), position, i);
                        personViewHolder.pic_layout.addView(imageView);
                    }
                } else {
                    personViewHolder.pic_layout.removeAllViews();
                    personViewHolder.pic_layout.setVisibility(View.GONE);
                }
            } else {
                personViewHolder.pic_layout.removeAllViews();
                personViewHolder.pic_layout.setVisibility(View.GONE);
            }

            //认证图标
            if (map.containsKey("userType") && map.containsKey("certificationStatus")) {
                String userType = (String) map.get("userType");
                String status = (String) map.get("certificationStatus");//认证状态，未认证时清空图标
                // A badge is shown only for a certified status; the three user types each get
                // their own icon and any other pair clears it.
                if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(status)) {//官方
                    personViewHolder.isV.setImageResource(R.drawable.s_3_2);

                } else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(status)) {//第三方
                    personViewHolder.isV.setImageResource(R.drawable.s_2_2);

                } else if (UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(status)) {//个人
                    personViewHolder.isV.setImageResource(R.drawable.s_1_2);

                } else {//清除认证图标，动态小V标
                    personViewHolder.isV.setImageDrawable(null);
                }
            }

            // Listeners are set on every bind, not only at inflation, so the captured position
            // matches the row now shown in this recycled view.
            personViewHolder.iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 8);
                }
            });

            //设置各个区域的点击事件区域
            personViewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 1);
                }
            });

            personViewHolder.zan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 2);
                }
            });

            personViewHolder.comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 4);
                }
            });

            // Tapping the whole post area reports the same code 4 as the comment area.
            personViewHolder.back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 4);

                }
            });


            personViewHolder.head_image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 6);
                }
            });

            personViewHolder.comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 7);
                }
            });


        } else if (type == 1) {//街区通知
            //各个区域的数据绑定区域
            HashMap<String, Object> map = list.get(position);

            if (map.containsKey("headImageUrl")) {
                ImageUtils.setHeadImage(map.get("headImageUrl").toString(), streetViewHolder.head_image_iv);
            }

            if (map.containsKey("realName")) {
                String realName = map.get("realName").toString();
                streetViewHolder.real_name_tv.setText(realName);
            }

            if (map.containsKey("releaseTime")) {
                String releaseTime = map.get("releaseTime").toString();
                streetViewHolder.release_time_tv.setText(releaseTime);
            }

            if (map.containsKey("content")) {
                String content = map.get("content").toString();
                streetViewHolder.content_tv.setText(content);
                // Sets the raw text first, then reads it back and replaces it with the
                // link-clickable version.
                streetViewHolder.content_tv.setText(StringUtil.getURLClick(context, streetViewHolder.content_tv.getText().toString()));
            }

            if (map.containsKey("title")) {
                String title = map.get("title").toString();
                streetViewHolder.title_tv.setText(title);
            }

            if (map.containsKey("activeStartTime")) {
                String activeStartTime = map.get("activeStartTime").toString();
                streetViewHolder.active_start_time_tv.setText(activeStartTime);
            }

            if (map.containsKey("activeAddress")) {
                String activeAddress = map.get("activeAddress").toString();
                streetViewHolder.active_address_tv.setText(activeAddress);
            }

            if (map.containsKey("isSupport")) {
                if (map.get("isSupport").toString().equals("1")) {//1是已赞
                    drawable = context.getResources().getDrawable(R.drawable.zan_red_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    streetViewHolder.support_count_tv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.zan_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    streetViewHolder.support_count_tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
            if (map.containsKey("images")) {
                ArrayList<String> list = (ArrayList<String>) map
                        .get("images");
                // Notices always show exactly one picture: the first URL when the list is
                // non-empty, else the default placeholder, so the strip is never hidden.
                if (list != null && list.size() > 0) {
                    streetViewHolder.pic_layout.removeAllViews();
                    streetViewHolder.pic_layout.setVisibility(View.VISIBLE);
                    ImageView imageView = getImageView(list.get(0), position, 0);
                    streetViewHolder.pic_layout.addView(imageView);

                } else {
                    streetViewHolder.pic_layout.removeAllViews();
                    streetViewHolder.pic_layout.setVisibility(View.VISIBLE);
                    // Index 0 is reported on tap just as for a real first image.
                    ImageView imageView = getDefaultImageView(position, 0);
                    streetViewHolder.pic_layout.addView(imageView);
                }
            } else {
                streetViewHolder.pic_layout.removeAllViews();
                streetViewHolder.pic_layout.setVisibility(View.VISIBLE);
                ImageView imageView = getDefaultImageView(position, 0);
                streetViewHolder.pic_layout.addView(imageView);
            }

            //认证图标
            if (map.containsKey("userType") && map.containsKey("certificationStatus")) {
                String userType = (String) map.get("userType");
                String status = (String) map.get("certificationStatus");//认证状态，未认证时清空图标
                if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(status)) {//官方
                    streetViewHolder.isV.setImageResource(R.drawable.s_3_2);

                } else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(status)) {//第三方
                    streetViewHolder.isV.setImageResource(R.drawable.s_2_2);

                } else if (UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(status)) {//个人
                    streetViewHolder.isV.setImageResource(R.drawable.s_1_2);
                } else {//清除认证图标，动态小V标
                    streetViewHolder.isV.setImageDrawable(null);
                }
            }


            //设置各个区域的点击事件区域
            streetViewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 1);
                }
            });

            streetViewHolder.zan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 2);
                }
            });

            // Notices report code 5 for the comment area and body, where posts use 4, so the
            // listener can tell the two apart.
            streetViewHolder.comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 5);
                }
            });

            streetViewHolder.back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 5);

                }
            });
            streetViewHolder.head_image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 6);
                }
            });

        } else if (type == 3) {//牛人榜
            // Type 3 rows must carry a RewardUserStockBean under "bean"; it is cast and read with
            // no null check.
            RewardUserStockBean userStockBean = (RewardUserStockBean) list.get(position).get("bean");

            // The revenue rate shows only when isJoinStock is 1; any other value shows "0%".
            rewardViewHolder.tv_total_revenue.setText(userStockBean.getIsJoinStock() == 1 ? userStockBean.getTotalRevenueRate() : "0%");
            rewardViewHolder.tv_month_count.setText(userStockBean.getMonthCount() + "次");
            rewardViewHolder.tv_short_count.setText(userStockBean.getShortCount() + "次");
            rewardViewHolder.tv_week_count.setText(userStockBean.getWeekCount() + "次");
            // Concatenating with "" turns the total gold value into text, since setText with a
            // bare int would be taken as a resource id.
            rewardViewHolder.tv_total_gold.setText("" + userStockBean.getTotalGold());
            rewardViewHolder.tv_win_times.setText(userStockBean.getWinTimes() + "个");
            // Button text depends only on isSubscribe being 1; tapping it reports code 8 either
            // way.
            rewardViewHolder.tv_reward_subscribe.setText(userStockBean.getIsSubscribe() == 1 ? "已订阅" : "订阅");//1已订阅

            rewardViewHolder.tv_reward_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 8);
                }
            });

            // Hides subscribe on the user's own card: the logged-in uid string is compared with
            // the numeric userId turned into text, e.g. uid "42" matches userId 42; when not
            // logged in the uid is never read, because && stops first.
            if (UserInfoUtil.init(context).getIsLogin(context) && UserInfoUtil.init(context).getUserInfo().getUid().equals(userStockBean.getUserId() + ""))
                rewardViewHolder.tv_reward_subscribe.setVisibility(View.GONE);//隐藏订阅
            else {
                rewardViewHolder.tv_reward_subscribe.setVisibility(View.VISIBLE);//显示订阅
            }

        }

        return convertView;

    }


    private ImageView getImageView(final String imageUrl, final int position, final int index) {

        // Four square thumbnails per row after 80 px of side space; e.g. a 1080 px screen gives
        // (1080 - 80) / 4 = 250 px, with integer division dropping any remainder.
        int width = (DisplayUtil.getScreenWidth(context) - 80) / 4;
        layoutParams = new LinearLayout.LayoutParams(width, width);
        // Margins are in pixels here, not dp: a 5 px gap on the left of each thumbnail.
        layoutParams.setMargins(5, 0, 0, 0);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.setImage(imageUrl, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row position, the image index and the fixed value 1 through the
                // three-argument callback.
                callback.onItemClick2(position, index, 1);
            }
        });
        return imageView;
    }

    private ImageView getDefaultImageView(final int position, final int index) {
        // Same size and margin as the thumbnails in getImageView, so the placeholder lines up with
        // real pictures.
        int width = (DisplayUtil.getScreenWidth(context) - 80) / 4;
        layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(5, 0, 0, 0);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the bundled default image instead of loading a URL; taps report the same way as a
        // real thumbnail.
        imageView.setImageResource(R.drawable.default_image);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onItemClick2(position, index, 1);
            }
        });

        return imageView;
    }

    /**
     * Builds one comment row from a comment map; index is its place in the post's comment list and
     * position is the post row, which a reply is reported against.
     */
    private View getCommentItemView(final HashMap<String, Object> map, final int index, final int position) {

        View convertView;
        convertView = inflater.inflate(R.layout.fragment_street_comment_list_item,
                null);

        ImageView isV = (ImageView) convertView.findViewById(R.id.iv_isV);
        ImageView icon = (ImageView) convertView.findViewById(R.id.comment_icon);
        ImageView headImg = (ImageView) convertView.findViewById(R.id.comment_user_head_iv);
        TextView name = (TextView) convertView.findViewById(R.id.comment_user_name_tv);
        TextView content = (TextView) convertView.findViewById(R.id.content_tv);
        TextView time = (TextView) convertView.findViewById(R.id.release_time_tv);

        // Hidden by default and shown only on the first comment, so the icon marks the start of
        // the comment block.
        icon.setVisibility(View.INVISIBLE);//隐藏
        if (index == 0) {
            icon.setVisibility(View.VISIBLE);
        }

        // The name line is set only when all four name and id keys exist; crType must also be
        // present then, since it is read without a check.
        if (map.containsKey("commentUserName")
                && map.containsKey("repliedUserName") && map.containsKey("commentUserId")
                && map.containsKey("repliedUserId")) {
            String commentUserName = map.get("commentUserName").toString();
            String repliedUserName = map.get("repliedUserName").toString();

            String repliedUserId = map.get("repliedUserId").toString();
            String commentUserId = map.get("commentUserId").toString();

            String crType = map.get("crType").toString();

            // When a user replies to their own comment only their name is shown, whatever crType
            // says.
            if (repliedUserId.equals(commentUserId)) {//等于用户自己
                name.setText(commentUserName);
            } else {//不等于用户自己
                if (crType.equals("0")) {//0:评论动态
                    name.setText(commentUserName);

                } else if (crType.equals("1")) {//1评论评论
                    // Only crType "1" between two different users shows "A 回复 B"; "0" or any other
                    // value shows just the commenter.
                    name.setText(commentUserName + " 回复 " + repliedUserName);
                } else {
                    name.setText(commentUserName);
                }
            }
        }

        if (map.containsKey("content")) {
            content.setText(map.get("content").toString());
            // Sets the plain text, then replaces it with the link-clickable version built from
            // what the view now holds.
            content.setText(StringUtil.getURLClick(context, content.getText().toString()));
        }

        if (map.containsKey("releaseTime")) {
            time.setText(map.get("releaseTime").toString());
        }

        if (map.containsKey("commentUserHeadImage")) {
            ImageUtils.setHeadImage(map.get("commentUserHeadImage").toString(), headImg);
        }

        // As in the post rows, the badge is only touched when both keys exist and cleared unless
        // the status is certified.
        if (map.containsKey("userType") && map.containsKey("certificationStatus")) {

            String userType = (String) map.get("userType");
            String status = (String) map.get("certificationStatus");//认证状态，未认证时清空图标

            if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(status)) {//官方
                isV.setImageResource(R.drawable.s_3_2);

            } else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(status)) {//第三方
                isV.setImageResource(R.drawable.s_2_2);

            } else if (UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(status)) {//个人
                isV.setImageResource(R.drawable.s_1_2);

            } else {//清除认证图标，动态小V标
                isV.setImageDrawable(null);
            }
        }

        // The listener object lives as long as this comment view, so its fields and the lazily
        // made dialog carry over between taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            private String userId, token, crType, newsId, commentUserId, commentUserName, commentId;
            private CommentDialog commentDialog;

            @Override
            public void onClick(View v) {
                // The ids are re-read from the comment map on every tap; a missing key leaves the
                // value from an earlier tap, or null on the first.
                if (map.containsKey("newsId")) {//动态id
                    newsId = map.get("newsId").toString();
                }
                if (map.containsKey("commentId")) {//评论id
                    commentId = map.get("commentId").toString();
                }
                if (map.containsKey("commentUserId")) {//评论者id
                    commentUserId = map.get("commentUserId").toString();
                }
                if (map.containsKey("commentUserName")) {//评论者name
                    commentUserName = map.get("commentUserName").toString();
                }
                // Replies from a comment row are always sent as crType "1", a reply to a comment.
                crType = "1";//1评论评论

                // The hint is built from the current user's real name, "回复" and the commenter's
                // name before the login check runs.
                String hintMsg = "";

                if (commentUserId.equals(UserInfoUtil.init(context).getUserInfo().getUid())) {//如果是自己评论自己
                    hintMsg = UserInfoUtil.init(context).getUserInfo().getRealName() + "回复" + commentUserName;
                } else {//别人回复别人
                    hintMsg = UserInfoUtil.init(context).getUserInfo().getRealName() + "回复" + commentUserName;
                }

                // A logged-out user is sent to LoginActivity instead of seeing the dialog.
                if (UserInfoUtil.init(context).getIsLogin(context)) {
                    showCommentDialog(hintMsg);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }

            /**
             * @param hintMsg 输入框提示文字
             */
            public void showCommentDialog(String hintMsg) {

                // The dialog is created once per comment view; the hint passed here only applies
                // at creation, which is why setHint runs on every show below.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(context,
                            R.style.MyDialogStyle2, hintMsg);
                }
                // A new listener replaces the old one on each show; sending forwards the text and
                // cancel just dismisses.
                commentDialog.setItemClickListener(new CommentDialog.ItemClickListener() {

                    @Override
                    public void comment(String comment, View v) {
                        comments(true, comment);
                    }

                    @Override
                    public void cancel() {
                        commentDialog.dismiss();
                    }

                });
                Window window = commentDialog.getWindow();
                // Zero decor padding with a MATCH_PARENT width lets the dialog span the full
                // screen width, while WRAP_CONTENT keeps its height to its content.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                commentDialog.setHint(hintMsg);
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface p1) {
                        // Opens the soft keyboard once the dialog is visible so the user can type
                        // at once.
                        InputUtils.ShowKeyboard(null, context);
                    }
                });
                // Avoids calling show again when a second tap arrives while the dialog is already
                // open.
                if (!commentDialog.isShowing()) {
                    commentDialog.show();
                }
            }

            void comments(boolean commentIsOk, String comment) {
                // Passes the post position, the ids collected on tap, crType "1" and the typed
                // text to the comments listener; the listener, not this adapter, sends the reply.
                commentsCallback.onComments(position, userId, token, crType,
                        newsId,commentUserId, commentId, comment);
            }

        });
        return convertView;
    }

    /**
     * 个人中心，动态区域
     */
    class PersonViewHolder {
        RelativeLayout back_layout;

        LinearLayout pic_layout;
        RoundImageView head_image_iv;
        TextView real_name_tv;
        TextView release_time_tv;

        CollapsibleTextView content_tv;

        RelativeLayout share_layout;
        TextView share_count_tv;
        TextView comment_tv;

        RelativeLayout zan_layout;
        TextView support_count_tv;

        RelativeLayout comment_layout;
        TextView tv_comment_num;

        ImageView isV;
        ImageView iv_attention;

        /**
         * Container that comment rows and the "view all" row are added to on each bind.
         */
        LinearLayout ll_comment;
        /**
         * The "view all comments" row, moved into ll_comment after the first comment when there
         * are three or more.
         */
        RelativeLayout rl_comment_num;

    }

    /**
     * 个人中心，街区通知区域
     */
    class StreetViewHolder {
        RelativeLayout back_layout;

        LinearLayout pic_layout;
        RoundImageView head_image_iv;
        TextView real_name_tv;
        TextView release_time_tv;
        TextView content_tv;

        TextView title_tv;
        TextView active_start_time_tv;
        TextView active_address_tv;

        RelativeLayout share_layout;
        TextView share_count_tv;

        RelativeLayout zan_layout;
        TextView support_count_tv;

        RelativeLayout comment_layout;
        TextView comment_count_tv;

        ImageView isV;

    }

    /**
     * 个人中心牛人榜
     */
    class RewardViewHolder {
        TextView tv_total_revenue;//总收益
        TextView tv_month_count;
        TextView tv_short_count;
        TextView tv_week_count;
        TextView tv_total_gold;
        TextView tv_win_times;
        /**
         * Subscribe button, hidden on the logged-in user's own card and reporting code 8 when
         * tapped.
         */
        TextView tv_reward_subscribe;
    }

}
