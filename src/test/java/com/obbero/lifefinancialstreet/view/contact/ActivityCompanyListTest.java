/*
 * Opens a building's company list with a floor id, as the building list does. It checks that the
 * floor id is sent, that companies are listed by name and that tapping one starts the company
 * detail with that company's ids. A failing reply must surface the server's message as a toast.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding friends by park and company, from the building list to a company's details. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCompanyListTest extends ChatTestSupport {

	/** As ActivityBuildList opens a building's companies. */
	private ActivityCompanyList open() {
		// floorId 7 must reach both the list request and, later, the detail Intent.
		return Robolectric.buildActivity(ActivityCompanyList.class,
				new Intent().putExtra("title", "A座").putExtra("floorId", "7")).setup().get();
	}

	@Test
	public void theBuildingsCompaniesAreListedAndOneOpensItsDetails() throws Exception {
		server.answer("api/chat/companyList.json", "{\"code\":1,\"data\":[{\"corpId\":31,\"floorId\":7,\"name\":\"街道银行\"},"
				+ "{\"corpId\":32,\"floorId\":7,\"name\":\"小王咖啡\"}]}");
		ActivityCompanyList list = open();
		ListView companies = (ListView) list.findViewById(R.id.listView1);
		assertNotNull(idleUntil(() -> companies.getAdapter().getCount() == 2 ? true : null, 5000));
		assertEquals("7", server.requests("api/chat/companyList.json").get(0).params.get("floorId"));
		// The adapter items are plain company-name strings, in the order of the reply.
		assertEquals("小王咖啡", companies.getAdapter().getItem(1));

		tapRow(companies, 1);
		// Only the started Intent is checked; the detail screen itself is not built.
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ActivityCompanyDetail.class.getName(), detail.getComponent().getClassName());
		// corpId arrives as the number 32 in the JSON but is passed on as a string extra.
		assertEquals("32", detail.getStringExtra("corpId"));
		assertEquals("7", detail.getStringExtra("floorId"));
	}

	@Test
	public void anErrorReplyShowsTheServersMessage() throws Exception {
		server.answer("api/chat/companyList.json", "{\"code\":0,\"message\":\"楼宇不存在\"}");
		open();
		// With code 0, the reply's message text itself is expected as the toast.
		assertNotNull(idleUntil(() -> "楼宇不存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null, 5000));
	}
}
