/*
 * Opens the album of group g2 with two scripted photos, checks the cell shape, then taps the
 * second photo. The full-screen viewer must start on that photo, showing who posted it and when.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group album (started from an Intent, as nothing in the app starts it) and a photo full-screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupAlbumTest extends GroupTestSupport {

	@Test
	public void thePhotosOfTheGroupOpenFullScreenWithWhoPostedThem() throws Exception {
		logIn();
		server.answer("api/group/groupAlbumList.json", "{\"code\":1,\"data\":[{\"url\":\"al/1.jpg\",\"realName\":\"王五\",\"releaseTime\":\"12-01\"},"
				+ "{\"url\":\"al/2.jpg\",\"realName\":\"赵六\",\"releaseTime\":\"12-02\"}]}");
		ActivityGroupAlbum album = open(ActivityGroupAlbum.class, new Intent().putExtra("groupId", "g2"));
		GridView grid = ((PullToRefreshGridView) album.findViewById(R.id.gridview)).getRefreshableView();
		assertNotNull(idleUntil(() -> grid.getAdapter().getCount() == 2 ? Boolean.TRUE : null, 5000));
		assertEquals("g2", request("api/group/groupAlbumList.json", 1).params.get("groupId"));

		View cell = StartApp.shownRow(grid, 1);
		// A cell must be taller than half its width; for example, a cell 200 wide needs more than
		// 100 of height.
		assertTrue("a photo is a thin band: " + cell.getWidth() + "x" + cell.getHeight(), cell.getHeight() > cell.getWidth() / 2);
		StartApp.tapRow(grid, 1);
		ActivityGroupAlbumShowBig big = next(album, ActivityGroupAlbumShowBig.class);
		// The viewer receives the whole album, not just the tapped photo.
		assertEquals(2, ((HackyViewPager) big.findViewById(R.id.guidePages)).getAdapter().getCount());
		// Position 1 is shown one-based out of the total, hence 2/2.
		assertEquals("2/2", ((TextView) big.findViewById(R.id.position_tv)).getText().toString());
		// Name and time follow the shown photo, so they are the second entry's.
		assertEquals("赵六", ((TextView) big.findViewById(R.id.name_tv)).getText().toString());
		assertEquals("12-02", ((TextView) big.findViewById(R.id.time_tv)).getText().toString());
	}
}
