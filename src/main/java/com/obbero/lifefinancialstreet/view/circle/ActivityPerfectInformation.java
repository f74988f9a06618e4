/*
 * The screen where the user completes their profile (head photo, name, building, position) before
 * joining a group. onCreate shows the stored user info and asks the server for the building list,
 * which result() collects into buildingList for the building picker. Name and position are edited
 * in UpdateInfoActivity and come back through onActivityResult. A photo is picked from the album
 * or taken with the camera, cropped, and uploaded with its own callback. The confirm button sends
 * a group-member save, and result() routes each server reply by runCode; a save reply whose code
 * is not -1 sets result 1 with "state" true and closes the screen.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.UpdateInfoActivity;
import com.pickerview.TypePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 完善信息
 *
 */
public class ActivityPerfectInformation extends BaseActivity implements View.OnClickListener,
        SelectImageDialog.ItemClickListener, PopupWindow.OnDismissListener,
        TypePopupWindow.OnTypeSelectListener {

    /* 头像文件 */
    private static final String IMAGE_FILE_NAME = "life_photo.jpg";
    /* 请求识别码 */
    private static final int REQUESTCODE_PICK = 0; // 相册选图标记
    /**
     * The request codes must differ from each other, because onActivityResult tells the returning
     * screens apart only by this number; a result with code 2 is handled as the cropped image.
     */
    private static final int REQUESTCODE_TAKE = 1; // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2; // 图片裁切标记
    /**
     * Code 3 is the name edit in UpdateInfoActivity and code 4 the position edit; both return the
     * new text under "content".
     */
    private static final int REQUESTCODE_NAME = 3;// 更改姓名
    private static final int REQUESTCODE_POSITIONNAME = 4; //更改职务

    /**
     * Each of the four rows opens its own editor from onClick.
     */
    private RelativeLayout edit_photo_layout;//头像
    private RelativeLayout edit_name_layout;
    private RelativeLayout edit_building_layout;
    private RelativeLayout edit_position_layout;
    private TextView name_tv;
    private TextView building_name_tv;
    private TextView position_tv;
    private Button sure_btn;
    private RoundImageView photo_iv;

    private SelectImageDialog imageDialog;
    /**
     * Kept as a field so that the camera branch of onActivityResult can hand the same file to the
     * crop step.
     */
    private File file;
    private TitleBar title_bar;

    private String userId;
    private String token;
    /**
     * Set to "1" in setData and sent with the building list request.
     */
    private String infoType;//类型

    private String name;
    private String positionName;
    private String img;
    private String buildingName;
    private int groupType;
    private String groupId;
    private String isLeader;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        initView();
        setListener();
        setData();
    }

    /**
     * layout定义
     */
    private void initView() {
        title_bar = (TitleBar) findViewById(R.id.title_bar);
        edit_photo_layout = (RelativeLayout) findViewById(R.id.edit_photo_layout);
        edit_name_layout = (RelativeLayout) findViewById(R.id.edit_name_layout);
        edit_building_layout = (RelativeLayout) findViewById(R.id.edit_building_layout);
        edit_position_layout = (RelativeLayout) findViewById(R.id.edit_position_layout);
        name_tv = (TextView) findViewById(R.id.name_tv);
        building_name_tv = (TextView) findViewById(R.id.building_name_tv);
        position_tv = (TextView) findViewById(R.id.position_tv);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        photo_iv = (RoundImageView) findViewById(R.id.photo_iv);
    }

    /**
     * Fills the labels from the locally stored user info. It then requests the building list only
     * if userId, token and infoType all pass Utils.noArrayNull. If they fail, buildingList stays
     * empty and tapping the building row only shows a toast.
     */
    private void setData() {
        img = UserInfoUtil.init(this).getUserInfo().getImg();
        name = UserInfoUtil.init(this).getUserInfo().getName();
        buildingName = UserInfoUtil.init(this).getUserInfo().getBuildingName();
        positionName = UserInfoUtil.init(this).getUserInfo().getPositionName();
        ImageUtils.setHeadImage(img, photo_iv);
        name_tv.setText(name);
        building_name_tv.setText(buildingName);
        position_tv.setText(positionName);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        infoType = "1";
        if (Utils.noArrayNull(userId, token, infoType)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", userId);
            map.put("infoType", infoType);
            // The request body is a JSON object with the two keys userId and infoType.
            String data = new JSONObject(map).toString();
            RequestMethod.buildingList(this, data, userId, token, "");
        }
    }

    /**
     * 添加监听
     */
    private void setListener() {
        title_bar.setTopBarClickListener(this);
        edit_photo_layout.setOnClickListener(this);
        edit_name_layout.setOnClickListener(this);
        edit_building_layout.setOnClickListener(this);
        edit_position_layout.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.edit_photo_layout:
                // The dialog is built once and reused; its album, takephoto and cancel callbacks
                // come back to this activity.
                if (imageDialog == null) {
                    imageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
                    imageDialog.setItemClickListener(this);
                }
                imageDialog.show();
                break;
            case R.id.edit_name_layout:
                intent = new Intent(this, UpdateInfoActivity.class);
                intent.putExtra("flag", "name");
                intent.putExtra("content", name);
                intent.putExtra("update", true);
                startActivityForResult(intent, REQUESTCODE_NAME);
                break;
            case R.id.edit_building_layout:
                // The list is empty until the HTTP_BUILDINGLIST reply has been handled, for
                // example when the request failed or has not returned yet.
                if (buildingList != null && buildingList.size() > 0) {
                    if (typePopupWindow == null) {
                        typePopupWindow = new TypePopupWindow(this);
                        typePopupWindow.setOnDismissListener(this);
                        typePopupWindow.setOntypeSelectListener(this);
                    }
                    // The picker is rebuilt from the current buildingList each time, so buildings
                    // added by a later reply also appear.
                    typePopupWindow.setPicker(buildingList, false);
                    typePopupWindow.setCyclic(false);
                    // The window attributes are fetched once and reused; onDismiss writes them
                    // back with alpha restored to 1.
                    if (params == null) {
                        params = getWindow().getAttributes();
                    }
                    // typeOption starts at 0 and afterwards holds the last index chosen in
                    // onTypeSelected, so the picker reopens on that building.
                    typePopupWindow.setSelectOptions(typeOption);
                    // Dims the screen behind the popup while it is shown.
                    params.alpha = 0.7f;
                    typePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    getWindow().setAttributes(params);
                } else {
                    ToastUtil.makeShortText(this, "因为网络问题，还没有取到楼宇信息");
                }
                break;
            case R.id.edit_position_layout:
                intent = new Intent(this, UpdateInfoActivity.class);
                intent.putExtra("flag", "positionName");
                intent.putExtra("content", positionName);
                intent.putExtra("update", true);
                startActivityForResult(intent, REQUESTCODE_POSITIONNAME);
                break;
            // The reply arrives in result() under HTTP_LF_GROUP_MEMBER_SAVE.
            case R.id.sure_btn:
                groupMemberSave(true);
                break;
        }
    }

    /**
     * 加入圈子
     */
    private void groupMemberSave(boolean hasLoad) {
        // Reads the credentials again, and groupId and groupType from the launching intent. If the
        // intent has no "groupId", groupId stays null, the check below fails and no request is
        // sent. Only groupId and userId are checked; token is not.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        if (getIntent().hasExtra(ParserUtil.GROUPTYPE)) {
            groupType = getIntent().getIntExtra(ParserUtil.GROUPTYPE, 0);
        }
        // A member joining from here is always sent as not leader ("0") with status "1".
        isLeader = "0";
        status = "1";
        if (Utils.noArrayNull(groupId, userId)) {
            if (hasLoad) {
                // The wait dialog is shown only when hasLoad is true.
                showWaitDialog();
            }
            RequestMethod.groupMemberSave(this, this, userId, token, groupId, isLeader, status);
        }
    }

    @Override
    public void album() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
    }

    @Override
    public void takephoto() {
        // 用于保存调用相机拍照后所生成的文件
        file = new File(getExternalFilesDir(null), IMAGE_FILE_NAME);
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(file));
        startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is checked only for the camera branch; the other branches rely on their own
        // null test to skip an empty result.
        if (requestCode == REQUESTCODE_PICK && intent != null) {
            try {
                // A NullPointerException from the crop call on the picked image is caught and only
                // printed.
                Utils.startPhotoZoom(this, intent.getData());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUESTCODE_TAKE && resultCode == RESULT_OK && file != null) {
            // The camera returns its picture in the file, not in the intent, so the crop step
            // reads it from there; the file != null test keeps this branch from running without a
            // prepared file.
            Utils.startPhotoZoom(this, UriUtils.fromFile(file));
        } else if (requestCode == REQUESTCODE_CUTTING && intent != null) {
            // The crop result is expected to carry the cropped bitmap in its extras under "data".
            setPicToView(intent);
        } else if (requestCode == REQUESTCODE_NAME && intent != null) {
            // Only the local field and label change here; the edited value is not sent from this
            // screen.
            name = intent.getStringExtra("content");
            name_tv.setText(name);
        } else if (requestCode == REQUESTCODE_POSITIONNAME && intent != null) {
            positionName = intent.getStringExtra("content");
            position_tv.setText(positionName);
        }
        // super runs after the branches.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 保存裁剪的头像
     */
    private void setPicToView(Intent picdata) {
        // Nothing happens if the crop result has no extras.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // The drawable is built before the upload but applied only when the server reports
            // success.
            final Drawable drawable = new BitmapDrawable(null, photo);
            // File目录
            File file = ImageUtils.saveBitmap(this, photo);
            userId = UserInfoUtil.init(this).getUserInfo().getUid();
            token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
            if (file != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("file", file);
                params.addBodyParameter("userId", userId);
                params.addBodyParameter("token", token);
                if (Utils.noArrayNull(userId, token)) {
                    showWaitDialog();
                    // The upload sends the file with userId and token as multipart body fields to
                    // the UPDATEPHOTO address.
                    ImageUtils.uploadMethod(HttpUrlConfig.UPDATEPHOTO, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            dismissWaitDialog();
                            Bundle bundle = ParserUtil.parserUpdatePhoto(responseInfo.result);
                            // Code 1 means the upload succeeded: the new photo is shown and the
                            // server's returned "data" value is stored as "headImageUrl". Any
                            // other code, or a network failure, only shows "上传失败".
                            if (bundle.getInt("code") == 1) {
                                photo_iv.setImageDrawable(drawable);
                                UserInfoUtil.init(ActivityPerfectInformation.this).putValue("headImageUrl", bundle.getString("data"));
                                ToastUtil.makeShortText(ActivityPerfectInformation.this, "修改成功");
                            } else {
                                ToastUtil.makeShortText(ActivityPerfectInformation.this, "上传失败");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            dismissWaitDialog();
                            ToastUtil.makeShortText(ActivityPerfectInformation.this, "上传失败");
                        }
                    }, params, ActivityPerfectInformation.this);
                }
            }
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * 点击灰色区域关闭pop时，使背景恢复成原来的色度
     */
    @Override
    public void onDismiss() {
        // params is non-null here because the popup is shown only after onClick has filled it.
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /* 修改楼宇 */
    private void buildingUpdateIntresting() {
        // Builds the update body from the chosen building, for example buildingName "A座" gives
        // "&buildingName=A座". It uses the userId and token fields from the last time setData or
        // groupMemberSave read them.
        StringBuffer sb = new StringBuffer();
        sb.append("&").append("buildingName=" + buildingName);

        showWaitDialog();
        RequestMethod.updateInfo(this, this, userId, token, sb.toString());
    }

    /* 修改楼盘 */
    @Override
    public void onTypeSelected(int option1) {
        // The chosen index is kept in typeOption for the next time the picker opens, and it is
        // stored as a string under "buildingOption". flagName is set before the request is sent so
        // that the HTTP_UPDATEINFO reply knows which field it confirms. The label changes only
        // after that reply succeeds.
        typeOption = option1;
        UserInfoUtil.init(this).putValue("buildingOption", String.valueOf(option1));
        flagName = "buildingName";
        buildingName = buildingList.get(option1);
        buildingUpdateIntresting();
    }

    /* 楼宇列表 */
    private ArrayList<String> buildingList = new ArrayList<>();
    private TypePopupWindow typePopupWindow;
    private WindowManager.LayoutParams params;
    private String flagName;
    private int typeOption;

    /**
     * Dispatches every server reply by runCode.
     */
    @Override
    public void result(String data, boolean responseType, int runCode) {
        super.result(data, responseType, runCode);
        switch (runCode) {
            case HttpStaticApi.HTTP_BUILDINGLIST:
                Bundle bundleList;
                bundleList = ParserUtil.parserBuildingList(data);
                if (responseType) {
                    // Each entry's "infoContent" is added in server order, so the picker index
                    // passed to onTypeSelected matches the position in this list.
                    ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundleList
                            .getSerializable("data");
                    for (HashMap<String, String> map : list) {
                        buildingList.add(map.get("infoContent"));
                    }
                } else {
                    ToastUtil.makeShortText(this, bundleList.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_UPDATEINFO:
                if (responseType) {
                    // Only a building change is handled here: the label and the stored
                    // "buildingName" are updated from the value sent.
                    if (flagName.equals("buildingName")) {
                        building_name_tv.setText(buildingName);
                        UserInfoUtil.init(this).putValue(flagName, buildingName);
                    }
                } else {
                    ToastUtil.makeShortText(this, "修改失败");
                }
                break;
            case HttpStaticApi.HTTP_LF_GROUP_MEMBER_SAVE:
                Bundle groupSave = ParserUtil.parserGroupMemberSave(data);
                if (responseType) {
                    // Code -1 means the profile is still incomplete, so the screen stays open. Any
                    // other code counts as joined: the caller gets result code 1 with "state"
                    // true, and the screen closes.
                    if (groupSave.getInt("code") == -1) {
                        ToastUtil.makeShortText(this, "需要继续完善信息");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("state", true);
                        setResult(1, intent);
                        finish();
                    }
                } else {
                    ToastUtil.makeShortText(this, groupSave.getString("message"));
                }
                break;
        }
    }
}
