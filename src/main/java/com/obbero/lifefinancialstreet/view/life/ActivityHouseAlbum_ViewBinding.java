/*
 * Binds the two view fields of ActivityHouseAlbum by id and clears them on unbind. The
 * one-argument constructor searches from the activity's decor view.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityHouseAlbum_ViewBinding implements Unbinder {
    private ActivityHouseAlbum target;

    @UiThread
    public ActivityHouseAlbum_ViewBinding(ActivityHouseAlbum target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityHouseAlbum_ViewBinding(ActivityHouseAlbum target, View source) {
        this.target = target;

        // Each required lookup fails instead of leaving the field null when the id is missing or
        // the view has another type.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.lv_house_albums = Utils.findRequiredViewAsType(source, R.id.lv_house_albums, "field 'lv_house_albums'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityHouseAlbum target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.lv_house_albums = null;
    }
}
