/*
 * A compound LinearLayout for one reward list item. It inflates its item layout into itself and
 * binds the child views through ButterKnife. setInfo stores a RewardBean and then runs updateView
 * to refresh the item.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;

/**
 * @Title: RewardItemView
 * @ProjectName LifeFinancialStreet
 * @Description: 最新赛事列表项
 */
public class RewardItemView extends LinearLayout
{
    @BindView(R.id.roundImageView1)
    RoundImageView roundImageView1;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_reward_slogan)
    TextView tvRewardSlogan;
    @BindView(R.id.tv_reward_time)
    TextView tvRewardTime;
    @BindView(R.id.tv_reward_member_num)
    TextView tvRewardMemberNum;
    @BindView(R.id.tv_reward_coin)
    TextView tvRewardCoin;
    @BindView(R.id.iv_reward_lock)
    ImageView ivRewardLock;
    @BindView(R.id.tv_reward_full)
    TextView tvRewardFull;

    /**
     * Holds the bean from the last setInfo call; it is null until setInfo is called.
     */
    RewardBean bean;

    /**
     * inflate attaches the layout to this view as its root and returns this view, so ButterKnife
     * searches this view's own children.
     */
    public RewardItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        View rootView = inflate(context, R.layout.reward_item_view, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Runs after the view's XML has been inflated, so init runs here rather than in the
     * constructor.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    private void init()
    {

    }

    /**
     * Stores the bean before updateView runs, so updateView can read it from the field.
     */
    public void setInfo(RewardBean bean)
    {
        this.bean = bean;
        updateView();
    }

    private void updateView()
    {

    }
}
