/*
 * Runs a login screen that takes a phone number and a password. While the user types, an
 * 11-character phone number triggers a server check of whether that account has a password.
 * Tapping login hashes the password with MD5, creates a fresh RSA key pair and asks for a session.
 * The session reply in result supplies a server public key and a session id, which are used to
 * encrypt the hash and send the login request. The login reply then either opens nickname setup or
 * stores the profile, decrypts tk with the local private key and closes the activity; lockLogin,
 * shared by these steps, makes a second tap return early while a chain is pending.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;
import com.obbero.lifefinancialstreet.view.mine.ResetPwdActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 密码登录
 *
 */
public class FragmentLoginPW extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FragmentLoginPW";
    private TitleBar titleBar;
    private Button btn_login;
    private EditText et_phone;
    private EditText et_password;
    private TextView tv_forget_pwd;
    private LinearLayout ll_fast_regist;
    private ImageView iv_pw_visible;

    private static final int RESULTCODE_LOGIN = 1;

    /**
     * Client key pair, regenerated on every login attempt in login(). The public half goes out
     * with the login request inside the random argument, and the private half decrypts tk in the
     * login reply.
     */
    private String publicKey;
    private String privatekey;
    /**
     * Server public key from the session-build reply, with its first four characters dropped. The
     * MD5 password hash is encrypted with it.
     */
    private String spuk;
    /**
     * Session id from the same reply. It is saved through UserInfoUtil and sent with the login
     * request.
     */
    private String sessionId;
    /**
     * Set in login() before the lock check, so it always holds the hash of the most recently
     * submitted password. Being public and static, it can be read from outside this class.
     */
    public static String md5Pwd;
    /**
     * phone and password are captured from the inputs when login is tapped. password is the plain
     * trimmed text and is handed only to the nickname screen.
     */
    private String phone;
    private String password;

    /**
     * Set when a login chain starts and cleared on every error path and on the nickname branch.
     * After a full successful login it stays set while the activity finishes.
     */
    private boolean lockLogin;

    private EditTextValidator editTextValidator;
    private MyAlertDialog dialog;
    /**
     * Bound to the looper of the thread that constructs the fragment, and used only for the
     * delayed keyboard request.
     */
    private Handler handler = new Handler();
    private boolean isVisible = false;//密码是否可见

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned before init because the validator, the keyboard lookup and every request use
        // it.
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_login_pw, container, false);
        init(view);
        setListener();
        return view;
    }

    private void init(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);

        btn_login = (Button) view.findViewById(R.id.btn_login);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_password = (EditText) view.findViewById(R.id.et_password);
        tv_forget_pwd = (TextView) view.findViewById(R.id.tv_forget_pwd);
        ll_fast_regist = (LinearLayout) view.findViewById(R.id.ll_fast_regist);
        iv_pw_visible = (ImageView) view.findViewById(R.id.iv_pw_visible);

        // Ties both inputs to the login button. login() calls validate() again and continues only
        // when it returns true.
        editTextValidator = new EditTextValidator(context)
                .setButton(btn_login)
                .add(new ValidationModel(et_phone, null))
                .add(new ValidationModel(et_password, null))
                .execute();
        // Asks for the soft keyboard on the phone field 500 ms after the views are built.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_phone, 0);
            }
        }, 500);
    }

    private void setListener() {
        btn_login.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        ll_fast_regist.setOnClickListener(this);
        iv_pw_visible.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit that leaves exactly 11 characters, so deleting and retyping
                // the last digit sends the check again. The reply comes back in result under
                // HTTP_USERISPASSWORD.
                if (s.length() == 11) {
                    RequestMethod.getUserIsPassword(context, FragmentLoginPW.this, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(context, ResetPwdActivity.class));
                break;
            case R.id.ll_fast_regist:
                // Logs an analytics event and a statistics record before opening registration. The
                // numeric and empty arguments are passed through unchanged.
                MobclickAgent.onEvent(context, "registered");
                RequestMethod.statisticSave(context, this, "", "26", "0", "", "", "");
                startActivity(new Intent(context, RegistActivity.class));
                break;
            case R.id.iv_pw_visible:
                // Flips isVisible and swaps both the icon and the input type. The cursor is then
                // placed after the last character so typing continues at the end.
                isVisible = !isVisible;
                iv_pw_visible.setImageResource(isVisible ? R.drawable.icon_pw_visible : R.drawable.icon_pw_invisible);
                et_password.setInputType(isVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_password.setSelection(et_password.getText().length());
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        MobclickAgent.onEvent(context, "sign");
        phone = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        // Only the length is checked: 13812345678 passes, while a 10-character entry shows a toast
        // and stops.
        if (phone.length() != 11) {
            ToastUtil.makeShortText(context, "请输入正确的手机号");
            return;
        }
        if (editTextValidator.validate()) {
            // The hash is computed before the lock check, so a tap made while a login is pending
            // still overwrites md5Pwd with the current field's hash.
            md5Pwd = Md5Utils.string2MD5(password);
            if (lockLogin) return;
            lockLogin = true;
            showWaitDialog();
            try {
                // Both keys are stored before the session request goes out, because the session
                // reply uses publicKey and the login reply uses privatekey.
                Map<String, Object> map = RSACoder.initKey();
                publicKey = RSACoder.getPublicKey(map);
                privatekey = RSACoder.getPrivateKey(map);
                RequestMethod.sessionBuild(context, this);
            } catch (Exception e) {
                e.printStackTrace();
                // Unlocks so the user can retry if key generation or sending the request throws.
                lockLogin = false;
            }
        }
    }

    @Override
    public void result(String result, boolean isResultOk, int requestCode) {
        // Receives the raw reply and the request code of whichever RequestMethod call produced it.
        // The superclass handler runs first.
        super.result(result, isResultOk, requestCode);
        switch (requestCode) {
            case HttpStaticApi.ENCRYPT_SESSION_BUILD://sessionCode建立秘钥
                Bundle buildBundle = ParserUtil.parserSessionBuild(result);
                // Success here is decided by code 0 in the parsed body, not by isResultOk.
                if (buildBundle.getInt("code") == 0) {
                    spuk = buildBundle.getString("spuk");
                    // Example: a value of "abcdXYZ" becomes "XYZ". A null value or one of four
                    // characters or fewer is kept as it is.
                    if (spuk != null && spuk.length() > 4) {
                        spuk = spuk.substring(4);
                    }
                    sessionId = buildBundle.getString("sessionId");
                    UserInfoUtil.init(context).setSid(sessionId);
                    showWaitDialog();
                    try {
                        // random is the literal LIFE followed by the client public key, which
                        // pairs with the privatekey used to decrypt tk in the login reply.
                        String random = "LIFE" + publicKey;
                        // The MD5 hash, not the plain password, is encrypted as UTF-8 bytes with
                        // the server key. The plain password is not passed to the request.
                        byte[] cry = RSACoder.encryptByPublicKey(md5Pwd.getBytes("utf-8"), spuk);
                        RequestMethod.login(context, this, phone, cry, sessionId, random);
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
            // Reply to the phone-number check. An isPassWord of "0" means the account has no
            // password yet, so a dialog points the user to code login. Any other value, or a
            // missing one, shows nothing.
            case HttpStaticApi.HTTP_USERISPASSWORD://是否已设置密码
                Bundle bundle = ParserUtil.parserUserDetail(result);
                if (isResultOk) {
                    if (bundle.getString("isPassWord") != null && bundle.getString("isPassWord").equals("0")) {
                        showDialog();
                    }
                } else {
                    String msg = bundle.getString("message");
                    ToastUtil.makeShortText(context, msg);
                }
                break;
            case HttpStaticApi.HTTP_LOGIN:
                Bundle newbundle = ParserUtil.parserLogin(result);
                if (isResultOk) {
                    // An isNickName of "0" opens nickname setup with the parsed bundle and the
                    // plain password, and unlocks so login can run again later. Any other value,
                    // including null, is treated as a completed login.
                    if (newbundle.getString("isNickName") != null && newbundle.getString("isNickName").equals("0")) {
                        Intent intent = new Intent(context, RegistNickNameActivity.class);
                        intent.putExtra("userinfoBundle", newbundle);
                        intent.putExtra("password", password);
                        startActivity(intent);
                        lockLogin = false;
                    } else {
                        // Copies each profile field into UserInfoUtil under the same key. userId
                        // and userType are read as ints and stored as strings, so 42 becomes "42"
                        // and a missing key stores "0".
                        UserInfoUtil util = UserInfoUtil.init(context);
                        util.putValue("userId", String.valueOf(newbundle.getInt("userId")));//用户Id
                        util.putValue("userType", String.valueOf(newbundle.getInt("userType")));//用户类型
                        util.putValue("phone", newbundle.getString("phone"));//手机号
                        util.putValue("token", newbundle.getString("token"));//token
                        util.putValue("headImageUrl", newbundle.getString("headImageUrl"));//用户头像
                        util.putValue("realName", newbundle.getString("realName"));//真实姓名
                        util.putValue("name", newbundle.getString("name"));//昵称
                        util.putValue("sex", newbundle.getString("sex"));//性别
                        util.putValue("birthday", newbundle.getString("birthday"));//生日
                        util.putValue("graduationSchool", newbundle.getString("graduationSchool"));//毕业学校
                        util.putValue("buildingName", newbundle.getString("buildingName"));//所在楼宇
                        util.putValue("companyName", newbundle.getString("companyName"));//所属公司
                        util.putValue("hobby", newbundle.getString("hobby"));//爱好
                        util.putValue("cityName", newbundle.getString("cityName"));//所在城市
                        util.putValue("positionName", newbundle.getString("positionName"));//职位
                        util.putValue("privated", newbundle.getString("privated"));//私信开关
                        util.putValue("telephone", newbundle.getString("telephone"));//固定电话
                        util.putValue("email", newbundle.getString("email"));//邮箱
                        util.putValue("industryName", newbundle.getString("industryName"));//所属行业
                        util.putValue("completed", newbundle.getString("completed"));//个人信息是否完善
                        util.putValue("isPassWord", newbundle.getString("isPassWord"));//是否已设置密码 0：否
                        util.putValue("isNickName", newbundle.getString("isNickName"));//是否已设置昵称 0：否
                        util.putValue("power", newbundle.getString("power"));//权限
                        util.putValue("shieldStatus", newbundle.getString("shieldStatus"));//屏蔽状态
                        util.putValue("password", newbundle.getString("password"));
                        try {
                            // tk arrives Base64-encoded and encrypted with the client public key.
                            // Only the decrypted text is stored. If decoding or decryption fails,
                            // login still completes without a stored tk.
                            byte[] tk = RSACoder.decryptBASE64(newbundle.getString("tk"));
                            String s = new String(RSACoder.decryptByPrivateKey(tk, privatekey));
                            util.putValue("tk", s);
                            lockLogin = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            lockLogin = false;
                        }
                        // The event is posted as sticky under tag_login, so subscribers that
                        // register later still receive it. The global user id is then taken from
                        // the freshly stored profile.
                        EventBus.getDefault().postSticky(new EventBusBean(), "tag_login");
                        MyApplication.userId = util.getUserInfo().getUid();
                        MyApplication.getInstance().addAlias();
                        // Guarded because the fragment may already be detached when the reply
                        // arrives.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        // The login statistics call is sent after the finish request, using the
                        // uid just stored.
                        RequestMethod.statisticNew(context, FragmentLoginPW.this, UserInfoUtil.init(context).getUserInfo().getUid(), "82", "", "", "");
                    }
                } else {
                    String msg = newbundle.getString("message");
                    ToastUtil.makeShortText(context, msg);
                    lockLogin = false;
                }
                break;
        }
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, so later calls only show it again.
     * Its OK button dismisses it and moves the host LoginActivity's pager to its first page; that
     * cast requires this fragment to be hosted by LoginActivity.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new MyAlertDialog(context);
            dialog.show();
            dialog.setTitle("提示");
            dialog.setMessage("您的账号还没有设置登录密码，请通过短信验证码登录-去我的页面-完善资料设置密码");
            dialog.setBtnok("短信验证码登录");
            dialog.setBtnCancel("取消");
            dialog.setItemClickListener(new MyAlertDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(MyAlertDialog dialog) {
                    dialog.dismiss();
                    ((LoginActivity) getActivity()).viewpager.setCurrentItem(0);
                    return true;
                }

                @Override
                public void dialogCancel() {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
    }
}
