/*
 * Shows the user's door-access QR code screen. On start it asks the server whether this is the
 * user's first visit and requests two help texts, a notice and share tips, through RequestMethod
 * with this activity as the listener. The text replies arrive in result(String, ...). That
 * callback either shows the guide image or loads the QR code from the launch intent, and either
 * slides the notice banner down or stores the share tips. Tapping the refresh text requests a new
 * QR bitmap, at most once per five seconds, and the bitmap comes back through result(Bitmap, ...).
 * The share tips feed a cached ShareDoorDialog, whose item callbacks build a share link from the
 * user's id and real name.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ImageRequestListener;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.ShareDoorDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyDoorActivity extends BaseActivity implements View.OnClickListener,ImageRequestListener,RequestListener , ShareDoorDialog.ShareItemClickListener{
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
	@ViewInject(R.id.tv_building)
	private TextView tv_building;
	@ViewInject(R.id.iv_guide)
	private ImageView iv_guide;
	@ViewInject(R.id.iv_qrcode)
	private ImageView iv_qrcode;
	//门禁公告
	@ViewInject(R.id.notice_tv)
	private TextView notice_tv;
	@ViewInject(R.id.close_notice_iv)
	private ImageView close_notice_iv;
	@ViewInject(R.id.notion_layout)
	private RelativeLayout notion_layout;
	@ViewInject(R.id.tv_reset)
    private TextView tv_reset;
	@ViewInject(R.id.tv_share)
	private TextView tv_share;
	//分享提示
	private String shareTips;
	/**
	 * Cached share dialog. It is set back to null when new share tips arrive, so the next tap
	 * builds a dialog with them.
	 */
	private ShareDoorDialog shareDoorDialog;

	/**
	 * userId and realName are read in getIsFirst and reused for the refresh request and the share
	 * links. They stay null until onCreate has run loadData.
	 */
	private String userId;
	private String realName;

	//滑动动画
	private DropDownAnim animationDown;
	private DropDownAnim animationUp;

	/**
	 * Type codes sent to doorHelpContent and matched against the "type" field of each reply. The
	 * two requests share one listener and one flag, so this field is the only way to tell them
	 * apart.
	 */
	public static final String TYPE_NOTICE="3";
	public static final String TYPE_SHARE_TIPS="4";
	/**
	 * Time in milliseconds of the last accepted refresh tap; 0 means there has been none yet.
	 */
	private long timestamp=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays empty until the share-tips reply arrives, so a dialog opened before then gets the
		// empty string.
		this.shareTips = "";
		setContentView(R.layout.activity_my_door);
		// Fills the @ViewInject fields. It must run after setContentView and before setListener
		// touches those fields.
		ViewUtils.inject(this);
		initView();
		setListener();
		loadData();
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		iv_guide.setOnClickListener(this);
		close_notice_iv.setOnClickListener(this);
		tv_reset.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}

	private void loadData() {
		// Both requests go out without waiting on each other, so their replies can arrive in
		// either order; result routes each one by its request flag.
		getIsFirst();
		getGroupNotice(false);
	}
	
	/**
	 * 查询是否是第一次进入
	 */
	private void getIsFirst() {
		userId=UserInfoUtil.init(this).getUserInfo().getUid();
		realName=UserInfoUtil.init(this).getUserInfo().getRealName();
		// Only this request shows the wait dialog, because getGroupNotice is called with false.
		showWaitDialog();
		RequestMethod.doorIsFirst(this, this, userId);
	}

	@SuppressWarnings("deprecation")
	private void getDoorQRCode() {
	    Intent intent = getIntent();
	    if (intent.hasExtra("buildingName")) {
	        tv_building.setText(intent.getStringExtra("buildingName"));
	    }
        if (intent.hasExtra("url")) {
            // The "url" extra holds a path that is appended to DOOR_BASE_URL before the image
            // loads.
            String mUrl = HttpUrlConfig.DOOR_BASE_URL+intent.getStringExtra("url");
            mUrl = StringUtil.filterUrlDoubleVirgule(mUrl);
            ImageLoader.getInstance().displayImage(mUrl, iv_qrcode);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_guide:
			// Dismissing the first-visit guide loads the QR code. This is the same step taken at
			// once on later visits.
			iv_guide.setVisibility(View.GONE);
			getDoorQRCode();
			break;
		case R.id.tv_reset:
			// Taps within 5000 ms of the last accepted one only show a toast. Example: a tap
			// accepted at t=10000 sets the timestamp; a tap at 13000 differs by 3000, is under
			// 5000 and is rejected; a tap at 15000 is accepted and becomes the new timestamp. The
			// first tap, with timestamp 0, is always accepted.
			if(this.timestamp!=0){
				long current=System.currentTimeMillis();
				if((current-this.timestamp<5*1000)){
					ToastUtil.makeShortText(this, "再次刷新需等待5秒");
					return;
				}else{
					RequestMethod.getDoorErweima(MyDoorActivity.this, this, userId, "1");
					this.timestamp=current;
					// The label is cleared while the request runs and is set again in
					// result(Bitmap, ...).
					tv_reset.setText("");
				}
			}else{
				this.timestamp=System.currentTimeMillis();
				RequestMethod.getDoorErweima(MyDoorActivity.this, this, userId, "1");
				tv_reset.setText("");
			}
			break;
		case R.id.close_notice_iv:
			upNotictionLayout();
			break;
		case R.id.tv_share:
			showShareDoorDialog();
		default :
			break;
		}
	}
	
	@Override
	public void rightClick() {
		super.rightClick();
		// The title bar's right button opens DoorSettingActivity after the base handling has run.
		startActivity(new Intent(this, DoorSettingActivity.class));
	}

	/**
	 * 向下滑动公告布局
	 */
	public void  downNotictionLayout(){
		// Runs only from the GONE state; upNotictionLayout mirrors this and runs only from
		// VISIBLE, so neither animation starts from the wrong state.
		if(notion_layout!=null&&notion_layout.getVisibility()==View.GONE){
			if(animationDown==null){
				animationDown= new DropDownAnim(notion_layout, DisplayUtil.dip2px(this, 50), true);
				animationDown.setDuration(200);
			}
			notion_layout.startAnimation(animationDown);
			notice_tv.requestFocus();
		}

	}

	/**
	 * 向上滑动公告布局
	 */
	public void  upNotictionLayout(){
		if(notion_layout!=null&&notion_layout.getVisibility()==View.VISIBLE){
			if(animationUp==null){
				animationUp= new DropDownAnim(notion_layout, DisplayUtil.dip2px(this, 50), false);
				animationUp.setDuration(200);
			}
			notion_layout.startAnimation(animationUp);
		}

	}


	/**
	 * 门禁获取公告
	 * @param showWait 是够显示等待对话框
	 */
	private void getGroupNotice(boolean showWait) {
		if(showWait){
			showWaitDialog();
		}
		// Both requests use the flag DOOR_HELP_CONTENT, and each reply is told apart by its "type"
		// value.
		RequestMethod.doorHelpContent(this, this, TYPE_NOTICE);
		RequestMethod.doorHelpContent(this, this, TYPE_SHARE_TIPS);
	}

	@Override
	public void result(Bitmap result, boolean isSuccess, int requestFlag) {
		// The wait dialog is dismissed for every bitmap reply, whatever its flag.
		dismissWaitDialog();
		switch (requestFlag) {
		case HttpStaticApi.DOOR_ERWEIMA:
			if(isSuccess){
				iv_qrcode.setImageBitmap(result);
				tv_reset.setText("刷新成功");
				ToastUtil.makeLongText(this, "刷新成功");
			}else {
				tv_reset.setText("刷新失败");
				ToastUtil.makeLongText(this, "刷新失败");
			}
			// After 2000 ms the label goes back to its idle text, whether the refresh succeeded or
			// failed.
			Handler h= new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					tv_reset.setText("立即刷新");
				}
			}, 2000);
			break;
		default:
			break;
		}
	}

	@Override
	public void result(String result, boolean isSuccess, int requestFlag) {
		super.result(result, isSuccess, requestFlag);
		switch (requestFlag) {
		case HttpStaticApi.DOOR_HELP_CONTENT:
			// The reply is parsed before isSuccess is checked because the failure branch also
			// reads "message" from this bundle.
			Bundle bundle=ParserUtil.parserMyDoorHelpContent(result);
			if(isSuccess){
				String content=bundle.getString("content");
				String type=bundle.getString("type");
				// Empty content leaves the banner as it is and keeps any earlier share tips.
				if(!StringUtil.isEmpty(content)){
					if(TYPE_NOTICE.equals(type)){
						downNotictionLayout();
						notice_tv.setText(content);
					}else if(TYPE_SHARE_TIPS.equals(type)){
						shareTips=content;
						// Drops the cached dialog so the next share tap builds a new one with
						// these tips.
						shareDoorDialog=null;
					}
				}
				
			}else{
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.DOOR_ISFIRST:
			Bundle bundle1=ParserUtil.parserDoorIsFirst(result);
			if(isSuccess){
				// A value of "1" shows the guide image, and the QR code loads only after the user
				// taps it. Any other value loads the QR code at once.
				if(bundle1.getString("isFirst").equals("1")){
					iv_guide.setVisibility(View.VISIBLE);
				}else{
					iv_guide.setVisibility(View.GONE);
					getDoorQRCode();
				}
			}else{
				ToastUtil.makeShortText(this, bundle1.getString("message"));
			}
			break;
		}
	}

    private void showShareDoorDialog(){
        // The dialog is created with the shareTips value at that moment, and later openings
        // reuse that instance until new share tips arrive.
        if(shareDoorDialog!=null){
            if(!shareDoorDialog.isShowing()){
                shareDoorDialog.show();
            }
        }else {
            // The tips are passed in when the dialog is built, so changing them later needs a new
            // instance.
            shareDoorDialog=new ShareDoorDialog(this, R.style.MyDialogStyle,shareTips);
            shareDoorDialog.setItemClickListener(this);
            shareDoorDialog.show();
        }
    }

    @Override
    public void weixinFriend() {
        // userId and realName are appended as query parameters. The message uses whatever building
        // name tv_building shows at the moment of sharing.
        String targetUrl = HttpUrlConfig.BASEURL+"h/pagesStore/access/accesscontrol/accesscontrol.html?userId=" + userId  + "&realName=" + realName;
        shareWeixinFriend("Life金融街",realName+"分享给您一张"+tv_building.getText().toString()+"门禁二维码",targetUrl,null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void message() {
        String targetUrl = HttpUrlConfig.BASEURL+"h/pagesStore/access/accesscontrol/accesscontrol.html?userId=" + userId  + "&realName=" + realName;
        String content = realName + "分享给您一张"+tv_building.getText().toString()+"门禁二维码，点此打开：";
        // Uses the same link as weixinFriend, appended to the body text so the message itself
        // carries it.
        shareMessage("Life金融街", content+targetUrl,null);
    }

    private void initView() {
    }
}
