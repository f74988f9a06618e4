/*
 * Shows the group album photos full screen in a swipeable pager, starting at the photo whose index
 * arrives as the "position" extra. The caption line above the pager shows a one-based counter, the
 * poster's name and the release time, and it is updated from the current page's bean on every page
 * change. Tapping any page closes the viewer.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.view.adapter.GroupViewPagerAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;

import java.util.ArrayList;

public class ActivityGroupAlbumShowBig extends BaseActivity implements ViewPagerItemClickListener {
    private HackyViewPager viewPager;
    private TextView time_tv, name_tv, position_tv;
    private ArrayList<GroupAlbumPhotoBean> image_list;
    private GroupViewPagerAdapter adapter;

    private int position = 0;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_album_show_big);
        initView();
        setData();
    }

    private void initView() {
        position_tv = (TextView) findViewById(R.id.position_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        viewPager = (HackyViewPager) findViewById(R.id.guidePages);
    }

    private void setData() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        params.setMargins(3, 0, 3, 0);

        intent = getIntent();
        // Both extras are required; if either one is missing, or the list is empty, no adapter is
        // set and the pager stays blank.
        if (intent.hasExtra("image_list") && intent.hasExtra("position")) {
            image_list = (ArrayList<GroupAlbumPhotoBean>) intent.getSerializableExtra("image_list");
            position = intent.getIntExtra("position", 0);

            if (image_list != null && image_list.size() > 0) {
                // The captions start from the first photo. The page listener is attached before
                // setCurrentItem, so jumping to a later index fires onPageSelected, which replaces
                // them with that photo's details.
                position_tv.setText(1 + "/" + image_list.size());
                name_tv.setText(image_list.get(0).getRealName());
                time_tv.setText(image_list.get(0).getReleaseTime());

                adapter = new GroupViewPagerAdapter(this, image_list, this);
                viewPager.setAdapter(adapter);
                viewPager.setOnPageChangeListener(new GuidePageChangeListener());
                viewPager.setCurrentItem(position);
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        finish();
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int selected) {
            position = selected;
            // The counter is one-based; selecting index 2 of five photos shows "3/5".
            position_tv.setText((position + 1) + "/" + image_list.size());
            name_tv.setText(image_list.get(position).getRealName());
            time_tv.setText(image_list.get(position).getReleaseTime());
        }
    }
}
