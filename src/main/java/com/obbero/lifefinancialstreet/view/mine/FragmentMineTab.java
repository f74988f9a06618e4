/*
 * Builds the "mine" tab. onCreateView sets one click listener on the header and on each entry, and
 * showUser fills the header from the login state each time the tab resumes or is shown again.
 * Clicks pass through one gate: settings opens for anyone, every other entry sends a logged-out
 * user to login, and a logged-in user gets the matching screen. The door entry asks the server for
 * the sync status first, and result() then opens MyDoorActivity with the returned building name
 * and code URL, or shows the message in a toast.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityMyMedals;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;

/**
 * 我的Tab：头部（头像、昵称，未登录时为登录/注册）和个人中心各入口。除设置外，入口需要登录。
 */
public class FragmentMineTab extends BaseFragment implements View.OnClickListener {

    /**
     * Both are kept as fields because showUser refreshes them long after onCreateView has run.
     */
    private ImageView iv_photo;
    private TextView tv_nickname;

    /**
     * 登录、退出后回到首页走onResume，切换tab走这里，头部都按当前用户重新显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_tab, container, false);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        // Each id here must exist in fragment_mine_tab, or findViewById returns null and
        // setOnClickListener throws. A new id also needs a case in onClick to do anything beyond
        // the login check.
        int[] ids = {R.id.ll_header, R.id.tv_mine_order, R.id.tv_mine_collection, R.id.tv_mine_coupon, R.id.tv_mine_gold_beans,
                R.id.tv_mine_level, R.id.tv_mine_medals, R.id.tv_mine_activity, R.id.tv_mine_door, R.id.tv_mine_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // Login is checked on every call rather than cached, so logging in or out on another
        // screen shows up on the next resume or tab switch.
        if (UserInfoUtil.init(context).getIsLogin(context)) {
            ImageUtils.setHeadImage(UserInfoUtil.init(context).getUserInfo().getImg(), iv_photo);
            tv_nickname.setText(UserInfoUtil.init(context).getUserInfo().getRealName());
        } else {
            iv_photo.setImageResource(R.drawable.default_head);
            tv_nickname.setText(R.string.label_login_regist);
        }
    }

    @Override
    public void onClick(View v) {
        // Settings is handled before the login gate so that it stays reachable while logged out.
        if (v.getId() == R.id.tv_mine_setting) {
            startActivity(new Intent(context, SettingActivity.class));
            return;
        }
        if (!UserInfoUtil.init(context).getIsLogin(context)) {
            gotoLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_header:
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.tv_mine_order:
                startActivity(new Intent(context, MyOrderActivityNew.class).putExtra("type", "toAll"));
                break;
            case R.id.tv_mine_collection:
                startActivity(new Intent(context, MyCollectionActivity.class));
                break;
            case R.id.tv_mine_coupon:
                startActivity(new Intent(context, ActivityCouponListNew.class));
                break;
            case R.id.tv_mine_gold_beans:
                startActivity(new Intent(context, ActivityGoldBeans.class));
                break;
            case R.id.tv_mine_level:
                startActivity(new Intent(context, ActivityMyLevel.class));
                break;
            case R.id.tv_mine_medals:
                startActivity(new Intent(context, ActivityMyMedals.class));
                break;
            case R.id.tv_mine_activity:
                startActivity(new Intent(context, MyExerciseActivity.class));
                break;
            case R.id.tv_mine_door:
                // 门禁页要的楼宇名和二维码地址由门禁同步状态给出（reset=0 只查询不重新同步）
                showWaitDialog();
                RequestMethod.doorIsSync(context, this, UserInfoUtil.init(context).getUserInfo().getUid(), "0", "1");
                break;
        }
    }

    @Override
    public void result(String result, boolean isSuccess, int type) {
        super.result(result, isSuccess, type);
        // The reply is skipped if the fragment is no longer attached to an activity when the
        // request returns, since starting an activity from a detached fragment fails.
        if (type == HttpStaticApi.DOOR_ISSYNC && getActivity() != null) {
            Bundle bundle = ParserUtil.parserDoorIsSync(result);
            // Only request success decides the outcome here. The isSync field is not read, so any
            // successful status reply opens the door page with whatever buildingName and url it
            // carries.
            if (isSuccess) {
                Intent intent = new Intent(context, MyDoorActivity.class);
                intent.putExtra("buildingName", bundle.getString("buildingName"));
                intent.putExtra("url", bundle.getString("url"));
                startActivity(intent);
            } else {
                ToastUtil.makeShortText(context, bundle.getString("message"));
            }
        }
    }
}
