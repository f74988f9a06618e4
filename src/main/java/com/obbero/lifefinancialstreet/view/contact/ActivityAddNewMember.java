/*
 * Settings screen for a one-to-one chat with the user whose ID arrives in the "userId" intent
 * extra. It shows that user's avatar and three switches: chat pinning is kept only locally, as the
 * Hyphenate conversation's ext field; do-not-disturb is set on the server and then mirrored into
 * DemoHelper's local record; reward-subscription pinning lives only on the server. Server calls go
 * through RequestMethod with this activity as callback, and replies come back to result() keyed by
 * an HttpStaticApi method constant. The static REQUEST_TYPE_* fields remember which direction was
 * requested, so result() can confirm or revert the matching switch. The add button opens a friend
 * picker, creates a group with the current contact and the chosen friend, then opens that group
 * chat.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.ReportDialog;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.stock.ActivityChooseRewardList;

/**
 * 聊天添加群成员页面
 */
public class ActivityAddNewMember extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;

    @ViewInject(R.id.iv_add)
    private ImageView iv_add;//添加群成员按钮

    @ViewInject(R.id.iv_head)
    private RoundImageView iv_head;//头像

    @ViewInject(R.id.sw_stick)
    private SlideSwitch swStick;//置顶开关

    @ViewInject(R.id.sw_interruption)
    private SlideSwitch swInterruption;//消息免打扰开关

    @ViewInject(R.id.layout_complaint)
    private LinearLayout layoutComplain;//举报点击布局

    @ViewInject(R.id.layout_view_reward)
    private LinearLayout layout_view_reward;//查看打赏的对象

    @ViewInject(R.id.sw_stick_subscription)
    private SlideSwitch sw_stick_subscription;//打赏置顶

    /**
     * Logged-in user's profile; its uid and token go with every server request made here, so it
     * must be loaded before any of them.
     */
    private UserInfoBean userInfo;
    /**
     * The other party's ID. It serves as the Hyphenate conversation ID, as the target of every
     * server request, and as the ID passed to the profile and reward screens.
     */
    private String userId;

    private ReportDialog reportDialog;//举报对话框

    /**
     * 选择好友创建群聊requestCode
     */
    private static final int REQUEST_CODE_CHOOSE_FRIEND_CREATE_GROUP = 1;

    /**
     * Values stored in REQUEST_TYPE_INTERRUPTION just before each do-not-disturb request; -1 means
     * no request has been made yet. Because the field is static, its value is shared by every
     * instance of this screen.
     */
    private static final int REQUEST_TYPE_INTERRUPTION_FALSE = 0;
    private static final int REQUEST_TYPE_INTERRUPTION_TRUE = 1;
    private static int REQUEST_TYPE_INTERRUPTION = -1;

    /**
     * Same scheme for the reward-subscription pin: the requested direction is stored before the
     * call so result() knows which state to confirm or undo.
     */
    private static int REQUEST_TYPE_SUBSCRIPTION_FALSE = 0;
    private static int REQUEST_TYPE_SUBSCRIPTION_TRUE = 1;
    private static int REQUEST_TYPE_SUBSCRIPTION = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_add_new_member);
        // Must come before initView(), because initView() calls querySubscription(), which reads
        // userInfo at once.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        initView();
        setListener();
    }

    private void setListener() {
        titleBar.setTopBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Pinning never touches the server: "1" in the conversation's ext field means pinned and
        // "0" means not pinned, and queryStick() reads the same field back.
        swStick.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // The work is synchronous, so the wait dialog is shown and dismissed within the
                // same call.
                showWaitDialog();
                try {
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
                    // When the SDK has no conversation for this user, nothing is stored and no
                    // error is shown, so the switch stays on.
                    if (conversation != null)
                        conversation.setExtField("1");
                } catch (Exception e) {
                    ToastUtil.makeShortText(ActivityAddNewMember.this, "设置置顶失败");
                    // Puts the switch back to off so it matches the unchanged stored value.
                    swStick.setStateWithoutOperate(false);
                    e.printStackTrace();
                }
                dismissWaitDialog();
            }

            @Override
            public void close() {
                showWaitDialog();
                try {
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
                    if (conversation != null)
                        conversation.setExtField("0");
                } catch (Exception e) {
                    ToastUtil.makeShortText(ActivityAddNewMember.this, "关闭置顶失败");
                    swStick.setStateWithoutOperate(true);
                    e.printStackTrace();
                }
                dismissWaitDialog();
            }
        });
        // Reward pin: only the request is sent here, and the switch's final state is settled in
        // result() under REWARD_SUBSCRIBE_TOP.
        sw_stick_subscription.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                showWaitDialog();
                REQUEST_TYPE_SUBSCRIPTION = REQUEST_TYPE_SUBSCRIPTION_TRUE;
                RequestMethod.rewardSubscribeTop(ActivityAddNewMember.this, ActivityAddNewMember.this,
                        userInfo.getUid(),
                        userInfo.getUsertoken(),
                        userId,
                        "1");
            }

            @Override
            public void close() {
                showWaitDialog();
                REQUEST_TYPE_SUBSCRIPTION = REQUEST_TYPE_SUBSCRIPTION_FALSE;
                RequestMethod.rewardSubscribeTop(ActivityAddNewMember.this, ActivityAddNewMember.this,
                        userInfo.getUid(),
                        userInfo.getUsertoken(),
                        userId,
                        "0");
            }
        });
        // Do-not-disturb is changed on the server first; the local DemoHelper record is updated
        // only after the server reports success in result().
        swInterruption.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                showWaitDialog();
                REQUEST_TYPE_INTERRUPTION = REQUEST_TYPE_INTERRUPTION_TRUE;
                RequestMethod.setMsgDisturbStatus(ActivityAddNewMember.this, ActivityAddNewMember.this,
                        userInfo.getUid(),
                        userInfo.getUsertoken(),
                        userId,
                        "1");
            }

            @Override
            public void close() {
                showWaitDialog();
                REQUEST_TYPE_INTERRUPTION = REQUEST_TYPE_INTERRUPTION_FALSE;
                RequestMethod.setMsgDisturbStatus(ActivityAddNewMember.this, ActivityAddNewMember.this,
                        userInfo.getUid(),
                        userInfo.getUsertoken(),
                        userId,
                        "0");
            }
        });
        // These three views are dispatched by id in onClick(); the title bar and the switches use
        // their own listeners above.
        layoutComplain.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        layout_view_reward.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void initView() {
        ViewUtils.inject(this);
        // Every lookup and request below is keyed by this ID.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) finish();
        EaseUserUtils.setUserAvatar(this, userId, iv_head);//设置头像
        // queryStick() finishes synchronously from local data, while querySubscription() only
        // sends a request and its answer arrives later in result().
        queryStick();//查询是否设置了置顶
        querySubscription();
    }

    /**
     * The answer is handled under REWARD_SUBSCRIBE_INFO; when it fails, the subscription switch is
     * disabled instead of being set.
     */
    private void querySubscription() {
        showWaitDialog();
        RequestMethod.rewardSubscribeInfo(ActivityAddNewMember.this, ActivityAddNewMember.this,
                userInfo.getUid(),
                userInfo.getUsertoken(),
                userId);
    }

    /**
     * 查询是否设置了置顶
     */
    private void queryStick() {
        // Example: an ext field of null, "" or "0" turns the pin switch off, and "1" or any other
        // text turns it on. Do-not-disturb is read from DemoHelper's local record, not from the
        // server. Any exception is only logged, leaving both switches in their layout's default
        // state.
        try {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
            if (conversation != null) {
                String extField = conversation.getExtField();
                if (TextUtils.isEmpty(extField) || extField.equals("0")) {
                    swStick.setState(false);
                } else {
                    swStick.setState(true);
                }
            }
            if (DemoHelper.getInstance().isUserMsgDisturb(userId)) {
                swInterruption.setState(true);
            } else {
                swInterruption.setState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the friend picker with the current contact's ID and the distinct/include-group flags;
     * its RESULT_OK reply is matched in onActivityResult() by
     * REQUEST_CODE_CHOOSE_FRIEND_CREATE_GROUP.
     */
    public void addClick(View view) {
        Intent intent = new Intent(ActivityAddNewMember.this, ActivityChooseFriends.class);
        intent.putExtra("type_choose", 1);
        intent.putExtra("type_distinct", true);
        intent.putExtra("type_distinct_friend_id", userId);
        intent.putExtra("type_include_group", false);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FRIEND_CREATE_GROUP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_complaint:
                reportDialog();
                break;
            case R.id.iv_head:
                Intent intentHead = new Intent(ActivityAddNewMember.this, ActivityPersonHomePage.class);
                intentHead.putExtra("userId", userId);
                startActivity(intentHead);
                break;
            case R.id.layout_view_reward:
                Intent intentReward = new Intent(ActivityAddNewMember.this, ActivityChooseRewardList.class);
                // The reward list opens in skip mode, with search type "6" and the current
                // contact's ID as pkId.
                intentReward.putExtra("operateType", "OPERATE_TYPE_SKIP");
                intentReward.putExtra("searchType", "6");
                intentReward.putExtra("pkId", userId);
                startActivity(intentReward);
                break;
        }
    }

    /**
     * 举报对话框
     */
    private void reportDialog() {
        // The dialog is built once and reused. The listener is set again on every show, replacing
        // the previous one, and picking a report type only shows a success toast.
        if (reportDialog == null)
            reportDialog = new ReportDialog(this, R.style.MyDialogStyle);
        reportDialog.show();
        reportDialog.setItemClickListener(new ReportDialog.ReportItemClickListener() {
            @Override
            public void report(String type) {
                ToastUtil.makeLongText(ActivityAddNewMember.this, "举报成功！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for this request code is handled; the picker is expected to return
        // one FriendBean under "data".
        if (requestCode == REQUEST_CODE_CHOOSE_FRIEND_CREATE_GROUP && resultCode == RESULT_OK) {
            FriendBean friendBean = (FriendBean) data.getSerializableExtra("data");
            createGroup(friendBean.getUserId());
        }
    }

    /**
     * Joins the IDs with commas and then deletes the trailing comma, so ("a", "b") becomes "a,b"
     * and a single ID is sent unchanged. The current contact's userId is sent separately. With no
     * IDs, no request is sent.
     */
    private void createGroup(String... memberIds) {
        showWaitDialog();
        StringBuilder memberIdString = new StringBuilder();
        if (memberIds.length > 0) {
            for (String memberId : memberIds) {
                memberIdString.append(memberId).append(",");
            }
            memberIdString.deleteCharAt(memberIdString.length() - 1);
            RequestMethod.chatAddNewFriendCreateGroup(this, this, userInfo.getUid(), userInfo.getUsertoken(), userId, memberIdString.toString());
        }

    }

    @Override
    public void result(String result, boolean isSuccess, int method) {
        super.result(result, isSuccess, method);
        switch (method) {
            // On success the reply is parsed into a GroupChatBean, and the group chat opens as
            // chatType 2 with a tip message to send. This screen then finishes, so Back skips it.
            case HttpStaticApi.CHAT_ADD_NEW_FRIEND_CREATE_GROUP://创建群聊
                if (isSuccess) {
                    GroupChatBean groupChatBean = (GroupChatBean) ParserUtil.parserChatAddNewFriendCreateGroup(result).getSerializable("data");
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", groupChatBean.getEmGroupId());
                    intent.putExtra("memberName", "");
                    intent.putExtra("myNickName", userInfo.getRealName());
                    intent.putExtra("myAvatarURLPath", userInfo.getImg());
                    intent.putExtra("groupNickName", groupChatBean.getName());
                    intent.putExtra("groupAvatarURLPath", groupChatBean.getImage());
                    intent.putExtra("groupId", groupChatBean.getGroupId());
                    intent.putExtra("chatType", 2);//群聊
                    intent.putExtra("type_goto_chat", true);
                    String contentText = "群聊创建成功,点击右上角的设置按钮可以修改群名称、群头像等等";
                    intent.putExtra("content", contentText);
                    intent.putExtra("groupMessageType", contentText);
                    intent.putExtra("type", "type_send_message_tips");
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.makeShortText(this, "创建失败");
                }
                break;
            // On success the change is mirrored locally. If that local write throws, the switch is
            // flipped back even though the server has already changed: for example, turning it on
            // sets TRUE, and a failing saveUserMsgDisturb turns the switch back off. On server
            // failure a toast is shown and the switch reverts. When the stored type is still -1,
            // the switch is left alone.
            case HttpStaticApi.SET_MSG_DISTURB_STATUS://设置消息免打扰
                if (isSuccess) {
                    if (REQUEST_TYPE_INTERRUPTION == REQUEST_TYPE_INTERRUPTION_FALSE) {
                        boolean isSetInterruptionOK = false;
                        try {
                            DemoHelper.getInstance().clearUserMsgDisturb(userId);
                            isSetInterruptionOK = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isSetInterruptionOK) {
                            swInterruption.setStateWithoutOperate(true);
                        }
                    } else if (REQUEST_TYPE_INTERRUPTION == REQUEST_TYPE_INTERRUPTION_TRUE) {
                        boolean isSetInterruptionOK = false;
                        try {
                            DemoHelper.getInstance().saveUserMsgDisturb(userId);
                            isSetInterruptionOK = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isSetInterruptionOK) {
                            swInterruption.setStateWithoutOperate(false);
                        }
                    }
                } else {
                    ToastUtil.makeShortText(ActivityAddNewMember.this, "设置失败");
                    if (REQUEST_TYPE_INTERRUPTION == REQUEST_TYPE_INTERRUPTION_FALSE) {
                        swInterruption.setStateWithoutOperate(true);
                    } else if (REQUEST_TYPE_INTERRUPTION == REQUEST_TYPE_INTERRUPTION_TRUE) {
                        swInterruption.setStateWithoutOperate(false);
                    }
                }
                break;
            case HttpStaticApi.REWARD_SUBSCRIBE_INFO://查询打赏置顶
                // The reply is parsed before the success check. An isTop of 1 turns the switch on
                // and any other value turns it off. On failure the switch is disabled so it cannot
                // be toggled without a known state.
                Bundle bundle = ParserUtil.parserRewardSubscribeInfo(result);
                if (isSuccess) {
                    SubscriptionBean subscriptionBean = (SubscriptionBean) bundle.getSerializable("data");
                    if (subscriptionBean.getIsTop() == 1) {//1置顶  0不置顶
                        sw_stick_subscription.setStateWithoutOperate(true);
                    } else {
                        sw_stick_subscription.setStateWithoutOperate(false);
                    }
                } else {
                    sw_stick_subscription.setEnabled(false);
                }
                break;
            case HttpStaticApi.REWARD_SUBSCRIBE_TOP://设置打赏置顶
                // On success the requested state is applied again. On failure the server's
                // "message" is shown and the switch is set to the opposite of what was requested,
                // undoing the user's slide.
                Bundle bundle1 = ParserUtil.parserBase(result);
                if (isSuccess) {
                    if (REQUEST_TYPE_SUBSCRIPTION == REQUEST_TYPE_SUBSCRIPTION_FALSE) {
                        sw_stick_subscription.setStateWithoutOperate(false);
                    } else if (REQUEST_TYPE_SUBSCRIPTION == REQUEST_TYPE_SUBSCRIPTION_TRUE) {
                        sw_stick_subscription.setStateWithoutOperate(true);
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle1.getString("message"));
                    if (REQUEST_TYPE_SUBSCRIPTION == REQUEST_TYPE_SUBSCRIPTION_FALSE) {
                        sw_stick_subscription.setStateWithoutOperate(true);
                    } else if (REQUEST_TYPE_SUBSCRIPTION == REQUEST_TYPE_SUBSCRIPTION_TRUE) {
                        sw_stick_subscription.setStateWithoutOperate(false);
                    }
                }
                break;
        }
    }
}
