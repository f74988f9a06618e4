/*
 * Opens the home page, switches to its 我 tab and checks where each row leads; opens taps a view
 * and checks the class of the intent that gets started. When logged in, the rows open their own
 * screens, and the door row first asks the server for the door state, then passes the building and
 * QR path on. When logged out, the header reads 登录/注册 and rows open the login. After a resume, the
 * header shows the newly stored user.
 */
package com.obbero.lifefinancialstreet.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityMyMedals;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home page's 我 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMineTabTest extends MineTestSupport {

	/**
	 * Kept so that the logged-out test can pause and resume the same activity.
	 */
	private ActivityController<HomePageActivity> home;

	private HomePageActivity mineTab() {
		home = Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup();
		StartApp.tap(home.get().findViewById(R.id.tv_tab_mine));
		// Runs the work posted by the tab switch, so the tab's views are filled before the test
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return home.get();
	}

	/** Taps the view and returns the screen it started, which must be of class cls. */
	private static Intent opens(HomePageActivity page, int id, Class<?> cls) throws Exception {
		StartApp.tap(page.findViewById(id));
		Intent intent = started(page);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void eachRowOpensItsScreen() throws Exception {
		UserInfoUtil.init(app).putValue("realName", "小王");
		server.answer("api/mydoor/isSync", j("{'code':1,'data':{'isSync':'1','buildingName':'金融大厦B座','url':'qr/101.png'}}"));
		HomePageActivity page = mineTab();
		assertEquals("小王", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
		opens(page, R.id.ll_header, UserInfoActivity.class);
		// Orders open on the full list, marked by the type extra toAll.
		assertEquals("toAll", opens(page, R.id.tv_mine_order, MyOrderActivityNew.class).getStringExtra("type"));
		opens(page, R.id.tv_mine_collection, MyCollectionActivity.class);
		// From the 我 tab no corpId extra is passed, so the coupon list opens on the user's own
		// coupons.
		assertFalse(opens(page, R.id.tv_mine_coupon, ActivityCouponListNew.class).hasExtra("corpId"));
		opens(page, R.id.tv_mine_gold_beans, ActivityGoldBeans.class);
		opens(page, R.id.tv_mine_level, ActivityMyLevel.class);
		opens(page, R.id.tv_mine_medals, ActivityMyMedals.class);
		opens(page, R.id.tv_mine_activity, MyExerciseActivity.class);
		opens(page, R.id.tv_mine_setting, SettingActivity.class);
		// The door row sends isSync with the user id and hands buildingName and url from the reply
		// to MyDoorActivity.
		Intent door = opens(page, R.id.tv_mine_door, MyDoorActivity.class);
		assertEquals("101", first("api/mydoor/isSync").params.get("userId"));
		assertEquals("金融大厦B座", door.getStringExtra("buildingName"));
		assertEquals("qr/101.png", door.getStringExtra("url"));
	}

	@Test
	public void loggedOutTheHeaderAndRowsOpenTheLoginAndTheHeaderFollowsTheUser() throws Exception {
		UserInfoUtil.init(app).exit();
		HomePageActivity page = mineTab();
		TextView nickname = (TextView) page.findViewById(R.id.tv_nickname);
		assertEquals("登录/注册", nickname.getText().toString());
		opens(page, R.id.ll_header, LoginActivity.class);
		opens(page, R.id.tv_mine_order, LoginActivity.class);

		// back from the login, logged in
		UserInfoUtil.init(app).putValue("userId", "101");
		UserInfoUtil.init(app).putValue("realName", "小李");
		// Pausing and resuming refreshes the header from storage, so the same nickname view must
		// show the new realName.
		home.pause().resume();
		assertEquals("小李", nickname.getText().toString());
	}
}
