/*
 * Screen shown after a house order succeeds, offering either the home page or the order list. Both
 * buttons call MyApplication.finishActivityListToHome, start the chosen screen and finish this
 * one; home opens HomePageActivity on tab 2. The title bar's left button and the system back key
 * both lead to ActivityHouseMain instead.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class HouseOrderSuccessfulActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.btn_home)
    Button btnHome;

    @BindView(R.id.btn_look_order)
    Button btnLookOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houses_order_successfully);
        ButterKnife.bind(this);
        // Registers this activity with the title bar, so leftClick below receives its left-button
        // taps.
        setListner();
    }

    protected void setListner() {
        titleBar.setTopBarClickListener(this);
    }

    @OnClick({R.id.btn_home, R.id.btn_look_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                MyApplication.finishActivityListToHome();
                Intent homeIntent = new Intent(this, HomePageActivity.class);
                homeIntent.putExtra("tab", 2);
                startActivity(homeIntent);
                break;
            case R.id.btn_look_order:
                MyApplication.finishActivityListToHome();
                Intent myOrderIntent = new Intent(this, MyOrderActivityNew.class);
                startActivity(myOrderIntent);
                break;
        }
        // Runs for both buttons, after the new screen has been started.
        finish();
    }

    @Override
    public void leftClick() {
        back();
    }

    /**
     * Reads the "type" extra as an integer string and passes it on decreased by one, so "3"
     * becomes "2". A missing or non-numeric extra makes parseInt throw NumberFormatException.
     */
    private void back() {
        Intent intent = new Intent(this, ActivityHouseMain.class);
        int type = Integer.parseInt(getIntent().getStringExtra("type"));
        type -= 1;
        intent.putExtra("type", "" + type);
        MyApplication.getInstance();
        MyApplication.finishActivityListToHome();
        startActivity(intent);
    }

    /**
     * back() starts ActivityHouseMain first, then the default handling finishes this activity.
     */
    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }
}
