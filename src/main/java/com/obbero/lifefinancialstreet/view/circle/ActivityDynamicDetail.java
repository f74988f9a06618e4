/*
 * Shows one feed post with its author, text, images and a grid of users who liked it, above a
 * paged comment list that can be refreshed by pulling down or extended by pulling up. onCreate
 * builds the header into the pull-to-refresh list, attaches the comment adapter and sends the
 * detail and first-page comment requests. Every server reply, whether for detail, like, comment,
 * delete or share, comes back through result(), which picks a branch by methodCode and updates the
 * header, the like list or comment_list in place. Click handlers set shared fields before a
 * request is sent: the reply fields for comments, support_type for likes and currentPosition for
 * deletes. After a successful like or comment, a sticky EventBus event is posted to the screen
 * that opened this one, with its tag chosen by the "flag" intent extra.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityDynamicDetailAdapter;
import com.obbero.lifefinancialstreet.view.adapter.ActivityDynamicDetailHeaderAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.DeleteCommentDialog;
import com.obbero.lifefinancialstreet.view.customview.NoScrollGridView;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**动态详情
 * 
 */
public class ActivityDynamicDetail extends BaseActivity implements
		ListItemClickListener, View.OnClickListener, CommentDialog.ItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnLongClickListener,
		DeleteCommentDialog.DeleteCommentItemClickListener{

	/**
	 * Header inflated in initView and added to the list as a non-selectable header, so it scrolls
	 * with the comments but is not a comment row.
	 */
	private View header_view;
	private TitleBar titleBar;
	private ImageView is_support_iv;
	private TextView no_support_tv;
	private PullToRefreshListView listview;

	private RoundImageView head_image_iv, comment_head_iv;
	private TextView real_name_tv;
	private TextView release_time_tv;
	private TextView content_tv;
	private TextView comment_tv;

	/**
	 * Created once in setData and handed to the comment adapter; it is only ever cleared, appended
	 * to or shrunk in place, followed by notifyDataSetChanged, so the adapter always sees the same
	 * instance.
	 */
	private ArrayList<HashMap<String, Object>> comment_list;// 评论列表
	/**
	 * Replaced by each detail response; a like or unlike then adds or removes the current user's
	 * entry locally instead of reloading the detail.
	 */
	private ArrayList<HashMap<String, Object>> lf_news_supports_list;// 点赞列表

	private LinearLayout pic_layout;
	private NoScrollGridView gridView;

	private AlertDialog delDialog;

	/**
	 * Loaded from the detail response and flipped locally when a like request succeeds; it picks
	 * the heart icon and the support_type that is sent.
	 */
	private int isSupport; // #是否支持(0:否,1:是)
	private String token;
	private String userId;
	private String newsId;
	private String content;
	private String commentContent;
	private String realName;
	/**
	 * The reply fields below are set by the click that opens the comment dialog, read by
	 * comments(), and cleared once the comment response arrives.
	 */
	private String repliedCommentId; // #回复评论ID
	private String repliedUserId; // #被评论用户ID
	private String commentUserId; // 评论用户ID
	private String repliedUserName;
	private String crType; // 评论类型(0：动态评论，1：评论评论)
	private String support_type; // 点赞操作类型
	/** 评论集合 **/
	private ActivityDynamicDetailAdapter comment_adatper;
	private CommentDialog commentDialog;
	/**
	 * Sticky-event tags; which comment-count or like tag is posted depends on the "flag" extra (1
	 * street, 2 person home page, 3 group dynamic, 4 my dynamic).
	 */
	private final String TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE = "add_comment_number_from_personhomepage";
	private final String TAG_ADD_COMMENT_NUMBER_FROM_STREET = "add_comment_number_from_street";
	private final String TAG_EDIT_SUPPORT_FROM_STREET = "edit_support_from_street";
	private final String TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE = "edit_support_from_personhomepage";
	private final String TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC = "add_comment_number_from_group_dynamic";
	private final String TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC = "edit_support_from_group_dynamic";
	private final String TAG_ADD_COMMENT_NUMBER_FROM_MY_DYNAMIC = "add_comment_number_from_my_dynamic";
	private final String TAG_EDIT_SUPPORT_FROM_MY_DYNAMIC = "edit_support_from_my_dynamic";

	/** 标记值 **/
	private int flag;
	private ArrayList<String> images_list;
	private String dynamic_sender_userId;
	/**
	 * Fixed value sent with every detail request.
	 */
	private String type = "0";
	/**
	 * Row index last passed to onItemClick; the delete response removes the comment at this index,
	 * not by its id.
	 */
	private int currentPosition;
	private ImageView isV;
	private LinearLayout.LayoutParams layoutParams;
	private ActivityDynamicDetailHeaderAdapter suppert_adapter;

	/**
	 * Order matters: initView creates the views, setListener attaches handlers to them, and
	 * setData sends requests whose responses write into those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_detail);
		initView();
		setListener();
		setData();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		listview = (PullToRefreshListView) findViewById(R.id.listView1);
		// Sets the pull labels for both directions, since the list supports both pull-down refresh
		// and pull-up paging.
		PullToRefreshViewUtils.setText(listview, this,
				PullToRefreshViewUtils.BOTH);
		header_view = getLayoutInflater().inflate(
				R.layout.activity_dynamic_detail_list_header, null);
		head_image_iv = (RoundImageView) header_view
				.findViewById(R.id.head_image_iv);
		real_name_tv = (TextView) header_view.findViewById(R.id.real_name_tv);
		release_time_tv = (TextView) header_view
				.findViewById(R.id.release_time_tv);
		content_tv = (TextView) header_view.findViewById(R.id.content_tv);
		content_tv.setOnLongClickListener(this);
		comment_tv = (TextView) header_view.findViewById(R.id.comment_tv);
		comment_head_iv = (RoundImageView) header_view
				.findViewById(R.id.comment_head_iv);
		pic_layout = (LinearLayout) header_view.findViewById(R.id.pic_layout);
		gridView = (NoScrollGridView) header_view.findViewById(R.id.gridview);
		is_support_iv = (ImageView) header_view
				.findViewById(R.id.is_support_iv);
		no_support_tv = (TextView) header_view.findViewById(R.id.no_support_tv);
		isV = (ImageView) header_view.findViewById(R.id.iv_isV);
		// Done before setData calls setAdapter, as older ListView versions require headers to be
		// added first; the false flag keeps the header from being selectable.
		listview.getRefreshableView().addHeaderView(header_view, null, false);
		// The avatar beside the comment prompt is the logged-in user's own image, not the post
		// author's.
		ImageUtils.setHeadImage(UserInfoUtil.init(this).getUserInfo().getImg(),
				comment_head_iv);

	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		comment_tv.setOnClickListener(this);
		listview.setOnRefreshListener(this);
		// Tapping a liker in the grid opens that user's home page.
		gridView.setOnItemClickListener(new myGridViewItemClick());
	}

	private void setData() {
		comment_list = new ArrayList<HashMap<String, Object>>();
		comment_adatper = new ActivityDynamicDetailAdapter(this, comment_list,
				this);
		listview.setAdapter(comment_adatper);

		// Detail is loaded with the wait dialog and the first comment page without it; each
		// response is handled on its own in result().
		getData(true);
		getCommentData(false);

	}

	/**
	 * User id and token are re-read from UserInfoUtil on every call and newsId from the intent; if
	 * Utils.noArrayNull rejects the values, no request is sent and no dialog is shown.
	 */
	private void getData(boolean isShowWaitDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (getIntent().hasExtra("newsId")) {
			newsId = getIntent().getStringExtra("newsId");
		}
		if (Utils.noArrayNull(userId, token, newsId, type)) {
			if (isShowWaitDialog) {
				showWaitDialog();
			}
			RequestMethod.detail(this, this, newsId, type, userId, token);
		}
	}

	private void getCommentData(boolean isShowWaitDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (getIntent().hasExtra("newsId")) {
			newsId = getIntent().getStringExtra("newsId");
		}
		// Paging values are sent as strings; the first load asks for page 1 with 20 rows.
		if (Utils.noArrayNull(userId, token, newsId, pageIndex + "", pageSize
				+ "")) {
			if (isShowWaitDialog) {
				showWaitDialog();
			}
			RequestMethod.getNewsCommentList(this, this, newsId, userId, token,
					pageIndex + "", pageSize + "");
		}
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {
		showShareDialog();
	}

	/** 分享消息 **/
	@Override
	protected void share(boolean isShowWaitDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (getIntent().hasExtra("newsId")) {
			newsId = getIntent().getStringExtra("newsId");
		}
		if (Utils.noArrayNull(userId, token, newsId)) {
			if (isShowWaitDialog) {
				showWaitDialog();
			}
			RequestMethod.share(this, this, newsId, userId, token);
		}
	}

	@Override
	public void weibo() {
		// The share link is h5_stateDetail with newsId formatted in; the image is BASE_IMG_URL
		// plus the first image path, or an empty string when the post has no usable first image.
		String s1 = String.format(HttpUrlConfig.h5_stateDetail, newsId);
		String s2 = null;
		String s3 = content;
		if (images_list != null && images_list.size() > 0
				&& !TextUtils.isEmpty(images_list.get(0))) {
			s2 = HttpUrlConfig.BASE_IMG_URL + images_list.get(0);
		} else {
			s2 = "";
		}
		this.shareWeibo(s3, s1, s2, null);
	}

	@Override
	public void weixinFriend() {
		String s1 = String.format(HttpUrlConfig.h5_stateDetail, newsId);
		String s2 = null;
		String s4 = "";
		String s5 = "";
		// The description is cut to 50 characters, so 80 characters of text keep only indices
		// 0–49, and empty text gives an empty string. With an image, s5 holds its URL and s2 stays
		// null; without one, s5 stays empty and s2 holds the path returned when the launcher icon
		// is copied out.
		if (Utils.isEmpty(content)) {
			s4 = "";
		} else if (content.length() > 50) {
			s4 = content.substring(0, 50);
		} else {
			s4 = content;
		}
		if (images_list != null && images_list.size() > 0
				&& !TextUtils.isEmpty(images_list.get(0))) {
			s5 = HttpUrlConfig.BASE_IMG_URL + images_list.get(0);
		} else {
			s2 = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		}
		this.shareWeixinFriend("Life金融街", s4, s1, s5, s2);
	}

	@Override
	public void weixinFriendCircle() {
		String s1 = String.format(HttpUrlConfig.h5_stateDetail, newsId);
		String s2 = null;
		String s4 = "";
		String s5 = "";
		// Unlike the friend share, empty text falls back to the author's real name, and the
		// trimmed text goes first with the fixed app name second.
		if (Utils.isEmpty(content)) {
			s4 = realName;
		} else {
			if (content.length() > 50) {
				s4 = content.substring(0, 50);
			} else {
				s4 = content;
			}
		}
		if (images_list != null && images_list.size() > 0
				&& !TextUtils.isEmpty(images_list.get(0))) {
			s5 = HttpUrlConfig.BASE_IMG_URL + images_list.get(0);
		} else {
			s2 = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		}
		this.shareWeixinFriendCircle(s4, "Life金融街", s1, s5, s2);
	}

	private ImageView getImageView(final ArrayList<String> images_list,
			final int position) {
		ImageView image_view = null;
		final String image_url = images_list.get(position);
		// Each thumbnail is square: (screen width − 80) / 4 in integer pixels, e.g. a 1080 px
		// screen gives 250 px, with a 5 px left margin.
		int width = (DisplayUtil.getScreenWidth(this) - 20 * 4) / 4;
		layoutParams = new LinearLayout.LayoutParams(width, width);
		layoutParams.setMargins(5, 0, 0, 0);
		image_view = new ImageView(this);
		image_view.setLayoutParams(layoutParams);
		image_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtils.setImage(image_url, image_view);
		// Tapping a thumbnail opens the large-image viewer with the full list and this image's
		// index.
		image_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityDynamicDetail.this,
						ActivityLookBig.class);
				intent.putExtra("image_list", images_list);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		return image_view;
	}

	@Override
	public void onItemClick(int position, int which) {
		currentPosition = position;
		HashMap<String, Object> comment_data_map = comment_list.get(position);
		switch (which) {
		// 回复评论
		case 1:
			if (comment_data_map.containsKey("commentId")) {
				repliedCommentId = comment_data_map.get("commentId").toString();
			}
			if (comment_data_map.containsKey("commentUserId")) {
				repliedUserId = comment_data_map.get("commentUserId")
						.toString();
			}
			if (comment_data_map.containsKey("commentUserName")) {
				repliedUserName = comment_data_map.get("commentUserName")
						.toString();
			}
			// crType "1" marks a reply to a comment. The hint reads "<my name>回复" when replying to
			// my own comment, otherwise "<my name>回复<their name>".
			crType = "1";
			showCommentDialog(repliedUserId.equals(UserInfoUtil.init(this)
					.getUserInfo().getUid()) ? UserInfoUtil.init(this)
					.getUserInfo().getRealName() + "回复" : UserInfoUtil
					.init(this).getUserInfo().getRealName()
					+ "回复"
					+ repliedUserName);
			break;
		// 跳转个人主页
		case 2:
			if (comment_data_map.containsKey("commentUserId")) {
				String userId = comment_data_map.get("commentUserId")
						.toString();
				Intent intent = new Intent(this, ActivityPersonHomePage.class);
				intent.putExtra("userId", userId);
				startActivity(intent);
			}
			break;
		// 删除评论
		case 3:

			// Only the id goes to the dialog; the row removed on success is found through
			// currentPosition, which was set at the top of this method.
			deleteComment(comment_data_map.get("commentId").toString());

			break;
		default:
			break;
		}
	}

	/** 删除评论 **/
	private void deleteComment(final String commentId) {
		// The delete dialog is built once and reused; setParams hands it the comment id, which it
		// returns through delete() when the user confirms.
		if(deleteCommentDialog == null){
			deleteCommentDialog = new DeleteCommentDialog(this, R.style.MyDialogStyle);
			deleteCommentDialog.setItemClickListener(this);
		}
		deleteCommentDialog.setParams(commentId);
		deleteCommentDialog.show();
		
		
	}

	/**
	 * Required by ListItemClickListener but unused on this screen.
	 */
	@Override
	public void onItemClick2(int position, int model, int which) {

	}

	/** 删除评论 **/
	private DeleteCommentDialog deleteCommentDialog;
	@Override
	public void delete(String commentId) {
		
		// Uses the userId and token fields as last loaded by the other request methods; they are
		// not re-read here.
		showWaitDialog();
		RequestMethod.deleteComment(ActivityDynamicDetail.this,
				ActivityDynamicDetail.this, userId, token, commentId);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 首条评论
		case R.id.comment_tv:
			// A comment on the post itself: crType "0" and "0" for the replied comment and user
			// ids.
			repliedCommentId = "0";
			repliedUserId = "0";
			repliedUserName = "";
			crType = "0";
			showCommentDialog("有什么感想快来说说吧~");
			break;
		// 点赞
		case R.id.is_support_iv:
			switch (isSupport) {
			case 0:
				support_type = "0";
				break;
			case 1:
				support_type = "1";
				break;
			default:
				break;
			}
			support(true);
			break;
		// 跳转个人主页
		case R.id.head_image_iv:
			Intent intent = new Intent(this, ActivityPersonHomePage.class);
			intent.putExtra("userId", dynamic_sender_userId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 点赞接口 **/
	private void support(boolean isShowWaitDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (getIntent().hasExtra("newsId")) {
			newsId = getIntent().getStringExtra("newsId");
		}
		if (Utils.noArrayNull(userId, token, support_type, newsId)) {
			if (isShowWaitDialog) {
				showWaitDialog();
			}
			RequestMethod.support(this, this, newsId, support_type, userId,
					token);
		}
	}

	/** 显示评论框 **/
	public void showCommentDialog(String comment_hint) {
		// The dialog is built once with the first hint; later calls change only the hint through
		// setHint. The listener and window settings are applied again on every call.
		if (commentDialog == null) {
			commentDialog = new CommentDialog(this, R.style.MyDialogStyle2,
					comment_hint);
		}
		commentDialog.setItemClickListener(this);// 设置监听器

		Window localWindow = commentDialog.getWindow();
		localWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full
		// width and is as tall as its content.
		localLayoutParams.width = -1;
		localLayoutParams.height = -2;
		localWindow.setAttributes(localLayoutParams);
		commentDialog.setHint(comment_hint);
		commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// The soft keyboard is raised once the dialog is on screen, so typing can start at
				// once.
				InputUtils.ShowKeyboard(listview,
						ActivityDynamicDetail.this);
			}
		});
		// Skips show() when the dialog is already visible.
		if (!commentDialog.isShowing()) {
			commentDialog.show();
		}
	}

	/** 隐藏评论框 **/
	public void dimissCommentDialog() {
		if (commentDialog != null)
			commentDialog.dismiss();
	}

	/** 评论 **/
	@Override
	public void comment(String content, View view) {
		this.commentContent = content;
		comments(true);
	}

	/** 评论 **/
	private void comments(boolean isShowWaitDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		// The commenting user is always the logged-in user.
		commentUserId = userId;
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (getIntent().hasExtra("newsId")) {
			newsId = getIntent().getStringExtra("newsId");
		}
		if (Utils.noArrayNull(userId, token, crType, newsId, commentUserId,
				commentContent)) {
			if (isShowWaitDialog) {
				showWaitDialog();
			}
			// repliedUserId and repliedCommentId are not part of the check above; they are sent as
			// the last click handler set them.
			RequestMethod.comment(this, this, userId, token, crType, newsId,
					commentUserId, repliedUserId, repliedCommentId, commentContent);
		}
	}

	@Override
	public void result(String response, boolean success, int methodCode) {
		super.result(response, success, methodCode);
		dismissWaitDialog();
		if (listview != null && listview.isRefreshing()) {
			listview.onRefreshComplete();
		}
		Bundle bundle;
		switch (methodCode) {
		// 获取动态详情
		case HttpStaticApi.HTTP_DETAIL:
			bundle = ParserUtil.parserDetail(response);
			if (success) {
				dynamic_sender_userId = bundle.getString("userId");
				content = bundle.getString("content");
				final String release_time = bundle.getString("releaseTime");
				realName = bundle.getString("realName");
				final String head_image_url = bundle.getString("headImageUrl");
				// Values other than 0 or 1 leave the heart icon as it was.
				isSupport = bundle.getInt("isSupport");
				is_support_iv.setOnClickListener(this);
				real_name_tv.setText(realName);
				release_time_tv.setText(release_time);
				content_tv.setText(content);
				Utils.extractUrl2Link(content_tv);
				ImageUtils.setHeadImage(head_image_url, head_image_iv);
				// pic_layout is cleared before rebuilding, so a pull-down refresh does not add
				// duplicate thumbnails; an empty or missing image list leaves the layout
				// untouched.
				images_list = (ArrayList<String>) bundle
						.getSerializable("images");
				if (images_list != null && images_list.size() > 0) {
					pic_layout.setVisibility(View.VISIBLE);
					pic_layout.removeAllViews();
					for (int i = 0; i < images_list.size(); i++) {
						pic_layout.addView(getImageView(images_list, i));
					}
				}
				lf_news_supports_list = (ArrayList<HashMap<String, Object>>) bundle
						.getSerializable("lfNewsSupports");
				// A new grid adapter is made for each detail response; later like toggles change
				// this same list and notify this adapter.
				suppert_adapter = new ActivityDynamicDetailHeaderAdapter(this,
						lf_news_supports_list);
				gridView.setAdapter(suppert_adapter);
				if (lf_news_supports_list != null
						&& lf_news_supports_list.size() > 0) {
					no_support_tv.setVisibility(View.GONE);
				} else {
					no_support_tv.setVisibility(View.VISIBLE);
				}
				switch (isSupport) {
				case 0:
					is_support_iv.setImageResource(R.drawable.zan_icon);
					break;
				case 1:
					is_support_iv.setImageResource(R.drawable.zan_red_icon);
					break;
				default:
					break;
				}
				head_image_iv.setOnClickListener(this);

				// The badge is only updated when both keys are present; otherwise isV keeps its
				// previous image.
				if (bundle.containsKey("userType")
						&& bundle.containsKey("certificationStatus")) {

					String userType = (String) bundle.get("userType");
					String certificationStatus = (String) bundle
							.get("certificationStatus");

					if (UserType.OFFICIAL.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						// V
						isV.setImageResource(R.drawable.s_3_2);
					} else if (UserType.THIRDPARTY.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						// 第三方
						isV.setImageResource(R.drawable.s_2_2);
					} else if (UserType.PERSONAL.equals(userType)
							&& CertificationStatus.Y.equals(certificationStatus)) {
						// 个人认证
						isV.setImageResource(R.drawable.s_1_2);
					} else {
						// 未认证
						isV.setImageDrawable(null);
					}

				}

			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		// 点赞
		case HttpStaticApi.HTTP_SUPPORT:

			bundle = ParserUtil.parserBase(response);
			if (success) {
				// Success flips the state locally instead of reloading the detail: a like adds an
				// entry with the user's avatar and id, an unlike removes that entry.
				switch (isSupport) {
				case 0:
					isSupport = 1;
					is_support_iv.setImageResource(R.drawable.zan_red_icon);
					HashMap<String, Object> obj = new HashMap<String, Object>();
					obj.put("headImageUrl", UserInfoUtil.init(this)
							.getUserInfo().getImg());
					obj.put("userId", UserInfoUtil.init(this).getUserInfo()
							.getUid());
					lf_news_supports_list.add(obj);
					suppert_adapter.notifyDataSetChanged();
					break;
				case 1:
					isSupport = 0;
					is_support_iv.setImageResource(R.drawable.zan_icon);
					// The current user's entry is matched by user ID and removed once when the
					// like is withdrawn.
					for (int i = 0; i < lf_news_supports_list.size(); i++) {
						Object supporterId = lf_news_supports_list.get(i).get("userId");
						if (supporterId != null && supporterId.toString()
								.equals(UserInfoUtil.init(this).getUserInfo().getUid())){
							lf_news_supports_list.remove(i);
							break;
						}
					}
					suppert_adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
				
				// Re-checked after the toggle, e.g. removing the only like leaves size 0 and shows
				// the "no likes" text again.
				if (lf_news_supports_list != null
						&& lf_news_supports_list.size() > 0) {
					no_support_tv.setVisibility(View.GONE);
				} else {
					no_support_tv.setVisibility(View.VISIBLE);
				}
				
				// The event is posted sticky, so a receiver that registers later still gets it.
				// Flag values outside 1–4, or a missing extra, post nothing.
				if (getIntent().hasExtra("flag")) {
					flag = getIntent().getIntExtra("flag", 0);
					switch (flag) {
					case 1:
						EventBus.getDefault()
								.postSticky(new EventBusBean(),
										TAG_EDIT_SUPPORT_FROM_STREET);
						break;
					case 2:
						EventBus.getDefault()
								.postSticky(new EventBusBean(),
										TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE);
						break;
					case 3:
						EventBus.getDefault()
								.postSticky(new EventBusBean(),
										TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC);
						break;
					case 4:
						EventBus.getDefault()
								.postSticky(new EventBusBean(),
										TAG_EDIT_SUPPORT_FROM_MY_DYNAMIC);
						break;
					default:
						break;
					}

				}
				
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		// 获取动态评论列表
		case HttpStaticApi.HTTP_GET_NEWS_COMMENT_LIST:
			bundle = ParserUtil.parserGetCommentNewsList(response);
			if (success) {
				ArrayList<HashMap<String, Object>> temp = (ArrayList<HashMap<String, Object>>) bundle
						.getSerializable("data");
				// isReflush true replaces the list with page 1; false appends the next page. A
				// null data list leaves the comments unchanged.
				if (temp != null) {
					if (isReflush) {
						comment_list.clear();
						comment_list.addAll(temp);
						comment_adatper.notifyDataSetChanged();
					} else {
						comment_list.addAll(temp);
						comment_adatper.notifyDataSetChanged();
					}
				}
			} else {
				// Undoes the increment from a failed pull-up, e.g. a failed page 3 sets pageIndex
				// back to 2 so the next pull-up asks for page 3 again; it never goes below 1.
				if (!isReflush && pageIndex > 1)
					pageIndex -= 1;
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		// 评论
		case HttpStaticApi.HTTP_COMMENT:
			bundle = ParserUtil.parserComment(response);
			if (success) {
				ToastUtil.makeShortText(this, "评论成功");
				// After a successful comment, page 1 is reloaded and replaces the list so the new
				// comment shows.
				isReflush = true;
				pageIndex = 1;
				PullToRefreshViewUtils.setDataTime(this, listview);
				getCommentData(false);
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			// Cleared whether or not the comment succeeded, so the next comment uses only the
			// values set by the click that opens the dialog.
			crType = "";
			commentUserId = "";
			repliedUserId = "";
			repliedCommentId = "";
			commentContent = "";

			// 通知来源页面更新评论数
			if (success && getIntent().hasExtra("flag")) {
				flag = getIntent().getIntExtra("flag", 0);
				switch (flag) {
				case 1:
					EventBus.getDefault().postSticky(new EventBusBean(),
							TAG_ADD_COMMENT_NUMBER_FROM_STREET);
					break;
				case 2:
					EventBus.getDefault().postSticky(new EventBusBean(),
							TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE);
					break;
				case 3:
					EventBus.getDefault()
							.postSticky(new EventBusBean(),
									TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC);
					break;
				case 4:
					EventBus.getDefault()
							.postSticky(new EventBusBean(),
									TAG_ADD_COMMENT_NUMBER_FROM_MY_DYNAMIC);
					break;
				default:
					break;
				}
			}
			break;
		// 删除评论
		case HttpStaticApi.HTTP_DELETE_COMMENT:
			bundle = ParserUtil.parserBase(response);
			if (success) {
				ToastUtil.makeShortText(this, "删除成功");
				// Removes the row at the index recorded when the delete action was chosen.
				comment_list.remove(currentPosition);
				comment_adatper.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		// 分享
		case HttpStaticApi.HTTP_SHARE:
			bundle = ParserUtil.parserShare(response);
			if (success) {
				ToastUtil.makeShortText(this, "分享成功");
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Paging state: pull-down sets isReflush and page 1, pull-up clears isReflush and increments
	 * the page; result() reads both when the comment page arrives.
	 */
	private boolean isReflush = true;
	private int pageIndex = 1;
	private int pageSize = 20;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isReflush = true;
		pageIndex = 1;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getCommentData(false);
		getData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isReflush = false;
		pageIndex++;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getCommentData(false);
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(new String[] { "复制消息" },
				new DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData myClip;
						// Below API 11 the clipboard only offers the legacy setText; newer
						// versions take a ClipData.
						if (Build.VERSION.SDK_INT < 11) {
							cmb.setText(content);
						} else {
							// The clip label is empty; only the text matters here.
							myClip = ClipData.newPlainText("", content);
							cmb.setPrimaryClip(myClip);
						}
						ToastUtil.makeShortText(
								ActivityDynamicDetail.this, "已复制到剪切板");
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
		return true;
	}

	/**
	 * position maps straight into lf_news_supports_list, the same list the grid adapter was built
	 * from, so both stay in step after like toggles.
	 */
	class myGridViewItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

			HashMap<String, Object> map = lf_news_supports_list.get(position);
			if (map.containsKey("userId")) {

				String userId = map.get("userId").toString();

				// 跳到个人主页
				Intent intent = new Intent(ActivityDynamicDetail.this,
						ActivityPersonHomePage.class);
				intent.putExtra("userId", userId);
				startActivity(intent);
			}

		}
	}

}
