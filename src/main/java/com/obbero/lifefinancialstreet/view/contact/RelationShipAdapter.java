/*
 * Serves the pages of a ViewPager from a list of fragments given by the caller. Page n is list
 * element n, and the page count follows the list's current size.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 联系人页的四个分页:最近聊天、订阅、好友、群聊
 */
public class RelationShipAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so the caller's later changes to the list change the pages.
     */
    private List<Fragment> list;

    public RelationShipAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
