/*
 * Connects PayPopupWindow's annotated view fields and its click handler to the views of an
 * inflated layout. The constructor looks up each view by id, which fails with an exception if a
 * required view is missing, and casts it into the matching target field. For the four clickable
 * views it installs a listener that forwards to target.onClick. It also keeps those four views in
 * fields so that unbind can later remove the listeners and clear the target's references; unbind
 * works once per instance.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class PayPopupWindow_ViewBinding implements Unbinder {

    private PayPopupWindow target;
    /**
     * Each of these four fields holds the view that received a forwarding listener, kept so unbind
     * can detach it.
     */
    private View view2131297434;
    private View view2131297432;
    private View view2131298004;
    private View view2131296679;

    @UiThread
    public PayPopupWindow_ViewBinding(final PayPopupWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'onClick'");
        target.rl_zhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rl_zhifubao'", RelativeLayout.class);
        view2131297434 = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // quick double tap on pay does not call onSurePay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'onClick'");
        target.rl_wx = Utils.castView(view, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
        view2131297432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        view2131298004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two indicator images get no click handler, so lookup and cast happen in one call.
        target.iv_choose_zhifubao = Utils.findRequiredViewAsType(source, R.id.iv_choose_zhifubao, "field 'iv_choose_zhifubao'", ImageView.class);
        target.iv_choose_wx = Utils.findRequiredViewAsType(source, R.id.iv_choose_wx, "field 'iv_choose_wx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
        target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        view2131296679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayPopupWindow target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rl_zhifubao = null;
        target.rl_wx = null;
        target.tv_pay = null;
        target.iv_choose_zhifubao = null;
        target.iv_choose_wx = null;
        target.iv_cancel = null;
        target.tv_title = null;

        // Removing the listeners breaks the path from these views back to the pop-up, which each
        // anonymous listener captures as target.
        view2131297434.setOnClickListener(null);
        view2131297434 = null;
        view2131297432.setOnClickListener(null);
        view2131297432 = null;
        view2131298004.setOnClickListener(null);
        view2131298004 = null;
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
    }
}
