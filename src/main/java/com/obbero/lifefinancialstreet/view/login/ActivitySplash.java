/*
 * Splash screen that first waits for the user to accept a home-settings notice on first use, then
 * fades in the splash layout for about two seconds and opens HomePageActivity. init() builds the
 * shared intent and sends the home tab request, whose response in result() adds tab data to that
 * intent as extras. It also starts a worker thread that preloads chat groups and conversations for
 * a logged-in user. The worker then posts back through the main-thread handler to start the home
 * page and finish.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.HomeSettingBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.HomeSystemSetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 闪屏界面,2000ms
 * 
 */
public class ActivitySplash extends Activity implements RequestListener{
	private Handler handler = new Handler();
	private RelativeLayout rl_splash;
	private static final long sleepTime = 2000;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// When the task is only being brought to the front, the splash closes instead of running
		// the startup flow again.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
		{
			// We were not the first activity, don't do anything.
			finish();
			return;
		}
		
		boolean isFirstRead = UserInfoUtil.init(this).getIsFirstRead(this);
		// The notice appears only while the first-read flag is set; accepting it clears the flag,
		// so later launches go straight to init().
		if(isFirstRead){
			loadHomeSetting();
		}else{
			init();
		}
	}

	
	private void loadHomeSetting()
	{
		RequestMethod.homeSetting(this, new RequestListener()
		{
			
			@Override
			public void result(String result, boolean success, int method)
			{
				Bundle bundle = ParserUtil.parserHomeSetting(result);
				// If the request fails or the bean is missing, no dialog is shown and init() is
				// never reached, so the splash stays on screen.
				if(success){
					//请求成功
					final HomeSettingBean homesetBean = (HomeSettingBean) bundle.getSerializable("data");
					if(homesetBean == null)
					{
						return;
					}
					HomeSystemSetDialog dialog = new HomeSystemSetDialog(ActivitySplash.this, R.style.MyDialog,homesetBean.getContent(),new HomeSystemSetDialog.OnBtnClick()
					{
						
						@Override
						public void onOkClick()
						{
							UserInfoUtil.init(ActivitySplash.this).setIsFirstRead(ActivitySplash.this,false);
							init();
						}
						
						@Override
						public void onCancelClick()
						{
							finish();
						}
					});
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
					{
						
						@Override
						public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
						{
							// Consuming the first back press stops the notice from being dismissed
							// without choosing OK or cancel; repeated key events are passed on.
							if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					           {
					               return true ;
					           }
					           else
					           {
					               return false ;
					           }
						}
					});
					dialog.show();
				}
			}
		});
	}
	
	/**
	 * 初始化资源
	 */
	final void init() {
		MyApplication.getInstance().init();

		rl_splash = (RelativeLayout) findViewById(R.id.rl_splash);
		Animation alphaAnim = new AlphaAnimation(0.3f, 1.0f);
		alphaAnim.setDuration(2000);
		alphaAnim.setRepeatMode(Animation.REVERSE);
		rl_splash.setAnimation(alphaAnim);
		// The intent is created before the tab request is sent, because result() writes its extras
		// into this same object.
		intent = new Intent();
		intent.setClass(ActivitySplash.this, HomePageActivity.class);

		//首页tab
		RequestMethod.lfIndexSetTab(this, this, "1",
				UserInfoUtil.init(ActivitySplash.this).getUserInfo().getUid());
		RequestMethod.statisticNew(this, this,
				UserInfoUtil.init(ActivitySplash.this).getUserInfo().getUid(),
				"1", "", "", "");
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				long start = System.currentTimeMillis();
				// 判断是否已登录
				if (DemoHelper.getInstance().isLoggedIn()) {
					// ** 免登陆情况 加载所有本地群和会话
					// ** manually load all local groups and conversations
					EMClient.getInstance().groupManager().loadAllGroups();
					EMClient.getInstance().chatManager().loadAllConversations();
					// 更新环信用户信息数据库
					DemoHelper.getInstance().saveUserFromConversation();
				}
				// The thread sleeps only for what is left of the 2000 ms. If loading took 500 ms
				// it sleeps 1500 ms; if it took 2000 ms or more it does not sleep.
				long costTime = System.currentTimeMillis() - start;
				// 等待sleeptime时长
				if (sleepTime - costTime > 0) {
					try {
						Thread.sleep(sleepTime - costTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// The handler was created on the main thread along with the activity, so
				// startActivity runs there. The intent carries tab extras only if result() ran
				// before this point.
				handler.post(new Runnable() {

					@Override
					public void run() {
						startActivity(intent);
						finish();
					}
				});
			}
		}).start();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	public void result(String result, boolean success, int method)
	{
		switch (method)
		{
			case HttpStaticApi.HTTP_LFINDEXSETTAB://首页tab
				if(success){
					Bundle bundle = ParserUtil.parserLfIndexSetTab(result);
					@SuppressWarnings("unchecked")
					ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle
							.getSerializable("data");
					// Empty or missing lists are not attached, so in that case the receiving
					// screen finds no "extra" or "moduleNames" key.
					if (data != null && data.size() > 0)
					{
						intent.putExtra("extra", data);
					}
					@SuppressWarnings("unchecked")
					ArrayList<HashMap<String, String>> moduleNames = (ArrayList<HashMap<String, String>>) bundle
							.getSerializable("moduleNames");
					if (moduleNames != null && moduleNames.size() > 0)
					{
						intent.putExtra("moduleNames", moduleNames);
					}
				}
			break;
		}
	}
}
