/*
 * A startup dialog that shows HTML text in a WebView with OK and Cancel buttons and cannot be
 * dismissed by tapping outside. OK clears the user's first-read flag and calls onOkClick. Cancel
 * only calls onCancelClick. Any link followed in the page opens AgreementWebActivity instead of
 * loading inside the dialog.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.login.AgreementWebActivity;

/**
 * 首页系统设置弹窗
 */

public class HomeSystemSetDialog extends Dialog implements View.OnClickListener {
    private String content;                                     // 内容

    private Button ok_btn;                                      // 确定按钮
    private Button cancel_btn;                                  // 取消按钮

    private WebView webView;                                    // 进行富文本编辑的Html格式展示

    private Context context;                                    // 上下文
    private OnBtnClick onBtnClick;

    public interface OnBtnClick {

        void onOkClick();

        void onCancelClick();

    }

    public HomeSystemSetDialog(Context context, int theme, String content, OnBtnClick onBtnClick) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_home_system_set);

        ok_btn = (Button) this.findViewById(R.id.ok_btn);
        cancel_btn = (Button) this.findViewById(R.id.cancel_btn);

        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings();

        webView.setWebViewClient(new MyWebViewClient());
        // A fixed base URL is given so relative links and resources in the HTML resolve against
        // it; the content is treated as UTF-8 HTML.
        webView.loadDataWithBaseURL("https://www.app-host.example/app/", content, "text/html", "UTF-8", null);

        // Outside taps are ignored, so only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                this.dismiss();
                // The first-read flag is cleared only on OK, so after Cancel the flag keeps its
                // earlier value.
                UserInfoUtil.init(context).setIsFirstRead(context, false);
                onBtnClick.onOkClick();
                break;
            case R.id.cancel_btn:
                this.dismiss();
                onBtnClick.onCancelClick();
                break;
        }
    }

    /**
     * Returning true keeps the WebView from loading the link, so the page in the dialog stays as
     * it was and the URL goes to the new activity as the "url" extra.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(context, AgreementWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
            return true;
        }
    }
}
