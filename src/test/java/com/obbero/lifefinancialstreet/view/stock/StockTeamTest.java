/*
 * Walks the stock-team screens: the list, the details, joining, creating, and the captain's
 * settings, removal and dissolving. All team JSON comes from one template. openTeamList and
 * openDetailsFromList reach the details the way a user does, through the stock tab and a list row.
 * Other tests open details, settings or the removal screen directly, with a StockTeamBean and
 * sometimes a member list in the Intent. Each test then checks the request parameters sent, the
 * toasts, and the result code or Intent the screen ends with.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static com.obbero.lifefinancialstreet.view.contact.ChatTestSupport.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The stock teams: list, create, view, apply to join, and manage my team. */
@RunWith(RobolectricTestRunner.class)
public class StockTeamTest extends StockTestSupport {

	/**
	 * A format template for one team, with joinCount, peopleFull and the captain's userId filled
	 * in. The %% gives a literal 3.5% for agvYield. teamId is always t7, totalCount always 5 and
	 * the zone always 华北赛区.
	 */
	private static final String TEAM = "{\"teamId\":\"t7\",\"teamName\":\"金牛队\",\"slogan\":\"稳赚\",\"agvYield\":\"3.5%%\","
			+ "\"joinCount\":%d,\"totalCount\":\"5\",\"peopleFull\":%d,\"status\":0,\"userId\":\"%s\",\"teamGroup\":\"华北赛区\"}";

	/**
	 * team(2, 0, "u3") is a team of 2 of 5 led by u3 and not marked full. team(5, 1, "u3") is the
	 * full case.
	 */
	private static String team(int joinCount, int full, String captain) {
		return String.format(TEAM, joinCount, full, captain);
	}

	/** The team list as the stock tab's team button opens it. */
	private ActivityStockTeamList openTeamList() throws Exception {
		// The list holds this one team, and userJoinTeam says u1 belongs to no team (isJoinTeam
		// 0).
		server.answer("api/stock/teamList.json", "{\"code\":1,\"data\":[" + team(2, 0, "u3") + "]}");
		server.answer("api/stock/userJoinTeam.json", "{\"code\":1,\"data\":{\"isJoinTeam\":\"0\",\"teamStatus\":\"0\"}}");
		HomePageActivity home = openStockTab();
		StartApp.tap(home.findViewById(R.id.tv_stock_team));
		ActivityStockTeamList list = next(home, ActivityStockTeamList.class);
		// The helper waits for the list request before settling, so the rows read afterwards come
		// from this reply.
		assertNotNull(first("api/stock/teamList.json"));
		settle();
		return list;
	}

	/**
	 * Opens the list's only team by tapping its row, with detail as the teamDetail reply body and
	 * one member, captain u3.
	 */
	private ActivityStockTeamDetails openDetailsFromList(String detail) throws Exception {
		ActivityStockTeamList teams = openTeamList();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) teams.findViewById(R.id.listview)).getRefreshableView();
		// Header views come first in the refreshable list, so the team's row sits at the header
		// count. With one header, the team is row 1 and row 0 is the header.
		int row = list.getHeaderViewsCount();
		assertNotNull(findText(StartApp.shownRow(list, row), "金牛队"));
		// These are the replies the details screen loads: whether u1 has joined or cancelled, the
		// team detail and the member list.
		server.answer("api/stock/userIsJoinTeam.json", "{\"code\":1,\"data\":{\"isJoin\":\"0\",\"isCancel\":\"0\"}}");
		server.answer("api/stock/teamDetail.json", "{\"code\":1,\"data\":" + detail + "}");
		server.answer("api/stock/teamUserList.json", "{\"code\":1,\"data\":[{\"userId\":\"u3\",\"teamUId\":\"m3\",\"realName\":\"赵六\","
				+ "\"totalAssets\":\"1000000\",\"yield\":\"3.5%\"}]}");
		// a tap on the header's bare area opens nothing
		StartApp.tapRow(list, row - 1);
		StartApp.tapRow(list, row);
		Intent intent = started(teams, ActivityStockTeamDetails.class);
		// The team id travels under ActivityStockTeamList.TEAM_ID, and t7 comes from the template.
		assertEquals("t7", intent.getStringExtra(ActivityStockTeamList.TEAM_ID));
		ActivityStockTeamDetails details = open(ActivityStockTeamDetails.class, intent);
		// Opening the details requests the member list. The helper waits for that request, then
		// settles so the member rows are shown.
		assertNotNull(first("api/stock/teamUserList.json"));
		settle();
		return details;
	}

	@Test
	public void aPlayerAppliesToJoinATeamWithANote() throws Exception {
		ActivityStockTeamDetails details = openDetailsFromList(team(2, 0, "u3"));
		// tv_team_number shows joinCount/totalCount, here 2/5.
		assertEquals("2/5", ((TextView) details.findViewById(R.id.tv_team_number)).getText().toString());
		ListView members = (ListView) details.findViewById(R.id.listview);
		assertNotNull(findText(StartApp.shownRow(members, 0), "赵六"));
		TextView join = (TextView) details.findViewById(R.id.tv_bottom);
		assertEquals("我要加入", join.getText().toString());
		server.answer("api/stock/JOINApply.json", "{\"code\":1}");
		// Settling here lets the detail replies take effect before the join button is tapped.
		settle();
		StartApp.tap(join);
		// The join button opens a PopupWindow, not a dialog, holding the note field and its OK.
		View pop = shadowOf(app).getLatestPopupWindow().getContentView();
		((EditText) pop.findViewById(R.id.et_join_note)).setText("带我一个");
		StartApp.tap(pop.findViewById(R.id.tv_ok));
		// The typed note must go out as joinNote, and the code 1 reply brings the success toast.
		assertEquals("带我一个", first("api/stock/JOINApply.json").params.get("joinNote"));
		assertNotNull(toast("申请成功"));
	}

	@Test
	public void aFullTeamTakesNoMoreApplications() throws Exception {
		// With 5 of 5 and peopleFull 1, the bottom button reads 已满员 (full) and must not be
		// clickable.
		ActivityStockTeamDetails details = openDetailsFromList(team(5, 1, "u3"));
		TextView join = (TextView) details.findViewById(R.id.tv_bottom);
		assertEquals("已满员", join.getText().toString());
		assertFalse(join.isClickable());
	}

	@Test
	public void aStartedTeamSaysItIsClosed() throws Exception {
		// The bean goes straight into the Intent. Swapping status 0 for 1 marks the contest as
		// started.
		StockTeamBean started = new Gson().fromJson(team(2, 0, "u3").replace("\"status\":0", "\"status\":1"), StockTeamBean.class);
		ActivityStockTeamDetails details = open(ActivityStockTeamDetails.class, new Intent().putExtra("team", started));
		settle();
		// isShown demands that the warning is actually on screen, not just present in the layout.
		assertTrue(findText(details.findViewById(R.id.ll_warning), "大赛已开始，不能再加入或退出团队").isShown());
	}

	@Test
	public void aMemberTradesOnTheQuotePageOverHttps() throws Exception {
		// isJoin 1 makes u1 a member, so the bottom button leads to trading instead of an
		// application.
		StockTeamBean joined = new Gson().fromJson(team(2, 0, "u3"), StockTeamBean.class);
		joined.setIsJoin(1);
		ActivityStockTeamDetails details = open(ActivityStockTeamDetails.class, new Intent().putExtra("team", joined));
		// The accountId, zone and phone in this reply are the values the trading URL must carry.
		server.answer("api/stock/queryAccountId.json", "{\"code\":1,\"data\":{\"accountId\":\"a9\",\"vstockZoneId\":\"z1\",\"phone\":\"13800000001\"}}");
		settle();
		StartApp.tap(details.findViewById(R.id.tv_bottom));
		String url = started(details, ActivityStockWeb.class).getStringExtra("url");
		// The URL must be https and carry the phone as mobile and the zone. The account id must
		// come last, as a_id.
		assertTrue(url, url.startsWith("https://") && url.contains("mobile=13800000001&vstockZoneId=z1&") && url.endsWith("&a_id=a9"));
	}

	@Test
	public void aPlayerCreatesATeamOfThreeToTen() throws Exception {
		chatLogin();
		ActivityStockTeamList teams = openTeamList();
		// Two zones are offered. onTypeSelected(1) below picks the second one, which the launch
		// request must then carry.
		server.answer("api/stock/teamGList.json", "{\"code\":1,\"data\":[{\"name\":\"华北赛区\"},{\"name\":\"华南赛区\"}]}");
		// the header's copy: the pinned one shows only once the header has scrolled away
		StartApp.tap(((com.handmark.pulltorefresh.library.PullToRefreshListView) teams.findViewById(R.id.listview))
				.getRefreshableView().findViewById(R.id.ll_team_create));
		ActivityNewStockTeam create = next(teams, ActivityNewStockTeam.class);
		settle();
		StartApp.tap(create.findViewById(R.id.cb_agreement));
		EditText number = (EditText) create.findViewById(R.id.et_team_number);
		// Calling the focus listener with hasFocus false runs the size check as leaving the field
		// would. 11 is over the limit, so it toasts and clears the field.
		number.setText("11");
		number.getOnFocusChangeListener().onFocusChange(number, false);
		assertNotNull(toast("人数不得高于10人！"));
		assertEquals("", number.getText().toString());
		((EditText) create.findViewById(R.id.et_team_name)).setText("金牛队");
		((EditText) create.findViewById(R.id.et_team_slogan)).setText("稳赚");
		StartApp.tap(create.findViewById(R.id.tv_select_area));
		// Picks index 1 of the zone list directly, without tapping inside the zone picker.
		create.onTypeSelected(1);
		// a size still being typed is checked on create too
		assertTrue(number.requestFocus());
		number.setText("11");
		StartApp.tap(create.findViewById(R.id.tv_team_create));
		assertEquals("", number.getText().toString());
		// 5 is inside the allowed size. Once settled, the create button must be enabled.
		number.setText("5");
		settle();
		assertTrue(create.findViewById(R.id.tv_team_create).isEnabled());
		// The launch reply returns the new team (1 of 5, captain u1). The success dialog's OK
		// passes that team on to the details screen.
		server.answer("api/stock/teamLaunch.json", "{\"code\":1,\"data\":" + team(1, 0, "u1") + "}");
		StartApp.tap(create.findViewById(R.id.tv_team_create));
		// The request must carry the typed name, size 5 as totalCount, and the chosen second zone
		// as teamGroup.
		java.util.Map<String, String> sent = first("api/stock/teamLaunch.json").params;
		assertEquals("金牛队", sent.get("teamName"));
		assertEquals("5", sent.get("totalCount"));
		assertEquals("华南赛区", sent.get("teamGroup"));
		StockTeamDialog created = dialog(StockTeamDialog.class);
		assertNotNull(findText(created.getWindow().getDecorView(), "团队创建成功，快去邀请好友加入吧！"));
		StartApp.tap(created.findViewById(R.id.ok_btn));
		Intent intent = started(create, ActivityStockTeamDetails.class);
		assertTrue(intent.getBooleanExtra("isNew", false));
		assertEquals("t7", ((StockTeamBean) intent.getSerializableExtra("team")).getTeamId());
	}

	/** My own team's details, as its captain, with one more member. */
	private ActivityStockTeamReject openRemoveMembers() throws Exception {
		// Captain u1 with isJoin 1 is what puts the settings entry on the details screen.
		StockTeamBean mine = new Gson().fromJson(team(2, 0, "u1"), StockTeamBean.class);
		mine.setIsJoin(1);
		// There are two members, u1 and u3. The removal screen lists only one of them, so the
		// captain is not offered for removal.
		server.answer("api/stock/teamUserList.json", "{\"code\":1,\"data\":[{\"userId\":\"u1\",\"teamUId\":\"m1\",\"realName\":\"Amy\"},"
				+ "{\"userId\":\"u3\",\"teamUId\":\"m3\",\"realName\":\"赵六\"}]}");
		ActivityStockTeamDetails details = open(ActivityStockTeamDetails.class, new Intent().putExtra("team", mine));
		assertNotNull(first("api/stock/teamUserList.json"));
		settle();
		settle();
		StartApp.tap(details.findViewById(R.id.ll_team_setting));
		ActivityStockTeamSettings settings = next(details, ActivityStockTeamSettings.class);
		settle();
		StartApp.tap(settings.findViewById(R.id.ll_reject));
		// The removal screen is built from the Intent that settings started when ll_reject was
		// tapped.
		return next(settings, ActivityStockTeamReject.class);
	}

	@Test
	public void theCaptainRemovesAMember() throws Exception {
		ActivityStockTeamReject reject = openRemoveMembers();
		ListView members = (ListView) reject.findViewById(R.id.listview);
		// The single listed row is u3; the captain's own row is left out.
		assertEquals(1, members.getAdapter().getCount());
		settle();
		StartApp.tap(reject.findViewById(R.id.tv_ok));
		// Confirming with nothing ticked only toasts a request to choose a member.
		assertNotNull(toast("请选择要踢出的队员"));
		View row = StartApp.shownRow(members, 0);
		assertNotNull(findText(row, "赵六"));
		StartApp.tap(row.findViewById(R.id.checkbox));
		settle();
		StartApp.tap(reject.findViewById(R.id.tv_ok));
		server.answer("api/stock/deleteTeamUser.json", "{\"code\":1}");
		// The confirm dialog's OK sends the ticked member's teamUId m3, not the userId u3.
		StartApp.tap(dialog(StockTeamDialog.class).findViewById(R.id.ok_btn));
		assertEquals("m3", first("api/stock/deleteTeamUser.json").params.get("teamUIds"));
		assertNotNull(toast("踢除成功"));
		// After a successful removal the screen finishes with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(reject).getResultCode());
	}

	@Test
	public void afterAFailedRemovalTheReloadedListTicksOnlyTheChosenMember() throws Exception {
		// Here the removal screen is opened directly with 3 of 5 members listed, in the order u3
		// then u4.
		StockTeamBean mine = new Gson().fromJson(team(3, 0, "u1"), StockTeamBean.class);
		ArrayList<StockTeamUserBean> users = new ArrayList<StockTeamUserBean>(java.util.Arrays.asList(new Gson().fromJson(
				"[{\"userId\":\"u3\",\"teamUId\":\"m3\",\"realName\":\"赵六\"},{\"userId\":\"u4\",\"teamUId\":\"m4\",\"realName\":\"钱七\"}]",
				StockTeamUserBean[].class)));
		ActivityStockTeamReject reject = open(ActivityStockTeamReject.class, new Intent().putExtra("team", mine).putExtra("userList", users));
		ListView members = (ListView) reject.findViewById(R.id.listview);
		settle();
		// Ticks the first row, which is u3.
		StartApp.tap(StartApp.shownRow(members, 0).findViewById(R.id.checkbox));
		// The delete fails with code 0. The list then reloads in the reverse order, u4 before u3.
		server.answer("api/stock/deleteTeamUser.json", "{\"code\":0,\"message\":\"稍后再试\"}");
		server.answer("api/stock/teamUserList.json", "{\"code\":1,\"data\":[{\"userId\":\"u4\",\"teamUId\":\"m4\",\"realName\":\"钱七\"},"
				+ "{\"userId\":\"u3\",\"teamUId\":\"m3\",\"realName\":\"赵六\"}]}");
		settle();
		StartApp.tap(reject.findViewById(R.id.tv_ok));
		StartApp.tap(dialog(StockTeamDialog.class).findViewById(R.id.ok_btn));
		// A failed delete must lead to the member list being requested again.
		assertNotNull(first("api/stock/teamUserList.json"));
		settle();
		View row = StartApp.shownRow(members, 0);
		// The tick follows the member, not the row position: after the reorder, row 0 (u4) is
		// unticked and row 1 (u3) stays ticked.
		assertNotNull(findText(row, "钱七"));
		assertFalse(((android.widget.CheckBox) row.findViewById(R.id.checkbox)).isChecked());
		assertTrue(((android.widget.CheckBox) StartApp.shownRow(members, 1).findViewById(R.id.checkbox)).isChecked());
	}

	@Test
	public void theCaptainDissolvesTheTeam() throws Exception {
		// The captain alone in the team, with settings opened on an empty member list.
		StockTeamBean mine = new Gson().fromJson(team(1, 0, "u1"), StockTeamBean.class);
		ActivityStockTeamSettings settings = open(ActivityStockTeamSettings.class,
				new Intent().putExtra("team", mine).putExtra("userList", new ArrayList<StockTeamUserBean>()));
		server.answer("api/stock/dissolveTeam.json", "{\"code\":1}");
		settle();
		StartApp.tap(settings.findViewById(R.id.ll_break));
		StockTeamDialog confirm = dialog(StockTeamDialog.class);
		// The confirm text embeds the team name taken from the bean.
		assertNotNull(findText(confirm.getWindow().getDecorView(), "确定要解散 金牛队 团队？"));
		StartApp.tap(confirm.findViewById(R.id.ok_btn));
		assertEquals("t7", first("api/stock/dissolveTeam.json").params.get("teamId"));
		assertNotNull(toast("解散团队成功"));
		// Dissolving finishes settings with RESULT_DISSOLVE, not RESULT_OK.
		assertEquals(ActivityStockTeamSettings.RESULT_DISSOLVE, shadowOf(settings).getResultCode());
	}
}
