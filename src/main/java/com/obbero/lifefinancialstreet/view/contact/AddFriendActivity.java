/*
 * Searches users by a keyword typed into a text box and lists the matches, and each search reply
 * replaces the previous results. A search starts on the keyboard's search action or an Enter key,
 * and tapping a row opens that user's home page. Each row shows a display name chosen by a
 * strategy that depends on the current user's certification. Certified users also get a line of
 * industry and position, and a certified user of a known type gets a badge.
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

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.ease.utils.UserNameDisplayStrategy;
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

/**
 * 添加好友页面
 *
 */

public class AddFriendActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv;
    private EditText et_search;
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_add_friend);
        // The uid and token are needed by every search, and the adapter reads the current user's
        // certification when it draws rows, so this must run before init.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        init();
    }

    private void init() {
        et_search = (EditText) findViewById(R.id.tv_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME search action and a hardware Enter; returning true consumes
                // the event, and any other action falls through to default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // 搜索逻辑
                    String keyword = et_search.getText().toString();
                    // An empty box still sends a search with an empty keyword.
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
        lv = (ListView) findViewById(R.id.listView1);
        // The list and adapter fields are declared further down but must be set here, before the
        // ListView gets its adapter.
        list = new ArrayList<>();
        adapter = new FriendAdapter(this, list);
        lv.setAdapter(adapter);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reads the activity's list, the same object the adapter draws, so the position matches
        // the row tapped.
        FriendBean bean = list.get(position);
        Intent intent = new Intent(AddFriendActivity.this, ActivityPersonHomePage.class);
        intent.putExtra("userId", bean.getUserId());
        startActivity(intent);
    }

    /*
     * 搜索好友
     */
    private void search(String keyword) {
        showWaitDialog();
        RequestMethod.chatSearchUser(this, this,
                userInfo.getUid(), userInfo.getUsertoken(), keyword);
    }

    public void backClick(View v) {
        finish();
    }

    @Override
    public void result(String result, boolean isOk, int whichRequest) {
        super.result(result, isOk, whichRequest);
        // Ignores other requests, failures and null bodies; a null bundle also returns early,
        // leaving the previous results on screen.
        if (whichRequest == HttpStaticApi.CHAT_SEARCH_USER && isOk && null != result) {
            Bundle bundle = ParserUtil.parserSearchUser(result);
            if (null == bundle) {
                return;
            }
            @SuppressWarnings("unchecked")
            ArrayList<FriendBean> fb = (ArrayList<FriendBean>) bundle.getSerializable("data");
            // Cleared before the check, so a search with no matches empties the list as well as
            // showing a toast.
            list.clear();
            if (fb != null && fb.size() > 0) {
                list.addAll(fb);
            } else {
                ToastUtil.makeShortText(this, "没有搜索结果");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared with the adapter by reference; clearing and refilling it, then calling
     * notifyDataSetChanged, is how new results reach the screen.
     */
    private ArrayList<FriendBean> list;
    private FriendAdapter adapter;


    class FriendAdapter extends BaseAdapter {
        private ArrayList<FriendBean> list;
        private Context context;
        private LayoutInflater inflater;

        public FriendAdapter(Context context, ArrayList<FriendBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_friend_list, null);
                holder = new ViewHolder();
                holder.iv_head = (RoundImageView) convertView.findViewById(R.id.roundImageView1);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_sencondary = (TextView) convertView.findViewById(R.id.tv_sencondary);
                holder.isV = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FriendBean bean = list.get(position);
            // The first argument is the current user's certification, not the row's, so the same
            // result can show a different name to different viewers.
            String mynickName = UserNameDisplayStrategy.displayUserNameStrategy(
                    CertificationStatus.instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y,
                    bean, UserNameDisplayStrategy.DisplayStrategy.DisplayNickTrueWhenBothYes_NickWhenNo);
            holder.tv_name.setText(mynickName);
            // Sets the default head first so a recycled row starts from it rather than from the
            // previous user's picture.
            holder.iv_head.setImageResource(R.drawable.default_head);
            ImageUtils.setHeadImage(bean.getAvator(), holder.iv_head);
            // For a certified user, industry 金融 and position 分析师 give 金融 | 分析师, position alone
            // gives 分析师, and neither gives an empty but visible line.
            if (bean.getCertificationStatus() == CertificationStatus.Y) {
                StringBuilder trade = new StringBuilder();
                String indusry = bean.getIndustry();
                String trueName = bean.getPosition();
                if (!TextUtils.isEmpty(indusry)) {
                    trade.append(indusry);
                    if (!TextUtils.isEmpty(trueName)) {
                        trade.append(" | ").append(trueName);
                    }
                } else if (!TextUtils.isEmpty(trueName)) {
                    trade.append(trueName);
                }
                holder.tv_sencondary.setText(trade.toString());
                holder.tv_sencondary.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so uncertified rows take no space for the line.
                holder.tv_sencondary.setVisibility(View.GONE);
            }

            // Same badge rule as the new-friends list: a known type plus certification Y picks the
            // badge, and every other case clears the image on the recycled view.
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


            return convertView;
        }

        class ViewHolder {
            RoundImageView iv_head;
            TextView tv_name;
            TextView tv_sencondary;
            ImageView isV;
        }
    }
}
