/*
 * Drives the full-screen image viewer in its two modes. In the first, a pager over the image_list
 * extra starts at the position extra and closes on a tap. In the second, chosen by the type extra,
 * the pager is hidden and a welfare certificate is filled from the map and title extras.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** A feed's images full-screen, and the welfare certificate shown in the same screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLookBigTest extends GroupTestSupport {

	@Test
	public void theTappedImageOpensAmongItsSiblingsAndATapCloses() throws Exception {
		ArrayList<String> images = new ArrayList<>(Arrays.asList("news/1.jpg", "news/2.jpg", "news/3.jpg"));
		ActivityLookBig big = open(ActivityLookBig.class, new Intent().putExtra("image_list", images).putExtra("position", 1));
		HackyViewPager pager = (HackyViewPager) big.findViewById(R.id.guidePages);
		TextView position = (TextView) big.findViewById(R.id.position_tv);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// The counter is one-based, so current item 1 of 3 reads 2/3.
		assertEquals("2/3", position.getText().toString());
		pager.setCurrentItem(2);
		assertEquals("3/3", position.getText().toString());

		// A touch on the page content, not on the pager itself, is what closes the screen.
		StartApp.touch(((ViewGroup) pager.getChildAt(0)).getChildAt(0));
		// Finishing is checked only after 500 ms of looper time, so the close need not happen
		// within the touch itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(big.isFinishing());
	}

	@Test
	public void theWelfareCertificateShowsTheDonorTheProjectAndTheDate() throws Exception {
		HashMap<String, String> map = new HashMap<>();
		map.put("realName", "张三");
		map.put("operationTime", "2026-12-01");
		// Certificate mode is still given an image_list, here with a single entry.
		ArrayList<String> none = new ArrayList<>(Arrays.asList(""));
		ActivityLookBig big = open(ActivityLookBig.class, new Intent().putExtra("type", "welfare_certificate")
				.putExtra("map", map).putExtra("title", "助学计划").putExtra("image_list", none));
		assertEquals(View.GONE, big.findViewById(R.id.guidePages).getVisibility());
		assertEquals("张三", ((TextView) big.findViewById(R.id.tv_certificate_name)).getText().toString());
		// The title extra is quoted inside the fixed thanks sentence.
		assertEquals("感谢您参与公益项目“助学计划”", ((TextView) big.findViewById(R.id.tv_certificate_title)).getText().toString());
		assertEquals("2026-12-01", ((TextView) big.findViewById(R.id.tv_certificate_time)).getText().toString());
	}
}
