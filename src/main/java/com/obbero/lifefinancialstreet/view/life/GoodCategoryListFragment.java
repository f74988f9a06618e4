/*
 * Shows a vertical list of goods categories and swaps a goods fragment for the chosen category
 * into the content area. setBundle picks the request: with a userId key it asks for a corp
 * category list, otherwise with a moduleId key a module category list. result() turns the parsed
 * reply into parallel id and name arrays, fills the ListView and opens index 0 through
 * showDetails. getCVSGoodFragment builds one fragment per index, with the goods list handed to it,
 * and caches both in two index-keyed maps. Row clicks and the onLocation callback move the checked
 * row, update currentCategoryId and re-hide divider lines, and several actions send statistics
 * requests.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CorpCategoryBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.ModuleCategoryBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GoodCategoryListFragment extends Fragment implements RequestListener, CVSGoodFragment.OnScrollListener , AdapterView.OnItemClickListener{
	private ListView listView;
	/**
	 * Category ids in list order, filled by result(). Row i of the ListView and key i of both
	 * containers refer to categoryIds[i]. Stays null until a category reply arrives.
	 */
	private String[] categoryIds;
	private ArrayList<CorpCategoryBean> corpCategoryList;
	//模块化分类列表
	private ArrayList<ModuleCategoryBean> moduleCategoryList;
	/**
	 * Fixed category from the bundle in the userId path. When non-empty, it overrides the per-row
	 * id given to every created goods fragment.
	 */
	private String categoryId;
	private String moduleId;
	private String moduleParentId;
	private String userId;
	/**
	 * Read from the bundle in the userId path and forwarded to each goods fragment as isBusiness.
	 */
	private boolean isEnable;
	private boolean usable;
	/**
	 * Index of the row last shown or clicked. -1 means nothing has been shown yet, which also
	 * makes both list getters return null.
	 */
	private int currentPosition = -1;
	/**
	 * Arguments given to setBundle. getCVSGoodFragment reads their keys, so setBundle must run
	 * before any fragment is created.
	 */
	private Bundle bundle;
	/**
	 * Category id sent with statistics. Empty until a row click or onLocation sets it.
	 */
	private String currentCategoryId = "";

	/**
	 * Goods fragments cached by row index, so each category's fragment is created once and
	 * re-shown later.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Fragment> fragmentContainer = new HashMap<>();
	/**
	 * The list stored under each index is the one passed to that index's fragment through
	 * setGoodListReference.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, List<Good>> goodListContainer = new HashMap<>();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	/**
	 * 统计
	 **/
	public void statisticShare() {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "670");
		params.put("moduleParentId", moduleParentId);
		params.put("moduleId", moduleId);
		params.put("categoryId", currentCategoryId);
		RequestMethod.statisticNew(getActivity(), this, params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_simple_list, null);
		listView = (ListView) view.findViewById(R.id.listview);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Single choice mode lets setItemChecked mark one row as current and
		// getCheckedItemPosition read it back.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Stores the arguments and starts the category request, whose reply arrives in result(). With
	 * a userId key the moduleId key is ignored. With neither key no request is sent. In the module
	 * path userId keeps its earlier value, null on a first call.
	 */
	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
		if (bundle.containsKey("userId")) {
			userId = bundle.getString("userId");
			categoryId = bundle.getString("categoryId");
			isEnable = bundle.getBoolean("isEnable");
			usable = bundle.getBoolean("usable");
			RequestMethod.getCorpCategoryList(getActivity(), this, userId, userId);
		} else {
			if (bundle.containsKey("moduleId")) {
				moduleId = bundle.getString("moduleId");
				RequestMethod.getModuleCategoryList(getActivity(), this, moduleId, userId);
			}
		}
	}

	/**
	 * Checks the row at index and shows its goods fragment in R.id.fragment_content. Does nothing
	 * when index is past the end or already current. A fragment already added is only shown again,
	 * and a new one is added.
	 */
	private void showDetails(int index) {
		if (index >= categoryIds.length) {
			return;
		}
		if (currentPosition != index) {
			listView.setItemChecked(index, true);
			hideDividerLine(index);
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				CVSGoodFragment fragment = getCVSGoodFragment(index);
				// The previous fragment is hidden only when currentPosition lies within the cache
				// size. For example, 2 with three cached fragments is hidden, while -1 on the
				// first show is skipped.
				if (currentPosition >= 0 && currentPosition < fragmentContainer.size()) {
					fragmentTransaction.hide(getCVSGoodFragment(currentPosition));
				}
				if (fragment.isAdded()) {
					fragmentTransaction.show(fragment);
				} else {
					fragmentTransaction.add(R.id.fragment_content, fragment);
				}
				fragmentTransaction.commit();
				// Set after commit, so a repeat call with the same index does nothing.
				currentPosition = index;
			} else {
				LogUtil.i("", "getFragmentManager 为 null");
			}
		}
	}

	public HashMap<Integer, Fragment> getFragmentContainer() {
		return fragmentContainer;
	}

	public HashMap<Integer, List<Good>> getGoodListContainer() {
		return goodListContainer;
	}

	/**
	 * Returns the cached fragment for index or builds one. Returns null before any category reply
	 * or when index is out of range. Reads bundle, so setBundle must have run.
	 */
	public CVSGoodFragment getCVSGoodFragment(int index) {
		if (fragmentContainer.containsKey(index)) {
			return (CVSGoodFragment) fragmentContainer.get(index);
		}
		if (categoryIds == null) {
			return null;
		}
		if (index >= categoryIds.length) {
			return null;
		}
		String categoryId = categoryIds[index];
		CVSGoodFragment fragment = new CVSGoodFragment();
		Bundle b = new Bundle();
		b.putInt("index", index);
		// Example: with a bundle categoryId "5", every index gets "5". With it empty, index 2 gets
		// categoryIds[2].
		if (!TextUtils.isEmpty(this.categoryId)) {
			b.putString("categoryId", this.categoryId);
		} else {
			b.putString("categoryId", categoryId);
		}
		if (bundle.containsKey("userId")) {
			b.putString("userId", userId);
		} else {
			if (bundle.containsKey("moduleId")) {
				b.putString("moduleId", moduleId);
			}
		}
		// The value stored is the field filled by the module-list reply, not the bundle's own
		// entry.
		if(bundle.containsKey("moduleParentId")){
			b.putString("moduleParentId", moduleParentId);
		}
		b.putBoolean("isBusiness", isEnable);
		b.putBoolean("usable", usable);
		b.putSerializable("categoryIds", categoryIds);
		fragment.setArguments(b);
		// A new list is handed to the fragment and stored in goodListContainer. This fragment
		// registers as its scroll listener before both are cached under index.
		ArrayList<Good> goodList = new ArrayList<>();
		fragment.setGoodListReference(goodList);
		fragment.setScrollListener(this);
		goodListContainer.put(index, goodList);
		fragmentContainer.put(index, fragment);
		return fragment;
	}

	/**
	 * A row click does not swap fragments. It tells the fragment cached at index 0 to jump via
	 * setJump, then updates the checked row and the current fields and sends a type 311 event with
	 * the position as sort. Fragment 0 must already exist; result() creates it through
	 * showDetails(0).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listView.setItemChecked(position, true);
		((CVSGoodFragment)fragmentContainer.get(0)).setJump(categoryIds[position]);
		currentCategoryId = categoryIds[position];
		currentPosition = position;
		HashMap<String,String> params = new HashMap<>();
		params.put("type", "311");
		params.put("moduleParentId", moduleParentId);
		params.put("sort", String.valueOf(position));
		params.put("moduleId", moduleId);
		params.put("categoryId", String.valueOf(currentCategoryId));
		RequestMethod.statisticNew(getActivity(),this,params);
		hideDividerLine(position);
	}

	/**
	 * Runs 100 ms later on a Handler bound to the calling thread's looper. It first makes every
	 * visible divider visible, then hides the dividers of the row at index and of the row above
	 * it. Positions map to child slots by subtracting the first visible position: index 5 with
	 * first visible 3 hides children 1 and 2. Rows out of view return null and are skipped.
	 */
	private void hideDividerLine(final int index) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < listView.getChildCount(); i++) {
					View view = listView.getChildAt(i).findViewById(R.id.view_line);
					view.setVisibility(View.VISIBLE);
				}
				View currentView;
				int firstVisible = listView.getFirstVisiblePosition();
				View row;
				// Row 0 has no row above it, so only its own divider is hidden.
				if (index != 0) {
					row = listView.getChildAt(index - 1 - firstVisible);
					if (row != null) {
						currentView =  row.findViewById(R.id.view_line);
						currentView.setVisibility(View.GONE);
					}
				}
				row = listView.getChildAt(index - firstVisible);
				if (row != null) {
					currentView =  row.findViewById(R.id.view_line);
					currentView.setVisibility(View.GONE);
				}
			}
		}, 100);
	}

	/**
	 * Passes the refresh to every cached fragment. The cast holds because only getCVSGoodFragment
	 * fills this map.
	 */
	public void notifyDataSetChanged() {
		if (fragmentContainer != null) {
			Iterator<Fragment> iterator = fragmentContainer.values().iterator();
			Fragment fragment;
			while (iterator.hasNext()) {
				fragment = iterator.next();
				((CVSGoodFragment)fragment).notifyDataSetChanged();
			}
		}
	}

	@Override
	public void result(String result, boolean isSuccess, int requestCode) {
		if (requestCode == HttpStaticApi.CORP_CATEGORY_LIST) {
			if (isSuccess) {
				Bundle bundle = ParserUtil.parserCorpCategoryList(result);
				if (bundle != null) {
					corpCategoryList = (ArrayList<CorpCategoryBean>) bundle.getSerializable("data");
					if (corpCategoryList != null) {
						String[] categoryNames = new String[corpCategoryList.size()];
						categoryIds = new String[corpCategoryList.size()];
						int index = 0;
						CorpCategoryBean corpCategoryBean;
						String categoryId;
						String name;
						while (index < corpCategoryList.size()) {
							corpCategoryBean = corpCategoryList.get(index);
							categoryId = corpCategoryBean.getCategoryId();
							name = corpCategoryBean.getName();
							categoryNames[index] = name;
							categoryIds[index] = categoryId;
							index++;
						}
						listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.textview_good_category, android.R.id.text1, categoryNames));
						// Also creates and caches fragment 0. With an empty reply, index 0 equals
						// the array length and showDetails returns at once.
						showDetails(0);
					}
				}
			}
		} else if (requestCode == HttpStaticApi.MODULE_CATEGORY_LIST) {
			if (isSuccess) {
				Bundle bundle = ParserUtil.parserModuleCategoryList(result);
				if (bundle != null) {
					moduleCategoryList = (ArrayList<ModuleCategoryBean>) bundle.getSerializable("data");
					if (moduleCategoryList != null) {
						String[] categoryNames = new String[moduleCategoryList.size()];
						categoryIds = new String[moduleCategoryList.size()];
						int index = 0;
						ModuleCategoryBean moduleCategoryBean;
						String categoryId;
						String name;
						while (index < moduleCategoryList.size()) {
							moduleCategoryBean = moduleCategoryList.get(index);
							// Concatenating with "" stores the id's string form, matching the
							// String ids of the corp path.
							categoryId = "" + moduleCategoryBean.getCategoryId();
							name = moduleCategoryBean.getName();
							categoryNames[index] = name;
							categoryIds[index] = categoryId;
							// moduleId and moduleParentId are overwritten on each pass, so they
							// end with the last bean's values.
							moduleId = "" + moduleCategoryBean.getModuleId();
							moduleParentId = "" + moduleCategoryBean.getModuleIdParentId();
							index++;
						}
						listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.textview_good_category, android.R.id.text1, categoryNames));
						showDetails(0);
					}
				}
			}
		}
	}

	/**
	 * Scrolls to the row before the checked one. Does nothing on row 0 or when no row is checked
	 * (-1).
	 */
	private void doPrevious() {
		int currentPosition = listView.getCheckedItemPosition();
		if (currentPosition > 0) {
			listView.setSelection(currentPosition - 1);
		}
	}

	/**
	 * Scrolls to the row after the checked one unless it is the last. With no checked row (-1),
	 * this selects row 0.
	 */
	private void doNext() {
		int currentPosition = listView.getCheckedItemPosition();
		if (currentPosition < listView.getAdapter().getCount() - 1) {
			listView.setSelection(currentPosition + 1);
		}
	}

	@Override
	public void onScrollNext() {
	}

	@Override
	public void onScrollPrevious() {
	}

	/**
	 * Checks the row whose id equals index as text, for example 7 matching "7", and re-hides its
	 * dividers. currentCategoryId is set even when no row matches; the checked row and
	 * currentPosition then stay unchanged.
	 */
	@Override
	public void onLocation(int index) {
		for (int i = 0; i < categoryIds.length; i++) {
			if (categoryIds[i].equals(index + "")) {
				listView.setItemChecked(i, true);
				currentPosition = i;
				hideDividerLine(i);
				break;
			}
		}
		currentCategoryId = index + "";
	}

	public String getCurrentCategoryId() {
		return currentCategoryId;
	}

	/**
	 * Returns null until a module reply has arrived and some row has become current.
	 */
	public ArrayList<ModuleCategoryBean> getModuleCategoryList() {
		if (moduleCategoryList == null) {
			return null;
		}
		if (currentPosition == -1) {
			return null;
		}
		return moduleCategoryList;
	}

	/**
	 * Same rule as above, for the corp reply.
	 */
	public ArrayList<CorpCategoryBean> getCorpCategoryList() {
		if (corpCategoryList == null) {
			return null;
		}
		if (currentPosition == -1) {
			return null;
		}
		return corpCategoryList;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}
}
