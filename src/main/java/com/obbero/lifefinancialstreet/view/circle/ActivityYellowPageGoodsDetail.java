/*
 * Shows one goods item of a yellow page: its image, its name and its HTML description. onCreate
 * binds the annotated views, sets the optional title and sends the request for the "id" extra. The
 * answer comes back to result(), which fills the views once. Nothing is kept after that.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.YellowPageGoodsBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ReboundScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 黄页商品详情: picture, name and description of the goods of the "id" extra.
 */
public class ActivityYellowPageGoodsDetail extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.webView1)
    WebView webView;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.scrollView1)
    ReboundScrollView scrollView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page_goods_detail);
        // Fills the @BindView fields from the layout just set. It has to run after setContentView
        // and before titleBar is used on the next line.
        ButterKnife.bind(this);
        titleBar.setTopBarClickListener(this);
        if (getIntent().hasExtra("title")) {
            titleBar.setTitle_text(getIntent().getStringExtra("title"));
        }
        showWaitDialog();
        // The answer arrives in result() under HttpStaticApi.YELLOW_PAGE_GOODS_DETAIL.
        RequestMethod.yellowPageGoodsDetail(this, this, getIntent().getStringExtra("id"));
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void result(String json, boolean success, int requestCode) {
        super.result(json, success, requestCode);
        dismissWaitDialog();
        if (requestCode == HttpStaticApi.YELLOW_PAGE_GOODS_DETAIL) {
            // The bundle is parsed whether or not the request succeeded, since the failure branch
            // reads its "message".
            Bundle bundle = ParserUtil.parserPageGoodDetail(json);
            if (success) {
                YellowPageGoodsBean bean = (YellowPageGoodsBean) bundle.getSerializable("data");
                // A successful reply without a "data" bean leaves the screen empty, with no
                // message shown.
                if (bean != null) {
                    ImageUtils.setImage(bean.getImage(), ivHead);
                    tvGoodName.setText(bean.getGoodsName());
                    HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, bean.getDescription());
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }
}
