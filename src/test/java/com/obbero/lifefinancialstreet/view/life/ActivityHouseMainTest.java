/*
 * Tests of the rental house list. answers() registers replies for the list, area conditions,
 * screening options, recommendations and banners. open() starts the list with type 1, waits for
 * its first rentals request, and lets the views settle. list() and header() reach the ListView
 * inside the pull-to-refresh wrapper and the header holding the filters, and openMenu() taps a
 * filter and returns the popup it shows. The tests check the row and its details intent, then that
 * a chosen area and price go into later list requests.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house list for rent, its filters and a house's row opening its details. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHouseMainTest extends LifeTestSupport {

	@Before
	public void answers() {
		// One house, id 11.
		server.answer("0/rentals.json", "{\"code\":1,\"data\":[{\"houseId\":11,\"name\":\"金融街公寓\",\"address\":\"西城区金融大街1号\","
				+ "\"priceDesc\":\"5000元/月\",\"houseTypeName\":\"公寓\",\"coverUrl\":\"img/a.jpg\"}]}");
		server.answer("0/indexCondition.json", "{\"code\":1,\"data\":[{\"areaId\":\"3\",\"areaName\":\"西城\"}]}");
		// One house type and one price range, 100 to 200.
		server.answer("0/indexScreens.json", "{\"code\":1,\"data\":{\"houseTypes\":[{\"houseType\":\"2\",\"typeName\":\"写字楼\"}],"
				+ "\"screens\":[{\"startPrice\":\"100\",\"endPrice\":\"200\"}]}}");
		server.answer("0/recommends.json", "{\"code\":1,\"data\":[]}");
		server.answer("0/bannerList.json", "{\"code\":1,\"data\":[]}");
	}

	/** The house grid of the Life tab opens the rental list with type "1" (recommType 2). */
	private ActivityHouseMain open() throws Exception {
		ActivityHouseMain main = start(ActivityHouseMain.class, new Intent(app, ActivityHouseMain.class).putExtra("type", "1"));
		// Returns the first rentals request once it is recorded, or fails after 5 seconds.
		assertNotNull(idleUntil(() -> first("0/rentals.json"), 5000));
		// Always null, so this only runs the looper 300 ms more for the views to fill.
		idleUntil(() -> null, 300);
		return main;
	}

	private static ListView list(ActivityHouseMain main) {
		// The pull-to-refresh widget wraps the real ListView, which holds the adapter, headers and
		// footers.
		return ((PullToRefreshListView) main.findViewById(R.id.listView1)).getRefreshableView();
	}

	@Test
	public void theListShowsTheServersHousesAndARowOpensItsDetails() throws Exception {
		ActivityHouseMain main = open();
		ListAdapter adapter = list(main).getAdapter();
		// The adapter count includes header and footer views, so subtracting both leaves the
		// single house row.
		assertEquals(1, adapter.getCount() - list(main).getHeaderViewsCount() - list(main).getFooterViewsCount()); // one house
		// The first data row sits right after the header views.
		View row = StartApp.shownRow(list(main), list(main).getHeaderViewsCount());
		assertEquals("金融街公寓", ((TextView) row.findViewById(R.id.tv_house_name)).getText().toString());
		assertEquals("5000元/月", ((TextView) row.findViewById(R.id.tv_house_price)).getText().toString());

		StartApp.tap(row);
		Intent details = started(main, ActivityHouseDetails.class);
		// houseId 11 goes out as the string extra recommHouseId, and the list passes on its own
		// type.
		assertEquals("11", details.getStringExtra("recommHouseId"));
		assertEquals("1", details.getStringExtra("type"));
		BackendServer.Recorded sent = first("0/rentals.json");
		// The first page request carries the list's type and pageIndex 1.
		assertEquals("1", sent.params.get("type"));
		assertEquals("1", sent.params.get("pageIndex"));
	}

	/** The list's header that holds the banner and the three filter menus. */
	private static View header(ActivityHouseMain main) {
		ListView list = list(main);
		// For a header position, getView returns that header view itself. If no header has ll_area
		// this returns null, and openMenu then throws NullPointerException.
		for (int i = 0; i < list.getHeaderViewsCount(); i++) {
			View view = list.getAdapter().getView(i, null, list);
			if (view.findViewById(R.id.ll_area) != null) {
				return view;
			}
		}
		return null;
	}

	private PopupWindow openMenu(ActivityHouseMain main, int id) {
		StartApp.tap(header(main).findViewById(id));
		// The popup most recently shown in the application is the filter menu just opened.
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void theChosenAreaAndPriceGoWithTheListRequest() throws Exception {
		ActivityHouseMain main = open();
		PopupWindow menu = openMenu(main, R.id.ll_area);
		ListView rows = (ListView) menu.getContentView();
		// Row 1 of the area menu is the reply's only area.
		StartApp.tapRow(rows, 1); // 西城
		// Waits for a second request after the initial load and returns the latest one.
		BackendServer.Recorded sent = idleUntil(() -> server.requests("0/rentals.json").size() > 1 ? last("0/rentals.json") : null, 5000);
		// areaId 3 comes from the picked area. houseType stays empty because no type was chosen.
		assertEquals("3", sent.params.get("areaId"));
		assertEquals("", sent.params.get("houseType"));

		menu = openMenu(main, R.id.ll_price);
		// Row 2 of the price menu holds the start and end fields and the ok button.
		View footer = StartApp.shownRow((ListView) menu.getContentView(), 2);
		((TextView) footer.findViewById(R.id.et_start_price)).setText("300");
		((TextView) footer.findViewById(R.id.et_end_price)).setText("200");
		StartApp.tap(footer.findViewById(R.id.tv_ok));
		// Start 300 is above end 200, so only a toast appears and no request is sent; the wait
		// below therefore looks for a third request.
		assertEquals("起始价格不能大于结束价格", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((TextView) footer.findViewById(R.id.et_start_price)).setText("150");
		StartApp.tap(footer.findViewById(R.id.tv_ok));
		// The third request is the one from the corrected range, 150 to 200.
		sent = idleUntil(() -> server.requests("0/rentals.json").size() > 2 ? last("0/rentals.json") : null, 5000);
		assertEquals("150", sent.params.get("startPrice"));
		assertEquals("200", sent.params.get("endPrice"));
		// The area picked earlier still goes with the price request.
		assertEquals("3", sent.params.get("areaId"));
		// The header label shows the range as start-end.
		assertEquals("150-200", ((TextView) header(main).findViewById(R.id.tv_price)).getText().toString());
	}
}
