/*
 * Builds the home feed screen: a pull-to-refresh list of posts, topped by a banner carousel, a row
 * of groups and several section headers (welfare, community, notices, house, yellow pages) whose
 * order comes from a server ranking. onCreateView reads the stored user id and token, finds the
 * views, wires the listeners and fires every data request. Each reply comes back through result,
 * which switches on the request tag, parses the response with ParserUtil and updates the matching
 * list or view. A tap on a feed item stores its index in current_position and its post id in
 * newsId, and the later support, share, comment and follow replies write back into list at that
 * index. Three Handler loops rotate the banner, the notice pager and the recommendation pager;
 * each loop is started at most once and is cancelled in onDestroy, while EventBus subscribers keep
 * the feed in step with other screens and with login and logout.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.AllRecommendBean;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.CommonwealConfigBean;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.GroupBean;
import com.obbero.lifefinancialstreet.bean.HotActive;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.bean.UGCConfig;
import com.obbero.lifefinancialstreet.bean.UGCSpecialBean;
import com.obbero.lifefinancialstreet.bean.YellowPageConfigBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.listener.OneDirectionPageChangeListener;
import com.obbero.lifefinancialstreet.listener.ViewPagerItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetAdapter;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetNoticeAdapter;
import com.obbero.lifefinancialstreet.view.adapter.HotActiveRecycleAdapter;
import com.obbero.lifefinancialstreet.view.adapter.PublicWelfareAdapter;
import com.obbero.lifefinancialstreet.view.adapter.UGCSpecialRecycleAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.MainBannerPager;
import com.obbero.lifefinancialstreet.view.customview.OnRecyclerItemClickListener;
import com.obbero.lifefinancialstreet.view.customview.SpaceItemDecoration;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;
import com.obbero.lifefinancialstreet.view.life.ActivityHouseMain;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.mob.MobSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页 金融街
 */
public class FragmentStreet extends BaseFragment implements ViewPager.OnPageChangeListener, ViewPagerItemClickListener, ListItemClickListener, CircleCommentsListener, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener, CommentDialog.ItemClickListener {

    /**
     * Request code passed to startActivityForResult when a group the user has not joined is
     * opened. Nothing in this class assigns it, so it keeps the int default 0.
     */
    protected int GAME_GROUP;
    private PullToRefreshListView listview;
    private View header_view;
    private ViewPager viewpager;
    private ImageView iv_public_welfare;
    private TextView tv_welfare_more;
    private TextView tv_page_more, tv_hot_active_more;
    private LinearLayout.LayoutParams params;
    /**
     * Banner entries from the HTTP_LFINDEXSET reply, each a map read by the key "indexSetId".
     * Banner index i, indicator i and pager page i all refer to the same entry, so the indicators
     * are rebuilt every time this list is replaced.
     */
    private ArrayList<HashMap<String, String>> banner_list;
    private MainBannerPager mBannerAdapter;
    private ArrayList<ImageView> mIndicators;
    private LinearLayout indicator_group_layout;
    /**
     * Feed rows shared with FragmentStreetAdapter. Each row is a map whose keys (newsId, userId,
     * isSupport, supportCount, shareCount, commentCount, commentList, images, content,
     * isAttention) are read and written in place by the tap handlers and the reply handlers.
     */
    private ArrayList<HashMap<String, Object>> list;
    private FragmentStreetAdapter adapter;
    private StockDialog stockDialog;
    /**
     * EventBus tags. The subscriber methods near the end of the class use them both to receive
     * events and to clear the matching sticky event.
     */
    private final String TAG_ADD_COMMENT_NUMBER_FROM_STREET = "add_comment_number_from_street";
    private final String TAG_EDIT_SUPPORT_FROM_STREET = "edit_support_from_street";
    private final String TAG_EDIT_JOIN_GAME_GROUP = "eidt_join_game_group";
    private final String ATTENTION_REFLUSH_FROM_PERSON = "attention_relush_from_person";
    private final String ATTENTION_REFLUSH_FROM_MY_ATTENTION = "attention_relush_from_my_attention";
    private final String TAG_REFLUSH_MY_DYNAMIC = "reflush_my_dynamic";
    private final String TAG_EDIT_ATTENTION_RECOMMEND_EVENT = "eidt_attention_recommend";
    /**
     * The newsId, isSupport and support_type fields hold the state of the last tapped feed item.
     * They are read again when the user confirms an action in a dialog or when the reply arrives.
     */
    private String newsId;
    private String isSupport;
    private String isJoinGroup;
    private String isJoinStock;
    private String groupId;
    private CommentDialog commentDialog;
    private String content;
    private String commentUserId;
    private String support_type;
    /**
     * Index into list of the item the last action targeted. The support, share, comment, follow
     * and EventBus handlers all modify list.get(current_position), so the index must still match
     * that item when they run.
     */
    private int current_position;
    /**
     * Page number that holds current_position, computed as position / pageSize + 1. For example,
     * position 25 with a page size of 20 gives page 2.
     */
    private int current_page;
    /**
     * Milliseconds between steps of the banner and notice rotations. Also the
     * resume delay after a banner touch.
     */
    int postDelayTime = 4000;
    /**
     * Delay in milliseconds between steps of the recommendation pager. An ALL_RECOMMEND_LIST reply
     * can replace it with the server value in seconds times 1000.
     */
    int recommondDelayTime = 30000;
    /**
     * Banner loop state. handler stays null until the first banner reply calls startBanner, and
     * the touch listener and onDestroy both test for null before they use it.
     */
    private Handler handler;
    private Runnable runnables;
    private LinearLayout.LayoutParams menu_params;
    RelativeLayout.LayoutParams menu_image_params;

    private String userId;
    private String token;
    private String version;
    /**
     * Paging for the home list request. onRefresh and the dynamic-refresh event reset pageIndex to
     * 1, and the value is sent as a string together with pageSize.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Decides how an HTTP_HOME_LIST reply is merged into list. When true, the list is replaced;
     * when false, isComment chooses between replacing the single item at current_position and
     * appending the reply as the next page.
     */
    private boolean isReflush = true;
    private boolean isComment = false;
    /**
     * Passed as-is, together with reviewStatus, to the welfare list request.
     */
    private String isRecommend = "1";

    private View header_view_welfare;
    private View header_view_page;
    private View header_view_ugc;
    private View header_view_house;
    private LinearLayout group_layout;
    private RelativeLayout rl_group_more;
    private GridView gv_public_welfare;
    private TextView tv_public_welfare;
    private TextView tv_yellow_page;
    private ImageView iv_yellow_page;
    private RelativeLayout rl_house_0, rl_house_1, rl_house_2;

    /**
     * Groups from the HTTP_LF_GROUP reply. Only the first three are turned into views.
     */
    private ArrayList<GroupBean> group_list;
    private RecyclerView recycle_hot_active;
    private RecyclerView recycle_ugc_special;
    private TextView tv_hot_active;
    private UGCSpecialRecycleAdapter ugcSpecialRecycleAdapter;
    private HotActiveRecycleAdapter hotActiveRecycleAdapter;
    /**
     * Backing list of hotActiveRecycleAdapter. The item click handler reads it by position, so
     * setHotActiveData changes its contents in place instead of replacing the reference.
     */
    private ArrayList<HotActive> hotActives;
    private ArrayList<UGCSpecialBean> specialList;
    private ImageView iv_ugc_config;
    private ArrayList<CommonwealBean> commonwealList;

    //公告
    private View headerview_notice;
    private RelativeLayout rl_notice;
    private TextView tv_notice, tv_notice_more;
    private RecyclerView recycle_notice;
    private FragmentStreetNoticeAdapter fragmentStreetNoticeAdapter;
    private TextPagerAdapter textAdapter;
    private VerticalViewPager notice_vp, ugc_vp;
    /**
     * Notices flagged as first news, shown one at a time in notice_vp. The list is padded with one
     * extra copy at each end before it is handed to TextPagerAdapter.
     */
    private ArrayList<StreetNoticeBean> textList;
    /**
     * Notices flagged for the home page, shown as a vertical list in recycle_notice by
     * fragmentStreetNoticeAdapter.
     */
    private ArrayList<StreetNoticeBean> streetNoticeBeans;
    private TextView tv_house_name_0, tv_house_name_1, tv_house_name_2;
    private TextView tv_house_content_0, tv_house_content_1, tv_house_content_2;
    private ImageView iv_house_0, iv_house_1, iv_house_2;
    /**
     * Recommendation entries shown in ugc_vp. Like textList, it is padded with a copy of the last
     * entry in front and a copy of the first entry at the end.
     */
    private ArrayList<AllRecommendBean> recommendList;
    /**
     * handler2 and runnable2 drive the notice rotation, and handler3 and runnable3 drive the
     * recommendation rotation. Each pair is created the first time its start method runs.
     */
    private Handler handler2;
    private Runnable runnable2;
    private Handler handler3;
    private Runnable runnable3;
    private RecommendPagerAdapter recommendAdapter;
    private LinearLayout ll_ugc_recommend;
    private LinearLayout ll_first_notice;

    /**
     * Inflates the main layout and every header up front, so initView can find header children
     * before the ranking reply decides which headers are attached. The order matters: user id and
     * token must be read before setData, because the requests fired there send them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The headers are inflated without a parent; ListView.addHeaderView later gives them list
        // layout params.
        View view = inflater.inflate(R.layout.fragment_street, null);
        header_view = inflater.inflate(R.layout.fragment_street_header, null);
        header_view_welfare = inflater.inflate(R.layout.fragment_street_header_welfare, null);
        header_view_page = inflater.inflate(R.layout.fragment_street_header_page, null);
        header_view_ugc = inflater.inflate(R.layout.fragment_street_header_ugc, null);
        header_view_house = inflater.inflate(R.layout.fragment_street_header_house, null);
        headerview_notice = inflater.inflate(R.layout.fragment_street_header_notice, null);

        // The id and token are cached in fields. The login and logout subscribers read them again,
        // so requests sent after either event carry the new values.
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        version = Utils.getVersionName(getActivity());
        initView(view);
        setListener();
        setData();
        return view;
    }

    /**
     * Section headers currently attached to the list by the FIND_CUA_RANK reply. They are tracked
     * so a later ranking reply can detach exactly these before adding them again in the new order.
     */
    private ArrayList<View> headerList = new ArrayList<>();

    /**
     * Finds the views of the main layout and of each header. Only the banner header is attached to
     * the list here; the other sections are attached once the ranking reply arrives.
     */
    private void initView(View view) {
        // Initialises the MobSDK library, which the share actions depend on, using the context
        // held by the base fragment.
        MobSDK.init(context);
        listview = (PullToRefreshListView) view.findViewById(R.id.listView1);
        //轮播头
        viewpager = (ViewPager) header_view.findViewById(R.id.banner);
        // Sizes the banner box from the full screen width with a ratio of 2.5, so the carousel
        // keeps the same proportions on every screen.
        DisplayUtil.setViewScale(header_view.findViewById(R.id.banner_layout), DisplayUtil.getScreenWidth(getActivity()), 2.5f);
        // The banner header is added first, so it stays above every section header that the
        // ranking reply adds after it.
        listview.getRefreshableView().addHeaderView(header_view);
        indicator_group_layout = (LinearLayout) header_view.findViewById(R.id.indicator_group_layout);
        group_layout = (LinearLayout) header_view.findViewById(R.id.group_layout);
        rl_group_more = (RelativeLayout) header_view.findViewById(R.id.rl_group_more);

        //理财屋
        rl_house_0 = (RelativeLayout) header_view_house.findViewById(R.id.rl_house_0);
        rl_house_1 = (RelativeLayout) header_view_house.findViewById(R.id.rl_house_1);
        rl_house_2 = (RelativeLayout) header_view_house.findViewById(R.id.rl_house_2);
        tv_house_name_0 = (TextView) header_view_house.findViewById(R.id.tv_house_name_0);
        tv_house_name_1 = (TextView) header_view_house.findViewById(R.id.tv_house_name_1);
        tv_house_name_2 = (TextView) header_view_house.findViewById(R.id.tv_house_name_2);
        tv_house_content_0 = (TextView) header_view_house.findViewById(R.id.tv_house_content_0);
        tv_house_content_1 = (TextView) header_view_house.findViewById(R.id.tv_house_content_1);
        tv_house_content_2 = (TextView) header_view_house.findViewById(R.id.tv_house_content_2);
        iv_house_0 = (ImageView) header_view_house.findViewById(R.id.iv_house_0);
        iv_house_1 = (ImageView) header_view_house.findViewById(R.id.iv_house_1);
        iv_house_2 = (ImageView) header_view_house.findViewById(R.id.iv_house_2);

        //公益
        gv_public_welfare = (GridView) header_view_welfare.findViewById(R.id.gv_public_welfare);
        tv_public_welfare = (TextView) header_view_welfare.findViewById(R.id.tv_public_welfare);
        tv_welfare_more = (TextView) header_view_welfare.findViewById(R.id.tv_welfare_more);
        iv_public_welfare = (ImageView) header_view_welfare.findViewById(R.id.iv_public_welfare);

        //黄页
        tv_yellow_page = (TextView) header_view_page.findViewById(R.id.tv_yellow_page);
        tv_page_more = (TextView) header_view_page.findViewById(R.id.tv_page_more);
        iv_yellow_page = (ImageView) header_view_page.findViewById(R.id.iv_yellow_page);

        //社区
        iv_ugc_config = (ImageView) header_view_ugc.findViewById(R.id.iv_ugc_config);
        recycle_ugc_special = (RecyclerView) header_view_ugc.findViewById(R.id.recycle_ugc_special);
        recycle_hot_active = (RecyclerView) header_view_ugc.findViewById(R.id.recycle_hot_active);
        tv_hot_active = (TextView) header_view_ugc.findViewById(R.id.tv_hot_active);
        tv_hot_active_more = (TextView) header_view_ugc.findViewById(R.id.tv_hot_active_more);
        ugc_vp = (VerticalViewPager) header_view_ugc.findViewById(R.id.ugc_vp);
        ll_ugc_recommend = (LinearLayout) header_view_ugc.findViewById(R.id.ll_ugc_recommend);

        //公告
        tv_notice = (TextView) headerview_notice.findViewById(R.id.tv_notice);
        tv_notice_more = (TextView) headerview_notice.findViewById(R.id.tv_notice_more);
        rl_notice = (RelativeLayout) headerview_notice.findViewById(R.id.rl_notice);
        recycle_notice = (RecyclerView) headerview_notice.findViewById(R.id.recycle_notice);
        notice_vp = (VerticalViewPager) headerview_notice.findViewById(R.id.notice_vp);
        ll_first_notice = (LinearLayout) headerview_notice.findViewById(R.id.ll_first_notice);
    }

    /**
     * Wires page, touch, refresh and click listeners. It needs initView to have run first, because
     * every view used here is assigned there.
     */
    private void setListener() {
        viewpager.setOnPageChangeListener(this);
        viewpager.setOnTouchListener(new MyViewPagerTouchListener());
        listview.setOnRefreshListener(this);
        rl_group_more.setOnClickListener(this);
        tv_welfare_more.setOnClickListener(this);
        tv_page_more.setOnClickListener(this);
        tv_hot_active_more.setOnClickListener(this);
        tv_notice_more.setOnClickListener(this);

        // OneDirectionPageChangeListener is attached only to the recommendation pager; the notice
        // pager and the banner have no such listener.
        ugc_vp.setOnPageChangeListener(new OneDirectionPageChangeListener(ugc_vp));
    }

    /**
     * Creates the backing lists and adapters before any request is sent, so every reply finds a
     * list to fill, then fires the full set of data requests. onRefresh repeats the same requests.
     */
    private void setData() {
        recommendList = new ArrayList<>();
        list = new ArrayList<>();
        hotActives = new ArrayList<>();
        specialList = new ArrayList<>();
        // The adapter shares list with this fragment, and this fragment is passed for both
        // listener arguments, so feed taps come back to onItemClick, onItemClick2 and onComments.
        adapter = new FragmentStreetAdapter(getActivity(), list, this, this);
        listview.setAdapter(adapter);
        hotActiveRecycleAdapter = new HotActiveRecycleAdapter(getActivity(), hotActives);
        ugcSpecialRecycleAdapter = new UGCSpecialRecycleAdapter(getActivity(), specialList);

        // Hot activities are shown in a two-column grid. Nested scrolling is turned off because
        // the grid sits inside a list header and the outer list does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycle_hot_active.setLayoutManager(gridLayoutManager);
        recycle_hot_active.setNestedScrollingEnabled(false);
        recycle_hot_active.setAdapter(hotActiveRecycleAdapter);
        // An 8 dp gap, converted to pixels, is used as spacing in both the hot activity grid and
        // the special list.
        int padding = DisplayUtil.dip2px(getActivity(), 8);
        recycle_hot_active.invalidateItemDecorations();
        recycle_hot_active.addItemDecoration(new SpaceItemDecoration(padding, padding));
        // Opens the screen that matches the tapped hot activity's hotType, then reports the tap
        // with RequestMethod.statisticNew. The hashMap collects "sort", "type" and, per branch,
        // "activityType" and "bizId".
        recycle_hot_active.addOnItemTouchListener(new OnRecyclerItemClickListener(getActivity(), recycle_hot_active, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //热门活动统计
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("sort", position + "");
                hashMap.put("type", "4511");

                // Both checks guard against a tap arriving after a reply has emptied or shortened
                // hotActives. A tap outside the range opens nothing and records nothing.
                if (hotActives.size() > 0) {
                    if (position < hotActives.size()) {
                        int activityId = hotActives.get(position).getActivityId();
                        int hotType = hotActives.get(position).getHotType();
                        int groupId = hotActives.get(position).getGroupId();
                        // hotType 2 needs a logged-in user. Without a login, the user is sent to
                        // the login screen and the statistic is still sent, but without the
                        // "activityType" key.
                        if (hotType == 2) {
                            if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                                hashMap.put("activityType", "4");//球赛
                                Intent intent = new Intent(getActivity(), ActivityChampionship.class);
                                intent.putExtra("groupId", groupId);
                                startActivity(intent);
                            } else {
                                gotoLoginActivity();
                            }
                        } else if (hotType == 1) {//赛事活动
                            hashMap.put("activityType", "2");//赛事活动
                            Intent intent = new Intent(getActivity(), ActivityActivitys.class);
                            startActivity(intent);
                        } else if (hotType == 3) {//金融活动
                            hashMap.put("activityType", "3");//金融活动
                            hashMap.put("bizId", activityId + "");//金融活动id
                            Intent intent = new Intent(getActivity(), ActivityActivitysDetail.class);
                            intent.putExtra("newsId", activityId + "");
                            startActivity(intent);
                        } else if (hotType == 0) {
                            hashMap.put("activityType", "0");//UGC活动
                            hashMap.put("bizId", hotActives.get(position).getActivityId() + "");
                            Intent intent = new Intent(getActivity(), ActivityUGCDetails.class);
                            intent.putExtra("activityId", activityId);
                            startActivity(intent);
                        } else if (hotType == 4) {//聚合
                            hashMap.put("activityType", "1");//聚合活动
                            hashMap.put("bizId", hotActives.get(position).getActivityId() + "");
                            Intent intent = new Intent(getActivity(), ActivityUGCDetails.class);
                            intent.putExtra("gather", true);
                            intent.putExtra("activityId", activityId);
                            startActivity(intent);
                        }

                        // Runs for every in-range tap, including a hotType that matches no branch.
                        // In that case only "sort" and "type" are sent.
                        RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Special topics scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_ugc_special.setLayoutManager(linearLayoutManager);
        recycle_ugc_special.setAdapter(ugcSpecialRecycleAdapter);
        recycle_ugc_special.addItemDecoration(new SpaceItemDecoration(padding, padding));
        // Records the tap and opens ActivityUGCMain with intentType "1" and the tapped bean. The
        // bean is cast to Serializable so it can travel as an intent extra.
        recycle_ugc_special.addOnItemTouchListener(new OnRecyclerItemClickListener(getActivity(), recycle_ugc_special, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "4512");
                hashMap.put("bizId", specialList.get(position).getSpecialId() + "");
                hashMap.put("sort", position + "");
                RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);

                Intent intent = new Intent(getActivity(), ActivityUGCMain.class);
                intent.putExtra("intentType", "1");
                intent.putExtra("bean", (Serializable) specialList.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The notice lists are created here, before getNoticeData, because the ADV_INFO_HOME_LIST
        // reply clears them and fills them in place.
        textList = new ArrayList<>();
        streetNoticeBeans = new ArrayList<>();
        list.clear();
        setBannerData();

        // fragmentStreetNoticeAdapter keeps a reference to streetNoticeBeans, so it only needs
        // notifyDataSetChanged after the reply refills that list.
        fragmentStreetNoticeAdapter = new FragmentStreetNoticeAdapter(getActivity(), streetNoticeBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle_notice.setLayoutManager(layoutManager);
        recycle_notice.setAdapter(fragmentStreetNoticeAdapter);
        recycle_notice.setHasFixedSize(true);
        recycle_notice.setNestedScrollingEnabled(false);
        // Opens the detail screen of the tapped home-page notice by its advId. The "isStreet" flag
        // is also passed to ActivityStreetNoticeDetails by the pager items and by the "more" link.
        recycle_notice.addOnItemTouchListener(new OnRecyclerItemClickListener(getActivity(), recycle_notice, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityStreetNoticeDetails.class);
                intent.putExtra("advId", streetNoticeBeans.get(position).getAdvId());
                intent.putExtra("isStreet", true);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recycle_notice.setHasFixedSize(true);
        recycle_notice.setNestedScrollingEnabled(false);

        // Requests the module ranking that decides which section headers are attached and in what
        // order. The replies are handled in result, whatever order they arrive in.
        RequestMethod.findCUARank(context, this);
        // Passes true, but getData ignores its argument, so no wait dialog is shown for the first
        // load.
        getData(true);
        setBannerData();
        setGroupData();
        getPublicWelfareData();
        getPublicWelfareConfig();
        getYellowPageConfig();
        getHotActiveData();
        getSpecialListData();
        getUGCConfig();
        getUGCRecommendList();
        getNoticeConfig();
        getNoticeData();
    }

    /**
     * Pauses the banner rotation while the user drags the pager, and restarts it postDelayTime
     * after the finger lifts. It returns false in every case, so the ViewPager still receives the
     * events and handles the swipe itself.
     */
    class MyViewPagerTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 轮播尚未启动时没有可暂停的任务
            if (handler == null) {
                return false;
            }
            // removeCallbacks before postDelayed keeps a single pending step in the queue. Without
            // it, each touch would add another loop, and the banner would advance faster after
            // every touch.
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
     * Starts the banner loop once. The handler null check means later banner replies only swap the
     * adapter, while the existing loop keeps running and reads mBannerAdapter again on each step.
     */
    private void startBanner() {
        if (handler == null) {
            handler = new Handler();
            runnables = new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps to 0 at the end. For example, with 3 banners the
                    // pages go 0, 1, 2, 0.
                    int currentItem = viewpager.getCurrentItem();
                    currentItem++;
                    if (currentItem >= mBannerAdapter.getCount()) {
                        currentItem = 0;
                    }
                    viewpager.setCurrentItem(currentItem, true);
                    // The runnable reposts itself, which forms the loop. It runs until onDestroy
                    // removes it.
                    handler.postDelayed(this, postDelayTime);
                }
            };
            handler.postDelayed(runnables, postDelayTime);
        }
    }

    /**
     * Starts the recommendation loop once. Each run reads recommondDelayTime again, so a new
     * interval from a later reply takes effect from the next step.
     */
    private void startUGCBanner() {
        if (handler3 == null) {
            handler3 = new Handler();
            runnable3 = new Runnable() {
                @Override
                public void run() {
                    // recommendAdapter is created before this method is first called, so it is not
                    // null here. An empty adapter only skips the move, and the loop keeps
                    // reposting.
                    if (recommendAdapter.getCount() > 0) {
                        int currentItem = ugc_vp.getCurrentItem();
                        currentItem++;

                        // The count includes the two padding copies, so more than 3 means at least
                        // two real entries and the move is animated. A single entry becomes [A, A,
                        // A] with a count of 3, so its steps jump without animation. The index is
                        // never wrapped here.
                        if (recommendAdapter.getCount() > 3) {
                            ugc_vp.setCurrentItem(currentItem, true);
                        } else {

                            ugc_vp.setCurrentItem(currentItem, false);
                        }
                    }
                    handler3.postDelayed(this, recommondDelayTime);
                }
            };
            handler3.postDelayed(runnable3, recommondDelayTime);
        }
    }

    /**
     * Requests the group row. The "1" and "3" arguments are passed as-is. A login, a logout or a
     * group-join event calls this again.
     */
    private void setGroupData() {
        // An empty user id is replaced by "0" and stored back in the field. After that, the group
        // request and the other requests that read userId send "0".
        if (StringUtil.isEmpty(userId)) {
            userId = "0";
        }
        if (!TextUtils.isEmpty(userId)) {
            RequestMethod.getLfGroup(getActivity(), this, userId, "1", "3");
        }
    }

    /**
     * Requests the house configuration and the current feed page. The argument is not used; the
     * replies go to HOUSE_CONFIG and HTTP_HOME_LIST in result.
     */
    private void getData(boolean isShowRoundDialog) {
        RequestMethod.houseConfig(getActivity(), this, userId, token);
        RequestMethod.homeList(getActivity(), this, userId, "", "", version, pageIndex + "", pageSize + "");
    }

    /*
     * 加载轮播图
     */
    private void setBannerData() {
        // Sends the banner request only while the type field is non-empty. The field is
        // initialised to "12" and nothing in this class changes it.
        if (!StringUtil.isEmpty(type)) {
            RequestMethod.lfIndexSet(getActivity(), this, type, "");
        }
    }

    /*
     * 设置indicator
     */
    private void setIndicator(int position) {
        // Resets every indicator to the unselected drawable, then marks the one at position.
        // position must be below mIndicators.size(), which equals the banner count when the
        // indicators are built in result.
        for (ImageView iv : mIndicators) {
            iv.setImageResource(R.drawable.select);
        }
        mIndicators.get(position).setImageResource(R.drawable.selected);
    }

    /**
     * Scroll state and scroll offset are not needed; only page selection is handled.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Moves the indicator to the shown page and reports the impression with the banner's
     * indexSetId. The banner tap handler sends the same code, "75", with "1" as the last argument,
     * while this call sends "0".
     */
    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
        String indexSetId = banner_list.get(position).get("indexSetId");
        String userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "75", "", indexSetId, "0");
    }

    /**
     * Banner tap callback from MainBannerPager. It records the tap and then hands the banner's map
     * to jumpType, which opens the target. The null check covers a tap that happens before any
     * banner reply has arrived.
     */
    @Override
    public void onItemClick(int position) {
        if (banner_list != null) {
            HashMap<String, String> model = banner_list.get(position);
            String indexSetId = model.get("indexSetId");
            String userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
            RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "75", "", indexSetId, "1");
            jumpType(model);
        }
    }

    /**
     * Only delegates to the base class. The handler loops are stopped in onDestroy, not here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Passed unchanged as the "flag" extra to the post detail and activity detail screens.
     */
    private int flag = 1;

    /**
     * Handles the action buttons of a feed row. It first records the row in current_position and
     * current_page, so the reply handlers in result can find the row again. Every branch except
     * the default requires login and sends the user to the login screen otherwise. A clickType
     * with no case, such as 3, does nothing.
     */
    @Override
    public void onItemClick(int position, int clickType) {
        current_position = position;
        current_page = (current_position / pageSize) + 1;
        HashMap<String, Object> hashMap = list.get(position);
        switch (clickType) {
            case 1://分享
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                    }
                    // The share dialog's callbacks (weibo, weixinFriend, weixinFriendCircle,
                    // share) read the row again through current_position.
                    showShareDialog();
                } else {
                    gotoLoginActivity();
                }
                break;
            case 2://支持
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                    }
                    // support_type copies isSupport only for the values "0" and "1". For any other
                    // value, support_type keeps its old value from an earlier tap. isSupport
                    // itself is kept so the HTTP_SUPPORT reply knows which way to flip the state.
                    if (hashMap.containsKey("isSupport")) {
                        isSupport = hashMap.get("isSupport").toString();
                        if (isSupport.equals("0")) {
                            support_type = "0";
                        } else if (isSupport.equals("1")) {
                            support_type = "1";
                        }
                    }
                    // Sends the toggle request with the current state. The HTTP_SUPPORT reply in
                    // result flips isSupport and supportCount on success.
                    support(true);
                } else {
                    gotoLoginActivity();
                }
                break;
            case 4://跳转到详情
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                        Intent intent = new Intent(getActivity(), ActivityDynamicDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                        // The view statistic for the post is sent after the detail screen starts,
                        // and only when the row has a newsId.
                        RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "46", "", newsId, "");
                    }
                } else {
                    gotoLoginActivity();
                }

                break;
            case 5:
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                        Intent intent = new Intent(getActivity(), ActivityActivitysDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }

                } else {
                    gotoLoginActivity();
                }
                break;
            case 6://跳转个人主页
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    if (hashMap.containsKey("userId")) {
                        String userId = hashMap.get("userId").toString();
                        Intent intent = new Intent(getActivity(), ActivityPersonHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }

                break;
            case 7://评论
                if (UserInfoUtil.init(context).getIsLogin(context)) {
                    // Opens the comment dialog. The text typed there comes back through comment(),
                    // which posts it against the row at current_position.
                    showCommentDialog("有什么感想快来说说吧~");
                } else {
                    gotoLoginActivity();
                }
                break;
            case 8://关注或是取消关注
                if (UserInfoUtil.init(context).getIsLogin(context)) {
                    try {
                        // isFollow is parsed from the row's isAttention string. If parsing fails,
                        // the previous isFollow is kept and the switch below acts on that stale
                        // value.
                        isFollow = Integer.valueOf((String) hashMap.get("isAttention")).intValue();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    commentUserId = (String) hashMap.get("userId");
                    // Only 0 and 1 trigger a request. Any other value leaves the follow state
                    // untouched.
                    switch (isFollow) {
                        case 0://未关注
                            attention();
                            break;
                        case 1://已关注
                            cancelAttention();
                            break;
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Follow state of the last targeted author: 0 means not followed, 1 means followed. It is set
     * by the tap, by the follow replies and by the follow event.
     */
    private int isFollow;

    /**
     * Sends the follow request for the author in commentUserId, but only if the login check passes
     * and Utils.noArrayNull accepts every argument. The reply is handled under HTTP_ATTENTION.
     */
    private void attention() {
        if (UserInfoUtil.init(context).getIsLogin(context)) {
            if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
                RequestMethod.attention(context, FragmentStreet.this, userId, token, userId, commentUserId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * Same checks and arguments as attention(), but for unfollowing. The reply is handled under
     * HTTP_CANCELATTENTION.
     */
    private void cancelAttention() {
        if (UserInfoUtil.init(context).getIsLogin(context)) {
            if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
                RequestMethod.cancelAttention(context, FragmentStreet.this, userId, token, userId, commentUserId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * 弹出评论Dialog
     */
    public void showCommentDialog(String hint) {
        // The dialog is created once and reused. The constructor's hint only applies the first
        // time, so setHint below updates it on every call.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity(), R.style.MyDialogStyle2, hint);
        }
        // The listener is set on every call, so the dialog's comment callback always reaches this
        // fragment.
        commentDialog.setItemClickListener(this);

        // Removes the decor padding and makes the window full width with wrapped height, so the
        // input bar spans the screen edge to edge.
        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        commentDialog.setHint(hint);
        // The keyboard is requested once the dialog is actually showing. Asking for it before the
        // window exists would not give the input field focus.
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputUtils.ShowKeyboard(listview, getActivity());
            }
        });
        // The isShowing check stops a second tap from calling show on a dialog that is already
        // open.
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
    }

    /**
     * Callback from CommentDialog with the typed text. It stores the text in content and posts it
     * at once with a wait dialog.
     */
    @Override
    public void comment(String text, View view) {
        this.content = text;
        comments(true);
    }

    /**
     * Posts a top-level comment on the row at current_position. commentUserId is set to the
     * current user, and the comment and reply types are "0". The request is sent only if
     * Utils.noArrayNull accepts every value, including content.
     */
    private void comments(boolean isShowRoundDialog) {
        this.commentUserId = userId;

        // newsId is read from the row again, so the comment targets the row the dialog was opened
        // for, even if another action changed newsId in between.
        if (list.get(current_position).containsKey("newsId")) {
            newsId = list.get(current_position).get("newsId").toString();
        }

        if (Utils.noArrayNull(userId, token, "0", newsId, commentUserId, content)) {
            if (isShowRoundDialog) {
                showWaitDialog();
            }
            String comment_type = "0";
            String reply_type = "0";
            RequestMethod.comment(context, FragmentStreet.this, userId, token, comment_type, newsId, commentUserId, reply_type, "0", content);
        }
    }

    /**
     * Sends the support toggle for newsId with support_type. The wait dialog is closed at the top
     * of result when the reply arrives.
     */
    private void support(boolean isShowRoundDialog) {
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (isShowRoundDialog) {
                showWaitDialog();
            }
            RequestMethod.support(getActivity(), this, newsId, support_type, userId, token);
        }
    }

    /**
     * Called after a share succeeds in the share dialog. It reports the share for newsId, and the
     * HTTP_SHARE reply increments the row's shareCount.
     */
    @Override
    public void share(boolean isShowRoundDialog) {
        if (Utils.noArrayNull(userId, token, newsId)) {
            if (isShowRoundDialog) {
                showWaitDialog();
            }
            RequestMethod.share(getActivity(), this, newsId, userId, token);
        }
    }

    /**
     * 点击图片跳转大图页面
     */
    @Override
    public void onItemClick2(int position, int child_position, int type) {
        // Opens the full-size image viewer for the row's images, starting at the tapped
        // child_position. Rows without an "images" key, or with a null list, do nothing.
        if (list.get(position).containsKey("images")) {
            ArrayList<String> image_list = (ArrayList<String>) list.get(position).get("images");
            if (image_list != null) {
                Intent intent = new Intent(getActivity(), ActivityLookBig.class);
                intent.putExtra("image_list", image_list);
                intent.putExtra("position", child_position);
                startActivity(intent);
            }
        }
    }

    /**
     * Shares the row at current_position to Weibo. The post text is used in full, the link is
     * built by filling h5_stateDetail with the post's newsId, and the image is the first image
     * path prefixed with BASE_IMG_URL. If the row has no usable first image, imageUrl stays null.
     */
    @Override
    public void weibo() {
        HashMap<String, Object> hashMap = list.get(current_position);
        String content = hashMap.get("content").toString();
        String url = String.format(HttpUrlConfig.h5_stateDetail, hashMap.get("newsId"));
        String imageUrl = null;
        if (hashMap.containsKey("images")) {
            ArrayList<String> image_list = (ArrayList<String>) hashMap.get("images");
            if (image_list != null) {
                if (image_list.size() > 0 && !TextUtils.isEmpty(image_list.get(0))) {
                    imageUrl = HttpUrlConfig.BASE_IMG_URL + image_list.get(0);
                }
            }
        }
        shareWeibo(content, url, imageUrl, null);
    }

    /**
     * Shares to a WeChat friend. The post text becomes the title, cut to its first 50 characters,
     * so an 80-character post sends only characters 0 to 49. The launcher icon, copied to storage,
     * is passed as a fallback image.
     */
    @Override
    public void weixinFriend() {
        HashMap<String, Object> hashMap = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail, hashMap.get("newsId"));
        String title = hashMap.get("content").toString();
        if (title.length() > 50) {
            title = title.substring(0, 50);
        }
        String imageUrl = "";
        if (hashMap.containsKey("images")) {
            ArrayList<String> image_list = (ArrayList<String>) hashMap.get("images");
            if (image_list != null) {
                if (image_list.size() > 0 && !TextUtils.isEmpty(image_list.get(0))) {
                    imageUrl = HttpUrlConfig.BASE_IMG_URL + image_list.get(0);
                }
            }
        }
        shareWeixinFriend("Life金融街", title, url, imageUrl, ImageUtils.copyResPNGToSD(getActivity(), R.drawable.ic_launcher));
    }

    /**
     * Shares to WeChat Moments. An empty post text falls back to the author's realName; otherwise
     * the text is cut to 50 characters. Here the title and the "Life金融街" label are passed in the
     * opposite order from weixinFriend.
     */
    @Override
    public void weixinFriendCircle() {
        HashMap<String, Object> hashMap = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail, hashMap.get("newsId"));
        String title = hashMap.get("content").toString();
        if (Utils.isEmpty(title)) {
            title = hashMap.get("realName").toString();
        } else if (title.length() > 50) {
            title = title.substring(0, 50);
        }
        String imageUrl = "";
        if (hashMap.containsKey("images")) {
            ArrayList<String> image_list = (ArrayList<String>) hashMap.get("images");
            if (image_list != null) {
                if (image_list.size() > 0 && !TextUtils.isEmpty(image_list.get(0))) {
                    imageUrl = HttpUrlConfig.BASE_IMG_URL + image_list.get(0);
                }
            }
        }
        shareWeixinFriendCircle(title, "Life金融街", url, imageUrl, ImageUtils.copyResPNGToSD(getActivity(), R.drawable.ic_launcher));
    }

    private static final int VISIBLE_ITEM_NUM = 3;

    /**
     * Closing the share dialog only dismisses it; no request is sent.
     */
    @Override
    public void cancel() {
        dissmissShareDialog();
    }

    /**
     * Pull-to-refresh. It sets isReflush and resets pageIndex so the HTTP_HOME_LIST reply replaces
     * the feed instead of appending to it, then repeats every request that setData sends. The
     * spinner is stopped at the top of result by whichever reply arrives first.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullListView) {
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(getActivity(), listview);
        RequestMethod.findCUARank(context, this);
        getData(false);
        setBannerData();
        setGroupData();
        getPublicWelfareData();
        getPublicWelfareConfig();
        getYellowPageConfig();
        getHotActiveData();
        getSpecialListData();
        getUGCConfig();
        getUGCRecommendList();
        getNoticeConfig();
        getNoticeData();
    }

    /**
     * Starts the notice loop once. The runnable reads textAdapter again on each step, so a later
     * ADV_INFO_HOME_LIST reply can swap the adapter without restarting the loop.
     */
    private void startNoticeBanner() {
        if (handler2 == null) {
            handler2 = new Handler();
            runnable2 = new Runnable() {
                @Override
                public void run() {
                    // The null and empty guard lets the loop start even when the notice reply
                    // carried no data. It just idles until an adapter with items appears.
                    if (textAdapter != null && textAdapter.getCount() > 0) {
                        int currentItem = notice_vp.getCurrentItem();
                        currentItem++;
                        // Wraps to page 0 after the last page. With the padded list [C, A, B, C,
                        // A], the pages run 1, 2, 3, 4, 0, 1, so page 0 shows the copy of C.
                        if (currentItem >= textAdapter.getCount()) {
                            currentItem = 0;
                        }
                        notice_vp.setCurrentItem(currentItem, true);
                    }
                    handler2.postDelayed(this, postDelayTime);
                }
            };
            handler2.postDelayed(runnable2, postDelayTime);
        }
    }

    /**
     * 请求结果处理逻辑
     */
    @Override
    public void result(String response, boolean success, int AsyncTag) {
        // Every reply, success or failure, first closes the wait dialog and ends a running
        // pull-to-refresh. The tag then selects how the response is parsed and applied.
        super.result(response, success, AsyncTag);
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
        switch (AsyncTag) {
            // Feed page reply. The three branches replace the list on refresh, patch one row after
            // a comment, or append a new page.
            case HttpStaticApi.HTTP_HOME_LIST: // 动态列表
                Bundle Bundle = ParserUtil.parserHomeList(response);
                if (success) {
                    ArrayList<HashMap<String, Object>> newList = (ArrayList<HashMap<String, Object>>) Bundle.getSerializable("data");
                    if (newList != null) {
                        if (isReflush) {
                            list.clear();
                            list.addAll(newList);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isComment) {
                                // Replaces the row at current_position with the same slot in the
                                // reply page. For example, row 25 with a page size of 20 takes
                                // reply item 5.
                                list.set(current_position, newList.get(current_position % pageSize));
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(newList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    String errorMsg = Bundle.getString("message");
                    ToastUtil.makeShortText(getActivity(), errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_LFINDEXSET: // 轮播图
                // Banner reply. It builds one indicator dot per banner, replaces the pager
                // adapter, selects dot 0 and starts the rotation if it is not already running. An
                // empty or null list leaves the current banner untouched.
                Bundle bundle = ParserUtil.parserLfIndexSet(response);
                if (success) {
                    banner_list = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
                    if (banner_list != null && banner_list.size() > 0) {
                        mIndicators = new ArrayList<>();
                        // Old dots are removed first, so the number of dots always matches the new
                        // banner count that setIndicator relies on.
                        indicator_group_layout.removeAllViews();
                        for (int i = 0; i < banner_list.size(); i++) {
                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(3, 0, 3, 0);

                            ImageView indicator = new ImageView(getActivity());
                            indicator.setImageResource(R.drawable.select);
                            indicator.setLayoutParams(params);
                            indicator_group_layout.addView(indicator);
                            mIndicators.add(indicator);
                        }
                        //设置viewpager，handler
                        if (banner_list != null && banner_list.size() > 0) {
                            mBannerAdapter = new MainBannerPager(getActivity(), viewpager, banner_list);
                            viewpager.setAdapter(mBannerAdapter);
                            mBannerAdapter.setItemClickListener(this);
                            setIndicator(0);
                            // Only the first call creates the loop; later banner replies reuse the
                            // running loop with the new adapter.
                            startBanner();
                        }
                    }
                } else {
                    //获取失败
                    String errorMsg = bundle.getString("message");
                    ToastUtil.makeShortText(getActivity(), errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_COMMENT: // 评论
                Bundle comment_bundle = ParserUtil.parserComment(response);
                // Comment reply. It adds the new comment to the row's preview list and raises
                // commentCount locally, without reloading the feed.
                if (success) {
                    //评论成功
                    String commentId = comment_bundle.getString("commentId");
                    String newsIds = comment_bundle.getString("newsId");
                    String commentUserIds = comment_bundle.getString("commentUserId");
                    String repliedUserId = comment_bundle.getString("repliedUserId");
                    String repliedCommentId = comment_bundle.getString("repliedCommentId");
                    String repliedUserName = comment_bundle.getString("repliedUserName");
                    String content_comment = comment_bundle.getString("content");
                    String crType = comment_bundle.getString("crType");
                    String userType = comment_bundle.getString("userType");
                    String certificationStatus = comment_bundle.getString("certificationStatus");
                    String releaseTime = comment_bundle.getString("releaseTime");
                    String realName = comment_bundle.getString("commentUserName");
                    String headImage = comment_bundle.getString("commentUserHeadImage");
                    String ct = comment_bundle.getString(ParserUtil.CT);
                    ToastUtil.makeShortText(context, "评论成功");
                    // Set so that a later HTTP_HOME_LIST reply that is not a refresh patches only
                    // the commented row.
                    isReflush = false;
                    isComment = true;
                    // The item is picked by current_position, the item that was commented on.
                    HashMap<String, Object> model = list.get(current_position);
                    ArrayList<HashMap<String, String>> commentList = (ArrayList<HashMap<String, String>>) model.get("commentList");
                    // commentCount is read with toString and stored back as an Integer. For
                    // example, "4" becomes 5.
                    int comment_count = Integer.valueOf(model.get("commentCount").toString()).intValue() + 1;
                    model.put("commentCount", comment_count);
                    HashMap<String, String> comment_entity = new HashMap<String, String>();
                    comment_entity.put("commentId", commentId);
                    comment_entity.put("newsId", newsIds);
                    comment_entity.put("commentUserId", commentUserIds);
                    comment_entity.put("repliedUserId", repliedUserId);
                    comment_entity.put("releaseTime", releaseTime);
                    comment_entity.put("repliedUserName", repliedUserName);
                    comment_entity.put("repliedCommentId", repliedCommentId);
                    comment_entity.put("content", content_comment);
                    comment_entity.put("crType", crType);
                    comment_entity.put("commentUserName", realName);
                    comment_entity.put("commentUserHeadImage", headImage);
                    comment_entity.put("certificationStatus", certificationStatus);
                    comment_entity.put("userType", userType);
                    comment_entity.put(ParserUtil.CT, ct);
                    // Caps the preview at three comments by dropping the second one and keeping
                    // the first. For example, [a, b, c] plus d gives [a, c, d].
                    if (commentList.size() >= 3) {
                        commentList.remove(1);
                    }
                    commentList.add(comment_entity);
                    adapter.notifyDataSetChanged();
                } else {
                    String errorMsg = comment_bundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_ATTENTION: // 关注
                Bundle attention_bundle = ParserUtil.parserLfIndexSet(response);
                if (success) {
                    // Marks every row by the same author as followed, not only the tapped one. For
                    // example, three posts by one user all switch to isAttention "1".
                    isFollow = 1;
                    String userId_existed = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(userId_existed)) {
                            list.get(i).put("isAttention", "" + isFollow);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(context, "关注成功");

                } else {
                    String errorMsg = attention_bundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION: // 取消关注
                Bundle cancel_bundle = ParserUtil.parserBase(response);
                if (success) {
                    // Mirror of the follow branch: every row by the author at current_position is
                    // set to isAttention "0".
                    isFollow = 0;
                    String userId_existed = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(userId_existed)) {
                            list.get(i).put("isAttention", "" + isFollow);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(context, "取消关注");
                } else {
                    String errorMsg = cancel_bundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT: // 支持
                Bundle support_bundle = ParserUtil.parserBase(response);
                if (success) {
                    try {
                        // The direction comes from isSupport as it was at tap time. "0" becomes
                        // "1" with supportCount plus 1, and "1" becomes "0" with minus 1. Any
                        // exception, such as a null isSupport, is caught and only logged.
                        if (isSupport.equals("0")) {
                            list.get(current_position).put("isSupport", "1");
                            list.get(current_position).put("supportCount", Integer.parseInt(list.get(current_position).get("supportCount").toString()) + 1);
                        } else if (isSupport.equals("1")) {
                            list.get(current_position).put("isSupport", "0");
                            list.get(current_position).put("supportCount", Integer.parseInt(list.get(current_position).get("supportCount").toString()) - 1);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    String errorMsg = support_bundle.getString("message");
                    ToastUtil.makeShortText(getActivity(), errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_SHARE: // 分享
                Bundle share_bundle = ParserUtil.parserShare(response);
                if (success) {
                    ToastUtil.makeShortText(getActivity(), "分享成功");
                    try {
                        // shareCount is incremented and stored back as a String, unlike
                        // supportCount, which is stored as an Integer. Readers use toString, so
                        // both forms work.
                        int share_count = Integer.parseInt(list.get(current_position).get("shareCount").toString()) + 1;
                        list.get(current_position).put("shareCount", "" + share_count);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorMsg = share_bundle.getString("message");
                    ToastUtil.makeShortText(getActivity(), errorMsg);
                }
                break;
            case HttpStaticApi.HTTP_LF_GROUP: // 群组
                Bundle groupBundle = ParserUtil.parserLfGroup(response);
                if (success) {
                    // Group reply. It rebuilds the group row from at most the first three groups.
                    group_list = (ArrayList<GroupBean>) groupBundle.getSerializable("data");

                    group_layout.removeAllViews();
                    LinearLayout group_item = null;
                    // The i % 3 test starts a new horizontal row every three items. Since length
                    // is capped at 3, exactly one row is built, for example 2 groups give one row
                    // with 2 cells.
                    int length = Math.min(group_list.size(), 3);
                    for (int i = 0; i < length; i++) {
                        if (i % 3 == 0) {
                            group_item = new LinearLayout(getActivity());
                            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            group_item.setLayoutParams(itemParams);
                            itemParams.setMargins(0, 2, 0, 0);
                            group_layout.addView(group_item);
                        }
                        group_item.addView(getGroupItem(group_list.get(i)));
                    }
                } else {
                    String errorMsg = groupBundle.getString("message");
                    ToastUtil.makeShortText(getActivity(), errorMsg);
                }
                break;
            case HttpStaticApi.COMMONWEAL_LIST: // 公益列表
                // Welfare list reply. It gives the GridView a new adapter and hides the grid when
                // the list is null or empty. The list is kept in commonwealList for the
                // post_welfare_instance event.
                Bundle commonwealList = ParserUtil.parserCommonwealList(response);
                if (success) {
                    this.commonwealList = (ArrayList<CommonwealBean>) commonwealList.getSerializable("data");
                    setWelfareData(this.commonwealList);
                    gv_public_welfare.setVisibility(this.commonwealList == null || this.commonwealList.size() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    String errorMsg = commonwealList.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.COMMONWEAL_CONFIG: // 公益配置
                Bundle commonwealConfig = ParserUtil.parserCommonwealConfig(response);
                if (success) {
                    setWelfareConfigData((CommonwealConfigBean) commonwealConfig.getSerializable("data"));
                } else {
                    String errorMsg = commonwealConfig.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.YELLOW_PAGE_CONFIG: // 黄页配置
                Bundle pageConfig = ParserUtil.parserPageConfig(response);
                if (success) {
                    setYellowPageData((YellowPageConfigBean) pageConfig.getSerializable("data"));
                } else {
                    String errorMsg = pageConfig.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.HOT_ACTIVE_LIST: // 热门活动
                Bundle hotActiveBundle = ParserUtil.parserHotActiveList(response);
                if (success) {
                    ArrayList<HotActive> hotActiveArrayList = (ArrayList<HotActive>) hotActiveBundle.getSerializable("data");
                    // Copies the reply into a new list before handing it to setHotActiveData. A
                    // null reply leaves the current grid and its visibility as they were.
                    ArrayList<HotActive> list = new ArrayList<>();
                    if (hotActiveArrayList != null) {
                        for (HotActive hotActive : hotActiveArrayList) {
                            list.add(hotActive);
                        }
                        setHotActiveData(list);
                        recycle_hot_active.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    String errorMsg = hotActiveBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.UGC_CONFIG: // 社区配置
                Bundle ugcBundle = ParserUtil.parserUGCConfig(response);
                if (success) {
                    setUGCConfigData((UGCConfig) ugcBundle.getSerializable("data"));
                } else {
                    String errorMsg = ugcBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.SPECIAL_LIST: // 专题列表
                Bundle specialBundle = ParserUtil.parserSpecialList(response);
                if (success) {
                    ArrayList<UGCSpecialBean> data = (ArrayList<UGCSpecialBean>) specialBundle.getSerializable("data");
                    // The special list is cleared even when the reply data is null, so a null
                    // reply empties and hides the row.
                    specialList.clear();
                    if (data != null) {
                        specialList.addAll(data);
                    }

                    recycle_ugc_special.setVisibility(specialList == null || specialList.size() == 0 ? View.GONE : View.VISIBLE);
                    ugcSpecialRecycleAdapter.notifyDataSetChanged();
                } else {
                    String errorMsg = specialBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.ADV_CONFIG: // 公告标题
                Bundle adBundle = ParserUtil.parserAdvInfoList(response);
                if (success) {
                    ArrayList<StreetNoticeBean> data = (ArrayList<StreetNoticeBean>) adBundle.getSerializable("data");
                    // Notice title reply. Only the first entry is used, for the section title and
                    // its "more" text. The section is hidden when that title is empty.
                    StreetNoticeBean defaultBean = null;
                    if (data != null && data.size() > 0) {
                        defaultBean = data.get(0);
                    }
                    if (defaultBean != null) {
                        tv_notice.setText(defaultBean.getTitle());
                        tv_notice_more.setText(defaultBean.getSubTitle());
                        rl_notice.setVisibility(defaultBean.getTitle().equals("") ? View.GONE : View.VISIBLE);
                    }
                } else {
                    String errorMsg = adBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.ADV_INFO_HOME_LIST: // 公告列表
                Bundle advInfoList = ParserUtil.parserAdvInfoList(response);
                if (success) {
                    // Notice list reply. Each entry is sorted by two independent flags:
                    // isFirstNews == 1 goes to the rotating pager, isHome == 1 goes to the
                    // vertical list. One entry can be in both lists or in neither.
                    int count = 0;
                    ArrayList<StreetNoticeBean> dataList = (ArrayList<StreetNoticeBean>) advInfoList.getSerializable("data");
                    if (dataList != null) {
                        textList.clear();
                        streetNoticeBeans.clear();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getIsFirstNews() == 1) {
                                textList.add(dataList.get(i));
                                count++;
                            }
                            if (dataList.get(i).getIsHome() == 1) {
                                streetNoticeBeans.add(dataList.get(i));
                            }
                        }

                        // count is the number of first-news entries. The pager box is hidden when
                        // there are none.
                        ll_first_notice.setVisibility(count != 0 ? View.VISIBLE : View.GONE);

                        fragmentStreetNoticeAdapter.notifyDataSetChanged();

                        // Pads the list for looping. [A, B, C] becomes [C, A, B, C, A]: the last
                        // entry is copied to the front, then the new index 1, the original first
                        // entry, is copied to the end.
                        if (textList.size() > 0) {
                            textList.add(0, textList.get(textList.size() - 1));
                            textList.add(textList.get(1));
                        }
                        textAdapter = new TextPagerAdapter(textList);
                        notice_vp.setAdapter(textAdapter);
                        // Starts on index 1, the first real entry, without animation, so the
                        // padding copy at index 0 is never shown first.
                        notice_vp.setCurrentItem(1, false);
                    }
                    // Runs on every successful reply, even if dataList was null. Repeat calls do
                    // nothing, because startNoticeBanner creates its loop only once.
                    startNoticeBanner();
                } else {
                    ll_first_notice.setVisibility(View.GONE);
                    String errorMsg = advInfoList.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.ALL_RECOMMEND_LIST: // 推荐列表
                Bundle allRecommondBundle = ParserUtil.parserAllRecommendList(response);
                if (success) {
                    ArrayList<AllRecommendBean> dataList = (ArrayList<AllRecommendBean>) allRecommondBundle.getSerializable("allrecommendList");
                    int allrecommendTime = allRecommondBundle.getInt("allrecommendTime");
                    // A time of 0 keeps the current delay. Otherwise seconds are turned into
                    // milliseconds, for example 15 becomes 15000.
                    if (allrecommendTime != 0) {
                        recommondDelayTime = allrecommendTime * 1000;
                    }
                    if (dataList != null) {
                        recommendList.clear();
                        recommendList.addAll(dataList);

                        ll_ugc_recommend.setVisibility(recommendList.size() != 0 ? View.VISIBLE : View.GONE);

                        // Pads the list the same way as the notices, for example [A, B] becomes
                        // [B, A, B, A], then shows index 1 and starts the loop once. An empty list
                        // skips this and leaves the old adapter in the pager.
                        if (recommendList.size() > 0) {
                            recommendList.add(0, recommendList.get(recommendList.size() - 1));
                            recommendList.add(recommendList.get(1));
                            recommendAdapter = new RecommendPagerAdapter(recommendList);
                            ugc_vp.setAdapter(recommendAdapter);
                            ugc_vp.setCurrentItem(1, false);
                            startUGCBanner();
                        }
                    }
                } else {
                    ll_ugc_recommend.setVisibility(View.GONE);
                    String errorMsg = allRecommondBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;
            case HttpStaticApi.HOUSE_CONFIG: // 理财屋配置
                Bundle houseBundle = ParserUtil.parserHouseConfig(response);
                if (success) {
                    ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) houseBundle.getSerializable("data");
                    // House reply. 0 entries hide all three slots; 1 entry fills only slot 0; 2 or
                    // more entries fill slots 1 and 2 and hide slot 0.
                    if (list == null || list.size() == 0) {
                        rl_house_0.setVisibility(View.GONE);
                        rl_house_1.setVisibility(View.GONE);
                        rl_house_2.setVisibility(View.GONE);
                    } else {
                        if (list.size() == 1) {
                            rl_house_0.setVisibility(View.VISIBLE);
                            rl_house_1.setVisibility(View.GONE);
                            rl_house_2.setVisibility(View.GONE);
                            tv_house_content_0.setText(list.get(0).get("content"));
                            tv_house_name_0.setText(list.get(0).get("name"));
                            ImageUtils.setImage(list.get(0).get("imageUrl"), iv_house_0);
                            // Every house slot opens ActivityHouseMain with its entry's "type" and
                            // records a statistic. The statistic code depends on whether that type
                            // is "0".
                            rl_house_0.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, ActivityHouseMain.class);
                                    intent.putExtra("type", list.get(0).get("type"));
                                    context.startActivity(intent);

                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    if ("0".equals(list.get(0).get("type"))) {
                                        hashMap.put("type", "410");
                                    } else {
                                        hashMap.put("type", "49");
                                    }
                                    hashMap.put("bizId", "4");
                                    RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);
                                }
                            });
                        } else {
                            rl_house_0.setVisibility(View.GONE);
                            rl_house_1.setVisibility(View.VISIBLE);
                            rl_house_2.setVisibility(View.VISIBLE);
                            // The loop fills slot 1 from entry 0 when i is 0. Every later i fills
                            // slot 2 from entry 1, so a third or later entry only repeats the
                            // slot-2 fill.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0) {
                                    tv_house_content_1.setText(list.get(0).get("content"));
                                    tv_house_name_1.setText(list.get(0).get("name"));
                                    ImageUtils.setImage(list.get(0).get("imageUrl"), iv_house_1);
                                    rl_house_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(context, ActivityHouseMain.class);
                                            intent.putExtra("type", list.get(0).get("type"));
                                            context.startActivity(intent);

                                            HashMap<String, String> hashMap = new HashMap<String, String>();
                                            if ("0".equals(list.get(0).get("type"))) {
                                                hashMap.put("type", "410");
                                            } else {
                                                hashMap.put("type", "49");
                                            }
                                            hashMap.put("bizId", "4");
                                            RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);
                                        }
                                    });
                                } else {
                                    tv_house_content_2.setText(list.get(1).get("content"));
                                    tv_house_name_2.setText(list.get(1).get("name"));
                                    ImageUtils.setImage(list.get(1).get("imageUrl"), iv_house_2);
                                    rl_house_2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(context, ActivityHouseMain.class);
                                            intent.putExtra("type", list.get(1).get("type"));
                                            context.startActivity(intent);

                                            HashMap<String, String> hashMap = new HashMap<String, String>();
                                            if ("0".equals(list.get(1).get("type"))) {
                                                hashMap.put("type", "410");
                                            } else {
                                                hashMap.put("type", "49");
                                            }
                                            hashMap.put("bizId", "4");
                                            RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    String errorMsg = houseBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }
                break;

            case HttpStaticApi.FIND_CUA_RANK: // 模块排序
                Bundle rankBundle = ParserUtil.parserCUARank(response);
                if (success) {
                    ArrayList<HashMap<String, Integer>> rank_list = (ArrayList<HashMap<String, Integer>>) rankBundle.getSerializable("data");
                    if (rank_list != null) {
                        HashMap<String, Integer> hashMap = null;
                        // 按 rank 升序排列
                        for (int i = 0; i < (rank_list.size() - 1); i++) {
                            for (int j = 0; j < rank_list.size() - 1 - i; j++) {

                                if (rank_list.get(j).get("rank") > rank_list.get(j + 1).get("rank")) {
                                    hashMap = rank_list.get(j);
                                    rank_list.set(j, rank_list.get(j + 1));
                                    rank_list.set(j + 1, hashMap);
                                }
                            }
                        }


                        // Detaches the headers added by an earlier ranking reply, so a refresh
                        // reorders them instead of adding them twice. The banner header is not in
                        // headerList and stays attached.
                        if (headerList.size() != 0) {
                            for (int i = 0; i < headerList.size(); i++) {
                                listview.getRefreshableView().removeHeaderView(headerList.get(i));
                            }
                            headerList.clear();
                        }

                        // Attaches one header per ranked type, in sorted order. Types 0 to 4 map
                        // to welfare, community, notices, house and yellow pages. Any other type
                        // is skipped.
                        for (int i = 0; i < rank_list.size(); i++) {
                            int type = rank_list.get(i).get("type");
                            switch (type) {
                                case 0:

                                    listview.getRefreshableView().addHeaderView(header_view_welfare);
                                    headerList.add(header_view_welfare);
                                    break;
                                case 1:
                                    listview.getRefreshableView().addHeaderView(header_view_ugc);
                                    headerList.add(header_view_ugc);
                                    break;
                                case 2:
                                    listview.getRefreshableView().addHeaderView(headerview_notice);
                                    headerList.add(headerview_notice);
                                    break;
                                case 3:
                                    listview.getRefreshableView().addHeaderView(header_view_house);
                                    headerList.add(header_view_house);
                                    break;
                                case 4:
                                    listview.getRefreshableView().addHeaderView(header_view_page);
                                    headerList.add(header_view_page);
                                    break;
                            }
                        }
                    }
                } else {
                    String errorMsg = rankBundle.getString("message");
                    ToastUtil.makeShortText(context, errorMsg);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Gives the welfare grid a new adapter built on the given list. The click handler records the
     * tap and opens a detail screen chosen by the bean's type.
     */
    private void setWelfareData(ArrayList<CommonwealBean> commonwealList) {
        gv_public_welfare.setAdapter(new PublicWelfareAdapter(getActivity(), commonwealList));
        gv_public_welfare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CommonwealBean bean = (CommonwealBean) adapterView.getAdapter().getItem(i);

                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("type", "434");//点击公益活动
                hashMap.put("bizId", "" + bean.getActivityId());
                hashMap.put("sort", "" + i);
                RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);

                Intent intent;
                // Type 2 needs login and opens the third-party detail screen. Every other type
                // opens the standard detail screen without a login check.
                if (bean.getType() == 2) {
                    if (!UserInfoUtil.init(context).getIsLogin(context)) {
                        gotoLoginActivity();
                        return;
                    }
                    intent = new Intent(getActivity(), ActivityPublicWelfareDetailsThird.class);
                } else {
                    intent = new Intent(getActivity(), ActivityPublicWelfareDetails.class);
                }
                intent.putExtra("activityId", bean.getActivityId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the welfare header title and "more" text. It shows the banner image only when an image
     * path is set, sizes it from the screen width reduced by
     * DisplayUtil.getResetScreenWidth(context, 20) at a 5.67 ratio, and maps its jumpType to a
     * target screen.
     */
    private void setWelfareConfigData(final CommonwealConfigBean commonwealConfigBean) {
        tv_public_welfare.setText(commonwealConfigBean.getTitle());
        tv_welfare_more.setText(commonwealConfigBean.getAdvertsExplain());

        if (commonwealConfigBean.getAdvertsImage() == null || commonwealConfigBean.getAdvertsImage().equals("")) {
            iv_public_welfare.setVisibility(View.GONE);
        } else {
            iv_public_welfare.setVisibility(View.VISIBLE);
        }
        DisplayUtil.setViewScale(iv_public_welfare, DisplayUtil.getResetScreenWidth(context, 20), 5.67f);
        // The image is loaded even when the view was just hidden for an empty path. The gray
        // placeholder covers the time the load takes.
        Glide.with(getActivity()).load(HttpUrlConfig.BASE_IMG_URL + commonwealConfigBean.getAdvertsImage()).placeholder(R.color.gray).into(iv_public_welfare);

        iv_public_welfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jump types 0 to 4 choose the list, detail, web page, third-party detail or
                // community detail screen. Each choice sends its own statistic code. Only type 2
                // checks login, and it records the statistic before that check.
                if (commonwealConfigBean.getJumpType() == 0) {
                    RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "420", "", "" ,"");//跳转到公益列表
                    Intent intent = new Intent(getActivity(), ActivityMyPublicWelfareMain.class);
                    startActivity(intent);
                } else if (commonwealConfigBean.getJumpType() == 1) {
                    RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "421", "", commonwealConfigBean.getJumpId() + "" ,"");//跳转到公益详情
                    Intent intent = new Intent(getActivity(), ActivityPublicWelfareDetails.class);
                    intent.putExtra("activityId", commonwealConfigBean.getJumpId());
                    startActivity(intent);
                } else if (commonwealConfigBean.getJumpType() == 2) {
                    RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "422", "", "" ,"");//点击公益活动内嵌网页
                    if (!UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                        gotoLoginActivity();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", commonwealConfigBean.getUrl());
                    intent.putExtra("canShare", true);
                    intent.putExtra("originalUrl", commonwealConfigBean.getUrl());
                    startActivity(intent);
                } else if (commonwealConfigBean.getJumpType() == 3) {
                    RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "423", "", commonwealConfigBean.getJumpId() + "" ,"");
                    Intent intent = new Intent(getActivity(), ActivityPublicWelfareDetailsThird.class);
                    intent.putExtra("activityId", commonwealConfigBean.getJumpId());
                    startActivity(intent);
                } else if (commonwealConfigBean.getJumpType() == 4) {
                    RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "424", "", commonwealConfigBean.getJumpId() + "" ,"");
                    Intent intent = new Intent(getActivity(), ActivityUGCDetails.class);
                    intent.putExtra("activityId", commonwealConfigBean.getJumpId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the contents of the shared hotActives list, not the reference, so the adapter and
     * the click handler keep seeing the same list object.
     */
    private void setHotActiveData(ArrayList<HotActive> list) {
        hotActives.clear();
        if (list != null) {
            hotActives.addAll(list);
        }
        hotActiveRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the community header title and subtitle and sets up its banner image the same way as
     * the welfare header. The tap action depends on ugcConfig's jumpType.
     */
    private void setUGCConfigData(final UGCConfig ugcConfig) {
        tv_hot_active.setText(ugcConfig.getTitle());
        tv_hot_active_more.setText(ugcConfig.getSubTitle());

        if (ugcConfig.getAdvertsImage() == null || ugcConfig.getAdvertsImage().equals("")) {
            iv_ugc_config.setVisibility(View.GONE);
        } else {
            iv_ugc_config.setVisibility(View.VISIBLE);
        }
        DisplayUtil.setViewScale(iv_ugc_config, DisplayUtil.getResetScreenWidth(context, 20), 5.67f);
        Glide.with(getActivity()).load(HttpUrlConfig.BASE_IMG_URL + ugcConfig.getAdvertsImage()).placeholder(R.color.gray).into(iv_ugc_config);
        iv_ugc_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ugcConfig.getJumpType() == 0) {//0:发起活动 1:活动详情 2:UGC活动详情 3:内嵌网页
                    if (!UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                        gotoLoginActivity();
                        return;
                    }

                    // Creating an activity needs both a login and a certification status equal to
                    // CertificationStatus.Y. Otherwise a toast explains the requirement and
                    // nothing opens.
                    if (!CertificationStatus.Y.equals(UserInfoUtil.init(getActivity()).getUserInfo().getCertificationStatus())) {
                        ToastUtil.makeLongText(getActivity(), "只有实名认证的用户才可以发起活动，快去实名认证吧！");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ActivityNewUGC.class);
                    startActivity(intent);
                } else if (ugcConfig.getJumpType() == 1) {
                    Intent intent = new Intent(getActivity(), ActivityActivitysDetail.class);
                    intent.putExtra("newsId", ugcConfig.getJumpId() + "");
                    startActivity(intent);
                } else if (ugcConfig.getJumpType() == 2) {
                    Intent intent = new Intent(getActivity(), ActivityUGCDetails.class);
                    intent.putExtra("activityId", ugcConfig.getJumpId());
                    startActivity(intent);
                } else if (ugcConfig.getJumpType() == 3) {
                    if (!UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                        gotoLoginActivity();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", ugcConfig.getUrl());
                    intent.putExtra("canShare", true);
                    intent.putExtra("needTitle", true);
                    intent.putExtra("originalUrl", ugcConfig.getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the yellow page header and its banner image. The tap opens the yellow page list, a
     * yellow page detail, or a web page with sharing turned off.
     */
    private void setYellowPageData(final YellowPageConfigBean yellowPageConfigBean) {
        tv_yellow_page.setText(yellowPageConfigBean.getTitle());
        tv_page_more.setText(yellowPageConfigBean.getAdvertsExplain());

        if (yellowPageConfigBean.getAdvertsImage() == null || yellowPageConfigBean.getAdvertsImage().equals("")) {
            iv_yellow_page.setVisibility(View.GONE);
        } else {
            iv_yellow_page.setVisibility(View.VISIBLE);
        }
        DisplayUtil.setViewScale(iv_yellow_page, DisplayUtil.getResetScreenWidth(context, 20), 5.67f);
        Glide.with(getActivity()).load(HttpUrlConfig.BASE_IMG_URL + yellowPageConfigBean.getAdvertsImage()).placeholder(R.color.gray).into(iv_yellow_page);
        iv_yellow_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yellowPageConfigBean.getJumpType() == 0) {//黄页首页
                    Intent intent = new Intent(getActivity(), ActivityYellowPageList.class);
                    intent.putExtra("title", yellowPageConfigBean.getTitle());
                    startActivity(intent);
                } else if (yellowPageConfigBean.getJumpType() == 1) {//黄页详情
                    Intent intent = new Intent(getActivity(), ActivityYellowPageDetail.class);
                    intent.putExtra("id", yellowPageConfigBean.getJumpId() + "");
                    intent.putExtra("title", yellowPageConfigBean.getTitle());
                    startActivity(intent);
                } else if (yellowPageConfigBean.getJumpType() == 2) {//内嵌网页
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", yellowPageConfigBean.getUrl());
                    intent.putExtra("canShare", false);
                    intent.putExtra("needTitle", true);
                    intent.putExtra("originalUrl", yellowPageConfigBean.getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    private void setNoticeData(YellowPageConfigBean yellowPageConfigBean) {

    }

    /**
     * The getter methods from here to getNoticeData each send one request with the cached userId
     * and token, where the call takes them. The reply is handled under the matching tag in result.
     */
    private void getPublicWelfareData() {
        RequestMethod.commonwealListContext(getActivity(), this, userId, token, isRecommend, reviewStatus);
    }

    private void getPublicWelfareConfig() {
        RequestMethod.commonwealConfig(getActivity(), this, userId, token, "0");
    }

    private void getYellowPageConfig() {
        RequestMethod.yellowPageConfig(getActivity(), this, userId, token, "0");
    }

    private void getHotActiveData() {
        RequestMethod.hotActiveList(getActivity(), this, userId, token);
    }

    /**
     * Needs no user id or token; the reply is handled under SPECIAL_LIST.
     */
    private void getSpecialListData() {
        RequestMethod.specialList(getActivity(), this);
    }

    private void getUGCConfig() {
        RequestMethod.ugcConfig(getActivity(), this, userId, token, "0");
    }

    private String first_adv_id = "";

    private void getUGCRecommendList() {
        RequestMethod.allRecommendList(getActivity(), this);
    }

    /**
     * Requests the notice section title, handled under ADV_CONFIG, while getNoticeData requests
     * the entries, handled under ADV_INFO_HOME_LIST.
     */
    private void getNoticeConfig() {
        RequestMethod.advConfig(context, this, true);
    }

    /**
     * Banner type sent by setBannerData, which skips the request when this is empty.
     */
    private String type = "12";
    private String reviewStatus = "";

    private void getNoticeData() {
        RequestMethod.advInfoFirstHomeList(getActivity(), this, true);
    }

    /**
     * Builds one cell of the group row: logo, name and a joined marker. A logged-in tap opens the
     * group's dynamic screen if the user has joined, or the group detail screen for a result
     * otherwise.
     */
    private View getGroupItem(final GroupBean groupBean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_street_menu_item, null);
        RelativeLayout item_layout = (RelativeLayout) view.findViewById(R.id.menu_item_layout);
        ImageView menu_iv = (ImageView) view.findViewById(R.id.menu_iv);
        // Sizes the logo with DisplayUtil.setViewScale at a 1.76 ratio, from a third of the width
        // returned by DisplayUtil.getResetScreenWidth(context, 6).
        DisplayUtil.setViewScale(menu_iv, DisplayUtil.getResetScreenWidth(context, 6) / 3, 1.76f);
        TextView name_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView manager_tv = (TextView) view.findViewById(R.id.group_manager_tv);

        ImageUtils.setImage(groupBean.getGroupLogo(), menu_iv);
        name_tv.setText(groupBean.getGroupName());
        // Each cell is a third of the screen width minus its two 2-pixel margins. For example, a
        // 1080-pixel screen gives 356 plus 4, which is 360, so three cells fill the row exactly.
        int menu_layout_width = (DisplayUtil.getScreenWidth(getActivity()) / 3) - 4;
        menu_params = new LinearLayout.LayoutParams(menu_layout_width, LinearLayout.LayoutParams.WRAP_CONTENT);
        menu_params.setMargins(2, 0, 2, 0);
        view.setLayoutParams(menu_params);
        // INVISIBLE rather than GONE keeps the marker's space, so joined and non-joined cells stay
        // the same height.
        if (groupBean.getIsJoin() == 1) {
            manager_tv.setVisibility(View.VISIBLE);
        } else {
            manager_tv.setVisibility(View.INVISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
                    //判断是否已经入群
                    boolean isJoin = false;
                    if (groupBean.getIsJoin() == 1) {
                        isJoin = true;
                    } else {
                        isJoin = false;
                    }

                    if (isJoin) {
                        Intent intent = new Intent(getActivity(), ActivityGroupDynamic.class);
                        intent.putExtra(ParserUtil.GROUPTYPE, groupBean.getGroupType());
                        intent.putExtra("groupId", groupBean.getGroupId());
                        intent.putExtra("groupName", groupBean.getGroupName());
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), ActivityGroupDetail.class);
                        intent.putExtra(ParserUtil.GROUPTYPE, groupBean.getGroupType());
                        intent.putExtra("groupId", groupBean.getGroupId());
                        intent.putExtra("groupName", groupBean.getGroupName());
                        // The group detail screen is started for a result with request code
                        // GAME_GROUP. The joined screen is started without one.
                        startActivityForResult(intent, GAME_GROUP);
                    }

                } else {
                    gotoLoginActivity();
                }
            }
        });
        return view;
    }

    /**
     * Replaces the welfare entry that has the same activityId as the posted bean, keeping its
     * index, then rebuilds the grid adapter. It then clears the sticky event so it is not
     * delivered again.
     */
    @Subscriber(tag = "post_welfare_instance")
    public void refreshUGCList(CommonwealBean commonwealBean) {
        if (commonwealList != null) {
            for (int i = 0; i < commonwealList.size(); i++) {
                CommonwealBean bean = commonwealList.get(i);
                if (bean.getActivityId() == commonwealBean.getActivityId()) {
                    // indexOf finds the same index as i, unless an earlier entry is equal to this
                    // one.
                    int indexOf = commonwealList.indexOf(bean);
                    commonwealList.remove(indexOf);
                    commonwealList.add(indexOf, commonwealBean);
                    gv_public_welfare.setAdapter(new PublicWelfareAdapter(getActivity(), commonwealList));
                    break;
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(commonwealBean.getClass(), "post_welfare_instance");
    }

    /**
     * Reloads the recommendation pager when the event arrives, then clears the sticky event.
     */
    @Subscriber(tag = TAG_EDIT_ATTENTION_RECOMMEND_EVENT)
    public void editRecommendEvent(EventBusBean eventBusBean) {
        getUGCRecommendList();
        EventBus.getDefault().removeStickyEvent(eventBusBean.getClass(), TAG_EDIT_ATTENTION_RECOMMEND_EVENT);
    }

    /**
     * Reloads the group row, for example to update the joined marker, then clears the sticky
     * event.
     */
    @Subscriber(tag = TAG_EDIT_JOIN_GAME_GROUP)
    public void editJoinGroupEvent(EventBusBean eventBusBean) {
        setGroupData();
        EventBus.getDefault().removeStickyEvent(eventBusBean.getClass(), TAG_EDIT_JOIN_GAME_GROUP);
    }

    /**
     * 在其他页面支持或取消支持后，同步当前条目的支持状态
     *
     * @param event
     */
    @Subscriber(tag = TAG_EDIT_SUPPORT_FROM_STREET)
    public void editSupportEvent(EventBusBean event) {
        // Flips the row at current_position the same way the HTTP_SUPPORT reply does. The event
        // carries no data, so it relies on current_position still pointing at the row opened from
        // this screen.
        String str = list.get(current_position).get("isSupport").toString();
        if (str.equals("0")) {
            list.get(current_position).put("isSupport", "1");
            list.get(current_position).put("supportCount", Integer.parseInt(list.get(current_position).get("supportCount").toString()) + 1);
        } else if (str.equals("1")) {
            list.get(current_position).put("isSupport", "0");
            list.get(current_position).put("supportCount", Integer.parseInt(list.get(current_position).get("supportCount").toString()) - 1);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(event.getClass(), TAG_EDIT_SUPPORT_FROM_STREET);
    }

    /**
     * 在个人主页关注或取消关注后，同步当前条目的关注状态
     */
    @Subscriber(tag = ATTENTION_REFLUSH_FROM_PERSON)
    public void editAttentionEvent(EventBusBean event) {
        // Toggles the cached isFollow and writes it only to the row at current_position. Other
        // rows by the same author keep their old isAttention.
        if (isFollow == 0) {
            isFollow = 1;
        } else {
            isFollow = 0;
        }
        list.get(current_position).put("isAttention", "" + isFollow);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(event.getClass(), ATTENTION_REFLUSH_FROM_PERSON);
    }

    /**
     * 登录成功后，刷新数据
     *
     * @param event
     */
    @Subscriber(tag = "tag_login")
    public void receiveLoginEvent(EventBusBean event) {
        // Reads the new id and token, then reloads the feed, banner and group row with them. The
        // other sections are not requested again here.
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        getData(false);
        setBannerData();
        setGroupData();
        EventBus.getDefault().removeStickyEvent(event.getClass(), "tag_login");
    }

    /**
     * Same reload as after login, using whatever user id and token UserInfoUtil returns after
     * logout.
     */
    @Subscriber(tag = "tag_logout")
    public void receiveLogoutEvent(EventBusBean event) {
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        getData(false);
        setBannerData();
        setGroupData();
        EventBus.getDefault().removeStickyEvent(event.getClass(), "tag_logout");
    }


    /**
     * Resets paging and isReflush, so the reloaded first page replaces the whole feed.
     */
    @Subscriber(tag = TAG_REFLUSH_MY_DYNAMIC)
    public void deleteMyDynamicEvent(EventBusBean event) {
        isReflush = true;
        pageIndex = 1;
        getData(false);
        EventBus.getDefault().removeStickyEvent(event.getClass(), TAG_REFLUSH_MY_DYNAMIC);
    }

    /**
     * Handles the "more" links of the group row and the section headers. The yellow page list gets
     * the header's current title text as its title.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_group_more:
                startActivity(new Intent(getActivity(), GroupListActivity.class));
                break;
            case R.id.tv_hot_active_more:
                startActivity(new Intent(getActivity(), ActivityUGCMain.class));
                RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "45", "", "", "");//社区更多
                break;
            case R.id.tv_notice_more:
                Intent intent = new Intent(getActivity(), ActivityStreetNoticeMain.class);
                intent.putExtra("isStreet", true);
                startActivity(intent);
                RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "1011", "", "" ,"");
                break;
            case R.id.tv_page_more:
                Intent pageIntent = new Intent(getActivity(), ActivityYellowPageList.class);
                pageIntent.putExtra("title", tv_yellow_page.getText().toString());
                startActivity(pageIntent);
                break;
            case R.id.tv_welfare_more:
                startActivity(new Intent(getActivity(), ActivityMyPublicWelfareMain.class));
                RequestMethod.statisticNew(context, FragmentStreet.this, UserInfoUtil.init(context).getUserInfo().getUid(), "43", "", "" ,"");//跳转到公益列表
                break;
        }
    }

    /**
     * Reply callback from the feed adapter. It records the row and sends the comment with the
     * commentType and commentId it was given, using the id and token read fresh from UserInfoUtil
     * rather than the cached fields.
     */
    @Override
    public void onComments(int current_position, String userName, String replyType,
                           String commentType, String newsId, String commentUserId,
                           String commentId, final String content) {
        this.current_position = current_position;
        current_page = (current_position / pageSize) + 1;
        String userId = UserInfoUtil.init(context).getUserInfo().getUid();
        String token = UserInfoUtil.init(context).getUserInfo().getUsertoken();
        if (Utils.noArrayNull(userId, token, commentId, newsId, commentUserId, content)) {
            showWaitDialog();
            // The argument order differs from comments(). Here the current user fills the slot
            // comments() gives to commentUserId, and the given commentUserId and commentId follow
            // it.
            RequestMethod.comment(context, this, userId, token, commentType, newsId, userId,
                    commentUserId, commentId, content);
        }
    }

    /**
     * Removes the pending step of each rotation loop that was started. Each runnable reposts
     * itself, so without this the loops would keep running after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler2 != null) {
            handler2.removeCallbacks(runnable2);
        }
        if (handler3 != null) {
            handler3.removeCallbacks(runnable3);
        }
        if (handler != null) {
            handler.removeCallbacks(runnables);
        }
    }

    /**
     * Pager adapter for the rotating notice titles. Each page is a TextView built on demand and
     * returned as its own key.
     */
    class TextPagerAdapter extends PagerAdapter {
        private ArrayList<StreetNoticeBean> list;

        public TextPagerAdapter(ArrayList<StreetNoticeBean> list) {
            this.list = list;
        }

        /**
         * Counts the padded list, so with 3 real notices it returns 5.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The page object returned by instantiateItem is the view itself, so identity is the right
         * test.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Shows the notice title on at most two lines. A tap records a statistic with the notice's
         * advId and opens its detail screen.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            final StreetNoticeBean bean = this.list.get(i);
            TextView textView = new TextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(bean.getTitle());
            textView.setMaxLines(2);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#4a4a4a"));
            textView.setVisibility(View.VISIBLE);
            textView.setFocusable(true);
            textView.requestFocus();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "1013");//点击公告
                    hashMap.put("bizId", bean.getAdvId() + "");
                    RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);
                    Intent intent = new Intent(context, ActivityStreetNoticeDetails.class);
                    intent.putExtra("advId", bean.getAdvId());
                    intent.putExtra("isStreet", true);
                    startActivity(intent);
                }
            });
            viewGroup.addView(textView);
            return textView;
        }

        /**
         * Removes the view created for the page, which is also the key returned by
         * instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object object) {
            viewGroup.removeView((View) object);
        }
    }

    /**
     * Pager adapter for the recommendation lines. Each page shows the author name and the title,
     * and opens the community detail screen on tap.
     */
    class RecommendPagerAdapter extends PagerAdapter {
        private ArrayList<AllRecommendBean> list;

        public RecommendPagerAdapter(ArrayList<AllRecommendBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The inflated row is both the page view and its key. Here the activityId is passed as a
         * String extra, while other callers of ActivityUGCDetails pass it as an int.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            final AllRecommendBean bean = this.list.get(i);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_recommend_ll, null);
            TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            tv_name.setText(bean.getRealName());
            tv_title.setText(bean.getTitle());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "453");
                    hashMap.put("bizId", bean.getActivityId() + "");
                    RequestMethod.statisticNew(context, FragmentStreet.this, hashMap);
                    Intent intent = new Intent(context, ActivityUGCDetails.class);
                    intent.putExtra("activityId", bean.getActivityId() + "");
                    startActivity(intent);
                }
            });
            viewGroup.addView(layout);
            return layout;
        }

        /**
         * Detaches the page view, which is also the key returned by instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object object) {
            viewGroup.removeView((View) object);
        }
    }
}
