/*
 * Lets the user pick an automatic download mode, saves the pick, and tells the hosting activity to
 * start or pause its download. The pick is saved under "aoto_download_state" through
 * SharedPreferencesDownload as 1 (always), 2 (Wi-Fi only) or 3 (never). onCreate first restores
 * the saved value as a checked radio button, then attaches a checked-change listener that handles
 * each new pick. For modes 1 and 2 the listener makes sure storage permission is granted before it
 * saves, calls downLoadApk or pauseDownLoadApk on the context cast to BaseActivity, and dismisses.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.RxpermissonWrapper;
import com.obbero.lifefinancialstreet.util.SharedPreferencesDownload;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;

/**
 * 选择自动下载对话框
 */
public class SelectAutoDownloadDialog extends Dialog {

    private RadioGroup radioGroup;
    RadioButton rb_all, rb_wifi, rb_no;
    private TextView tv_cancel;
    /**
     * Saved mode read in onCreate; it is 0 when nothing has been saved yet.
     */
    private int state;
    /**
     * Must be a BaseActivity, because onCreate and the listener both cast it to one.
     */
    Context context;

    public SelectAutoDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_aotu_download);
        // The dialog wraps its content and is centred, not stretched to the window.
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.CENTER);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rb_all = (RadioButton) findViewById(R.id.rb_all);
        rb_wifi = (RadioButton) findViewById(R.id.rb_wifi);
        rb_no = (RadioButton) findViewById(R.id.rb_no);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 1: 总是下载, 2: 仅WiFi下载, 3: 不下载
        state = SharedPreferencesDownload.getInstance(context).getInt("aoto_download_state", 0);
        // A value of 0 (nothing saved) or any value outside 1 to 3 leaves every button unchecked.
        // This runs before the listener is attached, so restoring the check does not save,
        // download or dismiss.
        switch (state) {
            case 1:
                rb_all.setChecked(true);
                break;
            case 2:
                rb_wifi.setChecked(true);
                break;
            case 3:
                rb_no.setChecked(true);
                break;
        }
        // The cast throws ClassCastException if the dialog was built with a context that is not a
        // BaseActivity.
        RxpermissonWrapper wrapper = new RxpermissonWrapper(((BaseActivity) context));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_all.getId() == checkedId) {
                    // Only write permission is checked, but both read and write are requested. The
                    // result arrives later in the subscribe callback.
                    if (!wrapper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        wrapper.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 1);
                                // The mode is saved even when offline. In that case the download
                                // is not started here and the dialog still closes.
                                if (Utils.isNetworkConnected(context)) {
                                    ((BaseActivity) context).downLoadApk();
                                }
                                dismiss();
                            } else {
                                Toast.makeText(context, "无存储权限，无法自动下载。", Toast.LENGTH_LONG).show();
                                // On denial the mode falls back to 3 and rb_no is checked. That
                                // re-enters this listener with rb_no's id, so the last branch
                                // saves 3 again, pauses and dismisses.
                                SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 3);
                                rb_no.setChecked(true);
                            }
                        });
                    } else {
                        SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 1);
                        if (Utils.isNetworkConnected(context)) {
                            ((BaseActivity) context).downLoadApk();
                        }
                        dismiss();
                    }
                } else if (rb_wifi.getId() == checkedId) {
                    // Same permission gate as the "always" branch, but the download only runs when
                    // isWifiConnected is true and is paused otherwise.
                    if (!wrapper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        wrapper.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 2);
                                // This tests whether the active network is a connected Wi-Fi
                                // network. If WifiManager is null, the download is neither
                                // started nor paused, but the choice is still saved and the dialog
                                // closes.
                                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                if (wifiManager != null) {
                                    if (isWifiConnected()) {
                                        ((BaseActivity) context).downLoadApk();
                                    } else {
                                        ((BaseActivity) context).pauseDownLoadApk();
                                    }
                                }
                                dismiss();
                            } else {
                                Toast.makeText(context, "无存储权限，无法自动下载。", Toast.LENGTH_LONG).show();
                                SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 3);
                                rb_no.setChecked(true);
                            }
                        });
                    } else {
                        // With permission already held, this takes the same steps as the granted
                        // callback above, without waiting.
                        SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 2);
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            if (isWifiConnected()) {
                                ((BaseActivity) context).downLoadApk();
                            } else {
                                ((BaseActivity) context).pauseDownLoadApk();
                            }
                        }
                        dismiss();
                    }

                } else if (rb_no.getId() == checkedId) {
                    // Choosing "never" needs no permission. It saves 3, pauses any download and
                    // closes.
                    SharedPreferencesDownload.getInstance(context).putInt("aoto_download_state", 3);
                    ((BaseActivity) context).pauseDownLoadApk();
                    dismiss();
                }
            }
        });

    }

    /**
     * Returns true only when a ConnectivityManager exists, has an active network, that network is
     * connected and its type is TYPE_WIFI. For example, an active mobile-data connection gives
     * false, so the Wi-Fi branch pauses.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
