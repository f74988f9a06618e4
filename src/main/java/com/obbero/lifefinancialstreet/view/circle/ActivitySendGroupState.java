/*
 * Composes a post for the group named by the "groupId" intent extra, made of text and up to four
 * images. A camera shot is decoded at reduced size, saved, uploaded, and added with the URL the
 * server returns. The public static instance and the public add and remove methods let other
 * screens change the image list while this activity lives. The big-picture viewer returns a whole
 * list that replaces the current one. Each list change and each text edit calls setEnabled, which
 * ties the send button to there being content. A successful publish hands a map describing the new
 * post back to the caller.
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

/**
 * 发布动态
 */
public class ActivitySendGroupState extends BaseActivity implements AdapterView.OnItemClickListener,SelectImageDialog.ItemClickListener{

	/**
	 * These request codes route results in onActivityResult: one for camera capture, one for the
	 * image viewer.
	 */
	public static final int REQUEST_CODE_CAMERA = 1;
	public static final int REQUEST_CODE_SHOW_BIG_PIC = 2;
	
	
	/**
	 * This extra key is passed to the album screen, with the value 2.
	 */
	public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";
	/**
	 * Set in initView and cleared in onDestroy, so it refers to this screen only while it exists.
	 */
	public static ActivitySendGroupState instance;
	/**
	 * The file the camera app writes into. takephoto sets it, and onActivityResult reads it back.
	 */
	private File cameraFile;
	private TitleBar titleBar;
	private GridView gridView;
	/**
	 * Shared with the adapter and capped at four entries by the add methods. Its order is the
	 * order of the URLs sent by publish.
	 */
	private ArrayList<Images> list;
	private ActivitySendStateAdapter adapter;
	private SelectImageDialog selectImageDialog;
	private EditText content_et;
	private ColorStateList csl;
	
	/**
	 * type "2" and deleted "1" are fixed request values. content and image are rebuilt on every
	 * publish.
	 */
	private String type = "2",
	userId,token,content = "",image = "",groupId,deleted = "1";
	
	/**
	 * The compressed copy saved after the latest capture. The upload callback reads its path, so
	 * it always refers to the most recent capture.
	 */
	private File file = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_group_state);
		initView();
		setListener();
		setData();
	}
	
	private void initView() {
		instance = this;
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		gridView = (GridView) findViewById(R.id.images_gv);
		content_et = (EditText) findViewById(R.id.content_et);
		
		
		// Send starts disabled. setEnabled turns it on once there is text or an image.
		titleBar.getRight_tv().setEnabled(false);
		csl = getResources().getColorStateList(R.color.send_textview_textcolor_selector);
		if (csl != null) {
			titleBar.getRight_tv().setTextColor(csl);
		}
	}
	
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		gridView.setOnItemClickListener(this);
		content_et.addTextChangedListener(new TextChangeListener());
	}
	
	private void setData() {
		list = new ArrayList<Images>();
		adapter = new ActivitySendStateAdapter(this, list);
		gridView.setAdapter(adapter);
	}
	
	/**
	 * Appends entries in order until the list holds four, and silently drops the rest. For
	 * example, with 2 present and 3 offered, the first two are added and the third is skipped.
	 */
	public void addImagesArray(ArrayList<Images> array){
		
		if (list != null) {
			for (int i = 0; i < array.size(); i++) {
				if (list.size() < 4) {
					list.add(array.get(i));
				}		
			}
			adapter.notifyDataSetChanged();
			
			setEnabled();
		}
	}
	
	/**
	 * Does nothing when the list already holds four images.
	 */
	public void addImage(Images images){
		if (list != null && list.size() < 4) {
			list.add(images);
			adapter.notifyDataSetChanged();
			
			setEnabled();
		}
	}
	
	/**
	 * An index at or past the end is ignored.
	 */
	public void removeImage(int index){
		if (list != null && index < list.size()) {
			list.remove(index);
			adapter.notifyDataSetChanged();

			setEnabled();
		}
	}
	
	public int getCurrentImageCount(){
		// Returns 0 before setData has created the list.
		return list != null ? list.size() : 0;
	}
	
	@Override
	public void leftClick() {
		finish();
	}
	
	@Override
	public void rightClick() {
		publish(true);
	}
	
	/**
	 * The group id comes from the intent on each call. content and image are re-read from the
	 * screen and the list.
	 */
	private void publish(boolean showDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		content = content_et.getText().toString();
		if(getIntent().hasExtra("groupId"))
		{
			groupId = getIntent().getStringExtra("groupId");
		}
		
		// rebuild the comma-separated image urls from the current list
		image = "";
		// URLs a, b and c become "a,b,c", and a single image gives just "a". An empty list leaves
		// image as "".
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size() - 1; i++) {
				image += list.get(i).getUrl() + ",";
			}
			image +=list.get(list.size() - 1).getUrl();
		}
		
		// When Utils.noArrayNull rejects a value, nothing happens and no message is shown.
		// Otherwise at least text or one image is required before sending.
		if (Utils.noArrayNull(userId,token,type,groupId,deleted)) {
			if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(image)) {
				if (showDialog) {
					showWaitDialog();
				}
				// The fields this screen does not use are sent as empty strings.
				RequestMethod.publishGroupDynamic(this, this, userId, token, type, content, image, "", "", "", "", "", deleted,groupId);
			}
			else
			{
				ToastUtil.makeShortText(this, "请输入内容或选择图片！");
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position list.size(), one past the last image, opens the picker dialog. Any lower
		// position opens that image in the viewer.
		if (position == list.size()) {
			showSelectImageDialog();
		}else {
			Intent mIntent = new Intent(this,ActivityShowBigPic.class);
			// The viewer gets the whole list. What it returns replaces the list in
			// onActivityResult.
			mIntent.putExtra("image_list", list);
			mIntent.putExtra("position", position);
			startActivityForResult(mIntent, REQUEST_CODE_SHOW_BIG_PIC);
		}
	}
	
	
	
	private void showSelectImageDialog() {
		// The dialog is built once, then reused and only shown again if it is not already visible.
		if (selectImageDialog != null) {
			if (!selectImageDialog.isShowing()) {
				selectImageDialog.show();
			}
		}else {
			selectImageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
			Window window = selectImageDialog.getWindow();
			// Zero padding plus MATCH_PARENT width makes the dialog span the full screen width.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			selectImageDialog.setItemClickListener(this);
			selectImageDialog.show();
		}
	}

	@Override
	public void cancel() {

	}

	@Override
	public void takephoto() {
		// The millisecond timestamp gives each capture its own file name.
		cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
		// Missing parent folders are created so the camera app can write the file.
		cameraFile.getParentFile().mkdirs();
		startActivityForResult(
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,UriUtils.fromFile(cameraFile)),
				REQUEST_CODE_CAMERA);
	}

	@Override
	public void album() {
		// Started without a result code. Album picks must come back through the public add
		// methods.
		startActivity(new Intent(this,PhotoAlbumActivity.class).putExtra(SELECT_PHOTO_FROM_TAG, 2));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_CAMERA:// 拍照
			// Only a successful capture with an existing file is taken.
			if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()){
				
				Bitmap bm = null;
				// A sample size of 2 decodes half the width and half the height, so a quarter of
				// the pixels.
				bm = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), getBitmapOption(2));
				
				userId = UserInfoUtil.init(this).getUserInfo().getUid();
				token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
				
				// The reduced bitmap is written to a new file, and that file is what gets
				// uploaded.
				file = ImageUtils.saveBitmap(this,bm);
				
				// Without credentials, the capture is saved but not uploaded, and no dialog is
				// shown.
				if (Utils.noArrayNull(userId,token)) {
					showWaitDialog();
					ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(), userId, token, file,this);
				}
			}
			break;

		case REQUEST_CODE_SHOW_BIG_PIC:
			// The list is cleared before data is checked. If the viewer returns no data, the list
			// ends up empty.
			list.clear();
			if(data != null)
			{
				ArrayList<Images> temp = (ArrayList<Images>) data.getSerializableExtra("list");
				if(temp != null)
				{
					list.addAll(temp);
				}
			}
			adapter.notifyDataSetChanged();
			setEnabled();
			break;
		}
	}
	
	/**
	 * Upload callbacks for a camera image. Both outcomes close the wait dialog opened before the
	 * upload.
	 */
	class uploadImageResult extends RequestCallBack<String>{
		
		@Override
		public void onFailure(HttpException error, String msg) {
			dismissWaitDialog();
			ToastUtil.makeShortText(ActivitySendGroupState.this, "上传失败");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dismissWaitDialog();
			Bundle bundle = ParserUtil.parserUpdateNewsImage(responseInfo.result);
			// Code 1 means the upload succeeded. The returned URL is paired with the local path,
			// and addImage drops it if four images are already present.
			if (bundle.getInt("code") == 1) {
				String data = bundle.getString("data");
				
				Images images = new Images();
				images.setPath(file.getPath());
				images.setUrl(data);
				addImage(images);
			}
			else {
				ToastUtil.makeShortText(ActivitySendGroupState.this, "上传失败");
			}
		}
	}

	@Override
	public void result(String json, boolean isOK, int tag) {
		super.result(json, isOK, tag);
		dismissWaitDialog();
		// Only the publish response is handled. Other tags just close the dialog.
		if (tag == HttpStaticApi.HTTP_PUBLISH) {
			Bundle bundle = ParserUtil.parserPublish(json);
			if (isOK) {
				ToastUtil.makeShortText(this, "发布成功！");
				
				// Builds a map in the shape of a posted item so the caller can show it at once.
				// Counters start at "0", and releaseTime holds a fixed "just now" label.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("headImageUrl", UserInfoUtil.init(this).getUserInfo().getImg());
				map.put("realName", UserInfoUtil.init(this).getUserInfo().getRealName());
				map.put("newsId", bundle.getString("newsId"));
				map.put("content", bundle.getString("content"));
				map.put("activeTag", bundle.getString("activeTag"));
				map.put("activeAddress", bundle.getString("activeAddress"));
				map.put("type", bundle.getString("type"));
				map.put("title", bundle.getString("title"));
				map.put("userId", bundle.getString("userId"));
				ArrayList<String> arrayList = new ArrayList<String>();
				// Image URLs are copied in list order, matching the joined string sent by publish.
				for(int i = 0; i < list.size(); i ++)
				{
					arrayList.add(list.get(i).getUrl());
				}
				map.put("images",arrayList);
				map.put("releaseTime", "刚刚");
				map.put("isSupport", "0");
				map.put("shareCount", "0");
				map.put("commentCount", "0");
				map.put("supportCount", "0");
				
				Intent intent = new Intent();
				intent.putExtra("data", map);
				setResult(RESULT_OK,intent);
				finish();
			}
			else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
	}
	
	/**
	 * System.gc() is called as a hint before decoding. inPurgeable asks for reclaimable pixel
	 * memory, and newer Android versions ignore it.
	 */
	private BitmapFactory.Options getBitmapOption(int inSampleSize) {
		System.gc();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inSampleSize = inSampleSize;
		return options;
	}
	
	/**
	 * Re-checks the send button on each edit. The before and after hooks are not needed.
	 */
	class TextChangeListener implements TextWatcher{

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			setEnabled();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
	private void setEnabled() {
		// TextUtils.isEmpty does not trim, so text that is only spaces still enables send.
		if (!TextUtils.isEmpty(content_et.getText()) || list.size() != 0) {
			titleBar.getRight_tv().setEnabled(true);
		}else {
			titleBar.getRight_tv().setEnabled(false);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the static reference keeps a destroyed screen from being reached through
		// instance.
		instance = null;
	}
}
