/*
 * Shows a list of rewards passed in through the fragment arguments and opens the right screen when
 * one is tapped. Without an outside click listener, a tap stores the item in rewardBean and asks
 * the server for that reward's status. result() then reads the reply: a cancelled reward shows a
 * toast, a password-protected reward the user has not joined opens a password dialog, otherwise
 * the group chat (joined) or the outline (not joined) opens. rewardBean links the tap to the later
 * reply and dialog.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityRewardHomeAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;

import java.util.ArrayList;

public class RewardListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Bundle key under which newInstance stores the list and onCreateView reads it back.
	 */
	private static final String ARG_PARAM1 = "list"; 
	private String token;
	private String userId;
	private UserInfoBean userInfo;
	private RewardBean rewardBean;
	private ArrayList<RewardBean> list;
	private ActivityRewardHomeAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	public RewardListFragment() {
		// Required empty public constructor
	}
	
	/** 
	 * @return A new instance of fragment RewardListFragment.
	 */
	public static RewardListFragment newInstance(ArrayList<RewardBean> list) {
		RewardListFragment fragment = new RewardListFragment();
		Bundle args = new Bundle(); 
		// The list must be Serializable to go into the arguments Bundle, which the framework keeps
		// when the fragment is recreated.
		args.putSerializable(ARG_PARAM1, list);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reward_list, container, false);
		ListView lv = (ListView) view.findViewById(R.id.list);  
        // Arguments exist only when the fragment was built through newInstance; the empty
        // constructor alone leaves getArguments() null here.
        list = (ArrayList<RewardBean>) getArguments().getSerializable(ARG_PARAM1);
		adapter = new ActivityRewardHomeAdapter(getActivity(), list);
		// User id and token are read once and reused for each status request.
		userInfo = UserInfoUtil.init(context).getUserInfo(); 
		userId = userInfo.getUid();
		token = userInfo.getUsertoken();
		
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		return view;
	}

	/**
	 * A listener set here takes over item clicks completely; the default status request and
	 * navigation are skipped.
	 */
	public void SetOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(parent, view, position, id);
			return;
		}
		rewardBean = (RewardBean) parent.getAdapter().getItem(position);
		// Asynchronous; this fragment is the callback, and the reply arrives in result() with the
		// REWARD_STATUS flag.
		RequestMethod.rewardStatus(context, this, userId, token, "" + rewardBean.getRewardId());
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	private void showInputDialog(){
		final MyInputDialog inputDialog = new MyInputDialog(context, R.style.MyDialog, 1);
		inputDialog.setItemClickListener(new MyInputDialog.ItemClickListener() {
			@Override
			public void ok() {
				// Exact string comparison with the stored password; a match opens the same screens
				// as result(), but decided by the list item's isJoin instead of the server's.
				if(inputDialog.getInput().equals(rewardBean.getPassword())) {
					if (rewardBean.getIsJoin() == 1) {//参与过。群聊
						Intent intent = new Intent(context, ActivityRewardDetail.class);
						intent.putExtra("rewardId", rewardBean.getRewardId());
						// userId and groupId both carry the reward's chat id.
						intent.putExtra("userId", rewardBean.getEmId());
						intent.putExtra("memberName", "");
						intent.putExtra("myNickName", userInfo.getRealName());
						intent.putExtra("myAvatarURLPath", userInfo.getImg());
						intent.putExtra("groupNickName", "");
						intent.putExtra("groupAvatarURLPath", "");
						intent.putExtra("groupId", rewardBean.getEmId());
						intent.putExtra("chatType", 2);
						startActivity(intent);
					} else {//没参与过。
						Intent intent = new Intent(context, ActivityRewardOutline.class);
						intent.putExtra("rewardId", rewardBean.getRewardId());
						startActivity(intent);
					}
				}else {
					ToastUtil.makeShortText(context, getString(R.string.reward_pw_error_prompt));
				}
			}

			@Override
			public void cancel() {
			}
		});
		inputDialog.show();
	}

	/**
	 * 数据返回
	 *
	 * @param resultData
	 * @param success    :true 成功;false 失败
	 * @param flag       :用于区分回调
	 */
	@Override
	public void result(String resultData, boolean success, int flag) {
		super.result(resultData, success, flag);
		// The wait dialog is closed before any flag check, so it closes for every reply, including
		// failures.
		dismissWaitDialog();
		switch (flag) {
			case HttpStaticApi.REWARD_STATUS://获取赏金令状态
				if (success) {
					// status and isJoin come fresh from the server, while isOpen is still read
					// from the tapped list item.
					Bundle data = ParserUtil.parserRewardStatus(resultData);
					RewardBean bean = (RewardBean) data.getSerializable("data");
					int status = bean.getStatus();
					int isJoin = bean.getIsJoin();
					// Only CANCEL (3) is caught here; any other status continues to the password
					// and navigation checks.
					if (status == RewardConstantConfig.RewardStatus.CANCEL) {//赏金令已取消
						ToastUtil.makeLongText(context, "此赏金令已取消！");

					} else if (rewardBean.getIsOpen() == 1 && isJoin == 0) {//有密码,没有参加，就弹出密码框，参加了就直接进群聊详情，不需要再输入密码
						showInputDialog();
					} else {
						if (isJoin == 1) {//参与过。群聊,
							Intent intent = new Intent(context, ActivityRewardDetail.class);
							intent.putExtra("rewardId", rewardBean.getRewardId());
							intent.putExtra("userId", rewardBean.getEmId());
							intent.putExtra("memberName", "");
							intent.putExtra("myNickName", userInfo.getRealName());
							intent.putExtra("myAvatarURLPath", userInfo.getImg());
							intent.putExtra("groupNickName", "");
							intent.putExtra("groupAvatarURLPath", "");
							intent.putExtra("groupId", rewardBean.getEmId());
							intent.putExtra("chatType", 2);
							startActivity(intent);
						} else {//没参与过。
							Intent intent = new Intent(context, ActivityRewardOutline.class);
							intent.putExtra("rewardId", rewardBean.getRewardId());
							startActivity(intent);
						}
					}
				}
				break;
		}
	}
}
