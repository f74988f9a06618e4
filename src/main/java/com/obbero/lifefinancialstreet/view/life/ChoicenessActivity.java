/*
 * Shows a product list for one merchant (or for one module) together with a shopping-cart bar and
 * a slide-down notice banner. onCreate runs init and then initData. init reads the intent extras
 * and wires up the views and the shared adapter list. initData starts the network requests, and
 * result() handles each reply by its request code, so the merchant's product list is requested
 * only after its corp info has been parsed. EventBus subscribers refresh the cart badge, fly a
 * copy of the tapped product image into the cart and then bounce the cart icon.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChoicenessActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private TextView title_tv;
	private ImageView left_iv, right_iv, shop_iv, close_notice_iv;
	private RelativeLayout notion_layout;
	private TextView notice_tv;
	/**
	 * type, businessId, productType and noticeId are filled only by the notice (findCorpWord)
	 * reply, and intoType reads them when the banner is tapped.
	 */
	private String title,noticeId,type,businessId,productType;
	/**
	 * Copied from the DeliveryInfo in the corp-info reply.
	 */
	private String isBusiness, corpTranRange;
	/**
	 * Both banner animations are created on first use and then reused.
	 */
	private Animation animationDown;
	private Animation animationUp;

	/**
	 * The adapter is given this same instance, so clearing and refilling it and then calling
	 * notifyDataSetChanged redraws the rows.
	 */
	private ArrayList<Good> list = new ArrayList<Good>();
	private String titleType;
	private ChoicenessAdapter adapter;
	/**
	 * These stay "" when the extra is absent, and "" is then what goes into the requests and the
	 * share URL.
	 */
	private String userId = "",productId = "";
	private CartViewNew cartView;
	private MyDialog exit_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choiceness);

		init();
		initData();
	}

	private void init() {
		Intent intent=getIntent();
		if (intent.hasExtra("title")){
			title = intent.getStringExtra("title");
		}
		if (intent.hasExtra("titleType")){
			titleType = intent.getStringExtra("titleType");
		}
		// The statistic is sent only when both userId and titleType are present: titleType "1"
		// sends "33", "2" sends "32", and any other value sends nothing.
		if (intent.hasExtra("userId") && intent.hasExtra("titleType")) {
			userId = intent.getStringExtra("userId");
			if ("1".equals(titleType)) {
				RequestMethod.statisticNew(this, this, UserInfoUtil
						.init(this).getUserInfo().getUid(),
						"33", userId, "", "");
			} else if ("2".equals(titleType)) {
				RequestMethod.statisticNew(this, this, UserInfoUtil
						.init(this).getUserInfo().getUid(),
						"32", userId, "", "");
			}
		}
		if (intent.hasExtra("productId")){
			productId = intent.getStringExtra("productId");
		}

		cartView = (CartViewNew) findViewById(R.id.cartview);
		// Puts the shared Cart into product mode before the badge count is refreshed.
		cartView.setMode(0);
		Cart.setMode(Cart.MODE_PRODUCT);
		cartView.refreshCartCount();

		left_iv = (ImageView) findViewById(R.id.left_iv);
		right_iv = (ImageView) findViewById(R.id.right_iv);
		shop_iv = (ImageView) findViewById(R.id.shop_iv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(title);
		left_iv.setOnClickListener(this);
		right_iv.setOnClickListener(this);
		shop_iv.setOnClickListener(this);

		notion_layout = (RelativeLayout) findViewById(R.id.notion_layout);
		notice_tv = (TextView) findViewById(R.id.notice_tv);
		close_notice_iv = (ImageView) findViewById(R.id.close_notice_iv);
		close_notice_iv.setOnClickListener(this);
		notice_tv.setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new ChoicenessAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setEmptyView(findViewById(R.id.view_empty));
		// 禁止多点触控同时分发到多个条目
		listView.setMotionEventSplittingEnabled(false);
	}

	private void initData() {
		showWaitDialog();
		// userId is checked first, so a userId extra wins over moduleId; with neither extra, no
		// request is made.
		if (getIntent().hasExtra("userId")){
			RequestMethod.getCorpInfo(this, this, userId);
			RequestMethod.findCorpWord(this, this, userId);
		}else if(getIntent().hasExtra("moduleId")){
			String moduleId=getIntent().getStringExtra("moduleId");
			RequestMethod.getModuleProductList(this, this, moduleId, userId);
		}
	}

	@Subscriber(tag = "post_cart_num_change")
	// 刷新购物车中商品的数量
	public void updateNum(EventBusBean event) {
		cartView.refreshCartCount();
		// Clears the sticky event for this type and tag so it is not delivered again.
		EventBus.getDefault().removeStickyEvent(event.getClass(),"post_cart_num_change");
	}

	@Subscriber(tag = "post_cart_animate")
	// 动画tag
	public void showCartAnimation(EventBusBean eventBusBean) {
		if (null != eventBusBean.getObjectMsg()) {

			int result = 0;
			// The status-bar height is looked up so it can be subtracted from the window y below;
			// if the system has no such dimen, the offset stays 0.
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}

			final ImageView pointImage=(ImageView) eventBusBean.getObjectMsg();//传进来的图片
			int[] location = getLocationXY(pointImage);

			// 将获取到的坐标i，j设置给刚刚动态布局中声明的一个图片
			ViewGroup.LayoutParams pointIvParams = pointImage.getLayoutParams();

			PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(
					pointIvParams.width, pointIvParams.height);
			// getLocationInWindow counts from the top of the window, so removing the status-bar
			// height places the copy over the original image. For example, window y 800 with a 60
			// px bar gives a top margin of 740.
			layoutParams.setMargins(location[0], location[1] - result, 0, 0);// 设置ImageView的坐标
			// A copy of the image is animated, so the list row itself never moves.
			final ImageView ivAnimation = new ImageView(ChoicenessActivity.this);//复制一个View
			ivAnimation.setLayoutParams(layoutParams);
			ivAnimation.setImageDrawable(pointImage.getDrawable());//给复制的View设置原图片

			final RelativeLayout r1=(RelativeLayout) findViewById(R.id.RelativeLayout1);
			r1.addView(ivAnimation);

			// createAnimation takes the unadjusted window position, because the cart icon's
			// position is measured the same way and only the difference is used.
			Animation animation = createAnimation(location);
			ivAnimation.startAnimation(animation);

			animation.setAnimationListener(new Animation.AnimationListener() {//动画监听事件
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// 清除复制的ImageView
					ivAnimation.setImageDrawable(null);
					// The copy is removed once it reaches the cart, and the cart bounce starts
					// only after that.
					r1.removeView(ivAnimation);

					// 播放购物车加减的动画
					showIvCartAnimation();
				}
			});
		}
		// Runs even when there was no image, so the sticky event is always cleared.
		EventBus.getDefault().removeStickyEvent(eventBusBean.getClass(),"post_cart_animate");
	}

	/**
	 * 获取获取坐标位置（x，y)
	 *
	 * @param view
	 * @return 坐标集合
	 */
	private int[] getLocationXY(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		return xy;
	}

	// 实现抛物线动画
	private Animation createAnimation(int[] location) {
		int startX = location[0];
		int startY = location[1];

		// false means no shared interpolator, so each child keeps its own, which is what bends the
		// path.
		AnimationSet set = new AnimationSet(false);
		Animation translate = new TranslateAnimation(0, getLocationXY
				(cartView.getIvCart1())[0] - startX, 0, 0);
		translate.setInterpolator(new LinearInterpolator());
		Animation translateDown = new TranslateAnimation(0, 0, 0, getLocationXY(cartView
				.getIvCart1())[1] - startY);
		translateDown.setInterpolator(new AccelerateInterpolator());
		// No pivot is given, so the copy shrinks to 10% toward its top-left corner during the
		// move.
		Animation scale = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
		set.addAnimation(scale);
		set.addAnimation(translate);
		set.addAnimation(translateDown);

		// The duration applies to every child, so the scale and both moves all last 500 ms.
		set.setDuration(500);
		return set;
	}

	/**
	 * 购物车图标的弹跳动画
	 */
	private void showIvCartAnimation() {
		AnimatorSet set = new AnimatorSet();
		ImageView ivCart1 = cartView.getIvCart1();
		// 设置缩放的中心点，不设置默认为中心点缩放
		ivCart1.setPivotX(ivCart1.getWidth() / 2);
		// The pivot sits at the bottom centre, so the icon squashes onto its base instead of
		// around its middle.
		ivCart1.setPivotY(ivCart1.getHeight());
		ObjectAnimator oaX1 = ObjectAnimator.ofFloat(ivCart1, "scaleX", 1.0f,
				1.1f).setDuration(250);
		ObjectAnimator oaY1 = ObjectAnimator.ofFloat(ivCart1, "scaleY", 1.0f,
				0.9f).setDuration(250);
		ObjectAnimator oaX2 = ObjectAnimator.ofFloat(ivCart1, "scaleX", 1.1f,
				0.9f).setDuration(150);
		ObjectAnimator oaY2 = ObjectAnimator.ofFloat(ivCart1, "scaleY", 0.9f,
				1.1f).setDuration(150);
		ObjectAnimator oaX3 = ObjectAnimator.ofFloat(ivCart1, "scaleX", 0.9f,
				1.0f).setDuration(100);
		ObjectAnimator oaY3 = ObjectAnimator.ofFloat(ivCart1, "scaleY", 1.1f,
				1.0f).setDuration(100);
		set.play(oaX1).with(oaY1);
		// after() chains each pair to start only when the previous x animator ends.
		set.play(oaX2).with(oaY2).after(oaX1);
		set.play(oaX3).with(oaY3).after(oaX2);
		set.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_iv:
				onBackPressed();
				break;
			case R.id.right_iv:
				// Sharing requires login; otherwise the login screen opens instead.
				if (UserInfoUtil.init(this).getIsLogin(this)){
					showShareDialog();
				}else {
					Intent intent=new Intent(this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.shop_iv:
				Intent intent2=new Intent(this, ActivityMerchantDetails.class);
				intent2.putExtra("userId", userId);
				startActivity(intent2);
				break;
			case R.id.close_notice_iv:
				upNotictionLayout();
				break;
			case R.id.notice_tv:intoType();
				break;
		}

	}

	@Override
	public void weibo() {
		// The shared link comes from formatting h5_lfProduct with userId, and the image is the
		// launcher icon copied out by ImageUtils.
		shareWeibo("Life金融街", String.format(HttpUrlConfig.h5_lfProduct, userId), null,
				ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	@Override
	public void weixinFriend() {
		shareWeixinFriend("Life金融街", title, String.format(HttpUrlConfig.h5_lfProduct, userId), null,
				ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	@Override
	public void weixinFriendCircle() {
		shareWeixinFriendCircle(title, "Life金融街", String.format(HttpUrlConfig.h5_lfProduct, userId), null,
				ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	/**
	 * Type "0" opens product details, with businessId as productId and productType "1"–"4"
	 * choosing the title. Type "1" opens activity details, with businessId as newsId. Any other
	 * type does nothing.
	 */
	private void intoType() {
		if (type.equals("0")) {
			Intent intent = new Intent(this, ActivityGoodDetails.class);
			intent.putExtra("productId", businessId);
			intent.putExtra("titleType", productType);
			if (productType.equals("1")) {
				intent.putExtra("title", "金融街精选美食");
			} else if (productType.equals("2")) {
				intent.putExtra("title", "金融街咖啡饮品");
			} else if (productType.equals("3")) {
				intent.putExtra("title", "金融街便利商店");
			} else if (productType.equals("4")) {
				intent.putExtra("title", "金融街街区特惠");
			}
			startActivity(intent);
		} else if (type.equals("1")) {
			Intent intent = new Intent(this, ActivityActivitysDetail.class);
			intent.putExtra("newsId", businessId);
			startActivity(intent);
		}
	}

	@Override
	public void result(String result, boolean cancel, int what) {
		super.result(result, cancel, what);
		if (what == HttpStaticApi.HTTP_GET_CORP_INFO) {
			// Each branch parses a reply only when cancel is true.
			if (cancel) {
				Bundle bd = ParserUtil.parserGetCorpInfo(result);
				if (null != bd) {
					DeliveryInfo deliveryInfo = (DeliveryInfo) bd
							.getSerializable("data");
					// The delivery info is stored on the Cart singleton before cartView.setData,
					// which then refreshes the cart bar.
					Cart.getSingleton().setDi(deliveryInfo);
					cartView.setData();
					isBusiness = deliveryInfo.getIsBusiness();
					corpTranRange = deliveryInfo.getCorpTranRange();
					showWaitDialog();
					String statisticType = "";
					if ("1".equals(titleType)) {
						statisticType = "33";
					} else if ("2".equals(titleType)) {
						statisticType = "32";
					}
					// The list request uses the same titleType-to-code mapping as init ("1"→"33",
					// "2"→"32", otherwise "").
					RequestMethod.lfProduct("", userId, productId, UserInfoUtil.init(this).getUserInfo().getUid(), statisticType, this, this);
				}
			}
		}else if (what == HttpStaticApi.HTTP_LF_PRODUCT || what == HttpStaticApi.MODULE_CATEGORY_LIST) {
			if (cancel) {
				//解析list
				Bundle bd = ParserUtil.parserLfProduct(result);
				if (null != bd) {
					ArrayList<Good> goods = (ArrayList<Good>) bd.getSerializable("data");
					// A null parsed list leaves the rows already shown untouched.
					if (null!=goods){
						list.clear();
						list.addAll(goods);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else if (what == HttpStaticApi.HTTP_FINDCORPWORD) {
			if (cancel) {
				Bundle bd = ParserUtil.parserFindCorpWord(result);
				if (bd != null) {
					String content = bd.getString("content");
					businessId=bd.getString("businessId");
					type=bd.getString("type");
					noticeId=bd.getString("noticeId");
					productType=bd.getString("productType");
					// The banner is shown only when there is notice text, but the type and id
					// fields above are stored either way.
					if (!TextUtils.isEmpty(content)) {
						notice_tv.setText(content);
						downNotictionLayout();
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id ) {
		// The item is read from the adapter, which reads the same list backing this screen.
		Good good=(Good) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this,ActivityGoodDetails.class);
		// This local productId shadows the field, so the field taken from the intent is not
		// changed.
		String productId=String.valueOf(good.getProductId());
		intent.putExtra("productId", productId);
		intent.putExtra("titleType", titleType);
		// titleType "1", "2" and "3" map to setPointType "3", "4" and "5" and statistic codes
		// "33", "32" and "34". Other values open details with no title or statistic.
		if ("1".equals(titleType)) {
			intent.putExtra("setPointType", "3");
			intent.putExtra("title", "金融街精选美食");
			RequestMethod.statisticNew(this, this, UserInfoUtil
					.init(this).getUserInfo().getUid(), "33", userId, productId, "");
		} else if ("2".equals(titleType)) {
			intent.putExtra("setPointType", "4");
			intent.putExtra("title", "金融街咖啡饮品");
			RequestMethod.statisticNew(this, this, UserInfoUtil
					.init(this).getUserInfo().getUid(), "32", userId, productId, "");
		} else if ("3".equals(titleType)) {
			intent.putExtra("setPointType", "5");
			intent.putExtra("title", "金融街便利商店");
			RequestMethod.statisticNew(this, this, UserInfoUtil
					.init(this).getUserInfo().getUid(), "34", userId, productId, "");
		}
		startActivityForResult(intent,1);
	}

	public void downNotictionLayout() {
		// Only a hidden (GONE) banner is slid down, so repeated notices do not restart the
		// animation.
		if (notion_layout != null && notion_layout.getVisibility() == View.GONE) {
			if (animationDown == null) {
				// The banner slides over a 50 dp height in 200 ms, and true selects the downward
				// direction.
				animationDown = new DropDownAnim(notion_layout,
						DisplayUtil.dip2px(this, 50), true);
				animationDown.setDuration(200);
			}
			notion_layout.startAnimation(animationDown);
			notice_tv.requestFocus();
		}
	}

	public void upNotictionLayout() {
		// Only a visible banner is slid up.
		if (notion_layout != null && notion_layout.getVisibility() == View.VISIBLE) {
			if (animationUp == null) {
				animationUp = new DropDownAnim(notion_layout,
						DisplayUtil.dip2px(this, 50), false);
				animationUp.setDuration(200);
			}
			notion_layout.startAnimation(animationUp);
		}
	}

	private int calcPackingCost() {
		return 0;
	}
}
