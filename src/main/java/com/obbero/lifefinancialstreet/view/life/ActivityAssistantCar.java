/*
 * Shows a two-tab screen whose pair of fragments depends on the "type" intent extra: 2 gives the
 * buy and send pages, and any other value gives the wash and gas pages. onCreate binds the views
 * and runs setData, which sets the title, the module id and both fragments. It then clicks the
 * first tab in code, so onViewClicked does the first selection. Tab clicks swap which fragment is
 * visible, recolor the labels and background, slide tv3, and send statistic requests. Back and the
 * title bar's left button check both fragments for input before finishing. onStart and onStop
 * report the visible time span.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.obbero.lifefinancialstreet.view.customview.RoundTextView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.HashMap;
import java.util.List;

public class ActivityAssistantCar extends BaseActivity {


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
    @BindView(R.id.tv_3)
    RoundTextView tv3;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    public static final int TYPE_CAR = 1;  //车生活
    public static final int TYPE_BUY = 2;  //帮我买
    public static final int SUBTYPE_WASH = 1;  //洗车
    public static final int SUBTYPE_GAS = 2;  //加油
    public static final int SUBTYPE_BUY = 3;  //帮我买
    public static final int SUBTYPE_SEND = 4;  //帮取送
    private Fragment fragment1;
    private Fragment fragment2;
    private String moduleId;
    /**
     * -1 means no tab has been chosen yet. onViewClicked treats it as the first selection, so it
     * skips the slide-back animation and the repeat statistic for tab one.
     */
    private int currentIndex = -1; //当前哪个按钮被选中 0 代表ll1  1代表ll2
    private int type;

    /**
     * Set in onStart and read in onStop as enterTime, so each report covers one start-to-stop
     * span.
     */
    private long startTime =0l;;

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        HashMap<String,String> params = new HashMap<>();
        // A type extra of 2 reports "1105" and anything else reports "1106". Both times are epoch
        // milliseconds sent as decimal strings, and the request goes out before super.onStop.
        if(getIntent().getIntExtra("type", 1) == 2){
            params.put("type","1105");
        }else{
            params.put("type","1106");
        }
        params.put("enterTime",startTime+"");
        params.put("departure",System.currentTimeMillis()+"");
        RequestMethod.statisticNew(this,this,params);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_car);
        ButterKnife.bind(this);
        initView();
        setData();
        setListener();
        // Must run after setData, because onViewClicked uses fragment1 and fragment2. With
        // currentIndex still -1, this click styles tab one without animating and without a second
        // statistic.
        ll1.performClick();
    }

    private void setData() {
        if(getIntent().hasExtra("title")){
            titleBar.setTitle_text(getIntent().getStringExtra("title"));
        }
        if(getIntent().hasExtra("moduleId")){
            moduleId = getIntent().getStringExtra("moduleId");
        }
        // fragment1 and fragment2 are created only here, always, a missing "type" giving the car
        // pages; tab clicks, casts and back presses use them.
        {
            type = getIntent().getIntExtra("type",TYPE_CAR);
            // The statistic for tab one is sent here once, which is why onViewClicked sends it
            // again only when the user comes back to tab one.
            if(type == TYPE_BUY){

                fragment1 = new FragmentAssistantBuy();
                fragment2 = new FragmentAssistantSend();

                textview1.setText("帮我买");
                textview2.setText("帮取送");
                RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "372", "", "", "");
            }else{
                fragment1 = new FragmentAssistantWash();
                fragment2 = new FragmentAssistantGas();
                textview1.setText("代客洗车");
                textview2.setText("代客加油");
                RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "370", "", "", "");

            }
            // Both pages are added to fl_content in one transaction and only fragment1 is left
            // visible. Later tab clicks only hide and show them, so input typed on the hidden page
            // is kept.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,fragment1)
                    .add(R.id.fl_content,fragment2).hide(fragment2).hide(fragment1).show(fragment1).commit();

        }

    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    private void initView() {

    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_1:
                // Clicking the tab that is already selected returns at once, so no animation,
                // transaction or statistic repeats.
                if(currentIndex == 0){
                    return;
                }
                boolean firstSelection = currentIndex == -1;
                // tv3 starts at translation 0 under tab one, so on first selection there is
                // nothing to slide back.
                if(currentIndex!=-1){
                    showAnimation(false);
                }
                currentIndex  = 0;
                getSupportFragmentManager().beginTransaction().hide(fragment2).show(fragment1).commit();
                textview1.setTextColor(getResources().getColor(R.color.white));
                textview2.setTextColor(getResources().getColor(R.color.black_gray_category));
                // Reads the intent extra rather than the type field, which setData filled from the
                // same extra. Type 2 gets the red background and any other type gets the blue one.
                if(getIntent().getIntExtra("type", 1) == 2){
                    if(!firstSelection){
                        RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "372", "", "", "");
                    }
                    textview1.getPaint().setFakeBoldText(true);
                    textview2.getPaint().setFakeBoldText(false);
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_red);
                }else{
                    if(!firstSelection){
                        RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "370", "", "", "");
                    }
                    textview1.getPaint().setFakeBoldText(true);
                    textview2.getPaint().setFakeBoldText(false);
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_blue);
                }
                break;
            case R.id.ll_2:
                if(currentIndex == 1){
                    return;
                }
                currentIndex = 1;
                // Slides tv3 from 0 to the second-tab offset. currentIndex is set first, so a
                // repeat click returns early.
                showAnimation(true);
                getSupportFragmentManager().beginTransaction().hide(fragment1).show(fragment2).commit();
                textview1.setTextColor(getResources().getColor(R.color.black_gray_category));
                textview2.setTextColor(getResources().getColor(R.color.white));
                if(getIntent().getIntExtra("type", 1) == 2){
                    // The tab-two statistic is sent on every switch to tab two, because setData
                    // reports only tab one.
                    RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "373", "", "", "");
                    textview1.getPaint().setFakeBoldText(false);
                    textview2.getPaint().setFakeBoldText(true);
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_yello);
                }else{
                    RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "371", "", "", "");
                    textview1.getPaint().setFakeBoldText(false);
                    textview2.getPaint().setFakeBoldText(true);
                    contentLayout.setBackgroundResource(R.drawable.bg_assistant_green);
                }
                break;
        }
    }
    /**
     * Caps contourEdit at amountLimit characters. With a limit of 5, pasting "abcdefg" shows a
     * toast, leaves "abcde" and puts the cursor at 5. The setText call fires onTextChanged again,
     * but the length now equals the limit, so it does not loop.
     */
    public void setTextWatcher(final EditText contourEdit, final int amountLimit) {

        contourEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {//用于实现最多输入字数的限制
                if (sequence.length() > amountLimit) {   //限制最多可以输入的字数

                    ToastUtil.makeShortText(ActivityAssistantCar.this,  "最多输入" + amountLimit + "字");
                    contourEdit.setText(sequence.subSequence(0, amountLimit));
                    contourEdit.setSelection(amountLimit);   //将光标移动到最后一位

                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    /**
     * Passes the list to both fragments. The casts follow the same type-extra test as setData, so
     * each cast matches the class created there.
     */
    public void checkAddressDeleted(List<Address> list) {
        if(getIntent().getIntExtra("type", 1) == 2){
            ((FragmentAssistantBuy )fragment1).checkAddressDeleted(list);
            ((FragmentAssistantSend)fragment2).checkAddressDeleted(list);
        }else{
            ((FragmentAssistantWash)fragment1).checkAddressDeleted(list);
            ((FragmentAssistantGas)fragment2).checkAddressDeleted(list);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through leftClick, so it gets the same unsaved-input check as
        // the title bar's left button.
        leftClick();
    }

    @Override
    public void leftClick() {
        // Input on either page, including the hidden one, brings up the confirmation. With no
        // input, the activity finishes at once.
        if(getIntent().getIntExtra("type", 1) == 2){
            if( ((FragmentAssistantBuy )fragment1).hasContentInput()
                    || ((FragmentAssistantSend )fragment2).hasContentInput()
                    ){
                showExitDialog();
            }else {
                finish();
            }
        }else {
            if(((FragmentAssistantWash) fragment1).hasContentInput()
                    || ((FragmentAssistantGas) fragment2).hasContentInput()) {
                // 弹出框
                showExitDialog();
            }else{
                finish();
            }
        }

    }


    /**
     * The dialog is shown before its text and buttons are set. OK finishes the activity, and
     * cancel leaves it open with its input intact.
     */
    private void showExitDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this,R.style.MyAlertDialog);
        dialog.show();
        dialog.setMessage("已填写的信息无法保存，确定退出？");
        dialog.setBtnCancel("取消");
        dialog.setBtnok("确定");
        dialog.setTitle("提示");
        dialog.setItemClickListener(new MyAlertDialog.DialogItemClickListener() {
            @Override
            public boolean dialogOk(MyAlertDialog myAlertDialog) {
                finish();
                return false;
            }

            @Override
            public void dialogCancel() {

            }
        });
    }


    /**
     * Over 300 ms, moves tv3 between offset 0 and canMarginLeft while changing its roundColor
     * between two ARGB values. ArgbEvaluator blends each channel separately instead of treating
     * the colors as plain integers. canMarginLeft is (screen width - dip2px(50)) / 2: with a
     * 1080-pixel screen and a result of 150, that is 465 pixels. The left branch swaps both
     * ranges, so the two directions mirror each other.
     */
    private void showAnimation(boolean canMoveright) {
        final int startMarginLeft = DisplayUtil.dip2px(this, 50);
        final int canMarginLeft = (DisplayUtil.getScreenWidth(this) - startMarginLeft)/2;
        //方向向右
        if(canMoveright){
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator anim3 = ObjectAnimator.ofInt(tv3, "roundColor",0xff199bff, 0xff16b172).setDuration(300);
            anim3.setEvaluator(new ArgbEvaluator());
            ValueAnimator anim = ObjectAnimator.ofFloat(tv3, "TranslationX", 0, canMarginLeft).setDuration(300);
            animatorSet.playTogether(anim3, anim);
            animatorSet.start();
        }else{
            //方向向左
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator anim3 = ObjectAnimator.ofInt(tv3, "roundColor",0xff16b172, 0xff199bff).setDuration(300);
            anim3.setEvaluator(new ArgbEvaluator());
            ValueAnimator anim = ObjectAnimator.ofFloat(tv3, "TranslationX", canMarginLeft, 0).setDuration(300);
            animatorSet.playTogether(anim3, anim);
            animatorSet.start();
        }
    }
}
