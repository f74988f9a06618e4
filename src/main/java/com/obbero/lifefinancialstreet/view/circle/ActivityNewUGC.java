/*
 * Collects, checks and submits the fields of a UGC activity, either a new one or an amended one
 * passed in as "bean". onCreate binds the views, attaches length counters, sets up a six-slot
 * image grid and prefills from the bean. Clicking a date or time field opens a picker that writes
 * back into that field. Images come from the album or the camera; camera shots are downscaled,
 * saved, uploaded and then added by their returned URL. submit validates everything, builds a
 * parameter map and sends it. result finishes with RESULT_OK once the server accepts.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.bean.UGCActive;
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
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;
import com.obbero.lifefinancialstreet.view.photoaibum.PhotoActivity;
import com.obbero.lifefinancialstreet.view.photoaibum.PhotoAlbumActivity;
import com.pickerview.TimePopupWindow;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 发起活动: the form for launching (or, with the extra "bean", amending) a UGC activity. Its views are
 * bound by ActivityNewUGC_ViewBinding; pictures come from the album (PhotoActivity hands them over
 * through {@link #activityNewUGC}) or the camera, up to 6.
 */
public class ActivityNewUGC extends BaseActivity implements TimePopupWindow.OnTimeSelectListener,
        PopupWindow.OnDismissListener, SelectImageDialog.ItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Extra key that tells PhotoAlbumActivity which screen started the selection.
     */
    public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Points at the live instance so other screens can push images into it. It is set in onCreate
     * and cleared in onDestroy only while it still refers to this instance, so a newer instance is
     * never cleared by an older one.
     */
    public static ActivityNewUGC activityNewUGC;

    TitleBar titleBar;
    EditText etActName;
    EditText etActLoc;
    TextView tvActLocCount;
    EditText etActParticipatorNum;
    EditText etActParticipatorCost;
    TextView tvActDesCount;
    EditText etActDes;
    GridView gridView;
    EditText etActContactName;
    EditText etActContactPhone;
    RadioButton rbBankAccount;
    RadioButton rbWeixinAccount;
    RadioButton rbAlipayAccount;
    EditText etCardInstitution;
    EditText etCardNum;
    EditText etActReceiver;
    LinearLayout layoutBankAccount;
    EditText etWeixinAccount;
    LinearLayout layoutWeixinAccount;
    EditText etAlipayAccount;
    LinearLayout layoutAlipayAccount;
    LinearLayout llContent;
    CheckBox cbAgreement;
    TextView tvAgreement;
    LinearLayout linearLayout;
    Button btnSubmit;
    TextView tvSubmit;
    FrameLayout frameLayout1;
    EditText etRegistrationStartDate;
    EditText etRegistrationEndDate;
    EditText etActStartDate;
    EditText etActEndDate;
    EditText etActStartTime;
    EditText etActEndTime;
    ImageView iv_reg_date1;
    ImageView iv_reg_date;
    ImageView iv_act_date1;
    ImageView iv_act_date;
    ImageView iv_act_time1;
    ImageView iv_act_time;

    /**
     * Images shown in the grid, at most 6. Each entry's URL is what submit sends.
     */
    private ArrayList<Images> list;
    private ActivitySendStateAdapter adapter;
    private SelectImageDialog selectImageDialog;
    private TimePopupWindow timePopupWindow;
    /**
     * The window attributes, captured once and reused: showDatePicker dims them to alpha 0.7 and
     * onDismiss restores 1.
     */
    private WindowManager.LayoutParams params;
    /**
     * The date field the open picker fills.
     */
    private EditText dateTarget;
    /**
     * Target file for the camera app. Its path survives recreation through onSaveInstanceState.
     */
    private File cameraFile;
    /**
     * The saved downscaled copy; the upload callback reads its path for the new Images entry.
     */
    private File file;
    private String userId;
    private String token;
    /**
     * The activity being amended; null for a new one.
     */
    private UGCActive bean;
    /**
     * Fixed-width, zero-padded dates such as "2024-03-09", which lets submit order them by plain
     * string comparison.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target if the activity was recreated while the camera app was open,
        // so onActivityResult can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null)
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        setContentView(R.layout.activity_new_ugc);
        // Binding must follow setContentView; every view field used below is filled here.
        ButterKnife.bind(this);
        activityNewUGC = this;
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();
        titleBar.setTopBarClickListener(this);
        titleBar.setTitle_text(getIntent().hasExtra("bean") ? "修改活动" : "发起活动");
        // Underlines the agreement link text.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Location is capped at 50 characters and the description at 500, each with a live "n/max"
        // counter.
        setCounter(etActLoc, tvActLocCount, 50);
        setCounter(etActDes, tvActDesCount, 500);
        list = new ArrayList<>();
        // Grid position list.size() is the add cell, which onItemClick uses to tell adding from
        // viewing.
        adapter = new ActivitySendStateAdapter(this, list, 6);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Bank transfer is the default way to collect fees; checkIntent may switch it when
        // amending.
        rbBankAccount.setChecked(true);
        checkIntent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null)
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityNewUGC == this) {
            activityNewUGC = null;
        }
    }

    /**
     * Fills the form from the activity being amended (ActivityUGCDetailPrivate's "bean").
     */
    private void checkIntent() {
        if (!getIntent().hasExtra("bean")) {
            return;
        }
        // From here the bean is non-null, and submit uses it to include "activityId".
        bean = (UGCActive) getIntent().getSerializableExtra("bean");
        etActName.setText(bean.getTitle());
        etActLoc.setText(bean.getAddress());
        etActParticipatorNum.setText(bean.getMaxJoinCount());
        // toPlainString avoids exponent notation, so a price such as 1E+2 shows as "100".
        if (bean.getPrice() != null) {
            etActParticipatorCost.setText(bean.getPrice().toPlainString());
        }
        etActDes.setText(bean.getIntroduction());
        etActContactName.setText(bean.getInitiatorName());
        etActContactPhone.setText(bean.getInitiatorPhone());
        etRegistrationStartDate.setText(bean.getJoinStartDate());
        etRegistrationEndDate.setText(bean.getJoinEndDate());
        etActStartDate.setText(bean.getActiveStartDate());
        etActEndDate.setText(bean.getActiveEndDate());
        etActStartTime.setText(bean.getActiveStartTime());
        etActEndTime.setText(bean.getActiveEndTime());
        etCardInstitution.setText(bean.getBankName());
        etCardNum.setText(bean.getBankNumber());
        etActReceiver.setText(bean.getBankUserName());
        etWeixinAccount.setText(bean.getWxAccount());
        etAlipayAccount.setText(bean.getAlipayAccount());
        // WeChat takes precedence over Alipay; if both are empty, the bank default stays checked.
        if (!Utils.isEmpty(bean.getWxAccount())) {
            rbWeixinAccount.setChecked(true);
        } else if (!Utils.isEmpty(bean.getAlipayAccount())) {
            rbAlipayAccount.setChecked(true);
        }
        if (!Utils.isEmpty(bean.getImages())) {
            ArrayList<Images> imagesList = new ArrayList<>();
            // Stored images are comma-separated URLs; each becomes an Images entry with only its
            // URL set, and addImagesArray keeps at most 6.
            for (String url : bean.getImages().split(",")) {
                Images images = new Images();
                images.setUrl(url);
                imagesList.add(images);
            }
            addImagesArray(imagesList);
        }
    }

    /**
     * Each date or time field and its calendar icon share a case, so both open the same picker for
     * the same field.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, ActivityUserAgreement.class);
                intent.putExtra("type", "121");
                intent.putExtra("title", "活动发起须知");
                startActivity(intent);
                break;
            case R.id.et_registration_start_date:
            case R.id.iv_reg_date1:
                showDatePicker(etRegistrationStartDate);
                break;
            case R.id.et_registration_end_date:
            case R.id.iv_reg_date:
                showDatePicker(etRegistrationEndDate);
                break;
            case R.id.et_act_start_date:
            case R.id.iv_act_date1:
                showDatePicker(etActStartDate);
                break;
            case R.id.et_act_end_date:
            case R.id.iv_act_date:
                showDatePicker(etActEndDate);
                break;
            case R.id.et_act_start_time:
            case R.id.iv_act_time1:
                showTimePicker(etActStartTime);
                break;
            case R.id.et_act_end_time:
            case R.id.iv_act_time:
                showTimePicker(etActEndTime);
                break;
            default:
                break;
        }
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Hides the keyboard from the field that just lost focus.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Shows only the account fields of the checked way of receiving the fees.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other buttons below calls back here with isChecked false; returning early
        // stops that from looping.
        if (!isChecked) {
            return;
        }
        layoutBankAccount.setVisibility(buttonView == rbBankAccount ? View.VISIBLE : View.GONE);
        layoutWeixinAccount.setVisibility(buttonView == rbWeixinAccount ? View.VISIBLE : View.GONE);
        layoutAlipayAccount.setVisibility(buttonView == rbAlipayAccount ? View.VISIBLE : View.GONE);
        // The three radio buttons are unchecked by hand, which makes them act as one group.
        if (buttonView != rbBankAccount) {
            rbBankAccount.setChecked(false);
        }
        if (buttonView != rbWeixinAccount) {
            rbWeixinAccount.setChecked(false);
        }
        if (buttonView != rbAlipayAccount) {
            rbAlipayAccount.setChecked(false);
        }
    }

    private void setCounter(final EditText et, final TextView count, final int max) {
        // If the text exceeds max, it is cut back. setText re-enters onTextChanged at exactly max
        // length, and that call updates the counter. Pasting 520 characters into the description
        // keeps 500 and shows "500/500".
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
                if (s.length() > max) {
                    et.setText(s.subSequence(0, max));
                    et.setSelection(max);
                    return;
                }
                count.setText(s.length() + "/" + max);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showDatePicker(EditText target) {
        // Remembers which field the shared popup should fill when onTimeSelect fires.
        dateTarget = target;
        // The popup is created once and reused for all four date fields.
        if (timePopupWindow == null) {
            timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
            timePopupWindow.setCyclic(false);
            timePopupWindow.setOnTimeSelectListener(this);
            timePopupWindow.setOnDismissListener(this);
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Dates can be picked from the current year through five years ahead.
        timePopupWindow.setRange(year, year + 5);
        // The picker opens on the field's current date if it has one; an empty field passes null.
        timePopupWindow.showAtLocation(target, Gravity.BOTTOM, 0, 0, Utils.isEmpty(target.getText().toString())
                ? null : Utils.StringToDate(target.getText().toString()));
        if (null == params) {
            params = getWindow().getAttributes();
        }
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    private void showTimePicker(final EditText target) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-padded 24-hour text, so 9 and 5 become "09:05"; submit compares these
                // strings directly.
                target.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, 9, 0, true).show();
    }

    @Override
    public void onTimeSelect(Date date) {
        if (dateTarget != null) {
            dateTarget.setText(dateFormat.format(date));
        }
    }

    @Override
    public void onDismiss() {
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    private static String text(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Checks the form (the missing items are listed the way ActivityNewCommonweal lists them, then
     * the order of the dates), then sends it.
     */
    private void submit() {
        // The header is exactly 7 characters long, so a length above 7 later means at least one
        // missing item was appended.
        StringBuilder builder = new StringBuilder("请完善信息：\n");
        if (Utils.isEmpty(text(etActName))) {
            builder.append("活动名称、");
        }
        if (Utils.isEmpty(text(etRegistrationStartDate)) || Utils.isEmpty(text(etRegistrationEndDate))) {
            builder.append("报名时间、");
        }
        if (Utils.isEmpty(text(etActStartDate)) || Utils.isEmpty(text(etActEndDate))
                || Utils.isEmpty(text(etActStartTime)) || Utils.isEmpty(text(etActEndTime))) {
            builder.append("活动时间、");
        }
        if (Utils.isEmpty(text(etActLoc))) {
            builder.append("活动地点、");
        }
        if (Utils.isEmpty(text(etActParticipatorNum))) {
            builder.append("人数上限、");
        }
        if (Utils.isEmpty(text(etActDes))) {
            builder.append("活动介绍、");
        }
        if (list.size() == 0) {
            builder.append("活动图片、");
        }
        if (Utils.isEmpty(text(etActContactName))) {
            builder.append("联系人、");
        }
        if (Utils.isEmpty(text(etActContactPhone))) {
            builder.append("联系电话、");
        }
        // A fee counts as charged only if it is non-empty and above zero; "0" or "0.00" means
        // free. An unparseable fee aborts before the missing-items list is shown.
        boolean paid;
        try {
            paid = !Utils.isEmpty(text(etActParticipatorCost))
                    && new BigDecimal(text(etActParticipatorCost)).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            ToastUtil.makeShortText(this, "活动费用格式不正确");
            return;
        }
        if (paid) {
            // Only the checked way of receiving fees is checked for blanks.
            if (rbBankAccount.isChecked() && (Utils.isEmpty(text(etCardInstitution)) || Utils.isEmpty(text(etCardNum))
                    || Utils.isEmpty(text(etActReceiver)))) {
                builder.append("银行账户、");
            } else if (rbWeixinAccount.isChecked() && Utils.isEmpty(text(etWeixinAccount))) {
                builder.append("微信账户、");
            } else if (rbAlipayAccount.isChecked() && Utils.isEmpty(text(etAlipayAccount))) {
                builder.append("支付宝账户、");
            }
        }
        if (!cbAgreement.isChecked()) {
            builder.append("活动发起须知、");
        }
        if (builder.length() > 7) {
            // Drops the trailing "、". Missing name and location give "请完善信息：\n活动名称、活动地点".
            builder.deleteCharAt(builder.length() - 1);
            ToastUtil.makeLongText(this, builder.toString());
            return;
        }
        // String comparison orders yyyy-MM-dd dates correctly, so "2024-03-09" < "2024-03-10".
        if (text(etRegistrationEndDate).compareTo(text(etRegistrationStartDate)) < 0) {
            ToastUtil.makeShortText(this, "报名截止日期不能早于报名开始日期");
            return;
        }
        if (text(etActEndDate).compareTo(text(etActStartDate)) < 0) {
            ToastUtil.makeShortText(this, "活动结束日期不能早于活动开始日期");
            return;
        }
        // Activity start may equal the registration end date but may not fall before it.
        if (text(etActStartDate).compareTo(text(etRegistrationEndDate)) < 0) {
            ToastUtil.makeShortText(this, "活动开始日期不能早于报名截止日期");
            return;
        }
        // A same-day activity needs an end time strictly after its start time; 09:00 to 09:00 is
        // rejected.
        if (text(etActStartDate).equals(text(etActEndDate)) && text(etActEndTime).compareTo(text(etActStartTime)) <= 0) {
            ToastUtil.makeShortText(this, "活动结束时间须晚于开始时间");
            return;
        }
        // Joins the URLs with commas, so [a, b, c] gives "a,b,c". The earlier check guarantees the
        // list is non-empty when the last item is read.
        String imgStr = "";
        for (int j = 0; j < list.size() - 1; j++) {
            imgStr += list.get(j).getUrl() + ",";
        }
        imgStr += list.get(list.size() - 1).getUrl();
        Map<String, String> map = new HashMap<>();
        // "activityId" is sent only when amending.
        if (bean != null) {
            map.put("activityId", bean.getActivityId() + "");
        }
        map.put("title", text(etActName));
        map.put("joinStartDate", text(etRegistrationStartDate));
        map.put("joinEndDate", text(etRegistrationEndDate));
        map.put("activeStartDate", text(etActStartDate));
        map.put("activeEndDate", text(etActEndDate));
        map.put("activeStartTime", text(etActStartTime));
        map.put("activeEndTime", text(etActEndTime));
        map.put("address", text(etActLoc));
        map.put("maxJoinCount", text(etActParticipatorNum));
        map.put("isNeedPrice", paid ? "1" : "0");
        // A free activity always sends price "0", even if something such as "0.00" was typed.
        map.put("price", paid ? text(etActParticipatorCost) : "0");
        map.put("introduction", text(etActDes));
        map.put("images", imgStr);
        map.put("initiatorName", text(etActContactName));
        map.put("initiatorPhone", text(etActContactPhone));
        // Only the account fields of the checked way are sent; the else branch covers Alipay.
        if (paid) {
            if (rbBankAccount.isChecked()) {
                map.put("bankName", text(etCardInstitution));
                map.put("bankNumber", text(etCardNum));
                map.put("bankUserName", text(etActReceiver));
            } else if (rbWeixinAccount.isChecked()) {
                map.put("wxAccount", text(etWeixinAccount));
            } else {
                map.put("alipayAccount", text(etAlipayAccount));
            }
        }
        showWaitDialog();
        // The reply arrives in result() under UGC_ACTIVE_LAUNCH.
        RequestMethod.ugcActiveLaunchg(this, this, userId, token, map);
    }

    @Override
    public void result(String resString, boolean isok, int tag) {
        super.result(resString, isok, tag);
        if (tag == HttpStaticApi.UGC_ACTIVE_LAUNCH) {
            Bundle bundle = ParserUtil.parserBase(resString);
            if (isok) {
                ToastUtil.makeLongText(this, "提交成功，审核中");
                // Tells the calling screen that the submission was accepted.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == list.size()) {// 添加
            showSelectImageDialog();
        } else {
            // A tapped image opens full-size, with the whole list, starting from its own position.
            Intent intent = new Intent(this, ActivityShowBigPic.class);
            intent.putExtra("image_list", list);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void showSelectImageDialog() {
        // Created once, stretched to full width with no padding, and reused.
        if (selectImageDialog == null) {
            selectImageDialog = new SelectImageDialog(this, R.style.MyDialogStyle);
            Window dialogWindow = selectImageDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            selectImageDialog.setItemClickListener(this);
        }
        if (!selectImageDialog.isShowing()) {
            selectImageDialog.show();
        }
    }

    @Override
    public void album() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra(SELECT_PHOTO_FROM_TAG, PhotoActivity.SELECT_PHOTO_FROM_NEW_ACTIVITY);
        startActivity(intent);
    }

    @Override
    public void takephoto() {
        // A timestamped name keeps each shot in its own file; mkdirs makes sure the folder exists
        // before the camera writes to it.
        cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // The camera writes to cameraFile and reports back to onActivityResult with
        // REQUEST_CODE_CAMERA.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    public void cancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the photo counts only if the file actually exists, which a
        // cancelled capture leaves false.
        if (requestCode == REQUEST_CODE_CAMERA && cameraFile != null && cameraFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side, so a 4000x3000 shot decodes as 2000x1500.
            options.inSampleSize = 2;
            Bitmap photo = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), options);
            file = ImageUtils.saveBitmap(this, photo);
            // Uploads only when both the user id and the token are present.
            if (Utils.noArrayNull(userId, token)) {
                showWaitDialog();
                ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        dismissWaitDialog();
                        ToastUtil.makeShortText(ActivityNewUGC.this, "上传失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        dismissWaitDialog();
                        Bundle b = ParserUtil.parserUpdateNewsImage(responseInfo.result);
                        // Code 1 means success, and "data" holds the uploaded image's URL. The
                        // local path is kept alongside it.
                        if (b.getInt("code") == 1) {
                            Images images = new Images();
                            images.setPath(file.getPath());
                            images.setUrl(b.getString("data"));
                            addImage(images);
                        } else {
                            ToastUtil.makeShortText(ActivityNewUGC.this, "上传失败");
                        }
                    }
                }, userId, token, file, this);
            }
        }
    }

    public void addImagesArray(ArrayList<Images> array) {
        if (list != null) {
            // Adds until the grid holds 6: with 4 images present and 3 offered, only the first 2
            // are added.
            for (int i = 0; i < array.size() && list.size() < 6; i++) {
                list.add(array.get(i));
            }
            adapter.notifyDataSetChanged();
            setHeightBasedOnChildren();
        }
    }

    public void addImage(Images image) {
        // A seventh image is silently ignored.
        if (list != null && list.size() < 6) {
            list.add(image);
            adapter.notifyDataSetChanged();
            setHeightBasedOnChildren();
        }
    }

    public int getCurrentImageCount() {
        // Returns 0 until onCreate has created the list.
        return list != null ? list.size() : 0;
    }

    private void setHeightBasedOnChildren() {
        if (adapter.getCount() == 0) {
            return;
        }
        // Four columns, so rows = ceil(count / 4): 5 cells give (5 - 1) / 4 + 1 = 2 rows, and 4
        // cells give 1.
        int rowNums = (adapter.getCount() - 1) / 4 + 1;
        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        // Treats each cell as a square of (screen width - 80) / 4 and adds the spacing between
        // rows. On a 1080-pixel screen, 2 rows with spacing 10 give 1000 / 4 * 2 + 10 = 510.
        lp.height = (DisplayUtil.getScreenWidth(this) - 80) / 4 * rowNums + gridView.getVerticalSpacing() * (rowNums - 1);
        gridView.setLayoutParams(lp);
    }
}
