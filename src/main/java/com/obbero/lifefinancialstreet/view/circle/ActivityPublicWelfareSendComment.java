/*
 * Screen for writing a comment with up to six attached images and publishing it. Images come from
 * a camera capture that is downsampled, saved, and uploaded; each successful upload adds an Images
 * entry carrying its local path and returned URL to list. That list also backs the grid adapter.
 * The grid's position one past the last image opens the image-source dialog, and any other
 * position opens a large-image viewer whose result replaces the whole list. The title bar's right
 * button joins the image URLs with commas and sends them with the text and intent ids through
 * RequestMethod.commonwealPublish. The reply arrives in result(), which finishes the screen with
 * RESULT_OK on success.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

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
import com.obbero.lifefinancialstreet.util.StringUtil;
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

public class ActivityPublicWelfareSendComment extends BaseActivity implements AdapterView.OnItemClickListener ,SelectImageDialog.ItemClickListener{
    /**
     * Holds the last instance that ran setData. It is cleared when that instance is destroyed.
     */
    public static ActivityPublicWelfareSendComment activityPublicWelfareSendComment;

    /**
     * Rebuilt on every publish() call from the URLs currently in list.
     */
    private StringBuilder image;
    private TitleBar titleBar;
    private GridView gridView;
    private ArrayList<Images> list;
    private ActivitySendStateAdapter adapter;
    //添加图片的dialog
    private SelectImageDialog selectImageDialog;

    //拍照的请求码
    public  static final  int REQUEST_CODE_CAMERA=1;
    //查看大图的结果回调
    public  static  final int REQUEST_CODE_SHOW_BIG_PIC=2;
    //拍照的图片
    private File cameraFile;
    /**
     * Compressed copy of the last camera capture; uploadImageResult.onSuccess reads its path, so
     * it must still refer to the uploaded file when the reply arrives.
     */
    private File file;
    //选择图片的标识
    public String  SELECT_PHOTO_FROM_TAG="select_photo_from_tag";
    private LinearLayout.LayoutParams ivParams;
    private String userId;
    private String token;
    private String content;
    private int activityId;
    private int groupId;
    /**
     * Stays 0 when the launching intent has no "type" extra; sent to the server as a decimal
     * string.
     */
    private int type=0;
    private int deleted=1;
    private EditText etContent;
    public  static  final int TYPE_GROUP=2;
    public  static  final int TYPE_ITEM=3;
    public  static  final int TYPE_UGC=4;
    /**
     * initView must run first because setListener uses titleBar and setData uses gridView; list
     * stays null until setData, which is why the public image methods check for null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_welfare_send_comment);
        initView();
        setListener();
        setData();

    }


    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }
    /**
     * Publishes this instance through the static field before building the list, so outside
     * callers of addImagesArray or addImage reach a screen whose list and adapter exist.
     */
    private void setData() {
        activityPublicWelfareSendComment = this;
        list = new ArrayList<Images>();
        adapter = new ActivitySendStateAdapter(ActivityPublicWelfareSendComment.this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }
    /**
     * activityId, groupId and type are read only when the intent carries them, so absent extras
     * leave them at their field defaults of 0.
     */
    private void initView() {
        titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        etContent= (EditText) findViewById(R.id.content_et);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        gridView = (GridView) findViewById(R.id.images_gv);
        if (getIntent().hasExtra("activityId")){
            activityId=getIntent().getIntExtra("activityId",0);
        }
        if (getIntent().hasExtra("groupId")){
            groupId=getIntent().getIntExtra("groupId",0);
        }
        if (getIntent().hasExtra("type")){
            type=getIntent().getIntExtra("type",0);
        }
    }

    @Override
    public void leftClick() {
        super.leftClick();
    }

    /**
     * The right title-bar button is the publish action.
     */
    @Override
    public void rightClick() {
        super.rightClick();
        //发布公益的评论
        publish();
    }

    /**
     * Does nothing when the user is not logged in. URLs are joined with commas and no trailing
     * separator: images with URLs a, b, c give "a,b,c", and an empty list sends an empty string.
     * Numeric ids are sent as strings, e.g. a missing activityId becomes "0".
     */
    private void publish() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            content = etContent.getText().toString();
            showWaitDialog();
            image =new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                image.append(list.get(i).getUrl());
                if (i<list.size()-1){
                    image.append(",");
                }
            }
            showWaitDialog();
            RequestMethod.commonwealPublish(this, this, userId, token, content, type+"", activityId+"", groupId+"", image.toString(), deleted + "");
        }
    }


    /**
     * The wait dialog is dismissed for every request's reply, but only HTTP_PUBLISH replies are
     * acted on; the reply is parsed before success is checked so the failure branch can show the
     * server's message.
     */
    @Override
    public void result(String result, boolean success, int method) {
        super.result(result, success, method);
        dismissWaitDialog();
        if (method==HttpStaticApi.HTTP_PUBLISH){
            Bundle bundle= ParserUtil.commonwealPublish(result);
            if (success){
                ToastUtil.makeShortText(this,"发布成功");
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.makeShortText(this,bundle.getString("message"));
            }
        }
    }

    /**
     * The grid has one more cell than list has images; a position equal to list.size() is that
     * extra cell and opens the image-source dialog, and any other position opens the large-image
     * viewer.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == list.size()) {
            //收起键盘
            StringUtil.hideSoftKeyboard(this);
            //显示dialgo
            showSelectImageDialog();

        } else {
            Intent intent = new Intent(this, ActivityShowBigPic.class);
            intent.putExtra("image_list", list);
            intent.putExtra("position", position);
            // The viewer's result is handled under REQUEST_CODE_SHOW_BIG_PIC, where its returned
            // list replaces this one.
            startActivityForResult(intent, REQUEST_CODE_SHOW_BIG_PIC);
        }
    }


    /**
     * 显示选择图片的Dialog
     */
    private void showSelectImageDialog() {
        // The dialog is created once and reused; later calls only show it again if it is not
        // already showing.
        if (selectImageDialog != null) {
            if (!selectImageDialog.isShowing()) {
                selectImageDialog.show();
            }
        } else {
            selectImageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
            Window window = selectImageDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams params = window.getAttributes();
            //设置窗口宽度为充满全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为包裹内容
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗口
            window.setAttributes(params);
            //设置选择图片的监听
            selectImageDialog.setItemClickListener(this);
            selectImageDialog.show();
        }
    }

    @Override
    public void album() {
        Intent intent = new Intent(ActivityPublicWelfareSendComment.this, PhotoAlbumActivity.class);
        intent.putExtra(SELECT_PHOTO_FROM_TAG, 5);
        startActivity(intent);
    }

    /**
     * Writes the capture into a timestamped file under Utils.getImagePath(). mkdirs creates the
     * subdirectory so the camera app can write there. Because EXTRA_OUTPUT is given, the picture
     * arrives in cameraFile rather than in the result intent.
     */
    @Override
    public void takephoto() {
        cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet/" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                UriUtils.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch acts only on a successful capture whose output file exists.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA://拍照
                if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
                    // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes to
                    // 2000x1500, a quarter of the pixels.
                    Bitmap mBitmap = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), getBitmapOption(2));
                    // User id and token are read again so the upload uses the current login; the
                    // upload starts only when Utils.noArrayNull accepts both.
                    userId = UserInfoUtil.init(this).getUserInfo().getUid();
                    token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
                    file = ImageUtils.saveBitmap(this, mBitmap);
                    if (Utils.noArrayNull(userId, token)) {
                        showWaitDialog();
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(), userId, token, file, this);
                    }
                }
                break;
            case REQUEST_CODE_SHOW_BIG_PIC:
                // The list is cleared before data is checked, so a null result intent or a missing
                // "list" extra leaves no images attached.
                list.clear();
                if (data!=null) {
                    ArrayList<Images> temp = (ArrayList<Images>) data.getSerializableExtra("list");
                    if (temp != null) {
                        list.addAll(temp);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Handles the upload reply; code 1 means the "data" entry holds the uploaded image's URL.
     */
    class uploadImageResult extends RequestCallBack<String> {

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            dismissWaitDialog();
            ToastUtil.makeShortText(ActivityPublicWelfareSendComment.this, "上传失败");
        }

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            dismissWaitDialog();
            Bundle bundle = ParserUtil.parserUpdateNewsImage(arg0.result);
            if (bundle.getInt("code") == 1) {
                String netUrl = bundle.getString("data");

                Images images = new Images();
                images.setPath(file.getPath());
                images.setUrl(netUrl);
                // addImage enforces the six-image cap, so an upload that succeeds while six images
                // are already attached is not added.
                addImage(images);
            } else {
                ToastUtil.makeShortText(ActivityPublicWelfareSendComment.this, "上传失败");
            }
        }

    }

    /**
     * 根据采样率对Bitmap做初始处理
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests garbage collection before each decode and marks the bitmap purgeable.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }


    /**
     * Adds images in order until list holds six and drops the rest: with four attached and three
     * offered, only the first two are added. Does nothing before setData has created list.
     */
    public void addImagesArray(ArrayList<Images> images) {
        if (list != null) {
            for (int i = 0; i < images.size(); i++) {
                if (list.size() < 6) {
                    list.add(images.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void addImage(Images image) {
        if (list != null && list.size() < 6) {
            list.add(image);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index into list; ArrayList.remove throws otherwise.
     */
    public void removeImage(int position) {
        if (list != null) {
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports 0 before setData has created list.
     */
    public int getCurrentImageCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void cancel() {
    }

    /**
     * The static reference is cleared only if it still points to this instance, so destroying an
     * older screen does not clear a newer one's reference.
     */
    @Override
    protected void onDestroy() {
        if (activityPublicWelfareSendComment == this) {
            activityPublicWelfareSendComment = null;
        }
        super.onDestroy();
    }
}
