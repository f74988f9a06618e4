/*
 * Shows a two-pane screen of discounted goods: a category list on the left and the products of the
 * selected category on the right. On create, the screen reads its settings from the launching
 * intent and requests the category list. The response fills the left list and selects one
 * category, and that selection requests that category's products. The second response refills the
 * shared product list that the adapter draws. Taps, shares, cart adds and screen exits send
 * statistic records built from the selected category. Cart events from elsewhere arrive through
 * EventBus and drive a fly-to-cart animation and the cart badge.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.ModuleCategoryBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CartPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.CartViewNew;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.percent.PercentRelativeLayout;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BlockPreferentialActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private TitleBar titleBar;
	private ListView lv_category;
	private ListView lv_content;
	/**
	 * Stores each received product list under the value of currentPosition when the response
	 * arrives, not when it was requested.
	 */
	private HashMap<Integer, ArrayList<Good>> mapCache = new HashMap<Integer, ArrayList<Good>>();
	/**
	 * Stays -1 until the first category is selected. Most handlers index listCategory with it, so
	 * they assume a selection has happened.
	 */
	private int currentPosition = -1;// 记录当前的列表是哪一个
	private PreferentialAdapter adapter;
	private CartViewNew cartView;
	private CartPopupWindow showCartPop;

	private ArrayList<ModuleCategoryBean> listCategory = new ArrayList<ModuleCategoryBean>();
	/**
	 * The adapter holds this same list object, so it is cleared and refilled in place rather than
	 * replaced; a new list would leave the adapter drawing the old one.
	 */
	private ArrayList<Good> currentGoodList = new ArrayList<Good>();
	private static final int REQUEST_FOR_PREFERENTIAL_DETAIL = 3;
	/**
	 * When true, initData asks for the full category list instead of the normal one.
	 */
	private boolean allList;
	private MyDialog exit_dialog;

	private String moduleId;
	private String corpName;
	private String showType;
	private String subCategoryId;

	private String userId;

	/**
	 * Set in onStart and sent with the departure time in onStop, so each visible stretch of the
	 * screen is reported on its own.
	 */
	private long enterTime = 0;

	@Override
	public void onStart() {
		super.onStart();
		enterTime = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		// Sends statistic type 1101 with enter and leave times in milliseconds. The module ids are
		// added only when categories have loaded and one is selected, because both lookups index
		// listCategory with currentPosition.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "1101");
		params.put("enterTime", enterTime + "");
		params.put("departure", System.currentTimeMillis() + "");
		if (listCategory.size() != 0 && currentPosition >= 0) {
			params.put("moduleParentId",
					listCategory.get(currentPosition).getModuleIdParentId()
							+ "");
			params.put("moduleId", listCategory.get(currentPosition)
					.getModuleId() + "");
		}
		RequestMethod.statisticNew(this, this, params);
		super.onStop();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before initData, because initData reads moduleId, userId and allList, and
		// init copies those from the intent extras.
		setContentView(R.layout.activity_block_preferential);
		init();
		initData();
	}

	// 初始化控件
	private void init() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRight_background(getResources().getDrawable(
				R.drawable.share_big_icon));
		titleBar.setTopBarClickListener(this);

		lv_category = (ListView) findViewById(R.id.lv_category);
		lv_category.setOnItemClickListener(this);
		lv_category.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_category.setVerticalScrollBarEnabled(false);

		lv_content = (ListView) findViewById(R.id.lv_content);
		lv_content.setOnItemClickListener(this);
		lv_content.setVerticalScrollBarEnabled(false);
		lv_content.setMotionEventSplittingEnabled(false);

		cartView = (CartViewNew) findViewById(R.id.cartview);
		cartView.setMode(0);
		// Cart.setMode sets a shared mode on the Cart class before the badge count is read, so the
		// count reflects the discount-goods cart.
		Cart.setMode(Cart.MODE_PREFERENTIAL);
		cartView.refreshCartCount();

		adapter = new PreferentialAdapter(this, currentGoodList);
		lv_content.setAdapter(adapter);

		View emptyView = findViewById(R.id.view_empty);
		lv_content.setEmptyView(emptyView);

		// Assumes the activity was started with extras; each key is optional, and a missing key
		// leaves its field at the default.
		Bundle extras = getIntent().getExtras();

		if (extras.containsKey("allList")) {
			allList = extras.getBoolean("allList");
		}

		if (extras.containsKey("moduleId")) {
			this.moduleId = extras.getString("moduleId");
		}

		if (extras.containsKey("title")) {
			String title = extras.getString("title");
			titleBar.setTitle_text(title);
		}

		if (extras.containsKey("userId")) {
			userId = (String) extras.get("userId");
		}

		if (extras.containsKey("subCategoryId")) {
			subCategoryId = (String) extras.get("subCategoryId");
		}

	}

	private void initData() {
		// The wait dialog stays up until the category response reaches result, which is handled by
		// the base class.
		showWaitDialog();
		if (allList) {
			RequestMethod.getModuleCategoryAllList(this, this, moduleId, userId);
		} else {
			RequestMethod.getModuleCategoryList(this, this, moduleId, userId);
		}
	}

	@Subscriber(tag = "post_cart_num_change")
	public void updateNum(EventBusBean event) {
		cartView.refreshCartCount();
		// Removing the sticky event stops it from being delivered again to a subscriber that
		// registers later.
		EventBus.getDefault().removeStickyEvent(event.getClass(),
				"post_cart_num_change");
	}

	@Subscriber(tag = "post_cart_animate")
	public void showCartAnimation(EventBusBean event) {
		// Expects the event to carry the product ImageView that was added to the cart; without it
		// the method only clears the sticky event.
		if (event.getObjectMsg() != null) {
			int statusBarHeight = 0;
			// Reads the platform status bar height, or keeps 0 if the resource is absent.
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(
						resourceId);
			}
			final ImageView iv = (ImageView) event.getObjectMsg();
			int[] params = getLocationXY(iv);
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			final RelativeLayout.LayoutParams params1 = new PercentRelativeLayout.LayoutParams(
					layoutParams.width, layoutParams.height);
			// Window coordinates include the status bar, but the copy is placed by margins inside
			// the layout. For example, with an icon at window y=500 and a 60 px bar, the top
			// margin becomes 440.
			params1.setMargins(params[0], params[1] - statusBarHeight, 0, 0);
			final ImageView tmpIv = new ImageView(this);
			tmpIv.setLayoutParams(params1);
			tmpIv.setImageDrawable(iv.getDrawable());
			final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
			// A copy is animated instead of the list row's image, so the row keeps its picture and
			// recycling does not disturb the flight.
			relativeLayout.addView(tmpIv);
			Animation animation = createAnimation(params);
			tmpIv.startAnimation(animation);
			// The listener is attached after startAnimation; this still works because the end
			// callback fires only after the 500 ms run.
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The copy's drawable is cleared and the copy removed, then the cart icon
					// plays its bounce.
					tmpIv.setImageDrawable(null);
					relativeLayout.removeView(tmpIv);
					showIvCartAnimation();
				}
			});
		}
		EventBus.getDefault().removeStickyEvent(event.getClass(),
				"post_cart_animate");
	}

	private int[] getLocationXY(View view) {
		int[] params = new int[2];
		view.getLocationInWindow(params);
		return params;
	}

	private Animation createAnimation(int[] params) {
		int x = params[0];
		int y = params[1];
		// With false, each child animation keeps its own interpolator. The linear horizontal move
		// combined with the accelerating vertical move traces a falling arc rather than a straight
		// line.
		AnimationSet set = new AnimationSet(false);
		// Both offsets are taken in window coordinates on both ends, so the status bar adjustment
		// cancels out. For example, an item at x=600 and a cart at x=80 give a move of -520.
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				getLocationXY(cartView.getIvCart1())[0] - x, 0f, 0f);
		translateAnimation.setInterpolator(new LinearInterpolator());
		TranslateAnimation translateAnimationTop = new TranslateAnimation(0f,
				0f, 0f, getLocationXY(cartView.getIvCart1())[1] - y);
		translateAnimationTop.setInterpolator(new AccelerateInterpolator());
		// No pivot is given, so the shrink to 10 percent is anchored at the copy's top-left
		// corner.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f,
				0.1f);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimation);
		set.addAnimation(translateAnimationTop);
		set.setDuration(500);
		return set;
	}

	private void showIvCartAnimation() {
		AnimatorSet cartAnimatorSet = new AnimatorSet();
		ImageView ivCart = cartView.getIvCart1();
		// The pivot is set to the bottom center, so the icon squashes and stretches while its base
		// stays still.
		ivCart.setPivotX(ivCart.getWidth() / 2);
		ivCart.setPivotY(ivCart.getHeight());
		ObjectAnimator iv1ScaleX = ObjectAnimator.ofFloat(ivCart, "scaleX",
				1.0f, 1.1f).setDuration(250);
		ObjectAnimator iv1ScaleY = ObjectAnimator.ofFloat(ivCart, "scaleY",
				1.0f, 0.9f).setDuration(250);
		ObjectAnimator iv21ScaleX = ObjectAnimator.ofFloat(ivCart, "scaleX",
				1.1f, 0.9f).setDuration(150);
		ObjectAnimator iv21ScaleY = ObjectAnimator.ofFloat(ivCart, "scaleY",
				0.9f, 1.1f).setDuration(150);
		ObjectAnimator iv22ScaleX = ObjectAnimator.ofFloat(ivCart, "scaleX",
				0.9f, 1.0f).setDuration(100);
		ObjectAnimator iv22ScaleY = ObjectAnimator.ofFloat(ivCart, "scaleY",
				1.1f, 1.0f).setDuration(100);
		// Three steps run in sequence, about 500 ms in total. First 250 ms to 1.1 wide and 0.9
		// high, then 150 ms to 0.9 by 1.1, then 100 ms back to normal size.
		cartAnimatorSet.play(iv1ScaleX).with(iv1ScaleY);
		cartAnimatorSet.play(iv21ScaleX).with(iv21ScaleY).after(iv1ScaleX);
		cartAnimatorSet.play(iv22ScaleX).with(iv22ScaleY).after(iv21ScaleX);
		cartAnimatorSet.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		if (parent == lv_category) {
			showDetails(position);
			// showDetails has already set currentPosition to the tapped row, even on a repeat tap,
			// so this is the tapped category's id.
			String subCategoryId = String.valueOf(listCategory.get(
					currentPosition).getCategoryId());
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "311");
			params.put("moduleParentId",
					listCategory.get(position).getModuleIdParentId() + "");
			// Statistic type 311 records which category was tapped and its row as the sort value.
			params.put("sort", position + "");
			params.put("moduleId", listCategory.get(position).getModuleId()
					+ "");
			params.put("categoryId", subCategoryId);
			RequestMethod.statisticNew(this, this, params);
		} else if (parent == lv_content) { // 跳转到商品详情页面
			// currentGoodList is the list the adapter shows, so the row position maps directly to
			// the product.
			Good good = currentGoodList.get(position);
			String userId = UserInfoUtil.init(this).getUserInfo().getUid();
			String productId = good.getProductId() + "";
			Intent intent = new Intent(this, PreferentialDetailsActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("productId", productId);
			intent.putExtra("setPointType", "6");
			String categoryId = String.valueOf(listCategory.get(currentPosition)
					.getCategoryId());
			intent.putExtra("moduleCategoryId", categoryId);
			// Opens the product detail with the current user and the selected category. Statistic
			// type 38 then records the product tap.
			startActivityForResult(intent, REQUEST_FOR_PREFERENTIAL_DETAIL);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "38");
			params.put("moduleParentId",
					listCategory.get(currentPosition).getModuleIdParentId() + "");
			params.put("sort", position + "");
			params.put("moduleId", listCategory.get(currentPosition)
					.getModuleId() + "");
			params.put("categoryId", categoryId);
			params.put("bizId", productId);
			RequestMethod.statisticNew(this, this, params);
		}
	}

	@Override
	public void rightClick() {
		// Sharing needs a selected category to build the share link, so the button does nothing
		// until one is chosen.
		if (currentPosition < 0) {
			return;
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("type", "670");
		param.put("moduleParentId",
				listCategory.get(currentPosition).getModuleIdParentId() + "");
		param.put("moduleId", listCategory.get(currentPosition).getModuleId()
				+ "");
		param.put("categoryId", listCategory.get(currentPosition)
				.getCategoryId() + "");
		RequestMethod.statisticNew(this, this, param);
		// Statistic type 670 is sent before the login check, so the tap is recorded either way; a
		// logged-out user is sent to login instead of the share dialog.
		if (UserInfoUtil.init(this).getIsLogin(this)) {
			showShareDialog();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void leftClick() {
		onBackPressed();
	}

	/**
	 * 分享到微博
	 */
	@Override
	public void weibo() {
		// The link is built from the module id and the selected category. The image is the first
		// shown product's picture when there is one, with the launcher icon copied to storage as a
		// local image.
		String url = String.format(HttpUrlConfig.h5_neighborhoods, moduleId,
				String.valueOf(listCategory.get(currentPosition)
						.getCategoryId()));
		String localImg = ImageUtils
				.copyResPNGToSD(this, R.drawable.ic_launcher);
		String remoteImg = null;
		if (currentGoodList != null && currentGoodList.size() != 0)
			remoteImg = HttpUrlConfig.BASE_IMG_URL
					+ currentGoodList.get(0).getImage();
		String title = "Life金融街";
		// The title is the name of the first category in the list, or a fixed default title when
		// the list is empty.
		if (listCategory.size() != 0)
			title = listCategory.get(0).getName();
		shareWeibo(title, url, remoteImg, localImg);
	}

	@Override
	public void weixinFriend() {
		String url = String.format(HttpUrlConfig.h5_neighborhoods, moduleId,
				String.valueOf(listCategory.get(currentPosition)
						.getCategoryId()));
		String localImg = ImageUtils
				.copyResPNGToSD(this, R.drawable.ic_launcher);
		String remoteImg = null;
		if (currentGoodList != null && currentGoodList.size() != 0)
			remoteImg = HttpUrlConfig.BASE_IMG_URL
					+ currentGoodList.get(0).getImage();
		String title = "Life金融街";
		String content = "Life金融街";
		// For this target the first category's name is used as the body text, and the title stays
		// at its default.
		if (listCategory.size() != 0)
			content = listCategory.get(0).getName();

		shareWeixinFriend(title, content, url, remoteImg, localImg);
	}

	@Override
	public void weixinFriendCircle() {
		String url = String.format(HttpUrlConfig.h5_neighborhoods, moduleId,
				String.valueOf(listCategory.get(currentPosition)
						.getCategoryId()));
		String localImg = ImageUtils
				.copyResPNGToSD(this, R.drawable.ic_launcher);
		String remoteImg = null;
		if (currentGoodList != null && currentGoodList.size() != 0)
			remoteImg = HttpUrlConfig.BASE_IMG_URL
					+ currentGoodList.get(0).getImage();
		String title = "Life金融街";
		if (listCategory.size() != 0) {
			title = listCategory.get(0).getName();
		}
		// Same inputs as the weibo share, with the fixed default string passed as the body text.
		shareWeixinFriendCircle(title, "Life金融街", url, remoteImg, localImg);
	}

	private void showDetails(final int position) {
		ModuleCategoryBean categoryBean = listCategory.get(position);
		// Tapping the row that is already selected neither reloads the products nor redraws the
		// dividers.
		if (currentPosition != position) { // 标识是否是同一个列表
			getProductList(position);
			hideDividerLine(position);
		}
	}

	/**
	 * Delayed by 100 ms so the list has laid out its rows after the selection change. getChildAt
	 * counts visible rows, so position is taken relative to the first visible one.
	 * Hides the divider of the selected row and of the row above it.
	 */
	private void hideDividerLine(final int position) {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				for (int i = 0; i < lv_category.getChildCount(); i++) {
					lv_category.getChildAt(i).findViewById(R.id.view_line).setVisibility(View.VISIBLE);
				}
				if (position != 0) {
					View lastView = lv_category
							.getChildAt(position - 1 - lv_category.getFirstVisiblePosition());
					if (lastView != null) {
						lastView.findViewById(R.id.view_line).setVisibility(
								View.GONE);
					}
				}
				View view = lv_category
						.getChildAt(position - lv_category.getFirstVisiblePosition());
				if (view != null) {
					view.findViewById(R.id.view_line).setVisibility(
							View.GONE);
				}
			}
		};
		handler.postDelayed(r, 100);
	}

	private void getProductList(int position) {
		// The row is checked and currentPosition updated before the request is sent. The response
		// is then filed under this position, and later taps and statistics use it.
		lv_category.setItemChecked(position, true);
		currentPosition = position;
		showWaitDialog();
		// The cart is emptied on every category switch, so goods chosen in one category are not
		// kept after moving to another.
		Cart.clear();

		String categoryId = String.valueOf(listCategory.get(currentPosition)
				.getCategoryId());
		showWaitDialog();
		RequestMethod.getModuleCategoryProductList(this, this, categoryId,
				userId);

	}

	@Override
	public void result(String parm1, boolean parm2, int parm3) {
		super.result(parm1, parm2, parm3);
		if (parm3 == HttpStaticApi.MODULE_CATEGORY_LIST) { // 获取集团的所有推广专区的数据
			if (parm2) {
				Bundle parserZoneList = ParserUtil
						.parserModuleCategoryList(parm1);
				if (parserZoneList != null) {
					// Replaces listCategory with the parsed list. The anonymous adapter below
					// reads the field on every call, so it always follows the current list.
					listCategory = (ArrayList<ModuleCategoryBean>) parserZoneList
							.getSerializable("data");
					if (listCategory != null && listCategory.size() > 0) {
						String[] titles = new String[listCategory.size()];
						String[] categoryIds = new String[listCategory.size()];
						for (int i = 0; i < listCategory.size(); i++) {
							ModuleCategoryBean moduleCategoryBean = listCategory
									.get(i);
							categoryIds[i] = String.valueOf(moduleCategoryBean
									.getCategoryId());
							titles[i] = moduleCategoryBean.getName();
						}

						BaseAdapter listAdapter = new BaseAdapter() {

							@Override
							public int getCount() {
								return listCategory.size();
							}

							@Override
							public Object getItem(int position) {
								return listCategory.get(position);
							}

							@Override
							public long getItemId(int position) {
								return position;
							}

							@Override
							public View getView(int position, View convertView,
									ViewGroup parent) {
								// Each row is inflated fresh without reusing convertView; the text
								// comes from the standard text1 id inside the custom layout.
								View localView = LayoutInflater
										.from(BlockPreferentialActivity.this)
										.inflate(R.layout.textview_good_category, null);
								TextView textView = (TextView) localView
										.findViewById(android.R.id.text1);
								String name = listCategory.get(position)
										.getName();
								textView.setText(name);
								return localView;
							}
						};

						lv_category.setAdapter(listAdapter);

						// With a requested sub-category, each matching id is selected. If none
						// matches, nothing is selected and currentPosition stays -1. Without one,
						// the first category is selected.
						if (!TextUtils.isEmpty(subCategoryId)) {
							for (int i = 0; i < categoryIds.length; i++) {
								if (categoryIds[i].equals(subCategoryId))
									showDetails(i);
							}
						} else {
							showDetails(0);
						}

					}
				}
			}
		} else if (parm3 == HttpStaticApi.MODULE_CATEGORY_PRODUCT_LIST) { // 获取专区的商品的数据
			if (parm2) {
				Bundle parserMap = ParserUtil
						.parserModuleCategoryProductList(parm1);
				if (parserMap != null) {
					ArrayList<Good> list = (ArrayList<Good>) parserMap
							.getSerializable("data");
					if (list != null) {
						// An empty list is still applied, so the product pane shows its empty
						// view; a null list leaves the old products on screen.
						mapCache.put(currentPosition, list);

						currentGoodList.clear();
						currentGoodList.addAll(list);

						adapter.notifyDataSetChanged();
						// Scrolls back to the top so a new category does not open at the previous
						// scroll offset.
						lv_content.smoothScrollToPosition(0);
					}
				}
			}
		}

	}

	class PreferentialAdapter extends BaseAdapter {
		private Context ctx;
		private ArrayList<Good> data;
		private LayoutInflater inflater;
		/**
		 * multiCount, isMultiSpeces and isEnabled are declared here, but no code in this class
		 * reads or writes them.
		 */
		private int[] multiCount;
		private boolean[] isMultiSpeces;
		private boolean isEnabled;

		public PreferentialAdapter(Context ctx, ArrayList<Good> data) {
			super();
			this.ctx = ctx;
			this.data = data;
			inflater = LayoutInflater.from(ctx);

		}

		@Override
		public int getCount() {
			// Returns 0 when data is null, so the list shows its empty view instead of failing.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {

			final ViewHolder holder;
			final View view;
			if (convertView == null) {
				view = inflater.inflate(
						R.layout.item_block_preferential_product, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) view
						.findViewById(R.id.iv_picture);
				// Sizes the picture from 70 percent of the screen width and a 1.78 ratio, done
				// once per inflated row. On a 1080 px screen the width passed is 756.
				DisplayUtil.setViewScale(holder.iv_picture,
						(int) (DisplayUtil.getScreenWidth(ctx) * 0.7), 1.78f);
				holder.tv_current_cost = (TextView) view
						.findViewById(R.id.tv_current_cost);
				holder.tv_original_cost = (TextView) view
						.findViewById(R.id.tv_original_cost);
				holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
				holder.iv_add_good = (ImageView) view
						.findViewById(R.id.iv_add_good);
				holder.tv_sold_out = (TextView) view
						.findViewById(R.id.tv_sold_out);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			final Good good = data.get(position);

			// 加入购物车
			holder.iv_add_good.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 防多次点击
					if (Utils.isFastClick()) {
						return;
					}
					HashMap<String, String> params = new HashMap<String, String>();
					// Statistic type 312 records the add-to-cart tap with the selected category
					// and the product id.
					params.put("type", "312");
					params.put(
							"moduleParentId",
							listCategory.get(currentPosition)
									.getModuleIdParentId() + "");
					params.put("sort", position + "");
					params.put("moduleId",
							listCategory.get(currentPosition).getModuleId()
									+ "");
					params.put(
							"categoryId",
							listCategory.get(currentPosition).getCategoryId()
									+ "");
					params.put("bizId", good.getProductId() + "");
					RequestMethod.statisticNew(BlockPreferentialActivity.this,
							BlockPreferentialActivity.this, params);
					// The popup gets the row's picture view, which the cart flow can then pass on
					// as the image to animate.
					showCartPop = new CartPopupWindow(ctx, good, 1,
							holder.iv_picture);
					showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// ctx is this activity, passed in from init, so the cast holds.
							// Closing the popup restores the full window brightness that was
							// dimmed when it opened.
							WindowManager.LayoutParams lp = ((Activity) ctx)
									.getWindow().getAttributes();
							lp.alpha = 1.0f;
							((Activity) ctx).getWindow().setAttributes(lp);
						}
					});
					showCartPop
							.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					// 设置pop显示时，activity变暗效果
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// Dims the whole window to 60 percent while the popup is open; the dismiss
					// listener above sets it back to 1.0.
					lp.alpha = 0.6f;
					getWindow().setAttributes(lp);
				}
			});

			String picUrl = good.getImage();
			ImageUtils.setImage(picUrl, holder.iv_picture);

			String name = good.getName();
			holder.tv_title.setText("" + name);

			holder.tv_current_cost.setText("¥" + good.getPrice());

			// When the current and old prices are equal, the struck-through old price is hidden;
			// otherwise it is shown beside the current price.
			if (good.getPrice().equals(good.getOldPrice())) {
				holder.tv_original_cost.setVisibility(View.GONE);
			} else {
				holder.tv_original_cost.setVisibility(View.VISIBLE);
				holder.tv_original_cost.setText("¥" + good.getOldPrice());

			}
			// The strike-through flag is applied on every bind, so recycled rows keep the style
			// whether or not the view was just inflated.
			holder.tv_original_cost.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			return view;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title;
			TextView tv_current_cost;
			TextView tv_original_cost;
			TextView tv_sold_out;
			ImageView iv_add_good;

		}
	}

	/**
	 * Reads no fields and takes no input; every call gets zero.
	 */
	private int calcPackingCost() {
		return 0;
	}
}
