/*
 * Renders a reward message, with its four text views bound by ButterKnife rather than found by id.
 * onInflatView inflates the received or sent layout and binds straight after, so the fields are
 * set before onSetUpView writes to them; onFindViewById is left empty for that reason. onSetUpView
 * shows the coin amount, a joined/total count, the slogan and a type label from RewardBean, then
 * runs the parent's text handling.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;

public class ChatRowReward extends ChatRowTextExtend {
    //    包含标签 剩余人数/要求标题 奖励类型 金币数量
    @BindView(R.id.tv_reward_member_num)
    TextView tvRewardMemberNum;
    @BindView(R.id.tv_reward_slogan)
    TextView tvRewardSlogan;
    @BindView(R.id.tv_reward_type)
    TextView tvRewardType;
    @BindView(R.id.tv_reward_coin)
    TextView tvRewardCoin;


    public ChatRowReward(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_reward
                        : R.layout.ease_row_sent_reward, this);
        // Binding has to follow inflation, because the views exist only once inflate has added
        // them to this row. The binding's required lookups throw when an id is missing.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        super.onSetUpView();

        String rewardSlogan = message.getStringAttribute("rewardSlogan", "");
        String rewardDataType = message.getStringAttribute("rewardDataType", "");
        String rewardMoney = message.getStringAttribute("rewardMoney", "");
        String rewardJoinCount = message.getStringAttribute("rewardJoinCount", "");
        String rewardTotalCount = message.getStringAttribute("rewardTotalCount", "");
        String rewardId = message.getStringAttribute("rewardId", "");
        String emGroupId = message.getStringAttribute("rewardEmId", "");

        tvRewardCoin.setText(rewardMoney);
        // The count reads joined over total: join "3" and total "10" give "3/10". Missing values
        // leave just "/" or half a pair such as "3/".
        tvRewardMemberNum.setText(rewardJoinCount + "/" + rewardTotalCount);
        tvRewardSlogan.setText(rewardSlogan);
        // The raw type attribute is turned into display text by RewardBean, not shown as is.
        tvRewardType.setText(RewardBean.getDataTypeString(rewardDataType));

        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {

    }


}
