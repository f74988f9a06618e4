/*
 * Settings for a chat with a single user, whose id arrives as the "userId" extra and is kept in
 * pkId. The pin switch writes "1" or "0" into the local conversation's ext field. The
 * do-not-disturb switch first calls the server and saves or clears the local flag only once
 * result() reports the outcome. If any of these steps fails, the switch is set back. The screen
 * also sends friend requests, opens the reward list and shows a report dialog.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.SharedPreferencesUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.AddContactDialog;
import com.obbero.lifefinancialstreet.view.customview.ReportDialog;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivitySubscriptionChatSetting extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.btn_add_friend)
	private Button btn_add_friend;
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.layout_view_reward)
	private LinearLayout layout_view_reward;
	@ViewInject(R.id.sw_interruption)
	private SlideSwitch swInterruption;
	@ViewInject(R.id.sw_stick)
	private SlideSwitch swStick;
	@ViewInject(R.id.layout_complaint)
	private LinearLayout layoutComplain;

	private UserInfoBean userInfo;
	private String pkId;

	private ReportDialog reportDialog;

	private static final int REQUEST_TYPE_INTERRUPTION_TRUE = 1;
	private static final int REQUEST_TYPE_INTERRUPTION_FALSE = 0;

	/**
	 * The direction of the latest do-not-disturb request, which result() reads to decide between a
	 * local update and a switch rollback. It starts at -1, which matches neither case. Because the
	 * field is static, every instance of this activity shares it.
	 */
	private static int REQUEST_TYPE_INTERRUPTION = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription_chat_setting);
		userInfo = UserInfoUtil.init(this).getUserInfo();
		initView();
		setListener();
	}

	private void setListener() {
		layout_view_reward.setOnClickListener(this);
		btn_add_friend.setOnClickListener(this);
		titleBar.setTopBarClickListener(new TitleBar.TitleBarClickListener() {

			@Override
			public void rightClick() {

			}

			@Override
			public void leftClick() {
				finish();
			}
		});

		// Pinning is stored only in the local conversation's ext field. If no conversation exists,
		// nothing is stored and the switch keeps its new state.
		swStick.setSlideListener(new SlideSwitch.SlideListener() {

			@Override
			public void open() {
				showWaitDialog();
				try {
					EMConversation conversation = EMClient.getInstance().chatManager().getConversation(pkId);
					if (conversation != null) {
						conversation.setExtField("1");
					}
				} catch (Exception e) {
					ToastUtil.makeShortText(ActivitySubscriptionChatSetting.this, "设置置顶失败");
					swStick.setStateWithoutOperate(false);
					e.printStackTrace();
				}
				dismissWaitDialog();
			}

			@Override
			public void close() {
				showWaitDialog();
				try {
					EMConversation conversation = EMClient.getInstance().chatManager().getConversation(pkId);
					if (conversation != null) {
						conversation.setExtField("0");
					}
				} catch (Exception e) {
					ToastUtil.makeShortText(ActivitySubscriptionChatSetting.this, "关闭置顶失败");
					swStick.setStateWithoutOperate(true);
					e.printStackTrace();
				}
				dismissWaitDialog();
			}
		});

		swInterruption.setSlideListener(new SlideSwitch.SlideListener() {

			@Override
			public void open() {
				showWaitDialog();
				// Records the direction before the request goes out, so the asynchronous response
				// in result() can be matched to it.
				REQUEST_TYPE_INTERRUPTION = REQUEST_TYPE_INTERRUPTION_TRUE;
				RequestMethod.setMsgDisturbStatus(ActivitySubscriptionChatSetting.this, ActivitySubscriptionChatSetting.this, userInfo.getUid(), userInfo.getUsertoken(),pkId,"1");
			}

			@Override
			public void close() {
				showWaitDialog();
				REQUEST_TYPE_INTERRUPTION = REQUEST_TYPE_INTERRUPTION_FALSE;
				RequestMethod.setMsgDisturbStatus(ActivitySubscriptionChatSetting.this,ActivitySubscriptionChatSetting.this,userInfo.getUid(),userInfo.getUsertoken(),pkId,"0");
			}
		});
		layoutComplain.setOnClickListener(this);
	}

	private void initView() {
		ViewUtils.inject(this);
		pkId = getIntent().getStringExtra("userId");
		// finish() does not leave this method, so queryStick still runs afterwards; exceptions
		// raised there are caught inside it.
		if (TextUtils.isEmpty(pkId)) {
			finish();
		}
		queryStick();
	}

	private void queryStick() {
		try {
			EMConversation conversation = EMClient.getInstance().chatManager()
					.getConversation(pkId);
			if (conversation != null) {
				String extField = conversation.getExtField();
				// Any non-empty ext field other than "0" counts as pinned, matching the "1"
				// written by the pin switch.
				if (!TextUtils.isEmpty(extField) && !extField.equals("0")) {
					swStick.setState(true);
				} else {
					swStick.setState(false);
				}
			}

			boolean isUserMsgDisturb = DemoHelper.getInstance().isUserMsgDisturb(pkId);
			if (isUserMsgDisturb) {
				swInterruption.setState(true);
			} else {
				swInterruption.setState(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_friend:
			showAddContactDialog();
			break;
		case R.id.layout_view_reward:
			Intent intent = new Intent(this, ActivityChooseRewardList.class);
			intent.putExtra("operateType", "OPERATE_TYPE_SKIP");
			// Opens the reward list for this chat partner in skip mode, with search type "6".
			intent.putExtra("searchType", "6");
			intent.putExtra("pkId", pkId);
			startActivity(intent);
			
			break;
			case R.id.layout_complaint:
			reportDialog();
			break;
		}
	}

	private void showAddContactDialog() {
		final AddContactDialog dialog = new AddContactDialog(this,
				R.style.MyDialog);
		dialog.setItemClickListener(new AddContactDialog.DialogItemClickListener() {

			@Override
			public boolean dialogOk(AddContactDialog dialog) {
				String input = dialog.getInput();
				try {
					// Saves the verification text for next time: the typed input, or a default
					// greeting built from the user's real name when the input is empty. The raw
					// input, even if empty, is what gets sent in the contact request and the
					// server call.
					SharedPreferencesUtil.getInstance(ActivitySubscriptionChatSetting.this).putString("add_friend_verrify", !TextUtils.isEmpty(input)?input:"我是" + userInfo.getRealName());
					EMClient.getInstance().contactManager().addContact(pkId, input);
					RequestMethod.chatAddFriend(ActivitySubscriptionChatSetting.this, ActivitySubscriptionChatSetting.this, userInfo.getUid(),
							userInfo.getUsertoken(), pkId, input);

				} catch (HyphenateException e) {
					ToastUtil.makeShortText(ActivitySubscriptionChatSetting.this, "申请发送失败");
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void dialogCancel() {

			}
		});
		if (!dialog.isShowing()) {
			dialog.show();
			// Fills the input after show() with the last saved verification text, or with the
			// default greeting if none was saved.
			dialog.setInput(SharedPreferencesUtil.getInstance(this).getString("add_friend_verrify", "我是" + userInfo.getRealName()));
		}
	}

	private void reportDialog() {
		if (reportDialog == null) {
			reportDialog = new ReportDialog(this, R.style.MyDialogStyle);
		}
		reportDialog.show();
		// The dialog is created once and reused; its listener is set again on each open. A report
		// only shows a success toast.
		reportDialog.setItemClickListener(new ReportDialog.ReportItemClickListener() {

			@Override
			public void report(String description) {
				ToastUtil.makeLongText(ActivitySubscriptionChatSetting.this,"举报成功！");
			}
		});
	}

	@Override
	public void result(String data, boolean success, int code) {
		super.result(data, success, code);
		if (code == HttpStaticApi.SET_MSG_DISTURB_STATUS) {
			if (success) {
				// On success, the local do-not-disturb flag is saved or cleared to match the
				// request. If that local step throws, the switch is set back to its previous
				// state.
				switch (REQUEST_TYPE_INTERRUPTION) {
				case REQUEST_TYPE_INTERRUPTION_TRUE:
					boolean isSuccess = true;
					try {
						DemoHelper.getInstance().saveUserMsgDisturb(pkId);
					} catch (Exception e) {
						isSuccess = false;
						e.printStackTrace();
					}
					if (!isSuccess) {
						swInterruption.setStateWithoutOperate(false);
					}
					break;
				case REQUEST_TYPE_INTERRUPTION_FALSE:
					boolean success1 = true;
					try {
						DemoHelper.getInstance().clearUserMsgDisturb(pkId);
					} catch (Exception e) {
						success1 = false;
						e.printStackTrace();
					}
					if (!success1) {
						swInterruption.setStateWithoutOperate(true);
					}
					break;
				}
			} else {
				ToastUtil.makeShortText(this, "设置失败");
				switch (REQUEST_TYPE_INTERRUPTION) {
				case REQUEST_TYPE_INTERRUPTION_TRUE:
					swInterruption.setStateWithoutOperate(false);
					break;
				case REQUEST_TYPE_INTERRUPTION_FALSE:
					swInterruption.setStateWithoutOperate(true);
					break;
				}
			}
		} else if (code == HttpStaticApi.CHAT_ADD_FRIEND) {
			Bundle bundle = ParserUtil.parserBase(data);
			if (success) {
				ToastUtil.makeShortText(this, "发送申请成功");
			} else {
				// On failure, the toast shows the "message" field that ParserUtil.parserBase
				// extracts from the response.
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
