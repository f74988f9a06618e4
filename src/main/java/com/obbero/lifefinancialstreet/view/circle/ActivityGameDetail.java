/*
 * Shows the detail screen for one guessing game, lets the user pick outcomes in three bet sections
 * and places the bet. onCreate starts two requests, one for the game detail and one for the user's
 * coin balance, and both replies come back through result, dispatched by tag. setData fills the
 * backing lists that six grid adapters share, and item taps reach onItemClick2, which keeps the
 * checked-position lists of the collapsed and expanded score grids in step. showBetInformation and
 * getBetInfo then recompute the stake and payout preview, and goBet asks for confirmation before
 * sending the guess request. A successful guess triggers a fresh balance request.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.GameDetailGridAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.GridViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (竞猜)比赛详情
 */
public class ActivityGameDetail extends BaseActivity implements ListItemClickListener, View.OnClickListener, TitleBar.TitleBarClickListener {
    private TitleBar titleBar;
    private RelativeLayout rl_score_detail;
    /**
     * Suffixes 1, 2 and 3 tie these labels to the three bet sections: 1 is fed by gameDetailList1,
     * 2 by the score lists and 3 by gameDetailList3, each with quick 10x/50x buttons, a stake
     * label, a formula label and a payout label.
     */
    private TextView tv_win, tv_draw, tv_lose, tv_game_type, tv_shrink, tv_teamA, tv_teamB,
            times_10_2, times_50_2, times_10_3, times_50_3, tv_earnings_amount2, tv_formula2,
            times_10_1, times_50_1, tv_earnings_amount1, tv_formula1, tv_earnings_amount3,
            tv_formula3, bet_amount3, bet_amount2, bet_amount1;
    private ImageView iv_teamA, iv_teamB;
    /**
     * gridView1, gridView2 and gridView3 show the first-level grids, and gridView2 is the
     * collapsed score grid; gridView21, 22 and 23 are the expanded score grids for the win, draw
     * and lose lists.
     */
    private GridViewForScrollView gridView3, gridView2, gridView1, gridView23,
            gridView22, gridView21;
    private LinearLayout ll_title_1, ll_title_2, ll_title_3;
    /**
     * Each panel is visible only while its section has at least one checked item;
     * showBetInformation and resetBetInfo toggle them.
     */
    private LinearLayout rl_bet_info_1, rl_bet_info_2, rl_bet_info_3;
    private LinearLayout rl_go_bet_1, rl_go_bet_2, rl_go_bet_3;

    @ViewInject(R.id.iv_title_flag)
    private ImageView iv_title_flag;
    @ViewInject(R.id.tv_typeName)
    private TextView tv_typeName;
    private EditText et_bet_times_2, et_bet_times_3, et_bet_times_1;
    /**
     * The trailing type code passed to each adapter in initView (1 to 6) comes back as the type
     * argument of onItemClick2 and showBetInformation.
     */
    private GameDetailGridAdapter adapter1, adapter2, adapter3, adapter21, adapter22, adapter23;
    /**
     * gamedetailList_2_all is the concatenation win list, then draw list, then lose list, so index
     * offsets into it equal the sizes of gameDetailList21 and gameDetailList22.
     */
    private ArrayList<HashMap<String, Object>> gameDetailList1, gameDetailList21, gameDetailList22, gameDetailList23, gameDetailList2, gameDetailList3, gamedetailList_2_all;
    /**
     * Each list stores positions in its matching data list: checkedList2 holds positions in the
     * collapsed grid, checkedList21/22/23 hold positions local to each expanded grid, and
     * checkedList_2_all holds positions in gamedetailList_2_all; the last is what pricing and
     * betting read for section 2.
     */
    private ArrayList<Integer> checkedList1, checkedList21, checkedList22, checkedList23, checkedList2, checkedList3, checkedList_2_all;
    /**
     * goBet builds detailId as comma-joined ids with a trailing comma, which the confirm handler
     * strips before sending.
     */
    private String detailId, shareUrl, typeImage, typeName;
    /**
     * Set in goBet and read later in the dialog's ok callback, so it holds the multiplier as it
     * was when the dialog opened.
     */
    private Integer betNumbe;
    private MyDialog dialog;
    private String userId, token, gameId;
    // 截止投注时间
    private String guessEndTime, guessStatus, gameTime, guessStartTime;
    /**
     * Intent extra key; when the flag is true, leaving this screen reopens ActivityChampionship
     * with the same groupId.
     */
    public static final String BACK_INTO_ACTIVITY_CHAMPIONSHIP = "backIntoActivityChampionship";
    private boolean isNeedBackIntoGameList;
    /**
     * Coin balance from the latest balance reply; it stays 0 until that reply arrives and is only
     * used in the confirmation message.
     */
    private int current_integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // Injection must follow setContentView so the @ViewInject fields find their views in the
        // inflated layout.
        ViewUtils.inject(this);
        // initView must run before setListener, because the listeners attach to the views and
        // lists it creates.
        initView();
        setListener();

        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        gameId = getIntent().getStringExtra("gameId");
        isNeedBackIntoGameList = getIntent().getBooleanExtra(BACK_INTO_ACTIVITY_CHAMPIONSHIP, false);
        // One wait dialog covers both requests below; result dismisses it on whichever reply
        // arrives first.
        showWaitDialog();
        RequestMethod.proceedGameDetail(this, this, userId, token, gameId);
        RequestMethod.getIntegralGrowthmsg(this, this, userId, token);
        // Relative path only; the share callbacks prefix it with HttpUrlConfig.BASEURL.
        shareUrl = "/h/pagesStore/guess/index.html?userId=" + userId + "&gameId=" + gameId;

    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        rl_score_detail = (RelativeLayout) findViewById(R.id.rl_score_detail);
        tv_win = (TextView) findViewById(R.id.tv_win);
        tv_draw = (TextView) findViewById(R.id.tv_draw);
        tv_lose = (TextView) findViewById(R.id.tv_lose);
        tv_game_type = (TextView) findViewById(R.id.tv_game_type);
        tv_shrink = (TextView) findViewById(R.id.tv_shrink);
        tv_teamA = (TextView) findViewById(R.id.tv_teamA);
        tv_teamB = (TextView) findViewById(R.id.tv_teamB);
        tv_earnings_amount1 = (TextView) findViewById(R.id.tv_earnings_amount1);
        tv_formula1 = (TextView) findViewById(R.id.tv_formula1);
        bet_amount1 = (TextView) findViewById(R.id.bet_amount1);
        tv_earnings_amount2 = (TextView) findViewById(R.id.tv_earnings_amount2);
        tv_formula2 = (TextView) findViewById(R.id.tv_formula2);
        bet_amount2 = (TextView) findViewById(R.id.bet_amount2);
        tv_earnings_amount3 = (TextView) findViewById(R.id.tv_earnings_amount3);
        tv_formula3 = (TextView) findViewById(R.id.tv_formula3);
        bet_amount3 = (TextView) findViewById(R.id.bet_amount3);

        times_10_1 = (TextView) findViewById(R.id.times_10_1);
        times_50_1 = (TextView) findViewById(R.id.times_50_1);

        times_10_2 = (TextView) findViewById(R.id.times_10_2);
        times_50_2 = (TextView) findViewById(R.id.times_50_2);

        times_10_3 = (TextView) findViewById(R.id.times_10_3);
        times_50_3 = (TextView) findViewById(R.id.times_50_3);

        ll_title_1 = (LinearLayout) findViewById(R.id.ll_title_1);
        ll_title_2 = (LinearLayout) findViewById(R.id.ll_title_2);
        ll_title_3 = (LinearLayout) findViewById(R.id.ll_title_3);

        iv_teamA = (ImageView) findViewById(R.id.iv_teamA);
        iv_teamB = (ImageView) findViewById(R.id.iv_teamB);

        gridView3 = (GridViewForScrollView) findViewById(R.id.gridView3);
        gridView2 = (GridViewForScrollView) findViewById(R.id.gridView2);
        gridView1 = (GridViewForScrollView) findViewById(R.id.gridView1);
        gridView23 = (GridViewForScrollView) findViewById(R.id.gridView23);
        gridView22 = (GridViewForScrollView) findViewById(R.id.gridView22);
        gridView21 = (GridViewForScrollView) findViewById(R.id.gridView21);


        rl_bet_info_1 = (LinearLayout) findViewById(R.id.rl_bet_info_1);
        et_bet_times_1 = (EditText) findViewById(R.id.et_bet_times_1);
        rl_bet_info_2 = (LinearLayout) findViewById(R.id.rl_bet_info_2);
        et_bet_times_2 = (EditText) findViewById(R.id.et_bet_times_2);
        rl_bet_info_3 = (LinearLayout) findViewById(R.id.rl_bet_info_3);
        et_bet_times_3 = (EditText) findViewById(R.id.et_bet_times_3);

        rl_go_bet_1 = (LinearLayout) findViewById(R.id.rl_go_bet_1);
        rl_go_bet_2 = (LinearLayout) findViewById(R.id.rl_go_bet_2);
        rl_go_bet_3 = (LinearLayout) findViewById(R.id.rl_go_bet_3);
        // setData clears and refills these list objects instead of replacing them, so the adapters
        // built below keep pointing at live data.
        gameDetailList1 = new ArrayList<HashMap<String, Object>>();
        gameDetailList2 = new ArrayList<HashMap<String, Object>>();
        gameDetailList3 = new ArrayList<HashMap<String, Object>>();
        gamedetailList_2_all = new ArrayList<HashMap<String, Object>>();
        gameDetailList21 = new ArrayList<HashMap<String, Object>>();
        gameDetailList22 = new ArrayList<HashMap<String, Object>>();
        gameDetailList23 = new ArrayList<HashMap<String, Object>>();
        checkedList1 = new ArrayList<Integer>();
        checkedList2 = new ArrayList<Integer>();
        checkedList_2_all = new ArrayList<Integer>();
        checkedList3 = new ArrayList<Integer>();
        checkedList21 = new ArrayList<Integer>();
        checkedList22 = new ArrayList<Integer>();
        checkedList23 = new ArrayList<Integer>();
        // The last argument is the type code: 1 for the outcome grid, 2 for the collapsed score
        // grid, 3 for the sum grid, and 4, 5, 6 for the expanded win, draw and lose score grids.
        adapter1 = new GameDetailGridAdapter(this, this, gameDetailList1, checkedList1, 1);
        adapter2 = new GameDetailGridAdapter(this, this, gameDetailList2, checkedList2, 2);
        adapter3 = new GameDetailGridAdapter(this, this, gameDetailList3, checkedList3, 3);
        adapter21 = new GameDetailGridAdapter(this, this, gameDetailList21, checkedList21, 4);
        adapter22 = new GameDetailGridAdapter(this, this, gameDetailList22, checkedList22, 5);
        adapter23 = new GameDetailGridAdapter(this, this, gameDetailList23, checkedList23, 6);
    }

    private void setListener() {
        // All three watchers follow the same pattern: clamp the multiplier to 500, then refresh
        // that section's preview.
        et_bet_times_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // When the value exceeds 500, setText re-enters this watcher with "500", which
                // passes the check, so the clamp runs only once per oversized entry.
                if (s != null && !s.toString().equals("") && Integer.valueOf(s.toString()) > 500) {
                    et_bet_times_1.setText(String.valueOf(500));
                    ToastUtil.makeMiddleToast(ActivityGameDetail.this, R.drawable.toast_item_no, "单次最多投入500倍!");
                }
                // Refreshes the bet info only while at least one item in the section is
                // checked.
                if (checkedList1.size() > 0) {
                    getBetInfo(1);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_bet_times_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null && !s.toString().equals("") && Integer.valueOf(s.toString()) > 500) {
                    et_bet_times_2.setText(String.valueOf(500));
                    ToastUtil.makeMiddleToast(ActivityGameDetail.this, R.drawable.toast_item_no, "单次最多投入500倍!");
                }
                // Section 2 checks checkedList_2_all, which collects picks made in both the
                // collapsed and expanded score grids.
                if (checkedList_2_all.size() > 0) {
                    getBetInfo(2);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_bet_times_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null && !s.toString().equals("") && Integer.valueOf(s.toString()) > 500) {
                    et_bet_times_3.setText(String.valueOf(500));
                    ToastUtil.makeMiddleToast(ActivityGameDetail.this, R.drawable.toast_item_no, "单次最多投入500倍!");
                }
                // The guard matters because getBetInfo reads the first checked entry.
                if (checkedList3.size() > 0) {
                    getBetInfo(3);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This activity handles the title bar, the shrink link, the quick multiplier buttons and
        // the three bet buttons itself.
        titleBar.setTopBarClickListener(this);

        tv_shrink.setOnClickListener(this);

        times_10_1.setOnClickListener(this);
        times_50_1.setOnClickListener(this);

        times_10_2.setOnClickListener(this);
        times_50_2.setOnClickListener(this);

        times_10_3.setOnClickListener(this);
        times_50_3.setOnClickListener(this);
        rl_go_bet_1.setOnClickListener(this);
        rl_go_bet_2.setOnClickListener(this);
        rl_go_bet_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Quick multiplier buttons only set the text, and the text watcher then clamps it and
        // refreshes the preview.
        switch (v.getId()) {
            // Collapses the score section: shows the collapsed grid and hides the expanded panel,
            // the reverse of action 2 in onItemClick2. The refresh shows checks that were made in
            // the expanded grids.
            case R.id.tv_shrink:
                gridView2.setVisibility(View.VISIBLE);
                rl_score_detail.setVisibility(View.GONE);
                adapter2.notifyDataSetChanged();
                break;
            case R.id.times_10_1:
                et_bet_times_1.setText("10");
                break;
            case R.id.times_50_1:
                et_bet_times_1.setText("50");
                break;
            case R.id.times_10_2:
                et_bet_times_2.setText("10");
                break;
            case R.id.times_50_2:
                et_bet_times_2.setText("50");
                break;
            case R.id.times_10_3:
                et_bet_times_3.setText("10");
                break;
            case R.id.times_50_3:
                et_bet_times_3.setText("50");
                break;
            case R.id.rl_go_bet_1:
                String times_s = et_bet_times_1.getText().toString();
                // Both empty text and a parsed 0 show the "multiplier cannot be 0" toast; only a
                // nonzero number reaches goBet.
                if (times_s.equals("") || times_s == null) {
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                } else if (Integer.valueOf(times_s) != 0) {
                    // goBet takes the per-multiple integral from checkedList1's first entry.
                    goBet(et_bet_times_1, checkedList1, gameDetailList1);
                } else {
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                }

                break;
            case R.id.rl_go_bet_2:
                String times_2 = et_bet_times_2.getText().toString();
                if (times_2.equals("") || times_2 == null) {
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                } else if (Integer.valueOf(times_2) != 0) {
                    // Section 2 passes checkedList_2_all with gamedetailList_2_all, because those
                    // indices refer to the concatenated list.
                    goBet(et_bet_times_2, checkedList_2_all, gamedetailList_2_all);
                } else {
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                }
                break;
            case R.id.rl_go_bet_3:
                String times_3 = et_bet_times_3.getText().toString();
                if (times_3.equals("") || times_3 == null) {
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                } else if (Integer.valueOf(times_3) != 0) {
                    goBet(et_bet_times_3, checkedList3, gameDetailList3);
                } else {
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Prepares and confirms a bet for one section. Example: multiplier 10, first checked item
     * integral 20, three items checked gives iBet = 10 × 20 × 3 = 600. The request is sent only
     * from the dialog's ok callback, and cancel leaves the selection untouched.
     */
    private void goBet(EditText edTime, final ArrayList<Integer> checkedList, final ArrayList<HashMap<String, Object>> gameDetailList) {
        detailId = "";
        for (int i = 0; i < checkedList.size(); i++) {
            // Appends each checked item's detailId followed by a comma, e.g. "17,12,", in the
            // order the items were checked.
            detailId += gameDetailList.get(checkedList.get(i)).get("detailId") + ",";
        }
        betNumbe = Integer.valueOf(edTime.getText().toString());
        // Only the first checked item's integral is read, and it is applied to every checked item
        // in the total.
        int iscore_per_multi = Integer.valueOf(gameDetailList.get(checkedList.get(0)).get("integral").toString());
        int my_integral = current_integral;
        int iBet = betNumbe * iscore_per_multi * (checkedList.size());

        // The prefix before the balance is five characters long, which the span offsets below rely
        // on.
        String string = "您当前持有" + my_integral + "金币，确认使用" + iBet + "金币下注吗？";
        SpannableString msp = new SpannableString(string);
        // Colours the balance plus the two characters after it. Balance 1200 gives span [5, 11),
        // covering "1200" and the word for coins.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E83B29")), 5, 5 + String.valueOf(my_integral).length() + 3 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts right after the balance and the seven-character middle text, and stops four
        // characters before the end, so it covers the bet amount plus the word for coins. Balance
        // 1200 and iBet 600 give span [16, 21) in a 25-character string.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E83B29")), 5 + String.valueOf(my_integral).length() + 7, string.length() - 5 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog = new MyDialog(this, msp, R.style.MyDialog);
        dialog.setTitle("提示");
        dialog.show();
        dialog.setItemClickListener(new MyDialog.ItemClickListener() {
            @Override
            public void ok() {
                // Selections are cleared and the panel hidden before the request is sent, so a
                // repeated tap cannot resend the same picks.
                resetBetInfo();
                if (betNumbe != 0) {
                    showWaitDialog();
                    // Drops the trailing comma, e.g. "17,12," becomes "17,12".
                    RequestMethod.gameGuessing(ActivityGameDetail.this, ActivityGameDetail.this, userId, token, gameId, detailId.substring(0, detailId.length() - 1), "" + String.valueOf(betNumbe));
                } else {
                    ToastUtil.makeMiddleToast(ActivityGameDetail.this, R.drawable.toast_item_no, "竞猜倍数不能为0");
                }
                dialog.dismiss();
            }

            private void resetBetInfo() {
                // Identifies the section by reference identity; any list other than checkedList1
                // or checkedList3 is treated as the score section, which clears all five score
                // check lists and refreshes all four score adapters.
                if (checkedList == checkedList1) {
                    checkedList.clear();
                    adapter1.notifyDataSetChanged();
                    rl_bet_info_1.setVisibility(View.GONE);
                } else if (checkedList == checkedList3) {
                    checkedList.clear();
                    adapter3.notifyDataSetChanged();
                    rl_bet_info_3.setVisibility(View.GONE);
                } else {
                    checkedList21.clear();
                    checkedList22.clear();
                    checkedList23.clear();
                    checkedList2.clear();
                    checkedList_2_all.clear();
                    adapter2.notifyDataSetChanged();
                    adapter21.notifyDataSetChanged();
                    adapter22.notifyDataSetChanged();
                    adapter23.notifyDataSetChanged();
                    rl_bet_info_2.setVisibility(View.GONE);
                }
            }

            @Override
            public void cancel() {
                dialog.dismiss();

            }
        });
    }

    /**
     * Fills the screen from the parsed detail map, whose keys are teamA, teamB, game and five item
     * lists. The lists are cleared before refilling, so a repeated reply replaces the items
     * instead of adding to them.
     */
    private void setData(HashMap<String, Object> data) {
        HashMap<String, Object> teamA = (HashMap<String, Object>) data.get("teamA");
        HashMap<String, Object> teamB = (HashMap<String, Object>) data.get("teamB");
        HashMap<String, Object> game = (HashMap<String, Object>) data.get("game");
        ArrayList<HashMap<String, Object>> winOrLoseList = (ArrayList<HashMap<String, Object>>) data.get("winOrLoseList");
        ArrayList<HashMap<String, Object>> sumList = (ArrayList<HashMap<String, Object>>) data.get("sumList");
        ArrayList<HashMap<String, Object>> winList = (ArrayList<HashMap<String, Object>>) data.get("winList");
        // 平
        ArrayList<HashMap<String, Object>> flatList = (ArrayList<HashMap<String, Object>>) data.get("flatList");
        ArrayList<HashMap<String, Object>> loseList = (ArrayList<HashMap<String, Object>>) data.get("loseList");
        guessStartTime = game.get("guessStartTime").toString();
        guessStatus = game.get("guessStatus").toString();
        guessEndTime = game.get("guessEndTime").toString();
        gameTime = game.get("gameTime").toString();
        typeImage = game.get("typeImage").toString();
        typeName = game.get("typeName").toString();

        // Display format: full weekday, month-day and hour:minute in the Chinese locale. The
        // server's timestamps are parsed with the second pattern.
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE  MM-dd  HH:mm", Locale.CHINA);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        StringBuilder gameTypeText = new StringBuilder();
        gameTypeText.append(typeName);
        try {
            // guessStatus "1" shows the start time followed by "start betting"; any other status
            // shows the deadline followed by "closes". On a ParseException only typeName is shown.
            if (guessStatus.equals("1")) {
                gameTypeText.append(sdf1.format(sdf2.parse(guessStartTime)) + "开始下注");
            } else {
                String dateEnd = sdf1.format(sdf2.parse(guessEndTime));
                gameTypeText.append(dateEnd + "截止");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_game_type.setText(gameTypeText.toString());

        // The type image path is appended to BASE_IMG_URL, and a transparent colour serves as the
        // placeholder.
        Glide.with(this).load(HttpUrlConfig.BASE_IMG_URL + typeImage).placeholder(R.color.tran).into(iv_title_flag);

        // These labels add home and away markers, and the share texts later read them back with
        // those markers included.
        tv_teamA.setText(teamA.get("teamName").toString() + "(主)");
        tv_teamB.setText(teamB.get("teamName").toString() + "(客)");
        tv_win.setText(" | " + teamA.get("teamName") + "胜比分");
        tv_draw.setText(" | " + "平比分");
        tv_lose.setText(" | " + teamB.get("teamName") + "胜比分");

        HashMap<String, Object> temp;
        gameDetailList1.clear();
        gameDetailList2.clear();
        gameDetailList3.clear();
        gameDetailList21.clear();
        gameDetailList22.clear();
        gameDetailList23.clear();
        gamedetailList_2_all.clear();
        for (int i = 0; i < winOrLoseList.size(); i++) {
            temp = winOrLoseList.get(i);
            // Rewrites the outcome names in place in the response maps: win becomes home team +
            // "\n[胜]", draw becomes "\n[平]", and lose becomes away team + "\n[胜]", so each card
            // names the winner.
            if (temp.get("name").equals("胜")) {
                temp.put("name", teamA.get("teamName") + "\n[胜]");
            } else if (temp.get("name").equals("平")) {
                temp.put("name", "\n[平]");
            } else if (temp.get("name").equals("负")) {
                temp.put("name", teamB.get("teamName") + "\n[胜]");
            }
            gameDetailList1.add(temp);
            adapter1.notifyDataSetChanged();
        }

        for (int i = 0; i < sumList.size(); i++) {
            temp = sumList.get(i);
            gameDetailList3.add(temp);
            adapter3.notifyDataSetChanged();
        }

        // The collapsed score grid takes at most 3 wins, 1 draw and 3 losses, 7 items in all. With
        // 5 wins, 2 draws and 4 losses, positions 0 to 2 are wins, 3 is the draw and 4 to 6 are
        // losses.
        for (int i = 0; i < Math.min(winList.size(), 3); i++) {
            temp = winList.get(i);
            gameDetailList2.add(temp);
        }
        for (int i = 0; i < Math.min(flatList.size(), 1); i++) {
            temp = flatList.get(i);
            gameDetailList2.add(temp);
        }
        for (int i = 0; i < Math.min(loseList.size(), 3); i++) {
            temp = loseList.get(i);
            gameDetailList2.add(temp);
            adapter2.notifyDataSetChanged();
        }
        // The expanded grids hold every item of each list.
        for (int i = 0; i < winList.size(); i++) {
            temp = winList.get(i);
            gameDetailList21.add(temp);
            adapter21.notifyDataSetChanged();
        }
        for (int i = 0; i < flatList.size(); i++) {
            temp = flatList.get(i);
            gameDetailList22.add(temp);
            adapter22.notifyDataSetChanged();
        }
        for (int i = 0; i < loseList.size(); i++) {
            temp = loseList.get(i);
            gameDetailList23.add(temp);
            adapter23.notifyDataSetChanged();
        }
        // The order win, draw, lose must match the offsets used by onItemClick2 and
        // shrinkToSpread. With the sizes 5, 2, 4 above, the wins sit at 0 to 4, the draws at 5 to
        // 6 and the losses at 7 to 10.
        gamedetailList_2_all.addAll(gameDetailList21);
        gamedetailList_2_all.addAll(gameDetailList22);
        gamedetailList_2_all.addAll(gameDetailList23);


        // Adapters are bound after the lists are filled.
        gridView1.setAdapter(adapter1);
        gridView2.setAdapter(adapter2);
        gridView3.setAdapter(adapter3);

        gridView21.setAdapter(adapter21);
        gridView22.setAdapter(adapter22);
        gridView23.setAdapter(adapter23);
        // A section's title row is hidden when its list is empty; section 2's title depends only
        // on the collapsed list.
        if (gameDetailList1.size() == 0) {
            ll_title_1.setVisibility(View.GONE);
        } else {
            ll_title_1.setVisibility(View.VISIBLE);
        }
        if (gameDetailList2.size() == 0) {
            ll_title_2.setVisibility(View.GONE);
        } else {
            ll_title_2.setVisibility(View.VISIBLE);
        }
        if (gameDetailList3.size() == 0) {
            ll_title_3.setVisibility(View.GONE);
        } else {
            ll_title_3.setVisibility(View.VISIBLE);
        }
        ImageUtils.setImage(teamA.get("imageUrl").toString(), iv_teamA);
        ImageUtils.setImage(teamB.get("imageUrl").toString(), iv_teamB);
    }

    @Override
    protected void share(boolean ifSuccess) {

    }

    @Override
    public void result(String jsonStr, boolean ifSuccess, int tag) {
        // The base class handles the reply first; the wait dialog is then dismissed for every tag.
        super.result(jsonStr, ifSuccess, tag);
        dismissWaitDialog();
        switch (tag) {
            // 比赛详情
            case HttpStaticApi.PROCEED_GAME_DETAIL:
                // The parsed bundle carries the data map on success and a message string on
                // failure.
                Bundle bundle = ParserUtil.parserProceedGameDetail(jsonStr);
                dismissWaitDialog();
                if (ifSuccess) {
                    setData((HashMap<String, Object>) bundle.getSerializable("data"));
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }

                break;
            // 当前金币
            case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG:
                if (ifSuccess) {
                    // Updates the balance used in goBet's confirmation text.
                    IntegralGrowthBean data = (IntegralGrowthBean) ParserUtil.parserIntegralGrowthMsg(jsonStr).getSerializable("data");
                    current_integral = data.getCurrentIntegral();
                }
                dismissWaitDialog();

                break;
            // 下注
            case HttpStaticApi.GAME_GUESSING:
                dismissWaitDialog();
                if (ifSuccess) {
                    // After a successful guess the balance is requested again; the new value
                    // arrives later through this same method.
                    RequestMethod.getIntegralGrowthmsg(this, this, userId, token);
                    ToastUtil.makeMiddleToast(this, R.drawable.toast_item_yes, "下注成功！");
                } else {
                    // On failure, shows the server's "message" field. optString gives "" when the
                    // field is missing, and invalid JSON leaves result_msg as "", so both cases
                    // fall back to the generic "bet failed" toast.
                    JSONObject object;
                    String result_msg = "";
                    try {
                        object = new JSONObject(jsonStr);
                        result_msg = object.optString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (result_msg == null || result_msg.equals("")) {
                        ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "下注失败!");
                    } else {
                        ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, result_msg);
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void leftClick() {
        // groupId is read from the launching intent so the reopened list shows the same group.
        String groupId = getIntent().getStringExtra("groupId");
        // finish only schedules this activity to close, so startActivity below can still run from
        // it.
        finish();
        if (isNeedBackIntoGameList) {
            Intent intent = new Intent(ActivityGameDetail.this, ActivityChampionship.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    @Override
    public void rightClick() {
        // The share dialog calls back into the three share methods at the end of this class.
        showShareDialog();
    }

    /**
     * Grid selection events arrive through onItemClick2; this variant does nothing here.
     */
    @Override
    public void onItemClick(int position, int type) {

    }

    /**
     * Keeps all check lists consistent for one tap. action 1 adds, action 0 removes and action 2
     * expands the score section; type is the adapter's code. Removal passes Integer.valueOf so
     * ArrayList removes by value, not by index. showBetInformation runs after every action.
     */
    @Override
    public void onItemClick2(int position, int type, int action) {
        if (action == 1) {// 选中
            if (type == 1) {
                checkedList1.add(position);
            }
            if (type == 2) {
                checkedList2.add(position);
                // Example with 5 wins, 2 draws and 4 losses: collapsed position 4 maps to
                // concatenated index 7, which is not below 5 or 7, so checkedList23 gets 7 − 5 − 2
                // = 0.
                int shrinkToSpread = Integer.valueOf(shrinkToSpread(position));
                checkedList_2_all.add(shrinkToSpread);
                if (shrinkToSpread < gameDetailList21.size()) {
                    checkedList21.add(shrinkToSpread);
                } else if (shrinkToSpread < gameDetailList21.size() + gameDetailList22.size()) {
                    checkedList22.add(shrinkToSpread - gameDetailList21.size());
                } else {
                    checkedList23.add(shrinkToSpread - gameDetailList21.size() - gameDetailList22.size());
                }
            }
            if (type == 3) {
                checkedList3.add(position);
            }
            // Expanded win position p is p in the concatenated list, and it also appears in the
            // collapsed grid at p when p < 3.
            if (type == 4) {
                checkedList_2_all.add(position);
                checkedList21.add(position);
                if (position < 3) {
                    checkedList2.add(position);
                }
            }
            // Expanded draw position p is offset by the win count (5 in the example); only draw 0
            // has a collapsed slot, at min(3, wins) = 3.
            if (type == 5) {
                checkedList_2_all.add(position + gameDetailList21.size());
                checkedList22.add(position);
                if (position < 1) {
                    checkedList2.add(position + Math.min(3, gameDetailList21.size()));
                }
            }
            // Expanded loss position p becomes p + wins + draws in the concatenated list (p = 2
            // gives 9) and, for p < 3, p + min(3, wins) + min(1, draws) in the collapsed grid (2 +
            // 3 + 1 = 6).
            if (type == 6) {
                checkedList_2_all.add(position + gameDetailList21.size() + gameDetailList22.size());
                checkedList23.add(position);
                if (position < 3) {
                    checkedList2.add(position + Math.min(3, gameDetailList21.size()) + Math.min(1, gameDetailList22.size()));
                }
            }

        }
        if (action == 0) {
            if (type == 1) {
                checkedList1.remove(Integer.valueOf(position));
            }
            if (type == 2) {
                checkedList2.remove(Integer.valueOf(position));
                int shrinkToSpread = Integer.valueOf(shrinkToSpread(position));
                checkedList_2_all.remove(Integer.valueOf(shrinkToSpread));

                if (shrinkToSpread < gameDetailList21.size()) {
                    checkedList21.remove(Integer.valueOf(shrinkToSpread));
                } else if (shrinkToSpread < gameDetailList21.size() + gameDetailList22.size()) {
                    checkedList22.remove(Integer.valueOf(shrinkToSpread - gameDetailList21.size()));
                } else {
                    checkedList23.remove(Integer.valueOf(shrinkToSpread - gameDetailList21.size() - gameDetailList22.size()));
                }
            }
            if (type == 3) {
                checkedList3.remove(Integer.valueOf(position));
            }
            if (type == 4) {
                checkedList_2_all.remove(Integer.valueOf(position));
                checkedList21.remove(Integer.valueOf(position));
                if (position < 3) {
                    checkedList2.remove(Integer.valueOf(position));
                }
            }
            if (type == 5) {
                checkedList_2_all.remove(Integer.valueOf(position + gameDetailList21.size()));
                checkedList22.remove(Integer.valueOf(position));
                if (position < 1) {
                    checkedList2.remove(Integer.valueOf(position + Math.min(3, gameDetailList21.size())));
                }
            }
            if (type == 6) {
                checkedList_2_all.remove(Integer.valueOf(position + gameDetailList21.size() + gameDetailList22.size()));
                checkedList23.remove(Integer.valueOf(position));
                if (position < 3) {
                    checkedList2.remove(Integer.valueOf(position + Math.min(3, gameDetailList21.size()) + Math.min(1, gameDetailList22.size())));
                }
            }
        }
        // Shows the expanded score grids and refreshes them so checks made in the collapsed grid
        // appear there.
        if (action == 2) {
            gridView2.setVisibility(View.GONE);
            rl_score_detail.setVisibility(View.VISIBLE);
            adapter21.notifyDataSetChanged();
            adapter22.notifyDataSetChanged();
            adapter23.notifyDataSetChanged();

        }
        showBetInformation(type);
    }

    // 将收起列表中的位置换算为展开列表中的位置
    private int shrinkToSpread(int position) {
        // Collapsed-grid counts per list, matching the 3/1/3 caps in setData.
        int sIndex1 = Math.min(gameDetailList21.size(), 3);
        int sIndex2 = Math.min(gameDetailList22.size(), 1);
        int sIndex3 = Math.min(gameDetailList23.size(), 3);
        // Positions below the win count are unchanged. Draw slots shift by the full win count, and
        // loss slots shift by the full win and draw counts minus the collapsed counts. Example
        // with sizes 5, 2, 4: position 3 maps to 3 − 3 + 5 = 5, and position 5 maps to 5 − 3 − 1 +
        // 5 + 2 = 8.
        if (position >= sIndex1) {
            if (position < (sIndex2 + sIndex1)) {
                position = position - sIndex1 + gameDetailList21.size();
            } else {
                position = position
                        - sIndex1
                        - sIndex2
                        + gameDetailList21.size()
                        + gameDetailList22.size();
            }
        }
        return position;
    }

    /**
     * Types 2, 4, 5 and 6 all drive panel 2 from checkedList_2_all, so a pick in either score view
     * shows the same panel; getBetInfo runs only when the list is non-empty.
     */
    private void showBetInformation(int type) {
        switch (type) {
            case 1:
                if (checkedList1.size() == 0) {
                    rl_bet_info_1.setVisibility(View.GONE);
                } else {
                    rl_bet_info_1.setVisibility(View.VISIBLE);
                    getBetInfo(type);
                }

                break;
            case 2:
                if (checkedList_2_all.size() == 0) {
                    rl_bet_info_2.setVisibility(View.GONE);
                } else {
                    rl_bet_info_2.setVisibility(View.VISIBLE);
                    getBetInfo(type);
                }
                break;
            case 3:
                if (checkedList3.size() == 0) {
                    rl_bet_info_3.setVisibility(View.GONE);
                } else {
                    rl_bet_info_3.setVisibility(View.VISIBLE);
                    getBetInfo(type);
                }
                break;
            case 4:
                if (checkedList_2_all.size() == 0) {
                    rl_bet_info_2.setVisibility(View.GONE);
                } else {
                    rl_bet_info_2.setVisibility(View.VISIBLE);
                    getBetInfo(type);
                }
                break;
            case 5:
                if (checkedList_2_all.size() == 0) {
                    rl_bet_info_2.setVisibility(View.GONE);
                } else {
                    rl_bet_info_2.setVisibility(View.VISIBLE);
                    getBetInfo(type);
                }
                break;
            case 6:
                if (checkedList_2_all.size() == 0) {
                    rl_bet_info_2.setVisibility(View.GONE);
                } else {
                    rl_bet_info_2.setVisibility(View.VISIBLE);
                    getBetInfo(type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes one section's stake and payout preview; the caller must ensure the section has at
     * least one check. An empty multiplier counts as 0, and the first pick's integral prices every
     * pick.
     */
    private void getBetInfo(int type) {
        switch (type) {
            case 1:
                float[] floats_1 = new float[checkedList1.size()];
                floats_1[0] = Float.valueOf(gameDetailList1
                        .get(checkedList1.get(0)).get("odds").toString());
                int integral_1 = Integer.valueOf(gameDetailList1
                        .get(checkedList1.get(0)).get("integral").toString());
                int times_1 = 0;
                if (!et_bet_times_1.getText().toString().equals("")) {
                    times_1 = Integer.valueOf(et_bet_times_1.getText()
                            .toString());
                }
                // Single pick: stake = integral × multiplier and payout = stake × odds truncated
                // to int. Integral 20, multiplier 10 and odds 2.5 give 200 and 500, shown with the
                // formula "= 20×10×2.5".
                if (checkedList1.size() == 1) {
                    int bet_amount_1 = integral_1 * times_1;
                    int earnings_amount_1 = (int) (bet_amount_1 * floats_1[0]);
                    bet_amount1.setText(bet_amount_1 + "");
                    tv_formula1.setVisibility(View.VISIBLE);
                    tv_formula1.setText("= " + integral_1 + "×"
                            + times_1 + "×" + floats_1[0]);
                    tv_earnings_amount1.setText(earnings_amount_1 + "");
                } else {
                    for (int i = 0; i < checkedList1.size(); i++) {
                        floats_1[i] = Float.valueOf(gameDetailList1
                                .get(checkedList1.get(i)).get("odds")
                                .toString());
                    }
                    // Several picks: the stake is the per-pick stake times the count, and the
                    // payout range uses the lowest and highest odds on one pick's share. Three
                    // picks at integral 20 and multiplier 10 with odds 1.5, 3.5 and 6 give 600 and
                    // "300~1200".
                    int bet_amount_1 = integral_1 * times_1 * checkedList1.size();
                    bet_amount1.setText(bet_amount_1 + "");
                    // 排序
                    Arrays.sort(floats_1);
                    float min = floats_1[0];
                    float max = floats_1[floats_1.length - 1];
                    int i_min = (int) (min * bet_amount_1 / (checkedList1.size()));
                    int i_max = (int) (max * bet_amount_1 / (checkedList1.size()));
                    // INVISIBLE rather than GONE keeps the formula's space so the layout does not
                    // shift between single and range previews.
                    tv_formula1.setVisibility(View.INVISIBLE);
                    tv_earnings_amount1.setText(i_min + "~" + i_max);
                }
                break;
            case 2:
                // Section 2 prices from the concatenated score list, so picks from the collapsed
                // and expanded grids are combined.
                float[] floats_2 = new float[checkedList_2_all.size()];
                floats_2[0] = Float.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("odds").toString());
                int integral_2 = Integer.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("integral").toString());
                int times_2 = 0;
                if (!et_bet_times_2.getText().toString().equals("")) {
                    times_2 = Integer.valueOf(et_bet_times_2.getText()
                            .toString());
                }
                if (checkedList_2_all.size() == 1) {
                    int bet_amount_2 = integral_2 * times_2;
                    int earnings_amount_2 = (int) (bet_amount_2 * floats_2[0]);
                    bet_amount2.setText(bet_amount_2 + "");
                    tv_formula2.setVisibility(View.VISIBLE);
                    tv_formula2.setText("= " + integral_2 + "×"
                            + times_2 + "×" + floats_2[0]);
                    tv_earnings_amount2.setText(earnings_amount_2 + "");
                } else {
                    for (int i = 0; i < checkedList_2_all.size(); i++) {
                        floats_2[i] = Float.valueOf(gamedetailList_2_all
                                .get(checkedList_2_all.get(i)).get("odds").toString());
                    }
                    int bet_amount_2 = integral_2 * times_2 * checkedList_2_all.size();
                    bet_amount2.setText(bet_amount_2 + "");
                    // 排序
                    Arrays.sort(floats_2);
                    float min = floats_2[0];
                    float max = floats_2[floats_2.length - 1];
                    int i_min = (int) (min * bet_amount_2 / (checkedList_2_all.size()));
                    int i_max = (int) (max * bet_amount_2 / (checkedList_2_all.size()));
                    tv_formula2.setVisibility(View.INVISIBLE);
                    tv_earnings_amount2.setText(i_min + "~" + i_max);
                }
                break;
            case 3:
                // Same calculation as section 1, applied to the sum list.
                float[] floats_3 = new float[checkedList3.size()];
                floats_3[0] = Float.valueOf(gameDetailList3
                        .get(checkedList3.get(0)).get("odds").toString());
                int integral_3 = Integer.valueOf(gameDetailList3
                        .get(checkedList3.get(0)).get("integral").toString());
                int times_3 = 0;
                if (!et_bet_times_3.getText().toString().equals("")) {
                    times_3 = Integer.valueOf(et_bet_times_3.getText()
                            .toString());
                }
                if (checkedList3.size() == 1) {
                    int bet_amount_3 = integral_3 * times_3;
                    int earnings_amount_3 = (int) (bet_amount_3 * floats_3[0]);
                    bet_amount3.setText(bet_amount_3 + "");
                    tv_formula3.setVisibility(View.VISIBLE);
                    tv_formula3.setText("= " + integral_3 + "×"
                            + times_3 + "×" + floats_3[0]);
                    tv_earnings_amount3.setText(earnings_amount_3 + "");
                } else {
                    for (int i = 0; i < checkedList3.size(); i++) {
                        floats_3[i] = Float.valueOf(gameDetailList3
                                .get(checkedList3.get(i)).get("odds")
                                .toString());
                    }
                    int bet_amount_3 = integral_3 * times_3 * checkedList3.size();
                    bet_amount3.setText(bet_amount_3 + "");
                    // 排序
                    Arrays.sort(floats_3);
                    float min = floats_3[0];
                    float max = floats_3[floats_3.length - 1];
                    int i_min = (int) (min * bet_amount_3 / (checkedList3.size()));
                    int i_max = (int) (max * bet_amount_3 / (checkedList3.size()));
                    tv_formula3.setVisibility(View.INVISIBLE);
                    tv_earnings_amount3.setText(i_min + "~" + i_max);
                }
                break;
            // Types 4, 5 and 6 compute exactly what case 2 does, from checkedList_2_all and the
            // section 2 labels.
            case 4:
                float[] floats_21 = new float[checkedList_2_all.size()];
                floats_21[0] = Float.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("odds").toString());
                int integral_21 = Integer.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("integral").toString());
                int times_21 = 0;
                if (!et_bet_times_2.getText().toString().equals("")) {
                    times_21 = Integer.valueOf(et_bet_times_2.getText()
                            .toString());
                }
                if (checkedList_2_all.size() == 1) {
                    int bet_amount_21 = integral_21 * times_21;
                    int earnings_amount_21 = (int) (bet_amount_21 * floats_21[0]);
                    bet_amount2.setText(bet_amount_21 + "");
                    tv_formula2.setVisibility(View.VISIBLE);
                    tv_formula2.setText("= " + integral_21 + "×"
                            + times_21 + "×" + floats_21[0]);
                    tv_earnings_amount2.setText(earnings_amount_21 + "");
                } else {
                    for (int i = 0; i < checkedList_2_all.size(); i++) {
                        floats_21[i] = Float.valueOf(gamedetailList_2_all
                                .get(checkedList_2_all.get(i)).get("odds").toString());
                    }
                    int bet_amount_21 = integral_21 * times_21 * checkedList_2_all.size();
                    bet_amount2.setText(bet_amount_21 + "");
                    // 排序
                    Arrays.sort(floats_21);
                    float min = floats_21[0];
                    float max = floats_21[floats_21.length - 1];
                    int i_min = (int) (min * bet_amount_21 / (checkedList_2_all.size()));
                    int i_max = (int) (max * bet_amount_21 / (checkedList_2_all.size()));
                    tv_formula2.setVisibility(View.INVISIBLE);
                    tv_earnings_amount2.setText(i_min + "~" + i_max);
                }
                break;
            case 5:
                float[] floats_22 = new float[checkedList_2_all.size()];
                floats_22[0] = Float.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("odds").toString());
                int integral_22 = Integer.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("integral").toString());
                int times_22 = 0;
                if (!et_bet_times_2.getText().toString().equals("")) {
                    times_22 = Integer.valueOf(et_bet_times_2.getText()
                            .toString());
                }
                if (checkedList_2_all.size() == 1) {
                    int bet_amount_22 = integral_22 * times_22;
                    int earnings_amount_22 = (int) (bet_amount_22 * floats_22[0]);
                    bet_amount2.setText(bet_amount_22 + "");
                    tv_formula2.setVisibility(View.VISIBLE);
                    tv_formula2.setText("= " + integral_22 + "×"
                            + times_22 + "×" + floats_22[0]);
                    tv_earnings_amount2.setText(earnings_amount_22 + "");
                } else {
                    for (int i = 0; i < checkedList_2_all.size(); i++) {
                        floats_22[i] = Float.valueOf(gamedetailList_2_all
                                .get(checkedList_2_all.get(i)).get("odds").toString());
                    }
                    int bet_amount_22 = integral_22 * times_22 * checkedList_2_all.size();
                    bet_amount2.setText(bet_amount_22 + "");
                    // 排序
                    Arrays.sort(floats_22);
                    float min = floats_22[0];
                    float max = floats_22[floats_22.length - 1];
                    int i_min = (int) (min * bet_amount_22 / (checkedList_2_all.size()));
                    int i_max = (int) (max * bet_amount_22 / (checkedList_2_all.size()));
                    tv_formula2.setVisibility(View.INVISIBLE);
                    tv_earnings_amount2.setText(i_min + "~" + i_max);
                }
                break;
            case 6:
                float[] floats_23 = new float[checkedList_2_all.size()];
                floats_23[0] = Float.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("odds").toString());
                int integral_23 = Integer.valueOf(gamedetailList_2_all
                        .get(checkedList_2_all.get(0)).get("integral").toString());
                int times_23 = 0;
                if (!et_bet_times_2.getText().toString().equals("")) {
                    times_23 = Integer.valueOf(et_bet_times_2.getText()
                            .toString());
                }
                if (checkedList_2_all.size() == 1) {
                    int bet_amount_23 = integral_23 * times_23;
                    int earnings_amount_23 = (int) (bet_amount_23 * floats_23[0]);
                    bet_amount2.setText(bet_amount_23 + "");
                    tv_formula2.setVisibility(View.VISIBLE);
                    tv_formula2.setText("= " + integral_23 + "×"
                            + times_23 + "×" + floats_23[0]);
                    tv_earnings_amount2.setText(earnings_amount_23 + "");
                } else {
                    for (int i = 0; i < checkedList_2_all.size(); i++) {
                        floats_23[i] = Float.valueOf(gamedetailList_2_all
                                .get(checkedList_2_all.get(i)).get("odds").toString());
                    }
                    int bet_amount_23 = integral_23 * times_23 * checkedList_2_all.size();
                    bet_amount2.setText(bet_amount_23 + "");
                    // 排序
                    Arrays.sort(floats_23);
                    float min = floats_23[0];
                    float max = floats_23[floats_23.length - 1];
                    int i_min = (int) (min * bet_amount_23 / (checkedList_2_all.size()));
                    int i_max = (int) (max * bet_amount_23 / (checkedList_2_all.size()));
                    tv_formula2.setVisibility(View.INVISIBLE);
                    tv_earnings_amount2.setText(i_min + "~" + i_max);
                }
                break;
        }
    }

    @Override
    public void weixinFriendCircle() {
        // Share text combines the game type, both team labels (with their home and away markers),
        // the game time and an app name tag; the link is the absolute share URL, and the image is
        // the share logo copied out of resources by ImageUtils.copyResPNGToSD.
        shareWeixinFriendCircle(typeName + "比赛 " + tv_teamA.getText().toString() + " VS " + tv_teamB.getText().toString() + gameTime + "开赛，参与竞猜获更多乐趣！【Life金融街】", "Life金融街", HttpUrlConfig.BASEURL + shareUrl, null, ImageUtils.copyResPNGToSD(this, R.drawable.logo_share));
    }

    @Override
    public void weixinFriend() {
        // Same content as above, but with the app name as the title and the game text as the
        // description.
        shareWeixinFriend("Life金融街", typeName + "比赛 " + tv_teamA.getText().toString() + " VS " + tv_teamB.getText().toString() + gameTime + "开赛，参与竞猜获更多乐趣！", HttpUrlConfig.BASEURL + shareUrl, null, ImageUtils.copyResPNGToSD(this, R.drawable.logo_share));
    }

    @Override
    public void weibo() {
        // This variant passes only the text, link and image.
        shareWeibo(typeName + "比赛 " + tv_teamA.getText().toString() + " VS " + tv_teamB.getText().toString() + gameTime + "开赛，参与竞猜获更多乐趣！【Life金融街】", HttpUrlConfig.BASEURL + shareUrl, null, ImageUtils.copyResPNGToSD(this, R.drawable.logo_share));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as the title bar's left button and returns true so the base handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String groupId = getIntent().getStringExtra("groupId");
            finish();
            if (isNeedBackIntoGameList) {
                Intent intent = new Intent(ActivityGameDetail.this, ActivityChampionship.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
