/*
 * Builds the screen for creating, editing or viewing a reward challenge, with the mode chosen by
 * the integer intent extra "TYPE". In create mode every input is enabled. The submit path checks
 * the dates, member count and password, then asks for the coin balance. result() compares that
 * balance with the chosen reward limit and shows a confirm dialog, and the dialog's ok() (this
 * activity) sends the create request. On success, invitations go out as chat messages and the
 * detail screen opens; when it returns, this screen closes. In the edit and non-creator modes the
 * fields come from the RewardBean extra "bean" and most are locked, and the overridden finish()
 * offers to save a changed slogan, privacy setting or password first. The justFinish flag skips
 * that check, and every network reply reaches result() or an inline listener, keyed by request
 * type.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.contact.ActivityChooseFriends;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.NoScrollGridView;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.pickerview.TimePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**创建赏金令
 */
public class ActivityNewReward extends BaseActivity implements TimePopupWindow.OnTimeSelectListener, PopupWindow.OnDismissListener, MyDialog.ItemClickListener {
    /**
     * Values of the "TYPE" extra. getIntExtra defaults to 0, which matches none of them, so init()
     * then sets up no mode-specific views.
     */
    public static final int CREATE_REWARD = -1;
    public static final int MODIFY_REWARD = -2;
    public static final int NOT_CREATOR = -3;
    /**
     * Request codes told apart in onActivityResult: the friend picker returns a chosen friend, and
     * coming back from the detail screen closes this one.
     */
    private static final int REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE = 1;
    private static final int REQUEST_CODE_DETAIL_TO_CREATE = 2;

    @BindView(R.id.tv_time_to)
    TextView tvTimeTo;
    @BindView(R.id.et_reward_pw)
    EditText etRewardPw;
    @BindView(R.id.layout_pw_area)
    LinearLayout layoutPwArea;
    @BindView(R.id.sw_reward_privacy)
    SlideSwitch swRewardPrivacy;
    @BindView(R.id.et_reward_slogan)
    EditText etRewardSlogan;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_time_from)
    TextView tvTimeFrom;
    @BindView(R.id.et_reward_member_num)
    EditText etRewardMemberNum;
    @BindView(R.id.tv_reward_create)
    TextView tvRewardCreate;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.gv_friend)
    NoScrollGridView gvFriend;
    @BindView(R.id.tv_reward_invite_friend)
    TextView tvRewardInviteFriend;

    @BindView(R.id.rg_reward_type)
    RadioGroup rgRewardType;
    @BindView(R.id.rb_reward_type_0)
    RadioButton rbRewardType0;
    @BindView(R.id.rb_reward_type_1)
    RadioButton rbRewardType1;
    @BindView(R.id.rg_reward_limit)
    RadioGroup rgRewardLimit;
    @BindView(R.id.rb_reward_limit_1000)
    RadioButton rbRewardLimit1000;
    @BindView(R.id.rb_reward_limit_5000)
    RadioButton rbRewardLimit5000;
    @BindView(R.id.rb_reward_limit_10000)
    RadioButton rbRewardLimit10000;


    /**
     * One popup serves both date fields; current_time_tv records which field opened it, so
     * onTimeSelect knows whether to write timeFrom or timeEnd.
     */
    private TimePopupWindow timePopupWindow;//时间弹出器
    /**
     * Captured from the window on first use; alpha is set to 0.7 while the popup shows and reset
     * to 1 in onDismiss.
     */
    private WindowManager.LayoutParams params;//背景变暗参数
    private TextView current_time_tv;//点击的时间组件
    /**
     * Set once in setData(); onTimeSelect uses it as the floor, so any start on or before this
     * moment becomes the next day.
     */
    private Date currentDate;
    private Date timeFrom;
    private Date timeEnd;



    private int operationType;
    private UserInfoBean userInfo;
    private String userId;
    private String token;
    private String slogan;
    private String startTime;
    /**
     * 0 or 1, taken from the checked type radio button just before the balance request, then sent
     * by ok().
     */
    private int dataType = 0;
    /**
     * Assigned only in showJoinSureDialog() and read in ok(), so the create request relies on that
     * dialog having been shown first.
     */
    private RadioButton rbChecked;//创建赏金令红包数
    /**
     * When true, finish() closes at once without the save check. It is set when the bean is
     * missing in edit mode, after a successful update or cancel, and when the detail screen
     * returns.
     */
    private boolean justFinish;


    /**
     * Continuation used by checkModify and showDialog so that finish() can wait for the user's
     * save choice; true means an update request succeeded and the caller should be told to
     * refresh.
     */
    interface OnCheckModifyListener {

        /**
         * @param isChanged 是否需要刷新数据
         */
        void next(boolean isChanged);
    }


    /**
     * Views must be bound before init() touches them. init() may finish the screen at once and set
     * justFinish; setData() is then skipped because it reads the bean's challenge list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_create);
        ButterKnife.bind(this);
        operationType = getIntent().getIntExtra("TYPE", 0);
        bean = (RewardBean) getIntent().getSerializableExtra("bean");
        init(operationType);
        if (justFinish) {
            return;
        }
        setData();
    }

    /**
     * Adds one calendar day through GregorianCalendar, which rolls over month and year ends; for
     * example, the 31st of a 31-day month becomes the 1st of the next month.
     */
    private Date getNextDate(Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
        date = calendar.getTime(); //这个时间就是日期往后推一天的结果
        return date;
    }

    /**
     * 设置初始的数据
     */
    private void setData() {
        currentDate = new Date();
        UserInfoUtil userInfoUtil = UserInfoUtil.init(this);
        userInfo = userInfoUtil.getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        // Three candidate hints; the chosen hint doubles as the slogan when the user leaves the
        // field empty, both when creating and in the save dialog.
        String[] sloganArr= new String[]{"我是"+userInfo.getRealName()+",谁敢来挑战！", "高手在哪里？不服来挑战！", "让我们一起战个痛快！"};
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, one index per entry of sloganArr.
        int index = random.nextInt(3);
        etRewardSlogan.setHint(sloganArr[index]);
        friendList = new ArrayList<>();
        friendAdapter = new FriendAdapter(this, friendList);
        gvFriend.setAdapter(friendAdapter);
        // Stays hidden until onActivityResult adds a friend in create mode.
        gvFriend.setVisibility(View.GONE);
        // For existing rewards, current participants are copied into friendList. The picker then
        // receives them as the excluded list, and they count toward the five-invite cap.
        if (operationType != CREATE_REWARD) {
            List<RewardBean.ChallengeListBean> challengeList = bean.getChallengeList();
            for (RewardBean.ChallengeListBean l : challengeList) {
                FriendBean friendBean = new FriendBean();
                friendBean.setUserId(l.getUserId() + "");
                friendBean.setAliasName(l.getName());
                friendList.add(friendBean);

            }
        }

    }

    private void init(int operationType) {
        bean = (RewardBean) getIntent().getSerializableExtra("bean");
        // A missing bean makes edit mode impossible, so the screen closes; justFinish makes
        // finish() skip the save check, which reads the bean.
        if (bean == null && operationType == MODIFY_REWARD) {
            justFinish = true;
            finish();
        }

        // RadioGroup.setEnabled does not reach its child buttons, so each touchable child is
        // enabled one by one as well.
        if (operationType == CREATE_REWARD) { // 创建
            tvTimeTo.setEnabled(true);
            tvTimeFrom.setEnabled(true);
            etRewardMemberNum.setEnabled(true);
            rgRewardType.setEnabled(true);
            for (View v : rgRewardType.getTouchables()) {
                v.setEnabled(true);
            }
            rgRewardLimit.setEnabled(true);
            for (View v : rgRewardLimit.getTouchables()) {
                v.setEnabled(true);
            }
            tvRewardCreate.setText("创建");
            // 默认公开：开关打开，不显示密码
            swRewardPrivacy.setStateWithoutOperate(true);
            layoutPwArea.setVisibility(View.GONE);
        } else if (operationType == MODIFY_REWARD) {
            tvRewardCreate.setText("保存");
            if (bean == null) {
                justFinish = true;
                finish();
                return;
            }
            fillUpView(bean);
        } else  if(operationType == NOT_CREATOR){
            etRewardSlogan.setEnabled(false);
            swRewardPrivacy.setEnabled(false);
            tvRewardCreate.setText("");
            tvRewardCreate.setVisibility(View.GONE);
            fillUpView(bean);
        }
        titleBar.setTopBarClickListener(this);



        rgRewardLimit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
            }
        });
        // Switch on (open) means public, so the password row hides; off means private. Elsewhere
        // getState() false maps to isOpen 1.
        swRewardPrivacy.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                layoutPwArea.setVisibility(View.GONE);
            }

            @Override
            public void close() {
                layoutPwArea.setVisibility(View.VISIBLE);
            }
        });
        // Tapping a friend cell offers to drop that invitation. The guard ignores positions past
        // the list end, and the final position is the one removed when the user confirms.
        gvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position >= friendList.size()) {
                    return;
                }
                MyDialog dialog = new MyDialog(ActivityNewReward.this, "确定放弃邀请该好友吗?", R.style.MyDialog);
                dialog.setItemClickListener(new MyDialog.ItemClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void ok() {
                        friendList.remove(position);
                        friendAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });

        // Touching the content area pulls focus onto the container, so any focused EditText loses
        // focus and onFocusChange hides the keyboard and clamps the member count. Returning false
        // lets the touch carry on as normal.
        ll_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ll_content.setFocusable(true);
                ll_content.setFocusableInTouchMode(true);
                ll_content.requestFocus();
                return false;
            }
        });
    }

    /**
     * 用已有赏金令填充界面
     *
     * @param bean
     */
    private void fillUpView(RewardBean bean) {
        titleBar.setRight_text("放弃挑战");
        titleBar.setRight_text_color(getResources().getColor(R.color.white));
        titleBar.setRightVisibility(View.VISIBLE);
        tvTimeTo.setEnabled(false);
        tvTimeFrom.setEnabled(false);
        etRewardMemberNum.setEnabled(false);
        rgRewardType.setEnabled(false);
        for (View v : rgRewardType.getTouchables()) {
            v.setEnabled(false);
        }
        rgRewardLimit.setEnabled(false);
        for (View v : rgRewardLimit.getTouchables()) {
            v.setEnabled(false);
        }
        etRewardSlogan.setText(bean.getSlogan());
        // Keeps only the text before the first space, so a value like "yyyy-MM-dd HH:mm" shows
        // only the date part.
        tvTimeFrom.setText(bean.getStartTime().split(" ")[0]);
        tvTimeTo.setText(bean.getEndTime().split(" ")[0]);
        etRewardMemberNum.setText(bean.getTotalCount() + "");
        // Only types 0 and 1 have buttons; any other value leaves the type group as it was.
        switch (bean.getDataType()) {
            case 0:
                rgRewardType.check(R.id.rb_reward_type_0);
                break;
            case 1:
                rgRewardType.check(R.id.rb_reward_type_1);
                break;
        }
        int rewardMoney = bean.getRewardMoney();
        // Only the three preset amounts match a radio button; for example, a reward of 2000 leaves
        // the limit group unchecked.
        if (rewardMoney == 1000) {
            rgRewardLimit.check(R.id.rb_reward_limit_1000);
        } else if (rewardMoney == 5000) {
            rgRewardLimit.check(R.id.rb_reward_limit_5000);

        } else if (rewardMoney == 10000) {
            rgRewardLimit.check(R.id.rb_reward_limit_10000);

        }

        // isOpen 0 is public (switch on, no password row). Value 1 is private: the stored password
        // is shown, and only the creator in edit mode may change it.
        switch (bean.getIsOpen()) {
            case 0:
                swRewardPrivacy.setState(true);
                layoutPwArea.setVisibility(View.GONE);
                break;
            case 1:
                swRewardPrivacy.setState(false);
                layoutPwArea.setVisibility(View.VISIBLE);
                etRewardPw.setText(bean.getPassword());
                if (operationType == MODIFY_REWARD) {
                    etRewardPw.setEnabled(true);
                } else {
                    etRewardPw.setEnabled(false);
                }
                break;
        }

        // A full reward (peopleFull 1) hides the invite button.
        if (bean.getPeopleFull() == 1) {
            tvRewardInviteFriend.setVisibility(View.GONE);
        }else {
            tvRewardInviteFriend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 放弃挑战
     */
    @Override
    public void rightClick() {
        if (bean.getStatus() != 0) {
            ToastUtil.makeShortText(this, "赏金令已经开始，不能退出");
            return;
        }
        String text = "";
        if (operationType == MODIFY_REWARD) {
            text = "您放弃挑战将会直接取消该赏金令,而您在创建时投入的金币将不会返还,是否确定要取消?";
        } else if (operationType == NOT_CREATOR) {
            text = "放弃挑战将会取消该赏金令的挑战,放弃后金币会返还,确定放弃吗?";
        }
        MyDialog dialog = new MyDialog(this, text, R.style.MyDialog);
        dialog.setItemClickListener(new MyDialog.ItemClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
                showWaitDialog();
                RequestMethod.cancelReward(ActivityNewReward.this, ActivityNewReward.this, userId, token, bean.getRewardId() + "");
            }
        });
        dialog.show();


    }

    /**
     * 给某一个EditText 失去焦点,包括按“完成”，后，隐藏软键盘
     */
    @OnFocusChange({R.id.et_reward_slogan, R.id.et_reward_member_num, R.id.et_reward_pw})
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (v == etRewardMemberNum) {
                Integer in =null;
                try {
                    in = Integer.parseInt(etRewardMemberNum.getText() + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    in =0;
                }
                if (in < 3) {
                    ToastUtil.makeLongText(ActivityNewReward.this, "人数不得低于3人！");
                    etRewardMemberNum.setText(String.valueOf(3));

                } else if (in > 10) {
                    ToastUtil.makeLongText(ActivityNewReward.this, "人数不得高于10人！");
                    etRewardMemberNum.setText(String.valueOf(10));
                }
            }
        }
    }

    /**
     * Every button but submit takes focus, so the focused EditText loses it and its onFocusChange
     * clamping runs before the action.
     */
    @OnClick({R.id.tv_time_to, R.id.tv_time_from, R.id.tv_reward_create, R.id.tv_reward_invite_friend,R.id.iv_choose_privacy,R.id.iv_invite_friend})
    public void onClick(View view) {
        if (view.getId() != R.id.tv_reward_create) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }


        switch (view.getId()) {
            // The first tap on the start field also seeds timeFrom with tomorrow; the end field
            // will not open until timeFrom is non-null.
            case R.id.tv_time_from:
                if (timeFrom == null) {
                    timeFrom = getNextDate(currentDate);
                }
                // The popup is built once and reused for both fields, with this activity as both
                // the select and the dismiss listener.
                if (timePopupWindow == null) {
                    timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
                    timePopupWindow.setCyclic(false);
                    // 时间选择后回调
                    timePopupWindow.setOnTimeSelectListener(this);
                    timePopupWindow.setOnDismissListener(this);
                }
                if (params == null) {
                    params = getWindow().getAttributes();
                }
                params.alpha = 0.7f;
                // Years up to next year can be picked; the wheel opens on the day after
                // currentDate.
                timePopupWindow.setRange(1950, Calendar.getInstance().get(Calendar.YEAR) + 1);
                timePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0, null);
                getWindow().setAttributes(params);
                timePopupWindow.setTime(getNextDate(currentDate));
                current_time_tv = tvTimeFrom;
                break;
            // The end date needs a start date first, and its wheel opens on the day after
            // timeFrom.
            case R.id.tv_time_to:
                if (timeFrom == null) {
                    ToastUtil.makeLongText(this, "请先选择开始时间");
                    return;
                }

                if (timePopupWindow == null) {
                    timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
                    timePopupWindow.setCyclic(false);
                    // 时间选择后回调
                    timePopupWindow.setOnTimeSelectListener(this);
                    timePopupWindow.setOnDismissListener(this);
                }
                if (params == null) {
                    params = getWindow().getAttributes();
                }
                params.alpha = 0.7f;
                timePopupWindow.setRange(1950, Calendar.getInstance().get(Calendar.YEAR) + 1);
                timePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0, null);
                getWindow().setAttributes(params);
                timePopupWindow.setTime(getNextDate(timeFrom));
                current_time_tv = tvTimeTo;
                break;
            case R.id.tv_reward_create:

                // Checks run in order: both dates shown, member count present, count within 3..10,
                // start not after end, password given if private, all values present. Only then is
                // the coin balance requested; creation continues in result().
                if (operationType == CREATE_REWARD) {
                    if (tvTimeFrom.getText() != null && !tvTimeFrom.getText().toString().equals("") &&
                            tvTimeTo.getText() != null && !tvTimeTo.getText().toString().equals("")) {
                        if (etRewardMemberNum != null && !etRewardMemberNum.getText().toString().equals("")) {
                            // A parse failure leaves 0, which falls into the below-3 branch and
                            // resets the field to 3.
                            Integer in  =0 ;
                            try {
                                in = Integer.parseInt(etRewardMemberNum.getText() + "");
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (in < 3) {
                                ToastUtil.makeLongText(ActivityNewReward.this, "人数不得低于3人！");
                                etRewardMemberNum.setText(String.valueOf(3));

                            } else if (in > 10) {
                                ToastUtil.makeLongText(ActivityNewReward.this, "人数不得高于10人！");
                                etRewardMemberNum.setText(String.valueOf(10));
                            }else if(timeFrom.compareTo(timeEnd)>0){
                                ToastUtil.makeLongText(ActivityNewReward.this, "时间输入有误！");
                            } else {
                                slogan = etRewardSlogan.getText() + "";
                                if (slogan.equals("")) {
                                    slogan = etRewardSlogan.getHint() + "";
                                }
                                RadioButton rb = (RadioButton) findViewById(rgRewardLimit.getCheckedRadioButtonId());
                                RadioButton r = (RadioButton) findViewById(rgRewardType.getCheckedRadioButtonId());
                                switch (r.getId()) {
                                    case R.id.rb_reward_type_0:
                                        dataType = 0;
                                        break;
                                    case R.id.rb_reward_type_1:
                                        dataType = 1;
                                        break;
                                }

                                final String password = etRewardPw.getText() + "";

                                // Hour and minute are zeroed on both dates before they are
                                // formatted with Utils.LongTimeChangeTwo; seconds and milliseconds
                                // keep the picker's values.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(timeFrom);
                                calendar.set(Calendar.HOUR_OF_DAY,0);
                                calendar.set(Calendar.MINUTE,0);
                                startTime = Utils.LongTimeChangeTwo(calendar.getTime().getTime());
                                calendar.setTime(timeEnd);
                                calendar.set(Calendar.HOUR_OF_DAY,0);
                                calendar.set(Calendar.MINUTE,0);
                                endTime = Utils.LongTimeChangeTwo(calendar.getTime().getTime());

                                if (!swRewardPrivacy.getState() && password.equals("")) {
                                    ToastUtil.makeLongText(ActivityNewReward.this, "请输入密码！");
                                } else if (!Utils.noArrayNull(userId, token, slogan + "", startTime, endTime, etRewardMemberNum.getText() + "", r.getText().toString(), rb.getText() + "")) {
                                    ToastUtil.makeShortText(this, "请完善信息!");
                                    return;
                                } else {
                                    showWaitDialog();
                                    // The balance reply is handled in result() under
                                    // HTTP_USER_GETINTEGRALGROWTHMSG, which compares it with the
                                    // chosen limit.
                                    RequestMethod.getIntegralGrowthmsg(this, this, userId, token);


                                }
                            }
                        } else {
                            ToastUtil.makeLongText(ActivityNewReward.this, "请输入人数！");
                        }

                    } else {
                        ToastUtil.makeLongText(ActivityNewReward.this, "请选择时间！");
                    }

                } else if (operationType == MODIFY_REWARD) {

                    // In edit mode only the slogan, privacy and password are sent. Privacy goes as
                    // "0" for public and "1" for private, and the password is sent empty for
                    // public rewards. The reply arrives in result() under REWARD_UPDATE_REWARD.
                    String newSlogan = etRewardSlogan.getText().toString();
                    boolean state = swRewardPrivacy.getState();
                    String newPass = "";
                    if (!state) {
                        newPass = etRewardPw.getText().toString();
                    }
                    if (!state && newPass.equals("")) {
                        ToastUtil.makeLongText(ActivityNewReward.this, "请输入密码！");
                        return;
                    }
                    showWaitDialog();
                    RequestMethod.rewardUpdateReward(this, this, userId, token, newSlogan, state ? "0" : "1", newPass, bean.getRewardId() + "");

                }
                break;

            case R.id.tv_reward_invite_friend:
                // The cap counts every entry in friendList, including participants copied from the
                // bean in setData().
                if (friendList.size() >= 5) {
                    ToastUtil.makeLongText(this, "一次性最多邀请5人");
                } else {
                    // The friend picker needs a chat session, so one is opened first when the
                    // client has never logged in; the picker starts from the success callback with
                    // the same extras as the other branch.
                    if (!EMClient.getInstance().isLoggedInBefore()) {

                        showWaitDialog();
                        loginEase(new EaseLoginLisener() {
                            @Override
                            public void onLoginSuccess() {
                                Intent i = new Intent(ActivityNewReward.this, ActivityChooseFriends.class);
                                i.putExtra("type_choose", 1);
                                i.putExtra("type_distinct", true); //启用差异化机制
                                // The current list is passed so the picker can exclude those
                                // people, showing the prompt with the person's name in place of
                                // %1$s.
                                i.putExtra("type_distinct_friends", friendList); //差异化的人
                                i.putExtra("type_include_group", false); //是否点选可以群组。
                                i.putExtra("type_distinct_prompt", "%1$s已经在赏金令里了,不需要再邀请"); //已存在时的提示
                                startActivityForResult(i, REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE);
                            }

                            @Override
                            public void onLoginError() {
                                ToastUtil.makeLongText(ActivityNewReward.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                            }
                        });
                    } else {
                        Intent i = new Intent(ActivityNewReward.this, ActivityChooseFriends.class);
                        i.putExtra("type_choose", 1);
                        i.putExtra("type_distinct", true); //启用差异化机制
                        i.putExtra("type_distinct_friends", friendList); //差异化的人
                        i.putExtra("type_include_group", false); //是否点选可以群组。
                        i.putExtra("type_distinct_prompt", "%1$s已经在赏金令里了,不需要再邀请"); //已存在时的提示
                        startActivityForResult(i, REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE);
                    }
                }

                break;
        }
    }

    /**
     * Writes into whichever field opened the popup. A start on or before currentDate (the full
     * timestamp, including the time of day) becomes currentDate plus one day. An end on or before
     * the start becomes the start plus one day; for example, picking the same day for both gives
     * an end one day later.
     */
    @Override
    public void onTimeSelect(Date date) {
        if (current_time_tv == tvTimeFrom) {
            timeFrom = date;
            if (timeFrom.compareTo(currentDate) <= 0) {
                timeFrom = getNextDate(currentDate);
            }
            tvTimeFrom.setText(getTimeString(timeFrom));
        } else {
            timeEnd = date;
            if (timeEnd.compareTo(timeFrom) <= 0) {
                timeEnd = getNextDate(timeFrom);
            }
            tvTimeTo.setText(getTimeString(timeEnd));
        }
    }



    /**
     * params was set before the popup was first shown, so it is non-null here; this restores the
     * full window brightness.
     */
    @Override
    public void onDismiss() {
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Compares the slogan, privacy (switch off gives 1) and password against the bean. If none
     * changed, it continues with next(false); otherwise it asks the user through showDialog. When
     * bean is null it returns without calling the listener.
     */
    private void checkModify(OnCheckModifyListener onCheckModifyListener) {
        if (bean == null) {
            return;
        }

        boolean isChanged1;
        boolean isChanged2;
        boolean isChanged3;
        String s = etRewardSlogan.getText() + "";
        isChanged1 = !s.equals(bean.getSlogan());
        int context;
        if (!swRewardPrivacy.getState()) {
            context = 1;
        } else {
            context = 0;
        }
        isChanged2 = context != bean.getIsOpen();
        String etPass = etRewardPw.getText() + "";
        isChanged3 = !etPass.equals(bean.getPassword());
        if (!isChanged1 && !isChanged2 && !isChanged3) {
            onCheckModifyListener.next(false);
        } else {
            showDialog(onCheckModifyListener, context, etPass);
        }


    }

    /**
     * Cancel continues closing without saving. Ok re-checks the private-password rule and sends
     * the update with its own listener, so the reply bypasses result(). Only a successful reply
     * calls next(true); a failure shows the server message and the screen stays open.
     */
    private void showDialog(final OnCheckModifyListener onCheckModifyListener, final int isOpen, final String password) {
        MyDialog dialog = new MyDialog(this, "是否需要保存", R.style.MyDialog);
        dialog.setItemClickListener(new MyDialog.ItemClickListener() {
            @Override
            public void cancel() {
                onCheckModifyListener.next(false);
            }

            @Override
            public void ok() {
                String text = etRewardSlogan.getText().toString();
                // An empty slogan falls back to the hint, as it does on creation.
                if (text.equals("")) {
                    text = "" + etRewardSlogan.getHint();
                }
                if (!swRewardPrivacy.getState() && password.equals("")) {
                    ToastUtil.makeLongText(ActivityNewReward.this, "请输入密码！");
                } else {

                    showWaitDialog();
                    RequestMethod.rewardUpdateReward(ActivityNewReward.this, new RequestListener() {
                        @Override
                        public void result(String json, boolean isSuccess, int type) {
                            dismissWaitDialog();
                            Bundle b;
                            // 修改赏金令
                            if (type == HttpStaticApi.REWARD_UPDATE_REWARD) {
                                b = ParserUtil.parserBase(json);
                                if (isSuccess) {
                                    onCheckModifyListener.next(true);

                                } else if (b != null) {
                                    String message = b.getString("message");
                                    ToastUtil.makeShortText(ActivityNewReward.this, message);
                                }
                            }
                        }
                    }, userId, token, text, isOpen + "", password, bean.getRewardId() + "");
                }
            }
        });
        dialog.show();
    }

    /**
     * There are three exits: justFinish closes at once, create mode closes at once, and the other
     * modes first run checkModify. The update flag is set only after a successful save, and the
     * real finish happens in the callback, possibly after a dialog.
     */
    @Override
    public void finish() {
        if (justFinish) {
            super.finish();
            return;
        }

        if (operationType == CREATE_REWARD) {
            super.finish();
            return;
        }
        checkModify(new OnCheckModifyListener() {
            @Override
            public void next(boolean isUpdate) {
                if (isUpdate) {
                    Intent i = new Intent();
                    i.putExtra("update", true);
                    setResult(RESULT_OK, i);
                }
                ActivityNewReward.super.finish();

            }
        });

    }


    /**
     * Formats as year-month-day, the text shown in both date fields.
     */
    private String getTimeString(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return df.format(date);
    }

    /**
     * Holds the intent's reward in edit modes. After a successful create it is replaced by the
     * created reward, which sendInvite then reads.
     */
    private RewardBean bean;

    /**
     * Receives replies for requests sent with this activity as listener and dispatches on the
     * request type. The wait dialog is dismissed first for every type.
     */
    @Override
    public void result(String json, boolean isSuccess, int type) {
        super.result(json, isSuccess, type);
        dismissWaitDialog();
        Bundle b;
        switch (type) {
            case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG: // 查询金币
                b = ParserUtil.parserIntegralGrowthMsg(json);
                if (isSuccess) {
                    IntegralGrowthBean res = (IntegralGrowthBean) b.getSerializable("data");
                    RadioButton r = (RadioButton) findViewById(rgRewardLimit.getCheckedRadioButtonId());
                    // Compares the current coins with the checked limit's label parsed as an int.
                    // For example, 4000 coins against 5000 shows the shortfall message, while 5000
                    // against 5000 opens the confirm dialog.
                    if (res.getCurrentIntegral() >= Integer.parseInt(r.getText() + "")) {
                        showJoinSureDialog();
                    } else {
                        ToastUtil.makeLongText(this, "创建赏金令需要先支付该赏金令的赏金，您的金币不足。");
                    }
                }
                dismissWaitDialog();
                break;
            // On success the created reward replaces bean, each chosen friend is sent an
            // invitation, and the detail screen opens as a group chat keyed by the reward's emId.
            // Its return is handled in onActivityResult, which closes this screen.
            case HttpStaticApi.REWARD_CREATE_REWARD: // 创建赏金令
                b = ParserUtil.parserCreateReward(json);
                if (isSuccess) {
                    ToastUtil.makeLongText(ActivityNewReward.this, "创建成功");
                    bean = (RewardBean) b.getSerializable("data");
                    sendInviteRewardToEachOne(bean);
                    Intent i = new Intent(this, ActivityRewardDetail.class);
                    i.putExtra("rewardId", bean.getRewardId()); //rewardId 详情页的请求需要
                    i.putExtra("userId", bean.getEmId()); //emId 环信id
                    i.putExtra("memberName", ""); //联系人或群聊成员名称
                    i.putExtra("myNickName", userInfo.getRealName()); //我的昵称
                    i.putExtra("myAvatarURLPath", userInfo.getImg()); //我的头像
                    i.putExtra("groupNickName", ""); //群的昵称或说明
                    i.putExtra("groupAvatarURLPath", ""); //群头像
                    i.putExtra("groupId", bean.getEmId()); //群组的id
                    i.putExtra("chatType", 2);
                    startActivityForResult(i,REQUEST_CODE_DETAIL_TO_CREATE);
                } else {
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
            // On success it pauses 500 ms on the calling thread, reports "update" to the caller,
            // and closes with justFinish set so the save check is skipped.
            case HttpStaticApi.REWARD_UPDATE_REWARD: // 修改赏金令
                b = ParserUtil.parserBase(json);
                if (isSuccess) {
                    ToastUtil.makeLongText(this, "修改成功");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent i = new Intent();
                    i.putExtra("update", true);
                    setResult(RESULT_OK, i);
                    justFinish =true;
                    finish();
                } else {
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
            // Same pattern as the update branch, but the caller receives a "cancel" flag.
            case HttpStaticApi.REWARD_CANCEL_REWARD: // 放弃赏金令
                b = ParserUtil.parserBase(json);
                if (isSuccess) {
                    ToastUtil.makeLongText(this, "您已放弃该赏金令");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent i = new Intent();
                    i.putExtra("cancel", true);
                    setResult(RESULT_OK, i);
                    justFinish = true;
                    finish();

                } else {
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
        }
    }

    private String endTime;
    private ArrayList<FriendBean> friendList;
    private FriendAdapter friendAdapter;
    private MyDialog joinSureDialog;

    /**
     * The picker returns a single FriendBean under "data". In create mode it is only queued, shown
     * in the grid and invited after creation. In the other modes the invitation is sent right
     * after the user confirms. Any return from the detail screen closes this one, whatever its
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_FRIEND_TO_INVATE && resultCode == RESULT_OK) {
            final FriendBean bean = (FriendBean) data.getSerializableExtra("data");
            if (operationType == CREATE_REWARD) {
                friendList.add(bean);
                gvFriend.setVisibility(friendList.size() == 0 ? View.GONE : View.VISIBLE);
                friendAdapter.notifyDataSetChanged();
            } else if (operationType == MODIFY_REWARD||operationType == NOT_CREATOR) {
                // %1$s takes the friend's nickname and %2$s the reward slogan; this.bean is the
                // reward, while the local bean is the chosen friend.
                String sure = String.format("确定要向%1$s发送\"%2$s\"赏金令邀请吗?", bean.getNickname(), this.bean.getSlogan());

                MyDialog dialog = new MyDialog(this, sure, R.style.MyDialog);
                dialog.setItemClickListener(new MyDialog.ItemClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void ok() {
                        sendInvite(bean);
                        ToastUtil.makeShortText(ActivityNewReward.this, "邀请成功");
                    }
                });
                dialog.show();
            }
        }else if(requestCode == REQUEST_CODE_DETAIL_TO_CREATE){
            justFinish =true;
            finish();
        }
    }

    /**
     * Sends a chat text message to the friend's user id. Attributes carry the sender and receiver
     * details and a snapshot of the reward from this.bean; the sender's real name is added only
     * when certification status is Y. The parameter is the friend and this.bean the reward.
     */
    private void sendInvite(FriendBean bean) {
        EMMessage message = EMMessage.createTxtSendMessage("赏金令", bean.getUserId());
        message.setAttribute("cardType", "4");
        message.setAttribute("myNickName", userInfo.getName());
        message.setAttribute("myAvatarURLPath", userInfo.getImg());
        message.setAttribute("toNickName", bean.getNickname());
        message.setAttribute("toRealName", bean.getTrueName());
        if (CertificationStatus.instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y) {
            message.setAttribute("myRealName", userInfo.getRealName());
        }
        message.setAttribute("toAvatarURLPath", bean.getAvator());
        message.setAttribute("rewardSlogan", this.bean.getSlogan());
        message.setAttribute("rewardDataType", this.bean.getDataType());
        message.setAttribute("rewardMoney", this.bean.getRewardMoney());//	非必须	int	赏金数
        message.setAttribute("rewardJoinCount", this.bean.getJoinCount());//	非必须	int	参与人数
        message.setAttribute("rewardTotalCount", this.bean.getTotalCount());//	非必须	int	总人数
        message.setAttribute("rewardId", this.bean.getRewardId());//	非必须	int	赏金id
        message.setAttribute("rewardEmId", this.bean.getEmId());//	非必须	String	赏金令群id
        message.setAttribute("rewardIsOpen", this.bean.getIsOpen());//	非必须	int	0是公开 1是私密
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Called by joinSureDialog, which has this activity as its listener. It sends the create
     * request with the slogan, times and dataType computed on submit and the limit from rbChecked.
     * The privacy switch is read again here: on is "0", off is "1". The reply goes to result()
     * under REWARD_CREATE_REWARD.
     */
    @Override
    public void ok() {
        showWaitDialog();
        int isPrivacy = swRewardPrivacy.getState() ? 0 : 1;
        RequestMethod.rewardCreateReward(this, this, userId, token, slogan, startTime, endTime, etRewardMemberNum.getText() + "", dataType + "", rbChecked.getText() + "", isPrivacy + "", etRewardPw.getText() + "");
    }

    @Override
    public void cancel() {

    }

    /**
     * Runs after creation, once result() has set this.bean to the new reward, so every queued
     * friend's invitation carries the new reward's id and emId.
     */
    private void sendInviteRewardToEachOne(RewardBean bean) {
        for (FriendBean friend : friendList) {
            sendInvite(friend);
        }
    }

    /**
     * Shows each queued friend's nickname in the grid. It holds the same list object as
     * friendList, so adds and removes followed by notifyDataSetChanged show up directly.
     */
    class FriendAdapter extends BaseAdapter {
        private Context context;
        private List<FriendBean> friedList;


        public FriendAdapter(Context context, List<FriendBean> friedList) {
            this.context = context;
            this.friedList = friedList;
        }

        @Override
        public int getCount() {
            return friendList == null ? 0 : friedList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A new cell is inflated on each call, and positions past the list end get an empty name.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = View.inflate(context, R.layout.item_reward_add_friends, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            if (position < friedList.size()) {
                tv_name.setText(friedList.get(position).getNickname());
            } else {
                tv_name.setText("");
            }

            return view;
        }
    }

    /**
     * Records the checked limit in rbChecked for ok(). The dialog is built once, and its text and
     * listener are set on every call, so a changed limit shows the right coin amount.
     */
    private void showJoinSureDialog() {

        rbChecked = ((RadioButton) findViewById(rgRewardLimit.getCheckedRadioButtonId()));


        if (joinSureDialog == null) {
            joinSureDialog = new MyDialog(this, "创建该赏金令需要扣除 " + Integer.parseInt(rbChecked.getText() + "") + " 金币，请问确定参加吗？", R.style.MyDialog);
        }
        joinSureDialog.show();

        joinSureDialog.setText("创建该赏金令需要扣除 " + Integer.parseInt(rbChecked.getText() + "") + " 金币，请问确定参加吗？");
        joinSureDialog.setItemClickListener(this);
    }
}
