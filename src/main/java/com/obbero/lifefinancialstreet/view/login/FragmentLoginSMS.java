/*
 * Runs a login screen that takes a phone number and an SMS code. The get-code button checks the
 * phone number, disables itself and requests a code. A successful reply starts a one-second
 * countdown: a Timer task posts messages to a Handler, and the Handler rewrites the button text
 * until the button is re-enabled. Login generates an RSA key pair and builds a session, then sends
 * the code both plain and encrypted with the server key. result then either opens nickname setup
 * or stores the profile and decrypts tk, with lockLogin making a second tap return early while a
 * chain is pending.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

/**
 * 验证码登录
 *
 */
public class FragmentLoginSMS extends BaseFragment implements View.OnClickListener {
    private final String TAG = "LoginActivity";

    private Button btn_login;
    private EditText et_phone;
    private EditText et_code;
    private Button btn_getcode;

    /**
     * Message code the timer task posts once per second to drive the countdown.
     */
    private static final int UPDATE_TEXTVIEW = 100;//倒计时刷新

    /**
     * Set when a login chain starts and cleared on its error paths and on the nickname branch.
     */
    private boolean lockLogin;

    /**
     * Client RSA key pair made per attempt in login(). The public half travels in random, and the
     * private half decrypts tk.
     */
    private String publicKey;
    private String privatekey;
    private String spuk;
    private String sessionId;
    /**
     * Verification code read from the input at login time. It is sent both as plain text and as
     * RSA ciphertext.
     */
    private String code;
    private String phone;
    private String password;
    private String netPhone;

    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Seconds left in the countdown. It starts at 60 and stopTimer resets it to 60.
     */
    private int count = 60;
    /**
     * Receives UPDATE_TEXTVIEW from the Timer thread and runs updateTime on the thread that
     * created the fragment, so the button is changed there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW:
                    updateTime();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_login_sms, container, false);
        init(view);
        setListener();
        return view;
    }

    private void init(View view) {
        btn_login = (Button) view.findViewById(R.id.btn_login);
        btn_getcode = (Button) view.findViewById(R.id.btn_getcode);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_code = (EditText) view.findViewById(R.id.et_code);

        // The validator ties both inputs to the login button. No reference is kept because this
        // screen never calls validate().
        new EditTextValidator(context)
                .setButton(btn_login)
                .add(new ValidationModel(et_phone, null))
                .add(new ValidationModel(et_code, null))
                .execute();
    }

    private void setListener() {
        btn_login.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_getcode:
                getCode();
                break;
        }
    }

    @Override
    public void result(String result, boolean isResultOk, int requestCode) {
        super.result(result, isResultOk, requestCode);
        switch (requestCode) {
            // On success the countdown starts. On failure the button that getCode disabled is
            // re-enabled so the user can ask again.
            case HttpStaticApi.HTTP_GETCODE://验证码
                Bundle codeBundle = ParserUtil.parserGetCode(result);
                if (isResultOk) {
                    startTimer();
                    netPhone = codeBundle.getString("phone");
                    ToastUtil.makeShortText(context, "验证码发送成功");
                } else {
                    btn_getcode.setEnabled(true);
                    String msg = codeBundle.getString("message");
                    ToastUtil.makeShortText(context, msg);
                }
                break;
            case HttpStaticApi.ENCRYPT_SESSION_BUILD://sessionId 建立秘钥
                Bundle buildBundle = ParserUtil.parserSessionBuild(result);
                // Success is decided by code 0 in the parsed body, not by isResultOk.
                if (buildBundle.getInt("code") == 0) {//成功
                    spuk = buildBundle.getString("spuk");
                    // The first four characters of the server key are dropped, so "abcdXYZ"
                    // becomes "XYZ". Null or short values are kept as they are.
                    if (spuk != null && spuk.length() > 4) {
                        spuk = spuk.substring(4);
                    }
                    sessionId = buildBundle.getString("sessionId");
                    UserInfoUtil.init(context).setSid(sessionId);
                    showWaitDialog();
                    try {
                        // random is the literal LIFE followed by the client public key.
                        String random = "LIFE" + publicKey;
                        // The code goes to the request both plain and encrypted with the server
                        // key. The two empty strings are passed through unchanged.
                        byte[] cry = RSACoder.encryptByPublicKey(code.getBytes("utf-8"), spuk);
                        RequestMethod.verifyCodeLogin(context, this, phone, code, cry, "", "", sessionId, random);
                    } catch (Exception e) {
                        e.printStackTrace();
                        lockLogin = false;
                    }
                } else {
                    String msg = buildBundle.getString("message");
                    ToastUtil.makeShortText(context, msg);
                    lockLogin = false;
                }
                break;
            case HttpStaticApi.HTTP_LOGIN://登录接口
                Bundle bundleSMS = ParserUtil.parserLogin(result);
                if (isResultOk) {
                    // For an account without a nickname, phone and code are added to the bundle
                    // and isPassWord is forced to "0" before it goes to nickname setup. lockLogin
                    // is cleared so login can run again later.
                    if (bundleSMS.getString("isNickName").equals("0")) {
                        Intent intent = new Intent(context, RegistNickNameActivity.class);
                        bundleSMS.putString("phone", phone);
                        bundleSMS.putString("code", code);
                        bundleSMS.putString("isPassWord", "0");
                        intent.putExtra("userinfoBundle", bundleSMS);
                        startActivity(intent);
                        lockLogin = false;
                    } else {
                        // Copies each profile field into UserInfoUtil under the same key. The int
                        // fields are stored as strings, so a missing key becomes "0".
                        UserInfoUtil util = UserInfoUtil.init(context);
                        util.putValue("userId", String.valueOf(bundleSMS.getInt("userId")));//用户Id
                        util.putValue("userType", String.valueOf(bundleSMS.getInt("userType")));//用户类型
                        util.putValue("phone", bundleSMS.getString("phone"));//手机号
                        util.putValue("token", bundleSMS.getString("token"));//token
                        util.putValue("headImageUrl", bundleSMS.getString("headImageUrl"));//用户头像
                        util.putValue("realName", bundleSMS.getString("realName"));//真实姓名
                        util.putValue("name", bundleSMS.getString("name"));//昵称
                        util.putValue("sex", bundleSMS.getString("sex"));//性别
                        util.putValue("birthday", bundleSMS.getString("birthday"));//生日
                        util.putValue("graduationSchool", bundleSMS.getString("graduationSchool"));//毕业学校
                        util.putValue("buildingName", bundleSMS.getString("buildingName"));//所在楼宇
                        util.putValue("companyName", bundleSMS.getString("companyName"));//所属公司
                        util.putValue("hobby", bundleSMS.getString("hobby"));//爱好
                        util.putValue("cityName", bundleSMS.getString("cityName"));//所在城市
                        util.putValue("positionName", bundleSMS.getString("positionName"));//职位
                        util.putValue("privated", bundleSMS.getString("privated"));//私信开关
                        util.putValue("telephone", bundleSMS.getString("telephone"));//固定电话
                        util.putValue("email", bundleSMS.getString("email"));//邮箱
                        util.putValue("industryName", bundleSMS.getString("industryName"));//所属行业
                        util.putValue("completed", bundleSMS.getString("completed"));//个人信息是否完善
                        util.putValue("isPassWord", bundleSMS.getString("isPassWord"));//是否已设置密码 0：否
                        util.putValue("isNickName", bundleSMS.getString("isNickName"));//是否已设置昵称 0：否
                        util.putValue("power", bundleSMS.getString("power"));//权限
                        util.putValue("shieldStatus", bundleSMS.getString("shieldStatus"));//屏蔽状态
                        util.putValue("password", bundleSMS.getString("password"));
                        //tk 解析保存
                        try {
                            byte[] tk = RSACoder.decryptBASE64(bundleSMS.getString("tk"));
                            String s = new String(RSACoder.decryptByPrivateKey(tk, privatekey));
                            util.putValue("tk", s);
                            // Set only after tk is decrypted and stored. If decryption fails, the
                            // lock is cleared but the login still completes below.
                            lockLogin = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            lockLogin = false;
                        }
                        // Keeps the password string returned by the server in the password field.
                        password = bundleSMS.getString("password");
                        // The sticky event under tag_login still reaches subscribers that register
                        // later. After that the global user id is set, the activity is finished if
                        // still attached, and a statistics record is sent.
                        EventBus.getDefault().postSticky(new EventBusBean(), "tag_login");
                        MyApplication.userId = util.getUserInfo().getUid();
                        MyApplication.getInstance().addAlias();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        RequestMethod.statisticNew(context, FragmentLoginSMS.this, UserInfoUtil.init(context).getUserInfo().getUid(), "82", "", "", "");
                    }
                } else {
                    String msg = bundleSMS.getString("message");
                    ToastUtil.makeShortText(context, msg);
                    lockLogin = false;
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Uses a local phone, so the phone field that login depends on is not changed here. An
        // empty entry and an entry that is not exactly 11 characters each stop with a toast.
        String phone = et_phone.getText().toString().trim();
        if (Utils.isEmpty(phone)) {
            ToastUtil.makeShortText(context, "请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.makeShortText(context, "请输入正确的手机号");
            return;
        }
        // Disabled before the request so a second tap cannot send another one while the first is
        // pending.
        btn_getcode.setEnabled(false);
        RequestMethod.getCode(context, this, phone, 2);
    }

    /**
     * 登录
     */
    private void login() {
        MobclickAgent.onEvent(context, "sign");
        phone = et_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        // Only the code is checked here. The phone number is taken as typed, without a length
        // check.
        if (Utils.isEmpty(code)) {
            ToastUtil.makeShortText(context, "请输入验证码");
            return;
        }
        // A tap while a login chain is pending returns here without sending anything.
        if (lockLogin) return;
        lockLogin = true;
        showWaitDialog();
        try {
            Map<String, Object> map = RSACoder.initKey();
            publicKey = RSACoder.getPublicKey(map);
            privatekey = RSACoder.getPrivateKey(map);
            RequestMethod.sessionBuild(context, this);
        } catch (Exception e) {
            e.printStackTrace();
            lockLogin = false;
        }
    }

    /**
     * Reuses an existing Timer and task if present. The task first fires after 1 s and then every
     * second, each time posting one UPDATE_TEXTVIEW message.
     */
    private void startTimer() {
        btn_getcode.setEnabled(false);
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
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancels and drops both the Timer and its task so the next startTimer builds fresh ones. It
     * removes any queued tick so updateTime cannot run once more, then restores count and the
     * button.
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
        handler.removeMessages(UPDATE_TEXTVIEW);
        count = 60;
        btn_getcode.setText("获取验证码");
    }

    /**
     * With count at 60, the first tick makes it 59 and shows "59秒后重试". The 60th tick reaches 0 and
     * calls stopTimer instead of showing 0.
     */
    private void updateTime() {
        count--;
        if (count == 0) {
            stopTimer();
            return;
        }
        btn_getcode.setText(count + "秒后重试");
    }

    /**
     * Stops the timer so no further ticks are posted after destruction. Unlike stopTimer, it
     * leaves the button, count and any queued message as they are.
     */
    @Override
    public void onDestroy() {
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
