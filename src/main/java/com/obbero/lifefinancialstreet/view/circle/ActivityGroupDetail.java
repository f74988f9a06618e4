/*
 * Shows one group's detail page. On creation and on each pull-to-refresh it requests the group
 * home data for the current user and the groupId extra, and result() fills in the logo, name,
 * sign, member strip, HTML description, up to two past activities and the join button. When the
 * isStock extra is true the page acts as a contest view: the join row is hidden, joinStatus is
 * forced to 1 and the section labels change. A join tap sends a member-save request whose result
 * either marks the user joined and reloads, or opens ActivityPerfectInformation, whose answer
 * comes back through onActivityResult. Other taps open the full member list or an activity's
 * content in ActivityUserAgreement.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.ActiveListBean;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.bean.GroupMemberBean;
import com.obbero.lifefinancialstreet.bean.UserType;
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
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 部落详情
 */
@TargetApi(11)
public class ActivityGroupDetail extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ObservableScrollView>, View.OnClickListener {

    private PullToRefreshScrollView2 pullToRefreshScrollView;
    private RelativeLayout join_layout;
    private RelativeLayout group_member_click_layout;// 部落成员点击跳转
    private TextView join_tv;
    private LinearLayout group_member_layout;
    private ImageView group_logo_iv;
    private TextView group_name_tv, group_sign_tv;
    private TextView group_member_count_tv, tv_group_introduction;
    private TextView tv_historyA, tv_historyB;
    private ImageView iv_historyA, iv_historyB;
    private RelativeLayout layout_historyA, layout_historyB;
    private ImageView  left_iv;
    /**
     * Size and left margin for every member avatar cell. result() rebuilds it from the screen
     * width on each successful group load, before the member views are inflated, and one instance
     * is shared by all cells.
     */
    private RelativeLayout.LayoutParams back_params;
    private WebView webview;
    private LinearLayout layout_history;
    private WebSettings settings;// 网页配置
    private ArrayList<GroupMemberBean> member_list;// 部落多个成员list
    private ArrayList<ActiveListBean> active_list;// 历史活动

    /**
     * groupId is read again from the launching intent before each request or screen that needs it.
     * isLeader and status hold the fixed string values that groupMemberSave sends, and token is
     * the current user's token for that request.
     */
    private String groupId, userId, isLeader, status, token;
    private int joinStatus;//-1:申请加入 0:等待审核 1:已加入 2:系统拒绝加入
    /**
     * True for a contest view. getData hides the join row, result() forces joinStatus to 1, the
     * labels change, and the leader badge is never shown.
     */
    private boolean isStock;
    /**
     * Tag for the sticky EventBus event posted when the user asks to join, so subscribers on this
     * tag can refresh their list.
     */
    private final String TAG_EDIT_JOIN_GAME_GROUP = "eidt_join_game_group";// 更新加入赛圈数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        initView();
        // The first request is issued before setListener runs. The join row gets its click
        // listener later, from result().
        getData(true);
        setListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
	private void initView() {
        join_layout = (RelativeLayout) findViewById(R.id.join_layout);
        join_tv = (TextView) findViewById(R.id.join_tv);
        group_logo_iv = (ImageView) findViewById(R.id.group_logo_iv);
        DisplayUtil.setViewScale(group_logo_iv,
                DisplayUtil.getScreenWidth(this), (float) 2.5);
        group_name_tv = (TextView) findViewById(R.id.group_name_tv);
        group_sign_tv = (TextView) findViewById(R.id.group_sign_tv);

        group_member_count_tv = (TextView) findViewById(R.id.group_member_count_tv);
        tv_group_introduction = (TextView) findViewById(R.id.tv_group_introduction);
        group_member_layout = (LinearLayout) findViewById(R.id.group_member_layout);

        group_member_click_layout = (RelativeLayout) findViewById(R.id.group_member_click_layout);
        left_iv = (ImageView) findViewById(R.id.left_iv);
        tv_historyA = (TextView) findViewById(R.id.tv_historyA);
        tv_historyB = (TextView) findViewById(R.id.tv_historyB);
        iv_historyA = (ImageView) findViewById(R.id.iv_historyA);
        iv_historyB = (ImageView) findViewById(R.id.iv_historyB);
        layout_history = (LinearLayout) findViewById(R.id.layout_history);
        layout_historyA = (RelativeLayout) findViewById(R.id.layout_historyA);
        layout_historyB = (RelativeLayout) findViewById(R.id.layout_historyB);
        pullToRefreshScrollView = (PullToRefreshScrollView2) findViewById(R.id.scrollView1);
        webview = (WebView) findViewById(R.id.webView1);

        // 网页配置
        settings = webview.getSettings();
        // 设置webView支持Javascript
        settings.setJavaScriptEnabled(true);
        // 滚动条覆盖在内容外侧
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 调用WebViewClient
        webview.setWebViewClient(new MyWebClicne());
    }

    /**
     * Used for the first load (with a wait dialog) and for pull-to-refresh (without one). It reads
     * the current uid and the extras each time, then asks for the group home data; the answer
     * arrives in result() as HTTP_LF_GROUP_HOME.
     */
    private void getData(boolean isalert) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        if (this.getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        if (this.getIntent().hasExtra("isStock")) {// 是否是赛圈（不加入）
            isStock = getIntent().getBooleanExtra("isStock", false);
            // This is the only place the join row is hidden. result() still sets its text and
            // background, but the row stays gone.
            if(isStock)join_layout.setVisibility(View.GONE);
        }
        // The request is sent only when Utils.noArrayNull accepts both ids; otherwise nothing is
        // requested.
        if (Utils.noArrayNull(groupId, userId)) {
            if (isalert) {
                showWaitDialog();
            }
            RequestMethod.getLfGroupHome(this, this, userId, groupId);
        }
    }

    /**
     * join_layout is deliberately absent here. result() attaches this activity as its listener
     * only when joinStatus is -1 or 2, so a pending or joined user never gets a clickable row from
     * the first load.
     */
    public void setListener() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        left_iv.setOnClickListener(this);
        group_member_click_layout.setOnClickListener(this);
        layout_historyA.setOnClickListener(this);
        layout_historyB.setOnClickListener(this);
    }

    /**
     * 成员
     */
    private View getGroupMemberItemView(GroupMemberBean data, int position) {
        View memeber_view = getLayoutInflater().inflate(
                R.layout.activity_group_detail_group_member_item, null);
        RelativeLayout back_layout = (RelativeLayout) memeber_view
                .findViewById(R.id.back_layout);
        // The leader flag is read from member_list by position rather than from data. result()
        // passes member_list.get(i) as data with the same i, so both refer to the same bean.
        boolean isLeader = member_list.get(position).getIsLeader() == 1 ? true
                : false;
        TextView manager_tv = (TextView) memeber_view
                .findViewById(R.id.group_manager_tv);
        ImageView iv_isV = (ImageView) memeber_view.findViewById(R.id.iv_isV);

        // INVISIBLE rather than GONE keeps the label's space, so every cell has the same layout
        // whether or not the member is a leader.
        if (isLeader && !isStock) {// 是否是管理员, 设置状态
            manager_tv.setVisibility(View.VISIBLE);
        } else {
            manager_tv.setVisibility(View.INVISIBLE);
        }
        // A badge is shown only when certificationStatus is Y, and the user type chooses which
        // one. Every other combination clears the image.
        if (UserType.OFFICIAL == data.getUserType() 
        		&& CertificationStatus.Y == data.getCertificationStatus()) {
            // 官方认证
            iv_isV.setImageResource(R.drawable.s_3_2);
        } else if (UserType.THIRDPARTY == data.getUserType()
        		&& CertificationStatus.Y == data.getCertificationStatus()) {
            // 第三方认证
            iv_isV.setImageResource(R.drawable.s_2_2);
        } else if (UserType.PERSONAL == data.getUserType()
        		&& CertificationStatus.Y == data.getCertificationStatus()) {
            iv_isV.setImageResource(R.drawable.s_1_2);//个人认证
        }
        else {
        	 iv_isV.setImageDrawable(null);
        }
        RoundImageView headImage = (RoundImageView) memeber_view
                .findViewById(R.id.photo_iv);// 头像
        // Every cell uses the same back_params, so result() must build it before calling this
        // method.
        back_layout.setLayoutParams(back_params);
        ImageUtils.setHeadImage(data.getHeadImageUrl(), headImage);
        return memeber_view;
    }

    private LinearLayout.LayoutParams album_photo_prams;

    /**
     * 相册
     */
    private View getAlbumPhotoItemView(GroupAlbumPhotoBean data) {
        ImageView photo_view = new ImageView(this);
        photo_view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        photo_view.setLayoutParams(album_photo_prams);
        ImageUtils.setImage(data.getUrl(), photo_view);
        return photo_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For REQUESTCODE_PERFECT_INFORMATION, a true "state" extra marks the
        // user as joined and reloads the page. In that case super is not called.
        if (requestCode == REQUESTCODE_PERFECT_INFORMATION && data != null) {
            boolean state = data.getBooleanExtra("state", false);
            if (state) {
                // Setting joinStatus to 1 here makes onClick ignore the join row until the
                // reload's result replaces the value with the server's.
                joinStatus = 1;
                RequestMethod.getLfGroupHome(this, this, userId, groupId);//刷新状态
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.group_member_click_layout:// 部落 - 所有成员
                if (this.getIntent().hasExtra("groupId")) {
                    groupId = getIntent().getStringExtra("groupId");

                    Intent intent1 = new Intent(ActivityGroupDetail.this, ActivityGroupMember.class);
                    intent1.putExtra("groupId", groupId);
                    // The title is the first four characters of the count label. For example,
                    // "部落成员（12人）" gives "部落成员", and the contest label "参赛选手" is exactly four
                    // characters.
                    intent1.putExtra("groupTitle", group_member_count_tv.getText().subSequence(0, 4));
                    startActivity(intent1);
                }
                break;
            case R.id.join_layout://申请加入，已加入，等待审核
                // Only -1 (not applied) and 2 (refused) send a join request. 0 (pending) and 1
                // (joined) do nothing here, even though the listener stays attached once result()
                // has added it.
                switch (joinStatus) {
                	case -1://申请加入
                		groupMemberSave(true);//加入赛圈，部落
                		break;
                	case 2://系统拒绝加入
                		groupMemberSave(true);//加入赛圈，部落
                		break;
                	default:break;
                }
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.layout_historyA:
                // Slot A maps to the first activity and slot B to the second. The size checks keep
                // a tap from indexing past a shorter list, for example after a reload returned
                // only one activity.
                if (active_list != null && active_list.size() > 0) {
                    Intent intent = new Intent(ActivityGroupDetail.this,
                            ActivityUserAgreement.class);
                    intent.putExtra("title", active_list.get(0).getTitle());
                    intent.putExtra("content", active_list.get(0).getContent());
                    startActivity(intent);
                }
                break;
            case R.id.layout_historyB:
                if (active_list != null && active_list.size() > 1) {
                    Intent intent = new Intent(ActivityGroupDetail.this,
                            ActivityUserAgreement.class);
                    intent.putExtra("title", active_list.get(1).getTitle());
                    intent.putExtra("content", active_list.get(1).getContent());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the join request for the current user with isLeader "0" and status "1", reading uid,
     * token and groupId fresh each time. The answer arrives in result() as
     * HTTP_LF_GROUP_MEMBER_SAVE.
     */
    private void groupMemberSave(boolean isalert) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (this.getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        isLeader = "0";
        status = "1";
        // The sticky event is posted before the request and regardless of whether noArrayNull lets
        // the request go out.
        EventBus.getDefault().postSticky(new EventBusBean(), TAG_EDIT_JOIN_GAME_GROUP);//加入赛圈刷新赛圈列表
        if (Utils.noArrayNull(groupId, userId)) {
            if (isalert) {
                showWaitDialog();
            }
            RequestMethod.groupMemberSave(this, this, userId, token, groupId, isLeader, status);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ObservableScrollView> arg0) {// 刷新
        // No wait dialog is shown on a pull; the pull indicator shows progress, and result() ends
        // it.
        getData(false);
    }

    @Override
    public void result(String json, boolean state, int requestKind) {
        super.result(json, state, requestKind);
        // These two steps run for every request kind and outcome, so both the initial load and a
        // pull refresh stop their progress indicators even when the call fails.
        dismissWaitDialog();
        if (null != pullToRefreshScrollView
                && pullToRefreshScrollView.isRefreshing()) {
            pullToRefreshScrollView.onRefreshComplete();
        }
        Bundle bundle = null;
        switch (requestKind) {
            case HttpStaticApi.HTTP_LF_GROUP_HOME://部落详情
                bundle = ParserUtil.parserLfGroupHome(json);
                if (state) {
                    member_list = (ArrayList<GroupMemberBean>) bundle.getSerializable("memberList");//部落成员
                    String group_logo = bundle.getString("groupLogo");
                    String group_name = bundle.getString("groupName");
                    String group_sign = bundle.getString("groupSign");
                    String groupDetail = bundle.getString("description");
                    int groupMemberCount = bundle.getInt("count");
                    joinStatus = bundle.getInt("joinStatus");//-1:申请加入 0:等待审核 1:已加入 2:系统拒绝加入
                    // In a contest view the server's status is overridden with 1, so the switch
                    // below shows the joined style and never attaches the join listener.
                    if(isStock)joinStatus = 1;//不加入赛圈
                    
                    ImageUtils.setImage(group_logo, group_logo_iv);
                    group_name_tv.setText(group_name);
                    group_sign_tv.setText(group_sign);
                    if (isStock) {
                    	group_member_count_tv.setText("参赛选手");
                    	tv_group_introduction.setText("大赛说明");
                    } else {
                    	// This text is reused by onClick as the member list title, via its first
                    	// four characters.
                    	group_member_count_tv.setText("部落成员（" + groupMemberCount + "人）");
                    	tv_group_introduction.setText("部落说明");
                    }
                    
                    // 加载 html数据
                    HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL, groupDetail);

                    active_list = (ArrayList<ActiveListBean>) bundle.getSerializable("activeList");// 历史活动
                    // At most the first two activities are shown. With one activity slot B is
                    // hidden; with none the whole section is hidden. Each branch sets the views it
                    // uses back to visible on a later refresh.
                    if (active_list.size() > 1) {
                        layout_history.setVisibility(View.VISIBLE);
                        layout_historyB.setVisibility(View.VISIBLE);
                        ImageUtils.setImage(active_list.get(0).getImage(), iv_historyA);
                        ImageUtils.setImage(active_list.get(1).getImage(), iv_historyB);
                        tv_historyA.setBackgroundColor(getResources().getColor(R.color.all_back_gray));
                        tv_historyB.setBackgroundColor(getResources().getColor(R.color.all_back_gray));
                        tv_historyA.setText(active_list.get(0).getTitle());
                        tv_historyB.setText(active_list.get(1).getTitle());
                    } else if (active_list.size() > 0) {
                        layout_history.setVisibility(View.VISIBLE);
                        layout_historyB.setVisibility(View.GONE);
                        tv_historyA.setBackgroundColor(getResources().getColor(R.color.all_back_gray));
                        tv_historyA.setText(active_list.get(0).getTitle());
                        ImageUtils.setImage(active_list.get(0).getImage(), iv_historyA);
                    } else {
                        layout_history.setVisibility(View.GONE);
                    }
                    // Eight avatars share the screen width minus 90dp. For example, with a 1080px
                    // screen and dip2px(90) returning 270, itemWidth is 810 / 8 = 101px after
                    // integer division. The cell height adds 10dp to that, and the cell gets a
                    // 10dp left margin.
                    int itemWidth = (DisplayUtil.getScreenWidth(this) - 
                    		DisplayUtil.dip2px(this, 90)) / 8;

                    back_params = new RelativeLayout.LayoutParams(
                            itemWidth, DisplayUtil.dip2px(this, 10) + itemWidth);
                    back_params.setMargins(DisplayUtil.dip2px(this, 10), 0, 0, 0);
                    // Clearing first keeps a reload or pull refresh from appending a second copy
                    // of the member strip.
                    group_member_layout.removeAllViews();
                    for (int i = 0; i < member_list.size(); i++) {
                        View view = getGroupMemberItemView(member_list.get(i), i);
                        group_member_layout.addView(view);
                    }
                    //-1:申请加入 0:等待审核 1:已加入 2:系统拒绝加入
                    switch (joinStatus) {
                    	case -1:
                    		join_layout.setBackgroundResource(R.drawable.oranage_normal_selector);
                    		join_tv.setText("申请加入");
                    		join_layout.setClickable(true);
                    		// Registering the listener here is what makes onClick's join_layout
                    		// case reachable.
                    		join_layout.setOnClickListener(this);
                    		break;
                    	case 0:
                    		join_layout.setBackgroundResource(R.drawable.gray_normal_selector);
                    		join_tv.setText("等待审核");
                    		break;
                    	case 1:
                    		join_layout.setBackgroundResource(R.drawable.gray_normal_selector);
                    		join_tv.setText("已加入");
                    		break;
                    	case 2:
                    		join_layout.setBackgroundResource(R.drawable.oranage_normal_selector);
                    		join_tv.setText("申请加入");
                    		join_layout.setClickable(true);
                    		join_layout.setOnClickListener(this);
                    		break;
                    	default:break;
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_LF_GROUP_MEMBER_SAVE://加入部落，赛圈
                bundle = ParserUtil.parserGroupMemberSave(json);
                if (state) {
                	 // Code -1 from a successful call means the profile must be completed first.
                	 // The result comes back through onActivityResult with REQUESTCODE_PERFECT_INFORMATION.
                	 if (bundle.getInt("code") == -1) {// 需要完善个人信息
                		 if (this.getIntent().hasExtra("groupId")) {
                             groupId = getIntent().getStringExtra("groupId");
                             Intent intent = new Intent(ActivityGroupDetail.this, ActivityPerfectInformation.class);
                             intent.putExtra("groupId", groupId);
                             startActivityForResult(intent, REQUESTCODE_PERFECT_INFORMATION);
                         }
                	 } else {//成功加入
                		 // The button is updated at once, without waiting for the reload. The
                		 // reload's result then redraws the whole page with the server's status.
                		 joinStatus = 1;
                		 join_layout.setBackgroundResource(R.drawable.gray_normal_selector);
                		 join_tv.setText("已加入");
                		 RequestMethod.getLfGroupHome(this, this, userId, groupId);//刷新状态
                     }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            default: break;
        }

    }

    /**
     * Request code for ActivityPerfectInformation, checked in onActivityResult.
     */
    private final static int REQUESTCODE_PERFECT_INFORMATION = 1;// 完善个人信息返回


    /**
     * 自定义己WebViewClient
     */
    class MyWebClicne extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links are loaded in this same WebView, and returning true tells the WebView that the
            // URL has been handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }
    }
}
