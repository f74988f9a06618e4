/*
 * Tests of the house detail screen, opened as the rental list opens it, with recommHouseId 11 and
 * type 1. answers() registers the detail and album replies before each test. A test may override
 * the detail reply before calling open(), which waits for the album request and then lets the
 * screen settle. The tests cover the shown fields, the album intent and big viewer, the login
 * redirect on apply, picking a spec by touch, and a refused detail.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A house's details, its albums and the big picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHouseDetailsTest extends LifeTestSupport {

	/**
	 * Shared detail reply. aTouchedSpecIsChecked edits it with String.replace on "}],", which
	 * replaces every match, so that sequence must keep appearing only after the specs entry.
	 */
	static final String DETAIL = "{\"code\":1,\"data\":{\"houseId\":11,\"name\":\"金融街公寓\",\"address\":\"西城区金融大街1号\","
			+ "\"priceDesc\":\"5000元/月\",\"houseTypeName\":\"公寓\",\"proportion\":\"80㎡\",\"discountInstruction\":\"\","
			+ "\"houseInstruction\":\"近地铁\",\"onlineApplication\":1,\"exsufflate\":0,\"tags\":[],"
			+ "\"specs\":[{\"specsId\":5,\"specsContent\":\"一室一厅\"}],\"latitude\":39.9,\"longitude\":116.3,"
			+ "\"areaId\":3,\"projectId\":4,\"houseType\":2,\"tel\":\"010-1\"}}";

	@Before
	public void answers() {
		server.answer("0/rentalDetail.json", DETAIL);
		// Two pictures under 客厅 and one under apart.
		server.answer("0/rentalAlbums.json", "{\"code\":1,\"data\":{\"客厅\":[{\"imageUrl\":\"a.jpg\",\"name\":\"客厅\"},"
				+ "{\"imageUrl\":\"b.jpg\",\"name\":\"客厅\"}],\"apart\":[{\"imageUrl\":\"c.jpg\",\"imageNote\":\"一室\"}]}}");
	}

	/** As the rental list opens a house: its id and the list's type. */
	static ActivityHouseDetails open(LifeTestSupport test) throws Exception {
		ActivityHouseDetails details = start(ActivityHouseDetails.class, new Intent(test.app, ActivityHouseDetails.class)
				.putExtra("recommHouseId", "11").putExtra("type", "1"));
		// Waits until the album request has been sent; idleUntil yields null on timeout, which
		// assertNotNull turns into a test failure.
		assertNotNull(idleUntil(() -> test.server.requests("0/rentalAlbums.json").isEmpty() ? null : Boolean.TRUE, 5000));
		// A check that always returns null just lets the main looper run for 500 ms, so work that
		// lands after the album request reaches the views.
		idleUntil(() -> null, 500);
		return details;
	}

	@Test
	public void theDetailsShowTheHouseAndTheMorePicturesOpenItsAlbums() throws Exception {
		ActivityHouseDetails details = open(this);
		// The houseId parameter comes from the recommHouseId extra.
		assertEquals("11", first("0/rentalDetail.json").params.get("houseId"));
		assertEquals("5000元/月", ((TextView) details.findViewById(R.id.tv_priceDesc)).getText().toString());
		assertEquals("西城区金融大街1号", ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
		assertEquals(View.VISIBLE, details.findViewById(R.id.tv_apply).getVisibility());

		StartApp.tap(details.findViewById(R.id.tv_house_pic_more));
		Intent albums = started(details, ActivityHouseAlbum.class);
		ArrayList<RentalAlbumsBean> list = (ArrayList<RentalAlbumsBean>) albums.getSerializableExtra("album_list");
		assertEquals(1, list.size()); // the floor plans ("apart") stay out of the albums
		assertEquals("客厅", list.get(0).getName());

		// Started directly with the album list from the intent; position 1 is the second of two
		// pictures, so the label reads the name plus 2/2.
		ActivityHouseAlbumShowBig big = start(ActivityHouseAlbumShowBig.class, new Intent(app, ActivityHouseAlbumShowBig.class)
				.putExtra("album_list", list).putExtra("position", 1));
		assertEquals("客厅2/2", ((TextView) big.findViewById(R.id.position_tv)).getText().toString());
	}

	@Test
	public void applyingAsksALoggedOutUserToLogIn() throws Exception {
		ActivityHouseDetails details = open(this);
		StartApp.tap(details.findViewById(R.id.tv_apply));
		started(details, LoginActivity.class);
	}

	@Test
	public void aTouchedSpecIsChecked() throws Exception {
		// Adds spec 6 after spec 5, so the spec list has two rows and row 1 is the new one.
		server.answer("0/rentalDetail.json", DETAIL.replace("}],", "},{\"specsId\":6,\"specsContent\":\"两室一厅\"}],"));
		ActivityHouseDetails details = open(this);
		RecyclerView specs = (RecyclerView) details.findViewById(R.id.recycle_house_spec);
		View spec = specs.getChildAt(1);
		StartApp.touch(spec);
		long t = SystemClock.uptimeMillis(); // the list sees a finger's touch too
		// Besides StartApp.touch on the row, the list gets a down and an up one pixel inside the
		// row. Both events use the same down and event time and meta state 0.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			specs.dispatchTouchEvent(MotionEvent.obtain(t, t, action, spec.getX() + 1, spec.getY() + 1, 0));
		}
		assertTrue(((RadioButton) spec).isChecked());
	}

	@Test
	public void aRefusedDetailOffersNoCallNorApply() throws Exception {
		// A code 3 reply refuses the detail.
		server.answer("0/rentalDetail.json", "{\"code\":3,\"message\":\"房源已下架\"}");
		ActivityHouseDetails details = open(this);
		// isShown is false when the view or any parent is not visible, so hiding either the button
		// or its container passes.
		assertFalse(details.findViewById(R.id.tv_phone).isShown() || details.findViewById(R.id.tv_apply).isShown());
	}
}
