/*
 * A full-screen popup that shows one challenger's result in a contest: avatar, name, date span,
 * and a yield or income value. The constructor inflates and binds the views and sets click
 * handlers that read the fields filled by setData, so setData must run before the popup is used.
 * The subscribe button opens ActivityStockSubscribe for the challenger. "Check all" opens
 * ActivityRewardResultList with the contest bean and the whole list, then dismisses. The close
 * icon and the content area both dismiss.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.stock.ActivityRewardResultList;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockSubscribe;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @Title: RewardResultPopupWindow
 * @ProjectName LifeFinancialStreet
 * @Description: 大赛结果查看个人窗口
 */
public class RewardResultPopupWindow extends PopupWindow {
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_subscription)
    TextView tvSubscription;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.tv_checkall)
    TextView tvCheckall;
    /**
     * Used to inflate the layout, load the avatar, compare against the logged-in user and start
     * activities.
     */
    private Activity activity;
    private View popView;

    /**
     * These three fields stay null until setData runs; the click handlers read whatever they hold
     * at the moment of the click.
     */
    private ArrayList<RewardBean.ChallengeListBean> list;
    private RewardBean.ChallengeListBean challengeBean;
    private RewardBean bean;

    public RewardResultPopupWindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.pop_reward_result, null);
        setContentView(popView);
        ButterKnife.bind(this, popView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the popup cover the screen, over a transparent
        // background.
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setData does nothing, because challengeBean is still null.
                if (challengeBean != null) {
                    Intent intent = new Intent(activity, ActivityStockSubscribe.class);
                    intent.putExtra("challengeBean", challengeBean);
                    // Unlike "check all", this keeps the popup showing behind the new screen.
                    activity.startActivity(intent);
                }
            }
        });

        tvCheckall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityRewardResultList.class);
                // The bean and list are passed as they stand; they are null if setData was never
                // called.
                intent.putExtra("bean", bean);
                intent.putExtra("list", list);
                activity.startActivity(intent);
                dismiss();
            }
        });
        // A tap on the content area closes the popup, the same as the close icon.
        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Both beans must be non-null: they are dereferenced straight away.
     */
    public void setData(RewardBean bean, RewardBean.ChallengeListBean challengeBean, ArrayList<RewardBean.ChallengeListBean> list) {
        this.challengeBean = challengeBean;
        this.bean = bean;
        this.list = list;
        // The avatar URL is BASE_IMG_URL followed by the challenger's relative path; the default
        // head image shows until the image loads.
        Glide.with(activity).load(HttpUrlConfig.BASE_IMG_URL + this.challengeBean.getHeadImageUrl()).placeholder(R.drawable.default_head).into(ivHead);
        tvName.setText(this.challengeBean.getRealName());
        StringBuffer timeBuffer = new StringBuffer();
        // Keeps only the text before the first space of each time, so values such as "day time"
        // are shown as "day至day".
        timeBuffer.append(bean.getStartTime().split(" ")[0]).append("至").append(bean.getEndTime().split(" ")[0]);
        tvTime.setText(timeBuffer.toString());
        // The label comes from the bean, then a space, then the value chosen by dataType and
        // formatted to match it.
        tvRate.setText(bean.getDataTypeString() + " " + getDataTypeString(bean, getDataTypeValue(bean, this.challengeBean)));
        // The subscribe button is hidden when the challenger's user id, as a string, equals the
        // logged-in user's uid.
        if (String.valueOf(challengeBean.getUserId()).equals(UserInfoUtil.init(activity).getUserInfo().getUid())) {
            tvSubscription.setVisibility(View.GONE);
        } else {
            tvSubscription.setVisibility(View.VISIBLE);
        }
        //是否订阅(1:已订阅)
        if (challengeBean.getIsSubscribe() == 1) {

            // Only the text changes; a tap still opens the subscribe screen whether or not the
            // user is already subscribed.
            tvSubscription.setText("已订阅");
        } else {

            tvSubscription.setText("订阅");
        }
    }

    /**
     * dataType 0 selects the yield, 1 selects the income, and any other value gives zero.
     */
    private BigDecimal getDataTypeValue(RewardBean bean, RewardBean.ChallengeListBean model) {

        // 结果类型(0:收益率 1:收益)
        switch (bean.getDataType()) {
            case 0:
                return model.getYield();
            case 1:
                return model.getIncome();
            default:
                return BigDecimal.ZERO;
        }
    }

    @NonNull
    private String getDataTypeString(RewardBean bean, BigDecimal dataValue) {
        // 结果类型(0:收益率 1:收益)
        switch (bean.getDataType()) {
            case 0:
                // A yield fraction is scaled by 100, e.g. 0.1234 gives "12.34%". compareTo ignores
                // scale, so 0.00 also prints "0%".
                return String.format("%1$s%%", dataValue.compareTo(BigDecimal.ZERO) == 0 ? "0" : String.valueOf(dataValue.multiply(BigDecimal.TEN.pow(2)).floatValue()));
            // Income is printed through float, e.g. 123.45 gives "123.45", and a zero of any scale
            // prints "0".
            case 1:
                return dataValue.compareTo(BigDecimal.ZERO) == 0 ? "0" : String.valueOf(dataValue.floatValue());
            default:
                // An unknown data type leaves only the label and a trailing space in tvRate.
                return "";
        }
    }
}
