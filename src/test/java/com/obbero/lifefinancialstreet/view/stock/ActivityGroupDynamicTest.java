/*
 * Opens the stock package's ActivityGroupDynamic for group g1 from an Intent and checks its
 * startup requests, its community button, the notice strip, paging of posts and banner refresh.
 * Each test registers the answers it reads before opening the feed, and replaces an answer before
 * triggering a refresh or pull-up that should return new data. posts builds feed replies whose
 * post ids and contents carry their numbers, so which page a row came from can be read from its
 * text.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.view.circle.ActivityDynamicDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock community's feed (the view.stock copy, started from an Intent) and its contest button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupDynamicTest extends StockTestSupport {

	/** The feed of community g1, 股票社团. */
	private ActivityGroupDynamic openFeed() {
		return open(ActivityGroupDynamic.class, new Intent().putExtra("groupId", "g1").putExtra("groupName", "股票社团"));
	}

	@Test
	public void theCommunitysStockButtonOpensTheContest() throws Exception {
		server.answer("api/circle/groupBtnList.json", "{\"code\":1,\"data\":[{\"buttonId\":\"b1\",\"type\":\"0\",\"image\":\"a.png\"}]}");
		server.answer("api/stock/isFristStock.json", "{\"code\":1,\"data\":\"false\"}");
		ActivityGroupDynamic feed = openFeed();
		// Opening the feed sends the button, notice and news requests with no further action.
		assertEquals("g1", first("api/circle/groupBtnList.json").params.get("groupId"));
		assertNotNull(first("api/circle/groupNoticeList.json"));
		assertNotNull(first("api/news/groupNewsList.json"));
		View button = feed.findViewById(R.id.tv_group_own);
		// The button only shows once the button-list reply is applied, so the test polls up to
		// 5000 ms for it.
		assertNotNull(idleUntil(() -> button.getVisibility() == View.VISIBLE ? button : null, 5000));
		StartApp.tap(button);
		assertEquals("g1", started(feed, ActivityMyStock.class).getStringExtra("groupId"));
	}

	@Test
	public void theDroppedNoticeStripShowsOneNoticeAtATime() throws Exception {
		server.answer("api/circle/groupNoticeList.json", "{\"code\":1,\"data\":[{\"noticeId\":\"n1\",\"title\":\"周五开赛\",\"type\":\"0\"},"
				+ "{\"noticeId\":\"n2\",\"title\":\"周六颁奖\",\"type\":\"0\"}]}");
		ActivityGroupDynamic feed = openFeed();
		ViewGroup strip = (ViewGroup) feed.findViewById(R.id.notice_vp);
		View bar = feed.findViewById(R.id.notion_layout);
		// the strip drops down from height 0 to its full height (well before the first turn, 7 s on)
		assertNotNull(StartApp.idleUntil(() -> bar.isShown() && bar.getAnimation() == null && strip.getChildCount() == 2 ? true : null, 3000));
		// Lets 300 ms more pass, since the supplier never returns non-null, so layout settles
		// before positions are read.
		StartApp.idleUntil(() -> null, 300);
		RectF[] pages = new RectF[2];
		for (int i = 0; i < 2; i++) {
			View page = strip.getChildAt(i);
			// Each page's rectangle is taken as seen inside the strip: layout position plus
			// translation, shifted left by the strip's scroll.
			float x = page.getLeft() + page.getTranslationX() - strip.getScrollX(), y = page.getTop() + page.getTranslationY();
			pages[i] = new RectF(x, y, x + page.getWidth(), y + page.getHeight());
		}
		// Both pages must be laid out with a height before the overlap check means anything.
		assertTrue(pages[0].height() > 0 && pages[1].height() > 0);
		// the second notice waits below the first, not drawn over it
		assertFalse(pages[0] + " " + pages[1], RectF.intersects(pages[0], pages[1]));
	}

	private static final String NEWS = "api/news/groupNewsList.json";

	/** The feed's reply holding the posts numbered first to last. */
	private static String posts(int first, int last) {
		// posts(21, 21) gives one post with id n21 and content 动态21.
		StringBuilder page = new StringBuilder("{\"code\":1,\"data\":[");
		for (int i = first; i <= last; i++) {
			// A comma precedes every post but the first, and each post has an empty commentList
			// "[]".
			page.append(i > first ? "," : "").append("{\"newsId\":\"n").append(i).append("\",\"userId\":\"u2\",\"type\":\"0\",\"content\":\"动态")
					.append(i).append("\",\"commentCount\":\"0\",\"supportCount\":\"0\",\"shareCount\":\"0\",\"isSupport\":\"0\",\"isAttention\":\"0\",\"commentList\":[]}");
		}
		return page.append("]}").toString();
	}

	@Test
	public void aCommentOnAnEarlierPageRefreshesThatPostAndMorePostsStillFollow() throws Exception {
		server.answer(NEWS, posts(1, 20));
		ActivityGroupDynamic feed = openFeed();
		PullToRefreshListView pull = (PullToRefreshListView) feed.findViewById(R.id.listView1);
		ListView list = pull.getRefreshableView();
		// Header and footer rows are counted so the list's count can be compared to the number of
		// posts.
		int top = list.getHeaderViewsCount(), ends = top + list.getFooterViewsCount();
		assertNotNull(idleUntil(() -> list.getCount() == ends + 20 ? true : null, 5000));
		server.answer(NEWS, posts(21, 21));
		// Calls the pull-up handler directly rather than dragging the list.
		feed.onPullUpToRefresh(pull);
		assertNotNull(idleUntil(() -> list.getCount() == ends + 21 ? true : null, 5000));
		// the reader opens the first post and comments on it there; back on the feed, its page 1 is asked again for it
		StartApp.tap(StartApp.shownRow(list, top).findViewById(R.id.back_layout));
		// Consumes the started detail intent, as the reader opening that post.
		started(feed, ActivityDynamicDetail.class);
		// The regex matches a literal "[]", and its first match is post 1's commentList, so only
		// that post gets the comment.
		server.answer(NEWS, posts(1, 20).replaceFirst("\\[]", "[{\"commentId\":\"c1\",\"commentUserId\":\"u1\",\"repliedUserId\":\"0\","
				+ "\"crType\":\"0\",\"commentUserName\":\"Amy\",\"content\":\"同乐\"}]"));
		// Calls the event handler directly, as the event bus would after the comment is posted.
		feed.addCommentNumberEvent(new EventBusBean());
		assertNotNull(idleUntil(() -> server.requests(NEWS).size() == 3 ? true : null, 5000));
		// The third request is the refetch, and it asks for page 1 again instead of the page last
		// loaded.
		assertEquals("1", server.requests(NEWS).get(2).params.get("pageIndex"));
		assertNotNull(idleUntil(() -> findText(StartApp.shownRow(list, top), "同乐"), 5000));
		// the next pull-up still appends page 3 below the others
		server.answer(NEWS, posts(22, 22));
		feed.onPullUpToRefresh(pull);
		assertNotNull(idleUntil(() -> list.getCount() == ends + 22 ? true : null, 5000));
		assertNotNull(findText(StartApp.shownRow(list, top), "动态1"));
		// The list keeps 22 posts, with post 1 first and post 22 at index 21 after the header.
		assertNotNull(findText(StartApp.shownRow(list, top + 21), "动态22"));
	}

	@Test
	public void aRefreshWithMoreBannersShowsTheNewOne() throws Exception {
		String banners = "api/circle/groupBannerList.json";
		// One banner before the refresh, two after it.
		server.answer(banners, "{\"code\":1,\"data\":[{\"bannerId\":\"b1\",\"image\":\"1.png\"}]}");
		ActivityGroupDynamic feed = openFeed();
		ViewPager pager = (ViewPager) feed.findViewById(R.id.viewpager);
		assertNotNull(idleUntil(() -> pager.getAdapter().getCount() == 1 ? true : null, 5000));
		server.answer(banners, "{\"code\":1,\"data\":[{\"bannerId\":\"b1\",\"image\":\"1.png\"},{\"bannerId\":\"b2\",\"image\":\"2.png\"}]}");
		// A pull-down refresh asks for the banners again.
		feed.onPullDownToRefresh((PullToRefreshListView) feed.findViewById(R.id.listView1));
		assertNotNull(idleUntil(() -> pager.getAdapter().getCount() == 2 ? true : null, 5000));
		// a swipe (or the next turn) to the new banner
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
	}
}
