/*
 * Shows one full-screen ad chosen from the list in the "extra" intent extra, and moves to the next
 * ad on each launch using a stored open counter. The activity posts itself as a delayed Runnable,
 * so run() closes the screen after the ad's "note" value in seconds. Tapping the image reports a
 * click and passes the ad map to jumpType; tapping skip reports a skip. Both taps finish the
 * activity, and without the extra it closes at once.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

public class ADActivity extends BaseActivity implements Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		init();
	}

	private void init() {
		ImageView iv = (ImageView) findViewById(R.id.imageView1);
		TextView tv = (TextView) findViewById(R.id.skip);
		Intent intent = getIntent();
		if (intent.hasExtra("extra")) {
			@SuppressWarnings("unchecked")
			List<HashMap<String, String>> extra = (List<HashMap<String, String>>) intent
					.getSerializableExtra("extra");
			// The counter is read before it is incremented, so the ad shown is count modulo list
			// size. With 3 ads and a stored count of 4, index 1 is shown and 5 is saved.
			// ActivitySplash attaches this list only when it is non-empty.
			int count = UserInfoUtil.init(this).getOpenCount(this);
			UserInfoUtil.init(this).setOpenCount(this, count + 1);
			final HashMap<String, String> map = extra.get(count
					% (extra.size()));
			String url = map.get("image");
			String time = map.get("note");
			// If "note" cannot be parsed, the delay stays at 0 and run() closes the screen right
			// away; a value of "3" gives a delay of 3000 ms.
			Integer i = 0;
			try {
				i = Integer.valueOf(time).intValue();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			new Handler().postDelayed(ADActivity.this, i * 1000);
			ImageUtils.setImage(url, iv);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					next(map);
					finish();
				}
			});
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RequestMethod.statisticNew(ADActivity.this,
							ADActivity.this, UserInfoUtil
									.init(ADActivity.this).getUserInfo()
									.getUid(),
							"85", "", map
									.get("indexSetId"), "");
					finish();
				}
			});
		} else
			finish();
	}

	@Override
	public void run() {
		finish();
	}

	private void next(HashMap<String, String> map) {
		String operationType = map.get("operationType");
		// An ad without an operationType does nothing when tapped, and no click statistic is sent.
		if (TextUtils.isEmpty(operationType))
			return;
		String indexSetId = map.get("indexSetId");
		String uid = UserInfoUtil.init(this).getUserInfo().getUid();
		jumpType(map);
		RequestMethod.statisticNew(this, this, UserInfoUtil.init(this)
				.getUserInfo().getUid(), "71", "",
				indexSetId, "1");
	}
}
