/*
 * Hosts two service tabs on one screen. It picks either the buy/send pair or the car wash/gas pair
 * of fragments from the "type" intent extra, and any value other than TYPE_BUY gives the car pair.
 * onCreate binds the views, and setData builds both fragments and adds them to content_layout. A
 * simulated click on the first tab then lets onViewClicked style the tabs and send its statistic.
 * Both fragments stay added and are toggled with hide/show, so their input survives tab switches.
 * Back presses and title-bar left clicks go through leftClick, which asks both fragments about
 * entered content before leaving.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * 帮我买/帮取送 与 代客洗车/代客加油 服务页
 */

public class ActivityAssistantBuy extends BaseActivity {

    /**
     * Compared only against the "type" extra, which is always read with default 1, so a missing
     * extra behaves like TYPE_CAR.
     */
    public static final int TYPE_CAR = 1;
    public static final int TYPE_BUY = 2;
    public static final int SUBTYPE_WASH = 1;
    public static final int SUBTYPE_GAS = 2;
    public static final int SUBTYPE_BUY = 3;

    public static final int SUBTYPE_SEND = 4;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.textview_1)
    TextView textview1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.textview_2)
    TextView textview2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * fragment1 is the first tab's page and fragment2 the second's; their concrete classes depend
     * on the "type" extra, and the casts in checkAddressDeleted and leftClick assume that same
     * pairing.
     */
    private Fragment fragment1;
    private Fragment fragment2;
    private int type;
    private String moduleId;
    /**
     * Reset at every onStart, so each onStop reports only the latest visible period rather than
     * the time since creation.
     */
    private long enterTime=0;
    @Override
    public void onStart() {
        super.onStart();
        enterTime=System.currentTimeMillis();

      }

    @Override
    public void onStop() {
        // Builds the timing statistic: one type code when the extra is 2 (the TYPE_BUY value) and
        // another for anything else, plus entry and departure times in epoch milliseconds as
        // strings; it is sent before super.onStop.
        HashMap<String,String>hashMap=new HashMap<>();
        if (getIntent().getIntExtra("type", 1) == 2) {
            hashMap.put("type","1105");
        }else {
            hashMap.put("type","1106");
        }
        hashMap.put("enterTime",enterTime+"");
        hashMap.put("departure",System.currentTimeMillis()+"");
        RequestMethod.statisticNew(this,this,  hashMap);
        super.onStop();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_buy);
        ButterKnife.bind(this);
        initView();
        setData();
        setListener();
        // Must follow setData, because the click handler shows fragment1 and hides fragment2. It
        // also sends the tab-1 statistic event.
        ll1.performClick();
    }

    private void setData() {
        if (getIntent().hasExtra("title"))
            titleBar.setTitle_text(getIntent().getStringExtra("title"));
        if (getIntent().hasExtra("moduleId"))
            moduleId = getIntent().getStringExtra("moduleId");
        // The fragments are always built here, a missing "type" giving the car pages. Tab clicks,
        // back handling and checkAddressDeleted all use them after this point.
        {
            if (getIntent().getIntExtra("type", 1) == TYPE_BUY) {
                fragment1 = new FragmentAssistantBuy();
                fragment2 = new FragmentAssistantSend();
                textview1.setText("帮我买");
                textview2.setText("帮取送");

            } else {
                fragment1 = new FragmentAssistantWash();
                fragment2 = new FragmentAssistantGas();
                textview1.setText("代客洗车");
                textview2.setText("代客加油");


            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Adds both pages in one transaction, then hides both and shows fragment1, so only the
            // first page is visible while fragment2 stays attached and keeps its state.
            fragmentManager.beginTransaction().
                    add(R.id.content_layout, fragment1).
                    add(R.id.content_layout, fragment2).
                    hide(fragment2).hide(fragment1).show(fragment1).
                    commit();
        }

    }

    private void initView() {

    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);

    }

    /**
     * Shared handler for both tabs. It shows the chosen fragment and hides the other, recolors and
     * bolds the chosen label, moves viewLine to the chosen side and swaps contentLayout's
     * background. The buy pair uses red and yellow tones, the car pair blue and green. Each click
     * also sends a per-tab statistic with the user's uid, so the simulated click in onCreate
     * counts as a tab-1 visit.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                getSupportFragmentManager().beginTransaction().hide(fragment2).show(fragment1).commit();
                textview1.setTextColor(getResources().getColor(R.color.white));
                textview2.setTextColor(getResources().getColor(R.color.black_gray_category));
                
                if (getIntent().getIntExtra("type", 1) == TYPE_BUY) {
                    RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "372", "", "", "");

                    ll1.setBackgroundResource(R.drawable.bg_shape_assistant_red_tab);
                    ll2.setBackgroundColor(Color.WHITE);
                    textview1.getPaint().setFakeBoldText(true);
                    textview2.getPaint().setFakeBoldText(false);
                    ((RelativeLayout.LayoutParams) viewLine.getLayoutParams()).setMargins(DisplayUtil.dip2px(this, 15), 0, 0, 0);
                    viewLine.setBackgroundColor(getResources().getColor(R.color.assistant_red));
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_red);
                } else {
                    RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "370", "", "", "");

                    ll1.setBackgroundResource(R.drawable.bg_shape_assistant_blue_tab);
                    ll2.setBackgroundColor(Color.WHITE);
                    textview1.getPaint().setFakeBoldText(true);
                    textview2.getPaint().setFakeBoldText(false);
                    ((RelativeLayout.LayoutParams) viewLine.getLayoutParams()).setMargins(DisplayUtil.dip2px(this, 15), 0, 0, 0);
                    viewLine.setBackgroundColor(getResources().getColor(R.color.assistant_blue_tab));
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_blue);
                }
                break;
            case R.id.ll_2:
                getSupportFragmentManager().beginTransaction().hide(fragment1).show(fragment2).commit();
                textview1.setTextColor(getResources().getColor(R.color.black_gray_category));
                textview2.setTextColor(getResources().getColor(R.color.white));
                if (getIntent().getIntExtra("type", 1) == TYPE_BUY) {

                    RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "373", "", "", "");

                    ll1.setBackgroundColor(Color.WHITE);
                    ll2.setBackgroundResource(R.drawable.bg_shape_assistant_yellow_tab);
                    textview1.getPaint().setFakeBoldText(false);
                    textview2.getPaint().setFakeBoldText(true);
                    ((RelativeLayout.LayoutParams) viewLine.getLayoutParams()).setMargins(0, 0, DisplayUtil.dip2px(this, 15), 0);
                    viewLine.setBackgroundColor(getResources().getColor(R.color.assistant_yellow));
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_yello);
                } else {
                    RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "371", "", "", "");

                    ll1.setBackgroundColor(Color.WHITE);
                    ll2.setBackgroundResource(R.drawable.bg_shape_assistant_green_tab);
                    textview1.getPaint().setFakeBoldText(false);
                    textview2.getPaint().setFakeBoldText(true);
                    ((RelativeLayout.LayoutParams) viewLine.getLayoutParams()).setMargins(0, 0, DisplayUtil.dip2px(this, 15), 0);
                    viewLine.setBackgroundColor(getResources().getColor(R.color.assistant_green));
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_green);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Caps an EditText at maxNum characters: when an edit makes it longer, a toast warns, the text
     * is cut to its first maxNum characters and the cursor moves to the end. With maxNum 5,
     * pasting "xyz" after "abcd" gives 7 characters and leaves "abcdx" with the cursor at 5. The
     * first characters are kept even when the insertion was earlier in the text. The setText call
     * fires onTextChanged again, but the length is then 5, so the cut does not repeat.
     */
    public void setTextWatcher(final EditText et, final int maxNum) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > maxNum) {
                    ToastUtil.makeShortText(ActivityAssistantBuy.this, "最多输入" + maxNum + "字");
                    et.setText(s.subSequence(0, maxNum));
                    et.setSelection(maxNum);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Passes the same address list to both pages' checkAddressDeleted. The casts match the classes
     * setData created because both read the "type" extra with the same default.
     */
    public void checkAddressDeleted(List<Address> al) {
        if (getIntent().getIntExtra("type", 1) == TYPE_BUY) {
            ((FragmentAssistantBuy) fragment1).checkAddressDeleted(al);
            ((FragmentAssistantSend) fragment2).checkAddressDeleted(al);
        } else {
            ((FragmentAssistantWash) fragment1).checkAddressDeleted(al);
            ((FragmentAssistantGas) fragment2).checkAddressDeleted(al);
        }
    }

    /**
     * Routes system back through the same unsaved-input check as the title bar's left button
     * instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        leftClick();
    }

    /**
     * Reached from the title bar (registered in setListener) and from onBackPressed. If either
     * page, including the hidden one, reports entered content, the dialog decides; otherwise the
     * screen finishes at once.
     */
    @Override
    public void leftClick() {
        if (getIntent().getIntExtra("type", 1) == TYPE_BUY) {
            if (((FragmentAssistantBuy) fragment1).hasContentInput() || ((FragmentAssistantSend) fragment2).hasContentInput()) {
                showExitDialog();
            } else {
                finish();
            }
        } else {
            if (((FragmentAssistantWash) fragment1).hasContentInput() || ((FragmentAssistantGas) fragment2).hasContentInput()) {
                showExitDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Only the OK callback finishes the activity; the cancel callback runs no code here.
     */
    private void showExitDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this, R.style.MyAlertDialog);
        dialog.show();
        dialog.setMessage("已填写的信息无法保存，确定退出？");
        dialog.setBtnCancel("取消");
        dialog.setBtnok("确定");
        dialog.setTitle("提示");

        dialog.setItemClickListener(new MyAlertDialog.DialogItemClickListener() {
            @Override
            public boolean dialogOk(MyAlertDialog dialog) {
                finish();
                return false;
            }

            @Override
            public void dialogCancel() {

            }
        });
    }

}
