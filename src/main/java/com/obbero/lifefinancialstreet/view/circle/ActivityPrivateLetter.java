/*
 * Shows the private-message conversation between the current user and the receiver named in the
 * launching intent. setData binds the shared list to the adapter and requests the message detail
 * list. result() puts the fetched messages at the front of that list and scrolls to the last row.
 * The send row opens ActivitySendPrivateLetter, and a "message_info" map returned from it is added
 * at the end of the same list.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityPrivateLetterAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私信首页
 *
 */
public class ActivityPrivateLetter extends BaseActivity implements View.OnClickListener,
																	PullToRefreshBase.OnRefreshListener<ListView> {
	
	private TitleBar titleBar;
	private PullToRefreshListView listview;
	private ActivityPrivateLetterAdapter adapter;
	private RelativeLayout send_private_letter_layout;
	private String userId;
	private String token;
	private String receiverUserId;
	private String senderUserId;

	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * This list is shared with the adapter, so any change to it must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Request code for ActivitySendPrivateLetter, matched in onActivityResult.
	 */
	public static final int SEND_MESSAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privatel_letter);
		initView();
		setListener();
		setData();
	}

	/**
	 * layout定义
	 */
	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		listview = (PullToRefreshListView) findViewById(R.id.listView1);
		PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.PULL_FROM_START);
		send_private_letter_layout = (RelativeLayout) findViewById(R.id.send_private_letter_layout);
		// The title shows the receiver's name only when the intent supplies one.
		if (getIntent().hasExtra("receiverUserName")) {
			titleBar.setTitle_text(getIntent().getStringExtra("receiverUserName"));	
		}
	}

	/**
	 * 添加监听
	 */
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		send_private_letter_layout.setOnClickListener(this);
		listview.setOnRefreshListener(this);
	}
	
	private void setData() {
		list = new ArrayList<HashMap<String,Object>>();
		adapter = new ActivityPrivateLetterAdapter(this, list);
		listview.setAdapter(adapter);
		getData(true);
	}
	
	/**
	 * 获取私信消息列表
	 */
	private void getData(boolean hasLoad) {
		// The sender is always the current user. If the intent has no "receiverUserId",
		// receiverUserId stays null, the check fails and no request is made. The page values are
		// converted to strings and are never null, so in effect the check covers the credentials
		// and the receiver.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		senderUserId = userId;
		if (getIntent().hasExtra("receiverUserId")) {
			receiverUserId = getIntent().getStringExtra("receiverUserId");	
		}
		if (Utils.noArrayNull(userId, token, senderUserId, receiverUserId, userId, pageIndex + "", pageSize + "")) {
			if (hasLoad) {
				showWaitDialog();
			}
			RequestMethod.getMessageDetailList(this, this, senderUserId, receiverUserId, userId, token);
		}
	}
	
	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.send_private_letter_layout:
			// The send screen opens only when the receiver is known.
			if (getIntent().hasExtra("receiverUserId")) {
				receiverUserId = getIntent().getStringExtra("receiverUserId");
				intent = new Intent(this, ActivitySendPrivateLetter.class);
				intent.putExtra("receiverUserId", receiverUserId);
				startActivityForResult(intent,SEND_MESSAGE);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==SEND_MESSAGE){
			// A sent message is added at the end, and the list scrolls to it.
			if(data!=null&& data.hasExtra("message_info")){
				HashMap<String,Object> map=(HashMap<String, Object>) data.getSerializableExtra("message_info");
				list.add(map);
				adapter.notifyDataSetChanged();
				listview.getRefreshableView().setSelection(list.size()-1);
			}
		}
		
	}
	
	@Override
	public void result(String data, boolean responseType, int runCode) {
		super.result(data, responseType, runCode);
		// The wait dialog and any running refresh end for every reply, before it is dispatched.
		dismissWaitDialog();
		if (listview != null && listview.isRefreshing()) {
			listview.onRefreshComplete();
		}
		switch (runCode) {
		case HttpStaticApi.HTTP_MESSAGE_DETAIL_LIST:
			Bundle bundleList = ParserUtil.parserGetMessageDetailList(data);
			if (responseType) {
				ArrayList<HashMap<String, Object>> listData = (ArrayList<HashMap<String, Object>>) bundleList
						.getSerializable("data");
				if (listData != null) {// 数据不为空
					// Fetched messages are put at the front, so messages added locally stay after
					// them. For example, with 3 local items and 20 fetched, the fetched ones take
					// positions 0–19, the local ones 20–22, and the selection moves to 22.
					list.addAll(0,listData);
					adapter.notifyDataSetChanged();
					listview.getRefreshableView().setSelection(list.size()-1);
				} 
			} else {				
				ToastUtil.makeShortText(this, bundleList.getString("message"));
			}
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
