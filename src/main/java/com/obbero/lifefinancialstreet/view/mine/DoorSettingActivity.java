/*
 * Lets the user sync door access again. The screen shows the building name from the cached user
 * info, and a tap on the sync view sends a door sync request behind a wait dialog. When result()
 * sees a sync, it opens MyDoorActivity with the new building name and code URL and closes itself;
 * otherwise it shows a toast with the reason.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 门禁设置（门禁二维码页标题栏右侧进入）：重新同步门禁。同步成功后带新的楼宇名和二维码地址回到门禁页。
 */
public class DoorSettingActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.tv_building)
	private TextView tv_building;
	@ViewInject(R.id.tv_sync)
	private TextView tv_sync;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_setting);
		ViewUtils.inject(this);
		titleBar.setTitle_text("门禁设置");
		titleBar.setTopBarClickListener(this);
		tv_building.setText(UserInfoUtil.init(this).getUserInfo().getBuildingName());
		tv_sync.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_sync) {
			showWaitDialog();
			// reset=1 asks the door server to sync again.
			RequestMethod.doorIsSync(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "1", "1");
		}
	}

	@Override
	public void result(String result, boolean isSuccess, int requestFlag) {
		super.result(result, isSuccess, requestFlag);
		if (requestFlag == HttpStaticApi.DOOR_ISSYNC) {
			Bundle bundle = ParserUtil.parserDoorIsSync(result);
			// Success needs both a successful request and isSync equal to "1". A successful
			// request with any other isSync value shows "同步失败", and a failed request shows the
			// message from the parsed bundle.
			if (isSuccess && "1".equals(bundle.getString("isSync"))) {
				ToastUtil.makeShortText(this, "同步成功");
				Intent intent = new Intent(this, MyDoorActivity.class);
				intent.putExtra("buildingName", bundle.getString("buildingName"));
				intent.putExtra("url", bundle.getString("url"));
				// CLEAR_TOP removes the activities above an existing MyDoorActivity in the back
				// stack, so going back does not land on an old door page. The finish() after
				// startActivity takes this screen off as well.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				ToastUtil.makeShortText(this, isSuccess ? "同步失败" : bundle.getString("message"));
			}
		}
	}
}
