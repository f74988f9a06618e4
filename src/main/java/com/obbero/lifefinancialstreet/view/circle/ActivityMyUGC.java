/*
 * Runs the same tab-and-pager flow, here filled with FragmentMyUGC pages given the string
 * arguments "0" to "3". It inflates activity_my_public_welfare, then sets its own title text at
 * the end of initView, after the pager is ready. Tab taps and swipes both go through selectTab,
 * which keeps one of the four indicator lines visible, and index holds the current page. The title
 * bar's left button finishes the activity; the right button does nothing.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.adapter.FragmentAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 我的活动
 */
public class ActivityMyUGC extends BaseActivity implements View.OnClickListener,
		TitleBar.TitleBarClickListener {

	private RelativeLayout mLayoutTab1, mLayoutTab2, mLayoutTab3, mLayoutTab4;
	private TitleBar mTitleBar;
	private View mViewLine1, mViewLine2, mViewLine3, mViewLine4;
	private ViewPager mPager;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Shared by onClick and the page listener. It always holds the last page chosen, 0 to 3, in
	 * the same order as fragmentsList.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply title_bar, viewpager and the layout_tabN and view_lineN ids that
		// initView looks up; a missing tab id leaves a null field that fails in setListener.
		setContentView(R.layout.activity_my_public_welfare);
		initView();
		setListener();
	}

	private void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mViewLine1 = findViewById(R.id.view_line1);
		mLayoutTab1 = (RelativeLayout) findViewById(R.id.layout_tab1);
		mViewLine2 = findViewById(R.id.view_line2);
		mLayoutTab2 = (RelativeLayout) findViewById(R.id.layout_tab2);
		mViewLine3 = findViewById(R.id.view_line3);
		mLayoutTab3 = (RelativeLayout) findViewById(R.id.layout_tab3);
		mViewLine4 = findViewById(R.id.view_line4);
		mLayoutTab4 = (RelativeLayout) findViewById(R.id.layout_tab4);

		mPager = (ViewPager) findViewById(R.id.viewpager);
		FragmentMyUGC mFragment1 = FragmentMyUGC.newInstance("0");
		FragmentMyUGC mFragment2 = FragmentMyUGC.newInstance("1");
		FragmentMyUGC mFragment3 = FragmentMyUGC.newInstance("2");
		FragmentMyUGC mFragment4 = FragmentMyUGC.newInstance("3");
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(mFragment1);
		fragmentsList.add(mFragment2);
		fragmentsList.add(mFragment3);
		fragmentsList.add(mFragment4);
		// With four pages, 3 offscreen pages means all fragments stay created, so each keeps its
		// state between tab switches.
		mPager.setOffscreenPageLimit(3);
		mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentsList));
		// Registered before the first setCurrentItem so later page changes update the indicator
		// lines.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 显示当前屏
		mPager.setCurrentItem(index);
		// Replaces whatever title the inflated layout gives the bar, naming this screen.
		mTitleBar.setTitle_text("我的活动");
	}

	private void setListener() {
		mLayoutTab1.setOnClickListener(this);
		mLayoutTab2.setOnClickListener(this);
		mLayoutTab3.setOnClickListener(this);
		mLayoutTab4.setOnClickListener(this);
		mTitleBar.setTopBarClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Tabs 1 to 4 select pages 0 to 3. The direct selectTab call covers taps where the pager
		// does not fire onPageSelected, for example on the page already showing.
		switch (v.getId()) {
		case R.id.layout_tab1:
			index = 0;
			mPager.setCurrentItem(index);
			selectTab(index);
			break;
		case R.id.layout_tab2:
			index = 1;
			mPager.setCurrentItem(index);
			selectTab(index);
			break;
		case R.id.layout_tab3:
			index = 2;
			mPager.setCurrentItem(index);
			selectTab(index);
			break;
		case R.id.layout_tab4:
			index = 3;
			mPager.setCurrentItem(index);
			selectTab(index);
			break;
		default:
			break;
		}
	}

	/**
	 * 选中顶部tab
	 */
	private void selectTab(int index) {
		// Only values 0 to 3 change visibility; any other value keeps the current lines.
		switch (index) {
		case 0:
			mViewLine1.setVisibility(View.VISIBLE);
			mViewLine2.setVisibility(View.GONE);
			mViewLine3.setVisibility(View.GONE);
			mViewLine4.setVisibility(View.GONE);
			break;
		case 1:
			mViewLine1.setVisibility(View.GONE);
			mViewLine2.setVisibility(View.VISIBLE);
			mViewLine3.setVisibility(View.GONE);
			mViewLine4.setVisibility(View.GONE);
			break;
		case 2:
			mViewLine1.setVisibility(View.GONE);
			mViewLine2.setVisibility(View.GONE);
			mViewLine3.setVisibility(View.VISIBLE);
			mViewLine4.setVisibility(View.GONE);
			break;
		case 3:
			mViewLine1.setVisibility(View.GONE);
			mViewLine2.setVisibility(View.GONE);
			mViewLine3.setVisibility(View.GONE);
			mViewLine4.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Keeps index in step with swipes, so tapping the same tab after a swipe starts from
			// the right page; swiping to page 3 shows view_line4.
			index = position;
			selectTab(index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {

	}
}
