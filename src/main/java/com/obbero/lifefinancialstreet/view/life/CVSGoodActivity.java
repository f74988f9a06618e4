/*
 * Shows one merchant's convenience-store goods, with the merchant id read from the launching
 * intent's "userId" extra. onCreate binds the views and then sends three requests: corp info,
 * notice text and a statistics call. result() handles the replies. A parsed corp-info reply fills
 * the Cart singleton and only then configures the category list fragment. A parsed notice reply
 * stores the jump target and slides the notice bar down. EventBus subscribers refresh the cart
 * count and fly a copy of a tapped product image into the cart icon, which then squashes and
 * stretches. The three share callbacks need that fragment, so they do nothing until the corp-info
 * reply has been handled.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.customview.CartViewNew;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.percent.PercentRelativeLayout;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 便利店商品
 */
public class CVSGoodActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null until setFragment runs after a parsed corp-info reply; weibo, weixinFriend and
     * weixinFriendCircle return early while it is null.
     */
    private GoodCategoryListFragment goodCategoryListFragment;

    private CartViewNew cartView;
    private ImageView left_iv, right_iv, shop_iv;
    private HashMap<Integer, List<Good>> goodListContainer;
    private MyDialog exit_dialog;
    private String title;
    private TextView title_tv;
    private String userId;
    /**
     * Starts non-null so the equals call in setFragment cannot throw on it before the corp-info
     * reply overwrites it with DeliveryInfo's value.
     */
    private String isBusiness = "";
    private String corpTranRange = "";
    private RelativeLayout notion_layout;
    private TextView notice_tv;
    private ImageView close_notice_iv;
    /**
     * 下拉动画
     */
    private Animation animationDown;
    /**
     * 上滚动画
     */
    private Animation animationUp;

    //content关联 去哪
    private String businessId;
    /**
     * intoType reads this: "0" opens goods details and "1" opens activity details. It is filled
     * only by the notice reply.
     */
    private String type;// 0商品 1活动
    private String noticeId;
    private String productType;
    public static final int REQUEST_FOR_GOOD_DETAIL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cvs_good);
        // init must run before initData because the reply handlers in result() use cartView,
        // notice_tv and title_tv, which init looks up.
        init();
        initData();

    }

    private void init() {

        cartView = (CartViewNew) findViewById(R.id.cartview);
        cartView.setMode(0);
        // The count is refreshed from the current Cart state at once, before the corp-info reply
        // calls cartView.setData.
        cartView.refreshCartCount();
        Cart.setMode(Cart.MODE_PRODUCT);
        left_iv = (ImageView) findViewById(R.id.left_iv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        shop_iv = (ImageView) findViewById(R.id.shop_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        left_iv.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        shop_iv.setOnClickListener(this);
        //提示拦
        notion_layout = (RelativeLayout) findViewById(R.id.notion_layout);
        notice_tv = (TextView) findViewById(R.id.notice_tv);
        close_notice_iv = (ImageView) findViewById(R.id.close_notice_iv);
        close_notice_iv.setOnClickListener(this);
        notice_tv.setOnClickListener(this);
    }


    @Subscriber(tag = "post_cart_num_change")
    public void updateNum(EventBusBean bean) {
        // The sticky copy is removed after handling so that a subscriber registered later does not
        // receive the same event again.
        cartView.refreshCartCount();
        EventBus.getDefault().removeStickyEvent(bean.getClass(), "post_cart_num_change");

    }

    // 商品加入购物车动画

    @Subscriber(tag = "post_cart_animate")
    public void showCartAnimation(EventBusBean eventBusBean) {
        // The payload is cast to the ImageView of the tapped product. With a null payload no
        // animation runs, but the sticky event is still removed below.
        if (eventBusBean.getObjectMsg() != null) {
            // 获取状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // Stays 0 when the system status_bar_height dimension cannot be found.
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            ImageView iv = (ImageView) eventBusBean.getObjectMsg();
            final int[] location = getLocationXY(iv);
            // 创建 内容布局容器 LayoutParams
            ViewGroup.LayoutParams params1 = iv.getLayoutParams();
            RelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(
                    params1.width, params1.height);
            // The window coordinates include the status bar, so it is subtracted to place the copy
            // over the source image inside RelativeLayout1. The unadjusted location is still
            // passed to createAnimation, where only differences between two window coordinates
            // matter.
            params.setMargins(location[0], location[1] - statusBarHeight, 0, 0);
            // A temporary overlay that shows the same drawable is added for the flight and removed
            // when the animation ends, so the list's own image never moves.
            final ImageView ivtempo = new ImageView(this);
            ivtempo.setLayoutParams(params);
            ivtempo.setImageDrawable(iv.getDrawable());
            final RelativeLayout relative = (RelativeLayout) findViewById(R.id.RelativeLayout1);
            relative.addView(ivtempo);

            Animation animation1 = createAnimation(location);
            ivtempo.startAnimation(animation1);
            animation1.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivtempo.setImageDrawable(null);
                    relative.removeView(ivtempo);
                    // The cart bounce starts only after the flight has finished and the overlay
                    // has been removed.
                    showIvCartAnimation();
                }
            });
        }
        EventBus.getDefault().removeStickyEvent(eventBusBean.getClass(), "post_cart_animate");
    }

    /**
     * 获取组件的坐标
     *
     * @param view
     * @return
     */
    private int[] getLocationXY(View view) {
        int[] location = new int[2];
        // The coordinates are in window space, and both the source image and the cart icon are
        // measured this way, so their differences line up.
        view.getLocationInWindow(location);// 获取在当前窗口内的绝对坐标
        return location;
    }

    /**
     * 创建动画
     *
     * @param location
     * @return
     */
    private Animation createAnimation(int[] location) {
        // Example: a source at (100, 800) and a cart at (40, 1700) give a linear X shift of -60
        // and an accelerating Y shift of +900. The path curves like a falling object while the
        // image shrinks to a tenth.
        int x = location[0];
        int y = location[1];

        // The false argument lets each child keep its own interpolator. A shared one would turn
        // the curve into a straight line.
        AnimationSet animationSet = new AnimationSet(false);

        Animation animation1;
        Animation animation2;
        int[] des = getLocationXY(cartView.getIvCart1());
        animation1 = new TranslateAnimation(0, des[0] - x, 0, 0);
        animation1.setInterpolator(new LinearInterpolator());

        animation2 = new TranslateAnimation(0, 0, 0, des[1] - y);
        animation2.setInterpolator(new AccelerateInterpolator());

        // With no pivot given, the scale runs around the view's top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        // The set's duration is applied to every child, so all three parts run together over 500
        // ms.
        animationSet.setDuration(500);

        return animationSet;
    }

    /**
     * 购物车晃动动画
     */
    private void showIvCartAnimation() {
        AnimatorSet set = new AnimatorSet();
        ImageView ivcart = cartView.getIvCart1();
        // A bottom-centre pivot keeps the icon's base in place while its height changes.
        ivcart.setPivotX(ivcart.getWidth() / 2);
        ivcart.setPivotY(ivcart.getHeight());

        // The first phase (250 ms) widens the icon to 1.1 and flattens it to 0.9. The second (150
        // ms) swaps these to 0.9 and 1.1. The third (100 ms) settles both back to 1.0, for 500 ms
        // in total.
        ObjectAnimator t0 = ObjectAnimator.ofFloat(ivcart, "scaleX", 1.0f, 1.1f).setDuration(250);
        ObjectAnimator t1 = ObjectAnimator.ofFloat(ivcart, "scaleY", 1.0f, 0.9f).setDuration(250);

        ObjectAnimator b0 = ObjectAnimator.ofFloat(ivcart, "scaleX", 1.1f, 0.9f).setDuration(150);
        ObjectAnimator b1 = ObjectAnimator.ofFloat(ivcart, "scaleY", 0.9f, 1.1f).setDuration(150);

        ObjectAnimator s0 = ObjectAnimator.ofFloat(ivcart, "scaleX", 0.9f, 1.0f).setDuration(100);
        ObjectAnimator s1 = ObjectAnimator.ofFloat(ivcart, "scaleY", 1.1f, 1.0f).setDuration(100);

        set.play(t0).with(t1);
        // Each phase is chained after the previous X animator. X and Y in each pair share a
        // duration, so the phases run back to back.
        set.play(b0).with(b1).after(t0);
        set.play(s0).with(s1).after(b0);
        set.start();
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        // getExtras is dereferenced directly. If the "userId" key is absent, userId stays null and
        // the requests are still sent with it.
        if (b.containsKey("userId")) {
            userId = (String) b.get("userId");
        }
        // The replies to these two requests are handled in result() under HTTP_GET_CORP_INFO and
        // HTTP_FINDCORPWORD.
        RequestMethod.getCorpInfo(this, this, userId);

        RequestMethod.findCorpWord(this, this, userId);

        String uid = UserInfoUtil.init(this).getUserInfo().getUid();
        RequestMethod.statisticNew(this, this, uid, "34", userId, "", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                boolean isLogin = UserInfoUtil.init(this).getIsLogin(this);
                // Sharing requires a login; a guest is sent to LoginActivity and no share dialog
                // opens.
                if (isLogin) {
                    showShareDialog();
                } else {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.left_iv:
                onBackPressed();
                break;
            case R.id.shop_iv: {
                // Does the same as rightClick: opens merchant details for the same userId.
                Intent intent = new Intent(this, ActivityMerchantDetails.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
            break;
            case R.id.close_notice_iv:
                upNotictionLayout();
                break;
            case R.id.notice_tv:
                intoType();
                break;

            default:
                break;
        }
    }

    @Override
    public void weibo() {
        // The link is h5_convenient formatted with the merchant id, the current category id and
        // the user's uid. The launcher icon is copied out as the local image.
        if (goodCategoryListFragment == null) {
            return;
        }
        String url = String.format(HttpUrlConfig.h5_convenient, userId, goodCategoryListFragment.getCurrentCategoryId(),
                UserInfoUtil.init(this).getUserInfo().getUid());
        String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String url1 = null;
        String categeryId = goodCategoryListFragment.getCurrentCategoryId();
        // Only the list stored under key 0 of the fragment's map is searched for a thumbnail.
        List<Good> goods = goodCategoryListFragment.getGoodListContainer().get(0);
        Good good = null;
        for (Good good1 : goods) {
            // Concatenating with "" turns each id into text, so a category id "12" matches a good
            // whose id prints as 12. The first match wins, and with no match url1 stays null.
            if (categeryId.equals("" + good1.getCorpCategoryId()) || categeryId.equals("" + good1.getCategoryId())) {
                good = good1;
                break;
            }
        }
        if (good != null) {
            url1 = HttpUrlConfig.BASE_IMG_URL + good.getImage();
        }

        // The title is the current category's name, or "Life金融街" when the fragment has no category
        // list.
        shareWeibo(goodCategoryListFragment.getCorpCategoryList() == null ? "Life金融街" :
                goodCategoryListFragment.getCorpCategoryList().get(goodCategoryListFragment.getCurrentPosition()).getName(), url, url1, imagePath);

    }

    /**
     * Uses the same link, thumbnail search and fallback as weibo. Here "Life金融街" is passed first
     * and the category name second.
     */
    @Override
    public void weixinFriend() {
        if (goodCategoryListFragment == null) {
            return;
        }
        String url = String.format(HttpUrlConfig.h5_convenient, userId, goodCategoryListFragment.getCurrentCategoryId(),
                UserInfoUtil.init(this).getUserInfo().getUid());
        String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String url1 = null;
        String categeryId = goodCategoryListFragment.getCurrentCategoryId();
        List<Good> goods = goodCategoryListFragment.getGoodListContainer().get(0);
        Good good = null;
        for (Good good1 : goods) {
            if (categeryId.equals("" + good1.getCorpCategoryId()) || categeryId.equals("" + good1.getCategoryId())) {
                good = good1;
                break;
            }
        }
        if (good != null) {
            url1 = HttpUrlConfig.BASE_IMG_URL + good.getImage();
        }
        shareWeixinFriend("Life金融街", goodCategoryListFragment.getCorpCategoryList() == null ? "Life金融街" :
                goodCategoryListFragment.getCorpCategoryList().get(goodCategoryListFragment.getCurrentPosition()).getName(), url, url1, imagePath);
    }

    @Override
    public void weixinFriendCircle() {
        if (goodCategoryListFragment == null) {
            return;
        }
        String url = String.format(HttpUrlConfig.h5_convenient, userId, goodCategoryListFragment.getCurrentCategoryId(),
                UserInfoUtil.init(this).getUserInfo().getUid());
        String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String url1 = null;
        String categeryId = goodCategoryListFragment.getCurrentCategoryId();
        List<Good> goods = goodCategoryListFragment.getGoodListContainer().get(0);
        Good good = null;
        for (Good good1 : goods) {
            if (categeryId.equals("" + good1.getCorpCategoryId()) || categeryId.equals("" + good1.getCategoryId())) {
                good = good1;
                break;
            }
        }
        if (good != null) {
            url1 = HttpUrlConfig.BASE_IMG_URL + good.getImage();
        }
        // The argument order is the reverse of weixinFriend: the category name comes first and
        // "Life金融街" second.
        shareWeixinFriendCircle(goodCategoryListFragment.getCorpCategoryList() == null ? "Life金融街" :
                        goodCategoryListFragment.getCorpCategoryList().get(goodCategoryListFragment.getCurrentPosition()).getName(),
                "Life金融街", url, url1, imagePath);
    }

    private void intoType() {
        // Any value other than "0" or "1" does nothing. businessId is passed as "productId" for
        // goods and as "newsId" for activities.
        if (type.equals("0")) {
            //商品
            Intent intent = new Intent(this, ActivityGoodDetails.class);
            intent.putExtra("productId", businessId);
            startActivity(intent);
        } else if (type.equals("1")) {
            //活动
            Intent intent = new Intent(this, ActivityActivitysDetail.class);
            intent.putExtra("newsId", businessId);
            startActivity(intent);
        }

    }

    @Override
    public void rightClick() {
        Intent intent = new Intent(this, ActivityMerchantDetails.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }


    @Override
    public void result(String loaded, boolean isSuccess, int request) {
        // The base handling runs first, then the request code picks the branch.
        super.result(loaded, isSuccess, request);
        switch (request) {
            case HttpStaticApi.HTTP_GET_CORP_INFO:
                if (isSuccess) {
                    Bundle b = ParserUtil.parserGetCorpInfo(loaded);
                    if (b != null) {
                        DeliveryInfo info = (DeliveryInfo) b.getSerializable("data");


                        // The delivery info goes into the Cart singleton before cartView.setData,
                        // which is called right after. setFragment runs only here, so the fragment
                        // is configured only after a successful parse.
                        Cart.getSingleton().setDi(info);
                        cartView.setData();
                        isBusiness = info.getIsBusiness();
                        corpTranRange = info.getCorpTranRange();

                        setFragment();
                    }
                }
                break;
            case HttpStaticApi.HTTP_LF_GATEGORY_SUB:
                break;
            case HttpStaticApi.HTTP_FINDCORPWORD:
                if (isSuccess) {
                    Bundle b = ParserUtil.parserFindCorpWord(loaded);
                    // A failed parse leaves the stored notice fields unchanged and skips the bar.
                    if (b == null) {
                        return;
                    }
                    String noticeTvContent = b.getString("content");
                    businessId = b.getString("businessId");
                    type = b.getString("type");
                    noticeId = b.getString("noticeId");
                    productType = b.getString("productType");
                    // The jump fields are stored even when the text is empty, but the bar slides
                    // down only when there is text to show.
                    if (!TextUtils.isEmpty(noticeTvContent)) {
                        notice_tv.setText(noticeTvContent);
                        downNotictionLayout();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 下滚动画
     */
    public void downNotictionLayout() {
        // The visibility check turns repeat calls into no-ops. The 50 dp drop animation is created
        // on first use and reused afterwards.
        if (notion_layout != null && notion_layout.getVisibility() == View.GONE) {
            if (animationDown == null) {
                animationDown = new DropDownAnim(notion_layout,
                        DisplayUtil.dip2px(this, 50), true);
                animationDown.setDuration(200);
            }
            notion_layout.startAnimation(animationDown);
            notice_tv.requestFocus();
        }
    }

    /**
     * 上滚动画
     */
    public void upNotictionLayout() {
        // This mirrors downNotictionLayout, but it acts only when the bar is visible and reuses
        // its own upward animation.
        if (notion_layout != null && notion_layout.getVisibility() == View.VISIBLE) {
            if (animationUp == null) {
                animationUp = new DropDownAnim(notion_layout,
                        DisplayUtil.dip2px(this, 50), false);
                animationUp.setDuration(200);
            }
            notion_layout.startAnimation(animationUp);
        }
    }


    private void setFragment() {

        // The fragment is looked up in the layout by id, not created here.
        goodCategoryListFragment = (GoodCategoryListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.listfragment);

        goodListContainer = goodCategoryListFragment.getGoodListContainer();
        // The launching extras are copied, and isEnable is added as true only when isBusiness
        // equals "1". The title is also applied here, so it appears only after the corp-info
        // reply.
        Bundle b1 = new Bundle(getIntent().getExtras());
        b1.putBoolean("isEnable", isBusiness.equals("1"));
        title = getIntent().getStringExtra("title");
        title_tv.setText(title);
        goodCategoryListFragment.setBundle(b1);
    }

    private int calcPackingCost() {
        // Always returns 0.
        return 0;
    }

}
