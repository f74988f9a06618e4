/*
 * Shows the signed-in user's receiving addresses and lets the user pick, edit, delete, set as
 * default or add one, then hands the choice back through the activity result. onCreate reads the
 * optional addressId and type extras and asks the server for the list. The result callback fills
 * the one list shared with the adapter. Row taps arrive in onItemClick by clickId. Edits and adds
 * open ActivityAddOrEditReceivingAddress, and onActivityResult merges its reply into the list.
 * current_position and currentAddressId carry the tapped row from the click to the later server
 * response or screen reply.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityReceivingAddressAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */

public class ActivityReceivingAddress extends BaseActivity implements
		ListItemClickListener, View.OnClickListener {

	private TitleBar titleBar;
	private TextView tv_add_address;
	/**
	 * The adapter holds this same list object, so it is changed in place (clear, addAll, set,
	 * remove) rather than reassigned, and the adapter sees every change after
	 * notifyDataSetChanged.
	 */
	private List<Address> list = new ArrayList<Address>();
	private ListView listview;
	private ActivityReceivingAddressAdapter adapter;
	/**
	 * currentAddressId is the tapped address id as a string, kept until the delete response so
	 * deleteAddress can find the row to remove.
	 */
	private String token, userId,currentAddressId;
	/**
	 * Index of the last tapped row, read later by the edit reply and by the set-default response.
	 */
	private int current_position;
	private Address defaultChooseAddress;

	/**
	 * These are sent as the type extra and also used as request codes; EDIT_ADDRESS and
	 * ADD_OR_EDIT_TYPE_EDIT are both 2, so the edit request lands in the ADD_OR_EDIT_TYPE_EDIT
	 * case of onActivityResult.
	 */
	public static final int ADD_OR_EDIT_TYPE_ADD = 1;
	public static final int ADD_OR_EDIT_TYPE_EDIT = 2;

	/**
	 * clickId values the adapter passes to onItemClick.
	 */
	public final static int SELECT_ADDRESS = 1;
	public final static int EDIT_ADDRESS = 2;
	public final static int DELETE_ADDRESS = 3;
	public final static int SET_DEFAULT = 4;
	/**
	 * A type extra of 1 is manage mode: tapping a row does nothing, and an add or edit reply does
	 * not close the screen.
	 */
	private int jumpType;
	/**
	 * The id of the address the caller currently holds, or 0 when the extra is absent;
	 * checkAddressIsDeleted compares against it.
	 */
	private int addressId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reveiving_address);
		initView();
		if(getIntent().hasExtra("addressId")){
			addressId = getIntent().getIntExtra("addressId", 0);
		}
		if (getIntent().hasExtra("type")) {
			jumpType = getIntent().getIntExtra("type", 0);
		}
		getData(true);
		setListener();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		tv_add_address = (TextView) findViewById(R.id.tv_add_address);
		listview = (ListView) findViewById(R.id.listView1);
		// The add button stays hidden until a list response or showOperateView decides it.
		tv_add_address.setVisibility(View.GONE);
		adapter = new ActivityReceivingAddressAdapter(this, list, this);
		listview.setAdapter(adapter);
	}

	private void getData(boolean isShow) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		// Unless Utils.noArrayNull accepts both userId and token, no request is sent and no wait
		// dialog appears.
		if (Utils.noArrayNull(userId,token)) {
			if (isShow) {
				showWaitDialog();
			}
			RequestMethod.lfUserAddressFindByCondition(this, userId, token);
		}
	}
	
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		tv_add_address.setOnClickListener(this);
	}

	@Override
	public void leftClick() {
		// In edit mode the back arrow only leaves edit mode; the screen closes on the next press.
		if (adapter.isEdit()) {
			adapter.setEdit(!adapter.isEdit());
			shiftEditView(adapter.isEdit());
		} else {
			// When the caller's address is no longer in the list, the result tells the caller so
			// and carries the current list.
			if(checkAddressIsDeleted()){
				Intent intent = new Intent();
				intent.putExtra("address_delete", true);
				intent.putExtra("address_list", (Serializable)list);
				setResult(RESULT_OK, intent);
			}
			finish();
		}
	}
	
	@Override
	public void rightClick() {
		super.rightClick();
		adapter.setEdit(!adapter.isEdit());
		shiftEditView(adapter.isEdit());
	}

	private void shiftEditView(boolean b) {
		if (b) {
			// Both branches set the same text; edit mode only hides the button, because the back
			// arrow or back key ends edit mode.
			titleBar.setRight_text("管理");
			titleBar.setRightVisibility(View.GONE);
		} else {
			titleBar.setRight_text("管理");
			titleBar.setRightVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(int postion, int clickId) {
		current_position = postion;
		Address address = list.get(postion);
		Intent intent;
		switch (clickId) {
		case SELECT_ADDRESS:
			// In manage mode a row tap selects nothing and the screen stays open.
			if (jumpType == 1) {
				return;
			}
			intent = new Intent();
			intent.putExtra("address", address);
			intent.putExtra("address_list", (Serializable)list);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case EDIT_ADDRESS:
			intent = new Intent(this, ActivityAddOrEditReceivingAddress.class);
			intent.putExtra("type", ADD_OR_EDIT_TYPE_EDIT);
			intent.putExtra("address", address);
			startActivityForResult(intent, EDIT_ADDRESS);
			break;
		case DELETE_ADDRESS:
			currentAddressId = address.getAddressId() + "";
			MyDialog mDialog = new MyDialog(ActivityReceivingAddress.this,
					"确认删除此收货地址", R.style.MyDialog);
			mDialog.setItemClickListener(new MyDialog.ItemClickListener() {
				
				@Override
				public void ok() {
					showWaitDialog();
					RequestMethod.deleAddress(ActivityReceivingAddress.this,
							ActivityReceivingAddress.this, userId, token,
							currentAddressId);
				}
				
				@Override
				public void cancel() {
					
				}
			});
			mDialog.show();
			break;
		case SET_DEFAULT:
			showWaitDialog();
			// The response handler marks current_position as default, so it relies on the index
			// saved at the top of this method.
			RequestMethod.addressSetDefault(this, this, userId, token, list
					.get(postion).getAddressId() + "");
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_add_address:
			gotoAdd();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A new address is appended. Outside manage mode it is also returned at once as the
		// selected address.
		case ADD_OR_EDIT_TYPE_ADD:
			if (data != null) {
				if (data.hasExtra("address")) {
					Address address = (Address) data
							.getSerializableExtra("address");
					defaultChooseAddress = address.clone();
					list.add(address);
					adapter.notifyDataSetChanged();
					showOperateView(list);
					if (jumpType != 1) {
						Intent intent = new Intent();
						intent.putExtra("address", address);
						intent.putExtra("address_list", (Serializable)list);
						setResult(RESULT_OK, intent);
						finish();
					}

				}
			}
			break;
		case ADD_OR_EDIT_TYPE_EDIT:
			if (data != null) {
				if (data.hasExtra("address")) {
					Address address = (Address) data
							.getSerializableExtra("address");
					// This replaces the row saved in current_position when its edit was tapped.
					list.set(current_position, address);
					adapter.notifyDataSetChanged();
					Intent intent = new Intent();
					intent.putExtra("address", address);
					intent.putExtra("address_list", (Serializable)list);
					// The result is set even in manage mode, so it stands unless a later close
					// sets another one.
					setResult(RESULT_OK, intent);
					if (jumpType != 1) {
						finish();
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void result(String json, boolean isOk, int what) {
		super.result(json, isOk, what);
		// The wait dialog is closed for every response, whichever request it belongs to.
		dismissWaitDialog();
		Bundle bundle;
		switch (what) {
		case HttpStaticApi.HTTP_LF_GET_ADDRESS_LIST:
			bundle = ParserUtil.parserGetAddressList(json);
			if (isOk) {
				ArrayList<Address> list1 = (ArrayList<Address>) bundle
						.getSerializable("data");
				// A null data list leaves the shown addresses unchanged.
				if (null != list1) {
					list.clear();
					list.addAll(list1);
					showOperateView(list1);
					adapter.notifyDataSetChanged();
				}
			} else {
				// On failure the add button is still shown, so the user can create an address.
				tv_add_address.setVisibility(View.VISIBLE);
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.DELE_ADDRESS:
			bundle = ParserUtil.parserBaseNew(json);
			if (isOk) {
				ToastUtil.makeShortText(this, "删除成功");
				deleteAddress();
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.ADDRESS_SET_DEFAULT:
			bundle = ParserUtil.parserBase(json);
			if (isOk) {
				ToastUtil.makeShortText(this, "设置成功");
				// Every row is cleared before the tapped one is flagged, so at most one row is
				// default locally.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setIsDefault(0);
				}
				list.get(current_position).setIsDefault(1);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Removes the row whose id matches currentAddressId; if no row matches, the list stays as is.
	 */
	private void deleteAddress() {
		if (null != list && list.size() > 0) {
			int pos = -1;
			for (int i = 0; i < list.size(); i++) {
				if ((list.get(i).getAddressId() + "").equals(currentAddressId)) {
					pos = i;
					break;
				}
			}
			if(pos!=-1){
				list.remove(pos);
			}
			showOperateView(list);
			if (list.size() == 0) {
				// Deleting the last address opens the add screen directly.
				gotoAdd();
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The list is capped at 10. At 10 or more the add button hides and the manage button is left
	 * as it was. Below 10, with 0 rows manage hides and add shows; with 3 rows both show.
	 */
	private void showOperateView(List<Address> list) {
		if (list.size() >= 10) {
			tv_add_address.setVisibility(View.GONE);
		} else {
			if (list.size() == 0) {
				titleBar.setRightVisibility(View.GONE);
			} else {
				titleBar.setRightVisibility(View.VISIBLE);
			}
			tv_add_address.setVisibility(View.VISIBLE);
		}
	}

	private void gotoAdd() {
		Intent intent = new Intent(ActivityReceivingAddress.this,
				ActivityAddOrEditReceivingAddress.class);
		intent.putExtra("type", ADD_OR_EDIT_TYPE_ADD);
		// ADD_OR_EDIT_TYPE_ADD also serves as the request code, which is the case onActivityResult
		// matches for the add screen's reply.
		startActivityForResult(intent, ADD_OR_EDIT_TYPE_ADD);
	}

	@Override
	public void onItemClick2(int postion, int clickId, int position2) {

	}

	@Override
	public void onBackPressed() {
		// This mirrors leftClick, so the hardware back key and the title-bar arrow behave the
		// same.
		if (adapter.isEdit()) {
			adapter.setEdit(!adapter.isEdit());
			shiftEditView(adapter.isEdit());
		}else{
			if(checkAddressIsDeleted()){
				Intent intent = new Intent();
				intent.putExtra("address_delete", true);
				intent.putExtra("address_list", (Serializable)list);
				setResult(RESULT_OK, intent);
			}
			super.onBackPressed();
		}
	}
	
	/**
	 * Returns true unless some row's id equals addressId, with both compared as strings. An empty
	 * list returns true. With no addressId extra (0), it is true unless a row has id 0.
	 */
	private boolean checkAddressIsDeleted(){
		boolean check = true; //检测地址是否已删除
		if(list!=null){
			for (int i = 0; i < list.size(); i++) {
				if((list.get(i).getAddressId() + "").equals(addressId + "")){
					check = false;
				}
			}
		}
		return check;
	}

}
