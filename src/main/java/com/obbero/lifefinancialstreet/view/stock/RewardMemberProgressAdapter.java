/*
 * Shows members of a reward challenge as rows, each with a progress bar based on either yield
 * (dataType 0) or income (dataType 1). The constructor scans the list once and finds the largest
 * absolute value, maxAbs, which every row's progress view then uses as its common scale. getView
 * fills each row with the avatar, name, value text, the winner styling and a subscribe button. A
 * click on that button is handed to the caller's Handler as a CLICK_SUBSCRIPTION message instead
 * of being handled here.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.RewardProgressView;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RewardMemberProgressAdapter extends BaseAdapter {
    public static final int CLICK_SUBSCRIPTION = 0x01;//订阅
    public static final int CLICK_HEAD = 0x02;//点击头像
    private LayoutInflater inflater;
    private List<RewardBean.ChallengeListBean> list;
    private Context ctx;
    /**
     * Stays 0 for a null or empty list. Otherwise it is the largest absolute value among the
     * list's values, or 100 if all of them are zero.
     */
    private float maxAbs = 0;
    private int dataType;
    private Handler handler;

    public RewardMemberProgressAdapter(int dataType, List list, Context ctx, Handler handler) {
        this.dataType = dataType;
        this.list = list;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);

        // Both extremes are needed because values can be negative. For yields of -0.3 and 0.1, the
        // max is 0.1 and the min is -0.3, so maxAbs becomes 0.3.
        if (list != null && list.size() > 0) {
            RewardBean.ChallengeListBean max = Collections.max(list, getComparator(dataType));
            RewardBean.ChallengeListBean min = Collections.min(list, getComparator(dataType));

            float maxFloat = Math.abs(getDataTypeValue(max).floatValue());
            float minFloat = Math.abs(getDataTypeValue(min).floatValue());
            maxAbs = Math.max(maxFloat, minFloat);
            // Replacing 0 with 100 keeps the progress views from being given a zero scale. This
            // also happens for any dataType other than 0 or 1, because every value is then zero.
            if (maxAbs == 0) {
                maxAbs = 100;
            }
        }


        this.handler = handler;
    }

    @NonNull
    private Comparator<RewardBean.ChallengeListBean> getComparator(final int dataType) {
        return new Comparator<RewardBean.ChallengeListBean>() {
            @Override
            public int compare(RewardBean.ChallengeListBean o1, RewardBean.ChallengeListBean o2) {
                // For any dataType other than 0 or 1, all items compare as equal, so
                // Collections.max and min still return an item.
                switch (dataType) {
                    case 0:
                        return o1.getYield().compareTo(o2.getYield());
                    case 1:
                        return o1.getIncome().compareTo(o2.getIncome());
                    default:
                        return 0;
                }
            }
        };
    }

    /**
     * Returns the field that dataType selects. It is used both for the scale in the constructor
     * and for each row's bar and text.
     */
    private BigDecimal getDataTypeValue(RewardBean.ChallengeListBean max) {
        switch (dataType) {
            case 0:
                return max.getYield();
            case 1:
                return max.getIncome();
            default:
                return BigDecimal.ZERO;
        }
    }

    @Override
    public int getCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public RewardBean.ChallengeListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_reward_member_progress, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RewardBean.ChallengeListBean item = getItem(position);

        // Both branches set the enabled state, text and color, so a reused row does not keep the
        // subscription look of its previous item.
        if (item.getIsSubscribe() == 1) {//1 订阅0未订阅
            holder.tvSubscription.setEnabled(false);
            holder.tvSubscription.setText("已订阅");
            holder.tvSubscription.setTextColor(ctx.getResources().getColor(R.color.white));

        } else {
            holder.tvSubscription.setEnabled(true);
            holder.tvSubscription.setText("订阅");
            holder.tvSubscription.setTextColor(ctx.getResources().getColor(R.color.main_theme_oranage));
        }
        holder.name.setText(item.getRealName());
        Glide.with(ctx).load(HttpUrlConfig.BASE_IMG_URL + item.getHeadImageUrl())
                .placeholder(R.drawable.default_head)
                .into(holder.ivHead);
        holder.progressView.setMaxAbs(maxAbs);
        BigDecimal dataTypeValue = getDataTypeValue(list.get(position));
        holder.progressView.setProgress(dataTypeValue.floatValue());
        holder.tvProgress.setText(getDataTypeString(dataTypeValue));

        // The logged-in user's own row has no subscribe button. The numeric user id is turned into
        // a string to match the stored uid.
        if ((String.valueOf(item.getUserId())).equals(UserInfoUtil.init(ctx).getUserInfo().getUid())) {
            holder.tvSubscription.setVisibility(View.GONE);
        } else {
            holder.tvSubscription.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every call, so a reused row reports its current position and
        // not the one it was first built for.
        holder.tvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = CLICK_SUBSCRIPTION;
                Bundle bundle = new Bundle();
                // The clicked item goes in the message under the key "data"; the handler's owner
                // reads it from there.
                bundle.putSerializable("data", getItem(position));
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });

        // Only status 1 gets the winner background and icon. Any other status clears both, which
        // resets reused rows.
        if (item.getStatus() == 1) {//胜利者
            convertView.setBackgroundResource(R.drawable.bg_reward_victory_bg_1);
            holder.ivVictory.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundDrawable(null);
            holder.ivVictory.setVisibility(View.GONE);
        }

        return convertView;
    }

    @NonNull
    private String getDataTypeString(BigDecimal dataTypeValue) {
        switch (dataType) {
            case 0:
                // Yield is shown as a percentage: 0.1234 becomes "12.34%". compareTo ignores
                // scale, so 0.00 also prints "0%".
                String yield = dataTypeValue.compareTo(BigDecimal.ZERO) == 0 ? "0" : String.valueOf(dataTypeValue.multiply(BigDecimal.TEN.pow(2)).floatValue());
                return String.format("%1$s%%", yield);
            case 1:
                // Income is shown unchanged through float, so 12.50 becomes "12.5". Any zero,
                // whatever its scale, shows "0".
                return dataTypeValue.compareTo(BigDecimal.ZERO) == 0 ? "0" : String.valueOf(dataTypeValue.floatValue());
            default:
                return "";
        }
    }

    /**
     * Holds the row's child views. They are filled in by ButterKnife.bind from the ids given in
     * the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;

        @BindView(R.id.tv_subscription)
        TextView tvSubscription;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_progress)
        TextView tvProgress;

        @BindView(R.id.reward_progress_view)
        RewardProgressView progressView;

        @BindView(R.id.iv_victory)
        ImageView ivVictory;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
