/*
 * Shows one product's detail screen and lets the user add it to the cart or share it. onCreate
 * reads the intent extras and requests the product detail. The result callback fills the views
 * from that response and then requests the seller's delivery info, which the cart tap needs before
 * it can open its popup. EventBus subscribers refresh the cart count and play a fly-to-cart
 * animation followed by a bounce of the cart icon. The description is HTML in a WebView whose
 * images open a full-size viewer through injected JavaScript. onStart and onStop bracket the visit
 * so that a statistic with enter and leave times is sent.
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
import android.view.animation.Interpolator;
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

public class PreferentialDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout relativeLayout3;
	private FlowLayout specifications_layout;

	private ImageView share_iv;
	/**
	 * titleType is replaced only when the intent carries a titleType extra.
	 */
	private String productId, titleType = "0";
	private ImageView left_iv;
	private String title;

	private boolean isCollection;
	private Good good;
	private ImageView iv_product_img;
	private WebView wv_description;
	private boolean flag;
	private CartViewNew cartview;
	private ViewGroup.LayoutParams params;
	private MyDialog exit_dialog;

	private String isBusiness;

	private final String TAG_CANCEL = "tag_cancel";
	private final String TAG_ADD = "tag_add";

	/**
	 * Filled by the seller info response; the cart tap returns early while this is null, so the
	 * popup cannot open until both requests have come back.
	 */
	private DeliveryInfo di;

	/**
	 * Reset on every onStart, so after returning from another screen the reported visit covers
	 * only the latest visible stretch.
	 */
	private long enterTime = 0;

	@Override
	public void onStart() {
		super.onStart();
		enterTime = System.currentTimeMillis();
	}

	private boolean buySingleCorp;
	private String corpTranRange;

	@Override
	public void onStop() {
		// The visit is reported only once the product has loaded, with both times sent as
		// millisecond strings.
		if (good != null) {
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "1102");
			map.put("bizId", "" + good.getProductId());
			map.put("enterTime", enterTime + "");
			map.put("departure", System.currentTimeMillis() + "");
			RequestMethod.statisticNew(this, this, map);
		}
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_details);
		// initView must run first, since setListener uses the views it finds and the response
		// started by setData writes into them.
		initView();
		setListener();
		setData();
	}

	private void initView() {
		MobSDK.init(this);
		share_iv = (ImageView) findViewById(R.id.right_iv);
		left_iv = (ImageView) findViewById(R.id.left_iv);
		specifications_layout = (FlowLayout) findViewById(R.id.flow_layout);
		cartview = (CartViewNew) findViewById(R.id.cartview);
		cartview.refreshCartCount();
		Intent intent = getIntent();
		if (intent.hasExtra("productId")) {
			productId = intent.getStringExtra("productId");
			// goodsDetailUrl is built only when a productId extra exists; otherwise it stays null
			// and the share methods pass a null link.
			goodsDetailUrl = String
					.format(HttpUrlConfig.h5_goodsDetail, productId);
		}
		if (intent.hasExtra("title"))
			title = intent.getStringExtra("title");
		if (intent.hasExtra("titleType"))
			titleType = intent.getStringExtra("titleType");
		if (intent.hasExtra("buySingleCorp"))
			buySingleCorp = intent.getBooleanExtra("buySingleCorp", false);
		// The cart switches to product mode only when it is empty, so items already in the cart
		// keep their current mode.
		if (Cart.isEmpty())
			Cart.setMode(Cart.MODE_PRODUCT);
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_provider = (TextView) findViewById(R.id.tv_provider);
		tv_current_cost = (TextView) findViewById(R.id.tv_current_cost);
		tv_spec = (TextView) findViewById(R.id.tv_spec);
		wv_description = (WebView) findViewById(R.id.webView1);
		wv_description.getSettings().setJavaScriptEnabled(true);
		// The script injected by addImageClickListner calls window.imagelistner.openImage, so this
		// name must match that script exactly.
		wv_description.addJavascriptInterface(new JavascriptInterface(this),
				"imagelistner");
		wv_description.setWebViewClient(new MyWebViewClient());
		relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);// 购物车
		iv_product_img = (ImageView) findViewById(R.id.iv_product_img);
		DisplayUtil.setViewScale(iv_product_img,
				DisplayUtil.getScreenWidth(this), 1.78f);
		// flag becomes true whenever the extra is present, whatever its value.
		if (intent.hasExtra("flag"))
			flag = true;
	}

	private void setListener() {
		share_iv.setOnClickListener(this);
		left_iv.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);

	}

	private void setData() {
		showWaitDialog();
		// Defaults to "3" unless the intent supplies setPointType; the response arrives in result
		// under HTTP_LF_PRODUCT_DETAIL.
		String setPointType = "3";
		if (getIntent().hasExtra("setPointType"))
			setPointType = getIntent().getStringExtra("setPointType");
		RequestMethod.getLfProductDetail(this, this, productId, setPointType,"");

	}

	@Subscriber(tag = "post_cart_num_change")
	public void updateNum(EventBusBean eventBusBean) {
		// 更新购物车数量
		cartview.refreshCartCount();
		// Removing the sticky event stops it from being delivered again to later subscribers of
		// this tag.
		EventBus.getDefault().removeStickyEvent(eventBusBean.getClass(),
				"post_cart_num_change");
	}

	@Subscriber(tag = "post_cart_animate")
	public void showCartAnimation(EventBusBean eventBusBean) {
		final int[] position = getLocationXY(iv_product_img);
		ViewGroup.LayoutParams viewParams = iv_product_img.getLayoutParams();
		RelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(
				viewParams.width, viewParams.height);
		params.setMargins(position[0],
				findViewById(R.id.layout).getHeight(), 0, 0);
		final ImageView view = new ImageView(PreferentialDetailsActivity.this);
		view.setLayoutParams(params);// 设置ImageView对象布局
		view.setImageDrawable(iv_product_img.getDrawable());// 设置ImageView的图片
		final RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.RelativeLayout1);
		relativeLayout.addView(view);
		view.setPivotX(view.getWidth() / 2);
		view.setPivotY(0);
		int[] parentPos = getLocationXY(relativeLayout);
		// Passes the copy's start point in window coordinates: the parent's window position plus
		// the margins. For example, a parent at (0,100) with margins (40,300) starts at (40,400);
		// with the cart icon at (600,1200), createAnimation moves the copy by 560 across and 800
		// down.
		Animation animation = createAnimation(new int[] {
				parentPos[0] + params.leftMargin, parentPos[1] + params.topMargin });
		view.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setImageDrawable(null);
				relativeLayout.removeView(view);
				showIvCartAnimation();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		EventBus.getDefault().removeStickyEvent(eventBusBean.getClass(),
				"post_cart_animate");
	}

	private int[] getLocationXY(View view) {
		int[] pos = new int[2];
		view.getLocationInWindow(pos);
		return pos;
	}

	private Animation createAnimation(int[] pos) {
		int fromX = pos[0];
		int fromY = pos[1];
		// shareInterpolator false lets each child keep its own interpolator: steady X and
		// accelerating Y give a curved drop, while the copy shrinks to a tenth over the same 500
		// ms.
		AnimationSet animationSet = new AnimationSet(false);
		Animation translateAnimationX = new TranslateAnimation(0,
				getLocationXY(cartview.getIvCart())[0] - fromX, 0, 0);
		Interpolator interpolatorX = new LinearInterpolator();// 匀速
		translateAnimationX.setInterpolator(interpolatorX);

		Animation translateAnimationY = new TranslateAnimation(0, 0, 0,
				getLocationXY(cartview.getIvCart())[1] - fromY);
		Interpolator interpolatorY = new AccelerateInterpolator();// 加速
		translateAnimationY.setInterpolator(interpolatorY);

		Animation scaleAnimation = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);// 缩小动画
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimationX);
		animationSet.addAnimation(translateAnimationY);
		animationSet.setDuration(500);
		return animationSet;
	}

	private void showIvCartAnimation() {
		// Squash and stretch around the bottom centre of the icon: 250 ms to scale 1.1 wide and
		// 0.9 tall, then 150 ms to the reverse, then 100 ms back to 1, for 500 ms in total.
		AnimatorSet animatorSet = new AnimatorSet();
		ImageView ivCart = cartview.getIvCart();
		ivCart.setPivotX(ivCart.getWidth() / 2);
		ivCart.setPivotY(ivCart.getHeight());
		ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(ivCart, "scaleX",
				1.0f, 1.1f).setDuration(250);
		ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(ivCart, "scaleY",
				1.0f, 0.9f).setDuration(250);
		ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(ivCart, "scaleX",
				1.1f, 0.9f).setDuration(150);
		ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(ivCart, "scaleY",
				0.9f, 1.1f).setDuration(150);
		ObjectAnimator scaleXAnim3 = ObjectAnimator.ofFloat(ivCart, "scaleX",
				0.9f, 1.0f).setDuration(100);
		ObjectAnimator scaleYAnim3 = ObjectAnimator.ofFloat(ivCart, "scaleY",
				1.1f, 1.0f).setDuration(100);
		animatorSet.play(scaleXAnim1).with(scaleYAnim1);
		// Each later pair is chained after the previous X animator; its Y partner runs with it, so
		// the three stages play one after another.
		animatorSet.play(scaleXAnim2).with(scaleYAnim2).after(scaleXAnim1);
		animatorSet.play(scaleXAnim3).with(scaleYAnim3).after(scaleXAnim2);
		animatorSet.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:// 返回键
			this.onBackPressed();
			break;

		case R.id.right_iv:// 分享
			if (good == null)
				return;
			HashMap<String, String> nmap = new HashMap<>();
			// The share statistic is sent before the login check, so taps by logged-out users are
			// counted too.
			nmap.put("type", "671");
			nmap.put("bizId", "" + good.getProductId());
			RequestMethod.statisticNew(PreferentialDetailsActivity.this, this,
					nmap);

			if (!UserInfoUtil.init(this).getIsLogin(this)) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				showShareDialog();
			}
			break;
		case R.id.relativeLayout3:// 购物车
			// Beyond fast clicks, this needs both the product and the seller info to have arrived
			// before a popup can be built.
			if (Utils.isFastClick())
				return;

			if (good == null)
				return;
			DeliveryInfo info = di;
			if (info == null)
				return;
			// Seller delivery terms come from di, while the seller name, free order amount and
			// service come from the product.
			CartShopBean cartShopBean = new CartShopBean();
			cartShopBean.setCorpTranCondition(info.getCorpTranCondition());
			cartShopBean.setCorpTranPrice(new BigDecimal(info
					.getCorpTranPrice()));
			cartShopBean.setCorpTranInsidePrice(new BigDecimal(info
					.getCorpTranInsidePrice()));
			cartShopBean.setCorpTranOutsidePrice(new BigDecimal(info
					.getCorpTranOutsidePrice()));
			cartShopBean.setCorpPackagePrice(new BigDecimal(info
					.getCorpPackagePrice()));
			cartShopBean.setCorpTime(info.getCorpTime());
			// The seller id arrives as a string and is parsed to a long here.
			cartShopBean.setUserId(Long.parseLong(info.getUserId()));
			cartShopBean.setCorpName(good.getUserName());
			cartShopBean.setFreeOrderAmount(good.getFreeOrderAmount());
			cartShopBean.setCorpService(good.getCorpService());
			CartPopupWindow window = new CartPopupWindow(this, good, 3,
					cartShopBean);
			// Restores full window opacity on dismiss, undoing the 0.6 dimming applied right after
			// the popup is shown.
			window.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow()
							.getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			window.showAtLocation(cartview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			WindowManager.LayoutParams lp = getWindow()
					.getAttributes();
			lp.alpha = 0.6f;
			getWindow().setAttributes(lp);
			break;
		}

	}

	@Override
	public void result(String returnString, boolean isSuccess, int method) {
		super.result(returnString, isSuccess, method);
		// The seller info is stored on the Cart singleton before cartview.setData, so the cart
		// view reads the new delivery info.
		if (method == HttpStaticApi.HTTP_GET_CORP_INFO) {// 获取商家信息

			if (isSuccess) {
				Bundle results = ParserUtil.parserGetCorpInfo(returnString);
				if (results == null)
					return;
				di = (DeliveryInfo) results.getSerializable("data");
				Cart.getSingleton().setDi(di);
				cartview.setData();
				isBusiness = di.getIsBusiness();
				corpTranRange = di.getCorpTranRange();
			}

		} else if (method == HttpStaticApi.HTTP_LF_PRODUCT_DETAIL) {
			// The response is parsed before the success check so that a failure can still show the
			// server's message.
			Bundle bundle = ParserUtil.parserLfProductDetail(returnString);
			if (isSuccess) {
				if (bundle != null) {
					good = (Good) bundle.getSerializable("data");
					cartview.setDetailGood(good);
					cartview.setMode(1);
					setGoodDetail(good);
					// Seller info is requested only after the product arrives because it needs the
					// product's user id, so this response always follows the detail response.
					RequestMethod.getCorpInfo(PreferentialDetailsActivity.this,
							PreferentialDetailsActivity.this, good.getUserId()
									+ "");
				}
			} else if (bundle != null) {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}

	}

	private TextView tv_product_name, tv_provider, tv_current_cost, tv_spec;

	/**
	 * Fills the header views from the product, builds the spec list and price range, and loads the
	 * description HTML.
	 */
	private void setGoodDetail(Good good) {
		tv_product_name.setText(good.getName());
		tv_provider.setText("由" + good.getUserName() + "提供");
		// Products with oneModuleType "4" keep their aspect ratio inside the banner; all others
		// are stretched to fill it.
		if (good.getOneModuleType().equals("4"))
			iv_product_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		else
			iv_product_img.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageUtils.setImage(good.getImage(), iv_product_img);
		List<Specs> spesList = good.getSpecsList();
		StringBuilder specs = new StringBuilder();

		BigDecimal minPrice = null, maxPrice = null;
		// Joins the spec values with "、" and tracks the lowest and highest price. For example,
		// specs 500g at 12.00 and 1kg at 20.00 give "500g、1kg" and "¥12.00-20.00".
		// BigDecimal.compareTo ignores scale, so 12.0 and 12.00 count as equal and show as a
		// single price.
		for (Specs spec : spesList) {
			specs.append(spec.getSpecsValue()).append("、");
			if (minPrice == null
					|| spec.getPrice().compareTo(minPrice) < 0)
				minPrice = spec.getPrice();
			if (maxPrice == null
					|| spec.getPrice().compareTo(maxPrice) > 0)
				maxPrice = spec.getPrice();
		}
		// Drops the separator left after the last spec.
		specs.deleteCharAt(specs.length() - 1);
		tv_spec.setText(specs);
		String mostPrice = minPrice.compareTo(maxPrice) == 0 ? minPrice
				.toString() : minPrice + "-" + maxPrice;
		tv_current_cost.setText("¥" + mostPrice);
		// BASE_IMG_URL is the same prefix that openImage strips from tapped image addresses.
		HtmlFormat.loadDataIntoWebView(wv_description,
				HttpUrlConfig.BASE_IMG_URL, good.getDescription());
	}

	/**
	 * JavaScript is switched on again at the start and end of every page load. The click script is
	 * injected once the page has finished, when its img elements exist.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	/**
	 * Bridge object reached from page script; each tapped image opens the full-size viewer as a
	 * one-item list under "image_list".
	 */
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			System.out.println(img);
			Intent intent = new Intent();
			ArrayList<String> imgs = new ArrayList<>();
			// An address such as BASE_IMG_URL + "a/b.jpg" is cut to "a/b.jpg" before it is passed
			// on; other addresses pass through unchanged.
			if (img.startsWith(HttpUrlConfig.BASE_IMG_URL))
				img = img.substring(HttpUrlConfig.BASE_IMG_URL.length());
			imgs.add(img);
			intent.putExtra("image_list", imgs);
			intent.setClass(context, ActivityLookBig.class);
			context.startActivity(intent);
			System.out.println(img);
		}
	}

	// 注入js函数监听
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		wv_description
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"img\"); "
						+ "for(var i=0;i<objs.length;i++)  " + "{"
						+ "    objs[i].onclick=function()" + "      {"
						+ "          window.imagelistner.openImage(this.src);"
						+ "      }" + "  }" + "})()");
	}

	/**
	 * Link shared by all three share targets, built in initView from the productId extra.
	 */
	private String goodsDetailUrl;// 商品详情分享地址

	@Override
	public void weibo() {
		String image;
		if (!TextUtils.isEmpty(good.getImage()))
			image = HttpUrlConfig.BASE_IMG_URL + good.getImage();
		else
			image = null;
		shareWeibo(good.getName(), goodsDetailUrl, image, null);
	}

	@Override
	public void weixinFriend() {
		String image;
		if (!TextUtils.isEmpty(good.getImage()))
			image = HttpUrlConfig.BASE_IMG_URL + good.getImage();
		else
			image = null;
		shareWeixinFriend("Life金融街", good.getName(), goodsDetailUrl, image, null);
	}

	@Override
	public void weixinFriendCircle() {
		String image;
		if (!TextUtils.isEmpty(good.getImage()))
			image = HttpUrlConfig.BASE_IMG_URL + good.getImage();
		else
			image = null;
		shareWeixinFriendCircle(good.getName(), "Life金融街", goodsDetailUrl,
				image, null);
	}

	@Override
	protected void share(boolean isFrist) {
		String uid = UserInfoUtil.init(this).getUserInfo().getUid();
		String userToken = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if(Utils.noArrayNull(uid,userToken, productId))
		{
			if(isFrist)
			{
				showWaitDialog();
			}
			RequestMethod.shareSuccess(this, this, productId, uid, userToken);
		}
	}
}
