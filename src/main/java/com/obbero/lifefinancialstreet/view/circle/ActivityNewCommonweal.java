/*
 * Runs a form screen for starting a charity project: five text fields, a province/city/area
 * picker, an agreement checkbox and a grid of up to six images, all bound in onCreate before
 * initData wires them up. When the launching intent carries a "bean" extra, the form is prefilled
 * and its images are queued for loading. New images come from the camera: capture, decode at half
 * size, upload, then addImage with the returned URL. submit checks every field, joins the image
 * server URLs with commas and sends them through RequestMethod.commonwealLaunch, and result closes
 * the screen when the reply succeeds.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.DistrictBean;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UriUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivitySendStateAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.SelectImageDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;
import com.obbero.lifefinancialstreet.view.customview.photoview.CenteredImageSpan;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;
import com.obbero.lifefinancialstreet.view.photoaibum.PhotoAlbumActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pickerview.OptionsPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityNewCommonweal extends BaseActivity implements OptionsPopupWindow.OnOptionsSelectListener, PopupWindow.OnDismissListener,
        SelectImageDialog.ItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Extra key used by album() to pass the value 4 to PhotoAlbumActivity.
     */
    public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";
    private static final int REQUESTCODE_PICK = 0;// 相册
    private static final int REQUESTCODE_TAKE = 1;// 拍照
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.et_unit)
    EditText et_unit;
    @BindView(R.id.et_target)
    EditText et_target;
    @BindView(R.id.et_target_detail)
    EditText et_target_detail;
    @BindView(R.id.tv_target_detail_count)
    TextView tv_target_detail_count;
    @BindView(R.id.et_unit_detail)
    EditText et_unit_detail;
    @BindView(R.id.tv_unit_detail_count)
    TextView tv_unit_detail_count;
    @BindView(R.id.tv_select_area)
    TextView tv_select_area;
    @BindView(R.id.et_commonweal_info)
    EditText et_commonweal_info;
    @BindView(R.id.tv_commonweal_info_count)
    TextView tv_commonweal_info_count;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private ImageView iv_add;
    private LinearLayout.LayoutParams ivParams;
    @BindView(R.id.images_gv)
    GridView gridView;
    /**
     * Images shown in the grid, capped at six by addImage and addImagesArray; each keeps a server
     * URL, which submit joins, and a local path.
     */
    private ArrayList<Images> list;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_commonweal_create_msg)
    TextView tv_commonweal_create_msg;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    // 图片
    private SelectImageDialog selectImageDialog;
    private OptionsPopupWindow optionsPopupWindow;
    private String token;
    private String userId;
    private ActivitySendStateAdapter adapter;
    private WindowManager.LayoutParams params;
    /**
     * Set to the running instance in initData and cleared in onDestroy only while it still points
     * at that instance, so destroying an older instance leaves a newer one's reference in place.
     */
    public static ActivityNewCommonweal activityNewCommonweal;
    private SelectImageDialog imageDialog;
    /**
     * File handed to the camera as its output target in takephoto and read back in
     * onActivityResult.
     */
    private File cameraFile;
    /**
     * Downsampled copy that is uploaded; the success callback reads its path, so it must stay set
     * until the upload reply arrives.
     */
    private File file;
    /**
     * Filled lazily in showPopupwindow together with areaList and provinceName, which are
     * index-aligned: cityList.get(i) holds the cities of provinceName.get(i), and
     * areaList.get(i).get(j) holds the areas of that city.
     */
    private ArrayList<ArrayList<String>> cityList;
    private ArrayList<ArrayList<ArrayList<String>>> areaList;
    private ArrayList<String> provinceName;
    /**
     * Region text that submit requires; set by the picker or by the prefill in checkIntent, never
     * read back from tv_select_area.
     */
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_commonweal);
        // Binding must happen before initData, which uses the bound views straight away.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if no other instance has replaced it since.
        if (activityNewCommonweal == this) {
            activityNewCommonweal = null;
        }
        super.onDestroy();
    }

    private void initData() {

        // Each watcher updates a character counter or enforces a length cap; see setTextWatcher.
        setTextWatcher(et_target_detail);
        setTextWatcher(et_unit_detail);
        setTextWatcher(et_commonweal_info);
        setTextWatcher(et_target);
        setTextWatcher(et_unit);
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        activityNewCommonweal = this;
        // Credentials read once here for submit; onActivityResult reads them again before
        // uploading.
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();
        // Registers the five text fields and the agreement checkbox with btn_submit through
        // EditTextValidator.
        EditTextValidator editTextValidator = new EditTextValidator(this);
        editTextValidator.setButton(btn_submit).add(new ValidationModel(et_target, null)).add(new ValidationModel(et_unit, null))
                .add(new ValidationModel(et_commonweal_info, null)).add(new ValidationModel(et_target_detail, null))
                .add(new ValidationModel(et_unit_detail, null)).add(new ValidationModel(cb_agreement, null)).execute();
        list = new ArrayList<>();
        // The 6 given to the adapter matches the six-image cap kept by addImage and
        // addImagesArray.
        adapter = new ActivitySendStateAdapter(this, list, 6);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        title_bar.setTopBarClickListener(this);

        // Must run after list and adapter exist, because the prefill calls addImagesArray, which
        // adds to list and notifies the adapter.
        checkIntent();
        Spannable span = new SpannableString(tv_commonweal_create_msg.getText());
        // Puts a centred warning icon over the first character of the message text, the range 0 to
        // 1.
        span.setSpan(new CenteredImageSpan(this, R.drawable.icon_bet_warning), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_commonweal_create_msg.setText(span);
    }

    private void checkIntent() {

        if (getIntent().hasExtra("bean")) {
            CommonwealBean commonwealBean = (CommonwealBean) getIntent().getSerializableExtra("bean");
            et_unit.setText(commonwealBean.getUnit());
            et_target.setText(commonwealBean.getTarget());
            et_target_detail.setText(commonwealBean.getWealGoalNote());
            et_unit_detail.setText(commonwealBean.getRecipientNote());
            et_commonweal_info.setText(commonwealBean.getWealNote());
            tv_select_area.setText(commonwealBean.getArea());
            // The colour change marks the area as already chosen, as onOptionsSelect does.
            tv_select_area.setTextColor(getResources().getColor(R.color.championship_text_color));
            // Without this, submit would report the region as missing even though the text view
            // shows it.
            area = commonwealBean.getArea();
            String images = commonwealBean.getImages();
            // Each comma-separated relative path is loaded in the background from BASE_IMG_URL and,
            // once loaded, saved to a local file. Each entry keeps both the server URL, used on
            // submit and for display until then, and the local path.
            String[] split = images.split(",");
            ArrayList<Images> imagesList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                // Declared final so the anonymous listener can fill in the local path after the
                // load finishes; until then the entry has only its URL.
                final Images images2 = new Images();
                images2.setUrl(split[i]);
                ImageLoader.getInstance().loadImage(HttpUrlConfig.BASE_IMG_URL + split[i], new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        images2.setPath(ImageUtils.saveBitmap(ActivityNewCommonweal.this, loadedImage).getPath());
                    }
                });
                imagesList.add(images2);
            }
            // Entries past the sixth are dropped; for example, eight comma-separated paths keep
            // only the first six.
            addImagesArray(imagesList);
        }
    }

    /**
     * Requesting focus on the clicked view takes focus away from a text field, so onFocusChange
     * hides the keyboard. The binding lists four ids; the switch acts on three of them, and any
     * other id only gets the focus steps.
     */
    @OnClick({2131298091, 2131298135, 2131297672, 2131297014})
    public void onClick(View v) {

        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        switch (v.getId()) {
            case R.id.tv_select_area:
                showPopupwindow();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, ActivityUserAgreement.class);
                // The agreement screen receives the type "120" and the title text shown here.
                intent.putExtra("type", "120");
                intent.putExtra("title", "项目发起须知");
                startActivity(intent);
                break;

        }
    }

    /**
     * Hides the soft keyboard when one of these four fields loses focus; et_commonweal_info is not
     * among them.
     */
    @OnFocusChange({R.id.et_unit, R.id.et_target, R.id.et_target_detail, R.id.et_unit_detail})
    public void onFocusChange(View v, boolean focus) {

        if (!focus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 提交
     */
    private void submit() {

        // All five values are trimmed, so input that is only spaces counts as empty in the checks
        // below.
        String unit = et_unit.getText().toString().trim(), target = et_target.getText().toString().trim(), target_detail = et_target_detail.getText()
                .toString().trim(), unit_detail = et_unit_detail.getText().toString().trim(), commonweal_detail = et_commonweal_info.getText()
                .toString().trim();
        StringBuilder builder = new StringBuilder();

        // The header "请完善信息：\n" is seven characters, which is why the length test below compares
        // against 7.
        builder.append("请完善信息：\n");
        if (Utils.isEmpty(target)) {
            builder.append("项目目标、");
        }
        if (Utils.isEmpty(area)) {
            builder.append("行政区域、");
        }
        if (Utils.isEmpty(unit)) {
            builder.append("受助单位、");
        }
        if (Utils.isEmpty(unit_detail)) {
            builder.append("受助单位简介、");
        }
        if (Utils.isEmpty(commonweal_detail)) {
            builder.append("背景说明、");
        }
        if (Utils.isEmpty(target_detail)) {
            builder.append("目标成果描述、");
        }
        if (list.size() == 0) {
            builder.append("相关图片、");
        }
        if (!cb_agreement.isChecked()) {
            builder.append("项目发起须知、");
        }
        // Any missing item makes the text longer than the header, and each item ends in "、". The
        // last one is removed before showing; with target and area missing, the toast reads the
        // header followed by "项目目标、行政区域".
        if (builder.length() > 7) {
            builder.deleteCharAt(builder.length() - 1);
            ToastUtil.makeLongText(this, builder.toString());
            return;
        }
        // Joins the URLs in list order without a trailing comma, so entries a, b, c become
        // "a,b,c"; prefilled entries contribute the relative paths they were read with.
        if (list != null && list.size() > 0) {
            String imgStr = "";
            for (int j = 0; j < list.size() - 1; j++) {
                imgStr += list.get(j).getUrl() + ",";
            }
            imgStr += list.get(list.size() - 1).getUrl();
            showWaitDialog();
            // The reply is handled in result under HttpStaticApi.COMMONWEAL_LAUNCH.
            RequestMethod.commonwealLaunch(this, this, userId, token, area, target, unit, unit_detail, commonweal_detail, target_detail, imgStr);
        }
    }

    /**
     * 显示地区选择
     */
    protected void showPopupwindow() {

        // The picker and its three lists are built on the first call only and reused on later
        // calls.
        if (optionsPopupWindow == null) {
            optionsPopupWindow = new OptionsPopupWindow(this);
            List<DistrictBean.Province> data = Utils.getData(this).citylist;
            provinceName = new ArrayList<>();
            cityList = new ArrayList<>();
            areaList = new ArrayList<>();
            // When no district data is returned, the picker gets three empty lists.
            if (data != null) {
                Iterator<DistrictBean.Province> iterator = data.iterator();
                while (iterator.hasNext()) {
                    DistrictBean.Province province = iterator.next();
                    provinceName.add(province.text);
                    ArrayList<String> cityName = new ArrayList<>();
                    // Null children are replaced by empty lists so that every province gets a city
                    // list and every city an area list, keeping the indexes used in
                    // onOptionsSelect valid.
                    if (province.children == null) {
                        province.children = new ArrayList<>();
                    }
                    List<DistrictBean.Province.City> city = province.children;
                    Iterator<DistrictBean.Province.City> iterator2 = city.iterator();
                    // This local list shadows the area field; the field itself is not touched
                    // while building.
                    ArrayList<ArrayList<String>> area = new ArrayList<>();
                    while (iterator2.hasNext()) {
                        DistrictBean.Province.City city2 = iterator2.next();
                        cityName.add(city2.text);
                        ArrayList<String> areaName = new ArrayList<>();
                        if (city2.children == null) {
                            city2.children = new ArrayList<>();
                        }
                        for (DistrictBean.Province.City.Area areaTemp : city2.children) {
                            areaName.add(areaTemp.text);
                        }
                        area.add(areaName);
                    }
                    areaList.add(area);
                    cityList.add(cityName);
                }
            }
            optionsPopupWindow.setPicker(provinceName, cityList, areaList, true);
            // 设置选择的三级单位
            optionsPopupWindow.setOnoptionsSelectListener(this);
            // 设置popwindow背景灰色
            optionsPopupWindow.setOnDismissListener(this);
        }
        // The wheels go back to the first entries each time the picker opens, not to the last
        // choice.
        optionsPopupWindow.setSelectOptions(0, 0, 0);
        optionsPopupWindow.showAtLocation(tv_select_area, Gravity.BOTTOM, 0, 0);
        // The same attributes object is cached so onDismiss can restore the alpha the window was
        // dimmed with here.
        if (null == params) {
            params = this.getWindow().getAttributes();
        }
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {

        // Concatenates names without a separator; a city with no areas ignores option3. For
        // example, province "P" and city "C" with no areas give "PC", and adding area "A" gives
        // "PCA".
        area = provinceName.get(option1) + cityList.get(option1).get(option2);
        if (areaList.get(option1).get(option2).size() != 0) {
            area = area + areaList.get(option1).get(option2).get(option3);
        }
        tv_select_area.setText(area);
        tv_select_area.setTextColor(getResources().getColor(R.color.gray_normal));

    }

    /**
     * 文本输入框事件监听
     */
    private void setTextWatcher(final EditText et) {

        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The three detail fields show a count out of 200. et_unit and et_target have no
                // counter but are cut to 20 characters with a toast. Calling setText here fires
                // the watcher again with the shorter text, which then passes the checks; pasting
                // 25 characters into et_target leaves 20 with the cursor at the end.
                switch (et.getId()) {
                    case R.id.et_commonweal_info:
                        tv_commonweal_info_count.setText(s.length() + "/" + 200);
                        break;
                    case R.id.et_unit_detail:
                        tv_unit_detail_count.setText(s.length() + "/" + 200);
                        break;
                    case R.id.et_target_detail:
                        tv_target_detail_count.setText(s.length() + "/" + 200);
                        break;
                    case R.id.et_unit:
                    case R.id.et_target:
                        if (s.length() > 20) {
                            et.setText(s.subSequence(0, 20));
                            et.setSelection(20);
                            ToastUtil.makeShortText(ActivityNewCommonweal.this, "最多输入20个字");
                        }
                }
                // Applies to every watched field, including those already held to 20 above.
                if (s.length() > 200) {
                    et.setText(s.subSequence(0, 200));
                    et.setSelection(200);
                }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position just past the last image is handled as the add tile; any other position
        // opens the full-size viewer with the whole list and the tapped index.
        if (position == list.size()) {// 添加
            showSelectImageDialog();

        } else {
            Intent intent = new Intent(ActivityNewCommonweal.this, ActivityShowBigPic.class);
            intent.putExtra("image_list", list);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * 显示弹出框
     */
    private void showSelectImageDialog() {

        ActivityNewCommonweal activity = this;
        // The dialog is created once with full width and content height, then reused; show is
        // skipped while it is already visible.
        if (selectImageDialog != null) {
            if (!selectImageDialog.isShowing()) {
                selectImageDialog.show();
            }
        } else {
            selectImageDialog = new SelectImageDialog(activity, R.style.MyDialogStyle);// 创建Dialog
            Window dialogWindow = selectImageDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);// 消除边距
            WindowManager.LayoutParams params = dialogWindow.getAttributes();// 获取对话框当前的参数值
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
            selectImageDialog.setItemClickListener(this);// 添加监听
            selectImageDialog.show();// 显示
        }
    }

    @Override
    public void album() {
        // 从相册取
        Intent intent_from_ablum = new Intent(this, PhotoAlbumActivity.class);
        // Started with startActivity, so onActivityResult receives nothing from this screen.
        intent_from_ablum.putExtra(SELECT_PHOTO_FROM_TAG, 4);
        startActivity(intent_from_ablum);
    }

    @Override
    public void takephoto() {
        // 照相
        cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    /**
     * The only request code onActivityResult checks.
     */
    public static final int REQUEST_CODE_CAMERA = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 相机
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                // A sample size of 2 halves each side, so a 4000x3000 photo decodes as 2000x1500,
                // a quarter of the pixels.
                Bitmap photo = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), getBitmapOption(2));
                // Credentials are re-read so the upload uses the current user's id and token.
                userId = UserInfoUtil.init(this).getUserInfo().getUid();
                token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
                file = ImageUtils.saveBitmap(this, photo);
                // Uploads only when Utils.noArrayNull accepts both values; otherwise the photo is
                // saved but never added.
                if (Utils.noArrayNull(userId, token)) {
                    showWaitDialog();
                    ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(), userId, token, file, this);
                }
            }
        }
    }

    /**
     * Upload callback: both outcomes dismiss the wait dialog. Only a parsed code of 1 adds an
     * image, pairing the returned URL with the local path of file; addImage ignores it if six are
     * already present.
     */
    class uploadImageResult extends RequestCallBack<String> {

        @Override
        public void onFailure(HttpException error, String msg) {

            dismissWaitDialog();
            ToastUtil.makeShortText(ActivityNewCommonweal.this, "上传失败");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            dismissWaitDialog();
            Bundle b = ParserUtil.parserUpdateNewsImage(responseInfo.result);
            if (b.getInt("code") == 1) {
                String imgUrl = b.getString("data");
                Images images = new Images();
                images.setPath(file.getPath());
                images.setUrl(imgUrl);
                addImage(images);
            } else {
                ToastUtil.makeShortText(ActivityNewCommonweal.this, "上传失败");
            }
        }
    }

    /**
     * Builds decode options with the given sample size and inPurgeable set, after asking the
     * runtime to collect garbage.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {

        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    @Override
    public void result(String resString, boolean isok, int tag) {

        // The base class sees every reply first; only the launch tag is handled here.
        super.result(resString, isok, tag);
        switch (tag) {
            case HttpStaticApi.COMMONWEAL_LAUNCH:
                // The reply is parsed before isok is checked, so a failed launch can show the
                // server's message.
                Bundle bundle = ParserUtil.parserCommonwealLaunch(resString);
                if (isok) {
                    ToastUtil.makeLongText(this, "提交成功，审核中");
                    finish();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void cancel() {
    }

    /**
     * Restores full opacity using the attributes cached in showPopupwindow, which always runs
     * before the picker can be dismissed.
     */
    @Override
    public void onDismiss() {
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Adds entries in order until the list holds six, then notifies the adapter and resizes the
     * grid once for the whole batch.
     */
    public void addImagesArray(ArrayList<Images> array) {
        if (list != null) {
            for (int i = 0; i < array.size(); i++) {
                if (list.size() < 6) {
                    list.add(array.get(i));
                }
            }
            adapter.notifyDataSetChanged();
            setHeightBasedOnChildren();
        }
    }

    /**
     * Adds one image unless six are already present, then refreshes the grid and its height.
     */
    public void addImage(Images urlSting) {
        if (list != null && list.size() < 6) {
            list.add(urlSting);
            adapter.notifyDataSetChanged();
            setHeightBasedOnChildren();
        }
    }

    /**
     * 删除图片
     */
    public void removeImage(int index) {
        if (list != null) {
            list.remove(index);
            adapter.notifyDataSetChanged();
            setHeightBasedOnChildren();
        }
    }

    /**
     * Returns 0 while list is null.
     */
    public int getCurrentImageCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Sizes the grid at four columns, each row (screen width - 80) / 4 pixels tall, plus vertical
     * spacing between rows. With 5 items and a 1080-pixel screen: rows = (5 - 1) / 4 + 1 = 2,
     * giving 250 * 2 = 500 plus one spacing.
     */
    public void setHeightBasedOnChildren() {
        if (adapter.getCount() == 0) {
            return;
        }
        int rowNums = (adapter.getCount() - 1) / 4 + 1;
        int totalHeight = (DisplayUtil.getScreenWidth(this) - 80) / 4 * rowNums;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // getVerticalSpacing exists only from Jelly Bean on; older systems use a fixed 10 dp
        // spacing instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            params.height = totalHeight + gridView.getVerticalSpacing() * (rowNums - 1);
        } else {
            params.height = totalHeight + Utils.dip2px(this, 10) * (rowNums - 1);
        }
    }

}
