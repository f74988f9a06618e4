/*
 * Turns a list of CommonwealBean items into rows of two layouts, chosen by each bean's getType.
 * Types 0 and 1 share a row with a title, total price and an ongoing/success badge. Type 2 shows
 * current and target amounts, a percent label and a progress bar. getItemViewType and
 * getViewTypeCount let the list pass back only recycled rows of the same type, so a tag can be
 * cast to the matching holder. Both row kinds load the first listed image through showImage.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.DisplayUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class PublicWelfareAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<CommonwealBean> list;
    LayoutInflater inflater;

    /**
     * The list is a raw ArrayList, so every element must be a CommonwealBean, or the casts in
     * getItemId and getView throw ClassCastException.
     */
    public PublicWelfareAdapter(Context ctx, ArrayList list) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bean's activity id serves as the stable row id.
        return list.get(position).getActivityId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == TYPE_0 || getItemViewType(position) == TYPE_1) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_street_public_welfare, null);
                holder = new ViewHolder(convertView);
                // The image is sized only when a row is inflated: its width is half of
                // DisplayUtil.getResetScreenWidth(ctx, 28), with a ratio of 1.78. Recycled rows
                // keep that size.
                DisplayUtil.setViewScale(holder.iv, DisplayUtil.getResetScreenWidth(ctx, 28) / 2, 1.78f);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CommonwealBean commonwealBean = list.get(position);

            showImage(commonwealBean, holder);

            holder.tvTitle.setText(commonwealBean.getTitle());
            if (commonwealBean.getAmount().compareTo(BigDecimal.ZERO) == 0) {
                try {
                    DecimalFormat decimalFormat = new DecimalFormat("#0.##元");
                    decimalFormat.setMaximumFractionDigits(2);
                    decimalFormat.setGroupingUsed(false);
                    holder.tvTotalPrice.setText(decimalFormat.format(commonwealBean.getAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Status 0 shows only the ongoing badge, 1 only the success badge, and any other value
            // hides both. INVISIBLE keeps the row's layout steady.
            if (commonwealBean.getStatus() == 0) {
                holder.tvWelfareGoing.setVisibility(View.VISIBLE);
                holder.tvWelfareSuccess.setVisibility(View.INVISIBLE);
            } else if (commonwealBean.getStatus() == 1) {
                holder.tvWelfareGoing.setVisibility(View.INVISIBLE);
                holder.tvWelfareSuccess.setVisibility(View.VISIBLE);
            } else {
                holder.tvWelfareGoing.setVisibility(View.INVISIBLE);
                holder.tvWelfareSuccess.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == TYPE_2) {
            ViewHolder2 holder2 = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_street_public_welfare_2, null);
                holder2 = new ViewHolder2(convertView);
                DisplayUtil.setViewScale(holder2.iv, DisplayUtil.getResetScreenWidth(ctx, 28) / 2, 1.78f);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }


            CommonwealBean commonwealBean = list.get(position);

            showImage(commonwealBean, holder2);

            holder2.tvTitle.setText(commonwealBean.getTitle());

            // The division below only runs when the target amount is not numerically zero. Any
            // exception from formatting or dividing is caught so the row still returns.
            if (commonwealBean.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                try {
                    // "#0.##" prints at most two decimals and drops trailing zeros, so 12.00
                    // prints "12" and 1234.5 prints "1234.5". With grouping off, no thousands
                    // separators appear.
                    DecimalFormat decimalFormat = new DecimalFormat("#0.##");
                    decimalFormat.setMaximumFractionDigits(2);
                    decimalFormat.setGroupingUsed(false);
                    holder2.tvStart.setText(decimalFormat.format(commonwealBean.getCurrentAmount()));
                    holder2.tvEnd.setText(decimalFormat.format(commonwealBean.getAmount()));

                    // The ratio is kept at four decimals, rounded half up: 350 of 1000 gives
                    // 0.3500 and 1 of 3 gives 0.3333.
                    BigDecimal progress = commonwealBean.getCurrentAmount().divide(commonwealBean.getAmount(), 4, BigDecimal.ROUND_HALF_UP);
                    NumberFormat percentFormat = NumberFormat.getPercentInstance();
                    percentFormat.setMaximumFractionDigits(2);
                    percentFormat.setGroupingUsed(false);
                    // A whole ratio such as 1.0000 is cut to scale 2 before formatting. With at
                    // most two fraction digits, 0.3500 formats as "35%" and 0.3333 as "33.33%" in
                    // a typical locale.
                    if (new BigDecimal(progress.intValue()).compareTo(progress) == 0) {
                        holder2.tvProgress.setText(percentFormat.format(progress.setScale(2)));
                    } else {
                        holder2.tvProgress.setText(percentFormat.format(progress));
                    }

                    // The label turns red once progress reaches or passes 100%; below that it is
                    // grey.
                    holder2.tvProgress.setTextColor(Color.parseColor(progress.compareTo(BigDecimal.ONE) >= 0 ? "#E83B29" : "#787878"));

                    // progressPercent is the ratio times 100: 0.3333 becomes 33.33, and the bar
                    // gets its int part, 33. A value strictly between 0 and 1, such as 0.0050
                    // giving 0.50, sets the bar to 1 so a small non-zero amount still shows.
                    BigDecimal progressPercent = progress.scaleByPowerOfTen(2);
                    if (progressPercent.compareTo(BigDecimal.ONE) < 0 && progressPercent.compareTo(BigDecimal.ZERO) > 0) {
                        holder2.progressBar2.setProgress(1);
                    } else {
                        holder2.progressBar2.setProgress(progressPercent.intValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;

    }


    /**
     * Loads the first entry of the comma-separated images string, prefixed with BASE_IMG_URL, with
     * a placeholder while loading. A null string loads nothing, and so does a string of only
     * commas, which splits to an empty array. In both cases a recycled row keeps whatever image it
     * held.
     */
    private void showImage(CommonwealBean commonwealBean, ViewHolder holder) {
        String images = commonwealBean.getImages();
        if (images != null) {
            String[] split = images.split(",");
            if (split.length > 0) {
                Glide.with(ctx).load(HttpUrlConfig.BASE_IMG_URL + split[0]).placeholder(R.drawable.default_image).into(holder.iv);
            }

        }
    }

    /**
     * Same lookup as the ViewHolder overload; the two differ only in the holder type whose iv they
     * fill.
     */
    private void showImage(CommonwealBean commonwealBean, ViewHolder2 holder) {
        String images = commonwealBean.getImages();
        if (images != null) {
            String[] split = images.split(",");
            if (split.length > 0) {
                Glide.with(ctx).load(HttpUrlConfig.BASE_IMG_URL + split[0]).placeholder(R.drawable.default_image).into(holder.iv);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type picks the layout in getView. It has to lie between 0 and 2 to fit the
        // three types reported by getViewTypeCount.
        return list.get(position).getType();
    }

    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Holder for rows of type 0 and 1; ButterKnife.bind fills the annotated fields from the row
     * view.
     */
    static class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_welfare_going)
        TextView tvWelfareGoing;
        @BindView(R.id.tv_welfare_success)
        TextView tvWelfareSuccess;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for type 2 rows, with the progress views that the type 0 and 1 layout lacks.
     */
    static class ViewHolder2 {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.progressBar2)
        ProgressBar progressBar2;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_end)
        TextView tvEnd;


        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
