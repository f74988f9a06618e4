/*
 * Loads the reward list for the signed-in user and shows it in a RewardListFragment that reports
 * item taps back to this activity. onCreate reads the search type, pk id and operate type from the
 * intent extras and starts the request, and onResume starts it again. The reply arrives in
 * result(), which refills the shared list in place and asks the fragment to redraw. A tap either
 * returns the chosen reward to the caller or, after checks for cancellation and a password, opens
 * the reward's group detail or its outline screen.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 选定标识：操作类型（operateType） 传入值：OPERATE_TYPE = OPERATE_TYPE_CHOOSE 功能描述：点击后直接回到调用页面，并携带选定信息
 * <p/>
 * 跳转标识：操作类型（operateType） 传入值：OPERATE_TYPE = OPERATE_TYPE_SKIP 功能描述：点击后根据赏金信息进行两种方式处理
 * <p/>
 * 其余情况和类型按照默认传参进行处理
 */
public class ActivityChooseRewardList extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String SEARCH_TYPE = "searchType";
    public static final String OPERATE_TYPE = "operateType";// 操作类型：选定信息或者跳转到详情
    public static final String OPERATE_TYPE_CHOOSE = "OPERATE_TYPE_CHOOSE";// 选定信息
    public static final String OPERATE_TYPE_SKIP = "OPERATE_TYPE_SKIP";// 跳转到详情
    private RewardListFragment fragment;
    private UserInfoBean userInfo;
    /**
     * Default sent with the request when the intent carries no SEARCH_TYPE extra.
     */
    private String searchType = "1";
    /**
     * Stays an empty string when no PK_ID extra is given, and is sent as is.
     */
    private String pkId = "";
    /**
     * Cleared and refilled in place by result(), never reassigned, before the fragment is told to
     * redraw.
     */
    private ArrayList<RewardBean> list;
    /**
     * Stays null without an OPERATE_TYPE extra; then neither equals() in onItemClick matches and a
     * tap does nothing.
     */
    private String operateType;// 选定信息或者跳转到详情

    public static final String PK_ID = "pkId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_reward_list);
        userInfo = UserInfoUtil.init(this).getUserInfo();
        list = new ArrayList<>();
        // 通用头部
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment = RewardListFragment.newInstance(list);
        transaction.add(R.id.fragment_reward_list, fragment);
        transaction.commit();
        // The listener is set after commit(); taps are routed to onItemClick below.
        fragment.SetOnItemClickListener(this);

        if (getIntent().hasExtra(SEARCH_TYPE)) {
            searchType = getIntent().getStringExtra(SEARCH_TYPE);
        }
        if (getIntent().hasExtra(PK_ID)) {
            pkId = getIntent().getStringExtra(PK_ID);
        }

        if (getIntent().hasExtra(OPERATE_TYPE)) {
            operateType = getIntent().getStringExtra(OPERATE_TYPE);
        }

        // The first request goes out only after all three extras are read, because getRewardList
        // sends searchType and pkId.
        getRewardList();
    }

    /**
     * Shows a wait dialog and sends the user id, token, searchType and pkId; the answer comes back
     * asynchronously through result() tagged REWARD_JOIN_REWARD_LIST.
     */
    private void getRewardList() {
        showWaitDialog();

        RequestMethod.joinRewardList(this, this, userInfo.getUid(), userInfo.getUsertoken(), searchType, pkId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the foreground, so the list is fetched again
        // after coming back from a detail or outline screen.
        getRewardList();
    }

    @Override
    public void result(String response, boolean isSuccessful, int requestCode) {
        super.result(response, isSuccessful, requestCode);

        // Replies with any other request code are left to the superclass only.
        if (requestCode == HttpStaticApi.REWARD_JOIN_REWARD_LIST) {
            // Parsed before success is checked, so the failure branch can read the "message" key
            // from the same bundle.
            Bundle bundle = ParserUtil.parserRewardJoinRewardList(response);

            if (isSuccessful) {
                try {
                    // Unchecked cast; any exception here, such as a null bundle or wrong type, is
                    // only printed and the old list stays on screen.
                    ArrayList<RewardBean> in = (ArrayList<RewardBean>) bundle.getSerializable("data");
                    // A missing "data" entry also keeps the previous items rather than emptying
                    // the list.
                    if (null != in) {
                        list.clear();
                        list.addAll(in);
                        fragment.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the reward from the adapter at the tapped position rather than indexing the
        // activity's list.
        final RewardBean rewardBean = (RewardBean) parent.getAdapter().getItem(position);

        // Choose mode: hands the reward back under "data" with RESULT_OK and closes, without the
        // status or password checks of skip mode.
        if (OPERATE_TYPE_CHOOSE.equals(operateType)) {
            Intent intent = new Intent();
            intent.putExtra("data", rewardBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (OPERATE_TYPE_SKIP.equals(operateType)) {
            int status = rewardBean.getStatus(); // 判断是否取消
            int isJoin = rewardBean.getIsJoin();// 是否已参与
            // Checks run in a fixed order: status 3 blocks the tap even for members, then the
            // password gate, then the route by isJoin. Example: status 1, isOpen 1, isJoin 0 opens
            // the dialog; status 1, isOpen 1, isJoin 1 goes straight to the detail screen.
            if (status == 3) {// 被取消的
                ToastUtil.makeLongText(ActivityChooseRewardList.this, "此赏金令已取消！");
                return;
            }
            if (rewardBean.getIsOpen() == 1 && isJoin == 0) {// 需要密码且没有参加这个赏金令的
                showInputDialog(rewardBean);
                return;
            }

            if (isJoin == 1) { // 参与者跳转到赏金群
                // Members open the detail screen as a chat: userId and groupId both carry emId,
                // chatType is 2, and the other member and group fields are empty.
                Intent intent = new Intent(ActivityChooseRewardList.this, ActivityRewardDetail.class);
                intent.putExtra("rewardId", rewardBean.getRewardId());
                intent.putExtra("userId", rewardBean.getEmId());// 群聊时userId记录环信群聊名称
                intent.putExtra("memberName", "");
                intent.putExtra("myNickName", userInfo.getRealName());
                intent.putExtra("myAvatarURLPath", userInfo.getImg());
                intent.putExtra("groupNickName", "");
                intent.putExtra("groupAvatarURLPath", "");
                intent.putExtra("groupId", rewardBean.getEmId());// 群聊时userId记录群聊的id
                intent.putExtra("chatType", 2);

                startActivity(intent);
            } else {// 非参与者跳转到赏金大纲页
                // Any isJoin other than 1 leads here with only the reward id.
                Intent intent = new Intent(ActivityChooseRewardList.this, ActivityRewardOutline.class);
                intent.putExtra("rewardId", rewardBean.getRewardId());
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a password dialog for a reward that needs one; the typed text must equal the reward's
     * password exactly, via equals().
     */
    private void showInputDialog(final RewardBean bean) {
        final MyInputDialog inputDialog = new MyInputDialog(ActivityChooseRewardList.this, R.style.MyDialog, 1);
        inputDialog.setItemClickListener(new MyInputDialog.ItemClickListener() {

            @Override
            public void ok() {
                if (inputDialog.getInput().equals(bean.getPassword())) {
                    // On a match it routes the same way as onItemClick: isJoin 1 to the detail
                    // chat screen, otherwise to the outline screen.
                    if (bean.getIsJoin() == 1) {
                        Intent intent = new Intent(ActivityChooseRewardList.this, ActivityRewardDetail.class);
                        intent.putExtra("rewardId", bean.getRewardId());
                        intent.putExtra("userId", bean.getEmId());// 群聊时userId记录环信群聊名称
                        intent.putExtra("memberName", "");
                        intent.putExtra("myNickName", userInfo.getRealName());
                        intent.putExtra("myAvatarURLPath", userInfo.getImg());
                        intent.putExtra("groupNickName", "");
                        intent.putExtra("groupAvatarURLPath", "");
                        intent.putExtra("groupId", bean.getEmId());// 群聊时userId记录群聊的id
                        intent.putExtra("chatType", 2);

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityChooseRewardList.this, ActivityRewardOutline.class);
                        intent.putExtra("rewardId", bean.getRewardId());
                        startActivity(intent);
                    }
                } else {
                    // A wrong password only shows a toast; the user stays on the list.
                    ToastUtil.makeShortText(ActivityChooseRewardList.this,
                            getString(R.string.reward_pw_error_prompt));
                }
            }

            @Override
            public void cancel() {

            }
        });
        inputDialog.show();
    }
}
