/*
 * Lets the signed-in user review and edit their business card. Privacy, phone and email are edited
 * in child screens started for a result, and their replies are written back into the text views.
 * The save button sends all three together, and a successful reply stores them in the local user
 * info. Name, building, industry, company and job show real values only when the certification
 * status is "1" or "2". Otherwise they show a prompt, and tapping them with status "0" or "3"
 * opens the certification screen. With status "1" or "2" a tap shows a dialog offering to call a
 * support number.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.AuthenticationActivity;
import com.obbero.lifefinancialstreet.view.mine.UpdateInfoActivity;

import java.util.HashMap;

/**
 * 功    能：编辑名片
 */
public class ActivityNameCardEdit extends BaseActivity implements View.OnClickListener,TitleBar.TitleBarClickListener{

	@ViewInject(R.id.tv_privacy)
	private TextView tvPrivacy;
	@ViewInject(R.id.tv_phone)
	private TextView tvPhone;
	@ViewInject(R.id.tv_email)
	private TextView tvEmail;
	@ViewInject(R.id.tv_business)
	private TextView tvBusiness;
	@ViewInject(R.id.tv_companyname)
	private TextView tvCompany;
	@ViewInject(R.id.tv_build)
	private TextView tvBuild;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	@ViewInject(R.id.tv_job)
	private TextView tvJob;
	/**
	 * The five arrow icons are visible only when the status is neither "1" nor "2", marking those
	 * rows as leading to certification.
	 */
	@ViewInject(R.id.iv_right1)
	private ImageView ivRight1;
	@ViewInject(R.id.iv_right2)
	private ImageView ivRight2;
	@ViewInject(R.id.iv_right3)
	private ImageView ivRight3;
	@ViewInject(R.id.iv_right4)
	private ImageView ivRight4;
	@ViewInject(R.id.iv_right5)
	private ImageView ivRight5;
	@ViewInject(R.id.rl_privacy)
	private RelativeLayout layoutPrivacy;
	@ViewInject(R.id.rl_phone)
	private RelativeLayout layoutPhone;
	@ViewInject(R.id.rl_email)
	private RelativeLayout layoutEmail;
	@ViewInject(R.id.rl_business)
	private RelativeLayout layoutBusiness;
	@ViewInject(R.id.rl_companyname)
	private RelativeLayout layoutCompanyName;
	@ViewInject(R.id.rl_build)
	private RelativeLayout layoutBuild;
	@ViewInject(R.id.rl_name)
	private RelativeLayout layoutName;
	@ViewInject(R.id.rl_job)
	private RelativeLayout layoutJob;
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.btn_save)
	private Button btnSave;

	private MyDialog saveDialog;
	private UserInfoBean userInfo;
	
	/**
	 * Prompt shown in each certification-only field while the status is neither "1" nor "2".
	 */
	private String certification="必须实名认证";
	/**
	 * Request codes that route each child screen's reply in onActivityResult to the matching text
	 * view.
	 */
	private static final int REQUESTCODE_PRIVACY = 0;
	private static final int REQUESTCODE_PHONE = 1;
	private static final int REQUESTCODE_EMAIL = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_name_card_edit);
		// Injection must come before setListener, which dereferences the injected fields.
		ViewUtils.inject(this);
		setListener();
		initView();
		
	}
	
	private void setListener() {
		layoutPrivacy.setOnClickListener(this);
		layoutPhone.setOnClickListener(this);
		layoutEmail.setOnClickListener(this);
		layoutName.setOnClickListener(this);
		layoutBuild.setOnClickListener(this);
		layoutBusiness.setOnClickListener(this);
		layoutCompanyName.setOnClickListener(this);
		layoutJob.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		titleBar.setTopBarClickListener(this);
	}
	
	/**
	 * 方法名：initView
	 * 功能：初始化界面
	 */
	private void initView() {
		// Values come from locally stored user info, not from a request. A privated value other
		// than "0" or "1" leaves the layout's own text in place.
		userInfo = UserInfoUtil.init(this).getUserInfo();
		tvPhone.setText(userInfo.getTelephone());
		tvEmail.setText(userInfo.getEmail());
		if(userInfo.getPrivated().equals("0")){
			tvPrivacy.setText("所有人可见");
		}else if(userInfo.getPrivated().equals("1")){
			tvPrivacy.setText("仅好友可见");
		}
		// Status "1" (awaiting review) and "2" (approved) both count as certified for display.
		if (!userInfo.getCertificationStatus().equals("1")&& !userInfo.getCertificationStatus().equals("2")) {
			ivRight1.setVisibility(View.VISIBLE);
			ivRight2.setVisibility(View.VISIBLE);
			ivRight3.setVisibility(View.VISIBLE);
			ivRight4.setVisibility(View.VISIBLE);
			ivRight5.setVisibility(View.VISIBLE);
			this.tvJob.setText(certification);
			this.tvCompany.setText(certification);
			this.tvBusiness.setText(certification);
			this.tvBuild.setText(certification);
			this.tvName.setText(certification);
		}else{
			ivRight1.setVisibility(View.GONE);
			ivRight2.setVisibility(View.GONE);
			ivRight3.setVisibility(View.GONE);
			ivRight4.setVisibility(View.GONE);
			ivRight5.setVisibility(View.GONE);
			tvName.setText(userInfo.getRealName());
			tvBuild.setText(userInfo.getBuildingName());
			tvBusiness.setText(userInfo.getIndustryName());
			tvCompany.setText(userInfo.getCompanyName());
			tvJob.setText(userInfo.getPositionName());
		}
	}
	/**
	 * 认证状态提示：1 等待审核，2 审核通过
	 */
	private void makeCertificationStatusDialog(final int statusFlag,int statusPrompt){
		if(statusFlag == 1){
			new AlertDialog.Builder(this).setMessage(getResources().getString(statusPrompt)).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringUtil.call(ActivityNameCardEdit.this, getResources().getString(R.string.prompt_already_certification_tel));
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}else if(statusFlag == 2){
			new AlertDialog.Builder(this).setMessage(getResources().getString(statusPrompt)).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringUtil.call(ActivityNameCardEdit.this, getResources().getString(R.string.prompt_already_certification_tel));
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_privacy:
			intent = new Intent(this, ActivityPrivacySetting.class);
			// The current display text is sent as "content", and the child screen's reply is read
			// back under the same key in onActivityResult.
			intent.putExtra("content", tvPrivacy.getText().toString());
			intent.putExtra("flag", "privated");
			startActivityForResult(intent, REQUESTCODE_PRIVACY);
			break;
		case R.id.rl_phone:
			intent = new Intent(this, UpdateInfoActivity.class);
			intent.putExtra("flag", "telephone");
			intent.putExtra("content", tvPhone.getText().toString());
			startActivityForResult(intent, REQUESTCODE_PHONE);
			break;
		case R.id.rl_email:
			intent = new Intent(this, UpdateInfoActivity.class);
			intent.putExtra("flag", "email");
			intent.putExtra("content", tvEmail.getText().toString());
			startActivityForResult(intent, REQUESTCODE_EMAIL);
			break;
		case R.id.rl_name:
			//名字
			if (UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("0") ||
					UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("3")) {
				startActivity(new Intent(this, AuthenticationActivity.class));
			}else {
				checkCertificationStatus();
			}
			break;
		case R.id.rl_build:
			if (UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("0") ||
					UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("3")) {
				startActivity(new Intent(this, AuthenticationActivity.class));
			}else {
				checkCertificationStatus();
			}
			break;
		case R.id.rl_job:
			//职位
			if (UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("0") ||
					UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("3")) {
				startActivity(new Intent(this, AuthenticationActivity.class));
			}else {
				checkCertificationStatus();
			}
			break;
		case R.id.rl_business:
			//行业
			if (UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("0") ||
					UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("3")) {
				startActivity(new Intent(this, AuthenticationActivity.class));
			} else {
				checkCertificationStatus();
			}
			break;
		case R.id.rl_companyname:
			//公司名
			if (UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("0") ||
					UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("3")) {
				startActivity(new Intent(this, AuthenticationActivity.class));
			}else {
				checkCertificationStatus();
			}
			break;
		case R.id.btn_save:
			save();
			break;

		default:
			break;
		}
	}
	/**
	 * 方法名：checkCertificationStatus
	 * 功能：检查认证状态
	 */
	private void checkCertificationStatus(){
		// Calls getUserInfo again rather than reading the userInfo field, on each tap.
		if(UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("1")){
			makeCertificationStatusDialog(1,R.string.prompt_underway_certification_modify);
		}else if(UserInfoUtil.init(this).getUserInfo().getCertificationStatus().equals("2")){
			makeCertificationStatusDialog(2, R.string.prompt_already_certification_modify);
		}
	}
	/**
	 * Builds a query fragment from the current text of the three editable rows. It is sent only
	 * when Utils.noArrayNull passes for the user id and token.
	 */
	private void save() {
		String privated = tvPrivacy.getText().toString();
		String telephone = tvPhone.getText().toString();
		String email = tvEmail.getText().toString();
		UserInfoBean userInfo=UserInfoUtil.init(this).getUserInfo();
		String userId = userInfo.getUid();
		String token = userInfo.getUsertoken();
		if (Utils.noArrayNull(userId, token)) {
			StringBuffer sb = new StringBuffer();
			sb.append("&");
			String privatedParam;
			// Maps the display text back to a code: "仅好友可见" gives 1, and any other text, including
			// "所有人可见", gives 0.
			if (privated.equals("仅好友可见")) {
				privatedParam = "privated=1";
			} else {
				privatedParam = "privated=0";
			}
			sb.append(privatedParam).append("&telephone=" + telephone).append("&email=" + email);
			showWaitDialog();
			RequestMethod.updateInfo(this, this, userId, token, sb.toString());
			ToastUtil.makeShortText(this, "修改成功");
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no data intent the result stays empty, so a non-cancelled reply writes an empty
		// string into the field.
		String result = "";
		if (data != null) {
			result = data.getStringExtra("content");
		}
		// A cancelled child leaves every field unchanged and also skips the super call at the end.
		if (resultCode == RESULT_CANCELED) {// 返回
			return;
		}
		switch (requestCode) {
		case REQUESTCODE_PRIVACY:
			tvPrivacy.setText(result);
			break;
		case REQUESTCODE_PHONE:
			tvPhone.setText(result);
			break;
		case REQUESTCODE_EMAIL:
			tvEmail.setText(result);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void rightClick() {
		
	}
	@Override
	public void leftClick() {
		finish();
	}
	private void dimissDialog(){
		if(saveDialog != null && saveDialog.isShowing()){
			saveDialog.dismiss();
		}
	}

	@Override
	public void result(String result, boolean isFinish, int requestCode) {
		// On success the current texts are written to the local store, so the next initView shows
		// them. Privacy text outside the two labels adds no "privated" key. On failure the
		// server's message is shown.
		super.result(result, isFinish, requestCode);
		Bundle bundle;
		String message;
		HashMap<String, String> map;
		switch (requestCode) {
			case HttpStaticApi.HTTP_UPDATEINFO:
				bundle = ParserUtil.parserBase(result);
				message = bundle.getString("message");
				if (isFinish) {
					map = new HashMap<>();
					if (tvPrivacy.getText().toString().equals("仅好友可见")) {
						map.put("privated", "1");
					} else if (tvPrivacy.getText().toString().equals("所有人可见")) {
						map.put("privated", "0");
					}
					map.put("telephone", tvPhone.getText().toString());
					map.put("email", tvEmail.getText().toString());
					UserInfoUtil.init(this).putValues(map);
				} else {
					ToastUtil.makeShortText(this, message);
				}
				break;
			default:
				break;
		}
	}
}
