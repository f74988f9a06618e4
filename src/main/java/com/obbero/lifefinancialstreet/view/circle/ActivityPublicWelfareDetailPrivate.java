/*
 * Shows the details of one public welfare entry, chosen by the "activityId" intent extra, and
 * styles a header by its review status. onCreate binds the views and reads the user id and token,
 * then initData sends the detail request, sets up pull-to-refresh and starts an auto-advancing
 * image banner. onRefresh sends the same request again. Each reply reaches result, which fills the
 * text views, refills the imgList shared with the pager adapter, rebuilds the indicator dots and
 * styles the status header. The loaded bean is kept so the fix button can hand it to the edit
 * screen.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.photoview.CenteredImageSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公益详情私有（我的公益详情）
 */
public class ActivityPublicWelfareDetailPrivate extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    @BindView(R.id.ll_review_status)
    LinearLayout ll_review_status;
    @BindView(R.id.tv_review_status)
    TextView tv_review_status;
    @BindView(R.id.iv_review_status)
    ImageView iv_review_status;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tv_commonweal_target)
    TextView tv_commonweal_target;
    @BindView(R.id.tv_commonweal_unit)
    TextView tv_commonweal_unit;
    @BindView(R.id.tv_commonweal_unit_info)
    TextView tv_commonweal_unit_info;
    @BindView(R.id.tv_commonweal_detail)
    TextView tv_commonweal_detail;
    @BindView(R.id.tv_target_detail)
    TextView tv_target_detail;
    @BindView(R.id.tv_review_msg)
    TextView tv_review_msg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_indicator)
    LinearLayout layoutIndicator;
    @BindView(R.id.btn_fix)
    Button btn_fix;
    @BindView(R.id.tv_passed_msg)
    TextView tv_passed_msg;
    @BindView(R.id.view_separate)
    View view_separate;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView scroll_view;
    /**
     * Read once in onCreate and reused for every detail request, including pull-to-refresh.
     */
    private String userId, token;
    /**
     * Image URLs shared by the pager adapter and the indicator dots; result clears and refills
     * this same instance in place, so the adapter never needs a new list.
     */
    private List<String> imgList;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Stays null until the first successful detail response.
     */
    private CommonwealBean bean;//用于传递到修改页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_welfare_detail_private);
        ButterKnife.bind(this);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        initData();
    }

    private void initData() {
        // A missing extra gives id 0, which is still sent as the request id.
        int id = getIntent().getIntExtra("activityId", 0);
        showWaitDialog();
        RequestMethod.commonwealDetail(this, this, id, userId, token);

        // Only pulling down from the top is enabled, and a completed pull calls onRefresh below.
        PullToRefreshViewUtils.setText(scroll_view, this, PullToRefreshViewUtils.PULL_FROM_START);
        scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scroll_view.setOnRefreshListener(this);

        // Places a vertically centred icon over the first character of the layout text; the span
        // covers index 0 to 1, so that text must be at least one character long.
        SpannableString spannableString = new SpannableString(tv_passed_msg.getText());
        CenteredImageSpan imageSpan = new CenteredImageSpan(this, R.drawable.icon_welfare_passed_msg);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_passed_msg.setText(spannableString);

        title_bar.setTopBarClickListener(this);
        // The list starts empty and is handed to the adapter before any data arrives, so the pager
        // starts with zero pages.
        imgList = new ArrayList<>();
        pagerAdapter = new ImagePagerAdapter(imgList);

        viewpager.setAdapter(pagerAdapter);
        // Pauses autoplay while the user drags: MOVE cancels the pending tick, and UP or CANCEL
        // schedules a fresh full delay. Returning false leaves the event to the pager, so swiping
        // still works.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, postDelayTime);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    handler.removeCallbacks(runnable);
                }
                return false;
            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with the page, whether it was swiped or advanced by the
                // timer.
                fixIndicator(imgList, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Creates the handler and runnable fields that the touch listener above uses; they are
        // assigned here, before initData returns.
        startBanner();
    }

    private Handler handler;
    private Runnable runnable;
    /**
     * Banner interval in milliseconds: 4 * 1000 = 4000. It is used for the first tick, for every
     * later tick and after each touch release.
     */
    int postDelayTime = 4 * 1000;

    private void startBanner() {
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                // Advances one page and wraps around. With 3 images at index 2, index becomes 3,
                // and 3 >= 3 resets it to 0. With no images getCount is 0, so index is reset to 0.
                int index = viewpager.getCurrentItem();
                index++;
                if (index >= pagerAdapter.getCount()) index = 0;
                viewpager.setCurrentItem(index, true);
                // Re-posts itself, so the banner keeps ticking until its callbacks are removed by
                // a drag or in onDestroy.
                handler.postDelayed(this, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);// 打开定时器，执行操作

    }

    /**
     * 初始化指示器
     *
     * @param list
     */
    private void initIndicator(List<String> list) {
        // Builds one dot per image, with the first marked selected. removeAllViews runs first so
        // that a refresh does not add a second set of dots. A null list leaves the old dots in
        // place.
        if (list != null) {
            layoutIndicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(5, 5, 5, 5);
                if (i == 0)
                    imageView.setImageResource(R.drawable.selected);
                else
                    imageView.setImageResource(R.drawable.select);
                layoutIndicator.addView(imageView);
            }
        }
    }

    /**
     * 刷新指示器
     *
     * @param list
     * @param index
     */
    private void fixIndicator(List list, int index) {
        // Marks only the dot at index as selected. The null check skips positions that have no
        // child view in the indicator layout.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = (ImageView) layoutIndicator.getChildAt(i);
                if (imageView != null) {
                    if (i == index)
                        imageView.setImageResource(R.drawable.selected);
                    else
                        imageView.setImageResource(R.drawable.select);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the self-reposting banner runnable so it stops running once the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * Builds one full-size image page per URL; tapping a page opens the full image viewer at that
     * position.
     */
    class ImagePagerAdapter extends PagerAdapter {

        List<String> list = null;

        private ImagePagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Counts imgList, which is the same object the constructor stores in list.
            return imgList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView img = new ImageView(ActivityPublicWelfareDetailPrivate.this);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(params);
            // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio.
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageUtils.setImage(list.get(position), img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityPublicWelfareDetailPrivate.this, ActivityLookBig.class);
                    // Passes the whole URL list and the tapped position, so the viewer can open on
                    // the same image.
                    intent.putExtra("image_list", (Serializable) list);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so refilled URLs replace the old pages.
            return POSITION_NONE;
        }
    }

    /**
     * Opens the edit screen with the loaded bean under the "bean" key.
     */
    @OnClick(R.id.btn_fix)
    public void onClick(View view) {
        Intent intent = new Intent(ActivityPublicWelfareDetailPrivate.this, ActivityNewCommonweal.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    public void result(String result, boolean success, int requestType) {
        super.result(result, success, requestType);
        // Ends any running pull-to-refresh on every response, success or failure, before the reply
        // is handled by type.
        if (scroll_view != null && scroll_view.isRefreshing())
            scroll_view.onRefreshComplete();
        switch (requestType) {
            case HttpStaticApi.COMMONWEAL_DETAIL:
                // Parsed before success is checked, so the failure branch can read "message" from
                // the same bundle.
                Bundle bun = ParserUtil.parserCommonwealDetail(result);
                if (success) {
                    bean = (CommonwealBean) bun.getSerializable("data");
                    tv_commonweal_target.setText(bean.getTarget());
                    tv_commonweal_unit.setText(bean.getUnit());
                    tv_commonweal_unit_info.setText(bean.getRecipientNote());
                    tv_commonweal_detail.setText(bean.getWealNote());
                    tv_target_detail.setText(bean.getWealGoalNote());
                    // Images come as one comma-separated string, and a null value gives no pages.
                    // For example, "a.jpg,b.jpg" yields two pages and two dots.
                    String[] ar = bean.getImages() == null ? new String[0] : bean.getImages().split(",");
                    imgList.clear();
                    imgList.addAll(Arrays.asList(ar));
                    // Dots are rebuilt before the adapter is notified, so fixIndicator has
                    // children to update when pages change.
                    initIndicator(imgList);
                    pagerAdapter.notifyDataSetChanged();
                    // Status 1 is passed, 0 is in review and 2 is failed. Any other value leaves
                    // the header as the layout defines it. The views shown here are only ever set
                    // to VISIBLE in this method.
                    switch (bean.getReviewStatus()) {
                        case 1://已通过
                            ll_review_status.setBackgroundColor(Color.parseColor("#00964d"));
                            tv_review_status.setText(getString(R.string.life_reviewed));
                            iv_review_status.setImageResource(R.drawable.icon_welfare_reviewed);
                            tv_passed_msg.setVisibility(View.VISIBLE);
                            view_separate.setVisibility(View.VISIBLE);
                            break;
                        case 0://审核中
                            ll_review_status.setBackgroundColor(Color.parseColor("#009de2"));
                            tv_review_status.setText(getString(R.string.life_in_review));
                            iv_review_status.setImageResource(R.drawable.icon_welfare_in_review);
                            break;
                        case 2://不通过
                            ll_review_status.setBackgroundColor(Color.parseColor("#df664a"));
                            tv_review_status.setText(getString(R.string.life_failed));
                            iv_review_status.setImageResource(R.drawable.icon_welfare_failed);
                            btn_fix.setVisibility(View.VISIBLE);
                            // The failed state shows the fix button and pins the scroll view above
                            // it; addRule changes the existing layout params in place.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scroll_view.getLayoutParams();
                            params.addRule(RelativeLayout.ABOVE, btn_fix.getId());
                            // The reviewer's message row is shown only when the message is
                            // non-empty.
                            if (!TextUtils.isEmpty(bean.getReviewMsg())) {
                                tv_review_msg.setVisibility(View.VISIBLE);
                                tv_review_msg.setText(bean.getReviewMsg());
                            }
                            break;
                    }
                } else {
                    ToastUtil.makeShortText(this, bun.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Re-reads the same id and repeats the request from initData; result handles both replies
        // the same way.
        int id = getIntent().getIntExtra("activityId", 0);
        showWaitDialog();
        RequestMethod.commonwealDetail(this, this, id, userId, token);
    }
}
