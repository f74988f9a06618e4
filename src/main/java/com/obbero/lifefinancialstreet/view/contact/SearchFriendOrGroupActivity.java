/*
 * Searches the signed-in user's friends and groups by keyword and lists the matches, groups first
 * and friends after them. Pressing search or Enter in the text field sends the keyword through
 * RequestMethod.chatSearchFriendAndGroup, along with the user's id and token. The reply comes back
 * in result, is parsed into a group list and a friend list, and both are handed to the inner
 * adapter. The adapter keeps the two lists and their sizes, maps each list position to a group or
 * a friend, and draws a section title above the first row of each. Tapping a friend opens that
 * person's home page; tapping a group opens its chat.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.ease.utils.UserNameDisplayStrategy;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFriendOrGroupActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * The signed-in user, loaded in onCreate before any search can run. It supplies the id and
     * token for requests, plus the user's own name and avatar that are passed to group chats.
     */
    private UserInfoBean userInfo;

    private EditText et_search;
    private ListView lv;
    private FriendAndGroupAdapter adapter;

    private ArrayList<FriendBean> fList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friendorgroup);
        userInfo = UserInfoUtil.init(this).getUserInfo();

        init();
    }

    private void init() {
        et_search = (EditText) findViewById(R.id.tv_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key-down; any other
                // action returns false so the editor handles it as usual.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                                && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    String input = et_search.getText().toString();
                    // Empty input clears both lists and shows an empty list without sending a
                    // request.
                    if (TextUtils.isEmpty(input)) {
                        adapter.setFriendList(null);
                        adapter.setGroupList(null);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                    searckKey(input);
                    return true;
                }
                return false;
            }
        });
        lv = (ListView) findViewById(R.id.listView1);
        adapter = new FriendAndGroupAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    /**
     * The reply is handled in result under the id HttpStaticApi.CHAT_SEARCH_FRIENDANDGROUP.
     */
    protected void searckKey(String input) {
        RequestMethod.chatSearchFriendAndGroup(this, this,
                userInfo.getUid(), userInfo.getUsertoken(), input);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter's item decides the action: a FriendBean opens a home page and a
        // GroupChatBean opens the chat. A null item matches neither branch, so nothing happens.
        Object obj = parent.getAdapter().getItem(position);
        if (obj instanceof FriendBean) {
            FriendBean friend = (FriendBean) obj;
            Intent it = new Intent(this, ActivityPersonHomePage.class);
            it.putExtra("userId", friend.getUserId());
            startActivity(it);
        } else if (obj instanceof GroupChatBean) {
            GroupChatBean groupChat = (GroupChatBean) obj;
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("groupId", groupChat.getGroupId());
            // Group chats open with chatType 2 and the group's emGroupId as the chat's userId.
            // Display names and avatars for both sides, and the member name, are passed along too.
            intent.putExtra("chatType", 2);
            intent.putExtra("userId", groupChat.getEmGroupId());
            intent.putExtra("myNickName", userInfo.getRealName());
            intent.putExtra("myAvatarURLPath", userInfo.getImg());
            intent.putExtra("groupNickName", groupChat.getName());
            intent.putExtra("groupAvatarURLPath", groupChat.getImage());
            intent.putExtra("memberName", groupChat.getMemberName());
            startActivity(intent);
        }
    }

    public void backClick(View v) {
        finish();
    }

    public void add(View v) {
        startActivity(new Intent(this, AddFriendInviteActivity.class));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void result(String result, boolean isOK, int id) {
        super.result(result, isOK, id);
        // Only a successful search reply is handled; failed replies and other request ids stop
        // here once the base class has seen them.
        if (id == HttpStaticApi.CHAT_SEARCH_FRIENDANDGROUP && isOK) {
            if (result != null) {
                Bundle parser = ParserUtil
                        .parserSearchFriendAndGroup(result);
                if (parser != null) {
                    HashMap<String, ArrayList<?>> map = (HashMap<String, ArrayList<?>>) parser
                            .getSerializable("data");
                    if (map != null) {
                        // The parsed data is a map keyed "groupList" and "friendList". A missing
                        // list becomes null, which the adapter treats as an empty section.
                        ArrayList<GroupChatBean> gList = (ArrayList<GroupChatBean>) (map
                                .get("groupList"));
                        fList = (ArrayList<FriendBean>) (map.get("friendList"));
                        if (gList != null) {
                            adapter.setGroupList(gList);
                        } else {
                            adapter.setGroupList(null);
                        }
                        if (fList != null) {
                            adapter.setFriendList(fList);
                        } else {
                            adapter.setFriendList(null);
                        }
                        // The no-results toast needs both lists to be missing; a list that is
                        // present but empty does not trigger it.
                        if (gList == null && fList == null) {
                            ToastUtil.makeShortText(this, "没有搜索结果");
                        }
                    } else {
                        ToastUtil.makeShortText(this, "没有搜索结果");
                    }
                    // The refresh runs only when parsing produced a bundle; a reply that does not
                    // parse leaves the previous results on screen.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Puts groups at positions 0 to g_count - 1 and friends right after them. The setters cache
     * g_count and f_count, so any change to a list must go through its setter to keep the counts
     * in step.
     */
    class FriendAndGroupAdapter extends BaseAdapter {
        private static final int VIEW_TYPE_GROUP = 2;
        private static final int VIEW_TYPE_FRIEND = 1;

        private LayoutInflater inflater;
        private Context context;

        private ArrayList<FriendBean> fList;
        private ArrayList<GroupChatBean> gList;
        private int g_count;
        private int f_count;

        public FriendAndGroupAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list empties the friend section by setting its count to 0.
         */
        public void setFriendList(ArrayList<FriendBean> fList) {
            this.fList = fList;
            if (fList == null) {
                f_count = 0;
            } else {
                f_count = fList.size();
            }
        }

        public void setGroupList(ArrayList<GroupChatBean> gList) {
            this.gList = gList;
            if (gList == null) {
                g_count = 0;
            } else {
                g_count = gList.size();
            }
        }

        /**
         * Total rows are the two cached counts added together; 2 groups and 3 friends give 5 rows.
         */
        @Override
        public int getCount() {
            int count = 0;
            if (gList != null) {
                count += g_count;
            }
            if (fList != null) {
                count += f_count;
            }
            return count;
        }

        /**
         * Maps a position to a bean. With 2 groups and 3 friends, positions 0 and 1 return groups,
         * position 3 returns fList.get(1), and position 5 returns null. With no groups, the
         * position indexes fList directly.
         */
        @Override
        public Object getItem(int position) {
            if (gList != null && g_count > 0) {
                if (position < g_count) {
                    return gList.get(position);
                } else if (fList != null && f_count > 0) {
                    int i = position - g_count;
                    if (f_count > i) {
                        return fList.get(i);
                    }
                    return null;
                } else {
                    return null;
                }
            } else if (fList != null && f_count > position) {
                return fList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Three view types: 0 for positions that map to nothing, 1 for friends and 2 for groups.
         * Every value getItemViewType returns stays below this count, as ListView requires.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Uses the same bounds as getItem, so each position's type matches the bean it returns.
         */
        @Override
        public int getItemViewType(int position) {
            if (gList != null && g_count > 0) {
                if (position < g_count) {
                    return VIEW_TYPE_GROUP;
                } else if (fList != null && f_count > 0
                        && f_count > (position - g_count)) {
                    return VIEW_TYPE_FRIEND;
                } else {
                    return 0;
                }
            } else if (fList != null && f_count > position) {
                return VIEW_TYPE_FRIEND;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once per type and then reused through their view holder. ListView
            // hands back recycled views only of the same type, so a reused group row's tag is a
            // ViewHolder_G.
            if (getItemViewType(position) == VIEW_TYPE_GROUP) {
                ViewHolder_G h;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.fragment_group_list_fullline, null);
                    h = new ViewHolder_G();
                    h.iv_head = (RoundImageView) convertView
                            .findViewById(R.id.roundImageView1);
                    h.tv_name = (TextView) convertView
                            .findViewById(R.id.tv_name);
                    h.tv_title = (TextView) convertView
                            .findViewById(R.id.tv_title);
                    convertView.setTag(h);
                } else {
                    h = (ViewHolder_G) convertView.getTag();
                }
                // Group positions start at 0, so the position indexes gList directly, and only the
                // first group row shows the group section title.
                GroupChatBean groupChat = gList.get(position);
                h.tv_name.setText(groupChat.getName());
                if (position == 0) {
                    h.tv_title.setVisibility(View.VISIBLE);
                    h.tv_title.setText("群组");
                } else {
                    h.tv_title.setVisibility(View.GONE);
                }
                // The image path is appended to HttpUrlConfig.BASE_IMG_URL, and the group
                // placeholder shows while the image loads.
                Glide.with(SearchFriendOrGroupActivity.this)
                        .load(HttpUrlConfig.BASE_IMG_URL
                                + groupChat.getImage())
                        .placeholder(R.drawable.icon_group).into(h.iv_head);
                return convertView;
            } else if (getItemViewType(position) == VIEW_TYPE_FRIEND) {
                ViewHolder_F h;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.fragment_friend_list_fullline, null);
                    h = new ViewHolder_F();
                    h.iv_head = (RoundImageView) convertView
                            .findViewById(R.id.roundImageView1);
                    h.tv_name = (TextView) convertView
                            .findViewById(R.id.tv_name);
                    h.tv_sencondary = (TextView) convertView
                            .findViewById(R.id.tv_sencondary);
                    h.tv_title = (TextView) convertView
                            .findViewById(R.id.tv_title);
                    h.isV = (ImageView) convertView
                            .findViewById(R.id.iv_icon);
                    convertView.setTag(h);
                } else {
                    h = (ViewHolder_F) convertView.getTag();
                }

                // Friend rows follow the groups, so the friend index is position - g_count. The
                // friend section title shows only on the first friend row, where position equals
                // g_count.
                FriendBean friend = fList.get(position - g_count);
                // The shown name comes from the shared name strategy, given the friend and whether
                // the signed-in user's certification status is Y.
                String name = UserNameDisplayStrategy
                        .displayUserNameStrategy(
                                CertificationStatus.instanceOf(userInfo
                                        .getCertificationStatus()) == CertificationStatus.Y,
                                friend,
                                UserNameDisplayStrategy.DisplayStrategy.DisplayNickTrueWhenOppositeYes_NickWhenNo);
                h.tv_name.setText(name);

                ImageUtils.setHeadImage(friend.getAvator(), h.iv_head);
                /** head title */
                if (position == g_count) {
                    h.tv_title.setVisibility(View.VISIBLE);
                    h.tv_title.setText("好友");
                } else {
                    h.tv_title.setVisibility(View.GONE);
                }

                // Certified friends get a second line joining industry and job position. "Banking"
                // and "Analyst" give "Banking | Analyst", a position alone gives "Analyst", and
                // with neither the line stays visible but empty.
                if (friend.getCertificationStatus() == CertificationStatus.Y) {
                    StringBuilder sb = new StringBuilder();
                    String industry = friend.getIndustry();
                    String jobPosition = friend.getPosition();
                    if (!TextUtils.isEmpty(industry)) {
                        sb.append(industry);
                        if (!TextUtils.isEmpty(jobPosition)) {
                            sb.append(" | ").append(jobPosition);
                        }
                    } else if (!TextUtils.isEmpty(jobPosition)) {
                        sb.append(jobPosition);
                    }
                    h.tv_sencondary.setText(sb.toString());
                    h.tv_sencondary.setVisibility(View.VISIBLE);
                } else {
                    h.tv_sencondary.setVisibility(View.GONE);
                }
                // The badge icon depends on the user type and is set only for certified friends.
                // Otherwise it is cleared, so a recycled row does not keep the previous friend's
                // badge.
                if (UserType.OFFICIAL == friend.getUserType()
                        && CertificationStatus.Y == friend
                                .getCertificationStatus()) {
                    h.isV.setImageResource(R.drawable.s_3_2);
                } else if (UserType.THIRDPARTY == friend.getUserType()
                        && CertificationStatus.Y == friend
                                .getCertificationStatus()) {
                    h.isV.setImageResource(R.drawable.s_2_2);
                } else if (UserType.PERSONAL == friend.getUserType()
                        && CertificationStatus.Y == friend
                                .getCertificationStatus()) {
                    h.isV.setImageResource(R.drawable.s_1_2);
                } else {
                    h.isV.setImageDrawable(null);
                }
                return convertView;
            }

            // Reached only for positions that map to neither list.
            return null;
        }

        /**
         * Cached child views of a group row, stored as that row's tag.
         */
        class ViewHolder_G {
            RoundImageView iv_head;
            TextView tv_name;
            TextView tv_title;
        }

        class ViewHolder_F {
            ImageView isV;
            TextView tv_name;
            RoundImageView iv_head;
            TextView tv_sencondary;
            TextView tv_title;
        }
    }
}
