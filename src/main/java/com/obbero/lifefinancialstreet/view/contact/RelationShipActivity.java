/*
 * Hosts four relationship tabs as pages 0 to 3 of a pager with swiping turned off: recent
 * conversations, subscriptions, friends and group chats. Pages change only through the tab click
 * handlers or through the "index" extra read in onCreate. Each page change reaches onPageSelected,
 * which calls switchTab to mark the chosen tab as checked and to give it the thick underline. A
 * local broadcast receiver is registered in onCreate and removed in onDestroy. It reloads the
 * group chat page and, when a group changes, also refreshes the conversation page. The title bar's
 * right button opens the friend invitation screen.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.NoScrollViewPager;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近聊天，关注，好友，群聊页面
 * 
 */
public class RelationShipActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    /** 请求群聊列表刷新数据 */
    public static final String ACTION_REQUEST_REFRESH_GROUP = "action_request_refresh_group";

    private NoScrollViewPager vp;
    private CheckedTextView tv_friend, tv_group_chat, tv_recently,
            tv_subscription;
    private View line_friend, line_group_chat, line_recently, line_subscription;
    private LinearLayout layout_search;

    private BroadcastReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Kept as fields so the broadcast receiver can still reach the group and conversation pages
     * after they are handed to the adapter.
     */
    private MyFriendFragment ff;
    private GroupChatFragment gcf;
    private ConversationListFragment rf;
    private SubscriptionFragment sf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship);

        initView();
        // The opening tab comes from the "index" extra, using the page order set in initView;
        // without the extra, page 0 (recent conversations) is shown.
        int id = 0;
        if (getIntent().hasExtra("index")) {
            id = getIntent().getIntExtra("index", 0);
        }
        vp.setCurrentItem(id);

        registerBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REQUEST_REFRESH_GROUP);
        filter.addAction("action_group_changed");
        filter.addAction("action_contact_changed");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Group refresh requests reload the group chat page, but only once that fragment's
                // context field is set, so a page that is not ready yet is skipped.
                if (ACTION_REQUEST_REFRESH_GROUP.equals(intent.getAction())) {
                    if (gcf != null && gcf.context != null) {
                        gcf.fetchData();
                    }
                } else if ("action_group_changed".equals(intent.getAction())) {
                    if (gcf != null && gcf.context != null) {
                        gcf.fetchData();
                    }
                    // A group change also refreshes the conversation page, but only while it is
                    // added to the activity, so refresh is never called on a detached fragment.
                    if (rf != null && rf.isAdded()) {
                        rf.refresh();
                    }
                }

            }
        };
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    private void initView() {
        ((TitleBar) findViewById(R.id.title_bar))
                .setTopBarClickListener(this);
        tv_recently = (CheckedTextView) findViewById(R.id.tv_recently);
        tv_friend = (CheckedTextView) findViewById(R.id.tv_friend);
        tv_group_chat = (CheckedTextView) findViewById(R.id.tv_group_chat);
        tv_subscription = (CheckedTextView) findViewById(R.id.tv_subscription);
        line_friend = findViewById(R.id.line_friend);
        line_group_chat = findViewById(R.id.line_group_chat);
        line_subscription = findViewById(R.id.line_subscription);
        line_recently = findViewById(R.id.line_recently);
        layout_search = (LinearLayout) findViewById(R.id.layout_search);
        vp = (NoScrollViewPager) findViewById(R.id.viewpager);

        // Adding order fixes the page indices: 0 conversations, 1 subscriptions, 2 friends, 3
        // group chats. The click handlers and the switchTab cases both rely on these numbers.
        List<Fragment> list = new ArrayList<Fragment>();
        rf = new ConversationListFragment();
        ff = new MyFriendFragment();
        sf = new SubscriptionFragment();
        gcf = new GroupChatFragment();
        list.add(rf);
        list.add(sf);
        list.add(ff);
        list.add(gcf);
        RelationShipAdapter adapter = new RelationShipAdapter(
                getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(this);
        // With swiping off, pages move only through setCurrentItem.
        vp.setPagingEnabled(false);
        // Keeps two pages on each side of the current one alive. With four pages, sitting on page
        // 0 keeps pages 1 and 2 while page 3 may be destroyed; on page 1 or 2, all four stay.
        vp.setOffscreenPageLimit(2);
    }

    @Override
    public void rightClick() {
        startActivity(new Intent(this, AddFriendInviteActivity.class));
    }

    @Override
    public void leftClick() {
        super.leftClick();
    }

    /**
     * Each tab handler selects its page by the index fixed in initView; onPageSelected then
     * updates how the tabs look.
     */
    public void onRecentlyClick(View v) {
        vp.setCurrentItem(0);
    }

    public void onSubscriptClick(View v) {
        vp.setCurrentItem(1);
    }

    public void onFriendClick(View v) {
        vp.setCurrentItem(2);
    }

    public void onGroupClick(View v) {
        vp.setCurrentItem(3);
    }

    public void onSearchClick(View v) {
        startActivity(new Intent(this, SearchFriendOrGroupActivity.class));
    }

    /**
     * The selected tab is checked and gets the thicker underline (dip2px of 3); the others get the
     * thin one (dip2px of 1), all pinned to the bottom of their RelativeLayout parent. A position
     * outside 0 to 3 changes nothing.
     */
    private void switchTab(int position) {
        int thickness = DisplayUtil.dip2px(this, 3);
        int th = DisplayUtil.dip2px(this, 1);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, thickness);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, th);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        switch (position) {
        case 0:
            tv_recently.setChecked(true);
            tv_subscription.setChecked(false);
            tv_friend.setChecked(false);
            tv_group_chat.setChecked(false);
            line_recently.setLayoutParams(lp);
            line_subscription.setLayoutParams(lp2);
            line_friend.setLayoutParams(lp2);
            line_group_chat.setLayoutParams(lp2);
            break;
        case 1:
            tv_recently.setChecked(false);
            tv_subscription.setChecked(true);
            tv_friend.setChecked(false);
            tv_group_chat.setChecked(false);
            line_recently.setLayoutParams(lp2);
            line_subscription.setLayoutParams(lp);
            line_friend.setLayoutParams(lp2);
            line_group_chat.setLayoutParams(lp2);
            break;
        case 2:
            tv_recently.setChecked(false);
            tv_subscription.setChecked(false);
            tv_friend.setChecked(true);
            tv_group_chat.setChecked(false);
            line_recently.setLayoutParams(lp2);
            line_subscription.setLayoutParams(lp2);
            line_friend.setLayoutParams(lp);
            line_group_chat.setLayoutParams(lp2);
            break;
        case 3:
            tv_recently.setChecked(false);
            tv_subscription.setChecked(false);
            tv_friend.setChecked(false);
            tv_group_chat.setChecked(true);
            line_recently.setLayoutParams(lp2);
            line_subscription.setLayoutParams(lp2);
            line_friend.setLayoutParams(lp2);
            line_group_chat.setLayoutParams(lp);
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only page selection matters here; both scroll callbacks are left empty.
        switchTab(arg0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate.
        unregisterBroadcastReceiver();
    }

    private void unregisterBroadcastReceiver() {
        localBroadcastManager.unregisterReceiver(receiver);
    }

}
