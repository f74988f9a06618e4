/*
 * Adapter for a list of sections, where each row shows a title, a description strip, an icon and a
 * nested GridView whose cells come from one of several inner adapters, chosen by the section's
 * type string. getView binds each row and picks the inner adapter. The outer instance is then
 * registered as the listener for every row's strip and grid. onClick reads the IndexBean that
 * getView stores as the strip's tag and starts the matching screen. onItemClick works out which
 * section was tapped from the class of the grid's adapter, starts a screen for the tapped cell
 * and, for module-based grids, sends a click statistic through RequestMethod.statisticNew.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.bean.IndexBean.Category;
import com.obbero.lifefinancialstreet.bean.IndexBean.Corp;
import com.obbero.lifefinancialstreet.bean.IndexBean.House;
import com.obbero.lifefinancialstreet.bean.IndexBean.Module;
import com.obbero.lifefinancialstreet.bean.IndexBean.Product;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as both the row adapter and the shared listener, so one onClick and one onItemClick
 * handle taps from every section and must tell sections apart from the tag or the adapter class.
 */
public class LifeTabAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, View.OnClickListener {
	private Context context;
	/**
	 * Sections in display order, held by reference as given; a null list makes getCount return
	 * zero, so no rows are built.
	 */
	private ArrayList<IndexBean> list;
	private LayoutInflater inflater;

	public LifeTabAdapter(Context context, ArrayList<IndexBean> list) {
		this.list = list;
		this.context = context;
		// Created once from the context and reused for every row inflation.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Null-safe count; every inner adapter below follows the same rule for its own list.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null guard of its own, so it must only be called for positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable across data changes.
		return position;
	}

	/**
	 * Binds one section row, reusing a recycled view and its ViewHolder when one is given. It
	 * fills the title, description and icon, then picks the nested grid adapter and sets the
	 * visibility and enabled state of the strip and second image from the section type. The
	 * section type must be non-null, because it is compared with equals.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated with a null parent, and its child views are looked up once and
		// cached in a ViewHolder stored as the view's tag. Later binds only need getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_life_tab_type, null);
			holder = new ViewHolder();
			holder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
			holder.tv_item_description = (TextView) convertView.findViewById(R.id.tv_item_descript);
			holder.layout_item_description = (LinearLayout) convertView.findViewById(R.id.layout_item_descript);
			holder.gv = (GridView) convertView.findViewById(R.id.gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		IndexBean bean = list.get(position);
		holder.tv_item_title.setText(bean.getTitle());
		holder.tv_item_description.setText(bean.getContent());
		// Set on every bind; the handler depends on the tag set just below to know which section
		// was tapped.
		holder.layout_item_description.setOnClickListener(this);

		String type = bean.getType();
		//模块名标识
		bean.getModuleNameType();

		// Must be reset on every bind, because a recycled view still carries the previous
		// section's bean and onClick would otherwise open the wrong one.
		holder.layout_item_description.setTag(bean);
		// Shown again on every bind because a recycled row may have had its grid hidden by the
		// final branch for an unknown type.
		holder.gv.setVisibility(View.VISIBLE);
		//板块图标
		ImageUtils.setImage(bean.getImage(), holder.iv_item_icon);

		//推荐
		if (type.equals("1") || type.equals("2")) {
			// Types "1" and "2" show the second image and an enabled strip; the grid content
			// depends on recommendType.
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.layout_item_description.setVisibility(View.VISIBLE);
			holder.layout_item_description.setEnabled(true);

			// "0" fills the grid with corp cells and "1" with product cells; any other value sets
			// no new adapter in this call.
			String recommendType = bean.getRecommendType();

			if ("0".equals(recommendType)) { //店铺
				ArrayList<Corp> corpList = bean.getCorpList();
				// The section type is passed through as the inner adapter's categoryId.
				SubAdapter1_Corp adapter = new SubAdapter1_Corp(context, corpList, bean.getType());
				holder.gv.setAdapter(adapter);
			} else if ("1".equals(recommendType)) { //商品
				ArrayList<Product> productList = bean.getProductList();
				SubAdapter1_Product adapter = new SubAdapter1_Product(context, productList, bean.getType());
				holder.gv.setAdapter(adapter);
			}

		} else if (type.equals("4")) {
			// Type "4" shows the second image and an enabled strip, and fills the grid with Module
			// cells.
			holder.imageView2.setVisibility(type.equals("4") ? View.VISIBLE : View.GONE);
			holder.layout_item_description.setVisibility(View.VISIBLE);
			holder.layout_item_description.setEnabled(true);
			ArrayList<Module> moduleList = bean.getModuleList();
			SubAdapter2 adapter = new SubAdapter2(context, moduleList, bean.getType());
			// getType on SubAdapter2 returns only what this call stores, and onItemClick reads it
			// to choose the target screen, so it must be set before the grid can be tapped.
			adapter.setType(type);
			holder.gv.setAdapter(adapter);
		} else if (type.equals("3")) {
			// Type "3" keeps the strip visible but disabled, so it shows text yet ignores taps;
			// INVISIBLE keeps the image's space in the layout, unlike GONE.
			holder.layout_item_description.setEnabled(false);
			holder.layout_item_description.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.INVISIBLE);
			ArrayList<Corp> corpList = bean.getCorpList();
			SubAdapter3 adapter = new SubAdapter3(context, corpList, bean.getType());
			holder.gv.setAdapter(adapter);
		} else if (type.equals("5")) {
			// Type "5" uses the same visible-but-disabled strip pattern, with category cells in
			// the grid.
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.layout_item_description.setVisibility(View.VISIBLE);
			holder.layout_item_description.setEnabled(false);
			ArrayList<Category> categoryList = bean.getCategoryList();
			SubAdapter4 adapter = new SubAdapter4(context, categoryList, bean.getType());
			holder.gv.setAdapter(adapter);
		} else if (type.equals("6")) {
			// Types "6", "7" and "8" remove the strip from the layout entirely and disable it,
			// leaving only the title row and the grid.
			holder.layout_item_description.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.layout_item_description.setEnabled(false);
			ArrayList<IndexBean.House> houseList = bean.getHouseList();
			SubAdapter5 adapter = new SubAdapter5(context, houseList, bean.getType());
			holder.gv.setAdapter(adapter);
		} else if (type.equals("7")) { //汽车特色专区
			holder.layout_item_description.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.layout_item_description.setEnabled(false);
			ArrayList<Module> moduleList = bean.getModuleList();
			SubAdapter6 adapter = new SubAdapter6(context, moduleList, bean.getType());
			holder.gv.setAdapter(adapter);
		} else if (type.equals("8")) { //洗车推荐
			holder.layout_item_description.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.layout_item_description.setEnabled(false);
			ArrayList<Module> moduleList = bean.getModuleList();
			SubAdapter7 adapter = new SubAdapter7(context, moduleList, bean.getType());
			holder.gv.setAdapter(adapter);
		} else {
			// Any other type hides the grid; the reset near the top of this method shows it again
			// when the view is reused.
			holder.gv.setVisibility(View.GONE);
		}

		// One listener serves every grid; onItemClick distinguishes them by the class of each
		// grid's adapter.
		holder.gv.setOnItemClickListener(this);
		return convertView;
	}

	/**
	 * Handles taps on a row's description strip. It reads the IndexBean that getView stored as the
	 * tag. Types "1" and "2" open ActivityCoffeeDrinks, and type "4" opens
	 * BlockPreferentialActivity for the whole list and then sends a statistic with type "39" and
	 * the section's moduleId as moduleParentId. Every other type does nothing here.
	 */
	@Override
	public void onClick(View v) {
		// The cast relies on getView having set an IndexBean as the tag of every strip that
		// carries this listener.
		IndexBean bean = (IndexBean) v.getTag();
		String type = bean.getType();
		//推荐
		if (type.equals("1") || type.equals("2")) {
			Intent intent = new Intent(context, ActivityCoffeeDrinks.class);
			intent.putExtra("title", bean.getTitle());
			intent.putExtra("titleType", type);
			intent.putExtra("moduleId", bean.getModuleId());
			context.startActivity(intent);
		} else if (type.equals("4")) {
			Intent intent = new Intent(context, BlockPreferentialActivity.class);
			// The allList flag is a boolean extra, so the receiver has to read it as a boolean and
			// not as a string.
			intent.putExtra("allList", true); // 表示要看的是所有特惠
			intent.putExtra("moduleId", bean.getModuleId());
			intent.putExtra("title", bean.getTitle());
			context.startActivity(intent);

			//模块父层级点击上报
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("type", "39");
			maps.put("moduleParentId", bean.getModuleId());
			// The callback ignores the result, so a failed report has no effect on the screen
			// already started.
			RequestMethod.statisticNew(context, new RequestListener() {

				@Override
				public void result(String result, boolean success, int code) {

				}
			}, maps);
		}
	}

	/**
	 * Handles taps inside any nested grid, reading the tapped item from the grid's own adapter.
	 * The statistics map starts with type "310" and the tapped position as sort. Only the
	 * SubAdapter2, SubAdapter6 and SubAdapter7 branches actually send it, after adding moduleId
	 * and moduleParentId.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//模块点击上报
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("type", "310");
		// The position is sent as text; for example, the third cell sends sort "2".
		maps.put("sort", position + "");
		Intent intent;
		Adapter adapter = parent.getAdapter();

		//推荐type 0、1、2
		if (adapter instanceof SubAdapter1_Product) {
			// titleType is taken from the product's parent bean, which links the cell back to its
			// section.
			Product product = (Product) ((SubAdapter1_Product) adapter).getItem(position);
			intent = new Intent(context, ChoicenessActivity.class);
			intent.putExtra("title", product.getUserName());
			intent.putExtra("userId", product.getUserId());
			intent.putExtra("productId", product.getProductId());
			intent.putExtra("titleType", product.getParentBean().getType());
			context.startActivity(intent);
		} else if (adapter instanceof SubAdapter1_Corp) {
			Corp corp = (Corp) ((SubAdapter1_Corp) adapter).getItem(position);
			intent = new Intent(context, ChoicenessActivity.class);
			intent.putExtra("title", corp.getCorpName());
			intent.putExtra("userId", corp.getUserId());
			// Corp taps open the same screen as product taps, but with an empty productId in place
			// of an item value.
			intent.putExtra("productId", "");
			intent.putExtra("titleType", corp.getParentBean().getType());
			context.startActivity(intent);
		} else if (adapter instanceof SubAdapter2) {//type 4
			SubAdapter2 adapter1 = (SubAdapter2) adapter;
			Module module = (Module) adapter1.getItem(position);
			intent = new Intent();
			// getType must be non-null here. A value of "7" opens ChoicenessActivity with
			// titleType "1"; any other value opens BlockPreferentialActivity.
			if (adapter1.getType().equals("7")) {
				intent.setClass(context, ChoicenessActivity.class);
				intent.putExtra("titleType", "1");
			} else {
				intent.setClass(context, BlockPreferentialActivity.class);
			}
			//传入模块id
			intent.putExtra("moduleId", module.getModuleId());
			intent.putExtra("title", module.getTitle());
			//模块点击上报
			maps.put("moduleId", module.getModuleId());
			//模块父层级id
			maps.put("moduleParentId", module.getParentBean().getModuleId());
			// The report carries the tapped module's id and its parent section's moduleId, and it
			// is sent before the activity starts; its result is ignored.
			RequestMethod.statisticNew(context, new RequestListener() {

				@Override
				public void result(String result, boolean success, int code) {

				}
			}, maps);
			context.startActivity(intent);
		} else if (adapter instanceof SubAdapter3) {
			Corp corp = (Corp) ((SubAdapter3) adapter).getItem(position);
			intent = new Intent(context, CVSGoodActivity.class);
			intent.putExtra("userId", corp.getUserId());
			// The categoryId extra is filled from the parent bean's type string.
			intent.putExtra("categoryId", corp.getParentBean().getType());
			intent.putExtra("title", corp.getCorpName());
			// A boolean extra, so the receiver must read it with the matching boolean type.
			intent.putExtra("usable", true); // 表示是在使用的门店
			context.startActivity(intent);
		} else if (adapter instanceof SubAdapter4) {
			// Category type must be non-null, because it is compared with equals.
			Category category = (Category) ((SubAdapter4) adapter).getItem(position);
			// 判断是否跳转H5页面
			if (category.getType().equals("53")) {
				// Category type "53" opens a web page and needs a login: a logged-out user is sent
				// to LoginActivity, and the method returns before the URL is built.
				if (!UserInfoUtil.init(context).getIsLogin(context)) {
					context.startActivity(new Intent(context, LoginActivity.class));
					return;
				}
				// The phone number is appended as appKey using the right separator. A URL with no
				// '?' gets "?appKey=" plus the phone, and one that already has a query, such as
				// ".../page?a=1", gets "&appKey=" plus the phone. The category URL must be
				// non-null.
				StringBuilder builder = new StringBuilder(category.getUrl());
				boolean isContain = category.getUrl().contains("?");
				if (!isContain) {
					builder.append("?");
				} else {
					builder.append("&");
				}
				StringBuilder append = builder
						.append("appKey=" + UserInfoUtil.init(context).getUserInfo().getPhone());
				intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", append.toString());
				intent.putExtra("title", category.getTitle());
				intent.putExtra("content", category.getContent());
				intent.putExtra("img", category.getImage());
				context.startActivity(intent);
			} else {
				// Every other category type opens ActivityWaiter, passing the category type as
				// serviceType along with its description and title.
				intent = new Intent(context, ActivityWaiter.class);
				String description = category.getDescription();
				intent.putExtra("serviceType", category.getType());
				intent.putExtra("description", description);
				intent.putExtra("title", category.getTitle());

				context.startActivity(intent);
			}

			//SubAdapter5==type 6
		} else if (adapter instanceof SubAdapter5) {
			// House cells come from type "6" sections; this branch sends no statistic.
			House module = (House) adapter.getItem(position);
			//推荐楼盘类型
			if (module.getRecommType() == 1 || module.getRecommType() == 2) {
				// recommType 1 or 2 opens ActivityHouseMain with the value reduced by one, so 1
				// sends "0" and 2 sends "1".
				Intent intent1 = new Intent(context, ActivityHouseMain.class);
				intent1.putExtra("type", (module.getRecommType() - 1) + "");
				context.startActivity(intent1);
			} else {
				// Any other recommType opens the details screen, with the numeric house id
				// converted to a string and the house type passed as type.
				Intent intent1 = new Intent(context, ActivityHouseDetails.class);
				intent1.putExtra("recommHouseId", module.getRecommHouseId() + "");
				intent1.putExtra("type", module.getHouseType());
				context.startActivity(intent1);
			}
			//SubAdapter6==type7
		} else if (adapter instanceof SubAdapter6) {
			// subModuleType must be non-null, because a switch on a null String throws. Values not
			// listed start no screen, but the statistic below is still sent.
			Module module = (Module) adapter.getItem(position);
			String subModuleType = module.getSubModuleType();
			switch (subModuleType) {
				case "6":
				case "7":
				case "8":
				case "9":
				case "10":
					// Subtypes "6" to "10" share one detail screen, which receives the subtype
					// itself as the type extra.
					Intent detailintent = new Intent(context, ActivityCarButlerDetail.class);
					detailintent.putExtra("type", module.getSubModuleType());
					detailintent.putExtra("moduleId", module.getModuleId());
					detailintent.putExtra("title", module.getTitle());
					context.startActivity(detailintent);
					break;

				case "1":
					if (module.getProductId() != null) {
						// bizId is added only when the module has a productId, so reports for
						// subtypes "1" and "2" may or may not carry it.
						maps.put("bizId", module.getProductId());
					}
					Intent intent1 = new Intent(context, BlockPreferentialActivity.class);
					intent1.putExtra("moduleId", module.getModuleId());
					intent1.putExtra("title", module.getTitle());
					context.startActivity(intent1);
					break;
				case "2":
					if (module.getProductId() != null) {
						maps.put("bizId", module.getProductId());
					}
					Intent intent3 = new Intent(context, AssistantGoodSmall.class);
					intent3.putExtra("moduleId", module.getModuleId());
					intent3.putExtra("title", module.getTitle());
					context.startActivity(intent3);
					break;
				case "3":
					intent = new Intent(context, ActivityAssistantCar.class);
					// This type extra is an int (1 here and 2 for subtype "4"), unlike the string
					// type extras elsewhere in this method.
					intent.putExtra("type", 1);
					intent.putExtra("moduleId", module.getModuleId());
					intent.putExtra("title", module.getTitle());
					context.startActivity(intent);
					break;
				case "4":
					// A logged-out tap opens LoginActivity and then leaves the switch with break
					// rather than return, so the statistic below is still sent.
					if (!UserInfoUtil.init(context).getIsLogin(context)) {
						context.startActivity(new Intent(context, LoginActivity.class));
						break;
					}
					Intent intent2 = new Intent(context, ActivityAssistantBuy.class);
					intent2.putExtra("type", 2);
					intent2.putExtra("moduleId", module.getModuleId());
					intent2.putExtra("title", module.getTitle());
					context.startActivity(intent2);
					break;
				case "5":
					// Builds the URL with the same appKey rule as the category web branch; the
					// module URL must be non-null.
					StringBuilder builder = new StringBuilder(module.getUrl());
					boolean isContain = module.getUrl().contains("?");
					if (!isContain) {
						builder.append("?");
					} else {
						builder.append("&");
					}
					StringBuilder append = builder
							.append("appKey=" + UserInfoUtil.init(context).getUserInfo().getPhone());
					intent = new Intent(context, WebActivity.class);
					intent.putExtra("url", append.toString());
					intent.putExtra("title", module.getTitle());
					intent.putExtra("content", module.getContent());
					intent.putExtra("img", module.getImage());
					context.startActivity(intent);
					break;
			}
			//模块点击上报
			//模块父层级id
			maps.put("moduleParentId", module.getParentBean().getModuleId());
			//moduleId
			maps.put("moduleId", module.getModuleId());
			// Sent for every tap in this grid after the switch, with moduleParentId and moduleId
			// added after any bizId.
			RequestMethod.statisticNew(context, new RequestListener() {

				@Override
				public void result(String result, boolean success, int code) {

				}
			}, maps);

			//Subadapter 7==type==8
		} else if (adapter instanceof SubAdapter7) {
			Module module = (Module) adapter.getItem(position);
			// Only subtypes "12" and "11" start a screen; the statistic after the switch is sent
			// for all subtypes, and subModuleType must be non-null.
			switch (module.getSubModuleType()) {
				case "12":
					if (module.getProductId() != null) {
						maps.put("bizId", module.getProductId());
					}
					// Like subtypes "1" and "2" of the car grid, this adds bizId only when a
					// productId exists before opening BlockPreferentialActivity.
					Intent intent1 = new Intent(context, BlockPreferentialActivity.class);
					intent1.putExtra("moduleId", module.getModuleId());
					intent1.putExtra("title", module.getTitle());
					context.startActivity(intent1);
					break;
				case "11":
					// Subtype "11" opens ShopCouponListActivity and passes the subtype string as
					// type.
					Intent couponintent = new Intent(context, ShopCouponListActivity.class);
					couponintent.putExtra("type", module.getSubModuleType());
					couponintent.putExtra("moduleId", module.getModuleId());
					couponintent.putExtra("title", module.getTitle());
					context.startActivity(couponintent);
					break;
			}
			//模块点击上报
			//模块父层级id
			maps.put("moduleParentId", module.getParentBean().getModuleId());
			//moduleId
			maps.put("moduleId", module.getModuleId());
			// The report carries the tapped module's id and its parent section's moduleId; its
			// result is ignored.
			RequestMethod.statisticNew(context, new RequestListener() {

				@Override
				public void result(String result, boolean success, int code) {

				}
			}, maps);

		}
	}

	/**
	 * Child views of one section row, found once at inflation and reused each time the row is
	 * rebound.
	 */
	class ViewHolder {
		ImageView iv_item_icon;
		TextView tv_item_title;
		ImageView imageView2;
		TextView tv_item_description;
		LinearLayout layout_item_description;
		GridView gv;
	}

	/**
	 * 推荐
	 */
	class SubAdapter1_Product extends BaseAdapter {
		private Context context;
		private ArrayList<Product> list;
		private LayoutInflater inflater;
		/**
		 * Holds the section type string passed in from getView.
		 */
		private String categoryId;

		/**
		 * Product cells for recommended sections with recommendType "1", each showing an image, a
		 * name, a price and an optional old price.
		 */
		public SubAdapter1_Product(Context context, ArrayList<Product> list, String categoryId) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.categoryId = categoryId;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_1, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				// The image is sized only when the cell is first inflated, so recycled cells keep
				// that size. The same call appears in every inner adapter, so all grids share one
				// cell image size.
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				holder.tv_sub_2 = (TextView) convertView.findViewById(R.id.tv_sub_2);
				holder.divider_iv = (TextView) convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Product product = list.get(position);

			ImageUtils.setImage(product.getImage(), holder.iv_picture);
			holder.tv_title_1.setText(product.getName());
			// The current price is prefixed with "¥"; for example, price "9.9" shows "¥9.9".
			holder.tv_sub_1.setText("¥" + product.getPrice());
			// Prices are compared as strings, and getPrice must be non-null. Equal values hide the
			// old price and divider. Different ones show both, so price "9.9" with old price "12"
			// adds "原价:¥12"; "10" and "10.0" count as different.
			if (product.getPrice().equals(product.getOldPrice())) {
				holder.tv_sub_2.setVisibility(View.GONE);
				holder.divider_iv.setVisibility(View.GONE);
			} else {
				holder.tv_sub_2.setVisibility(View.VISIBLE);
				holder.divider_iv.setVisibility(View.VISIBLE);
				holder.tv_sub_2.setText("原价:¥" + product.getOldPrice());
			}

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
			TextView tv_sub_2;
			TextView divider_iv;
		}

	}

	/**
	 * Corp cells for recommended sections with recommendType "0", each showing the corp image,
	 * name and self-introduction in the type_2 cell layout.
	 */
	class SubAdapter1_Corp extends BaseAdapter {
		private Context context;
		private ArrayList<Corp> list;
		private LayoutInflater inflater;
		private String categoryId;

		public SubAdapter1_Corp(Context context, ArrayList<Corp> list, String categoryId) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.categoryId = categoryId;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_2, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Corp corp = list.get(position);

			ImageUtils.setImage(corp.getCorpImage(), holder.iv_picture);
			holder.tv_title_1.setText(corp.getCorpName());
			holder.tv_sub_1.setText(corp.getSelfIntroduction());

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
			TextView tv_sub_2;
			TextView divider_iv;
		}

	}

	/**
	 * type 4 gridview
	 */
	class SubAdapter2 extends BaseAdapter {
		private Context context;
		private ArrayList<Module> list;
		private LayoutInflater inflater;
		/**
		 * Filled only by setType, not by the constructor; onItemClick reads it back through
		 * getType.
		 */
		private String type;

		public SubAdapter2(Context context, ArrayList<Module> list, String type) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds a Module cell showing its image, title and content, using the same layout as the
		 * corp cells.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_2, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Module module = list.get(position);

			ImageUtils.setImage(module.getImage(), holder.iv_picture);
			holder.tv_title_1.setText(module.getTitle());
			holder.tv_sub_1.setText(module.getContent());

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
		}

	}

	/**
	 * Corp cells for type "3" sections; they bind the same way as SubAdapter1_Corp, but taps on
	 * them open CVSGoodActivity.
	 */
	class SubAdapter3 extends BaseAdapter {
		private Context context;
		private ArrayList<Corp> list;
		private LayoutInflater inflater;
		private String categoryId;

		public SubAdapter3(Context context, ArrayList<Corp> list, String categoryId) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.categoryId = categoryId;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_2, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Corp corp = list.get(position);

			ImageUtils.setImage(corp.getCorpImage(), holder.iv_picture);
			holder.tv_title_1.setText(corp.getCorpName());
			holder.tv_sub_1.setText(corp.getSelfIntroduction());

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
		}

	}

	/**
	 * Category cells for type "5" sections that show only an image. The title, URL, type and
	 * description are used only when a cell is tapped.
	 */
	class SubAdapter4 extends BaseAdapter {
		private Context context;
		private ArrayList<Category> list;
		private LayoutInflater inflater;
		private String categoryId;

		public SubAdapter4(Context context, ArrayList<Category> list, String categoryId) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.categoryId = categoryId;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// The type_3 layout is used here, and only its image view is looked up.
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_3, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Category category = list.get(position);

			ImageUtils.setImage(category.getImage(), holder.iv_picture);

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
		}

	}

	/**
	 * type 6 楼盘
	 */
	class SubAdapter5 extends BaseAdapter {
		/**
		 * House cells for type "6" sections; the constructor's type argument is not stored.
		 */
		private Context context;
		private ArrayList<House> list;
		private LayoutInflater inflater;

		public SubAdapter5(Context context, ArrayList<House> list, String type) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_2, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The list entry at this position; its recommType drives both the image URL and the
			// title below.
			House house = list.get(position);
			//楼盘 type id 图片地址不一样
			ImageLoader.getInstance().displayImage(
					(house.getRecommType() == 3 ? HttpUrlConfig.BASEURL_FOURC : HttpUrlConfig.BASE_IMG_URL) + house.getImage(),
					holder.iv_picture, MyApplication.options1);
			// recommType 3 uses the BASEURL_FOURC prefix and the house name; any other value uses
			// BASE_IMG_URL and recommTypeName. Either way the image URL is that prefix followed by
			// house.getImage().
			holder.tv_title_1.setText(house.getRecommType() == 3 ? house.getHouseName() : house.getRecommTypeName());

			holder.tv_sub_1.setText(house.getRecommLangu());

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
		}

	}

	/*
	 * 
	 * 汽车特色专区7
	 */
	class SubAdapter6 extends BaseAdapter {
		/**
		 * Module cells for type "7" sections; a cell shows either a product with prices or a plain
		 * module, depending on its subtype and whether it has a product image.
		 */
		private Context context;
		private ArrayList<Module> list;
		private LayoutInflater inflater;
		private String categoryId;

		public SubAdapter6(Context context, ArrayList<Module> list, String categoryId) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.categoryId = categoryId;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_1, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				holder.tv_sub_2 = (TextView) convertView.findViewById(R.id.tv_sub_2);
				holder.divider_iv = (TextView) convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Module module = list.get(position);

			// Must be non-null, because a switch on a null String throws; values outside "1" to
			// "10" bind nothing in this call.
			String subModuleType = module.getSubModuleType();
			switch (subModuleType) {
				case "1":
				case "2":
					// 有商品图时显示商品,否则按普通模块显示
					if (!"".equals(module.getProductImage())) {
						// Subtypes "1" and "2" with a non-empty productImage show the product. A
						// null productImage also counts as non-empty here and takes this path.
						ImageUtils.setImage(module.getProductImage(), holder.iv_picture);
						holder.tv_title_1.setText(module.getProductName());
						holder.tv_sub_1.setText("¥" + module.getProductPrice());
						// Colour and size are set in both paths because a recycled cell may last
						// have been bound by the other path.
						holder.tv_sub_1.setTextColor(Color.parseColor("#E83B29"));
						holder.tv_sub_1.setTextSize(16);

						// String comparison as in the product grid; getProductPrice must be
						// non-null, and equal values hide the old price and divider.
						if (module.getProductPrice().equals(module.getOldProductPrice())) {
							holder.tv_sub_2.setVisibility(View.GONE);
							holder.divider_iv.setVisibility(View.GONE);
						} else {
							holder.tv_sub_2.setVisibility(View.VISIBLE);
							holder.divider_iv.setVisibility(View.VISIBLE);
							holder.tv_sub_2.setText("原价:¥" + module.getOldProductPrice());
						}
						// This break sits inside the if, so an empty productImage falls through to
						// the plain module binding of case "3".
						break;
					}
				case "3":
				case "4":
				case "5":
				case "6":
				case "7":
				case "8":
				case "9":
				case "10":
					// Plain binding shows the module's own image, title and content, in the
					// resource grey colour at size 12.
					ImageUtils.setImage(module.getImage(), holder.iv_picture);
					holder.tv_title_1.setText(module.getTitle());
					holder.tv_sub_1.setText(module.getContent());
					holder.tv_sub_1.setTextColor(context.getResources().getColor(R.color.black_gray));
					holder.tv_sub_1.setTextSize(12);
					// Hidden because a recycled cell may have shown an old price from the product
					// path.
					holder.tv_sub_2.setVisibility(View.GONE);
					holder.divider_iv.setVisibility(View.GONE);
					break;
			}

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
			TextView tv_sub_2;
			TextView divider_iv;
		}

	}

	/*
	 * 洗车推荐8
	 *
	 */
	class SubAdapter7 extends BaseAdapter {
		/**
		 * Module cells for type "8" sections; subtype "12" can show a product, and "11" always
		 * shows the plain module.
		 */
		private Context context;
		private ArrayList<Module> list;
		private LayoutInflater inflater;
		private String categoryId;

		public SubAdapter7(Context context, ArrayList<Module> list, String categoryId) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.categoryId = categoryId;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_item_life_tab_type_1, null);
				holder = new ViewHolder();
				holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				DisplayUtil.setViewScale(holder.iv_picture, DisplayUtil.getResetScreenWidth(context, 12) / 2, 1.78f);

				holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
				holder.tv_sub_2 = (TextView) convertView.findViewById(R.id.tv_sub_2);
				holder.divider_iv = (TextView) convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Module module = list.get(position);

			String subModuleType = module.getSubModuleType();
			// Must be non-null; subtypes other than "12" and "11" bind nothing in this call.
			switch (subModuleType) {
				case "12":
					// 有商品图时显示商品,否则按普通模块显示
					if (!"".equals(module.getProductImage())) {
						// A non-empty productImage (or a null one, since only "" fails the check)
						// shows the product, its red "¥" price and the optional old price.
						ImageUtils.setImage(module.getProductImage(), holder.iv_picture);
						holder.tv_title_1.setText(module.getProductName());
						holder.tv_sub_1.setText("¥" + module.getProductPrice());
						holder.tv_sub_1.setTextColor(Color.parseColor("#E83B29"));
						holder.tv_sub_1.setTextSize(16);

						if (module.getProductPrice().equals(module.getOldProductPrice())) {
							holder.tv_sub_2.setVisibility(View.GONE);
							holder.divider_iv.setVisibility(View.GONE);
						} else {
							holder.tv_sub_2.setVisibility(View.VISIBLE);
							holder.divider_iv.setVisibility(View.VISIBLE);
							holder.tv_sub_2.setText("原价:¥" + module.getOldProductPrice());
						}
						// The break is inside the if, so subtype "12" with an empty productImage
						// falls through to the plain binding of case "11".
						break;
					}
				case "11":
					ImageUtils.setImage(module.getImage(), holder.iv_picture);
					holder.tv_title_1.setText(module.getTitle());
					holder.tv_sub_1.setText(module.getContent());
					// Resets colour, size and the old-price views that the product path may have
					// changed on a recycled cell.
					holder.tv_sub_1.setTextColor(context.getResources().getColor(R.color.black_gray));
					holder.tv_sub_1.setTextSize(12);
					holder.tv_sub_2.setVisibility(View.GONE);
					holder.divider_iv.setVisibility(View.GONE);
					break;
			}

			return convertView;
		}

		class ViewHolder {
			ImageView iv_picture;
			TextView tv_title_1;
			TextView tv_sub_1;
			TextView tv_sub_2;
			TextView divider_iv;
		}

	}
}
