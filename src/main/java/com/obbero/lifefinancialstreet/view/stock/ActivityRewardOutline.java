/*
 * Shows one bounty challenge, loaded by the "rewardId" intent extra, and lets the user join it or
 * view its result. onCreate binds views and reads the cached user, then init disables the action
 * button and requests the detail. The shared result callback dispatches each response by tag, and
 * the detail response fills rewardBean, which the later join, balance-check and dialog steps all
 * read. The reward's status picks the button label and time text, and while a challenge is running
 * a CountDownTimer refreshes the remaining time until it switches the screen to its finished
 * state. Joining runs a fixed chain: coin-balance request, confirmation dialog, join request, then
 * ActivityRewardDetail.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.contact.RelationShipActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.RewardResultPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityRewardOutline extends BaseActivity implements MyDialog.ItemClickListener, AdapterView.OnItemClickListener {
    private static final int COUNT_DOWN = 1;
    @BindView(R.id.tv_reward_title)
    TextView tvRewardTitle;
    @BindView(R.id.tv_reward_type_name)
    TextView tvRewardTypeName;
    @BindView(R.id.tv_coins_number)
    TextView tvCoinsNumber;
    @BindView(R.id.tv_reward_number)
    TextView tvRewardNumber;
    @BindView(R.id.tv_reward_time)
    TextView tvRewardTime;
    @BindView(R.id.lv_reward_member)
    ListView lvRewardMember;
    @BindView(R.id.tv_btn_operation)
    TextView tvBtnOperation;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_btn_my_subscription)
    TextView tvBtnMySubscription;
    /**
     * Id from the launching intent, 0 when the extra is missing, and sent as a decimal string in
     * the detail and challenge requests.
     */
    private int rewardId;
    private UserInfoBean userInfo;
    /**
     * Null until the detail response parses; the click handlers, the balance check and the join
     * request all dereference it.
     */
    private RewardBean rewardBean;
    /**
     * Built lazily on first use and then reused, so its message keeps the coin amount from the
     * first showing.
     */
    private MyDialog joinSureDialog;
    private RewardMemberProgressAdapter adapter;
    /**
     * Only created for status 1; cancelled in onDestroy so ticks stop touching views after the
     * activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_outline);
        ButterKnife.bind(this);
        // Must run before init, which reads uid and token from userInfo for the detail request.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        init();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        titleBar.setTopBarClickListener(this);
        // Keeps the button inert and unlabeled until the detail arrives and updateView picks the
        // real state.
        enableOperation(false, "");
        rewardId = getIntent().getIntExtra("rewardId", 0);
        showWaitDialog();
        RequestMethod.rewardDetail(this, this, userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
    }

    /**
     * Enabled buttons get white text and disabled ones gray, so the color always follows the
     * clickable state.
     */
    private void enableOperation(boolean enable, String name) {
        tvBtnOperation.setEnabled(enable);
        tvBtnOperation.setText(name);
        if (enable) {
            tvBtnOperation.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvBtnOperation.setTextColor(getResources().getColor(R.color.btn_gray_normal));
        }
    }

    @OnClick({R.id.tv_btn_my_subscription, R.id.tv_btn_operation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_my_subscription:
                // The relationship screen opens only once the chat client has a login: with none
                // yet, loginEase runs first and the screen opens from its success callback, while
                // failure shows a long toast instead.
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    showWaitDialog();
                    loginEase(new EaseLoginLisener() {
                        @Override
                        public void onLoginSuccess() {
                            Intent it = new Intent(ActivityRewardOutline.this, RelationShipActivity.class);
                            // Index 1 is passed in both branches, so either path opens the same
                            // page of RelationShipActivity.
                            it.putExtra("index", 1);
                            startActivity(it);
                        }

                        @Override
                        public void onLoginError() {
                            ToastUtil.makeLongText(ActivityRewardOutline.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                        }
                    });
                } else {
                    Intent it = new Intent(this, RelationShipActivity.class);
                    it.putExtra("index", 1);
                    startActivity(it);
                }
                break;
            case R.id.tv_btn_operation:
                // Status 2 is the finished state, and status 1 reaches here only after the countdown
                // has switched the button to "查看结果". Otherwise the button is enabled only when
                // not started and not full ("加入挑战"), so the else branch is the join path.
                if (rewardBean.getStatus() == 2 || rewardBean.getStatus() == 1) {
                    // This request uses its own listener rather than the activity, so its response
                    // never reaches the tag switch in result.
                    RequestMethod.rewardChallenge(this, new RequestListener() {
                        @Override
                        public void result(String results, boolean isOk, int tag) {
                            Bundle data = ParserUtil.parserRewardChallenge(results);
                            if (isOk) {
                                ArrayList<RewardBean.ChallengeListBean> list = (ArrayList<RewardBean.ChallengeListBean>) data.getSerializable("data");
                                if (list != null) {
                                    // Only the first entry with status 1 is shown, together with
                                    // the whole list; if no entry has status 1, nothing appears.
                                    for (int i = 0; i < list.size(); i++) {
                                        RewardBean.ChallengeListBean c = list.get(i);
                                        if (c.getStatus() == 1) {
                                            showResultPopup(rewardBean, c, list);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                String message = data.getString("message");
                                ToastUtil.makeShortText(ActivityRewardOutline.this, message);
                            }
                        }
                    }, userInfo.getUid(), userInfo.getUsertoken(), rewardId + "");
                } else {
                    // Joining starts with a coin-balance request; its response, tagged
                    // HTTP_USER_GETINTEGRALGROWTHMSG, decides whether the confirm dialog opens.
                    showWaitDialog();
                    RequestMethod.getIntegralGrowthmsg(this, this, userInfo.getUid(), userInfo.getUsertoken());
                }
                break;
        }
    }

    private void showResultPopup(RewardBean rewardBean, RewardBean.ChallengeListBean challengeBean, ArrayList<RewardBean.ChallengeListBean> people) {
        RewardResultPopupWindow popupWindow = new RewardResultPopupWindow(this);
        popupWindow.setData(rewardBean, challengeBean, people);
        // Anchored just below the title bar.
        popupWindow.showAsDropDown(titleBar);
    }

    @Override
    public void result(String mResult, boolean ok, int mTag) {
        super.result(mResult, ok, mTag);
        switch (mTag) {
            case HttpStaticApi.REWARD_REWARD_DETAIL:
                if (ok) {
                    Bundle data = ParserUtil.parserRewardDetail(mResult);
                    // A failed request or a null bundle leaves rewardBean and the views unchanged.
                    if (data != null) {
                        rewardBean = (RewardBean) data.getSerializable("data");
                        updateView(rewardBean);
                    }
                }
                break;
            case HttpStaticApi.REWARD_JOIN_REWARD:
                Bundle data = ParserUtil.parserBase(mResult);
                if (ok) {
                    // A successful join opens ActivityRewardDetail, passing the reward's emId as
                    // both userId and groupId with chatType 2; finish removes this screen so back
                    // does not return to it.
                    Intent it = new Intent(this, ActivityRewardDetail.class);
                    it.putExtra("rewardId", rewardId);
                    it.putExtra("userId", rewardBean.getEmId());
                    it.putExtra("memberName", "");
                    it.putExtra("myNickName", userInfo.getRealName()); // 我的名字
                    it.putExtra("myAvatarURLPath", userInfo.getImg()); // 我的头像
                    it.putExtra("groupNickName", "");
                    it.putExtra("groupAvatarURLPath", "");
                    it.putExtra("groupId", rewardBean.getEmId());
                    it.putExtra("chatType", 2);
                    startActivity(it);
                    finish();
                } else {
                    // The error text comes from "message" in the parsed base response; with no
                    // bundle the failure stays silent.
                    if (data != null) {
                        String message = data.getString("message");
                        ToastUtil.makeShortText(this, message);
                    }
                }
                break;
            case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG:
                Bundle data1 = ParserUtil.parserIntegralGrowthMsg(mResult);
                if (ok) {
                    IntegralGrowthBean bean = (IntegralGrowthBean) data1.getSerializable("data");
                    // The comparison is strict: a balance of 100 against a reward of 100 gets the
                    // toast, so the balance must exceed the amount.
                    if (bean.getCurrentIntegral() > rewardBean.getRewardMoney()) {
                        // 可以参加
                        showJoinSureDialog();
                    } else {
                        // 不能参加
                        ToastUtil.makeLongText(this, "加入赏金令需要先支付该赏金令的赏金，您的金币不足。");
                    }
                }
                // Runs on both success and failure to close the wait dialog opened by the button
                // click.
                dismissWaitDialog();
                break;
        }
    }

    private void showJoinSureDialog() {
        if (joinSureDialog == null) {
            joinSureDialog = new MyDialog(this, "加入该赏金令需要扣除 " + rewardBean.getRewardMoney() + " 金币，请问确定参加吗？", R.style.MyDialog);
        }
        joinSureDialog.show();
        // The listener is set after show on every call; its ok and cancel callbacks are this
        // activity's methods below.
        joinSureDialog.setItemClickListener(this);
    }

    @Override
    public void ok() {
        showWaitDialog();
        RequestMethod.rewardJoin(this, this, userInfo.getUid(), userInfo.getUsertoken(), rewardBean.getRewardId() + "");
    }

    @Override
    public void cancel() {
    }

    private void updateView(RewardBean rewardBean) {
        if (rewardBean == null) {
            return;
        }
        tvRewardTitle.setText(rewardBean.getSlogan());
        tvRewardTypeName.setText(rewardBean.getDataTypeString());
        tvCoinsNumber.setText(String.valueOf(rewardBean.getRewardMoney()));
        // For example, 3 joined of 10 shows "人数：3/10".
        String numberStr = String.format("人数：%1$s/%2$s", rewardBean.getJoinCount(), rewardBean.getTotalCount());
        tvRewardNumber.setText(numberStr);
        // Status codes outside 0–3 leave the button as init set it: disabled and blank.
        int status = rewardBean.getStatus();
        switch (status) {
            case 0: // 未开始
                statusNotStart(rewardBean);
                break;
            case 1: // 进行中
                statusGoingOn(rewardBean);
                break;
            case 2: // 已结束
                statusFinished(rewardBean);
                break;
            case 3: // 已取消
                statusCancel(rewardBean);
                break;
        }
        List<RewardBean.ChallengeListBean> challengeList = rewardBean.getChallengeList();
        // A new adapter is built each time the detail loads; the handler lets rows report
        // subscription clicks back to this activity.
        adapter = new RewardMemberProgressAdapter(rewardBean.getDataType(), challengeList, this, handler);
        lvRewardMember.setAdapter(adapter);
        lvRewardMember.setOnItemClickListener(this);
    }

    private void statusCancel(RewardBean rewardBean) {
        String operationName = "已取消";
        enableOperation(false, operationName);
        tvRewardTime.setText(operationName);
    }

    private void statusFinished(RewardBean rewardBean) {
        String operationName = "查看结果";
        enableOperation(true, operationName);
        // The server's "yyyy-MM-dd HH:mm:ss" text is cut down to the day in "yyyy/MM/dd" form plus
        // a suffix; on a parse error the time view keeps its earlier text.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf1.parse(rewardBean.getEndTime());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
            String time = String.format("%1$s 结束", sdf2.format(date));
            tvRewardTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void statusNotStart(RewardBean rewardBean) {
        String operationName = "";
        int peopleFull = rewardBean.getPeopleFull();
        // peopleFull equal to 1 disables the button; any other value allows joining.
        if (peopleFull == 1) {
            // 满员了
            operationName = "已满员";
            enableOperation(false, operationName);
        } else {
            // 可加入
            operationName = "加入挑战";
            enableOperation(true, operationName);
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf1.parse(rewardBean.getStartTime());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
            String time = String.format("%1$s 开始", sdf2.format(date));
            tvRewardTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void statusGoingOn(RewardBean rewardBean) {
        String operationName = "进行中";
        enableOperation(false, operationName);

        long remainingSecond = rewardBean.getRemainingSecond();
        // The server gives seconds; CountDownTimer wants milliseconds and ticks once per second.
        long ms = remainingSecond * 1000;

        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms left gives day 1; mod 86,400,000 leaves 3,661,000, so
                // hour 1; mod 3,600,000 leaves 61,000, so minute 1; the extra second is not shown,
                // giving "倒计时：1天1小时1分".
                long day = TimeUnit.DAYS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                long hour = TimeUnit.HOURS.convert(millisUntilFinished % (1000 * 60 * 60 * 24), TimeUnit.MILLISECONDS);
                long minute = TimeUnit.MINUTES.convert(millisUntilFinished % (1000 * 60 * 60), TimeUnit.MILLISECONDS);
                String remainingTime = String.format("倒计时：%1$d天%2$d小时%3$d分", day, hour, minute);
                tvRewardTime.setText(remainingTime);
            }

            @Override
            public void onFinish() {
                // Switches to the finished layout without refetching the detail, so the end date
                // shown comes from the endTime already loaded.
                statusFinished(rewardBean);
            }
        };
        countDownTimer.start();
    }

    /**
     * Receives messages from RewardMemberProgressAdapter; a CLICK_SUBSCRIPTION message carries a
     * ChallengeListBean under "data" and opens ActivityStockSubscribe for it. Created at field
     * initialization, so it exists before updateView hands it to the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RewardMemberProgressAdapter.CLICK_SUBSCRIPTION:
                    Bundle data = msg.getData();
                    RewardBean.ChallengeListBean challengeBean = (RewardBean.ChallengeListBean) data.getSerializable("data");
                    Intent it = new Intent(ActivityRewardOutline.this, ActivityStockSubscribe.class);
                    it.putExtra("challengeBean", challengeBean);
                    startActivity(it);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row item is the adapter's ChallengeListBean; its numeric userId is passed as a
        // string to the home page screen.
        RewardBean.ChallengeListBean challengeListBean = (RewardBean.ChallengeListBean) adapterView.getAdapter().getItem(i);
        Intent it = new Intent(this, ActivityPersonHomePage.class);
        it.putExtra("userId", challengeListBean.getUserId() + "");
        startActivity(it);
    }
}
