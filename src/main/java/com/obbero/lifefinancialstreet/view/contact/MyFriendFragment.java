/*
 * Shows the friend list built by the parent FriendFragment, with an extra header row on top whose
 * badge counts unread invitations read from InviteMessgeDao. init adds the header and registers a
 * local broadcast receiver for "action_contact_changed", and onDestroy unregisters it. On each
 * broadcast the receiver re-reads the unread count and the friend list. The count is also
 * refreshed in initData and on every onResume. Tapping the header opens the new-friends screen and
 * tapping a friend opens that person's home page; both are started for a result, so
 * onActivityResult can reload the list or drop a deleted contact.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.db.InviteMessgeDao;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;

public class MyFriendFragment extends FriendFragment {

    /**
     * Request code for the new-friends screen; an OK result from it reloads the whole friend list
     * through queryFriends.
     */
    private static final int REQUEST_CODE_NEW_FRIEND = 1;
    // 从个人主页返回是否删除了联系人
    private static final int REQUEST_CODE_HOMEPAGE_DEL = 2;

    /** 展示新的朋友 item */
    private TextView tv_new_friend_num;

    private UserInfoBean userInfo;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void init(View view) {
        super.init(view);

        View view1 = inflater.inflate(R.layout.head_new_friend, null);
        tv_new_friend_num = (TextView) view1
                .findViewById(R.id.tv_new_friend_num);
        // Added after super.init, so this header is the first list row; onItemClick treats
        // position 0 as this header.
        listview.addHeaderView(view1);

        registerReceiver();
    }

    @Override
    protected void initData() {
        super.initData();
        QueryUnreadInvite();
    }

    private void QueryUnreadInvite() {
        // Counts the unread invitations stored locally and shows them on the header badge: 0 hides
        // the badge, 7 shows "7", and anything above 99, such as 150, shows "···".
        int unreadInvites = new InviteMessgeDao(getActivity())
                .getUnreadMessagesCount();
        if (unreadInvites > 0) {
            String unreadInvitesString = unreadInvites > 99 ? "···"
                    : String.valueOf(unreadInvites);
            tv_new_friend_num.setText(unreadInvitesString);
            tv_new_friend_num.setVisibility(View.VISIBLE);
        } else {
            tv_new_friend_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position == 0) {
            startActivityForResult(new Intent(getActivity(),
                    ActivityNewFriends.class), REQUEST_CODE_NEW_FRIEND);
        } else {
            // Positions from 1 on are friends; once a header is added, the ListView hands back an
            // adapter that wraps the header, so getItem takes the raw position with no subtraction
            // here.
            FriendBean item = (FriendBean) parent.getAdapter().getItem(position);
            String userId = item.getUserId();
            Intent intent = new Intent(getActivity(),
                    ActivityPersonHomePage.class);
            intent.putExtra("userId", userId);
            startActivityForResult(intent, REQUEST_CODE_HOMEPAGE_DEL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEW_FRIEND
                && resultCode == Activity.RESULT_OK) {
            queryFriends();
        } else if (requestCode == REQUEST_CODE_HOMEPAGE_DEL
                && resultCode == Activity.RESULT_OK) {
            // The home page returns the removed contact's id under "uid", and the parent's
            // deleteUser drops just that entry rather than reloading the list.
            super.deleteUser(data.getStringExtra("uid"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so the badge is current after coming back from another screen.
        QueryUnreadInvite();
    }

    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_contact_changed");
        // A contact change updates both the badge and the friend list.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                QueryUnreadInvite();
                queryFriends();
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init, so the manager stops holding this receiver once the
        // fragment is destroyed.
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
