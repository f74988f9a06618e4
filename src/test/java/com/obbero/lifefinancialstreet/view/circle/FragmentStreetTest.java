package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 64: the circle tab's street page puts its sections in the server's order; its welfare section
 * lists the projects, and a third-party one opens its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentStreetTest extends CircleTestSupport {

	private static FragmentStreet street(FragmentManager manager) {
		for (Fragment f : manager.getFragments()) {
			if (f instanceof FragmentStreet && f.getView() != null) {
				return (FragmentStreet) f;
			}
			FragmentStreet inner = street(f.getChildFragmentManager());
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	public void theWelfareSectionListsProjectsAndOpensAThirdPartyOne() throws Exception {
		server.answer("api/adv/findCUARank.json", "{\"code\":1,\"data\":[{\"type\":3,\"rank\":2},{\"type\":0,\"rank\":1}]}");
		server.answer("api/commonweal/v3_9_3/commonwealList.json", "{\"code\":1,\"data\":["
				+ "{\"activityId\":4,\"type\":0,\"title\":\"助学\",\"amount\":0,\"currentAmount\":0,\"status\":0,\"images\":\"w/4.jpg\"},"
				+ "{\"activityId\":5,\"type\":2,\"title\":\"山区饮水\",\"amount\":100,\"currentAmount\":25,\"status\":0,\"images\":\"w/5.jpg\"}]}");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().get();
		tap(home.findViewById(R.id.tv_tab_circle));
		FragmentStreet street = idleUntil(() -> street(home.getSupportFragmentManager()), 5000);
		assertNotNull(street);
		ListView list = ((PullToRefreshListView) street.getView().findViewById(R.id.listView1)).getRefreshableView();
		assertNotNull(idleUntil(() -> list.getHeaderViewsCount() >= 3 && !server.requests("api/commonweal/v3_9_3/commonwealList.json").isEmpty()
				? true : null, 5000));
		idleUntil(() -> null, 300);
		// the refresh row, the banner, then the sections by rank: welfare (1) before the house one (2)
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		View welfare = rows.getView(list.getHeaderViewsCount() - 2, null, list);
		GridView projects = (GridView) welfare.findViewById(R.id.gv_public_welfare);
		assertNotNull(projects);
		assertEquals(View.VISIBLE, projects.getVisibility());
		assertEquals(2, projects.getAdapter().getCount());
		View third = projects.getAdapter().getView(1, null, projects);
		assertEquals("山区饮水", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("25%", ((TextView) third.findViewById(R.id.tv_progress)).getText().toString());

		tapRow(projects, 1);
		ActivityPublicWelfareDetailsThird page = next(home, ActivityPublicWelfareDetailsThird.class);
		assertEquals(5, page.getIntent().getIntExtra("activityId", 0));
	}
}
