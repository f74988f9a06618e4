/*
 * Shows the rental albums the caller passes in the album_list extra as a list. ButterKnife binds
 * the title bar and list view in onCreate, before setData and setListener use those fields.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.view.adapter.ActivityHouseAlbumsAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

public class ActivityHouseAlbum extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.lv_house_albums)
    ListView lv_house_albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_album);
        // Binding must come after setContentView and before the bound fields are read.
        ButterKnife.bind(this);
        setData();
        setListener();
    }

    private void setListener() {
        // Registers this activity to receive the title bar's click events.
        title_bar.setTopBarClickListener(this);
    }

    private void setData() {
        Intent intent = getIntent();
        // Without the album_list extra, the list view is left with no adapter.
        if (intent.hasExtra("album_list")){
            ArrayList<RentalAlbumsBean> album_list = (ArrayList<RentalAlbumsBean>) intent.getSerializableExtra("album_list");
            ActivityHouseAlbumsAdapter albumsAdapter = new ActivityHouseAlbumsAdapter(ActivityHouseAlbum.this, album_list);
            lv_house_albums.setAdapter(albumsAdapter);
        }

    }
}
