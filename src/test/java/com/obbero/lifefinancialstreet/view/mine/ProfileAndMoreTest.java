/*
 * Walks the profile-side screens of the logged-in user 101 against the test server: medals,
 * nickname and position edits, certification, interest tags, favorites, door codes, door help and
 * the user's activities. Each test queues JSON answers, opens a screen, taps through to the
 * screens it starts and checks both the request parameters sent and what is shown or stored
 * afterwards. returns feeds a result back to the screen that asked for it, which is how the
 * certification test fills its fields without opening the editors. list waits for a
 * pull-to-refresh list to hold at least one real row before a test reads it.
 */
package com.obbero.lifefinancialstreet.view.mine;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityAllMedals;
import com.obbero.lifefinancialstreet.view.circle.ActivityMedalDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityMyMedals;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Medals, profile, certification, tags, collection, door, door help, my activities. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndMoreTest extends MineTestSupport {

	/**
	 * The object is left open on purpose: callers close it with "}" or add fields first, as the
	 * detail answer adds createTime.
	 */
	private static final String MEDAL = "{'medalId':'m1','type':'0','rank':'1','sessionName':'2026赛季','issueTime':'03','rankValue':'1'";

	/**
	 * Returns the inner list of a pull-to-refresh view only once it holds a row beyond its
	 * headers.
	 */
	private static ListView list(android.app.Activity a, int id) throws Exception {
		ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() ? true : null, 5000);
		return list;
	}

	@Test
	public void myMedalsAllMedalsAndAMedalsDetails() throws Exception {
		// The same medal feeds the group list, the full list and the detail, so one title can be
		// followed across all three screens.
		server.answer("api/stock/findMedalGroupList.json", j("{'code':1,'data':[{'sessionId':'s1','name':'2026赛季','medalList':[" + MEDAL + "}]}]}"));
		server.answer("api/stock/findMedalList.json", j("{'code':1,'data':[" + MEDAL + "}]}"));
		server.answer("api/stock/findMedalDetail.json", j("{'code':1,'data':" + MEDAL + ",'createTime':'2026-03-01'}}"));
		ActivityMyMedals mine = open(ActivityMyMedals.class, null);
		View group = row(list(mine, R.id.listView), 0);
		// The group row is expected to show the session name followed by 总冠军 for this medal.
		assertEquals("2026赛季总冠军", text(group, R.id.tv_medalA));
		StartApp.tap(group.findViewById(R.id.layout_medals_type));
		ActivityAllMedals all = next(mine, ActivityAllMedals.class);
		// The full medal list is asked for with pkId set to the logged-in user's id.
		assertEquals("101", first("api/stock/findMedalList.json").params.get("pkId"));

		GridView grid = (GridView) all.findViewById(R.id.gridView);
		idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 ? true : null, 5000);
		StartApp.tapRow(grid, 0);
		ActivityMedalDetails details = next(all, ActivityMedalDetails.class);
		assertEquals("m1", first("api/stock/findMedalDetail.json").params.get("medalId"));
		View root = details.getWindow().getDecorView();
		assertNotNull(idleUntil(() -> findText(root, "2026赛季总冠军"), 5000));
		assertEquals("获得时间：2026-03-01", text(root, R.id.tv_time));
	}

	@Test
	public void nicknameChangeIsSentAndStored() throws Exception {
		// Seeds the stored real name that the info screen shows before the edit.
		UserInfoUtil.init(app).putValue("realName", "小王");
		server.answer("api/login/updateUserInfo.json", "{\"code\":0}");
		UserInfoActivity info = open(UserInfoActivity.class, null);
		click(info, R.id.rl_name);
		UpdateInfoActivity edit = next(info, UpdateInfoActivity.class);
		// A one-character name is below the allowed 2 to 7 characters, so the edit is refused with
		// a toast and no request.
		type(edit, R.id.et_content, "王");
		StartApp.tap(((TitleBar) edit.findViewById(R.id.title_bar)).getRight_tv());
		assertNotNull(toast("昵称请输入2-7个字符"));
		type(edit, R.id.et_content, "小李");
		StartApp.tap(((TitleBar) edit.findViewById(R.id.title_bar)).getRight_tv());
		// Two characters pass, so the request carries realName and the screen closes.
		assertEquals("小李", first("api/login/updateUserInfo.json").params.get("realName"));
		assertNotNull(idleUntil(() -> edit.isFinishing() ? true : null, 5000));
		// The new name is also written to the locally stored user info, not just sent.
		assertEquals("小李", UserInfoUtil.init(app).getUserInfo().getRealName());
	}

	@Test
	public void aPositionWithAnAmpersandIsSentAsTyped() throws Exception {
		server.answer("api/login/updateUserInfo.json", "{\"code\":0}");
		// Opened directly in update mode for positionName, without the info screen in front.
		UpdateInfoActivity edit = open(UpdateInfoActivity.class, new Intent().putExtra("flag", "positionName").putExtra("update", true));
		type(edit, R.id.et_content, "研发&测试");
		StartApp.tap(((TitleBar) edit.findViewById(R.id.title_bar)).getRight_tv());
		// The ampersand must arrive in the parameter exactly as typed, not split or escaped.
		assertEquals("研发&测试", first("api/login/updateUserInfo.json").params.get("positionName"));
		assertNotNull(idleUntil(() -> edit.isFinishing() ? true : null, 5000));
	}

	/** Hands the screen what the screen it started last returns. */
	private static void returns(android.app.Activity from, int clicked, Intent data) throws Exception {
		// The click must come first: started() waits for the intent that click launches, and its
		// result is then handed back as RESULT_OK.
		click(from, clicked);
		org.robolectric.Shadows.shadowOf(from).receiveResult(started(from), android.app.Activity.RESULT_OK, data);
	}

	@Test
	public void certificationSendsTheProfessionalInfoOnceATagIsChosen() throws Exception {
		server.answer("api/login/updateUserInfo.json", "{\"code\":0}");
		AuthInformationActivity auth = open(AuthInformationActivity.class, null);
		// Name, company and duty come back as "content" results, so the screen fills its fields
		// without opening the editors.
		returns(auth, R.id.rl_name, new Intent().putExtra("content", "王小明"));
		returns(auth, R.id.rl_companyname, new Intent().putExtra("content", "金融街公司"));
		returns(auth, R.id.rl_companyduty, new Intent().putExtra("content", "经理"));
		// Without an industry tag the confirm leads to a toast and no update request at all.
		click(auth, R.id.btn_auth);
		press(dialog(), "确定");
		assertNotNull(toast("请选择行业标签"));
		assertTrue(server.requests("api/login/updateUserInfo.json").isEmpty());

		// A single tag (id 8) is returned through the "data" extra as a list, the shape the
		// industry picker is expected to hand back.
		com.obbero.lifefinancialstreet.bean.Tag tag = new com.obbero.lifefinancialstreet.bean.Tag();
		tag.setId(8);
		tag.setName("银行");
		java.util.ArrayList<com.obbero.lifefinancialstreet.bean.Tag> tags = new java.util.ArrayList<>();
		tags.add(tag);
		returns(auth, R.id.rl_industry, new Intent().putExtra("data", tags));
		click(auth, R.id.btn_auth);
		android.app.Dialog note = dialog();
		((android.widget.EditText) note.findViewById(R.id.et_input)).setText("请尽快审核");
		StartApp.tap(note.findViewById(R.id.ok_btn));
		java.util.Map<String, String> sent = first("api/login/updateUserInfo.json").params;
		assertEquals("1", sent.get("certificationStatus"));
		assertEquals("王小明", sent.get("name"));
		assertEquals("金融街公司", sent.get("companyName"));
		assertEquals("经理", sent.get("positionName"));
		// buildingName comes from the stored login data set before each test, not from anything
		// typed here.
		assertEquals("金融大厦", sent.get("buildingName"));
		assertEquals("请尽快审核", sent.get("certificationNote"));
		assertNotNull(toast("上传成功,请等待工作人员审核"));
		// Success stores certificationStatus 1, replacing the 0 set at login.
		assertEquals("1", UserInfoUtil.init(app).getUserInfo().getCertificationStatus());
	}

	@Test
	public void interestTagIsDeleted() throws Exception {
		// Two tags, one interest tag (type 1) and one other; deleting the first should leave only
		// 金融.
		server.answer("api/tag/myTagList.json", j("{'code':1,'data':[{'tagId':5,'name':'摄影','type':1},{'tagId':6,'name':'金融','type':0}]}"));
		server.answer("api/tag/deleTag.json", "{\"code\":0}");
		UserInfoActivity info = open(UserInfoActivity.class, null);
		click(info, R.id.rl_tags);
		MyTagsActivity tags = next(info, MyTagsActivity.class);
		ViewGroup flow = (ViewGroup) tags.findViewById(R.id.flow_layout);
		assertNotNull(idleUntil(() -> flow.getChildCount() == 2 ? true : null, 5000));
		StartApp.tap(findText(flow, "摄影"));
		// The delete asks for confirmation in an AlertDialog; its positive button sends the
		// delete.
		StartApp.tap(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		// tagIds carries the tapped tag's id, 5.
		assertEquals("5", first("api/tag/deleTag.json").params.get("tagIds"));
		assertNotNull(idleUntil(() -> flow.getChildCount() == 1 ? true : null, 5000));
		assertNotNull(findText(flow, "金融"));
	}

	@Test
	public void collectionOpensAMerchantAndRefusesADelistedGood() throws Exception {
		// The first favorite is a merchant, the second a delisted good (status 0).
		server.answer("api/favorite/getFavorite.json", j("{'code':1,'data':[{'fId':'77','type':'1','status':'1','corpName':'咖啡店'},"
				+ "{'fId':'78','type':'0','status':'0','name':'旧蛋糕','productType':'1','price':'10'}]}"));
		MyCollectionActivity mine = open(MyCollectionActivity.class, null);
		ListView list = list(mine, R.id.lv_mycollection);
		// positions count the list's pull header
		StartApp.tapRow(list, 2);
		// The delisted good only shows a toast and starts nothing, so started() below finds the
		// merchant screen.
		assertNotNull(toast("该商品已下架"));
		StartApp.tapRow(list, 1);
		Intent shop = started(mine);
		assertEquals(ActivityMerchantDetails.class.getName(), shop.getComponent().getClassName());
		// The merchant's favorite id fId is what the merchant screen receives as userId.
		assertEquals("77", shop.getStringExtra("userId"));
	}

	@Test
	public void doorCodeAndItsResync() throws Exception {
		// isFirst 0 keeps the first-use path out of the way; the help content's notice text should
		// appear under the code.
		server.answer("api/mydoor/isFirst", j("{'code':1,'data':{'isFirst':'0'}}"));
		server.answer("api/mydoor/getHelpContent", j("{'code':1,'data':{'type':'3','content':'周末门禁维护'}}"));
		server.answer("api/mydoor/isSync", j("{'code':1,'data':{'isSync':'1','buildingName':'金融大厦B座','url':'qr/101.png'}}"));
		MyDoorActivity door = open(MyDoorActivity.class, new Intent().putExtra("buildingName", "金融大厦").putExtra("url", "qr/100.png"));
		View root = door.getWindow().getDecorView();
		// The building first comes from the intent extras, before any sync.
		assertNotNull(idleUntil(() -> "金融大厦".equals(text(root, R.id.tv_building)) ? true : null, 5000));
		assertNotNull(idleUntil(() -> "周末门禁维护".equals(text(root, R.id.notice_tv)) ? true : null, 5000));

		StartApp.tap(((TitleBar) door.findViewById(R.id.title_bar)).getRight_tv());
		DoorSettingActivity setting = next(door, DoorSettingActivity.class);
		click(setting, R.id.tv_sync);
		// Sync sends reset 1 with the user's id, and the answer names a different building.
		assertEquals("1", first("api/mydoor/isSync").params.get("reset"));
		assertEquals("101", first("api/mydoor/isSync").params.get("userId"));
		MyDoorActivity again = next(setting, MyDoorActivity.class);
		// The settings screen closes itself after opening a new door screen.
		assertTrue(setting.isFinishing());
		// The new door screen shows the synced building name from the isSync answer.
		assertNotNull(idleUntil(() -> "金融大厦B座".equals(text(again.getWindow().getDecorView(), R.id.tv_building)) ? true : null, 5000));
	}

	@Test
	public void doorHelpDialsTheNumberItsDialogNames() throws Exception {
		// No server answer is queued; the number comes only from the dialog shown on this screen.
		DoorHelpActivity help = open(DoorHelpActivity.class, null);
		click(help, R.id.rl_manual_help);
		android.app.Dialog ask = dialog();
		assertNotNull(findText(ask.getWindow().getDecorView(), "是否致电客服010-55501234？"));
		press(ask, "确定");
		Intent dial = started(help);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Confirming starts a dial intent (not a direct call) whose data is tel: plus the number
		// the dialog names.
		assertEquals("tel:010-55501234", dial.getDataString());
	}

	@Test
	public void myActivitiesListAndOpenOne() throws Exception {
		// One activity with 12 sign-ups and activeStatus 1, which the row should show as 报名中.
		server.answer("api/news/myActiveList.json", j("{'code':1,'data':[{'newsId':31,'title':'读书会','activeStartTime':'2026-05-01',"
				+ "'activeEndTime':'2026-05-02','activeAddress':'金融大厦','activePartakeCount':12,'activeStatus':1,'images':['a.png']}]}"));
		MyExerciseActivity mine = open(MyExerciseActivity.class, null);
		ListView list = list(mine, R.id.lv_myactivity);
		View row = row(list, 0);
		assertEquals("读书会", text(row, R.id.tv_title));
		assertEquals("12人报名", text(row, R.id.tv_count));
		assertEquals("报名中", text(row, R.id.tv_status));
		// The empty-list tip stays hidden once the list has a row.
		assertEquals(View.GONE, mine.findViewById(R.id.tv_tip).getVisibility());
		// Position 1 skips the pull header; the numeric newsId 31 is passed on as the string "31".
		StartApp.tapRow(list, 1);
		Intent detail = started(mine);
		assertEquals(ActivityActivitysDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("31", detail.getStringExtra("newsId"));
	}
}
