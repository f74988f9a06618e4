/*
 * Tests the shop detail screen opened by tapping the shop image on the shop page that
 * ChoicenessActivityTest.shop prepares. The registered corp detail fills the name and address.
 * Because isFavorite is 0, tapping the collect icon saves the shop and shows a toast.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shop's details, opened from its goods list, and collecting the shop. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMerchantDetailsTest extends ShopTestSupport {

	@Test
	public void theShopsDetailsShowAndTheShopCanBeCollected() throws Exception {
		ChoicenessActivity shop = ChoicenessActivityTest.shop(this);
		// Registered before the tap, so the screen's detail request finds it.
		server.answer("api/public/lfCorpDetail.json", "{\"code\":1,\"data\":{\"userId\":\"5\",\"corpName\":\"街角咖啡\","
				+ "\"corpAddress\":\"金融大街1号\",\"corpTime\":\"08:00-20:00\",\"corpTel\":\"010-1234\",\"corpAd\":\"\","
				+ "\"corpDescription\":\"现磨咖啡\",\"corpImage\":\"\",\"isFavorite\":\"0\"}}");
		tap(shop.findViewById(R.id.shop_iv));
		ActivityMerchantDetails details = next(shop, ActivityMerchantDetails.class);
		TextView address = (TextView) details.findViewById(R.id.tv_corpAddress);
		// The detail loads after the screen opens, so this waits up to 5 seconds for the address
		// text.
		idleUntil(() -> address.getText().length() > 0 ? true : null, 5000);
		assertEquals("金融大街1号", address.getText().toString());
		assertEquals("街角咖啡", ((TextView) details.findViewById(R.id.tv_corpName)).getText().toString());

		server.answer("api/favorite/save.json", "{\"code\":1,\"message\":\"\"}");
		tap(details.findViewById(R.id.iv_collection));
		assertNotNull(toast("已收藏"));
		// Only checks that the save request was sent, not its contents.
		assertNotNull(first("api/favorite/save.json"));
	}
}
