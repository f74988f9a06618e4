/*
 * Lets the user set a building or address and returns it to the caller through setResult. At start
 * the server's building list (infoType 1) is requested, and result() fills buildingList and copies
 * it into searchList, which the adapter shows. The area tab chooses a range (1, 2 or 3 in
 * localityRange) and switches to the building tab, where the text field filters the list after a
 * 500 ms pause or on Enter, but only for range 1. Tapping a list row returns that row with
 * localityRange 0, while the title bar's right button returns the typed text with the chosen
 * range.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置楼盘信息
 */
public class BuildingAdressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;
    @BindView(R.id.tv_building)
    TextView tv_building;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.ll_building)
    LinearLayout ll_building;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.tv_life_inside)
    TextView tv_life_inside;
    @BindView(R.id.tv_life_outside)
    TextView tv_life_outside;
    @BindView(R.id.tv_bj_outside)
    TextView tv_bj_outside;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search_building)
    EditText et_search_building;
    @BindView(R.id.lv_building)
    ListView lv_building;
    private BuildingListAdapter adapter;
    /**
     * The tab on screen, either tv_area or tv_building; toLeft and toRight set it, and onClick
     * uses it to ignore area choices while the building tab is shown.
     */
    private TextView currentTV;
    @BindView(R.id.iv_icon_search)
    ImageView iv_icon_search;
    /**
     * buildingList holds every name from the server; searchList is the filtered subset and is the
     * very list the adapter reads, so it is changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> buildingList = new ArrayList<>();
    private ArrayList<String> searchList = new ArrayList<>();
    private String userId, token;
    /**
     * True at start and after choosing range 1; ranges 2 and 3 turn filtering off so the field
     * takes a free-form address.
     */
    private boolean isSearch = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building);
        ButterKnife.bind(this);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        initData();
    }

    /**
     * Range chosen on the area tab and sent back by rightClick; it stays 0 until a range is
     * picked.
     */
    private int localityRange = 0;


    private void initData() {
        currentTV = tv_area;
        showWaitDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The request body is a JSON object with the keys userId and infoType; the reply is
        // handled in result() under HTTP_BUILDINGLIST.
        map.put("infoType", 1);
        RequestMethod.buildingList(this, new JSONObject(map).toString(), userId, token, "");
        et_search_building.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and filters at once when filtering is on; returning
                // false leaves the key event unconsumed.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)) {//判断回车键值
                    if (isSearch){
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        if (isSearch)
                            search();
                    }

                    return false;
                }
                return false;
            }
        });
        // Debounce: each text change removes the pending run and posts it again 500 ms later, so
        // typing three letters 100 ms apart runs one search, 500 ms after the last letter.
        final Handler handler = new Handler();
        final Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                // Skips empty text, so clearing the field (as the tv_area branch does) does not
                // refill searchList.
                if (et_search_building.getText().length() != 0 && isSearch)
                    search();
            }
        };
        et_search_building.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The right title label appears only while the field holds text.
                titleBar.setRight_text("".equals(s.toString()) ? "" : "完成");
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟500ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(delayRun, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter = new BuildingListAdapter(this, searchList);
        lv_building.setAdapter(adapter);
        titleBar.setTopBarClickListener(this);
        lv_building.setOnItemClickListener(this);
        // A touch that no child view handles ends at the root view, which then takes focus and
        // hides the keyboard; returning false does not consume the touch.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    /**
     * Rebuilds searchList from buildingList: empty text copies all names, otherwise it keeps the
     * names for which StringUtil.contains(name, text) is true. It does nothing until the server
     * list has loaded, and the warning row is shown when no name matches.
     */
    private void search() {
        if (buildingList.size() == 0) return;
        searchList.clear();
        if (et_search_building.getText().toString().equals("")) {
            searchList.addAll(buildingList);
        } else {
            for (int i = 0; i < buildingList.size(); i++) {
                if (StringUtil.contains(buildingList.get(i), et_search_building.getText().toString())) {
                    searchList.add(buildingList.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
        ll_warning.setVisibility(searchList.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void rightClick() {
        Intent intent = new Intent();
        intent.putExtra("building_info", et_search_building.getText().toString());
        intent.putExtra("localityRange", localityRange);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tv_life_inside, R.id.tv_area, R.id.tv_building, R.id.tv_life_outside, R.id.tv_bj_outside})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_life_inside:// 生活圈
                // Area choices act only while the area tab is shown.
                if (currentTV != tv_building) {
                    iv_icon_search.setVisibility(View.VISIBLE);
                    isSearch = true;
                    et_search_building.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    et_search_building.setHint("请输入楼宇名称");
                    toRight();
                    localityRange = 1;
                }
                break;
            case R.id.tv_life_outside:
                if (currentTV != tv_building) {
                    isSearch = false;
                    iv_icon_search.setVisibility(View.GONE);
                    et_search_building.setImeOptions(0);
                    et_search_building.setHint("请输入详细地址");
                    toRight();
                    localityRange = 2;
                }
                break;
            case R.id.tv_bj_outside:
                if (currentTV != tv_building) {
                    isSearch = false;
                    iv_icon_search.setVisibility(View.GONE);
                    // Unlike range 2, this branch leaves the hint as it was.
                    et_search_building.setImeOptions(0);
                    toRight();
                    localityRange = 3;
                }
                break;
            case R.id.tv_building:
                // The building tab cannot be opened directly; a toast asks the user to choose an
                // area first.
                if (currentTV != tv_building) {
                    ToastUtil.makeShortText(this, "请先选择地区");
                }
                break;
            case R.id.tv_area:
                // Going back resets the building tab: the list and the text are cleared and the
                // warning hidden, so after choosing a range again the list stays empty until the
                // user types.
                if (currentTV != tv_area) {
                    toLeft();
                    searchList.clear();
                    adapter.notifyDataSetChanged();
                    ll_warning.setVisibility(View.GONE);
                    et_search_building.setText("");
                }
                break;
        }
    }

    /**
     * toLeft and toRight mirror each other: the active tab label turns black and the other grey,
     * its underline and panel are shown and the other's hidden, and currentTV records the active
     * tab.
     */
    private void toLeft() {
        tv_area.setTextColor(Color.parseColor("#000000"));
        tv_building.setTextColor(Color.parseColor("#9b9b9b"));
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        ll_area.setVisibility(View.VISIBLE);
        ll_building.setVisibility(View.GONE);
        currentTV = tv_area;
    }

    private void toRight() {
        tv_building.setTextColor(Color.parseColor("#000000"));
        tv_area.setTextColor(Color.parseColor("#9b9b9b"));
        line2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        ll_area.setVisibility(View.GONE);
        ll_building.setVisibility(View.VISIBLE);
        currentTV = tv_building;
    }

    @Override
    public void result(String result, boolean isNewThread, int requestCode) {
        super.result(result, isNewThread, requestCode);
        // On a good reply each row's infoContent string is appended to buildingList, and the whole
        // list is copied into searchList so all names show before any typing; an empty or missing
        // data list leaves both lists unchanged. On failure the parsed message is shown.
        if (requestCode == HttpStaticApi.HTTP_BUILDINGLIST) {
            Bundle b = ParserUtil.parserBuildingList(result);
            if (isNewThread) {
                ArrayList<HashMap<String, Object>> datas = (ArrayList<HashMap<String, Object>>) b
                        .getSerializable("data");
                if (datas != null && datas.size() > 0) {
                    for (HashMap<String, Object> map : datas) {
                        String building = (String) map.get("infoContent");
                        buildingList.add(building);
                    }
                    searchList.addAll(buildingList);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.makeShortText(this, b.getString("message"));
            }
        }
    }

    /**
     * Shows the list it was given by reference, here searchList, so changes made by search and
     * result appear after notifyDataSetChanged.
     */
    class BuildingListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> list;

        public BuildingListAdapter(Context context, ArrayList<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call; convertView is not reused.
            View itemView = View.inflate(BuildingAdressActivity.this, R.layout.item_building_list, null);
            ((TextView) itemView.findViewById(R.id.tv_building)).setText(list.get(position));
            return itemView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes searchList, the same list the adapter shows; a row picked from the list
        // is sent back with localityRange 0 whatever range was chosen.
        intent.putExtra("building_info", searchList.get(position));
        intent.putExtra("localityRange", 0);
        setResult(RESULT_OK, intent);
        finish();
    }
}
