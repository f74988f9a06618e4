/*
 * Lists the signed-in user's chat groups, fetched from the server when the view is first built and
 * again each time the fragment is shown. A reply replaces the list, refreshes the group nickname
 * cache held by DemoHelper, and notifies GroupAdapter, an inner adapter that draws group rows with
 * letter headers. The inner ListViewHelper here is the one initData uses, since a member class
 * hides the package's top-level class of the same name; it reads rows as GroupChatBean. A tap goes
 * to a listener set from outside if there is one, otherwise it opens ChatActivity for that group.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.SideBar;

import java.util.ArrayList;
import java.util.List;

public class GroupChatFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * When set, taps are handed to it instead of opening the chat screen.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    private View rootView;
    private ListView listview;
    protected TextView tv_title;
    protected SideBar sidebar;
    /**
     * Set in onCreateView before initData runs; GroupAdapter uses it to inflate rows.
     */
    private LayoutInflater inflater;
    private GroupAdapter adapter;
    private ArrayList<GroupChatBean> list;
    protected UserInfoBean userInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once and reused; a reused view is first removed from its old parent so it can be
        // returned again.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_group_tab, null);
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

    private void init(View rootView) {
        listview = (ListView) rootView.findViewById(R.id.listView1);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        sidebar = (SideBar) rootView.findViewById(R.id.sideBar1);
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new GroupAdapter(context, 0, list);
        sidebar.setListView(listview, adapter);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // setUp runs after setAdapter because it reads the adapter's count; with the list still
        // empty, it hides the pinned title.
        ListViewHelper helper = new ListViewHelper(listview, tv_title);
        helper.setUp();
        adapter.setHelper(helper);
        userInfo = UserInfoUtil.init(getActivity()).getUserInfo();
        fetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when this fragment is shown or hidden; each time it becomes visible, the group
        // list is fetched again.
        if (!hidden) {
            fetchData();
        }
    }

    public void fetchData() {
        // No wait dialog is shown; the answer comes back through result under
        // HttpStaticApi.CHAT_GROUP_LIST.
        RequestMethod.chatGroupList(getActivity(), this, userInfo.getUid(), userInfo.getUsertoken());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void result(String json, boolean success, int requestCode) {
        super.result(json, success, requestCode);
        if (success) {
            switch (requestCode) {
                // group list request
                case HttpStaticApi.CHAT_GROUP_LIST:
                    ArrayList<GroupChatBean> groupList = (ArrayList<GroupChatBean>) ParserUtil.parserGroupList(json).getSerializable("data");
                    // The list is cleared and the adapter notified even for an empty reply, so
                    // groups that are gone disappear; the nickname cache is cleared and saved
                    // again only when groups came back.
                    list.clear();
                    if (groupList != null && groupList.size() > 0) {
                        list.addAll(groupList);
                        DemoHelper.getInstance().clearGroupNick();
                        DemoHelper.getInstance().saveGroupNick(groupList);
                    }
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An outside listener takes every tap, so the chat screen opens only when none is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        } else {
            // The parent's adapter accounts for header views, so the position maps to the right
            // group.
            GroupChatBean chatBean = (GroupChatBean) parent.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("groupId", chatBean.getGroupId());
            intent.putExtra("chatType", 2);
            // The group's getGroupId value goes under groupId and its getEmGroupId value under
            // userId, along with the user's own name and avatar and the group's name, image and
            // member name.
            intent.putExtra("userId", chatBean.getEmGroupId());
            intent.putExtra("myNickName", userInfo.getRealName());
            intent.putExtra("myAvatarURLPath", userInfo.getImg());
            intent.putExtra("groupNickName", chatBean.getName());
            intent.putExtra("groupAvatarURLPath", chatBean.getImage());
            intent.putExtra("memberName", chatBean.getMemberName());
            startActivity(intent);
        }
    }

    /**
     * Draws one row per group from the fragment's list. It does not sort, so rows keep the order
     * of the reply.
     */
    class GroupAdapter extends ArrayAdapter<GroupChatBean> implements SectionIndexer {

        private Context context;
        /**
         * The fragment's own list object; result edits it and then notifies.
         */
        private List<GroupChatBean> list;
        private ListViewHelper helper;

        public GroupAdapter(Context context, int resource, List<GroupChatBean> list) {
            super(context, resource, list);
            this.context = context;
            this.list = list;
        }

        public void setHelper(ListViewHelper helper) {
            this.helper = helper;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public GroupChatBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder_G holder;
            if (convertView == null) {
                // Uses the fragment's inflater, so rows can only be built after onCreateView
                // stored it. New rows cache their views in a ViewHolder_G tag, and reused rows
                // read them back.
                convertView = inflater.inflate(R.layout.fragment_group_list, null);
                holder = new ViewHolder_G();
                holder.iv_head = (RoundImageView) convertView.findViewById(R.id.roundImageView1);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder_G) convertView.getTag();
            }
            GroupChatBean bean = list.get(position);
            if (isTitleShow(list, position)) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(bean.getFirstLetter() + "");
            } else {
                holder.tv_title.setVisibility(View.GONE);
            }
            holder.tv_name.setText(bean.getName());
            // The image path is appended to HttpUrlConfig.BASE_IMG_URL, and the group icon shows
            // until the load ends. Glide ties the request to the activity's lifecycle.
            Glide.with(getActivity()).load(HttpUrlConfig.BASE_IMG_URL + bean.getImage())
                    .placeholder(R.drawable.icon_group).into(holder.iv_head);
            return convertView;
        }

        /**
         * A header is shown for position 0 and wherever the letter changes. Since the list is not
         * sorted here, one letter can head more than one run of rows.
         */
        public boolean isTitleShow(List<GroupChatBean> list, int position) {
            if (position == 0) {
                return true;
            }
            GroupChatBean bean = list.get(position);
            GroupChatBean bean2 = list.get(position - 1);
            if (bean2.getFirstLetter() != bean.getFirstLetter()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * The section is compared as a character code, so 71 finds the first group starting with
         * 'G'. It returns -1 when no group does, and a row that throws is logged and skipped.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    char firstLetter = list.get(i).getFirstLetter();
                    if (firstLetter == section) {
                        return i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return -1;
        }

        /**
         * No section objects, and every row is in section 0; only getPositionForSection maps
         * sections to rows.
         */
        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        class ViewHolder_G {
            RoundImageView iv_head;
            TextView tv_name;
            TextView tv_title;
        }
    }

    /**
     * Same pinned-title logic as the package's ListViewHelper, but it reads GroupChatBean rows. It
     * becomes the list's scroll listener once setUp runs.
     */
    class ListViewHelper implements AbsListView.OnScrollListener {

        public ListViewHelper(ListView listView, TextView titleView) {
            this.listView = listView;
            this.titleView = titleView;
        }

        private ListView listView;
        private TextView titleView;

        /**
         * Registering replaces any earlier scroll listener on the list. The title is hidden when
         * the adapter is empty.
         */
        public void setUp() {
            listView.setOnScrollListener(this);
            if (listView.getAdapter().getCount() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With header views, positions below the header count are headers, so the title is
            // hidden there. Data rows are read from the wrapped adapter at firstVisibleItem minus
            // that count.
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                int count = listView.getHeaderViewsCount();
                if (firstVisibleItem < count) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    GroupChatBean bean = (GroupChatBean) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getItem(
                            firstVisibleItem - count);
                    titleView.setText(bean.getFirstLetter() + "");
                    if (firstVisibleItem < totalItemCount) {
                        reLayoutItemTitle(bean, (GroupChatBean) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getItem(
                                firstVisibleItem + 1 - count));
                    }
                }
            } else {
                // Without headers, the first visible position is the row index; the next row is
                // passed on only when it exists.
                if (listView.getAdapter().getCount() == 0) {
                    titleView.setVisibility(View.GONE);
                } else if (firstVisibleItem < listView.getAdapter().getCount()) {
                    titleView.setVisibility(View.VISIBLE);
                    GroupChatBean bean = ((GroupAdapter) listView.getAdapter()).getItem(firstVisibleItem);
                    titleView.setText(bean.getFirstLetter() + "");
                    if (firstVisibleItem + 1 < totalItemCount) {
                        reLayoutItemTitle(bean, (GroupChatBean) listView.getAdapter().getItem(firstVisibleItem + 1));
                    }
                }
            }
        }

        /**
         * Pushes the pinned title up as the next letter's header arrives. Example: a title height
         * of 40 with the first child's bottom at 25 gives top -15 and bottom 25, so 15 pixels
         * slide out above the list; at 60 the title stays at 0 to 40. When both rows share a
         * letter, the title is put back at the top.
         */
        private void reLayoutItemTitle(GroupChatBean bean, GroupChatBean bean2) {
            if (bean.getFirstLetter() != bean2.getFirstLetter()) {
                View childView = listView.getChildAt(0);
                if (childView != null) {
                    int childBottom = childView.getBottom();
                    int left = 0;
                    int top;
                    if (childBottom > titleView.getMeasuredHeight()) {
                        top = 0;
                    } else {
                        top = childBottom - titleView.getMeasuredHeight();
                    }
                    int right = titleView.getMeasuredWidth();
                    int bottom = childBottom >= titleView.getMeasuredHeight() ? titleView.getMeasuredHeight() : childBottom;
                    titleView.layout(left, top, right, bottom);
                }
            } else {
                int left = 0;
                int right = titleView.getMeasuredWidth();
                int bottom = titleView.getMeasuredHeight();
                titleView.layout(left, 0, right, bottom);
            }
        }
    }
}
