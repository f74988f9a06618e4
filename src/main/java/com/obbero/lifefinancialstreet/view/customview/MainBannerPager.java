/*
 * Supplies the pages of a ViewPager from a list of string maps, one page per map. Each page
 * inflates a banner layout, loads the image named under "image", fills a title and a "start ~ end"
 * time line from the activity keys, and hides the tag label. Taps on the image report the page
 * position to an optional click listener. Pages are added to the container when created and
 * removed when destroyed, and the page view itself is the key object the pager tracks.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MainBannerPager extends PagerAdapter {
	private ArrayList<HashMap<String, String>> list;
	private Context context;

	private LayoutInflater inflater;

	private ViewPagerItemClickListener itemClickListener;

	public void setItemClickListener(
			ViewPagerItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public MainBannerPager(Context context, ViewPager viewpager,
			ArrayList<HashMap<String, String>> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		View view = inflater.inflate(R.layout.viewpager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
		TextView tv_title = (TextView) view.findViewById(R.id.title_tv);
		TextView tv_active_tag = (TextView) view
				.findViewById(R.id.active_tag_tv);
		TextView tv_active_start_time = (TextView) view
				.findViewById(R.id.active_start_time_tv);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);// 设置ImageView的属性

		// The pager asks only for positions below getCount, so this index is within the list.
		HashMap<String, String> map = list.get(position);
		if (map.containsKey("image")) {
			ImageUtils.setImage(map.get("image"), iv);
		}
		// If any one of the three keys is present, both texts are set; string concatenation prints
		// an absent time value as null.
		if (map.containsKey("activName") || map.containsKey("activTime")
				|| map.containsKey("activEndTime")) {
			tv_title.setText(map.get("activName"));
			tv_active_start_time.setText(map.get("activTime") + " ~ "
					+ map.get("activEndTime"));
		}
		tv_active_tag.setVisibility(View.GONE);

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The listener is read at click time, so one set after the page was built still
				// receives the taps.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position);
				}
			}
		});

		// The pager expects instantiateItem to attach the page to the container itself; the
		// returned view is the key handed back to destroyItem and isViewFromObject.
		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem, so removing it undoes the addView
		// there.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
