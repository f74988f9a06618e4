package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launching a welfare project and following my welfare, from the welfare list. */
@RunWith(RobolectricTestRunner.class)
public class WelfareLaunchTest extends CircleTestSupport {

	private ActivityMyPublicWelfareMain openWelfare() {
		return Robolectric.buildActivity(ActivityMyPublicWelfareMain.class,
				new Intent(app, ActivityMyPublicWelfareMain.class)).setup().get();
	}

	@Test
	public void myWelfareAsksForEachOfItsTabs() throws Exception {
		server.answer("api/commonweal/aboutMeCommonwealList.json", "{\"code\":1,\"data\":[]}");
		ActivityMyPublicWelfareMain main = openWelfare();
		StartApp.tap(main.findViewById(R.id.my_public_welfare_layout));
		next(main, ActivityMyPublicWelfare.class);
		for (String type : new String[] {"0", "1", "2", "3"}) {
			assertNotNull(idleUntil(() -> server.requests("api/commonweal/aboutMeCommonwealList.json").stream()
					.anyMatch(r -> type.equals(r.params.get("searchType"))) ? true : null, 5000));
		}
	}

	@Test
	public void anEmptyProjectFormListsWhatIsMissing() throws Exception {
		ActivityMyPublicWelfareMain main = openWelfare();
		StartApp.tap(main.findViewById(R.id.create_public_welfare_layout));
		ActivityNewCommonweal form = next(main, ActivityNewCommonweal.class);
		StartApp.tap(form.findViewById(R.id.tv_submit));
		assertEquals("请完善信息：\n项目目标、行政区域、受助单位、受助单位简介、背景说明、目标成果描述、相关图片、项目发起须知",
				ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("api/commonweal/commonwealLaunch.json").isEmpty());
	}
}
