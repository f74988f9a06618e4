package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The circle tab's street page puts its sections in the server's order; its welfare section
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

	private HomePageActivity home;

	/** The circle tab's street page; its list once a ranked section is in and the request to pathEnd went out. */
	private ListView openStreet(String pathEnd) throws Exception {
		home = Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().get();
		tap(home.findViewById(R.id.tv_tab_circle));
		FragmentStreet street = idleUntil(() -> street(home.getSupportFragmentManager()), 5000);
		assertNotNull(street);
		ListView list = ((PullToRefreshListView) street.getView().findViewById(R.id.listView1)).getRefreshableView();
		assertNotNull(idleUntil(() -> list.getHeaderViewsCount() >= 3 && !server.requests(pathEnd).isEmpty() ? true : null, 5000));
		idleUntil(() -> null, 300);
		return list;
	}

	@Test
	public void theNoticeSectionHidesAnEmptyHeadlineAndOpensTheNotices() throws Exception {
		server.answer("api/adv/findCUARank.json", "{\"code\":1,\"data\":[{\"type\":2,\"rank\":1}]}");
		server.answer("api/adv/street/advConfig.json", "{\"code\":1,\"data\":[{\"title\":\"商家动态\",\"subTitle\":\"更多\"}]}");
		server.answer("api/adv/street/advInfoFirstHomeList.json", "{\"code\":1,\"data\":[{\"advId\":\"a1\",\"title\":\"咖啡店开业\",\"isHome\":1}]}");
		ListView list = openStreet("api/adv/street/advInfoFirstHomeList.json");
		View notices = ((HeaderViewListAdapter) list.getAdapter()).getView(list.getHeaderViewsCount() - 1, null, list);
		// no headline notice: the headline strip hides with its pager
		assertFalse(notices.findViewById(R.id.notice_vp).isShown());
		tap(notices.findViewById(R.id.tv_notice_more));
		assertTrue(next(home, ActivityStreetNoticeMain.class).getIntent().getBooleanExtra("isStreet", false));
	}

	/** On the start command's screen, with real text sizes, as the tiles' heights depend on both. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void theWelfareSectionListsProjectsAndOpensAThirdPartyOne() throws Exception {
		server.answer("api/adv/findCUARank.json", "{\"code\":1,\"data\":[{\"type\":3,\"rank\":2},{\"type\":0,\"rank\":1}]}");
		server.answer("api/commonweal/v3_9_3/commonwealList.json", "{\"code\":1,\"data\":["
				+ "{\"activityId\":4,\"type\":0,\"title\":\"助学\",\"amount\":0,\"currentAmount\":0,\"status\":0,\"images\":\"w/4.jpg\"},"
				+ "{\"activityId\":5,\"type\":2,\"title\":\"山区饮水\",\"amount\":100,\"currentAmount\":25,\"status\":0,\"images\":\"w/5.jpg\"},"
				+ "{\"activityId\":6,\"type\":0,\"title\":\"敬老\",\"amount\":0,\"currentAmount\":0,\"status\":0,\"images\":\"w/6.jpg\"}]}");
		ListView list = openStreet("api/commonweal/v3_9_3/commonwealList.json");
		// the refresh row, the banner, then the sections by rank: welfare (1) before the house one (2)
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		View welfare = rows.getView(list.getHeaderViewsCount() - 2, null, list);
		GridView projects = (GridView) welfare.findViewById(R.id.gv_public_welfare);
		assertNotNull(projects);
		assertEquals(View.VISIBLE, projects.getVisibility());
		assertEquals(3, projects.getAdapter().getCount());
		// the grid sits in a list header: all its projects are laid out, none cut off below the first
		assertEquals(2, projects.getLastVisiblePosition());
		// the grid sizes its rows by the first tile: every tile, the taller type-2 one too, is whole and shows its title
		for (int i = 0; i < projects.getChildCount(); i++) {
			View tile = projects.getChildAt(i), title = tile.findViewById(R.id.tv_title);
			assertTrue("tile " + i + " is cut off", tile.getBottom() <= projects.getHeight());
			assertTrue("tile " + i + " hides its title", title.getHeight() > 0 && title.getBottom() <= tile.getHeight());
		}
		View third = projects.getAdapter().getView(1, null, projects);
		assertEquals("山区饮水", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("25%", ((TextView) third.findViewById(R.id.tv_progress)).getText().toString());

		tapRow(projects, 1);
		ActivityPublicWelfareDetailsThird page = next(home, ActivityPublicWelfareDetailsThird.class);
		assertEquals(5, page.getIntent().getIntExtra("activityId", 0));
	}

	/** The feed's first page, holding one post with this text. */
	private static String feed(String content) {
		return "{\"code\":1,\"data\":[{\"newsId\":\"n1\",\"userId\":\"u2\",\"type\":\"0\",\"content\":\"" + content + "\","
				+ "\"commentCount\":\"0\",\"supportCount\":\"0\",\"shareCount\":\"0\",\"isSupport\":\"0\",\"isAttention\":\"0\",\"commentList\":[]}]}";
	}

	/** The text of the feed's first post, or null. */
	private static String firstPost(ListView list) {
		TextView content = (TextView) rows(list).getView(0, null, list).findViewById(R.id.desc_tv);
		return content == null ? null : content.getText().toString();
	}

	@Test
	public void theFeedLoadsItsFirstPageAndAPullReloadsIt() throws Exception {
		server.answer("api/adv/findCUARank.json", "{\"code\":1,\"data\":[{\"type\":2,\"rank\":1}]}");
		server.answer("api/news/homeList.json", feed("动态一"));
		ListView list = openStreet("api/news/homeList.json");
		assertEquals("1", server.requests("api/news/homeList.json").get(0).params.get("pageIndex"));
		assertNotNull(idleUntil(() -> "动态一".equals(firstPost(list)) ? true : null, 5000));
		server.answer("api/news/homeList.json", feed("动态二"));
		((PullToRefreshListView) list.getParent()).setRefreshing();
		assertNotNull(idleUntil(() -> "动态二".equals(firstPost(list)) ? true : null, 5000));
	}
}
