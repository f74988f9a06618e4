/*
 * Door-access help screen with three rows: two open ActivityDoorWeb with a type extra of "1" or
 * "2", and the third asks for confirmation in a dialog before opening the phone dialer with the
 * support number. xUtils injects the annotated views in onCreate before the listeners are
 * attached. loadData and initView are empty.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class DoorHelpActivity extends BaseActivity implements View.OnClickListener {

	private MyDialog dialog;
	@ViewInject(R.id.title_bar) private TitleBar titleBar;
	@ViewInject(R.id.rl_instruction) private RelativeLayout rl_instruction;
	@ViewInject(R.id.rl_answer) private RelativeLayout rl_answer;
	@ViewInject(R.id.rl_manual_help) private RelativeLayout rl_manual_help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_help);
		// Injection must follow setContentView, so the views exist, and precede setListener, which
		// uses the injected fields.
		ViewUtils.inject(this);
		initView();
		setListener();
		loadData();
	}

	private void loadData() {

	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		rl_instruction.setOnClickListener(this);
		rl_answer.setOnClickListener(this);
		rl_manual_help.setOnClickListener(this);
	}

	@Override
	public void rightClick() {
		super.rightClick();
	}

	private void initView() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_instruction:
				// The type extra tells the web screen which page to load; "1" here, "2" for the
				// answers row.
				Intent intetnt1 = new Intent(this, ActivityDoorWeb.class);
				intetnt1.putExtra("type", "1");
				startActivity(intetnt1);
				break;
			case R.id.rl_answer:
				Intent intetnt2 = new Intent(this, ActivityDoorWeb.class);
				intetnt2.putExtra("type", "2");
				startActivity(intetnt2);
				break;
			case R.id.rl_manual_help:
				dialog = new MyDialog(this, "是否致电客服010-55501234？", R.style.MyDialog);
				dialog.show();
				dialog.setItemClickListener(new MyDialog.ItemClickListener() {

					@Override
					public void ok() {
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call, so no call permission is needed.
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:010-55501234"));
						startActivity(intent);
					}

					@Override
					public void cancel() {
						dialog.dismiss();
					}
				});
				break;
		}

	}
}
