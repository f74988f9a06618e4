/*
 * Shows the challenger ranking of one reward and lets the user subscribe to a listed person. The
 * reward and its challenger list arrive as intent extras, and init hands that same list object to
 * the adapter. A subscribe click in a row posts a message to the activity's handler, which opens
 * the subscribe screen for a result. When that screen reports a subscription, the activity asks
 * the server for the reward's challenge list again. In result it refills the shared list in place
 * and tells the adapter to redraw.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 奖励详情列表
 */
public class ActivityRewardResultList extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private UserInfoBean userInfo;

    private RewardBean bean;
    /**
     * This is the same instance the adapter reads from. After a reload it is refilled rather than
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private ArrayList<RewardBean.ChallengeListBean> list;

    private RewardResultListAdapter adapter;
    /**
     * The reward id is taken from the bean and sent, as a string, with the challenge request after
     * a subscription.
     */
    private int rewardId;
    private static final int REQUEST_CODE_SUBSCRIPTION = 1;

    /**
     * Receives the adapter's row clicks on the main thread. Only CLICK_SUBSCRIPTION is handled;
     * other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RewardResultListAdapter.CLICK_SUBSCRIPTION) {
                RewardBean.ChallengeListBean itemBean = (RewardBean.ChallengeListBean) msg.getData().getSerializable("data");
                Intent intent = new Intent(ActivityRewardResultList.this, ActivityStockSubscribe.class);
                intent.putExtra("challengeBean", itemBean);
                // Started for a result so that onActivityResult can reload the list once the
                // subscribe screen closes.
                startActivityForResult(intent, REQUEST_CODE_SUBSCRIPTION);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_result_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTopBarClickListener(this);
        UserInfoUtil util = UserInfoUtil.init(this);
        userInfo = util.getUserInfo();

        Intent intent = getIntent();
        // Both extras are needed. If either is missing, no adapter is set and the list shows
        // nothing.
        if (intent.hasExtra("list") && intent.hasExtra("bean")) {
            list = (ArrayList<RewardBean.ChallengeListBean>) intent.getSerializableExtra("list");
            bean = (RewardBean) getIntent().getSerializableExtra("bean");
            rewardId = bean.getRewardId();
            adapter = new RewardResultListAdapter(bean, list, this, handler);
            listview.setAdapter(adapter);

            StringBuffer time = new StringBuffer();
            time.append("时间：");
            // Keeps only the part before the first space of each time, so a value like "D T" shows
            // as "D". The label reads start 至 end.
            time.append(bean.getStartTime().split(" ")[0]);
            time.append("至").append(bean.getEndTime().split(" ")[0]);
            tvTime.setText(time.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the subscribe screen with isSubscription set triggers a
        // reload.
        if (requestCode == REQUEST_CODE_SUBSCRIPTION && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("isSubscription", false)) {
                showWaitDialog();
                RequestMethod.rewardChallenge(this, this, userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
            }
        }
    }

    @Override
    public void result(String data, boolean isResultOk, int requestType) {
        super.result(data, isResultOk, requestType);
        if (requestType == HttpStaticApi.REWARD_CHALLENGE) {
            // The bundle is parsed before the success check because the failure branch also reads
            // its message.
            Bundle bundle = ParserUtil.parserRewardChallenge(data);
            if (isResultOk) {
                ArrayList<RewardBean.ChallengeListBean> list = (ArrayList<RewardBean.ChallengeListBean>) bundle.getSerializable("data");
                if (list != null) {
                    // Clear and addAll keep the list object that the adapter holds. A null list
                    // from the parser leaves the old rows in place.
                    this.list.clear();
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    /**
     * Adapter over the shared challenger list. Each row shows a person, the reward's measured
     * value for them, a subscribe label and a victory mark.
     */
    class RewardResultListAdapter extends BaseAdapter {

        public static final int CLICK_SUBSCRIPTION = 1;
        public static final int CLICK_HEAD = 2;
        private List<RewardBean.ChallengeListBean> list;
        private Context context;
        private LayoutInflater inflater;
        private RewardBean rewardBean;
        private Handler handler;

        private float maxAbs = 0;

        public RewardResultListAdapter(RewardBean rewardBean, List list, Context context, Handler handler) {
            super();
            this.rewardBean = rewardBean;
            this.list = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.handler = handler;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of failing.
            return list != null ? list.size() : 0;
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

            // Recycles row views: a new row gets a holder stored as its tag, and a reused row gets
            // its holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_reward_result_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RewardBean.ChallengeListBean item = getItem(position);

            // An isSubscribe of 1 shows the subscribed label; any other value shows the subscribe
            // label.
            if (item.getIsSubscribe() == 1) {
                holder.tvSubscription.setText("已订阅");
            } else {
                holder.tvSubscription.setText("订阅");
            }

            holder.name.setText(item.getRealName());

            StringBuffer urlBuffer = new StringBuffer();
            // The head image URL is the image base URL joined with the item's relative path. The
            // placeholder shows while the image loads.
            urlBuffer.append(HttpUrlConfig.BASE_IMG_URL).append(item.getHeadImageUrl());
            Glide.with(context).load(urlBuffer.toString()).placeholder(R.drawable.default_head).into(holder.ivHead);

            holder.name.setText(item.getRealName());
            // The rate text is the reward's data type label, a space, then the value formatted
            // according to dataType.
            holder.tvRate.setText(rewardBean.getDataTypeString() + " " + getDataTypeString(rewardBean, getDataTypeValue(rewardBean, item)));

            // The current user cannot subscribe to themselves
            if (String.valueOf(item.getUserId()).equals(UserInfoUtil.init(context).getUserInfo().getUid())) {
                holder.tvSubscription.setVisibility(View.GONE);
            } else {
                holder.tvSubscription.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, so a recycled row always posts the item at its
            // current position.
            holder.tvSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = RewardResultListAdapter.CLICK_SUBSCRIPTION;
                    Bundle data = new Bundle();
                    // The item is read again at click time and passed as a Serializable for the
                    // handler to forward.
                    data.putSerializable("data", getItem(position));
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            });

            // A status of 1 shows the victory icon. Every other value hides it, which also resets
            // recycled rows.
            if (item.getStatus() == 1) {
                holder.ivVictory.setVisibility(View.VISIBLE);
            } else {
                holder.ivVictory.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Picks the value the reward ranks by: dataType 0 uses yield, 1 uses income, and anything
         * else counts as zero.
         */
        private BigDecimal getDataTypeValue(RewardBean rewardBean, RewardBean.ChallengeListBean item) {
            int dataType = rewardBean.getDataType();
            switch (dataType) {
                case 0:
                    return item.getYield();
                case 1:
                    return item.getIncome();
                default:
                    return BigDecimal.ZERO;
            }
        }

        @NonNull
        private String getDataTypeString(RewardBean rewardBean, BigDecimal value) {
            int dataType = rewardBean.getDataType();
            switch (dataType) {
                case 0:
                    return String.format("%1$s%%", value.compareTo(BigDecimal.ZERO) == 0 ? "0" : String.valueOf(value.multiply(BigDecimal.TEN.pow(2)).floatValue()));
                case 1:
                    return value.compareTo(BigDecimal.ZERO) == 0 ? "0" : String.valueOf(value.floatValue());
                default:
                    return "";
            }
        }

        /**
         * Holds one row's views. Its fields are filled by the generated binding when the
         * constructor calls ButterKnife.bind.
         */
        class ViewHolder {
            @BindView(R.id.iv_head)
            RoundImageView ivHead;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.tv_subscription)
            TextView tvSubscription;
            @BindView(R.id.tv_rate)
            TextView tvRate;
            @BindView(R.id.iv_victory)
            ImageView ivVictory;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
