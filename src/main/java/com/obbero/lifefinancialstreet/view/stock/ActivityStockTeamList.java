/*
 * Shows a pull-to-refresh list of stock teams, topped by a panel for the user's own team status:
 * joined, unjoined before start, or unjoined after start. Each panel view exists twice, once in a
 * list header inflated in setData and once as a ButterKnife-bound field, and the scroll listener
 * shows frameLayout as the header scrolls away and hides it as the header scrolls back. Team-list
 * and user-team requests both answer through result, which branches on httpCode and sets shared
 * state (myTeam, isJoinTeam, teamStatus) that later clicks read. The flags isSearch and isCreate
 * are set around a request and decide how its response is handled.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockTeamListAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 
 * 组队界面
 * 
 */
public class ActivityStockTeamList extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Header copies of the panel views, found by id in the inflated header; they share ids with
     * the bound fields below, so each case in onClick serves both copies.
     */
    private TextView tv_search_header, tv_team_name_header, tv_team_slogan_header, tv_team_yield_header;

    private LinearLayout ll_unjoined_unstarted_header, ll_unjoined_started_header, ll_team_create_header, ll_team_account_header, ll_team_account1_header,
            ll_team_account2_header, ll_team_detail_header, ll_warning_header;

    private RelativeLayout rl_joined_header;

    private EditText et_search_header;

    private ImageView iv_search_delete_header;

    /**
     * Backing list handed to the adapter in setData; result refills this same object instead of
     * replacing it.
     */
    private ArrayList<StockTeamBean> teamList;
    private ActivityStockTeamListAdapter adapter;

    private StockTeamBean bean;

    /**
     * isJoinTeam and teamStatus hold the string flags from the latest user-team response;
     * isJoinTeam reads "0" and teamStatus null until a response arrives.
     */
    private String token, userId, isJoinTeam = "0", teamStatus;
    /**
     * isSearch marks the pending list request as a keyword search, which lets the empty footer
     * show; isCreate marks a user-team request started by the create button, so that its response
     * may open team creation.
     */
    private boolean isSearch = false, isCreate = false;
    /**
     * Footer text that is shown only when a search returns no teams.
     */
    private TextView view_empty;

    /**
     * The user's own team from the latest user-team response, or null; the detail button reads its
     * team id.
     */
    private StockTeamBean myTeam;

    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.ll_unjoined_unstarted)
    LinearLayout ll_unjoined_unstarted;
    @BindView(R.id.ll_unjoined_started)
    LinearLayout ll_unjoined_started;
    @BindView(R.id.rl_joined)
    RelativeLayout rl_joined;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_team_detail)
    LinearLayout ll_team_detail;
    @BindView(R.id.ll_team_create)
    LinearLayout ll_team_create;
    @BindView(R.id.ll_team_account)
    LinearLayout ll_team_account;
    @BindView(R.id.ll_team_account1)
    LinearLayout ll_team_account1;
    @BindView(R.id.ll_team_account2)
    LinearLayout ll_team_account2;
    @BindView(R.id.iv_search_delete)
    ImageView iv_search_delete;
    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;
    @BindView(R.id.tv_team_slogan)
    TextView tv_team_slogan;
    @BindView(R.id.tv_team_yield)
    TextView tv_team_yield;
    @BindView(R.id.tv_team_name)
    TextView tv_team_name;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    // 请求code标识
    public final static int REQUEST_DETAILS = 0, REQUEST_CREATE = 1;

    /**
     * Intent extra key under which the team id, as a string, is passed to
     * ActivityStockTeamDetails.
     */
    public final static String TEAM_ID = "teamId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_team_list);
        // Binding must come first, because setData and setListener use the bound fields.
        ButterKnife.bind(this);

        setData();
        setListener();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Only pull-down refresh is enabled and there is no paging, so each team-list response
        // replaces the whole list.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.PULL_FROM_START);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; the header and footer are added to the inner ListView before
        // the adapter is set, which older Android versions require.
        View header = inflater.inflate(R.layout.activity_stock_team_list_header, null);
        ListView listView = listview.getRefreshableView();
        listView.addHeaderView(header);
        ll_unjoined_unstarted_header = (LinearLayout) header.findViewById(R.id.ll_unjoined_unstarted);
        ll_unjoined_started_header = (LinearLayout) header.findViewById(R.id.ll_unjoined_started);
        rl_joined_header = (RelativeLayout) header.findViewById(R.id.rl_joined);
        et_search_header = (EditText) header.findViewById(R.id.et_search);
        ll_team_create_header = (LinearLayout) header.findViewById(R.id.ll_team_create);
        ll_team_account_header = (LinearLayout) header.findViewById(R.id.ll_team_account);
        ll_team_account1_header = (LinearLayout) header.findViewById(R.id.ll_team_account1);
        ll_team_account2_header = (LinearLayout) header.findViewById(R.id.ll_team_account2);
        ll_team_detail_header = (LinearLayout) header.findViewById(R.id.ll_team_detail);
        tv_team_slogan_header = (TextView) header.findViewById(R.id.tv_team_slogan);
        tv_team_yield_header = (TextView) header.findViewById(R.id.tv_team_yield);
        tv_team_name_header = (TextView) header.findViewById(R.id.tv_team_name);
        iv_search_delete_header = (ImageView) header.findViewById(R.id.iv_search_delete);
        ll_warning_header = (LinearLayout) header.findViewById(R.id.ll_warning);
        tv_search_header = (TextView) header.findViewById(R.id.tv_search);

        View footer = inflater.inflate(R.layout.activity_stock_team_list_footer, null);
        listView.addFooterView(footer);
        view_empty = (TextView) footer.findViewById(R.id.view_empty);

        // The user id and token sent with every request are read once here and are not read again.
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();

        teamList = new ArrayList<StockTeamBean>();
        adapter = new ActivityStockTeamListAdapter(this, teamList);
        listview.setAdapter(adapter);

        // Both requests start together, and whichever response reaches result first dismisses the
        // single wait dialog; the empty keyword is the same one search sends when the box is
        // cleared.
        showWaitDialog();
        RequestMethod.teamList(this, this, userId, token, "");
        RequestMethod.userJoinTeam(this, this, userId, token);
        isCreate = false;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // One listener instance handles clicks on both copies of each panel view and on the title
        // bar.
        listview.setOnRefreshListener(this);
        ll_team_create_header.setOnClickListener(this);
        ll_team_account_header.setOnClickListener(this);
        ll_team_account1_header.setOnClickListener(this);
        ll_team_account2_header.setOnClickListener(this);
        ll_team_detail_header.setOnClickListener(this);
        ll_team_create.setOnClickListener(this);
        ll_team_account.setOnClickListener(this);
        ll_team_account1.setOnClickListener(this);
        ll_team_account2.setOnClickListener(this);
        ll_team_detail.setOnClickListener(this);
        iv_search_delete_header.setOnClickListener(this);
        iv_search_delete.setOnClickListener(this);
        tv_search_header.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        title_bar.setTopBarClickListener(this);
        listview.setOnItemClickListener(this);
        et_search_header.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_header.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Checks et_search, which the watchers keep equal to this field, then hides the
                // keyboard and searches; returning false leaves the default editor handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!"".equals(et_search.getText().toString())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        search();
                    }

                }
                return false;
            }
        });
        et_search_header.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The inequality check stops the two watchers from echoing text back and forth
                // forever: the mirrored setText fires the watcher on et_search, which sees equal
                // text and stops.
                if (!s.toString().equals(et_search.getText().toString())) {
                    et_search.setText(s);
                }
                // The clear icon is shown only while there is text.
                iv_search_delete_header.setVisibility("".equals(s.toString()) ? View.GONE : View.VISIBLE);
                // Clearing the box reloads the full list through search, so isSearch becomes true
                // and the empty footer can show. The refresh check skips this during a pull
                // refresh, because onRefresh clears the text itself and already requests the list.
                if ("".equals(s.toString()) && !listview.isRefreshing()) {
                    // 加载数据
                    search();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!"".equals(et_search.getText().toString())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        search();
                    }

                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors into the header field; when the text is empty, the header watcher runs
                // the reload, so this watcher needs no search call of its own.
                if (!s.toString().equals(et_search_header.getText().toString())) {
                    et_search_header.setText(s);
                }
                iv_search_delete.setVisibility("".equals(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The frameLayout copy appears once the first visible row is past position 0, and
                // the warning appears only when teamStatus is "1" and isJoinTeam is "0"; the GONE
                // check keeps this from running again on every scroll event.
                if (firstVisibleItem >= 1 && frameLayout.getVisibility() == View.GONE) {
                    frameLayout.setVisibility(View.VISIBLE);
                    if ("1".equals(teamStatus) && "0".equals(isJoinTeam)) {
                        ll_warning.setVisibility(View.VISIBLE);
                    }
                } else {
                    // At the top, the list's own header shows the panel again, so the frameLayout
                    // copy and its warning are hidden.
                    if (firstVisibleItem <= 0) {
                        frameLayout.setVisibility(View.GONE);
                        ll_warning.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 搜索
     */
    private void search() {
        // Uses the header field's text, which equals et_search, as the keyword; the response
        // replaces the whole list.
        isSearch = true;
        showWaitDialog();
        RequestMethod.teamList(this, this, userId, token, et_search_header.getText() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Creating a team first asks whether the user already has one; the TEAM_USERJOIN
            // branch of result sees isCreate and either shows a toast or opens
            // ActivityNewStockTeam.
            case R.id.ll_team_create:
                showWaitDialog();
                RequestMethod.userJoinTeam(this, ActivityStockTeamList.this, userId, token);
                isCreate = true;
                break;
            case R.id.ll_team_account1:
            case R.id.ll_team_account2:
            case R.id.ll_team_account:
                // All three account views open the team history screen.
                startActivity(new Intent(this, ActivityStockTeamHistory.class));
                break;
            case R.id.ll_team_detail:
                showWaitDialog();
                // Checks membership of the user's own team again before opening it, and a
                // dissolved team (isCancel "1") only gets a toast; myTeam must already be set by a
                // user-team response, because its team id is read here.
                RequestMethod.userIsJoinTeam(this, new RequestListener() {

                    @Override
                    public void result(String result, boolean success, int httpCode) {
                        Bundle bundle = ParserUtil.parserUserIsJoinTeam(result);
                        dismissWaitDialog();
                        if (success) {
                            String isCancel = bundle.getString("isCancel");
                            String isJoin = bundle.getString("isJoin");
                            if ("1".equals(isCancel)) {
                                // 该团队已解散
                                ToastUtil.makeLongText(ActivityStockTeamList.this, "该团队已解散");
                            } else {
                                Intent intent = new Intent(ActivityStockTeamList.this, ActivityStockTeamDetails.class);
                                myTeam.setIsJoin(Integer.parseInt(isJoin));
                                intent.putExtra(TEAM_ID, myTeam.getTeamId() + "");
                                startActivityForResult(intent, REQUEST_DETAILS);
                            }
                        } else {
                            String msg = bundle.getString("message");
                            ToastUtil.makeShortText(ActivityStockTeamList.this, msg);
                        }
                    }
                }, userId, token, myTeam.getTeamId() + "", userId);

                break;
            case R.id.iv_search_delete:
                // Clearing the header field also clears et_search through the watchers and reloads
                // the full list.
                et_search_header.setText("");
                break;
            case R.id.tv_search:
                // Empty text does nothing.
                if (!"".equals(et_search.getText().toString())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void result(String result, boolean success, int httpCode) {
        // Every response, from either request, dismisses the wait dialog and ends a running pull
        // refresh before its own branch runs.
        super.result(result, success, httpCode);
        dismissWaitDialog();
        if (null != listview && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
        Bundle bundle;

        // httpCode tells which request this response answers; any other code stops after the
        // common steps.
        switch (httpCode) {
            // 团队列表
            case HttpStaticApi.TEAM_LIST:
                bundle = ParserUtil.parserTeamList(result);
                if (success) {
                    // Cleared and refilled in place so the adapter keeps the same list. For
                    // example, a search that returns 0 teams empties the list and, because
                    // isSearch is true, shows the empty footer, while a plain reload that returns
                    // 0 teams keeps the footer hidden.
                    teamList.clear();
                    ArrayList<StockTeamBean> data = (ArrayList<StockTeamBean>) bundle.getSerializable("data");
                    teamList.addAll(data);
                    adapter.notifyDataSetChanged();
                    if (isSearch) {
                        view_empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        view_empty.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the list stays as it was and the server message is shown as a
                    // toast.
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            // 用户所在团队
            case HttpStaticApi.TEAM_USERJOIN:
                bundle = ParserUtil.parserUserJoinTeam(result);
                if (success) {
                    // myTeam may be null; when present, it is flagged as joined before the panel
                    // state is chosen.
                    myTeam = (StockTeamBean) bundle.getSerializable("team");
                    if (null != myTeam) {
                        myTeam.setIsJoin(1);
                    }
                    isJoinTeam = bundle.getString("isJoinTeam");
                    teamStatus = bundle.getString("teamStatus");

                    // The joined panel needs both isJoinTeam "1" and a team, so "1" with no team
                    // falls to the unjoined branch. Unjoined with teamStatus "0" shows the
                    // unstarted panel, and any other teamStatus, null included, shows the started
                    // panel and the warning. Each state is applied to both the header copy and the
                    // bound copy.
                    if ("1".equals(isJoinTeam) && null != myTeam) {
                        rl_joined_header.setVisibility(View.VISIBLE);
                        ll_unjoined_started_header.setVisibility(View.GONE);
                        ll_unjoined_unstarted_header.setVisibility(View.GONE);
                        ll_warning_header.setVisibility(View.GONE);
                        tv_team_name_header.setText(myTeam.getTeamName());
                        tv_team_slogan_header.setText(myTeam.getSlogan());
                        tv_team_yield_header.setText(myTeam.getAgvYield());

                        rl_joined.setVisibility(View.VISIBLE);
                        ll_unjoined_started.setVisibility(View.GONE);
                        ll_unjoined_unstarted.setVisibility(View.GONE);
                        ll_warning.setVisibility(View.GONE);
                        tv_team_name.setText(myTeam.getTeamName());
                        tv_team_slogan.setText(myTeam.getSlogan());
                        tv_team_yield.setText(myTeam.getAgvYield());

                        myTeam.setIsJoinTeam(1);
                    } else {
                        rl_joined_header.setVisibility(View.GONE);
                        rl_joined.setVisibility(View.GONE);
                        if ("0".equals(teamStatus)) {
                            ll_unjoined_started_header.setVisibility(View.GONE);
                            ll_unjoined_unstarted_header.setVisibility(View.VISIBLE);
                            ll_warning_header.setVisibility(View.GONE);
                            ll_unjoined_started.setVisibility(View.GONE);
                            ll_unjoined_unstarted.setVisibility(View.VISIBLE);
                            ll_warning.setVisibility(View.GONE);
                        } else {
                            ll_unjoined_started_header.setVisibility(View.VISIBLE);
                            ll_unjoined_unstarted_header.setVisibility(View.GONE);
                            ll_warning_header.setVisibility(View.VISIBLE);
                            ll_unjoined_started.setVisibility(View.VISIBLE);
                            ll_unjoined_unstarted.setVisibility(View.GONE);
                            ll_warning.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only a create-button request reaches this with isCreate true; a user who
                    // already has a team gets a toast instead of the create screen.
                    if (isCreate) {
                        if ("1".equals(isJoinTeam)) {
                            ToastUtil.makeLongText(this, "您已有团队");
                        } else {
                            startActivityForResult(new Intent(this, ActivityNewStockTeam.class), REQUEST_CREATE);
                        }
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The last two positions are ignored, and the footer added in setData is one of them; the
        // header rows carry no team and are ignored too. The adapter taken from parent wraps the
        // header and footer, so getItem takes position unchanged.
        if (position < parent.getCount() - 2 && parent.getAdapter().getItem(position) instanceof StockTeamBean) {
            // t is final so that the callback can update it when the response arrives.
            showWaitDialog();
            final StockTeamBean t = (StockTeamBean) parent.getAdapter().getItem(position);

            RequestMethod.userIsJoinTeam(this, new RequestListener() {

                @Override
                public void result(String result, boolean success, int httpCode) {
                    // Parsed before the success check, because the failure message also comes from
                    // this bundle.
                    Bundle bundle = ParserUtil.parserUserIsJoinTeam(result);
                    dismissWaitDialog();
                    if (success) {
                        String isCancel = bundle.getString("isCancel");
                        String isJoin = bundle.getString("isJoin");
                        if ("1".equals(isCancel)) {
                            // 此团队已解散
                            ToastUtil.makeLongText(ActivityStockTeamList.this, "此团队已解散");
                        } else {
                            Intent intent = new Intent(ActivityStockTeamList.this, ActivityStockTeamDetails.class);
                            // isJoinTeam is the activity-wide value from the latest user-team
                            // response, "0" before any arrives, while isJoin comes from this
                            // team's own check.
                            t.setIsJoinTeam(Integer.parseInt(isJoinTeam));
                            t.setIsJoin(Integer.parseInt(isJoin));
                            intent.putExtra(TEAM_ID, t.getTeamId() + "");
                            startActivityForResult(intent, REQUEST_DETAILS);
                        }
                    } else {
                        String msg = bundle.getString("message");
                        ToastUtil.makeShortText(ActivityStockTeamList.this, msg);
                    }
                }
            }, userId, token, t.getTeamId() + "", userId);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull refresh reloads both requests as plain loads, drops a pending create, and clears
        // both search boxes; the header box is cleared while refreshing, so its watcher starts no
        // second list request.
        isSearch = false;
        showWaitDialog();
        RequestMethod.teamList(this, this, userId, token, "");
        RequestMethod.userJoinTeam(this, this, userId, token);
        isCreate = false;
        et_search_header.setText("");
        et_search.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return, from either details or creation, reloads both requests without a
        // wait dialog; other result codes change nothing.
        if (resultCode == RESULT_OK) {
            isSearch = false;
            RequestMethod.teamList(this, this, userId, token, "");
            RequestMethod.userJoinTeam(this, this, userId, token);
            isCreate = false;
        }
    }

}
