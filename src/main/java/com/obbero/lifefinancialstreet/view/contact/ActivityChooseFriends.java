/*
 * Hosts ChooseFriendFragment in fragment_container under a title bar and a search box; every text
 * change in the box is forwarded to the fragment's filter, and the title bar's left button closes
 * the screen. onCreate must run initView before setListener, because the listeners need the views
 * found there and the watcher calls fragment.filter. The public constants are intent keys and
 * values for callers of this screen.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityChooseFriends extends BaseActivity implements
        View.OnClickListener, TitleBar.TitleBarClickListener {

    private TitleBar titleBar;// 标题栏
    private EditText etSearch;
    private UserInfoBean userinfo;
    private ChooseFriendFragment fragment;

    //该页面的用途
    public static final String TYPE_CHOOSE = "type_choose";
    public static final String TYPE_DISTINCT = "type_distinct";
    public static final String TYPE_DISTINCT_PROMPT = "type_distinct_prompt";//提示语
    public static final String TYPE_DISTINCT_FRIEND = "type_distinct_friends";//当前群成员
    public static final String TYPE_DISTINCT_FRIEND_ID = "type_distinct_friend_id";//当前群id

    public static final int TYPE_CHOOSE_FRIEND = 1;//选择好友

    //选择队员之后跳转
    public static final String TYPE_GOTO_CHAT = "type_goto_chat";

    public static final String TYPE_INCLUDE_GROUOP = "type_include_group";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friends);
        userinfo = UserInfoUtil.init(this).getUserInfo();
        initView();
        setListener();
    }

    private void setListener() {
        etSearch.setOnClickListener(this);
        // The activity itself handles title bar clicks through leftClick and rightClick.
        titleBar.setTopBarClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // fragment is the one found or created in initView, so after a restore the text
                // reaches the restored fragment rather than a fresh one.
                fragment.filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("NewApi")
    private void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // A new fragment is added into fragment_container only when none was restored.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated the fragment manager brings the old fragment back into
        // the container, and reusing it keeps a second copy from being stacked on top.
        fragment = (ChooseFriendFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new ChooseFriendFragment();
            ft.add(R.id.fragment_container, fragment);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                break;

            default:
                break;
        }
    }

    /**
     * The left title button closes the screen; rightClick has no action.
     */
    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

}
