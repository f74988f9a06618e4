/*
 * Opens the guessing ranking of a match as the logged-in user and checks both the user's own place
 * and the top list. openRanking splices the user's part into a reply that always holds the same
 * two-entry top list, so each test varies only isInTop, numTop and sumProfit.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guessing ranking with the user's own place. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGuessRankingTest extends GroupTestSupport {

	private static final String TOP = "\"gameTop\":[{\"numTop\":\"1\",\"name\":\"李四\",\"sumProfit\":\"9000\"},{\"numTop\":\"2\",\"name\":\"王五\",\"sumProfit\":\"7000\"}]";

	private ActivityGuessRanking openRanking(String mine) {
		logIn();
		// mine must be comma-separated JSON members with no outer commas, since it sits between
		// betTimes and the top list.
		server.answer("api/game/getGameTop.json", "{\"code\":1,\"data\":{\"userName\":\"张三\",\"betCount\":\"12\",\"betTimes\":\"30\"," + mine + "," + TOP + "}}");
		return open(ActivityGuessRanking.class, new Intent().putExtra("gameId", "m9"));
	}

	private static String text(ActivityGuessRanking ranking, int id) {
		return ((TextView) ranking.findViewById(id)).getText().toString();
	}

	@Test
	public void theRankingListsTheTopAndTheUsersPlace() throws Exception {
		ActivityGuessRanking ranking = openRanking("\"isInTop\":1,\"numTop\":\"15\",\"sumProfit\":\"800\"");
		ListView list = (ListView) ranking.findViewById(R.id.listView);
		assertNotNull(idleUntil(() -> list.getAdapter() != null ? Boolean.TRUE : null, 5000));
		// The request must carry the token tk7 of the logged-in session.
		assertEquals("tk7", request("api/game/getGameTop.json", 1).params.get("token"));
		assertEquals("张三", text(ranking, R.id.tv_name));
		assertEquals("15", text(ranking, R.id.tv_currentRanking));
		assertEquals("800", text(ranking, R.id.tv_gold_count));
		// Adapter position 1 is the second gameTop entry, rank 2.
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("2", ((TextView) second.findViewById(R.id.tv_rank)).getText().toString());
		assertEquals("王五", ((TextView) second.findViewById(R.id.tv_rank_name)).getText().toString());
		assertEquals("7000", ((TextView) second.findViewById(R.id.tv_rank_gold)).getText().toString());
	}

	@Test
	public void aUserOutsideTheTopIsNotRanked() throws Exception {
		ActivityGuessRanking ranking = openRanking("\"isInTop\":0,\"sumProfit\":\"0\"");
		// With isInTop 0 and no numTop, the place reads 未入榜 instead of a number.
		assertNotNull(idleUntil(() -> "未入榜".equals(text(ranking, R.id.tv_currentRanking)) ? Boolean.TRUE : null, 5000));
	}
}
