/*
 * Shows the about screen. The layout is set, xUtils fills the annotated fields, the title bar
 * reports its clicks to this activity, and the version text comes from MyApplication.versionName.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 关于我们：应用图标和当前版本号（设置页进入）
 */
public class AboutActivity extends BaseActivity {
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.tv_version)
	private TextView tv_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Injection must follow setContentView, because the annotated views are found in the
		// layout that call inflates; before it, both fields are still null.
		ViewUtils.inject(this);
		titleBar.setTitle_text("关于我们");
		titleBar.setTopBarClickListener(this);
		tv_version.setText("版本号：" + MyApplication.versionName);
	}
}
