/*
 * Collects user feedback text and up to four attached images, then submits them. Tapping the add
 * tile opens a dialog that leads to the gallery picker or the camera. onActivityResult compresses
 * the chosen image and uploads it. On success, RequestCallBackClass stores the server path in
 * paths and the local file in list, shows a thumbnail just before the add tile, and makes that
 * thumbnail open the full-size viewer. send() validates the text, joins the uploaded paths and
 * posts the feedback, and result() handles the reply. paths, list, count and the child order of
 * ll_photo are kept in step, and removeImage relies on that.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 反馈和建议
 */

public class QuestionBackActivity extends BaseActivity implements View.OnClickListener,
        SelectImageDialog.ItemClickListener {

    /**
     * Fixed name, so each camera capture overwrites the same file in the app's external files
     * directory.
     */
    private static final String IMAGE_FILE_NAME = "life_photo.jpg";
    /**
     * Request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int REQUESTCODE_TAKE = 1;// 拍照
    private static final int REQUESTCODE_PICK = 0;// 相册
    private File file;
    private SelectImageDialog imageDialog;
    /**
     * Server-side paths returned by each successful upload, in the same order as list and as the
     * thumbnails in ll_photo.
     */
    private List<String> paths;
    private String userId;
    private String token;
    /**
     * Number of thumbnails currently shown. It is also the tag given to the next thumbnail, which
     * is that thumbnail's index into list.
     */
    private int count;
    /**
     * Shared size and margin for the add tile and every thumbnail.
     */
    private LinearLayout.LayoutParams params;
    private ImageView iv_add;
    /**
     * Local file paths of the uploaded images, passed whole to the big-picture viewer.
     */
    private List<Images> list;
    /**
     * Static handle to the live instance. It is set in init() and cleared in onDestroy() only if
     * it still points here, so the destruction of an older instance does not clear a newer one.
     */
    public static QuestionBackActivity questionBackActivity;
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.ll_photo)
    private LinearLayout ll_photo;
    @ViewInject(R.id.et_idea)
    private EditText et_idea;
    @ViewInject(R.id.btn_send)
    private Button btn_send;
    @ViewInject(R.id.tv_contact_us)
    private TextView tv_contact_us;
    @ViewInject(R.id.tv_cooperate)
    private TextView tv_cooperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_back);
        // Injection must follow setContentView so the annotated fields find their views. init()
        // and setListener() then depend on those fields being set.
        ViewUtils.inject(this);
        init();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (questionBackActivity == this) {
            questionBackActivity = null;
        }
        super.onDestroy();
    }

    private void init() {
        questionBackActivity = this;
        // The uid and token are read once here and reused for the feedback request and for every
        // upload.
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();
        // Tile side is a quarter of the screen width after 45dp are taken off. For example, a
        // width of 1080px at density 3 gives (1080 - 135) / 4 = 236px per side, with a 5dp left
        // margin.
        int i = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 45)) / 4;
        params = new LinearLayout.LayoutParams(i, i);
        params.setMargins(DisplayUtil.dip2px(this, 5), 0, 0, 0);
        iv_add = new ImageView(this);
        // Id 0 is what case 0 in onClick matches to open the image source dialog.
        iv_add.setId(0);
        iv_add.setImageResource(R.drawable.add_pic);
        iv_add.setLayoutParams(params);
        // The add tile starts as the only child and stays last, since thumbnails are inserted
        // before it.
        ll_photo.addView(iv_add);
        imageDialog = new SelectImageDialog(QuestionBackActivity.this,
                R.style.MyDialogStyle);
        paths = new ArrayList<String>();
        list = new ArrayList<Images>();
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        iv_add.setOnClickListener(this);
        imageDialog.setItemClickListener(this);
        btn_send.setOnClickListener(this);
        tv_contact_us.setOnClickListener(this);
        tv_cooperate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title bar also reports clicks here. Ids not listed fall through with no action.
        switch (v.getId()) {
            case 0:// 添加图片
                imageDialog.show();
                break;
            case R.id.btn_send:
                send();
                break;
            case R.id.tv_contact_us:
                showDialog(tv_contact_us.getText().toString());
                break;
            case R.id.tv_cooperate:
                showDialog(tv_cooperate.getText().toString());
                break;
        }
    }

    /**
     * Asks for confirmation before dialing. content is the text of the tapped TextView, passed
     * unchanged to StringUtil.call on OK.
     */
    private void showDialog(final String content) {
        MyDialog myDialog = new MyDialog(this, "是否拨打电话" + content + "?", R.style.MyDialog);
        myDialog.setItemClickListener(new MyDialog.ItemClickListener() {
            @Override
            public void ok() {
                StringUtil.call(QuestionBackActivity.this, content);
            }

            @Override
            public void cancel() {
            }
        });
        myDialog.show();
    }

    /**
     * Checks the trimmed text for emptiness and a 100-character limit. It then joins the uploaded
     * paths and sends them with the user id and text as JSON.
     */
    private void send() {
        String content = et_idea.getText().toString().trim();
        if (Utils.isEmpty(content)) {
            ToastUtil.makeShortText(this, "请输入反馈内容");
            return;
        }
        if (content.length() > 100) {
            ToastUtil.makeShortText(this, "反馈内容不得多于100字");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins the server paths with commas. For example, ["a", "b"] builds "a,b," and the
        // trailing comma is then cut, giving "a,b"; with no images, path stays empty.
        for (int i = 0; i < paths.size(); i++) {
            sb.append(paths.get(i));
            sb.append(",");
        }
        String path = sb.toString();
        if (path.length() > 0) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, Object> map = new HashMap<>();
        // userId must be numeric text, or Integer.valueOf throws NumberFormatException.
        map.put("userId", Integer.valueOf(userId));
        map.put("title", content);
        map.put("imgs", path);
        showWaitDialog();
        RequestMethod.feedBack(this, new JSONObject(map).toString(),
                userId, token);
    }

    /**
     * Opens the system gallery picker. The chosen image comes back through onActivityResult with
     * REQUESTCODE_PICK.
     */
    @Override
    public void album() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUESTCODE_PICK);
    }

    @Override
    public void takephoto() {
        // Stored in the field so onActivityResult can find the photo. The camera writes to
        // EXTRA_OUTPUT and may return no data intent.
        file = new File(getExternalFilesDir(null), IMAGE_FILE_NAME);
        // 传递路径参数
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(file));
        startActivityForResult(intent, REQUESTCODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED means the picker or camera was cancelled, so no upload starts.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Holds the compression result for the gallery case, and shadows the field that holds the
        // camera file.
        File file = null;
        // The thumbnail view is created before the upload, but only the callback adds it to
        // ll_photo, after a successful upload.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userId", userId);
        requestParams.addBodyParameter("token", token);
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Resolves the content Uri to a file path through the DATA column. A
                        // cursor with no rows leaves imagePath null, and nothing is uploaded.
                        Cursor cursor = this.getContentResolver().query(uri,
                                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor != null) {
                            String imagePath = null;
                            if (cursor.moveToFirst()) {
                                imagePath = cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                            // The literal text "null" is also rejected as a path.
                            if (imagePath != null && !imagePath.equals("null")) {
                                try {
                                    file = ImageUtils.revitionImageSize(imagePath,
                                            this);// 对图片压缩
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.makeShortText(this, "上传失败");
                                }
                            }
                        } else {
                            // 无法查询时直接按文件路径读取
                            File uriFile = new File(uri.getPath());
                            if (uriFile.exists()) {
                                try {
                                    file = ImageUtils.revitionImageSize(uriFile
                                            .getAbsolutePath(), this);// 对图片压缩
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.makeShortText(this, "上传失败");
                                }
                            }
                        }
                        // If no file was produced, nothing is uploaded.
                        if (file != null) {
                            requestParams.addBodyParameter("file", file);
                            showWaitDialog();
                            ImageUtils.uploadMethod(
                                    HttpUrlConfig.UPLOADIMAGE,
                                    new RequestCallBackClass(imageView,
                                            file), requestParams, this);
                        }
                    }
                }
                break;
            case REQUESTCODE_TAKE:// 照相获取
                try {
                    // this.file is set only by takephoto(). If it is null, nothing is compressed
                    // or uploaded.
                    if (this.file != null) {
                        // A compression failure jumps to the catch, so no wait dialog is shown and
                        // nothing is uploaded.
                        File file_ = ImageUtils.revitionImageSize(this.file
                                .getAbsolutePath(), this);// 对图片压缩

                        requestParams.addBodyParameter("file", file_);
                        showWaitDialog();
                        ImageUtils.uploadMethod(HttpUrlConfig.UPLOADIMAGE,
                                new RequestCallBackClass(imageView, file_),
                                requestParams, this);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.makeShortText(this, "上传失败");
                }
                break;
        }
    }

    /**
     * Upload callback tied to one thumbnail and its compressed file, so several uploads in flight
     * each add their own image.
     */
    private class RequestCallBackClass extends RequestCallBack<String> {

        private ImageView imageView;
        private File file;

        public RequestCallBackClass(ImageView imageView, File file) {
            this.imageView = imageView;
            this.file = file;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The wait dialog is dismissed on both outcomes, matching the showWaitDialog before
            // each upload.
            dismissWaitDialog();
            ToastUtil.makeShortText(QuestionBackActivity.this, "上传失败");
        }

        @Override
        public void onSuccess(ResponseInfo<String> result) {
            dismissWaitDialog();
            Bundle bundle = ParserUtil.parserUploadImage(result.result);
            // Only code 1 counts as success. Any other code shows the failure toast and leaves
            // paths, list and the layout untouched.
            if (bundle.getInt("code") == 1) {
                String path = bundle.getString("data");
                // paths and list are appended together so that their indices match the thumbnail's
                // tag set in changeImg.
                paths.add(path);
                Images images = new Images();
                images.setPath(file.getAbsolutePath());
                list.add(images);
                ImageUtils.setImageNormal("file://" + file.getAbsolutePath(),
                        imageView);
                // Inserts just before the add button, which is the last child.
                ll_photo.addView(imageView, ll_photo.getChildCount() - 1);
                changeImg(imageView);
            } else {
                ToastUtil.makeShortText(QuestionBackActivity.this, "上传失败");
            }
        }
    }

    /**
     * 点击图片查看大图
     *
     * @param imageView
     */
    private void changeImg(ImageView imageView) {
        // The tag is count before the increment, which is this image's index in list; for example,
        // the third image gets tag 2.
        imageView.setTag(count);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionBackActivity.this,
                        ActivityShowBigPic.class);
                intent.putExtra("image_list", (Serializable) list);
                // The tag is read back as the start position for the viewer, which receives the
                // whole list.
                intent.putExtra("position",
                        Integer.valueOf(String.valueOf(v.getTag())));
                startActivity(intent);
            }
        });
        count++;
        // Once four images are shown, the add button is removed. removeImage() puts
        // iv_add back when it is absent.
        if (count == 4) {
            ll_photo.removeView(iv_add);
        }
    }

    @Override
    public void result(String result, boolean isOk, int action) {
        super.result(result, isOk, action);
        // Other actions are left to the base class handling above.
        if (action == HttpStaticApi.HTTP_FEEDBACK) {// 意见反馈
            Bundle bundle = ParserUtil.parserFeedBack(result);
            // On failure, the toast shows the message parsed from the reply.
            if (isOk) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您的反馈已经提交，我们会尽快处理。");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                AlertDialog dialog = builder.create();
                // Closing the dialog by any means, not only the OK button, also finishes the
                // activity.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    /**
     * 从viewgroup中移除图片
     *
     * @param position
     */
    public void removeImage(int position) {
        // Removes the entry at position from list, paths and ll_photo together. Positions at or
        // beyond list.size() change nothing.
        if (list != null) {
            if (position < list.size()) {
                list.remove(position);
                paths.remove(position);
                // The child index equals the list index because thumbnails sit in upload order
                // before the add tile.
                ll_photo.removeViewAt(position);
                count = count - 1;
                // Tags are rewritten to 0..count-1 so each thumbnail again opens its own index in
                // the viewer. For example, removing position 1 of three leaves tags 0 and 2, which
                // become 0 and 1.
                for (int i = 0; i < count; i++) {
                    ll_photo.getChildAt(i).setTag(i);
                }
            }
        }
        // Restores the add button whenever it has been removed, placing it after the last child.
        if (ll_photo.indexOfChild(iv_add) == -1) {
            ll_photo.addView(iv_add);
        }
    }

    /**
     * Cancelling the image source dialog needs no action here.
     */
    @Override
    public void cancel() {

    }
}
