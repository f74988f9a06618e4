/*
 * Lets a signed-in user complete their profile with an avatar, gender, birthday, building and,
 * when none exists yet, a password, then submits it to the server. On creation it loads the stored
 * user info into the views and asks RequestMethod for the building list; that reply and the
 * profile-update reply both come back through result(), told apart by type. Text watchers on the
 * labels and the password field call setEnabled, which keeps the submit button disabled until
 * every required value is present. The avatar goes album or camera, then crop, then upload, and
 * only a successful upload sets headImageUrl and flag. A successful update writes the values into
 * local user info and returns to the home screen.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.SelectGenderDialog;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.BuildingAdressActivity;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;
import com.pickerview.TypePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegistOneActivity extends BaseActivity implements View.OnClickListener, SelectImageDialog.ItemClickListener,
		TextWatcher, TimePopupWindow.OnTimeSelectListener, PopupWindow.OnDismissListener,
		SelectGenderDialog.GenderItemClickListener, TypePopupWindow.OnTypeSelectListener {

	/**
	 * Request codes for the activities started for a result; onActivityResult switches on them.
	 */
	private static final int REQUESTCODE_PICK = 0; // 相册
	private static final int REQUESTCODE_TAKE = 1; // 相机
	private static final int REQUESTCODE_CUTTING = 2; // 图片裁切
	private static final int REQUESTCODE_NICKNAME = 3;
	private static final int REQUESTCODE_CODE = 4;
	private static final int REQUESTCODE_TRUENAME = 5;
	private static final int REQUESTCODE_SELECT_BUILDING = 6;

	/**
	 * Fixed file name, so takephoto and the camera branch of onActivityResult always resolve the
	 * same path.
	 */
	private static final String IMAGE_FILE_NAME = "life_photo.jpg";// 用户头像

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.rl_photo)
	private RelativeLayout rl_photo;
	@ViewInject(R.id.iv_photo)
	private RoundImageView iv_photo;
	@ViewInject(R.id.rl_gender)
	private RelativeLayout rl_gender;
	@ViewInject(R.id.rl_birthday)
	private RelativeLayout rl_birthday;
	@ViewInject(R.id.rl_floor)
	private RelativeLayout rl_floor;
	@ViewInject(R.id.btn_regist)
	private Button btn_regist;
	@ViewInject(R.id.tv_floor)
	private TextView tv_floor;
	@ViewInject(R.id.tv_gender)
	private TextView tv_gender;
	@ViewInject(R.id.tv_birthday)
	private TextView tv_birthday;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.rl_password)
	private RelativeLayout rl_password;
	private TimePopupWindow timePopupWindow;
	private OptionsPopupWindow optionsPopupWindow;
	private SelectImageDialog imageDialog;
	private SelectGenderDialog genderDialog;
	private TypePopupWindow typePopupWindow;
	private WindowManager.LayoutParams params;
	/**
	 * Filled by init from the stored user info; uid and token are then sent with both requests.
	 */
	private UserInfoBean userInfo;
	private File file;
	private String headImageUrl;
	/**
	 * Chosen birthday, first parsed from the stored string; null blocks submission.
	 */
	private Date date;
	private String token;
	private String uid;
	private String password;
	private String birthday;
	/**
	 * "0" means a password must still be set, so the password row is shown and required;
	 * setEnabled treats "1" as not required.
	 */
	private String isPassWord;
	/**
	 * True once an avatar exists, either from the stored profile or after a successful upload;
	 * both setEnabled and submit require it.
	 */
	boolean flag = false;

	private ArrayList<String> provinceList = new ArrayList<String>();
	private ArrayList<ArrayList<String>> cityList = new ArrayList<ArrayList<String>>();
	private String floor;
	/**
	 * Filled from the HTTP_BUILDINGLIST reply; the building row opens the picker only when this
	 * list is non-empty.
	 */
	private ArrayList<String> buildingList = new ArrayList<String>();
	/**
	 * Set by the building picker's result (default 0) and sent with the update.
	 */
	private int localityRange = 0;
	public final static int TYPE_CREATE = 0;
	public final static int TYPE_UPDATE = 1;
	private int type;
	private int options;
	private int option2;
	private int options1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_registone);
		// Injection must run before init, because init writes to the injected views.
		ViewUtils.inject(this);
		init();
		getBuildingList();
		// Watchers are attached after init fills the labels, so those initial setText calls do not
		// run setEnabled.
		setListener();
	}

	private void init() {
		userInfo = UserInfoUtil.init(this).getUserInfo();
		uid = userInfo.getUid();
		token = userInfo.getUsertoken();
		isPassWord = userInfo.getIsPassWord();
		// The password row is shown only when isPassWord is "0".
		rl_password.setVisibility(isPassWord.equals("0") ? View.VISIBLE : View.GONE);
		tv_birthday.setText(userInfo.getBirthday());
		tv_floor.setText(userInfo.getBuildingName());
		// Stored sex "0" shows as 男 and any other value as 女; submit and result map the label back
		// the same way.
		tv_gender.setText(userInfo.getSex().equals("0") ? "男" : "女");
		date = Utils.StringToDate(userInfo.getBirthday());
		headImageUrl = userInfo.getImg();
		if (userInfo.getImg() != null && !userInfo.getImg().equals("")) {
			ImageUtils.setHeadImage(userInfo.getImg(), iv_photo);
			flag = true;
		}
		// The button starts disabled even for a complete profile; it is only re-evaluated after an
		// edit or an upload.
		btn_regist.setEnabled(false);
	}

	private void getBuildingList() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", uid);
		map.put("infoType", 1);
		// Asks for infoType 1; the reply arrives later in result() with type HTTP_BUILDINGLIST.
		RequestMethod.buildingList(this, new JSONObject(map).toString(), uid, token, "");
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		btn_regist.setOnClickListener(this);
		rl_photo.setOnClickListener(this);
		rl_birthday.setOnClickListener(this);
		rl_gender.setOnClickListener(this);
		rl_floor.setOnClickListener(this);
		tv_floor.addTextChangedListener(this);
		tv_birthday.addTextChangedListener(this);
		tv_gender.addTextChangedListener(this);
		// Password edits re-check the button in the same way as the other fields.
		et_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				setEnabled();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void leftClick() {
		MyApplication.finishActivityListToHome();
	}

	@Override
	public void onClick(View v) {
		String sex;
		switch (v.getId()) {
		case R.id.btn_regist:
			// Disabled while submitting; the avatar, building and birthday checks re-enable it
			// before returning.
			btn_regist.setEnabled(false);
			MobclickAgent.onEvent(RegistOneActivity.this, "registered_next_step_2");
			if (tv_gender.getText().toString().equals("男")) {
				sex = "0";
			} else {
				sex = "1";
			}
			String floorName = tv_floor.getText().toString();
			birthday = tv_birthday.getText().toString().trim();
			password = et_password.getText().toString();
			// The password format is checked only when a password is required.
			if (isPassWord.equals("0") && !Utils.isPassWord(password)) {
				ToastUtil.makeShortText(this, "密码应为8位字符且包含英文字母、数字");
				return;
			}
			if (!flag) {
				ToastUtil.makeShortText(this, "请上传头像");
				btn_regist.setEnabled(true);
				return;
			}
			if (Utils.isEmpty(floorName)) {
				ToastUtil.makeShortText(this, "请选择楼宇");
				btn_regist.setEnabled(true);
				return;
			}
			// Birthday is judged by date, not by the label, because the value sent is formatted
			// from date.
			if (date == null) {
				ToastUtil.makeShortText(this, "请选择生日");
				btn_regist.setEnabled(true);
				return;
			}
			// A non-empty label is replaced by date formatted with LongTimeChangeTwo, which may
			// differ from the LongTimeChange format shown on screen.
			if (!Utils.isEmpty(birthday)) {
				birthday = Utils.LongTimeChangeTwo(date.getTime());
			}
			// The update is sent only when uid and token pass Utils.noArrayNull.
			if (Utils.noArrayNull(uid, token)) {
				// Builds "&key=value" pairs with the values appended as is; the password is added
				// as an MD5 hash, and only when one is required.
				StringBuffer sb = new StringBuffer();
				sb.append("&buildingName=" + floorName);
				sb.append("&sex=" + sex);
				sb.append("&headImageUrl=" + headImageUrl);
				sb.append("&localityRange=" + localityRange);
				sb.append("&birthday=" + birthday);
				if (isPassWord.equals("0")) {
					sb.append("&password=" + Md5Utils.string2MD5(password));
				}
				showWaitDialog();
				// The reply is handled in result() under HTTP_UPDATEINFO.
				RequestMethod.updateInfo(this, this, uid, token, sb.toString());
			}
			break;
		case R.id.rl_photo:
			// Dialogs are created once and reused; this activity receives their album, takephoto
			// and gender callbacks.
			if (imageDialog == null) {
				imageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
				imageDialog.setItemClickListener(this);
			}
			imageDialog.show();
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
			// Window attributes are captured once; alpha 0.7 dims the screen while the picker is
			// open, and onDismiss restores 1.0.
			if (params == null) {
				params = getWindow().getAttributes();
			}
			// Selectable years run from 1950 to the current year, and the picker opens at date.
			int range = Calendar.getInstance().get(Calendar.YEAR);
			timePopupWindow.setRange(1950, range);
			timePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
			params.alpha = 0.7f;
			getWindow().setAttributes(params);
			break;
		case R.id.rl_floor:
			// The picker opens only after the building list has arrived; otherwise a network
			// message is shown.
			if (buildingList != null && buildingList.size() > 0) {
				Intent intent = new Intent(this, BuildingAdressActivity.class);
				startActivityForResult(intent, REQUESTCODE_SELECT_BUILDING);
			} else {
				ToastUtil.makeShortText(this, "因为网络问题，还没有取到楼宇信息");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 相册
	 */
	@Override
	public void album() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUESTCODE_PICK);
	}

	/**
	 * 照相
	 */
	@Override
	public void takephoto() {
		// Kept in the field so the camera result can find the photo the camera wrote to this path.
		file = new File(getExternalFilesDir(null), IMAGE_FILE_NAME);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(file));
		startActivityForResult(intent, REQUESTCODE_TAKE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancelled result returns here, before the switch and the super call.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			// data can be null for this code, so the resulting NullPointerException is caught and
			// logged.
			try {
				Utils.startPhotoZoom(this, data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			// Rebuilds the same fixed path when file is null.
			if (file == null) {
				file = new File(getExternalFilesDir(null), IMAGE_FILE_NAME);
			}
			Utils.startPhotoZoom(this, UriUtils.fromFile(file));
			break;
		case REQUESTCODE_CUTTING:// 取得裁剪后的图片
			if (data != null) {
				setPicToView(data);
			}
			break;
		case REQUESTCODE_SELECT_BUILDING:
			if (data != null) {
				// The building picker returns a display text and a localityRange; setting the
				// label also re-runs setEnabled through its watcher.
				if (data.hasExtra("building_info")) {
					String info = data.getStringExtra("building_info");
					localityRange = data.getIntExtra("localityRange", 0);
					tv_floor.setText(info);
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Takes the cropped bitmap from the "data" extra, saves it to a file and uploads it. Only a
	 * reply with code 1 shows the image, sets flag and stores the returned URL; any other code or
	 * an HTTP failure shows "上传失败" and leaves the previous avatar state.
	 */
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			// Built before the upload so the callback can show the same image on success.
			final Drawable drawable = new BitmapDrawable(null, photo);
			File file = ImageUtils.saveBitmap(this, photo);
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", file);
			showWaitDialog();
			ImageUtils.uploadMethod(HttpUrlConfig.UPDATEPHOTO, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					dismissWaitDialog();
					Bundle bundle = ParserUtil.parserUpdatePhoto(arg0.result);
					if (bundle.getInt("code") == 1) {
						iv_photo.setImageDrawable(drawable);
						flag = true;
						headImageUrl = bundle.getString("data");
						setEnabled();
					} else {
						ToastUtil.makeShortText(RegistOneActivity.this, "上传失败");
					}
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					dismissWaitDialog();
					ToastUtil.makeShortText(RegistOneActivity.this, "上传失败");
				}
			}, params, this);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Shared by the floor, birthday and gender labels.
		setEnabled();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onTimeSelect(Date date) {
		// Keeps the Date for submitting, while the label shows it formatted with LongTimeChange.
		this.date = date;
		tv_birthday.setText(Utils.LongTimeChange(date.getTime()));
	}

	@Override
	public void onDismiss() {
		// Restores the full opacity that was dimmed when the time picker opened.
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
	}

	@Override
	public void result(String resultInfo, boolean state, int type) {
		super.result(resultInfo, state, type);
		Bundle bundle = null;
		switch (type) {
		case HttpStaticApi.HTTP_BUILDINGLIST:
			bundle = ParserUtil.parserBuildingList(resultInfo);
			if (state) {
				ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle
						.getSerializable("data");
				// Each entry's infoContent is appended; the list is not cleared first, so a
				// repeated reply adds duplicates.
				for (HashMap<String, String> build : data) {
					buildingList.add(build.get("infoContent"));
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_UPDATEINFO:
			bundle = ParserUtil.parserUpdateInfo(resultInfo);
			if (state) {
				// Saves locally what was submitted: the gender label mapped back to 0/1 and the
				// birthday formatted from date.
				UserInfoUtil.init(this).putValue("buildingName", tv_floor.getText().toString());
				UserInfoUtil.init(this).putValue("sex", tv_gender.getText().toString().equals("男") ? "0" : "1");
				UserInfoUtil.init(this).putValue("headImageUrl", headImageUrl);
				UserInfoUtil.init(this).putValue("birthday", Utils.LongTimeChange(date.getTime()));
				// The reward message appears only when the server reports isFirstCompleted as "1".
				if ("1".equals(bundle.getString("isFirstCompleted"))) {
					ToastUtil.makeLongText(this, "完善信息成功，恭喜您获得5000金币！");
				}
				MyApplication.finishActivityListToHome();
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
				// On failure the button is re-evaluated so the user can retry.
				setEnabled();
			}
			break;

		default:
			break;
		}
	}

	private void makeSuccessToast(String jinbi) {
		// The prefix "注册成功\n恭喜您获得" is 10 characters, so the span from 10 to 10 + length colors
		// exactly the amount; for "5000" that is indices 10 to 13.
		String str = "注册成功\n恭喜您获得" + jinbi + "金币";
		SpannableString sp = new SpannableString(str);
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc000")), 10, 10 + jinbi.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ToastUtil.makeMiddleToast(this, R.drawable.toast_item_yes, sp);
	}

	private void setEnabled() {
		// Enabled only when a password is present or not required, and gender, avatar, birthday
		// and building are all set.
		if ((isPassWord.equals("1") || !Utils.isEmpty(et_password.getText().toString()))
				&& !Utils.isEmpty(tv_gender.getText().toString()) && flag
				&& !Utils.isEmpty(tv_birthday.getText().toString()) && !Utils.isEmpty(tv_floor.getText().toString())) {
			btn_regist.setEnabled(true);
		} else {
			btn_regist.setEnabled(false);
		}
	}

	@Override
	public void finish() {
		// 关闭TimePopupWindow
		if (timePopupWindow != null && timePopupWindow.isShowing()) {
			timePopupWindow.dismiss();
			timePopupWindow = null;
		}
		// 关闭OptionsPopupWindow
		if (optionsPopupWindow != null && optionsPopupWindow.isShowing()) {
			optionsPopupWindow.dismiss();
			optionsPopupWindow = null;
		}
		super.finish();
	}

	@Override
	public void cancel() {

	}

	@Override
	public void selectMale() {
		// Setting the label runs its watcher, which re-checks the button.
		tv_gender.setText("男");
	}

	@Override
	public void selectFemale() {
		tv_gender.setText("女");
	}

	@Override
	public void onTypeSelected(int options) {
		this.options = options;
		// options indexes buildingList directly, so it must lie within the list's bounds.
		tv_floor.setText(buildingList.get(options));
	}

}
