/*
 * Binds a list of string-keyed maps, one per feed post, to ListView rows built from two layouts.
 * Posts of type 0 or 2 (3 and 4 are treated as 0) use the constructor's layout, which has a
 * picture grid, inline comments and a follow icon. Type 1 uses an event layout with title, start
 * time, address and a single picture. getView picks the layout through getItemViewType, reuses
 * recycled rows through the ViewHolder tags, and fills each widget only when its key is present in
 * the row map. Taps are reported as numeric codes through ListItemClickListener, and replies typed
 * under an inline comment go out through CircleCommentsListener.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityMyPublicWelfareMain;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetailsThird;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetails;
import com.obbero.lifefinancialstreet.view.customview.CollapsibleTextView;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description 圈子ListView适配器
 ***/
public class FragmentStreetAdapter extends BaseAdapter {

	/**
	 * Used for inflating, resources, user info, starting LoginActivity and choosing the content
	 * type code from the hosting Activity class.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Row data; each map holds the post fields read in getView, keyed by strings such as "type",
	 * "userId", "content" and "images".
	 */
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Set by getView to the current row's comments just before it calls getCommentItemView, which
	 * reads its size to decide first and last comment styling; the two calls must stay in that
	 * order.
	 */
	private ArrayList<HashMap<String, Object>> commentList;
	/**
	 * Receives every tap as onItemClick(row, code) or onItemClick2(row, imageIndex, 1); the
	 * adapter itself does nothing else on taps.
	 */
	private ListItemClickListener callback;
	private CircleCommentsListener commentsCallback;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * Reassigned on each bind with the like icon that matches the row's isSupport value.
	 */
	private Drawable drawable;
	private FragmentStreetCommentAdapter adapter;
	protected String content;
	/**
	 * One map shared by all rows and handed, with the row's newsId, to every
	 * CollapsibleTextView.setContent call, so state it holds outlives view recycling.
	 */
	HashMap<String , Boolean> map = new HashMap<String, Boolean>();

	/**
	 * Layout id for type 0 and 2 rows; 0 and -1 are rejected by the constructor, so a value is
	 * always supplied.
	 */
	private int resource = -1;

	public FragmentStreetAdapter(Context context,
			ArrayList<HashMap<String, Object>> list, int res,
			ListItemClickListener callback ,CircleCommentsListener commentsCallback) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
		this.commentsCallback = commentsCallback; 
		resource = res;
		// Fails fast at construction instead of at the first inflate, so a missing layout id
		// surfaces where the adapter is created.
		if (resource ==0 || resource ==-1) {
			throw new RuntimeException("must set resource view");
			
		}
	}
	/**
	 * Uses the standard post layout; getNodividerInstance is the variant with the divider-free
	 * layout.
	 */
	public FragmentStreetAdapter(Context context,
			ArrayList<HashMap<String, Object>> list,
			ListItemClickListener callback  ,CircleCommentsListener commentsCallback) {
		this(context, list,R.layout.fragment_street_list_item1 ,callback ,commentsCallback);
	}

	/**
	 * Same as the four-argument constructor, but type 0 and 2 rows are inflated from the layout
	 * without a divider.
	 */
	public static FragmentStreetAdapter getNodividerInstance(Context context,
			ArrayList<HashMap<String, Object>> list2,
			ListItemClickListener callback, CircleCommentsListener commentsCallback ) {
		
		return new FragmentStreetAdapter(context, list2,
				R.layout.fragment_street_list_item1_no_divider, callback ,commentsCallback);
	}

	/**
	 * For a non-null empty list this reports one row, so getView can return a blank placeholder
	 * rather than an empty ListView.
	 */
	@Override
	public int getCount() {
		if (list != null && list.size() != 0) {
			return list.size();
		} else {
			return 1;
		}
	}

	/**
	 * Returns the position itself rather than the row map; callers wanting data must index the
	 * list they passed in.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Must cover every value getItemViewType returns (0, 1 and 2) so the ListView recycles each
	 * layout only into rows of the same type.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * 返回指定位置视图的类型,类型3、4按类型0处理,解析失败时返回0
	 */
	@Override
	public int getItemViewType(int position) {
		if (list != null && list.size() != 0) {
			try {
				// The "type" value is stored as an object and parsed from its string form; a
				// missing key or non-numeric text throws, is caught below and the row falls back
				// to type 0.
				int type = Integer.parseInt(list.get(position).get("type")
						.toString());
				if (type == 3 || type == 4) {
					type = 0;
				}
				return type;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 重点:当list没有数据时,我们默认返回第一类视图类型
			return 0;
		}
		// Reached only after a parse failure, so such rows are drawn with the type 0 layout.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 获取布局文件中的控件
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;

		// Placeholder for the single row that getCount reports when the list is empty; the "empty"
		// tag lets a later bind recognise it and discard it.
		if (list != null && list.size() == 0) {
			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layout.setTag("empty");
			return layout;
		}
		View view = null;
		int type = getItemViewType(position);
		// A recycled placeholder carries no holder, so it is dropped here and a real row is
		// inflated instead. Each view this adapter returns has a tag, either a holder or "empty",
		// so getTag is not null here.
		if (convertView != null && convertView.getTag().equals("empty")) {
			convertView = null;
		}
		if (convertView == null) {
			// Types 0 and 2 share ViewHolder1 and the constructor's layout; type 1 uses
			// ViewHolder2 and its own layout.
			if (type == 0 || type == 2) {
				holder1 = new ViewHolder1();
				view = inflater.inflate(this.resource, null);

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
				holder1.tv_comment_num =(TextView)view.findViewById(R.id.tv_comment_num);
				holder1.comment_tv= (TextView) view
						.findViewById(R.id.comment_tv);
				holder1.share_count_tv = (TextView) view
						.findViewById(R.id.share_count_tv);

				holder1.isV = (ImageView) view.findViewById(R.id.iv_isV);
				holder1.iv_attention = (ImageView) view
						.findViewById(R.id.iv_attention);
				holder1.ll_comment  = (LinearLayout) view.findViewById(R.id.ll_comment);
				holder1.rl_comment_num  =(RelativeLayout)view.findViewById(R.id.rl_comment_num);
				// The holder is stored as the tag so that a recycled view can skip every
				// findViewById lookup.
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
			// The ListView only hands back a view of the same view type, so the cast to the
			// matching holder class holds.
			if (type == 0 || type == 2) {
				holder1 = (ViewHolder1) convertView.getTag();
			} else if (type == 1) {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			view = convertView;
		}

		// 设置资源
		HashMap<String, Object> map = null;

		if (type == 0 || type == 2) { // 类型0或类型2
			map = list.get(position);

			// The comment block is cleared and rebuilt on every bind because recycled rows still
			// hold the previous post's comment views.
			if (map.containsKey("commentList")) {
				commentList = (ArrayList<HashMap<String, Object>>) map
						.get("commentList");
				if(holder1.ll_comment!=null){
					if(holder1.ll_comment.getChildCount()>0){
						holder1.ll_comment.removeAllViews();
					}
					for (int i = 0; i < commentList.size(); i++) {
						HashMap<String, Object> commentMap = commentList.get(i);
						View view1 = getCommentItemView(commentMap, i, position);
						// Example with three comments: the children end up as comment 0, the "read
						// all" row, comment 1 and comment 2. The row is first detached because
						// addView refuses a view that already has a parent; with fewer than three
						// comments it is not added back here.
						if(commentList.size()>=3&&i==1){
							holder1.ll_comment.removeView(holder1.rl_comment_num);
							holder1.ll_comment.addView(holder1.rl_comment_num);
						}
						holder1.ll_comment.addView(view1);
					}
				}
			} else if (holder1.ll_comment != null) {
				holder1.ll_comment.removeAllViews();
			}

			// 如果取得的userId和自己的userId相同，说明是自己发布的，隐藏关注按钮
			if (map.get("userId").equals(
					UserInfoUtil.init(context).getUserInfo().getUid())) {
				holder1.iv_attention.setVisibility(View.INVISIBLE);
			} else {
				holder1.iv_attention.setVisibility(View.VISIBLE);
			}
			
			// An empty string counts as 0 (show the "add follow" icon), "1" shows the followed
			// icon, and any other number leaves whatever icon the recycled row already had.
			if (map.containsKey("isAttention")) {
				int value = 0;
				if(!map.get("isAttention").equals("")){
					value = Integer.valueOf((String) map.get("isAttention"));
				}
				switch (value) {
				case 0:
					holder1.iv_attention.setImageResource(R.drawable.add_follow);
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

			if (map.containsKey("realName")) {
				String value = map.get("realName").toString();
				holder1.real_name_tv.setText(value);
			}

			if (map.containsKey("releaseTime")) {
				String value = map.get("releaseTime").toString();
				holder1.release_time_tv.setText(value);
			}

			if (map.containsKey("content")) {
				String value = map.get("content").toString();
				// The newsId is passed along with the content, so the collapsed or expanded state
				// can be looked up per post rather than per recycled view.
				holder1.content_tv.setContent(value, TextView.BufferType.NORMAL,this.map,(String) list.get(position).get("newsId"));
				holder1.content_tv.setDataId((String) list.get(position).get("newsId"));
				// Rewrites the text already shown with the result of StringUtil.getURLClick, so
				// that call must come after setContent has placed the text.
				holder1.content_tv.getTextView().setText(StringUtil.getURLClick(context,holder1.content_tv.getTextView().getText().toString()));
				
				// The type code passed to the text view depends only on which Activity hosts the
				// list, and for ActivityUGCDetails on its static isGather flag; other hosts set no
				// code here.
				if(context instanceof ActivityMyPublicWelfareMain || context instanceof ActivityPublicWelfareDetails || context instanceof ActivityPublicWelfareDetailsThird){
					holder1.content_tv.setType("432");
				} else if(context instanceof ActivityUGCDetails ){
					holder1.content_tv.setType(ActivityUGCDetails.isGather?"105":"452");
				} else if(context instanceof HomePageActivity){
					holder1.content_tv.setType("47");
				}
			}

			// Only the exact string "1" counts as liked; any other value shows the plain icon.
			if (map.containsKey("isSupport")) {
				if (map.get("isSupport").toString().equals("1")) {
					// 赞了
					drawable = context.getResources().getDrawable(
							R.drawable.zan_red_icon);
					// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					// setCompoundDrawables draws using the drawable's own bounds, unlike the
					// intrinsic-bounds variant, which is why setBounds precedes it.
					holder1.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				} else {
					// 没赞
					drawable = context.getResources().getDrawable(
							R.drawable.zan_icon);
					// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder1.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				}
			}
			
			if(map.containsKey("commentCount")){
				String commentCount = map.get("commentCount").toString();
				// Integer.valueOf throws on a non-numeric count. With 3 or more comments the
				// underlined "read all comments" text is shown, for example a count of 5 shows it
				// and a count of 2 hides it.
				if(Integer.valueOf(commentCount)>=3){
					holder1.tv_comment_num.setVisibility(View.VISIBLE);
					// ORs in the underline flag so other paint flags already set on the text are
					// kept.
					holder1.tv_comment_num.getPaint().setFlags(holder1.tv_comment_num.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
					holder1.tv_comment_num.setText("阅读全部评论");
				}else{
					holder1.tv_comment_num.setVisibility(View.GONE);
				}
			}

			// Every image is added to the flow layout in order; its index i is reported back when
			// the thumbnail is tapped.
			if (map.containsKey("images")) {
				ArrayList<String> images = (ArrayList<String>) map
						.get("images");
				if (images != null && images.size() > 0) {
					holder1.pic_layout.removeAllViews();
					holder1.pic_layout.setVisibility(View.VISIBLE);
					for (int i = 0; i < images.size(); i++) {
						holder1.pic_layout.addView(getImageView(
								images.get(i), position, i));
					}
				} else {
					holder1.pic_layout.removeAllViews();
					holder1.pic_layout.setVisibility(View.GONE);
				}
			} else {
				holder1.pic_layout.removeAllViews();
				holder1.pic_layout.setVisibility(View.GONE);
			}

			// The badge is updated only when both keys are present; if either is missing, a
			// recycled row keeps its previous badge.
			if (map.containsKey("userType")
					&& map.containsKey("certificationStatus")) {
				String userType = (String) map.get("userType");
				String certificationStatus = (String) map
						.get("certificationStatus");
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

			// Listeners are reattached on every bind because the captured position changes when a
			// row is recycled. Codes for this layout: 8 follow, 1 share, 2 like, 4 comment area or
			// background, 6 avatar, 7 comment text.
			holder1.iv_attention.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 8);
				}
			});
			holder1.share_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 1);
				}
			});
			holder1.zan_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 2);
				}
			});
			holder1.comment_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 4);
				}
			});
			holder1.back_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 4);
				}
			});
			holder1.head_image_iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 6);
				}
			});
			
			//点击评论内容直接跳转评论
			holder1.comment_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 7);
				}
			});
		} else if (type == 1) { // 类型1
			// Type 1 rows have no inline comments or follow icon. They add title, start time and
			// address, and use code 5 instead of 4 for the comment area and background.
			map = list.get(position);
			if (map.containsKey("headImageUrl")) {
				ImageUtils.setHeadImage(map.get("headImageUrl").toString(),
						holder2.head_image_iv);
			}

			if (map.containsKey("realName")) {
				String value = map.get("realName").toString();
				holder2.real_name_tv.setText(value);
			}

			if (map.containsKey("releaseTime")) {
				String value = map.get("releaseTime").toString();
				holder2.release_time_tv.setText(value);
			}

			if (map.containsKey("content")) {
				String value = map.get("content").toString();
				// The raw content is set first because the next line reads it back from the view
				// to build the clickable-link version.
				holder2.content_tv.setText(value);
				holder2.content_tv.setText(StringUtil.getURLClick(context,holder2.content_tv.getText().toString()));
			}

			if (map.containsKey("title")) {
				String value = map.get("title").toString();
				holder2.title_tv.setText(value);
			}

			if (map.containsKey("activeStartTime")) {
				String value = map.get("activeStartTime").toString();
				holder2.active_start_time_tv.setText(value);
			}

			if (map.containsKey("activeAddress")) {
				String value = map.get("activeAddress").toString();
				holder2.active_address_tv.setText(value);
			}

			if (map.containsKey("isSupport")) {
				if (map.get("isSupport").toString().equals("1")) {
					// 赞了
					drawable = context.getResources().getDrawable(
							R.drawable.zan_red_icon);
					// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder2.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				} else {
					// 没赞
					drawable = context.getResources().getDrawable(
							R.drawable.zan_icon);
					// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder2.support_count_tv.setCompoundDrawables(drawable,
							null, null, null);
				}
			}

			if (map.containsKey("images")) {
				ArrayList<String> images = (ArrayList<String>) map
						.get("images");
				// Only the first image is shown for this row type, and its tap reports index 0.
				if (images != null && images.size() > 0) {
					holder2.pic_layout.removeAllViews();
					holder2.pic_layout.setVisibility(View.VISIBLE);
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

			holder2.share_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 1);
				}
			});
			holder2.zan_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 2);
				}
			});
			holder2.comment_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 5);
				}
			});
			holder2.back_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 5);
				}
			});
			holder2.head_image_iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.onItemClick(position, 6);
				}
			});
		}

		return view;
	}

	// 生成一张方形缩略图,点击时回调图片所在条目和序号
	private ImageView getImageView(String path, final int position1,
			final int position2) {
		// Builds a square thumbnail a quarter of the screen width after 80px of total spacing. For
		// a 1080px screen: (1080 - 80) / 4 = 250, so each image is 250x250 with a 5px left margin.
		int screenWidth = DisplayUtil.getScreenWidth(context);
		int width = (screenWidth - 80) / 4;
		int height = (screenWidth - 80) / 4;
		// Overwrites the shared field on each call; every ImageView gets the params object created
		// during its own call.
		layoutParams = new LinearLayout.LayoutParams(width, height);
		layoutParams.setMargins(5, 0, 0, 0);
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtils.setImage(path, imageView);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position1 is the feed row and position2 the image's index within that row; the
				// third argument is always 1 here.
				callback.onItemClick2(position1, position2, 1);
			}
		});
		return imageView;
	}

	/**
	 * Inflates one inline comment row for feed row position2. Index i, checked against the
	 * commentList field that getView set for the same row, decides whether the comment icon is
	 * shown (first comment only) and whether the separator is hidden (last comment only).
	 */
	private View getCommentItemView(HashMap<String, Object> comment, int i,
			final int position2) {
		final HashMap<String, Object> comment2 = comment;
		final View view = inflater.inflate(
				R.layout.fragment_street_comment_list_item, null);
		TextView comment_user_name_tv = (TextView) view
				.findViewById(R.id.comment_user_name_tv);
		TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
		TextView release_time_tv = (TextView) view
				.findViewById(R.id.release_time_tv);
		ImageView comment_icon = (ImageView) view
				.findViewById(R.id.comment_icon);
			ImageView comment_user_head_iv = (ImageView) view
					.findViewById(R.id.comment_user_head_iv);
			View view_separate  = view.findViewById(R.id.view_separate);
			ImageView iv_isV = (ImageView)view.findViewById(R.id.iv_isV);
			
			comment_icon.setVisibility(View.INVISIBLE);
			if(i==0){
				comment_icon.setVisibility(View.VISIBLE);
			}
			// With a single comment, i is 0 and also the last index, so that comment shows the
			// icon and has no separator.
			if(i== commentList.size()-1){
				view_separate.setVisibility(View.GONE);
			}
		// The name line is written only when all four user keys are present; in that case "crType"
		// must also exist because it is read without a check.
		if (comment2.containsKey("commentUserName")
				&& comment2.containsKey("repliedUserName") &&comment2.containsKey("commentUserId")&&comment2.containsKey("repliedUserId")) {
			String commentUserName = comment2.get("commentUserName")
					.toString();
			String repliedUserName = comment2.get("repliedUserName")
					.toString();
			String repliedUserId = comment2.get("repliedUserId").toString();
			String commentUserId = comment2.get("commentUserId").toString();
			String type = comment2.get("crType").toString();
			// A type "1" comment addressed to someone else reads "commenter 回复 replied-to"; any
			// other case shows only the commenter's name.
			if (repliedUserId.equals(commentUserId)) { // 被回复用户Id
														// 与评论用户id相同,也就是都是第一个人评论,所有只显示一个名字
				comment_user_name_tv.setText(commentUserName);
			} else {
				if (type.equals("0")) {
					comment_user_name_tv.setText(commentUserName);
				} else if (type.equals("1")) {
					comment_user_name_tv.setText(commentUserName + " 回复 "
							+ repliedUserName);
				} else {
					comment_user_name_tv.setText(commentUserName);
				}
			}
			
		}

		if(comment2.containsKey("content")){
			content_tv.setText(comment2.get("content")
					.toString());
			content_tv.setText(StringUtil.getURLClick(context,content_tv.getText().toString()));
		}
		if(comment2.containsKey("releaseTime")){
			release_time_tv.setText(comment2.get("releaseTime")
					.toString());
		}
		if (comment2.containsKey("commentUserHeadImage")) {
			ImageUtils.setHeadImage(comment2.get("commentUserHeadImage")
					.toString(), comment_user_head_iv);
		}
		if (comment2.containsKey("userType")
				&& comment2
						.containsKey("certificationStatus")) {
			String userType = (String) comment2.get("userType");
			String certificationStatus = (String) comment2
					.get("certificationStatus");
			if (UserType.OFFICIAL.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				iv_isV.setImageResource(R.drawable.s_3_2);
			} else if (UserType.THIRDPARTY.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				iv_isV.setImageResource(R.drawable.s_2_2);
			} else if (UserType.PERSONAL.equals(userType)
					&& CertificationStatus.Y.equals(certificationStatus)) {
				iv_isV.setImageResource(R.drawable.s_1_2);
			} else {
				iv_isV.setImageDrawable(null);
			}
		}
		// Tapping a comment opens a reply dialog addressed to that comment's author. The values
		// read on tap are kept in this listener's fields, so a key missing on a later tap leaves
		// the earlier value.
		view.setOnClickListener(new View.OnClickListener() {// 点击条目事件
			String newsId;
			String commentId;
			String commentUserId;
			String commentUserName;
			String userId;
			String token;
			String crType;
			private CommentDialog commentDialog;

			@Override
			public void onClick(View v) {
				if(comment2.containsKey("newsId")){
					newsId =comment2.get("newsId").toString();
				}
				if(comment2.containsKey("commentId")){
					commentId =comment2.get("commentId").toString();
				}
				if(comment2.containsKey("commentUserId")){
					commentUserId =comment2.get("commentUserId").toString();
				}
				if(comment2.containsKey("commentUserName")){
					commentUserName =comment2.get("commentUserName").toString();
				}
				crType ="1";
				String hint ="";
				// commentUserId is compared without a null check, so the comment map needs
				// "commentUserId" for a tap to work.
				if(commentUserId.equals(UserInfoUtil.init(context).getUserInfo().getUid())){
					 hint = UserInfoUtil.init(context).getUserInfo().getRealName()+"回复"+commentUserName;
				} else{
					 hint = UserInfoUtil.init(context).getUserInfo().getRealName()+"回复"+commentUserName;
				}

				// Users who are not logged in are sent to LoginActivity instead of getting the
				// dialog; nothing is posted in that case.
				if(UserInfoUtil.init(context).getIsLogin(context)){
					showCommentDialog(hint);
				} else{
					context.startActivity(new Intent(context, LoginActivity.class));
				}
				
			}
			
			
			// The dialog is created once per comment view and reused, so the hint is set again on
			// every call because the constructor only applies the hint from the first call.
			public void showCommentDialog(String hint){
				if(commentDialog == null){
					commentDialog = new CommentDialog(context,
							R.style.MyDialogStyle2,hint);
				}
				commentDialog.setItemClickListener(new CommentDialog.ItemClickListener() {
					
					@Override
					public void comment(String s, View view) {
						comments(true, s);
					}

					@Override
					public void cancel() {
						commentDialog.dismiss();
					}
				});
				// Full width, content height and zero decor padding make the dialog span the whole
				// screen width.
				Window window = commentDialog.getWindow();
				window.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(layoutParams);
				commentDialog.setHint(hint);
				// The keyboard is requested only once the dialog is on screen.
				commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {

					@Override
					public void onShow(DialogInterface dialog) {
						InputUtils.ShowKeyboard(null, context);
					}
				});
				if (!commentDialog.isShowing()) {
					commentDialog.show();
				}
			}
			
			// Forwards the reply to CircleCommentsListener with the feed row index, crType "1",
			// and the post, author and comment ids captured on the last tap; the adapter does not
			// post it itself.
			public void comments(boolean isDialog,String content){
				commentsCallback.onComments( position2 ,userId,token,crType,
						newsId,commentUserId,commentId,content);
			}
		});
		return view;
	}

	/**
	 * View lookups for the type 0 and 2 layout, filled once per inflate and reused through the
	 * view tag.
	 */
	class ViewHolder1 {
		RelativeLayout back_layout;
		FlowLayout pic_layout;
		RelativeLayout share_layout;
		RelativeLayout zan_layout;
		RelativeLayout comment_layout;
		RoundImageView head_image_iv;
		TextView real_name_tv, support_count_tv,tv_comment_num;
		CollapsibleTextView content_tv;
		TextView release_time_tv;
		ImageView iv_attention;
		ImageView isV;
		LinearLayout ll_comment;
		TextView comment_tv;
		RelativeLayout rl_comment_num;
		TextView share_count_tv;
	
	}

	/**
	 * View lookups for the type 1 layout; its pic_layout is a LinearLayout holding at most one
	 * thumbnail.
	 */
	class ViewHolder2 {
		RelativeLayout back_layout;
		LinearLayout pic_layout;
		RelativeLayout share_layout;
		RelativeLayout zan_layout;
		RelativeLayout comment_layout;
		RoundImageView head_image_iv;
		TextView real_name_tv, content_tv, active_start_time_tv,
				active_address_tv, support_count_tv, comment_count_tv,
				share_count_tv, release_time_tv, title_tv;
		ImageView isV;
	}

}
