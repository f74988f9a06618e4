/*
 * Shows two coupon lists as swipeable pages under a tab strip and sends a statistics request each
 * time a page is selected. initView builds the pager adapter from a fragment list, giving the
 * first page the corpId extra, and then calls initMagicIndicator, which needs mTitleDataList to be
 * filled already. Tab clicks move the pager, and a pager listener moves the indicator, so both
 * stay in step through the ViewPager.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityCouponListNew extends BaseActivity {

    private TitleBar titlebar;
    private ArrayList<String> mTitleDataList;
    private ViewPager mViewPager;
    /**
     * Stays empty when the launching intent has no corpId extra, and the first fragment receives
     * that value.
     */
    private String corpId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_new);
        initView();
    }

    private void initView() {
        titlebar = (TitleBar) findViewById(R.id.title_bar);
        mViewPager = findViewById(R.id.view_pager);

        titlebar.setTopBarClickListener(this);
        if(getIntent().hasExtra("corpId")){
            corpId=getIntent().getStringExtra("corpId");

            // RESULT_OK is set only when a corpId was passed, and it is set before any user
            // action, so the caller receives it however the screen is left.
            setResult(RESULT_OK);

        }

        // The anonymous adapter reads fragmentList on each call, so the list must be filled before
        // the pager asks it for pages.
        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentCouponDiscount.newInstance(corpId));
        fragmentList.add(new FragmentCouponNew());
        // FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem
        // is asked only for a page whose fragment is not already there.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0 and 1 map to fixed codes; any other index would send an empty code.
                String code="";
                switch (i) {
                    case 0:
                        code = "631";
                        break;
                    case 1:
                        code = "632";
                        break;
                }
                // Sends the user id and page code with the other fields empty; the uid is read
                // again on each selection.
                RequestMethod.statisticNew(ActivityCouponListNew.this, ActivityCouponListNew.this, UserInfoUtil.init(ActivityCouponListNew.this).getUserInfo().getUid(), code, "", "", "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Titles are indexed like fragmentList, and both hold two entries, so title i labels page
        // i.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("优惠券");
        mTitleDataList.add("消费券");

        initMagicIndicator();

    }

    private ArrayList<Fragment> fragmentList;

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of sizing each tab to
        // its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_gray_category));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_theme_oranage));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps its own tab's position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 10dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setColors(getResources().getColor(R.color.main_theme_oranage));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        //分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A ColorDrawable built with no color is transparent, and only its intrinsic width is
        // overridden, so each divider is 15dp of empty space.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ActivityCouponListNew.this, 15);
            }
        });

        // The helper animates the indicator to the selected page over 300 ms; this second page
        // listener keeps the indicator in step with swipes as well as tab clicks.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }
}
