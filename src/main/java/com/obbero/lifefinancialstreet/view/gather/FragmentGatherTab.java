/*
 * Shows a tab with an image banner carousel, a vertically rolling strip of first-news notices, a
 * list of home notices and a two-column grid of hot activities. onCreateView finds the views,
 * wires the listeners, then setData builds the two recycler adapters and issues the banner, notice
 * config, notice list and hot activity requests. Every response comes back through result(), which
 * branches on requestTag to refill the shared lists, set section visibility and start the
 * auto-scroll loops. The banner loop and the notice loop each run on a Handler that reposts its
 * Runnable every postDelayTime ms until onDestroy removes both. Pull-down refresh issues the same
 * four requests again, and showing or hiding the tab reports timing statistics.
 */
package com.obbero.lifefinancialstreet.view.gather;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.HotActive;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.OneDirectionPageChangeListener;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetNoticeAdapter;
import com.obbero.lifefinancialstreet.view.adapter.HotActiveRecycleAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitys;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityChampionship;
import com.obbero.lifefinancialstreet.view.circle.ActivityStreetNoticeDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityStreetNoticeMain;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetails;
import com.obbero.lifefinancialstreet.view.customview.MainBannerPager;
import com.obbero.lifefinancialstreet.view.customview.OnRecyclerItemClickListener;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.SpaceItemDecoration;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment is its own banner page-change listener, banner item click listener, pull-to-refresh
 * listener and click listener for the two "more" labels, so the overrides below serve those roles.
 */
public class FragmentGatherTab extends BaseFragment implements ViewPager.OnPageChangeListener, ViewPagerItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, View.OnClickListener{

    /**
     * Drives the banner auto-scroll; it stays null until the first non-empty banner response calls
     * startBanner, and MyViewPagerTouchListener relies on that null as the sign that no loop is
     * running.
     */
    private Handler handler;
    private Runnable runnables;
    private ViewPager viewpager;
    private LinearLayout ll_first_notice;
    private VerticalViewPager notice_vp;
    private TextView tv_notice;
    private TextView tv_notice_more;
    private TextView tv_gather_active;
    private TextView tv_gather_active_more;
    private LinearLayout indicator_group_layout;
    private PullToRefreshScrollView scrollview_gather;
    private RelativeLayout rl_gather;
    private RelativeLayout rl_notice;
    private RecyclerViewForScrollView recycle_notice;
    private RecyclerViewForScrollView recycle_gather_active;
    private MainBannerPager mBannerAdapter;                             //banner
    /**
     * Each entry is read by its "indexSetId" key on click and on page selection; its indexes match
     * the banner pages and mIndicators.
     */
    private ArrayList<HashMap<String, String>> banner_list;             //banner list
    /**
     * One dot per banner entry, rebuilt on every banner response so its size always matches
     * banner_list.
     */
    private ArrayList<ImageView> mIndicators;                           //轮播指示点
    /**
     * Drives the rolling notice strip, created once by startNoticeBanner.
     */
    private Handler handler2;
    private ArrayList<StreetNoticeBean> streetNoticeBeans;              //notices
	private FragmentStreetNoticeAdapter fragmentStreetNoticeAdapter;
	private RecyclerView.Adapter hotActiveRecycleAdapter;
    private ArrayList<HotActive> hotActives;
    private LinearLayout.LayoutParams params;                           //指示点所布局
	/**
	 * First-news items plus one wraparound copy at each end, built in the ADV_INFO_HOME_LIST
	 * branch of result().
	 */
	private ArrayList<StreetNoticeBean> textList;					//rolling text data set
	private String userId;

	/**
	 * In milliseconds; shared by both loops and by the touch listener when it resumes the banner.
	 */
	int postDelayTime = 4000; 										// Auto scroll time
	private ArrayList<HashMap<String, Object>> list;
	private String token;
	private Runnable runnable2;
	private TextPagerAdapter textAdapter;
	/**
	 * Paired with the departure time in the type "111" statistic, so the server receives how long
	 * the tab was visible.
	 */
	private long enterTime = 0;//fragment进入的时间

	public long getEnterTime() {
		return enterTime;
	}

	public void setEnterTime(long enterTime) {
		this.enterTime = enterTime;
	}

	/**
	 * Reports one visit per show/hide cycle: showing records the start time, hiding sends that
	 * start time together with the current time.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			enterTime = System.currentTimeMillis();
		} else {
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "111");
			map.put("enterTime", enterTime + "");
			map.put("departure", System.currentTimeMillis() + "");
			RequestMethod.statisticNew(context, this, map);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first display does not pass through onHiddenChanged, so the start time is set here
		// as well.
		enterTime = System.currentTimeMillis();
		View view = inflater.inflate(R.layout.fragment_gather, null);
		scrollview_gather = (PullToRefreshScrollView) view.findViewById(R.id.scrollview_gather);
		// initView must run first, because setListener and setData dereference the views it finds.
		initView(view);
        setListener();
		setData();
		return view;
	}

    private void initView(View view) {
        viewpager = (ViewPager) view.findViewById(R.id.banner);
        // 设置ViewPager的宽高比为5:2
        DisplayUtil.setViewScale(view.findViewById(R.id.banner_layout), DisplayUtil.getScreenWidth(getActivity()), 2.5f);
        indicator_group_layout = (LinearLayout) view.findViewById(R.id.indicator_group_layout);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_notice_more = (TextView) view.findViewById(R.id.tv_notice_more);
        rl_notice = (RelativeLayout) view.findViewById(R.id.rl_notice);
        recycle_notice = (RecyclerViewForScrollView) view.findViewById(R.id.recycle_notice);
        notice_vp = (VerticalViewPager) view.findViewById(R.id.notice_vp);
        ll_first_notice = (LinearLayout) view.findViewById(R.id.ll_first_notice);
        recycle_gather_active = (RecyclerViewForScrollView) view.findViewById(R.id.recycle_gather_active);
        tv_gather_active = (TextView) view.findViewById(R.id.tv_gather_active);
        tv_gather_active_more = (TextView) view.findViewById(R.id.tv_gather_active_more);
        rl_gather = (RelativeLayout) view.findViewById(R.id.rl_gather);
        
    }

    private void setListener() {
        scrollview_gather.setOnRefreshListener(this);
        viewpager.setOnPageChangeListener(this);
        viewpager.setOnTouchListener(new MyViewPagerTouchListener());
        tv_notice_more.setOnClickListener(this);
        tv_gather_active_more.setOnClickListener(this);
		notice_vp.setOnPageChangeListener(new OneDirectionPageChangeListener(notice_vp));

    }


	private void setData() {
		// The user id and token are read once here; later refreshes reuse them for the hot
		// activity request.
		userId = UserInfoUtil.init(context).getUserInfo().getUid();
		token = UserInfoUtil.init(context).getUserInfo().getUsertoken();
		// These lists are created before the adapters are handed them; result() clears and refills
		// the same objects and then notifies the adapters, instead of swapping in new lists.
		textList = new ArrayList<>();
		streetNoticeBeans = new ArrayList<>();
		hotActives = new ArrayList<>();
		list = new ArrayList<>();
		setBannerData();

		fragmentStreetNoticeAdapter = new FragmentStreetNoticeAdapter(getActivity(), streetNoticeBeans);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recycle_notice.setLayoutManager(layoutManager);
		recycle_notice.setAdapter(fragmentStreetNoticeAdapter);
		recycle_notice.setHasFixedSize(true);
		// Nested scrolling is turned off so that the enclosing pull-to-refresh scroll view takes
		// the scroll gestures.
		recycle_notice.setNestedScrollingEnabled(false);
        recycle_notice.addOnItemTouchListener(new OnRecyclerItemClickListener(getActivity(), recycle_notice, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
				// Logs statistic type "1014" with the tapped position, advId and news source, then
				// opens the notice detail page for that advId; position indexes streetNoticeBeans
				// directly.
				HashMap<String, String> map = new HashMap<>();
				map.put("type", "1014");
				map.put("sort", position + "");
				map.put("bizId", streetNoticeBeans.get(position).getAdvId() + "");
				map.put("label", streetNoticeBeans.get(position).getNewsSource());
				RequestMethod.statisticNew(context, FragmentGatherTab.this, map);
                Intent intent = new Intent(getActivity(), ActivityStreetNoticeDetails.class);
                intent.putExtra("advId",streetNoticeBeans.get(position).getAdvId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

		// Two columns, so the hot activities fill the grid row by row, two per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		hotActiveRecycleAdapter = new HotActiveRecycleAdapter(getActivity(), hotActives);
		recycle_gather_active.setLayoutManager(gridLayoutManager);
		recycle_gather_active.setAdapter(hotActiveRecycleAdapter);
		recycle_gather_active.setHasFixedSize(true);
		recycle_gather_active.setNestedScrollingEnabled(false);

		//设置间隔
		int space = DisplayUtil.dip2px(getActivity(), 8);
		recycle_gather_active.invalidateItemDecorations();
		recycle_gather_active.addItemDecoration(new SpaceItemDecoration(space, space));

        recycle_gather_active.addOnItemTouchListener(new OnRecyclerItemClickListener(getActivity(), recycle_gather_active, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

				// The type "1010" statistic is sent before the bounds check below.
				HashMap<String, String> map = new HashMap<>();
				map.put("type", "1010");
				map.put("sort", position + "");
				map.put("bizId", hotActives.get(position).getActivityId() + "");
				RequestMethod.statisticNew(context, FragmentGatherTab.this, map);


                // Routes by hotType: 2 opens the championship page for groupId, but only when
                // logged in, otherwise the login screen; 1 opens the activity list; 3 opens the
                // detail page with the id as a string "newsId"; any other value opens UGC details
                // with the int activityId and gather=true. result() keeps only hotType 4 items, so
                // taps on the data it loads land in the last branch.
                if (hotActives.size() > 0 && position < hotActives.size()) {
                    int id = hotActives.get(position).getActivityId();
                    int hotType = hotActives.get(position).getHotType();
                    int groupId = hotActives.get(position).getGroupId();

                    if (hotType == 2) {
                        if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                            Intent intent = new Intent(getActivity(), ActivityChampionship.class);
                            intent.putExtra("groupId", groupId);
                            startActivity(intent);
                        } else {
                            gotoLoginActivity();
                        }
                    } else if (hotType == 1) {
                        Intent intent = new Intent(getActivity(), ActivityActivitys.class);
                        startActivity(intent);
                    } else if (hotType == 3){
                        Intent intent = new Intent(getActivity(), ActivityActivitysDetail.class);
                        intent.putExtra("newsId",id+"");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityUGCDetails.class);
                        intent.putExtra("activityId", id);
                        intent.putExtra("gather",true);
                        startActivity(intent);
                    }

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The responses can arrive in any order; ADV_CONFIG and HOT_ACTIVE_LIST both set the
        // grid's visibility, and whichever arrives last decides it.
        getNoticeConfig();
        getNoticeData();
        getHotActiveData();
    }

    private void getNoticeConfig() {
        RequestMethod.advConfig(context, this);
    }

	/**
	 * Get notice data
	 */
    private void getNoticeData() {
        RequestMethod.advInfoFirstHomeList(getActivity(), this);
    }

	/**
	 * Get active data
	 */
	private void getHotActiveData() {
		RequestMethod.hotActiveList(getActivity(), this,userId, token);
	}

	/**
	 * Get banner data
	 */
    private void setBannerData() {
        // The screen id is fixed, so the emptiness guard always passes and the lfIndexSet request
        // is always sent.
        String screenId = "18";
        if (!StringUtil.isEmpty(screenId)) {
            RequestMethod.lfIndexSet(getActivity(), this, screenId, "");
        }
    }

	/**
	 * Set banner auto scroll
	 */
    private void startBanner() {
        // The null check makes the loop start only once; later banner responses replace
        // mBannerAdapter but keep this loop, and run() reads the adapter on every tick so it
        // follows the new count.
        if (handler == null) {
            handler = new Handler();
            runnables = new Runnable() {
				@Override
				public void run() {
					// Wraps to the first page: with 3 banners and page 2 shown, index becomes 3,
					// which is not below the count, so it resets to 0.
					int index = viewpager.getCurrentItem() + 1;
					if (index >= mBannerAdapter.getCount()) {
                        index = 0;
                    }
                    viewpager.setCurrentItem(index, true);
                    // Reposting itself keeps the banner advancing every postDelayTime ms until
                    // removeCallbacks is called.
                    handler.postDelayed(this, postDelayTime);
                }
            };
            handler.postDelayed(runnables, postDelayTime);
        }
    }

	/**
	 * Set notice banner auto scroll
	 */
	private void startNoticeBanner() {
		// Created once, like the banner loop; each tick moves the strip forward one page and never
		// wraps the index here.
		if (handler2 == null) {
			handler2 = new Handler();
			runnable2 = new Runnable() {
				@Override
				public void run() {
					if (textAdapter != null) {
						int count = textAdapter.getCount();
						if (count > 0) {
							// The move animates only when the adapter holds more than 3 pages: one
							// real notice gives [A,A,A], 3 pages, so no animation; two give
							// [B,A,B,A], 4 pages, so animated.
							notice_vp.setCurrentItem(notice_vp.getCurrentItem() + 1, textAdapter.getCount() > 3);
						}
					}
					// The loop keeps rescheduling even when there is no adapter or it is empty, so
					// notices that arrive later start rolling without another start call.
					handler2.postDelayed(this, postDelayTime);
				}
			};
			handler2.postDelayed(runnable2, postDelayTime);
		}
	}

	/**
	 * Set active data
	 * @param datas active data
	 */
    private void setHotActiveData(ArrayList<HotActive> datas) {
        // Refills the list the adapter was built with; a null argument leaves it empty and the
        // grid shows nothing.
        hotActives.clear();
        if (datas != null) {
            hotActives.addAll(datas);
        }
        hotActiveRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int index) {
        // The index comes from MainBannerPager; the tap is logged as statistic "101" with the
        // entry's indexSetId, then jumpType handles the entry's map.
        if (null != banner_list) {
            HashMap<String, String> hashMap = banner_list.get(index);
            String advId = hashMap.get("indexSetId");
			UserInfoUtil.init(getActivity()).getUserInfo().getUid();
			RequestMethod.statisticNew(context, this,UserInfoUtil.init(context).getUserInfo().getUid(),"101", advId, "", "1");
            jumpType(hashMap);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Updates the refresh time label and reissues all four requests; result() ends the refresh
		// animation when the first response arrives.
		PullToRefreshViewUtils.setDataTime(getActivity(), scrollview_gather);
		getNoticeData();
        getNoticeConfig();
        setBannerData();
		getHotActiveData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void result(String result, boolean isSucceed, int requestTag) {
        super.result(result, isSucceed, requestTag);
        // This runs for every tag and for failures, so the wait dialog and the pull-to-refresh
        // indicator are always cleared.
        dismissWaitDialog();
		if (scrollview_gather != null) {
			if (scrollview_gather.isRefreshing()) {
				scrollview_gather.onRefreshComplete();
			}
		}
        Bundle bundle;
        switch (requestTag) {
            case HttpStaticApi.ADV_INFO_HOME_LIST: // first/home notice list
                // The response is parsed before isSucceed is checked so the failure branch can
                // still read "message".
                bundle = ParserUtil.parserAdvInfoList(result);
				if (isSucceed) {
					ArrayList<StreetNoticeBean> datas = (ArrayList<StreetNoticeBean>) bundle.getSerializable("data");
					if (datas != null) {
						textList.clear();
						streetNoticeBeans.clear();
						// An item with both flags set goes into both lists, the rolling strip and
						// the home list.
						boolean isHaveFirstNew = false;
						for (int i = 0; i < datas.size(); i++) {
							if (datas.get(i).getIsFirstNews() == 1) {
								textList.add(datas.get(i));
								isHaveFirstNew = true;
							}
							if (datas.get(i).getIsHome() == 1) {
								streetNoticeBeans.add(datas.get(i));
							}
						}
						ll_first_notice.setVisibility(isHaveFirstNew ? View.VISIBLE : View.GONE);
		
						fragmentStreetNoticeAdapter.notifyDataSetChanged();
						
						// Wraparound padding: [A,B,C] becomes [C,A,B,C,A], with the last item
						// copied to the front and the first copied to the end.
						if (textList.size() > 0) {
							textList.add(0, textList.get(textList.size() - 1));
							textList.add(textList.get(1));
						}
						
						// A new adapter is built on each response, and the strip is reset to page
						// 1 without animation so the first real notice shows first.
						textAdapter = new TextPagerAdapter(textList);
						notice_vp.setAdapter(textAdapter);
						notice_vp.setCurrentItem(1, false);
					}
					// Called after every successful response, even when the data is null;
					// startNoticeBanner creates its loop only once.
					startNoticeBanner();
				} else {
					ll_first_notice.setVisibility(View.GONE);
					String errorMessage = bundle.getString("message");
					ToastUtil.makeShortText(context, errorMessage);
				}
                break;
            case HttpStaticApi.HTTP_LFINDEXSET: // banner
                bundle = ParserUtil.parserLfIndexSet(result);
                if (isSucceed) {
                    banner_list = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
					if (null != banner_list && banner_list.size() > 0) {
						// Old dots are removed and one dot is added per banner, with 3 px side
						// margins and the unselected drawable.
						mIndicators = new ArrayList<ImageView>();
						indicator_group_layout.removeAllViews();
						for (int i = 0; i < banner_list.size(); i++) {
							params = new LinearLayout.LayoutParams(ViewGroup.
									LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							params.setMargins(3, 0, 3, 0);
							ImageView imageView = new ImageView(getActivity());
							imageView.setImageResource(R.drawable.select);
							imageView.setLayoutParams(params);
							indicator_group_layout.addView(imageView);
							mIndicators.add(imageView);
						}
					}
                    if (null != banner_list && banner_list.size() > 0) {
                        // The banner adapter is replaced on each non-empty response;
                        // setIndicator(0) marks the first dot, and startBanner only has an effect
                        // the first time.
                        mBannerAdapter = new MainBannerPager(getActivity(), viewpager, banner_list);
                        viewpager.setAdapter(mBannerAdapter);
                        mBannerAdapter.setItemClickListener(this);
                        setIndicator(0);
                        startBanner();
                    }
                } else {
                    String errorMessage = bundle.getString("message");
                    ToastUtil.makeShortText(getActivity(), errorMessage);
                }
                break;
            case HttpStaticApi.HOT_ACTIVE_LIST: // hot active list
                bundle = ParserUtil.parserHotActiveList(result);
				if (isSucceed) {
					ArrayList<HotActive> datas = (ArrayList<HotActive>) bundle.getSerializable("data");
					if (datas != null) {
                        // Only hotType 4 items are kept; the grid is shown only when some remain
                        // and the section header has not been hidden by the config response.
                        ArrayList<HotActive> streetActives = new ArrayList<>();
                        for (HotActive hotActive : datas) {
                            if (hotActive.getHotType() == 4) {
                                streetActives.add(hotActive);
								
                            }
                        }
						// If ADV_CONFIG has not arrived yet, rl_gather still has its layout
						// visibility, so this check may pass and the config branch sets the
						// visibility again later.
						recycle_gather_active.setVisibility(streetActives.size() != 0 && rl_gather.getVisibility() != View.GONE ? View.VISIBLE : View.GONE);
                        setHotActiveData(streetActives);
                    }
                } else {
                    String errorMessage = bundle.getString("message");
                    ToastUtil.makeShortText(context, errorMessage);
                }
                break;
            case HttpStaticApi.ADV_CONFIG: // notice config
				bundle = ParserUtil.parserAdvInfoList(result);
				if (isSucceed) {
					ArrayList<StreetNoticeBean> datas = (ArrayList<StreetNoticeBean>) bundle.getSerializable("data");
					StreetNoticeBean streetNoticeBean = null;
					// Only the first config entry is used; its titles label the two sections.
					if (datas != null && datas.size() > 0) {
						streetNoticeBean = datas.get(0);
					}
					if (streetNoticeBean != null) {
						tv_notice.setText(streetNoticeBean.getTitle());
						tv_notice_more.setText(streetNoticeBean.getSubTitle());
						tv_gather_active.setText(streetNoticeBean.getNewsTitle());
						tv_gather_active_more.setText(streetNoticeBean.getNewsSubTitle());
						// A section whose title is an empty string is hidden, and the grid
						// visibility is recomputed from the hot activities already loaded.
						rl_gather.setVisibility(streetNoticeBean.getNewsTitle().equals("") ? View.GONE : View.VISIBLE);
						recycle_gather_active.setVisibility(hotActives.size() != 0 && rl_gather.getVisibility() != View.GONE ? View.VISIBLE : View.GONE);
						rl_notice.setVisibility(streetNoticeBean.getTitle().equals("") ? View.GONE : View.VISIBLE);
					}
				} else {
					String errorMessage = bundle.getString("message");
					ToastUtil.makeShortText(context, errorMessage);
				}
                break;
        }
    }

    @Override
    public void onClick(View view) {
		// The notice "more" label opens the full notice list and logs statistic "1011"; the
		// activity "more" label passes the current section title and intentType "0", then logs
		// "102".
		switch(view.getId()) {
			case R.id.tv_notice_more:
				startActivity(new Intent(getActivity(), ActivityStreetNoticeMain.class));
				RequestMethod.statisticNew(context, this,UserInfoUtil.init(context).getUserInfo().getUid(),"1011", "", "", "");
				break;
			case R.id.tv_gather_active_more:
				Intent intent = new Intent(getActivity(), ActivityGatherActiveMain.class);
				intent.putExtra("title", tv_gather_active.getText().toString());
				intent.putExtra("intentType", "0");
				startActivity(intent);
				RequestMethod.statisticNew(context, this,UserInfoUtil.init(context).getUserInfo().getUid(),"102", "", "", "0");
				break;
		}
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Fires for user swipes and for auto-scroll, so statistic "79" is sent for every banner page
     * shown.
     */
    @Override
    public void onPageSelected(int pos) {
        setIndicator(pos);
        String advId = banner_list.get(pos).get("indexSetId");
		UserInfoUtil.init(getActivity()).getUserInfo().getUid();
		RequestMethod.statisticNew(context, this,UserInfoUtil.init(context).getUserInfo().getUid(),"79", "", advId, "0");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resets every dot, then marks the chosen one; selectIndex must be below the dot count, which
     * holds because the dots and the pages are built from the same banner_list.
     */
    private void setIndicator(int selectIndex) {
        for (ImageView imageView : mIndicators) {
            imageView.setImageResource(R.drawable.select);
        }
        mIndicators.get(selectIndex).setImageResource(R.drawable.selected);
    }

	/**
	 * Pauses the banner while it is dragged: MOVE removes the pending step, UP reschedules it a
	 * full postDelayTime ahead, and DOWN changes nothing. It always returns false, so the
	 * ViewPager still handles the touch.
	 */
	class MyViewPagerTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// auto scroll is not running until the banner data has arrived
			if (handler == null) {
				return false;
			}
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					handler.removeCallbacks(runnables);
					handler.postDelayed(runnables, postDelayTime);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    handler.removeCallbacks(runnables);
                }
			}
			return false;
		}

	}
	

	/**
	 * Pages for the rolling strip: each page is a TextView of up to two lines showing a notice
	 * title; a tap logs statistic "1013" and opens that notice's detail page.
	 */
	class TextPagerAdapter extends PagerAdapter {

		private ArrayList<StreetNoticeBean> list;
		
		public TextPagerAdapter(ArrayList<StreetNoticeBean> list) {
			this.list = list;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the TextView itself as the page key, so identity comparison
			// is enough here.
			return view == object;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Positions include the wraparound copies, so a copy at either end opens the same
			// notice as the original.
			final StreetNoticeBean bean = list.get(position);
			TextView textView = new TextView(context);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setText(bean.getTitle());
			textView.setMaxLines(2);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextColor(Color.parseColor("#4a4a4a"));
			textView.setVisibility(View.VISIBLE);
			textView.setFocusable(true);
			textView.requestFocus();
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> map = new HashMap<>();
					map.put("type", "1013");
					map.put("bizId", bean.getAdvId() + "");
					RequestMethod.statisticNew(context, FragmentGatherTab.this, map);
					Intent intent = new Intent(context, ActivityStreetNoticeDetails.class);
					intent.putExtra("advId", bean.getAdvId());
					startActivity(intent);
				}
			});
			container.addView(textView);
			return textView;
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
		// Stops the rolling notice and banner loops when the fragment is destroyed.
		if (handler2 != null)
			handler2.removeCallbacks(runnable2);
		if (handler != null)
			handler.removeCallbacks(runnables);
    }
}
