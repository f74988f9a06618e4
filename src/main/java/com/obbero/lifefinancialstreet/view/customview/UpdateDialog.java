/*
 * Shows an app-update prompt in one of three layouts: one with the cancel area hidden, an install
 * prompt for a package already downloaded, or an update prompt with cancel. Callers pass the mode
 * to show(int, boolean, String), which stores it and then calls show(). show() lets super.show()
 * create the views first, then sets the texts, visibility and a mobile-data warning based on the
 * Wi-Fi state. Button clicks are forwarded to a listener, and neither button closes the dialog
 * itself.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

/**
 * 版本升级
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * A value of 1 selects the layout with the cancel area hidden. It is checked before isInstall.
     */
    private int breakX;
    /**
     * Selects the install texts in show() and decides whether OK calls install() or update().
     */
    private boolean isInstall;
    private String versionSize;

    public interface ItemClickListener {
        void update();

        void cancel();

        void install();
    }

    private Button ok_btn, cancel_btn;
    private TextView titles_tv, context_tv;
    private RelativeLayout rl_cancel;
    private ItemClickListener itemClickListener;
    private Context context;
    private TextView tv_tip;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Writes to a view found in onCreate, so call it only after the dialog has been created, for
     * example after show(). Before that, titles_tv is null and this throws NullPointerException.
     * The same holds for setText.
     */
    @Override
    public void setTitle(CharSequence title) {
        titles_tv.setText(title);
    }

    public void setText(CharSequence text) {
        context_tv.setText(text);
    }

    /**
     * The fields are written before show() because show() reads them. A plain show() reuses
     * whatever the last call stored, starting from 0, false and null.
     */
    public void show(int breakX, boolean isInstall, String versionSize) {
        this.breakX = breakX;
        this.isInstall = isInstall;
        this.versionSize = versionSize;
        this.show();
    }

    @Override
    public void show() {
        // super.show() runs first because it triggers onCreate on the first show, and the views
        // used below are null until then.
        super.show();
        if (breakX == 1) {
            rl_cancel.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            ok_btn.setText("立即更新");
            cancel_btn.setText("取消");
            // versionSize is appended exactly as given.
            if (onMobileNetwork()) {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setTextColor(context.getResources().getColor(R.color.grayTextColor));
                tv_tip.setText("当前为移动网络，预计消耗流量" + versionSize);
            }
        } else if (isInstall) {
            rl_cancel.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
            tv_tip.setText("已免流量下载完最新安装包");
            ok_btn.setText("立即安装");
            cancel_btn.setText("稍后安装");
        } else {
            // Default layout: the cancel area shows, and the tip stays hidden unless the device is
            // on a mobile network.
            rl_cancel.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            ok_btn.setText("立即更新");
            cancel_btn.setText("取消");
            if (onMobileNetwork()) {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setTextColor(context.getResources().getColor(R.color.grayTextColor));
                tv_tip.setText("当前为移动网络，预计消耗流量" + versionSize);
            }
        }
    }

    /** Wi-Fi that is not enabled and connected counts as mobile network. */
    private boolean onMobileNetwork() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager counts as not mobile, so no warning is shown. Otherwise, Wi-Fi
        // that is switched off, has no connection info, or is not fully associated counts as
        // mobile.
        return wifiManager != null && (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED
                || wifiManager.getConnectionInfo() == null
                || wifiManager.getConnectionInfo().getSupplicantState() != SupplicantState.COMPLETED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        titles_tv = (TextView) findViewById(R.id.titles_tv);
        context_tv = (TextView) findViewById(R.id.context_tv);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        // Touches outside the dialog do not close it. This call does not change whether the back
        // key can cancel it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Neither case dismisses the dialog, so the listener has to close it.
            case R.id.cancel_btn:
                if (itemClickListener != null) {
                    itemClickListener.cancel();
                }
                break;
            case R.id.ok_btn:
                if (itemClickListener != null) {
                    if (isInstall)
                        itemClickListener.install();
                    else itemClickListener.update();
                }
                break;
        }
    }

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }
}
