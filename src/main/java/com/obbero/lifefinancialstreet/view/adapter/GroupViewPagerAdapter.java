/*
 * Builds a new zoomable PhotoView for each page the ViewPager requests, loads the photo's address
 * into it through ImageUtils.setImageBig, and adds it to the container. The view itself is the
 * page key, so isViewFromObject compares identity and destroyItem removes that same view. Page
 * views are never reused, so a page rebuilt after being destroyed calls setImageBig again. Taps
 * are passed to the listener with the page position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoView;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 群相册大图: one zoomable photo a page; a tap on a photo goes to the listener with its position.
 */
public class GroupViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<GroupAlbumPhotoBean> list;
    private ViewPagerItemClickListener listener;

    public GroupViewPagerAdapter(Context context, ArrayList<GroupAlbumPhotoBean> list, ViewPagerItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view returned from instantiateItem, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(context, null);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtils.setImageBig(list.get(position).getUrl(), photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // position is final and captured per page, so each page reports its own index.
                listener.onItemClick(position);
            }
        });
        // The page has to be attached to the container here, because ViewPager only shows views
        // that instantiateItem adds.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the PhotoView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
