/*
 * Turns the friend list into a picker whose behaviour is set by the host activity's intent extras.
 * initData reads those extras and, when groups may be chosen, adds a header row before the base
 * list is set up. When the choose type is 1, onItemClick opens a chat with the tapped friend,
 * hands the choice back through setResult, or opens ChooseGrouopListActivity from the header row.
 * When the group picker returns RESULT_OK, onActivityResult closes the host as well.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;

import java.util.List;

public class ChooseFriendFragment extends FriendFragment {
    /**
     * Request code for ChooseGrouopListActivity. onActivityResult checks it to tell when a group
     * was picked.
     */
    private static final int REQUEST_CODE_CHOOSE_GROUP = 1;
    private int chooseType;
    private boolean gotoChat;
    private FriendBean friend;
    private GroupChatBean group;
    private StockTeamBean teamBean;
    private boolean distinct;
    private List<FriendBean> distinctFriends;
    private String distinctUserId;
    private String distinctPrompt;
    private boolean inCludeGroup;

    @Override
    protected void init(View view) {
        super.init(view);
    }

    @Override
    protected void initData() {
        // A missing "type_choose" gives -1, and onItemClick ignores every tap unless the value is
        // 1.
        chooseType = getActivity().getIntent().getIntExtra("type_choose", -1);
        gotoChat = getActivity().getIntent().getBooleanExtra("type_goto_chat", false);
        friend = (FriendBean) getActivity().getIntent().getSerializableExtra("friend");
        group = (GroupChatBean) getActivity().getIntent().getSerializableExtra("group");
        teamBean = (StockTeamBean) getActivity().getIntent().getSerializableExtra("team");
        distinct = getActivity().getIntent().getBooleanExtra("type_distinct", false);
        distinctFriends = (List<FriendBean>) getActivity().getIntent()
                .getSerializableExtra("type_distinct_friends");
        inCludeGroup = getActivity().getIntent().getBooleanExtra("type_include_group", false);
        distinctUserId = getActivity().getIntent().getStringExtra("type_distinct_friend_id");
        distinctPrompt = getActivity().getIntent().getStringExtra("type_distinct_prompt");
        // The header row must be in place before super.initData() runs. It occupies list position
        // 0, which onItemClick treats as the entry to the group picker.
        if (inCludeGroup) {
            View headView = inflater.inflate(R.layout.head_group, null);
            listview.addHeaderView(headView);
        }
        super.initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chooseType == 1) {
            if (inCludeGroup) {
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), ChooseGrouopListActivity.class);
                    // All of the host's extras are forwarded, so the group picker gets the same
                    // choose type, chat flag and "group" value.
                    intent.putExtras(getActivity().getIntent());
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_GROUP);
                    return;
                }
            }
            // parent.getAdapter() is the list's own adapter, which accounts for the header, so
            // getItem(position) gives the friend even when the header row shifts positions.
            FriendBean friend = ((FriendBean) parent.getAdapter().getItem(position));
            Intent intent = new Intent();
            // With gotoChat, a chat intent with chatType 1 is built and then started based on the
            // context bean from the intent. If none of friend, group or team is set, nothing is
            // started.
            if (gotoChat) {
                intent.setClass(getActivity(), ChatActivity.class);
                intent.putExtra("myRealName", userInfo.getName());
                intent.putExtra("toRealName", friend.getTrueName());
                intent.putExtra("myNickName", userInfo.getRealName());
                intent.putExtra("myAvatarURLPath", userInfo.getImg());
                intent.putExtra("toNickName", friend.getNickname());
                intent.putExtra("toAvatarURLPath", friend.getAvator());
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", friend.getUserId());
                intent.putExtra("type_goto_chat", gotoChat);
                if (this.friend != null) {
                    intent.putExtra("friend", this.friend);
                    startActivity(intent);
                    getActivity().finish();
                } else if (this.group != null) {
                    intent.putExtra("group", this.group);
                    startActivity(intent);
                    getActivity().finish();
                } else if (this.teamBean != null) {
                    intent.putExtra("team", teamBean);
                    showWaitDialog();
                    RequestMethod.userIsJoinTeam(getActivity(), new RequestListener() {
                        @Override
                        public void result(String result, boolean state, int index) {
                            Bundle param = ParserUtil.parserUserIsJoinTeam(result);
                            if (state) {
                                if ("1".equals(param.getString("isJoinTeam"))) {
                                    dismissWaitDialog();
                                    ToastUtil.makeLongText(ChooseFriendFragment.this.getActivity(), "您的好友已加入了一个团队，请再邀请其他人吧！");
                                } else {
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } else {
                                dismissWaitDialog();
                                String message = param.getString("message");
                                ToastUtil.makeShortText(getActivity(), message);
                            }
                        }

                    }, userInfo.getUid(), userInfo.getUsertoken(), teamBean.getTeamId() + "", friend.getUserId());
                }
            } else {
                // Without gotoChat, the chosen friend goes back to the caller as the "data" extra
                // with RESULT_OK, unless the duplicate checks below stop it.
                intent.putExtra("data", friend);
                if (distinct) {
                    // A list of excluded friends overrides the single distinctUserId. A friend
                    // counts as a duplicate when the user ids are equal.
                    if (distinctFriends != null) {
                        for (FriendBean f : distinctFriends) {
                            if (f.getUserId().equals(friend.getUserId())) {
                                if (TextUtils.isEmpty(distinctPrompt)) {
                                    ToastUtil.makeShortText(getActivity(), "好友已经加入了");
                                } else {
                                    // distinctPrompt is used as a format pattern with the friend's
                                    // nickname. With a prompt of "%s is already in" and nickname
                                    // "Ann", the toast reads "Ann is already in". If formatting
                                    // throws, the raw prompt is shown instead.
                                    try {
                                        ToastUtil.makeShortText(getActivity(),
                                                String.format(distinctPrompt, friend.getNickname()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.makeShortText(getActivity(),
                                                distinctPrompt);
                                    }
                                }
                                return;
                            }
                        }
                    } else if (distinctUserId != null && distinctUserId.equals(friend.getUserId())) {
                        ToastUtil.makeShortText(getActivity(), "已邀请了该好友");
                        return;
                    }
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the group picker means a group chat has already been opened, so this
        // picker closes too. Any other result leaves the picker open.
        if (requestCode == REQUEST_CODE_CHOOSE_GROUP && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
