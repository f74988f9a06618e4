/*
 * Lets the user edit one group text field (name, member nickname or introduction), chosen by the
 * "flag" extra, and returns the text to the caller. init reads the extras, fills the editor and
 * title, disables the right title-bar button and opens the soft keyboard after a delay. The text
 * watcher enables that button only when the trimmed text is non-empty and differs from the
 * original. When "update" is true, rightClick validates the text and sends a group update, and
 * result returns the text only if it succeeds; otherwise the text is returned at once.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 更改群相关信息界面
 *
 */
public class UpdateGroupInfoActivity extends BaseActivity implements
        TextWatcher {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.et_content)
    private EditText et_content;

    private Handler handler = new Handler();
    private String flag;
    private String groupId;

    /**
     * Starting text from the "content" extra; text that equals it after trimming keeps the right
     * button disabled.
     */
    private String orignalContent;

    /** 是否需要直接更新数据到服务器 */
    private boolean update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ViewUtils.inject(this);
        init();
        setListener();
    }

    private void init() {
        titleBar.getRight_tv().setTextColor(getResources().getColorStateList(R.color.send_textview_textcolor_selector));
        Intent intent = getIntent();
        if (intent != null) {
            // The "flag" extra is required, because flag.equals is called on it below.
            flag = intent.getStringExtra("flag");
            groupId = intent.getStringExtra("groupId");
            update = intent.getBooleanExtra("update", false);
            orignalContent = intent.getStringExtra("content");
            if (!Utils.isEmpty(orignalContent)) {
                et_content.setText(orignalContent);
                // Places the cursor at the end of the prefilled text.
                et_content.setSelection(et_content.getText().length());
            }
            // Stays disabled until onTextChanged sees a real change.
            titleBar.getRight_tv().setEnabled(false);

            if (flag.equals("name")) {
                titleBar.setTitle_text("修改群名称");
                et_content.setHint("请输入群名称");
            } else if (flag.equals("memberName")) {
                titleBar.setTitle_text("修改群昵称");
                et_content.setHint("请输入群昵称");
            } else if (flag.equals("introduction")) {
                titleBar.setTitle_text("修改群简介");
                et_content.setHint("请输入群简介");
            }
        }

        // 打开软键盘
        handler.postDelayed(new Runnable() {
            // Runs 500 ms after init through the handler, then asks the input method service to
            // show the keyboard for the editor.
            public void run() {
                InputMethodManager inputManager =  // 显示输入框
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_content, 0);
            }

        }, 500);
    }

    /**
     * Only the field matching flag is set before the request; the other fields stay null when
     * passed to chatGroupUpdate.
     */
    private String image, name, memberName, introduction;

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        et_content.addTextChangedListener(this);
    }

    @Override
    public void rightClick() {
        if (update) {
            UserInfoBean userinfo = UserInfoUtil.init(this).getUserInfo();
            String uid = userinfo.getUid();
            String usertoken = userinfo.getUsertoken();
            String content = et_content.getText().toString().trim();
            if ("name".equals(flag)) {
                // 群名称(2-6个字)
                name = content;
                // Length is counted in chars after trimming: for example, "ab" passes, while a
                // 7-char name shows a toast and sends no request.
                if (content.length() < 2 || content.length() > 6) {
                    ToastUtil.makeShortText(UpdateGroupInfoActivity.this,
                            "群名称长度限制在2到6个字之间");
                    return;
                }
            } else if ("memberName".equals(flag)) {
                // 群昵称
                memberName = content;
                if (content.length() < 2 || content.length() > 6) {
                    ToastUtil.makeShortText(UpdateGroupInfoActivity.this,
                            "群昵称长度限制在2到6个字之间");
                    return;
                }
            } else if ("introduction".equals(flag)) {
                // 群简介
                introduction = content;
            }

            showWaitDialog();
            // The activity is the listener, so the reply arrives in result with CHAT_GROUP_UPDATE;
            // the last argument is always passed as "-1".
            RequestMethod.chatGroupUpdate(this, this, uid, usertoken, groupId,
                    image, name, introduction, memberName, "-1");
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

        // For example, with original "abc", typing "abc " trims to "abc" and keeps the button
        // disabled, while "abcd" enables it.
        if (s.toString().trim().length() > 0 && !s.toString().trim().equals(orignalContent)) {
            titleBar.getRight_tv().setEnabled(true);
        } else {
            titleBar.getRight_tv().setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void result(String jsonString, boolean succeed, int requestCode) {
        super.result(jsonString, succeed, requestCode);
        if (requestCode == HttpStaticApi.CHAT_GROUP_UPDATE) {
            // The message is parsed before success is checked, but it is shown only on failure.
            Bundle parserBase = ParserUtil.parserBase(jsonString);
            String message = parserBase.getString("message");
            if (succeed) {
                setResultData();
            } else {
                ToastUtil.makeShortText(UpdateGroupInfoActivity.this,
                        message);
            }

        }
    }

    /**
     * 设置返回数据
     */
    private void setResultData() {
        Intent data = new Intent();
        // Returns the untrimmed editor text under "content" with result code 1, then closes the
        // screen.
        data.putExtra("content", et_content.getText().toString());
        setResult(1, data);
        finish();
    }

}
