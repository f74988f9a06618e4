/*
 * Covers the gold beans page and the screens around it. beans answers the growth summary and the
 * exchange mall, with the sign day and balance chosen per test. mall waits until the mall list has
 * a row besides its header. Exchanges are checked against the 100-bean price, sign-in against the
 * sign day, and the level page against the growth figures. The coupon lists are reached through
 * coupons, which finds a tab's fragment list; assertGrayWith rebinds a recycled row.
 */
package com.obbero.lifefinancialstreet.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupons, gold beans and their exchange mall, the daily sign-in, the level. */
@RunWith(RobolectricTestRunner.class)
public class GoldBeansTest extends MineTestSupport {

	/**
	 * signDay is the last sign-in day and current is the bean balance. count 5, integral 10,
	 * growthValue 3, currentGrowthValue 80, level 3 and lgrowthValue 120 feed the attendance and
	 * level assertions.
	 */
	private void beans(String signDay, int current) {
		server.answer("api/user/getIntegralGrowthmsg.json", j("{'code':1,'data':{'currentIntegral':" + current
				+ ",'signDayValue':" + signDay + ",'count':5,'integral':10,'growthValue':3,'currentGrowthValue':80,'level':3,'lgrowthValue':120}}"));
		server.answer("api/user/getIntegralProduct.json", j("{'code':1,'data':[{'id':'9','integral':'100','description':'10元代金券',"
				+ "'validEndDate':'2026-12-31','path':'a.png'}]}"));
	}

	private ListView mall(ActivityGoldBeans page) throws Exception {
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.listView1)).getRefreshableView();
		// getCount includes header views, so a count equal to getHeaderViewsCount means no
		// products have arrived yet.
		idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() ? true : null, 5000);
		return list;
	}

	@Test
	public void exchangeAProductForGoldBeans() throws Exception {
		// A sign day before today and 150 beans, which is enough for the 100-bean product.
		beans(today(-1), 150);
		server.answer("api/user/integralExchange.json", "{\"code\":0}");
		ActivityGoldBeans page = open(ActivityGoldBeans.class, null);
		assertNotNull(idleUntil(() -> "150".equals(text(page.getWindow().getDecorView(), R.id.tv_gold_beans)) ? true : null, 5000));
		ListView list = mall(page);
		// row(list, 0) reads the product, while tapRow below needs the adapter position past the
		// header.
		View row = row(list, 0);
		assertEquals("10元代金券", text(row, R.id.tv_description));
		assertEquals("100金币", text(row, R.id.tv_integral));

		// the list's first row is its pull header
		StartApp.tapRow(list, 1);
		// The exchange is sent only after the dialog is confirmed, and it carries product id 9.
		press(dialog(), "确定");
		assertEquals("9", first("api/user/integralExchange.json").params.get("productId"));
		assertNotNull(middleToast("已兑换至您的卡券"));
	}

	@Test
	public void tooFewBeansSendNoExchange() throws Exception {
		// 50 beans is below the price of 100, so confirming shows the shortfall toast and sends
		// nothing.
		beans(today(-1), 50);
		ActivityGoldBeans page = open(ActivityGoldBeans.class, null);
		idleUntil(() -> "50".equals(text(page.getWindow().getDecorView(), R.id.tv_gold_beans)) ? true : null, 5000);
		ListView list = mall(page);
		StartApp.tapRow(list, 1);
		press(dialog(), "确定");
		assertNotNull(middleToast("您的金币不足"));
		assertTrue(server.requests("api/user/integralExchange.json").isEmpty());
	}

	@Test
	public void dailySignInFromTheGoldBeans() throws Exception {
		beans(today(-1), 150);
		server.answer("api/sign/signIn.json", "{\"code\":0}");
		ActivityGoldBeans page = open(ActivityGoldBeans.class, null);
		idleUntil(() -> page.findViewById(R.id.relativeLayout).getVisibility() == View.VISIBLE ? true : null, 5000);
		// A sign day before today leaves the attendance button enabled.
		assertTrue(page.findViewById(R.id.tv_go_attendance).isEnabled());
		click(page, R.id.tv_go_attendance);
		ActivityDailyAttendance sign = next(page, ActivityDailyAttendance.class);
		// Opening the attendance screen from here signs in at once with user id 101.
		assertEquals("101", first("api/sign/signIn.json").params.get("userId"));
		assertNotNull(middleToast("签到成功！"));
		// At least three growth requests in all show that the summary is fetched again after
		// signing in.
		assertNotNull(idleUntil(() -> server.requests("api/user/getIntegralGrowthmsg.json").size() >= 3 ? true : null, 5000));
	}

	@Test
	public void signedInTodayShowsTheRecordAndSignsNoMore() throws Exception {
		beans(today(0), 150);
		ActivityDailyAttendance sign = open(ActivityDailyAttendance.class, null);
		View root = sign.getWindow().getDecorView();
		// +10 comes from integral, 5 from count and +3 from growthValue in the beans reply; no
		// sign-in is sent because today is already signed.
		assertNotNull(idleUntil(() -> "+10".equals(text(root, R.id.tv_goldbeans)) ? true : null, 5000));
		assertEquals("5", text(root, R.id.day_num3));
		assertEquals("+3", text(root, R.id.tv_growthvalue));
		assertTrue(server.requests("api/sign/signIn.json").isEmpty());

		ActivityGoldBeans page = open(ActivityGoldBeans.class, null);
		// The gold beans page disables its attendance button once today is signed.
		assertNotNull(idleUntil(() -> !page.findViewById(R.id.tv_go_attendance).isEnabled() ? true : null, 5000));
	}

	@Test
	public void levelShowsGrowthAndWhatTheNextLevelNeeds() throws Exception {
		beans(today(0), 150);
		ActivityMyLevel level = open(ActivityMyLevel.class, null);
		View root = level.getWindow().getDecorView();
		// Level 3 makes lv.4 the next level, which needs lgrowthValue 120; currentGrowthValue 80
		// is the growth shown.
		assertNotNull(idleUntil(() -> "距离lv.4需要120成长值".equals(text(root, R.id.tv_LgrowthValue)) ? true : null, 5000));
		assertEquals("80", text(root, R.id.growth_value));
	}

	@Test
	public void couponsOfAStoreAndMyCoupons() throws Exception {
		beans(today(0), 150);
		server.answer("api/corpDiscount/discountAllList.json", j("{'code':1,'data':[{'relationId':33,'corpName':'咖啡店','discountCost':'5',"
				+ "'discountName':'满减','orderCost':'30','useStatus':0,'consumer':'A1','validBeginTime':'2026-01-01','validEndTime':'2026-12-31'}]}"));
		server.answer("api/conpon/getMyConponList.json", j("{'code':1,'data':[{'couponId':4,'type':1,'status':0,'corpName':'面包店'}]}"));
		ActivityGoldBeans beansPage = open(ActivityGoldBeans.class, null);
		click(beansPage, R.id.coupon_layout);
		ActivityCouponListNew page = next(beansPage, ActivityCouponListNew.class);
		assertNotNull(first("api/conpon/getMyConponList.json"));
		ListView mineList = coupons(page, FragmentCouponNew.class);
		// A positive height shows the list is laid out, not just filled.
		assertTrue(mineList.getHeight() > 0);
		View mine = row(mineList, 0);
		assertEquals("面包店", text(mine, R.id.tv_shop_name));
		assertNotNull(mine.findViewById(R.id.relativeLayout).findViewById(R.id.tv_shop_name));
		assertFalse(mine.findViewById(R.id.tv_rules).isShown());

		ActivityCouponListNew store = open(ActivityCouponListNew.class, new Intent().putExtra("corpId", "7"));
		// Reads the most recent discount request and expects the corpId 7 passed in the intent.
		assertEquals("7", idleUntil(() -> {
			java.util.List<com.obbero.lifefinancialstreet.server.BackendServer.Recorded> r = server.requests("api/corpDiscount/discountAllList.json");
			return r.isEmpty() ? null : r.get(r.size() - 1).params.get("corpId");
		}, 5000));
		ListView list = coupons(store, FragmentCouponDiscount.class);
		View row = row(list, 0);
		assertEquals("咖啡店", text(row, R.id.tv_shop_name));
		assertNotNull(row.findViewById(R.id.relativeLayout).findViewById(R.id.tv_shop_name));
		// orderCost 30 becomes the minimum-spend label.
		assertEquals("满30元使用", text(row, R.id.tv_order_cost));
		// The first data row sits right after the headers, so its adapter position is
		// getHeaderViewsCount.
		StartApp.tapRow(list, list.getHeaderViewsCount());
		Intent detail = started(store);
		assertEquals(DiscountDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the coupon's relationId 33 as the string extra couponId.
		assertEquals("33", detail.getStringExtra("couponId"));
		assertFalse(page.isFinishing());
	}

	@Test
	public void aReusedCouponRowTakesTheFrozenAndTheCanceledLook() throws Exception {
		// Coupons 1 and 2 are type 1 with status 0 and 3; coupons 3 and 4 are type 0 with status 0
		// and 4. So positions 1 and 3 hold the frozen and the canceled one, each after a usable
		// one.
		server.answer("api/conpon/getMyConponList.json", j("{'code':1,'data':[{'couponId':1,'type':1,'status':0},"
				+ "{'couponId':2,'type':1,'status':3},{'couponId':3,'type':0,'status':0},{'couponId':4,'type':0,'status':4}]}"));
		ListView list = coupons(open(ActivityCouponListNew.class, null), FragmentCouponNew.class);
		// a frozen cash coupon and a canceled e-coupon, each bound to the row a usable one showed
		assertGrayWith(list, 1, R.drawable.icon_coupon_frozen);
		assertGrayWith(list, 3, R.drawable.icon_coupon_canceled);
	}

	private static void assertGrayWith(ListView list, int position, int statusIcon) {
		// position counts data rows, so the header views are added to get the adapter position.
		int at = position + list.getHeaderViewsCount();
		// Binds the previous, usable row first and passes its view as convertView. The checked row
		// must then replace that row's icon and backgrounds.
		View row = list.getAdapter().getView(at, list.getAdapter().getView(at - 1, null, list), list);
		assertEquals(statusIcon, shadowOf(((ImageView) row.findViewById(R.id.iv_coupont_status)).getDrawable()).getCreatedFromResId());
		// The card background and the name label must both switch to gray, not only the status
		// icon.
		assertEquals(R.drawable.icon_coupon_4, shadowOf(row.findViewById(R.id.relativeLayout).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.shape_round_gray_bg, shadowOf(row.findViewById(R.id.tv_coupon_name).getBackground()).getCreatedFromResId());
	}

	/** The list of the page's tab of this fragment class, once it has rows. */
	private static ListView coupons(ActivityCouponListNew page, Class<?> tab) throws Exception {
		// Takes the first fragment of the tab class that has a view. It yields null while that
		// list has only headers, so the wait continues until rows arrive or time runs out.
		return idleUntil(() -> {
			for (Fragment f : page.getSupportFragmentManager().getFragments()) {
				if (tab.isInstance(f) && f.getView() != null) {
					ListView l = ((PullToRefreshListView) f.getView().findViewById(R.id.listView1)).getRefreshableView();
					return l.getAdapter().getCount() > l.getHeaderViewsCount() ? l : null;
				}
			}
			return null;
		}, 5000);
	}
}
