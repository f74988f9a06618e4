/*
 * Opens the team history screen: it inflates its layout, binds the title bar and makes the
 * activity the title bar's click listener.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockTeamHistory extends BaseActivity {
    @BindView(R.id.title_bar) TitleBar title_bar;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_team_history);
        // Binding must come after setContentView, because the lookup searches the inflated layout.
        ButterKnife.bind(this);

        // This class declares no interface of its own, so the listener type that "this" satisfies
        // comes from BaseActivity.
        title_bar.setTopBarClickListener(this);


    }

}
