/*
 * Shows every image of every passed-in album in a full-screen pager. A caption gives the album
 * name and the image's index within that album. setData flattens the albums into one image list
 * for the pager and records each album's size in albumSize. The page listener uses those sizes to
 * map a flat page index back to an album and an index within it. Tapping an image or the back icon
 * closes the screen.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.view.adapter.HouseViewpagerAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;

import java.util.ArrayList;

public class ActivityHouseAlbumShowBig extends BaseActivity implements ViewPagerItemClickListener {
    private HackyViewPager viewPager;
    private ArrayList<RentalAlbumsBean> album_list;
    private ArrayList<RentalAlbumsBean.RentalAlbumBean> image_list;
    private ImageView iv_back;
    private TextView position_tv;
    /**
     * Flat index into image_list, counted across all albums.
     */
    private int position = 0;
    /**
     * Image count of each album in album_list order, running parallel to album_list.
     */
    private ArrayList<Integer> albumSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_album_show_big);
        initView();
        setData();
    }

    private void initView() {
        position_tv = (TextView) findViewById(R.id.position_tv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        viewPager = (HackyViewPager) findViewById(R.id.guidePages);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setData() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
        params.setMargins(3,0,3,0);
        Intent intent = getIntent();

        // Both extras are required; if either is missing, the pager gets no adapter.
        if (intent.hasExtra("album_list")&& intent.hasExtra("position")){
            albumSize = new ArrayList<>();
            image_list = new ArrayList<>();
            album_list = (ArrayList<RentalAlbumsBean>) intent.getSerializableExtra("album_list");
            // The images are appended in the same album order as albumSize, so the flat pager
            // index lines up with those sizes.
            for (RentalAlbumsBean albumBean:album_list){
                albumSize.add(albumBean.getRentalAlbumList().size());
                image_list.addAll(albumBean.getRentalAlbumList());
            }
            position = intent.getIntExtra("position",0);
            if (album_list!=null&&album_list.size()>0){
                // The caption starts on the first album's first image. A non-zero position makes
                // setCurrentItem fire onPageSelected, which replaces this text. At position 0 no
                // page change fires, so this text stays.
                position_tv.setText(album_list.get(0).getName()+"1/"+album_list.get(0).getRentalAlbumList().size());
                HouseViewpagerAdapter viewpagerAdapter = new HouseViewpagerAdapter(ActivityHouseAlbumShowBig.this, image_list, this);
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setOnPageChangeListener(new GuidePageChangeListener());
                viewPager.setCurrentItem(position);
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        // Tapping any image closes the screen, whatever the index.
        finish();
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
            position = arg0;
            int aindex = 0;
            int lastsize = 0;
            int p = 0;
            // Adds up album sizes until the total passes the page index. For example, with sizes
            // [3, 2] and page 4, the total 3 is not past 4, then 5 is. That gives album 1 and p =
            // 4 - (5 - 2) = 1, so the caption shows the name followed by 2/2.
            for (int i =0;i<albumSize.size();i++){
                lastsize += albumSize.get(i);
                if (lastsize>position){
                    aindex = i;
                    p =position - (lastsize-albumSize.get(i));
                    break;
                }
            }
            // If the page index is past every total, aindex and p stay 0 and the caption shows the
            // first album at 1.
            position_tv.setText(album_list.get(aindex).getName()+(p+1)+"/"+albumSize.get(aindex));
        }
    }
}
