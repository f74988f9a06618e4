package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "more special offers" screen (nothing in the tree starts it; started here from an
 * Intent as the host would): its modules from the stand-in, a tap opens the module's zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBlockPreferentialMoreTest extends ShopTestSupport {

	@Test
	public void theModulesShowAndATapOpensTheirZone() throws Exception {
		server.answer("api/life/moduleList.json", "{\"code\":1,\"data\":[{\"moduleId\":\"71\",\"title\":\"蛋糕专区\","
				+ "\"content\":\"每日特价\",\"image\":\"\",\"type\":\"4\"},{\"moduleId\":\"72\",\"title\":\"饮品专区\",\"content\":\"\","
				+ "\"image\":\"\",\"type\":\"4\"}]}");
		// the list shows once the banner reply (here without banners) has come
		server.answer("api/public/indexSet.json", "{\"code\":1,\"data\":[]}");
		ActivityBlockPreferentialMore more = open(ActivityBlockPreferentialMore.class, new Intent().putExtra("moduleId", "7"));
		assertEquals("7", first("api/life/moduleList.json").params.get("moduleId"));
		View row = (View) text(more.getWindow().getDecorView(), "蛋糕专区").getParent();
		tap(row.findViewById(R.id.layout_1));
		Intent zone = started(more, BlockPreferentialActivity.class);
		assertEquals("71", zone.getStringExtra("moduleId"));
		assertEquals("蛋糕专区", zone.getStringExtra("title"));
	}
}
