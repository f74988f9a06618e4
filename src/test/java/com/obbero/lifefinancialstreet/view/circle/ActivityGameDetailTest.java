/*
 * Opens a match with three win, draw and lose options and 1200 beans on the account, then drives
 * the bet panel by picking options in the grid, setting the multiple, reading the stake and payout
 * labels and confirming the bet dialog. The gameGuessing reply decides between the success toast
 * and the server's refusal reason. Only a success is followed by a fresh bean fetch. A typed
 * multiple must survive recreating the screen from a saved Bundle.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A match's options, the stake and payout of the picks, and the bet the server takes or refuses. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGameDetailTest extends GroupTestSupport {

	/**
	 * Option template with detailId, name, odds and integral; integral 20 is the per-multiple
	 * stake that the worked numbers below rely on.
	 */
	private static final String OPTION = "{\"detailId\":\"%s\",\"name\":\"%s\",\"odds\":\"%s\",\"integral\":\"20\"}";

	/** The match as the championship list opens it, with 1200 gold beans on the user's account. */
	private ActivityGameDetail openMatch() throws Exception {
		logIn();
		server.answer("api/game/proceedGameDetail.json", "{\"code\":1,\"data\":{\"teamA\":{\"teamName\":\"中国\"},\"teamB\":{\"teamName\":\"日本\"},"
				+ "\"game\":{\"guessStatus\":\"2\",\"typeName\":\"足球\",\"guessStartTime\":\"2026-12-17 08:00:00\",\"guessEndTime\":\"2026-12-18 19:00:00\","
				+ "\"gameTime\":\"12-18 20:00\",\"typeImage\":\"t.png\"},\"score\":{},\"winOrLose\":["
				+ String.format(OPTION, "11", "胜", "1.5") + "," + String.format(OPTION, "12", "平", "3.2") + ","
				+ String.format(OPTION, "13", "负", "2.0") + "],\"sum\":[]}}");
		server.answer("api/user/getIntegralGrowthmsg.json", "{\"code\":1,\"data\":{\"currentIntegral\":1200}}");
		ActivityGameDetail match = open(ActivityGameDetail.class, new Intent().putExtra("gameId", "m9"));
		GridView options = (GridView) match.findViewById(R.id.gridView1);
		// Waits for all three options to reach the grid; the bean fetch is then checked as the
		// first such request.
		assertNotNull(idleUntil(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3 ? Boolean.TRUE : null, 5000));
		assertNotNull(request("api/user/getIntegralGrowthmsg.json", 1));
		idleUntil(() -> null, 300);
		assertTrue(findText(match.findViewById(R.id.ll_title_1), "猜胜负").isShown());
		return match;
	}

	private static void pick(ActivityGameDetail match, int position) {
		GridView options = (GridView) match.findViewById(R.id.gridView1);
		StartApp.tap(StartApp.shownRow(options, position));
	}

	private static String text(ActivityGameDetail match, int id) {
		return ((TextView) match.findViewById(id)).getText().toString();
	}

	@Test
	public void aBetOnTheHomeWinGoesToTheServerAndIsConfirmed() throws Exception {
		ActivityGameDetail match = openMatch();
		GridView options = (GridView) match.findViewById(R.id.gridView1);
		// Option 0 shows the home team name, with its pick in brackets on the next line.
		assertEquals("中国\n[胜]", ((TextView) options.getAdapter().getView(0, null, options).findViewById(R.id.tv_name)).getText().toString());
		pick(match, 0);
		assertEquals(View.VISIBLE, match.findViewById(R.id.rl_bet_info_1).getVisibility());
		StartApp.tap(match.findViewById(R.id.times_10_1));
		assertEquals("200", text(match, R.id.bet_amount1));
		// Stake 20 × 10 = 200, payout 200 × odds 1.5 = 300.
		assertEquals("300", text(match, R.id.tv_earnings_amount1));

		server.answer("api/game/gameGuessing.json", "{\"code\":1}");
		StartApp.tap(match.findViewById(R.id.rl_go_bet_1));
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The prompt quotes the 1200 beans from getIntegralGrowthmsg and the stake of 200.
		assertNotNull(findText(confirm.getWindow().getDecorView(), "您当前持有1200金币，确认使用200金币下注吗？"));
		press(confirm.getWindow().getDecorView(), "确定");
		BackendServer.Recorded bet = request("api/game/gameGuessing.json", 1);
		assertEquals("m9", bet.params.get("gameId"));
		// details holds the detailId of the picked option, and betNumbe holds the multiple, not
		// the stake.
		assertEquals("11", bet.params.get("details"));
		assertEquals("10", bet.params.get("betNumbe"));
		assertNotNull(idleUntil(() -> middleToast("下注成功！"), 5000));
		// A success hides the bet panel and fetches the beans again, the second such request.
		assertEquals(View.GONE, match.findViewById(R.id.rl_bet_info_1).getVisibility());
		assertNotNull(request("api/user/getIntegralGrowthmsg.json", 2));
	}

	@Test
	public void severalPicksShowThePayoutRangeAndSendAllOptions() throws Exception {
		ActivityGameDetail match = openMatch();
		pick(match, 0);
		pick(match, 1);
		((EditText) match.findViewById(R.id.et_bet_times_1)).setText("10");
		// Two picks at multiple 10 cost 2 × 20 × 10 = 400.
		assertEquals("400", text(match, R.id.bet_amount1));
		// The payout is a range over the picked odds on 200 per option, from 1.5 × 200 = 300 to
		// 3.2 × 200 = 640.
		assertEquals("300~640", text(match, R.id.tv_earnings_amount1));

		// Tapping a picked option again unpicks it, which drops the stake back to 200.
		pick(match, 1);
		assertEquals("200", text(match, R.id.bet_amount1));
		server.answer("api/game/gameGuessing.json", "{\"code\":1}");
		pick(match, 2);
		StartApp.tap(match.findViewById(R.id.rl_go_bet_1));
		press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		// With options 11 and 13 picked, details is their ids joined by a comma.
		assertEquals("11,13", request("api/game/gameGuessing.json", 1).params.get("details"));
	}

	@Test
	public void aTypedMultipleSurvivesTheScreenTurning() throws Exception {
		ActivityGameDetail match = openMatch();
		pick(match, 0);
		((EditText) match.findViewById(R.id.et_bet_times_1)).setText("10");
		android.os.Bundle state = new android.os.Bundle();
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(match, state);
		// The recreated screen gets the same Intent and the saved Bundle, as the system gives it
		// after a rotation.
		ActivityGameDetail turned = org.robolectric.Robolectric.buildActivity(ActivityGameDetail.class, match.getIntent()).setup(state).get();
		assertEquals("10", text(turned, R.id.et_bet_times_1));
	}

	@Test
	public void aZeroMultipleIsRefusedBeforeAnythingIsSent() throws Exception {
		ActivityGameDetail match = openMatch();
		pick(match, 0);
		((EditText) match.findViewById(R.id.et_bet_times_1)).setText("0");
		StartApp.tap(match.findViewById(R.id.rl_go_bet_1));
		assertEquals("竞猜倍数不能为0", middleToast("竞猜倍数不能为0"));
		((EditText) match.findViewById(R.id.et_bet_times_1)).setText("800");
		// Typing 800 is clamped to 500, the highest multiple the field takes.
		assertEquals("500", text(match, R.id.et_bet_times_1));
		// Neither the zero nor the clamped multiple led to a bet request.
		assertTrue(server.requests("api/game/gameGuessing.json").isEmpty());
	}

	@Test
	public void aBetAboveTheUsersBeansOrOnAClosedMatchShowsTheServersReason() throws Exception {
		ActivityGameDetail match = openMatch();
		// Each reason is sent as the reply's message with code 0 and must show as a middle toast.
		for (String reason : new String[]{"金币不足", "竞猜已截止"}) {
			server.answer("api/game/gameGuessing.json", "{\"code\":0,\"message\":\"" + reason + "\"}");
			pick(match, 0);
			((EditText) match.findViewById(R.id.et_bet_times_1)).setText("50");
			StartApp.tap(match.findViewById(R.id.rl_go_bet_1));
			press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
			assertNotNull(idleUntil(() -> middleToast(reason), 5000));
		}
		// Refused bets never trigger a bean fetch, so only the fetch made while opening the match
		// is counted.
		assertEquals(1, server.requests("api/user/getIntegralGrowthmsg.json").size());
	}
}
