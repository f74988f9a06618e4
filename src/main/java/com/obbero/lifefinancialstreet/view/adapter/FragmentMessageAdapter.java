/*
 * Binds a list of Message beans into rows of two layouts, chosen per item by getItemViewType: news
 * type "1" gets the second layout, which also shows a start time and an address, and all other
 * items get the first. getView either inflates a layout and caches its views in a holder stored as
 * the view's tag, or reads that holder back from a recycled view, and then fills the holder from
 * the message. A click on a row or on its head image goes to the ListItemClickListener with the
 * row position and a code, 1 or 2. The context sizes the single picture added to each row.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Message;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class FragmentMessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Message> list;
    /**
     * Receives onItemClick(position, 1) for a click on the row's back layout and
     * onItemClick(position, 2) for a click on the head image.
     */
    private ListItemClickListener callBack;

    /**
     * Reassigned by each getImageView call and used only within that call.
     */
    private LinearLayout.LayoutParams layoutParams;

    public FragmentMessageAdapter(Context context, ArrayList<Message> list, ListItemClickListener callBack) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns (0 and 1), so the ListView only
        // recycles a view into a row of the same type and the holder cast in getView matches.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int result = 0;
        Message msg = list.get(position);
        // Any newsType other than the string "1", including null, yields type 0; equals is called
        // on the constant, so a null newsType does not throw here.
        if ("1".equals(msg.getNewsType())) {
            result = 1;
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    holder1 = new ViewHolder1();
                    // Inflated with a null parent, so the layout parameters on the XML root are
                    // not applied.
                    convertView = inflater.inflate(R.layout.fragment_message_list_item1, null);
                    holder1.back_layout = (RelativeLayout) convertView.findViewById(R.id.back_layout);
                    holder1.pic_layout = (LinearLayout) convertView.findViewById(R.id.pic_layout);
                    holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder1.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
                    holder1.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder1.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
                    holder1.reply_tv = (TextView) convertView.findViewById(R.id.reply_tv);
                    // reply_tv is hidden once at inflate time and this adapter never shows it, so
                    // recycled views keep it hidden.
                    holder1.reply_tv.setVisibility(View.GONE);
                    holder1.tv_obj_title = (TextView) convertView.findViewById(R.id.tv_obj_title);
                    holder1.tv_obj_content = (TextView) convertView.findViewById(R.id.tv_obj_content);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.fragment_message_list_item2, null);
                    holder2.back_layout = (RelativeLayout) convertView.findViewById(R.id.back_layout);
                    holder2.pic_layout = (LinearLayout) convertView.findViewById(R.id.pic_layout);
                    holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder2.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
                    holder2.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder2.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
                    holder2.reply_tv = (TextView) convertView.findViewById(R.id.reply_tv);
                    holder2.reply_tv.setVisibility(View.GONE);
                    holder2.tv_obj_title = (TextView) convertView.findViewById(R.id.tv_obj_title);
                    holder2.tv_obj_content = (TextView) convertView.findViewById(R.id.tv_obj_content);
                    // Only the second layout has the time and address fields, which is why it
                    // needs its own holder type.
                    holder2.tv_obj_time = (TextView) convertView.findViewById(R.id.tv_obj_time);
                    holder2.tv_obj_address = (TextView) convertView.findViewById(R.id.tv_obj_address);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    // A recycled view comes from a row of the same type, so its tag holds the
                    // matching holder.
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        final Message msg = list.get(position);
        switch (type) {
            case 0:
                // The picture container is cleared before adding, since a recycled view still
                // holds the picture of the row it showed before; without this each rebind would
                // add one more picture.
                holder1.pic_layout.removeAllViews();
                holder1.pic_layout.setVisibility(View.VISIBLE);
                // Exactly one picture is shown: the first of the image list when it has any,
                // otherwise the sender's head image URL.
                if (msg.getImages_list() != null && msg.getImages_list().size() > 0) {
                    holder1.pic_layout.addView(getImageView(msg.getImages_list().get(0)));
                } else {
                    holder1.pic_layout.addView(getImageView(msg.getHeadImageUrl()));
                }
                holder1.tv_name.setText(msg.getRealName());
                holder1.tv_msg_content.setText(msg.getMsg());
                holder1.tv_time.setText(msg.getReleaseTime());
                ImageUtils.setHeadImage(msg.getHeadImageUrl(), holder1.iv_head);

                holder1.tv_obj_content.setText(msg.getNewsContent());

                // Types "11" and "12" show the item's title after the "@"; every other type shows
                // the receiver's name.
                if (msg.getType().equals("11") || msg.getType().equals("12")) {
                    holder1.tv_obj_title.setText("@" + msg.getTitle());
                } else {
                    holder1.tv_obj_title.setText("@" + msg.getReceName());
                }

                // Listeners are created on each bind so they carry this row's position rather than
                // that of the row the view showed earlier.
                holder1.back_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick(position, 1);
                    }
                });
                holder1.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick(position, 2);
                    }
                });
                break;
            case 1:
                holder2.pic_layout.removeAllViews();
                holder2.pic_layout.setVisibility(View.VISIBLE);
                if (msg.getImages_list() != null && msg.getImages_list().size() > 0) {
                    holder2.pic_layout.addView(getImageView(msg.getImages_list().get(0)));
                } else {
                    holder2.pic_layout.addView(getImageView(msg.getHeadImageUrl()));
                }
                holder2.tv_name.setText(msg.getRealName());
                holder2.tv_msg_content.setText(msg.getMsg());
                holder2.tv_time.setText(msg.getReleaseTime());
                ImageUtils.setHeadImage(msg.getHeadImageUrl(), holder2.iv_head);

                holder2.tv_obj_content.setText(msg.getNewsContent());
                // Unlike the first layout, the title here has no "@" prefix.
                holder2.tv_obj_title.setText(msg.getTitle());
                holder2.tv_obj_time.setText(msg.getActiveStartTime());
                holder2.tv_obj_address.setText(msg.getActiveAddress());

                holder2.back_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick(position, 1);
                    }
                });
                holder2.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick(position, 2);
                    }
                });
                break;
        }
        return convertView;
    }

    private ImageView getImageView(String url) {
        // Four square tiles share the screen width less 80, with integer division; for example a
        // 1080 pixel wide screen gives (1080 - 80) / 4 = 250, so a 250 by 250 picture with a 5
        // pixel left margin.
        int width = (DisplayUtil.getScreenWidth(context) - 80) / 4;
        layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(5, 0, 0, 0);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        // FIT_XY stretches the image to fill the square without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.setImage(url, imageView);
        return imageView;
    }

    /**
     * Views of the first layout, looked up once per inflated view instead of on every bind.
     */
    class ViewHolder1 {
        RelativeLayout back_layout;
        LinearLayout pic_layout;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_msg_content;
        public TextView reply_tv;

        public TextView tv_obj_title;
        public TextView tv_obj_content;
        public ImageView iv_head;
    }

    /**
     * Views of the second layout; adds the start-time and address fields to those of ViewHolder1.
     */
    class ViewHolder2 {
        RelativeLayout back_layout;
        LinearLayout pic_layout;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_msg_content;
        public TextView reply_tv;

        public TextView tv_obj_title;
        public TextView tv_obj_content;
        public ImageView iv_head;
        public TextView tv_obj_time;
        public TextView tv_obj_address;
    }
}
