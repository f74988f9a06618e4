/*
 * Shows a group chat's details and lets the user edit them: the avatar, the group name, their own
 * name in the group, the introduction, a member grid, the pin and do-not-disturb switches, and
 * leave or dissolve. onCreate reads the group ids and the user's credentials, then requests group
 * info. result() handles the responses to every RequestMethod call, switching on the request code,
 * and a successful group-info response chains a member-list request. Edits and friend picks come
 * back through onActivityResult, which updates the cached fields and sends local broadcasts. The
 * static REQUEST_TYPE is set before each group-update call so result() can tell a do-not-disturb
 * change from an avatar change.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGroupDetailAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.NoScrollGridView;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * 群详情
 *
 */
public class ActivityGroupChatDetail extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SelectImageDialog.ItemClickListener, MyDialog.ItemClickListener {

    /**
     * 使用照相机拍照获取图片
     */
    private static final int REQUESTCODE_TAKE = 1;
    /**
     * 使用相册中的图片
     */
    private static final int REQUESTCODE_PICK = 0;
    /**
     * 裁剪图片
     */
    private static final int REQUESTCODE_CUTTING = 2;
    /**
     * 群名称
     */
    private static final int REQUESTCODE_NAME = 3;
    /**
     * 群成员名称
     */
    private static final int REQUESTCODE_MEMBERNAME = 4;
    /**
     * 群简介
     */
    private static final int REQUESTCODE_INTRODUCTION = 5;
    /**
     * 添加好友进团队
     */
    private static final int REQUESTCODE_FRIEND = 6;
    /**
     * 调用服务器接口设置消息免打扰
     */
    private static final int REQUEST_TYPE_INTERRUPTION_FALSE = 0;
    /**
     * Marks a pending request that turns do-not-disturb on; result() compares REQUEST_TYPE against
     * this value.
     */
    private static final int REQUEST_TYPE_INTERRUPTION_TRUE = 1;
    //修改群头像
    private static final int REQUEST_TYPE_UPDATE_GROUP_AVATAR = 2;
    /**
     * Static, so one value is shared by every instance of this activity. It stays -1 until a
     * switch or an avatar upload sets it, and result() only acts on 0, 1 and 2, so a
     * CHAT_GROUP_UPDATE response seen while it is -1 changes nothing.
     */
    private static int REQUEST_TYPE = -1;
    /**
     * 获取到的图片路径
     */
    private File file;
    /**
     * The camera writes to this fixed name under the app's external files directory, so each new
     * photo overwrites the previous one.
     */
    private static final String IMAGE_FILE_NAME = "life_photo.jpg";

    @ViewInject(R.id.btn_exit)
    private Button btnExit;
    @ViewInject(R.id.gridview)
    private NoScrollGridView gridView;
    @ViewInject(R.id.layout_all_member)
    private LinearLayout layoutAllMember;
    @ViewInject(R.id.layout_photo)
    private LinearLayout layoutHead;
    @ViewInject(R.id.layout_group_name)
    private LinearLayout layouGroupName;
    @ViewInject(R.id.layout_membername)
    private LinearLayout layoutMemberName;
    @ViewInject(R.id.layout_group_introduction)
    private LinearLayout layouGroupIntroduction;
    @ViewInject(R.id.iv_head)
    private ImageView ivHead;
    @ViewInject(R.id.tv_group_name)
    private TextView tvGroupName;
    @ViewInject(R.id.tv_group_introduction)
    private TextView tvGroupIntroduction;
    @ViewInject(R.id.tv_member_count)
    private TextView tvMemberCount;
    @ViewInject(R.id.tv_membername)
    private TextView tvMemberName;
    /**
     * Created on the first avatar click and reused after that; its choices call back into album()
     * or takephoto().
     */
    private SelectImageDialog imageDialog;
    @ViewInject(R.id.layout_recommend)
    private LinearLayout layoutRecommend;

    @ViewInject(R.id.sw_stick)
    private SlideSwitch swStick;
    @ViewInject(R.id.sw_interruption)
    private SlideSwitch swInterruption;
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    /**
     * 显示的群成员列表
     */
    private ArrayList<FriendBean> list;
    /**
     * Full member list from the latest member response, handed to the all-members screen; list
     * holds at most its first seven for the grid.
     */
    private ArrayList<FriendBean> list_all;
    /**
     * Raw member list from the response and may be null; it is passed to the friend chooser as the
     * current members.
     */
    private ArrayList<FriendBean> friendList;
    private ActivityGroupDetailAdapter adapter;

    /**
     * Holds the logged-in user; its uid and token are sent with every request.
     */
    private UserInfoBean userInfo;
    private String groupId;//group id
    private String emGroupId;//环信群聊id

    /**
     * 是否退出群聊
     */
    private boolean isExit;
    private String userId;
    private String token;
    /**
     * Null until group info arrives, so any owner-only click before then fails the
     * TextUtils.equals check and is refused.
     */
    private String creatorId;
    private String name;
    /**
     * Starts as the avatar URL from group info. After an upload it is replaced by the returned
     * URL, sent in the update request and broadcast as the new avatar.
     */
    private String image;
    /**
     * name, introduce and memberName are resent with the avatar update, so edits made on this
     * screen keep them current.
     */
    private String introduce;
    private String memberName;
    /**
     * Null until group info loads; it is passed to the chooser when recommending the group.
     */
    private GroupChatBean groupChatBean;
    /**
     * Built once, so its message is fixed by the isExit value and the group name at the first
     * showExitDialog call.
     */
    private MyDialog exitDialog;
    /**
     * Set in onActivityResult before the add request and read when its response arrives to build
     * the notice text.
     */
    private String inviteFriendName;
    /**
     * Set only after the upload succeeds and shown only once the follow-up group update also
     * succeeds.
     */
    private Drawable pendingHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_group_detail);
        // initView must come first: it injects the views and reads groupId, which setData sends to
        // the server.
        initView();
        setData();
        setListener();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The wait dialog is dismissed at the top of result(), whatever the response code.
        showWaitDialog();
        // Answered in result() as CHAT_GET_GROUP_INFO, which then asks for the member list.
        RequestMethod.getGroupInfo(this, this, userId, token, groupId);
    }

    private void setListener() {
        // The pin switch only changes the local conversation, while the do-not-disturb switch goes
        // through the server.
        swStick.setSlideListener(new SwitchListener());
        swInterruption.setSlideListener(new SwitchListListener());
        btnExit.setOnClickListener(this);
        titleBar.setTopBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            // The right title-bar button does nothing.
            @Override
            public void rightClick() {

            }
        });

        // onItemClick treats positions below list.size() as members and position list.size() as
        // the add-member cell.
        gridView.setOnItemClickListener(this);
        layoutAllMember.setOnClickListener(this);
        layoutHead.setOnClickListener(this);
        layouGroupName.setOnClickListener(this);
        layouGroupIntroduction.setOnClickListener(this);
        layoutMemberName.setOnClickListener(this);
        layoutRecommend.setOnClickListener(this);

    }

    private void initView() {
        ViewUtils.inject(this);
        // Reads the stored user once; userId and token are then reused for every request on this
        // screen.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        // groupId is the server's group id; emGroupId is the chat SDK id, used for the
        // conversation lookup and the local do-not-disturb store.
        groupId = getIntent().getStringExtra("groupId");
        emGroupId = getIntent().getStringExtra("emGroupId");
        list = new ArrayList<FriendBean>();
        list_all = new ArrayList<>();
        adapter = new ActivityGroupDetailAdapter(ActivityGroupChatDetail.this, list);
        gridView.setAdapter(adapter);
        // Runs before setListener, so no slide listener is attached yet while the saved pin state
        // is applied.
        queryStick();
    }

    /**
     * 查看群置顶状态
     */
    private void queryStick() {
        String stickState;
        try {
            // If there is no local conversation, the switch keeps its default state; any exception
            // is only printed.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emGroupId);
            if (conversation != null) {
                stickState = conversation.getExtField();
                if (!TextUtils.isEmpty(stickState)) {
                    // An empty field or "0" means not pinned and any other value means pinned,
                    // which matches the "1" and "0" that SwitchListener writes.
                    if (stickState.equals("0")) {
                        swStick.setState(false);
                    } else {
                        swStick.setState(true);
                    }
                } else {
                    swStick.setState(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_all_member://查看所有群成员
                intent = new Intent(ActivityGroupChatDetail.this, ActivityGroupAllMember.class);
                // Sends the full list, not the seven-item grid list, together with creatorId.
                intent.putExtra("list_all", list_all);
                intent.putExtra("creatorId", creatorId);
                startActivity(intent);
                break;
            case R.id.layout_photo://修改群头像
                // Owner-only: the avatar picker opens only when creatorId equals the current
                // user's id.
                if (!TextUtils.equals(creatorId, userId)) {
                    ToastUtil.makeShortText(this, "只有群主可以修改群头像");
                    return;
                }
                // The dialog is created lazily and its item callbacks are routed back to this
                // activity.
                if (imageDialog == null) {
                    imageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
                    imageDialog.setItemClickListener(this);
                }
                imageDialog.show();
                break;
            case R.id.layout_group_name://群名称
                if (!TextUtils.equals(creatorId, userId)) {
                    ToastUtil.makeShortText(this, "只有群主可以修改群名称");
                    return;
                }
                // UpdateGroupInfoActivity gets a flag naming the field and the current text; the
                // edited text comes back as "content" under REQUESTCODE_NAME.
                intent = new Intent(ActivityGroupChatDetail.this, UpdateGroupInfoActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("flag", "name");
                intent.putExtra("content", tvGroupName.getText().toString());
                intent.putExtra("update", true);
                startActivityForResult(intent, REQUESTCODE_NAME);
                break;
            case R.id.layout_membername://群成员名称
                // Any member may change their own in-group name, so there is no owner check here.
                intent = new Intent(ActivityGroupChatDetail.this, UpdateGroupInfoActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("flag", "memberName");
                intent.putExtra("content", tvMemberName.getText().toString());
                intent.putExtra("update", true);
                startActivityForResult(intent, REQUESTCODE_MEMBERNAME);
                break;
            case R.id.layout_group_introduction://群简介
                // The introduction has no owner check either; the new text returns under
                // REQUESTCODE_INTRODUCTION.
                intent = new Intent(ActivityGroupChatDetail.this, UpdateGroupInfoActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("flag", "introduction");
                intent.putExtra("content", tvGroupIntroduction.getText().toString());
                intent.putExtra("update", true);
                startActivityForResult(intent, REQUESTCODE_INTRODUCTION);
                break;
            case R.id.layout_recommend://推荐
                // Opens the friend chooser with this group's bean so the group can be shared; no
                // result is expected.
                intent = new Intent(ActivityGroupChatDetail.this, ActivityChooseFriends.class);
                intent.putExtra("type_choose", 1);
                intent.putExtra("type_goto_chat", true);
                intent.putExtra("type_include_group", true);
                intent.putExtra("group", groupChatBean);
                startActivity(intent);
                break;
            case R.id.btn_exit://退出
                // For the creator, isExit = true means dissolve; for anyone else it is false,
                // meaning leave. ok() reads this flag after confirmation.
                if (TextUtils.equals(creatorId, userId)) {//群主
                    isExit = true;
                    showExitDialog();
                } else {//不是群主
                    isExit = false;
                }
                showExitDialog();
                break;
            default:
                break;
        }
    }

    public void showExitDialog() {
        // The group name is read at this call, but it only reaches the message the first time the
        // dialog is built.
        String groupName = tvGroupName.getText().toString();
        if (exitDialog == null) {
            if (isExit) {
                exitDialog = new MyDialog(ActivityGroupChatDetail.this, "你将解散群  " + groupName + "。", R.style.MyDialog);
            } else {
                exitDialog = new MyDialog(ActivityGroupChatDetail.this, "你将退出群  " + groupName + "。", R.style.MyDialog);
            }
        }
        exitDialog.show();
        // The listener sends the confirm and cancel taps to ok() and cancel() here.
        exitDialog.setItemClickListener(this);
    }

    private void dimissDialog() {
        // Dismisses only when the dialog exists and is showing, so it can be called at any time.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * 群聊列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with seven members shown, positions 0 to 6 open a profile and position 7 opens
        // the friend chooser.
        if (position != list.size()) {
            //进入个人信息
            Intent intent = new Intent(ActivityGroupChatDetail.this, ActivityPersonHomePage.class);
            // Opens the tapped member's home page, passing only their user id.
            intent.putExtra("userId", list.get(position).getUserId());
            startActivity(intent);
        } else {
            //添加好友进团队
            Intent intent = new Intent(ActivityGroupChatDetail.this, ActivityChooseFriends.class);
            intent.putExtra("type_choose", 1);
            // The current members are passed under type_distinct_friends, and the picked friend
            // comes back under REQUESTCODE_FRIEND.
            intent.putExtra("type_distinct", true);
            intent.putExtra("type_distinct_friends", friendList);
            intent.putExtra("type_include_group", false);
            startActivityForResult(intent, REQUESTCODE_FRIEND);
        }

    }

    /**
     * 相册
     */
    @Override
    public void album() {
        // The gallery pick returns under REQUESTCODE_PICK and is then sent to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUESTCODE_PICK);
    }

    /**
     * 拍照
     */
    @Override
    public void takephoto() {
        // The file is kept in a field because onActivityResult needs the same path to start
        // cropping after the camera returns.
        file = new File(this.getExternalFilesDir(null),
                IMAGE_FILE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径 生成要保存的地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(file));
        startActivityForResult(intent, REQUESTCODE_TAKE);
    }

    @Override
    public void result(String json, boolean isSuccess, int requestCode) {
        // Dismisses the wait dialog for every response; requests chained from here do not show it
        // again.
        super.result(json, isSuccess, requestCode);
        Bundle bundle;
        dismissWaitDialog();
        switch (requestCode) {
            case HttpStaticApi.CHAT_GROUP_MEMBER://群成员
                // Parsed before checking isSuccess so the failure branch can show the server's
                // message.
                bundle = ParserUtil.parserGroupMember(json);
                if (isSuccess) {
                    friendList = (ArrayList<FriendBean>) bundle.getSerializable("data");
                    list_all.clear();
                    list.clear();
                    if (friendList != null) {
                        list_all.addAll(friendList);
                        //数量限制，最多显示七个成员
                        list.addAll(friendList.subList(0, Math.min(friendList.size(), 7)));
                    }
                    // creatorId is already set because the member request is sent only after group
                    // info succeeds.
                    adapter.setCreatorId(creatorId);
                    adapter.notifyDataSetChanged();
                    tvMemberCount.setText("(" + list_all.size() + ")");
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }

                break;
            case HttpStaticApi.CHAT_GROUP_UPDATE://set interruption
                boolean success;

                if (isSuccess) {
                    // The server accepted do-not-disturb, so the state is mirrored into the local
                    // store; if saving throws, the switch is set back to off.
                    if (REQUEST_TYPE == REQUEST_TYPE_INTERRUPTION_TRUE) {//设置群消息免打扰成功
                        success = true;
                        try {
                            DemoHelper.getInstance().saveGroupMsgDisturb(emGroupId);
                        } catch (Exception e) {
                            success = false;
                            e.printStackTrace();
                        }
                        if (!success) {
                            swInterruption.setStateWithoutOperate(false);
                        }

                    } else if (REQUEST_TYPE == REQUEST_TYPE_INTERRUPTION_FALSE) {//设置群消息接收成功
                        // Receiving messages again: the local flag is cleared, and if that throws,
                        // the switch goes back to on.
                        success = true;
                        try {
                            DemoHelper.getInstance().clearGroupMsgDisturb(emGroupId);
                        } catch (Exception e) {
                            success = false;
                            e.printStackTrace();
                        }
                        if (!success) {
                            swInterruption.setStateWithoutOperate(true);
                        }
                    } else if (REQUEST_TYPE == REQUEST_TYPE_UPDATE_GROUP_AVATAR) {//修改群头像
                        // The new avatar appears only now, after both the upload and this update
                        // have succeeded.
                        ivHead.setImageDrawable(pendingHead);
                        ToastUtil.makeShortText(this, "修改成功");
                        // Broadcasts a message request whose text reports the avatar change and
                        // whose key and value carry the new URL, then broadcasts a group refresh.
                        Intent intent = new Intent("action_request_send_message");
                        intent.putExtra("content", "我修改了群头像");
                        intent.putExtra("key", "groupAvatarURLPath");
                        intent.putExtra("value", image);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_request_refresh_group"));
                    }
                } else {//接口请求失败
                    // On server failure the switch is set back to the opposite of what was
                    // requested; a failed avatar update only shows the toast.
                    ToastUtil.makeShortText(this, "设置失败");
                    if (REQUEST_TYPE == REQUEST_TYPE_INTERRUPTION_FALSE) {
                        swInterruption.setStateWithoutOperate(true);
                    } else if (REQUEST_TYPE == REQUEST_TYPE_INTERRUPTION_TRUE) {
                        swInterruption.setStateWithoutOperate(false);
                    }

                }
                break;
            // Leaving and dissolving are handled the same way: broadcast a group change, close
            // this screen, and close the chat screen through its static instance if it is set.
            case HttpStaticApi.CHAT_OUT_GROUP://退出或解散群聊

                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_group_changed"));
                    finish();
                    if (ChatActivity.activityInstance != null) {
                        ChatActivity.activityInstance.finish();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.CHAT_DISS_GROUP://退出或解散群聊
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_group_changed"));
                    finish();
                    if (ChatActivity.activityInstance != null) {
                        ChatActivity.activityInstance.finish();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.CHAT_GET_GROUP_INFO://获取群详情
                // Caches the group fields so that later avatar updates can resend the name,
                // introduction and member name.
                bundle = ParserUtil.parserGroupInfo(json);
                if (isSuccess) {
                    groupChatBean = (GroupChatBean) bundle.getSerializable("data");
                    creatorId = groupChatBean.getCreatorId();
                    name = groupChatBean.getName();
                    image = groupChatBean.getImage();
                    introduce = groupChatBean.getIntroduce();
                    memberName = groupChatBean.getMemberName();
                    Glide.with(this)
                            .load(image)
                            .placeholder(R.drawable.icon_group)
                            .into(ivHead);
                    tvGroupName.setText(name);
                    tvGroupIntroduction.setText(introduce);
                    // With no in-group name set, the user's real name is shown and cached instead.
                    if (TextUtils.isEmpty(memberName)) {
                        memberName = userInfo.getRealName();
                    }
                    tvMemberName.setText(memberName);
                    // The creator sees the dissolve label and everyone else sees the leave label.
                    if (creatorId.equals(userId)) {
                        btnExit.setText("解散该群");
                    } else {
                        btnExit.setText("退出该群");
                    }
                    // The server's msgStatus decides the switch and is copied into the local
                    // do-not-disturb store under the group's chat id.
                    if (groupChatBean.isMsgStatus()) {////是否屏蔽群消息
                        swInterruption.setState(true);
                        DemoHelper.getInstance().saveGroupMsgDisturb(groupChatBean.getEmGroupId());
                    } else {
                        swInterruption.setState(false);
                        DemoHelper.getInstance().clearGroupMsgDisturb(groupChatBean.getEmGroupId());
                    }
                    // Chained member request; its response sets the grid and the member count.
                    RequestMethod.chatGroupMember(this, this, userId, token, groupId);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.CHAT_ADD_NEW_FRIEND_TO_GROUP://添加好友进入团队
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    // After an invite, broadcasts a tip message with the friend's name, then
                    // reloads the member list so the grid shows the new member.
                    ToastUtil.makeLongText(this, "邀请好友成功");
                    Intent intent = new Intent("action_request_send_message");
                    intent.putExtra("content", String.format("我邀请了%1$s加入了群聊", inviteFriendName));
                    intent.putExtra("groupMessageType", String.format("%1$s加入了群聊", inviteFriendName));
                    intent.putExtra("type", "type_send_message_tips");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    RequestMethod.chatGroupMember(this, this, userId, token, groupId);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera, crop or editor returns here with nothing to apply.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 如果是直接从相册获取
            case REQUESTCODE_PICK:
                try {
                    // A gallery result can lack data, and the resulting NullPointerException is
                    // caught and printed.
                    Utils.startPhotoZoom(this, data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // 如果是调用相机拍照时
            case REQUESTCODE_TAKE:
                // Crops the photo the camera wrote to the file chosen in takephoto().
                Utils.startPhotoZoom(this, UriUtils.fromFile(file));
                break;
            // 取得裁剪后的图片
            case REQUESTCODE_CUTTING:
                /**
                 * 非空判断大家一定要验证，如果不验证的话， 我在这里的话就会造成没有任何图片被裁剪出来，然后软件会崩溃
                 */
                if (data != null) {
                    setPicToView(data);
                }
                break;
            case REQUESTCODE_NAME://群名称
                if (data != null) {
                    // Stores the new name so later updates resend it, then broadcasts a message
                    // with key groupNickName and a group refresh.
                    name = data.getStringExtra("content");
                    tvGroupName.setText(name);
                    Intent intent = new Intent("action_request_send_message");
                    intent.putExtra("content", String.format("我修改了群名称为\"%1$s\"", name));
                    intent.putExtra("key", "groupNickName");
                    intent.putExtra("value", name);
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                    manager.sendBroadcast(intent);
                    manager.sendBroadcast(new Intent("action_request_refresh_group"));
                }
                break;
            case REQUESTCODE_MEMBERNAME://成员名称
                if (data != null) {
                    // This local variable shadows the name field, so the group name is left
                    // unchanged. The new in-group name is saved through DemoHelper under both ids
                    // and broadcast as the memberName attribute.
                    String name = data.getStringExtra("content");
                    tvMemberName.setText(name);
                    memberName = name;
                    //保存环信消息扩展属性
                    DemoHelper.getInstance().saveGroupNick(groupId, emGroupId, name);
                    Intent intent = new Intent("action_request_change_attributes");
                    intent.putExtra("key", "memberName");
                    intent.putExtra("value", name);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;
            case REQUESTCODE_INTRODUCTION://群简介
                if (data != null) {
                    // The introduction is only updated on screen and in the field used by later
                    // updates; nothing is broadcast.
                    String content = data.getStringExtra("content");
                    tvGroupIntroduction.setText(content);
                    introduce = content;
                }
                break;
            case REQUESTCODE_FRIEND://添加好友
                if (data != null) {
                    // Expects the chosen FriendBean under "data"; its id goes to the server, and
                    // its nickname is kept for the notice text.
                    FriendBean friendBean = (FriendBean) data.getSerializableExtra("data");
                    String acceptId = friendBean.getUserId();
                    inviteFriendName = friendBean.getNickname();
                    showWaitDialog();
                    RequestMethod.chatAddNewFriendToGroup(this, this, userId, token, groupId, acceptId);
                }
                break;
        }
    }

    /**
     * 将进行剪裁后的图片显示到UI界面上
     */
    private void setPicToView(Intent picdata) {
        // The cropped bitmap is read from the "data" extra; without extras nothing happens.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            // The drawable is built before uploading, but it is shown only once the group update
            // that follows a successful upload is accepted.
            final Drawable drawable = new BitmapDrawable(null, photo);
            //保存图片到本地
            File file = ImageUtils.saveBitmap(this, photo);
            // 提交到服务器(网络)
            if (Utils.noArrayNull(new String[]{userId, token})) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("file", file);
                params.addBodyParameter("userId", userId);
                params.addBodyParameter("token", token);
                showWaitDialog();
                ImageUtils.uploadMethod(HttpUrlConfig.UPLOADIMAGE, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        dismissWaitDialog();
                        Bundle bundle = ParserUtil.parserUpdatePhoto(info.result);
                        // Code 1 means the upload succeeded and "data" holds the stored image URL.
                        // The group update then sends that URL with the cached name, introduction
                        // and member name, and a last argument of "-1" instead of the "1" or "0"
                        // used by the do-not-disturb switch.
                        if (bundle.getInt("code") == 1) {
                            pendingHead = drawable;
                            showWaitDialog();
                            REQUEST_TYPE = REQUEST_TYPE_UPDATE_GROUP_AVATAR;
                            image = bundle.getString("data");
                            RequestMethod.chatGroupUpdate(ActivityGroupChatDetail.this, ActivityGroupChatDetail.this, userId, token, groupId,
                                    image, name, introduce, memberName, "-1");
                        } else {
                            ToastUtil.makeShortText(ActivityGroupChatDetail.this, "上传失败");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        dismissWaitDialog();
                        ToastUtil.makeShortText(ActivityGroupChatDetail.this, "上传失败");
                    }
                }, params, this);
            }

        }
    }

    /**
     * Pinning touches only the local conversation's ext field and makes no server call; if writing
     * it throws, the switch is set back.
     */
    private class SwitchListener implements SlideSwitch.SlideListener {

        @Override
        public void open() {
            showWaitDialog();
            try {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emGroupId);
                if (conversation != null) {
                    // Writes "1", which queryStick reads back as pinned the next time this screen
                    // opens.
                    conversation.setExtField("1");
                }
            } catch (Exception e) {
                ToastUtil.makeShortText(ActivityGroupChatDetail.this, "设置置顶失败");
                swStick.setStateWithoutOperate(false);
                e.printStackTrace();
            }
            dismissWaitDialog();
        }

        @Override
        public void close() {
            showWaitDialog();
            try {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emGroupId);
                if (conversation != null) {
                    // Writes "0", which queryStick reads as not pinned.
                    conversation.setExtField("0");
                }
            } catch (Exception e) {
                ToastUtil.makeShortText(ActivityGroupChatDetail.this, "关闭置顶失败");
                swStick.setStateWithoutOperate(true);
                e.printStackTrace();
            }
            dismissWaitDialog();
        }
    }

    //消息免打扰
    private class SwitchListListener implements SlideSwitch.SlideListener {

        @Override
        public void open() {
            showWaitDialog();
            // REQUEST_TYPE is set before the request so that result() knows which change was sent;
            // the null arguments leave the other group fields out of the call.
            REQUEST_TYPE = REQUEST_TYPE_INTERRUPTION_TRUE;
            RequestMethod.chatGroupUpdate(ActivityGroupChatDetail.this, ActivityGroupChatDetail.this, userInfo.getUid(), userInfo.getUsertoken(), groupId, null, null, null, null, "1");
        }

        @Override
        public void close() {
            showWaitDialog();
            // Same as open() but sends "0" and marks the request as turning do-not-disturb off.
            REQUEST_TYPE = REQUEST_TYPE_INTERRUPTION_FALSE;
            RequestMethod.chatGroupUpdate(ActivityGroupChatDetail.this, ActivityGroupChatDetail.this, userInfo.getUid(), userInfo.getUsertoken(), groupId, null, null, null, null, "0");
        }
    }

    /**
     * 点击取消或外部
     */
    @Override
    public void cancel() {

    }

    /**
     * 点击确定按钮
     */
    @Override
    public void ok() {
        // When dissolving, a tip message is broadcast before the dissolve request; leaving sends
        // no message. Both responses come back through result().
        dimissDialog();
        showWaitDialog();
        if (isExit) {
            Intent intent = new Intent("action_request_send_message");
            intent.putExtra("content", "我解散了该群聊");
            intent.putExtra("type", "type_send_message_tips");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            RequestMethod.chatDissGroup(this, this, userId, token, groupId);
        } else {
            RequestMethod.chatOutGroup(this, this, userId, token, groupId);
        }
    }
}
