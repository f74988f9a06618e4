/*
 * Hosts a one-to-one or group chat by adding a ChatFragment and feeding it events from outside.
 * onCreate reads the target id from the "userId" extra, passes all launch extras to the fragment
 * and registers a local broadcast receiver. Through that receiver, other screens can send a
 * message, change the fragment's extra message attributes, or close the chat when the contact is
 * deleted. An EMClient message listener is attached only between onResume and onStop, so it can
 * update the title for the current conversation. loginEase logs the current user in to EMClient
 * again and reports the result on the UI thread. That thread also drives the wait dialog helpers.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.util.EasyUtils;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import java.util.List;

public class ChatActivity extends EaseBaseActivity {
    public static final String ACTION_REQUEST_SEND_MESSAGE = "action_request_send_message";
    public static final String TYPE_SEND_MESSAGE_TIPS = "type_send_message_tips";
    public static final String ACTION_REQUEST_CHANGE_ATTRIBUTES = "action_request_change_attributes";
    public static final String TYPE_SEND_TXT_MESSAGE = "type_send_txt_message";

    private static final String TAG = "ChatActivity";
    /**
     * Holds the most recently created instance. onDestroy clears it only if it still points at the
     * activity being destroyed, so a newer chat screen is not unset by an older one.
     */
    public static ChatActivity activityInstance;
    private ChatFragment chatFragment;
    private ProgressDialog waitDialog;
    /**
     * Holds the peer user id in a one-to-one chat, or the group id in a group chat, both taken
     * from the "userId" extra. Incoming messages, delete broadcasts and new intents are all
     * matched against it.
     */
    String toChatUsername;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    /**
     * Follows incoming messages while the activity is resumed. Only onMessageReceived has a body.
     * The other callbacks ignore their events.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // If deleteMessage returns true, the whole loop exits, so the rest of that batch
                // is not checked either. The base version always returns false.
                if (deleteMessage(message))
                    return;
                String username = null;
                // The conversation key depends on the chat type. A one-to-one message is keyed by
                // its sender, and a group message by its target group. For any other chat type,
                // username stays null and the title is never updated.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    username = message.getFrom();
                } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    username = message.getTo();
                }
                // if the message is for current conversation
                if (toChatUsername.equals(username)) {
                    chatFragment.updateTitleIfNeed(message);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Passes straight to the fragment, so it may only be called after onCreate has created
     * chatFragment.
     */
    public void setTitle(String title) {
        chatFragment.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoUtil.init(this).getUserInfo();
        setContentView(R.layout.em_activity_chat);
        activityInstance = this;
        // get user id or group id
        toChatUsername = getIntent().getExtras().getString("userId");
        chatFragment = getChatFragment();
        // pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "chatFragment")
                .commit();
        registerBroadcastReceiver();
    }

    /**
     * Subclasses can override this to supply a specialised ChatFragment. The base version creates
     * a plain one.
     */
    protected ChatFragment getChatFragment() {
        return new ChatFragment();
    }

    /**
     * Listens for three local actions: send a message, contact deleted, and change attributes. The
     * receiver is registered here in onCreate and unregistered in onDestroy, so it also works
     * while the activity is stopped.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(ACTION_REQUEST_SEND_MESSAGE);
        intentFilter.addAction("action_contact_chanaged_user_delete");
        intentFilter.addAction(ACTION_REQUEST_CHANGE_ATTRIBUTES);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == ACTION_REQUEST_SEND_MESSAGE) {
                    if (chatFragment != null) {
                        String message = intent.getStringExtra("content");
                        String type = intent.getStringExtra("key");
                        String typeValue = intent.getStringExtra("value");
                        String messageType = intent.getStringExtra("type");
                        String groupMessageType = intent.getStringExtra("groupMessageType");
                        // A non-empty "key" is stored in extraAttributes together with its "value"
                        // before sendMessage runs. With key "groupNickName" and value "Team A",
                        // the pair is stored, the message is sent, and then the title becomes
                        // "Team A".
                        if (!TextUtils.isEmpty(type)) {
                            chatFragment.extraAttributes.put(type, typeValue);
                        }
                        chatFragment.sendMessage(message, groupMessageType, messageType);
                        if ("groupNickName".equals(type)) {
                            setTitle(typeValue);
                        }
                    }
                } else if (intent.getAction() == "action_contact_chanaged_user_delete") {
                    String userId = intent.getStringExtra("username");
                    if (toChatUsername.equals(userId))
                        finish();
                } else if (intent.getAction() == ACTION_REQUEST_CHANGE_ATTRIBUTES) {
                    if (chatFragment != null) {
                        String type = intent.getStringExtra("key");
                        String typeValue = intent.getStringExtra("value");
                        if (!TextUtils.isEmpty(type)) {
                            chatFragment.extraAttributes.put(type, typeValue);
                        }
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added on resume and removed on stop, so messages that arrive while the
        // screen is hidden do not update the title.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
        unregisterBroadcastReceiver();
    }

    private void unregisterBroadcastReceiver() {
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        // When this chat is the only activity in the task, for example after opening it from a
        // notification, HomePageActivity is started so that going back does not leave the app.
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, HomePageActivity.class));
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * Subclasses can override this hook to make onMessageReceived stop early. Returning true ends
     * processing of the current batch.
     */
    protected boolean deleteMessage(EMMessage message) {
        return false;
    }

    /**
     * 登陆环信
     */
    protected void loginEase(final EaseLoginLisener callback) {

        // The local database is closed, and the current user name is set from MyApplication.userId
        // before login, so data from the new session is tied to that user.
        DemoDBManager.getInstance().closeDB();
        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(MyApplication.userId);

        System.currentTimeMillis();
        LogUtil.d(TAG, "EMClient.getInstance().login");
        // The password comes from the stored user info. The callbacks below run off the UI thread,
        // so every change to UI or caller state goes through runOnUiThread.
        EMClient.getInstance().login(MyApplication.userId, UserInfoUtil.init(this).getUserInfo().getPassWord(),
                new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        LogUtil.d(TAG, "login: onSuccess");

                        // After a successful login, groups and conversations are loaded into
                        // memory before saveUserFromConversation reads them. Then the display name
                        // is pushed to the server, and a failure there is only logged.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        DemoHelper.getInstance().saveUserFromConversation();
                        // update current user's display name for APNs
                        boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                                UserInfoUtil.init(ChatActivity.this).getUserInfo().getName());
                        if (!updatenick) {
                            LogUtil.e("LoginActivity", "update current user nick fail");
                        }
                        // The callback's onLoginSuccess is only called after the wait dialog has
                        // been dismissed on the UI thread. The error path below follows the same
                        // order with onLoginError.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitDialog();
                                callback.onLoginSuccess();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtil.d(TAG, "login: onProgress");
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        LogUtil.d(TAG, "login: onError: " + code);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitDialog();
                                callback.onLoginError();
                            }
                        });

                    }
                });
    }

    public void showWaitDialog() {
        // A new dialog is built only when none is showing, so repeated calls while it is visible
        // do nothing.
        if (null == waitDialog || !waitDialog.isShowing()) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            waitDialog.setCanceledOnTouchOutside(false);

            ImageView im = new ImageView(this);
            im.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            im.startAnimation(operatingAnim);
            operatingAnim.start();
            im.setImageResource(R.drawable.loading);
            // setContentView is called after show(), which replaces the default progress layout
            // with the rotating loading image.
            waitDialog.show();
            waitDialog.setContentView(im);
        }
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            // The field is cleared so that the next showWaitDialog builds a new dialog.
            waitDialog = null;
        }
    }

}
