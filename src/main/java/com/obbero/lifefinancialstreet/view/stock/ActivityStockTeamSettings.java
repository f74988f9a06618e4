/*
 * Team settings menu offering rename, member removal and dissolving the team. Rename and removal
 * open child screens for a result, passing along the team and member list this screen received. A
 * child's RESULT_OK becomes this screen's own result code, and the screen then finishes. Dissolve
 * asks for confirmation, sends a request and finishes with RESULT_DISSOLVE once the server agrees.
 * The caller therefore learns what changed from the result code alone.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

public class ActivityStockTeamSettings extends BaseActivity {

    public static final String TEAM_ID = "teamId";
    /**
     * Request codes identify which child screen is answering in onActivityResult.
     */
    public static final int REQUEST_EDIT = 0; // 修改
    public static final int REQUEST_DELETE = 1; // 踢人
    /**
     * Result codes returned to this screen's caller. They are positive, so they never equal
     * RESULT_OK (-1).
     */
    public static final int RESULT_EDIT = 1; // 修改
    public static final int RESULT_DELETE = 2; // 踢人
    public static final int RESULT_DISSOLVE = 3; // 解散


    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.ll_rename)
    LinearLayout ll_rename;
    @BindView(R.id.ll_reject)
    LinearLayout ll_reject;
    @BindView(R.id.ll_break)
    LinearLayout ll_break;

    private ArrayList<StockTeamUserBean> userList;
    private String userId;
    private String token;

    private StockTeamBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_team_settings);
        ButterKnife.bind(this);

        title_bar.setTopBarClickListener(this);
        setData();
    }

    private void setData() {

        // The team and member list are read without null checks; bean is used later for the team
        // name and id.
        bean = (StockTeamBean) getIntent().getSerializableExtra("team");
        userList = (ArrayList<StockTeamUserBean>) getIntent().getSerializableExtra("userList");

        UserInfoBean userBean = UserInfoUtil.init(this).getUserInfo();
        userId = userBean.getUid();
        token = userBean.getUsertoken();

    }

    @OnClick({
            R.id.ll_rename,
            R.id.ll_reject,
            R.id.ll_break
    })
    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {

            case R.id.ll_rename:

                intent = new Intent(this, ActivityStockTeamSlogan.class);
                intent.putExtra("team", bean);
                startActivityForResult(intent, REQUEST_EDIT);

                break;
            case R.id.ll_reject:

                intent = new Intent(this, ActivityStockTeamReject.class);
                intent.putExtra("team", bean);
                // The member list is passed on unchanged; the reject screen removes the current
                // user itself.
                intent.putExtra("userList", userList);
                startActivityForResult(intent, REQUEST_DELETE);

                break;
            case R.id.ll_break:

                showStockTeamDialog();
                break;
        }
    }

    private void showStockTeamDialog(){
        // The confirmation text includes the team name, so bean must be set before this dialog is
        // shown.
        StockTeamDialog dialog=new StockTeamDialog(this,R.style.MyDialog,"提示","确定要解散 "+bean.getTeamName()+" 团队？","取消","确定");
        dialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
            @Override
            public void dialogCancel() {

            }

            @Override
            public boolean dialogOk(StockTeamDialog dialog) {

                showWaitDialog();
                // The dissolve response arrives in result under TEAM_DISSOLVE.
                RequestMethod.teamDissolve(ActivityStockTeamSettings.this,ActivityStockTeamSettings.this,userId,token,""+bean.getTeamId());

                return true;
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The slogan screen returns the new slogan in "slogan", which is forwarded to this
        // screen's caller with RESULT_EDIT.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("slogan", data.getStringExtra("slogan"));
            setResult(RESULT_EDIT, intent);
            finish();
        }

        // A successful removal is reported upward as RESULT_DELETE with no data.
        if (requestCode == REQUEST_DELETE && resultCode == RESULT_OK) {
            setResult(RESULT_DELETE);
            finish();
        }
    }

    @Override
    public void result(String result, boolean isOk, int requestCode) {
        super.result(result, isOk, requestCode);
        // The wait dialog was opened in dialogOk before the dissolve request.
        dismissWaitDialog();

        switch (requestCode){
            case HttpStaticApi.TEAM_DISSOLVE:

                Bundle bundle= ParserUtil.parserBase(result);

                if (isOk){

                    ToastUtil.makeLongText(this,"解散团队成功");
                    setResult(RESULT_DISSOLVE);
                    finish();
                }else {
                    ToastUtil.makeShortText(this,bundle.getString("message"));
                }

                break;
        }
    }
}
