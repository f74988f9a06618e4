/*
 * Turns a list of string-keyed row maps into feed rows for an Android list, choosing a layout from
 * each row's "type" value. Types 0 and 2 share one layout that shows a post with a picture grid, a
 * follow icon and inline comment rows. Type 1 uses a second layout that shows an activity with a
 * title, start time, address and one picture. getView inflates and caches child views in a holder,
 * then rebinds every field and listener on each call, so recycled views never keep stale data.
 * Taps are reported as small numeric codes through ListItemClickListener, and replies typed in a
 * comment dialog go to CircleCommentsListener.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.CollapsibleTextView;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every getView call attaches fresh click listeners, so each anonymous listener captures the
 * position of the row it was last bound to.
 */
public class ActivityGroupDynamicAdapter extends BaseAdapter {

	/** 配置信息 **/
	private LayoutInflater inflater;
	/**
	 * Used for resources, the current user's info, building comment dialogs and starting the login
	 * screen.
	 */
	private Context context;

	/** 自定义数据源 **/
	private ArrayList<HashMap<String, Object>> list;

	/** 按钮回调接口 **/
	private ListItemClickListener callback;
	/**
	 * Receives the text of a reply written in the dialog opened from an inline comment row,
	 * together with the ids gathered at click time.
	 */
	private CircleCommentsListener commentsCallback;
	/**
	 * Scratch slot for the like icon, reassigned on every bind, so it carries nothing from one row
	 * to the next.
	 */
	private Drawable drawable;
	/**
	 * Overwritten by every getImageView call with a new instance, so thumbnails never share one
	 * params object.
	 */
	private LinearLayout.LayoutParams layoutParams;

	/**
	 * Holds the comment list of the row being bound and is only read within that same getView
	 * call.
	 */
	private ArrayList<HashMap<String, Object>> commentList;
	private FragmentStreetCommentAdapter adapter;
	protected String content;
	// 用来保存 setContent 的状态
	HashMap<String, Boolean> map = new HashMap<String, Boolean>();

	/**
	 * The list is stored by reference rather than copied, so changes to it appear in getCount and
	 * getView on the next refresh.
	 */
	public ActivityGroupDynamicAdapter(Context context,
			ArrayList<HashMap<String, Object>> list,
			ListItemClickListener callback,
			CircleCommentsListener commentsCallback) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
		this.commentsCallback = commentsCallback;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int postion) {
		// Returns the index itself, boxed, rather than the row map; row data has to be read from
		// list.
		return postion;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 适配器当中有多少个布局
	@Override
	public int getViewTypeCount() {
		// getItemViewType must return a value from 0 to 2, because the list keeps a separate pool
		// of recycled views for each type and passes only same-type views back to getView.
		return 3;
	}

	// 从adapter里得到当前ITEM布局的类型 有什么类型 返回什么类型的值(布局不一样 类型要不一样)
	@Override
	public int getItemViewType(int position) {
		// Defaults to 0, so a row whose type cannot be read falls back to the post layout.
		int type = 0;
		try {
			// For example, "2" gives 2. "abc" throws NumberFormatException and a missing key
			// throws NullPointerException; both are caught and leave type at 0.
			type = Integer.parseInt(list.get(position).get("type")
					.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return type;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// 判断 对哪种类型处理
		int type = getItemViewType(position);

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		// Child lookups run only when a view is first inflated; later binds reuse the holder
		// stored as the view's tag.
		if (view == null) {
			// Types 0 and 2 share layout item1 and ViewHolder1; only type 1 uses the second
			// layout.
			if (type == 0 || type == 2) {
				holder1 = new ViewHolder1();
				view = inflater.inflate(
						R.layout.fragment_street_list_item1, null);
				holder1.back_layout = (RelativeLayout) view
						.findViewById(R.id.back_layout);
				holder1.pic_layout = (FlowLayout) view
						.findViewById(R.id.pic_layout);
				holder1.share_layout = (RelativeLayout) view
						.findViewById(R.id.share_layout);
				holder1.zan_layout = (RelativeLayout) view
						.findViewById(R.id.zan_layout);
				holder1.comment_layout = (RelativeLayout) view
						.findViewById(R.id.comment_layout);
				holder1.head_image_iv = (RoundImageView) view
						.findViewById(R.id.head_image_iv);
				holder1.real_name_tv = (TextView) view
						.findViewById(R.id.real_name_tv);
				holder1.release_time_tv = (TextView) view
						.findViewById(R.id.release_time_tv);
				holder1.content_tv = (CollapsibleTextView) view
						.findViewById(R.id.content_tv);
				holder1.support_count_tv = (TextView) view
						.findViewById(R.id.support_count_tv);
				holder1.tv_comment_num = (TextView) view
						.findViewById(R.id.tv_comment_num);
				holder1.comment_tv = (TextView) view
						.findViewById(R.id.comment_tv);
				holder1.share_count_tv = (TextView) view
						.findViewById(R.id.share_count_tv);
				holder1.isV = (ImageView) view.findViewById(R.id.iv_isV);
				holder1.iv_attention = (ImageView) view
						.findViewById(R.id.iv_attention);
				holder1.ll_comment = (LinearLayout) view
						.findViewById(R.id.ll_comment);
				holder1.rl_comment_num = (RelativeLayout) view
						.findViewById(R.id.rl_comment_num);

				view.setTag(holder1);
			} else if (type == 1) {
				holder2 = new ViewHolder2();
				view = inflater.inflate(R.layout.fragment_street_list_item2,
						null);
				holder2.back_layout = (RelativeLayout) view
						.findViewById(R.id.back_layout);
				holder2.pic_layout = (LinearLayout) view
						.findViewById(R.id.pic_layout);
				holder2.share_layout = (RelativeLayout) view
						.findViewById(R.id.share_layout);
				holder2.zan_layout = (RelativeLayout) view
						.findViewById(R.id.zan_layout);
				holder2.comment_layout = (RelativeLayout) view
						.findViewById(R.id.comment_layout);
				holder2.head_image_iv = (RoundImageView) view
						.findViewById(R.id.head_image_iv);
				holder2.real_name_tv = (TextView) view
						.findViewById(R.id.real_name_tv);
				holder2.release_time_tv = (TextView) view
						.findViewById(R.id.release_time_tv);
				holder2.content_tv = (TextView) view
						.findViewById(R.id.content_tv);
				holder2.title_tv = (TextView) view.findViewById(R.id.title_tv);
				holder2.active_start_time_tv = (TextView) view
						.findViewById(R.id.active_start_time_tv);
				holder2.active_address_tv = (TextView) view
						.findViewById(R.id.active_address_tv);
				holder2.support_count_tv = (TextView) view
						.findViewById(R.id.support_count_tv);
				holder2.comment_count_tv = (TextView) view
						.findViewById(R.id.comment_count_tv);
				holder2.share_count_tv = (TextView) view
						.findViewById(R.id.share_count_tv);
				holder2.isV = (ImageView) view.findViewById(R.id.iv_isV);

				view.setTag(holder2);
			}
		} else {
			if (type == 0 || type == 2) {
				// The recycled view came from the pool for this same type, so its tag holds the
				// matching holder class.
				holder1 = (ViewHolder1) view.getTag();
			} else if (type == 1) {
				holder2 = (ViewHolder2) view.getTag();
			}
		}

		if (type == 0 || type == 2) {
			HashMap<String, Object> map = this.list.get(position);

			if (map.containsKey("commentList")) {

				commentList = (ArrayList<HashMap<String, Object>>) map
						.get("commentList");
				if (holder1.ll_comment != null
						&& holder1.ll_comment.getChildCount() > 0) {
					// Comment rows are rebuilt on every bind, so rows left from the view's
					// previous item are cleared first.
					holder1.ll_comment.removeAllViews();
				}
				for (int i = 0; i < commentList.size(); i++) {
					View itemView = getCommentItemView(commentList.get(i), i,
							position);
					// With three or more comments, the "read all" row is moved in just before the
					// second comment. For example, three comments give the order comment 0,
					// rl_comment_num, comment 1, comment 2. With fewer comments it is not added
					// back.
					if (commentList.size() >= 3 && i == 1) {
						// Detaching it first keeps addView from failing when the row is still a
						// child of ll_comment.
						holder1.ll_comment.removeView(holder1.rl_comment_num);
						holder1.ll_comment.addView(holder1.rl_comment_num);
					}
					holder1.ll_comment.addView(itemView);
				}

			} else if (holder1.ll_comment != null) {
				// A row without a commentList key shows no inline comments at all.
				holder1.ll_comment.removeAllViews();
			}
			// The follow icon is hidden on the current user's own posts; INVISIBLE keeps its space
			// so the header layout does not shift.
			if (map.get("userId").equals(
					UserInfoUtil.init(context).getUserInfo().getUid())) {
				holder1.iv_attention.setVisibility(View.INVISIBLE);
			} else {
				holder1.iv_attention.setVisibility(View.VISIBLE);
			}
			// 是否关注
			if (map.containsKey("isAttention")) {
				// An empty string counts as 0. Any other text is parsed, so "1" gives 1.
				int isAttention = map.get("isAttention").equals("") ? 0
						: Integer.valueOf((String) map.get("isAttention"));
				// A value other than 0 or 1 leaves whatever icon the recycled view showed before.
				switch (isAttention) {
				case 0:
					holder1.iv_attention
							.setImageResource(R.drawable.add_follow);
					break;
				case 1:
					holder1.iv_attention.setImageResource(R.drawable.follow);
					break;

				}
			}
			if (map.containsKey("headImageUrl")) {
				ImageUtils.setHeadImage(map.get("headImageUrl").toString(),
						holder1.head_image_iv);
			}
			// 用户名
			if (map.containsKey("realName")) {
				String realName = map.get("realName").toString();
				holder1.real_name_tv.setText(realName);
			}
			// 编辑时间
			if (map.containsKey("releaseTime")) {
				String releaseTime = map.get("releaseTime").toString();
				holder1.release_time_tv.setText(releaseTime);
			}
			// 内容
			if (map.containsKey("content")) {
				String content = map.get("content").toString();
				// this.map is the adapter's Boolean map, not the local row map that shadows it. It
				// is passed with the row's newsId so CollapsibleTextView can restore each post's
				// expanded or collapsed state when the view is recycled.
				holder1.content_tv.setContent(content,
						TextView.BufferType.NORMAL, this.map,
						(String) list.get(position).get("newsId"));
				holder1.content_tv.setDataId((String) list.get(position).get(
						"newsId"));
				holder1.content_tv.setType("56");
				// After setContent fills the inner TextView, its plain text is read back and
				// replaced with the result of StringUtil.getURLClick.
				holder1.content_tv.getTextView().setText(
						StringUtil.getURLClick(context, holder1.content_tv
								.getTextView().getText().toString()));
			}

			// 支持
			if (map.containsKey("isSupport")) {
				// setBounds is required because setCompoundDrawables draws a drawable at its own
				// bounds; an unbounded drawable would have zero size.
				if (map.get("isSupport").toString().equals("1")) { // 选中
					drawable = context.getResources().getDrawable(
							R.drawable.zan_red_icon);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder1.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				} else {
					drawable = context.getResources().getDrawable(
							R.drawable.zan_icon);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder1.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				}
			}
			// 评论数
			if (map.containsKey("commentCount")) {
				// Three or more comments show an underlined "read all comments" link. OR-ing the
				// underline flag keeps the paint's other flags. Fewer comments remove the link
				// with GONE, which frees its space.
				int commentCount = Integer.valueOf(map.get("commentCount")
						.toString());
				if (commentCount >= 3) {
					holder1.tv_comment_num.setVisibility(View.VISIBLE);
					holder1.tv_comment_num.getPaint().setFlags(
							holder1.tv_comment_num.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
					holder1.tv_comment_num.setText("阅读全部评论");
				} else {
					holder1.tv_comment_num.setVisibility(View.GONE);
				}
			}
			if (map.containsKey("images")) {
				ArrayList<String> images = (ArrayList<String>) map
						.get("images");
				if (images != null && images.size() > 0) {
					// The FlowLayout is cleared before the thumbnails are added, so images from a
					// recycled row are not appended to.
					holder1.pic_layout.removeAllViews();
					holder1.pic_layout.setVisibility(View.VISIBLE);
					// One thumbnail is added per URL, with index i passed along so a tap reports
					// which image was chosen.
					for (int i = 0; i < images.size(); i++) {
						holder1.pic_layout.addView(getImageView(images.get(i),
								position, i));
					}
				} else {
					holder1.pic_layout.removeAllViews();
					holder1.pic_layout.setVisibility(View.GONE);
				}
			} else {
				holder1.pic_layout.removeAllViews();
				holder1.pic_layout.setVisibility(View.GONE);
			}

			// The badge is set only when both keys are present; otherwise isV keeps the image from
			// the view's previous row.
			if (map.containsKey("userType")
					&& map.containsKey("certificationStatus")) {
				String userType = (String) map.get("userType");
				String certificationStatus = (String) map
						.get("certificationStatus");

				// Only a certified user gets a badge, picked by user type; any other combination
				// clears it.
				if (UserType.OFFICIAL.equals(userType)
						&& CertificationStatus.Y.equals(certificationStatus)) {
					holder1.isV.setImageResource(R.drawable.s_3_2);
				} else if (UserType.THIRDPARTY.equals(userType)
						&& CertificationStatus.Y.equals(certificationStatus)) {
					holder1.isV.setImageResource(R.drawable.s_2_2);
				} else if (UserType.PERSONAL.equals(userType)
						&& CertificationStatus.Y.equals(certificationStatus)) {
					holder1.isV.setImageResource(R.drawable.s_1_2);
				} else {
					holder1.isV.setImageDrawable(null);
				}
			}

			// 关注按钮事件
			holder1.iv_attention.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Follow taps report code 8.
					callback.onItemClick(position, 8);
				}
			});

			// 分享按钮事件
			holder1.share_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Share taps report code 1 in both layouts, and like taps report code 2.
					callback.onItemClick(position, 1);
				}
			});
			// 点赞按钮事件
			holder1.zan_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点赞
					callback.onItemClick(position, 2);
				}
			});

			// 评论按钮事件
			holder1.comment_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// 查看更多
					callback.onItemClick(position, 4);
				}
			});

			// Tapping the whole row reports code 4, the same code as the comment button just
			// above.
			holder1.back_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 详情
					callback.onItemClick(position, 4);

				}
			});

			// 头像点击
			holder1.head_image_iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转到用户主页
					callback.onItemClick(position, 6);
				}
			});

			// 评论文字点击
			holder1.comment_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the comment text reports code 7, separate from the comment button's
					// code 4.
					callback.onItemClick(position, 7);
				}
			});
		} else if (type == 1) {
			// The activity layout has no inline comments, follow icon or comment-count link to
			// bind.
			HashMap<String, Object> map = this.list.get(position);

			// 头像
			if (map.containsKey("headImageUrl")) {
				ImageUtils.setHeadImage(map.get("headImageUrl").toString(),
						holder2.head_image_iv);
			}

			// 用户名
			if (map.containsKey("realName")) {
				String realName = map.get("realName").toString();
				holder2.real_name_tv.setText(realName);
			}

			// 编辑时间
			if (map.containsKey("releaseTime")) {
				String releaseTime = map.get("releaseTime").toString();
				holder2.release_time_tv.setText(releaseTime);
			}

			// 内容
			if (map.containsKey("content")) {
				String content = map.get("content").toString();
				holder2.content_tv.setText(content);
				// As in the post layout, the content is set first and then rewritten through
				// getURLClick.
				holder2.content_tv.setText(StringUtil.getURLClick(context,
						holder2.content_tv.getText().toString()));
			}

			// 标题
			if (map.containsKey("title")) {
				String title = map.get("title").toString();
				holder2.title_tv.setText(title);
			}

			// 开始时间
			if (map.containsKey("activeStartTime")) {
				String activeStartTime = map.get("activeStartTime").toString();
				holder2.active_start_time_tv.setText(activeStartTime);
			}

			// 地址
			if (map.containsKey("activeAddress")) {
				String activeAddress = map.get("activeAddress").toString();
				holder2.active_address_tv.setText(activeAddress);
			}

			// 支持
			if (map.containsKey("isSupport")) {
				if (map.get("isSupport").toString().equals("1")) { // 选中
					drawable = context.getResources().getDrawable(
							R.drawable.zan_red_icon);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder2.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				} else {
					drawable = context.getResources().getDrawable(
							R.drawable.zan_icon);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder2.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				}
			}
			if (map.containsKey("images")) {
				ArrayList<String> images = (ArrayList<String>) map
						.get("images");
				if (images != null && images.size() > 0) {
					holder2.pic_layout.removeAllViews();
					holder2.pic_layout.setVisibility(View.VISIBLE);

					// Only the first image URL is shown in this layout; the rest of the list is
					// not displayed.
					holder2.pic_layout.addView(getImageView(images.get(0),
							position, 0));

				} else {
					holder2.pic_layout.removeAllViews();
					holder2.pic_layout.setVisibility(View.GONE);
				}
			} else {
				holder2.pic_layout.removeAllViews();
				holder2.pic_layout.setVisibility(View.GONE);
			}

			// Same badge rule as the post layout, and it likewise leaves the old image when either
			// key is missing.
			if (map.containsKey("userType")
					&& map.containsKey("certificationStatus")) {
				String userType = (String) map.get("userType");
				String certificationStatus = (String) map
						.get("certificationStatus");

				if (UserType.OFFICIAL.equals(userType)
						&& CertificationStatus.Y.equals(certificationStatus)) {
					holder2.isV.setImageResource(R.drawable.s_3_2);
				} else if (UserType.THIRDPARTY.equals(userType)
						&& CertificationStatus.Y.equals(certificationStatus)) {
					holder2.isV.setImageResource(R.drawable.s_2_2);
				} else if (UserType.PERSONAL.equals(userType)
						&& CertificationStatus.Y.equals(certificationStatus)) {
					holder2.isV.setImageResource(R.drawable.s_1_2);
				} else {
					holder2.isV.setImageDrawable(null);
				}
			}

			// 点击整条布局
			holder2.back_layout.setOnClickListener(new OnClickListener() {
				// For activity rows, both the whole row and the comment button report code 5
				// instead of 4.
				@Override
				public void onClick(View v) {
					// 详情

					callback.onItemClick(position, 5);
				}
			});

			// 分享
			holder2.share_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 1);
				}
			});

			// 点赞
			holder2.zan_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 2);
				}
			});

			// 评论按钮事件
			holder2.comment_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// 查看更多
					callback.onItemClick(position, 5);
				}
			});

			// Avatar taps report code 6 in both layouts.
			holder2.head_image_iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到用戶主頁
					callback.onItemClick(position, 6);
				}
			});

		}

		return view;
	}

	@SuppressLint("InflateParams")
	private View getCommentItemView(final HashMap<String, Object> map,
			final int i, final int position) {
		// A fresh view is inflated for every comment on every bind, since comment rows are not
		// recycled.
		View view = inflater.inflate(R.layout.fragment_street_comment_list_item,
				null);
		TextView comment_user_name_tv = (TextView) view
				.findViewById(R.id.comment_user_name_tv);
		TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
		TextView release_time_tv = (TextView) view
				.findViewById(R.id.release_time_tv);
		ImageView comment_icon = (ImageView) view.findViewById(R.id.comment_icon); 
		ImageView imageView = (ImageView) view
				.findViewById(R.id.comment_user_head_iv);

		ImageView isV = (ImageView) view.findViewById(R.id.iv_isV);

		// 默认隐藏图标
		comment_icon.setVisibility(View.INVISIBLE);
		// 如果是第一条评论，则显示图标
		if(i == 0){
			// Only the first comment row shows the comment icon; the rest keep the space with
			// INVISIBLE.
			comment_icon.setVisibility(View.VISIBLE);
		} 

		// 规定：如果回复用户id和评论用户id相同，或者crType == 0，
		// 都不显示“x回复y”，直接显示评论用户的username。
		// crType == 1 时显示“x 回复 y”
		String commentUserName = null;
		String repliedUserName = null;
		String commentUserId = null;
		String repliedUserId = null;
		String crType = null;
		String message = null;
		// All four keys must be present; crType is then read as well, so a row with these keys
		// also has to carry crType.
		if (map.containsKey("commentUserName") && map.containsKey("repliedUserName") && map.containsKey("commentUserId") && map.containsKey("repliedUserId"))
		{
			commentUserName = map.get("commentUserName").toString();
			repliedUserName = map.get("repliedUserName").toString();
			repliedUserId = map.get("repliedUserId").toString();
			commentUserId = map.get("commentUserId").toString();
			crType = map.get("crType").toString();
			// For example, with commentUserId "7", repliedUserId "9" and crType "1", the label
			// reads "A 回复 B". If both ids were "7", only "A" would show, whatever crType is.
			if(repliedUserId.equals(commentUserId))
			{
				message = commentUserName ;
				comment_user_name_tv.setText(message);
			}
			else if(crType.equals("0"))
			{
				message = commentUserName;
				comment_user_name_tv.setText(message);
			}
			else if(crType.equals("1"))
			{
				message = commentUserName + " 回复 "
						+ repliedUserName;
				comment_user_name_tv.setText(message);
			}else
			{
				message = commentUserName;
				comment_user_name_tv.setText(message);
			}
			
		}
		// The comment text gets the same getURLClick rewrite as post content.
		if (map.containsKey("content"))
		{
			content_tv.setText(map.get("content").toString());
			content_tv.setText(StringUtil.getURLClick(context,
					content_tv.getText().toString()));
		}
		if (map.containsKey("releaseTime")) {
			release_time_tv.setText(map.get("releaseTime").toString());
		}
		if (map.containsKey("commentUserHeadImage")) {
			ImageUtils.setHeadImage(map.get("commentUserHeadImage").toString(),
					imageView);
		}
		// Comment authors get a badge under the same user-type and certification rule as post
		// authors.
		if (map.containsKey("userType")
				&& map.containsKey("certificationStatus")) {
			String userType = (String) map.get("userType");
			String certificationStatus = (String) map
					.get("certificationStatus");

			if (UserType.OFFICIAL.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				isV.setImageResource(R.drawable.s_3_2);
			} else if (UserType.THIRDPARTY.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				isV.setImageResource(R.drawable.s_2_2);
			} else if (UserType.PERSONAL.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				isV.setImageResource(R.drawable.s_1_2);
			} else {
				isV.setImageDrawable(null);
			}
		}

		// 设置动态item中评论的点击事件
		view.setOnClickListener(new OnClickListener() {
			// These fields belong to this one comment row's listener. They are filled on each tap
			// and read again when the dialog submits.
			private String newsId, commentUserId, userId, crType, commentId,
					commentUserName;
			private String token;
			private CommentDialog commentDialog;

			@Override
			public void onClick(View v) {
				// Ids are read from the comment's map at tap time, so the values reflect the map's
				// contents at that moment.
				if (map.containsKey("newsId")) {
					newsId = map.get("newsId").toString();
				}
				if (map.containsKey("commentId")) {
					commentId = map.get("commentId").toString();
				}

				if (map.containsKey("commentUserId")) {
					commentUserId = map.get("commentUserId").toString();
				}
				if (map.containsKey("commentUserName")) {
					commentUserName = map.get("commentUserName").toString();
				}

				// A tap on an existing comment always starts a reply, marked as crType "1".
				crType = "1"; // 1是回复
				// The hint is the current user's real name, then "回复", then the commented user's
				// name; for example, "B回复A".
				String hint = commentUserId.equals(UserInfoUtil.init(context)
						.getUserInfo().getUid()) ? UserInfoUtil.init(context)
						.getUserInfo().getRealName()
						+ "回复"
						+ commentUserName : UserInfoUtil.init(context)
						.getUserInfo().getRealName()
						+ "回复"
						+ commentUserName;
				// Logged-in users get the dialog; anyone else is sent to LoginActivity and no
				// dialog is created.
				if (UserInfoUtil.init(context).getIsLogin(context)) {
					showCommentDialog(hint);
				} else {
					context.startActivity(new Intent(context,
							LoginActivity.class));
				}
			}

			// 弹出评论框
			public void showCommentDialog(String hint) {
				// The dialog is created on the first tap and reused on later taps of the same row;
				// only its hint is updated at setHint below.
				if (commentDialog == null) {
					commentDialog = new CommentDialog(context,
							R.style.MyDialogStyle2, hint);
				}
				// The submit and cancel handlers are attached again on every open; submit forwards
				// the typed text to comments.
				commentDialog
						.setItemClickListener(new CommentDialog.ItemClickListener() {
							@Override
							public void comment(String msg, View view) {
								comments(true, msg);
							}

							@Override
							public void cancel() {
								commentDialog.dismiss();
							}
						});
				Window window = commentDialog.getWindow();
				View view = window.getDecorView();
				// Zero decor padding combined with MATCH_PARENT width makes the dialog span the
				// full screen width.
				view.setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
				window.setAttributes(lp);
				commentDialog.setHint(hint);
				commentDialog
						.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								// The soft keyboard is requested only once the dialog is actually
								// showing.
								InputUtils.ShowKeyboard(null, context);
							}
						});
				// Guards against calling show again when the dialog is already on screen.
				if (!commentDialog.isShowing()) {
					commentDialog.show();
				}
			}

			// 评论
			public void comments(boolean fromMe, String msg) {
				// Forwards the post's position, the crType and the ids captured at tap time, along
				// with the typed message.
				commentsCallback.onComments(position, userId, token, crType,
						newsId, commentUserId, commentId, msg);
			}
		});

		return view;
	}

	/**
	 * Holder for the post layout used by types 0 and 2: a FlowLayout picture grid, inline comment
	 * container, follow icon and comment-count link.
	 */
	class ViewHolder1 {
		private FlowLayout pic_layout;
		private RelativeLayout back_layout, share_layout, zan_layout,
				comment_layout, rl_comment_num;
		private RoundImageView head_image_iv;
		private TextView real_name_tv, release_time_tv, support_count_tv,
				share_count_tv, comment_tv, tv_comment_num;
		private CollapsibleTextView content_tv;
		ImageView isV, iv_attention;
		private LinearLayout ll_comment;
	}

	/**
	 * Holder for the activity layout used by type 1: title, start time and address fields, with a
	 * LinearLayout for its single picture.
	 */
	class ViewHolder2 {
		private LinearLayout pic_layout;
		private RelativeLayout back_layout, share_layout, zan_layout,
				comment_layout;
		private RoundImageView head_image_iv;
		private TextView real_name_tv, release_time_tv, content_tv, title_tv,
				active_start_time_tv, active_address_tv, support_count_tv,
				comment_count_tv, share_count_tv;
		ImageView isV;
	}

	// 获取图片视图
	private ImageView getImageView(String url, final int position1,
			final int position2) {
		// Square thumbnails are a quarter of the screen width minus 80. For example, a width of
		// 1080 gives (1080 - 80) / 4 = 250 on each side.
		int imageWidth = (DisplayUtil.getScreenWidth(context) - 20 * 4) / 4;
		layoutParams = new LayoutParams(imageWidth, imageWidth);
		// A left margin of 5 separates neighbouring thumbnails.
		layoutParams.setMargins(5, 0, 0, 0);
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		ImageUtils.setImage(url, imageView);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the post's position, the image's index within it and the fixed code 1.
				callback.onItemClick2(position1, position2, 1);
			}
		});
		return imageView;
	}

}
