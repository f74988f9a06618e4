/*
 * Lets a user set a new password after proving ownership of a phone number with an SMS code.
 * getCode checks for an 11-character phone number and requests a code. result() routes each server
 * reply by requestCode; a successful code send starts a countdown on the code button. A Timer
 * thread lowers count and posts UPDATE_TEXTVIEW to the main-thread handler, which relabels the
 * button and calls stopTimer once count reaches 0. confirmInfo rechecks every field, hashes the
 * password with MD5 and submits it, and a successful reply closes the screen.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationExecutor;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.et_code)
	private EditText et_code;
	@ViewInject(R.id.btn_getcode)
	private Button btn_getcode;
	@ViewInject(R.id.btn_confirm)
	private Button btn_confirm;

	/**
	 * Set from the "phone" field of a successful code-send reply; phone holds what the user typed.
	 */
	private String netPhone; // 返回的手机号
	private String phone; // 输入框中的手机号
	private String password;
	private String code;
	/**
	 * 更新控件
	 */
	private static final int UPDATE_TEXTVIEW = 100;
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Seconds left in the resend countdown, lowered once per timer tick and put back to 60 by
	 * stopTimer.
	 */
	private int count = 60;
	private EditTextValidator editTextValidator;
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views, while the Timer
	 * thread only posts messages to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_TEXTVIEW) {
				updateTime();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd);
		ViewUtils.inject(this);
		init();
		setListener();
	}

	private void init() {
		// Phone and code are registered with a null executor, and only the password gets the
		// PasswordValidation rule; the validator is bound to the confirm button.
		editTextValidator = new EditTextValidator(this).setButton(btn_confirm).add(new ValidationModel(et_phone, null)).add(new ValidationModel(et_code, null))
				.add(new ValidationModel(et_password, new PasswordValidation())).execute();

	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The confirm button follows the phone length alone, so 10 or 12 characters
				// disable it and exactly 11 enable it.
				if (s.length() == 11) {
					btn_confirm.setEnabled(true);
				} else {
					btn_confirm.setEnabled(false);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getcode:
			getCode();
			break;
		case R.id.btn_confirm:
			confirmInfo();
			break;
		default:
			break;

		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		phone = et_phone.getText().toString().trim();
		if (phone.length() != 11) {
			ToastUtil.makeShortText(this, "请输入正确的手机号");
			return;
		}
		// Stays disabled while the request is in flight, so repeated taps send one request;
		// result() re-enables it on failure, and stopTimer does so after the countdown.
		btn_getcode.setEnabled(false);
		RequestMethod.getCode(this, this, phone, 1);
	}

	/**
	 * 验证用户信息
	 */
	private void confirmInfo() {
		MobclickAgent.onEvent(this, "forget_password");
		phone = et_phone.getText().toString().trim();
		code = et_code.getText().toString().trim();
		password = et_password.getText().toString().trim();
		// The checks run in order and the first failure shows its toast and returns, so for an
		// empty code with an empty password only the code message appears.
		if (Utils.isEmpty(phone)) {
			ToastUtil.makeShortText(this, "请输入手机号");
			return;
		}
		if (phone.length() != 11) {
			ToastUtil.makeShortText(this, "请输入正确的手机号");
			return;
		}
		if (Utils.isEmpty(code)) {
			ToastUtil.makeShortText(this, "请输入验证码");
			return;
		}
		if (Utils.isEmpty(password)) {
			ToastUtil.makeShortText(this, "请输入密码");
			return;
		}
		if (!Utils.isPassWord(password)) {
			ToastUtil.makeShortText(this, "密码应为8位字符且包含英文字母、数字");
			return;
		}
		showWaitDialog();
		// Only the MD5 digest of the password is sent, along with the phone number and code.
		RequestMethod.findPassword(this, this, phone, Md5Utils.string2MD5(password), code);
	}

	@Override
	public void result(String result, boolean state, int requestCode) {
		super.result(result, state, requestCode);
		Bundle mBundle = null;
		switch (requestCode) {
		case HttpStaticApi.HTTP_GETCODE: // 获取验证码
			mBundle = ParserUtil.parserGetCode(result);
			if (state) {
				startTimer();
				netPhone = mBundle.getString("phone");
				ToastUtil.makeShortText(this, "验证码发送成功");
			} else {
				btn_getcode.setEnabled(true);
				ToastUtil.makeShortText(this, mBundle.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_FINDPASSWORD: // 找回密码
			mBundle = ParserUtil.parserFindPassword(result);
			if (state) {
				ToastUtil.makeShortText(this, "修改成功");
				finish();
			} else {
				ToastUtil.makeShortText(this, mBundle.getString("message"));
			}

			break;
		default:
			break;
		}

	}

	// 开启定时器
	private void startTimer() {
		btn_getcode.setEnabled(false);
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			// First runs after one second and then every second; each tick posts an update and
			// then decrements count, so about 60 ticks pass before updateTime sees 0.
			timerTask = new TimerTask() {
				@Override
				public void run() {
					Message message = handler.obtainMessage(UPDATE_TEXTVIEW);
					handler.sendMessage(message);
					count--;
				}
			};
		}
		if (timer != null && timerTask != null) {
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	private void stopTimer() {
		btn_getcode.setEnabled(true);
		if (timer != null) {
			// A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled and
			// startTimer builds fresh ones for the next countdown.
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		count = 60;
		btn_getcode.setText("获取验证码");
	}

	// 更新发送验证码TextView的显示
	private void updateTime() {
		// At zero the countdown ends: the timer is torn down, count returns to 60 and the label is
		// restored instead of showing a number.
		if (count == 0) {
			stopTimer();
			return;
		}
		btn_getcode.setText(count + "秒后重试");
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread so it posts no more updates to this handler after the activity is
		// gone.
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

	class PasswordValidation extends ValidationExecutor {

		@Override
		public boolean doValidate(Context context, String s) {
			// The two lookaheads need at least one letter and one digit, and the length must be 8
			// to 20; "abcd1234" passes, while "abcdefgh" and "a1" fail.
			final String eL = "^(?=.*?[A-Za-z])(?=.*?[0-9]).{8,20}$";
			Pattern p = Pattern.compile(eL);
			Matcher m = p.matcher(s);
			if (!m.find()) {
				ToastUtil.makeShortText(ResetPwdActivity.this, "密码应为8位字符且包含英文字母、数字");
				return false;
			}
			return true;
		}
	}

}
