/*
 * Opens the profile completion screen directly for a stored, just-registered user and fills it.
 * Gender comes from a dialog, and the building comes from BuildingAdressActivity, whose result is
 * handed back by hand. The save request must carry the chosen values plus the stored head image.
 * On success the building is stored. A refused save leaves the stored sex unchanged and the button
 * usable for another try.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.mine.BuildingAdressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Complete the profile after sign-up (gender, building), as the registration dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegistOneActivityTest extends BackendTest {

	@Test
	public void theChosenGenderAndBuildingAreSent() throws Exception {
		server.answer("api/getListInfo.json", "{\"code\":1,\"data\":[{\"infoId\":\"1\",\"infoContent\":\"金融大厦\"}]}");
		server.answer("api/login/updateUserInfo.json", "{\"code\":0,\"result\":{\"isFirstCompleted\":\"1\"}}");
		// The screen reads user 10 from storage, so the user must be stored before the activity is
		// built.
		storeUser10();
		RegistOneActivity profile = Robolectric.buildActivity(RegistOneActivity.class,
				new Intent(app, RegistOneActivity.class)).setup().get();

		tap(profile.findViewById(R.id.rl_gender));
		// Choosing female shows 女 on the screen, and it is later sent as sex "1".
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_by_female));
		assertEquals("女", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());

		assertNotNull(idleUntil(() -> first("api/getListInfo.json"), 5000));
		// The building list request is already recorded, but its reply still has to be handled;
		// this call only idles for half a second.
		idleUntil(() -> null, 500); // the reply reaches the screen's building list
		tap(profile.findViewById(R.id.rl_floor));
		// The floor row starts the building picker for a result. The two activities are built
		// separately, so the picker's result intent is handed back with receiveResult.
		ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(BuildingAdressActivity.class.getName(), pick.intent.getComponent().getClassName());
		BuildingAdressActivity buildings = Robolectric.buildActivity(BuildingAdressActivity.class, pick.intent).setup().get();
		ListView list = (ListView) buildings.findViewById(R.id.lv_building);
		assertNotNull(idleUntil(() -> list.getAdapter().getCount() > 0 ? Boolean.TRUE : null, 5000));
		tap(buildings.findViewById(R.id.tv_life_inside));
		tapRow(list, 0);
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(buildings).getResultIntent());
		assertEquals("金融大厦", ((TextView) profile.findViewById(R.id.tv_floor)).getText().toString());

		tap(profile.findViewById(R.id.btn_regist));
		BackendServer.Recorded sent = idleUntil(() -> first("api/login/updateUserInfo.json"), 5000);
		assertEquals("10", sent.params.get("userId"));
		assertEquals("1", sent.params.get("sex"));
		assertEquals("金融大厦", sent.params.get("buildingName"));
		// headImageUrl is not chosen on this screen; it comes from the stored user.
		assertEquals("img/h10.png", sent.params.get("headImageUrl"));
		// Reply code 0 counts as success for this save, and the toast announces the gold reward.
		assertNotNull(idleUntil(() -> toast("完善信息成功，恭喜您获得5000金币！"), 5000));
		// A successful save also writes the chosen building into the stored user info.
		assertEquals("金融大厦", UserInfoUtil.init(app).getUserInfo().getBuildingName());
	}

	@Test
	public void aRefusedSaveKeepsTheStoredProfileAndCanBeSentAgain() throws Exception {
		// Code 1 with a message is a refusal, and the message is shown as a toast.
		server.answer("api/login/updateUserInfo.json", "{\"code\":1,\"message\":\"保存失败\"}");
		storeUser10().putValue("buildingName", "金融大厦");
		RegistOneActivity profile = Robolectric.buildActivity(RegistOneActivity.class,
				new Intent(app, RegistOneActivity.class)).setup().get();

		tap(profile.findViewById(R.id.rl_gender));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_by_female));
		tap(profile.findViewById(R.id.btn_regist));
		assertNotNull(idleUntil(() -> toast("保存失败"), 5000));
		// The stored sex stays "0" even though female was chosen, and the button is enabled again
		// so the save can be retried.
		assertEquals("0", UserInfoUtil.init(app).getUserInfo().getSex());
		assertEquals(true, profile.findViewById(R.id.btn_regist).isEnabled());
	}

	/** Stores user 10, just signed up, whose profile the screen completes. */
	private UserInfoUtil storeUser10() {
		// Returns the util so that a test can chain more values, such as a building.
		UserInfoUtil user = UserInfoUtil.init(app);
		user.putValue("userId", "10");
		user.putValue("token", "t10");
		user.putValue("isPassWord", "1");
		user.putValue("sex", "0");
		user.putValue("headImageUrl", "img/h10.png");
		user.putValue("birthday", "1990-01-01");
		return user;
	}
}
