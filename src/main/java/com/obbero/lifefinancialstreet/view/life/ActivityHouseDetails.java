/*
 * Shows one rental house's details, with its description, price, tags, specs, floor-plan strip,
 * photo albums and a small map with a marker. setData reads the house id, banner id and order type
 * from the intent, sends the detail and album requests through getData, and builds the four list
 * adapters over empty lists. result() fills those same lists, bean, albumsList and diagramAlbum,
 * then notifies the adapters, and setHouseData and setMapData draw the house. A pull-to-refresh
 * calls onRefresh, which sends both requests again. The click handlers, share callbacks and the
 * info window then read bean, albumsList and checkedSpec from that shared state.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.ApplyHouseInfoBean;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.bean.RentalHouseBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.FlowLayoutManager;
import com.obbero.lifefinancialstreet.view.customview.OnRecyclerItemClickListener;
import com.obbero.lifefinancialstreet.view.customview.SpaceItemDecoration;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.ArrayList;

/**
 * Gets pull-gesture callbacks through onRefresh. It also passes itself to RequestMethod, and the
 * responses come back through the overridden result(). Title bar clicks reach rightClick because
 * setListener registers this activity as the title bar's listener.
 */
public class ActivityHouseDetails extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.pullToRefreshListView1)
    PullToRefreshScrollView pullToRefreshListView1;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tv_info_detail)
    TextView tv_info_detail;
    /**
     * Toggle under the description; it is shown only when the description runs past three lines.
     */
    @BindView(R.id.tv_click_to_expand)
    TextView tvClickToExpand;
    @BindView(R.id.images_iv)
    ImageView images_iv;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_area_unit)
    TextView tv_area_unit;
    @BindView(R.id.ll_house_info)
    LinearLayout ll_house_info;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.recycle_house_tags)
    RecyclerView recycle_house_tags;
    @BindView(R.id.tv_discountInstruction)
    TextView tv_discountInstruction;
    @BindView(R.id.tv_priceDesc)
    TextView tv_priceDesc;
    @BindView(R.id.tv_houseTypeName)
    TextView tv_houseTypeName;
    /**
     * Shown only when the house's getOnlineApplication() is 1; a tap starts the apply flow.
     */
    @BindView(R.id.tv_apply)
    LinearLayout tv_apply;
    /**
     * Shown only when getExsufflate() is 1; a tap dials bean's phone number.
     */
    @BindView(R.id.tv_phone)
    LinearLayout tv_phone;
    @BindView(R.id.recycle_house_spec)
    RecyclerView recycle_house_spec;
    @BindView(R.id.tv_house_info)
    TextView tv_house_info;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.recycle_house_diagram)
    RecyclerView recycle_house_diagram;
    @BindView(R.id.recycle_house_album)
    RecyclerView recycle_house_album;
    @BindView(R.id.tv_house_type_more)
    TextView tv_house_type_more;
    @BindView(R.id.tv_house_pic_more)
    TextView tv_house_pic_more;
    /**
     * Spec section and its divider below are hidden together when the house has no specs.
     */
    @BindView(R.id.ll_spec)
    LinearLayout ll_spec;
    @BindView(R.id.line_spec)
    View line_spec;

    /**
     * True while the description shows every line, false while it is cut to three lines;
     * setHouseData resets it to false for each loaded house.
     */
    private boolean isExpand = false;

    /**
     * Null until a successful detail response arrives; the share, apply, phone and address
     * handlers return early while it is null.
     */
    private RentalHouseBean bean;
    private AMap aMap;
    /**
     * Intent extras with defaults; houseId goes into both requests and into the apply form, and
     * type becomes the apply form's order type.
     */
    private String houseId = "", bannerId = "", type = "0";
    /**
     * checkedSpec is an index into specesList, with -1 meaning no spec is chosen. count is passed
     * as the apply quantity and is never changed here, so it stays 1.
     */
    private int checkedSpec = -1, count = 1;
    //标签的背景和字体颜色
    private static final String[] TAG_BG_COLOR = {"#F9F4D7", "#FFD6D6", "#FFDED0", "#D4F2E8", "#D5EDF8", "#FFD6F0", "#D3E3F3", "#DEE0FB", "#C5F2F6", "#E2E4BA"};
    /**
     * Paired palettes of equal length, 10 entries each. A tag at position p takes text colour
     * TAG_TV_COLOR[p % 10] and background TAG_BG_COLOR[p % 10].
     */
    private static final String[] TAG_TV_COLOR = {"#FEA714", "#F33434", "#FB6C34", "#319C78", "#18BDFE", "#F334AC", "#3186F2", "#777ECE", "#26B2BE", "#656928"};

    /**
     * Each adapter wraps one of the lists below, and result() or setHouseData refill those lists
     * in place before calling notifyDataSetChanged.
     */
    private BaseQuickAdapter tagsAdapter, specesAdapter, diagramAdapter, albumAdapter;
    private ArrayList<RentalHouseBean.TagsBean> tagsList;
    private ArrayList<RentalHouseBean.SpecsBean> specesList;
    /**
     * diagramList holds every picture of the "apart" album. albumList holds the first picture of
     * each other album, so each grid cell is one album's cover.
     */
    private ArrayList<RentalAlbumsBean.RentalAlbumBean> diagramList, albumList;
    /**
     * Every album except "apart", in response order; its indexes match albumList, and it is passed
     * whole to the viewer and album screens.
     */
    private ArrayList<RentalAlbumsBean> albumsList;
    /**
     * The "apart" album, kept apart from albumsList so it can be appended only when a floor-plan
     * picture is opened.
     */
    private RentalAlbumsBean diagramAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before getMap is used; the lifecycle
        // overrides below forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // setData sends the requests and builds the adapters; setListener then hooks up the title
        // bar.
        setData();
        setListener();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // Sharing needs a logged-in user; otherwise the login screen opens and no share dialog
        // appears.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            showShareDialog();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void weibo() {
        if (bean == null) return;
        // The share link comes from formatting h5_houseDetail with the house id parsed as an
        // Integer, so a non-numeric id makes Integer.valueOf throw. ImageUtils.copyResPNGToSD
        // supplies the launcher icon as the share image.
        shareWeibo("Life金融街", String.format(HttpUrlConfig.h5_houseDetail, Integer.valueOf(bean.getHouseId())), null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriend() {
        if (bean == null) return;
        // The fixed app title goes first and the house name second here, the reverse of the
        // friend-circle call below.
        shareWeixinFriend("Life金融街", bean.getName(), String.format(HttpUrlConfig.h5_houseDetail, Integer.valueOf(bean.getHouseId())), null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriendCircle() {
        if (bean == null) return;
        shareWeixinFriendCircle(bean.getName(), "Life金融街", String.format(HttpUrlConfig.h5_houseDetail, Integer.valueOf(bean.getHouseId())), null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    private void setData() {
        // Each extra is read only when present, so a missing extra keeps the default set on the
        // field.
        if (getIntent().hasExtra("recommHouseId")) {
            houseId = getIntent().getStringExtra("recommHouseId");
        }

        if (getIntent().hasExtra("bannerId")) {
            bannerId = getIntent().getStringExtra("bannerId");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        // Requests go out before the adapters and lists are built a few lines below; their results
        // are handled in result().
        getData(true);
        PullToRefreshViewUtils.setText(pullToRefreshListView1, this, PullToRefreshViewUtils.PULL_FROM_START);
        pullToRefreshListView1.setOnRefreshListener(this);
        // The cover image and the map are both sized from the screen width with the same 1.87
        // factor.
        DisplayUtil.setViewScale(images_iv, DisplayUtil.getScreenWidth(this), 1.87f);
        DisplayUtil.setViewScale(mMapView, DisplayUtil.getScreenWidth(this), 1.87f);

        setDiagramData();
        setAlbumsData();
        setTagsData();
        setSpecsData();
    }

    /**
     * isShow only controls the wait dialog. Both requests are sent every time, and result()
     * dismisses the dialog on each response.
     */
    private void getData(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        }
        RequestMethod.rentalDetail(this, this, houseId, bannerId);
        RequestMethod.rentalAlbums(this, this, houseId);
    }

    /**
     * 户型图
     */
    private void setDiagramData() {
        diagramList = new ArrayList<>();
        // albumsList is created here, not in setAlbumsData. The album grid click and the "more"
        // buttons read it too, so this method must run before those handlers fire.
        albumsList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_house_diagram.setLayoutManager(manager);
        // Adds a spacing decoration for each call; setData calls this method once.
        recycle_house_diagram.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 8), 0));

        final int screenWidth = DisplayUtil.getScreenWidth(this);
        if (diagramAdapter == null) {
            diagramAdapter = new BaseQuickAdapter<RentalAlbumsBean.RentalAlbumBean>(R.layout.item_street_ugc_special, diagramList) {
                @Override
                protected void convert(BaseViewHolder helper, RentalAlbumsBean.RentalAlbumBean item) {
                    ImageView iv_special_head = helper.getView(R.id.iv_special_head);
                    TextView tv_special_name = helper.getView(R.id.tv_special_name);

                    // Sets the picture's size from the screen width. The caption's max width below
                    // reads the resulting layout width, so this call must come first.
                    DisplayUtil.setViewScale(iv_special_head, screenWidth, 2.5f, 4.54f);
                    Glide.with(ActivityHouseDetails.this)
                            .load(HttpUrlConfig.BASEURL_FOURC + item.getImageUrl())
                            .placeholder(R.drawable.default_image)
                            .into(iv_special_head);

                    tv_special_name.setMaxWidth(iv_special_head.getLayoutParams().width);
                    tv_special_name.setText(item.getImageNote());
                    tv_special_name.setTextColor(Color.parseColor("#787878"));
                }
            };
            recycle_house_diagram.setAdapter(diagramAdapter);
            recycle_house_diagram.addOnItemTouchListener(new OnRecyclerItemClickListener(this, recycle_house_diagram, new OnRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The viewer gets every gallery album with the "apart" album appended at the
                    // end, when it exists. This puts the floor plans after all other pictures in
                    // one flat sequence.
                    ArrayList<RentalAlbumsBean> showList = new ArrayList<>(albumsList);
                    if (diagramAlbum != null) showList.add(diagramAlbum);
                    int position1 = position;
                    // Converts the strip position into a position in that flat sequence by adding
                    // the sizes of the albums before it. The loop stops early at an album named
                    // "户型图". For example, with albums of 3 and 5 pictures and no such name,
                    // tapping floor plan 2 gives 2 + 3 + 5 = 10, the third picture of the appended
                    // album.
                    for (int i = 0; i < albumsList.size(); i++) {
                        if (albumsList.get(i).getName().equals("户型图")) break;
                        position1 += albumsList.get(i).getRentalAlbumList().size();
                    }
                    Intent it = new Intent(ActivityHouseDetails.this, ActivityHouseAlbumShowBig.class);
                    it.putExtra("album_list", showList);
                    it.putExtra("position", position1);
                    startActivity(it);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }
    }

    private void setAlbumsData() {
        albumList = new ArrayList<>();
        // Three-column grid, one cell per album cover.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycle_house_album.setLayoutManager(manager);
        recycle_house_album.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 8), 0));

        if (albumAdapter == null) {
            albumAdapter = new BaseQuickAdapter<RentalAlbumsBean.RentalAlbumBean>(R.layout.item_street_ugc_special, albumList) {
                @Override
                protected void convert(BaseViewHolder helper, RentalAlbumsBean.RentalAlbumBean item) {
                    ImageView iv_special_head = helper.getView(R.id.iv_special_head);

                    // The cover is sized from the item view's own layout width rather than from
                    // the screen width.
                    DisplayUtil.setViewScale(iv_special_head, helper.getConvertView().getLayoutParams().width, 1.8f);
                    Glide.with(ActivityHouseDetails.this)
                            .load(HttpUrlConfig.BASEURL_FOURC + item.getImageUrl())
                            .placeholder(R.drawable.default_image)
                            .into(iv_special_head);

                    helper.setText(R.id.tv_special_name, item.getName());
                    helper.setTextColor(R.id.tv_special_name, Color.parseColor("#787878"));
                }
            };
            recycle_house_album.setAdapter(albumAdapter);
            recycle_house_album.addOnItemTouchListener(new OnRecyclerItemClickListener(this, recycle_house_album, new OnRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Gives the flat index of the tapped album's first picture by adding the sizes
                    // of all albums before it. For example, albums of 4, 2 and 6 pictures with
                    // cell 2 tapped give 4 + 2 = 6. This relies on albumList and albumsList
                    // sharing indexes, which holds because result() adds to both in the same step.
                    int position1 = 0;
                    for (int i = 0; i < position; i++) {
                        position1 += albumsList.get(i).getRentalAlbumList().size();
                    }
                    Intent it = new Intent(ActivityHouseDetails.this, ActivityHouseAlbumShowBig.class);
                    it.putExtra("album_list", albumsList);
                    it.putExtra("position", position1);
                    startActivity(it);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }

    }

    private void setTagsData() {
        tagsList = new ArrayList<>();
        // FlowLayoutManager places the tag chips from the custom view package.
        recycle_house_tags.setLayoutManager(new FlowLayoutManager());
        if (tagsAdapter == null) {
            tagsAdapter = new BaseQuickAdapter<RentalHouseBean.TagsBean>(R.layout.item_recyclerview_house_tags, tagsList) {
                @Override
                protected void convert(BaseViewHolder helper, RentalHouseBean.TagsBean item) {
                    // The adapter position picks the palette entry, so colours repeat every 10
                    // tags; for example, tag 12 uses entry 2.
                    int position = helper.getAdapterPosition();
                    helper.setText(R.id.tv_tags, item.getTagName());
                    //颜色循环使用
                    helper.setTextColor(R.id.tv_tags, Color.parseColor(TAG_TV_COLOR[position % TAG_TV_COLOR.length]));
                    helper.setBackgroundColor(R.id.tv_tags, Color.parseColor(TAG_BG_COLOR[position % TAG_BG_COLOR.length]));
                }
            };
            recycle_house_tags.setAdapter(tagsAdapter);
        }
    }

    private void setSpecsData() {
        specesList = new ArrayList<>();
        // Two-column grid of spec radio buttons; this adapter, not a RadioGroup, keeps the single
        // choice.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycle_house_spec.setLayoutManager(manager);
        recycle_house_spec.setAdapter(specesAdapter);
        recycle_house_spec.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 8), 0));
        if (specesAdapter == null) {
            specesAdapter = new BaseQuickAdapter<RentalHouseBean.SpecsBean>(R.layout.item_recyclerview_house_spec, specesList) {
                @Override
                protected void convert(BaseViewHolder helper, RentalHouseBean.SpecsBean item) {
                    helper.setText(R.id.rb_house_spec, item.getSpecsContent());
                    // With exactly one spec, binding checks it and records index 0, so the apply
                    // form carries that spec without a tap.
                    if (specesList.size() == 1) {
                        ((RadioButton) helper.getView(R.id.rb_house_spec)).setChecked(true);
                        checkedSpec = 0;
                    }
                }
            };
            recycle_house_spec.setAdapter(specesAdapter);
            recycle_house_spec.addOnItemTouchListener(new OnRecyclerItemClickListener(this, recycle_house_spec, new OnRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clears the earlier choice by looking up the RecyclerView child at the stored
                    // index and casting it to a RadioButton.
                    if (checkedSpec != -1) {
                        ((RadioButton) recycle_house_spec.getChildAt(checkedSpec)).setChecked(false);
                    }
                    ((RadioButton) view).setChecked(true);
                    checkedSpec = position;
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }
    }

    private void setListener() {
        // Title bar callbacks, including the share button's rightClick, go to this activity.
        title_bar.setTopBarClickListener(this);
    }

    @OnClick({R.id.tv_click_to_expand, R.id.tv_apply, R.id.rl_address, R.id.tv_phone, R.id.tv_house_type_more, R.id.tv_house_pic_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click_to_expand:
                // Flips between the three-line and full description. isExpand records which mode
                // was just applied.
                if (isExpand) {
                    clickToExpand();
                    isExpand = false;
                } else {
                    clickToCollapse();
                    isExpand = true;
                }
                break;
            case R.id.tv_apply:
                // Applying needs a logged-in user and a loaded house; without a house the tap does
                // nothing.
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (bean == null) break;
                    ApplyHouseInfoBean applyHouseInfoBean = new ApplyHouseInfoBean();
                    // Builds the form from the intent's houseId, the loaded bean and the order
                    // type; count goes in as text.
                    applyHouseInfoBean.setCount(count + "");//默认携带值
                    applyHouseInfoBean.setHouseId(houseId);
                    applyHouseInfoBean.setHouseName(bean.getName());
                    applyHouseInfoBean.setAreaId(bean.getAreaId());
                    applyHouseInfoBean.setProjectId(bean.getProjectId());
                    applyHouseInfoBean.setOrderType(type);
                    applyHouseInfoBean.setHouseType(bean.getHouseType());
                    // The spec id and text are added only when a spec is chosen; otherwise the
                    // form has no spec.
                    if (checkedSpec != -1) {
                        RentalHouseBean.SpecsBean specsBean = specesList.get(checkedSpec);
                        applyHouseInfoBean.setSpecsId(specsBean.getSpecsId());
                        applyHouseInfoBean.setSpecs(specsBean.getSpecsContent());//解析赋值规格显示
                    }
                    Intent it = new Intent(ActivityHouseDetails.this, ApplyHousingActivity.class);
                    it.putExtra("info", applyHouseInfoBean);
                    startActivity(it);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.tv_phone:
                if (bean == null) break;
                Utils.takePhone1(this, bean.getTel());
                break;
            case R.id.rl_address:
                // Opens the full map screen with the house name, address and coordinates, the same
                // extras that a tap on the small map sends.
                if (bean == null) break;
                Intent it2 = new Intent(this, MapActivity.class);
                String title = bean.getName();
                String desc = bean.getAddress();
                it2.putExtra("title", title);
                it2.putExtra("desc", desc);
                it2.putExtra("latLng", new LatLng(bean.getLatitude(), bean.getLongitude()));
                startActivity(it2);
                break;
            // Both "more" links open the album list with albumsList, which leaves out the "apart"
            // album.
            case R.id.tv_house_type_more:
            case R.id.tv_house_pic_more:
                Intent i = new Intent(this, ActivityHouseAlbum.class);
                i.putExtra("album_list", albumsList);
                startActivity(i);
                break;
        }
    }

    /**
     * Removes the line limit and shows the up arrow with the collapse label.
     */
    private void clickToCollapse() {
        tv_info_detail.setMaxLines(Integer.MAX_VALUE);
        tvClickToExpand.setText("收起详情");
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.icon_red_arrow_up);
        // setCompoundDrawables draws a drawable only with bounds already set, so the intrinsic
        // minimum size is applied first.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        tvClickToExpand.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    private void clickToExpand() {
        // Limits the description to three lines and shows the down arrow with the expand label.
        tv_info_detail.setMaxLines(3);
        tvClickToExpand.setText("展开详情");
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.icon_red_arrow_down);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        tvClickToExpand.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    /**
     * Measures one CJK glyph at text size 14 and takes its bounds height, scaled by 4/3 in integer
     * math. It converts that value with DisplayUtil.dip2px and multiplies by 7. For example, a
     * bounds height of 10 gives 40 / 3 = 13, then dip2px(13) × 7.
     */
    private int getWebHeight() {
        Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyPaint.setTextSize(14f);
        Rect keyRect = new Rect();
        keyPaint.getTextBounds("测", 0, 1, keyRect);
        int h = keyRect.width();
        int height = keyRect.height();
        return DisplayUtil.dip2px(this, height * 4 / 3) * 7;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The remaining overrides each forward one lifecycle callback to the MapView, which the
        // map view requires to manage its own state.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void result(String result, boolean success, int what) {
        super.result(result, success, what);
        // Runs for each of the two responses, so whichever arrives first closes the wait dialog
        // and ends the refresh animation.
        dismissWaitDialog();
        if (pullToRefreshListView1 != null && pullToRefreshListView1.isRefreshing()) {
            pullToRefreshListView1.onRefreshComplete();
        }
        switch (what) {
            case HttpStaticApi.RENTAL_DETAIL:
                // The response is parsed before the success check so that a failure can still show
                // the server's message.
                Bundle bundle = ParserUtil.parserRentalDetail(result);
                if (success) {
                    bean = (RentalHouseBean) bundle.getSerializable("data");
                    if (bean != null) {
                        setHouseData();
                        // The map is centred and marked only after a successful, non-null detail,
                        // since it reads bean's coordinates.
                        setMapData(new LatLng(bean.getLatitude(), bean.getLongitude()));
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.RENTAL_ALBUM:
                Bundle bundle1 = ParserUtil.parserRentalAlbum(result);
                if (success) {
                    ArrayList<RentalAlbumsBean> list = (ArrayList<RentalAlbumsBean>) bundle1.getSerializable("data");
                    if (list != null) {
                        // All three lists are cleared before refilling, so a refresh replaces the
                        // old pictures rather than appending to them.
                        albumList.clear();
                        diagramList.clear();
                        albumsList.clear();
                        for (RentalAlbumsBean album : list) {
                            // The "apart" album supplies every picture to the floor-plan strip and
                            // is kept out of albumsList, so the gallery only sees the other
                            // albums; a floor-plan tap appends it for the viewer.
                            if (album.getName().equals("apart")) {
                                diagramAlbum = album;
                                diagramList.addAll(album.getRentalAlbumList());
                            } else {
                                // Each non-"apart" album contributes its first picture as the grid
                                // cover, so an album with an empty picture list would throw here.
                                albumList.add(album.getRentalAlbumList().get(0));
                                albumsList.add(album);
                            }
                        }
                        // Both adapters wrap the lists refilled above, so notifying is enough to
                        // redraw them.
                        diagramAdapter.notifyDataSetChanged();
                        albumAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle1.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull gesture sends both requests again with the wait dialog; result() ends the refresh
        // animation.
        getData(true);
    }

    private void setHouseData() {
        title_bar.setTitle_text(bean.getName());
        tv_discountInstruction.setText(bean.getDiscountInstruction());
        // The discount line is hidden when its text is empty; equals needs a non-null string here
        // and in the instruction check below.
        tv_discountInstruction.setVisibility(bean.getDiscountInstruction().equals("") ? View.GONE : View.VISIBLE);
        tv_priceDesc.setText(bean.getPriceDesc());
        tv_houseTypeName.setText(bean.getHouseTypeName());
        tv_address.setText(bean.getAddress());
        tv_area_unit.setText(bean.getProportion());
        // Flags equal to 1 show the apply and phone buttons; any other value hides them.
        tv_apply.setVisibility(bean.getOnlineApplication() == 1 ? View.VISIBLE : View.GONE);
        tv_phone.setVisibility(bean.getExsufflate() == 1 ? View.VISIBLE : View.GONE);
        tv_house_info.setText("楼盘信息");
        Glide.with(this)
                .load(HttpUrlConfig.BASEURL_FOURC + bean.getCoverUrl())
                .placeholder(R.drawable.default_image)
                .into(images_iv);
        ll_house_info.setVisibility(bean.getHouseInstruction().equals("") ? View.GONE : View.VISIBLE);
        // The spec section and its divider both depend on the spec count, so they hide and show
        // together.
        ll_spec.setVisibility((bean.getSpecs().size() == 0) ? View.GONE : View.VISIBLE);
        line_spec.setVisibility((bean.getSpecs().size() == 0) ? View.GONE : View.VISIBLE);
        tv_info_detail.setText(bean.getHouseInstruction());
        tv_info_detail.setText(bean.getHouseInstruction());
        // More than three laid-out lines shows the toggle and starts in the three-line mode;
        // otherwise the full text shows and the toggle is hidden.
        if (tv_info_detail.getLineCount() > 3) {
            tvClickToExpand.setVisibility(View.VISIBLE);
            isExpand = false;
            clickToExpand();
        } else {
            tv_info_detail.setMaxLines(Integer.MAX_VALUE);
            tvClickToExpand.setVisibility(View.GONE);
        }

        // The spec choice is reset before the list is refilled. Binding may set it back to 0 when
        // there is only one spec.
        checkedSpec = -1;
        specesList.clear();
        tagsList.clear();
        // The lists are refilled in place because the adapters hold these exact instances.
        if (bean.getSpecs().size() != 0) {
            specesList.addAll(bean.getSpecs());
        }
        if (bean.getTags().size() != 0) {
            tagsList.addAll(bean.getTags());
        }
        specesAdapter.notifyDataSetChanged();
        tagsAdapter.notifyDataSetChanged();
    }

    private void setMapData(LatLng latLng) {
        // Zoom controls and scroll and zoom gestures are turned off so the small map stays fixed
        // on the house. A tap opens the full map screen.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//关闭缩放组件
        uiSettings.setScrollGesturesEnabled(false);//释义：是否允许手势滑动，默认为true；
        uiSettings.setZoomGesturesEnabled(false);//释义：是否允许缩放手势，默认为true。
        uiSettings.setScaleControlsEnabled(true);//是否显示比例尺

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent it = new Intent(ActivityHouseDetails.this, MapActivity.class);
                // Reads bean at tap time. The listener is set only after a successful detail
                // response, so bean is loaded by then.
                String title = bean.getName();
                String desc = bean.getAddress();
                it.putExtra("title", title);
                it.putExtra("desc", desc);
                it.putExtra("latLng", new LatLng(bean.getLatitude(), bean.getLongitude()));
                startActivity(it);
            }
        });
        uiSettings.setScaleControlsEnabled(true);

        setMapMarker(latLng);
    }

    /**
     * 设置标记
     */
    private void setMapMarker(LatLng latLng) {
        // Reuses one inflated window view for every call and refills its text from bean in render.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            View infoWindow = null;

            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(ActivityHouseDetails.this).inflate(R.layout.map_info_window, null);
                }
                render(marker, infoWindow);
                return infoWindow;
            }

            public void render(Marker marker, View view) {
                TextView tv_info_title = (TextView) view.findViewById(R.id.tv_info_title);
                TextView tv_info_desc = (TextView) view.findViewById(R.id.tv_info_desc);
                String title = bean.getName();
                String desc = bean.getAddress();

                TextPaint paint = new TextPaint();
                paint.setTextSize(tv_info_title.getTextSize());//确认两个textview的文本字体大小一致
                paint.setTypeface(tv_info_title.getTypeface());//确认两个textview的字体样式一致
                int length;
                // Titles over 12 characters use the width of their first 13 characters. Shorter
                // titles use the width of 13 wide CJK glyphs.
                if (title.length() > 12) {
                    length = (int) paint.measureText(new StringBuilder(title).subSequence(0, 13).toString());
                } else {
                    length = (int) paint.measureText("一一一一一一一一一一一一一");
                }
                // The width is the smaller of that value and the wider of the title and address,
                // but never below 80dp. For example, a 260px cap, a 150px title, a 300px address
                // and 80dp = 240px give max(240, min(260, 300)) = 260.
                length = (int) Math.max(DisplayUtil.dip2px(ActivityHouseDetails.this, 80), Math.min(length, Math.max(paint.measureText(title), paint.measureText(desc))));
                tv_info_title.getLayoutParams().width = length;
                tv_info_desc.getLayoutParams().width = length;
                tv_info_title.setText(title);
                tv_info_desc.setText(desc);
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returning null here leaves the custom view from getInfoWindow in use as the
                // whole window.
                return null;
            }
        });
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        //不使用默认点标记,使用图片
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map_marker)));
        // The marker's own title and snippet stay empty; the window text comes from bean in
        // render.
        markerOptions.title("").snippet("");
        Marker marker = aMap.addMarker(markerOptions);
        // Opens the info window right away, without waiting for a tap on the marker.
        marker.showInfoWindow();

        // Centres on the house first and then sets zoom level 17.5, as two separate camera moves.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.5f));
    }
}
