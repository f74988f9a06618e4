/*
 * Runs a product search screen. On creation it loads a description setting, and that reply starts
 * a tag-list request whose tags rerun the search by tag id. Typed queries are sent on the keyboard
 * search action or an enter key press. Every network reply arrives in result, which branches on
 * the request code to update the description, tag cloud, result list or notice bar. Grouped search
 * results are flattened into one Good list shared with the adapter, and the adapter also gets the
 * grouped list. Clearing the text box returns to the tag view, and tapping a result opens a detail
 * screen chosen by its module type.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.HomeSearchBean;
import com.obbero.lifefinancialstreet.bean.TagBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.customview.CartViewNew;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *搜索界面
 */
public class ActivityGoodSearch extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
    private ListView listview;//商品列表
    /**
     * Request code passed to startActivityForResult when a result row is opened.
     */
    private static final int REQUEST_FOR_GOOD_DETAIL = 0X01;
    private EditText et_search;
    /**
     * Flat product list given to the adapter at construction; it is cleared and refilled in place
     * before each notifyDataSetChanged.
     */
    private ArrayList<Good> list = new ArrayList<>();
    private ArrayList<HomeSearchBean> homeSearchBeanArrayList;
    private HomeSearchAdapter adapter;
    private CartViewNew cartView;
    private View emptyView;
    private LinearLayout layout_tag;
    private UserInfoBean userInfo;
    private ImageView iv_bg;//背景图
    private  RelativeLayout notion_layout;
    private ImageView close_notice_iv;
    private TextView notice_tv,tv_good_search_description;
    private FlowLayout flow_layout;
    /**
     * Filled from the HTTP_FINDCORPWORD reply and read by intoType when the notice text is tapped.
     */
    private String businessId,type,noticeId,productType;
    /**
     * Both notice animations are created on first use and reused afterwards.
     */
    private Animation animationDown;
    private Animation animationUp;
    private MyDialog exit_dialog;
    private String corpName;
    private String isBusiness;
    private int titleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_search);
        // userInfo must be set before initData, which sends its uid.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        init();
        initData();
    }

    private void init(){
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        cartView = (CartViewNew) findViewById(R.id.cartview);
        cartView.setMode(0);
        cartView.refreshCartCount();
        notion_layout = (RelativeLayout) findViewById(R.id.notion_layout);
        layout_tag = (LinearLayout) findViewById(R.id.layout_tag);
        notice_tv = (TextView) findViewById(R.id.notice_tv);
        tv_good_search_description = (TextView) findViewById(R.id.tv_good_search_description);
        close_notice_iv = (ImageView) findViewById(R.id.close_notice_iv);
        flow_layout = (FlowLayout) findViewById(R.id.flow_layout);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setFocusable(true);
        // The keyboard is shown after a 500 ms delay posted on the field itself.
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringUtil.ShowKeyboard(et_search);
            }
        },500);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索键
                if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)){
                    String charSequence = v.getText().toString();
                    search(charSequence, "");
                }
                // Returns true for every action, so the editor event is consumed even when it is
                // not a search.
                return true;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty or whitespace-only box resets the screen: results are cleared, the
                // cart is hidden, and the tags and background are shown. It uses adapter and
                // emptyView, which are assigned further down in init, so it relies on no text
                // change firing before init ends.
                if(TextUtils.isEmpty(s.toString().trim())){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    cartView.setVisibility(View.GONE);
                    layout_tag.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    iv_bg.setVisibility(View.VISIBLE);
                }
            }
        });
        close_notice_iv.setOnClickListener(this);
        notice_tv.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        // The shared Cart is emptied and put into preferential mode each time this screen is
        // created.
        Cart.clear();
        Cart.setMode(Cart.MODE_PREFERENTIAL);
        adapter = new HomeSearchAdapter(this,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        emptyView = findViewById(R.id.view_empty);
        // ListView toggles emptyView by adapter count. Hiding it straight away keeps it off until
        // a search updates the list.
        listview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    private void initData(){
        showWaitDialog();
        // The reply comes back through result as HTTP_LFINDEXSET, and that branch then requests
        // the tag list.
        RequestMethod.lfIndexSet(this,this,"80",userInfo.getUid());
    }

    /**
     * 搜索
     * @param charSequence
     */
    private void search(String charSequence , String tagId){
        hideSoftInput();
        // A null keyword sends nothing. An empty keyword is still sent, which the tag click uses
        // to search by tag id alone.
        if(null != charSequence){
            showWaitDialog();
            RequestMethod.getHomeSearch(this, this, charSequence, userInfo.getUid(), tagId);
        }
    }

    //隐藏软键盘
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.notice_tv:
                intoType();
                break;

            case R.id.close_notice_iv:
                upNotictionLayout();
                break;
        }
    }

    /**
     * 设置标签云
     * @param tagList
     */
    private void setTagsData(final ArrayList<TagBean> tagList){
        // Tags are appended to whatever the flow layout already holds. A null list adds nothing.
        if(null != tagList) {
            for (int i = 0; i < tagList.size(); i++) {
                flow_layout.addView(getTagItem(flow_layout, tagList.get(i)));
            }
        }
    }

    private View getTagItem(final FlowLayout mView, final TagBean info) {
        View view = getLayoutInflater().inflate(R.layout.search_tag_layout_item, null);
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        name_tv.setText(info.getName());
        // Layout params come from the flow layout's defaults, forced to wrap_content in both
        // directions.
        ViewGroup.LayoutParams lParams = mView.generateDefaultLayoutParams();
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lParams);
        name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the tag name in the box with the cursor at its end. The text is not empty,
                // so the watcher does not reset the screen. The search then sends an empty keyword
                // plus this tag id.
                et_search.setText(info.getName());
                et_search.setSelection(info.getName().length());
                layout_tag.setVisibility(View.GONE);
                search("",""+info.getTagId());


            }
        });
        return view;
    }

    /**
     * 跳转
     */
    private void intoType(){
        // type is "0" for a product detail and "1" for an activity detail; any other value does
        // nothing.
        if(type.equals("0")){
            //商品详情
            Intent intent = new Intent(this, ActivityGoodDetails.class);
            intent.putExtra("productId",businessId);
            intent.putExtra("titleType", productType);
            // productType values 1 to 4 each pick a fixed title; any other value sends no title
            // extra.
            if(productType.equals("1")){
                intent.putExtra("title","金融街精选美食");
            }else if(productType.equals("2")){
                intent.putExtra("title","金融街咖啡饮品");
            }else if(productType.equals("3")){
                intent.putExtra("title","金融街便利商店");
            }else if(productType.equals("4")){
                intent.putExtra("title","金融街街区特惠");
            }
            startActivity(intent);
        }else if(type.equals("1")){
            //活动
            Intent intent = new Intent(this, ActivityActivitysDetail.class);
            intent.putExtra("newsId",businessId);
            startActivity(intent);
        }
    }

    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        super.result(result, isSuccess, requestCode);
        if (requestCode == HttpStaticApi.HTTP_LFINDEXSET){
            // The tag-list request starts whether or not this reply succeeded, so the tag cloud
            // still loads if the description fails.
            showWaitDialog();
            RequestMethod.getTagList(this, this, userInfo.getUid(), userInfo.getUsertoken());
            if (isSuccess){
                Bundle bundle = ParserUtil.parserLfIndexSet(result);
                if (bundle!=null){
                    ArrayList<HashMap<String, Object>> aList = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    if (null != aList&&aList.size()>0) {
                        HashMap<String, Object> hMap = aList.get(0);
                        String content = (String) hMap.get("content");
                        tv_good_search_description.setText(content);
                    }
                }
            }
        }else if (requestCode == HttpStaticApi.TAG_LIST){
            if (isSuccess){
                Bundle bundle = ParserUtil.parserSearchTagList(result);
                if (null != bundle)
                    setTagsData((ArrayList<TagBean>) bundle.getSerializable("data"));
            }
        }else if (requestCode == HttpStaticApi.HOME_SEARCH){
            if (isSuccess){
                Bundle bundle = ParserUtil.parserHomeSearch(result);
                if (null != bundle) {
                    homeSearchBeanArrayList = (ArrayList<HomeSearchBean>) bundle.getSerializable("data");
                    layout_tag.setVisibility(View.GONE);
                    // A null data list leaves the previous results and visibility untouched, but
                    // the tags are still hidden.
                    if (null != homeSearchBeanArrayList) {
                        list.clear();
                        ArrayList<Good> products = transfor(homeSearchBeanArrayList);
                        list.addAll(products);
                        adapter.setCorpInfoList(homeSearchBeanArrayList);
                        adapter.notifyDataSetChanged();
                        // The size counts groups, not products. For example, one group with no
                        // products shows the cart and hides the background over an empty list.
                        cartView.setVisibility(homeSearchBeanArrayList.size() == 0 ? View.GONE : View.VISIBLE);
                        iv_bg.setVisibility(homeSearchBeanArrayList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }else if (requestCode == HttpStaticApi.HTTP_FINDCORPWORD){
            if (isSuccess) {
                Bundle bundle = ParserUtil.parserFindCorpWord(result);
                if (bundle != null) {
                    String content = bundle.getString("content");
                    // The ids are stored even when content is empty, but the notice bar drops only
                    // for non-empty content.
                    businessId = bundle.getString("businessId");
                    type = bundle.getString("type");
                    noticeId = bundle.getString("noticeId");
                    productType = bundle.getString("productType");
                    if(!TextUtils.isEmpty(content)){
                        notice_tv.setText(content);
                        downNotictionLayout();
                    }
                }
            }
        }
    }

    /**
     * Concatenates each group's products in group order and skips null product lists; a null input
     * gives an empty list. For example, groups holding 2 and 3 products give 5 Goods.
     */
    private ArrayList<Good> transfor(ArrayList<HomeSearchBean> corpInfoList) {
        ArrayList<Good> productList = new ArrayList<>();
        if(null != corpInfoList){
            for(HomeSearchBean corpInfo : corpInfoList){
                List<Good> list = corpInfo.getProducts();
                if(null != list){
                    productList.addAll(list);
                }
            }
        }
        return productList;
    }

    /**
     * 返回按钮点击事件
     * @param view
     */
    public void backClick(View view){
        this.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's Good is read back through the adapter rather than from list.
        Good good = (Good) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        String identityType = String.valueOf(good.getOneModuleType());
        // Module type 4 opens PreferentialDetailsActivity without titleType. Types 1 to 3 add
        // setPointType 3 to 5 and a fixed title. Other types open ActivityGoodDetails with
        // titleType only.
        if(identityType.equals("4")){
            intent.setClass(this, PreferentialDetailsActivity.class);
        }else {
            intent.setClass(this, ActivityGoodDetails.class);
            intent.putExtra("titleType", identityType);
            if(identityType.equals("1")){
                intent.putExtra("setPointType", "3");
                intent.putExtra("title","金融街精选美食");
            }else if(identityType.equals("2")){
                intent.putExtra("setPointType", "4");
                intent.putExtra("title","金融街咖啡饮品");
            }else if(identityType.equals("3")){
                intent.putExtra("setPointType", "5");
                intent.putExtra("title","金融街便利商店");
            }
        }
        intent.putExtra("productId",String.valueOf(good.getProductId()));
        intent.putExtra("buySingleCorp", true);
        // This title replaces any title put above, because an extra with the same key is
        // overwritten.
        intent.putExtra("title",good.getUserName());
        startActivityForResult(intent,REQUEST_FOR_GOOD_DETAIL);
    }

    public void downNotictionLayout(){
        // Drops only while the bar is GONE, so a repeated notice does not replay the animation.
        // The animation height is 50 dp converted to pixels.
        if(null != notion_layout && notion_layout.getVisibility()== View.GONE){
            if(null == animationDown){
                animationDown = new DropDownAnim(notion_layout, DisplayUtil.dip2px(ActivityGoodSearch.this,50),true);
                animationDown.setDuration(200);
            }
            notion_layout.startAnimation(animationDown);
            notice_tv.requestFocus();
        }
    }

    public void upNotictionLayout(){
        // Collapses only while the bar is VISIBLE, reusing the same 50 dp height as the drop.
        if(null != notion_layout && notion_layout.getVisibility()== View.VISIBLE){
            if(null== animationUp){
                animationUp = new DropDownAnim(notion_layout, DisplayUtil.dip2px(ActivityGoodSearch.this,50),false);
                animationUp.setDuration(200);
            }
            notion_layout.startAnimation(animationUp);
        }
    }

    /**
     * 计算打包费
     * @return
     */
    private int calcPackingCost(){
        // Always returns 0.
        return 0;
    }

    /**
     * Maps 2 to 4, 3 to 5 and 4 to 6; any other input keeps the default of 3.
     */
    private int transforPoint(int setPointType){
        int packingcost = 3;
        switch (setPointType){
            case 2:
                packingcost = 4;
                break;
            case 3:
                packingcost = 5;
                break;
            case 4:
                packingcost = 6;
                break;
        }
        return packingcost;
    }

}
