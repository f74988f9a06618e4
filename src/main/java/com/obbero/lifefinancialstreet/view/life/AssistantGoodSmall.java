/*
 * Hosts a goods category list fragment declared in the layout, with a cart bar, a drop-down notice
 * banner, share actions and visit statistics. onCreate inflates the layout, init wires the views
 * and cart mode, and initData reads the intent extras before setFragment passes a bundle to the
 * fragment. Two EventBus subscribers refresh the cart count or fly a copy of a tapped image into
 * the cart icon and then bounce it. onStart and onStop bracket a visit whose times and current
 * module ids are posted as a statistic. The share callbacks build a link and an image from the
 * fragment's current category.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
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
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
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
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//互助超市
public class AssistantGoodSmall extends BaseActivity implements View.OnClickListener {
	public static final int REQUEST_FOR_GOOD_DETAIL = 2;
	/**
	 * Set in setFragment during onCreate. onStop, rightClick and the share callbacks all read it,
	 * so they rely on onCreate having run first.
	 */
	private GoodCategoryListFragment goodCategoryListFragmentNaN;// 商品分类列表nan版
	private CartViewNew cartView;// 去结算

	private ImageView left_iv;
	private ImageView right_iv;
	private TextView title_tv;
	private ImageView shop_iv;

	/**
	 * Refers to the fragment's container, taken in setFragment; the share callbacks read list key
	 * 0 straight from the fragment.
	 */
	private HashMap<Integer, List<Good>> goodListContainer;// 商品列表容器

	/**
	 * moduleId, moduleParentId and userId come from intent extras in initData and stay null when
	 * absent; title is set in setFragment; intoType reads type and businessId.
	 */
	private String noticeId, productType, type, businessId, title, isBusiness = "", userId, moduleId, moduleParentId,
			corpTranRange = "";

	private TextView notice_tv;// 公告内容
	private RelativeLayout notion_layout;// 滚动通知栏
	private ImageView close_notice_iv;// 关闭按钮
	/**
	 * Both banner animations are created on first use and reused after that.
	 */
	private Animation animationDown;// 动画
	private Animation animationUp;// 动画
	private MyDialog exit_dialog;
	/**
	 * Epoch milliseconds stamped in onStart and sent in onStop as the start of the visit.
	 */
	private long enterTime = 0;
	
	public AssistantGoodSmall() {

	}

	@Override
	public void onStart() {
		super.onStart();
		enterTime = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		// Statistic of type "1101" with entry and departure times in epoch milliseconds. Module
		// ids are added only after the fragment has loaded its module category list, taking the
		// entry at its current position.
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "1101");
		params.put("enterTime", "" + enterTime);
		params.put("departure", "" + System.currentTimeMillis());
		if (goodCategoryListFragmentNaN.getModuleCategoryList() != null) {
			params.put("moduleParentId",
					"" + goodCategoryListFragmentNaN.getModuleCategoryList()
							.get(goodCategoryListFragmentNaN.getCurrentPosition()).getModuleIdParentId());
			params.put("moduleId", "" + goodCategoryListFragmentNaN.getModuleCategoryList()
					.get(goodCategoryListFragmentNaN.getCurrentPosition()).getModuleId());
		}
		// Posted before super.onStop, while the activity is still in a stopping state.
		RequestMethod.statisticNew(this, this, params);
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cvs_good);
		init();
		initData();
	}

	private void init() {
		cartView = (CartViewNew) findViewById(R.id.cartview);
		cartView.setMode(0);
		// Shows the stored cart count as the screen builds, before any cart-change event arrives.
		cartView.refreshCartCount();
		Cart.setMode(Cart.MODE_PRODUCT);

		left_iv = (ImageView) findViewById(R.id.left_iv);
		right_iv = (ImageView) findViewById(R.id.right_iv);
		shop_iv = (ImageView) findViewById(R.id.shop_iv);
		title_tv = (TextView) findViewById(R.id.title_tv);

		left_iv.setOnClickListener(this);
		right_iv.setOnClickListener(this);
		shop_iv.setOnClickListener(this);

		notion_layout = (RelativeLayout) findViewById(R.id.notion_layout);
		notice_tv = (TextView) findViewById(R.id.notice_tv);// 公告内容
		close_notice_iv = (ImageView) findViewById(R.id.close_notice_iv);
		close_notice_iv.setOnClickListener(this);
		notice_tv.setOnClickListener(this);
	}

	/**
	 * Refreshes the cart badge, then drops the sticky event for this class and tag so it is not
	 * delivered again to a later subscriber.
	 */
	@Subscriber(tag = "post_cart_num_change")
	public void updateNum(EventBusBean event) {
		cartView.refreshCartCount();
		EventBus.getDefault().removeStickyEvent(event.getClass(), "post_cart_num_change");
	}

	@Subscriber(tag = "post_cart_animate")
	public void showCartAnimation(EventBusBean event) {
		// The event payload is the tapped ImageView. Without it no animation runs, but the sticky
		// event is still removed below.
		if (event.getObjectMsg() != null) {
			// Looks up the platform's status bar height and keeps 0 if the resource is missing.
			// Margins are offset by it so the copy sits over the original. Example: window
			// position (100, 400) with a 72 px bar gives margins (100, 328).
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			int statusBarHeight = 0;
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(resourceId);
			}

			final ImageView iv = (android.widget.ImageView) event.getObjectMsg();
			int[] xy = getLocationXY(iv);

			ViewGroup.LayoutParams tempParams = iv.getLayoutParams();
			// The copy keeps the source's width and height and is added to RelativeLayout1, so the
			// real list item is never moved.
			PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(tempParams.width,
					tempParams.height);
			params.setMargins(xy[0], xy[1] - statusBarHeight, 0, 0);// 设置显示的位置
			final ImageView ivCart = new ImageView(this);
			ivCart.setLayoutParams(params);
			ivCart.setImageDrawable(iv.getDrawable());

			final RelativeLayout r = (RelativeLayout) findViewById(R.id.RelativeLayout1);
			r.addView(ivCart);

			Animation animation = createAnimation(xy);// 移动到购物车的动画

			ivCart.startAnimation(animation);// 启动动画行为
			// On end the temporary copy loses its drawable and is removed from the layout, then
			// the cart icon bounce plays.
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ivCart.setImageDrawable(null);// 销毁控件
					r.removeView(ivCart);
					showIvCartAnimation();
				}
			});
		}
		EventBus.getDefault().removeStickyEvent(event.getClass(), "post_cart_animate");
	}

	/**
	 * Returns {x, y} of the view's top-left corner in window coordinates.
	 */
	private int[] getLocationXY(View iv) {
		final int[] loc = new int[2];
		iv.getLocationInWindow(loc);
		return loc;
	}

	/**
	 * Both deltas run from the source corner to the cart icon's corner. Example: source (100, 400)
	 * and icon (40, 1700) move -60 px on x and +1300 px on y.
	 */
	private Animation createAnimation(int[] loc) {
		int x = loc[0];
		int y = loc[1];

		// false means the set does not share one interpolator. X stays linear while Y accelerates,
		// so the path curves downward like a drop.
		AnimationSet set = new AnimationSet(false);
		Animation translateAnimationX = new TranslateAnimation(0, getLocationXY(cartView.getIvCart1())[0] - x, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());

		Animation translateAnimationY = new TranslateAnimation(0, 0, 0, getLocationXY(cartView.getIvCart1())[1] - y);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());

		// Shrinks to 10% about the top-left corner, the default pivot, over the same 500 ms as the
		// moves.
		Animation scaleAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f);

		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationX);
		set.addAnimation(translateAnimationY);

		set.setDuration(500);
		return set;
	}

	/**
	 * 购物车图标的弹跳动画
	 */
	private void showIvCartAnimation() {
		AnimatorSet set = new AnimatorSet();
		final ImageView iv = cartView.getIvCart1();
		// Pivot at bottom centre, so the icon squashes toward its base instead of its middle.
		iv.setPivotX(iv.getWidth() / 2);
		iv.setPivotY(iv.getHeight());
		ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(iv, "scaleX", new float[] { 1.0F, 1.1F })
				.setDuration(250L);
		ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(iv, "scaleY", new float[] { 1.0F, 0.9F })
				.setDuration(250L);
		ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(iv, "scaleX", new float[] { 1.1F, 0.9F })
				.setDuration(150L);
		ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(iv, "scaleY", new float[] { 0.9F, 1.1F })
				.setDuration(150L);
		ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(iv, "scaleX", new float[] { 0.9F, 1.0F })
				.setDuration(100L);
		ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(iv, "scaleY", new float[] { 1.1F, 1.0F })
				.setDuration(100L);
		// Three stages of 250, 150 and 100 ms run back to back for 500 ms in all. X and Y move in
		// opposite directions: wide and short, then narrow and tall, then back to 1.0.
		set.play(scaleX1).with(scaleY1);
		set.play(scaleX2).with(scaleY2).after(scaleX1);
		set.play(scaleX3).with(scaleY3).after(scaleX2);
		set.start();
	}

	private void initData() {
		// 接收上一页的信息
		Bundle bundle = getIntent().getExtras();
		// Each extra is copied only when present; setFragment runs after these fields are filled.
		if (bundle.containsKey("moduleId")) {
			moduleId = (String) bundle.get("moduleId");
		}
		if (bundle.containsKey("moduleParentId")) {
			moduleParentId = (String) bundle.get("moduleParentId");
		}
		if (bundle.containsKey("userId")) {
			userId = (String) bundle.get("userId");
		}
		setFragment();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sharing needs a logged-in user; otherwise the login screen opens and nothing is shared.
		case R.id.right_iv:// 右侧分享
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				showShareDialog();
			} else {
				Intent big = new Intent(this, LoginActivity.class);
				startActivity(big);
			}
			break;
		case R.id.left_iv:
			onBackPressed();
			break;
		case R.id.close_notice_iv:// 关闭
			upNotictionLayout();
			break;
		case R.id.notice_tv:// 公告跳转
			intoType();
			break;
		case R.id.shop_iv:// 门店详情
			Intent intent = new Intent(this, ActivityMerchantDetails.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void weibo() {
		// The link is h5_convenient filled with the shop userId, the current category id and the
		// logged-in user's uid.
		String url = String.format(HttpUrlConfig.h5_convenient, userId, goodCategoryListFragmentNaN.getCurrentCategoryId(),
				UserInfoUtil.init(this).getUserInfo().getUid());
		String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		String categoryId = goodCategoryListFragmentNaN.getCurrentCategoryId();
		String imgUrl = null;
		Good mathchingGood = null;
		// Takes the first good in list key 0 whose corp category id or category id, as text,
		// equals the current category. Example: category "12" matches a good with category id 12,
		// since "" + 12 is "12". With no match imgUrl stays null.
		for (Good good : goodCategoryListFragmentNaN.getGoodListContainer().get(0)) {
			if (categoryId.equals("" + good.getCorpCategoryId()) || categoryId.equals("" + good.getCategoryId())) {
				mathchingGood = good;
				break;
			}
		}
		if (mathchingGood != null) {
			imgUrl = HttpUrlConfig.BASE_IMG_URL + mathchingGood.getImage();
		}
		// The title is the current module's name, or "Life金融街" until the module list is loaded.
		shareWeibo(goodCategoryListFragmentNaN.getModuleCategoryList() == null ? "Life金融街"
				: goodCategoryListFragmentNaN.getModuleCategoryList()
						.get(goodCategoryListFragmentNaN.getCurrentPosition()).getName(),
				url, imgUrl, imagePath);

	}

	@Override
	public void weixinFriend() {
		String url = String.format(HttpUrlConfig.h5_convenient, userId, goodCategoryListFragmentNaN.getCurrentCategoryId(),
				UserInfoUtil.init(this).getUserInfo().getUid());

		String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		String categoryId = goodCategoryListFragmentNaN.getCurrentCategoryId();
		String imgUrl = null;
		Good mathchingGood = null;
		for (Good good : goodCategoryListFragmentNaN.getGoodListContainer().get(0)) {
			if (categoryId.equals("" + good.getCorpCategoryId()) || categoryId.equals("" + good.getCategoryId())) {
				mathchingGood = good;
				break;
			}
		}
		if (mathchingGood != null) {
			imgUrl = HttpUrlConfig.BASE_IMG_URL + mathchingGood.getImage();
		}
		// Same link and image as weibo, but the fixed "Life金融街" comes first and the module name
		// second.
		shareWeixinFriend("Life金融街",
				goodCategoryListFragmentNaN.getModuleCategoryList() == null ? "Life金融街"
						: goodCategoryListFragmentNaN.getModuleCategoryList()
								.get(goodCategoryListFragmentNaN.getCurrentPosition()).getName(),
				url, imgUrl, imagePath);

	}

	@Override
	public void weixinFriendCircle() {
		String url = String.format(HttpUrlConfig.h5_convenient, userId, goodCategoryListFragmentNaN.getCurrentCategoryId(),
				UserInfoUtil.init(this).getUserInfo().getUid());
		String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		String categoryId = goodCategoryListFragmentNaN.getCurrentCategoryId();
		String imgUrl = null;
		Good mathchingGood = null;
		for (Good good : goodCategoryListFragmentNaN.getGoodListContainer().get(0)) {
			if (categoryId.equals("" + good.getCorpCategoryId()) || categoryId.equals("" + good.getCategoryId())) {
				mathchingGood = good;
				break;
			}
		}
		if (mathchingGood != null) {
			imgUrl = HttpUrlConfig.BASE_IMG_URL + mathchingGood.getImage();
		}
		// Argument order is the reverse of weixinFriend: module name first, fixed "Life金融街"
		// second.
		shareWeixinFriendCircle(
				goodCategoryListFragmentNaN.getModuleCategoryList() == null ? "Life金融街"
						: goodCategoryListFragmentNaN.getModuleCategoryList()
								.get(goodCategoryListFragmentNaN.getCurrentPosition()).getName(),
				"Life金融街", url, imgUrl, imagePath);
	}

	/**
	 * 公告栏的跳转类型
	 */
	private void intoType() {
		// "0" opens the goods detail with businessId as productId and "1" opens the activity
		// detail with it as newsId. Any other value, null included, does nothing.
		if ("0".equals(type)) {// 0：商品
			Intent intent = new Intent(AssistantGoodSmall.this, ActivityGoodDetails.class);
			intent.putExtra("productId", businessId);
			startActivity(intent);
		} else if ("1".equals(type)) {// 1：活动
			Intent intent = new Intent(AssistantGoodSmall.this, ActivityActivitysDetail.class);
			intent.putExtra("newsId", businessId);
			startActivity(intent);
		}
	}

	@Override
	public void rightClick() {
		// Records the share statistic through the fragment before opening the shop details for
		// userId.
		goodCategoryListFragmentNaN.statisticShare();
		Intent intent = new Intent(AssistantGoodSmall.this, ActivityMerchantDetails.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	@Override
	public void leftClick() {
		onBackPressed();
	}

	@Override
	public void result(String method, boolean success, int position) {
		super.result(method, success, position);
	}

	/**
	 * 下拉动画下拉
	 */
	public void downNotictionLayout() {
		// Runs only while the banner is GONE, so repeated calls during a shown banner do nothing.
		// DropDownAnim targets 50 dp and is built once, and the notice text then takes focus.
		if (notion_layout != null && notion_layout.getVisibility() == View.GONE) {
			if (animationDown == null) {
				animationDown = new DropDownAnim(notion_layout, DisplayUtil.dip2px(AssistantGoodSmall.this, 50), true);
				animationDown.setDuration(200);
			}
			notion_layout.startAnimation(animationDown);
			notice_tv.requestFocus();

		}
	}

	/**
	 * 上拉动画上拉
	 */
	public void upNotictionLayout() {
		// Runs only while the banner is VISIBLE and reuses the 50 dp, 200 ms collapse animation
		// after its first use.
		if (notion_layout != null && notion_layout.getVisibility() == View.VISIBLE) {
			if (animationUp == null) {
				animationUp = new DropDownAnim(notion_layout, DisplayUtil.dip2px(AssistantGoodSmall.this, 50), false);
				animationUp.setDuration(200);
			}
			notion_layout.startAnimation(animationUp);
		}
	}

	private void setFragment() {
		// The fragment is declared in the layout, so it is looked up instead of being added here.
		goodCategoryListFragmentNaN = (GoodCategoryListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.listfragment);
		goodListContainer = goodCategoryListFragmentNaN.getGoodListContainer();
		// Copies the extras so the intent's own bundle is left alone. The module ids come from
		// initData and are written as null when they were absent.
		Bundle bundle = new Bundle(getIntent().getExtras());
		title = getIntent().getStringExtra("title");
		bundle.putString("moduleId", moduleId);
		bundle.putString("moduleParentId", moduleParentId);
		title_tv.setText(title);
		goodCategoryListFragmentNaN.setBundle(bundle);
	}

	/**
	 * 获取打包费
	 */
	private int calcPackingCost() {
		return 0;
	}
}
