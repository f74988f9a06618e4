package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * Binds the slogan screen's title bar, slogan field, counter and save button, and routes the
 * button's clicks to the activity's onClick. All views are found under one root view. unbind
 * clears these fields and the button listener; it can be called only once per binding.
 */
public class ActivityStockTeamSlogan_ViewBinding implements Unbinder {
    private ActivityStockTeamSlogan target;

    private View viewBtnOk;

    @UiThread
    public ActivityStockTeamSlogan_ViewBinding(ActivityStockTeamSlogan target) {
        // The one-argument constructor uses the activity's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityStockTeamSlogan_ViewBinding(final ActivityStockTeamSlogan target, View source) {
        this.target = target;

        View view;
        // Each view is required: a missing id or a mismatched type throws during binding rather
        // than later.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.et_team_slogan = Utils.findRequiredViewAsType(source, R.id.et_team_slogan, "field 'et_team_slogan'", EditText.class);
        target.tv_slogan_count = Utils.findRequiredViewAsType(source, R.id.tv_slogan_count, "field 'tv_slogan_count'", TextView.class);
        // btn_ok is found once and used both for its field and for the click listener, so it is
        // kept in viewBtnOk for unbind.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        viewBtnOk = view;
        // Clicks pass through the debouncing listener before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityStockTeamSlogan target = this.target;
        // Only the first unbind succeeds; target is nulled so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.et_team_slogan = null;
        target.tv_slogan_count = null;
        target.btn_ok = null;

        // Clearing the listener stops the button from reaching the activity after unbinding.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
