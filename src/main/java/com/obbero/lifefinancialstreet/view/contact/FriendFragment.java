/*
 * Loads the signed-in user's friends from the server and shows them in a lettered list with a side
 * bar and a pinned letter title. The fragment owns the ArrayList that FriendAdapter displays. It
 * refills or edits that list and then calls the adapter's notifyDataSetChanged, which also updates
 * the adapter's search snapshot. The request is sent once, when the view is first built, and the
 * answer comes back through result.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.SideBar;

import java.util.ArrayList;
import java.util.Collections;

public class FriendFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    protected View rootView;
    protected ListView listview;
    protected LayoutInflater inflater;
    protected SideBar sidebar;
    protected TextView tv_title;
    protected FriendAdapter adapter;
    protected ArrayList<FriendBean> list;
    protected UserInfoBean userInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept. On later calls it is first detached from its previous
        // parent, since a view that still has a parent cannot be added to a new one.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_friend_tab, null);
            init(rootView);
            initData();
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    protected void init(View rootView) {
        listview = (ListView) rootView.findViewById(R.id.listView1);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        sidebar = (SideBar) rootView.findViewById(R.id.sideBar1);
    }

    /**
     * Sorts the fragment's list in place with FriendBean.comparator.
     */
    protected void sort(ArrayList<FriendBean> list) {
        Collections.sort(this.list, FriendBean.comparator);
    }

    protected void initData() {
        list = new ArrayList<>();
        // The adapter is given this very list, so later edits to list are what it shows.
        adapter = new FriendAdapter(context, 0, list);
        sidebar.setListView(listview, adapter);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // The helper reads the adapter's count, so it must come after setAdapter; setHelper must
        // come before queryFriends so the answer's notifyDataSetChanged finds the helper.
        ListViewHelper helper = new ListViewHelper(listview, tv_title);
        helper.setUp();
        adapter.setHelper(helper);
        userInfo = UserInfoUtil.init(getActivity()).getUserInfo();
        queryFriends();
    }

    /**
     * Returns the live list, which holds only the matching rows while a search is active.
     */
    public ArrayList<FriendBean> getFriendList() {
        return list;
    }

    protected void queryFriends() {
        showWaitDialog();
        // The fragment is passed as the callback; the answer arrives in result under
        // HttpStaticApi.CHAT_FRIEND_LIST.
        RequestMethod.chatFriendList(getActivity(), this, userInfo.getUid(), userInfo.getUsertoken());
    }

    @Override
    public void result(String json, boolean success, int requestCode) {
        super.result(json, success, requestCode);
        if (success) {
            switch (requestCode) {
                // friend list request
                case HttpStaticApi.CHAT_FRIEND_LIST:
                    ArrayList<FriendBean> friendBeans = (ArrayList<FriendBean>) ParserUtil.parserFriendList(json).getSerializable("data");
                    // The list is cleared before refilling, and the adapter is notified even when
                    // no friends came back, so an empty answer empties both the screen and the
                    // snapshot.
                    list.clear();
                    if (friendBeans != null && friendBeans.size() > 0) {
                        list.addAll(friendBeans);
                        // The adapter's section headers need the list sorted by first letter.
                        sort(list);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter is asked rather than the field, so a position that counts header
        // views still finds the right friend.
        Adapter adapter = parent.getAdapter();
        FriendBean bean = (FriendBean) adapter.getItem(position);
        String userId = bean.getUserId();
        Intent intent = new Intent(getActivity(), ActivityPersonHomePage.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    public void deleteUser(String userId) {
        if (list != null) {
            boolean flag = false;
            for (FriendBean user : list) {
                if (user.getUserId().equals(userId)) {
                    // Breaking right after the removal is needed, because continuing a for-each
                    // loop over a list that was just changed would throw
                    // ConcurrentModificationException. Only the first match is removed.
                    list.remove(user);
                    flag = true;
                    break;
                }
            }
            if (flag) {
                // Notifying only when a row was removed leaves the snapshot alone otherwise; under
                // a search the adapter drops just this friend from its snapshot.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void filter(CharSequence prefix) {
        // Filtering runs off the UI thread and refills the list later; an empty prefix brings back
        // every friend.
        adapter.getFilter().filter(prefix);
    }
}
