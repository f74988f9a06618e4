/*
 * Shows a group's photo album as a paged grid, loaded 20 photos at a time for the "groupId" intent
 * extra, and lets the user add photos. The right title button opens a chooser that either starts
 * PhotoAlbumActivity for picking or launches the camera into a file. The file's path is kept
 * across recreation through the saved instance state. When the camera returns, onActivityResult
 * uploads that file, and a successful upload reloads page 1. Tapping a photo opens
 * ActivityGroupAlbumShowBig with the whole list and the tapped index. The static instance points
 * at the live activity from creation until onDestroy.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGroupAlbumAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.photoaibum.PhotoAlbumActivity;

import java.io.File;
import java.util.ArrayList;

//圈子－群相册
public class ActivityGroupAlbum extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView>, SelectImageDialog.ItemClickListener {
    private PullToRefreshGridView gridView;
    private TitleBar titleBar;
    /**
     * Set in initView and cleared in onDestroy, so it refers to the most recently created album
     * screen while that screen exists.
     */
    public static ActivityGroupAlbum instance;
    private SelectImageDialog selectImageDialog;
    /**
     * Passed to the picker under the SELECT_PHOTO_FROM_TAG key, together with the group id.
     */
    public int SELECT_PHOTO_FROM_GROUP_ALBUM = 3;
    public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";
    /**
     * The request code for the camera intent, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    private String groupId;
    /**
     * Where the camera is told to write the photo. It is restored in onCreate, so a photo taken
     * while this activity was destroyed can still be found.
     */
    private File cameraFile;
    private String userId, token;
    private ArrayList<GroupAlbumPhotoBean> list;
    private ActivityGroupAlbumAdapter adapter;

    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isReflush = true; //刷新和加载更多的标志（true -- 刷新；false -- 加载更多）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path stored by onSaveInstanceState before anything else runs,
        // because the camera app may run while this activity is recreated.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null)
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        setContentView(R.layout.activity_group_album);
        initView();
        setListener();
        setData();
    }

    private void initView() {
        instance = this;
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setOnRefreshListener(this);
    }

    private void setData() {
        list = new ArrayList<GroupAlbumPhotoBean>();
        adapter = new ActivityGroupAlbumAdapter(this, list);
        gridView.setAdapter(adapter);

        // The first load shows the wait dialog; pulls and post-upload reloads pass false.
        refresh(true);
    }

    private void getData(boolean showDialog) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();

        if (getIntent().hasExtra("groupId"))
            groupId = getIntent().getStringExtra("groupId");

        // Nothing is requested unless all five values pass the check, so a missing groupId extra
        // leaves the grid empty.
        if (Utils.noArrayNull(userId, token, groupId, pageIndex + "", pageSize + "")) {
            if (showDialog)
                showWaitDialog();
            RequestMethod.groupAlbumList(this, this, userId, token, groupId, pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        showSelectImageDialog();
    }

    /**
     * 显示选图方式对话框
     */
    private void showSelectImageDialog() {
        // The dialog is built once and reused; later clicks only show it again if it is not
        // already showing.
        if (selectImageDialog != null) {
            if (!selectImageDialog.isShowing())
                selectImageDialog.show();
        } else {
            selectImageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
            Window dialogWindow = selectImageDialog.getWindow();
            // Removing the decor padding and setting the width to FILL_PARENT makes the dialog
            // span the screen width, while its height wraps its content.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LinearLayout.LayoutParams.FILL_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            selectImageDialog.setItemClickListener(this);
            selectImageDialog.show();
        }
    }

    @Override
    public void album() {
        // Without a "groupId" extra the picker is not opened.
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
            Intent intent = new Intent(this, PhotoAlbumActivity.class);
            intent.putExtra(SELECT_PHOTO_FROM_TAG, SELECT_PHOTO_FROM_GROUP_ALBUM);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    @Override
    public void takephoto() {
        // The timestamp in the name gives each capture its own file; mkdirs creates the folder if
        // it does not exist yet.
        cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera write into cameraFile, so onActivityResult looks for that
        // file instead of reading returned data.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityGroupAlbumShowBig.class);
        // Sends the whole loaded list and the tapped index, so the viewer can page through every
        // photo already fetched.
        intent.putExtra("image_list", list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        refresh(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        loadmore();
    }
    /**
     * Public, so it can also be reached through instance; it resets to page 1 and marks the next
     * reply as a replacement.
     */
    public void refresh(boolean showDialog) {
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, gridView);
        getData(showDialog);
    }
    private void loadmore(){
        isReflush = false;
        // Advanced before the request; result() steps it back on failure so the same page is
        // retried.
        pageIndex += 1;
        PullToRefreshViewUtils.setDataTime(this, gridView);
        getData(false);
    }

    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        super.result(result, isSuccess, requestCode);
        dismissWaitDialog();
        // Completes the pull indicator after any reply, successful or not.
        if (gridView != null && gridView.isRefreshing())
            gridView.onRefreshComplete();
        switch (requestCode) {
            case HttpStaticApi.HTTP_GROUP_ALBUM_LIST: //群相册列表
                Bundle bundle = ParserUtil.parserGroupAlbumList(result);
                if (isSuccess) {
                    ArrayList<GroupAlbumPhotoBean> data = (ArrayList<GroupAlbumPhotoBean>) bundle.getSerializable("data");
                    if (data != null) {
                        // A refresh clears and refills the list, while a load-more appends, for
                        // example photos 21 to 40 for page 2.
                        if (isReflush) {
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // Only a failed load-more is rolled back; a failed refresh keeps page 1 and
                    // the current photos.
                    if (!isReflush && pageIndex > 1)
                        pageIndex -= 1;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: // 照相
                // Whether the file exists, rather than resultCode, decides whether a capture
                // happened and gets uploaded.
                if (cameraFile != null && cameraFile.exists()) {
                    userId = UserInfoUtil.init(this).getUserInfo().getUid();
                    token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
                    if (getIntent().hasExtra("groupId"))
                        groupId = getIntent().getStringExtra("groupId");
                    if (Utils.noArrayNull(userId, token, groupId)) {
                        showWaitDialog();
                        // The upload reports back to uploadImageResult, not to result().
                        ImageUtils.uploadGroupImageMethod(HttpUrlConfig.UPLOAD_GROUP_IMAGE, new uploadImageResult(), userId, token, groupId, cameraFile, this);
                    }
                }
                break;
        }
    }

    /**
     * Closes the wait dialog for both outcomes. Only a parsed code of 1 counts as success, and it
     * triggers a quiet reload of page 1 so the new photo appears.
     */
    class uploadImageResult extends RequestCallBack<String> {
        @Override
        public void onFailure(HttpException error, String message) {
            dismissWaitDialog();
            ToastUtil.makeShortText(ActivityGroupAlbum.this, "上传失败");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissWaitDialog();
            Bundle bundle = ParserUtil.parserUpdateNewsImage(responseInfo.result);
            if (bundle.getInt("code") == 1) {
                ToastUtil.makeShortText(ActivityGroupAlbum.this, "上传成功");
                refresh(false);
            } else {
                ToastUtil.makeShortText(ActivityGroupAlbum.this, "上传失败");
            }
        }
    }

    /**
     * Builds bitmap decode options that shrink by the given factor; for example, 4 decodes at a
     * quarter of the width and height. A garbage collection is requested first.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path, so a recreated activity can still find and upload the
        // photo.
        if (cameraFile != null)
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it no longer points at a destroyed activity.
        instance = null;
    }
}
