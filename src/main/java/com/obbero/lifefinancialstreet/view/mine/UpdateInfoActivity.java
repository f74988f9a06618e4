/*
 * Edits one profile field chosen by the "flag" extra. init sets the title, hint and input type for
 * that field and preloads the current value. The text watcher enables the title bar's right action
 * only while the trimmed text is non-empty, and rightClick checks the entry. When "update" is
 * true, the value is sent to the server with the flag as its parameter name, and result() saves it
 * locally on success. Otherwise, or after that success, setResultData returns the text to the
 * caller and closes the screen.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.TreeMap;

/**
 * 修改信息
 */
public class UpdateInfoActivity extends BaseActivity implements
        TextWatcher {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.et_content)
    private EditText et_content;

    /**
     * The field key serves three purposes: it picks the branch in init, it names the request
     * parameter, and it is the key under which UserInfoUtil stores the saved value.
     */
    private String flag;
    /**
     * True means the value goes to the server first. False, which is also the default when the
     * extra is absent, hands the text straight back to the caller.
     */
    private boolean update;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ViewUtils.inject(this);
        init();
        setListener();
    }

    private void init() {
        // The right action's text uses a colour state list, so its look follows the enabled state
        // that is switched off here and toggled in onTextChanged.
        titleBar.getRight_tv().setTextColor(getResources().getColorStateList(R.color.send_textview_textcolor_selector));
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            update = intent.getBooleanExtra("update", false);
            String content = intent.getStringExtra("content");
            // flag is dereferenced without a null check, so the caller must supply it. An
            // unmatched flag leaves the layout's default title, hint and input type.
            if (flag.equals("graduationSchool")) {
                titleBar.setTitle_text("毕业院校");
                et_content.setHint("请输入毕业院校");
            } else if (flag.equals("realName")) {
                titleBar.setTitle_text("昵称");
                et_content.setHint("请输入昵称");
            } else if (flag.equals("companyName")) {
                titleBar.setTitle_text("公司名称");
                et_content.setHint("请输入公司名称");
            } else if (flag.equals("positionName")) {
                titleBar.setTitle_text("公司职务");
                et_content.setHint("请输入公司职务");
            } else if (flag.equals("buildingName")) {
                titleBar.setTitle_text("所在楼宇");
                et_content.setHint("请输入所在楼宇");
            } else if (flag.equals("hobby")) {
                titleBar.setTitle_text("兴趣爱好");
                et_content.setHint("请输入兴趣爱好");
            } else if (flag.equals("realName")) {
                titleBar.setTitle_text("昵称");
                et_content.setHint("请输入昵称");
            } else if (flag.equals("name")) {
                titleBar.setTitle_text("真实姓名");
                et_content.setHint("请输入真实姓名");
            } else if (flag.equals("invitationCode")) {
                titleBar.setTitle_text("推广码");
                et_content.setHint("请输入推广码");
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (flag.equals("telephone")) {
                titleBar.setTitle_text("电话");
                // The content extra must be non-null here because equals is called on it. When a
                // value is already present no hint is set, since the text fills the field.
                if (content.equals("")) {
                    et_content.setHint("请输入手机号");
                }
                et_content.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (flag.equals("email")) {
                titleBar.setTitle_text("邮箱");
                if (content.equals("")) {
                    et_content.setHint("请输入邮箱地址");
                }
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            // For content "abc", the text is shown and the cursor is set at position 3, after the
            // last character. With no content, the right action starts disabled until the user
            // types.
            if (!Utils.isEmpty(content)) {
                et_content.setText(content);
                et_content.setSelection(et_content.getText().length());
            } else {
                titleBar.getRight_tv().setEnabled(false);
            }
        }
        // The keyboard request is posted through handler to run 500 ms later on the main thread,
        // rather than being made during onCreate.
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_content, 0);
            }
        }, 500);
    }

    private void setListener() {
        // rightClick below is reached through this title bar listener.
        titleBar.setTopBarClickListener(this);
        et_content.addTextChangedListener(this);
    }


    @Override
    public void rightClick() {
        // The format is checked before the value is sent or handed back.
        String text = et_content.getText().toString();
        // The phone check only looks at length and uses the untrimmed text. A 10-digit entry is
        // rejected, and so is 11 digits plus a trailing space.
        if (flag.equals("telephone") && text.length() != 11) {
            ToastUtil.makeShortText(this, "请输入正确的手机号");
            return;
        }
        if (flag.equals("email") && !Utils.isEmail(text)) {
            ToastUtil.makeShortText(this, "请输入正确的邮箱");
            return;
        }
        if (update) {
            // Only this server path trims the text. Both the locally saved value and the value
            // returned to the caller use the untrimmed text.
            String content = et_content.getText().toString().trim();
            if (flag.equals("realName")) {
                // A nickname must be 2 to 7 characters after trimming. "张三" (2) passes, and an
                // 8-character name is rejected.
                if (content.length() < 2 || content.length() > 7) {
                    ToastUtil.makeShortText(this, "昵称请输入2-7个字符");
                    return;
                }
                if (StringUtil.hasRegEx(content)) {
                    ToastUtil.makeShortText(this, "昵称中不能包含特殊符号");
                    return;
                }
            }
            UserInfoBean user = UserInfoUtil.init(this).getUserInfo();
            String uid = user.getUid();
            String usertoken = user.getUsertoken();
            // If uid or token is missing, nothing happens: no dialog, no request and no message.
            if (Utils.noArrayNull(uid, usertoken)) {
                showWaitDialog();
                // The value goes as a field of its own, so a '&' or '=' in it stays text.
                TreeMap<String, String> params = new TreeMap<>();
                params.put(flag, content);
                // The reply comes back through result() tagged HTTP_UPDATEINFO.
                RequestMethod.updateInfo(this, this, uid, usertoken, params);
            }
        } else {
            setResultData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input keeps the right action disabled.
        if (s.toString().trim().length() > 0) {
            titleBar.getRight_tv().setEnabled(true);
        } else {
            titleBar.getRight_tv().setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void result(String result, boolean success, int tag) {
        super.result(result, success, tag);
        // Replies with any other tag are left to the base class.
        if (tag == HttpStaticApi.HTTP_UPDATEINFO) {
            Bundle bundle = ParserUtil.parserUpdateInfo(result);
            String message = bundle.getString("message");
            if (success) {
                // When the server flags the first completed profile as "1", a long reward message
                // is shown before the screen closes.
                if ("1".equals(bundle.getString("isFirstCompleted"))) {
                    ToastUtil.makeLongText(getApplicationContext(), "完善信息成功，恭喜您获得5000金币！");
                }
                // The value is saved locally under the flag key only after the server accepts it.
                UserInfoUtil.init(this).putValue(flag, et_content.getText().toString());
                setResultData();
            } else {
                ToastUtil.makeShortText(this, message);
            }
        }

    }

    private void setResultData() {
        String content = et_content.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("content", content);
        // Result code 1 and the "content" extra are what the calling screen receives.
        setResult(1, intent);
        finish();
    }

}
