/*
 * Shows the user's orders as four swipeable pages (all, pending, underway, completed), each a
 * HouseOrderFragment told its page by an int "type" argument from 1 to 4. A row of four tabs sits
 * above the pager, and a sliding indicator moves across it to the left edge of the selected tab's
 * quarter of the screen. Page swipes and tab taps both go through setBackground and the same 300
 * ms translationX animation, so the highlighted tab, the indicator and currentIndex stay in step.
 * A "type" extra in the launching intent can pick the starting page, and an event tagged
 * "post_order_state_change" refreshes every page.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单
 */

public class MyOrderActivityNew extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_underway)
    TextView tvUnderway;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tabs in page order, so the index of a tab here equals its ViewPager position and the index
     * given to setBackground.
     */
    private TextView[] tvs;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_PENDING = 2;
    public static final int TYPE_UNDERWAY = 3;
    public static final int TYPE_COMPLETED = 4;

    /**
     * Holds the four pages in order: all, pending, underway, completed. The adapter reads its
     * count and items from this list.
     */
    private List<HouseOrderFragment> fragmentList = new ArrayList<>();
    private HouseOrderFragment allOrderFragment;
    private HouseOrderFragment pendingOrderFragment;
    private HouseOrderFragment underwayOrderFragment;
    private HouseOrderFragment completedOrderFragment;

    private int currentIndex;
    private FragmentPagerAdapter adapter;
    /**
     * Left edge of each tab's quarter of the screen, used as the indicator's translationX target.
     */
    private int view1Left, view2Left, view3Left, view4Left;
    private ObjectAnimator animator;
    private String type;
    private HouseOrderFragment requestFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_order);
        // Runs before setListner because initView performs the ButterKnife binding that sets
        // titleBar.
        initView();
        setListner();
    }

    /**
     * Asks every page to refresh, including pages off screen. The offscreen limit of 4 keeps all
     * four pages alive.
     */
    public void reFreshAllFragments() {
        for (HouseOrderFragment fragment : fragmentList) {
            fragment.setRefreshing();
        }
    }

    /**
     * 根据传入的type跳转到对应的fragment
     */
    private void toFragment() {
        // Only "toPay" (page 1), "toClose" (page 3) and "toAll" (page 0) change the page. Null or
        // any other value leaves the pager on page 0.
        type = getIntent().getStringExtra("type");
        if (type != null) {
            // 对应fragment的索引
            if (type.equals("toPay")) {
                viewPager.setCurrentItem(1);
            } else if (type.equals("toClose")) {
                viewPager.setCurrentItem(3);
            } else if (type.equals("toAll")) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    protected void initView() {
        // Must run before any bound view is used; it fills the @BindView fields from the layout
        // set in onCreate.
        ButterKnife.bind(this);

        tvs = new TextView[]{tvAll, tvPending, tvUnderway, tvCompleted};

        allOrderFragment = new HouseOrderFragment();
        Bundle bundles1 = new Bundle();
        bundles1.putInt("type", TYPE_ALL);
        allOrderFragment.setArguments(bundles1);

        pendingOrderFragment = new HouseOrderFragment();
        Bundle bundles2 = new Bundle();
        bundles2.putInt("type", TYPE_PENDING);
        pendingOrderFragment.setArguments(bundles2);

        underwayOrderFragment = new HouseOrderFragment();
        Bundle bundles3 = new Bundle();
        bundles3.putInt("type", TYPE_UNDERWAY);
        underwayOrderFragment.setArguments(bundles3);

        completedOrderFragment = new HouseOrderFragment();
        Bundle bundles4 = new Bundle();
        bundles4.putInt("type", TYPE_COMPLETED);
        completedOrderFragment.setArguments(bundles4);

        fragmentList.add(allOrderFragment);
        fragmentList.add(pendingOrderFragment);
        fragmentList.add(underwayOrderFragment);
        fragmentList.add(completedOrderFragment);

        view1Left = 0;

        // Integer division per quarter, e.g. a 1080 px wide screen gives 270, 540 and 810. The
        // multiply comes after the divide, so 1081 px gives the same values.
        view2Left = DisplayUtil.getScreenWidth(this) / 4;

        view3Left = DisplayUtil.getScreenWidth(this) / 4 * 2;

        view4Left = DisplayUtil.getScreenWidth(this) / 4 * 3;

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 is at least the three neighbours a four-page pager can have, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Highlights the first tab at start; onPageSelected is not called for the initial page.
        setBackground(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        setBackground(0);
                        // Each case animates the indicator from wherever it is now, so a swipe
                        // interrupting an earlier animation still lands on the right tab.
                        animator = ObjectAnimator.ofFloat(view1, "translationX", view1Left);
                        animator.setDuration(300);
                        animator.start();
                        break;
                    case 1:
                        setBackground(1);
                        animator = ObjectAnimator.ofFloat(view1, "translationX", view2Left);
                        animator.setDuration(300);
                        animator.start();
                        break;
                    case 2:
                        setBackground(2);
                        animator = ObjectAnimator.ofFloat(view1, "translationX", view3Left);
                        animator.setDuration(300);
                        animator.start();
                        break;
                    case 3:
                        setBackground(3);
                        animator = ObjectAnimator.ofFloat(view1, "translationX", view4Left);
                        animator.setDuration(300);
                        animator.start();
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the listener is added, so a page change here also moves the highlight and
        // the indicator through onPageSelected.
        toFragment();
    }

    protected void setListner() {
        titleBar.setTopBarClickListener(this);
    }

    /**
     * Colours the tab at the given index orange and the rest black, then records the index. The
     * parameter shadows the field, hence this.currentIndex.
     */
    private void setBackground(int currentIndex) {
        for (int i = 0; i < tvs.length; i++) {
            if (i == currentIndex) {
                tvs[i].setTextColor(getResources().getColor(R.color.main_theme_oranage));
            } else {
                tvs[i].setTextColor(getResources().getColor(R.color.blackTextColor));
            }
        }
        this.currentIndex = currentIndex;
    }


    @Override
    public void leftClick() {
        // Only opens the home screen; unlike onBackPressed it does not call super, so this
        // activity stays on the back stack.
        back();
    }

    @Override
    public void rightClick() {

    }

    private void back() {
        // Reopens the home page with the "tab" extra set to 4 to choose which home tab shows.
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("tab", 4);
        startActivity(intent);
    }


    @Subscriber(tag = "post_order_state_change")
    public void refreshFragments(EventBusBean bean) {
        reFreshAllFragments();
        // Removes the sticky event of this type and tag after handling it, so a later subscriber
        // does not receive and refresh again.
        EventBus.getDefault().removeStickyEvent(bean.getClass(), "post_order_state_change");
    }

    @Override
    public void onBackPressed() {
        // Starts the home page first, then lets super finish this activity as usual.
        back();
        super.onBackPressed();
    }

    @OnClick({R.id.tv_all, R.id.tv_pending, R.id.tv_underway, R.id.tv_completed})
    public void onClick(View view) {
        // Sets the highlight and indicator itself, then changes the page. If the page changes,
        // onPageSelected repeats the same steps with the same index and target.
        switch (view.getId()) {
            case R.id.tv_all:
                setBackground(0);
                animator = ObjectAnimator.ofFloat(view1, "translationX", view1Left);
                animator.setDuration(300);
                animator.start();
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_pending:
                setBackground(1);
                animator = ObjectAnimator.ofFloat(view1, "translationX", view2Left);
                animator.setDuration(300);
                animator.start();
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_underway:
                setBackground(2);
                animator = ObjectAnimator.ofFloat(view1, "translationX", view3Left);
                animator.setDuration(300);
                animator.start();
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_completed:
                setBackground(3);
                animator = ObjectAnimator.ofFloat(view1, "translationX", view4Left);
                animator.setDuration(300);
                animator.start();
                viewPager.setCurrentItem(3);
                break;
        }
    }

    public void setRequestFragment(HouseOrderFragment requestFragment) {
        this.requestFragment = requestFragment;
    }
}
