/*
 * An Android screen that lists houses for sale or rent, page by page, under a scrolling header.
 * The header holds an image banner carousel, a vertical recommendations ticker and a three-way
 * filter bar (area, price, type). onCreate runs initView, setListener and setData in that order:
 * views must exist before listeners attach, and setData builds the lists and the popup menu before
 * it fires the first requests. Every network reply comes back through result, keyed by
 * requestCode. conditionsBean is the shared filter state: filter clicks write to it and every
 * request reads from it. pageIndex, isReflush and isSelected decide how a list reply is merged
 * into list1.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.HouseRecommendsBean;
import com.obbero.lifefinancialstreet.bean.RentalBannerBean;
import com.obbero.lifefinancialstreet.bean.RentalConditionsBean;
import com.obbero.lifefinancialstreet.bean.RentalHouseBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.OneDirectionPageChangeListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityHouseAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 
 * 租售列表
 * 
 */
public class ActivityHouseMain extends BaseActivity implements View.OnClickListener {

	/**
	 * Inflated on its own and added as a ListView header in setData, so the banner, ticker and
	 * filter bar scroll together with the house list.
	 */
	private View headerView;
	private PullToRefreshListView lv_house;
	private ViewPager viewpager;
	private RelativeLayout banner_layout;

	/**
	 * One-based page number sent with each list request. It resets to 1 on pull-down or a filter
	 * change, goes up by one on pull-up, and goes back down when a pull-up request fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;

	private LinearLayout.LayoutParams params;
	private TextPagerAdapter textAdapter;

	/**
	 * Banner items from the last successful banner reply. mIndicators holds one dot per item at
	 * the same index, so setIndicator(i) marks the dot for banner page i.
	 */
	private ArrayList<RentalBannerBean> banner_list;
	private ArrayList<ImageView> mIndicators; // 轮播点
	/**
	 * handler and runnables drive the image banner, while handler2 and runnables2 drive the text
	 * ticker. Each pair is created once, lazily, in startBanner or startTextBanner, and its
	 * callbacks are removed in onDestroy.
	 */
	private Handler handler;
	private Handler handler2;
	private Runnable runnables;
	private Runnable runnables2;
	private MainBannerPager mBannerAdapter;

	/**
	 * isReflush true means the next list reply replaces list1, and false means it is appended.
	 * isSelected marks a reload caused by a filter, so that an empty result shows the "no matching
	 * results" toast.
	 */
	private boolean isReflush = false;
	private boolean isSelected = false;

	private VerticalViewPager text_pager;
	private ListView lv;
	/**
	 * A single popup serves all three filter menus. Its ListView lv and arrayAdapter are refilled
	 * from stringList each time a menu opens, and currentMenu records which menu is showing.
	 */
	private PopupWindow popupMenu; // 筛选菜单
	private View foot_view;
	private View header_view;
	private ArrayAdapter arrayAdapter;
	private TextView et_start_price;
	private TextView et_end_price;

	/**
	 * Option lists filled in place from the condition and screen replies and copied into
	 * stringList as display text when their menu opens.
	 */
	private ArrayList<RentalConditionsBean> areaList;
	private ArrayList<RentalConditionsBean> priceList;
	private ArrayList<RentalConditionsBean> typeList;
	private ArrayList<String> stringList;
	private ArrayList<RentalHouseBean> list1;
	/**
	 * Current filter values: type, area id and name, price range, house type and name. Requests
	 * read these as strings, and an empty string is the value the "不限" row writes back.
	 */
	private RentalConditionsBean conditionsBean;
	private ArrayList<HouseRecommendsBean> recommendsList; // 推荐房源

	private ActivityHouseAdapter houseAdapter;

	/**
	 * Values of currentMenu that select which option list, label and conditionsBean fields a menu
	 * click acts on.
	 */
	private static final int MENU_AREA = 1;
	private static final int MENU_PRICE = 2;
	private static final int MENU_TYPE = 3;

	private int currentMenu = MENU_AREA;

	private LinearLayout indicator_group_layout;
	private TitleBar title_bar;
	private LinearLayout ll_area;
	private LinearLayout ll_price;
	private LinearLayout ll_type;
	private TextView tv_area;
	private TextView tv_price;
	private TextView tv_type;
	private ImageView iv_area;
	private ImageView iv_price;
	private ImageView iv_type;
	/**
	 * Milliseconds between automatic page advances of both carousels, and the delay before the
	 * banner resumes after a touch ends.
	 */
	private int postDelayTime = 4000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the three calls below matters: initView finds views, setListener attaches
		// to them, and setData uses both.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_main);
		initView();
		setListener();
		setData();
	}

	private void initView() {
		lv_house = (PullToRefreshListView) findViewById(R.id.listView1);
		title_bar = (TitleBar) findViewById(R.id.title_bar);

		// The header is inflated with no parent, so every header widget below is found through
		// headerView and not through the activity layout.
		headerView = getLayoutInflater().inflate(R.layout.activity_house_main_header, null);
		viewpager = (ViewPager) headerView.findViewById(R.id.banner);
		banner_layout = (RelativeLayout) headerView.findViewById(R.id.banner_layout);
		text_pager = (VerticalViewPager) headerView.findViewById(R.id.text_pager);

		// Sizes the banner area from the screen width using the factor 2.5f.
		DisplayUtil.setViewScale(headerView.findViewById(R.id.banner_layout), DisplayUtil.getScreenWidth(this), 2.5f);

		indicator_group_layout = (LinearLayout) headerView.findViewById(R.id.indicator_group_layout);
		ll_area = (LinearLayout) headerView.findViewById(R.id.ll_area);
		ll_price = (LinearLayout) headerView.findViewById(R.id.ll_price);
		ll_type = (LinearLayout) headerView.findViewById(R.id.ll_type);
		tv_area = (TextView) headerView.findViewById(R.id.tv_area);
		tv_price = (TextView) headerView.findViewById(R.id.tv_price);
		tv_type = (TextView) headerView.findViewById(R.id.tv_type);
		iv_area = (ImageView) headerView.findViewById(R.id.iv_area);
		iv_price = (ImageView) headerView.findViewById(R.id.iv_price);
		iv_type = (ImageView) headerView.findViewById(R.id.iv_type);
	}

	private void setListener() {
		title_bar.setTopBarClickListener(this);
		// Lets a drag on the banner pause and then resume the automatic advance; see
		// MyViewPagerTouchListener.
		viewpager.setOnTouchListener(new MyViewPagerTouchListener());
		ll_area.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		text_pager.setOnPageChangeListener(new OneDirectionPageChangeListener(text_pager));
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the dots in sync with manual swipes as well as with the automatic advance,
				// which also calls setIndicator itself.
				setIndicator(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Creates the backing lists, reads the type extra, wires the pull-to-refresh list and builds
	 * the popup filter menu, then fires the first requests.
	 */
	private void setData() {
		list1 = new ArrayList<RentalHouseBean>();
		typeList = new ArrayList<RentalConditionsBean>();
		priceList = new ArrayList<RentalConditionsBean>();
		areaList = new ArrayList<RentalConditionsBean>();
		stringList = new ArrayList<String>();
		recommendsList = new ArrayList<HouseRecommendsBean>();

		conditionsBean = new RentalConditionsBean();
		conditionsBean.setAreaId("");
		// Without a "type" extra, the type stays at the bean's default and the title is left
		// unchanged. Type "0" picks the sale title and any other value picks the rental title.
		if (getIntent().hasExtra("type")) {
			conditionsBean.setType(getIntent().getStringExtra("type"));
			title_bar.setTitle_text("0".equals(conditionsBean.getType()) ? "房屋销售" : "房屋租赁");
		}

		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		lv_house.getRefreshableView().addHeaderView(headerView);
		lv_house.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down reloads everything, including the filter option lists, and restarts at
				// page 1 with replacement rather than appending.
				isReflush = true;
				isSelected = false;
				pageIndex = 1;
				getData(true);
				getRentalCondition();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isReflush = false;
				isSelected = false;
				// Pull-up asks for the next page, and isReflush false makes result append it to
				// list1.
				pageIndex++;
				getRentalList();
			}
		});

		// The adapter keeps a reference to list1, which result only clears and fills in place
		// before notifyDataSetChanged, so list1 must never be reassigned.
		houseAdapter = new ActivityHouseAdapter(this, list1, conditionsBean.getType());
		lv_house.setAdapter(houseAdapter);

		// setData runs only from onCreate, so in practice the popup, its list and its adapter are
		// built once.
		if (popupMenu == null) {
			lv = new ListView(this);
			lv.setDivider(null);
			popupMenu = new PopupWindow(lv);
			arrayAdapter = new ArrayAdapter(this, R.layout.item_house_popup, R.id.text, stringList) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView text = (TextView) view.findViewById(R.id.text);
					// Highlights the row whose text equals the label of the open menu, i.e. the
					// current selection. For example, with tv_price reading "100-200", the row
					// "100-200" turns orange.
					TextView label = currentMenu == MENU_AREA ? tv_area : (currentMenu == MENU_PRICE ? tv_price : tv_type);
					text.setTextColor(text.getText().toString().equals(label.getText().toString())
							? getResources().getColor(R.color.main_theme_oranage) : Color.parseColor("#4a4a4a"));
					return view;
				}
			};
			// The footer holds the custom price inputs and the OK button (R.id.tv_ok). onClick
			// adds it only for the price menu.
			foot_view = getLayoutInflater().inflate(R.layout.house_popup_list_footer, null);
			foot_view.findViewById(R.id.tv_ok).setOnClickListener(this);
			// A "不限" header row. Its TextView has id R.id.text and the activity as click listener,
			// so a tap is handled in onClick under R.id.text and clears the current filter.
			header_view = getLayoutInflater().inflate(R.layout.item_house_popup, null);
			TextView text = (TextView) header_view.findViewById(R.id.text);
			text.setText("不限");
			text.setOnClickListener(this);
			et_start_price = (TextView) foot_view.findViewById(R.id.et_start_price);
			et_end_price = (TextView) foot_view.findViewById(R.id.et_end_price);
			lv.addHeaderView(header_view);
			lv.setAdapter(arrayAdapter);

			popupMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupMenu.setOutsideTouchable(true);
			// Focusable together with INPUT_METHOD_NEEDED lets the price fields in the footer take
			// keyboard input while the popup is open.
			popupMenu.setFocusable(true);
			popupMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupMenu.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
			popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					iv_area.setImageResource(R.drawable.icon_arrow_down);
					iv_type.setImageResource(R.drawable.icon_arrow_down);
					iv_price.setImageResource(R.drawable.icon_arrow_down);
					tv_area.setTextColor(Color.parseColor(conditionsBean.getAreaName().equals("") ? "#4A4A4A" : "#E83B29"));
					tv_type.setTextColor(Color.parseColor(conditionsBean.getTypeName().equals("") ? "#4A4A4A" : "#E83B29"));
					tv_price.setTextColor(Color.parseColor(conditionsBean.getStartPrice().equals("") ? "#4A4A4A" : "#E83B29"));
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// 列表第一项是"不限"头部
					position--;
					switch (currentMenu) {
					case MENU_AREA:
						conditionsBean.setAreaId(areaList.get(position).getAreaId());
						conditionsBean.setAreaName(areaList.get(position).getAreaName());
						tv_area.setText(conditionsBean.getAreaName());
						// Picking an area re-requests the screens, so the price and type options
						// match the new area.
						RequestMethod.rentalIndexScreens(ActivityHouseMain.this, ActivityHouseMain.this, conditionsBean.getType(),
								conditionsBean.getAreaId());
						break;
					case MENU_PRICE:
						conditionsBean.setStartPrice(priceList.get(position).getStartPrice());
						conditionsBean.setEndPrice(priceList.get(position).getEndPrice());
						tv_price.setText(conditionsBean.getStartPrice() + "-" + conditionsBean.getEndPrice());
						break;
					case MENU_TYPE:
						conditionsBean.setHouseType(typeList.get(position).getHouseType());
						conditionsBean.setTypeName(typeList.get(position).getTypeName());
						tv_type.setText(conditionsBean.getTypeName());
						break;
					}
					// Every pick resets paging and reloads page 1 as a filter-driven replacement.
					showWaitDialog();
					isReflush = true;
					pageIndex = 1;
					isSelected = true;
					getRentalList();
					popupMenu.dismiss();
				}
			});
		}
		getRentalCondition();
		getData(true);
	}

	@Override
	public void result(String result, boolean isSuccess, int requestCode) {
		// Every reply, whatever its requestCode, closes the wait dialog and ends any
		// pull-to-refresh in progress.
		super.result(result, isSuccess, requestCode);
		dismissWaitDialog();
		if (lv_house != null && lv_house.isRefreshing()) {
			lv_house.onRefreshComplete();
		}
		Bundle bundle;
		switch (requestCode) {
		case HttpStaticApi.RENTAL_BANNER_LIST:
			bundle = ParserUtil.parserRentalBannerList(result);
			if (isSuccess) {
				banner_list = (ArrayList<RentalBannerBean>) bundle.getSerializable("data");

				// The dots are rebuilt from scratch after removeAllViews, so their count always
				// matches the new banner list.
				if (banner_list != null && banner_list.size() > 0) {
					mIndicators = new ArrayList<ImageView>(); // 轮播点
					indicator_group_layout.removeAllViews();
					// 构造viewpager的指示点
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(3, 0, 3, 0);
					for (int i = 0; i < banner_list.size(); i++) {
						ImageView imageView = new ImageView(this);
						imageView.setImageResource(R.drawable.select);
						imageView.setLayoutParams(params);
						indicator_group_layout.addView(imageView);
						mIndicators.add(imageView);
					}
					mBannerAdapter = new MainBannerPager(ActivityHouseMain.this, viewpager, banner_list);
					viewpager.setAdapter(mBannerAdapter);
					// Called only after mIndicators is filled, since setIndicator indexes into it.
					setIndicator(0);

					// startBanner creates its timer only once, so later refreshes keep the running
					// timer and just swap the adapter.
					startBanner();
					banner_layout.setVisibility(View.VISIBLE);
				} else {
					banner_layout.setVisibility(View.GONE);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.RENTAL_RECOMMENDS:
			bundle = ParserUtil.parserRecommends(result);
			if (isSuccess) {
				ArrayList<HouseRecommendsBean> tempList = (ArrayList<HouseRecommendsBean>) bundle.getSerializable("data");
				// Cleared and refilled in place, so the list object stays the same.
				recommendsList.clear();
				if (tempList != null) {
					recommendsList.addAll(tempList);
				}
				if (recommendsList != null && recommendsList.size() > 0) {
					// 首尾各补一项以便循环滚动
					recommendsList.add(0, recommendsList.get(recommendsList.size() - 1));
					recommendsList.add(recommendsList.get(1));
					textAdapter = new TextPagerAdapter(recommendsList);
					text_pager.setAdapter(textAdapter);
					text_pager.setCurrentItem(1, false);
					startTextBanner();
					text_pager.setVisibility(View.VISIBLE);
				} else {
					text_pager.setVisibility(View.GONE);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.RENTAL_INDEX_CONDITION:
			bundle = ParserUtil.parserIndexCondition(result);
			if (isSuccess) {
				// This reply only updates the area options. Price and type options come from
				// RENTAL_INDEX_SCREENS.
				ArrayList<RentalConditionsBean> tempList = (ArrayList<RentalConditionsBean>) bundle.getSerializable("areaList");
				areaList.clear();
				if (tempList != null) {
					areaList.addAll(tempList);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.RENTAL_INDEX_SCREENS:
			bundle = ParserUtil.parserIndexScreens(result);
			if (isSuccess) {
				ArrayList<RentalConditionsBean> tempList = (ArrayList<RentalConditionsBean>) bundle.getSerializable("screenList");
				ArrayList<RentalConditionsBean> tempList3 = (ArrayList<RentalConditionsBean>) bundle.getSerializable("typeList");
				priceList.clear();
				typeList.clear();
				if (tempList != null) {
					priceList.addAll(tempList);
				}
				if (tempList3 != null) {
					typeList.addAll(tempList3);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.RENTAL_RENTALS:
			bundle = ParserUtil.parserRentalList(result);
			if (isSuccess) {
				ArrayList<RentalHouseBean> tempList = (ArrayList<RentalHouseBean>) bundle.getSerializable("data");
				// An empty page switches the list to pull-down only, which stops further pull-up
				// paging until a non-empty page arrives.
				if (tempList != null) {
					if (tempList.size() == 0) {
						lv_house.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						lv_house.setMode(PullToRefreshBase.Mode.BOTH);
					}
					// A refresh or filter change replaces the current rows, and a pull-up page is
					// appended after them.
					if (isReflush) {
						list1.clear();
					}
					list1.addAll(tempList);
					if (list1.size() == 0 && isSelected) {
						ToastUtil.makeLongText(this, "没有符合条件的结果，换个条件试一试");
					}
				} else {
					lv_house.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				houseAdapter.notifyDataSetChanged();
			} else {
				// Rolls back a failed pull-up so the next pull-up asks for the same page again.
				// For example, if page 3 fails, pageIndex returns to 2 and the next pull-up
				// requests 3.
				if (!isReflush && pageIndex > 1) pageIndex--;
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		}
	}

	/**
	 * Fires three independent requests, whose replies arrive separately through result. isWaiting
	 * only controls the wait dialog.
	 */
	private void getData(boolean isWaiting) {
		if (isWaiting) {
			showWaitDialog();
		}
		setBannerData();
		getRecommends();
		getRentalList();
	}

	// 房屋轮播
	private void setBannerData() {
		// The banner category code is chosen by type: "30" when the type is "0", otherwise "20".
		RequestMethod.rentalBannerList(this, this, "0".equals(conditionsBean.getType()) ? "30" : "20");
	}

	// 推荐房源轮播
	private void getRecommends() {
		RequestMethod.rentalRecommends(this, this, conditionsBean.getType());
	}

	// 房屋菜单
	private void getRentalCondition() {
		// Two requests: one fills areaList, and the other fills priceList and typeList for the
		// current area.
		RequestMethod.rentalIndexCondition(this, this, conditionsBean.getType());
		RequestMethod.rentalIndexScreens(this, this, conditionsBean.getType(), conditionsBean.getAreaId());
	}

	// 房屋列表
	private void getRentalList() {
		// Sends every filter value and the paging values as strings.
		RequestMethod.rentalRentals(this, this, conditionsBean.getType(), conditionsBean.getAreaId(), conditionsBean.getHouseType(),
				conditionsBean.getStartPrice(), conditionsBean.getEndPrice(), pageIndex + "", pageSize + "");
	}

	// 轮播图
	class MainBannerPager extends PagerAdapter {

		private LayoutInflater inflater;
		private Context context;
		private ArrayList<RentalBannerBean> list;

		MainBannerPager(Context context, ViewPager viewPager, ArrayList<RentalBannerBean> list) {
			this.list = list;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = inflater.inflate(R.layout.viewpager_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
			TextView active_tag_tv = (TextView) view.findViewById(R.id.active_tag_tv);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			final RentalBannerBean bean = list.get(position);
			if (bean.getImage() != null) {
				// The image path from the bean is appended to the base URL. Pages whose bean has
				// no image keep the layout's own image.
				Glide.with(context).load(HttpUrlConfig.BASEURL_FOURC + bean.getImage()).placeholder(R.drawable.default_image).into(iv);
			}
			active_tag_tv.setVisibility(View.GONE);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Jump type 0 opens the URL in WebActivity, and type 3 checks the house before
					// opening its details. Any other value does nothing.
					switch (bean.getJumpType()) {
					case 0:
						Intent intent = new Intent(ActivityHouseMain.this, WebActivity.class);
						intent.putExtra("url", bean.getJumpUrl());
						intent.putExtra("originalUrl", bean.getJumpUrl());
						intent.putExtra("canShare", true);
						startActivity(intent);
						break;
					case 3:
						RequestMethod.rentalDetail(ActivityHouseMain.this, new RequestListener() {
							@Override
							public void result(String result, boolean isSuccess, int requestCode) {
								Bundle bundle;
								switch (requestCode) {
								case HttpStaticApi.RENTAL_DETAIL:
									bundle = ParserUtil.parserRentalDetail(result);
									if (isSuccess) {
										RentalHouseBean house = (RentalHouseBean) bundle.getSerializable("data");
										// Opens the details only if the house exists, is not
										// marked deleted (1) and its status is not 4. Otherwise
										// the user gets the maintenance toast.
										if (house != null && house.getDeleted() != 1 && house.getStatus() != 4) {
											Intent intent = new Intent(ActivityHouseMain.this, ActivityHouseDetails.class);
											intent.putExtra("recommHouseId", bean.getJumpId() + "");
											intent.putExtra("type", conditionsBean.getType());
											startActivity(intent);
										} else {
											ToastUtil.makeShortText(ActivityHouseMain.this, "此房屋正在维护中，敬请期待！");
										}
									} else {
										String msg = bundle.getString("message");
										ToastUtil.makeShortText(ActivityHouseMain.this, msg);
									}
									break;
								}
							}
						}, bean.getJumpId() + "", "");
						break;
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	class MyViewPagerTouchListener implements android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			// ACTION_MOVE cancels the pending advance, and ACTION_UP or ACTION_CANCEL schedules it
			// again postDelayTime later. Returning false leaves the swipe itself to the ViewPager.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				handler.removeCallbacks(runnables);
				handler.postDelayed(runnables, postDelayTime);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				handler.removeCallbacks(runnables);
			}
			return false;
		}

	}

	/**
	 * One ticker page per entry of the padded recommendsList. Each page shows area and house name
	 * and opens that house's details on tap.
	 */
	class TextPagerAdapter extends PagerAdapter {

		private ArrayList<HouseRecommendsBean> list;
		private TextView tv_recommend_city;
		private TextView tv_recommend_content;

		public TextPagerAdapter(ArrayList<HouseRecommendsBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final HouseRecommendsBean bean = list.get(position);
			View view = getLayoutInflater().inflate(R.layout.viewpager_house_recomends, null);
			tv_recommend_city = (TextView) view.findViewById(R.id.tv_recommend_city);
			tv_recommend_content = (TextView) view.findViewById(R.id.tv_recommend_content);
			tv_recommend_city.setText(bean.getAreaName());
			tv_recommend_content.setText(bean.getHouseName());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(ActivityHouseMain.this, ActivityHouseDetails.class);
					intent.putExtra("recommHouseId", bean.getHouseId() + "");
					// Passes the type from the launching Intent, while the banner path passes
					// conditionsBean's type.
					intent.putExtra("type", getIntent().getStringExtra("type"));
					startActivity(intent);
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_area:
			// The custom price footer belongs to the price menu only, so it is removed here and
			// added in the price case.
			if (lv.getFooterViewsCount() != 0) {
				lv.removeFooterView(foot_view);
			}
			stringList.clear();
			for (RentalConditionsBean bean : areaList) {
				stringList.add(bean.getAreaName());
			}
			arrayAdapter.notifyDataSetChanged();
			showPupopMenu();
			tv_area.setTextColor(getResources().getColor(R.color.main_theme_oranage));
			iv_area.setImageResource(R.drawable.icon_red_arrow_up);
			currentMenu = MENU_AREA;
			for (int i = 0; i < areaList.size(); i++) {
				View view = arrayAdapter.getView(i, null, null);
				TextView text = (TextView) view.findViewById(R.id.text);
				text.setTextColor(Color.parseColor("#4a4a4a"));
				if (text.getText().toString().equals(tv_area.getText().toString())) {
					text.setTextColor(getResources().getColor(R.color.main_theme_oranage));
				}
			}
			break;
		case R.id.ll_price:
			if (lv.getFooterViewsCount() == 0) {
				lv.addFooterView(foot_view);
			}
			stringList.clear();
			for (RentalConditionsBean bean : priceList) {
				// Price rows use the same "start-end" text as tv_price, which lets the highlight
				// comparison match, e.g. "100-200".
				stringList.add(bean.getStartPrice() + "-" + bean.getEndPrice());
			}
			arrayAdapter.notifyDataSetChanged();
			showPupopMenu();
			tv_price.setTextColor(getResources().getColor(R.color.main_theme_oranage));
			iv_price.setImageResource(R.drawable.icon_red_arrow_up);
			currentMenu = MENU_PRICE;
			for (int i = 0; i < priceList.size(); i++) {
				View view = arrayAdapter.getView(i, null, null);
				TextView text = (TextView) view.findViewById(R.id.text);
				text.setTextColor(Color.parseColor("#4a4a4a"));
				if (text.getText().toString().equals(tv_price.getText().toString())) {
					text.setTextColor(getResources().getColor(R.color.main_theme_oranage));
				}
			}
			break;
		case R.id.ll_type:
			if (lv.getFooterViewsCount() != 0) {
				lv.removeFooterView(foot_view);
			}
			stringList.clear();
			for (RentalConditionsBean bean : typeList) {
				stringList.add(bean.getTypeName());
			}
			arrayAdapter.notifyDataSetChanged();
			showPupopMenu();
			tv_type.setTextColor(getResources().getColor(R.color.main_theme_oranage));
			iv_type.setImageResource(R.drawable.icon_red_arrow_up);
			currentMenu = MENU_TYPE;
			for (int i = 0; i < typeList.size(); i++) {
				View view = arrayAdapter.getView(i, null, null);
				TextView text = (TextView) view.findViewById(R.id.text);
				text.setTextColor(Color.parseColor("#4a4a4a"));
				if (tv_type.getText().toString().equals(text.getText().toString())) {
					text.setTextColor(getResources().getColor(R.color.main_theme_oranage));
				}
			}
			break;
		case R.id.text:
			// Clears only the filter of the open menu and restores its placeholder label. Clearing
			// the area also refreshes the price and type options.
			switch (currentMenu) {
			case MENU_AREA:
				conditionsBean.setAreaId("");
				conditionsBean.setAreaName("");
				tv_area.setText("区域");
				RequestMethod.rentalIndexScreens(this, this, conditionsBean.getType(), conditionsBean.getAreaId());
				break;
			case MENU_PRICE:
				conditionsBean.setStartPrice("");
				conditionsBean.setEndPrice("");
				tv_price.setText("单价");
				break;
			case MENU_TYPE:
				conditionsBean.setHouseType("");
				conditionsBean.setTypeName("");
				tv_type.setText("类型");
				break;
			}
			showWaitDialog();
			isReflush = true;
			pageIndex = 1;
			isSelected = true;
			getRentalList();
			popupMenu.dismiss();
			break;
		case R.id.tv_ok:
			// Both fields must be non-empty and parse as BigDecimal. A parse failure shows a toast
			// and leaves the popup open. For example, start 500 and end 300 give compareTo 1, so
			// the range is refused. An accepted range is stored as the untrimmed field text.
			if (!"".equals(et_start_price.getText().toString()) && !"".equals(et_end_price.getText().toString())) {
				BigDecimal startPrice;
				BigDecimal endPrice;
				try {
					startPrice = new BigDecimal(et_start_price.getText().toString().trim());
					endPrice = new BigDecimal(et_end_price.getText().toString().trim());
				} catch (NumberFormatException e) {
					ToastUtil.makeLongText(this, "请输入价格");
					break;
				}
				if (startPrice.compareTo(endPrice) > 0) {
					ToastUtil.makeShortText(this, "起始价格不能大于结束价格");
				} else {
					conditionsBean.setStartPrice(et_start_price.getText().toString());
					conditionsBean.setEndPrice(et_end_price.getText().toString());
					tv_price.setText(conditionsBean.getStartPrice() + "-" + conditionsBean.getEndPrice());
					showWaitDialog();
					isReflush = true;
					pageIndex = 1;
					isSelected = true;
					getRentalList();
					popupMenu.dismiss();
				}
			} else {
				ToastUtil.makeLongText(this, "请输入价格");
			}
			break;
		}
	}

	private void showPupopMenu() {
		// All three menus anchor under ll_area. The window is dimmed to 0.7 alpha, and onDismiss
		// restores it.
		popupMenu.showAsDropDown(ll_area);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes pending advances so neither carousel keeps posting after the activity is gone.
		if (runnables != null) {
			handler.removeCallbacks(runnables);
		}
		if (runnables2 != null) {
			handler2.removeCallbacks(runnables2);
		}
	}

	private void startBanner() {
		// Starts the banner timer once. Each tick moves to the next page and wraps to 0 after the
		// last; with three pages the order is 0, 1, 2, 0.
		if (handler == null) {
			handler = new Handler();
			runnables = new Runnable() {
				@Override
				public void run() {
					int next = viewpager.getCurrentItem() + 1;
					if (next >= mBannerAdapter.getCount()) {
						next = 0;
					}
					viewpager.setCurrentItem(next, true);
					setIndicator(next);
					handler.postDelayed(this, postDelayTime);
				}
			};
			handler.postDelayed(runnables, postDelayTime);
		}
	}

	private void startTextBanner() {
		// Starts the ticker timer once, wrapping to index 0 past the end. It animates only when
		// the count is above 3, i.e. when more than one real item sits between the two padding
		// entries.
		if (handler2 == null) {
			handler2 = new Handler();
			runnables2 = new Runnable() {
				@Override
				public void run() {
					int next = text_pager.getCurrentItem() + 1;
					if (next >= textAdapter.getCount()) {
						next = 0;
					}
					text_pager.setCurrentItem(next, textAdapter.getCount() > 3);
					handler2.postDelayed(this, postDelayTime);
				}
			};
			handler2.postDelayed(runnables2, postDelayTime);
		}
	}

	/** 设置小点的焦点位置 */
	private void setIndicator(int index) {
		// Resets every dot and then marks the one at index, which must be less than the number of
		// dots.
		for (ImageView mIndicator : mIndicators) {
			mIndicator.setImageResource(R.drawable.select);
		}
		mIndicators.get(index).setImageResource(R.drawable.selected);
	}
}
