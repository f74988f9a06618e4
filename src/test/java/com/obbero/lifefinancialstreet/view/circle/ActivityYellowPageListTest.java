/*
 * Walks the yellow pages from the company list to a company and on to one of its goods. Replies
 * are registered for buildings, fields, companies, company detail and goods detail, and each
 * screen's request must carry the id of the row tapped before it. A second test answers company
 * detail with code 0 and expects the server's message as a toast. open sets the intent's class and
 * runs the screen through setup. request(path, n) waits for the nth request to that path.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The yellow pages' buildings and companies, a company and one of its goods. */
@RunWith(RobolectricTestRunner.class)
public class ActivityYellowPageListTest extends GroupTestSupport {

	@Test
	public void aBuildingsCompaniesLeadToACompanyAndItsGoods() throws Exception {
		server.answer("api/enterprise/buildingList.json", "{\"code\":1,\"data\":[{\"id\":\"b1\",\"firstName\":\"A座\",\"secondName\":\"\"}]}");
		server.answer("api/enterprise/fieldList.json", "{\"code\":1,\"data\":[{\"id\":3,\"fieldName\":\"金融\"},{\"id\":7,\"fieldName\":\"餐饮\"}]}");
		server.answer("api/enterprise/enterpriseList.json", "{\"code\":1,\"data\":[{\"id\":\"c5\",\"companyName\":\"金街咖啡\",\"bgimg\":\"c5.jpg\"}]}");
		server.answer("api/enterprise/enterpriseDetail.json", "{\"code\":1,\"data\":{\"id\":\"c5\",\"companyName\":\"金街咖啡\","
				+ "\"description\":\"<p>精品咖啡</p>\",\"goodsList\":[{\"id\":\"g8\",\"goodsName\":\"拿铁\",\"image\":\"g8.jpg\"}]}}");
		server.answer("api/enterprise/enterpriseGoodsDetail.json", "{\"code\":1,\"data\":{\"id\":\"g8\",\"goodsName\":\"拿铁\",\"description\":\"<p>热饮</p>\"}}");
		ActivityYellowPageList pages = open(ActivityYellowPageList.class, new Intent().putExtra("title", "企业黄页"));
		ListView companies = (ListView) pages.findViewById(R.id.lv_content);
		// A count of 1 means the one company row is bound.
		assertNotNull(idleUntil(() -> companies.getAdapter().getCount() == 1 ? Boolean.TRUE : null, 5000));
		// The company list is requested for b1, the only building, with fieldIds empty even though
		// two fields are offered.
		assertEquals("b1", request("api/enterprise/enterpriseList.json", 1).params.get("buildingId"));
		assertEquals("", request("api/enterprise/enterpriseList.json", 1).params.get("fieldIds"));
		View row = StartApp.shownRow(companies, 0);
		assertEquals("金街咖啡", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

		StartApp.tapRow(companies, 0);
		// The tapped row's id c5 becomes the id param of the detail request.
		ActivityYellowPageDetail company = next(pages, ActivityYellowPageDetail.class);
		assertEquals("c5", request("api/enterprise/enterpriseDetail.json", 1).params.get("id"));
		ListView goods = (ListView) company.findViewById(R.id.lv_goods);
		// The goods list fills from goodsList in the detail reply, so it is waited on separately
		// from the company name.
		assertNotNull(idleUntil(() -> goods.getAdapter().getCount() == 1 ? Boolean.TRUE : null, 5000));
		assertEquals("金街咖啡", ((TextView) company.findViewById(R.id.tv_company_name)).getText().toString());
		View goodsRow = StartApp.shownRow(goods, 0);
		assertEquals("拿铁", ((TextView) goodsRow.findViewById(R.id.tv_good_name)).getText().toString());

		StartApp.tapRow(goods, 0);
		ActivityYellowPageGoodsDetail latte = next(company, ActivityYellowPageGoodsDetail.class);
		// The goods detail is requested with the tapped goods' id g8.
		assertEquals("g8", request("api/enterprise/enterpriseGoodsDetail.json", 1).params.get("id"));
		TextView name = (TextView) latte.findViewById(R.id.tv_good_name);
		// The name fills in only after the goods reply arrives, hence the wait.
		assertNotNull(idleUntil(() -> "拿铁".equals(name.getText().toString()) ? Boolean.TRUE : null, 5000));
	}

	@Test
	public void aCompanyThatIsGoneShowsTheServersMessage() throws Exception {
		// code 0 with a message, for the id c9.
		server.answer("api/enterprise/enterpriseDetail.json", "{\"code\":0,\"message\":\"企业不存在\"}");
		open(ActivityYellowPageDetail.class, new Intent().putExtra("id", "c9"));
		assertNotNull(idleUntil(() -> toast("企业不存在"), 5000));
	}
}
