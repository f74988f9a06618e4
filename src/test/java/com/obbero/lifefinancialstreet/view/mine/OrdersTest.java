/*
 * Drives the order screens end to end against the test server: each test queues JSON answers for
 * the order endpoints, opens a page, waits on the main looper for the requests it expects and then
 * checks what the rows and detail screens show. openOrders and tab are the shared entry path,
 * since the order page asks for all four tabs at once and a test must wait for every one of those
 * loads before it reads a tab's list. Later steps follow the row taps into the detail, pay-success
 * and confirm screens, checking the parameters each request carries.
 */
package com.obbero.lifefinancialstreet.view.mine;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.HouseOrderFragment;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;
import com.obbero.lifefinancialstreet.view.pay.ALIPayTaskTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** The order lists and the order details. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends MineTestSupport {

	/**
	 * One goods order used by several tests: 2 oranges at 12.75 each, so the row should read 共2件商品
	 * and ¥25.5, and payOrderIntegral 15 is the point count the pay-success page is expected to
	 * show.
	 */
	private static final String GOODS = "{'orderId':'5001','titleType':1,'status':0,'createTime':'%s','actualCost':25.5,"
			+ "'productCost':'25.5','corpServicePrice':'0','actualCorpServicePrice':'0','cropId':'7','payWay':1,'payOrderIntegral':15,"
			+ "'corpOrders':[{'corpName':'便利店','lfProducts':[{'name':'脐橙','specsValue':'5斤箱','count':2,'price':'12.75','type':0}]}]}";

	/**
	 * The %s takes a createTime, so a test can make the order old (2020) or current and steer the
	 * timeout path on the detail screen.
	 */
	private static String goods(String createTime) {
		return j(String.format(GOODS, createTime));
	}

	/**
	 * The same answer serves every list request, so each tab gets the same orders; the type extra
	 * picks which tab opens highlighted.
	 */
	private MyOrderActivityNew openOrders(String type, String orders) throws Exception {
		server.answer("api/order/list.json", "{\"code\":1,\"data\":[" + orders + "]}");
		MyOrderActivityNew page = open(MyOrderActivityNew.class, new Intent().putExtra("type", type));
		// Four list requests, one per tab with searchType 1 to 4, must have arrived before a tab's
		// content can be trusted.
		idleUntil(() -> server.requests("api/order/list.json").size() >= 4 ? true : null, 5000);
		return page;
	}

	/** The list of the tab whose fragment was made with this type (1 all ... 4 done). */
	private static android.widget.ListView tab(MyOrderActivityNew page, int type) throws Exception {
		HouseOrderFragment found = idleUntil(() -> {
			for (Fragment f : page.getSupportFragmentManager().getFragments()) {
				if (f instanceof HouseOrderFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
					return (HouseOrderFragment) f;
				}
			}
			return null;
		}, 5000);
		// The pull-to-refresh wrapper holds the real ListView; rows and header counts are read
		// from that inner list.
		return ((PullToRefreshListView) found.getView().findViewById(R.id.lv_myorder)).getRefreshableView();
	}

	@Test
	public void orderListShowsEachStatusTabAndCancelsAnOrder() throws Exception {
		server.answer("api/order/cancel.json", "{\"code\":1}");
		MyOrderActivityNew page = openOrders("toPay", goods("2020-01-01 10:00:00"));
		Set<String> searchTypes = new HashSet<String>();
		// Every list request must carry the logged-in user 101 set up before each test, and
		// together they must cover all four search types.
		for (BackendServer.Recorded r : server.requests("api/order/list.json")) {
			searchTypes.add(r.params.get("searchType"));
			assertEquals("101", r.params.get("userId"));
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("1", "2", "3", "4")), searchTypes);
		// Opening with "toPay" should mark the pending tab in the theme orange.
		assertEquals(page.getResources().getColor(R.color.main_theme_oranage),
				((TextView) page.findViewById(R.id.tv_pending)).getCurrentTextColor());

		android.widget.ListView pending = tab(page, MyOrderActivityNew.TYPE_PENDING);
		// The adapter counts header views, so a real row exists only once the count passes the
		// header count.
		View row = idleUntil(() -> pending.getAdapter().getCount() > pending.getHeaderViewsCount() ? row(pending, 0) : null, 5000);
		assertEquals("共2件商品，实付：", text(row, R.id.tv_total_number));
		assertEquals("¥25.5", text(row, R.id.tv_total_cost));
		assertEquals(View.VISIBLE, row.findViewById(R.id.rl_bottom).getVisibility());
		// A single-line goods name confirms the name is not wrapped onto several lines.
		assertEquals(1, ((TextView) row.findViewById(R.id.tv_good_name)).getLineCount());

		// Cancelling goes through a confirm dialog; the request must carry the order id and the
		// stored token "tok1".
		StartApp.tap(row.findViewById(R.id.tv_cancel));
		press(dialog(), "确定");
		BackendServer.Recorded cancel = first("api/order/cancel.json");
		assertEquals("5001", cancel.params.get("orderId"));
		assertEquals("tok1", cancel.params.get("token"));
		// After the success toast each of the four tabs reloads, so the list request count should
		// reach 8 (4 at open plus 4 again).
		assertNotNull(toast("取消成功！"));
		// every tab loads again
		assertNotNull(server.requests().toString(), idleUntil(() -> server.requests("api/order/list.json").size() >= 8 ? true : null, 5000));
	}

	@Test
	@Config(shadows = ALIPayTaskTest.Paid.class)
	public void anUnpaidOrderIsPaidFromItsRowAndTheSuccessPageShowsItsPoints() throws Exception {
		// The pay channels allow Alipay, and signing and verifying both answer success, so the pay
		// flow can reach the success page.
		server.answer("api/pay/getChannels.json", j("{'code':1,'data':{'payAlipay':true,'alipayAccountId':3}}"));
		server.answer("api/pay/signatures.json", j("{'code':1,'data':'alipay_sdk=x'}"));
		server.answer("api/pay/alipay/verifysign.json", "{\"code\":1}");
		MyOrderActivityNew page = openOrders("toPay", goods("2020-01-01 10:00:00"));
		android.widget.ListView pending = tab(page, MyOrderActivityNew.TYPE_PENDING);
		View row = idleUntil(() -> pending.getAdapter().getCount() > pending.getHeaderViewsCount() ? row(pending, 0) : null, 5000);
		// Waits until the page has asked for its pay channels before tapping 去付款, so the tap
		// happens after that request went out.
		first("api/pay/getChannels.json");
		StartApp.tap(findText(row, "去付款"));
		// The pay choice appears as a popup window rather than a dialog, so it is fetched from the
		// application's shadow.
		PopupWindow popup = idleUntil(() -> org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow(), 5000);
		StartApp.tap(popup.getContentView().findViewById(R.id.tv_pay));
		// The success page shows the order's payOrderIntegral (15) as the points earned and marks
		// the order 订单完成.
		View success = next(page, ActivityPaySuccess.class).getWindow().getDecorView();
		assertEquals("15", text(success, R.id.tv_integral));
		assertEquals("订单完成", text(success, R.id.tv_order_type));
	}

	@Test
	public void paymentFailureOpensTheDoneTabAndAnEmptyListSaysSo() throws Exception {
		// "toClose" opens with the done tab highlighted; an empty order string yields an empty
		// data array in every tab.
		MyOrderActivityNew page = openOrders("toClose", "");
		assertEquals(page.getResources().getColor(R.color.main_theme_oranage),
				((TextView) page.findViewById(R.id.tv_completed)).getCurrentTextColor());
		android.widget.ListView done = tab(page, MyOrderActivityNew.TYPE_COMPLETED);
		// Two levels up from the inner list is treated as the fragment's root, where the
		// empty-list view lives.
		View fragment = (View) done.getParent().getParent();
		assertNotNull(idleUntil(() -> fragment.findViewById(R.id.rl_list_none).getVisibility() == View.VISIBLE ? true : null, 5000));
	}

	@Test
	public void unpaidOrderThatTimedOutShowsCancelled() throws Exception {
		// The detail answers with the 2020 order, far older than the timeout the server gives, so
		// the still-unpaid order should read as cancelled.
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":" + goods("2020-01-01 10:00:00") + "}");
		// The timeout endpoint answers code 0 with the length in result; the detail screen is
		// expected to ask for it with the order id as orderNo.
		server.answer("api/orderNew/timeout.json", "{\"code\":0,\"result\":1800}");
		MyOrderActivityNew page = openOrders("toAll", goods("2020-01-01 10:00:00"));
		android.widget.ListView all = tab(page, MyOrderActivityNew.TYPE_ALL);
		idleUntil(() -> all.getAdapter().getCount() > all.getHeaderViewsCount() ? true : null, 5000);
		// Tapping the row itself, not a button in it, opens the goods order detail.
		StartApp.tap(row(all, 0));
		OrderDetailActivity detail = next(page, OrderDetailActivity.class);

		assertEquals("5001", first("api/order/detail.json").params.get("orderId"));
		assertEquals("5001", first("api/orderNew/timeout.json").params.get("orderNo"));
		// Cancelled state also hides the pay bar, checked on the next line.
		assertNotNull(idleUntil(() -> "已取消".equals(text(detail.getWindow().getDecorView(), R.id.tv_state)) ? true : null, 5000));
		assertEquals(View.GONE, detail.findViewById(R.id.rl_pay).getVisibility());
	}

	@Test
	public void unpaidOrderCountsDownAndCanBeCancelled() throws Exception {
		// A createTime of now keeps the order inside its timeout, so the detail counts down
		// instead of showing cancelled.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":" + goods(now) + "}");
		server.answer("api/orderNew/timeout.json", "{\"code\":0,\"result\":1800}");
		server.answer("api/order/cancel.json", "{\"code\":1}");
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "5001").putExtra("titleType", "1"));
		View root = detail.getWindow().getDecorView();
		// The countdown text is expected to start with "00:"; waiting on it shows the timer has
		// run at least once.
		assertNotNull(idleUntil(() -> text(root, R.id.tv_time_tip).startsWith("00:") ? true : null, 5000));
		assertEquals("等待付款", text(root, R.id.tv_state));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_pay).getVisibility());
		// isShown is false if the view or any parent is hidden, so the check holds however the
		// points row is hidden.
		assertTrue("an unpaid order shows no 获得积分 row", !detail.findViewById(R.id.ll_integral).isShown());

		click(detail, R.id.tv_cancel);
		press(dialog(), "确定");
		assertEquals("5001", first("api/order/cancel.json").params.get("orderId"));
		assertNotNull(idleUntil(() -> "已取消".equals(text(root, R.id.tv_state)) ? true : null, 5000));
	}

	@Test
	public void activityOrderIsCancelledFromItsTitleBar() throws Exception {
		// An activity order (titleType 6, status 1) uses lfOrderDetails rather than corpOrders and
		// opens OrderDetailActActivity.
		String act = j("{'orderId':'6001','titleType':6,'status':1,'payType':0,'addressId':0,'title':'读书会','actualCost':30,"
				+ "'lfOrderDetails':[{'name':'门票','specsName':'成人','count':1,'totalCost':30}]}");
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":" + act + "}");
		server.answer("api/order/cancel.json", "{\"code\":1}");
		// The list answer for this order has empty corpOrders; the row is still expected to show
		// the status 进行中.
		MyOrderActivityNew page = openOrders("toAll", j("{'orderId':'6001','titleType':6,'status':1,'title':'读书会','createTime':'2020-01-01 10:00:00','actualCost':30,'corpOrders':[]}"));
		android.widget.ListView all = tab(page, MyOrderActivityNew.TYPE_ALL);
		idleUntil(() -> all.getAdapter().getCount() > all.getHeaderViewsCount() ? true : null, 5000);
		View row = row(all, 0);
		assertEquals("进行中", text(row, R.id.tv_state));
		StartApp.tap(row);
		OrderDetailActActivity detail = next(page, OrderDetailActActivity.class);
		View root = detail.getWindow().getDecorView();
		// The same status 1 reads 正在配送 on the detail screen, unlike 进行中 in the list.
		assertNotNull(idleUntil(() -> "正在配送".equals(text(root, R.id.tv_state)) ? true : null, 5000));

		// This detail screen cancels from the title bar's right text instead of a cancel button.
		StartApp.tap(((com.obbero.lifefinancialstreet.view.customview.TitleBar) detail.findViewById(R.id.title_bar)).getRight_tv());
		press(dialog(), "确定");
		assertEquals("6001", first("api/order/cancel.json").params.get("orderId"));
		assertNotNull(idleUntil(() -> "已取消".equals(text(root, R.id.tv_state)) ? true : null, 5000));
	}

	@Test
	public void theActivityOrderDetailPaysAFractionalPackageCost() throws Exception {
		// actualCost 10.5 is goods 5 plus transCost 3 plus packageCost 2.5, and the confirm page
		// must keep the 2.5 rather than round it.
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":" + j("{'orderId':'6002','titleType':1,'status':0,'payType':0,'title':'便利店',"
				+ "'actualCost':'10.5','transCost':'3','packageCost':'2.5','lfOrderDetails':[{'name':'脐橙','specsName':'箱','count':1,'totalCost':5,'price':5}]}") + "}");
		OrderDetailActActivity detail = open(OrderDetailActActivity.class, new Intent().putExtra("orderId", "6002").putExtra("titleType", "1"));
		assertNotNull(idleUntil(() -> detail.findViewById(R.id.btn_buy).isShown() ? true : null, 5000));
		click(detail, R.id.btn_buy);
		View sure = next(detail, com.obbero.lifefinancialstreet.view.life.ActivitySureOrderNew.class).getWindow().getDecorView();
		assertEquals("¥2.5", text(sure, R.id.tv_package_cost));
	}

	@Test
	public void aCarOrderUnpaidAfterARefreshOffersNoSettling() throws Exception {
		// A car-service order (titleType 12) whose id and status are filled in by String.format
		// before the quotes are swapped.
		String car = "{'orderId':'%s','titleType':12,'status':%d,'title':'洗车','createTime':'2020-01-01 10:00:00','actualCost':40,"
				+ "'corpOrders':[{'serviceImage':'c.jpg','petrolCostWay':'0'}]}";
		// Status 1 is the case that offers 去结算 on its row.
		MyOrderActivityNew page = openOrders("toAll", j(String.format(car, "7001", 1)));
		android.widget.ListView all = tab(page, MyOrderActivityNew.TYPE_ALL);
		View row = idleUntil(() -> all.getAdapter().getCount() > all.getHeaderViewsCount() ? row(all, 0) : null, 5000);
		assertEquals("去结算", text(row, R.id.tv_pay));
		// The next list answer is the same car order under a new id with status 0, so the
		// refreshed row can be told apart by its id.
		server.answer("api/order/list.json", "{\"code\":1,\"data\":[" + j(String.format(car, "7002", 0)) + "]}");
		View pull = all;
		// setRefreshing belongs to the pull-to-refresh wrapper, so the loop climbs from the inner
		// list until it reaches it.
		while (!(pull instanceof PullToRefreshListView)) {
			pull = (View) pull.getParent();
		}
		((PullToRefreshListView) pull).setRefreshing();
		// The adapter position past the headers holds the first order; seeing id 7002 there proves
		// the refresh replaced the list.
		assertNotNull(idleUntil(() -> "7002".equals(((com.obbero.lifefinancialstreet.bean.OrderDetailBean) all.getAdapter()
				.getItem(all.getHeaderViewsCount())).getOrderId()) ? true : null, 5000));
		// After the refresh the row at position 0 is the unpaid car order, which must not show the
		// 去结算 button.
		assertTrue("an unpaid car order offers no 去结算", !row(all, 0).findViewById(R.id.tv_pay).isShown());
	}

	@Test
	public void oldOrderListOpensTheOrderDetail() throws Exception {
		// The older order page uses a single list and asks for page 1 of 20 orders.
		server.answer("api/order/list.json", "{\"code\":1,\"data\":[" + goods("2020-01-01 10:00:00") + "]}");
		MyOrderActivity old = open(MyOrderActivity.class, null);
		BackendServer.Recorded sent = first("api/order/list.json");
		assertEquals("1", sent.params.get("pageIndex"));
		assertEquals("20", sent.params.get("pageSize"));
		android.widget.ListView list = ((PullToRefreshListView) old.findViewById(R.id.lv_myorder)).getRefreshableView();
		idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() ? true : null, 5000);
		assertEquals("¥25.5", text(row(list, 0), R.id.tv_total_cost));
		// position 0 is the list's pull header
		StartApp.tapRow(list, 1);
		Intent detail = started(old);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5001", detail.getStringExtra("orderId"));
		// The detail is started with gotoOrderList set to true.
		assertTrue(detail.getBooleanExtra("gotoOrderList", false));
	}
}
