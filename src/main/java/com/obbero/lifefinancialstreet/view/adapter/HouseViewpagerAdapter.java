/*
 * Builds one zoomable PhotoView per album page, loads the image with Glide from
 * HttpUrlConfig.BASEURL_FOURC plus the image's relative path, and reports a tap's page position to
 * the listener. Each page's view is also its key: isViewFromObject compares identity, and
 * destroyItem removes the same view from the container. A null list gives zero pages.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoView;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 房屋相册大图：每页一张可缩放的图片，单击回调所在位置
 */
public class HouseViewpagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<RentalAlbumsBean.RentalAlbumBean> list;
	private ViewPagerItemClickListener listener;

	public HouseViewpagerAdapter(Context context, ArrayList<RentalAlbumsBean.RentalAlbumBean> list, ViewPagerItemClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// arg1 is the view that instantiateItem returned, so identity is the match.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		PhotoView photoView = new PhotoView(context, null);
		// default_image shows until Glide finishes loading the full address.
		Glide.with(context).load(HttpUrlConfig.BASEURL_FOURC + list.get(position).getImageUrl()).placeholder(R.drawable.default_image).into(photoView);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// position is final and captured per page, so each tap reports its own page index.
				listener.onItemClick(position);
			}
		});
		// ViewPager shows only views that instantiateItem adds to the container, so the page is
		// attached here before it is returned.
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the PhotoView returned above, so the cast holds.
		container.removeView((View) object);
	}
}
