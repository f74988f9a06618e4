/*
 * Changes the signed-in user's password. The update button runs updatePwd, which checks the three
 * fields in a fixed order, stops at the first failure with a message, and then sends MD5 hashes of
 * the old and new passwords with the stored phone and uid. result() handles the
 * HTTP_UPDATEPASSWORD reply, closing the screen on success or showing the server's message on
 * failure.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.btn_update)
    private Button btn_update;
    @ViewInject(R.id.et_old_pwd)
    private EditText et_old_pwd;
    @ViewInject(R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(R.id.et_confirm_pwd)
    private EditText et_confirm_pwd;

    private String TAG_UPDATE = "tag_update";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ViewUtils.inject(this);
        setListener();
    }

    private void setListener() {
        // Title bar actions are routed to this activity.
        titleBar.setTopBarClickListener(this);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                updatePwd();
                break;
        }
    }

    /**
     * All three values are trimmed before checking and hashing, so leading and trailing spaces are
     * never part of a password.
     */
    private void updatePwd() {
        String old_pwd = et_old_pwd.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String confirm_pwd = et_confirm_pwd.getText().toString().trim();
        if (Utils.isEmpty(old_pwd)) {
            ToastUtil.makeShortText(this, "请输入原密码");
            return;
        }
        // The old password must be 6 to 20 characters. For example, "abc12" (5) is rejected before
        // any request is made.
        if (old_pwd.length() < 6 || old_pwd.length() > 20) {
            ToastUtil.makeShortText(this, "请输入6-20位原密码");
            return;
        }
        if (Utils.isEmpty(pwd)) {
            ToastUtil.makeShortText(this, "请输入新密码");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtil.makeShortText(this, "请输入6-20位新密码");
            return;
        }
        // A new password within the length range must also pass Utils.isPassWord.
        if (!Utils.isPassWord(pwd)) {
            ToastUtil.makeShortText(this, "密码应为8位字符且包含英文字母、数字");
            return;
        }
        if (Utils.isEmpty(confirm_pwd)) {
            ToastUtil.makeShortText(this, "请输入确认密码");
            return;
        }
        // The confirmation is compared after trimming, so "abc12345" and "abc12345 " count as
        // equal.
        if (!pwd.equals(confirm_pwd)) {
            ToastUtil.makeShortText(this, "新密码和确认密码不一致");
            return;
        }
        UserInfoBean user = UserInfoUtil.init(this).getUserInfo();
        // The wait dialog is shown before the request, and result() receives the reply.
        showWaitDialog();
        // Only hashed values are passed to the request, never the typed passwords.
        RequestMethod.updatePassword(this, user.getPhone(), user.getUid(), Md5Utils.string2MD5(old_pwd), Md5Utils.string2MD5(pwd));
    }

    @Override
    public void result(String result, boolean success, int tag) {
        super.result(result, success, tag);
        if (tag == HttpStaticApi.HTTP_UPDATEPASSWORD) {
            // The reply is parsed before the success check, but its message is used only on
            // failure.
            Bundle bundle = ParserUtil.parserUpdatePassword(result);
            if (success) {
                ToastUtil.makeShortText(this, "修改成功");
                finish();
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

}
