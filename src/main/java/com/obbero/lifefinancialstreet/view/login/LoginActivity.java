/*
 * Keeps two tab labels and a ViewPager in step. A label click moves the pager, and every page
 * change, whether from a click or a swipe, recolors the labels through selectTab. Pages come from
 * a fixed array whose indices are the page numbers this class uses everywhere.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;

/**
 * 登录
 * Hosts the two login pages in a ViewPager: page 0 logs in by SMS code (FragmentLoginSMS), page 1
 * by password (FragmentLoginPW). Each page finishes this screen itself after a successful login.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * FragmentLoginPW turns to page 0 when the account has no password yet.
     */
    ViewPager viewpager;
    private TextView tv_login_sms;
    private TextView tv_login_pw;
    /**
     * selectTab and onClick hard-code the indices 0 and 1, so reordering or extending this array
     * means changing both.
     */
    private Fragment[] fragments = {new FragmentLoginSMS(), new FragmentLoginPW()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_login_sms = (TextView) findViewById(R.id.tv_login_sms);
        tv_login_pw = (TextView) findViewById(R.id.tv_login_pw);
        tv_login_sms.setOnClickListener(this);
        tv_login_pw.setOnClickListener(this);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        // Fires for swipes as well as for setCurrentItem calls from onClick, so the labels follow
        // the page either way.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the initial colors are set
        // here.
        selectTab(0);
    }

    private void selectTab(int position) {
        // A label is black only when its own index is selected and grey otherwise; for position 1
        // the SMS label turns grey and the password label turns black.
        tv_login_sms.setTextColor(position == 0 ? Color.parseColor("#000000") : Color.parseColor("#9b9b9b"));
        tv_login_pw.setTextColor(position == 1 ? Color.parseColor("#000000") : Color.parseColor("#9b9b9b"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_sms:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_login_pw:
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
