/*
 * Lets the user enter an amount, attach up to four photos uploaded to the server, pick Alipay or
 * WeChat, and then save and pay a settlement order. init sends a statistics event and requests pay
 * channels. Every server reply arrives in result(), which stores the channel info, or turns the
 * saved orders into one underscore-joined id and then either opens the success page or calls
 * pay(). pay() asks the server for a signature and hands it to ALIPayTask or PayManager, and
 * Alipay outcomes return through verifyAliSign or afterPay. The radio clicks, the amount watcher
 * and the order reply share state through the fields, and the running instance is exposed through
 * the static field.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageOperate;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.LogUtil;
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
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccessCar;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;
import com.obbero.lifefinancialstreet.view.pay.ALIPayTask;
import com.obbero.lifefinancialstreet.view.pay.PayManager;
import com.obbero.lifefinancialstreet.view.pay.PayResult;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;
import com.obbero.lifefinancialstreet.view.photoaibum.PhotoAlbumActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityButlerSettlement extends BaseActivity implements AdapterView.OnItemClickListener, SelectImageDialog.ItemClickListener
        , ActivitySendStateAdapter.OnCancelListener {


    /**
     * Set in init and cleared in onDestroy only while it still points at this instance, so an
     * older instance being destroyed cannot wipe out a newer one.
     */
    public static ActivityButlerSettlement activityButlerSettlement;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_symbol)
    TextView tv_symbol;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.iv_choose_zhifubao)
    ImageView ivChooseZhifubao;
    @BindView(R.id.iv_choose_wx)
    ImageView ivChooseWx;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.images_gv)
    GridView imagesGv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private SelectImageDialog selectImageDialog;
    /**
     * Images shown in the grid, each holding a local path and a server URL; addImage and
     * addImagesArray cap it at four entries.
     */
    private ArrayList<Images> list;
    private ActivitySendStateAdapter adapter;
    //选择照片
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Target file handed to the camera app; onActivityResult reads it back and treats its
     * existence as proof of a capture.
     */
    private File cameraFile;
    /**
     * Compressed copy written after capture; the upload callback reads its path, so it must not
     * change while an upload is pending.
     */
    private File file = null;
    /**
     * Extra key sent with the value 7 when opening the album screen.
     */
    public String SELECT_PHOTO_FROM_TAG = "select_photo_from_tag";

    //提交
    //金额
    private BigDecimal totalCost = BigDecimal.ZERO;
    /**
     * Filled only by a successful PAY_GET_CHANNELS reply; while it is null, the order reply
     * refuses to start payment.
     */
    private PayChannel payChannel;
    private long enterTime = 0;
    /**
     * Rebuilt on each order-save reply as the order ids joined with underscores, then passed to
     * pay().
     */
    private StringBuilder orderId = new StringBuilder();

    private String price;
    private String payType;
    /**
     * Orders returned by the save request; each map is read for orderId, payOrderIntegral and
     * actualCost.
     */
    private List<HashMap<String, String>> orderList;
    private BigDecimal totalActualCost;
    private String userId;
    private String token;
    /**
     * Sum of payOrderIntegral over the saved orders, passed as a string to the success page and to
     * PayManager.
     */
    private int payOrderIntegral;

    /**
     * "1" for Alipay and "2" for WeChat, set together with channel by the radio clicks.
     */
    private String payWay; //支付渠道
    /**
     * "alipay" or "wx"; pay() and getPayAccountId both branch on exactly these strings.
     */
    private String channel;
    /**
     * Request code used by paySuccess when it starts the result or order screen.
     */
    private static final int REQUEST_ORDER = 6; //跳转到支付结果或订单页的请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_settlement);
        // Views must be bound before init and setListener run, because both use the bound fields
        // right away.
        ButterKnife.bind(this);
        init();
        setListener();
    }


    @Override
    protected void onDestroy() {
        if (activityButlerSettlement == this) {
            activityButlerSettlement = null;
        }
        super.onDestroy();
    }

    private void init() {
        // Publishes this instance through the static field; onDestroy undoes it.
        activityButlerSettlement = this;
        list = new ArrayList<Images>();
        // The adapter shares the same list object, so the add and remove methods change it in
        // place and then only call notifyDataSetChanged; this activity also serves as its cancel
        // listener.
        adapter = new ActivitySendStateAdapter(
                this, list, 3, true, this);
        imagesGv.setAdapter(adapter);
        // User id and token are read once here and reused by every request and upload below.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // Defaults match the Alipay branch of onViewClicked(View), so paying without touching the
        // radios uses Alipay.
        payWay = "1";
        payType = "1";
        channel = "alipay";
        // Statistics event of type "613" keyed by the parentOrderId and orderNo extras; the
        // listener ignores the reply.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "613");
        map.put("dataId", getIntent().getStringExtra("parentOrderId"));
        map.put("bizId", getIntent().getStringExtra("orderNo"));
        map.put("payWay", "1");
        RequestMethod.statisticNew(this, new RequestListener() {
            @Override
            public void result(String d, boolean b, int code) {

            }
        }, map);
        // Limits input to digits and a decimal point, so the watcher below normally gets text that
        // BigDecimal can parse.
        et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The reply comes back to result() as PAY_GET_CHANNELS; the last argument is the intent's
        // userId extra, not the logged-in user.
        RequestMethod.getChannel(this, this, userId, token, 0, getIntent().getStringExtra("userId"));
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        imagesGv.setOnItemClickListener(this);
        new EditTextValidator(this).setButton(btnSubmit)
                .add(new ValidationModel(et_price, null))
                .execute();
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." cannot be parsed by BigDecimal, so the field is cleared; setText("")
                // fires this watcher again with empty text, which resets totalCost to zero.
                if (s.toString().equals(".")) {
                    et_price.setText("");
                } else {
                    if (s.toString().equals("")) {
                        totalCost = BigDecimal.ZERO;
                    } else {
                        // totalCost keeps what was typed: "12.5" gives 12.5, ".5" gives 0.5 and
                        // "12." gives 12.
                        totalCost = new BigDecimal(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus while empty, the hint comes back and the currency
                // symbol hides, undoing the tv_hint click.
                if (!hasFocus) {
                    if (et_price.getText().toString().equals("")) {
                        tv_hint.setVisibility(View.VISIBLE);
                        tv_symbol.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Images are added in order until the list holds four, and the rest are dropped; with three
     * present and two offered, only the first is kept. The grid is refreshed once after the loop.
     */
    public void addImagesArray(ArrayList<Images> imagesList) {
        if (list != null) {
            for (int i = 0; i < imagesList.size(); i++) {
                if (list.size() < 4) {
                    list.add(imagesList.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Silently ignored once four images are present.
     */
    public void addImage(Images image) {
        if (list != null) {
            if (list.size() < 4) {
                list.add(image);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * position must be a valid index of list, as it comes from the adapter's cancel callback.
     */
    public void removeImage(int position) {
        if (list != null) {
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    public int getCurrentImageCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 展示选择照片的dialog
     */
    private void showSelectImageDialog() {
        // The dialog is created once and reused; later calls only show it if it is not already
        // visible.
        if (selectImageDialog != null) {
            if (!selectImageDialog.isShowing()) {
                selectImageDialog.show();
            }
        } else {
            selectImageDialog = new SelectImageDialog(this,
                    R.style.MyDialogStyle);
            // The window loses its decor padding and is sized to full width with its height
            // wrapping its content.
            Window dialogWindow = selectImageDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            selectImageDialog.setItemClickListener(this);
            selectImageDialog.show();
        }
    }

    // 相册
    @Override
    public void album() {
        // Started without a result code, so this path never reaches onActivityResult.
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra(SELECT_PHOTO_FROM_TAG, 7);
        startActivity(intent);
    }

    //拍摄照片
    @Override
    public void takephoto() {
        // A timestamp keeps each capture name distinct; mkdirs makes sure the folder exists before
        // the camera app writes into it.
        cameraFile = new File(Utils.getImagePath(), "lifefiancialstreet" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        UriUtils.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the file's existence are checked, so a cancelled capture that
        // leaves no file does nothing.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                // Decodes, compresses and saves the photo to a new file, then uploads it only when
                // both userId and token are non-empty; the callback dismisses the wait dialog.
                Bitmap bitmap = ImageOperate.getBitmapFromPath(this, cameraFile.getPath(), 0);
                bitmap = ImageOperate.compressImageToFiveHundred(bitmap);
                file = ImageUtils.saveBitmap(this, bitmap);
                if (Utils.noArrayNull(userId, token)) {
                    showWaitDialog();
                    ImageUtils.uploadNewsImageMethod(HttpUrlConfig.UPLOAD_NEWS_IAMGE, new uploadImageResult(),
                            userId, token, file, this);
                }
            }
        }
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Both outcomes dismiss the wait dialog; only a parsed code of 1 adds the image, using the
     * local path of file and the server URL from "data".
     */
    class uploadImageResult extends RequestCallBack<String> {
        @Override
        public void onFailure(HttpException error, String msg) {
            dismissWaitDialog();
            ToastUtil.makeShortText(ActivityButlerSettlement.this, "上传失败");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissWaitDialog();
            Bundle bundle = ParserUtil.parserUpdateNewsImage(responseInfo.result);
            int code = bundle.getInt("code");
            if (code == 1) {
                String path = bundle.getString("data");
                Images image = new Images();
                image.setPath(file.getPath());
                image.setUrl(path);
                // Goes through addImage, so an upload that finishes when four images are already
                // shown is dropped.
                addImage(image);
            } else {
                ToastUtil.makeShortText(ActivityButlerSettlement.this, "上传失败");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to list.size() is the cell after the last image, which opens the picker
        // dialog; any other position opens the viewer with the whole list and that index.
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

    private void submit() {
        // An empty field stops here; otherwise totalCost already holds the value parsed by the
        // watcher.
        if (et_price.getText().toString().equals("")) {
            ToastUtil.makeLongText(this, "请输入消费金额");
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Same statistics call as in init, but with type "612" and no payWay.
        map.put("type", "612");
        map.put("dataId", getIntent().getStringExtra("parentOrderId"));
        map.put("bizId", getIntent().getStringExtra("orderNo"));
        RequestMethod.statisticNew(this, new RequestListener() {
            @Override
            public void result(String d, boolean b, int code) {

            }
        }, map);
        // URLs are joined with commas and no trailing comma; URLs a, b and c give "a,b,c", and an
        // empty list gives "".
        String images = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size() - 1; i++) {
                images += list.get(i).getUrl() + ",";
            }
            images += list.get(list.size() - 1).getUrl();
        }
        showWaitDialog();
        // totalCost is sent as its string form, so "12.50" stays "12.50"; the reply is handled in
        // result() as ORDER_SAVE_CAR_TWO.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("parentOrderId", getIntent().getStringExtra("parentOrderId"));
            jsonObject.put("totalCost", totalCost.toString());
            jsonObject.put("picture", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提交
        RequestMethod.getOrderSaveCarTwo(this, this, jsonObject.toString(), userId, token);
    }

    //取消照片
    @Override
    public void onCancel(int position) {
        // Called by the adapter when an image's cancel control is tapped.
        removeImage(position);
    }

    @OnClick({R.id.rl_zhifubao, R.id.rl_wx, R.id.tv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhifubao:
                ivChooseZhifubao.setImageResource(R.drawable.radio_pay_selected);
                ivChooseWx.setImageResource(R.drawable.radio_pay_unselected);
                payWay = "1";
                payType = "1";
                channel = "alipay";
                break;
            case R.id.rl_wx:
                ivChooseZhifubao.setImageResource(R.drawable.radio_pay_unselected);
                ivChooseWx.setImageResource(R.drawable.radio_pay_selected);
                payWay = "2";
                payType = "1";
                channel = "wx";
                break;
            case R.id.tv_hint:
                // The field must be focusable before requestFocus can succeed and the keyboard can
                // attach to it.
                et_price.setFocusable(true);
                et_price.setFocusableInTouchMode(true);
                et_price.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_price, 0);
                tv_hint.setVisibility(View.GONE);
                tv_symbol.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void result(String data, boolean isSuccess, int requestCode) {
        // BaseActivity handles the reply first; each case here then parses data with its own
        // parser, and a null bundle is ignored.
        super.result(data, isSuccess, requestCode);
        Bundle bundle;
        switch (requestCode) {
            case HttpStaticApi.PAY_GET_CHANNELS:
                bundle = ParserUtil.parserPayChannel(data);
                if (bundle != null) {
                    if (isSuccess) {
                        payChannel = (PayChannel) bundle.getSerializable("data");
                    } else {
                        ToastUtil.makeShortText(this, bundle.getString("message"));
                    }
                }
                break;
            case HttpStaticApi.ORDER_SAVE_CAR_TWO:
                bundle = ParserUtil.parserOrderSaveAssistant(data);
                if (bundle != null) {
                    // The unchecked cast depends on parserOrderSaveAssistant storing a list of
                    // string maps under "data".
                    orderList = (List<HashMap<String, String>>) bundle.getSerializable("data");
                    String msg = bundle.getString("message");
                    if (isSuccess && orderList != null) {
                        // 多个订单一起支付，订单号用下划线隔开
                        orderId = new StringBuilder("");
                        payOrderIntegral = 0;
                        for (HashMap<String, String> map : orderList) {
                            String orderId_ = map.get("orderId");
                            String payOrderIntegral_ = map.get("payOrderIntegral");
                            // An empty payOrderIntegral counts as zero; values "10", "" and "5"
                            // sum to 15.
                            int payOrderIntegral_int = "".equals(payOrderIntegral_) ? 0 : Integer.parseInt(payOrderIntegral_);
                            payOrderIntegral += payOrderIntegral_int;
                            // Each id gets a trailing underscore, and the last one is stripped
                            // below: ids A and B give "A_B_" and then "A_B". An empty list leaves
                            // the builder empty, so nothing is stripped.
                            orderId.append(orderId_).append("_");
                        }
                        if (orderId.length() != 0) {
                            orderId.deleteCharAt(orderId.length() - 1);
                        }
                        totalActualCost = BigDecimal.ZERO;
                        int payCount = 0;
                        // totalActualCost sums every order, while payCount counts only orders
                        // whose actualCost is not zero at any scale; e.g. "0" and "15.5" give a
                        // total of 15.5 and a payCount of 1.
                        for (HashMap<String, String> map : orderList) {
                            // Each order must carry a numeric actualCost, since it is parsed
                            // before the zero check below.
                            BigDecimal actualCost = new BigDecimal(map.get("actualCost"));
                            totalActualCost = totalActualCost.add(actualCost);
                            if (actualCost.signum() != 0) {
                                payCount++;
                            }
                        }
                        // 没有需要付款的订单时直接进入支付成功页
                        if (payCount <= 0) {
                            // With nothing to pay, the success page opens directly without any
                            // payment call.
                            paySuccess(true);
                            btnSubmit.setEnabled(true);
                        } else {
                            showWaitDialog();
                            // payChannel is null if the channel request has not returned or
                            // failed.
                            if (payChannel != null) {
                                int accountId = getPayAccountId();
                                // orderType 0 makes pay() send the ids under "orderId" rather than
                                // "joinId".
                                pay(channel, accountId, 0, orderId.toString());
                                btnSubmit.setEnabled(true);
                            } else {
                                dismissWaitDialog();
                                btnSubmit.setEnabled(true);
                                ToastUtil.makeShortText(this, "未获取到渠道信息");
                            }
                        }

                    } else {
                        ToastUtil.makeShortText(this, msg);
                    }
                }
                break;
            case HttpStaticApi.ALIPAY_VERIFY_SIGN:
            case HttpStaticApi.WECHAT_QUERY:
                // An Alipay verification and a WeChat query share one path: success goes to
                // afterPay("success"), and failure shows the server message.
                bundle = ParserUtil.parserBase(data);
                if (bundle != null) {
                    if (isSuccess) {
                        afterPay("success");
                    } else {
                        ToastUtil.makeShortText(this, bundle.getString("message"));
                    }
                }
                break;
        }
    }

    /**
     * Every call in this class passes true. In that case the titleType extra must be present, and
     * "11" or "12" picks the car success page; false would open the order list after
     * MyApplication.finishActivityListToHome().
     */
    private void paySuccess(boolean freePay) {
        Intent intent = new Intent();
        intent.putExtra("payOrderIntegral", payOrderIntegral + "");
        intent.putExtra("titleType", "1");
        intent.putExtra("title", "");
        if (freePay) {
            if (getIntent().getStringExtra("titleType").equals("11") || getIntent().getStringExtra("titleType").equals("12")) {
                intent.setClassName(this, ActivityPaySuccessCar.class.getName());

            } else {
                intent.setClassName(this, ActivityPaySuccess.class.getName());
            }
        } else {
            intent.setClass(this, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();
        }
        startActivityForResult(intent, REQUEST_ORDER);
    }

    /**
     * Returns 0 when channel matches neither string.
     */
    private int getPayAccountId() {
        int accountId = 0;
        if (channel.equals("alipay")) {
            accountId = payChannel.getAlipayAccountId();
        } else if (channel.equals("wx")) {
            accountId = payChannel.getWechatAccountId();
        }
        return accountId;
    }

    //支付
    public void pay(final String payWay, final int accountId, final int orderType, final String orderIds) {
        // Device details come from MyApplication statics; orderType 2 sends the ids as "joinId"
        // and any other value as "orderId".
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        params.put("accountId", accountId + "");
        params.put("orderType", orderType + "");

        if (orderType == 2) {
            params.put("joinId", orderIds);
        } else {
            params.put("orderId", orderIds);
        }

        params.put("channel", payWay);
        // The task is built up front but runs only on the Alipay branch. Success and confirm both
        // go to server verification, a resultStatus of "6001" maps to afterPay("cancel"), and any
        // other failure maps to afterPay("fail").
        final ALIPayTask aliPay = new ALIPayTask(this, payWay).callback(new ALIPayTask.PayCallback() {
            @Override
            public void onCancelled(Map<String, String> map) {

            }

            @Override
            public void onPreExecute() {
                showWaitDialog();
            }

            @Override
            public void onPaySuccess(PayResult payResult) {
                verifyAliSign(payResult.getResult());
            }

            @Override
            public void onPayFailed(PayResult payResult) {
                String resultStatus = payResult.getResultStatus();
                if ("6001".equals(resultStatus)) {
                    afterPay("cancel");
                } else {
                    afterPay("fail");
                }
            }

            @Override
            public void onPayConfirm(PayResult payResult) {
                verifyAliSign(payResult.getResult());
            }

            @Override
            public void onPostExecute() {
                dismissWaitDialog();
            }
        });
        RequestMethod.paySignatures(this, new RequestListener() {
            @Override
            public void result(String data, boolean isSuccess, int requestCode) {
                // The reply is parsed per channel; a channel string other than "alipay" or "wx"
                // leaves the reply unhandled.
                if (payWay.equals("alipay")) {
                    //ALI_CHANNEL
                    Bundle bundle = ParserUtil.parserBaseData(data);
                    if (isSuccess) {
                        final String orderInfo = bundle.getString("data");
                        LogUtil.e(">>>", orderInfo);
                        aliPay.execute(orderInfo);
                    } else {
                        ToastUtil.makeShortText(ActivityButlerSettlement.this,
                                bundle.getString("message"));
                    }
                } else if (payWay.equals("wx")) {
                    // WX_chanel
                    Bundle bundle = ParserUtil.parserWXPrepay(data);
                    if (isSuccess) {
                        WXPrepayBean weiXinPrePay = (WXPrepayBean) bundle.getSerializable("data");
                        // If PayManager rejects the WeChat data, afterPay("") shows no toast but
                        // still opens the order list and finishes this screen.
                        if (!PayManager.getInstance().setWxConstants(weiXinPrePay, accountId, orderIds, ActivityButlerSettlement.this, getIntent().getStringExtra("titleType"), payOrderIntegral + "")) {
                            afterPay("");
                        }
                    } else {
                        String msg = bundle.getString("message");
                        ToastUtil.makeShortText(ActivityButlerSettlement.this, msg);
                    }
                }
            }
        }, params);
    }

    /**
     * The server's answer arrives in result() as ALIPAY_VERIFY_SIGN.
     */
    private void verifyAliSign(String result) {
        showWaitDialog();
        Map<String, String> verify = new HashMap<>();
        verify.put("result", result);
        RequestMethod.alipayVerifySign(this, this, userId, token, verify);
    }

    /**
     * "success" opens the success page. Any other string shows a toast only for "fail", "cancel"
     * or "invalid", then opens the order list and finishes this activity.
     */
    private void afterPay(String result) {
        if (result.equals("success")) {
            paySuccess(true);
        } else {
            if (result.equals("fail")) {
                ToastUtil.makeShortText(this, "支付失败");
            } else if (result.equals("cancel")) {
                ToastUtil.makeShortText(this, "您已取消支付");
            } else if (result.equals("invalid")) {
                ToastUtil.makeShortText(this, "插件未安装");
            }
            Intent intent = new Intent(this, MyOrderActivityNew.class);
            // 按订单类型选择订单列表的页签
            switch (getIntent().getStringExtra("titleType")) {
                case "1":
                case "2":
                case "3":
                case "4":
                    intent.putExtra("type", "toClose");
                    break;
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                    intent.putExtra("type", "toPay");
                    break;
            }
            // CLEAR_TOP removes activities above an existing order list instance, so going back
            // does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
