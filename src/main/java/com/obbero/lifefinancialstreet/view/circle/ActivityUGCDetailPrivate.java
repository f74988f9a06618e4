/*
 * Shows the detail of one activity the current user started, identified by the "activityId" intent
 * extra. onCreate binds the views and reads the user id and token. initData then sends the detail
 * request, sets up pull-to-refresh, the image pager and its auto-advance timer. The network reply
 * arrives in result, which stores the parsed UGCActive in bean and calls setUGC to fill the texts,
 * pay rows, image list and review banner. Pull-to-refresh repeats the same request, and the edit
 * button hands bean to ActivityNewUGC, whose returned copy replaces bean and is drawn again
 * through setUGC.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UGC——>个人发起的活动
 */
public class ActivityUGCDetailPrivate extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * Request code for the edit screen; onActivityResult only accepts returned data tagged with
     * it.
     */
    private static final int REQUEST_CODE_MODIFY_UGC = 0X01;
    /**
     * View fields from here down to the table rows are assigned by the generated binding during
     * ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_indicator)
    LinearLayout layoutIndicator;
    @BindView(R.id.tv_review_status)
    TextView tvReviewStatus;
    @BindView(R.id.iv_review_status)
    ImageView ivReviewStatus;
    @BindView(R.id.ll_review_status)
    LinearLayout llReviewStatus;
    @BindView(R.id.tv_review_msg)
    TextView tvReviewMsg;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_commonweal_unit)
    TextView tvCommonwealUnit;
    @BindView(R.id.tv_activity_start_end_time)
    TextView tvActivityStartEndTime;
    @BindView(R.id.tv_activity_start_end_date)
    TextView tvActivityStartEndDate;
    @BindView(R.id.tv_activity_address)
    TextView tvActivityAddress;
    @BindView(R.id.tv_commonweal_detail)
    TextView tvCommonwealDetail;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.tv_person_money)
    TextView tvPersonMoney;
    @BindView(R.id.tv_initiator_name)
    TextView tvInitiatorName;
    @BindView(R.id.tv_initiator_phone)
    TextView tvInitiatorPhone;
    @BindView(R.id.tv_paytype)
    TextView tvPayType;
    @BindView(R.id.tv_bankname)
    TextView tvBankName;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bank_username)
    TextView tvBankUserName;
    @BindView(R.id.tv_paytype2)
    TextView tvPaytype2;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.btn_fix)
    Button btnFix;
    /**
     * These three rows are toggled by pay type in setUGC: all shown for bank card, only the
     * account row for the other two types.
     */
    @BindView(R.id.row_bankname)
    TableRow rowBankname;
    @BindView(R.id.row_bank_number)
    TableRow rowBankNumber;
    @BindView(R.id.row_bank_username)
    TableRow rowBankUsername;
    /**
     * Image URLs of the current activity; the same list object is shared with pagerAdapter, so
     * setUGC refills it in place instead of replacing it.
     */
    private List<String> imgList;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Last loaded or edited activity; null until the first successful detail reply, and passed as
     * it is to the edit screen.
     */
    private UGCActive bean;
    private String userId;
    private String token;
    /**
     * handler and runnable are created in startBanner and shared by the touch listener and
     * onDestroy.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds between automatic page turns, and also the pause after the user lifts a finger.
     */
    int postDelayTime = 4000;
    /**
     * Used only to parse the join and activity date strings so setUGC can compare start and end
     * days; output shows the original strings.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_detail_private);
        ButterKnife.bind(this);
        // Both values come from the stored login info and go with every detail request.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // An empty uid is replaced with "0" so the request still carries a user id.
        if (StringUtil.isEmpty(userId)) {
            userId = "0";
        }
        initData();
    }

    private void initData() {
        // A missing extra yields 0, which is still sent as the id string.
        int activityId = getIntent().getIntExtra("activityId", 0);
        showWaitDialog();

        // Asynchronous: the reply comes back through result with requestCode UGC_ACTIVE_DEATAIL.
        RequestMethod.ugcActiveDetail(this, this, userId, token, activityId + "");

        // Only pull-down from the top is enabled; onRefresh reloads the detail.
        PullToRefreshViewUtils.setText(scrollView,this,PullToRefreshViewUtils.PULL_FROM_START);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(this);


        titleBar.setTopBarClickListener(this);

        // The list starts empty, so the pager shows no pages until setUGC fills it.
        imgList = new ArrayList<>();

        pagerAdapter = new ImagePagerAdapter(imgList);
        viewpager.setAdapter(pagerAdapter);
        //设置图片的宽高
        DisplayUtil.setViewScale(viewpager, DisplayUtil.getScreenWidth(this), 1.78f);
        // Pause the auto-scroll while the user drags, resume on release
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting or cancelling restarts the full countdown, so the pager does not flip
                // right after a manual swipe; removing first keeps a single runnable queued.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, postDelayTime);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    handler.removeCallbacks(runnable);
                }
                // Returning false leaves the event to the ViewPager, so dragging still works.
                return false;
            }
        });
        // Keeps the indicator dots in step with the page, whether it was changed by a swipe or by
        // the timer.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fixIndicator(imgList, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs last; the touch listener above uses handler and runnable, which exist only after
        // this call.
        startBanner();
    }

    /**
     * Auto-advances the pager every postDelayTime ms by reposting itself. Example with 3 images:
     * from page 2 the next index is 3, which is not below getCount, so it wraps to page 0. With no
     * images the index also resets to 0.
     */
    private void startBanner() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                int index = viewpager.getCurrentItem() + 1;
                if (index >= pagerAdapter.getCount()) {
                    index = 0;
                }
                viewpager.setCurrentItem(index, true);
                // Reposting from inside run keeps the loop going; only removeCallbacks, in
                // onDestroy or the touch listener, stops it.
                handler.postDelayed(this, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);
    }

    /**
     * ViewPager翻页下面的指示器
     */
    private void initIndicator(List<String> list) {
        // Rebuilds one dot per image, with the first dot marked selected to match page 0; a null
        // list leaves the old dots in place.
        if (null != list) {
            // Old dots are removed first so a reload does not append a second row.
            layoutIndicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                // Padding is in raw pixels, not dp.
                int padding = 5;
                imageView.setPadding(padding, padding, padding, padding);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.selected);
                } else {
                    imageView.setImageResource(R.drawable.select);
                }
                layoutIndicator.addView(imageView);
            }
        }

    }

    /**
     * ViewPager翻页下面的指示器
     *
     * @param current
     */
    private void fixIndicator(List list, int current) {
        // Marks only the dot at current as selected. Dots are looked up by index, so a missing
        // child (null) is skipped rather than failing.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = (ImageView) layoutIndicator.getChildAt(i);
                if (null != imageView) {
                    if (i == current) {
                        imageView.setImageResource(R.drawable.selected);
                    } else {
                        imageView.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating runnable so it no longer posts to a finished activity; handler is
        // null only if startBanner never ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Opens the edit screen with the loaded activity; the edited result comes back in
     * onActivityResult.
     */
    @OnClick(R.id.btn_fix)
    public void onClick(View view) {
        Intent intent = new Intent(this, ActivityNewUGC.class);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, REQUEST_CODE_MODIFY_UGC);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        super.result(result, isSuccess, requestCode);
        // The refresh spinner is stopped for every reply, whether success or failure and whatever
        // the request code.
        if (scrollView != null && scrollView.isRefreshing()) {//取消刷新
            scrollView.onRefreshComplete();
        }
        // Replies to other request codes get no handling here beyond the super call.
        if (requestCode == HttpStaticApi.UGC_ACTIVE_DEATAIL) {
            // Parsed before isSuccess is checked because the failure path also reads its
            // "message".
            Bundle bundle = ParserUtil.parserUGCActiveDetail(result);
            if (isSuccess) {
                bean = (UGCActive) bundle.getSerializable("data");
                // A successful reply without data leaves the screen as it was.
                if (bean != null) {
                    setUGC();
                }

            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any return that carries a non-null "data" activity is drawn
        // directly, without a new request.
        if (REQUEST_CODE_MODIFY_UGC == requestCode && null != data) {
            UGCActive data1 = (UGCActive) data.getSerializableExtra("data");
            if (data1 != null) {
                bean = data1;
                setUGC();
            }

        }
    }


    /**
     * Writes every field of bean into the views, so it may only run after bean is set, as both
     * callers ensure.
     */
    private void setUGC() {

        tvActivityName.setText(bean.getTitle());

        // A range whose start and end parse to the same day is shown once; otherwise it is shown
        // as "start - end".
        try {
            if (format.parse(bean.getJoinStartDate()).equals(format.parse(bean.getJoinEndDate()))){
                tvCommonwealUnit.setText(bean.getJoinStartDate());
            }else {
                tvCommonwealUnit.setText(bean.getJoinStartDate() + " - " + bean.getJoinEndDate());
            }

            if (format.parse(bean.getActiveStartDate()).equals(format.parse(bean.getActiveEndDate()))){
                tvActivityStartEndDate.setText(bean.getActiveStartDate());
            }else {
                tvActivityStartEndDate.setText(bean.getActiveStartDate() + " - " + bean.getActiveEndDate());
            }
        } catch (ParseException e) {
            // If either date fails to parse, both ranges fall back to the full "start - end" form,
            // even a range that had already parsed.
            tvCommonwealUnit.setText(bean.getJoinStartDate() + " - " + bean.getJoinEndDate());
            tvActivityStartEndDate.setText(bean.getActiveStartDate() + " - " + bean.getActiveEndDate());
            e.printStackTrace();
        }

        tvActivityStartEndTime.setText(bean.getActiveStartTime() + " - " + bean.getActiveEndTime());
        tvActivityAddress.setText(bean.getAddress());
        tvJoinCount.setText(bean.getMaxJoinCount() + "人");
        // compareTo ignores scale, so a price of 0.00 counts as zero. For example, isNeedPrice 1
        // with price 0.00 shows 免费, while price 12.5 shows "12.5元/人".
        if (bean.getIsNeedPrice() == 0 || bean.getPrice().compareTo(BigDecimal.ZERO) == 0) {
            tvPersonMoney.setText("免费");
        } else {
            tvPersonMoney.setText(bean.getPrice() + "元/人");
        }
        tvCommonwealDetail.setText(bean.getIntroduction());
        tvInitiatorName.setText(bean.getInitiatorName());
        tvInitiatorPhone.setText(bean.getInitiatorPhone());
        // Pay types 1 and 2 reuse the bank-number row for the account and hide the bank name and
        // user rows; a value outside 0..2 matches no case and leaves those views unchanged.
        switch (bean.getPayType()) {
            case 0:
                tvPayType.setText("银行卡");
                ivPayIcon.setImageResource(R.drawable.icon_activity_person_card);
                tvPaytype2.setText("卡号：");
                tvBankName.setText(bean.getBankName());
                tvBankNumber.setText(bean.getBankNumber());
                tvBankUserName.setText(bean.getBankUserName());
                rowBankname.setVisibility(View.VISIBLE);
                rowBankNumber.setVisibility(View.VISIBLE);
                rowBankUsername.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvPayType.setText("微信");
                ivPayIcon.setImageResource(R.drawable.icon_wechat_50x50);
                tvPaytype2.setText("微信账号：");
                tvBankNumber.setText(bean.getWxAccount());
                rowBankname.setVisibility(View.GONE);
                rowBankNumber.setVisibility(View.VISIBLE);
                rowBankUsername.setVisibility(View.GONE);
                break;
            case 2:
                tvPayType.setText("支付宝");
                ivPayIcon.setImageResource(R.drawable.icon_alipay_50x50);
                tvPaytype2.setText("支付宝账号：");
                tvBankNumber.setText(bean.getAlipayAccount());
                rowBankname.setVisibility(View.GONE);
                rowBankNumber.setVisibility(View.VISIBLE);
                rowBankUsername.setVisibility(View.GONE);
                break;
        }

        // Images arrive as a comma-separated string; for example "a,b" gives two pages, and null
        // gives none.
        String images = bean.getImages();
        String[] arr = images == null ? new String[0] : images.split(",");
        // The list is cleared and refilled in place because the adapter holds this same list.
        imgList.clear();
        imgList.addAll(Arrays.asList(arr));
        initIndicator(imgList);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page instead of
        // keeping stale images.
        pagerAdapter.notifyDataSetChanged();
        llReviewStatus.setVisibility(View.VISIBLE);
        // Only status 2 shows the edit button and the review message; statuses 0 and 1 hide both,
        // and any other value keeps the previous visibility.
        switch (bean.getReviewStatus()) {
            case 0:
                llReviewStatus.setBackgroundColor(UGCConstantConfig.StatusColor.color_pending_review);
                tvReviewStatus.setText(getString(R.string.activity_life_in_review));
                ivReviewStatus.setImageResource(R.drawable.icon_welfare_in_review);
                btnFix.setVisibility(View.GONE);
                tvReviewMsg.setVisibility(View.GONE);
                break;
            case 1:
                llReviewStatus.setBackgroundColor(UGCConstantConfig.StatusColor.color_approved);
                tvReviewStatus.setText(getString(R.string.activity_life_reviewed));
                ivReviewStatus.setImageResource(R.drawable.icon_welfare_reviewed);
                btnFix.setVisibility(View.GONE);
                tvReviewMsg.setVisibility(View.GONE);
                break;
            case 2:
                llReviewStatus.setBackgroundColor(UGCConstantConfig.StatusColor.color_unapproved);
                tvReviewStatus.setText(getString(R.string.activity_life_failed));
                ivReviewStatus.setImageResource(R.drawable.icon_welfare_failed);
                btnFix.setVisibility(View.VISIBLE);
                tvReviewMsg.setVisibility(View.VISIBLE);
                tvReviewMsg.setText(bean.getReviewMsg());
                break;
        }
    }

    /**
     * Builds pages on demand from the image list, one ImageView each; tapping a page opens the
     * large-image viewer at that position.
     */
    class ImagePagerAdapter extends PagerAdapter {
        List<String> list = null;

        private ImagePagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Reads the outer imgList, which is the same object the constructor stored in list.
            return imgList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate all pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ActivityUGCDetailPrivate.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.setImage(list.get(position), imageView);
            // position is declared final so this listener can capture it.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityUGCDetailPrivate.this, ActivityLookBig.class);
                    // The whole list is passed so the viewer can page through all images starting
                    // at this one; the cast relies on list being the ArrayList created in
                    // initData.
                    intent.putExtra("image_list", (Serializable) list);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Repeats initData's request with the same intent id; result ends the refresh spinner.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        int activityId = getIntent().getIntExtra("activityId", 0);
        showWaitDialog();

        RequestMethod.ugcActiveDetail(this, this, userId, token, activityId + "");
    }
}
