/*
 * Shows a service's HTML description and title, passed in the launching Intent, in a WebView, and
 * lets the user open a ContactDialog whose confirm button sends an order request. onCreate reads
 * the user id and token once, builds the views, wires listeners, fills the page from the Intent
 * extras and then fires a points request. Both network requests answer through result(), told
 * apart by request code. The isAgree flag, kept in step with the checkbox, decides whether the
 * contact dialog may open, and state and serviceType travel with every order.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ContactDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own dialog listener (ok/cancel), click listener and checkbox listener, so every
 * callback in this screen lands in this one object.
 */
public class ActivityWaiter extends BaseActivity implements ContactDialog.ItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private WebView webview;
    private ProgressBar progressBar;
    private WebSettings settings;
    private TitleBar titleBar;
    private String description;
    private String title;
    private ContactDialog concat_dialog;
    private String userId, token;
    /**
     * Never reassigned here, so every order request goes out with state "0".
     */
    private String state = "0";
    private SpannableString msp;
    private TextView disclaimer_tv;
    private RelativeLayout contact_layout;
    private CheckBox agree_cb;
    private List<HashMap<String, Object>> list;
    /**
     * Starts true, so the contact dialog can open before the checkbox is ever touched;
     * onCheckedChanged overwrites it from then on.
     */
    private boolean isAgree = true;
    /**
     * Stays empty unless the Intent carries a serviceType extra; it is sent as-is with the order.
     */
    private String serviceType = "";
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter);
        // User id and token are read once and reused by every request this activity sends.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        initView();
        setListener();
        // loadData writes into webview and titleBar, so it must run after initView has looked them
        // up.
        loadData();
        setPoint();
    }

    private void setPoint() {
        // The reply comes back in result() under HTTP_ASSISTANT_EQUIPMENT_DATA, where it is only
        // logged.
        RequestMethod.assistantEquipmentData(this, this, userId);//购买中控设备积分
    }

    private void initView() {
        webview = (WebView) findViewById(R.id.webView1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webview.setWebViewClient(new MyWebClicne());
        titleBar.setTopBarClickListener(this);
        disclaimer_tv = (TextView) findViewById(R.id.disclaimer_tv);
        contact_layout = (RelativeLayout) findViewById(R.id.contact_layout);
        agree_cb = (CheckBox) findViewById(R.id.agree_cb);
        msp = new SpannableString("我已阅读并同意《客户告知》");
        // The first seven characters are the agreement phrase; indices 7 up to the exclusive end
        // 13 are the six characters of the bracketed notice title, so only the title takes the
        // theme colour.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_oranage)), 7, 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimer_tv.setText(msp);

    }

    /**
     * 设置点击事件监听器
     */
    private void setListener() {
        agree_cb.setOnCheckedChangeListener(this);
        contact_layout.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);
        disclaimer_tv.setOnClickListener(this);
    }

    // concat管家
    public void showContactDialog() {
        // The dialog is created lazily on first use and reused on later clicks.
        if (concat_dialog == null) {
            concat_dialog = new ContactDialog(this, R.style.MyDialog);
        }
        concat_dialog.show();
        // Its ok() and cancel() callbacks come back to this activity.
        concat_dialog.setItemClickListener(this);
    }

    /**
     * 关闭购买dialog
     */
    private void dimissDialog() {
        if (null != concat_dialog && concat_dialog.isShowing()) {
            concat_dialog.dismiss();
        }
    }

    /**
     * dialog的确认监听器
     */
    @Override
    public void ok() {
        // Passes true so a wait dialog is shown while the order request runs.
        lfOrderServiceSave(true);// 购买接口
    }

    @Override
    public void cancel() {
        dimissDialog();
    }

    /**
     * 购买接口
     */
    private void lfOrderServiceSave(boolean isshow) {
        // A logged-out user is sent to the login screen and no request is made.
        if (UserInfoUtil.init(this).getIsLogin(this)) {// false:未登录true:已登录
            // The request goes out only when Utils.noArrayNull accepts state, userId and token;
            // otherwise the method returns without any message.
            boolean flag = Utils.noArrayNull(state, userId, token);
            if (flag) {
                if (isshow) // 判断是否展示dialog
                    showWaitDialog();// 展示dialog

                RequestMethod.lfOrderServiceSave(this, this, state, serviceType, userId, token);
            }
        } else {
            gotoLoginActivity();
        }

    }

    /**
     * 单击事件处理方法
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.contact_layout:

                // Without agreement the user only gets a toast and the dialog stays closed.
                if (!isAgree) {
                    ToastUtil.makeShortText(this, "请先阅读并同意免责声明");
                    return;
                }
                showContactDialog();

                break;
            case R.id.disclaimer_tv:
                // 跳转到免责声明界面
                startActivity(new Intent(this, ActivityDisclaimer.class));
                break;

        }

    }

    /**
     * 接口回调后的操作处理
     */
    @Override
    public void result(String json, boolean isSuccess, int requestCode) {
        super.result(json, isSuccess, requestCode);
        // The wait dialog is dismissed for every request code, including the points request, which
        // never showed one.
        dismissWaitDialog();
        switch (requestCode) {
            case HttpStaticApi.HTTP_LF_ORDER_SERVICE_SAVE:
                // The reply is parsed before the success check; only a failure shows its message,
                // and success gives no feedback here.
                Bundle bundle = ParserUtil.parserLfOrderServiceSave(json);
                if (!isSuccess) {
                    ToastUtil.makeShortText(ActivityWaiter.this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ASSISTANT_EQUIPMENT_DATA:
                // The parsed value is not used; the outcome is only logged.
                ParserUtil.parserBase(json);
                if (isSuccess) {
                    LogUtil.e(ActivityWaiter.class.getSimpleName(), "setPoint success");
                } else {
                    LogUtil.e(ActivityWaiter.class.getSimpleName(), "setPoint failed");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 覆写 WebViewClient 处理页面的方法
     */
    class MyWebClicne extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps link navigation inside
            // the WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        /**
         * The progress bar is hidden on error as well as on finish, so a failed load does not
         * leave it spinning.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handle the error
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * 是否选中监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isAgree = isChecked;
    }

    /**
     * 设置前面UI界面的东西
     */
    private void loadData() {
        Intent intent = getIntent();
        // Each extra is optional: without description the WebView stays empty, and without title
        // the title bar keeps its layout text.
        if (intent.hasExtra("serviceType")) {
            serviceType = intent.getStringExtra("serviceType");
        }
        if (intent.hasExtra("description")) {
            description = intent.getStringExtra("description");
            // The HTML goes to HtmlFormat together with HttpUrlConfig.BASE_IMG_URL.
            HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL, description);
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            titleBar.setTitle_text(title);
        }

    }

    @Override
    public void leftClick() {
        // The title bar's left button closes the screen.
        finish();
    }


}
