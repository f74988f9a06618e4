/*
 * A bottom bar for product screens. In list mode it shows a cart icon with an item count; in
 * detail mode it shows cart, favourite, add-to-cart and buy-now controls. The constructor inflates
 * the layout, binds the views and reads delivery information from the shared Cart singleton.
 * setDetailGood must run before the favourite, add and buy buttons do anything, because onClick
 * skips them while good is null. Clicks send statistics requests and then open the quantity popup,
 * toggle the favourite on the server, or go to the cart screen. ctx is cast to Activity, and to
 * BaseActivity for the favourite actions, so it must be one.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.life.ActivityCart;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 购物车控件
 * 
 */
public class CartViewNew extends LinearLayout implements View.OnClickListener {

	/**
	 * Chosen through setMode; it decides which layout and which count label are visible.
	 */
	public final static int MODE_LIST = 0; // 首页模式
	public final static int MODE_DETAIL = 1;// 商品详情模式

	/**
	 * Popup type passed to CartPopupWindow. showCartPop sends statistics type 315 for TYPE_ADD and
	 * 316 for any other type; only TYPE_ADD and TYPE_BUY are passed from this class.
	 */
	public final static int TYPE_BUY = 0; // 立即购买
	public final static int TYPE_ADD = 1; // 加入购物车
	public final static int TYPE_SPEC = 2;//详情介绍下面的购物车
	public final static int TYPE_ADD_BUY= 3;//详情介绍下面的加入购物车

	private Context ctx;

	public static final String POST_CART_NUM_CHANGE = "post_cart_num_change";
	public static final String POST_CART_ANIMATE = "post_cart_animate";
	@BindView(R.id.rl_cart) RelativeLayout rl_cart;
	@BindView(R.id.tv_service_price)TextView tv_service_price;
	@BindView(R.id.tv_package_cost)TextView tv_package_cost;
	@BindView(R.id.tv_buy_now) TextView tv_buy_now;
	@BindView(R.id.tv_add_cart)TextView tv_add_cart;
	@BindView(R.id.rl_collect)RelativeLayout rl_collect;
	@BindView(R.id.iv_collection)ImageView iv_collection;
	@BindView(R.id.rl_cart_1)RelativeLayout rl_cart_1;
	@BindView(R.id.layout_list)LinearLayout layout_list;
	@BindView(R.id.layout_detail)LinearLayout layout_detail;
	@BindView(R.id.tv_number)TextView tv_number;
	@BindView(R.id.tv_number_1)TextView tv_number_1;
	@BindView(R.id.iv_cart)ImageView iv_cart;
	@BindView(R.id.iv_cart_1)ImageView iv_cart_1;

	/**
	 * Holds the popup from the latest showCartPop call; each call creates a new one.
	 */
	private PopupWindow showCartPop;
	private int mode = MODE_LIST;

	/**
	 * Tags for the sticky EventBus posts sent after a favourite is added or removed, so
	 * subscribers can tell the two outcomes apart.
	 */
	private final String TAG_CANCEL = "tag_cancel";//取消收藏的TAG
	private final String TAG_ADD = "tag_add";//添加收藏的TAG

	/**
	 * 控件构造方法
	 * @param ctx 传入Context
	 */
	public CartViewNew(Context ctx) {
		this(ctx, null);
	}

	/**
	 * 控件构造方法
	 * @param ctx
	 * @param attrs
	 */
	public CartViewNew(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		// Cart is a shared singleton, so the delivery info read from it later in setData, onClick
		// and showCartPop is whatever state was last stored there.
		cart= Cart.getSingleton();
		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx);
		// The layout is inflated without a parent and added as the single child, and ButterKnife
		// binds against that inflated view. setListener must come after binding because it uses
		// the bound views.
		View view = inflater.inflate(R.layout.view_cart_view_new, null);
		ButterKnife.bind(this,view);
		addView(view);
		setListener();
	}

	private LayoutInflater inflater;
	private Good good;

	/**
	 * 传入产品详情实体类，并配置服务费和打包费显示状态
	 * @param good 产品详情实体类Good
	 */
	public void setDetailGood(Good good) {
		// onClick ignores favourite, add and buy taps until this has stored a product.
		this.good = good;

		tv_service_price.setText("服务费：¥" + good.getServicePrice());
		tv_package_cost.setText("打包费：¥" + good.getProductPackagePrice());

		// compareTo ignores scale, so a price of 0.00 also hides its label, where equals against
		// "0" would not.
		tv_service_price.setVisibility(good.getServicePrice().compareTo(new BigDecimal("0")) == 0 ? View.GONE : View.VISIBLE);
		tv_package_cost.setVisibility(good.getProductPackagePrice().compareTo(new BigDecimal("0")) == 0 ? View.GONE : View.VISIBLE);
		// Seeds isCollection from the server flag; onClick uses it to choose between
		// cancelCollection and saveCollection. getIsFavorite must not return null here.
		if (good.getIsFavorite().equals("1")){
			iv_collection.setImageResource(R.drawable.save_collection_icon);
			isCollection = true;
		}else {
			iv_collection.setImageResource(R.drawable.icon_star);
			isCollection = false;
		}
	}

	/**
	 * 设置其他控件显示模式
	 * @param mode 详情页还是非详情页
	 */
	public void setMode(int mode) {
		this.mode = mode;
		// For MODE_LIST and MODE_DETAIL exactly one of the two layouts is shown; any other value
		// hides both.
		layout_list.setVisibility(mode == MODE_LIST ? VISIBLE : GONE);
		layout_detail.setVisibility(mode == MODE_DETAIL ? VISIBLE : GONE);
	}

	private Cart cart;

	/**
	 * 配置控件的显示状态和参数
	 */
	public void setData() {
		// The button background matches the rule onClick enforces: only an isBusiness value of "1"
		// lets buy-now open the popup.
		if ("1".equals(cart.getDi().getIsBusiness())) {
			tv_buy_now.setBackgroundDrawable(getResources().getDrawable(R.drawable.oranage_normal_selector));
		} else {
			tv_buy_now.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.all_back_gray)));
		}
		refreshCartCount();
	}

	/**
	 * 刷新购物车数量
	 */
	public void refreshCartCount() {
		// Fetches the current user's whole cart and totals it asynchronously, so the labels change
		// only when this callback runs.
		RequestMethod.addShopCart(ctx, new RequestListener() {
			@Override
			public void result(String resultCode, boolean status, int statusCode) {
				Bundle res = ParserUtil.parserShopCart(resultCode);
				List<CartShopBean> list = (List) res.getSerializable("data");
				// A missing data list leaves the previous count on screen.
				if (list == null) {
					return;
				}
				// Sums quantities across all shops. For example, one shop with goods of 2 and 1
				// plus another shop with 3 gives 6.
				int num = 0;
				for (CartShopBean csb : list) {
					for (Good g : csb.getCacheProductList()) {
						num += g.getPnum();
					}
				}
				tv_number.setText("" + num);
				tv_number_1.setText("" + num);
				// Only the label for the current mode is made visible, and a count of zero hides
				// both.
				tv_number.setVisibility(mode == MODE_DETAIL && num != 0 ? View.VISIBLE : View.GONE);
				tv_number_1.setVisibility(mode == MODE_LIST && num != 0 ? View.VISIBLE : View.GONE);
			}
		}, UserInfoUtil.init(ctx).getUserInfo().getUid(), null);
	}

	/**
	 * 设置监听器
	 */
	public void setListener() {
		rl_cart.setOnClickListener(this);
		rl_cart_1.setOnClickListener(this);
		tv_add_cart.setOnClickListener(this);
		tv_buy_now.setOnClickListener(this);
		rl_collect.setOnClickListener(this);
	}

	private void showCartPop(int type) {
		// Taps flagged by Utils.isFastClick return before any statistics request or popup.
		if(Utils.isFastClick()){
			return;
		}
		Map<String,String> map=new HashMap<String,String>();
		if (type == TYPE_ADD) {
			map.put("type","315");
		} else {
			map.put("type","316");
		}
		map.put("bizId",""+good.getProductId());
		RequestMethod.statisticNew(ctx, new RequestListener() {
			@Override
			public void result(String resultCode, boolean status, int statusCode) {}
		}, map);
		
		// In list mode the popup gets no shop data. In detail mode it gets a CartShopBean built
		// from the singleton's delivery info plus the product's own fields.
		if (mode == MODE_LIST) {// 列表模式
			showCartPop = new CartPopupWindow(ctx, good, type, (View) null);
		} else {
			DeliveryInfo di = Cart.getSingleton().getDi();
			CartShopBean bean = new CartShopBean();
			bean.setCorpTranCondition(di.getCorpTranCondition());
			// new BigDecimal and Long.parseLong throw on text that is not a number, so these
			// delivery fields must hold numeric strings. onClick already checks that getUserId is
			// non-null before reaching here.
			bean.setCorpTranPrice(new BigDecimal(di.getCorpTranPrice()));
			bean.setCorpTranInsidePrice(new BigDecimal(di.getCorpTranInsidePrice()));
			bean.setCorpTranOutsidePrice(new BigDecimal(di.getCorpTranOutsidePrice()));
			bean.setCorpPackagePrice(new BigDecimal(di.getCorpPackagePrice()));
			bean.setCorpTime(di.getCorpTime());
			bean.setUserId(Long.parseLong(di.getUserId()));
			bean.setCorpName(good.getUserName());
			bean.setFreeOrderAmount(good.getFreeOrderAmount());
			bean.setCorpService(good.getCorpService());
			showCartPop = new CartPopupWindow(ctx, good, type, bean);
		}

		// Restores full window opacity when the popup closes, undoing the 0.6 dimming applied
		// below.
		showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = ((Activity) ctx).getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity) ctx).getWindow().setAttributes(lp);
			}
		});
		showCartPop.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Dims the hosting Activity's window after the popup is shown.
		WindowManager.LayoutParams lp = ((Activity) ctx).getWindow().getAttributes();
		lp.alpha = 0.6f;
		((Activity) ctx).getWindow().setAttributes(lp);
	}

	/**
	 * Matches the icon in iv_collection. It is set by setDetailGood and by the success callbacks
	 * of saveCollection and cancelCollection.
	 */
	private boolean isCollection = false;
	
	/**
	 * 调用接口实现添加到收藏功能
	 */
	private void saveCollection(boolean showWaiting) {
		// A logged-out user is sent to LoginActivity and no request is made.
		if (UserInfoUtil.init(ctx).getIsLogin(ctx)) {
			Map<String,String> map=new HashMap<String,String>();
			map.put("type","319");
			map.put("bizId",""+good.getProductId());
			RequestMethod.statisticNew(ctx, new RequestListener() {
				@Override
				public void result(String resultCode, boolean status, int statusCode) {}
			}, map);
			final String uid = UserInfoUtil.init(ctx).getUserInfo().getUid();
			String usertoken = UserInfoUtil.init(ctx).getUserInfo().getUsertoken();
			// The request body is a one-element JSON array holding userId, type 0 and the product
			// id as fId.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", uid);
			params.put("type", 0 + "");
			params.put("fId", good.getProductId() + "");
			// When showWaiting is false no dialog is shown, but the callback still calls
			// dismissWaitDialog.
			if(showWaiting){
				((BaseActivity) ctx).showWaitDialog();
			}
			JSONArray array = new JSONArray();
			JSONObject obj = new JSONObject(params);
			array.put(obj);
			RequestMethod.saveCollection(ctx, new RequestListener() {
				@Override
				public void result(String resultCode, boolean status, int statusCode) {
					((BaseActivity) ctx).dismissWaitDialog();
					Bundle res = ParserUtil.parserBase(resultCode);
					// On success the icon and isCollection change together and a sticky TAG_ADD
					// event is posted. On failure the message parsed by parserBase is shown and
					// the state stays as it was.
					if (status) {
						iv_collection.setImageResource(R.drawable.save_collection_icon);
						
						isCollection = true;
						ToastUtil.makeShortText(ctx, "已收藏");
						EventBusBean bean = new EventBusBean();
						EventBus.getDefault().postSticky(bean, TAG_ADD);//发送收藏成功的eventBus
					} else {
						String message = res.getString("message");
						ToastUtil.makeShortText(ctx, message);
					}
				}
			}, uid, usertoken, array.toString());
		} else {
			Intent intent = new Intent(ctx, LoginActivity.class);
			ctx.startActivity(intent);
		}
	}

	/**
	 * 取消收藏方法
	 */
	private void cancelCollection() {
		// Uses the same login gate as saveCollection, but here the wait dialog is always shown.
		if (UserInfoUtil.init(ctx).getIsLogin(ctx)) {
			String uid = UserInfoUtil.init(ctx).getUserInfo().getUid();
			String usertoken = UserInfoUtil.init(ctx).getUserInfo().getUsertoken();
			((BaseActivity) ctx).showWaitDialog();
			RequestMethod.cancelCollection(ctx, new RequestListener() {
				@Override
				public void result(String resultCode, boolean status, int statusCode) {
					((BaseActivity) ctx).dismissWaitDialog();
					Bundle res = ParserUtil.parserBase(resultCode);
					// Works like saveCollection: success resets the icon and flag and posts a
					// sticky TAG_CANCEL event.
					if (status) {
						iv_collection.setImageResource(R.drawable.icon_star);
						
						isCollection = false;
						ToastUtil.makeShortText(ctx, "取消收藏");
						EventBusBean bean = new EventBusBean();
						EventBus.getDefault().postSticky(bean, TAG_CANCEL);//发送取消收藏EventBus
					} else {
						String message = res.getString("message");
						ToastUtil.makeShortText(ctx, message);
					}
				}
			}, uid, usertoken, good.getProductId() + "", "0");
		} else {
			Intent intent = new Intent(ctx, LoginActivity.class);
			ctx.startActivity(intent);
		}
	}

	public ImageView getIvCart() {
		return iv_cart;
	}

	public ImageView getIvCart1() {
		return iv_cart_1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// This case has no break. A tap on rl_cart sends statistics type 681, then runs the
			// rl_cart_1 branch too, sending 680 and navigating.
			case R.id.rl_cart:
				Map<String,String> map=new HashMap<String,String>();
				map.put("type","681");
				RequestMethod.statisticNew(ctx, new RequestListener() {
					@Override
					public void result(String resultCode, boolean status, int statusCode) {}
				}, map);
			case R.id.rl_cart_1:
				Map<String,String> map1=new HashMap<String,String>();
				map1.put("type","680");
				RequestMethod.statisticNew(ctx, new RequestListener() {
					@Override
					public void result(String resultCode, boolean status, int statusCode) {}
				}, map1);
				Activity ca = (Activity) ctx;
				// If the hosting Activity was started with a "return" extra, it finishes instead
				// of starting another ActivityCart.
				if (ca.getIntent().hasExtra("return")) {
					ca.finish();
				} else {
					Intent intent = new Intent(ctx, ActivityCart.class);
					ctx.startActivity(intent);
				}
				break;
			case R.id.rl_collect://收藏按钮
				if(good!=null){
					// Toggles based on isCollection; nothing happens until setDetailGood has
					// supplied a product.
					if (isCollection) {
						cancelCollection();
					} else {
						saveCollection(true);
					}
				}
			break;
			case R.id.tv_add_cart://加入购物车按钮
				// Needs a product and a delivery user id, because showCartPop parses that id in
				// detail mode.
				if(good!=null&&cart.getDi().getUserId()!=null) {
					showCartPop(TYPE_ADD);
				}
			break;
			case R.id.tv_buy_now://立即购买按钮
				if(good!=null&&cart.getDi().getUserId()!=null){
					// When isBusiness is not "1", only a toast is shown and no popup opens.
					if ("1".equals(cart.getDi().getIsBusiness())) {
						//跳出购物车弹窗
						showCartPop(TYPE_BUY);
					}else{
						ToastUtil.makeLongText(ctx, "商家当前不在营业时间");
					}
				}
				break;
			default:
			break;
		}
	}
}
