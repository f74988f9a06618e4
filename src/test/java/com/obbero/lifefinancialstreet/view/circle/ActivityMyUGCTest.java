/*
 * Opens My UGC from the UGC list's entry and checks three things: that its four tabs each request
 * aboutMeUgcList with their own searchType, 0 through 3; that the tab for type 0 shows the one
 * served activity; and that tapping the third tab header moves the pager.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My UGC activities, four tabs of one list each, reached from the UGC list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyUGCTest extends CircleTestSupport {

	@Test
	public void eachTabListsItsKindOfMyActivities() throws Exception {
		// The same reply is served for every searchType, so each tab gets the one activity, but
		// only the type 0 tab's list is checked.
		server.answer("api/ugc/reform/aboutMeUgcList.json", "{\"code\":1,\"data\":[{\"activityId\":5,\"title\":\"周末徒步\","
				+ "\"joinStartDate\":\"2030-05-01\",\"joinEndDate\":\"2030-05-08\",\"activeStartDate\":\"2030-05-10\","
				+ "\"activeEndDate\":\"2030-05-10\",\"activeStartTime\":\"09:00\",\"activeEndTime\":\"17:00\","
				+ "\"maxJoinCount\":\"30\",\"joinCount\":3,\"isNeedPrice\":0,\"price\":0,\"statusDescription\":\"报名中\"}]}");
		ActivityUGCMain main = Robolectric.buildActivity(ActivityUGCMain.class, new Intent(app, ActivityUGCMain.class)).setup().get();
		tap(main.findViewById(R.id.my_ugc_layout));
		// next(main, ...) yields the activity started by the tap, typed as ActivityMyUGC.
		ActivityMyUGC mine = next(main, ActivityMyUGC.class);
		// Each type is awaited on its own, so the order of the tabs' requests is not relied on,
		// only that a request with that searchType was recorded.
		for (String type : new String[] {"0", "1", "2", "3"}) {
			assertNotNull(idleUntil(() -> server.requests("api/ugc/reform/aboutMeUgcList.json").stream()
					.anyMatch(r -> type.equals(r.params.get("searchType"))) ? true : null, 5000));
		}
		// The tab fragment is found by its searchType argument, not by position. Fragments whose
		// view is not yet created are skipped and polled again.
		ListView first = idleUntil(() -> {
			for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
				if ("0".equals(f.getArguments().getString("searchType")) && f.getView() != null) {
					ListView l = (ListView) f.getView().findViewById(android.R.id.list);
					return rows(l).getCount() == 1 ? l : null;
				}
			}
			return null;
		}, 5000);
		assertNotNull(first);
		tap(mine.findViewById(R.id.layout_tab3));
		// layout_tab3 is the third header, so the pager's zero-based current item becomes 2.
		assertEquals(2, ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
	}
}
