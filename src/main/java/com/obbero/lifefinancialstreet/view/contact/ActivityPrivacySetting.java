/*
 * Offers two visibility choices as radio buttons, preselected from the content extra. The moment
 * the user picks one, the screen returns that button's label to the caller as the content extra
 * with RESULT_OK and closes.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 隐私设置界面
 *
 */
public class ActivityPrivacySetting extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        TitleBar.TitleBarClickListener {
    private RadioGroup radioGroup;
    private RadioButton rbOnlyFriends;
    private RadioButton rbAllPeople;
    private TitleBar titleBar;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_privacy_setting);
        initView();
        // initView checks a button before this attaches the listener, so the preselection does not
        // fire onCheckedChanged and close the screen at once.
        setListener();
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(this);
        titleBar.setTopBarClickListener(this);
    }

    private void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rbOnlyFriends = (RadioButton) findViewById(R.id.rb_only_friend);
        rbAllPeople = (RadioButton) findViewById(R.id.rb_all_people);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        /** 判断选中哪个 */
        String status = getIntent().getStringExtra("content");
        // Only the exact text 所有人可见 preselects the all-people button; any other value selects the
        // only-friends one.
        if (status.equals("所有人可见")) {
            rbAllPeople.setChecked(true);
        } else {
            rbOnlyFriends.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Either branch returns the button's visible label text, so the caller receives the same
        // wording it later passes back in as content.
        switch (checkedId) {
            case R.id.rb_only_friend:
                rbOnlyFriends.setChecked(true);
                rbAllPeople.setChecked(false);
                String content = rbOnlyFriends.getText().toString();
                // This intent is only the result data for setResult and is not started; the caller
                // receives its content extra.
                Intent intent = new Intent(ActivityPrivacySetting.this, ActivityNameCardEdit.class);
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rb_all_people:
                rbOnlyFriends.setChecked(false);
                rbAllPeople.setChecked(true);
                String allPeople = rbAllPeople.getText().toString();
                Intent intent2 = new Intent(ActivityPrivacySetting.this, ActivityNameCardEdit.class);
                intent2.putExtra("content", allPeople);
                setResult(RESULT_OK, intent2);
                finish();
                break;
        }

    }

    @Override
    public void leftClick() {
        // Closes without setResult, so the caller gets RESULT_CANCELED and no content.
        finish();
    }

    @Override
    public void rightClick() {

    }
}
