/*
 * Renders a one-line reward-channel message as "sender nick:text". It is coloured by whether it is
 * a system message and whether the sender is in the subscription list. setUpView stores the
 * message, position and listener, then runs exactly initData, setUpBaseView and onSetUpView.
 * setUpBaseView and handleTextMessage are empty here. setSubscriptionList must be called before
 * setUpView for the subscription check to see any entries; with a null list every sender counts as
 * unsubscribed.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.util.LogUtil;

import java.util.ArrayList;

public class ChatRowRewardSimpleText extends ChatRowTextExtend {
    private TextView tv_reward_message;


    /**
     * Palette indexed by onSetUpView: entry 0 for system messages from a subscribed sender, 1 for
     * first-buy system messages from an unsubscribed sender, and 2 for everything else.
     */
    private static final int[] colors = new int[]{Color.parseColor("#FF5B4C"), Color.parseColor("#305CFF"), Color.parseColor("#535253")};

    /**
     * Shown in place of the message body when a first-trade message comes from a sender the user
     * does not subscribe to.
     */
    private static final String FIRST_TRADE_MESSAGE = "刚刚进行了交易,想知道他交易了什么?购买他的订阅吧!";

    private ArrayList<SubscriptionBean> subscriptionList;

    public ChatRowRewardSimpleText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // One layout serves both directions, unlike the other rows.
        inflater.inflate(R.layout.ease_row_reward_message_simple, this);
    }

    @Override
    protected void onFindViewById() {
        tv_reward_message = (TextView) findViewById(R.id.tv_reward_message);
    }

    @Override
    protected void handleTextMessage() {

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        // The arguments are stored directly instead of calling super, so only these three setup
        // steps run, in this order.
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        initData();
        setUpBaseView();
        onSetUpView();
    }


    /**
     * Empty, so none of the parent's base-view setup runs for this row.
     */
    @Override
    protected void setUpBaseView() {

    }

    @Override
    protected void setMessageSendCallback() {
        super.setMessageSendCallback();
    }

    @Override
    protected void setMessageReceiveCallback() {
        super.setMessageReceiveCallback();
    }

    @Override
    protected void updateView() {

        super.updateView();
    }

    @Override
    public void onSetUpView() {

        String userId = message.getFrom();
        //订阅列表通过 setSubscriptionList 赋值
        boolean iSubscription = false;
        // Subscription is matched by comparing the subscribed user id, as a string, with the
        // sender id: id 1024 matches sender "1024". The loop stops at the first match.
        if (subscriptionList != null) {
            for (SubscriptionBean subscriptionBean : subscriptionList) {
                if (String.valueOf(subscriptionBean.getSubscribeUserId()).equals(userId)) {
                    iSubscription = true;
                    break;
                }
            }
        }
        Spannable span = null;
        //这里针对打赏的信息
        boolean isFirstBuyStock = Boolean.parseBoolean(message.getStringAttribute("isFirstBuyStock", ""));
        boolean isRewardSysMsg = Boolean.parseBoolean(message.getStringAttribute("isRewardSysMsg", ""));
        // An unsubscribed user sees the fixed first-trade text instead of the body; a subscriber
        // falls through to the real body.
        if (isFirstBuyStock && !iSubscription) {
            /**
             * isFirstBuyStock  然后判断自己是否订阅了 他 订阅了 显示原文出来; 没有订阅..显示出 固定文案...;
             */
            String content = EaseUserUtils.getUserNick(message.getFrom()) + ":" + FIRST_TRADE_MESSAGE;
            span = EaseSmileUtils.getSmiledText(context, content);

        } else {
            // Precondition: the message body is a text body, as the cast requires.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            String content = EaseUserUtils.getUserNick(message.getFrom()) + ":" + txtBody.getMessage();
            span = EaseSmileUtils.getSmiledText(context, content);
        }

        // Colour choice: a system message from a subscribed sender gets 0. One from an
        // unsubscribed sender gets 1 if it is a first buy. Otherwise it gets 2 and an error is
        // logged. Any non-system message gets 2.
        int colorIndex = 0;
        if (isRewardSysMsg) {//是系统消息 着色处理
            if (iSubscription) {//红色 关注
                colorIndex = 0;
            } else {
                if (isFirstBuyStock) {//蓝色
                    colorIndex = 1;

                } else {
                    colorIndex = 2;
                    LogUtil.e("TAG", "Error  >>> subscriptionList = " + subscriptionList + " iSubscription=" + iSubscription + " isFirstBuyStock=" + isFirstBuyStock + " 这个message应该丢弃的 message=" + message.toString());

                }

            }


        } else {//非系统消息
            // 正常的消息
            colorIndex = 2;
        }
        // The colour span covers the whole text, nickname prefix included.
        span.setSpan(new ForegroundColorSpan(colors[colorIndex]), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Leaves the text unset when the layout has no tv_reward_message view.
        if (tv_reward_message != null) {
            tv_reward_message.setText(span, TextView.BufferType.SPANNABLE);
        }
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list affect the next
     * onSetUpView.
     */
    public void setSubscriptionList(ArrayList<SubscriptionBean> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }
}
