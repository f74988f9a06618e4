/*
 * Checks the user's guess list, which loads the games of the first type returned by
 * getGameTypesByUserId, and the detail screen a tapped game opens. It also checks that the
 * exchange input dialog refuses an over-long amount with the purchase-cap message.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's guesses of the first game type and the detail of one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMineGuessTest extends GroupTestSupport {

	@Test
	public void theGuessesOfTheFirstTypeAreListedAndOneOpens() throws Exception {
		logIn();
		server.answer("api/game/getGameTypesByUserId.json", "{\"code\":1,\"data\":[{\"typeId\":4,\"typeName\":\"足球\"},{\"typeId\":5,\"typeName\":\"篮球\"}]}");
		server.answer("api/game/getMyGameList.json", "{\"code\":1,\"data\":{\"userName\":\"张三\",\"integral\":\"1200\",\"sumProfit\":\"300\","
				+ "\"betCount\":\"3\",\"gameResult\":[{\"gameId\":\"m9\",\"teamA\":\"中国\",\"teamB\":\"日本\",\"typeName\":\"足球\",\"guessStatus\":3,\"profit\":\"300\"}]}}");
		ActivityMineGuess mine = open(ActivityMineGuess.class, new Intent());
		ListView list = (ListView) mine.findViewById(R.id.listView);
		assertNotNull(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? Boolean.TRUE : null, 5000));
		// Of the two types, the first (typeId 4) is the one requested.
		assertEquals("4", request("api/game/getMyGameList.json", 1).params.get("typeId"));
		assertEquals("1200", ((TextView) mine.findViewById(R.id.tv_gold_count)).getText().toString());
		// The header totals come from the integral and sumProfit of the game-list reply.
		assertEquals("300", ((TextView) mine.findViewById(R.id.tv_total_revenue)).getText().toString());

		StartApp.tapRow(list, 0);
		// Opening a result fetches it by gameId and passes the type name on as gameType.
		ActivityGuessResultDetail detail = next(mine, ActivityGuessResultDetail.class);
		assertEquals("m9", request("api/game/getMyGameDetail.json", 1).params.get("gameId"));
		assertEquals("足球", detail.getIntent().getStringExtra("gameType"));
	}

	@Test
	public void anAmountOfManyDigitsIsRefusedAsOverTheCap() throws Exception {
		logIn();
		// Only the types reply is answered, since this test never looks at the game list.
		server.answer("api/game/getGameTypesByUserId.json", "{\"code\":1,\"data\":[{\"typeId\":4,\"typeName\":\"足球\"}]}");
		ActivityMineGuess mine = open(ActivityMineGuess.class, new Intent());
		// The input dialog is reached through tv_exchange_gold and then tv_coins_number, in that
		// order.
		StartApp.tap(mine.findViewById(R.id.tv_exchange_gold));
		StartApp.tap(mine.findViewById(R.id.tv_coins_number));
		android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((android.widget.EditText) input.findViewById(R.id.et_input)).setText("12345678901");
		StartApp.tap(input.findViewById(R.id.ok_btn));
		assertEquals("单次购买最多5000袋", toast("单次购买最多5000袋"));
	}
}
