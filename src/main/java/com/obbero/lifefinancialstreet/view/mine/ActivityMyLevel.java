/*
 * Shows the signed-in user's growth value, level badge and the points still needed for the next
 * level, above a web page of content fetched from the server. onCreate injects the annotated
 * views, sets up the WebView, and then loadData sends two requests. Both replies arrive in result
 * and are told apart by request code. The growth reply fills the three int fields and calls
 * refreshView before the hidden header is revealed. The content reply feeds its first item's HTML
 * into the WebView.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述 我的等级
 */
public class ActivityMyLevel extends BaseActivity {

    /**
     * Filled only by the growth-message reply. They stay 0 until then, which is why the header
     * block starts invisible.
     */
    private int currentGrowthValue , level , LgrowthValue;

    private String token , uid;
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;

    @ViewInject(R.id.growth_value)
    private TextView growth_value;


    @ViewInject(R.id.iv_lv)
    private ImageView iv_lv;

    @ViewInject(R.id.tv_LgrowthValue)
    private TextView tv_LgrowthValue;

    @ViewInject(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    private WebSettings settings;

    /**
     * Looked up by id rather than injected. It must be set in initView before any content reply
     * reaches result.
     */
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        ViewUtils.inject(this);
        initView();
        loadData();
    }
    @SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
        // Kept hidden until the growth reply succeeds, so the zero defaults never show. If that
        // request fails, the block stays hidden.
        relativeLayout1.setVisibility(View.INVISIBLE);

        webview = (WebView) findViewById(R.id.webView1);
        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格

		webview.setWebViewClient(new MyWebClicne());

        // Routes title-bar clicks to this activity, where leftClick closes the screen.
        titleBar.setTopBarClickListener(this);
        //如果不设置WebViewClient，请求会跳转系统浏览器
        webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回true，跳转请求在当前webView中加载
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void loadData() {
        // Only the growth request below sends uid and token, which are read from the stored user
        // info.
        UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
        uid = userInfo.getUid();
        token = userInfo.getUsertoken();
        showWaitDialog();

        // Neither handler in result depends on the other's state, so the two replies may arrive in
        // either order.
        RequestMethod.lfIndexSet(this, this, "50","");

        RequestMethod.getIntegralGrowthmsg(this, this, uid, token);

    }

    @Override
    public void result(String result, boolean isSucess, int requestCode) {
        super.result(result, isSucess, requestCode);
        // Replies are dispatched by request code, and any other code is ignored.
        switch (requestCode) {
            case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG:
                if (isSucess) {
                    IntegralGrowthBean bean = (IntegralGrowthBean) ParserUtil.parserIntegralGrowthMsg(result).getSerializable("data");
                    currentGrowthValue = bean.getCurrentGrowthValue();
                    LgrowthValue = bean.getLgrowthValue();
                    level = bean.getLevel();
                    // refreshView reads all three fields, so it must run after each of them is
                    // set.
                    refreshView();
                    relativeLayout1.setVisibility(View.VISIBLE);
                }
                break;
            case HttpStaticApi.HTTP_LFINDEXSET:
                Bundle data = ParserUtil.parserLfIndexSet(result);
                if (isSucess) {
                    ArrayList<HashMap<String, String>> mList = (ArrayList<HashMap<String, String>>)data.getSerializable("data");
                    // Only the first item's content is used. A null or empty list leaves the
                    // WebView blank.
                    if (null!=mList&&mList.size()>0) {
                        HashMap<String, String> map = mList.get(0);
                        String info =  map.get("content");
                        /** 在activity页面当中 加载web页面 */
                        HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL,info);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void refreshView() {
        growth_value.setText(currentGrowthValue + "");
        // For example, level 2 with LgrowthValue 150 shows 距离lv.3需要150成长值.
        tv_LgrowthValue.setText("距离lv."+(level+1)+"需要"+LgrowthValue+"成长值");

        // The badge drawable is found by name through reflection on R.drawable. For example, level
        // 3 looks for the field icon_lv3_white.
        String str = "icon_lv" + (level) + "_white";
        int drawable = 0;
        // If no field has that name, the exception is printed and drawable stays 0, and that 0 is
        // what reaches setImageResource.
        try {
            drawable = R.drawable.class.getDeclaredField(str).getInt(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        iv_lv.setImageResource(drawable);
    }


    /**
     * 为控件设置监听
     */
    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    @Override
    public void leftClick() {
        // The left title-bar button closes this screen.
        finish();
    }

	/**
	 * Keeps every link inside the same WebView by loading it itself and returning true. Its code
	 * closes the wait dialog when a page finishes loading or fails.
	 */
	class MyWebClicne extends WebViewClient{
		 @SuppressWarnings("deprecation")
		@Override  
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            view.loadUrl(url);  
	            return true;  
	        }  
	        @Override  
	        public void onPageFinished(WebView view, String url) {  
	        	dismissWaitDialog();
	        }  
	        @Override  
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {  
	        	dismissWaitDialog();
	        }  
	}
	
}
