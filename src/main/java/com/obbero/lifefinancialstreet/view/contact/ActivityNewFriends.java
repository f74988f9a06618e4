/*
 * Loads the user's incoming friend requests from the server and lists them, with a search box that
 * filters rows by nickname or true name as the user types. Row and avatar taps open the
 * applicant's home page. An accept tap goes through a Handler, then a server request. A successful
 * reply marks the row accepted and opens a chat with a greeting. The activity and its adapter
 * share one list object, which the filter rewrites in place, while copyList keeps the full set.
 * Entering clears the unread invite count, and finish reports RESULT_OK once any accept has
 * succeeded.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.ease.db.InviteMessgeDao;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新朋友列表
 *
 */
public class ActivityNewFriends extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, TitleBar.TitleBarClickListener {
    private ListView listView;
    private NewFriendAdapter adapter;
    private EditText etSearch;
    private UserInfoBean userinfo;
    /**
     * Shared by reference with the adapter, whose list field is this same object, so filtering
     * rewrites it in place and every row position from the adapter indexes it directly.
     */
    private ArrayList<FriendBean> list;
    private TitleBar titleBar;
    /**
     * Set once an accept reply succeeds and never reset here; finish reads it to decide whether
     * the caller receives RESULT_OK.
     */
    private boolean isAccept = false;
    /**
     * Row index of the last accept tap. It is kept so the accept reply (40005) can find
     * the row it belongs to.
     */
    private int curPosition;

    /**
     * 消息类型
     */
    private static final int HANDLER_WHAT_AVATOR = 2;
    /**
     * Must differ from HANDLER_WHAT_AVATOR, since handleMessage dispatches on what alone, while
     * arg1 carries the row position.
     */
    private static final int HANDLER_WHAT_ACCEPT = 1;
    private Handler handler;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        // The uid and token read here go with every request, so this must run before initView,
        // which sends the first one.
        userinfo = UserInfoUtil.init(this).getUserInfo();
        initView();
        setListener();
    }

    private void setListener() {
        listView.setOnItemClickListener(this);
        etSearch.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke reruns the adapter filter; clearing the box sends an empty query,
                // which restores the full copy.
                filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        listView = (ListView) findViewById(R.id.listView);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Created with no explicit Looper, so it binds to the looper of the thread running
        // onCreate and handleMessage runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                final int position = msg.arg1;
                // Drops taps whose row no longer exists, for example when a filter shrank the list
                // between posting and handling.
                if (position < list.size()) {
                    FriendBean bean = list.get(position);
                    String aimId = bean.getFriendId();
                    String userId = bean.getUserId();
                    switch (msg.what) {
                        case HANDLER_WHAT_ACCEPT:
                            curPosition = position;
                            showWaitDialog();
                            // The applicant's friendId is the target and this activity is the
                            // callback, so the reply lands in result under
                            // CHAT_RECEIVE_FRIEND_APPLY.
                            RequestMethod.chatReceiveFriendApply(ActivityNewFriends.this,
                                    ActivityNewFriends.this, aimId, userinfo.getUid(),
                                    userinfo.getUsertoken());
                            break;
                        // Uses the bean's userId, the same id onItemClick sends, so an avatar tap
                        // and a row tap open the same page.
                        case HANDLER_WHAT_AVATOR:
                            Intent intent = new Intent(ActivityNewFriends.this, ActivityPersonHomePage.class);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                            break;
                    }
                }
            }
        };
        // The list must exist and the handler be set before the adapter is attached, because every
        // accept or avatar tap in getView posts to that handler.
        list = new ArrayList<>();
        adapter = new NewFriendAdapter(this, 0, list);
        adapter.setHandler(handler);
        listView.setAdapter(adapter);
        showWaitDialog();
        // The list stays empty, with the wait dialog showing, until this asynchronous reply fills
        // it in result.
        RequestMethod.chatNewFriendList(this, this, userinfo.getUid(),
                userinfo.getUsertoken());
        /** 进入后，消息置为已读 */
        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(this);
        inviteMessgeDao.saveUnreadMessageCount(0);
    }

    public void filter(CharSequence s) {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread; a
        // new call cancels earlier requests that have not yet run.
        adapter.getFilter().filter(s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reads the row through the adapter so the position matches the filtered rows actually on
        // screen.
        FriendBean bean = (FriendBean) parent.getAdapter().getItem(position);
        String friendId = bean.getUserId();
        Intent intent = new Intent(ActivityNewFriends.this, ActivityPersonHomePage.class);
        intent.putExtra("userId", friendId);
        startActivity(intent);
        // 进入好友详情
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            default:
                break;
        }
    }

    @Override
    public void result(String result, boolean isOk, int whichRequest) {
        super.result(result, isOk, whichRequest);
        // Failed requests are left to super.result; the list and the row states stay as they were.
        if (isOk) {
            switch (whichRequest) {
                case HttpStaticApi.CHAT_NEW_FRIEND_LIST:
                    Bundle bundle = ParserUtil.parserNewFriendList(result);
                    @SuppressWarnings("unchecked")
                    ArrayList<FriendBean> newFriend = (ArrayList<FriendBean>) bundle.getSerializable("data");
                    if (null != newFriend) {
                        // Replaced in place rather than reassigned, because the adapter holds this
                        // same object; a null payload keeps the old rows and only shows a toast.
                        list.clear();
                        list.addAll(newFriend);
                    } else {
                        ToastUtil.makeShortText(this, "没有申请通知");
                    }
                    // While notiyfyByFilter is false this also retakes copyList and the filter's
                    // search base, so later queries search the newly loaded requests.
                    adapter.notifyDataSetChanged();
                    break;
                case HttpStaticApi.CHAT_RECEIVE_FRIEND_APPLY:
                    Bundle baseBundle = ParserUtil.parserBase(result);
                    int code = baseBundle.getInt("code");
                    String message = baseBundle.getString("message");
                    // Only code 1 counts as success; any other code shows the server's message and
                    // leaves the row unchanged.
                    if (code == 1) {
                        isAccept = true;
                        if (curPosition < list.size()) {
                            FriendBean bean = list.get(curPosition);
                            String toAvatarURLPath = bean.getAvator();
                            String toNickName = bean.getNickname();
                            String toRealName = bean.getTrueName();
                            String userId = bean.getUserId();
                            String status = "1";
                            // Status 1 makes getView show the button disabled as 已接受 on the
                            // refresh below.
                            bean.setStatus(status);
                            // Opens the chat with both sides' names and avatars, a ready greeting
                            // as content, and type_goto_chat set to true.
                            Intent intent = new Intent(this, ChatActivity.class);
                            intent.putExtra("userId", userId);
                            // 自己
                            intent.putExtra("myNickName", userinfo.getRealName());
                            intent.putExtra("myAvatarURLPath", userinfo.getImg());
                            // 好友
                            intent.putExtra("toNickName", toNickName);
                            intent.putExtra("toAvatarURLPath", toAvatarURLPath);
                            intent.putExtra("toRealName", toRealName);
                            intent.putExtra("myRealName", userinfo.getName());
                            intent.putExtra("content", "我已经添加了你为好友，现在可以开始聊天了。");

                            intent.putExtra("type_goto_chat", true);
                            startActivity(intent);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.makeShortText(ActivityNewFriends.this, message);
                    }
                    break;
            }
        }
    }

    @Override
    public void leftClick() {
        // Goes through the overridden finish, so leaving by the title bar still reports RESULT_OK
        // after an accept.
        finish();
    }

    @Override
    public void rightClick() {
    }

    /**
     * Its overrides of getCount, getItem and getItemId read the list field, which is the
     * activity's list, so whatever the filter publishes there is what the ListView shows.
     */
    class NewFriendAdapter extends ArrayAdapter<FriendBean> {
        private Context context;
        private LayoutInflater inflater;
        private Handler handler;
        private FriendFilter friendFilter;
        /**
         * Full set of rows before filtering; an empty query refills list from it.
         */
        private ArrayList<FriendBean> copyList;
        private List<FriendBean> list;
        /**
         * Set by publishResults so that the refresh it triggers does not overwrite copyList with
         * the filtered rows.
         */
        private boolean notiyfyByFilter = false;

        class ViewHolder {
            RoundImageView iv_head;
            TextView tv_name;
            TextView tv_corp;
            TextView tv_position;
            TextView tv_sencondary;
            TextView tv_accept;
            TextView tv_apply_content;
            ImageView isV;
        }

        public NewFriendAdapter(Context context, int textViewResourceId,
                                List<FriendBean> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            list = objects;
            copyList = new ArrayList<>();
            // Taken at construction, so it starts empty because the activity passes a new list;
            // notifyDataSetChanged fills it later.
            copyList.addAll(list);
            inflater = LayoutInflater.from(context);
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public FriendBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (!notiyfyByFilter) {
                copyList.clear();
                copyList.addAll(list);
                if (friendFilter != null) {
                    // A separate ArrayList, so the search base survives publishResults clearing
                    // list.
                    friendFilter.mOriginalValues = new ArrayList<>(copyList);
                }
                notiyfyByFilter = false;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_newfriend, null);
                holder = new ViewHolder();
                holder.iv_head = (RoundImageView) convertView.findViewById(R.id.roundImageView1);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_corp = (TextView) convertView.findViewById(R.id.tv_corp);
                holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
                holder.tv_accept = (TextView) convertView.findViewById(R.id.tv_accept);
                holder.tv_apply_content = (TextView) convertView.findViewById(R.id.tv_apply_content);
                holder.isV = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FriendBean bean = list.get(position);
            holder.tv_name.setText(bean.getNickname());
            holder.tv_corp.setText(bean.getCorp());
            holder.tv_position.setText(bean.getPosition());
            holder.tv_apply_content.setText(bean.getValidateMsg());
            String status = bean.getStatus();
            // Status 0 shows a tappable 接受 button; status 1 shows a disabled 已接受 button.
            if (status.equals("0")) {
                holder.tv_accept.setEnabled(true);
                holder.tv_accept.setText("接受");
            } else if (status.equals("1")) {
                holder.tv_accept.setEnabled(false);
                holder.tv_accept.setText("已接受");
            }

            // A badge needs both a known user type and certification Y; every other case sets a
            // null drawable, which also clears a badge left on a recycled row.
            if (UserType.OFFICIAL == bean.getUserType() &&
                    CertificationStatus.Y == bean.getCertificationStatus()) {
                holder.isV.setImageResource(R.drawable.s_3_2);
            } else if (UserType.THIRDPARTY == bean.getUserType() &&
                    CertificationStatus.Y == bean.getCertificationStatus()) {
                holder.isV.setImageResource(R.drawable.s_2_2);
            } else if (UserType.PERSONAL == bean.getUserType() &&
                    CertificationStatus.Y == bean.getCertificationStatus()) {
                holder.isV.setImageResource(R.drawable.s_1_2);
            } else {
                holder.isV.setImageDrawable(null);
            }

            // Rebound on each bind because views are recycled; the final position captured here is
            // the index in the current, possibly filtered, list.
            holder.tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.os.Message m = handler.obtainMessage();
                    m.what = HANDLER_WHAT_ACCEPT;
                    m.arg1 = position;
                    handler.sendMessage(m);
                }
            });

            String imgHead = bean.getAvator();
            ImageUtils.setHeadImage(imgHead, holder.iv_head);
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.os.Message m = handler.obtainMessage();
                    m.what = HANDLER_WHAT_AVATOR;
                    m.arg1 = position;
                    handler.sendMessage(m);
                }
            });

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Built once. Its search base is refreshed whenever copyList is retaken.
            if (friendFilter == null) {
                // Seeds the search base with a copy of the rows in list at the first call.
                friendFilter = new FriendFilter(list);
            }
            return friendFilter;
        }

        private class FriendFilter extends Filter {
            /**
             * Snapshot that non-empty queries search. It is replaced whenever copyList is retaken.
             */
            List<FriendBean> mOriginalValues = null;

            public FriendFilter(List<FriendBean> mList) {
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>();
                }
                if (mList != null) {
                    mOriginalValues.clear();
                    mOriginalValues.addAll(mList);
                }
            }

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
                    String prefixString = prefix.toString();

                    final int count = mOriginalValues.size();
                    final ArrayList<FriendBean> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final FriendBean value = mOriginalValues.get(i);
                        final String nickName = value.getNickname();
                        final String realName = value.getTrueName();
                        if (nickName.contains(prefixString) || realName.contains(prefixString)) {
                            newValues.add(value);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Clears and refills the shared list. A non-empty result sets the flag and
                // refreshes without touching copyList. An empty result calls
                // notifyDataSetInvalidated instead.
                list.clear();
                if (results.values != null) {
                    list.addAll((List<FriendBean>) results.values);
                }
                if (results.count > 0) {
                    notiyfyByFilter = true;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Without this call the result code stays the platform default, RESULT_CANCELED.
        if (isAccept) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
