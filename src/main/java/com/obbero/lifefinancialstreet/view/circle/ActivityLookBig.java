/*
 * Shows either a swipeable gallery of images or a welfare certificate, and closes on a tap. The
 * "type" extra picks the mode once in onCreate. The gallery builds one zoomable page per path in
 * "image_list", opens at "position" and keeps a 1-based "n/total" counter in step with the pager.
 * The certificate mode hides the pager and counter and fills three text views from the "map" and
 * "title" extras.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.adapter.ViewPagerAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoView;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.Map;

/**
 * 查看大图: the server images of "image_list" (paths under BASE_IMG_URL) from "position" on; a tap
 * closes. With "type" welfare_certificate it shows the welfare certificate of "map" (realName,
 * operationTime) and "title" instead.
 */
public class ActivityLookBig extends BaseActivity implements PhotoViewAttacher.OnPhotoTapListener {
    /**
     * Only this exact "type" value selects the certificate; any other value, or none, shows the
     * images.
     */
    private static final String WELFARE_CERTIFICATE = "welfare_certificate";
    private TextView position_tv;
    /**
     * Kept as a field because the page-change listener reads its size after showImages has
     * returned.
     */
    private ArrayList<String> image_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_look_big);
        position_tv = (TextView) findViewById(R.id.position_tv);
        // Calling equals on the constant means a missing "type" extra (null) falls through to the
        // image mode.
        if (WELFARE_CERTIFICATE.equals(getIntent().getStringExtra("type"))) {
            showCertificate();
        } else {
            showImages();
        }
    }

    private void showImages() {
        image_list = (ArrayList<String>) getIntent().getSerializableExtra("image_list");
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < image_list.size(); i++) {
            // Every page gets its own inflated item whose PhotoView reports taps to onPhotoTap, so
            // tapping any image closes the screen.
            View page = getLayoutInflater().inflate(R.layout.activity_show_big_pic_item, null);
            PhotoView photoView = (PhotoView) page.findViewById(R.id.iv_show_big_pic);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnPhotoTapListener(this);
            ImageUtils.setImageBig(image_list.get(i), photoView);
            pageViews.add(page);
        }
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.guidePages);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                // The counter is 1-based: selecting index 2 of 5 shows "3/5".
                position_tv.setText((selected + 1) + "/" + image_list.size());
            }
        });
        // The counter is set directly because setCurrentItem(0) on a pager already at 0 fires no
        // onPageSelected, which would leave it blank.
        position_tv.setText((position + 1) + "/" + image_list.size());
        viewPager.setCurrentItem(position);
    }

    private void showCertificate() {
        findViewById(R.id.guidePages).setVisibility(View.GONE);
        position_tv.setVisibility(View.GONE);
        findViewById(R.id.ll_certificate).setVisibility(View.VISIBLE);
        // Values go through String.valueOf, so a missing "realName" or "operationTime" key shows
        // the text "null" rather than throwing.
        Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("map");
        ((TextView) findViewById(R.id.tv_certificate_name)).setText(String.valueOf(map.get("realName")));
        ((TextView) findViewById(R.id.tv_certificate_title)).setText("感谢您参与公益项目“" + getIntent().getStringExtra("title") + "”");
        ((TextView) findViewById(R.id.tv_certificate_time)).setText(String.valueOf(map.get("operationTime")));
        // In this mode the certificate itself takes the closing tap.
        findViewById(R.id.ll_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }
}
