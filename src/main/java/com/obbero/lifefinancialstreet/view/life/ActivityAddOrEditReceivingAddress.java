/*
 * Lets the user add a new delivery address or edit an existing one, chosen by the int extra "type"
 * (1 adds, 2 edits). In edit mode the form is filled from a serialized Address extra, and an area
 * value is looked up from the space-separated building name. Building and street are picked in
 * other activities through startActivityForResult, and onActivityResult writes the picks into
 * fields that the save path reads later: buildingName, rangeType, value, street and hasStreet. The
 * address tag is picked from a bottom popup. Save checks the form, sends a save or update request,
 * and result() passes an Address back to the caller with setResult before finishing.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.DistrictBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * Every click, including those on views inside the tag popup, goes to onClick and is told apart by
 * view id, so the ids handled there must stay unique across the activity layout and the popup
 * layout.
 */
public class ActivityAddOrEditReceivingAddress extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, View.OnFocusChangeListener, View.OnTouchListener {
    private TitleBar titleBar;
    //选择楼宇
    private RelativeLayout select_building_layout;
    private TextView building_tv;
    //选择街道
    private RelativeLayout select_street_layout;
    private TextView street_tv;
    //选择地址标签
    private RelativeLayout rl_address_tag;
    private TextView tv_address_tag;
    private EditText et_tag_own;
    private EditText name_et;
    private EditText adrress_name_et;
    private EditText phone_et;
    /**
     * Set in setData and read again from the intent when save is pressed, so the intent extra
     * decides the mode, not later changes to this field.
     */
    public int type;
    //type=1:添加
    //type=2:编辑收货地址
    private Button btn_save;

    /**
     * Area value for the chosen region, or null until a lookup or the building picker sets it; it
     * names the street data file "street/<value>.json" and is passed to the street picker.
     */
    private String value;
    private String name;
    private String addressName;
    private String tagName;
    private String phone;
    /**
     * Filled only in edit mode; lfUserAddressUpdate returns without a request while it is empty.
     */
    private String addressId;
    private String userId;
    private String token;
    private String buildingName;
    private String street;
    /**
     * Non-null only in edit mode when the "address" extra was present; result() finishes after a
     * successful update only in that case.
     */
    private Address address;
    /**
     * Kept so the Address rebuilt after an update carries the same default flag it arrived with.
     */
    private boolean isDefault;
    /**
     * Starts as "0"; a value of "2" or "3" shows the street row and makes a street required on
     * save.
     */
    private String rangeType = "0";
    /**
     * Built on the first showPopupWindow call and reused afterwards; params holds the window
     * attributes that are dimmed while it is open.
     */
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams params;

    /**
     * Cleared when the chosen area has no street data file, so save can pass without a street;
     * reset to true on each return from the building picker.
     */
    private boolean hasStreet = true;

    /**
     * Request codes that onActivityResult uses to tell the two pickers apart.
     */
    public static final int SELECT_BUILDING = 0x1;
    public static final int SELECT_STREET = 0x2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_receiving_address);
        // initView must run before setData, which writes into the views it looks up, and before
        // setListener, which attaches listeners to them.
        initView();
        setData();
        setListener();

    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        building_tv = (TextView) findViewById(R.id.building_tv);
        street_tv = (TextView) findViewById(R.id.street_tv);
        tv_address_tag = (TextView) findViewById(R.id.tv_address_tag);
        name_et = (EditText) findViewById(R.id.name_et);
        adrress_name_et = (EditText) findViewById(R.id.adrress_name_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        select_building_layout = (RelativeLayout) this.findViewById(R.id.select_building_layout);
        select_street_layout = (RelativeLayout) findViewById(R.id.select_street_layout);
        rl_address_tag = (RelativeLayout) findViewById(R.id.rl_address_tag);
        btn_save = (Button) findViewById(R.id.btn_save);
    }

    private void setData() {
        //首先接受参数,判断参数的类型,但是打开本Activity的时候，必须传递一个type参数，
        //否则将不会执行任何操作
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 1);
            switch (type) {
                case 1:
                    break;

                case 2:
                    // If the edit mode has no "address" extra, addressId stays null and every
                    // update attempt returns silently.
                    if (getIntent().hasExtra("address")) {
                        address = (Address) getIntent().getSerializableExtra("address");

                        addressId = address.getAddressId() + "";
                        isDefault = address.getIsDefault() == 1;
                        name = address.getName();
                        name_et.setText(name);

                        phone = address.getPhone();
                        phone_et.setText(phone);

                        buildingName = address.getBuildingName();
                        building_tv.setText(buildingName);

                        rangeType = address.getRangeType() + "";

                        // Same rule as in onActivityResult: only range types "2" and "3" show the
                        // street row.
                        if ("3".equals(rangeType) || "2".equals(rangeType)) {
                            select_street_layout.setVisibility(View.VISIBLE);
                        } else {
                            select_street_layout.setVisibility(View.GONE);
                        }

                        street = address.getStreet();
                        street_tv.setText(street);

                        addressName = address.getAddressName();
                        adrress_name_et.setText(addressName);

                        tagName = address.getTagName();
                        tv_address_tag.setText(tagName);
                        // The building name holds region levels separated by spaces; with "P C D"
                        // all three levels are matched, with "P C" the city level is matched, and
                        // a single word triggers no lookup, so value stays null.
                        if (address.getBuildingName().split(" ").length > 1) {
                            value = getAreaValue(address.getBuildingName().split(" "));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Walks the region tree, matching strings[0] to a province, strings[1] to one of its cities,
     * and strings[2] to an area when there are exactly three parts. With two or with four or more
     * parts, the city's value is returned. The loops never break, so if texts repeat, the last
     * match wins, and null comes back when nothing matches or the list is null.
     */
    private String getAreaValue(String[] strings) {
        String value = null;
        ArrayList<DistrictBean.Province> citylist;
        citylist = Utils.getData(this).citylist;
        if (citylist != null) {
            // The bound is size() - 3, so the last three provinces in the list are never searched,
            // and with fewer than four entries the loop does not run at all.
            for (int i = 0; i < citylist.size() - 3; i++) {
                DistrictBean.Province p = citylist.get(i);
                if (p.text.equals(strings[0])) {
                    for (int j = 0; j < p.children.size(); j++) {
                        DistrictBean.Province.City c = p.children.get(j);
                        if (c.text.equals(strings[1])) {
                            if (strings.length == 3) {//判断是否有第三级
                                for (int k = 0; k < c.children.size(); k++) {
                                    DistrictBean.Province.City.Area h = c.children.get(k);
                                    if (h.text.equals(strings[2])) {
                                        value = h.value;
                                    }
                                }
                            } else {
                                value = c.value;
                            }
                        }
                    }
                }
            }
        }
        return value;
    }

    private void setListener() {
        select_building_layout.setOnClickListener(this);
        select_street_layout.setOnClickListener(this);
        rl_address_tag.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);

        // When an edit text loses focus, onFocusChange hides the keyboard. The touch listeners
        // below let a tapped layout take that focus away.
        name_et.setOnFocusChangeListener(this);
        adrress_name_et.setOnFocusChangeListener(this);
        phone_et.setOnFocusChangeListener(this);

        select_building_layout.setOnTouchListener(this);
        select_street_layout.setOnTouchListener(this);
        rl_address_tag.setOnTouchListener(this);
        titleBar.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.select_building_layout:
                intent = new Intent(this, ActivitySelectBuilding.class);
                startActivityForResult(intent, SELECT_BUILDING);
                break;
            case R.id.select_street_layout:
                intent = new Intent(this, ActivitySelectStreet.class);
                // The extra is taken from the field; the local declared on the next line shadows
                // it, which is why the file path uses this.value.
                intent.putExtra("value", value);
                // A null field gives the path "street/null.json". The picker opens only if the
                // file reads as non-null; otherwise a toast shows and hasStreet is cleared, so the
                // street becomes optional.
                String value = Utils.jsonFileToString(this, "street/" + this.value + ".json");
                if (value != null) {
                    startActivityForResult(intent, SELECT_STREET);
                } else {
                    ToastUtil.makeLongText(this, "暂无该地区街道数据！");
                    hasStreet = false;
                }
                break;
            case R.id.btn_save:
                // Mode 1 goes to the add request and mode 2 to the update request; any other value
                // does nothing.
                if (getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type", 1);
                    //type=1:添加
                    //type=2:编辑
                    switch (type) {
                        case 1:
                            lfUserAddressSave(true);
                            break;
                        case 2:
                            lfUserAddressUpdate(true);
                            break;
                    }
                }
                break;
            case R.id.rl_address_tag:
                showPopupWindow();
                break;
            case R.id.tv_finish:
                // A custom tag replaces the current one only when it is not empty; otherwise the
                // popup closes and the earlier tag stays.
                if (!et_tag_own.getText().toString().equals("")) {
                    tv_address_tag.setText(et_tag_own.getText());
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_tag_home:
                tv_address_tag.setText("家庭地址");
                popupWindow.dismiss();
                break;
            case R.id.tv_tag_company:
                tv_address_tag.setText("公司地址");
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * The popup and its listeners are set up only on the first call. Later calls show the same
     * popup, so et_tag_own keeps pointing to the first popup's field, and the view inflated on
     * later calls is used only as the parent passed to showAtLocation.
     */
    private void showPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.address_tag_popup_window,
                null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            et_tag_own = (EditText) v.findViewById(R.id.et_tag_own);
            et_tag_own.setOnFocusChangeListener(this);
            et_tag_own.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 标签最多5个字
                    if (s.length() > 5) {
                        et_tag_own.setText(s.subSequence(0, 5));
                        et_tag_own.setSelection(5);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tag_home = (TextView) v.findViewById(R.id.tv_tag_home);
            TextView tag_company = (TextView) v.findViewById(R.id.tv_tag_company);

            tv_finish.setOnTouchListener(this);
            tag_home.setOnTouchListener(this);
            tag_company.setOnTouchListener(this);

            tv_finish.setOnClickListener(this);
            tag_home.setOnClickListener(this);
            tag_company.setOnClickListener(this);
            // Focusable with the input method needed, so the custom tag field can get the
            // keyboard; adjust-resize lets the popup move above the keyboard.
            popupWindow.setFocusable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setOnDismissListener(this);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it, which then runs onDismiss.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.pop_cart_anim_style);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        }
        // The window attributes are fetched once. Alpha 0.7 dims the activity while the popup is
        // open, and onDismiss sets it back to 1.0 on the same object.
        if (params == null) {
            params = getWindow().getAttributes();
        }
        params.alpha = 0.7f;
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void leftClick() {
        finish();
    }

    /**
     * 收货地址添加
     */
    private void lfUserAddressSave(boolean prop) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        name = name_et.getText().toString();
        phone = phone_et.getText().toString();
        addressName = adrress_name_et.getText().toString();
        tagName = tv_address_tag.getText().toString();

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            ToastUtil.makeShortText(this, "请选择地址名称！");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeShortText(this, "请输入收货人信息！");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeShortText(this, "请输入手机号码！");
            return;
        }
        // Only the length is checked, so "1380013800" (10 characters) is rejected, while any 11
        // characters pass.
        if (phone.length() != 11) {
            ToastUtil.makeShortText(this, "请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(buildingName)) {
            ToastUtil.makeShortText(this, "请选择所在地区！");
            return;
        }

        // A street is required only for range types "2" and "3", and only while the chosen area
        // had street data.
        if (rangeType.equals("3") || rangeType.equals("2")) {
            if (TextUtils.isEmpty(street) && hasStreet) {
                ToastUtil.makeShortText(this, "请输入所在街道！");
                return;
            }
        }

        if (TextUtils.isEmpty(addressName)) {
            ToastUtil.makeShortText(this, "请输入详细地址！");
            return;
        }
        if (prop) {
            showWaitDialog();
        }
        RequestMethod.lfUserAddressSave(this, userId, token, name, phone,
                buildingName, addressName, street, rangeType, tagName);
    }


    /**
     * 编辑
     */
    private void lfUserAddressUpdate(boolean prop) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        name = name_et.getText().toString();
        phone = phone_et.getText().toString();
        addressName = adrress_name_et.getText().toString();
        tagName = tv_address_tag.getText().toString();

        if (TextUtils.isEmpty(addressId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            ToastUtil.makeShortText(this, "请选择地址名称！");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeShortText(this, "请输入收货人信息！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeShortText(this, "请输入手机号码！");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.makeShortText(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(buildingName)) {
            ToastUtil.makeShortText(this, "请选择所在地区！");
            return;
        }

        if (rangeType.equals("3") || rangeType.equals("2")) {
            if (TextUtils.isEmpty(street) && hasStreet) {
                ToastUtil.makeShortText(this, "请输入所在街道！");
                return;
            }
        }

        if (TextUtils.isEmpty(addressName)) {
            ToastUtil.makeShortText(this, "请输入详细地址！");
            return;
        }
        if (prop) {
            showWaitDialog();
        }
        RequestMethod.lfUserAddressUpdate(this, addressId, userId, token, name, phone, buildingName, addressName, street, rangeType, tagName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled building pick still reaches the building
        // case.
        switch (requestCode) {
            case SELECT_BUILDING:
                if (data != null) {
                    if (data.hasExtra("building_info")) {
                        // rangeType is replaced by the "rangeType" extra only together with
                        // building_info, and the street row is shown or hidden by the same rule as
                        // in setData.
                        buildingName = data.getStringExtra("building_info");
                        building_tv.setText(buildingName);
                        rangeType = data.getStringExtra("rangeType");
                        if ("3".equals(rangeType) || "2".equals(rangeType)) {
                            select_street_layout.setVisibility(View.VISIBLE);
                        } else {
                            select_street_layout.setVisibility(View.GONE);
                        }
                    }
                    if (data.hasExtra("value")) {
                        value = data.getStringExtra("value");
                    }
                }
                // This runs even when data is null. Any street chosen earlier belonged to the
                // previous area, so it is cleared and hasStreet is reset, which makes the street
                // required again for range types "2" and "3".
                street = "";
                street_tv.setText("");
                hasStreet = true;
                break;
            case SELECT_STREET:
                // If no "street" extra comes back, the earlier street stays.
                if (data != null) {
                    if (data.hasExtra("street")) {
                        street = data.getStringExtra("street");
                        street_tv.setText(street);
                    }
                }
                break;
        }
    }

    @Override
    public void result(String data, boolean foreground, int requstId) {
        super.result(data, foreground, requstId);
        dismissWaitDialog();
        switch (requstId) {
            //收货地址添加
            case HttpStaticApi.HTTP_LF_USER_ADDRESS_SAVE: {
                Bundle bundleAdd = ParserUtil.parserLfUserAddressSave(data);
                if (foreground) {
                    ToastUtil.makeShortText(this, "添加成功！");
                    // The caller gets the Address parsed from the reply's "data" entry, not one
                    // built from the form.
                    Address address = (Address) bundleAdd.getSerializable("data");
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    ToastUtil.makeShortText(this, bundleAdd.getString("message"));
                }
                break;
            }
            //编辑收获地址
            case HttpStaticApi.HTTP_LF_USER_ADDRESS_UPDATE: {
                Bundle bundle = ParserUtil.parserLfUserAddressUpdate(data);
                if (foreground) {
                    ToastUtil.makeShortText(this, "修改成功！");
                    //修改收货地址成功后
                    if (this.address != null) {
                        Address address = new Address();
                        address.setAddressId(Integer.parseInt(addressId));
                        address.setAddressName(addressName);
                        address.setArea("");
                        address.setBuildingName(buildingName);
                        address.setIsDefault(isDefault ? 1 : 0);
                        address.setName(name);
                        address.setPhone(phone);
                        address.setRangeType(Integer.parseInt(rangeType));
                        address.setStreet(street);
                        address.setUserId(Integer.parseInt(userId));
                        address.setTagName(tagName);
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        this.finish();
                    }

                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            }
        }
    }

    @Override
    public void onDismiss() {
        // params is always set at this point, because showPopupWindow assigns it before the popup
        // can be shown and dismissed.
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
        // Only focus loss hides the keyboard; gaining focus leaves it as it is.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Makes the touched view focusable and gives it focus, which pulls focus off any edit text
        // so the keyboard hides. Returning false lets the normal click still happen.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        return false;
    }
}
