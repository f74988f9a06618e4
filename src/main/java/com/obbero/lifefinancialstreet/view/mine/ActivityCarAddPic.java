/*
 * Lets the user collect car photos and submit their uploaded URLs for an order. A camera shot
 * comes back in onActivityResult, is compressed and saved to file, and is then uploaded; the
 * upload callback turns the returned URL into an Images entry through addImage, which refreshes
 * the grid and enables submit. In the grid, the cell past the last image opens the camera/album
 * dialog, and the other cells open a full-size viewer. submit joins the URLs with commas and sends
 * them with the orderId extra, and result closes the screen with RESULT_OK once that request
 * succeeds.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageOperate;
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

/**
 * desc   : 新增车辆照片
 */

public class ActivityCarAddPic extends BaseActivity implements AdapterView.OnItemClickListener,
        SelectImageDialog.ItemClickListener, ActivitySendStateAdapter.OnCancelListener {
    /**
     * onActivityResult acts only on results carrying this request code.
     */
    public static final int REQUEST_CODE_CAMERA = 0x01;


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.images_gv)
    GridView imagesGv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private ActivitySendStateAdapter adapter;
    private SelectImageDialog selectImageDialog;
    private ArrayList<Images> list;
    private String userId;
    private String token;
    /**
     * Points at the most recently created instance; onDestroy clears it only if it still points at
     * this one, so destroying an older instance does not unset a newer one.
     */
    public static ActivityCarAddPic activityCarAddpic;
    /**
     * Compressed copy of the latest shot; the upload callback reads its path when adding the
     * image, so it must still refer to the shot being uploaded.
     */
    private File file=null;
    /**
     * Extra key under which album() sends the number 8 to the album screen.
     */
    public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add_pic);
        ButterKnife.bind(this);
        // init must follow ButterKnife.bind, because it sets the adapter on imagesGv, which bind
        // fills in.
        init();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (activityCarAddpic == this) {
            activityCarAddpic = null;
        }
        super.onDestroy();
    }

    private void init() {
        activityCarAddpic = this;
        list = new ArrayList<>();
        // The adapter shares this list, so changes show after notifyDataSetChanged; this activity
        // is the cancel listener, which routes removals to removeImage.
        adapter = new ActivitySendStateAdapter(this, list, 3, true, this);
        imagesGv.setAdapter(adapter);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();

    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        imagesGv.setOnItemClickListener(this);
    }
    /**
     * Adds images in order until the list holds four and skips the rest; for example, with two
     * present and three passed, only the first two are added.
     */
    public void addImagesArray(ArrayList<Images> imageList) {
        if (list != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if (list.size() < 4) {
                    list.add(imageList.get(i));
                }
            }
            adapter.notifyDataSetChanged();
            btnSubmit.setEnabled(list.size() != 0);
        }
    }
    public void addImage(Images image) {
        if (list != null && list.size() < 4) {
            list.add(image);
            adapter.notifyDataSetChanged();
            btnSubmit.setEnabled(list.size() != 0);
        }
    }
    /**
     * position must be a valid index or list.remove throws; removing the last image disables
     * submit.
     */
    public void removeImage(int position) {
        if (list != null) {
            list.remove(position);
            adapter.notifyDataSetChanged();
        btnSubmit.setEnabled(list.size() != 0);

        }
    }
    /**
     * Builds the dialog once, at full width and wrapped height, and afterwards only re-shows it if
     * it is hidden.
     */
    private void showSelectImageDialog() {
        if (selectImageDialog != null) {

            if (!selectImageDialog.isShowing()) {
                selectImageDialog.show();
            }
        } else {
            selectImageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
            Window window = selectImageDialog.getWindow();
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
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
    public void album() {
        Intent intent_photo = new Intent(this, PhotoAlbumActivity.class);
        intent_photo.putExtra(SELECT_PHOTO_FROM_TAG, 8);
        startActivity(intent_photo);
    }
    private File cameraFile;

    @Override
    public void takephoto() {
        // The timestamp gives each shot its own file name, and the parent directory is created
        // before the camera app writes into it.
        cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // The camera writes the full image to cameraFile through EXTRA_OUTPUT, so the returned
        // intent's data is never read.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        UriUtils.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; processing runs only when the capture file exists.
        if (requestCode == REQUEST_CODE_CAMERA){ // 拍照返回
             if (cameraFile != null && cameraFile.exists()) {
                 Bitmap bitmap = ImageOperate.getBitmapFromPath(this, cameraFile.getPath(), 0);
                 // The compressed bitmap is saved to a new file, and that file, not the original
                 // capture, is uploaded.
                 bitmap = ImageOperate.compressImageToFiveHundred(bitmap);
                 file = ImageUtils.saveBitmap(this, bitmap);
                 // The upload starts only when Utils.noArrayNull accepts userId and token;
                 // otherwise no image is added.
                 if (Utils.noArrayNull(userId, token)) {
                     showWaitDialog();
                     ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                             userId, token, file, ActivityCarAddPic.this);
                 }
             }

        }
    }

    /**
     * Builds decode options where inSampleSize scales the bitmap down; for example, 2 gives half
     * the width and height.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to list.size() is treated as the cell past the last image and opens the
        // picker; any other position opens the viewer at that image.
        if (position == list.size()) {
            showSelectImageDialog();
        } else {
            Intent intent = new Intent(this, ActivityShowBigPic.class);
            intent.putExtra("image_list", list);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submit();
    }

    /**
     * Joins URLs with commas and no trailing comma, so urls a, b and c give "a,b,c"; an empty list
     * sends an empty string.
     */
    private void submit() {
        String imgUrls = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size() - 1; i++) {
               imgUrls += list.get(i).getUrl() + ",";
            }
            imgUrls += list.get(list.size() - 1).getUrl();
        }
        // orderId comes from the launching intent and is null if that extra is absent.
        String orderId=getIntent().getStringExtra("orderId");
        RequestMethod.carSavePicture(this,this,userId,token,orderId,imgUrls);
    }

    @Override
    public void onCancel(int position) {
        removeImage(position);
    }

    public int getCurrentImageCount() {
        if (list != null)
            return list.size();
        else
            return 0;

    }
    @Override
    public void result(String result, boolean isSuccess, int code) {
        super.result(result, isSuccess, code);
        switch (code){
            case HttpStaticApi.CAR_SAVE_PICTURE:
                // Only CAR_SAVE_PICTURE is handled here; if the response does not parse to a
                // bundle, nothing happens.
                Bundle bsaseBundle= ParserUtil.parserBase(result);
                if(bsaseBundle!=null){
                    if(isSuccess){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        ToastUtil.makeShortText(this,bsaseBundle.getString("message"));
                    }
                }

                break;
        }
    }
    /**
     * 上传图片回调接口
     */
    class uploadImageResult extends RequestCallBack<String> {

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            // Closes the wait dialog that was opened before the upload started.
            dismissWaitDialog();
            ToastUtil.makeShortText(ActivityCarAddPic.this, "上传失败");
        }


        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            dismissWaitDialog();
            Bundle bundle = ParserUtil.parserUpdateNewsImage(arg0.result);
            // Only code 1 counts as success; data holds the remote URL, which is stored alongside
            // the local file path.
            if (bundle.getInt("code") == 1) {
                String path = bundle.getString("data");
                Images mImages = new Images();
                mImages.setPath(file.getPath());
                mImages.setUrl(path);
                addImage(mImages);
            } else {
                ToastUtil.makeShortText(ActivityCarAddPic.this, "上传失败");
            }
        }

    }
}
