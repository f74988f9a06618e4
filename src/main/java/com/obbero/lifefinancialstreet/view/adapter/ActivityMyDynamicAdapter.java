/*
 * Binds a list of per-post HashMaps to ListView rows in two layouts. View types 0 and 2 use a post
 * row with a collapsible body and every image, while type 1 uses an event row with title, start
 * time, address and at most one image. getItemViewType reads each map's "type" entry, and getView
 * inflates or reuses the matching holder, fills the fields whose keys exist, and wires clicks to
 * the ListItemClickListener with the row position and a numeric action code. getImageView builds
 * each thumbnail and reports taps through onItemClick2. The drawable, layoutParams and map fields
 * are shared by every row this adapter binds.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.view.customview.CollapsibleTextView;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMyDynamicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    private ListItemClickListener callback;
    /**
     * Scratch slot for the zan icon; each bind overwrites it before use, so it carries nothing
     * from one row to the next.
     */
    private Drawable drawable;
    /**
     * Holds only the params of the last thumbnail built by getImageView; every call replaces it
     * with a fresh instance, so earlier images keep their own.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * One map shared by every row, handed to each CollapsibleTextView's setContent together with
     * that row's newsId.
     */
    HashMap<String, Boolean> map = new HashMap<String, Boolean>();

    /**
     * The list is kept by reference, so later changes the caller makes to it are what getCount and
     * getView read.
     */
    public ActivityMyDynamicAdapter(Context context, ArrayList<HashMap<String, Object>> list, ListItemClickListener callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.callback = callback;
    }


    @Override
    public int getViewTypeCount() {
        // Three recycle pools, one per type value 0, 1 and 2; types 0 and 2 share a layout, but
        // ListView still keeps their views apart, so a convertView always carries the holder class
        // its type expects.
        return 3;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the row's map; callers that need the data must index
        // the list they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Parses the map's "type" entry, e.g. "1" gives 1. A missing key or a non-numeric value throws
     * inside the try, is logged and yields 0, so such rows render with the post layout.
     */
    public int getItemViewType(int position) {//选择显示那个类型的视图布局

        int p = 0;
        try {
            p = Integer.parseInt(list.get(position).get("type").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder1 holder = null;//视图类型1
        ViewHolder2 holder2 = null;//视图类型2
        View view = null;
        // The type decides both which holder is created or cast and which binding branch runs
        // below.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 0 || type == 2) {
                holder = new ViewHolder1();
                // With a null parent the root's layout attributes from the XML are not applied;
                // ListView supplies its own params when it adds the row.
                view = inflater.inflate(R.layout.activity_my_dynamic_list_item1, null);
                holder.back_layout = (RelativeLayout) view.findViewById(R.id.back_layout);
                holder.pic_layout = (LinearLayout) view.findViewById(R.id.pic_layout);
                holder.share_layout = (RelativeLayout) view.findViewById(R.id.share_layout);
                holder.zan_layout = (RelativeLayout) view.findViewById(R.id.zan_layout);
                holder.comment_layout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                holder.head_image_iv = (RoundImageView) view.findViewById(R.id.head_image_iv);
                holder.real_name_tv = (TextView) view.findViewById(R.id.real_name_tv);
                holder.release_time_tv = (TextView) view.findViewById(R.id.release_time_tv);
                holder.content_tv = (CollapsibleTextView) view.findViewById(R.id.content_tv);
                holder.support_count_tv = (TextView) view.findViewById(R.id.support_count_tv);
                holder.comment_count_tv = (TextView) view.findViewById(R.id.comment_count_tv);
                holder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                holder.delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
                holder.isV = (ImageView) view.findViewById(R.id.iv_isV);

                // The holder is stored as the tag so a recycled row skips these findViewById
                // lookups.
                view.setTag(holder);
            } else if (type == 1) {
                holder2 = new ViewHolder2();
                view = inflater.inflate(R.layout.activity_my_dynamic_list_item2, null);
                holder2.back_layout = (RelativeLayout) view.findViewById(R.id.back_layout);
                holder2.pic_layout = (LinearLayout) view.findViewById(R.id.pic_layout);
                holder2.share_layout = (RelativeLayout) view.findViewById(R.id.share_layout);
                holder2.zan_layout = (RelativeLayout) view.findViewById(R.id.zan_layout);
                holder2.comment_layout = (RelativeLayout) view.findViewById(R.id.comment_layout);
                holder2.head_image_iv = (RoundImageView) view.findViewById(R.id.head_image_iv);
                holder2.real_name_tv = (TextView) view.findViewById(R.id.real_name_tv);
                holder2.release_time_tv = (TextView) view.findViewById(R.id.release_time_tv);
                // The event layout's body is a plain TextView, unlike the CollapsibleTextView of
                // the post layout.
                holder2.content_tv = (TextView) view.findViewById(R.id.content_tv);
                holder2.title_tv = (TextView) view.findViewById(R.id.title_tv);
                holder2.active_start_time_tv = (TextView) view.findViewById(R.id.active_start_time_tv);
                holder2.active_address_tv = (TextView) view.findViewById(R.id.active_address_tv);
                holder2.support_count_tv = (TextView) view.findViewById(R.id.support_count_tv);
                holder2.comment_count_tv = (TextView) view.findViewById(R.id.comment_count_tv);
                holder2.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                holder2.delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
                holder2.isV = (ImageView) view.findViewById(R.id.iv_isV);

                view.setTag(holder2);

            }

        } else {
            view = convertView;
            // The cast matches because ListView only passes a convertView that was created for the
            // same view type.
            if (type == 0 || type == 2) {
                holder = (ViewHolder1) convertView.getTag();
            } else if (type == 1) {
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }
        if (type == 0 || type == 2) {
            HashMap<String, Object> hashMap1 = list.get(position);
            // Each field is written only when its key is present; otherwise the view keeps its
            // current text or image.
            if (hashMap1.containsKey("headImageUrl")) {
                String url1 = hashMap1.get("headImageUrl").toString();
                ImageUtils.setHeadImage(url1, holder.head_image_iv);
            }
            if (hashMap1.containsKey("realName")) {
                String realName = hashMap1.get("realName").toString();
                holder.real_name_tv.setText(realName);
            }
            if (hashMap1.containsKey("releaseTime")) {
                String releaseTime = hashMap1.get("releaseTime").toString();
                holder.release_time_tv.setText(releaseTime);
            }
            if (hashMap1.containsKey("content")) {
                String content = hashMap1.get("content").toString();
                // setContent must run first: the next lines read back the text the
                // CollapsibleTextView placed in its inner TextView and replace it with the
                // StringUtil.getURLClick result built from that text.
                holder.content_tv.setContent(content, TextView.BufferType.NORMAL, map, (String) list.get(position).get("newsId"));
                // newsId is read straight from the row map with a String cast, the same value
                // given to setContent above.
                holder.content_tv.setDataId((String) list.get(position).get("newsId"));
                holder.content_tv.getTextView().setText(StringUtil.getURLClick(context, holder.content_tv.getTextView().getText().toString()));
            }

            if (hashMap1.containsKey("isSupport")) {
                // "1" selects zan_red_icon; any other value selects zan_icon.
                if (hashMap1.get("isSupport").toString().equals("1")) {
                    drawable = context.getResources().getDrawable(R.drawable.zan_red_icon);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without bounds the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.support_count_tv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.zan_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.support_count_tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
            if (hashMap1.containsKey("images") && hashMap1.get("images") != null) {
                ArrayList<String> images = (ArrayList<String>) hashMap1.get("images");
                // Cleared before refilling because a reused row still holds the previous post's
                // thumbnails.
                holder.pic_layout.removeAllViews();
                holder.pic_layout.setVisibility(View.VISIBLE);
                // Every image URL gets a thumbnail, each carrying its index for the click
                // callback.
                for (int i = 0; i < images.size(); i++) {
                    holder.pic_layout.addView(getImageView(images.get(i), position, i));
                }
            } else {
                holder.pic_layout.removeAllViews();
                holder.pic_layout.setVisibility(View.GONE);
            }

            // The badge is set only when both keys exist. A Y status with an OFFICIAL, THIRDPARTY
            // or PERSONAL user type picks s_3_2, s_2_2 or s_1_2, and any other pair, e.g. PERSONAL
            // with a non-Y status, clears the icon.
            if (hashMap1.containsKey("userType") && hashMap1.containsKey("certificationStatus")) {
                String s = (String) hashMap1.get("userType");
                String s1 = (String) hashMap1.get("certificationStatus");

                if (UserType.OFFICIAL.equals(s) && CertificationStatus.Y.equals(s1)) {
                    holder.isV.setImageResource(R.drawable.s_3_2);
                } else if (UserType.THIRDPARTY.equals(s) && CertificationStatus.Y.equals(s1)) {
                    holder.isV.setImageResource(R.drawable.s_2_2);
                } else if (UserType.PERSONAL.equals(s) && CertificationStatus.Y.equals(s1)) {
                    holder.isV.setImageResource(R.drawable.s_1_2);
                } else {
                    holder.isV.setImageDrawable(null);
                }
            }

            // Listeners are set again on every bind because the captured position changes when a
            // row is reused. The codes are 1 share_layout, 2 zan_layout, 4 comment_layout and
            // back_layout, 6 avatar and 7 delete icon.
            holder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 1);
                }
            });
            holder.zan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 2);
                }
            });
            holder.comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 4);
                }
            });
            holder.back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 4);
                }
            });
            holder.head_image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 6);
                }
            });
            holder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 7);
                }
            });
        } else if (type == 1) {
            HashMap<String, Object> hashMap2 = list.get(position);
            if (hashMap2.containsKey("headImageUrl")) {
                String url2 = hashMap2.get("headImageUrl").toString();
                ImageUtils.setHeadImage(url2, holder2.head_image_iv);
            }
            if (hashMap2.containsKey("realName")) {
                String realName = hashMap2.get("realName").toString();
                holder2.real_name_tv.setText(realName);
            }
            if (hashMap2.containsKey("releaseTime")) {
                String releaseTime = hashMap2.get("releaseTime").toString();
                holder2.release_time_tv.setText(releaseTime);
            }
            if (hashMap2.containsKey("content")) {
                String content = hashMap2.get("content").toString();
                holder2.content_tv.setText(content);
                // Same two steps as the post layout: the plain text is set first, then replaced by
                // StringUtil.getURLClick applied to it.
                holder2.content_tv.setText(StringUtil.getURLClick(context, holder2.content_tv.getText().toString()));
            }
            if (hashMap2.containsKey("title")) {
                String title = hashMap2.get("title").toString();
                holder2.title_tv.setText(title);
            }
            if (hashMap2.containsKey("activeStartTime")) {
                String startTime = hashMap2.get("activeStartTime").toString();
                holder2.active_start_time_tv.setText(startTime);
            }
            if (hashMap2.containsKey("activeAddress")) {
                String address = hashMap2.get("activeAddress").toString();
                holder2.active_address_tv.setText(address);
            }
            if (hashMap2.containsKey("isSupport")) {
                if (hashMap2.get("isSupport").toString().equals("1")) {
                    drawable = context.getResources().getDrawable(R.drawable.zan_red_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder2.support_count_tv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.zan_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder2.support_count_tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
            // Event rows show at most one thumbnail, built from the first URL. A null or empty
            // list hides the strip, and so does a missing key.
            if (hashMap2.containsKey("images")) {
                ArrayList<String> images2 = (ArrayList<String>) hashMap2.get("images");
                if (images2 != null && images2.size() > 0) {
                    holder2.pic_layout.removeAllViews();
                    holder2.pic_layout.setVisibility(View.VISIBLE);
                    holder2.pic_layout.addView(getImageView(images2.get(0), position, 0));
                } else {
                    holder2.pic_layout.removeAllViews();
                    holder2.pic_layout.setVisibility(View.GONE);
                }
            } else {
                holder2.pic_layout.removeAllViews();
                holder2.pic_layout.setVisibility(View.GONE);
            }

            if (hashMap2.containsKey("userType") && hashMap2.containsKey("certificationStatus")) {
                String s = (String) hashMap2.get("userType");
                String s1 = (String) hashMap2.get("certificationStatus");

                if (UserType.OFFICIAL.equals(s) && CertificationStatus.Y.equals(s1)) {
                    holder2.isV.setImageResource(R.drawable.s_3_2);
                } else if (UserType.THIRDPARTY.equals(s) && CertificationStatus.Y.equals(s1)) {
                    holder2.isV.setImageResource(R.drawable.s_2_2);
                } else if (UserType.PERSONAL.equals(s) && CertificationStatus.Y.equals(s1)) {
                    holder2.isV.setImageResource(R.drawable.s_1_2);
                } else {
                    holder2.isV.setImageDrawable(null);
                }
            }

            holder2.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 1);
                }
            });
            holder2.zan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 2);
                }
            });
            // Event rows report comment and body taps as code 5, where post rows use 4, so the
            // listener receives a different code for the two row kinds.
            holder2.comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 5);
                }
            });
            holder2.back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 5);
                }
            });
            holder2.head_image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 6);
                }
            });
            holder2.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClick(position, 7);
                }
            });
        }
        return view;
    }

    /**
     * Builds one square thumbnail whose side is a quarter of the screen width less 80. For
     * example, a 1080 px screen gives (1080 - 80) / 4 = 250 px, with integer division dropping any
     * remainder. A 5 px left margin separates images, and a tap calls onItemClick2(position,
     * index, 1).
     */
    private ImageView getImageView(String url, final int position, final int index) {
        int width = (DisplayUtil.getScreenWidth(context) - 80) / 4;
        layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(5, 0, 0, 0);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        // CENTER_CROP fills the square while keeping the aspect ratio, cutting off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.setImage(url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick2(position, index, 1);
            }
        });
        return imageView;
    }

    /**
     * Holder for types 0 and 2, caching the views of activity_my_dynamic_list_item1.
     */
    class ViewHolder1 {
        CollapsibleTextView content_tv;
        RelativeLayout back_layout, share_layout, zan_layout, comment_layout;
        LinearLayout pic_layout;
        RoundImageView head_image_iv;
        TextView real_name_tv, release_time_tv, share_count_tv, comment_count_tv, support_count_tv;
        ImageView delete_iv;
        ImageView isV;

    }

    /**
     * Holder for type 1 with the extra event fields of activity_my_dynamic_list_item2; its
     * content_tv is a plain TextView.
     */
    class ViewHolder2 {
        TextView content_tv, title_tv, active_start_time_tv, active_address_tv;
        RelativeLayout back_layout, share_layout, zan_layout, comment_layout;
        LinearLayout pic_layout;
        RoundImageView head_image_iv;
        TextView real_name_tv, release_time_tv, share_count_tv, comment_count_tv, support_count_tv;
        ImageView delete_iv;
        ImageView isV;
    }
}
