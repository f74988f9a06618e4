/*
 * Lets the current user pick team members and remove them from a stock team after a confirmation
 * dialog. The team and member list arrive as intent extras from the settings screen. The current
 * user is filtered out before the list is shown. Confirming sends one delete request with the
 * chosen ids joined by commas, and BaseActivity routes responses back into result by request code.
 * Success finishes with RESULT_OK; failure reloads the member list so the screen matches the
 * server.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockTeamRejectAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

public class ActivityStockTeamReject extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Members shown in the list. It is cleared and refilled in place when the list is reloaded,
     * and the adapter is then notified rather than rebuilt.
     */
    private ArrayList<StockTeamUserBean> userList;
    /**
     * The uid also serves to drop the current user from the member list.
     */
    private String userId;
    private String token;
    private StockTeamBean bean;
    private ActivityStockTeamRejectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_team_reject);
        ButterKnife.bind(this);
        init();
        setListener();



    }

    private void init(){
        // The team extra is optional here, but both network requests read bean.getTeamId(), so
        // callers are expected to pass it.
        if (getIntent().hasExtra("team")){
           bean=(StockTeamBean)getIntent().getSerializableExtra("team");
        }

        if (getIntent().hasExtra("userList")) {

            // User credentials are loaded only when a member list is supplied; the local bean
            // shadows the team field inside this block.
            UserInfoBean bean = UserInfoUtil.init(this).getUserInfo();
            this.userId = bean.getUid();
            this.token = bean.getUsertoken();

            userList = (ArrayList<StockTeamUserBean>) getIntent().getSerializableExtra("userList");

            //去除自己
            for (int i=0;i<userList.size();i++){
                // Each member whose id equals the current user's uid is removed, so nobody can
                // select themselves.
                if (userId.equals(userList.get(i).getUserId())){
                    userList.remove(userList.get(i));
                }
            }

            adapter=new ActivityStockTeamRejectAdapter(this,userList);
            listview.setAdapter(adapter);



        }
    }

    private void setListener(){
        title_bar.setTopBarClickListener(this);
    }


    @OnClick({
            R.id.tv_ok
    })
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_ok:

                // Checks run in order: an empty team list, then an empty selection, and only then
                // the confirmation dialog.
                ArrayList<String> userIds = adapter.getCheckedUids();
                if (userList == null || userList.size() == 0) {
                    ToastUtil.makeLongText(this, "当前没有成员可以踢出");
                } else if (userIds == null || userIds.size() == 0) {
                    ToastUtil.makeLongText(this, "请选择要踢出的队员");
                } else {
                    showStockTeamDialog();
                }
                break;
        }

    }

    private void showStockTeamDialog(){
        StockTeamDialog dialog=new StockTeamDialog(this,R.style.MyDialog,"提示","确定要踢除这些成员吗？","取消","确定");
        dialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
            @Override
            public void dialogCancel() {

            }

            @Override
            public boolean dialogOk(StockTeamDialog dialog) {

                // Selection is read again at confirm time, so any change made while the dialog was
                // open is used.
                ArrayList<String> userIds = adapter.getCheckedUids();
                showWaitDialog();
                // Ids are joined with a trailing comma that is then dropped, e.g. ["12","34"]
                // gives "12,34," and then "12,34". onClick only opens the dialog when at least one
                // id is checked, so the buffer is never empty at deleteCharAt.
                StringBuffer stringBuffer = new StringBuffer();

                for (String s : userIds) {
                    stringBuffer.append(s + ",");
                }

                stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                RequestMethod.teamDeleteUser(ActivityStockTeamReject.this, ActivityStockTeamReject.this, userId, token, "" + bean.getTeamId(), stringBuffer.toString());

                return true;
            }
        });
        dialog.show();
    }

    @Override
    public void result(String result, boolean isOk, int requestCode) {
        super.result(result, isOk, requestCode);
        dismissWaitDialog();

        switch (requestCode){
            case HttpStaticApi.TEAM_USERLIST:

                Bundle userBundle = ParserUtil.parserTeamUserList(result);
                if (isOk){

                    // Replaces the contents with the fresh server list and filters out the current
                    // user again, as init does.
                    userList.clear();
                    ArrayList<StockTeamUserBean> users=(ArrayList<StockTeamUserBean>)userBundle.getSerializable("data");
                    userList.addAll(users);
                    //去除自己
                    for (int i=0;i<userList.size();i++){
                        if (userId.equals(userList.get(i).getUserId())){
                            userList.remove(userList.get(i));
                        }
                    }


                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.makeShortText(this,userBundle.getString("message"));
                }

                break;

            case HttpStaticApi.TEAM_DELETEUSER:

                Bundle bundle = ParserUtil.parserBase(result);

                if (isOk){
                    ToastUtil.makeLongText(this,"踢除成功");

                    // RESULT_OK tells the settings screen, which started this one for a result,
                    // that members were removed.
                    setResult(RESULT_OK);
                    finish();
                }else {

                    // After a failed delete the member list is fetched again; that response comes
                    // back through the TEAM_USERLIST branch above.
                    showWaitDialog();
                    RequestMethod.teamUserList(this,this,userId,token,""+bean.getTeamId());

                    ToastUtil.makeShortText(this,bundle.getString("message"));
                }

                break;
        }
    }
}
