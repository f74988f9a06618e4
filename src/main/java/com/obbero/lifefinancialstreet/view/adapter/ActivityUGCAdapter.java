/*
 * Shows community activities, each a UGCActive bean, as rows of a ListView and reports taps on a
 * row's follow icon to the caller. getView reuses a row when one is offered; otherwise it inflates
 * one and attaches a ViewHolder whose fields ButterKnife binds. initializeViews then fills every
 * view from the bean, and showImage loads the cover picture with Glide. The favorite icon's click
 * goes to MyUGCItemClickListener with click type 0 and the row position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.CurrencyUtil;
import com.obbero.lifefinancialstreet.util.DateFormatUtil;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.view.circle.UGCConstantConfig;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActivityUGCAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<UGCActive> list;
    /**
     * Receives follow-icon taps. It must be non-null, because the click handler calls it without a
     * check.
     */
    private MyUGCItemClickListener listener;

    public interface MyUGCItemClickListener {
        /**
         * clickType is 0 for the follow icon, the only caller here; position is the row's index
         * into the list.
         */
        public void onMyItemClick(int clickType, int position);
    }

    public ActivityUGCAdapter(Context context, ArrayList<UGCActive> list, MyUGCItemClickListener listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public UGCActive getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean's activity id rather than the position, so each id stays tied to its item
        // when rows shift.
        return list.get(position).getActivityId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_listview_ugc, null);
            // The holder is created and bound once per inflated row and kept as its tag, so reused
            // rows skip the view lookups.
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final int position, final UGCActive data, ViewHolder holder) {
        // The cover image width is 45% of the screen width, truncated to an int; a 1080 px wide
        // screen gives 486 px, which is passed to setViewScale together with 1.78f.
        DisplayUtil.setViewScale(holder.ivUGC, (int) (DisplayUtil.getScreenWidth(context) * 0.45), 1.78f);
        showImage(data, holder);

        // A new listener is set on each bind because rows are reused. It captures this call's
        // position, so a recycled row reports the item it now shows.
        holder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(0, position);
            }
        });
        holder.tvJoined.setVisibility(data.getIsJoin() == 1 ? View.VISIBLE : View.GONE);

        // A bean with no title but with an activity title is switched to type 0 here. The change
        // stays in the list's bean, so the status section below treats it as type 0.
        if (data.getTitle() == null && data.getActivityTitle() != null) {
            data.setType(0);
            holder.tvTitle.setText(data.getActivityTitle());
        } else {
            holder.tvTitle.setText(data.getTitle());
        }

        // Start and end dates are compared only in their FormatDate form. When they match, the
        // registration line shows just the start, and the activity line shows one date above the
        // time range. Any exception from these calls makes both lines fall back to full ranges.
        try {
            if (DateFormatUtil.FormatDate(data.getJoinStartDate()).equals(DateFormatUtil.FormatDate(data.getJoinEndDate()))) {
                holder.tvRegistrationTime.setText(data.getJoinStartDate());
            } else {
                holder.tvRegistrationTime.setText(data.getJoinStartDate() + " - " + data.getJoinEndDate());
            }
            if (DateFormatUtil.FormatDate(data.getActiveStartDate()).equals(DateFormatUtil.FormatDate(data.getActiveEndDate()))) {
                holder.tvActivityTime.setText(data.getActiveStartDate() + "\n" + data.getActiveStartTime() + " - " + data.getActiveEndTime());
            } else {
                holder.tvActivityTime.setText(data.getActiveStartDate() + " - " + data.getActiveEndDate() + "\n" + data.getActiveStartTime() + " - " + data.getActiveEndTime());
            }
        } catch (Exception e) {
            holder.tvRegistrationTime.setText(data.getJoinStartDate() + " - " + data.getJoinEndDate());
            holder.tvActivityTime.setText(data.getActiveStartDate() + "\n" + data.getActiveStartTime() + " - " + data.getActiveEndTime());
            e.printStackTrace();
        }

        holder.ivFavorite.setImageResource(data.getIsAttention() == 1 ? R.drawable.icon_follow : R.drawable.icon_unfollow);
        // Shows the joined count over the maximum after the label; for example, 12 joined out of
        // 30 reads 12 / 30.
        holder.tvNumber.setText("人数：" + data.getJoinCount() + " / " + data.getMaxJoinCount() + "人");
        // A price is shown only when one is needed and the value is not numerically zero.
        // compareTo ignores scale, so 0.00 is treated as zero.
        if (data.getIsNeedPrice() != 0 && data.getPrice().compareTo(BigDecimal.ZERO) != 0) {
            // getPrice is read only when isNeedPrice is nonzero, because && short-circuits, and in
            // that case it must be non-null.
            holder.tvPrice.setText(CurrencyUtil.format(data.getPrice()));
        } else {
            holder.tvPrice.setText("免费");
        }

        // Types 0 and 2 show the activity status and keep the follow icon visible. Type 1 shows
        // the review status and hides the icon. Any other type leaves the status views and icon
        // visibility as the reused row had them.
        if (data.getType() == 0 || data.getType() == 2) {
            String status = data.getStatusDescription();
            holder.tvStatus.setText(status);
            holder.ivFavorite.setVisibility(View.VISIBLE);
            // Statuses are matched by text against the second part of each status constant, so
            // getStatusDescription must not return null. A description matching none of them keeps
            // the row's previous color and icon.
            if (status.equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_underwary);
                holder.ivStatus.setImageResource(R.drawable.icon_status_underway);
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_finish);
                holder.ivStatus.setImageResource(R.drawable.icon_status_finish);
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {
                // A registering activity that is marked full has its status text replaced by the
                // full label and uses the full color and icon.
                if (data.getIsFull() == 1) {
                    holder.tvStatus.setText("已满员");
                    holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_full);
                    holder.ivStatus.setImageResource(R.drawable.icon_status_full);
                } else {
                    holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_registering);
                    holder.ivStatus.setImageResource(R.drawable.icon_status_registering);
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_coming_soon);
                holder.ivStatus.setImageResource(R.drawable.icon_status_coming_soon);
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_register_finished);
                holder.ivStatus.setImageResource(R.drawable.icon_status_register_finished);
            }

        } else if (data.getType() == 1) {
            // Uses the same text matching as above, this time against the review status constants;
            // getReviewStatusDescription must not return null.
            String status = data.getReviewStatusDescription();
            holder.tvStatus.setText(status);
            holder.ivFavorite.setVisibility(View.GONE);
            if (status.equals(UGCConstantConfig.UGCReviewStatus.StatusPendingReview.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_pending_review);
                holder.ivStatus.setImageResource(R.drawable.icon_welfare_in_review_color);
            } else if (status.equals(UGCConstantConfig.UGCReviewStatus.StatusApproved.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_approved);
                holder.ivStatus.setImageResource(R.drawable.icon_welfare_reviewed_color);
            } else if (status.equals(UGCConstantConfig.UGCReviewStatus.StatusUnapproved.second)) {
                holder.tvStatus.setTextColor(UGCConstantConfig.StatusColor.color_unapproved);
                holder.ivStatus.setImageResource(R.drawable.icon_welfare_failed_color);
            }
        }
        // The gather icon appears only for activity type 1.
        holder.ivGather.setVisibility(data.getActivityType() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first comma-separated image is loaded, with BASE_IMG_URL as its prefix. When there
     * is no image, the default image is shown.
     */
    private void showImage(UGCActive data, ViewHolder holder) {
        String images = data.getImages();
        if (images != null) {
            // A string made only of commas splits into no elements and falls through to the
            // default image.
            String[] imageUrls = images.split(",");
            if (imageUrls.length > 0) {
                Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + imageUrls[0])
                        .placeholder(R.drawable.default_image)
                        .into(holder.ivUGC);
                // Returning here stops the default-image load below from replacing this request.
                return;
            }
        }
        Glide.with(context).load(R.drawable.default_image).into(holder.ivUGC);
    }

    /**
     * Holds the row's eleven views. Its constructor has ButterKnife fill the annotated fields, and
     * ActivityUGCAdapter$ViewHolder_ViewBinding does the id lookups.
     */
    class ViewHolder {
        @BindView(R.id.tv_joined)
        TextView tvJoined;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_ugc)
        ImageView ivUGC;
        @BindView(R.id.tv_registration_time)
        TextView tvRegistrationTime;
        @BindView(R.id.tv_activity_time)
        TextView tvActivityTime;
        @BindView(R.id.iv_favorite)
        ImageView ivFavorite;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_ugc_number)
        TextView tvNumber;
        @BindView(R.id.iv_gather)
        ImageView ivGather;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
