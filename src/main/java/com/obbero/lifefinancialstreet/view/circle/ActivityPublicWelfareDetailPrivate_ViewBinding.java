/*
 * Connects ActivityPublicWelfareDetailPrivate's annotated view fields to views found by id under a
 * source view. It also routes taps on btn_fix to the activity's onClick through a
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * source. unbind reverses all of this by nulling each field and detaching the click listener, and
 * it may succeed only once.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 公益详情私有（我的公益详情）
 */
public class ActivityPublicWelfareDetailPrivate_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-unbound guard.
     */
    private ActivityPublicWelfareDetailPrivate target;

    /**
     * Keeps the button view so unbind can still detach its listener after target.btn_fix has been
     * nulled.
     */
    private View view2131296340;

    @UiThread
    public ActivityPublicWelfareDetailPrivate_ViewBinding(ActivityPublicWelfareDetailPrivate target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPublicWelfareDetailPrivate_ViewBinding(final ActivityPublicWelfareDetailPrivate target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or has the wrong type. The quoted
        // description names the field in that error.
        target.ll_review_status = Utils.findRequiredViewAsType(source, R.id.ll_review_status, "field 'll_review_status'", LinearLayout.class);
        target.tv_review_status = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'tv_review_status'", TextView.class);
        target.iv_review_status = Utils.findRequiredViewAsType(source, R.id.iv_review_status, "field 'iv_review_status'", ImageView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.tv_commonweal_target = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_target, "field 'tv_commonweal_target'", TextView.class);
        target.tv_commonweal_unit = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_unit, "field 'tv_commonweal_unit'", TextView.class);
        target.tv_commonweal_unit_info = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_unit_info, "field 'tv_commonweal_unit_info'", TextView.class);
        target.tv_commonweal_detail = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_detail, "field 'tv_commonweal_detail'", TextView.class);
        target.tv_target_detail = Utils.findRequiredViewAsType(source, R.id.tv_target_detail, "field 'tv_target_detail'", TextView.class);
        target.tv_review_msg = Utils.findRequiredViewAsType(source, R.id.tv_review_msg, "field 'tv_review_msg'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
        // Found first as a plain View, so that the same instance is both cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_fix, "field 'btn_fix' and method 'onClick'");
        target.btn_fix = Utils.castView(view, R.id.btn_fix, "field 'btn_fix'", Button.class);
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_passed_msg = Utils.findRequiredViewAsType(source, R.id.tv_passed_msg, "field 'tv_passed_msg'", TextView.class);
        // Bound as a plain View, so no type cast is checked.
        target.view_separate = Utils.findRequiredView(source, R.id.view_separate, "field 'view_separate'");
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", PullToRefreshScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPublicWelfareDetailPrivate target = this.target;
        // A second unbind call throws here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_review_status = null;
        target.tv_review_status = null;
        target.iv_review_status = null;
        target.title_bar = null;
        target.tv_commonweal_target = null;
        target.tv_commonweal_unit = null;
        target.tv_commonweal_unit_info = null;
        target.tv_commonweal_detail = null;
        target.tv_target_detail = null;
        target.tv_review_msg = null;
        target.viewpager = null;
        target.layoutIndicator = null;
        target.btn_fix = null;
        target.tv_passed_msg = null;
        target.view_separate = null;
        target.scroll_view = null;

        // The listener is cleared through the kept reference, because the field was already nulled
        // above.
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
