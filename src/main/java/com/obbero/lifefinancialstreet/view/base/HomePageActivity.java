/*
 * Hosts the five bottom tabs as fragments in one container and switches them with hide and show,
 * so each tab keeps its state once created. The tab to show comes from the intent on first start
 * and on each new intent, or from the saved state after recreation. Extras meant for the stock tab
 * wait in stockExtras until onResumeFragments can hand them to an existing stock fragment. A
 * static flag records whether this screen is resumed.
 */
package com.obbero.lifefinancialstreet.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.circle.FragmentCircleTab;
import com.obbero.lifefinancialstreet.view.gather.FragmentGatherTab;
import com.obbero.lifefinancialstreet.view.life.FragmentLifeTab;
import com.obbero.lifefinancialstreet.view.login.ADActivity;
import com.obbero.lifefinancialstreet.view.mine.FragmentMineTab;
import com.obbero.lifefinancialstreet.view.stock.FragmentStockTab;

import java.util.ArrayList;

/**
 * 首页：底部tab 0 生活、1 聚力、2 圈子、3 股票、4 我。
 * extras: "tab" 要显示的tab，"moduleNames" tab名称，"extra" 开屏广告列表，"stock" 交给股票tab
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

	/** 首页是否在前台，推送据此决定是否先打开首页 */
	public static boolean isForeground = false;
	private static final int TAB_STOCK = 3;
	private static final String[] TAB_NAMES = {"生活", "聚力", "圈子", "股票", "我"};

	/**
	 * Sized from TAB_NAMES and filled lazily; each index matches tabViews and the fragment tag
	 * "tab" + index.
	 */
	private final Fragment[] fragments = new Fragment[TAB_NAMES.length];
	private TextView[] tabViews;
	/**
	 * -1 until the first selectTab, so that first call never returns early.
	 */
	private int currentTab = -1;
	/** 待交给股票tab的extras，等tab恢复后再交 */
	private Bundle stockExtras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		tabViews = new TextView[]{(TextView) findViewById(R.id.tv_tab_life), (TextView) findViewById(R.id.tv_tab_gather),
				(TextView) findViewById(R.id.tv_tab_circle), (TextView) findViewById(R.id.tv_tab_stock),
				(TextView) findViewById(R.id.tv_tab_mine)};
		@SuppressWarnings("unchecked")
		ArrayList<String> moduleNames = (ArrayList<String>) getIntent().getSerializableExtra("moduleNames");
		for (int i = 0; i < tabViews.length; i++) {
			// A label comes from moduleNames when it has an entry at that index, else the default.
			// A list of three names fills tabs 0 to 2 and leaves 股票 and 我.
			tabViews[i].setText(moduleNames != null && i < moduleNames.size() ? moduleNames.get(i) : TAB_NAMES[i]);
			tabViews[i].setOnClickListener(this);
			// After recreation the fragment manager restores tabs by tag; picking them up here
			// keeps selectTab from adding duplicates.
			fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
		}
		if (savedInstanceState != null) {
			// Recreation restores the saved tab and ignores the intent's tab extra.
			selectTab(savedInstanceState.getInt("currentTab", 0));
		} else {
			showTab(getIntent());
		}
		// 开屏广告：闪屏只在列表非空时放入"extra"
		if (savedInstanceState == null && getIntent().hasExtra("extra")) {
			// The ad screen opens only on a fresh start, not on recreation.
			Intent adIntent = new Intent(this, ADActivity.class);
			adIntent.putExtra("extra", getIntent().getSerializableExtra("extra"));
			startActivity(adIntent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent.
		setIntent(intent);
		showTab(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentTab", currentTab);
	}

	private void showTab(Intent intent) {
		int tab = intent.getIntExtra("tab", -1);
		// 没有对应tab时保持当前tab
		if (tab < 0 || tab >= fragments.length) {
			// An absent or out-of-range tab keeps the current one, or tab 0 on first start; tab 9
			// while on tab 2 stays on 2.
			tab = currentTab < 0 ? 0 : currentTab;
		}
		selectTab(tab);
		if (intent.hasExtra("stock")) {
			// The whole extras bundle is kept and handed over in onResumeFragments.
			stockExtras = intent.getExtras();
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// gotoStock needs the stock tab resumed (it reads the user there).
		if (stockExtras != null && fragments[TAB_STOCK] != null) {
			((FragmentStockTab) fragments[TAB_STOCK]).gotoStock(stockExtras);
			// Cleared so the extras are delivered only once; while the stock tab has never been
			// created, they keep waiting.
			stockExtras = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i] == v) {
				selectTab(i);
			}
		}
	}

	/**
	 * tab以hide/show切换，tab的onHiddenChanged据此统计停留时间
	 */
	private void selectTab(int index) {
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// Every other visible tab is hidden in the same transaction.
			if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
				transaction.hide(fragments[i]);
			}
		}
		if (fragments[index] == null) {
			// A tab is created on first selection and added with its tag.
			fragments[index] = newTab(index);
			transaction.add(R.id.fl_home_content, fragments[index], "tab" + index);
		} else {
			transaction.show(fragments[index]);
		}
		// commitAllowingStateLoss avoids an exception when a tab is selected after state was
		// saved, at the cost of losing this change if the activity is then recreated.
		transaction.commitAllowingStateLoss();
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.main_theme_oranage : R.color.grayTextColor));
		}
		// Set last; showTab and onSaveInstanceState read it.
		currentTab = index;
	}

	/**
	 * 新建的tab第一次显示时不走onHiddenChanged，进入时间在这里设
	 */
	private Fragment newTab(int index) {
		// The first four tabs get this creation time as their enter time. The mine tab, which is
		// also the default for any other index, gets none.
		long now = System.currentTimeMillis();
		switch (index) {
			case 0:
				FragmentLifeTab lifeTab = new FragmentLifeTab();
				lifeTab.setEnterTime(now);
				return lifeTab;
			case 1:
				FragmentGatherTab gatherTab = new FragmentGatherTab();
				gatherTab.setEnterTime(now);
				return gatherTab;
			case 2:
				FragmentCircleTab circleTab = new FragmentCircleTab();
				circleTab.setEnterTime(now);
				return circleTab;
			case TAB_STOCK:
				FragmentStockTab stockTab = new FragmentStockTab();
				stockTab.setEnterTime(now);
				return stockTab;
			default:
				return new FragmentMineTab();
		}
	}
}
