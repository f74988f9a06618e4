/*
 * Shows the streets of one area as list rows and returns the tapped one. The streets array is
 * shared by the adapter and the click handler, so a row's position picks its own name.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * @Description:选择街道。The area "value" comes in as an extra; its streets are read from the asset
 * street/<value>.json (an array of street names). The chosen one goes back as "street".
 */
public class ActivitySelectStreet extends BaseActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.title_bar)
	TitleBar titleBar;
	@BindView(R.id.lv_street)
	ListView lv_street;
	private String[] streets = new String[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_street);
		ButterKnife.bind(this);
		// If the extra is missing, string concatenation makes the path street/null.json.
		String json = Utils.jsonFileToString(this, "street/" + getIntent().getStringExtra("value") + ".json");
		// With no JSON the array stays empty and the list shows no rows.
		if (json != null) {
			streets = new Gson().fromJson(json, String[].class);
		}
		// Each name is shown in the tv_area TextView of the reused item layout.
		lv_street.setAdapter(new ArrayAdapter<>(this, R.layout.activity_select_building_area_item, R.id.tv_area, streets));
		lv_street.setOnItemClickListener(this);
		titleBar.setTopBarClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes the same array the adapter was built from, so the returned name is
		// always the row's text.
		intent.putExtra("street", streets[position]);
		setResult(RESULT_OK, intent);
		finish();
	}
}
