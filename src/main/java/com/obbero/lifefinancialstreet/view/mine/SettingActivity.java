/*
 * Runs the settings screen, where each row opens a screen, clears caches or changes a stored
 * preference. Changing the password and sending feedback need a login, so logged-out users are
 * sent to LoginActivity. The message switch turns the push agent on or off and stores
 * isAcceptMessage as "1" or "0". The auto-download choice is an int from 1 to 3 kept in
 * SharedPreferencesDownload under "aoto_download_state" and shown as text in tv_download_state.
 * Confirming the exit dialog records a statistic and logs the user out.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.SharedPreferencesDownload;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.SelectAutoDownloadDialog;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.AgreementWebActivity;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * SlideListener supplies open/close for the message switch, and ItemClickListener supplies
 * ok/cancel for the exit dialog only; the cache dialog gets its own anonymous listener.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SlideSwitch.SlideListener, MyDialog.ItemClickListener {
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.rl_update_pwd)
	private RelativeLayout rl_update_pwd;
	@ViewInject(R.id.rl_question)
	private RelativeLayout rl_question;
	@ViewInject(R.id.rl_clean_cache)
	private RelativeLayout rl_clean_cache;// 清除缓存
	@ViewInject(R.id.rl_update_version)
	private RelativeLayout rl_update_version; // 更新版本
	@ViewInject(R.id.rl_download_update)
	private RelativeLayout rl_download_update; // 自动下载设置
	@ViewInject(R.id.rl_about)
	private RelativeLayout rl_about;
	@ViewInject(R.id.btn_exit)
	private Button btn_exit;
	@ViewInject(R.id.sw_message)
	private SlideSwitch sw_message;
	private NotificationCompat.Builder builder;
	@ViewInject(R.id.rl_service_agreement)
	private RelativeLayout rl_service_agreement;// 服务协议
	@ViewInject(R.id.rl_private_agreement)
	private RelativeLayout rl_private_agreement;// 隐私协议
	public static final String TAG = "SettingActivity";
	private NotificationManager notificationManager;
	public static final String TAG_LOGOUT = "tag_logout";
	private PushAgent pushAgent;
	private MyDialog clear_dialog;
	private MyDialog exit_dialog;
	@ViewInject(R.id.tv_download_state)
	private TextView tv_download_state;
	private SelectAutoDownloadDialog selectAutoDownloadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ViewUtils.inject(this);
		init();
		setListener();
	}

	private void init() {
		pushAgent = PushAgent.getInstance(this);
		// The exit button is made visible here only for a logged-in user; otherwise it keeps the
		// visibility set in the layout.
		if (UserInfoUtil.init(this).getIsLogin(this)) {
			btn_exit.setVisibility(View.VISIBLE);
		}
		// Only the exact string "1" turns the switch on, and any other stored value leaves it off.
		if (UserInfoUtil.init(this).getUserInfo().getIsAcceptMessage().equals("1")) { // 接收消息
			sw_message.setState(true);
		} else {
			sw_message.setState(false);
		}
		// getInt returns 0 when nothing is stored, so on a first visit 2 is written and the label
		// then reads the Wi-Fi-only option.
		if (SharedPreferencesDownload.getInstance(this).getInt("aoto_download_state", 0) == 0)
			SharedPreferencesDownload.getInstance(this).putInt("aoto_download_state", 2);
		setDownloadState();
	}

	private void setDownloadState() {
		// Maps 1, 2 and 3 to their labels; any other value leaves the text as the layout set it.
		switch (SharedPreferencesDownload.getInstance(SettingActivity.this).getInt("aoto_download_state", 0)) {
		case 1:
			tv_download_state.setText("WIFI和移动网络");
			break;
		case 2:
			tv_download_state.setText("仅WIFI网络");
			break;
		case 3:
			tv_download_state.setText("从不");
			break;
		}
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		btn_exit.setOnClickListener(this);
		rl_update_pwd.setOnClickListener(this);
		rl_question.setOnClickListener(this);
		rl_clean_cache.setOnClickListener(this);
		rl_update_version.setOnClickListener(this);
		rl_download_update.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		sw_message.setSlideListener(this);
		rl_service_agreement.setOnClickListener(this);
		rl_private_agreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exit:
			showExitDialog();
			break;
		case R.id.rl_update_pwd:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				startActivity(new Intent(this, UpdatePasswordActivity.class));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.rl_question:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				startActivity(new Intent(this, QuestionBackActivity.class));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.rl_clean_cache:
			// The dialog is built once and reused; setting its listener on every click replaces
			// the previous one.
			if (clear_dialog == null)
				clear_dialog = new MyDialog(this, "确定清除缓存?", R.style.MyDialog);
			clear_dialog.show();
			clear_dialog.setItemClickListener(new MyDialog.ItemClickListener() {

				@Override
				public void ok() {
					// Clears disk and memory caches for both ImageLoader and the application's
					// bitmapUtils, so images cached by either loader are removed.
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().clearMemoryCache();
					MyApplication.getInstance().bitmapUtils.clearCache();
					MyApplication.getInstance().bitmapUtils.clearDiskCache();
					MyApplication.getInstance().bitmapUtils.clearMemoryCache();
					ToastUtil.makeShortText(SettingActivity.this, "清除缓存成功");
				}

				@Override
				public void cancel() {

				}
			});
			break;
		case R.id.rl_update_version:
			showWaitDialog();
			getVersion(true); // 更新
			break;
		case R.id.rl_download_update:
			showSelectDownloadDialog();
			break;
		case R.id.rl_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.rl_service_agreement: // 服务协议
			Intent in_service = new Intent(this, AgreementWebActivity.class);
			in_service.putExtra("url", "https://www.app.example/app/h/pagesStore/set/index.html");
			startActivity(in_service);
			break;
		case R.id.rl_private_agreement: // 隐私协议
			Intent in_private = new Intent(this, AgreementWebActivity.class);
			in_private.putExtra("url", "https://www.app.example/app/h/pagesStore/set/indexUser.html");
			startActivity(in_private);
			break;
		default:
			break;
		}
	}

	private void showSelectDownloadDialog() {
		if (selectAutoDownloadDialog == null) {
			selectAutoDownloadDialog = new SelectAutoDownloadDialog(this, R.style.MyDialog);
			// Built once with the dialog. On every dismissal it re-reads the stored state, so the
			// label shows whatever the dialog saved, using the same mapping as setDownloadState.
			selectAutoDownloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					switch (SharedPreferencesDownload.getInstance(SettingActivity.this).getInt("aoto_download_state", 0)) {
					case 1:
						tv_download_state.setText("WIFI和移动网络");
						break;
					case 2:
						tv_download_state.setText("仅WIFI网络");
						break;
					case 3:
						tv_download_state.setText("从不");
						break;
					}
				}
			});
		}
		selectAutoDownloadDialog.show();
	}

	@Override
	public void open() {
		// The callbacks only log the outcome, and the preference below is written right away
		// without waiting for them.
		pushAgent.enable(new IUmengCallback() {

			@Override
			public void onSuccess() {
				LogUtil.e("umeng", "开启友盟成功");
			}

			@Override
			public void onFailure(String s, String s1) {
				LogUtil.e("umeng", "开启友盟失败 :::" + s + "\n :::" + s1);
			}
		});
		UserInfoUtil.init(this).putValue("isAcceptMessage", "1");
	}

	@Override
	public void close() {
		pushAgent.disable(new IUmengCallback() {

			@Override
			public void onSuccess() {
				LogUtil.e("umeng", "关闭友盟成功");
			}

			@Override
			public void onFailure(String s, String s1) {
				LogUtil.e("umeng", "关闭友盟失败 :::" + s + "\n :::" + s1);
			}
		});
		// Stored as "0"; init() turns the switch on only for "1", so the next visit shows it off.
		UserInfoUtil.init(this).putValue("isAcceptMessage", "0");
	}

	private void showExitDialog() {
		if (exit_dialog == null)
			exit_dialog = new MyDialog(this, "确定退出?", R.style.MyDialog);
		exit_dialog.show();
		// The activity itself is the listener, so confirming runs ok() below.
		exit_dialog.setItemClickListener(this);
	}

	/**
	 * Dismisses only a dialog that exists and is showing, so calling it with no dialog shown does
	 * nothing.
	 */
	private void dimissDialog() {
		if (exit_dialog != null && exit_dialog.isShowing()) {
			exit_dialog.dismiss();
		}
	}

	@Override
	public void ok() {
		dimissDialog();
		// The uid is read before logout(false) runs, and the statistic event carries code "83"
		// with three empty strings.
		RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "83", "", "", "");
		logout(false);

	}

	@Override
	public void cancel() {

	}

	/**
	 * A positive press calls downLoadApk, and a negative press only dismisses the dialog.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("金融街");
		dialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				downLoadApk();
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		// Non-cancelable, so the back key and outside taps do not close it; only the two buttons
		// do.
		dialog.setCancelable(false);
		dialog.show();
	}

}
