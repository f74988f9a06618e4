/*
 * Hosts a GroupChatFragment as a group picker for the friend chooser. onCreate builds the fragment
 * and its click listener first and only then reads the intent extras. This is fine because the
 * listener reads those fields only when a row is tapped. When the choose type is 1, a tap opens
 * ChatActivity for that group, returns RESULT_OK to the caller and closes this screen.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ChooseGrouopListActivity extends BaseActivity {
    private GroupChatFragment fragment;
    private int chooseType;
    private boolean gotoChat;
    private FriendBean friend;
    private GroupChatBean group;
    /**
     * Stored user info, read once in onCreate. It supplies the sender's real name and avatar for
     * every group chat that is opened from here.
     */
    private UserInfoBean userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygrouplist);
        userinfo = UserInfoUtil.init(this).getUserInfo();
        initView();
        // A missing "type_choose" gives -1, and then taps on groups do nothing.
        chooseType = getIntent().getIntExtra("type_choose", -1);
        gotoChat = getIntent().getBooleanExtra("type_goto_chat", false);
        friend = (FriendBean) getIntent().getSerializableExtra("friend");
        group = (GroupChatBean) getIntent().getSerializableExtra("group");
    }

    @SuppressLint("NewApi")
    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment = new GroupChatFragment();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local group is the tapped row. It is a different object from the group
                // field, which came from the intent and is forwarded only as the "group" extra.
                GroupChatBean group = ((GroupChatBean) parent.getAdapter().getItem(position));
                if (chooseType == 1) {
                    Intent intent = new Intent(ChooseGrouopListActivity.this, ChatActivity.class);
                    intent.putExtra("myNickName",userinfo.getRealName());
                    intent.putExtra("myAvatarURLPath",userinfo.getImg());
                    intent.putExtra("groupNickName", group.getName());
                    intent.putExtra("groupAvatarURLPath", group.getImage());

                    // chatType 2 marks a group chat, where the friend picker uses 1. "userId"
                    // carries the chat group id, and ChatActivity uses it as its conversation key.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", group.getEmGroupId());
                    intent.putExtra("groupId", group.getGroupId());
                    intent.putExtra("memberName", group.getMemberName());
                    intent.putExtra("type_goto_chat", gotoChat);
                    intent.putExtra("group", ChooseGrouopListActivity.this.group);
                    startActivity(intent);
                    // RESULT_OK tells ChooseFriendFragment that a group was chosen, so that picker
                    // closes as well.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        };
        // The listener is set right after the fragment is added, so taps go here instead of to the
        // fragment's own handling.
        fragment.setOnItemClickListener(listener);
    }
}
