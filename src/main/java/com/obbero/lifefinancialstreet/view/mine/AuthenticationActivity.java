/*
 * Runs the first step of identity certification: the user fills two photo slots, each from the
 * gallery or the camera, and each photo is uploaded on its own as soon as it is chosen. onClick
 * records in flag which slot was tapped and opens the picker dialog, whose album or takephoto
 * callback starts another activity. onActivityResult then passes the image through
 * ImageUtils.revitionImageSize, shows it in that slot and uploads it with a callback from
 * getCallback. Each successful upload stores the server's returned string in idCardImageA or
 * idCardImageB, and nextStep sends both through RequestMethod.updateInfo; result() opens
 * AuthInformationActivity when that reply succeeds.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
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
import com.obbero.lifefinancialstreet.view.customview.SelectImageForCertificationDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.io.File;
import java.io.IOException;

/**
 * 认证第一步
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener,
		SelectImageForCertificationDialog.ItemClickListener {
	/**
	 * Request codes that tell onActivityResult whether the image came from the gallery pick or
	 * from the camera.
	 */
	private static final int REQUESTCODE_PICK = 0, REQUESTCODE_TAKE = 1;
	/**
	 * Target file for the camera shot, set in takephoto and read back in onActivityResult; it
	 * stays null until the camera is used.
	 */
	private File file;
	@ViewInject(R.id.tv_idcard)
	private TextView tv_idcard;
	@ViewInject(R.id.tv_visit)
	private TextView tv_visit;
	@ViewInject(R.id.rl_idcard)
	private RelativeLayout rl_idcard;
	@ViewInject(R.id.rl_visitingcard)
	private RelativeLayout rl_visitingcard;
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	private SelectImageForCertificationDialog imageDialog;
	@ViewInject(R.id.iv_idcard)
	private ImageView iv_idcard;
	@ViewInject(R.id.iv_visitingcard)
	private ImageView iv_visitingcard;
	@ViewInject(R.id.tv_visit_progress)
	private TextView tv_visit_progress;
	@ViewInject(R.id.tv_idcard_progress)
	private TextView tv_idcard_progress;
	@ViewInject(R.id.btn_nextstep)
	private Button btn_nextstep;
	/**
	 * User id and token, read once in init and sent with each upload and with the final update
	 * request.
	 */
	private String userId;
	private String token;
	/**
	 * Values returned by the upload server for the ID-card slot (A) and the visiting-card slot
	 * (B); nextStep refuses to continue while either is empty.
	 */
	private String idCardImageA,idCardImageB;
	/**
	 * True when the ID-card slot opened the dialog, false for the visiting-card slot;
	 * onActivityResult reads it to decide which views and which field the new image belongs to, so
	 * it must be set before the dialog is shown.
	 */
	boolean flag;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		// Fills the @ViewInject fields, so it must run after setContentView and before init and
		// setListener use those views.
		ViewUtils.inject(this);
		init();
		setListener();
	}

	private void init() {
		imageDialog = new SelectImageForCertificationDialog(this, R.style.MyDialogStyle);
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
	}

	/** 设置监听 */
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		rl_idcard.setOnClickListener(this);
		rl_visitingcard.setOnClickListener(this);
		btn_nextstep.setOnClickListener(this);
		imageDialog.setItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_idcard:
			flag = true;
			imageDialog.show();
			imageDialog.setImage(R.drawable.certification_upload_demo_1);
			break;
		case R.id.rl_visitingcard:
			flag = false;
			imageDialog.show();
			imageDialog.setImage(R.drawable.certification_upload_demo_2);
			break;
		case R.id.btn_nextstep:
			nextStep();
			break;
		}
	}

	/**
	 * 下一步
	 */
	private void nextStep() {
		if(Utils.isEmpty(idCardImageA)||Utils.isEmpty(idCardImageB)){
			ToastUtil.makeShortText(this, "请上传照片");
			return;
		}
		showWaitDialog();
		// The parameter string starts with an ampersand, e.g. "&idCardImageA=a1&idCardImageB=b2"
		// for the values a1 and b2; the values are appended as they are, without encoding.
		StringBuffer params = new StringBuffer();
		params.append("&idCardImageA="+idCardImageA).append("&idCardImageB="+idCardImageB);
		RequestMethod.updateInfo(this, this, userId, token, params.toString());
	}

	@Override
	public void album() {		
			startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					REQUESTCODE_PICK);					
	}

	@Override
	public void takephoto() {
		// Names the file by the current time in milliseconds inside the app's external files
		// directory, so each shot gets a new file; the camera writes the picture there through
		// EXTRA_OUTPUT, which is why the file is kept in a field.
		file = new File(this.getExternalFilesDir(null), String.valueOf(System.currentTimeMillis()) + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(file));
		startActivityForResult(intent, REQUESTCODE_TAKE);
	}
	@Override
	public void cancel() {

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or camera leaves the slot untouched and sends nothing.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// Both branches share these body parameters; the image is added as "file" once one has
		// been resolved.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("token", token);
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			try {
				Uri uri = data.getData();
				if (uri != null) {
					File img;
					ContentResolver resolver = this.getContentResolver();
					// 使用ContentProvider通过URI获取原始图片
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Asks the media provider for the file path in the DATA column; the cursor is
					// closed in finally whether or not a row is found.
					Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
					if (cursor != null) {
						String picturePath = null;
						try {
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							if (cursor.moveToFirst() && columnIndex >= 0) {
								picturePath = cursor.getString(columnIndex);
							}
						} finally {
							cursor.close();
						}
						// A missing column, an empty cursor or a path stored as the text "null"
						// all leave img null, and then nothing is shown or uploaded.
						if (picturePath == null || picturePath.equals("null")) {
							img = null;
						} else {
							img = ImageUtils.revitionImageSize(picturePath, this);
						}
					} else {
						// When the provider returns no cursor, the URI's own path is tried as a
						// file path.
						File file = new File(uri.getPath());
						if (file.exists()) {
							img = ImageUtils.revitionImageSize(file.getAbsolutePath(), this);
						} else {
							img = null;
						}
					}
					// The image is shown in the slot and its placeholder text hidden before the
					// upload starts; the callback clears the image and restores the text if the
					// upload fails.
					if (img != null) {
						params.addBodyParameter("file", img);
						if (flag) {
							ImageUtils.setImageNormal(UriUtils.fromFile(img).toString(), iv_idcard);
							tv_idcard.setVisibility(View.GONE);
							ImageUtils.uploadMethod(HttpUrlConfig.UPLOADIDIMAGE,getCallback(iv_idcard, tv_idcard, tv_idcard_progress), params,this);							
						} else {
							ImageUtils.setImageNormal(UriUtils.fromFile(img).toString(), iv_visitingcard);
							tv_visit.setVisibility(View.GONE);
							ImageUtils.uploadMethod(HttpUrlConfig.UPLOADIDIMAGE,getCallback(iv_visitingcard, tv_visit, tv_visit_progress), params,this);	
						}
					}
				}
			} catch (IOException e) {				
				e.printStackTrace();
				ToastUtil.makeShortText(this, "上传失败");
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			// file is null if takephoto never ran in this instance, in which case the camera
			// result is ignored.
			if (file != null) {
				File img;
				try {
					img = ImageUtils.revitionImageSize(file.getAbsolutePath(), this);
					params.addBodyParameter("file", img);
					if (flag) {
						ImageUtils.setImageNormal(UriUtils.fromFile(img).toString(), iv_idcard);					
						tv_idcard.setVisibility(View.GONE);
						ImageUtils.uploadMethod(HttpUrlConfig.UPLOADIDIMAGE,getCallback(iv_idcard, tv_idcard, tv_idcard_progress), params,this);
					} else {
						ImageUtils.setImageNormal(UriUtils.fromFile(img).toString(), iv_visitingcard); 
						tv_visit.setVisibility(View.GONE);
						ImageUtils.uploadMethod(HttpUrlConfig.UPLOADIDIMAGE,getCallback(iv_visitingcard, tv_visit, tv_visit_progress), params,this);
					}
				} catch (IOException e) {					
					e.printStackTrace();
					ToastUtil.makeShortText(this, "上传失败");
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 上传身份照片
	 */
	private RequestCallBack<String> getCallback(final ImageView iv, final TextView tv, final TextView tv_progress){
		return new RequestCallBack<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onFailure(HttpException error, String msg) {
				dismissWaitDialog();
				ToastUtil.makeShortText(AuthenticationActivity.this, "上传失败");
				iv.setImageDrawable(null);
				tv.setVisibility(View.VISIBLE);
				tv_progress.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissWaitDialog();
				Bundle b = ParserUtil.parserUpdateIdImage(responseInfo.result);
				// A code of 1 counts as success; the "data" string goes into the field for that
				// slot, which nextStep later needs.
				if(b.getInt("code")==1){
					if(tv==tv_idcard){
						idCardImageA = b.getString("data");						
					}else if(tv==tv_visit){
						idCardImageB = b.getString("data");			
					}
					tv_progress.setVisibility(View.INVISIBLE);
					ToastUtil.makeShortText(AuthenticationActivity.this, "上传成功");
				}else{				
					ToastUtil.makeShortText(AuthenticationActivity.this, "上传失败");
					iv.setImageDrawable(null);
					tv.setVisibility(View.VISIBLE);
					tv_progress.setVisibility(View.INVISIBLE);
				}				
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				// Progress is shown only while uploading, as a truncated percentage: 512 of 2048
				// bytes gives 0.25 * 100 = 25, shown as "25%...". A total of 0 makes the float
				// division infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
				if (isUploading) {
					tv_progress.setVisibility(View.VISIBLE);
					tv_progress.setText((int) ((float) current / total * 100) + "%...");
				}
			}
		};
	}
	@Override
	public void result(String result, boolean isNewWork, int requestCode) {
		super.result(result, isNewWork, requestCode);
		// Only the update-info reply is handled here; isNewWork true opens the next certification
		// step, otherwise the parsed message is shown.
		if(requestCode==HttpStaticApi.HTTP_UPDATEINFO){
			Bundle b = ParserUtil.parserUpdateInfo(result);
			if(isNewWork){
				startActivity(new Intent(this, AuthInformationActivity.class));
			}else{
				ToastUtil.makeShortText(this, b.getString("message"));
			}
		}
	}
}
