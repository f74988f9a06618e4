/*
 * Lets the user pick photos from one album in a grid, shows the picks in a horizontal strip with a
 * count on the confirm button, then uploads them one at a time and hands the results back to the
 * screen that opened it. The album comes from a static field on PhotoAlbumActivity. An integer
 * intent extra names the calling screen, and that choice sets the picking limit, the upload
 * endpoint and who receives the result. Selection state lives in each PhotoItem's select flag plus
 * parallel lists of paths, IDs and strip items that the grid click handler keeps in step.
 * Confirming starts a chain: uploadImageList sends the image at current_upload_position, and each
 * upload callback advances the index and calls it again until the last image, then delivers the
 * collected Images and finishes.
 */
package com.obbero.lifefinancialstreet.view.photoaibum;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.util.ImageOperate;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupAlbum;
import com.obbero.lifefinancialstreet.view.circle.ActivityNewCommonweal;
import com.obbero.lifefinancialstreet.view.circle.ActivityNewUGC;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareSendComment;
import com.obbero.lifefinancialstreet.view.circle.ActivitySendGroupState;
import com.obbero.lifefinancialstreet.view.circle.ActivitySendState;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.ActivityButlerSettlement;
import com.obbero.lifefinancialstreet.view.mine.ActivityCarAddPic;
import com.obbero.lifefinancialstreet.view.photoaibum.adapter.PhotoAdappter;
import com.obbero.lifefinancialstreet.view.photoaibum.entities.PhotoAibum;
import com.obbero.lifefinancialstreet.view.photoaibum.entities.PhotoItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives title-bar clicks through leftClick and view clicks through onClick, where only the
 * confirm button is handled; the upload callback is an inner class that reads this activity's
 * lists and index.
 */
public class PhotoActivity extends BaseActivity implements TitleBar.TitleBarClickListener, View.OnClickListener {

    /**
     * Source codes read from the intent extra; each one selects a picking limit, an upload route
     * and the screen that receives the result. Any other value, including the default 0, matches
     * no case in any switch, so picking is unlimited and confirm does nothing.
     */
    public static final int SELECT_PHOTO_FROM_SEND_STATE = 1;
    public static final int SELECT_PHOTO_FROM_SEND_GROUP_STATE = 2;
    public static final int SELECT_PHOTO_FROM_GROUP_ALBUM = 3;
    public static final int SELECT_PHOTO_FROM_NEW_COMMONWEAL = 4;
    public static final int SELECT_PHOTO_FROM_COMMONWEAL_STATE = 5;
    public static final int SELECT_PHOTO_FROM_NEW_ACTIVITY = 6;
    public static final int SELECT_PHOTO_FROM_BUTLERSETTLEMENT = 7;
    public static final int SELECT_PHOTO_FROM_CAR_ADD = 8;

    /**
     * Key under which initView reads the source code from the launching intent.
     */
    public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";
    private int select_photo_from_tag;// 判断相册哪边跳转过来

    private TitleBar titleBar;
    private GridView gridView, gridview_bottom;
    private Button btn_sure;
    /**
     * Seeded in setData from items already flagged selected and then kept in step by the grid
     * click handler; the limit checks use paths_list size, not this count.
     */
    private int chooseNum = 0;
    private PhotoAdappter photoAdappter;
    private PhotoAibum aibum;
    /**
     * Selected items in pick order, shown in the bottom strip; its size drives the confirm button
     * label and the strip width in inite.
     */
    private ArrayList<PhotoItem> gridview_bottom_list = new ArrayList<PhotoItem>();
    /**
     * Local file paths of the selected photos; this list is what the upload chain walks, indexed
     * by current_upload_position, so its order is the upload order.
     */
    private ArrayList<String> paths_list = new ArrayList<String>();
    /**
     * Photo IDs held as strings, so removal must build the same getPhotoID() + "" string to find a
     * match by equals.
     */
    private ArrayList<String> ids_list = new ArrayList<String>();
    /**
     * Upload results gathered in order; only responses with code 1 add an entry, so it can be
     * shorter than paths_list when some uploads fail or are rejected.
     */
    private ArrayList<Images> images_list = new ArrayList<Images>();
    /**
     * Created during field initialisation, while aibum still holds its default null; the strip
     * list passed in is the same list object the click handler edits.
     */
    private PhotoAdappter bottom_gridview_adapter = new PhotoAdappter(PhotoActivity.this, aibum,
            gridview_bottom_list);
    /**
     * Image file for the current upload step; for the butler settlement and car add routes it is
     * replaced by the saved compressed copy.
     */
    private File file = null;
    /**
     * Read again from user info and the intent at the start of every uploadImageList call.
     */
    private String userId, token, groupId;
    private int current_upload_position = 0;// 当前上传的第几张图片

    /**
     * Order matters: initView reads the source code and finds the views, setData needs gridView to
     * attach its adapter, and setListener needs every view already found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoalbum_gridview);
        initView();
        setData();
        setListener();
    }

    private void initView() {
        // A missing extra yields 0, which matches none of the source codes.
        select_photo_from_tag = getIntent().getIntExtra(SELECT_PHOTO_FROM_TAG, 0);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        gridView = (GridView) findViewById(R.id.photo_gridview);
        gridview_bottom = (GridView) findViewById(R.id.gl_bottom);
    }

    private void setData() {
        // The album must have been stored in this static field before this screen starts; a null
        // album fails at the first getBitList call below.
        aibum = PhotoAlbumActivity.currentPhotoAibum;

        // 计算选中的图片张数
        for (int i = 0; i < aibum.getBitList().size(); i++) {
            // Counts items already flagged, e.g. 2 of 10 flagged gives chooseNum 2; paths_list
            // still starts empty, so those items are not queued for upload by this step.
            if (aibum.getBitList().get(i).isSelect()) {
                chooseNum++;
            }
        }

        // The main grid's adapter gets the album and no strip list.
        photoAdappter = new PhotoAdappter(PhotoActivity.this, aibum, null);
        gridView.setAdapter(photoAdappter);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        btn_sure.setOnClickListener(this);
        // Taps in the main grid toggle selection; the strip grid gets its own listener.
        gridView.setOnItemClickListener(itemClickListener1);
        gridview_bottom.setOnItemClickListener(itemClickListener2);
    }

    /**
     * Toggles the tapped item. Deselecting removes it from all three lists; selecting first checks
     * the source's limit, which is the form's cap minus the images that form already holds, and
     * only then flags and appends it.
     */
    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {// 点击gridvie选择即可

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PhotoItem item = aibum.getBitList().get(position);
            // Removals match by equals on the path, the ID string and the item, so a value that is
            // not present is simply left alone.
            if (aibum.getBitList().get(position).isSelect()) {
                aibum.getBitList().get(position).setSelect(false);
                paths_list.remove(aibum.getBitList().get(position).getPath());
                ids_list.remove(aibum.getBitList().get(position).getPhotoID() + "");
                gridview_bottom_list.remove(aibum.getBitList().get(position));
                chooseNum--;
                // Passes the item's new flag, false on this path, so the button label and strip
                // are rebuilt with one fewer item.
                inite(aibum.getBitList().get(position), aibum.getBitList().get(position).isSelect());
            } else {// 如果该item没选中，判断是否超过最大图片选择数量
                // Limit check before selecting. For SEND_STATE the cap is 4: if the form already
                // has i = 1 image, at most 3 may be picked, so with paths_list already holding 3
                // the tap shows a toast and returns without selecting. When the form's static
                // instance is null the check is skipped and the pick is allowed.
                switch (select_photo_from_tag) {
                    case SELECT_PHOTO_FROM_SEND_STATE:
                        if (ActivitySendState.instance != null) {
                            int i = ActivitySendState.instance.getCurrentImageCount();
                            if (paths_list.size() >= (4 - i)) {
                                // The toast wording differs only by whether the form already has
                                // images; both report the remaining allowance.
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (4 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (4 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                    case SELECT_PHOTO_FROM_SEND_GROUP_STATE:
                        if (ActivitySendGroupState.instance != null) {
                            int i = ActivitySendGroupState.instance.getCurrentImageCount();
                            if (paths_list.size() >= (4 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (4 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (4 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                    // Group album uses a fixed cap of 4 and does not ask another screen for a
                    // current count.
                    case SELECT_PHOTO_FROM_GROUP_ALBUM:
                        if (paths_list.size() >= 4) {
                            ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + 4 + "张图片");
                            return;
                        }
                        break;
                    // New commonweal and new activity forms allow 6 minus the images they hold;
                    // butler settlement and car add below allow 3 minus theirs.
                    case SELECT_PHOTO_FROM_NEW_COMMONWEAL:
                        if (ActivityNewCommonweal.activityNewCommonweal != null) {
                            int i = ActivityNewCommonweal.activityNewCommonweal.getCurrentImageCount();
                            if (paths_list.size() >= (6 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (6 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (6 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                    // Public welfare comment form uses a cap of 4 in this check.
                    case SELECT_PHOTO_FROM_COMMONWEAL_STATE:
                        if (ActivityPublicWelfareSendComment.activityPublicWelfareSendComment != null) {
                            int i = ActivityPublicWelfareSendComment.activityPublicWelfareSendComment
                                    .getCurrentImageCount();
                            if (paths_list.size() >= (4 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (4 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (4 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                    case SELECT_PHOTO_FROM_NEW_ACTIVITY:
                        if (ActivityNewUGC.activityNewUGC != null) {
                            int i = ActivityNewUGC.activityNewUGC.getCurrentImageCount();
                            if (paths_list.size() >= (6 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (6 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (6 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                    case SELECT_PHOTO_FROM_BUTLERSETTLEMENT:
                        if (ActivityButlerSettlement.activityButlerSettlement != null) {
                            int i = ActivityButlerSettlement.activityButlerSettlement.getCurrentImageCount();
                            if (paths_list.size() >= (3 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (3 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (3 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                    case SELECT_PHOTO_FROM_CAR_ADD:
                        if (ActivityCarAddPic.activityCarAddpic != null) {
                            int i = ActivityCarAddPic.activityCarAddpic.getCurrentImageCount();
                            if (paths_list.size() >= (3 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (3 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (3 - i) + "张图片");
                                }
                                return;
                            }
                        }
                        break;
                }

                // 超过照片数量限制后直接return
                aibum.getBitList().get(position).setSelect(true);
                // Reached only when no limit branch returned; together with the flag set just
                // above, the item is appended to all three lists so paths_list keeps pick order
                // for the upload chain.
                ids_list.add(aibum.getBitList().get(position).getPhotoID() + "");
                paths_list.add(aibum.getBitList().get(position).getPath());
                gridview_bottom_list.add(aibum.getBitList().get(position));
                chooseNum++;
                inite(aibum.getBitList().get(position), aibum.getBitList().get(position).isSelect());

            }
            // Redraw the main grid so each cell reflects its changed select flag.
            photoAdappter.notifyDataSetChanged();
        }
    };
    private AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Refreshes the confirm label and lays the strip out as one row. Both branches set the same
     * label, so isAdd does not change the result. Width is size × 110 dp: e.g. 3 items at density
     * 2.0 give 660 px; each column is 75 dp (150 px there) with 10 px spacing, so each 110 dp slot
     * leaves slack beyond the column.
     */
    private void inite(PhotoItem item, boolean isAdd) {
        if (isAdd) {
            btn_sure.setText("确定(" + gridview_bottom_list.size() + ")");
        } else {
            btn_sure.setText("确定(" + gridview_bottom_list.size() + ")");
        }
        // Setting the adapter again on every call makes the strip rebuild from
        // gridview_bottom_list.
        gridview_bottom.setAdapter(bottom_gridview_adapter);
        int size = gridview_bottom_list.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * 110 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.FILL_PARENT);
        gridview_bottom.setLayoutParams(params);
        gridview_bottom.setColumnWidth((int) (75 * density));
        gridview_bottom.setHorizontalSpacing(10);
        gridview_bottom.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every pick on a single horizontal row; with no items the width
        // computed above is 0.
        gridview_bottom.setNumColumns(size);

    }


    /**
     * Title-bar back closes the screen without uploading or handing anything back.
     */
    @Override
    public void leftClick() {
        this.finish();
    }

    /**
     * Confirm re-checks the limit with a strict >, so a selection that exactly reaches the cap is
     * accepted, then shows the wait dialog and starts the upload chain at current_upload_position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                switch (select_photo_from_tag) {
                    case SELECT_PHOTO_FROM_SEND_STATE:
                        // When the form's static instance is null nothing happens at all, not even
                        // the wait dialog.
                        if (ActivitySendState.instance != null) {
                            int i = ActivitySendState.instance.getCurrentImageCount();
                            if (paths_list.size() > (4 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (4 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (4 - i) + "张图片");
                                }
                                return;
                            }
                            // The dialog stays up until the chain's final callback or the
                            // empty-selection branch dismisses it.
                            showWaitDialog();
                            uploadImageList();
                        }
                        break;
                    case SELECT_PHOTO_FROM_SEND_GROUP_STATE:
                        if (ActivitySendGroupState.instance != null) {
                            int i = ActivitySendGroupState.instance.getCurrentImageCount();
                            if (paths_list.size() > (4 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (4 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (4 - i) + "张图片");
                                }
                                return;
                            }
                            showWaitDialog();
                            uploadImageList();
                        }
                        break;
                    // Group album checks a fixed 4 and proceeds without looking for a caller
                    // instance.
                    case SELECT_PHOTO_FROM_GROUP_ALBUM:
                        if (paths_list.size() > 4) {
                            ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + 4 + "张图片");
                            return;
                        }
                        showWaitDialog();
                        uploadImageList();// 调用接口上传图片
                        break;
                    case SELECT_PHOTO_FROM_NEW_COMMONWEAL:
                        if (ActivityNewCommonweal.activityNewCommonweal != null) {
                            int i = ActivityNewCommonweal.activityNewCommonweal.getCurrentImageCount();
                            if (paths_list.size() > (6 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (6 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (6 - i) + "张图片");
                                }
                                return;
                            }
                            showWaitDialog();
                            uploadImageList();
                        }
                        break;
                    case SELECT_PHOTO_FROM_COMMONWEAL_STATE:
                        if (ActivityPublicWelfareSendComment.activityPublicWelfareSendComment != null) {
                            int i = ActivityPublicWelfareSendComment.activityPublicWelfareSendComment
                                    .getCurrentImageCount();
                            if (paths_list.size() > (6 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (6 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (6 - i) + "张图片");
                                }
                                return;
                            }
                            showWaitDialog();
                            uploadImageList();
                        }
                        break;
                    case SELECT_PHOTO_FROM_NEW_ACTIVITY:
                        if (ActivityNewUGC.activityNewUGC != null) {
                            int i = ActivityNewUGC.activityNewUGC.getCurrentImageCount();
                            if (paths_list.size() > (6 - i)) {
                                if (i == 0) {
                                    ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + (6 - i) + "张图片");
                                } else {
                                    ToastUtil.makeShortText(PhotoActivity.this, "您已选择" + i + "张图片，最多还能选择"
                                            + (6 - i) + "张图片");
                                }
                                return;
                            }
                            showWaitDialog();
                            uploadImageList();
                        }
                        break;
                    // Butler settlement and car add check a fixed 3 here, without subtracting the
                    // caller's current count.
                    case SELECT_PHOTO_FROM_BUTLERSETTLEMENT:
                        if (paths_list.size() > 3) {
                            ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + 3 + "张图片");
                            return;
                        }
                        showWaitDialog();
                        uploadImageList();// 调用接口上传图片
                        break;
                    case SELECT_PHOTO_FROM_CAR_ADD:
                        if (paths_list.size() > 3) {
                            ToastUtil.makeShortText(PhotoActivity.this, "最多能选择" + 3 + "张图片");
                            return;
                        }
                        showWaitDialog();
                        uploadImageList();// 调用接口上传图片
                        break;
                }
                break;
        }
    }

    /**
     * Uploads the single image at current_upload_position. It does not loop by itself;
     * uploadImageResult calls it again after each response, so one request is outstanding at a
     * time. With nothing selected it closes the dialog and the screen, and the caller receives
     * nothing.
     */
    public void uploadImageList() {
        userId = UserInfoUtil.init(PhotoActivity.this).getUserInfo().getUid();
        token = UserInfoUtil.init(PhotoActivity.this).getUserInfo().getUsertoken();
        // If the extra is absent groupId keeps its earlier value; only the group album route
        // requires it.
        if (this.getIntent().hasExtra("groupId")) {
            groupId = this.getIntent().getStringExtra("groupId");
        }
        if (paths_list.size() > 0) {
            // Index 0 on the first call; the callbacks only advance it while it is below the last
            // index, so it stays inside paths_list.
            file = new File(paths_list.get(current_upload_position));
            // 上传图片之前判断userID和token不能为空
            if (select_photo_from_tag == SELECT_PHOTO_FROM_GROUP_ALBUM ? !Utils.noArrayNull(userId, token, groupId)
                    : !Utils.noArrayNull(userId, token)) {
                // Calls the failure handler directly on this thread. Because onFailure re-enters
                // this method, a run of n images without credentials recurses n levels deep, one
                // toast per image, and ends in the delivery step.
                new uploadImageResult().onFailure(null, null);
                return;
            }
            // Routes by source: the group album sends to the group image endpoint with groupId;
            // every other source sends to the news image endpoint.
            switch (select_photo_from_tag) {
                case SELECT_PHOTO_FROM_SEND_STATE:
                    // When userId or token is empty, no request is made. The image is then
                    // treated as failed, so the chain still advances past it.
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
                case SELECT_PHOTO_FROM_SEND_GROUP_STATE:
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
                case SELECT_PHOTO_FROM_GROUP_ALBUM:
                    if (Utils.noArrayNull(userId, token, groupId) && file != null) {
                        ImageUtils.uploadGroupImageMethod(HttpUrlConfig.UPLOAD_GROUP_IMAGE, new uploadImageResult(),
                                userId, token, groupId, file, PhotoActivity.this);
                    }
                    break;
                case SELECT_PHOTO_FROM_NEW_COMMONWEAL:
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
                case SELECT_PHOTO_FROM_COMMONWEAL_STATE:
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
                case SELECT_PHOTO_FROM_NEW_ACTIVITY:
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
                // Butler settlement and car add upload a re-encoded copy: the image is decoded
                // from its path, passed through compressImageToFiveHundred and saved as a new
                // file, and that file, not the original, is sent. The resulting Images entry still
                // records the original path from paths_list.
                case SELECT_PHOTO_FROM_BUTLERSETTLEMENT:
                    file = new File(paths_list.get(current_upload_position));
                    Bitmap bitmap = ImageOperate.getBitmapFromPath(this, file.getPath(), 0);
                    bitmap.getByteCount();
                    Bitmap bitmap2 = ImageOperate.compressImageToFiveHundred(bitmap);
                    bitmap2.getByteCount();
                    file = ImageUtils.saveBitmap(this, bitmap2);
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
                case SELECT_PHOTO_FROM_CAR_ADD:
                    file = new File(paths_list.get(current_upload_position));
                    Bitmap bitmap1 = ImageOperate.getBitmapFromPath(this, file.getPath(), 0);
                    bitmap1.getByteCount();
                    Bitmap bitmap3 = ImageOperate.compressImageToFiveHundred(bitmap1);
                    bitmap3.getByteCount();
                    file = ImageUtils.saveBitmap(this, bitmap3);
                    if (Utils.noArrayNull(userId, token) && file != null) {
                        ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                                userId, token, file, PhotoActivity.this);
                    }
                    break;
            }
        } else {
            // Empty selection: nothing to upload, so the screen closes without calling back the
            // source form.
            dismissWaitDialog();
            PhotoActivity.this.finish();
        }
    }

    /**
     * Callback for one upload request. A fresh instance is created per request, and it reads the
     * outer activity's index and lists when the response arrives; because requests run one at a
     * time, that index still points at the image just sent.
     */
    class uploadImageResult extends RequestCallBack<String> {

        @Override
        public void onFailure(HttpException error, String msg) {
            // The toast shows a 1-based number, e.g. index 0 reports the first image.
            ToastUtil.makeShortText(PhotoActivity.this, "第" + (current_upload_position + 1) + "张图片上传失败");
            // Advance while images remain: with 3 paths, indexes 0 and 1 move on to the next
            // upload and index 2 goes to delivery.
            if (current_upload_position < paths_list.size() - 1) {
                current_upload_position++;
                uploadImageList();// 递归调用上传
            } else {// 添加图片结束，返回到主界面（上传图片有失败，但是之前已经上传的图片仍旧显示）
                // Delivery step, the same as on success: hand images_list to the source form, or
                // refresh the group album, skipping any form whose static instance is null. Images
                // uploaded before the failure are still delivered.
                switch (select_photo_from_tag) {
                    case SELECT_PHOTO_FROM_SEND_STATE:
                        if (ActivitySendState.instance != null) {
                            ActivitySendState.instance.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_SEND_GROUP_STATE:
                        if (ActivitySendGroupState.instance != null) {
                            ActivitySendGroupState.instance.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_GROUP_ALBUM:
                        if (ActivityGroupAlbum.instance != null) {
                            ActivityGroupAlbum.instance.refresh(false);
                        }
                        break;
                    case SELECT_PHOTO_FROM_NEW_COMMONWEAL:
                        if (ActivityNewCommonweal.activityNewCommonweal != null) {
                            ActivityNewCommonweal.activityNewCommonweal.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_COMMONWEAL_STATE:
                        if (ActivityPublicWelfareSendComment.activityPublicWelfareSendComment != null) {
                            ActivityPublicWelfareSendComment.activityPublicWelfareSendComment.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_NEW_ACTIVITY:
                        if (ActivityNewUGC.activityNewUGC != null) {
                            ActivityNewUGC.activityNewUGC.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_BUTLERSETTLEMENT:
                        if (ActivityButlerSettlement.activityButlerSettlement != null) {
                            ActivityButlerSettlement.activityButlerSettlement.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_CAR_ADD:
                        if (ActivityCarAddPic.activityCarAddpic != null) {
                            ActivityCarAddPic.activityCarAddpic.addImagesArray(images_list);
                        }
                        break;
                }
                // The dialog is dismissed and the screen closed whether or not a receiving form
                // was found.
                dismissWaitDialog();
                PhotoActivity.this.finish();
            }
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The response is parsed into a Bundle; code 1 means the server accepted the image and
            // data holds its URL.
            Bundle bundle = ParserUtil.parserUpdateNewsImage(responseInfo.result);
            if (bundle.getInt("code") == 1) {
                String bigImage = bundle.getString("data");
                Images images = new Images();
                // Pairs the local path with the returned URL using the current index, which is why
                // the index must not advance before this runs.
                images.setPath(paths_list.get(current_upload_position));
                images.setUrl(bigImage);
                images_list.add(images);
            } else {
                // A rejected image shows the server's message but does not stop the chain; it is
                // just left out of images_list.
                ToastUtil.makeShortText(PhotoActivity.this, bundle.getString("message"));
            }

            if (current_upload_position < paths_list.size() - 1) {// 图片没有上传完
                // Incrementing before the call makes the next uploadImageList pick the following
                // path.
                current_upload_position++;
                uploadImageList();// 递归调用上传
            } else {// 添加图片结束，返回到主界面
                // Final image answered: hand the results to the screen named by the source code.
                switch (select_photo_from_tag) {
                    case SELECT_PHOTO_FROM_SEND_STATE:
                        if (ActivitySendState.instance != null) {
                            ActivitySendState.instance.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_SEND_GROUP_STATE:
                        if (ActivitySendGroupState.instance != null) {
                            ActivitySendGroupState.instance.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_GROUP_ALBUM:
                        // The group album receives no image list; its screen is only refreshed.
                        if (ActivityGroupAlbum.instance != null) {
                            ActivityGroupAlbum.instance.refresh(false);
                        }
                        break;
                    case SELECT_PHOTO_FROM_NEW_COMMONWEAL:
                        if (ActivityNewCommonweal.activityNewCommonweal != null) {
                            ActivityNewCommonweal.activityNewCommonweal.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_COMMONWEAL_STATE:
                        if (ActivityPublicWelfareSendComment.activityPublicWelfareSendComment != null) {
                            ActivityPublicWelfareSendComment.activityPublicWelfareSendComment.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_NEW_ACTIVITY:
                        if (ActivityNewUGC.activityNewUGC != null) {
                            ActivityNewUGC.activityNewUGC.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_BUTLERSETTLEMENT:
                        if (ActivityButlerSettlement.activityButlerSettlement != null) {
                            ActivityButlerSettlement.activityButlerSettlement.addImagesArray(images_list);
                        }
                        break;
                    case SELECT_PHOTO_FROM_CAR_ADD:
                        if (ActivityCarAddPic.activityCarAddpic != null) {
                            ActivityCarAddPic.activityCarAddpic.addImagesArray(images_list);
                        }
                        break;
                }
                // Only this point and the matching step in onFailure end the chain, after the last
                // image has a response.
                dismissWaitDialog();
                PhotoActivity.this.finish();
            }
        }

    }

}
