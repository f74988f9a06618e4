/*
 * Collects a nickname and an optional invitation code for a user arriving from an earlier login
 * step, then completes sign-in in one of two ways chosen by the incoming bundle's "isPassWord"
 * flag. When it is "0", a press on the complete button generates an RSA key pair and starts a
 * session build; that result triggers a verification-code login, and the login result stores the
 * profile and decrypts the returned tk. Otherwise a single profile update sends the new name. All
 * network replies come back through result(), keyed by requestTag, and both success paths end in
 * the same completion dialog.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class RegistNickNameActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "RegistNickName";
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_invite)
    private EditText et_invite;
    @ViewInject(R.id.btn_complete)
    private Button btn_complete;
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    /**
     * Extras handed over under the intent key "userinfoBundle"; read for userId, token, phone,
     * code, isPassWord and the values copied into UserInfoUtil after an update.
     */
    private Bundle userinfoBundle;
    private String uid;
    private String token;
    private String realName;
    private String invitationCode;
    /**
     * Set once a request chain starts so that repeated presses of the complete button do not start
     * a second chain; the failure branches clear it.
     */
    private boolean lockLogin;
    /**
     * The key pair generated on each key-exchange press: the public key goes out with the login
     * request, and the private key later decrypts tk in the HTTP_LOGIN branch.
     */
    private String publicKey;
    private String privatekey;
    /**
     * Server key taken from the session-build reply, with its first four characters removed before
     * use.
     */
    private String spuk;
    private String sessionId;
    private String password;
    /**
     * Built on first use and reused on later calls.
     */
    private MyAlertDialog completeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_nickname);
        // Injection fills the annotated view fields, so it must run before init() and
        // setListener(), which both use them.
        ViewUtils.inject(this);
        init();
        setListener();
    }

    private void init() {
        userinfoBundle = getIntent().getBundleExtra("userinfoBundle");
        // Stays disabled until the nickname field has text.
        btn_complete.setEnabled(false);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        btn_complete.setOnClickListener(this);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is tracked here; the length and symbol rules are checked in
                // onClick.
                if (s != null && s.length() > 0) {
                    btn_complete.setEnabled(true);
                } else {
                    btn_complete.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                // Disabled at once to block repeat taps; each validation failure below turns it
                // back on before returning.
                btn_complete.setEnabled(false);
                // userId is stored as an int in the bundle, so it is converted to text here.
                uid = String.valueOf(userinfoBundle.getInt("userId"));
                token = userinfoBundle.getString("token");
                realName = et_name.getText().toString();
                invitationCode = et_invite.getText().toString();
                if (Utils.isEmpty(realName)) {
                    ToastUtil.makeShortText(this, "请输入昵称");
                    btn_complete.setEnabled(true);
                    return;
                }
                // Length counts Java chars, 2 to 7 inclusive: "Al" passes, while "A" or an
                // eight-character name is rejected.
                if (realName.length() < 2 || realName.length() > 7) {
                    ToastUtil.makeShortText(this, "昵称请输入2-7个字符");
                    btn_complete.setEnabled(true);
                    return;
                }
                if (StringUtil.hasRegEx(realName)) {
                    ToastUtil.makeShortText(this, "昵称中不能包含特殊符号");
                    btn_complete.setEnabled(true);
                    return;
                }

                // While an earlier request chain is still running, a second press stops here.
                if (lockLogin) {
                    return;
                }
                lockLogin = true;
                showWaitDialog();

                //如果没设置过密码,则先进行密钥交换
                if (userinfoBundle.getString("isPassWord").equals("0")) {//没设置密码
                    showWaitDialog();
                    try {
                        // A fresh key pair per attempt; if generation or the session call throws,
                        // lockLogin is cleared so another press can retry.
                        Map<String, Object> keyMap = RSACoder.initKey();
                        publicKey = RSACoder.getPublicKey(keyMap);
                        privatekey = RSACoder.getPrivateKey(keyMap);
                        // 建立会话,回调是result()
                        //第一步
                        RequestMethod.sessionBuild(this, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        lockLogin = false;
                    }
                } else {
                    // 用于昵称的修改
                    UserInfoUtil.init(this).putValue("realName", realName);
                    // Name path: the name is saved locally first, then sent as a query fragment,
                    // e.g. "Tom" becomes "&realName=Tom"; the reply arrives as HTTP_UPDATEINFO.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("&realName=" + realName);
                    RequestMethod.updateInfo(this, this, uid, token, stringBuffer.toString());
                }
                break;
        }
    }

    @Override
    public void result(String result, boolean isSuccess, int requestTag) {
        super.result(result, isSuccess, requestTag);
        Bundle bundle = null;
        switch (requestTag) {
            case HttpStaticApi.ENCRYPT_SESSION_BUILD:
                bundle = ParserUtil.parserSessionBuild(result);
                // A code of 0 continues to step two; any other code shows the server message and
                // releases lockLogin.
                if (bundle.getInt("code") == 0) {
                    spuk = bundle.getString("spuk");
                    // E.g. "abcdXYZ" becomes "XYZ"; a value of four characters or fewer is kept
                    // whole.
                    if (spuk != null && spuk.length() > 4)
                        spuk = spuk.substring(4);
                    sessionId = bundle.getString("sessionId");
                    // The session id is stored both as the sid and under the key "sessionId".
                    UserInfoUtil.init(this).setSid(sessionId);
                    UserInfoUtil.init(this).putValue("sessionId", sessionId);
                    showWaitDialog();
                    try {
                        // The client public key is sent prefixed with the literal "LIFE".
                        String key = "LIFE" + publicKey;
                        String codePwd = userinfoBundle.getString("code");
                        byte[] codePwdByte;
                        // 第二步
                        codePwdByte = RSACoder.encryptByPublicKey(codePwd.getBytes("utf-8"), spuk);
                        RequestMethod.verifyCodeLogin(this, this, userinfoBundle.getString("phone"), codePwd, codePwdByte, realName,
                                invitationCode, sessionId, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        lockLogin = false;
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                    lockLogin = false;
                }
                break;
            case HttpStaticApi.HTTP_LOGIN:
                bundle = ParserUtil.parserLogin(result);
                // The reply is parsed before isSuccess is checked, so the failure branch can show
                // its message.
                if (isSuccess) {

                    // Every profile field from the reply is copied into UserInfoUtil for later
                    // screens.
                    UserInfoUtil mUserInfoUtil = UserInfoUtil.init(this);
                    mUserInfoUtil.putValue("userId", String.valueOf(bundle.getInt("userId")));
                    mUserInfoUtil.putValue("userType", String.valueOf(bundle.getInt("userType")));
                    mUserInfoUtil.putValue("phone", bundle.getString("phone"));
                    mUserInfoUtil.putValue("token", bundle.getString("token"));
                    mUserInfoUtil.putValue("headImageUrl", bundle.getString("headImageUrl"));
                    mUserInfoUtil.putValue("realName", bundle.getString("realName"));
                    mUserInfoUtil.putValue("name", bundle.getString("name"));
                    mUserInfoUtil.putValue("sex", bundle.getString("sex"));
                    mUserInfoUtil.putValue("birthday", bundle.getString("birthday"));
                    mUserInfoUtil.putValue("graduationSchool", bundle.getString("graduationSchool"));
                    mUserInfoUtil.putValue("buildingName", bundle.getString("buildingName"));
                    mUserInfoUtil.putValue("companyName", bundle.getString("companyName"));
                    mUserInfoUtil.putValue("hobby", bundle.getString("hobby"));
                    mUserInfoUtil.putValue("cityName", bundle.getString("cityName"));
                    mUserInfoUtil.putValue("positionName", bundle.getString("positionName"));

                    mUserInfoUtil.putValue("completed", bundle.getString("completed"));
                    mUserInfoUtil.putValue("isPassWord", bundle.getString("isPassWord"));
                    mUserInfoUtil.putValue("isNickName", bundle.getString("isNickName"));
                    mUserInfoUtil.putValue("power", bundle.getString("power"));
                    mUserInfoUtil.putValue("shieldStatus", bundle.getString("shieldStatus"));
                    mUserInfoUtil.putValue("password", bundle.getString("password"));

                    try {
                        // tk is Base64-decoded, then decrypted with the private key from onClick,
                        // so this branch expects the key-exchange path to have run first; if
                        // decryption fails, the rest of the login still proceeds.
                        byte[] tkbyte = RSACoder.decryptBASE64(bundle.getString("tk"));//Base64解码
                        byte[] tkStr = RSACoder.decryptByPrivateKey(tkbyte, privatekey);//用私钥解密
                        mUserInfoUtil.putValue("tk", new String(tkStr));
                        lockLogin = true;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        lockLogin = false;
                    }
                    password = bundle.getString("password");
                    // Posted as a sticky event under "tag_login", so subscribers that register
                    // later still receive it.
                    EventBus.getDefault().postSticky(new EventBusBean(), "tag_login");
                    // Read back from UserInfoUtil, so it must come after the putValue calls above.
                    MyApplication.userId = mUserInfoUtil.getUserInfo().getUid();
                    MyApplication.getInstance().addAlias();
                    showCompleteDialog();
                } else {
                    btn_complete.setEnabled(true);
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                    lockLogin = false;
                }
                break;

            case HttpStaticApi.HTTP_UPDATEINFO:
                bundle = ParserUtil.parserUpdateInfo(result);
                if (isSuccess) {
                    // The update reply is used only for the password; the stored values come from
                    // userinfoBundle, and String.valueOf turns a missing string into the text
                    // "null".
                    UserInfoUtil mUserInfoUtil = UserInfoUtil.init(this);
                    mUserInfoUtil.putValue("userId", String.valueOf(userinfoBundle.getInt("userId")));
                    mUserInfoUtil.putValue("userType", String.valueOf(userinfoBundle.getInt("userType")));
                    mUserInfoUtil.putValue("phone", String.valueOf(userinfoBundle.getString("phone")));
                    mUserInfoUtil.putValue("token", String.valueOf(userinfoBundle.getString("token")));
                    mUserInfoUtil.putValue("completed", String.valueOf(userinfoBundle.getString("completed")));
                    mUserInfoUtil.putValue("isPassWord", String.valueOf(userinfoBundle.getString("isPassWord")));
                    mUserInfoUtil.putValue("password", String.valueOf(userinfoBundle.getString("password")));
                    password = bundle.getString("password");
                    EventBus.getDefault().postSticky(new EventBusBean(), "tag_login");
                    MyApplication.userId = mUserInfoUtil.getUserInfo().getUid();
                    MyApplication.getInstance().addAlias();
                    showCompleteDialog();
                } else {
                    btn_complete.setEnabled(true);
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                // Cleared whether or not the update succeeded, so the button can be used again
                // after a failure.
                lockLogin = false;
                break;
        }
    }

    // 完成注册提示框
    private void showCompleteDialog() {
        // The listener is attached only when the dialog is first created; later calls just show it
        // again.
        if (null == completeDialog) {
            completeDialog = new MyAlertDialog(this);
            completeDialog.show();
            completeDialog.setTitle("提示");
            completeDialog.setMessage("登录成功\n完善信息即可获得5000金币");
            completeDialog.setBtnok("完善资料");
            completeDialog.setBtnCancel("以后再说");
            completeDialog.setItemClickListener(new MyAlertDialog.DialogItemClickListener() {

                @Override
                public boolean dialogOk(MyAlertDialog dialog) {
                    // The OK choice sends a statistics request with code "81" for the stored uid,
                    // then opens RegistOneActivity to fill in more details; returning true is the
                    // value handed back to MyAlertDialog.
                    Intent intent = new Intent(RegistNickNameActivity.this, RegistOneActivity.class);
                    RequestMethod.statisticNew(RegistNickNameActivity.this, RegistNickNameActivity.this,
                            UserInfoUtil.init(RegistNickNameActivity.this).getUserInfo().getUid(),
                            "81", "", "", "");
                    startActivity(intent);
                    return true;
                }

                @Override
                public void dialogCancel() {
                    // The cancel choice skips the extra details and returns to the home screen
                    // through MyApplication.
                    MyApplication.finishActivityListToHome();
                }
            });

        } else {
            completeDialog.show();
        }
    }
}
