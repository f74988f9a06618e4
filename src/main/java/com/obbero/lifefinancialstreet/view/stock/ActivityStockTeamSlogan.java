/*
 * Edits a team's slogan with a live character count and a 50-character cap. The team arrives as
 * the "team" extra and fills the field. Saving sends the team's existing name, member count, group
 * and id together with the new slogan. On success it returns the slogan to the caller with
 * RESULT_OK; on failure it shows the server message.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockTeamSlogan extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.et_team_slogan)
    EditText et_team_slogan;
    @BindView(R.id.tv_slogan_count)
    TextView tv_slogan_count;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    private String userId;
    private String token;

    private StockTeamBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_team_slogan);
        ButterKnife.bind(this);
        setData();
        setListener();
    }

    private void setData() {

        UserInfoBean userBean = UserInfoUtil.init(this).getUserInfo();
        userId = userBean.getUid();
        token = userBean.getUsertoken();

        bean = (StockTeamBean) getIntent().getSerializableExtra("team");

        et_team_slogan.setText(bean.getSlogan());
        // Puts the cursor after the prefilled slogan; a team with a null slogan would fail here.
        et_team_slogan.setSelection(bean.getSlogan().length());
    }

    private void setListener() {
        title_bar.setTopBarClickListener(this);
        setTextWatcher(et_team_slogan);

        et_team_slogan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only events whose key code is Enter are reported as handled; IME actions without
                // a KeyEvent return false.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * 监听宣言输入框，显示字数并限制长度
     */
    private void setTextWatcher(EditText et) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((et.getId()) == R.id.et_team_slogan) {
                    // The counter shows the current length against the cap, e.g. "12/50".
                    tv_slogan_count.setText(s.length() + "/50");

                    //限制长度
                    if (s.length() > 50) {
                        ToastUtil.makeShortText(ActivityStockTeamSlogan.this, "最多不能超过50字");
                        et.setText(s.subSequence(0, 50));
                        et.setSelection(50);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({
            R.id.btn_ok,
    })
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_ok:

                // Without a team there is nothing to update, so the click does nothing.
                if (bean != null) {
                    showWaitDialog();
                    // Only the slogan comes from the field; the other team values are sent back
                    // exactly as received.
                    RequestMethod.teamLaunch(this, this, userId, token, bean.getTeamName(), "" + bean.getTotalCount(),
                            et_team_slogan.getText() + "", bean.getTeamGroup(), "" + bean.getTeamId());
                }

                break;
        }
    }

    @Override
    public void result(String result, boolean isOk, int requestCode) {
        super.result(result, isOk, requestCode);

        dismissWaitDialog();
        switch (requestCode) {
            case HttpStaticApi.TEAM_LAUNCH:

                Bundle bundle = ParserUtil.parserBase(result);

                if (isOk) {

                    ToastUtil.makeLongText(this, "修改宣言成功");

                    Intent intent = new Intent();
                    // The text is read again from the field, so the caller receives what was sent.
                    intent.putExtra("slogan", et_team_slogan.getText() + "");
                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }

                break;
        }
    }
}
