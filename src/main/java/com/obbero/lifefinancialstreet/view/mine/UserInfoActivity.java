/*
 * Shows the stored user's profile and lets the user change the photo, nickname, gender, birthday,
 * building and tags, while sending the identity and company rows to certification. onCreate
 * injects the views, wires the click listeners, fills the screen from the cached UserInfoBean and
 * requests the building list. Each click opens a dialog, a picker or a child activity. Picker and
 * dialog callbacks record the pending field in flagName and keep its new value, then send an
 * update request. result() writes that value to the label and the local store only after the
 * server replies, and finish() always hands the updateed flag back to the caller.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.SelectGenderDialog;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;
import com.pickerview.TypePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener,
		SelectImageDialog.ItemClickListener,TimePopupWindow.OnTimeSelectListener,
		PopupWindow.OnDismissListener,TypePopupWindow.OnTypeSelectListener,
		SelectGenderDialog.GenderItemClickListener{

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.rl_photo)
	private RelativeLayout rl_photo;
	@ViewInject(R.id.rl_birthday)
	private RelativeLayout rl_birthday;
	@ViewInject(R.id.rl_floor)
	private RelativeLayout rl_floor;
	@ViewInject(R.id.rl_true_name)
	private RelativeLayout rl_true_name;
	@ViewInject(R.id.rl_companyname)
	private RelativeLayout rl_companyname;
	@ViewInject(R.id.rl_companyduty)
	private RelativeLayout rl_companyduty;
	@ViewInject(R.id.rl_name)
	private RelativeLayout rl_name;
	@ViewInject(R.id.rl_gender)
	private RelativeLayout rl_gender;
	@ViewInject(R.id.rl_tags)
    private RelativeLayout rl_tags;
	@ViewInject(R.id.iv_photo)
	private RoundImageView iv_photo;
	@ViewInject(R.id.tv_nickname)
	private TextView tv_nickname;
	@ViewInject(R.id.tv_true_name)
	private TextView tv_true_name;
	@ViewInject(R.id.tv_gender)
	private TextView tv_gender;
	@ViewInject(R.id.tv_birthday)
	private TextView tv_birthday;
	@ViewInject(R.id.tv_floor)
	private TextView tv_floor;
	@ViewInject(R.id.tv_companyname)
	private TextView tv_companyname;
	@ViewInject(R.id.tv_companyduty)
	private TextView tv_companyduty;
	@ViewInject(R.id.tv_tags)
    private TextView tv_tags;
	@ViewInject(R.id.ll_certification_status)
	private LinearLayout ll_certification_status;
	@ViewInject(R.id.ll_info_status)
	private LinearLayout ll_info_status;
	/**
	 * Dialogs and pickers are created lazily on first use and then reused, so their listeners are
	 * set only once.
	 */
	private SelectImageDialog imageDialog;
	private SelectGenderDialog genderDialog;
	
	private OptionsPopupWindow optionsPopupWindow;
	private TypePopupWindow typePopupWindow;
	private TimePopupWindow timePopupWindow;
	
	/**
	 * Window attributes are shared between the birthday click, which dims the window to 0.7 alpha,
	 * and onDismiss, which restores 1.0. onDismiss relies on this being set before the time picker
	 * is first shown.
	 */
	private WindowManager.LayoutParams params;
	/**
	 * Camera output file. takephoto creates it, and the REQUESTCODE_TAKE result reads the photo
	 * back from it, because the capture intent writes there instead of returning the image in
	 * data.
	 */
	private File file;
	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "life_photo.jpg";
	/* 请求码 */
	private static final int REQUESTCODE_PICK = 0;// 相册选图标记
	private static final int REQUESTCODE_TAKE = 1;// 相机拍照标记
	private static final int REQUESTCODE_CUTTING = 2;// 图片裁切标记
	private static final int REQUESTCODE_COMPANYNAME = 4;// 公司名称
	private static final int REQUESTCODE_SCHOOL = 3;// 学校
	private static final int REQUESTCODE_POSITIONNAME = 5;// 职位
	private static final int REQUESTCODE_NICKNAME = 6;// 昵称
	private static final int REQUESTCODE_ADD_TAGS = 7;// 标签
	/**
	 * Both come from the stored user in init and are sent with every update and upload request.
	 */
	private String userId;
	private String token;
	/**
	 * Returned to the caller in finish(). It is set by a new nickname or company name result and
	 * by a photo upload the server accepts.
	 */
	private boolean updateed;
	
	private ArrayList<String> provinceList = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<ArrayList<String>>();
    /**
     * Building names from the HTTP_BUILDINGLIST reply, in server order. onTypeSelected reads it by
     * the picked index, so that index must be below its size.
     */
    private ArrayList<String> buildingList = new ArrayList<String>();
    /**
     * typeOption holds the last chosen building index, starting from the stored buildingOption.
     */
    private int typeOption,options1,option2;
    /**
     * Birthday used to preselect the time picker. After an update succeeds it is shown and stored
     * through Utils.LongTimeChange.
     */
    private Date date;
    /**
     * Names the field of the update request in flight: "birthday", "buildingName" or "sex".
     * result() branches on it, so each caller sets it before calling RequestMethod.updateInfo.
     */
    private String flagName;
    /**
     * "0" for male, "1" for female. It is kept until the server confirms, so result() can show and
     * store it.
     */
    private String sex;
    private UserInfoBean userInfo;
    private String cityName;
    private String buildingName;
    private boolean flag = true;
	
	/** 结果码 */
	private static final int RESULTCODE_LOGIN = 2;
	/**
	 * Injection must come before setListener and init because both use the annotated view fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		ViewUtils.inject(this);
		setListener();
		init();
	}

	private void init() {
		// Takes the cached bean once. onClick re-reads the certification status from UserInfoUtil
		// on each tap instead of using this copy.
		userInfo = UserInfoUtil.init(UserInfoActivity.this).getUserInfo();
		userId = userInfo.getUid();
		token = userInfo.getUsertoken();
		ImageUtils.setHeadImage(userInfo.getImg(), iv_photo);
		tv_nickname.setText(userInfo.getRealName());
		tv_true_name.setText(userInfo.getName());
		if (!TextUtils.isEmpty(userInfo.getSex())) {
            // Sex "0" shows 男 and any other non-empty value shows 女.
            tv_gender.setText("0".equals(userInfo.getSex()) ? "男" : "女");
        }
        if (!Utils.isEmpty(userInfo.getBirthday())) {
            tv_birthday.setText(userInfo.getBirthday());
        }
        // Parsed from the same birthday string, so the time picker opens on the current birthday.
        date = Utils.StringToDate(userInfo.getBirthday());
        tv_floor.setText(userInfo.getBuildingName());
        tv_companyname.setText(userInfo.getCompanyName());
        StringBuffer sb = setTags();
        tv_tags.setText(sb.toString());
        tv_companyduty.setText(userInfo.getPositionName());
        typeOption = userInfo.getBuildingOption();
        // Status "0" or "3" shows the certification prompt and "1" or "2" hides it. Any other
        // value leaves the layout's own visibility.
        if (userInfo.getCertificationStatus().equals("0") ||
				userInfo.getCertificationStatus().equals("3")){
        	
        	ll_certification_status.setVisibility(View.VISIBLE);
        }
        else if(userInfo.getCertificationStatus().equals("1") ||
        		userInfo.getCertificationStatus().equals("2")){
        	ll_certification_status.setVisibility(View.GONE);
        }
        
        // The completion prompt is hidden only when completed is "1".
        ll_info_status.setVisibility(userInfo.getCompleted().equals("1")?View.GONE:View.VISIBLE);
        Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("infoType", 1);
		// The reply comes back through result() with type HTTP_BUILDINGLIST, which fills
		// buildingList.
		RequestMethod.buildingList(UserInfoActivity.this, new JSONObject(map).toString(), userId, token, "");
	}

	/**设置标签**/
	private StringBuffer setTags() {
		// Joins tag names with ", " and drops the trailing separator. For tags A and B the buffer
		// becomes "A, B, ", and deleting the last two characters leaves "A, B". An empty or null
		// tag list gives an empty string.
		ArrayList<Tag> tags = userInfo.getTags();
		StringBuffer sb = new StringBuffer();
		if (tags != null) {
			for (Tag tag : tags) {
				sb.append(tag.getName());
				sb.append(", ");
			}
			if (sb.length() > 0) {
				sb.delete(sb.length() - 2, sb.length());
			}
		}
		return sb;
	}

	/**
	 * Every row and the title bar report to this activity's onClick, which dispatches on the view
	 * id.
	 */
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		rl_photo.setOnClickListener(this);
		rl_birthday.setOnClickListener(this);
		rl_floor.setOnClickListener(this);
		rl_true_name.setOnClickListener(this);
		rl_companyname.setOnClickListener(this);
		rl_companyduty.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_gender.setOnClickListener(this);
		rl_tags.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_photo:
			if (imageDialog == null) {
				imageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
				imageDialog.setItemClickListener(this);
			}
			imageDialog.show();
			break;
		case R.id.rl_name:
				// The editor receives the current nickname and returns the new one under "content"
				// for REQUESTCODE_NICKNAME.
				intent = new Intent(this, UpdateInfoActivity.class);
				intent.putExtra("flag", "realName");
				intent.putExtra("update", true);
				intent.putExtra("content", tv_nickname.getText().toString());
				startActivityForResult(intent,REQUESTCODE_NICKNAME);
			break;
		case R.id.rl_gender:
			if (genderDialog == null) {
				genderDialog = new SelectGenderDialog(this, R.style.MyDialogStyle);
				genderDialog.setItemClickListener(this);
			}
			genderDialog.show();
			break;
		case R.id.rl_birthday:
			if (timePopupWindow == null) {
                timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
                timePopupWindow.setCyclic(false);
                timePopupWindow.setOnTimeSelectListener(this);
                timePopupWindow.setOnDismissListener(this);
            }
			// Attributes are fetched once and reused. Alpha is set here, but it is applied only
			// after the picker is shown.
			if (params == null) {
				params = getWindow().getAttributes();
			}
			params.alpha = 0.7f;
			int year = Calendar.getInstance().get(Calendar.YEAR);
			// Years offered run from 1950 to the current year, and the picker opens on date.
			timePopupWindow.setRange(1950, year);
			timePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
			
			getWindow().setAttributes(params);
			
			break;
		// The building, real name, company and position rows share one rule. Status "1" (under
		// review) or "2" (certified) shows a call dialog, and any other status opens
		// AuthenticationActivity. The status is read fresh from UserInfoUtil on each tap.
		case R.id.rl_floor:
			/**认证状态审核中**/
			if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("1")) {
				makeCertificationStatusDialog(1,R.string.prompt_underway_certification_modify);
			}
			/**已认证**/
			else if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("2")) {
				makeCertificationStatusDialog(2,R.string.prompt_already_certification_modify);
			}
			/**其他状态，去认证**/
			else {
				intent = new Intent(this, AuthenticationActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_true_name:
			/**认证状态审核中**/
			if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("1")) {
				makeCertificationStatusDialog(1,R.string.prompt_underway_certification_modify);
			}
			/**已认证**/
			else if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("2")) {
				makeCertificationStatusDialog(2,R.string.prompt_already_certification_modify);
			}
			/**其他状态，去认证**/
			else {
				intent = new Intent(this, AuthenticationActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_companyname:
			/**认证状态审核中**/
			if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("1")) {
				makeCertificationStatusDialog(1,R.string.prompt_underway_certification_modify);
			}
			/**已认证**/
			else if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("2")) {
				makeCertificationStatusDialog(2,R.string.prompt_already_certification_modify);
			}
			/**其他状态，去认证**/
			else {
				intent = new Intent(this, AuthenticationActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_companyduty:
			/**认证状态审核中**/
			if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("1")) {
				makeCertificationStatusDialog(1,R.string.prompt_underway_certification_modify);
			}
			/**已认证**/
			else if (UserInfoUtil.init(this).getUserInfo()
					.getCertificationStatus().equals("2")) {
				makeCertificationStatusDialog(2,R.string.prompt_already_certification_modify);
			}
			/**其他状态，去认证**/
			else {
				intent = new Intent(this, AuthenticationActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.rl_tags:
				/**编辑标签**/
				intent = new Intent(this, MyTagsActivity.class);
				// When REQUESTCODE_ADD_TAGS returns with any result but RESULT_CANCELED, the tag
				// label is rebuilt from userInfo.
				startActivityForResult(intent,REQUESTCODE_ADD_TAGS);
				break;
		default:
			break;
		}
	}
	
	/**
	 * 认证状态
	 * @param status 1审核中，2已认证
	 * @param message 提示内容的资源 id
	 */
    private void makeCertificationStatusDialog(int status,int message) {
		
		// Statuses 1 and 2 each show a dialog with the given message. "拨打" dials the number in
		// prompt_already_certification_tel and "取消" only closes the dialog. Any other status shows
		// nothing.
		if (status == 1) {
			new AlertDialog.Builder(this)
			.setMessage(getResources().getString(message))
			.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringUtil.call(UserInfoActivity.this, getResources().getString(R.string.prompt_already_certification_tel));
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			})
			.show();
		}
		else if (status == 2) {
			new AlertDialog.Builder(this)
			.setMessage(getResources().getString(message))
			.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringUtil.call(UserInfoActivity.this, getResources().getString(R.string.prompt_already_certification_tel));
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			})
			.show();
		}
	}

	/**
	 * Cancelling the photo choice needs no action here.
	 */
	@Override
	public void cancel() {

	}

	@Override
	public void album() {
		// The gallery result comes back as REQUESTCODE_PICK with the chosen image's URI in data.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUESTCODE_PICK);
		
	}

	@Override
	public void takephoto() {
		// The fixed name means each capture overwrites the previous file in the app's external
		// files directory.
		file = new File(getExternalFilesDir(null), IMAGE_FILE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(file));
        startActivityForResult(intent, REQUESTCODE_TAKE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result returns before the switch and before super.onActivityResult, so no
		// field is updated and nothing is passed on.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		// 如果是直接从相册获取
		case REQUESTCODE_PICK:
			try {
			    // A missing intent or URI raises NullPointerException, which is caught and logged
			    // so the screen stays open.
			    Utils.startPhotoZoom(this, data.getData());
            } catch (NullPointerException e) {
			    e.printStackTrace();
            }
			break;
		// 如果是调用相机拍照时
		case REQUESTCODE_TAKE:
			// The camera wrote to file, so the crop starts from that file's URI rather than from
			// data.
			Utils.startPhotoZoom(this, UriUtils.fromFile(file));
			break;
		// 取得裁剪后的图片
		case REQUESTCODE_CUTTING:
			// 放弃裁剪时 data 可能为空
			if (data != null) {
				setPicToView(data);
			}
			break;
		case REQUESTCODE_COMPANYNAME:
			if (data != null) {
				updateed = true;
				tv_companyname.setText(data.getStringExtra("content"));
            }
			break;
		case REQUESTCODE_POSITIONNAME:
			if (data != null) {
				// A new position updates the label but does not set updateed.
				tv_companyduty.setText(data.getStringExtra("content"));
            }
			break;
		case REQUESTCODE_NICKNAME:
			if (data != null) {
				updateed = true;
				tv_nickname.setText(data.getStringExtra("content"));
            }
			break;
		case REQUESTCODE_ADD_TAGS:
				// Rebuilt from the userInfo bean loaded in init.
				StringBuffer sb = setTags();
				tv_tags.setText(sb.toString());
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	private void setPicToView(Intent intent) {
		// Expects the cropped Bitmap under the "data" extra; with no extras nothing happens. The
		// bitmap is saved to a file and sent as a multipart body with userId and token. The
		// drawable is made now and is final, so the callback can show it only after the server
		// accepts.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			final Drawable drawable = new BitmapDrawable(null, photo);
			File file = ImageUtils.saveBitmap(this, photo);
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", file);
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("token", token);
			// The upload and the wait dialog start only when Utils.noArrayNull accepts userId and
			// token.
			if (Utils.noArrayNull(userId,token)) {
				showWaitDialog();
				ImageUtils.uploadMethod(HttpUrlConfig.UPDATEPHOTO,new RequestCallBack<String>() {
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissWaitDialog();
						Bundle bundle = ParserUtil.parserUpdatePhoto(responseInfo.result);
						// Code 1 means accepted: the photo is shown and the returned image URL is
						// stored as headImageUrl. Any other code, or a network failure, only shows
						// 上传失败 and leaves the old photo.
						if (bundle.getInt("code") == 1) {
							updateed = true;
							iv_photo.setImageDrawable(drawable);
							UserInfoUtil.init(UserInfoActivity.this).
							putValue("headImageUrl", bundle.getString("data"));
							ToastUtil.makeShortText(UserInfoActivity.this, "修改成功");
						}
						else {
							ToastUtil.makeShortText(UserInfoActivity.this, "上传失败");
						}
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						dismissWaitDialog();
						ToastUtil.makeShortText(UserInfoActivity.this, "上传失败");
					}
				},params,this);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void result(String result, boolean success, int type) {
		// super runs first, then the reply is handled by request type.
		super.result(result, success, type);
		switch (type) {
		// 修改资料
		case HttpStaticApi.HTTP_UPDATEINFO:
			Bundle perserUpdateInfo = ParserUtil.parserUpdateInfo(result);
			if (success) {
				// "1" in isFirstCompleted gives the first-completion reward message and hides the
				// completion prompt.
				if ("1".equals(perserUpdateInfo.getString("isFirstCompleted"))) {
					ToastUtil.makeLongText(UserInfoActivity.this, "完善信息成功，恭喜您获得5000金币！");
					ll_info_status.setVisibility(View.GONE);
				}
				else {
					ToastUtil.makeShortText(UserInfoActivity.this, "修改成功");
				}
				
				// Applies the pending value named by flagName to its label and to UserInfoUtil. On
				// failure neither changes, so the screen keeps the last confirmed value.
				if (flagName.equals("birthday")) {
					tv_birthday.setText(Utils.LongTimeChange(date.getTime()));
					UserInfoUtil.init(this).putValue(flagName, Utils.LongTimeChange(date.getTime()));
				}
				else if (flagName.equals("buildingName")) {
					tv_floor.setText(buildingName);
					UserInfoUtil.init(this).putValue(flagName, buildingName);
				}
				else if (flagName.equals("sex")) {
					if (!TextUtils.isEmpty(sex)) {
						tv_gender.setText("0".equals(sex) ? "男" : "女");
					}
					UserInfoUtil.init(this).putValue(flagName, sex);
				}
			}
			else {
				ToastUtil.makeShortText(UserInfoActivity.this, "修改失败");
			}
			break;
		// 楼宇列表
		case HttpStaticApi.HTTP_BUILDINGLIST:
			Bundle bundleBuild = ParserUtil.parserBuildingList(result);
			if (success) {
				// Each entry's infoContent is appended, so buildingList keeps the server order
				// that onTypeSelected indexes into.
				ArrayList<HashMap<String, String>> arrayList = (ArrayList<HashMap<String, String>>) bundleBuild.getSerializable("data");
				for (HashMap<String, String> map : arrayList) {
					buildingList.add(map.get("infoContent"));
				}
			}
			else {
				ToastUtil.makeShortText(this, bundleBuild.getString("message"));
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finish() {
		// Any open popup is dismissed and its reference cleared before super.finish runs.
		if (timePopupWindow != null && timePopupWindow.isShowing()) {
			timePopupWindow.dismiss();
			timePopupWindow = null;
		}
		if (optionsPopupWindow != null && optionsPopupWindow.isShowing()) {
			optionsPopupWindow.dismiss();
			optionsPopupWindow = null;
		}
		if (typePopupWindow != null && typePopupWindow.isShowing()) {
			typePopupWindow.dismiss();
			typePopupWindow = null;
		}
		// Every way out goes through finish, so the caller always gets result code 2 with the
		// updateed extra.
		Intent intent = new Intent();
		intent.putExtra("updateed", updateed);
		setResult(RESULTCODE_LOGIN, intent);
		super.finish();
	}

	@Override
	public void onTimeSelect(Date date) {
		// The picked date is kept so result() can show and store it once the update succeeds. For
		// the request it is formatted with Utils.LongTimeChangeTwo.
		this.date = date;
		flagName = "birthday";
        showWaitDialog();
        String dd = Utils.LongTimeChangeTwo(date.getTime());
        RequestMethod.updateInfo(this, this, userId, token, "&birthday="+dd);
	}

	@Override
	public void onDismiss() {
		// Undoes the 0.7 dimming set when the time picker opened.
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
	}
	@Override
	public void onTypeSelected(int option) {
		// The index is stored as buildingOption at once. The label and buildingName are stored
		// only after the server confirms in result().
		typeOption = option;
		UserInfoUtil.init(UserInfoActivity.this).putValue("buildingOption", String.valueOf(option));
		flagName = "buildingName";
		buildingName = buildingList.get(option);
        showWaitDialog();
		RequestMethod.updateInfo(this,this, userId, token, "&buildingName="+buildingName);
		
	}

	@Override
	public void selectMale() {
		// The field keeps the value for result(), and updateSex sends the same code.
		sex = "0";
		updateSex("0");
	}

	@Override
	public void selectFemale() {
		sex = "1";
		updateSex("1");
	}
	
	/**
	 * The parameter shadows the sex field. The request carries "&sex=" plus the code, and its
	 * reply is handled in result() under flagName "sex".
	 */
	private void updateSex(String sex) {
		flagName = "sex";
        new HashMap<String, Object>();
        showWaitDialog();
        RequestMethod.updateInfo(this, this, userId, token, "&sex="+sex);
	}

}
