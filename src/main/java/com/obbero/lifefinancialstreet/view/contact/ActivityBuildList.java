/*
 * Shows the list of parks fetched from the server, sorted by the pinyin of each name, with a
 * search box, a floating letter header and a side bar. initData wires the search box to the
 * adapter's filter, attaches the adapter and the scroll helper, then sends the request. result()
 * sorts the reply into list1 and notifies the adapter. list1 is the very list the adapter shows,
 * so sorting, filtering and item clicks all act on one shared list, while the adapter's copyList
 * keeps the unfiltered rows for searching.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.BuildBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PinYinUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天--园区列表
 */
public class ActivityBuildList extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    EditText etSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.sideBar1)
    SideBar sideBar1;
    @BindView(R.id.tv_title)
    TextView tvTitle;



    /**
     * Passed into the adapter as its live backing list, so the adapter reads and the filter
     * rewrites this same object; it holds whatever rows are on screen, filtered or not.
     */
    private ArrayList<BuildBean> list1;// 园区列表
    private BuildListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_list);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Order matters here: the adapter must be on the list view before ListViewHelper.setUp(),
     * which reads listView.getAdapter().getCount(), and setHelper must run before any adapter
     * notifyDataSetChanged, since that override calls helper.setUp().
     */
    protected void initData() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list1 = new ArrayList<>();
        adapter = new BuildListAdapter(this, 0, list1);
        listView1.setAdapter(adapter);
        sideBar1.setListView(listView1, adapter);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(this);

        ListViewHelper helper = new ListViewHelper(listView1, tvTitle);
        helper.setUp();

        adapter.setHelper(helper);

        // The user's uid and token go with the request, and the reply is handled in result() under
        // HttpStaticApi.CHAT_BUILD_LIST.
        UserInfoBean userinfo = UserInfoUtil.init(this).getUserInfo();
        showWaitDialog();
        RequestMethod.chatBuildList(this, this, userinfo.getUid(), userinfo.getUsertoken());
    }

    public void backClick(View v) {
        finish();
    }

    public void filter(CharSequence s) {
        adapter.getFilter().filter(s);
    }

    /**
     * Runs the base handling first, then, for a successful CHAT_BUILD_LIST reply, refills list1 in
     * place with the parsed rows sorted by pinyin. When parsing yields no bundle, list1 keeps its
     * rows, but the adapter is still notified so the floating header is re-checked.
     */
    @Override
    public void result(String str, boolean isSuccess, int requestCode) {
        super.result(str, isSuccess, requestCode);
        if (isSuccess) {
            if (requestCode == HttpStaticApi.CHAT_BUILD_LIST) {
                Bundle bundle = ParserUtil.parserChatBuildList(str);
                if (bundle != null) {
                    ArrayList<BuildBean> list = (ArrayList<BuildBean>) bundle.getSerializable("data");
                    list1.clear();
                    if (list != null) {
                        // Sorts on the pinyin of each name with the recursive sort below: a-z
                        // letters come before any other character, two letters or two non-letters
                        // are ordered by char value, and when one string is a prefix of the other
                        // the shorter comes first. For example 'ab' against 'abc' matches on 'a'
                        // and 'b', reaches the end of 'ab' first and returns -1.
                        Collections.sort(list, new Comparator<BuildBean>() {
                            @Override
                            public int compare(BuildBean lhs, BuildBean rhs) {
                                return sort(PinYinUtils.getPingYin(lhs.getName()),0 ,PinYinUtils.getPingYin(rhs.getName()),0);
                            }

                            //  逐个字符比较,字符不同直接返回结果,相同则继续比较下一个字符
                            private  int sort(String str1, int index1, String str2, int index2){
                                // Each call reads one char from each side at the given index, so
                                // both indexes must be in range; the length checks below stop the
                                // recursion at the last char of either string.
                                char char1 = str1.charAt(index1);
                                char char2 = str2.charAt(index2);
                                //str1 是字母而 str2 不是字母, str1 排在前面; str1 不是字母而 str2 是字母, str1 排在后面
                                if(char1 >= 'a' && char1 <= 'z' && (char2 < 'a' || char2 > 'z')){
                                    return -1;
                                }else if(char1 >= 'a' && char1 <= 'z' || char2 < 'a' || char2 > 'z'){
                                    //  如果str1 和 str2 同时是字母, 或者 都不是字母, 按字符大小比较
                                    int deltaValue = char1 - char2;
                                    if(deltaValue > 0){
                                        return 1;
                                    }else if(deltaValue == 0){
                                        // Equal chars at the end of str1 give 0 if str2 ends here
                                        // too; otherwise str1 is a prefix of str2 and sorts first.
                                        if(index1 == (str1.length() - 1)){
                                            return index2 == (str2.length() - 1) ? 0 : -1;
                                        }
                                        if(index2 == (str2.length() - 1)){
                                            return 1;
                                        }
                                        return sort(str1, index1 + 1,str2, index2 + 1);
                                    }else{
                                        return -1;
                                    }
                                }else{
                                    return 1;
                                }
                            }
                        });
                        list1.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes list1, which the filter rewrites in place, so it matches the row shown
        // even during a search. The park name goes on as the next screen's title and the floor id
        // is sent as a String extra.
        BuildBean b = list1.get(position);
        String companyId = b.getName();
        int floorId = b.getFloorId();
        Intent intent = new Intent(this, ActivityCompanyList.class);
        intent.putExtra("title", companyId);
        intent.putExtra("floorId", String.valueOf(floorId));
        startActivity(intent);

    }

    /***
     * 搜索适配器
     */
    private class BuildListAdapter extends ArrayAdapter implements SectionIndexer {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<BuildBean> list;
        /**
         * Unfiltered snapshot that searches scan; it is refilled from list only by a
         * notifyDataSetChanged that the filter did not trigger, so filtering never shrinks it.
         */
        private ArrayList<BuildBean> copyList;
        private ListViewHelper helper;

        private ContactFilter friendFilter;
        /**
         * Set by publishResults just before it calls notifyDataSetChanged, so that call leaves
         * copyList untouched.
         */
        private boolean notiyfyByFilter;

        /**
         * Keeps objects as its live backing list; resource is unused because getView inflates
         * item_contact itself. copyList starts as a copy of objects as it is now, which is empty
         * when built from initData.
         */
        public BuildListAdapter(Context context, int resource, ArrayList<BuildBean> objects) {
            super(context, resource, objects);
            this.context = context;
            this.list = objects;
            copyList = new ArrayList<>();
            copyList.addAll(list);
            inflater = LayoutInflater.from(context);

        }

        public void setHelper(ListViewHelper helper) {
            this.helper = helper;
        }

        @Override
        public Filter getFilter() {
            if (friendFilter == null)
                friendFilter = new ContactFilter(list);
            return friendFilter;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            TextView name;
            TextView tv_title;
        }

        /**
         * Reuses convertView and its ViewHolder when the list recycles a row; the letter row
         * inside the item is shown only on the first item of each initial letter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_contact, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BuildBean contact = list.get(position);
            if (isTitleShow(position)) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(String.valueOf(PinYinUtils.getUpperCaseHeadChar(contact.getName())));
            } else {
                holder.tv_title.setVisibility(View.GONE);
            }

            holder.name.setText(contact.getName());
            return convertView;
        }

        /**
         * 当前视图的title是否需要显示
         */
        private boolean isTitleShow(int currentPosition) {
            // Position 0 always opens a group, and a later row opens one when its upper-case head
            // char differs from the previous row's, so heads A, A, B show letters at positions 0
            // and 2.
            if (currentPosition == 0) {
                return true;
            } else {
                if (PinYinUtils.getUpperCaseHeadChar(list.get(currentPosition).getName()).equals(
                        PinYinUtils.getUpperCaseHeadChar(list.get(currentPosition - 1).getName()))) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Besides the redraw, re-runs helper.setUp() so the floating header hides on an empty
         * list, and, unless the filter triggered this call, copies list into copyList so later
         * searches see the new server rows.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            helper.setUp();
            if (!notiyfyByFilter) {
                copyList.clear();
                copyList.addAll(list);
                notiyfyByFilter = false;
            }
        }

        /**
         * Filter runs performFiltering off the UI thread and publishResults on it; only
         * publishResults touches list and notifies.
         */
        private class ContactFilter extends Filter {
            List<BuildBean> mOriginalValues = null;

            public ContactFilter(List<BuildBean> mList) {
                mOriginalValues = mList;
            }

            /**
             * A null or empty query hands back copyList itself, so all rows return. A query 'B'
             * against 'A Block', 'B Tower' and 'Tower B' keeps the last two.
             */
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>();
                }
                if (prefix == null || prefix.length() == 0) {
                    results.values = copyList;
                    results.count = copyList.size();
                } else {
                    // A non-empty query scans copyList, the unfiltered snapshot, with a
                    // case-sensitive substring match on the name.
                    String prefixString = prefix.toString();
                    final int count = copyList.size();
                    final ArrayList<BuildBean> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        final BuildBean value = copyList.get(i);
                        String valueText = value.getName();

                        // First match against the whole, non-splitted value
                        if (valueText.contains(prefixString)) {
                            newValues.add(value);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // list is cleared and refilled in place, so the activity's list1 follows the
                // filtered rows. With matches the flag keeps copyList intact through
                // notifyDataSetChanged; with none the view is invalidated instead and
                // helper.setUp() is not run.
                list.clear();
                if (results.values != null)
                    list.addAll((List) results.values);

                if (results.count > 0) {
                    notiyfyByFilter = true;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

        /**
         * Scans list for the first row whose upper-case head char equals sectionIndex read as a
         * char code: 66 ('B') returns the first B row, and -1 means no row has that letter. A row
         * whose lookup throws is skipped.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // 找到首字母与索引字符相同的第一项
                    if (PinYinUtils.getUpperCaseHeadChar(list.get(i).getName())
                            .charAt(0) == sectionIndex) {
                        return i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

    }

    /***
     * 帮助代码，controll显示字母
     */
    class ListViewHelper implements AbsListView.OnScrollListener {

        private ListView listView;
        private TextView titleView;


        public ListViewHelper(ListView listView, TextView titleView) {
            super();
            this.listView = listView;
            this.titleView = titleView;

        }

        /**
         * Registers itself as the list's scroll listener, replacing any earlier one, and shows the
         * floating header only when the adapter has rows.
         */
        public void setUp() {
            listView.setOnScrollListener(this);
            //数据为空不显示
            if (listView.getAdapter().getCount() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        /**
         * Shows the first visible row's initial in the floating header and, when a next row
         * exists, lets reLayoutItemTitle push the header up at a letter boundary. With header
         * views the list wraps the adapter, so positions are shifted by the header count and the
         * floating header hides while a header view is on top.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                int headerCount = this.listView.getHeaderViewsCount();
                if (firstVisibleItem < headerCount) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    BuildBean advancedContact = (BuildBean) ((HeaderViewListAdapter) listView
                            .getAdapter()).getWrappedAdapter().getItem(firstVisibleItem
                            - headerCount);
                    titleView.setText(String.valueOf(PinYinUtils.getUpperCaseHeadChar(advancedContact.getName()).charAt(0)));

                    if (firstVisibleItem < totalItemCount) {
                        BuildBean nextItem = (BuildBean) ((HeaderViewListAdapter) listView
                                .getAdapter()).getWrappedAdapter().getItem(firstVisibleItem + 1
                                - headerCount);
                        reLayoutItemTitle(advancedContact.getName(),
                                nextItem.getName());
                    }
                }
            } else {
                //数据为空不显示
                if (listView.getAdapter().getCount() == 0) {
                    titleView.setVisibility(View.GONE);
                } else if (firstVisibleItem < listView.getAdapter().getCount()) {
                    titleView.setVisibility(View.VISIBLE);
                    // Here firstVisibleItem indexes BuildListAdapter directly, and the next row is
                    // read only when firstVisibleItem + 1 < totalItemCount, so the last row never
                    // looks past the end.
                    BuildBean advancedContact = (BuildBean) ((BuildListAdapter) listView
                            .getAdapter()).getItem(firstVisibleItem);
                    titleView.setText(String.valueOf(PinYinUtils.getUpperCaseHeadChar(advancedContact.getName()).charAt(0)));
                    if (firstVisibleItem + 1 < totalItemCount) {
                        BuildBean nextItem = (BuildBean) listView
                                .getAdapter().getItem(firstVisibleItem + 1);
                        reLayoutItemTitle(advancedContact.getName(),
                                nextItem.getName());
                    }
                }
            }
        }

        // 跟onScroll()方法联用, 首字母变化时把悬浮标题往上顶
        private void reLayoutItemTitle(String currGroupName, String nextGroupName) {
            // When the first visible row and the next start with different letters, the header's
            // bottom is clamped to the first row's bottom so the next group pushes it up. With a
            // header height of 40 and a first-row bottom of 25, top is -15 and the header spans
            // -15 to 25; with a bottom of 60, top would be 20, so it stays at 0 to 40.
            if (PinYinUtils.getUpperCaseHeadChar(currGroupName).charAt(0) != PinYinUtils
                    .getUpperCaseHeadChar(nextGroupName).charAt(0)) {
                // 此处要注意 getChildAt()方法的索引，是根据当前已显示的Item索引而来
                View currItem = listView.getChildAt(0);
                if (currItem != null) {

                    int bottom = currItem.getBottom();
                    int top = -(titleView.getMeasuredHeight() - bottom);
                    int realTop = top > 0 ? 0 : top;
                    int realBottom = bottom < titleView.getMeasuredHeight() ? bottom : titleView
                            .getMeasuredHeight();
                    titleView.layout(0, realTop, titleView.getMeasuredWidth(),
                            realBottom);
                }
            } else {
                // Same letter on both rows, so the header returns to its full measured size at the
                // top.
                titleView.layout(0, 0, titleView.getMeasuredWidth(),
                        titleView.getMeasuredHeight());
            }
        }
    }
}
