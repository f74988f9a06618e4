/*
 * Lists every member of a group chat passed in by the caller, and opens a member's personal home
 * page when a row is tapped. The caller supplies the full member list and the creator's id as
 * intent extras. onCreate binds the views, hooks up the listeners, then hands both extras to the
 * adapter. The title bar's left button closes the screen.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGroupAllMemberAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

public class ActivityGroupAllMember extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listview;
	private TitleBar titleBar;
	/**
	 * Member list from the "list_all" extra. Row positions index straight into it, so it must be
	 * the same list object the adapter displays.
	 */
	private ArrayList<FriendBean> list_all;
	private ActivityGroupAllMemberAdapter adapter;
	private String creatorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_all_member);
		initView();
		setListener();
		setData();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		listview = (ListView) findViewById(R.id.listview);
	}

	private void setListener() {
		listview.setOnItemClickListener(this);
		titleBar.setTopBarClickListener(this);
	}

	private void setData() {
		// Expects an ArrayList of FriendBean under "list_all", the form ActivityGroupHomePage puts
		// it in.
		list_all = (ArrayList<FriendBean>) getIntent().getSerializableExtra("list_all");
		creatorId = getIntent().getStringExtra("creatorId");
		adapter = new ActivityGroupAllMemberAdapter(this, list_all);
		adapter.setCreatorId(creatorId);
		listview.setAdapter(adapter);
		getData(true);
	}

	private void getData(boolean isRefresh) {
		getIntent().getSerializableExtra("list_all");
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(ActivityGroupAllMember.this, ActivityPersonHomePage.class);
		i.putExtra("userId", list_all.get(position).getUserId());
		startActivity(i);
	}

}
