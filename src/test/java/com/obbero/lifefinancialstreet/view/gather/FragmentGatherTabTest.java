/*
 * Opens the home page, switches to the gather tab and checks that, of three hot activities, only
 * the one with hotType 2 reaches the gather list. The single cell must be laid out and on screen,
 * with its type label set.
 */
package com.obbero.lifefinancialstreet.view.gather;

import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.CircleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gather tab of the home page shows the gather activities among the hot ones. */
@RunWith(RobolectricTestRunner.class)
public class FragmentGatherTabTest extends CircleTestSupport {

	@Test
	public void onlyGatherActivitiesAreShown() throws Exception {
		// Three entries with hotType 1, 4 and 2; only activity 9, type 2 with a groupId, is
		// expected, so an item count of 1 shows the other two were left out.
		server.answer("api/circle/hotActivityList.json", "{\"code\":1,\"data\":[{\"activityId\":3,\"hotType\":1},"
				+ "{\"activityId\":8,\"hotType\":4},{\"activityId\":9,\"hotType\":2,\"groupId\":5}]}");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().get();
		tap(home.findViewById(R.id.tv_tab_gather));
		// The recycler view and its adapter may not exist until the tab is built, so each is
		// null-checked before the count is read.
		RecyclerView hot = idleUntil(() -> {
			RecyclerView r = (RecyclerView) home.findViewById(R.id.recycle_gather_active);
			return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() == 1 ? r : null;
		}, 5000);
		assertNotNull(hot);
		// A view holder for position 0 exists only after layout, so it is polled as well.
		View cell = idleUntil(() -> hot.findViewHolderForAdapterPosition(0) == null ? null
				: hot.findViewHolderForAdapterPosition(0).itemView, 5000);
		// Checks that the cell is really laid out and visible, not just bound.
		assertTrue(cell.isShown() && cell.getHeight() > 0);
		assertEquals("聚合活动", ((TextView) cell.findViewById(R.id.tv_hot_type)).getText().toString());
	}
}
