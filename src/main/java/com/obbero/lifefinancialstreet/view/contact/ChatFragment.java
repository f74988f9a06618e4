/*
 * Extends the Hyphenate EaseUI chat screen for one-to-one and group chats, adding name-card,
 * group-card, reward and stock-team messages that travel as text messages with a cardType
 * attribute. setUpView copies the peer, self and group profile from the fragment arguments into
 * extraAttributes, which onSetMessageAttributes later stamps on outgoing messages and which the
 * title logic reads. Extend-menu clicks and onActivityResult feed chosen beans into
 * sendExtendMessage, whose fill methods write the card attributes before the message is sent.
 * CustomChatRowProvider maps cardType and direction to row types and row views, and
 * onMessageBubbleClick routes clicks on card rows through server checks to the matching screen.
 * Card sends, card clicks and each message passing through onSetMessageAttributes are reported to
 * the server through RequestMethod logging calls.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.domain.EmojiconGroupDataLife;
import com.obbero.lifefinancialstreet.ease.widget.ChatMessageListLife;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowImageExtend;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowMessageTips;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowNameCard;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowNameCardMy;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowRecommendGroup;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowReward;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowTeamStock;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowTextExtend;
import com.obbero.lifefinancialstreet.ease.widget.ChatRowVoiceExtend;
import com.obbero.lifefinancialstreet.ease.widget.EaseChatPrimaryMenuLife;
import com.obbero.lifefinancialstreet.ease.widget.EaseEmojiconMenuLife;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.stock.ActivityChooseRewardList;
import com.obbero.lifefinancialstreet.view.stock.ActivityRewardDetail;
import com.obbero.lifefinancialstreet.view.stock.ActivityRewardOutline;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockTeamDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own EaseChatFragmentListener, so avatar, bubble, resend, extend-menu, row-provider
 * and attribute callbacks all land in this class once setUpView registers it.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener {

    /**
     * Request codes handed to startActivityForResult; onActivityResult here acts only on
     * REQUEST_CODE_RECOMMEND and REQUEST_CODE_REWARD, and every other code is left to the base
     * handling.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    // 群聊详情
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    // 发送名片
    private static final int REQUEST_CODE_NAME_CARD = 11;
    /**
     * Used when launching ActivityChooseFriends; a RESULT_OK return under this value, 11, is read
     * as a chosen FriendBean and sent as card type 2.
     */
    private static final int REQUEST_CODE_RECOMMEND = 11;
    // 发送赏金令
    private static final int REQUEST_CODE_REWARD = 0xf;
    // 成员昵称
    private String memberName;
    // 我的昵称和真实姓名
    private UserInfoBean userInfo;
    // 显示我和对方或群的真实姓名昵称头像等
    public HashMap<String, String> extraAttributes = new HashMap<>();
    // 群id
    private String groupId;
    // 下拉加载更多消息的列表
    private PullToRefreshBase<ListView> refreshListView;
    // 自定义的一些菜单item
    protected String[] itemStrings = { "名片", "赏金令", "推荐" };
    /**
     * Icons for the extend menu, index-aligned with itemStrings and itemIds;
     * registerExtendMenuItem walks all three arrays by the length of itemStrings, so the three
     * must stay the same length and in the same order.
     */
    protected int[] itemdrawables = { R.drawable.ease_chat_extend_namecard_selector,
            R.drawable.ease_chat_extend_reward_selector, R.drawable.ease_chat_extend_recommend_selector };
    /**
     * These ids reach onExtendMenuItemClick through the listener; the constants are declared near
     * the end of the class with ITEM_RECOMMEND as 1 and ITEM_REWARD as 2, so menu order does not
     * follow numeric order.
     */
    protected int[] itemIds = { ITEM_NAME_CARD, ITEM_REWARD, ITEM_RECOMMEND };

    /**
     * Kept from onCreateView because setCustomEmojiconMenu and setCustomPrimaryMenu, which run
     * later from initView, inflate their menus with it.
     */
    protected LayoutInflater inflater;

    // 返回的布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before inflating; the returned layout must contain voice_recorder, message_list
        // and input_menu, or the lookups in initView fail.
        this.inflater = inflater;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    protected void initView() {
        // hold to record voice
        // 按住说话录音控件
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        // message list layout of chat
        // 消息列表
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        // Group and other non-single chats show each sender's nickname above the bubble;
        // one-to-one chats do not.
        if (chatType != EaseConstant.CHATTYPE_SINGLE) {
            messageList.setShowUserNick(true);
        }
        listView = messageList.getListView();
        // 扩展菜单点击事件
        extendMenuItemClickListener = getItemClickListener();
        // The extend-menu listener fetched just above must already be set, because
        // registerExtendMenuItem hands it to every custom item registered on this input menu.
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        // 追加自定义的菜单item
        registerExtendMenuItem();
        // init input menu
        setCustomEmojiconMenu();
        setCustomPrimaryMenu();
        // Both custom menus are installed on inputMenu before init is called.
        inputMenu.init(null);

        // Replaces the input callbacks: typed text, a finished voice recording and a big-emoji
        // click each go to the matching base-class send method.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            // 重写发送文字消息事件
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            // 重写按住说话事件
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles the press gesture itself and calls back with the file
                // path and duration only when a recording completes, and that recording is then
                // sent as a voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event,
                        new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            // 重写大表情事件
            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                // Big emoji are sent by name and identity code rather than as an image file.
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }
        });
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden when the chat opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The cast needs the message_list view in ease_fragment_chat to be a ChatMessageListLife;
        // its pull-to-refresh wrapper is what setRefreshLayoutListener attaches to.
        refreshListView = ((ChatMessageListLife) messageList).getRefreshListView();
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    /**
     * Retitles the chat from profile attributes on an incoming message. onSetMessageAttributes
     * stamps the sender's own names as myRealName and myNickName, so a message from the peer
     * carries the peer's names under those keys. Example: a single-chat message whose myRealName
     * is non-empty and differs from the stored myRealName replaces toRealName and the title. A
     * missing attribute makes getStringAttribute throw HyphenateException, which is printed and
     * leaves the title as it was.
     */
    public void updateTitleIfNeed(final EMMessage message) {
        try {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                final String torealname = message.getStringAttribute("myRealName");
                if (!TextUtils.isEmpty(torealname)) {
                    if (!torealname.equals(extraAttributes.get("myRealName"))) {
                        // The map write and the title change are posted to the UI thread, so this
                        // method may be called from any thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                extraAttributes.put("toRealName", torealname);
                                titleBar.setTitle(torealname);
                            }
                        });
                    }
                } else {
                    // Reached only when myRealName is present but empty, because an absent one
                    // already threw; myNickName must then exist or the exception ends the method.
                    final String tonickname = message.getStringAttribute("myNickName");
                    if (!tonickname.equals(extraAttributes.get("toNickName"))) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                extraAttributes.put("toNickName", tonickname);
                                titleBar.setTitle(tonickname);
                            }
                        });
                    }
                }
            } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
                // Group messages carry the group's nickname, and the title follows it whenever it
                // differs from the stored one.
                final String groupnickname = message.getStringAttribute("groupNickName");
                if (!groupnickname.equals(extraAttributes.get("groupNickName"))) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            extraAttributes.put("groupNickName", groupnickname);
                            titleBar.setTitle(groupnickname);
                        }
                    });
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills extraAttributes from the arguments, may send a message handed over by the opening
     * screen, saves profiles through DemoHelper, then runs the base setup and configures the title
     * bar and its two buttons.
     */
    @Override
    protected void setUpView() {
        // Registered before anything is sent below, so this class's listener callbacks are in
        // place for those messages.
        setChatFragmentListener(this);   // 设置聊天界面监听器
        userInfo = UserInfoUtil.init(getActivity()).getUserInfo();
        // 参数中得到的昵称和头像等信息
        Bundle args = getArguments();
        extraAttributes.put("toNickName", args.getString("toNickName"));
        extraAttributes.put("myNickName", args.getString("myNickName"));
        extraAttributes.put("toRealName", args.getString("toRealName"));
        extraAttributes.put("myRealName", args.getString("myRealName"));
        extraAttributes.put("toAvatarURLPath", args.getString("toAvatarURLPath"));
        extraAttributes.put("myAvatarURLPath", args.getString("myAvatarURLPath"));
        extraAttributes.put("groupNickName", args.getString("groupNickName"));
        extraAttributes.put("groupAvatarURLPath", args.getString("groupAvatarURLPath"));
        // A group chat without a groupId cannot continue: the user is told the group was not found
        // and the activity is finished before anything else is set up.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            groupId = args.getString("groupId");   // 群id
            if (TextUtils.isEmpty(groupId)) {
                ToastUtil.makeShortText(getActivity(), "未找到该群组");
                getActivity().finish();
                return;
            }
            extraAttributes.put("groupId", groupId);
            memberName = args.getString("memberName");   // 成员名字
            // When the caller gives no member name, the group nickname DemoHelper has stored for
            // this group is used instead.
            if (TextUtils.isEmpty(memberName)) {
                memberName = DemoHelper.getInstance().queryGroupNick(groupId);
            }
            extraAttributes.put("memberName", memberName);
        }
        // 直接向某人发消息，或者推荐
        if (args.getBoolean("type_goto_chat", false)) {   // 初始false
            // Only when type_goto_chat is true does the opening screen hand over something to send
            // at once. The first match wins in the order friend card, group card, team, tips text,
            // plain text. Example: arguments with both friend and team set send only the friend
            // card, as type 2.
            FriendBean friendBean = (FriendBean) args.getSerializable("friend");   // 发送的好友名片
            GroupChatBean groupChatBean = (GroupChatBean) args.getSerializable("group");   // 发送的群名片
            String content = args.getString("content");
            StockTeamBean teamBean = (StockTeamBean) args.getSerializable("team");   // 发送的比赛团队
            String groupMessageType = args.getString("groupMessageType");
            String contentType = args.getString("type");
            if (friendBean != null) {   // 是否跳过来发名片
                sendExtendMessage("2", friendBean);   // 直接发名片
            } else if (groupChatBean != null) {   // 是否跳过来发群名片
                sendExtendMessage("3", groupChatBean);
            } else if (teamBean != null) {   // 是否跳过来发比赛团队
                sendExtendMessage("5", teamBean);
            } else if ("type_send_message_tips".equals(contentType)){   // 是否发送"系统通知"
                sendMessage(content, groupMessageType, contentType);
            } else if (content != null) {   // 发送文本
                sendMessage(content, contentType);
            }
        }
        // 保存对方的简介
        DemoHelper.getInstance().saveSingleUser(toChatUsername, extraAttributes.get("toNickName"),
                extraAttributes.get("toRealName"), extraAttributes.get("toAvatarURLPath"), null, null, null);
        // 保存自己的简介
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {   // 一对一
            // In group chats the own profile is saved together with groupId, the chat id and
            // memberName; in single chats those three are passed as null.
            DemoHelper.getInstance().saveSingleUser(userInfo.getUid(), userInfo.getRealName(), userInfo.getName(),
                    userInfo.getImg(), null, null, null);
        } else {   // 群
            DemoHelper.getInstance().saveSingleUser(userInfo.getUid(), userInfo.getRealName(), userInfo.getName(),
                    userInfo.getImg(), groupId, toChatUsername, memberName);
        }
        // The base setup runs only after extraAttributes and the profiles are in place, and the
        // title below is set after it returns.
        super.setUpView();
        // 设置标题
        if (chatType == EaseConstant.CHATTYPE_GROUP) {   // 群
            titleBar.setTitle(extraAttributes.get("groupNickName"));
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {   // 一对一
            String realName = extraAttributes.get("toRealName");
            String nickname = extraAttributes.get("toNickName");
            // Single chats prefer the peer's real name and fall back to the nickname when the real
            // name is null or empty.
            titleBar.setTitle(TextUtils.isEmpty(realName) ? nickname : realName);
        }
        // 右上角的信息按钮
        titleBar.setRightImageResource(R.drawable.icon_more);
        // Assumes the right layout's first child is the image set just above; 8 dp of padding is
        // converted to pixels for the screen density.
        ImageView rightIv = (ImageView) titleBar.getRightLayout().getChildAt(0);
        int padding = DisplayUtil.dip2px(getActivity(), 8.0F);
        rightIv.setPadding(padding, padding, padding, padding);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single chats open the peer's user screen; any other chat type goes to the group
                // detail screen.
                if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                    toSingleDetails();
                } else {
                    onEnterToChatDetails();
                }
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If this chat is the only activity in the task, the home page is started first so
                // finishing the chat does not leave the app.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    startActivity(intent);
                }
                getActivity().finish();
            }
        });
    }

    @Override
    protected void setRefreshLayoutListener() {
        // Pulling down loads older messages from the local database one page at a time.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Loading is deferred by 600 ms; the new Handler binds to the looper of the thread
                // calling onRefresh, so the Runnable runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 列表已滚动到顶部、当前没有在加载且还有更多消息时，才加载更早的消息
                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            List<EMMessage> messages;
                            try {
                                if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                                    // The oldest message shown, item 0, is the anchor, and up to
                                    // pagesize messages older than it are read.
                                    messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pagesize);
                                } else {
                                    messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pagesize);
                                }
                            } catch (Exception e1) {
                                // Any load failure just ends the pull without touching
                                // haveMoreData, so the user can pull again.
                                refreshView.onRefreshComplete();
                                return;
                            }
                            if (messages.size() > 0) {
                                // Passes the index of the newest loaded message, the one directly
                                // above the previous top of the list.
                                messageList.refreshSeekTo(messages.size() - 1);   // 在之前的基础上重新定位
                                // A short page means history is exhausted. Example: with pagesize
                                // 20, loading 7 messages sets haveMoreData to false, so the next
                                // pull only shows the no-more-messages toast.
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }
                            isloading = false;
                        } else {
                            // Also shown when the list is not at the top or a load is flagged as
                            // running, not only when history is exhausted.
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Completes the pull on every path except the failure path, which
                        // completes it itself before returning.
                        refreshView.onRefreshComplete();
                    }
                }, 600);
            }
        });
    }

    // 点击聊天右上角进入私聊用户详情
    protected void toSingleDetails() {
        // Opens ActivityAddNewMember for the peer, keyed by the chat id.
        Intent intent = new Intent(getActivity(), ActivityAddNewMember.class);
        intent.putExtra("userId", toChatUsername);
        startActivity(intent);
    }

    @Override
    protected void registerExtendMenuItem() {
        // Registers each custom item with its label, icon and id; itemdrawables and itemIds are
        // read by the same index, so they need at least as many entries as itemStrings.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    @Override
    protected void setCustomEmojiconMenu() {
        // Inflated with the inflater saved in onCreateView, so this must run after it, as it does
        // from initView.
        EaseEmojiconMenuLife customEmojiconMenu = (EaseEmojiconMenuLife) inflater.inflate(
                R.layout.ease_layout_emojicon_menu, null);
        inputMenu.setCustomEmojiconMenu(customEmojiconMenu);
        List<EaseEmojiconGroupEntity> groups = new ArrayList<EaseEmojiconGroupEntity>();
        // Only this app's emoji group is offered; no other group is added to the list.
        groups.add(EmojiconGroupDataLife.getData());   // 增添表情组
        customEmojiconMenu.init(groups);
    }

    @Override
    protected void setCustomPrimaryMenu() {
        // The layout root must be an EaseChatPrimaryMenuLife or the cast fails.
        EaseChatPrimaryMenuLife customPrimaryMenu = (EaseChatPrimaryMenuLife) inflater.inflate(
                R.layout.ease_layout_chat_primary_menu, null);
        inputMenu.setCustomPrimaryMenu(customPrimaryMenu);
    }

    // 选择好友名片或赏金令后的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The base result handling runs first for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 with RESULT_OK sends the FriendBean found under the extra data as a friend card,
        // type 2; a cancelled result sends nothing.
        if (requestCode == REQUEST_CODE_RECOMMEND && resultCode == Activity.RESULT_OK) {
            // 发送选中的好友名片
            sendExtendMessage("2", (FriendBean) data.getSerializableExtra("data"));
        } else if (requestCode == REQUEST_CODE_REWARD && resultCode == Activity.RESULT_OK) {
            // 得到的一些赏金令信息
            final RewardBean rewardBean = (RewardBean) data.getSerializableExtra("data");
            // 显示确认提示
            String rewardPromot = "";
            // The prompt names the peer's nickname or the group nickname plus the reward slogan;
            // for any other chat type it stays empty.
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                rewardPromot = String.format("确定要向%1$s发送\"%2$s\"赏金令邀请吗?", extraAttributes.get("toNickName"),
                        rewardBean.getSlogan());
            } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
                rewardPromot = String.format("确定要向%1$s群发送\"%2$s\"赏金令邀请吗?", extraAttributes.get("groupNickName"),
                        rewardBean.getSlogan());
            }
            // Nothing is sent until the user confirms; ok sends the reward as card type 4 and
            // cancel does nothing.
            MyDialog myDialog = new MyDialog(getActivity(), rewardPromot, R.style.MyDialog);
            myDialog.setItemClickListener(new MyDialog.ItemClickListener() {
                @Override
                public void ok() {
                    sendExtendMessage("4", rewardBean);
                }
                @Override
                public void cancel() {
                }
            });
            myDialog.show();
        }
    }

    /**
     * Stamps the sender's profile on the message: own nickname and avatar whenever known, then
     * peer fields in single chats or group fields in group chats. Null entries in extraAttributes
     * are skipped, so absent arguments add no attribute. It ends by reporting the message through
     * statisticMessage.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (extraAttributes.get("myNickName") != null) {
            message.setAttribute("myNickName", extraAttributes.get("myNickName"));
        }
        if (extraAttributes.get("myAvatarURLPath") != null) {
            message.setAttribute("myAvatarURLPath", extraAttributes.get("myAvatarURLPath"));
        }
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            if (extraAttributes.get("toNickName") != null) {
                message.setAttribute("toNickName", extraAttributes.get("toNickName"));
            }
            if (extraAttributes.get("toRealName") != null) {
                message.setAttribute("toRealName", extraAttributes.get("toRealName"));
            }
            // Even when myRealName is known, it is attached only if the user's certification
            // status maps to Y; otherwise the message carries only the nickname.
            if (extraAttributes.get("myRealName") != null) {   // 发送个人信息里自带属性
                if (CertificationStatus.instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y) { // 仅认证用户附带真实姓名
                    message.setAttribute("myRealName", extraAttributes.get("myRealName"));
                }
            }
            if (extraAttributes.get("toAvatarURLPath") != null) {
                message.setAttribute("toAvatarURLPath", extraAttributes.get("toAvatarURLPath"));
            }
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) { // 群聊消息
            if (extraAttributes.get("groupNickName") != null) {
                message.setAttribute("groupNickName", extraAttributes.get("groupNickName"));
            }
            if (extraAttributes.get("groupAvatarURLPath") != null) {
                message.setAttribute("groupAvatarURLPath", extraAttributes.get("groupAvatarURLPath"));
            }
            if (extraAttributes.get("groupId") != null) {
                message.setAttribute("groupId", extraAttributes.get("groupId"));
            }
            if (extraAttributes.get("memberName") != null) {
                message.setAttribute("memberName", extraAttributes.get("memberName"));
            }
        }
        statisticMessage(message);
    }

    /**
     * Reports a sent card, deriving the data type from cardType and this fragment's chatType,
     * single chat first. Example: a friend card, type 2, in a group chat is logged as 3. Card type
     * 5 matches no branch and is logged with an empty data type. A failed request is ignored;
     * success is only written to the log.
     */
    private void statisticCard(EMMessage message) {
        String sendId = message.getFrom();
        String receiveId = message.getTo();
        // The default overloads return empty strings for missing attributes instead of throwing.
        String ct = message.getStringAttribute("cardType", "");   // 名片类型
        String cardId = message.getStringAttribute("cardId", "");   // 名片对应的id
        String dataType = ""; // 0.我的名片；2/3.好友名片；4/5.群名片；6/7.赏金令（单聊/群聊）
        if (ct.equals("2")) {
            dataType = chatType == EaseConstant.CHATTYPE_SINGLE ? "2" : "3";
        } else if (ct.equals("1")) {
            dataType = "0";
        } else if (ct.equals("3")) {
            dataType = chatType == EaseConstant.CHATTYPE_SINGLE ? "4" : "5";
        } else if (ct.equals("4")) {
            dataType = chatType == EaseConstant.CHATTYPE_SINGLE ? "6" : "7";
        }
        final String dt = dataType;
        RequestMethod.cardSendLog(getActivity(), new RequestListener() {
            @Override
            public void result(String responseInfo, boolean isSuccess, int serviceId) {
                if (isSuccess) {
                    LogUtil.i("EaseChatFragment", "===> upload one card " + dt + " from "
                            + sendId + " to " + receiveId);
                }
            }
        }, dt, sendId, receiveId, cardId);
    }

    /**
     * Reports a message to the server; the local chatType hides the field and is 0 for a
     * one-to-one Chat and 1 for every other chat type.
     */
    private void statisticMessage(EMMessage message) {
        String sendId = message.getFrom();
        String receiveId = message.getTo();
        String chatType = message.getChatType() == EMMessage.ChatType.Chat ? "0" : "1";
        RequestMethod.chatLog(getContext(), new RequestListener() {
            @Override
            public void result(String responseInfo, boolean isSuccess, int serviceId) {
                if (isSuccess) {
                    LogUtil.i("EaseChatFragment", "===> upload one message from " + sendId +
                            " to " + receiveId);
                }
            }
        }, chatType, sendId, receiveId);
    }

    /**
     * A null bean marks the user's own card, which alone also carries telephone and email;
     * cardType must already be on the message so fillNameCard picks the own-card fields.
     */
    private void fillMyNameCard(EMMessage message, final FriendBean bean) {
        fillNameCard(message, bean);
        if (bean == null) {   // 发自己名片时附带电话和邮箱
            message.setAttribute("telephone", userInfo.getTelephone());
            message.setAttribute("email", userInfo.getEmail());
        }
    }

    /** 消息发送名片的一些属性信息填充 */
    private void fillNameCard(EMMessage message, final FriendBean bean) {
        // Reads cardType back from the message, so callers must set it first: 2 takes fields from
        // the friend bean, 1 from the user's own profile. Any other or missing type leaves every
        // field null, and all six attributes are still written.
        String realName = null;
        String nickname = null;
        String position = null;
        String industry = null;
        String corp = null;
        String cardId = null;
        String cardType = null;
        try {
            cardType = message.getStringAttribute("cardType");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if ("2".equals(cardType)) {   // 好友名片
            realName = bean.getTrueName();
            nickname = bean.getNickname();
            position = bean.getPosition();
            industry = bean.getIndustry();
            corp = bean.getCorp();
            cardId = bean.getUserId();
        } else if ("1".equals(cardType)) {
            // self card
            nickname = userInfo.getRealName();
            // As in the saveSingleUser call in setUpView, getRealName fills the nickname slot and
            // getName the real-name slot.
            realName = userInfo.getName();
            position = userInfo.getPositionName();
            industry = userInfo.getIndustryName();
            corp = userInfo.getCompanyName();
            cardId = userInfo.getUid();
        }
        message.setAttribute("realName", realName);
        message.setAttribute("nickName", nickname);
        message.setAttribute("positionName", position);
        message.setAttribute("industryName", industry);
        message.setAttribute("companyName", corp);
        message.setAttribute("cardId", cardId);
    }

    private void fillGroup(EMMessage message, final GroupChatBean bean) {
        // Group cards set cardType 3 themselves, which is why sendExtendMessage does not set it
        // for type 3. cardId holds the group id that onMessageBubbleClick opens, and emGroupId the
        // chat group id.
        message.setAttribute("groupImage", bean.getImage());
        message.setAttribute("groupName", bean.getName());
        // 名片类型 3：群
        message.setAttribute("cardType", "3");
        message.setAttribute("groupNumber", bean.getMemberId());
        message.setAttribute("groupIntroduce", bean.getIntroduce());
        message.setAttribute("cardId", bean.getGroupId());
        message.setAttribute("emGroupId", bean.getEmGroupId());
    }

    private void fillReward(EMMessage message, final RewardBean bean) {
        // rewardId and rewardIsOpen are read back in onMessageBubbleClick to query the reward's
        // status and to decide on the password dialog.
        message.setAttribute("rewardSlogan", bean.getSlogan());
        message.setAttribute("rewardDataType", bean.getDataType());
        message.setAttribute("rewardMoney", bean.getRewardMoney());
        message.setAttribute("rewardJoinCount", bean.getJoinCount());
        message.setAttribute("rewardTotalCount", bean.getTotalCount());
        message.setAttribute("rewardId", bean.getRewardId());
        message.setAttribute("rewardEmId", bean.getEmId());
        message.setAttribute("rewardIsOpen", bean.getIsOpen());
    }

    private void fillStockTeam(EMMessage message, final StockTeamBean bean) {

        // teamId is read back on click to check the user's team status; title and content are
        // composed text, the content naming the user through getRealName as captain.
        message.setAttribute("teamId", bean.getTeamId());
        message.setAttribute("teamName", bean.getTeamName());
        message.setAttribute("teamTitle", bean.getTeamName() + "团队邀请您");
        message.setAttribute(
                "teamContent",
                "队长" + userInfo.getRealName()
                        + "邀请您加入，共同竞技第四届股票大赛团队赛。");
    }

    /**
     * Builds a text message whose body is a short label and whose attributes carry the card, logs
     * the card, then sends it. Types: 1 own card, 2 friend card, 3 group card, 4 reward, 5 stock
     * team; obj must be the matching bean, or null for type 1, or the cast fails.
     */
    private void sendExtendMessage(String cardType, Object obj) {
        EMMessage message = null;
        if ("1".equals(cardType)) { // 自己名片
            message = EMMessage.createTxtSendMessage("我的名片", toChatUsername);
            // cardType is set before fillMyNameCard because fillNameCard reads it back from the
            // message.
            message.setAttribute("cardType", cardType);
            fillMyNameCard(message, (FriendBean) obj);
            statisticCard(message);
        } else if ("2".equals(cardType)) { // 好友名片
            message = EMMessage.createTxtSendMessage("我向您推荐：", toChatUsername);
            message.setAttribute("cardType", cardType);
            fillNameCard(message, (FriendBean) obj);
            statisticCard(message);
        } else if ("3".equals(cardType)) { // 群名片
            message = EMMessage.createTxtSendMessage("我向您推荐：", toChatUsername);
            fillGroup(message, (GroupChatBean) obj);
            statisticCard(message);
        } else if ("4".equals(cardType)) { // 赏金令
            message = EMMessage.createTxtSendMessage("赏金令", toChatUsername);
            message.setAttribute("cardType", cardType);
            fillReward(message, (RewardBean) obj);
            statisticCard(message);
        } else if ("5".equals(cardType)) { // 比赛队伍
            message = EMMessage.createTxtSendMessage("团队赛", toChatUsername);
            message.setAttribute("cardType", cardType);
            fillStockTeam(message, (StockTeamBean) obj);
            statisticCard(message);
        }
        // Hands the built message to the base-class send.
        sendMessage(message);
    }

    // 发送文本消息，系统提示类型时附带 groupMessageType
    public void sendMessage(String content, String messageType, String type) {
        // Only type type_send_message_tips adds groupMessageType, and any non-empty value there
        // makes CustomChatRowProvider draw the message as a tips row whatever its cardType.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if ("type_send_message_tips".equals(type)) {
            message.setAttribute("groupMessageType", messageType);
        }
        sendMessage(message);
    }

    public void sendMessage(String content, String type) {
        // Passes an empty messageType. Example: sendMessage(text, "type_send_message_tips") stores
        // an empty groupMessageType, which the row provider treats as an ordinary text row.
        sendMessage(content, "", type);
    }

    /** 设置自定义 ChatRowProvider（这个类设置的是聊天界面不同样式的类判定，内容布局等部分在具体的ChatRow类中设置） */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // A fresh provider each call; it holds no state of its own.
        return new CustomChatRowProvider();
    }

    // 点击聊天右上角进入群详情
    @Override
    public void onEnterToChatDetails() {
        // Passes both the app group id and the chat id; the result under code 13 goes only to the
        // base handling in onActivityResult.
        Intent intent = new Intent(getActivity(), ActivityGroupChatDetail.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("emGroupId", toChatUsername);
        startActivityForResult(intent, REQUEST_CODE_GROUP_DETAIL);
    }

    // 点击头像进入用户主页
    @Override
    public void onAvatarClick(String username) {
        // Opens the clicked user's home page, keyed by the chat user name.
        Intent intent = new Intent(getActivity(), ActivityPersonHomePage.class);
        intent.putExtra("userId", username);
        startActivity(intent);
    }

    // 消息重发的弹出确认框
    @Override
    public void onResendClick(final EMMessage message) {
        // Resends only after the user confirms; cancel leaves the message as it is.
        MyDialog myDialog = new MyDialog(getActivity(), getString(R.string.confirm_resend), R.style.MyDialog);
        myDialog.setItemClickListener(new MyDialog.ItemClickListener() {
            @Override
            public void ok() {
                resendMessage(message);
            }
            @Override
            public void cancel() {
            }
        });
        myDialog.show();
    }

    // 自定义消息行
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {

        // 返回宏定义的类型，表示特殊，名片，赏金令在item布局里分左右
        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only text, image and voice messages get custom types; every other type returns 0.
            // For text, a non-empty groupMessageType wins over cardType, then cardType 1 to 5
            // picks a card row, and anything else, including the default -1, is plain text. Each
            // case splits on direction. Example: a received reward card gives 7, the same card
            // sent gives 8.
            if (message.getType() == EMMessage.Type.TXT) {
                String ct = message.getStringAttribute("cardType", "-1");
                String gmt = message.getStringAttribute("groupMessageType", "");
                if(!TextUtils.isEmpty(gmt)){
                    return MESSAGE_TYPE_TIPS;
                }
                if (ct.equals("1")) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_NAMECARD_MY
                            : MESSAGE_TYPE_SENT_NAMECARD_MY;
                } else if (ct.equals("2")) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_NAMECARD : MESSAGE_TYPE_SENT_NAMECARD;
                } else if (ct.equals("3")) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RECOMMEND : MESSAGE_TYPE_SENT_RECOMMEND;
                } else if (ct.equals("4")) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_REWARD : MESSAGE_TYPE_SENT_REWARD;
                } else if (ct.equals("5")) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEAM_STOCK : MESSAGE_TYPE_SENT_TEAM_STOCK;
                }

                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
            }
            if (message.getType() == EMMessage.Type.IMAGE) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;

            }
            if (message.getType() == EMMessage.Type.VOICE) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
            }
            return 0;
        }

        // 看以上方法返回的类型布局
        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Must agree with getCustomChatRowType, so the tips check reuses that method; after
            // it, cardType alone picks the row class, with no split on direction here.
            if (message.getType() == EMMessage.Type.TXT) {
                String ct = message.getStringAttribute("cardType", "-1");
                if(getCustomChatRowType(message) == MESSAGE_TYPE_TIPS){
                    return new ChatRowMessageTips(getActivity(), message, position, adapter);
                }
                if (ct.equals("1")) {
                    return new ChatRowNameCardMy(getActivity(), message, position, adapter);
                } else if (ct.equals("2")) {
                    return new ChatRowNameCard(getActivity(), message, position, adapter);
                } else if (ct.equals("3")) {
                    return new ChatRowRecommendGroup(getActivity(), message, position, adapter);
                } else if (ct.equals("4")) {
                    return new ChatRowReward(getActivity(), message, position, adapter);
                } else if (ct.equals("5")) {
                    return new ChatRowTeamStock(getActivity(), message, position, adapter);
                } else {
                    return new ChatRowTextExtend(getActivity(), message, position, adapter);
                }
            }
            if (message.getType() == EMMessage.Type.IMAGE) {
                return new ChatRowImageExtend(getActivity(), message, position, adapter);

            }
            if (message.getType() == EMMessage.Type.VOICE) {
                return new ChatRowVoiceExtend(getActivity(), message, position, adapter);
            }
            // Other message types get no custom row.
            return null;
        }

        /**
         * Every value returned by getCustomChatRowType must stay within this count, so adding a
         * row type above 18 means raising it.
         */
        @Override
        public int getCustomChatRowTypeCount() {
            // 不同类型的总数(类型值 1~18)
            return 18;
        }

    }

    // + 号的点击事件
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Each branch opens a dialog or a chooser; every item id, known or not, returns true.
        switch (itemId) {
        case ITEM_NAME_CARD: // 名片
            // The own card asks first because it carries telephone and email; ok sends type 1 with
            // a null bean, and cancel sends nothing.
            final MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
            myAlertDialog.show();
            myAlertDialog.setTitle("提示");
            myAlertDialog.setMessage("名片中包含电话及邮箱等私密信息，请问是否确定发送？");
            myAlertDialog.setItemClickListener(new MyAlertDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(MyAlertDialog dialog) {
                    sendExtendMessage("1", null);
                    return true;
                }

                @Override
                public void dialogCancel() {
                }
            });
            break;
        case ITEM_REWARD: // 赏金令
            // Opens the reward list in choose mode; the chosen RewardBean comes back under code 15
            // to onActivityResult, which asks for confirmation before sending.
            Intent intent = new Intent(getActivity(), ActivityChooseRewardList.class);
            intent.putExtra("searchType", "5");
            intent.putExtra("operateType", "OPERATE_TYPE_CHOOSE");
            startActivityForResult(intent, REQUEST_CODE_REWARD);
            break;
        case ITEM_RECOMMEND: // 推荐好友名片
            // type_choose 1 opens friend selection; the chosen friend returns under code 11 and is
            // sent as a friend card.
            Intent choose = new Intent(getActivity(), ActivityChooseFriends.class);
            choose.putExtra("type_choose", 1);
            startActivityForResult(choose, REQUEST_CODE_RECOMMEND);
            break;
        }
        return true;
    }

    /**
     * A long press on a bubble does nothing here.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    /**
     * Item ids used by itemIds and onExtendMenuItemClick; they only need to be distinct.
     */
    private static final int ITEM_NAME_CARD = 0;

    private static final int ITEM_REWARD = 2;

    private static final int ITEM_RECOMMEND = 1;

    /**
     * Created on first use and reused; its listener reads stockRewardId and stockIsOpen, so those
     * fields must hold the reward of the latest click.
     */
    private StockDialog stockDialog;

    private String stockRewardId;

    private String stockIsOpen;

    /**
     * Row type values returned by CustomChatRowProvider; each must be distinct and within 1 to
     * getCustomChatRowTypeCount().
     */
    public static final int MESSAGE_TYPE_RECV_NAMECARD_MY = 1;   // 接收自己名片
    public static final int MESSAGE_TYPE_SENT_NAMECARD_MY = 2;   // 发送自己名片
    public static final int MESSAGE_TYPE_RECV_NAMECARD = 3;   // 接收好友名片
    public static final int MESSAGE_TYPE_SENT_NAMECARD = 4;   // 发送好友名片
    public static final int MESSAGE_TYPE_RECV_RECOMMEND = 5;   // 接收群名片
    public static final int MESSAGE_TYPE_SENT_RECOMMEND = 6;   // 发送群名片
    public static final int MESSAGE_TYPE_RECV_REWARD = 7;   // 接收赏金令
    public static final int MESSAGE_TYPE_SENT_REWARD = 8;   // 发送赏金令
    private static final int MESSAGE_TYPE_RECV_TXT = 9;
    private static final int MESSAGE_TYPE_SENT_TXT = 10;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 11;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 12;
    private static final int MESSAGE_TYPE_SENT_VOICE = 13;
    private static final int MESSAGE_TYPE_RECV_VOICE = 14;
    private static final int MESSAGE_TYPE_RECV_TEAM_STOCK = 18; // 股票大赛接收队伍邀请
    private static final int MESSAGE_TYPE_SENT_TEAM_STOCK = 17; // 股票大赛发送对比赛队伍的邀请
    /**
     * Returned for any text message with a non-empty groupMessageType.
     */
    public static final int MESSAGE_TYPE_TIPS = 15;
    public static final int MESSAGE_TYPE_REWARD_SIMPLE_TEXT = 16; // 赏金令的简单文本

    /**
     * Shown from a reward click when isJoinStock is not 1. The reward id and open flag go into
     * fields before showing, because the listener made on the first call reads them from there,
     * not from its own parameters. ok queries the account and then the reward status; agreement
     * opens the contest rules; cancel does nothing.
     */
    private void showStockDialog(String rewardID, String isOpen) {
        stockRewardId = rewardID;
        stockIsOpen = isOpen;
        if (stockDialog == null) {
            stockDialog = new StockDialog(getActivity(), R.style.MyDialogStyle);
            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                // One intent field is shared by the ok callback and agreement.
                Intent intent;
                @Override
                public void ok() {
                    RequestMethod.queryAccountId(getActivity(), new RequestListener() {
                        @Override
                        public void result(String responseInfo, boolean isSuccess, int serviceId) {
                        }
                    }, userInfo.getUid(), userInfo.getUsertoken());
                    // Same decision as the reward branch of onMessageBubbleClick: status 3 is
                    // cancelled, isOpen 1 with isJoin 0 asks for the password, isJoin 1 opens the
                    // detail as a group chat on the reward's chat id, and anything else opens the
                    // outline.
                    RequestMethod.rewardStatus(getActivity(), new RequestListener() {
                        @Override
                        public void result(String responseInfo, boolean isSuccess, int serviceId) {
                            // The response is parsed before isSuccess is checked, so the failure
                            // path can read the server's message from the same bundle.
                            Bundle bundle = ParserUtil.parserRewardStatus(responseInfo);
                            if (isSuccess) {
                                RewardBean rewardBean = (RewardBean) bundle.getSerializable("data");
                                int status = rewardBean.getStatus();
                                int isJoin = rewardBean.getIsJoin();
                                if (status == 3) {
                                    ToastUtil.makeLongText(getActivity(), "此赏金令已取消！");
                                } else if (stockIsOpen.equals("1") && isJoin == 0) {
                                    showInputDialog(rewardBean);
                                } else {
                                    if (isJoin == 1) {
                                        intent = new Intent(getActivity(), ActivityRewardDetail.class);
                                        intent.putExtra("rewardId", rewardBean.getRewardId());
                                        intent.putExtra("userId", rewardBean.getEmId());
                                        intent.putExtra("memberName", "");
                                        intent.putExtra("myNickName", userInfo.getRealName());
                                        intent.putExtra("myAvatarURLPath", userInfo.getImg());
                                        intent.putExtra("groupNickName", "");
                                        intent.putExtra("groupAvatarURLPath", "");
                                        intent.putExtra("groupId", rewardBean.getEmId());
                                        intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                                        startActivity(intent);
                                    } else {
                                        intent = new Intent(getActivity(), ActivityRewardOutline.class);
                                        intent.putExtra("rewardId", rewardBean.getRewardId());
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                String message = bundle.getString("message");
                                ToastUtil.makeShortText(getActivity(), message);
                            }
                        }
                    }, userInfo.getUid(), userInfo.getUsertoken(), stockRewardId);

                }

                @Override
                public void agreement() {
                    // Opens the contest rules page through the agreement screen, type 15.
                    intent = new Intent(getActivity(), ActivityUserAgreement.class);
                    intent.putExtra("type", "15");
                    intent.putExtra("title", "金融街模拟股票大赛规则");
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                }
            });
            stockDialog.show();
        } else {
            stockDialog.show();
        }

    }

    /**
     * Asks for the reward password and compares the typed text with the password carried in the
     * bean by plain String equality; a match opens the detail if the user has joined, otherwise
     * the outline, and a mismatch shows an error toast.
     */
    private void showInputDialog(RewardBean rewardBean) {
        final RewardBean bean = rewardBean;
        MyInputDialog inputDialog = new MyInputDialog(getActivity(), R.style.MyDialog, 1);
        // Final copy so the listener can read the typed input when ok is pressed.
        final MyInputDialog dialog = inputDialog;
        inputDialog.setItemClickListener(new MyInputDialog.ItemClickListener() {
            @Override
            public void ok() {
                String input = dialog.getInput();
                if (input.equals(bean.getPassword())) {
                    if (bean.getIsJoin() == 1) {
                        Intent intent = new Intent(getActivity(), ActivityRewardDetail.class);
                        intent.putExtra("rewardId", bean.getRewardId());
                        intent.putExtra("userId", bean.getEmId());
                        intent.putExtra("memberName", "");
                        intent.putExtra("myNickName", userInfo.getRealName());
                        intent.putExtra("myAvatarURLPath", userInfo.getImg());
                        intent.putExtra("groupNickName", "");
                        intent.putExtra("groupAvatarURLPath", "");
                        intent.putExtra("groupId", bean.getEmId());
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityRewardOutline.class);
                        intent.putExtra("rewardId", bean.getRewardId());
                        startActivity(intent);
                    }

                } else {
                    ToastUtil.makeShortText(getActivity(), getString(R.string.reward_pw_error_prompt));
                }

            }

            @Override
            public void cancel() {
            }
        });
        inputDialog.show();
    }

    /**
     * Handles clicks on card rows, types 1 to 5, and returns true for them; any other message
     * returns false so the click is not consumed here. Each handled click is first reported
     * through statisticCardClick.
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // 名片类型：1.我的名片，2.好友，3.群，4.赏金令，5.团队邀请
        if (message.getType() == EMMessage.Type.TXT) {
            String ct = message.getStringAttribute("cardType", "-1");
            if (ct.equals("1") || ct.equals("2")) { // 名片
                statisticCardClick(message);
                // Own and friend cards both open the person's home page from cardId, which reads
                // as 0 when absent.
                String cardID = message.getStringAttribute("cardId", "0");
                Intent intent = new Intent(getActivity(), ActivityPersonHomePage.class);
                intent.putExtra("userId", cardID);
                startActivity(intent);
                return true;
            } else if (ct.equals("3")) { // 群名片
                statisticCardClick(message);
                String cardID = message.getStringAttribute("cardId", "0");
                // Group cards open the group home page with cardId, the group id written by
                // fillGroup.
                Intent intent = new Intent(getActivity(), ActivityGroupHomePage.class);
                intent.putExtra("groupId", cardID);
                startActivity(intent);
                return true;
            } else if (ct.equals("4")) { // 赏金令
                statisticCardClick(message);
                final String rewardID = message.getStringAttribute("rewardId", "");
                final String isOpen = message.getStringAttribute("rewardIsOpen", "");
                // Reward cards take two server round trips: first whether the user has joined the
                // stock contest, then, only when isJoinStock is 1, the reward's status; otherwise
                // the contest dialog is shown. The method returns true at once, before either
                // answer arrives.
                RequestMethod.isJoinGroupAndStock(getActivity(), new RequestListener() {

                    @Override
                    public void result(String responseInfo, boolean isSuccess, int serviceId) {
                        Bundle bundle = ParserUtil.parserIsJoinGroupAndStock(responseInfo);
                        if (isSuccess){
                            String isJoinStock = bundle.getString("isJoinStock");
                            if (isJoinStock.equals("1")){
                                RequestMethod.rewardStatus(getActivity(), new RequestListener() {
                                    @Override
                                    public void result(String responseInfo, boolean isSuccess, int serviceId) {
                                        Bundle bundle = ParserUtil.parserRewardStatus(responseInfo);
                                        if (isSuccess) {
                                            RewardBean rewardBean = (RewardBean) bundle.getSerializable("data");
                                            int status = rewardBean.getStatus();
                                            int isJoin = rewardBean.getIsJoin();
                                            if (status == 3) {
                                                ToastUtil.makeLongText(getActivity(), "此赏金令已取消！");
                                            } else if (isOpen.equals("1") && isJoin == 0) {
                                                showInputDialog(rewardBean);
                                            } else {
                                                if (isJoin == 1) {
                                                    Intent intent = new Intent(getActivity(), ActivityRewardDetail.class);
                                                    intent.putExtra("rewardId", rewardBean.getRewardId());
                                                    intent.putExtra("userId", rewardBean.getEmId());
                                                    intent.putExtra("memberName", "");
                                                    intent.putExtra("myNickName", userInfo.getRealName());
                                                    intent.putExtra("myAvatarURLPath", userInfo.getImg());
                                                    intent.putExtra("groupNickName", "");
                                                    intent.putExtra("groupAvatarURLPath", "");
                                                    intent.putExtra("groupId", rewardBean.getEmId());
                                                    intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getActivity(), ActivityRewardOutline.class);
                                                    intent.putExtra("rewardId", rewardBean.getRewardId());
                                                    startActivity(intent);
                                                }
                                            }
                                        } else {
                                            String message = bundle.getString("message");
                                            ToastUtil.makeShortText(getActivity(), message);
                                        }
                                    }
                                }, userInfo.getUid(), userInfo.getUsertoken(), rewardID);
                            } else {
                                showStockDialog(rewardID, isOpen);
                            }
                        } else {
                            String message = bundle.getString("message");
                            ToastUtil.makeShortText(getActivity(), message);
                        }
                    }
                }, userInfo.getUid(), userInfo.getUsertoken());
                return true;
            } else if (ct.equals("5")) { // 邀请加入团队
                statisticCardClick(message);
                final String teamId = message.getStringAttribute("teamId", "0");
                // Team invitations check the team first: isCancel 1 shows the disbanded toast,
                // isJoin 0 together with isJoinTeam 1 shows the already-in-a-team toast, and every
                // other case opens the team page marked as invited.
                RequestMethod.userIsJoinTeam(getActivity(), new RequestListener() {

                    @Override
                    public void result(String responseInfo, boolean isSuccess, int serviceId) {
                        Bundle bundle = ParserUtil.parserUserIsJoinTeam(responseInfo);
                        if (isSuccess) {
                            String isCancel = bundle.getString("isCancel");
                            String isJoinTeam = bundle.getString("isJoinTeam");
                            String isJoin = bundle.getString("isJoin");
                            if ("1".equals(isCancel)) {
                                ToastUtil.makeLongText(getActivity(), "该团队已解散");
                            } else if ("0".equals(isJoin)&&"1".equals(isJoinTeam)) {
                                ToastUtil.makeLongText(getActivity(), "您已加入了一个团队");
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityStockTeamDetails.class);
                                intent.putExtra("isInvited", true);
                                intent.putExtra("teamId", teamId);
                                startActivity(intent);
                            }
                        } else {
                            String message = bundle.getString("message");
                            ToastUtil.makeShortText(getActivity(), message);
                        }
                    }
                }, userInfo.getUid(), userInfo.getUsertoken(), teamId, userInfo.getUid());
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same data type mapping as statisticCard but takes the chat type from the message
     * itself; the clicker is the current Hyphenate user. Card type 5 is logged with an empty data
     * type, and an absent cardId is sent as 0.
     */
    private void statisticCardClick(EMMessage message) {
        String ct = message.getStringAttribute("cardType", "-1");
        String dataType = ""; // 0.我的名片；2/3.好友名片；4/5.群名片；6/7.赏金令（单聊/群聊）
        String sendId = message.getFrom();
        String receiveId = message.getTo();
        String cardId = message.getStringAttribute("cardId", "0");
        String clickEmId = EMClient.getInstance().getCurrentUser();
        if (ct.equals("2")) {
            dataType = message.getChatType() == EMMessage.ChatType.Chat ? "2" : "3";
        } else if (ct.equals("1")) {
            dataType = "0";
        } else if (ct.equals("3")) {
            dataType = message.getChatType() == EMMessage.ChatType.Chat ? "4" : "5";
        } else if (ct.equals("4")) {
            dataType = message.getChatType() == EMMessage.ChatType.Chat ? "6" : "7";
        }
        final String dt = dataType;
        RequestMethod.cardClickLog(getActivity(), new RequestListener() {
            @Override
            public void result(String responseInfo, boolean isSuccess, int serviceId) {
                if (isSuccess) {
                    LogUtil.i("EaseChatFragment", "===> upload one card " + dt + " from " + sendId + " to " + receiveId
                            + " clicked by " + clickEmId);
                }
            }
        }, dt, sendId, receiveId, cardId, clickEmId);
    }
}
