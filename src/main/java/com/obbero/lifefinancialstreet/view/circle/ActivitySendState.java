/*
 * Composes and publishes a short post of text plus up to four images. Camera photos are re-saved
 * and uploaded from onActivityResult, and uploadImageResult appends the returned URL; other code
 * can add images through the public add methods. The GridView adapter is built on the same list.
 * Every change to the text or the list runs setEnabled, which switches the title bar's send
 * button. rightClick calls publish, which joins the image URLs and sends them with the text, and
 * result handles the reply by posting a sticky EventBus event and closing on success.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivitySendStateAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;
import com.obbero.lifefinancialstreet.view.photoaibum.PhotoAlbumActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * The title bar reports its left and right taps here through setTopBarClickListener(this), and the
 * image dialog reports the chosen source through takephoto, album and cancel.
 */
public class ActivitySendState extends BaseActivity implements AdapterView.OnItemClickListener, SelectImageDialog.ItemClickListener {
	private TitleBar title_bar;
	/**
	 * Selected images in display order, passed to the adapter in setData; each change here is
	 * followed by notifyDataSetChanged. The add methods stop it at four entries.
	 */
	private ArrayList<Images> list;
	private ActivitySendStateAdapter adapter;
	private GridView gridView;
	private ColorStateList csl;
	private SelectImageDialog selectImageDialog;
	private String userId;
	private String token;
	private final String TAG_REFLUSH_MY_DYNAMIC = "reflush_my_dynamic";
	private EditText content_et;
	public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";
	/**
	 * Fixed values sent with every publish request; publish goes ahead only when these and the
	 * user credentials pass Utils.noArrayNull.
	 */
	private String type = "0";
	private String content = "";
	private String image = "";
	private String deleted = "1";
	/**
	 * Set by takephoto and read back in onActivityResult, so the capture must start from
	 * takephoto; a camera result that arrives without this file is ignored.
	 */
	private File cameraFile;
	/**
	 * Set in initView and cleared in onDestroy, so it is non-null only while this activity exists.
	 */
	public static ActivitySendState instance;
	public static final int REQUEST_CODE_CAMERA = 1;
	/**
	 * Half-size copy of the camera photo that is uploaded; uploadImageResult reads its path on
	 * success, so it must stay set until that callback runs.
	 */
	private File file2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setData must run before any text change or image callback, because setEnabled and the
		// add methods read list.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_state);
		initView();
		setListener();
		setData();
	}

	private void initView() {
		instance = this;
		title_bar = (TitleBar) findViewById(R.id.title_bar);
		gridView = (GridView) findViewById(R.id.images_gv);
		content_et = (EditText) findViewById(R.id.content_et);
		// Send starts disabled because both the text and the image list start empty; the selector
		// colors its text by enabled state.
		title_bar.getRight_tv().setEnabled(false);
		csl = getResources().getColorStateList(R.color.send_textview_textcolor_selector);
		if (csl != null) {
			title_bar.getRight_tv().setTextColor(csl);
		}
	}

	private void setListener() {
		title_bar.setTopBarClickListener(this);
		gridView.setOnItemClickListener(this);
		content_et.addTextChangedListener(new TextChangeListener());
	}

	private void setData() {
		list = new ArrayList<Images>();
		adapter = new ActivitySendStateAdapter(this, list);
		gridView.setAdapter(adapter);
	}

	/**
	 * Appends in order until the list holds four and drops the rest: with two images already and
	 * three passed, only the first two are added. Does nothing while list is still null.
	 */
	public void addImagesArray(ArrayList<Images> images) {
		if (list != null) {
			for (int i = 0; i < images.size(); i++) {
				if (list.size() < 4) {
					list.add(images.get(i));
				}
			}
			adapter.notifyDataSetChanged();
			setEnabled();
		}
	}

	/**
	 * Same four-image cap as addImagesArray; an image that arrives when the list is full is
	 * dropped without notice.
	 */
	public void addImage(Images image) {
		if (list != null && list.size() < 4) {
			list.add(image);
			adapter.notifyDataSetChanged();
			setEnabled();
		}
	}

	/**
	 * position must be a valid index; send is re-checked because removing the last image may leave
	 * nothing to send.
	 */
	public void removeImage(int position) {
		if (list != null) {
			list.remove(position);
			adapter.notifyDataSetChanged();
			setEnabled();
		}
	}

	public int getCurrentImageCount() {
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {
		publish(true);
	}

	// true 有等待框 false 没有
	private void publish(boolean flag) {
		// Credentials are read fresh on each attempt, and image is reset so an earlier attempt's
		// URLs are not repeated.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		content = content_et.getText().toString();
		image = "";
		
		if (list != null && list.size() > 0) {
			// Joins URLs with commas and no trailing comma: URLs a, b, c give "a,b,c", a single
			// URL gives just that URL, and an empty list leaves image empty.
			for (int i = 0; i < list.size() - 1; i++) {
				image += list.get(i).getUrl() + ",";
			}
			image = image + list.get(list.size() - 1).getUrl();
		}
		if (Utils.noArrayNull(userId, token, type, deleted)) {
			// When both text and images are empty, a toast is shown and the method stops before
			// any dialog or request.
			if (TextUtils.isEmpty(content) && TextUtils.isEmpty(image)) {
				ToastUtil.makeShortText(ActivitySendState.this, "请输入内容或选择图片！");
				return;
			}
			if (flag) {
				showWaitDialog();
			}
			// Blocks repeat taps while the publish request is in flight. result() makes it
			// clickable again when the reply comes.
			title_bar.getRight_tv().setClickable(false);
			RequestMethod.publish(this, this, userId, token, type, content, image, "", "", "", "", "", deleted);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to size-1 are images and open the full-size viewer at that index with the
		// whole list; the position equal to size, just past the last image, opens the source
		// dialog instead.
		if (position == list.size()) {
			showSelectImageDialog();
		} else {
			Intent intent = new Intent(this, ActivityShowBigPic.class);
			intent.putExtra("image_list", list);
			intent.putExtra("position", position);
			startActivity(intent);
		}
	}

	private void showSelectImageDialog() {
		// The dialog is built once and reused; a tap while it is already showing does nothing.
		if (selectImageDialog != null) {
			if (!selectImageDialog.isShowing()) {
				selectImageDialog.show();
			}
		} else {
			selectImageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
			Window window = selectImageDialog.getWindow();
			// With decor padding cleared and width MATCH_PARENT, the dialog spans the full window
			// width while its height wraps its content.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			selectImageDialog.setItemClickListener(this);
			selectImageDialog.show();
		}
	}

	@Override
	public void takephoto() {
		// The timestamp gives each capture its own file name; mkdirs creates the directory before
		// the camera app writes into it.
		cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
		cameraFile.getParentFile().mkdirs();
		// EXTRA_OUTPUT makes the camera app write the full photo into cameraFile, so
		// onActivityResult reads that file rather than data from the returned intent.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
				UriUtils.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
	}

	@Override
	public void album() {
		// This is started without a request code, so onActivityResult never receives this
		// selection.
		Intent intent = new Intent(this, PhotoAlbumActivity.class);
		intent.putExtra(SELECT_PHOTO_FROM_TAG, 1);
		startActivity(intent);
	}

	/**
	 * inSampleSize 2 keeps every second pixel on each side: a 4000 by 3000 photo decodes to 2000
	 * by 1500, a quarter of the memory.
	 */
	private BitmapFactory.Options getBitmapOption(int inSampleSize) {
		System.gc();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inSampleSize = inSampleSize;
		return options;
	}

	private void setEnabled() {
		// Send is disabled only when the text is empty and there are no images.
		if (TextUtils.isEmpty(content_et.getText()) && list.size() == 0) {
			title_bar.getRight_tv().setEnabled(false);
		} else {
			title_bar.getRight_tv().setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_CAMERA:
			// Runs only when the capture succeeded and the file exists. The photo is decoded at half size, re-saved,
			// then uploaded. On success, the returned URL is added as an image.
			if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), getBitmapOption(2));
				userId = UserInfoUtil.init(this).getUserInfo().getUid();
				token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
				// The decoded bitmap is written to file2, which is the file uploaded and later
				// recorded as the image's local path.
				file2 = ImageUtils.saveBitmap(this,bitmap);
				if (Utils.noArrayNull(userId, token)) {
					// Both uploadImageResult callbacks dismiss this dialog; if the credential
					// check fails, no upload starts.
					showWaitDialog();
					ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(), userId, token,
							file2, ActivitySendState.this);
				}
			}
			break;
		}
	}
	
	@Override
	public void result(String value, boolean flag, int what) {
		super.result(value, flag, what);
		// Runs for every reply, which closes the dialog opened by publish(true).
		dismissWaitDialog();
		switch (what) {
		//发动态的接口
		case HttpStaticApi.HTTP_PUBLISH:{
			Bundle bundle = ParserUtil.parserPublish(value);
			// flag tells whether the request succeeded; on failure the bundle holds the server
			// message shown below.
			if(flag){
				ToastUtil.makeShortText(this, "发布成功！");
				title_bar.getRight_tv().setClickable(true);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("headImageUrl", UserInfoUtil.init(this).getUserInfo().getImg());
				map.put("realName", UserInfoUtil.init(this).getUserInfo().getRealName());
				map.put("newsId", bundle.getString("newsId"));
				map.put("content", bundle.getString("content"));
				map.put("activeTag", bundle.getString("activeTag"));
				map.put("activeAddress", bundle.getString("activeAddress"));
				map.put("type", bundle.getString("type"));
				map.put("title", bundle.getString("title"));
				map.put("userId", bundle.getString("userId"));
				ArrayList<String> ImgList = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					ImgList.add(list.get(i).getUrl());
				}
				map.put("images", ImgList);
				map.put("releaseTime", "刚刚");
				map.put("isSupport", "0");
				map.put("shareCount", "0");
				map.put("commentCount", "0");
				map.put("supportCount", "0");
				// Because the post is sticky, subscribers to TAG_REFLUSH_MY_DYNAMIC that register
				// after this activity finishes still receive it.
				EventBus.getDefault().postSticky(new EventBusBean(), TAG_REFLUSH_MY_DYNAMIC);
				finish();
			}else{
				// The button becomes clickable again so the user can retry after a failed publish.
				title_bar.getRight_tv().setClickable(true);
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
	}
		
	}
	
	/**
	 * Upload callback for the camera photo; both outcomes dismiss the wait dialog shown in
	 * onActivityResult.
	 */
	class uploadImageResult extends RequestCallBack<String>{

		@Override
		public void onFailure(HttpException error, String message) {
			dismissWaitDialog();
			ToastUtil.makeShortText(ActivitySendState.this, "上传失败");
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			dismissWaitDialog();
			Bundle bundle = ParserUtil.parserUpdateNewsImage(arg0.result);
			// Only code 1 counts as success; data holds the uploaded URL, which is stored with
			// file2's local path and goes through addImage's four-image cap.
			if (bundle.getInt("code") == 1) {
				String url = bundle.getString("data");
				Images images = new Images();
				images.setPath(file2.getPath());
				images.setUrl(url);
				addImage(images);
			}else{
				ToastUtil.makeShortText(ActivitySendState.this,"上传失败");
			}
		}
		
	}
	
	class TextChangeListener implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Runs on every edit, so typing the first character enables send and deleting the last
			// one disables it when no images remain.
			setEnabled();
		}
	}

	@Override
	public void cancel() {
	}
	
	
}
