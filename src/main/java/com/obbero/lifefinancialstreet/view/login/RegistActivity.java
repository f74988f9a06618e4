/*
 * Registration screen that checks the phone, SMS code, password and nickname fields, then
 * registers the user and logs them in automatically. A verification code request starts a
 * 60-second countdown on the code button, driven by a Timer that posts ticks to a main-thread
 * Handler. After a successful registration the result() callback chains three steps in order:
 * HTTP_REGIST generates an RSA key pair and builds a session, ENCRYPT_SESSION_BUILD sends the
 * login, and HTTP_LOGIN stores the profile and decrypts tk. The lockLogin flag and the key fields
 * are shared across those steps, so each branch depends on state set by the one before it.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "RegistOne";

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.et_code)
	private EditText et_code;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.et_invite)
	private EditText et_invite;
	@ViewInject(R.id.cb_agreement)
	private CheckBox cb_agreement;
	@ViewInject(R.id.btn_confirm)
	private Button btn_confirm;
	@ViewInject(R.id.tv_agreement)
	private TextView tv_agreement;
	@ViewInject(R.id.btn_getcode)
	private Button btn_getcode;

	private static final int UPDATE_TEXTVIEW = 100;
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Seconds left on the countdown, shown on btn_getcode; lowered by one per tick and set back to
	 * 60 by stopTimer.
	 */
	private int count = 60;
	
	private String sessionId;
	/**
	 * Set in the HTTP_REGIST branch; the login reply's tk is decrypted with this private key.
	 */
	private String privatekey;
	/**
	 * Generated with privatekey; sent with the login request with "LIFE" prefixed.
	 */
	private String publicKey;
	/**
	 * Server key from the session build, with its first four characters removed before use in RSA
	 * encryption.
	 */
	private String spuk;//公钥
	private String phone;//手机号
	private String code;//验证码
	private String password;//密码
	private String nikeName;//昵称
	private String invitationCode;//邀请码
	private String netPhone;
	/**
	 * Set in nextStep once the input is valid and cleared on any failure in the chain; while true,
	 * further confirm taps do nothing, and a successful login leaves it true.
	 */
	private boolean lockLogin;
	private MyAlertDialog completeDialog;
	
	/**
	 * Created while the activity is constructed on the UI thread, so Timer ticks sent here can
	 * update btn_getcode.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_TEXTVIEW) {
				updateTime();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		ViewUtils.inject(this);
		init();
		setListener();
	}

	/**
	 * @Title: init
	 * @Description: 初始化
	 */
	private void init() {
		tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// et_invite is not registered with the validator, so the invitation code is not among the
		// fields tied to btn_confirm.
		new EditTextValidator(this)
		.setButton(btn_confirm)
		.add(new ValidationModel(et_phone, null))
		.add(new ValidationModel(et_code, null))
		.add(new ValidationModel(et_password, null))
		.add(new ValidationModel(et_name, null))
		.add(new ValidationModel(cb_agreement, null))
		.execute();
		
		// Raises the soft keyboard for the phone field after a 500 ms delay instead of at once
		// during onCreate.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.showSoftInput(et_phone, 0);
			}
		}, 500);
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_confirm:
			nextStep();
			break;
		case R.id.btn_getcode:
			getCode();
			break;
		case R.id.tv_agreement:
			Intent intent = new Intent(RegistActivity.this, ActivityUserAgreement.class);
			intent.putExtra("type", "2");
			intent.putExtra("title", "Life金融街用户服务协议");
			startActivity(intent);
			break;
		}
	}

	/**
	 * Only the length is checked, so any 11-character input passes. The button stays disabled
	 * until the HTTP_GETCODE result re-enables it on failure or the countdown ends.
	 */
	private void getCode() {
		phone = et_phone.getText().toString().trim();
		if (Utils.isEmpty(phone)) {
			ToastUtil.makeShortText(RegistActivity.this, "请输入手机号");
			return;
		}
		if (phone.length() != 11) {
			ToastUtil.makeShortText(RegistActivity.this, "请输入正确的手机号");
			return;
		}
		btn_getcode.setEnabled(false);
		RequestMethod.getCode(RegistActivity.this, RegistActivity.this, phone, 0);
	}

	/**
	 * Validation stops at the first failing rule with a toast. For example, a nickname "A" fails
	 * the 2–7 length check, and an 8-character one also fails, since String.length() counts UTF-16
	 * characters.
	 */
	private void nextStep() {
		MobclickAgent.onEvent(RegistActivity.this, "registered_next_step_1");
		phone = et_phone.getText().toString().trim();
		code = et_code.getText().toString().trim();
		password = et_password.getText().toString().trim();
		nikeName = et_name.getText().toString().trim();
		invitationCode = et_invite.getText().toString().trim();
		
		if (Utils.isEmpty(phone)) {
			ToastUtil.makeShortText(RegistActivity.this, "请输入手机号");
			return;
		}
		if (phone.length() != 11) {
			ToastUtil.makeShortText(RegistActivity.this, "请输入正确的手机号");
			return;
		}
		if (Utils.isEmpty(code)) {
			ToastUtil.makeShortText(RegistActivity.this, "请输入验证码");
			return;
		}
		if (Utils.isEmpty(password)) {
			ToastUtil.makeShortText(RegistActivity.this, "请输入密码");
			return;
		}
		if (!Utils.isPassWord(password)) {
			ToastUtil.makeShortText(RegistActivity.this, "密码应为8位字符且包含英文字母、数字");
			return;
		}
		if (!(nikeName.length() >= 2 && nikeName.length() <= 7)) {
			ToastUtil.makeShortText(RegistActivity.this, "昵称请输入2-7个字符");
			return;
		}
		if (StringUtil.hasRegEx(nikeName)) {
			ToastUtil.makeShortText(RegistActivity.this, "昵称中不能包含特殊符号");
			return;
		}
		
		// Checked only after validation, so invalid input never sets the lock.
		if (lockLogin) {
			return;
		}
		lockLogin = true;
		
		showWaitDialog();
		// The password is sent as its MD5 hash, not as plain text.
		RequestMethod.regist(RegistActivity.this, phone, Md5Utils.string2MD5(password), code, nikeName, invitationCode);
	}

	@Override
	public void result(String result, boolean success, int tag) {
		super.result(result, success, tag);
		switch (tag) {
		case HttpStaticApi.ENCRYPT_SESSION_BUILD:
			Bundle bundle = ParserUtil.parserSessionBuild(result);
			int code = bundle.getInt("code");
			if (code == 0) {
				spuk = bundle.getString("spuk");
				// For example, "abcdXYZ" becomes "XYZ"; a value of four characters or fewer is
				// kept as is.
				if (spuk != null && spuk.length() > 4) {
					spuk = spuk.substring(4);
				}
				sessionId = bundle.getString("sessionId");

				UserInfoUtil sessionUtil = UserInfoUtil.init(RegistActivity.this);
				// The session id is stored before the login request, which also receives it
				// directly.
				sessionUtil.setSid(sessionId);
				
				showWaitDialog();
				
				try {
					// Carries the client public key made in the HTTP_REGIST branch, matching the
					// privatekey used later to decrypt tk.
					String md5pw = "LIFE" + publicKey;
					String md5 = Md5Utils.string2MD5(password);
					// The MD5 hex string of the password is encrypted with the server key spuk.
					byte[] encryptByPublicKey = RSACoder.encryptByPublicKey(md5.getBytes(), spuk);
					RequestMethod.login(RegistActivity.this, RegistActivity.this,
							phone, encryptByPublicKey, sessionId, md5pw);
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing the lock lets the user tap confirm again to restart from
					// registration.
					lockLogin = false;
				}
			} else {
				ToastUtil.makeShortText(RegistActivity.this, bundle.getString("message"));
				lockLogin = false;
			}
			break;
			
		case HttpStaticApi.HTTP_GETCODE:
			Bundle bundle0 = ParserUtil.parserGetCode(result);
			if (success) {
				// The countdown starts only on success; on failure the button is re-enabled at
				// once so the user can retry.
				startTimer();
				netPhone = bundle0.getString("phone");
				ToastUtil.makeShortText(RegistActivity.this, "验证码发送成功");
			} else {
				btn_getcode.setEnabled(true);
				ToastUtil.makeShortText(RegistActivity.this, bundle0.getString("message"));
			}
			break;
			
		case HttpStaticApi.HTTP_REGIST:
			Bundle bundle1 = ParserUtil.parserRegist(result);
			if (success) {
				showWaitDialog();
				try {
					// A fresh key pair is made for each successful registration and must exist
					// before the session and login steps, which use publicKey and privatekey.
					Map<String, Object> initKey = RSACoder.initKey();
					publicKey = RSACoder.getPublicKey(initKey);//公钥
					privatekey = RSACoder.getPrivateKey(initKey);//私钥
					
					// The reply arrives in the ENCRYPT_SESSION_BUILD branch.
					RequestMethod.sessionBuild(RegistActivity.this, RegistActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
					lockLogin = false;
				}
			} else {
				ToastUtil.makeShortText(RegistActivity.this, bundle1.getString("message"));
				lockLogin = false;
			}
			break;
			
		case HttpStaticApi.HTTP_LOGIN:
			Bundle bundle2 = ParserUtil.parserLogin(result);
			if (success) {
				//登陆成功后存储用户信息
				UserInfoUtil userInfoUtil = UserInfoUtil.init(RegistActivity.this);
				// Numeric ids from the reply are stored as strings.
				userInfoUtil.putValue("userId", String.valueOf(bundle2.getInt("userId")));
				userInfoUtil.putValue("userType", String.valueOf(bundle2.getInt("userType")));
				userInfoUtil.putValue("phone", bundle2.getString("phone"));
				userInfoUtil.putValue("token", bundle2.getString("token"));
				userInfoUtil.putValue("headImageUrl", bundle2.getString("headImageUrl"));
				userInfoUtil.putValue("realName", bundle2.getString("realName"));
				userInfoUtil.putValue("name", bundle2.getString("name"));
				userInfoUtil.putValue("sex", bundle2.getString("sex"));
				userInfoUtil.putValue("birthday", bundle2.getString("birthday"));
				userInfoUtil.putValue("graduationSchool", bundle2.getString("graduationSchool"));
				userInfoUtil.putValue("buildingName", bundle2.getString("buildingName"));
				userInfoUtil.putValue("companyName", bundle2.getString("companyName"));
				userInfoUtil.putValue("hobby", bundle2.getString("hobby"));
				userInfoUtil.putValue("cityName", bundle2.getString("cityName"));
				userInfoUtil.putValue("positionName", bundle2.getString("positionName"));
				userInfoUtil.putValue("completed", bundle2.getString("completed"));
				userInfoUtil.putValue("isNickName", bundle2.getString("isNickName"));
				userInfoUtil.putValue("power", bundle2.getString("power"));
				userInfoUtil.putValue("shieldStatus", bundle2.getString("shieldStatus"));
				userInfoUtil.putValue("password", bundle2.getString("password"));
				
				try {
					// tk is Base64-decoded, RSA-decrypted with privatekey and stored as a plain
					// string.
					String tk = bundle2.getString("tk");
					byte[] decryptBASE64 = RSACoder.decryptBASE64(tk);
					// 解密
					byte[] decryptByPrivateKey = RSACoder.decryptByPrivateKey(decryptBASE64, privatekey);
					// 得秘钥--->tk
					String sDecrypt = new String(decryptByPrivateKey);
					userInfoUtil.putValue("tk", sDecrypt);
					
					// On success the lock stays set, so the confirm button cannot start a second
					// registration. If decryption fails, the lock is cleared even though the
					// profile values above are already stored.
					lockLogin = true;
				} catch (Exception e) {
					e.printStackTrace();
					lockLogin = false;
				}
				// Written whether or not tk decryption succeeded.
				userInfoUtil.putValue("isPassWord", "1");
				
				EventBusBean eventBusBean = new EventBusBean();
				// Posted as sticky under "tag_login", so subscribers that register later still
				// receive it.
				EventBus.getDefault().postSticky(eventBusBean, "tag_login");
				
				// userId is set before addAlias is called.
				MyApplication.userId = bundle2.getInt("userId") + "";
				MyApplication.getInstance().addAlias();
				
				showCompleteDialog();
			} else {
				ToastUtil.makeShortText(RegistActivity.this, bundle2.getString("message"));
				lockLogin = false;
			}
			break;
			
		}
	}
	
	/**
	 * The dialog is built on first use and only shown again on later calls, keeping the listener
	 * from the first build.
	 */
	private void showCompleteDialog() {
		if (completeDialog == null) {
			completeDialog = new MyAlertDialog(RegistActivity.this);
			completeDialog.show();
			completeDialog.setTitle("提示");
			completeDialog.setMessage("注册成功\n完善信息即可获取5000金币");
			completeDialog.setBtnok("完善资料");
			completeDialog.setBtnCancel("以后再说");
			completeDialog.setItemClickListener(new MyAlertDialog.DialogItemClickListener() {
				
				@Override
				public boolean dialogOk(MyAlertDialog dialog) {
					// Records statistic event "28" for the current user before opening the next
					// profile step.
					RequestMethod.statisticSave(RegistActivity.this, RegistActivity.this, 
							MyApplication.userId, "28", "0", "", "", "");

					startActivity(new Intent(RegistActivity.this, RegistOneActivity.class));
					return true;
				}
				
				@Override
				public void dialogCancel() {
					// Declining leaves registration through finishActivityListToHome.
					MyApplication.finishActivityListToHome();
				}
			});
		} else {
			completeDialog.show();
		}
	}

	/**
	 * @Title: startTimer
	 * @Description: 开始倒计时
	 */
	private void startTimer() {
		// The first tick fires after one second, then one each second, each posting
		// UPDATE_TEXTVIEW to the handler.
		btn_getcode.setEnabled(false);
		// stopTimer nulls both the Timer and the TimerTask, so new ones are made here for the next
		// countdown; a cancelled Timer or TimerTask cannot be scheduled again.
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					Message message = handler.obtainMessage(UPDATE_TEXTVIEW);
					handler.sendMessage(message);
				}
			};
		}

		if (timer != null && timerTask != null)
			timer.schedule(timerTask, 1000, 1000);
	}

	/**
	 * @Title: stopTimer
	 * @Description: 停止倒计时
	 */
	private void stopTimer() {
		btn_getcode.setEnabled(true);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		// Drops ticks already queued, so none lowers count after it is reset.
		handler.removeMessages(UPDATE_TEXTVIEW);
		count = 60;
		btn_getcode.setText("获取验证码");
	}

	/**
	 * @Title: updateTime
	 * @Description: 更新时间
	 */
	private void updateTime() {
		// Traced from 60, the first tick shows "59秒后重试". When count reaches 0, about 60 seconds
		// after starting, stopTimer restores the label and resets count to 60.
		count--;
		if (count <= 0) {
			stopTimer();
		} else {
			btn_getcode.setText(count + "秒后重试");
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the Timer thread from posting ticks after the activity is
		// destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		super.onDestroy();
	}
}
