/*
 * Shows one location on an AMap 2D map, with a marker and an info window that is opened at start
 * and holds a title and a description. The launching intent supplies the point and both texts.
 * These are stored in fields before the map is set up, because the marker position and the
 * info-window renderer read those fields. The MapView receives onCreate inside the activity's
 * onCreate, and gets resume, pause, save and destroy from the matching activity callbacks, as the
 * map view requires.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class MapActivity extends BaseActivity{
	@BindView(R.id.title_bar) TitleBar titleBar;
	@BindView(R.id.map) MapView map;
	private AMap aMap;
	private UiSettings mUiSettings;
	/**
	 * Defaults to latitude and longitude 0 when the intent carries no point.
	 */
	private LatLng latLng = new LatLng(0,0);
	private String desc = "",title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		ButterKnife.bind(this);
        // Must be forwarded before setMapData calls getMap, and it passes the saved state so the
        // map can restore itself.
        map.onCreate(savedInstanceState);
        getIntentData();
		setMapData();
		setListner();
	}

	private void getIntentData() {
        Intent intent = getIntent();
        if(intent.hasExtra("latLng")){
            // Expects a LatLng parcelable under this key.
            latLng = intent.getParcelableExtra("latLng");
        }
        if(intent.getStringExtra("desc") != null){
            desc = intent.getStringExtra("desc");
        }
        if(intent.getStringExtra("title") != null){
            title = intent.getStringExtra("title");
        }
	}
	protected void setListner() {
		titleBar.setTopBarClickListener(this);
	}
	
	private void setMapData() {
		aMap = map.getMap();
		/* 地图设置 */
		mUiSettings = aMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(true);
		mUiSettings.setAllGesturesEnabled(true);
		mUiSettings.setScaleControlsEnabled(true);
		setMapMarker();
	}
	/**
	 * 设置map的气泡及其标记
	 * */
    private void setMapMarker(){
        // The adapter reads the activity's title and desc fields, not the marker's own title and
        // snippet, which are set to empty strings.
        AMap.InfoWindowAdapter infoWindowAdaper = new AMap.InfoWindowAdapter() {
            View infoWindow = null;

            @Override
            public View getInfoWindow(Marker marker) {
                // The window view is inflated once and then reused; render updates its texts and
                // width on every call.
                if(infoWindow == null){
                    infoWindow = LayoutInflater.from(MapActivity.this).inflate(R.layout.map_info_window,null);
                }
                render(marker,infoWindow);
                return infoWindow;
            }

            /**
             * 自定义infowindow视窗
             */
            public void render(Marker marker, View view) {
                TextView tvInfoTitle = (TextView) view.findViewById(R.id.tv_info_title);
                TextView tvInfoDesc = (TextView) view.findViewById(R.id.tv_info_desc);
                TextPaint paint = new TextPaint();
                paint.setTextSize(tvInfoTitle.getTextSize());
                paint.setTypeface(tvInfoTitle.getTypeface());
                // Both texts are measured with the title's text size and typeface.
                float titleWidth = paint.measureText(title);
                float descWidth = paint.measureText(desc);
                float maxWidth = Math.max(titleWidth,descWidth);
                // The width is the wider of the two texts, capped at the width of the first 13
                // title characters, or of a 13-character reference string when the title has 12 or
                // fewer, and never below 80dp. Example: a 100px title, a 300px desc and a 390px
                // reference give a cap of 390, so the result is 300; if 80dp is 240px, the width
                // stays 300.
                int width = (int) Math.max(DisplayUtil.dip2px(MapActivity.this,80),Math.min((title.length() > 12? (int)paint.measureText(new StringBuilder(title).subSequence(0,13).toString()):(int)paint.measureText(new StringBuilder("一一一一一一一一一一一一一").toString())),maxWidth));
                // Both text views get the same width so that their lines align.
                tvInfoTitle.getLayoutParams().width = width;
                tvInfoDesc.getLayoutParams().width = width;
                tvInfoTitle.setText(title);
                tvInfoDesc.setText(desc);
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };
        aMap.setInfoWindowAdapter(infoWindowAdaper);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_marker)));
        options.title("").snippet("");
        // showInfoWindow opens the window right away, without a tap on the marker.
        aMap.addMarker(options).showInfoWindow();
        //默认中心点
        CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);
        // Centering and zooming are two separate camera moves, and the zoom keeps the new center.
        aMap.moveCamera(update);
        //地图缩放倍率
        CameraUpdate update2 = CameraUpdateFactory.zoomTo(17.5f);
        aMap.moveCamera(update2);
    }
	@Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行map.onDestroy()，销毁地图
        map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行map.onResume()，重新绘制加载地图
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行map.onPause()，暂停地图的绘制
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行map.onSaveInstanceState(outState)，保存地图当前的状态
        map.onSaveInstanceState(outState);
    }
}
