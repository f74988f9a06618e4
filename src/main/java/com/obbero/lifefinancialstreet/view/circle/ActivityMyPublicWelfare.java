/*
 * Shows four FragmentMyAllPublicWelfare pages, built with arguments 0 to 3, in a ViewPager under a
 * row of four tab layouts, each tab with an indicator line. onCreate inflates the layout, then
 * initView builds the pager and setListener wires the tabs and title bar, so every view is looked
 * up before a listener is attached. A tab tap and a swipe both end in selectTab, which shows only
 * the chosen page's line. The field index is the state they share. The title bar's left button
 * closes the screen.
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
 * 我的公益
 */
public class ActivityMyPublicWelfare extends BaseActivity implements
		View.OnClickListener, TitleBar.TitleBarClickListener {

	private RelativeLayout mLayoutTab1, mLayoutTab2, mLayoutTab3, mLayoutTab4;
	private TitleBar mTitleBar;
	private View mViewLine1, mViewLine2, mViewLine3, mViewLine4;
	private ViewPager mPager;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Current page position, 0 to 3, matching the fragment list order and the tab and line
	 * numbering; written by tab clicks and by page selection.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		FragmentMyAllPublicWelfare mFragment1 = FragmentMyAllPublicWelfare.newInstance(0);
		FragmentMyAllPublicWelfare mFragment2 = FragmentMyAllPublicWelfare.newInstance(1);
		FragmentMyAllPublicWelfare mFragment3 = FragmentMyAllPublicWelfare.newInstance(2);
		FragmentMyAllPublicWelfare mFragment4 = FragmentMyAllPublicWelfare.newInstance(3);
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(mFragment1);
		fragmentsList.add(mFragment2);
		fragmentsList.add(mFragment3);
		fragmentsList.add(mFragment4);
		// A limit of 3 with four pages keeps every other page alive beside the current one, so no
		// fragment is torn down and rebuilt while switching tabs.
		mPager.setOffscreenPageLimit(3);
		mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentsList));
		// Attached before setCurrentItem, so any page change from here on reaches selectTab.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 显示当前屏
		mPager.setCurrentItem(index);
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
		// Each tab maps to its fragment's position in fragmentsList. selectTab is also called
		// directly, so the line updates even when the pager reports no page change, such as a tap
		// on the tab already shown.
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
		// An index outside 0 to 3 leaves all four lines as they were.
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
			// Runs on swipes and on setCurrentItem calls that change the page; swiping from page 1
			// to page 2 sets index to 2 and shows view_line3.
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
