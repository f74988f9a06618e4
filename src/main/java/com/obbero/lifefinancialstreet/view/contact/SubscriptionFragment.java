/*
 * Shows the signed-in user's subscriptions in a list and opens a chat with the subscribed user
 * that is tapped. onCreateView inflates the layout once and keeps it when the view is recreated.
 * On that first inflation, initData links the adapter to the shared list, reads the user info and
 * calls fetchData, whose response comes back through result. result refills that same list in
 * place, so the adapter, which holds it, redraws. fetchData also runs whenever the fragment is
 * shown again. A tap either goes to an outside listener or starts a friend lookup whose callback
 * picks which chat screen to open.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.ease.utils.UserNameDisplayStrategy;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.stock.ActivitySubscriptionChat;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragment extends BaseFragment implements OnItemClickListener {

    private View rootView;
    private LayoutInflater inflater;

    private ListView listview;
    private ArrayList<SubscriptionBean> list;
    private SubscriptionAdapter adapter;

    protected UserInfoBean userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so list data survives when the fragment's view
        // is recreated. On later calls the view is detached from its old parent first, because a
        // view that has a parent cannot be added to a new container.
        if (rootView == null) {
            // Kept because the adapter's getView inflates its rows with this same inflater.
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_subscription_tab,null);
            init(rootView);
            initData();
        }else{
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void init(View view) {
        listview = (ListView) view.findViewById(R.id.listView1);
    }

    private void initData() {
        list = new ArrayList<SubscriptionBean>();
        adapter = new SubscriptionAdapter(context, 0, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // userInfo must be read before fetchData, which sends its uid and token; it is read only
        // once, on first inflation.
        userInfo = UserInfoUtil.init(getActivity()).getUserInfo();

        fetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            fetchData();
        }
    }

    public void fetchData() {
        // Passes this fragment as the listener, so the response arrives in result with the
        // STOCK_MY_SUBSCRIPTION request code.
        RequestMethod.stockMySubscription(getActivity(), this, userInfo.getUid(), userInfo.getUsertoken());
    }

    /**
     * When set, this listener takes every row tap, and the built-in chat navigation in onItemClick
     * is skipped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void result(String jsonString, boolean succeed, int requestCode) {
        super.result(jsonString, succeed, requestCode);
        // Failed responses and other request codes leave the current list untouched.
        if (succeed && requestCode == HttpStaticApi.STOCK_MY_SUBSCRIPTION) {
            Bundle data = ParserUtil.parserStockMySubscription(jsonString);
            ArrayList<SubscriptionBean> beans = (ArrayList<SubscriptionBean>) data.getSerializable("data");
            // Clearing and refilling the same list object the adapter was built with is what lets
            // notifyDataSetChanged show the new data; a missing or empty "data" entry leaves the
            // list empty.
            list.clear();
            if (beans != null && beans.size() > 0) {
                list.addAll(beans);
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
            return;
        }

        // The bean comes from the adapter's getItem, which indexes the shared list.
        final SubscriptionBean bean = (SubscriptionBean) parent.getAdapter().getItem(position);

        // The chat screen is started only from the asynchronous callback after the friend lookup;
        // if the lookup fails, nothing opens.
        isMyFriend(new OnQueryIsFriend() {

            @Override
            public void isMyFriend(boolean isFriend) {
                Intent intent = null;
                if (isFriend) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                } else {
                    intent = new Intent(getActivity(), ActivitySubscriptionChat.class);
                }
                intent.putExtra("userId", String.valueOf(bean.getSubscribeUserId()));
                intent.putExtra("myNickName", userInfo.getRealName());
                intent.putExtra("myAvatarURLPath", userInfo.getImg());
                intent.putExtra("toNickName", bean.getNickname());
                intent.putExtra("toAvatarURLPath", bean.getHeadImageUrl());

                // The user's own real name is sent only when their certification status maps to Y,
                // while the other side's real name is always sent.
                boolean isAuth = CertificationStatus.instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y;

                if (isAuth) {
                    intent.putExtra("myRealName", userInfo.getName());
                }
                intent.putExtra("toRealName", bean.getRealName());

                SubscriptionFragment.this.startActivity(intent);
            }
        }, String.valueOf(bean.getSubscribeUserId()));
    }

    /**
     * Callback that receives the outcome of the friend lookup started by isMyFriend.
     */
    interface OnQueryIsFriend {
        void isMyFriend(boolean isFriend);
    }

    /**
     * Shows a wait dialog, then requests the other user's details with the current uid and token.
     * The callback is told whether the parsed isFriend value is nonzero. It is not called on
     * failure, on another request code or on a null parse result, though the dialog is dismissed
     * in every case.
     */
    private void isMyFriend(final OnQueryIsFriend onQueryIsFriend, String otherId) {

        showWaitDialog();
        RequestMethod.getOtherInfoDetail(getActivity(), new RequestListener() {

            @Override
            public void result(String jsonString, boolean succeed, int requestCode) {
                dismissWaitDialog();
                if (requestCode == HttpStaticApi.HTTP_GET_USER_INFO) {
                    if (succeed) {
                        Bundle bundle = ParserUtil.parserGetUserDetail(jsonString);
                        if (bundle != null) {
                            int isFriend = bundle.getInt("isFriend");
                            // Any nonzero value, for example 1, counts as a friend; only 0 means
                            // not a friend.
                            if (isFriend == 0) {
                                onQueryIsFriend.isMyFriend(false);
                            } else {
                                onQueryIsFriend.isMyFriend(true);
                            }
                        }
                    }
                }

            }
        }, otherId, userInfo.getUid(), userInfo.getUsertoken());


    }

    /**
     * ArrayAdapter over the fragment's list; it uses the outer fragment's inflater and activity,
     * so it works only while attached to this fragment.
     */
    class SubscriptionAdapter extends ArrayAdapter<SubscriptionBean> {

        private List<SubscriptionBean> list;
        private Context context;
        private ListViewHelper helper;

        public SubscriptionAdapter(Context context, int resource, List<SubscriptionBean> objects) {
            super(context, resource, objects);
            this.context = context;
            this.list = objects;
        }

        public void setHelper(ListViewHelper helper) {
            this.helper = helper;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return list == null ? 0 : list.size();
        }

        @Override
        public SubscriptionBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Row recycling: a new row is inflated and its views are cached in a ViewHolder stored
            // as its tag, and a recycled row reuses that tag instead of looking the views up
            // again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_subscription_list, null);
                holder = new ViewHolder();

                holder.iv_head = (RoundImageView) convertView.findViewById(R.id.roundImageView1);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_subscription_deadline = (TextView) convertView.findViewById(R.id.tv_subscription_deadline);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SubscriptionBean bean = list.get(position);
            String nickName = UserNameDisplayStrategy.displayUserNameStrategy(false,
                    bean,
                    UserNameDisplayStrategy.DisplayStrategy.DisplayNickTrueWhenOppositeYes_NickWhenNo);

            holder.tv_name.setText(nickName);
            // The image address is BASE_IMG_URL with the bean's relative path appended, and
            // default_head shows while it loads.
            Glide.with(getActivity())
                    .load(HttpUrlConfig.BASE_IMG_URL + bean.getHeadImageUrl())
                    .placeholder(R.drawable.default_head)
                    .into(holder.iv_head);
            holder.tv_subscription_deadline.setText(bean.getRemainingName());

            // The badge depends on user type, and only users with certification status Y get one.
            // Every other case clears the image, so a recycled row does not keep a badge from an
            // earlier row.
            if (UserType.OFFICIAL == bean.getUserType() && CertificationStatus.Y == bean.getCertificationStatus()) {
                holder.iv_icon.setImageResource(R.drawable.s_3_2);
            } else if (UserType.THIRDPARTY == bean.getUserType() && CertificationStatus.Y == bean.getCertificationStatus()) {
                holder.iv_icon.setImageResource(R.drawable.s_2_2);
            } else if (UserType.PERSONAL == bean.getUserType() && CertificationStatus.Y == bean.getCertificationStatus()) {
                holder.iv_icon.setImageResource(R.drawable.s_1_2);
            } else {
                holder.iv_icon.setImageDrawable(null);
            }
            return convertView;
        }

        class ViewHolder {
            RoundImageView iv_head;
            TextView tv_name;
            TextView tv_title;
            TextView tv_subscription_deadline;
            TextView tv_time;
            ImageView iv_icon;
        }
    }
}
