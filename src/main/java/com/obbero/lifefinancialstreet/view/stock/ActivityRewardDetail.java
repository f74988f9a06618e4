/*
 * Shows one reward challenge, chosen by the "rewardId" intent extra, above a chat fragment
 * inherited from ChatActivity. Each onResume sends two requests, reward detail and the user's
 * subscriptions for that reward, and both replies come back through result(). That method stores
 * the parsed RewardBean in bean, redraws the header and member list, and hands the subscription
 * list to the chat fragment. The buttons then branch on bean: invite friends, open the settings
 * screen, show the winner popup when the status is 2, or otherwise fetch an account id and open a
 * signed trading web page. A CountDownTimer drives the in-progress countdown, and share callbacks
 * post through ShareSDK.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.ShareSDKUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.contact.ActivityChooseFriends;
import com.obbero.lifefinancialstreet.view.contact.ChatActivity;
import com.obbero.lifefinancialstreet.view.contact.RelationShipActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.RewardResultPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.ShareDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.mob.MobSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityRewardDetail extends ChatActivity implements ShareDialog.ShareItemClickListener, RequestListener, AdapterView.OnItemClickListener {

    /**
     * Request codes that onActivityResult matches to decide which extras to read from the returned
     * intent.
     */
    private static final int REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE = 1;
    private static final int REQUEST_CODE_REWARD_SETTING = 2;
    private static final int REQUEST_CODE_SUBSCRIPTION = 3;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_reward_title)
    TextView tvRewardTitle;
    @BindView(R.id.tv_reward_private)
    TextView tvRewardPrivate;
    @BindView(R.id.tv_reward_time)
    TextView tvRewardTime;
    @BindView(R.id.tv_reward_type_name)
    TextView tvRewardTypeName;
    @BindView(R.id.tv_reward_number)
    TextView tvRewardNumber;
    @BindView(R.id.tv_coins_number)
    TextView tvCoinsNumber;
    @BindView(R.id.icon_reward_1)
    ImageView iconReward1;
    @BindView(R.id.lv_reward_member)
    ListView lvRewardMember;
    @BindView(R.id.tv_btn_goto_trade)
    TextView tvBtnGotoTrade;
    @BindView(R.id.tv_btn_my_subscription)
    TextView tvBtnMySubscription;
    @BindView(R.id.tv_reward_invite_friend)
    TextView tvRewardInvite;
    @BindView(R.id.layout_slogan)
    LinearLayout layoutSlogan;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Set only by getChatFragment, each call replacing it with a new instance; the send button,
     * result() and deleteMessage use it without a null check.
     */
    private RewardChatFragment chatFragment;
    public UserInfoBean userInfo;
    private ShareDialog shareDialog;
    /**
     * Read from the intent in init, defaulting to 0 when the extra is absent; every request sends
     * it as a decimal string.
     */
    private int rewardId;
    /**
     * Self reference assigned after init; the countdown's onFinish checks it before touching the
     * activity.
     */
    private ActivityRewardDetail activity;
    /**
     * The single live countdown: statusGoingOn cancels any earlier one before replacing it, and
     * onDestroy cancels it.
     */
    private CountDownTimer cdt;
    /**
     * Last reward parsed from a successful detail reply; it stays null until then, and a failed
     * reply keeps the previous value.
     */
    private RewardBean bean;
    /**
     * Given to RewardMemberProgressAdapter; on a CLICK_SUBSCRIPTION message it reads the
     * ChallengeListBean under the "data" key and opens the subscribe screen, whose RESULT_OK with
     * isSubscription true triggers a refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RewardMemberProgressAdapter.CLICK_SUBSCRIPTION) {
                Bundle bundle = msg.getData();
                RewardBean.ChallengeListBean challengeBean = (RewardBean.ChallengeListBean) bundle.getSerializable("data");
                Intent intent = new Intent(ActivityRewardDetail.this, ActivityStockSubscribe.class);
                intent.putExtra("challengeBean", challengeBean);
                startActivityForResult(intent, REQUEST_CODE_SUBSCRIPTION);
            }
        }
    };
    private RewardMemberProgressAdapter adapter;
    /**
     * One ArrayList reused for the life of the activity: each subscription reply clears and
     * refills it, the same object is handed to the chat fragment, and deleteMessage scans it.
     */
    private ArrayList<SubscriptionBean> subscriptionList = new ArrayList<>();
    private boolean isShowAll = false;
    /**
     * The trading fields below are filled from the account-id reply and read only by gotoTrade.
     */
    private String vstockZoneId;
    private String phone;
    private String accountId;
    /**
     * Latch so that the countdown's onFinish re-queries the detail at most once per activity
     * instance, even if a later reply restarts the timer.
     */
    private boolean isFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        ButterKnife.bind(this);
        // User info must be loaded before init and onResume, which read its uid and token for
        // every request.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        init();
        activity = this;
    }

    private void init() {
        // Initialises MobSDK here, before the title bar's share button can open the share dialog.
        MobSDK.init(this);
        titleBar.setTopBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Sharing is offered only when a network connection is present; otherwise a short
                // toast is shown.
                if (Utils.isNetworkConnected(ActivityRewardDetail.this)) {
                    showShareDialog();
                } else {
                    ToastUtil.makeShortText(ActivityRewardDetail.this, "请检查网络！");
                }
            }
        });

        rewardId = getIntent().getIntExtra("rewardId", 0);

        // Logs in to the chat service only when no earlier login exists; the wait dialog shown
        // here is dismissed by result() when any reply arrives.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            showWaitDialog();
            loginEase(new EaseLoginLisener() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginError() {
                    ToastUtil.makeLongText(ActivityRewardDetail.this, "聊天室打开失败，您可以通过我-设置中联系我们反馈。");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any child screen refreshes both the detail and
        // the subscription list.
        queryRewardDetail(rewardId);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish query from reaching views after the
        // activity is destroyed.
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is in window coordinates, so the input's bounds are taken in the window too.
        int[] leftTop = {0, 0};
        etInput.getLocationInWindow(leftTop);
        // A touch outside the input's window rectangle hides the keyboard; the event is still
        // dispatched afterwards, so the touched view gets it as usual.
        if (ev.getX() < leftTop[0] || ev.getX() > leftTop[0] + etInput.getWidth()
                || ev.getY() < leftTop[1]
                || ev.getY() > leftTop[1] + etInput.getHeight()) {
            //隐藏软键盘
            hideSoftKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public RewardChatFragment getChatFragment() {
        // A new fragment is created on each call, and the field always points at the newest one.
        chatFragment = new RewardChatFragment();
        return chatFragment;
    }

    private void queryRewardDetail(int rewardId) {
        // Both requests share one wait dialog, and result() dismisses it on the first reply of any
        // type.
        showWaitDialog();
        RequestMethod.rewardDetail(this, this, userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
        RequestMethod.rewardMySubscribeByReward(this, this, userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
    }

    @OnClick({R.id.btn_send, R.id.tv_reward_invite_friend, R.id.tv_btn_goto_trade, R.id.tv_btn_my_subscription, R.id.iv_setting, 2131297717})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Blank input is ignored; otherwise the text goes through the chat fragment, and
                // the box is cleared and the keyboard hidden.
                String s = etInput.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    chatFragment.sendMessage(s, "");
                    etInput.getText().clear();
                    hideSoftKeyboard();
                }
                break;
            case R.id.tv_reward_invite_friend:
                // Collects the user ids already in the challenge so the friend chooser can exclude
                // them; the prompt's %1$s slot is left for the chooser to fill.
                if (bean != null) {
                    Intent intent = new Intent(this, ActivityChooseFriends.class);
                    intent.putExtra("type_choose", 1);
                    intent.putExtra("type_distinct", true);
                    ArrayList<FriendBean> friendsDistincted = new ArrayList<>();
                    for (RewardBean.ChallengeListBean d : bean.getChallengeList()) {
                        FriendBean friendBean = new FriendBean();
                        friendBean.setUserId(d.getUserId() + "");
                        friendsDistincted.add(friendBean);
                    }
                    intent.putExtra("type_distinct_friends", friendsDistincted);
                    intent.putExtra("type_include_group", false);
                    intent.putExtra("type_distinct_prompt", "%1$s已经在赏金令里了,不需要再邀请");
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE);
                }
                break;
            case R.id.tv_btn_goto_trade:
                if (bean != null) {
                    // For status 2 the challenge list is fetched and the popup shows the first
                    // entry whose status is 1; if none has it, nothing is shown. Any other status
                    // starts the trading flow, where gotoTrade runs only after the account-id
                    // reply.
                    if (bean.getStatus() == 2) {// 结束，显示结果
                        if (bean != null) {
                            RequestMethod.rewardChallenge(this, new RequestListener() {
                                @Override
                                public void result(String result, boolean isSuccess, int t) {
                                    Bundle bundle = ParserUtil.parserRewardChallenge(result);
                                    if (isSuccess) {
                                        ArrayList<RewardBean.ChallengeListBean> challenges = (ArrayList<RewardBean.ChallengeListBean>) bundle.getSerializable("data");
                                        if (challenges != null) {
                                            for (int i = 0; i < challenges.size(); i++) {
                                                RewardBean.ChallengeListBean challengeBean = challenges.get(i);
                                                if (challengeBean.getStatus() == 1) {
                                                    showResultPopup(bean, challengeBean, challenges);
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        String msg = bundle.getString("message");
                                        ToastUtil.makeShortText(ActivityRewardDetail.this, msg);
                                    }
                                }
                            }, userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
                        }
                    } else {
                        showWaitDialog();
                        RequestMethod.getStockstatistic(this, this, userInfo.getUid(), userInfo.getUsertoken(), "2", "1", "7");
                        RequestMethod.queryAccountId(this, this, userInfo.getUid(), userInfo.getUsertoken());
                    }

                }
                break;
            case R.id.tv_btn_my_subscription:
                // Opens the relationship screen at index 1 with no result expected.
                Intent intent = new Intent(this, RelationShipActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.iv_setting:
                if (bean != null) {
                    Intent intent1 = new Intent(ActivityRewardDetail.this, ActivityNewReward.class);
                    // TYPE -2 when the reward's creator id, as a string, equals the current uid,
                    // else -3; the setting screen's answer comes back under
                    // REQUEST_CODE_REWARD_SETTING.
                    if (String.valueOf(bean.getUserId()).equals(userInfo.getUid())) {
                        intent1.putExtra("TYPE", -2);
                    } else {
                        intent1.putExtra("TYPE", -3);
                    }
                    intent1.putExtra("bean", bean);
                    startActivityForResult(intent1, REQUEST_CODE_REWARD_SETTING);
                }
                break;
        }
    }

    /**
     * The popup is anchored just below the title bar.
     */
    private void showResultPopup(RewardBean bean, RewardBean.ChallengeListBean challengeBean, ArrayList<RewardBean.ChallengeListBean> challenges) {
        RewardResultPopupWindow popupWindow = new RewardResultPopupWindow(this);
        popupWindow.setData(bean, challengeBean, challenges);
        popupWindow.showAsDropDown(titleBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a friend is picked, a confirmation dialog names the friend and the slogan; on ok
        // the invite is sent and the success toast follows right after sendInvite returns, without
        // waiting on the send.
        if (requestCode == REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE && resultCode == RESULT_OK) {
            final FriendBean bean = (FriendBean) data.getSerializableExtra("data");
            String format = "确定要向%1$s发送\"%2$s\"赏金令邀请吗?";
            // The local bean is the chosen friend, while this.bean is the loaded reward whose
            // slogan fills the prompt.
            String promt = String.format(format, bean.getNickname(), this.bean.getSlogan());
            MyDialog dialog = new MyDialog(this, promt, R.style.MyDialog);
            dialog.setItemClickListener(new MyDialog.ItemClickListener() {
                @Override
                public void ok() {
                    if (bean != null) {
                        sendInvite(bean);
                        ToastUtil.makeShortText(ActivityRewardDetail.this, "邀请成功");
                    }
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        } else if (requestCode == REQUEST_CODE_REWARD_SETTING && resultCode == RESULT_OK) {
            // Both flags are read independently: cancel closes this screen, and update re-queries
            // the detail.
            boolean cancelReward = data.getBooleanExtra("cancel", false);
            boolean updateReward = data.getBooleanExtra("update", false);
            if (cancelReward) {
                finish();
            }
            if (updateReward) {
                queryRewardDetail(rewardId);
            }

        } else if (requestCode == REQUEST_CODE_SUBSCRIPTION && resultCode == RESULT_OK) {
            // A refresh follows only when the subscribe screen reports that a subscription
            // happened.
            boolean isSubscription = data.getBooleanExtra("isSubscription", false);
            if (isSubscription) {
                queryRewardDetail(rewardId);
            }
        }
    }

    private void sendInvite(final FriendBean bean) {
        // A text message with fixed body addressed to the friend's user id, with cardType 4 and
        // the attributes below attached.
        final EMMessage message = EMMessage.createTxtSendMessage("赏金令", bean.getUserId());
        message.setAttribute("cardType", "4");
        // 当前登录用户名称
        message.setAttribute("myNickName", userInfo.getRealName());
        // 当前用户图像
        message.setAttribute("myAvatarURLPath", userInfo.getImg());
        // 要发送给的用户名
        message.setAttribute("toNickName", bean.getNickname());
        // 要发送给的用户真实名字
        message.setAttribute("toRealName", bean.getTrueName());
        // 当前登录用户真实名字
        if (CertificationStatus.instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y) {
            // The sender's real name is attached only when the certification status maps to Y.
            message.setAttribute("myRealName", userInfo.getName());
        }
        // 要发送给用户图像
        message.setAttribute("toAvatarURLPath", bean.getAvator());

        // These fields come from the loaded reward; the invite path is reachable only after bean
        // was non-null at click time.
        message.setAttribute("rewardSlogan", this.bean.getSlogan());
        message.setAttribute("rewardDataType", this.bean.getDataType());
        message.setAttribute("rewardMoney", this.bean.getRewardMoney());
        message.setAttribute("rewardJoinCount", this.bean.getJoinCount());
        message.setAttribute("rewardTotalCount", this.bean.getTotalCount());
        message.setAttribute("rewardId", this.bean.getRewardId());
        message.setAttribute("rewardEmId", this.bean.getEmId());
        message.setAttribute("rewardIsOpen", this.bean.getIsOpen());

        // Same login check as init; when a login is needed, the message goes out only from the
        // success callback.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            showWaitDialog();
            loginEase(new EaseLoginLisener() {
                @Override
                public void onLoginSuccess() {
                    EMClient.getInstance().chatManager().sendMessage(message);
                }

                @Override
                public void onLoginError() {
                    ToastUtil.makeLongText(ActivityRewardDetail.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                }
            });
        } else {
            EMClient.getInstance().chatManager().sendMessage(message);
        }

    }

    /**
     * Returns at once for null. Otherwise it fills the header, picks the time text by status, and
     * rebuilds the member list; a status outside 0 to 3 leaves the time text as it was.
     */
    private void updateView(RewardBean bean) {
        if (bean == null) {
            return;
        }
        tvRewardTitle.setText(bean.getSlogan());
        // An isOpen of 1 selects the first label, and any other value selects the second.
        tvRewardPrivate.setText(bean.getIsOpen() == 1 ? "私密" : "公开");
        tvRewardTypeName.setText(bean.getDataTypeString());
        tvCoinsNumber.setText(String.valueOf(bean.getRewardMoney()));
        // Shows joined over total, for example 3 joined of 5 gives "人数：3/5".
        String number = String.format("人数：%1$s/%2$s", bean.getJoinCount(), bean.getTotalCount());
        tvRewardNumber.setText(number);

        int status = bean.getStatus();
        switch (status) {
            case 0: // 未开始
                statusNotStart(bean);
                break;
            case 1: // 进行中
                statusGoingOn(bean);
                break;
            case 2: // 结束
                statusFinished(bean);
                break;
            case 3: // 取消
                statusCancel(bean);
                break;
        }

        if (status == 2) {
            tvBtnGotoTrade.setText("查看结果");
        } else {
            tvBtnGotoTrade.setText("去交易");
        }
        List<RewardBean.ChallengeListBean> challengeList = bean.getChallengeList();
        // A new adapter is built on each refresh with the shared handler, so subscription clicks
        // inside rows reach handleMessage and row clicks reach onItemClick.
        adapter = new RewardMemberProgressAdapter(bean.getDataType(), challengeList, this, handler);
        lvRewardMember.setAdapter(adapter);
        lvRewardMember.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();

        // The invite button is visible only when peopleFull is 0 and the reward has not started.
        if (bean.getPeopleFull() == 0 && bean.getStatus() == 0) {
            tvRewardInvite.setVisibility(View.VISIBLE);
        } else {
            tvRewardInvite.setVisibility(View.GONE);
        }

    }

    private void statusCancel(RewardBean bean) {
        tvRewardTime.setText("已取消");
    }

    private void statusFinished(RewardBean bean) {
        // The end time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as a date only in
        // "yyyy/MM/dd"; a parse failure is printed and the time text is left unchanged.
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = targetFormat.parse(bean.getEndTime());
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd");
            String t = String.format("%1$s 结束", timeFormat.format(date));
            tvRewardTime.setText(t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void statusNotStart(RewardBean bean) {
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Same conversion for the start time; this method also catches a NullPointerException,
            // so a missing start time leaves the text unchanged.
            Date date = targetFormat.parse(bean.getStartTime());
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd");
            String t = String.format("%1$s 开始", timeFormat.format(date));
            tvRewardTime.setText(t);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    private void statusGoingOn(final RewardBean bean) {
        // Remaining seconds are converted to milliseconds for the timer, which ticks once per
        // second.
        long endTime = bean.getRemainingSecond();
        if (cdt != null) {
            cdt.cancel();
        }
        cdt = new CountDownTimer(endTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remainder into days, hours and minutes, and seconds are dropped; for
                // example 90061000 ms gives 1 day, 3661000 % one day gives 1 hour, and 61000 % one
                // hour gives 1 minute.
                long days = TimeUnit.DAYS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                long hours = TimeUnit.HOURS.convert(millisUntilFinished % TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS);
                long minutes = TimeUnit.MINUTES.convert(millisUntilFinished % TimeUnit.HOURS.toMillis(1), TimeUnit.MILLISECONDS);
                String format = "倒计时：%1$d天%2$d小时%3$d分";
                String s = String.format(format, days, hours, minutes);
                tvRewardTime.setText(s);
            }

            @Override
            public void onFinish() {
                // Skips the refresh when the activity is gone or finishing; isDestroyed exists
                // only from API 17, so older versions rely on the finishing check alone.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
                if (!isFinished) {
                    isFinished = true;
                    queryRewardDetail(rewardId);
                }
            }
        }.start();
    }


    @Override
    public void result(String result, boolean isSuccess, int type) {
        // Dismissed for every reply type, including failures.
        dismissWaitDialog();
        if (type == HttpStaticApi.REWARD_REWARD_DETAIL) {
            if (isSuccess) {
                Bundle bundle = ParserUtil.parserRewardDetail(result);
                if (bundle != null) {
                    // The bean is replaced only when parsing yields a bundle; updateView tolerates
                    // a null "data" value.
                    bean = (RewardBean) bundle.getSerializable("data");
                    updateView(bean);
                }
            }
        } else if (type == HttpStaticApi.REWARD_MY_SUBSCRIBE_BY_REWARD) {
            if (isSuccess) {
                Bundle bundle = ParserUtil.parserSubscriptionByReward(result);
                if (bundle != null) {
                    ArrayList<SubscriptionBean> list = (ArrayList<SubscriptionBean>) bundle.getSerializable("data");
                    if (list != null) {
                        subscriptionList.clear();
                        subscriptionList.addAll(list);
                        // With more than five subscriptions isShowAll becomes false, and with five
                        // or fewer it becomes true.
                        if (subscriptionList.size() > 5) {
                            isShowAll = false;
                        } else {
                            isShowAll = true;
                        }
                        // The fragment gets the same list object each time, then rebuilds and
                        // refreshes its views.
                        chatFragment.setSubscriptionList(subscriptionList);
                        chatFragment.setUpView();
                        chatFragment.notifyAdapter();
                    }

                }
            }
        } else if (type == HttpStaticApi.STOCK_QUERY_ACCOUNTID) {
            // The bundle is parsed before the success check, so the failure branch reads its
            // message from it too.
            Bundle bundle = ParserUtil.parserQueryAccountId(result);
            if (isSuccess) {
                vstockZoneId = bundle.getString("vstockZoneId");
                phone = bundle.getString("phone");
                accountId = bundle.getString("accountId");
                gotoTrade();
            } else {
                String msg = bundle.getString("message");
                ToastUtil.makeShortText(this, msg);
            }
        }
    }

    private void gotoTrade() {
        // One timestamp string is used both in the signature and in the URL, so the two stay in
        // step.
        String ti = System.currentTimeMillis() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("appsecret", "YOUR_APP_SECRET");
        params.put("timestamp", ti);
        params.put("mobile", phone);
        params.put("vstockZoneId", vstockZoneId);
        params.put("method", "autoLogin");

        // 按参数名排序后拼接参数值，再取MD5作为签名
        String[] keys = new String[]{"vstockZoneId", "mobile", "method", "timestamp", "appkey", "appsecret"};
        // Sorting gives appkey, appsecret, method, mobile, timestamp, vstockZoneId, and the values
        // are joined in that order; the secret enters the signature but not the URL.
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(params.get(k));
        }
        String sign = Md5Utils.string2MD5(sb.toString());
        Intent intent = new Intent(this, ActivityStockWeb.class);
        // Slots are filled in order: phone, zone id, app key, signature, timestamp, account id.
        String url = "https://jrj.inv.org.cn/quote/index.php?method=autoLogin&mobile=%1$s&vstockZoneId=%2$s&appKey=%3$s&sign=%4$s&timestamp=%5$s&a_id=%6$s";
        intent.putExtra("url", String.format(url, phone, vstockZoneId, "YOUR_APP_KEY", sign, ti, accountId));
        startActivity(intent);
    }

    /**
     * 分享成功回调
     */
    private void share(boolean isDialog) {
        // Reports a finished share through shareSuccess only when Utils.noArrayNull accepts uid,
        // token and id; the wait dialog is shown only for isDialog, and the share listener passes
        // false.
        String uid = UserInfoUtil.init(this).getUserInfo().getUid();
        String usertoken = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        String id = "";
        if (Utils.noArrayNull(uid, usertoken, id)) {
            if (isDialog) {
                showWaitDialog();
            }
            RequestMethod.shareSuccess(this, this, id, uid, usertoken);
        }
    }

    @Override
    public void weibo() {
        // Weibo gets text that already embeds the share URL, plus the URL and the copied image
        // path as separate parameters.
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getApplicationContext());
        Platform sina = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.SinaWeibo);
        Platform.ShareParams sp = new Platform.ShareParams();
        PlatformActionListener pal = new SuccessPlatformActionListener();
        sina.setPlatformActionListener(pal);
        sp.setText(getSharedTextWeibo());
        sp.setUrl(getShareUrl());
        sp.setImagePath(getSharedImage());
        shareSDKUtils.share(sina, sp);

    }

    @Override
    public void weixinFriend() {
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getApplicationContext());
        // WeChat friends get a webpage share with a fixed title, the status text, the share URL
        // and the image.
        Platform wechat = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.Wechat);
        Platform.ShareParams sp = new Platform.ShareParams();
        PlatformActionListener pal = new SuccessPlatformActionListener();
        wechat.setPlatformActionListener(pal);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("Life金融街");
        sp.setText(getSharedTextWechat());
        sp.setUrl(getShareUrl());
        sp.setImagePath(getSharedImage());
        shareSDKUtils.share(wechat, sp);
    }

    @Override
    public void weixinFriendCircle() {
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getApplicationContext());
        // Same as the friend share, but on the moments platform with the moments text.
        Platform wechat = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.WechatMoments);
        Platform.ShareParams sp = new Platform.ShareParams();
        PlatformActionListener pal = new SuccessPlatformActionListener();
        wechat.setPlatformActionListener(pal);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("Life金融街");
        sp.setText(getSharedTextWechatMoment());
        sp.setUrl(getShareUrl());
        sp.setImagePath(getSharedImage());
        shareSDKUtils.share(wechat, sp);
    }

    @Override
    public void cancel() {
        // Called by the share dialog's cancel item; closing it also drops the dialog instance.
        dissmissShareDialog();
    }

    private void showShareDialog() {
        // The existing dialog is reused while it lives; dismissing nulls it, so the next request
        // builds a new one.
        if (shareDialog != null) {
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        } else {
            shareDialog = new ShareDialog(this, R.style.MyDialogStyle);
            shareDialog.setItemClickListener(this);
            shareDialog.show();
        }
    }

    private void dissmissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    private String getShareUrl() {
        // Concatenates the base URL with the template resource, then fills its slots with uid,
        // token and reward id in that order.
        return String.format(HttpUrlConfig.BASEURL + getString(R.string.reward_share_template_reward_detail), userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
    }

    private String getSharedImage() {
        // The image path handed to every platform comes from copying the drawable through
        // ImageUtils.copyResPNGToSD.
        return ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_reward);
    }

    /**
     * The template is picked by status: 0 and 1 use the slogan, and 2 uses the winner's real name
     * plus the slogan; each ends with the share URL. Any other status or a null bean gives an
     * empty string.
     */
    private String getSharedTextWeibo() {
        String format = "";
        if (bean != null) {
            switch (bean.getStatus()) {
                case 0://0未开始
                    format = "我的赏金令\"%1$s\"即将开战，谁敢来迎战？【Life金融街】%2$s";
                    return String.format(format, bean.getSlogan(), getShareUrl());
                case 1://1进行中
                    format = "赏金令\"%1$s\"里PK激烈，快来看看到底谁能胜出！ 【Life金融街】%2$s";
                    return String.format(format, bean.getSlogan(), getShareUrl());
                case 2://2结束
                    format = "\"%1$s\"在赏金令\"%2$s\"中获得了胜利，快去看看！%3$s";
                    return String.format(format, bean.getVictoryChallenge().getRealName(), bean.getSlogan(), getShareUrl());
            }
        }
        return "";
    }

    /**
     * Same status choice as the Weibo text, with a trailing app tag and no URL.
     */
    private String getSharedTextWechatMoment() {
        String format = "";
        if (bean != null) {
            switch (bean.getStatus()) {
                case 0://0未开始
                    format = "我的赏金令\"%1$s\"即将开战，谁敢来迎战？【Life金融街】";
                    return String.format(format, bean.getSlogan());
                case 1://1进行中
                    format = "赏金令\"%1$s\"里PK激烈，快来看看到底谁能胜出！ 【Life金融街】";
                    return String.format(format, bean.getSlogan());
                case 2://2结束
                    format = "\"%1$s\"在赏金令\"%2$s\"中获得了胜利，快去看看！【Life金融街】";
                    return String.format(format, bean.getVictoryChallenge().getRealName(), bean.getSlogan());
            }
        }
        return "";
    }

    /**
     * Same status choice again, with neither the URL nor the tag.
     */
    private String getSharedTextWechat() {
        String format = "";
        if (bean != null) {
            switch (bean.getStatus()) {
                case 0://0未开始
                    format = "我的赏金令\"%1$s\"即将开战，谁敢来迎战？";
                    return String.format(format, bean.getSlogan());
                case 1://1进行中
                    format = "赏金令\"%1$s\"里PK激烈，快来看看到底谁能胜出！ ";
                    return String.format(format, bean.getSlogan());
                case 2://2结束
                    format = "\"%1$s\"在赏金令\"%2$s\"中获得了胜利，快去看看！";
                    return String.format(format, bean.getVictoryChallenge().getRealName(), bean.getSlogan());
            }
        }
        return "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The local bean is the tapped row's challenge entry, not the reward; its user id is
        // passed as a string to the profile screen.
        RewardBean.ChallengeListBean bean = (RewardBean.ChallengeListBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ActivityPersonHomePage.class);
        intent.putExtra("userId", bean.getUserId() + "");
        startActivity(intent);
    }

    private void filterChatMessage(SubscriptionBean challenge) {
        if (challenge != null) {
            // A non-null subscription filters the chat by its subscriber id, and null passes null
            // to clear the filter.
            chatFragment.filterMessageById(challenge.getSubscribeUserId() + "");
        } else {
            chatFragment.filterMessageById(null);
        }
    }

    @Override
    protected boolean deleteMessage(EMMessage message) {
        super.deleteMessage(message);
        boolean isDeleted = false;
        String id = message.getFrom();
        boolean isSubscription = false;
        for (SubscriptionBean s : subscriptionList) {
            if (String.valueOf(s.getSubscribeUserId()).equals(id)) {
                isSubscription = true;
                break;
            }
        }
        // Missing attributes default to an empty string, which parseBoolean turns into false; only
        // "true" in any case counts.
        boolean isFirstSubscripted = Boolean.parseBoolean(message.getStringAttribute("isFirstBuyStock", ""));
        boolean isRewardSysMsg = Boolean.parseBoolean(message.getStringAttribute("isRewardSysMsg", ""));
        if (isRewardSysMsg) {
            // 不是已经订阅的且没有第一个订阅的消息时
            if (!isFirstSubscripted && !isSubscription) {
                chatFragment.deleteMessage(message);
                isDeleted = true;
            }
            // 自己发的挑战通知消息
            if (userInfo.getUid().equals(message.getFrom())) {
                chatFragment.deleteMessage(message);
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    @NonNull
    private String[] getSubscriptionList(boolean showAll) {
        if (subscriptionList != null) {
            List<String> itemList = new ArrayList<>();
            itemList.add("全部");
            for (SubscriptionBean challenge : subscriptionList) {
                if (!showAll && subscriptionList.size() > 5 && itemList.size() == 5) {
                    itemList.add("更多");
                    break;
                }
                itemList.add(challenge.getRealName());
            }
            return itemList.toArray(new String[itemList.size()]);
        }
        return new String[]{};
    }

    /**
     * Keeps its own reference to the items for getCount, and the showAll flag decides whether the
     * last row is highlighted.
     */
    class FilterAdapter extends ArrayAdapter<String> {
        private LayoutInflater mInflater;
        private int resource;
        private int mFieldId;
        private String[] objects;
        private boolean showAll;

        public FilterAdapter(Context context, int resource,
                             int textViewResourceId, String[] objects) {
            super(context, resource, textViewResourceId, objects);
            this.objects = objects;
            mInflater = LayoutInflater.from(context);
            this.mFieldId = textViewResourceId;
            this.resource = resource;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        @Override
        public int getCount() {
            return objects.length;
        }

        @Nullable
        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public @NonNull
        View getView(int position, View convertView, ViewGroup parent) {
            View view;
            TextView text;

            // A recycled row is reused, and a new one is inflated only when none is given.
            if (convertView == null) {
                view = mInflater.inflate(resource, parent, false);
            } else {
                view = convertView;
            }

            try {
                // A field id of 0 means the whole row layout is the TextView; a wrong layout
                // surfaces as IllegalStateException.
                if (mFieldId == 0) {
                    //  If no custom field is assigned, assume the whole resource is a TextView
                    text = (TextView) view;
                } else {
                    //  Otherwise, find the TextView field within the layout
                    text = (TextView) view.findViewById(mFieldId);
                }
            } catch (ClassCastException e) {
                throw new IllegalStateException(
                        "ArrayAdapter requires the resource ID to be a TextView", e);
            }

            // When showAll is false the last row, the "more" entry in getSubscriptionList's
            // output, gets the highlight color, and every other row gets black.
            if (!showAll && position == getCount() - 1) {
                text.setTextColor(Color.parseColor("#305CFF"));
            } else {
                text.setTextColor(Color.parseColor("#000000"));
            }

            String item = getItem(position);
            if (item instanceof CharSequence) {
                text.setText((CharSequence) item);
            } else {
                text.setText(item.toString());
            }

            return view;
        }
    }

    /**
     * Shared by all three share actions: completion toasts and reports the share, an error without
     * the WeChat client picks its message by whether the platform name is "Wechat", and
     * cancellation shows the same toast as failure.
     */
    class SuccessPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            ToastUtil.makeShortText(ActivityRewardDetail.this, "分享成功");
            share(false);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            throwable.printStackTrace();
            if (throwable instanceof WechatClientNotExistException) {
                String msg = platform.getName().equals("Wechat") ? "您尚未安装微信，无法分享给微信好友。" : "您尚未安装微信，无法分享至微信朋友圈。";
                ToastUtil.makeShortText(ActivityRewardDetail.this, msg);
            } else {
                ToastUtil.makeShortText(ActivityRewardDetail.this, "分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.makeShortText(ActivityRewardDetail.this, "分享失败");
        }

    }

}
