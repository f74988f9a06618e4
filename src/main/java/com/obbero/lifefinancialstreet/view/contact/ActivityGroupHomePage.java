/*
 * Shows a group's home page: avatar, name, introduction, member count, a preview grid of up to
 * seven members and a join button. Loading is a chain of requests. initView starts the group-info
 * request, and that reply fills the header and then asks for the member list. A successful join
 * also asks for the member list again. Every reply arrives through result and is dispatched by
 * request code. Tapping the member row opens ActivityGroupAllMember with the full list and the
 * creator's id.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGroupHomePageAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.NoScrollGridView;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 功    能：群组首页
 */
public class ActivityGroupHomePage extends BaseActivity implements TitleBar.TitleBarClickListener, View.OnClickListener {

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.iv_head)
	private RoundImageView ivHead;
	@ViewInject(R.id.tv_groupName)
	private TextView tvGroupName;
	@ViewInject(R.id.tv_group_count)
	private TextView tvGroupCount;
	@ViewInject(R.id.gridView)
	private NoScrollGridView gridView;
	@ViewInject(R.id.layout_all_group_member)
	private LinearLayout layoutAllGroupMember;
	@ViewInject(R.id.btn_join)
	private Button btnJoin;
	@ViewInject(R.id.tv_introduction)
	private TextView tvGroupIntroduction;

	/**
	 * Preview list backing the grid adapter; it holds at most the first seven members.
	 */
	private ArrayList<FriendBean> list;
	/**
	 * Full member list in server order, handed on to the all-members screen.
	 */
	private ArrayList<FriendBean> list_all;
	private ActivityGroupHomePageAdapter adapter;
	private ArrayList<FriendBean> friendList;

	private String userId;
	private String token;
	private String groupId;

	private GroupChatBean groupChatBean;

	private String name;
	private String image;
	private String introduce;
	private String isJoin;
	/**
	 * Set only by the group-info reply, so it is still null if the member row is tapped before
	 * that reply arrives.
	 */
	private String creatorId;

	private UserInfoBean userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_home_page);
		initView();
		setListener();
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		layoutAllGroupMember.setOnClickListener(this);
		btnJoin.setOnClickListener(this);
	}

	/**
	 * Reads the signed-in user's id and token, which every request here sends, and shows the wait
	 * dialog that result dismisses.
	 */
	private void initView() {
		ViewUtils.inject(this);
		ViewUtils.inject(this);
		UserInfoUtil utils = UserInfoUtil.init(this);
		userInfo = utils.getUserInfo();
		userId = userInfo.getUid();
		token = userInfo.getUsertoken();
		groupId = getIntent().getStringExtra("groupId");
		list = new ArrayList<FriendBean>();
		list_all = new ArrayList<FriendBean>();
		// The adapter holds this same list object, so later clears and adds on list appear after
		// notifyDataSetChanged.
		adapter = new ActivityGroupHomePageAdapter(this, list);
		gridView.setAdapter(adapter);
		showWaitDialog();
		RequestMethod.getGroupInfo(this, this, userId, token, groupId);
	}

	@Override
	public void rightClick() {

	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_all_group_member:
				Intent i = new Intent(this, ActivityGroupAllMember.class);
				// list_all goes in as a Serializable extra, and ActivityGroupAllMember reads it
				// back under the same key.
				i.putExtra("list_all", list_all);
				i.putExtra("creatorId", creatorId);
				startActivity(i);
				break;
			case R.id.btn_join:
				//加入群组
				RequestMethod.chatJoinGroup(this, this, userId, token, groupId);
				break;
			default:
				break;
		}
	}

	@Override
	public void result(String result, boolean isFinish, int requestCode) {
		super.result(result, isFinish, requestCode);
		// Dismissed on every reply, including the member-list reply that follows the group info.
		dismissWaitDialog();
		Bundle bundle;
		switch (requestCode) {
			case HttpStaticApi.CHAT_GET_GROUP_INFO: // 群组信息
				bundle = ParserUtil.parserGroupInfo(result);
				if (isFinish) {
					groupChatBean = (GroupChatBean) bundle.getSerializable("data");
					name = groupChatBean.getName();
					image = groupChatBean.getImage();
					introduce = groupChatBean.getIntroduce();
					isJoin = groupChatBean.getIsJoin();
					// "1" means the current user is already a member, so the button is greyed,
					// made unclickable and relabelled. Any other value leaves it clickable.
					if (isJoin.equals("1")) {
						btnJoin.setBackgroundColor(getResources().getColor(R.color.black_gray));
						btnJoin.setClickable(false);
						btnJoin.setText("已加入");
					} else {
						btnJoin.setBackgroundResource(R.drawable.oranage_normal_selector);
						btnJoin.setClickable(true);
						btnJoin.setText("加入群");
					}
					// An empty image string goes through Glide with the group icon as placeholder;
					// any other value is loaded by ImageUtils.
					if (image.equals("")) {
						Glide.with(this).load(image).placeholder(R.drawable.icon_group).into(ivHead);
					} else {
						ImageUtils.setImage(image, ivHead);
					}
					tvGroupName.setText(name);
					tvGroupIntroduction.setText(introduce);
					// creatorId must be set before the member request starts, because the member
					// reply passes it to the adapter.
					creatorId = groupChatBean.getCreatorId();
					//获取群成员列表
					RequestMethod.chatGroupMember(this, this, userId, token, groupId);
				} else {
					ToastUtil.makeShortText(this, bundle.getString("message"));
				}
				break;
			case HttpStaticApi.CHAT_GROUP_MEMBER: // 群成员列表
				bundle = ParserUtil.parserGroupMember(result);
				if (isFinish) {
					friendList = (ArrayList<FriendBean>) bundle.getSerializable("data");
					// Both lists are cleared before refilling, so the reload after joining
					// replaces the members instead of appending them. Null data leaves both lists
					// empty and the count reads "(0)".
					list_all.clear();
					list.clear();
					if (friendList != null) {
						list_all.addAll(friendList);
						// The subList end is capped by the size. With 12 members the grid gets
						// indices 0 to 6; with 3 members it gets all three.
						list.addAll(friendList.subList(0, Math.min(friendList.size(), 7)));
					}
					adapter.setCreatorId(creatorId);
					adapter.notifyDataSetChanged();
					// The count uses the full list, so 12 members show "(12)" while the grid shows
					// seven.
					tvGroupCount.setText("(" + list_all.size() + ")");

				} else {
					ToastUtil.makeShortText(this, bundle.getString("message"));
				}
				break;
			case HttpStaticApi.CHAT_JOIN_GROUP: // 加入群组
				bundle = ParserUtil.parserBase(result);
				if(isFinish){
					ToastUtil.makeShortText(this, "您已成功加入该群组");
					// Puts the button into the same greyed state as isJoin "1", then reloads the
					// members so the new member shows in the grid and the count.
					btnJoin.setBackgroundColor(getResources().getColor(R.color.black_gray));
					btnJoin.setClickable(false);
					btnJoin.setText("已加入");
					RequestMethod.chatGroupMember(this, this, userId, token, groupId);
				}else{
					ToastUtil.makeShortText(this, bundle.getString("message"));
				}
				break;
		}
	}
}
