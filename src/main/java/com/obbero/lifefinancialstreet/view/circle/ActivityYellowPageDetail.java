/*
 * Shows one yellow-page company and its goods list. onCreate builds the views, shows the wait
 * dialog and sends the detail request for the "id" extra. The reply comes back through result(),
 * which fills the header, loads the HTML description into the WebView and refills goodsList.
 * GoodsAdapter draws that list, and onItemClick reads the same list to open the tapped goods. The
 * two therefore depend on goodsList and the adapter's rows staying in the same order.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.YellowPageBean;
import com.obbero.lifefinancialstreet.bean.YellowPageGoodsBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ListViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 企业黄页详情: the company of the "id" extra with its introduction and goods; a goods row opens
 * ActivityYellowPageGoodsDetail.
 */
public class ActivityYellowPageDetail extends BaseActivity implements AdapterView.OnItemClickListener {
    private TitleBar titleBar;
    private ImageView iv_head;
    private TextView tv_company_name;
    private WebView webView;
    /**
     * Single source of rows for GoodsAdapter and onItemClick: a list position from the ListView is
     * used directly as an index here.
     */
    private ArrayList<YellowPageGoodsBean> goodsList = new ArrayList<YellowPageGoodsBean>();
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page_detail);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        if (getIntent().hasExtra("title")) {
            titleBar.setTitle_text(getIntent().getStringExtra("title"));
        }
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        webView = (WebView) findViewById(R.id.webView1);
        ListViewForScrollView lv_goods = (ListViewForScrollView) findViewById(R.id.lv_goods);
        adapter = new GoodsAdapter();
        lv_goods.setAdapter(adapter);
        lv_goods.setOnItemClickListener(this);
        showWaitDialog();
        // The id extra is passed as is; the reply arrives later in result() with requestCode
        // HttpStaticApi.YELLOW_PAGE_DETAIL.
        RequestMethod.yellowPageDetail(this, this, getIntent().getStringExtra("id"));
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void result(String json, boolean success, int requestCode) {
        super.result(json, success, requestCode);
        dismissWaitDialog();
        // Replies to other request codes are ignored here, but the wait dialog has already been
        // dismissed for them.
        if (requestCode == HttpStaticApi.YELLOW_PAGE_DETAIL) {
            // The reply is parsed before the success check because the failure branch also needs
            // the bundle, to read its "message" text.
            Bundle bundle = ParserUtil.parserPageDetail(json);
            if (success) {
                YellowPageBean bean = (YellowPageBean) bundle.getSerializable("data");
                if (bean != null) {
                    ImageUtils.setImage(bean.getBgimg(), iv_head);
                    tv_company_name.setText(bean.getCompanyName());
                    HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, bean.getDescription());
                    // The list is cleared before it is refilled, so a second reply replaces the
                    // rows instead of adding them twice. When the bean has no goods list, the list
                    // ends up empty.
                    goodsList.clear();
                    if (bean.getGoodsList() != null) {
                        goodsList.addAll(bean.getGoodsList());
                    }
                    // The ListView reads goodsList only through the adapter, so it must be told
                    // the list changed or it keeps drawing the old rows.
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityYellowPageGoodsDetail.class);
        // Both extras come from the tapped row. The goods detail screen uses "id" for its request
        // and "title" for its title bar.
        intent.putExtra("id", goodsList.get(position).getId());
        intent.putExtra("title", goodsList.get(position).getGoodsName());
        startActivity(intent);
    }

    class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; onItemClick uses the position, not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and both the image and the name are set below on
            // every call. This way a reused row never shows the previous goods.
            if (convertView == null) {
                convertView = View.inflate(ActivityYellowPageDetail.this, R.layout.item_yellow_page_goods, null);
            }
            YellowPageGoodsBean bean = goodsList.get(position);
            ImageUtils.setImage(bean.getImage(), (ImageView) convertView.findViewById(R.id.iv_goods));
            ((TextView) convertView.findViewById(R.id.tv_good_name)).setText(bean.getGoodsName());
            return convertView;
        }
    }
}
