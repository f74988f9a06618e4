/*
 * Binds a user's public welfare entries (CommonwealBean) to list rows, using one of two layouts
 * chosen by the bean's type. Rows of type 2 show the raised amount against the target as two
 * numbers, a percentage and a progress bar. All other rows show a follow toggle and a coloured
 * status badge. Type 0 rows can also show a certificate link, which opens ActivityLookBig with the
 * logged-in user's real name. Taps on the follow controls go to the
 * MyPublicWelfareItemClickListener passed to the constructor. That callback receives the row
 * position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivityLookBig;
import com.obbero.lifefinancialstreet.view.customview.photoview.CenteredImageSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的公益总集合
 */
public class ActivityMyPublicWelfareAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, reading string resources, loading images with Glide and starting
     * the certificate screen.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private MyPublicWelfareItemClickListener listener;
    private ArrayList<CommonwealBean> list;
    /**
     * Sent as the "type" extra so ActivityLookBig opens in certificate mode.
     */
    private static String WELFARE_CERTIFICATE = "welfare_certificate";
    /**
     * Read once in the constructor, so the certificate shows the real name as it was when this
     * adapter was created.
     */
    private UserInfoBean userinfo;

    public ActivityMyPublicWelfareAdapter(Context context, ArrayList<CommonwealBean> list, MyPublicWelfareItemClickListener listener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
        userinfo = UserInfoUtil.init(context).getUserInfo();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public CommonwealBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the bean's activity id rather than the position.
        return list.get(position).getActivityId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Type 2 rows use the progress layout and every other type uses the status layout. The
        // list view only hands back a convertView of the same view type, so the holder cast from
        // the tag matches the layout.
        if (getItemViewType(position) == 2) {
            ViewHolder2 holder1;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.my_public_welfare_item_2, null);
                holder1 = new ViewHolder2(convertView);
                convertView.setTag(holder1);
            }
            // The holder is read from the tag for both new and recycled views, so a single bind
            // call covers both cases.
            holder1 = (ViewHolder2) convertView.getTag();
            initializeViews(position, getItem(position), holder1);
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.my_public_welfare_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            initializeViews(position, getItem(position), holder);
        }
        return convertView;
    }

    private void initializeViews(final int position, final CommonwealBean commonwealBean, ViewHolder holder) {

        // An empty title falls back to the target text.
        holder.tvTitle.setText(!commonwealBean.getTitle().equals("") ? commonwealBean.getTitle() : commonwealBean.getTarget()); //标题
        // 首字符由图标替换
        SpannableString stringRecipient = new SpannableString("0 " + "受助方：" + commonwealBean.getUnit()); //受助方
        // The span covers only index 0, the "0" placeholder, which the icon replaces. The space
        // after it keeps the icon apart from the label.
        stringRecipient.setSpan(new CenteredImageSpan(context, R.drawable.icon_home), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvRecipient.setText(stringRecipient);
        holder.tvRecipientDescription.setText(commonwealBean.getRecipientNote()); //内容说明
        // An attention flag of 1 shows the follow icon, and any other value shows the unfollow
        // icon.
        holder.ivIsAttention.setImageResource(commonwealBean.getIsAttention() == 1 ? R.drawable.icon_follow : R.drawable.icon_unfollow); //是否关注
        showImage(commonwealBean, holder); //照片

        // Type 0 rows show the follow controls, a badge driven by getStatus and possibly a
        // certificate link. Type 1 rows hide the follow controls and drive the badge from
        // getReviewStatus instead.
        if (commonwealBean.getType() == 0) {
            holder.tvFollower.setVisibility(View.VISIBLE);
            holder.ivIsAttention.setVisibility(View.VISIBLE);
            // The text and the icon both report viewId 0 with the row position, so the listener
            // cannot tell which of the two was tapped.
            holder.tvFollower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMyItemClick(0, position);
                }
            });

            holder.ivIsAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMyItemClick(0, position); //关注按钮
                }
            });

            // Status 0 shows "ongoing" in green and status 1 shows "success" in red. Any other
            // value hides both the text and the icon.
            switch (commonwealBean.getStatus()) { //认领状态
                case 0:
                    holder.tvWelfareGoing.setVisibility(View.VISIBLE);
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.tvWelfareGoing.setText(context.getResources().getString(R.string.welfare_goal_ongoing)); //进行中
                    holder.tvWelfareGoing.setTextColor(Color.parseColor("#00964d"));
                    holder.ivStatus.setImageResource(R.drawable.icon_welfare_going);
                    break;
                case 1:
                    holder.tvWelfareGoing.setVisibility(View.VISIBLE);
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.tvWelfareGoing.setText(context.getResources().getString(R.string.welfare_goal_success)); //成功
                    holder.tvWelfareGoing.setTextColor(Color.parseColor("#E83B29"));
                    holder.ivStatus.setImageResource(R.drawable.icon_welfare_success);
                    break;
                default:
                    holder.tvWelfareGoing.setVisibility(View.GONE);
                    holder.ivStatus.setVisibility(View.GONE);
                    break;
            }

            // The certificate link is shown only when joinStatus is 1.
            if (commonwealBean.getJoinStatus() == 1) { //查看证书
                holder.tvWelfareCertificate.setVisibility(View.VISIBLE);
                holder.tvWelfareCertificate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Extras for the certificate screen are the certificate type, a map of
                        // realName (from the cached user info) and operationTime (the bean's
                        // arrival time), the title and a one-entry image list.
                        Intent intent = new Intent(context, ActivityLookBig.class);
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add("");
                        intent.putExtra("type", WELFARE_CERTIFICATE);
                        HashMap<String, Object> certificate = new HashMap<>();
                        certificate.put("realName", userinfo.getRealName());
                        certificate.put("operationTime", commonwealBean.getArrivalTime());
                        intent.putExtra("map", certificate);
                        intent.putExtra("title", commonwealBean.getTitle());
                        intent.putExtra("image_list", arrayList);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvWelfareCertificate.setVisibility(View.GONE);
            }
        } else if (commonwealBean.getType() == 1) {
            holder.tvFollower.setVisibility(View.GONE);
            holder.ivIsAttention.setVisibility(View.GONE);
            // Review status 0 shows "in review" in blue, 1 shows "reviewed" in green and 2 shows
            // "failed" in red. Any other value hides the badge.
            switch (commonwealBean.getReviewStatus()) { //处理结果
                case 0:
                    holder.tvWelfareGoing.setVisibility(View.VISIBLE);
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.tvWelfareGoing.setText(context.getResources().getString(R.string.life_review)); //审核中
                    holder.tvWelfareGoing.setTextColor(Color.parseColor("#00a0e9"));
                    holder.ivStatus.setImageResource(R.drawable.icon_welfare_in_review_color);
                    break;
                case 1:
                    holder.tvWelfareGoing.setVisibility(View.VISIBLE);
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.tvWelfareGoing.setText(context.getResources().getString(R.string.life_reviewed)); //已审核
                    holder.tvWelfareGoing.setTextColor(Color.parseColor("#00964d"));
                    holder.ivStatus.setImageResource(R.drawable.icon_welfare_reviewed_color);
                    break;
                case 2:
                    holder.tvWelfareGoing.setVisibility(View.VISIBLE);
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.tvWelfareGoing.setText(context.getResources().getString(R.string.life_failed)); //不通过
                    holder.tvWelfareGoing.setTextColor(Color.parseColor("#E83B29"));
                    holder.ivStatus.setImageResource(R.drawable.icon_welfare_failed_color);
                    break;
                default:
                    holder.tvWelfareGoing.setVisibility(View.GONE);
                    holder.ivStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void initializeViews(final int position, final CommonwealBean commonwealBean, ViewHolder2 holder) {
        holder.tvTitle.setText(!commonwealBean.getTitle().equals("") ? commonwealBean.getTitle() : commonwealBean.getTarget()); //标题
        // 首字符由图标替换
        SpannableString stringRecipient = new SpannableString("0 " + "受助方：" + commonwealBean.getUnit()); //受助方
        stringRecipient.setSpan(new CenteredImageSpan(context, R.drawable.icon_home), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvRecipient.setText(stringRecipient);
        holder.tvRecipientDescription.setText(commonwealBean.getRecipientNote()); //内容说明
        showImage(commonwealBean, holder); //照片

        // A zero total skips the whole block, so the BigDecimal division below never divides by
        // zero.
        if (commonwealBean.getAmount().compareTo(BigDecimal.ZERO) != 0) { //判断活动总额
            try {
                // The "#0.##" pattern with at most two decimals and no grouping gives 1234.5 →
                // "1234.5" and 1000 → "1000".
                DecimalFormat decimalFormat = new DecimalFormat("#0.##");
                decimalFormat.setMaximumFractionDigits(2);
                decimalFormat.setGroupingUsed(false);
                holder.tvStart.setText(decimalFormat.format(commonwealBean.getCurrentAmount()));//当前金额
                holder.tvEnd.setText(decimalFormat.format(commonwealBean.getAmount()));//总金额

                // The ratio is rounded half-up to four decimal places. For example, 350 / 1000
                // gives 0.3500 and 1 / 3 gives 0.3333.
                BigDecimal divide = commonwealBean.getCurrentAmount().divide(commonwealBean.getAmount(), 4, BigDecimal.ROUND_HALF_UP);
                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setGroupingUsed(false);
                // A whole-number ratio such as 0.0000 or 1.0000 is cut to scale 2 before
                // formatting, and other ratios are formatted as they are. With at most two
                // decimals, 0.3333 shows as "33.33%" and 1.0000 shows as "100%".
                if (new BigDecimal(divide.intValue()).compareTo(divide) == 0) {
                    holder.tvProgress.setText(numberFormat.format(divide.setScale(2)));
                } else {
                    holder.tvProgress.setText(numberFormat.format(divide)); //显示进度
                }
                // The percentage turns red once the current amount reaches or passes the total
                // (ratio ≥ 1), and stays grey below that.
                holder.tvProgress.setTextColor(Color.parseColor(divide.compareTo(BigDecimal.ONE) >= 0 ? "#E83B29" : "#787878"));

                // The ratio times 100 becomes the bar progress. For example, 0.3500 gives 35.00,
                // which sets 35. intValue truncates, so 33.33 sets 33.
                BigDecimal bigDecimal = divide.scaleByPowerOfTen(2); //进度条
                // Values strictly between 0 and 1 are raised to 1, so a tiny nonzero amount still
                // shows a sliver. For example, 0.0040 scales to 0.40. An exact 0 stays 0.
                if (bigDecimal.compareTo(BigDecimal.ONE) < 0 && bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                    holder.progressBar2.setProgress(1);
                } else {
                    holder.progressBar2.setProgress(bigDecimal.intValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three view types, 0, 1 and 2, matching the values getType is expected to return.
        // getItemViewType must stay within 0..2 because the list view uses it as an index.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's type field as it stands.
        return list.get(position).getType();
    }

    /**
     * 新建ViewHolder
     */
    protected class ViewHolder {

        private ImageView ivMyPublicWelfare;
        private ImageView ivIsAttention;
        private ImageView ivStatus;
        private TextView tvTitle, tvRecipient, tvRecipientDescription, tvWelfareGoing, tvFollower, tvWelfareCertificate;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title); //标题
            ivMyPublicWelfare = (ImageView) view.findViewById(R.id.iv_my_public_welfare); //照片
            // The image view is sized once per inflated row from 0.46667 of the screen width and
            // the 1.78f factor passed to DisplayUtil.setViewScale.
            DisplayUtil.setViewScale(ivMyPublicWelfare, (int) (DisplayUtil.getScreenWidth(view.getContext()) * 0.46667), 1.78f);
            ivIsAttention = (ImageView) view.findViewById(R.id.iv_isAttention); //是否关注
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
            tvRecipient = (TextView) view.findViewById(R.id.tv_recipient); //受助方
            tvRecipientDescription = (TextView) view.findViewById(R.id.tv_recipient_description); //内容说明
            // This one text view carries the status label for type 0 rows and the review label for
            // type 1 rows.
            tvWelfareGoing = (TextView) view.findViewById(R.id.tv_welfare_going); //处理结果
            tvFollower = (TextView) view.findViewById(R.id.tv_follower);
            tvWelfareCertificate = (TextView) view.findViewById(R.id.tv_welfare_certificate); //查看证书
        }
    }

    /**
     * Holder for type 2 rows. It has no follow or status views, and holds the amount texts and the
     * progress bar instead.
     */
    protected class ViewHolder2 {

        private ImageView ivMyPublicWelfare;
        private TextView tvTitle, tvRecipient, tvRecipientDescription, tvProgress, tvStart, tvEnd;
        private ProgressBar progressBar2;

        public ViewHolder2(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title); //标题
            ivMyPublicWelfare = (ImageView) view.findViewById(R.id.iv_my_public_welfare); //照片
            DisplayUtil.setViewScale(ivMyPublicWelfare, (int) (DisplayUtil.getScreenWidth(view.getContext()) * 0.46667), 1.78f);
            tvRecipient = (TextView) view.findViewById(R.id.tv_recipient); //受助方
            tvRecipientDescription = (TextView) view.findViewById(R.id.tv_recipient_description); //内容说明
            tvProgress = (TextView) view.findViewById(R.id.tv_progress); //百分比
            progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2); //进度条
            tvStart = (TextView) view.findViewById(R.id.tv_start); //当前金额
            tvEnd = (TextView) view.findViewById(R.id.tv_end); //总金额
        }
    }

    /**
     * 回调接口
     */
    public interface MyPublicWelfareItemClickListener {
        /**
         * Every call from this adapter passes viewId 0. position is the row's index in the list.
         */
        void onMyItemClick(int viewId, int position);
    }

    /**
     * Only the first comma-separated name is loaded, prefixed with BASE_IMG_URL: "a.jpg,b.jpg"
     * loads "a.jpg". A null images value shows the placeholder.
     */
    private void showImage(CommonwealBean communeBean, ViewHolder holder) {
        String images = communeBean.getImages();
        if (images != null) {
            // A value made only of commas splits to an empty array, so no image load is issued for
            // that row.
            String[] split = images.split(",");
            if (split.length > 0) {
                Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + split[0])
                        .placeholder(R.drawable.default_image)
                        .into(holder.ivMyPublicWelfare);
            }
        } else {
            Glide.with(context).load((String) null)
                    .placeholder(R.drawable.default_image)
                    .into(holder.ivMyPublicWelfare);
        }
    }

    /**
     * Same first-name rule as the ViewHolder overload, applied to type 2 rows; a null images value
     * shows the placeholder instead.
     */
    private void showImage(CommonwealBean communeBean, ViewHolder2 holder) {
        String images = communeBean.getImages();
        if (images != null) {
            String[] split = images.split(",");
            if (split.length > 0) {
                Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + split[0])
                        .placeholder(R.drawable.default_image)
                        .into(holder.ivMyPublicWelfare);
            }
        } else {
            Glide.with(context).load((String) null)
                    .placeholder(R.drawable.default_image)
                    .into(holder.ivMyPublicWelfare);
        }
    }
}
