/*
 * Collects a stock-contest team form (name, size, area, slogan and an agreement checkbox) and
 * sends it to the server to create the team. onCreate binds the views, reads the user's id and
 * token, and asks for the area list; that reply fills unitList, which the bottom picker popup
 * shows. Tapping create sends teamLaunch, and its reply comes back through result(), which shows a
 * StockTeamDialog. Both dialog buttons finish this screen with RESULT_OK and open the team detail
 * screen; the confirm button first logs in to the chat client when there is no earlier login. The
 * team size must be 3 to 10, checked when the field loses focus and again just before submitting.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.pickerview.TypePopupWindow;

import java.util.ArrayList;

/*
* 股票大赛团队创建
* */
public class ActivityNewStockTeam extends BaseActivity implements PopupWindow.OnDismissListener, MyDialog.ItemClickListener, TypePopupWindow.OnTypeSelectListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_team_name)
    EditText et_team_name;
    @BindView(R.id.et_team_number)
    EditText et_team_number;
    @BindView(R.id.tv_select_area)
    TextView tv_select_area;
    @BindView(R.id.et_team_slogan)
    EditText et_team_slogan;
    @BindView(R.id.tv_slogan_count)
    TextView tv_slogan_count;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_team_create)
    Button tv_team_create;

    /**
     * Ties the create button to the name, size, area and agreement views; built once in
     * setListener.
     */
    private EditTextValidator editTextValidator;
    private String userId;
    private String token;
    /**
     * Area names for the picker; empty until the TEAM_GLIST reply fills it in result(), and
     * onTypeSelected indexes into it by the picked position.
     */
    private ArrayList<String> unitList;
    private TypePopupWindow typePopupWindow;
    /**
     * 屏幕透明度和窗口
     */
    private WindowManager.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockteam_create);
        // Bind before setData and setListener, because both read the bound views, which stay null
        // until this call.
        ButterKnife.bind(this);
        titleBar.setTopBarClickListener(this);
        setData();
        setListener();
    }

    private void setListener() {
        setTextWatcher(et_team_slogan);
        et_team_slogan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // An Enter key event returns true and is consumed, so Enter does nothing in the
                // slogan field; IME actions arrive with a null event and fall through as false.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        editTextValidator = new EditTextValidator(this);
        editTextValidator.setButton(tv_team_create)
                .add(new ValidationModel(et_team_name, null))
                .add(new ValidationModel(et_team_number, null))
                .add(new ValidationModel(tv_select_area, null))
                .add(new ValidationModel(cb_agreement, null))
                .execute();
    }

    private void setData() {
        // Uid and token are read once here and sent with every teamLaunch request.
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();
        unitList = new ArrayList<>();
        // Underlines the agreement text so it reads as a link.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Asynchronous; the reply arrives in result() under TEAM_GLIST, so a picker opened before
        // then shows an empty list.
        RequestMethod.teamGList(this, this);
    }

    @OnFocusChange({R.id.et_team_name,R.id.et_team_slogan,R.id.et_team_number})
    public void onFocusChange(View v, boolean hasFocus){
        // Runs when any of the three fields loses focus, and on create while the size field still
        // has focus; the team size is checked only then, not while typing.
        if (!hasFocus){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            // Empty or non-numeric text leaves number null and nothing is cleared; for example "2"
            // or "11" shows a toast and empties the field, while "5" stays.
            if(v == et_team_number){
                Integer number = null;
                try {
                    number = Integer.parseInt(et_team_number.getText() + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if(number != null && number < 3){
                    ToastUtil.makeLongText(this,"人数不得低于3人！");
                    et_team_number.setText("");
                }else if(number != null && number > 10){
                    ToastUtil.makeLongText(this,"人数不得高于10人！");
                    et_team_number.setText("");
                }
            }
        }
    }

    @OnClick({R.id.tv_select_area,R.id.tv_team_create,R.id.tv_agreement})
    public void onClick(final View v){
        // Giving the tapped view focus takes it from any field being edited, which fires
        // onFocusChange to hide the keyboard and check the size. The create button is left out and
        // runs that check itself below.
        if (v.getId() != R.id.tv_team_create) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
        }
        switch (v.getId()){
            case R.id.tv_select_area:
                showTypePopupWindow();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, ActivityUserAgreement.class);
                intent.putExtra("type", "150");
                intent.putExtra("title", "股票大赛团队创建须知");
                startActivity(intent);
                break;
            case R.id.tv_team_create:
                // With the size field still focused, no focus change has fired, so the check runs
                // by hand. If the value was out of range it is cleared, and an empty field stops
                // the send.
                if (et_team_number.hasFocus()) {
                    onFocusChange(et_team_number, false);
                    if (et_team_number.getText().length() == 0) {
                        break;
                    }
                }
                // The wait dialog stays up until result() dismisses it when the reply comes back.
                showWaitDialog();
                RequestMethod.teamLaunch(this, this,userId,token,et_team_name.getText() + "",et_team_number.getText() + "",et_team_slogan.getText() + "",tv_select_area.getText() + "","");
                break;
        }
    }

    private void setTextWatcher(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(et.getId() == R.id.et_team_slogan){
                    tv_slogan_count.setText(charSequence.length() + "/50");
                    // Text over 50 characters, say 53 after a paste, is cut to the first 50 with
                    // the cursor at the end. setText calls this method again with length 50, which
                    // only shows 50/50.
                    if (charSequence.length() > 50) {
                        ToastUtil.makeShortText(ActivityNewStockTeam.this,
                                "最多不能超过50字");
                        et.setText(charSequence.subSequence(0, 50));
                        et.setSelection(50);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void result(String result, boolean isSuccess, int weight) {
        super.result(result, isSuccess, weight);
        dismissWaitDialog();
        Bundle bundle;
        switch (weight){
            case HttpStaticApi.TEAM_LAUNCH:
                bundle = ParserUtil.parserTeamLaunch(result);
                if(isSuccess){
                    StockTeamBean stockTeamBean = (StockTeamBean) bundle.getSerializable("data");
                    if(stockTeamBean != null){
                        // The creator counts as a member, so both join flags are set to 1 before
                        // the dialog and the detail screen receive the bean.
                        stockTeamBean.setIsJoinTeam(1);
                        stockTeamBean.setIsJoin(1);
                        showStockTeamDialog(stockTeamBean);
                    }
                }else{
                    ToastUtil.makeShortText(this,bundle.getString("message"));
                }
                break;
            case HttpStaticApi.TEAM_GLIST:
                bundle = ParserUtil.parserTeamGList(result);
                if(isSuccess){
                    // Cleared before adding, so a repeated reply replaces the list instead of
                    // appending to it.
                    unitList.clear();
                    ArrayList<String> list = (ArrayList<String>) bundle.getSerializable("data");
                    unitList.addAll(list);
                }else{
                    ToastUtil.makeShortText(this,bundle.getString("message"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.7 dimming set when the picker opened.
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @Override
    public void ok() {

    }

    @Override
    public void cancel() {

    }

    private void showTypePopupWindow() {
        // Created once; its listeners are attached only on this first creation.
        if (typePopupWindow == null) {
            typePopupWindow = new TypePopupWindow(this);
            typePopupWindow.setOnDismissListener(this);
            typePopupWindow.setOntypeSelectListener(this);
        }
        // Set again on every open, so the picker shows an area list that arrived after the first
        // open.
        typePopupWindow.setPicker(unitList, false,10);
        typePopupWindow.setCyclic(false);
        if (params == null) {
            params = getWindow().getAttributes();
        }
        // Dims the activity window while the popup is visible.
        params.alpha = 0.7f;
        typePopupWindow.showAtLocation(tv_select_area, Gravity.BOTTOM, 0, 0);
        getWindow().setAttributes(params);
    }

    private void showStockTeamDialog(final StockTeamBean bean) {
        StockTeamDialog dialog = new StockTeamDialog(this,R.style.MyDialog);
        // Cannot be dismissed by back or an outside touch, so the user leaves only through one of
        // its two buttons, and each one ends this screen.
        dialog.setCancelable(false);
        dialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
            @Override
            public boolean dialogOk(StockTeamDialog dialog) {
                // Without an earlier chat login, the detail screen with isNew true opens only
                // after loginEase succeeds; on error the user stays here with a toast.
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    showWaitDialog();
                    loginEase(new EaseLoginLisener() {
                        @Override
                        public void onLoginSuccess() {
                            setResult(RESULT_OK);
                            finish();
                            Intent intent =  new Intent(ActivityNewStockTeam.this, ActivityStockTeamDetails.class);
                            intent.putExtra("isNew", true);
                            // A new team has one member, its creator.
                            bean.setJoinCount(1);
                            intent.putExtra("team", bean);
                            startActivity(intent);
                        }

                        @Override
                        public void onLoginError() {
                            ToastUtil.makeLongText(ActivityNewStockTeam.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                        }
                    });
                } else {
                    setResult(RESULT_OK);
                    finish();
                    Intent intent =  new Intent(ActivityNewStockTeam.this, ActivityStockTeamDetails.class);
                    intent.putExtra("isNew", true);
                    bean.setJoinCount(1);
                    intent.putExtra("team", bean);
                    startActivity(intent);
                }
                return false;
            }

            @Override
            public void dialogCancel() {
                // Skips the chat login check and opens the detail screen with isNew false.
                setResult(RESULT_OK);
                finish();
                Intent intent =  new Intent(ActivityNewStockTeam.this,ActivityStockTeamDetails.class);
                intent.putExtra("isNew",false);
                bean.setJoinCount(1);
                intent.putExtra("team",bean);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void onTypeSelected(int area_code) {
        // The picker hands back a position, used as an index into unitList.
        tv_select_area.setText(unitList.get(area_code));
    }
}
