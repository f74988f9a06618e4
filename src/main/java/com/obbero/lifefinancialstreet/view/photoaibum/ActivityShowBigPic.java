/*
 * Shows local images full screen in a pager that opens at a chosen index, with an "n/total" title.
 * The list comes from the "image_list" extra and the start page from "position". Deleting, through
 * the title's right button and a confirm dialog, removes the current image from the first live
 * editing screen found and from this screen's lists. Leaving by back, the left button or a photo
 * tap returns the remaining list as "list" with RESULT_OK.
 */
package com.obbero.lifefinancialstreet.view.photoaibum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.adapter.ViewPagerAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityNewCommonweal;
import com.obbero.lifefinancialstreet.view.circle.ActivitySendState;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoView;
import com.obbero.lifefinancialstreet.view.customview.photoview.PhotoViewAttacher;
import com.obbero.lifefinancialstreet.view.mine.ActivityButlerSettlement;
import com.obbero.lifefinancialstreet.view.mine.ActivityCarAddPic;
import com.obbero.lifefinancialstreet.view.mine.QuestionBackActivity;

import java.util.ArrayList;

/**
 * 查看大图
 */
public class ActivityShowBigPic extends BaseActivity implements MyDialog.ItemClickListener, PhotoViewAttacher.OnPhotoTapListener {
    private HackyViewPager viewPager;
    private TitleBar titleBar;
    private ArrayList<Images> image_list;
    private ViewPagerAdapter adapter;
    private MyDialog delete_dialog;
    private Intent intent;
    /**
     * Index of the page in view; onPageSelected keeps it current, and ok() uses it as the removal
     * index.
     */
    private int position = 0;
    private ArrayList<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_big_pic);
        initView();
        setListener();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
        layoutParams.setMargins(3, 0, 3, 0);
        intent = getIntent();
        // The extra must be an ArrayList of Images; a missing list makes the size call below
        // throw.
        image_list = (ArrayList<Images>) intent.getSerializableExtra("image_list");
        position = intent.getIntExtra("position", 0);
        // The int sum is built first, so position 2 of 5 images gives "3/5".
        titleBar.setTitle_text(position + 1 + "/" + image_list.size());
        viewPager = (HackyViewPager) findViewById(R.id.guidePages);
        pageViews = new ArrayList<View>();
        for (int i = 0; i < image_list.size(); i++) {
            View page = getLayoutInflater().inflate(R.layout.activity_show_big_pic_item, null);
            PhotoView photoView = (PhotoView) page.findViewById(R.id.iv_show_big_pic);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnPhotoTapListener(this);
            ImageUtils.setImageNormalBig("file://" + image_list.get(i).getPath(), photoView);
            pageViews.add(page);
        }
        adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Set after the adapter is attached, so the pager opens on the tapped image rather than
        // the first.
        viewPager.setCurrentItem(position);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    @Override
    public void leftClick() {
        setDataThenFinish();
    }

    @Override
    public void rightClick() {
        showExitDialog();
    }

    public void showExitDialog() {
        // Created once and reused for later deletions.
        if (delete_dialog == null)
            delete_dialog = new MyDialog(this, "要删除这张照片吗?", R.style.MyDialog);
        delete_dialog.show();
        delete_dialog.setItemClickListener(this);
    }

    private void dimissDialog() {
        if (delete_dialog != null && delete_dialog.isShowing())
            delete_dialog.dismiss();
    }

    @Override
    public void ok() {
        // Only the first non-null screen in this order is told to remove the image;
        // ActivitySendState also needs position other than -1.
        if (position != -1 && ActivitySendState.instance != null) {
            ActivitySendState.instance.removeImage(position);
        } else if (QuestionBackActivity.questionBackActivity != null) {
            QuestionBackActivity.questionBackActivity.removeImage(position);
        } else if (ActivityNewCommonweal.activityNewCommonweal != null) {
            ActivityNewCommonweal.activityNewCommonweal.removeImage(position);
        } else if (ActivityButlerSettlement.activityButlerSettlement != null) {
            ActivityButlerSettlement.activityButlerSettlement.removeImage(position);
        } else if (ActivityCarAddPic.activityCarAddpic != null) {
            ActivityCarAddPic.activityCarAddpic.removeImage(position);
        }

        // The local list and page list are shortened at the same index, so the returned list and
        // the pager stay aligned.
        image_list.remove(position);
        pageViews.remove(position);
        adapter.notifyDataSetChanged();
        titleBar.setTitle_text(position + 1 + "/" + image_list.size());
        // Deleting the last image returns an empty list and closes the screen.
        if (pageViews.size() == 0) {
            setDataThenFinish();
        }
    }

    private void setDataThenFinish() {
        setData();
        finish();
    }

    @Override
    public void onBackPressed() {
        setDataThenFinish();
        // setDataThenFinish has already set the result and called finish before the default back
        // handling runs.
        super.onBackPressed();
    }

    public void setData() {
        Intent data = new Intent();
        // Holds the current list, which reflects any deletions made here.
        data.putExtra("list", image_list);
        setResult(RESULT_OK, data);
    }

    @Override
    public void cancel() {
        dimissDialog();
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int selected) {
            // Keeps position in step with swipes, so a later delete removes the page the user
            // sees.
            position = selected;
            titleBar.setTitle_text(position + 1 + "/" + image_list.size());
        }
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        setDataThenFinish();
    }
}
