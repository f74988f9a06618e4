/*
 * Collects the fields a user supplies to request certification (building, name, company, position
 * and industry tags) and submits them as one profile update. Each row opens a picker or editor
 * activity with its own request code, and onActivityResult writes the returned value into that
 * row's TextView. goAuthentication later reads the values back from those views, not from the
 * String fields. The submit button first asks for an optional note through MyInputDialog, and both
 * of its buttons continue to goAuthentication. Server replies come through result by request code:
 * the update reply saves the values locally and returns home, and the building-list reply fills
 * buildingList for onTypeSelected.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.pickerview.TypePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 描述 认证信息填写页面
 */
public class AuthInformationActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, TypePopupWindow.OnTypeSelectListener {

    @ViewInject(R.id.title_bar)
    private TitleBar title;

    @ViewInject(R.id.tv_floor)
    private TextView tv_floor;

    @ViewInject(R.id.tv_companyname)
    private TextView tv_companyname;

    @ViewInject(R.id.tv_companyduty)
    private TextView tv_companyduty;

    @ViewInject(R.id.rl_floor)
    RelativeLayout rl_floor;

    @ViewInject(R.id.rl_companyduty)
    RelativeLayout rl_companyduty;

    @ViewInject(R.id.rl_companyname)
    RelativeLayout rl_companyname;

    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;

    @ViewInject(R.id.flow_layout)
    private FlowLayout flow_layout;

    @ViewInject(R.id.btn_auth)
    private Button btn_auth;

    @ViewInject(R.id.layout_flowlayout)
    LinearLayout layout_flowlayout;

    /**
     * Each code routes one started activity's reply to its row in onActivityResult, so the five
     * values must stay distinct.
     */
    private static final int REQUESTCODE_COMPANYNAME = 1;
    private static final int REQUESTCODE_POSITIONNAME = 2;
    private static final int REQUESTCODE_INDUSTRY_TAGS = 3;
    private static final int REQUESTCODE_name = 4;
    private static final int REQUESTCODE_SELECT_BUILDING = 5;

    /**
     * Overwritten from the views at every submit. Between submits they hold the last values read.
     */
    private String companyName;
    private String positionName;
    private String industry;
    private String name;
    private String buildingName;
    /**
     * Set only when the note dialog returns non-empty text. An empty entry keeps any earlier note.
     */
    private String certificationNote;

    @ViewInject(R.id.tv_industry)
    private TextView tv_industry;

    @ViewInject(R.id.rl_industry)
    RelativeLayout rl_industry;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.rl_name)
    RelativeLayout rl_name;

    /**
     * Null until the industry picker returns a list. goAuthentication refuses to submit while it
     * is null or empty.
     */
    private ArrayList<Tag> tags;

    private TypePopupWindow typePopupWindow;

    private WindowManager.LayoutParams params;

    /**
     * Filled by the building-list reply in list order, so a position from the type popup maps to
     * the same index here.
     */
    private ArrayList<String> buildingList = new ArrayList<>();

    /**
     * Comes back from the building picker together with the selected building and is sent as a
     * string, so 0 becomes "0". It stays 0 if no building was picked on this screen.
     */
    private int localityRange = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_information);
        ViewUtils.inject(this);
        init();
        setListener();
    }

    private void init() {

        UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
        // Starts from the building saved in the user profile, so a user who already has one can
        // submit without picking again.
        tv_floor.setText(userInfo.getBuildingName());

        // The map becomes the JSON request body, holding userId and infoType.
        Map m = new HashMap();
        m.put("userId", userInfo.getUid());
        m.put("infoType", 1);
        RequestMethod.buildingList(this, new JSONObject(m).toString(),userInfo.getUid(),userInfo.getUsertoken(), "");

        // tags is still null here, so this call only hides the tag area until the industry picker
        // returns.
        setTagsData(tags);
    }

    private void setListener() {
        title.setTopBarClickListener(this);
        btn_auth.setOnClickListener(this);
        rl_floor.setOnClickListener(this);
        rl_companyname.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_companyduty.setOnClickListener(this);
        rl_industry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every editor or picker is started for result, so its choice comes back in
        // onActivityResult. UpdateInfoActivity is shared by three rows and is told which field to
        // edit by the flag extra.
        switch (v.getId()) {
            case R.id.rl_floor:
                Intent intent = new Intent(this, BuildingAdressActivity.class);
                startActivityForResult(intent, REQUESTCODE_SELECT_BUILDING);
                break;
            case R.id.rl_industry:
                Intent industryIntent = new Intent(this, IndustryTagsActivity.class);
                startActivityForResult(industryIntent, REQUESTCODE_INDUSTRY_TAGS);
                break;
            case R.id.rl_companyname:
                Intent intent2Companyname = new Intent(this, UpdateInfoActivity.class);
                intent2Companyname.putExtra("flag", "companyName");
                startActivityForResult(intent2Companyname, REQUESTCODE_COMPANYNAME);
                break;
            case R.id.rl_companyduty:
                Intent intent2PostionName = new Intent(this, UpdateInfoActivity.class);
                intent2PostionName.putExtra("flag", "positionName");
                startActivityForResult(intent2PostionName, REQUESTCODE_POSITIONNAME);
                break;

            case R.id.rl_name:
                Intent intent2Name = new Intent(this, UpdateInfoActivity.class);
                intent2Name.putExtra("flag", "name");
                startActivityForResult(intent2Name, REQUESTCODE_name);
                break;

            case R.id.btn_auth:

                // The note is optional. ok stores it when it is non-empty, and both ok and cancel
                // go on to validate and submit.
                final MyInputDialog dialog = new MyInputDialog(this, R.style.MyDialog);
                dialog.setItemClickListener(new MyInputDialog.ItemClickListener() {
                    @Override
                    public void ok() {
                        String string = dialog.getInput();

                        if (!TextUtils.isEmpty(string)) {
                            certificationNote = string;
                        }
                        goAuthentication();
                    }

                    @Override
                    public void cancel() {
                        goAuthentication();
                    }
                });
                dialog.show();

                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A reply changes the form only when it carries an Intent, and
        // the editors return their text in the content extra.
        switch (requestCode) {
            case REQUESTCODE_COMPANYNAME:
                if (data != null) {
                    tv_companyname.setText(data.getStringExtra("content"));
                }
                break;

            case REQUESTCODE_name:
                if (data != null) {
                    tv_name.setText(data.getStringExtra("content"));
                }
                break;
            case REQUESTCODE_POSITIONNAME:
                if (data != null) {
                    tv_companyduty.setText(data.getStringExtra("content"));
                }
                break;
            case REQUESTCODE_INDUSTRY_TAGS:
                if (data != null) {
                    // The returned list replaces any earlier selection, and the tag area is
                    // rebuilt from it.
                    tags = (ArrayList<Tag>) data.getSerializableExtra("data");
                    setTagsData(tags);
                }
                break;
            case REQUESTCODE_SELECT_BUILDING:
                // Only a reply carrying building_info changes the building. localityRange falls
                // back to 0 when its extra is absent.
                if (null != data && data.hasExtra("building_info")) {
                    String building_info = data.getStringExtra("building_info");
                    localityRange  = data.getIntExtra("localityRange",0);
                    tv_floor.setText(building_info);
                }
                break;
        }
    }

    private void goAuthentication() {
        // Values are read from the views at submit time, so whatever init or onActivityResult put
        // there is what gets sent.
        buildingName = tv_floor.getText().toString();
        name = tv_name.getText().toString();
        companyName = tv_companyname.getText().toString();
        positionName = tv_companyduty.getText().toString();
        industry = tv_industry.getText().toString();

        // Checks run in this order and stop at the first gap with a toast: building, company name,
        // position, then tags. The name row is not checked.
        if (Utils.isEmpty(buildingName)) {
            ToastUtil.makeShortText(this, "请选择所在楼宇");
            return;
        }
        if (Utils.isEmpty(companyName)) {
            ToastUtil.makeShortText(this, "请填写公司名称");
            return;
        }
        if (Utils.isEmpty(positionName)) {
            ToastUtil.makeShortText(this, "请填写公司职务");
            return;
        }

        if (null == tags || tags.size() == 0) {
            ToastUtil.makeShortText(this, "请选择行业标签");
            return;
        }

        // Credentials are read fresh from the stored profile on each submit.
        UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
        String userid = userInfo.getUid();
        String usertoken = userInfo.getUsertoken();

        // If Utils.noArrayNull does not return true for uid and token, nothing is sent and no
        // message is shown.
        if (Utils.noArrayNull(userid, usertoken)) {
            // Each field is a key with its text as typed, so a '&' or '=' in it stays text.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", name);
            params.put("companyName", companyName);
            params.put("positionName", positionName);
            if (!TextUtils.isEmpty(certificationNote) && certificationNote != null) {
                params.put("certificationNote", certificationNote);
            }
            params.put("buildingName", buildingName);
            // Submitting always sends status 1, the same value saved locally once the server
            // accepts the update.
            params.put("certificationStatus", "1");
            params.put("localityRange", "" + localityRange);
            // The wait dialog appears only after validation passes, just before the request goes
            // out.
            showWaitDialog();
            RequestMethod.updateInfo(this, this, userid, usertoken, params);
        }
    }

    private void setTagsData(ArrayList<Tag> list) {
        // A null or empty list hides the whole tag area. Otherwise old chips are removed first, so
        // repeated selections don't pile up.
        if (list != null && list.size() > 0) {
            layout_flowlayout.setVisibility(View.VISIBLE);
            flow_layout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                flow_layout.addView(getTagItem(flow_layout, list.get(i), i));
            }
        } else {
            layout_flowlayout.setVisibility(View.GONE);
        }
    }

    private View getTagItem(FlowLayout flow_layout, Tag tag, int postion) {
        // Inflated without a parent, so the layout params are set by hand from FlowLayout's
        // defaults, with both sizes wrapping content.
        View view = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
        // The Tag object rides on the view as its tag, keeping each chip linked to its data.
        view.setTag(tag);
        TextView textView = (TextView) view.findViewById(R.id.name_tv);
        textView.setText(tag.getName());
        ViewGroup.LayoutParams layoutParams = flow_layout.generateDefaultLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        view.setLayoutParams(layoutParams);

        // Every chip is drawn in the unselected style, and no click handling is attached here.
        textView.setBackgroundResource(R.drawable.specifications_tv_unselect);
        textView.setTextColor(getResources().getColor(R.color.black));

        return view;

    }


    @Override
    public void result(String result, boolean isSucess, int requestCode) {
        super.result(result, isSucess, requestCode);
        switch (requestCode) {
            case HttpStaticApi.HTTP_UPDATEINFO:
                // Parsed before the success check because the failure branch needs the server's
                // message from the bundle.
                Bundle bundle = ParserUtil.parserUpdateInfo(result);
                if (isSucess) {
                    ToastUtil.makeShortText(this, "上传成功,请等待工作人员审核");
                    // On success, the submitted values are taken from the views and saved to the
                    // local profile with certificationStatus 1. This happens before the activity
                    // stack is cleared back to home.
                    UserInfoUtil init = UserInfoUtil.init(this);
                    init.putValue("companyName",tv_companyname.getText().toString());
                    init.putValue("name",tv_name.getText().toString());
                    init.putValue("buildingName",tv_floor.getText().toString());
                    init.putValue("positionName", tv_companyduty.getText().toString());
                    init.putValue("certificationStatus", "1");
                    // 跳回到首页
                    MyApplication.finishActivityListToHome();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_BUILDINGLIST:
                // Each returned item's infoContent is appended to buildingList without clearing it
                // first.
                bundle = ParserUtil.parserBuildingList(result);
                if(isSucess) {
                    ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
                    for (HashMap<String, String> map : list) {
                        buildingList.add(map.get("infoContent"));
                    }
                }else{
                    ToastUtil.makeShortText(this,bundle.getString("message"));
                }


                break;
            default:
                break;

        }
    }


    @Override
    public void onDismiss() {
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onTypeSelected(int position) {
        // position indexes buildingList, so it must be below the number of names the building-list
        // reply added.
        tv_floor.setText(buildingList.get(position));
    }

}
