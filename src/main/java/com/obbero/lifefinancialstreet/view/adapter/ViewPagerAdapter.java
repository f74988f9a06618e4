/*
 * Serves a fixed list of pre-built page views to a ViewPager, using each view itself as its page
 * key. Because getItemPosition always reports POSITION_NONE, every notifyDataSetChanged makes the
 * pager destroy and re-create all pages, so removed pages disappear and the rest move to their new
 * positions.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages made beforehand, one view each. After a page is removed from the list,
 * notifyDataSetChanged() rebuilds the pages.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;

    public ViewPagerAdapter(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pageViews.get(position);
        // A view can have only one parent. A page still attached elsewhere, as after a rebuild, is
        // detached first, or addView would throw.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the same view that instantiateItem returned.
        container.removeView((View) object);
    }
}
