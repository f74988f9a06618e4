/*
 * Shows one product's detail screen. On create it reads the product id and display options from
 * the launching Intent and requests the product detail. When that reply arrives it fills in the
 * name, provider, spec list, price range and HTML description, then requests the seller's delivery
 * info using the product's user id. Both replies come back through result(), told apart by tag,
 * and the delivery info kept in di must arrive before the cart area can open a CartPopupWindow.
 * Event bus subscribers refresh the cart badge and play a fly-to-cart animation, and a JavaScript
 * bridge named "imagelistner" lets taps on description images open a full-screen viewer.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.Specs;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityLookBig;
import com.obbero.lifefinancialstreet.view.customview.CartPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.CartViewNew;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.percent.PercentRelativeLayout;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.mob.MobSDK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActivityGoodDetails extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until the product detail request succeeds, so onStop, onClick and the cart area
     * check it before use.
     */
    private Good good;
    private TextView tv_product_name;
    private TextView tv_provider;
    private TextView tv_current_cost;
    private ImageView iv_product_img;
    /**
     * Built by formatting HttpUrlConfig.h5_goodsDetail with the product id; it stays null when the
     * Intent has no "productId" and is the link passed to every share call.
     */
    private String goodsDetailUrl;
    private WebView wv_description;
    private TextView tv_spec;
    private String productId;
    private boolean isCollection;

    private ViewGroup.LayoutParams params;
    /**
     * Seller delivery info, set only by a successful corp-info reply; taps on relativeLayout3 are
     * ignored while it is null.
     */
    private DeliveryInfo di;
    private boolean buySingleCorp;
    private String isBusiness;
    private String corpTranRange;
    private ImageView share_iv;
    private boolean flag;
    private ImageView left_iv;
    private RelativeLayout relativeLayout3;
    private MyDialog exit_dialog;
    private String titleType = "0";
    private FlowLayout specifications_layout;
    private String title;
    private CartViewNew cartview;
    /**
     * Reset in every onStart, so each start/stop pair reports its own visit window.
     */
    private long enterTime =0;

    @Override
    public void onStart() {
        super.onStart();
        enterTime=System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The visit statistic (type "1102") is sent only once the product has loaded, because
        // bizId comes from good. Both timestamps are epoch milliseconds, e.g. enterTime 1000 and a
        // stop at 61000 describe a 60-second stay.
        if(good!=null){
            HashMap<String,String> params1=new HashMap<>();
            params1.put("type","1102");
            params1.put("bizId",good.getProductId()+"");
            params1.put("enterTime",enterTime+"");
            params1.put("departure",System.currentTimeMillis()+"");
            RequestMethod.statisticNew(this,this,params1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_details);
        // Order matters: initView fills productId and finds the views that setListener wires and
        // setData's request relies on.
        initView();
        setListener();
        setData();
    }

    private void initView() {
        // The share SDK is initialised before any share callback can run.
        MobSDK.init(this);
        share_iv = (ImageView) findViewById(R.id.right_iv);

        left_iv = (ImageView) findViewById(R.id.left_iv);
        specifications_layout = (FlowLayout) findViewById(R.id.flow_layout); //规格参数

        cartview = (CartViewNew) findViewById(R.id.cartview);
        // The cart badge is refreshed straight away, before the product detail has loaded.
        cartview.refreshCartCount();
        Intent i = getIntent();
        if(i.hasExtra("productId")){
            productId =  i.getStringExtra("productId");
            // Without this extra, productId stays null and is still sent to getLfProductDetail.
            goodsDetailUrl = String.format(HttpUrlConfig.h5_goodsDetail,productId);
        }

        if(i.hasExtra("title")){
            title = i.getStringExtra("title");
        }

        if(i.hasExtra("titleType")){
            titleType = i.getStringExtra("titleType");
        }

        if(i.hasExtra("buySingleCorp")){
            buySingleCorp = i.getBooleanExtra("buySingleCorp",false);
        }

        // An empty cart is switched to product mode, while a non-empty cart keeps whatever mode it
        // already has.
        if(Cart.isEmpty()){
            Cart.setMode(Cart.MODE_PRODUCT);
        }

        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_provider = (TextView) findViewById(R.id.tv_provider);
        tv_current_cost = (TextView) findViewById(R.id.tv_current_cost);
        tv_spec = (TextView) findViewById(R.id.tv_spec);
        wv_description = (WebView) findViewById(R.id.webView1);
        /**
         * WebView加入图片点击接口
         */
        wv_description.getSettings().setJavaScriptEnabled(true);
        // The name "imagelistner" must match window.imagelistner in the script injected by
        // addImageClickListner, or image taps do nothing.
        wv_description.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        wv_description.setWebViewClient(new MyWebViewClient());
        iv_product_img = (ImageView) findViewById(R.id.iv_product_img);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
        // Sizes the product image from the screen width and a 1.78 ratio.
        DisplayUtil.setViewScale(iv_product_img, DisplayUtil.getScreenWidth(this), 1.78f);
        // Only the presence of the "flag" extra is recorded; its value is ignored.
        if (i.hasExtra("flag")) {
            flag = true;
        }
    }

    private void setListener() {
        share_iv.setOnClickListener(this);
        left_iv.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
    }

    private void setData() {
        // The wait dialog opens before the request, and productType defaults to "3" unless a
        // "setPointType" extra overrides it.
        showWaitDialog();
        String productType = "3";
        if(getIntent().hasExtra("setPointType")){
            productType = getIntent().getStringExtra("setPointType");
        }
        // The reply arrives in result() with tag HTTP_LF_PRODUCT_DETAIL.
        RequestMethod.getLfProductDetail(this, this, productId, productType, "");
    }

    /**
     * Runs when a "post_cart_num_change" event is posted. It removes the sticky copy afterwards so
     * the same change is not replayed.
     */
    @Subscriber(tag = "post_cart_num_change")
    public void updateNum(EventBusBean bean){
        cartview.refreshCartCount();
        EventBus.getDefault().removeStickyEvent(bean.getClass(), "post_cart_num_change");
    }

    /**
     * Copies the product image into a temporary ImageView, flies it to the cart icon, then removes
     * it and bounces the icon.
     */
    @Subscriber(tag = "post_cart_animate")
    public void showCartAnimation(EventBusBean bean) {
        int[] xy = getLocationXY(iv_product_img);

        ViewGroup.LayoutParams lp = iv_product_img.getLayoutParams();
        RelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(lp.width, lp.height);

        // The copy's top margin is the height of R.id.layout rather than the product image's own y
        // position, so it starts just below that header.
        params.setMargins(xy[0], findViewById(R.id.layout).getHeight(), 0, 0);
        final ImageView view = new ImageView(this);

        view.setLayoutParams(params);
        view.setImageDrawable(iv_product_img.getDrawable());
        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        rl.addView(view);

        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(0);
        // The start point is the container's window position plus the copy's margins, so the
        // deltas in createAnimation use the same window coordinates as the cart icon.
        int[] startXY = getLocationXY(rl);
        startXY[0] += params.leftMargin;
        startXY[1] += params.topMargin;
        Animation animation = createAnimation(startXY);

        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The temporary copy is cleared and removed at the end so it does not stay in the
                // layout after each add-to-cart.
                view.setImageDrawable(null);
                rl.removeView(view);
                showIvCartAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        EventBus.getDefault().removeStickyEvent(bean.getClass(), "post_cart_animate");
    }

    /**
     * Returns the view's position in window coordinates as a new two-element array {x, y}.
     */
    private int[] getLocationXY(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    /**
     * The set is built with shareInterpolator false, so each child keeps its own interpolator: x
     * moves linearly while y accelerates, giving a falling curve. For example, starting at (100,
     * 400) with the cart icon at (40, 1200), the copy moves -60 in x and +800 in y while shrinking
     * to 10% over 500 ms.
     */
    private Animation createAnimation(int[] startXY) {
        int startX = startXY[0];
        int startY = startXY[1];

        AnimationSet set = new AnimationSet(false);

        Animation translateX = new TranslateAnimation(0, getLocationXY(cartview.getIvCart())[0] - startX, 0, 0);
        translateX.setInterpolator(new LinearInterpolator());
        Animation translateY = new TranslateAnimation(0, 0, 0, getLocationXY(cartview.getIvCart())[1] - startY);

        translateY.setInterpolator(new AccelerateInterpolator());

        // With no pivot given, the scale shrinks toward the copy's own top-left corner.
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.1f, 1, 0.1f);

        set.addAnimation(scaleAnim);
        set.addAnimation(translateX);
        set.addAnimation(translateY);
        // The duration set on the AnimationSet applies to all three children.
        set.setDuration(500);

        return set;
    }

    /**
     * Squash-and-stretch bounce of the cart icon in three phases lasting 250, 150 and 100 ms (500
     * ms in total). The width grows while the height shrinks, then the two swap, then both settle
     * at 1.0. The pivot at bottom centre keeps the icon's base fixed.
     */
    private void showIvCartAnimation(){
        AnimatorSet animatorSet = new AnimatorSet();
        ImageView ivCartLeft = cartview.getIvCart();

        ivCartLeft.setPivotX(ivCartLeft.getWidth()/2);
        ivCartLeft.setPivotY(ivCartLeft.getHeight());

        ObjectAnimator scalePX2_1 = ObjectAnimator.ofFloat(ivCartLeft, "scaleX", 1.0f, 1.1f).setDuration(250);
        ObjectAnimator scalePY2_1 = ObjectAnimator.ofFloat(ivCartLeft, "scaleY", 1.0f, 0.9f).setDuration(250);

        ObjectAnimator scalePX2_2 = ObjectAnimator.ofFloat(ivCartLeft, "scaleX", 1.1f, 0.9f).setDuration(150);
        ObjectAnimator scalePY2_2 = ObjectAnimator.ofFloat(ivCartLeft, "scaleY", 0.9f, 1.1f).setDuration(150);

        ObjectAnimator scalePX2_3 = ObjectAnimator.ofFloat(ivCartLeft, "scaleX", 0.9f, 1.0f).setDuration(100);
        ObjectAnimator scalePY2_3 = ObjectAnimator.ofFloat(ivCartLeft, "scaleY", 1.1f, 1.0f).setDuration(100);

        // Each phase pairs its x and y animators with with() and starts after the previous phase's
        // x animator.
        animatorSet.play(scalePX2_1).with(scalePY2_1);
        animatorSet.play(scalePX2_2).with(scalePY2_2).after(scalePX2_1);
        animatorSet.play(scalePX2_3).with(scalePY2_3).after(scalePX2_2);

        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv: //后退
                this.onBackPressed();
                break;
            case R.id.relativeLayout3:
                // Rapid repeat taps are dropped before any popup is built.
                if(Utils.isFastClick()){
                    return;
                }
                if(good ==  null){
                    return;
                }

                // Delivery values come from di, filled in result() for tag 30008; the tap is
                // ignored until it has loaded.
                // new BigDecimal(String) and Long.parseLong throw NumberFormatException on
                // non-numeric strings.
                DeliveryInfo deliveryInfo = di;
                if(deliveryInfo == null){
                    return;
                }
                // Merges the seller's delivery prices and time from di with the name, free-order
                // amount and service taken from good.
                CartShopBean shopBean = new CartShopBean();
                shopBean.setCorpTranCondition(deliveryInfo.getCorpTranCondition());
                shopBean.setCorpTranPrice(new BigDecimal(deliveryInfo.getCorpTranPrice()));
                shopBean.setCorpTranInsidePrice(new BigDecimal(deliveryInfo.getCorpTranInsidePrice()));
                shopBean.setCorpTranOutsidePrice(new BigDecimal(deliveryInfo.getCorpTranOutsidePrice()));
                shopBean.setCorpPackagePrice(new BigDecimal(deliveryInfo.getCorpPackagePrice()));
                shopBean.setCorpTime(deliveryInfo.getCorpTime());
                shopBean.setUserId(Long.parseLong(deliveryInfo.getUserId()));
                shopBean.setCorpName(good.getUserName());
                shopBean.setFreeOrderAmount(good.getFreeOrderAmount());
                shopBean.setCorpService(good.getCorpService());

                CartPopupWindow popupWindow = new CartPopupWindow(this,good,3,shopBean);

                // Restores full window opacity when the popup closes, undoing the 0.6 dimming
                // applied just after it is shown.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                popupWindow.showAtLocation(cartview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                break;
            case R.id.right_iv:
                if (good == null){
                    return;
                }
                HashMap<String,String> params1=new HashMap<>();
                // The share tap is logged as type "671" before the login check, so taps by
                // logged-out users are counted too.
                params1.put("type","671");
                params1.put("bizId",good.getProductId()+"");
                RequestMethod.statisticNew(this,this,params1);
                boolean isLogin = UserInfoUtil.init(this).getIsLogin(this);
                if (isLogin) {
                    showShareDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void result(String result, boolean isSuccess, int tag) {
        // The base class handles the reply first, then the tag selects which of the two requests
        // it belongs to.
        super.result(result, isSuccess, tag);
        if (tag == HttpStaticApi.HTTP_GET_CORP_INFO) {
            if (isSuccess) {
                Bundle bundle = ParserUtil.parserGetCorpInfo(result);
                if (bundle != null) {
                    // The parsed payload sits under "data", and the same DeliveryInfo is also
                    // stored on the Cart singleton before the cart view is refreshed.
                    di = (DeliveryInfo)bundle.getSerializable("data");

                    Cart.getSingleton().setDi(di);
                    cartview.setData();

                    isBusiness = di.getIsBusiness();
                    corpTranRange = di.getCorpTranRange();
                }
            }
        } else if (tag == HttpStaticApi.HTTP_LF_PRODUCT_DETAIL) {
            // Parsed before isSuccess is checked, so a failed reply's "message" can still be
            // shown.
            Bundle bundle = ParserUtil.parserLfProductDetail(result);
            if (isSuccess) {

                if (bundle != null) {
                    good = (Good) bundle.getSerializable("data");

                    // The cart view gets the product and mode 1 before the details are drawn.
                    cartview.setDetailGood(good);

                    cartview.setMode(1);

                    setGoodDetail(good);
                    // 获取物流信息
                    RequestMethod.getCorpInfo(this, this, String.valueOf(good.getUserId()));

                }
            } else if (bundle != null) {
                // A toast appears only when the request failed and the reply still parsed into a
                // bundle.
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }
    /**
     * 设置商品详情
     *
     * @param good
     */
    private void setGoodDetail(Good good) {
        tv_product_name.setText(good.getName());
        tv_provider.setText("由" + good.getUserName() + "提供");
        // Module type "4" fits the whole image inside the view, while every other type stretches
        // it to fill the view.
        if (good.getOneModuleType().equals("4")) {
            iv_product_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            iv_product_img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ImageUtils.setImage(good.getImage(), iv_product_img);

        List<Specs> specsList = good.getSpecsList();
        StringBuilder sb = new StringBuilder();
        BigDecimal min = null;
        BigDecimal max = null;
        // Joins the spec values with "、" and tracks the lowest and highest spec price. For specs
        // priced 12, 8 and 12, min is 8 and max is 12, shown as "¥8-12"; a single price of 5 shows
        // "¥5"; an empty list shows "¥" alone.
        for (Specs specs : specsList) {
            sb.append(specs.getSpecsValue()).append("、");
            if (min == null || (specs.getPrice().compareTo(min) < 0)) {
                min = specs.getPrice();
            }
            if (max == null || (specs.getPrice().compareTo(max) > 0)) {
                max = specs.getPrice();
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing separator left by the loop.
            sb.deleteCharAt(sb.length() - 1);
        }
        tv_spec.setText(sb);

        String pri = "";
        if (min == null) {
            pri = "";
        } else if (min.compareTo(max) == 0) {
            pri = min.toString();
        } else {
            pri = min + "-" + max;
        }
        tv_current_cost.setText("¥" + pri);
        // The description HTML is loaded with BASE_IMG_URL as its base, so relative image paths
        // resolve against it; openImage later strips that prefix back off.
        HtmlFormat.loadDataIntoWebView(wv_description, HttpUrlConfig.BASE_IMG_URL, good.getDescription());
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        wv_description.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }"
                + "  }" + "})()");
    }

    // js通信接口
    public class JavascriptInterface {

        /**
         * Used to start the image viewer from the bridge method.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page JavaScript through the "imagelistner" bridge. URLs starting with
         * BASE_IMG_URL lose that prefix, so BASE_IMG_URL + "a/b.jpg" becomes "a/b.jpg", while
         * other URLs pass through unchanged. The single result goes to ActivityLookBig as a
         * one-item "image_list".
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Intent intent = new Intent();
            ArrayList<String> list = new ArrayList<String>();
            if (img.startsWith(HttpUrlConfig.BASE_IMG_URL)) {
                img = img.substring(HttpUrlConfig.BASE_IMG_URL.length());
            }
            list.add(img);
            intent.putExtra("image_list", list);
            intent.setClass(context, ActivityLookBig.class);
            context.startActivity(intent);
            System.out.println(img);
        }

    }

    // 监听
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // The click script is injected after every page load, because onclick handlers only
            // exist on img elements already in the loaded document.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is switched on again at every page start as well as at finish.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    // 微博
    @Override
    public void weibo() {
        // The share image is the full URL built from BASE_IMG_URL when the product has an image,
        // otherwise null.
        String img = null;
        if(!TextUtils.isEmpty(good.getImage())){
            img = HttpUrlConfig.BASE_IMG_URL + good.getImage();
        }
        shareWeibo(good.getName(), goodsDetailUrl, img, null);
    }

    // 微信好友
    @Override
    public void weixinFriend() {
        // Same image rule as weibo, with the app name as the title and the product name as the
        // text.
        String img = null;
        if(!TextUtils.isEmpty(good.getImage())){
            img = HttpUrlConfig.BASE_IMG_URL + good.getImage();
        }
        shareWeixinFriend("Life金融街", good.getName(), goodsDetailUrl, img, null);
    }

    // 微信朋友圈
    @Override
    public void weixinFriendCircle() {
        // Here the product name is the title and the app name is the text, the reverse of
        // weixinFriend.
        String img = null;
        if(!TextUtils.isEmpty(good.getImage())){
            img = HttpUrlConfig.BASE_IMG_URL + good.getImage();
        }
        shareWeixinFriendCircle(good.getName(), "Life金融街", goodsDetailUrl, img, null);
    }

    @Override
    protected void share(boolean isShowWaitDialog) {
        // The share-success call is made only when uid, token and productId all pass
        // Utils.noArrayNull, and the wait dialog is shown only if the caller asks for it.
        String uid = UserInfoUtil.init(this).getUserInfo().getUid();
        String token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (!Utils.noArrayNull(uid, token, productId)) {
            return;
        }
        if (isShowWaitDialog) {
            showWaitDialog();
        }

        RequestMethod.shareSuccess(this, this, productId, uid, token);
    }

}
