/*
 * Hosts the circle tab. It embeds a FragmentStreet child in content_layout and opens the send
 * screen or the message screen from two header icons, sending the user to login when not signed
 * in. The unread count is hidden while the user is not signed in. onHiddenChanged records an enter
 * time when the tab is shown, and when the tab is hidden it posts a statistic with type 112, that
 * enter time and the current time as the departure.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.message.FragmentMessageTab;

import java.util.HashMap;

/**
 * 圈子Tab
 */
public class FragmentCircleTab extends BaseFragment implements View.OnClickListener {

    private ImageView message_iv;
    private TextView un_read_message_number_tv;
    private ImageView send_state_iv;
    private FragmentStreet fragmentStreet;
    private ActivityActivitys fragmentActivitys;
    private LinearLayout.LayoutParams params;
    private int position_one;
    private int position_two;
    // 子Fragment事务
    private FragmentTransaction transaction;
    private int currIndex = 0;
    /**
     * The time in milliseconds when the tab last became visible. onCreateView and
     * onHiddenChanged(false) set it.
     */
    private long enterTime = 0;

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            enterTime = System.currentTimeMillis();
        } else {
            // The visit is reported as start and end timestamps in milliseconds, both sent as
            // strings.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "112");
            map.put("enterTime", enterTime + "");
            map.put("departure", System.currentTimeMillis() + "");
            RequestMethod.statisticNew(context, this, map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enterTime = System.currentTimeMillis();
        View view = inflater.inflate(R.layout.fragment_circle_tab, null);
        initView(view);
        setListener();
        // toStreet needs the child fragment manager and the content_layout container, so it runs
        // after the view is inflated.
        toStreet();
        //未登录时隐藏未读消息数
        if (!UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
            un_read_message_number_tv.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //未登录时隐藏未读消息数
        if (!UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
            un_read_message_number_tv.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        un_read_message_number_tv = (TextView) view.findViewById(R.id.un_read_message_number_tv);
        message_iv = (ImageView) view.findViewById(R.id.message_iv);
        send_state_iv = (ImageView) view.findViewById(R.id.send_state_iv);
    }

    private void setListener() {
        send_state_iv.setOnClickListener(this);
        message_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both icons require a login; when the user is not signed in, they go to the login screen
        // instead.
        switch (v.getId()) {
            //去发送界面
            case R.id.send_state_iv:
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), ActivitySendState.class));
                } else {
                    gotoLoginActivity();
                }
                break;
            //消息界面
            case R.id.message_iv:
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), FragmentMessageTab.class));
                } else {
                    gotoLoginActivity();
                }
                break;
        }
    }

    // 显示FragmentStreet
    public void toStreet() {
        // The existing FragmentStreet is shown again, or added the first time.
        // commitAllowingStateLoss lets the commit run even after the state has been saved, though
        // the change may then be lost on restore.
        transaction = getChildFragmentManager().beginTransaction();
        if (fragmentStreet != null) {
            transaction.show(fragmentStreet);
        } else {
            fragmentStreet = new FragmentStreet();
            transaction.add(R.id.content_layout, fragmentStreet);
        }
        // Passing fragmentStreet itself means hideFragment hides nothing here.
        hideFragment(fragmentStreet);
        transaction.commitAllowingStateLoss();
    }

    //隐藏fragment
    private void hideFragment(Fragment fragment) {
        // Hides fragmentStreet only when the fragment passed in is a different one.
        if (fragmentStreet != null && !fragmentStreet.equals(fragment))
            transaction.hide(fragmentStreet);
    }


}
