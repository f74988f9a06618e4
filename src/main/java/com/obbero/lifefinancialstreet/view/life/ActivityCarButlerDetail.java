/*
 * Shows a service's details for the type and module given in the launching intent, and lets the
 * user open the dialer or go on to the order form. Each onStart rereads the intent and sets the
 * title. When a type extra is present, it also shows a wait dialog and requests the service list.
 * result takes the first entry, loads its explanation HTML into the WebView and chooses which
 * bottom bar to show. onStop reports the visit's enter and leave times together with a statistics
 * code picked by type.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.ReboundScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 汽车管家和代购详情
 */
public class ActivityCarButlerDetail extends BaseActivity {
    public static final int TYPE_CAR = 1;
    public static final int TYPE_BUY = 2;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_call_buy)
    LinearLayout llCallBuy;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.scrollView1)
    ReboundScrollView scrollView1;
    /**
     * First entry of the latest successful, non-empty service-list response. It is null until such
     * a response arrives.
     */
    private ServiceListBean serviceListBean;
    /**
     * Copied from the launching intent in setData and passed on unchanged to the order screen.
     */
    private String moduleId;
    private String type;
    /**
     * Wall-clock millis of the latest onStart. It is reset on every onStart, so each visible
     * period is reported on its own.
     */
    private long enterTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        // setData runs here rather than in onCreate, so the list request is sent again each time
        // the activity comes back to the foreground.
        setData();
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        HashMap<String, String> map = new HashMap<>();
        // A null type is mapped to "" because a switch on a null String throws
        // NullPointerException. For a type outside "6" to "10", or a null type, the record is sent
        // with no type key at all.
        switch (type == null ? "" : type) {
            case "6":
                map.put("type",  "1107");
                break;
            case "7":
                map.put("type",  "1108");
                break;
            case "8":
                map.put("type",  "1109");
                break;
            case "9":
                map.put("type",  "11010");
                break;
            case "10":
                map.put("type",  "11011");
                break;
        }
        // Prepending "" turns the long millis into text for the string map, so 12345 becomes
        // "12345".
        map.put("enterTime",  "" + enterTime);
        map.put("departure",  "" + System.currentTimeMillis());
        // The activity itself is the listener, so this reply also comes back through result, where
        // only a SERVICE_LIST reply is acted on.
        RequestMethod.statisticNew(this, this, map);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_butler);
        // Binding must follow setContentView so the ids can be found. setListener below depends on
        // titleBar being set by this call.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {

    }

    private void setData() {
        // Each extra is checked separately, so a missing extra leaves the value from an earlier
        // onStart in place.
        if (getIntent().hasExtra("title")) {
            titleBar.setTitle_text(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("moduleId")) {
            moduleId = getIntent().getStringExtra("moduleId");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            // The request is sent only when a type extra exists. Without it, no wait dialog
            // appears and nothing is loaded into the WebView.
            showWaitDialog();
            RequestMethod.serviceList(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), type);
        }

    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    private void setServiceData() {
        HtmlFormat.loadDataIntoWebView(webView1, HttpUrlConfig.BASE_IMG_URL, serviceListBean.getServicerExplain());
        // A status of 0 shows only the call row, and 1 shows only the call-and-buy bar. Any other
        // value hides both.
        rlCall.setVisibility(serviceListBean.getOrderFunctionStatus() == 0 ? View.VISIBLE : View.GONE);
        llCallBuy.setVisibility(serviceListBean.getOrderFunctionStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void result(String resultStr, boolean status, int type) {
        super.result(resultStr, status, type);
        if (type == HttpStaticApi.SERVICE_LIST) {
            // The reply is parsed before status is checked because both branches need the bundle:
            // the list on success and the message on failure.
            Bundle bundle = ParserUtil.parserServiceList(resultStr);
            if (status) {
                ArrayList<ServiceListBean> serviceList = (ArrayList<ServiceListBean>) bundle.getSerializable("data");
                // Only the first service is used. An empty or missing list leaves the page
                // unchanged and shows no message.
                if (serviceList != null && serviceList.size() != 0) {
                    serviceListBean = serviceList.get(0);
                    setServiceData();
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }

        }
    }

    @OnClick({R.id.tv_call, R.id.tv_buy_now, R.id.rl_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_call:
            case R.id.tv_call:
                // The dialog text and the dial URI carry the same number and must be changed
                // together. ACTION_DIAL only opens the dialer with the number filled in, so no
                // call permission is needed.
                MyDialog dialog = new MyDialog(this, "是否致电客服010-00000000？", R.style.MyDialog);
                dialog.show();
                dialog.setItemClickListener(new MyDialog.ItemClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void ok() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-00000000"));
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tv_buy_now:
                //当前没有登录
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // This statistic uses its own listener that ignores the reply, so the reply never
                // reaches result. serviceListBean must already hold a loaded service here, since
                // its id is read.
                map.put("type",  "322");
                map.put("serviceId",  serviceListBean.getServiceId());
                RequestMethod.statisticNew(this, new RequestListener() {
                    @Override
                    public void result(String resultStr, boolean status, int type) {

                    }
                }, map);

                // The order screen receives the chosen service, plus the same module, type and
                // title this page was opened with.
                Intent intent = new Intent(this, ActivityButlerOrderEdit.class);
                intent.putExtra("bean", serviceListBean);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("type", type);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
                break;
        }
    }
}
