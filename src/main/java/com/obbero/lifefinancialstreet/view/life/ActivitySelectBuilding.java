/*
 * Lets the user choose an address in one of several ways and hands it back to the caller through
 * setResult and finish: a building from a list downloaded from the server and filtered by a search
 * box, free text typed into that box, a chip from a history list passed in the intent, or a
 * province, city and area picked by drilling down through local district data. The downloaded rows
 * live in buildingList, and searchList holds the filtered subset the building list shows. The area
 * list shows aList, whose contents change at each drill-down step, while level and positions
 * record how deep the user has gone and what was picked. The result extra "rangeType" marks the
 * kind of choice: "0" for a listed building, "1" for typed text, and "2" or "3" for a region.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CarHistoryOrderBean;
import com.obbero.lifefinancialstreet.bean.DistrictBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * @Description:选择地址
 */
public class ActivitySelectBuilding extends BaseActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.rl_life_inside)
	RelativeLayout rl_life_inside;
	@BindView(R.id.rl_life_outside)
	RelativeLayout rl_life_outside;
	/**
	 * Starting panel with the two choices. It is hidden once either choice shows its own panel.
	 */
	@BindView(R.id.ll_1)
	RelativeLayout ll_1;
	@BindView(R.id.ll_2)
	LinearLayout ll_2;
	@BindView(R.id.ll_3)
	LinearLayout ll_3;
	@BindView(R.id.et_search_building)
	EditText et_search_building;
	@BindView(R.id.ll_warning)
	LinearLayout ll_warning;
	@BindView(R.id.lv_building)
	ListView lv_building;
	@BindView(R.id.title_bar)
	TitleBar titleBar;
	@BindView(R.id.lv_area)
	ListView lv_area;
	@BindView(R.id.flow_layout)
	FlowLayout flow_layout;
	@BindView(R.id.ll_history)
	LinearLayout ll_history;
	private String userId;
	private String token;
	private BuildingListAdapter adapter;
	private AddressAreaAdapter adapter1;
	/**
	 * Every row returned by the server. searchList is the subset that matches the search box, and
	 * it is the list object the building adapter holds, so it is refilled in place and never
	 * replaced.
	 */
	private ArrayList<HashMap<String, Object>> buildingList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> searchList = new ArrayList<>();
	/**
	 * Names at the current drill-down level. It starts as the provinces and is refilled in place
	 * for the area adapter.
	 */
	private ArrayList<String> aList = new ArrayList<>();
	private boolean isSearch = true;
	/**
	 * Count of taps on the area list. 1 means a province was picked, 2 a city, 3 an area.
	 */
	private int level = 0;
	/**
	 * Index picked at each level, used to walk the nested name and value lists.
	 */
	private int[] positions = new int[3];
	
	private String rangeType;
	
	/**
	 * Parallel tables indexed alike. provinceList[i], cityList[i][j] and areaList[i][j][k] hold
	 * display names, and cityValue and areaValue hold the codes at the same indexes.
	 */
	private ArrayList<String> provinceList;
	private ArrayList<ArrayList<String>> cityList;
	private ArrayList<ArrayList<ArrayList<String>>> areaList;
	
	private ArrayList<ArrayList<String>> cityValue;
	private ArrayList<ArrayList<ArrayList<String>>> areaValue;

	/**
	 * When the intent's "type" extra equals this value, the screen opens straight to the building
	 * panel.
	 */
	public final static int SELECT_BUILDING = 0x2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_area);
		ButterKnife.bind(this);
		// The user id and token are read before initData because the building request sends them.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		initData();
	}


	@OnClick({R.id.rl_life_inside, R.id.rl_life_outside})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_life_inside:
				ll_2.setVisibility(View.VISIBLE);
				ll_1.setVisibility(View.GONE);
				break;
			case R.id.rl_life_outside:
				ll_3.setVisibility(View.VISIBLE);
				ll_1.setVisibility(View.GONE);
				break;
		}
	}
	
	@Override
	public void result(String result, boolean isSuccess, int urlType) {
		super.result(result, isSuccess, urlType);
		if (urlType == HttpStaticApi.HTTP_BUILDINGLIST) {
			Bundle bundle = ParserUtil.parserBuildingList(result);
			if (isSuccess) {
				ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
				if (list != null && list.size() > 0) {
					for (HashMap<String, Object> hashMap : list) {
						buildingList.add(hashMap);
					}
					searchList.addAll(buildingList);
				}
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(ActivitySelectBuilding.this, bundle.getString("message"));
			}
		}
	}

	private void initData() {
		if (getIntent().hasExtra("type") && getIntent().getIntExtra("type", 0) == SELECT_BUILDING) {
			// performClick goes through the bound click listener into onClick, which shows the
			// building panel.
			rl_life_inside.performClick();
			titleBar.setRightVisibility(View.GONE);
			titleBar.setTitle_text("所在楼宇");
		}
		if (getIntent().hasExtra("historyList")) {
			List<CarHistoryOrderBean.BuildingListBean> historyList = (List<CarHistoryOrderBean.BuildingListBean>) getIntent().getSerializableExtra("historyList");
			showHistoryData(historyList);
		}
		showWaitDialog();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("infoType", 1);
		JSONObject jsonObject = new JSONObject(params);
		String busJsonStr = jsonObject.toString();
		RequestMethod.buildingList(this, busJsonStr, userId, token, "");
		et_search_building.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Pressing Enter hides the keyboard and searches at once. Returning false lets the key
		// event carry on to the normal handling.
		et_search_building.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					search();
					break;
				}
				return false;
			}
		});
		// Debounce for typing. Each text change cancels the pending run and posts it again 500 ms
		// later. For example, three keystrokes 100 ms apart cause a single search, 500 ms after
		// the third. The run does nothing while the box is empty.
		final Handler handler = new Handler();
		final Runnable delayRun = new Runnable() {
			@Override
			public void run() {
				if (et_search_building.getText().length() != 0) {
					search();
				}
			}
		};
		et_search_building.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The right-hand title button gets a label only while the box holds text. Tapping
				// it returns the typed text through rightClick.
				titleBar.setRight_text("".equals(s.toString())? "" : "完成");
				if (delayRun != null) {
					handler.removeCallbacks(delayRun);
				}
				handler.postDelayed(delayRun, 500);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The adapters wrap the same list objects that result, search and onItemClick change, so
		// each change only needs notifyDataSetChanged.
		adapter = new BuildingListAdapter(ActivitySelectBuilding.this, searchList);
		adapter1 = new AddressAreaAdapter(ActivitySelectBuilding.this, aList);
		lv_building.setAdapter(adapter);
		lv_area.setAdapter(adapter1);
		lv_building.setOnItemClickListener(this);
		lv_area.setOnItemClickListener(this);
		titleBar.setTopBarClickListener(this);
		
		// Must run after adapter1 exists, because initArea refreshes it.
		initArea();
	}

	/**
	 * Turns each history entry into a tappable chip in the flow layout. A null or empty list
	 * leaves the history section hidden.
	 */
	private void showHistoryData(List<CarHistoryOrderBean.BuildingListBean> historyList) {
		if (historyList == null || historyList.size() == 0) {
			return;
		}
		ll_history.setVisibility(View.VISIBLE);
		flow_layout.removeAllViews();
		for (int i = 0; i < historyList.size(); i++) {
			final CarHistoryOrderBean.BuildingListBean bean = historyList.get(i);
			final TextView textView = new TextView(this);
			textView.setBackgroundColor(Color.parseColor("#EEF0F2"));
			// Entries whose content is "其他" show the entry's description after that label.
			if (bean.getInfoContent().equals("其他")) {
				textView.setText("其他：" + bean.getCarAddressDescri());
			} else {
				textView.setText(bean.getInfoContent());
			}
			ViewGroup.MarginLayoutParams lp = flow_layout.generateDefaultLayoutParams();
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Margins of 5 dp on every side, padding of 8 dp horizontally and 2 dp vertically, all
			// converted to pixels.
			lp.setMargins(DisplayUtil.dip2px(this, 5), DisplayUtil.dip2px(this, 5), DisplayUtil.dip2px(this,5), DisplayUtil.dip2px(this,5));
			textView.setLayoutParams(lp);
			textView.setPadding(DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 2));
			textView.setTextColor(Color.parseColor("#535353"));
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("building_info", bean.getInfoContent());
					// Converts the id to a String, so the "buildId" extra has the same type as in
					// onItemClick.
					intent.putExtra("buildId", bean.getInfoId() + "");
					intent.putExtra("isHistory", true);
					intent.putExtra("carAddressDescri", bean.getCarAddressDescri());
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			flow_layout.addView(textView);
		}
	}
	
	/**
	 * Flattens the district tree into the parallel name and value tables, then loads the province
	 * names into the area list.
	 */
	private void initArea() {
		ArrayList<DistrictBean.Province> provinces = Utils.getData(this).citylist;
		provinceList = new ArrayList<>();
		cityList = new ArrayList<>();
		areaList = new ArrayList<>();

		cityValue = new ArrayList<>();
		areaValue = new ArrayList<>();
		
		if (provinces != null) {
			// The last three province entries are skipped. With 10 entries, indexes 0 to 6 are
			// built. With fewer than 4 entries, none are.
			for (int i = 0; i < provinces.size() - 3; i++) {
				
				DistrictBean.Province piece = provinces.get(i);
				provinceList.add(piece.text);
				
				ArrayList<String> _cityList = new ArrayList<>();
				ArrayList<String> _cityValue = new ArrayList<>();
				// Missing children become empty lists, so every province and city still has a slot
				// at the right index. A city with no areas gets an empty list, which onItemClick
				// uses to finish at the city level.
				if (piece.children == null) {
					piece.children = new ArrayList<>();
				}
				ArrayList<DistrictBean.Province.City> _cityPieces = piece.children;
				
				ArrayList<ArrayList<String>> _areaList = new ArrayList<>();
				ArrayList<ArrayList<String>> _areaValue = new ArrayList<>();
				for (DistrictBean.Province.City city : _cityPieces) {
					_cityList.add(city.text);
					_cityValue.add(city.value);
					ArrayList<String> _areaList_area = new ArrayList<>();
					ArrayList<String> _areaValue_area = new ArrayList<>();
					if (city.children == null) {
						city.children = new ArrayList<>();
					}
					for (DistrictBean.Province.City.Area areaPiece : city.children) {
						_areaList_area.add(areaPiece.text);
						_areaValue_area.add(areaPiece.value);
					}
					_areaList.add(_areaList_area);
					_areaValue.add(_areaValue_area);
				}
				areaList.add(_areaList);
				areaValue.add(_areaValue);

				cityList.add(_cityList);
				cityValue.add(_cityValue);
			}
			
			aList.addAll(provinceList);
			adapter1.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing until the building list has loaded. Otherwise it rebuilds searchList from
	 * buildingList, keeping the rows whose "infoContent" matches the box text through
	 * StringUtil.contains, or all rows when the box is empty. The warning view shows only when
	 * nothing matches.
	 */
	private void search() {
		if (buildingList.size() != 0) {
			searchList.clear();
			if (et_search_building.getText().toString().equals("")) {
				searchList.addAll(buildingList);
			} else {
				for (int i = 0; i < buildingList.size(); i++) {
					if (StringUtil.contains(buildingList.get(i).get("infoContent").toString(),
							et_search_building.getText().toString())) {
						searchList.add(buildingList.get(i));
					}
				}
			}
			adapter.notifyDataSetChanged();
			ll_warning.setVisibility(searchList.size() != 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void rightClick() {
		Intent intent = new Intent();
		intent.putExtra("building_info", et_search_building.getText().toString());
		intent.putExtra("rangeType", "1");
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Row adapter over searchList. Each row shows the map's "infoContent" value.
	 */
	class BuildingListAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<HashMap<String, Object>> list;

		public BuildingListAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}
		

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, and convertView is never reused.
			convertView = View.inflate(ActivitySelectBuilding.this, R.layout.item_building_list, null);
			TextView tv_building = (TextView) convertView.findViewById(R.id.tv_building);
			tv_building.setText(list.get(position).get("infoContent").toString());
			return convertView;
		}
	}
	
	/**
	 * Row adapter over aList for the province, city and area levels.
	 */
	class AddressAreaAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<String> list;

		public AddressAreaAdapter(Context context, ArrayList<String> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(ActivitySelectBuilding.this, R.layout.activity_select_building_area_item, null);
			TextView tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			tv_area.setText(list.get(position));
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.lv_building) {
			Intent intent = new Intent();
			intent.putExtra("building_info", searchList.get(position).get("infoContent").toString());
			intent.putExtra("buildId", searchList.get(position).get("infoId").toString());
			intent.putExtra("rangeType", "0");
			setResult(RESULT_OK, intent);
			finish();
		} else {
			level++;
			
			aList.clear();
			
			switch (level) {
				case 1:
					positions[0] = position;
					aList.addAll(cityList.get(positions[0]));
					adapter1.notifyDataSetChanged();
					rangeType = position == 0 ? "2" : "3";
					break;
				case 2:
					positions[1] = position;
					
					if (areaList.get(positions[0]).get(positions[1]).size() != 0) {
						aList.addAll(areaList.get(positions[0]).get(positions[1]));
						adapter1.notifyDataSetChanged();
					} else {
						Intent intent = new Intent();
						
						String area = provinceList.get(positions[0]) + " " + cityList.get(positions[0]).get(positions[1]);
						String value = cityValue.get(positions[0]).get(positions[1]);
						
						intent.putExtra("building_info", area);
						intent.putExtra("rangeType", rangeType);
						intent.putExtra("value", value);
						setResult(RESULT_OK, intent);
						finish();
					}
					break;
				case 3:
					positions[2] = position;
					
					Intent intent = new Intent();
					
					String area = provinceList.get(positions[0]) 
							+ " " + cityList.get(positions[0]).get(positions[1])
							+ " " + areaList.get(positions[0]).get(positions[1]).get(positions[2]);
					
					String value = areaValue.get(positions[0]).get(positions[1]).get(positions[2]);
					
					intent.putExtra("building_info", area);
					intent.putExtra("rangeType", rangeType);
					intent.putExtra("value", value);
					setResult(RESULT_OK, intent);
					finish();
					break;
			}
			
			
		}
	}
}
