/*
 * Shows a merchant's details and lets a logged-in user add or remove the merchant from favourites.
 * onCreate injects the views, reads the intent and, when a merchant id is present, sends a detail
 * request. Every server reply comes back through result(), which picks the parser and view update
 * by request code. The isCollection flag, set from the detail reply and after each successful add
 * or cancel, decides whether a tap on the star adds or cancels. When the intent carries "flag",
 * each successful change is also posted as a sticky EventBus event.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ActivityMerchantDetails extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.iv_corpImage)
	private RoundImageView iv_corpImage;
	@ViewInject(R.id.tv_corpName)
	private TextView tv_corpName;
	@ViewInject(R.id.tv_corpTime)
	private TextView tv_corpTime;
	@ViewInject(R.id.tv_corpTel)
	private TextView tv_corpTel;
	@ViewInject(R.id.tv_corpAddress)
	private TextView tv_corpAddress;
	@ViewInject(R.id.tv_corpDescription)
	private TextView tv_corpDescription;
	@ViewInject(R.id.tv_corpAd)
	private TextView tv_corpAd;
	@ViewInject(R.id.rl_corpAd)
	private RelativeLayout rl_corpAd;
	@ViewInject(R.id.take_phone_layout)
	private RelativeLayout take_phone_layout;
	@ViewInject(R.id.iv_collection)
	private ImageView iv_collection;
	/**
	 * Despite its name, this holds the merchant's id from the intent; it is sent as fId when
	 * saving and as the target id when cancelling.
	 */
	private String userId;
	private boolean isCollection;
	/**
	 * phone stays null until the detail reply has been applied by setData.
	 */
	private String phone;
	/**
	 * These strings are EventBus tags, so subscribers must use the same values to receive the add
	 * and cancel events.
	 */
	private final String TAG_CANCEL = "tag_cancel";
	private final String TAG_ADD = "tag_add";
	/**
	 * 是否需要通过EventBus发送收藏变化通知
	 */
	private boolean flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_details);
		// Injection must come after setContentView so the annotated fields resolve before
		// setListener uses them.
		ViewUtils.inject(this);
		initData();
		setListener();
	}

	private void initData() {
		Intent intent = getIntent();
		// Without the extra no detail request is sent, and the views keep their layout defaults.
		if (intent.hasExtra("userId")) {
			userId = intent.getStringExtra("userId");
			// This local shadows the field: the local is the logged-in user's uid, while
			// this.userId is the merchant id.
			String userId = UserInfoUtil.init(this).getUserInfo().getUid();
			showWaitDialog();
			RequestMethod.getLfCorpDetail(this, userId, this.userId);
		}
		// Only the presence of the extra matters; its value is never read.
		if (intent.hasExtra("flag")) {
			flag = true;
		}
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		take_phone_layout.setOnClickListener(this);
		iv_collection.setOnClickListener(this);
	}

	@Override
	public void leftClick() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// The title bar is not handled here; its back button arrives through leftClick.
		switch (v.getId()) {
		case R.id.take_phone_layout:
			Utils.takePhone1(this, phone);
			break;
		case R.id.iv_collection:
			if (isCollection) {
				cancelCollection();
			} else {
				saveCollection();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void result(String result, boolean resultCode, int requestCode) {
		super.result(result, resultCode, requestCode);
		Bundle bundle = null;
		switch (requestCode) {
		// On failure, the parsed bundle is expected to carry a "message" for the toast.
		case HttpStaticApi.HTTP_LF_CORP_DETAIL:// 加载商户信息
			bundle = ParserUtil.parserLfCorpDetail(result);
			if (resultCode) {
				setData(bundle);
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_SAVE_COLLECTION:// 添加收藏
			bundle = ParserUtil.parserBase(result);
			if (resultCode) {
				iv_collection.setImageResource(R.drawable.save_collection_icon);
				isCollection = true;
				ToastUtil.makeShortText(this, "已收藏");
				if (flag) {
					// A sticky post stays available, so a subscriber that registers later still
					// receives the latest change.
					EventBus.getDefault().postSticky(new EventBusBean(), TAG_ADD);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_CANCEL_COLLECTION:// 取消收藏
			bundle = ParserUtil.parserBase(result);
			if (resultCode) {
				iv_collection.setImageResource(R.drawable.star_icon);
				isCollection = false;
				ToastUtil.makeShortText(this, "取消收藏");
				if (flag) {
					EventBus.getDefault().postSticky(new EventBusBean(), TAG_CANCEL);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		}
	}

	/**
	 * 设置商户信息
	 */
	private void setData(Bundle bundle) {
		tv_corpName.setText(bundle.getString("corpName"));
		setCorpLogo(bundle);
		String corpAd = bundle.getString("corpAd");
		// A null or empty ad text hides the whole ad row instead of showing an empty label.
		if (TextUtils.isEmpty(corpAd)) {
			rl_corpAd.setVisibility(View.GONE);
		} else {
			tv_corpAd.setText(corpAd);
		}
		tv_corpTime.setText(bundle.getString("corpTime"));
		tv_corpAddress.setText(bundle.getString("corpAddress"));
		tv_corpDescription.setText(bundle.getString("corpDescription"));
		phone = bundle.getString("corpTel");
		tv_corpTel.setText(bundle.getString("corpTel"));

		// Only the exact string "1" counts as a favourite; any other value shows the plain star.
		if (bundle.getString("isFavorite").equals("1")) {
			iv_collection.setImageResource(R.drawable.save_collection_icon);
			isCollection = true;
		} else {
			iv_collection.setImageResource(R.drawable.star_icon);
			isCollection = false;
		}
	}

	private void setCorpLogo(final Bundle bundle) {
		// corpImage is a relative path that is appended to the image base URL.
		String imageUri = HttpUrlConfig.BASE_IMG_URL
				+ bundle.getString("corpImage");
		ImageLoader.getInstance().loadImage(imageUri,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String paramString,
							View paramView) {
					}

					@Override
					public void onLoadingFailed(String paramString,
							View paramView, FailReason paramFailReason) {
					}

					@Override
					public void onLoadingComplete(String paramString,
							View paramView, Bitmap bitmap) {
						// Crops the centre of the bitmap to at most 150dp on each side. For
						// example, at a density of 2, 150dp is 300px; for a 400x200 bitmap the
						// crop width is min(400,300)=300 and height min(200,300)=200, so
						// x=200-150=50 and y=100-100=0, giving a 300x200 region starting at
						// (50,0).
						int height = bitmap.getHeight();
						int width = bitmap.getWidth();
						int roundSize = (int) TypedValue
								.applyDimension(
										TypedValue.COMPLEX_UNIT_DIP,
										150,
										ActivityMerchantDetails.this
												.getResources()
												.getDisplayMetrics());
						int roundSize2 = (int) TypedValue
								.applyDimension(
										TypedValue.COMPLEX_UNIT_DIP,
										150,
										ActivityMerchantDetails.this
												.getResources()
												.getDisplayMetrics());
						// Clamping to the bitmap's own size keeps the crop region inside the
						// source, so createBitmap gets valid bounds for small images.
						roundSize = Math.min(width, roundSize);
						roundSize2 = Math.min(height, roundSize2);
						int x = width / 2 - roundSize / 2;
						int y = height / 2 - roundSize2 / 2;
						bitmap = Bitmap.createBitmap(bitmap, x, y, roundSize,
								roundSize2);
						iv_corpImage.setImageBitmap(bitmap);
					}

					@Override
					public void onLoadingCancelled(String paramString,
							View paramView) {
					}
				});
	}

	/**
	 * 收藏
	 */
	private void saveCollection() {
		// When logged out, the login screen opens and no request is sent, so the favourite state
		// stays unchanged.
		if (UserInfoUtil.init(this).getIsLogin(ActivityMerchantDetails.this)) {
			String uid = UserInfoUtil.init(ActivityMerchantDetails.this)
					.getUserInfo().getUid();
			String usertoken = UserInfoUtil.init(ActivityMerchantDetails.this)
					.getUserInfo().getUsertoken();
			// The payload is a JSON array with a single object holding the user's uid, type "1"
			// and the merchant id as fId.
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", uid);
			map.put("type", "1");
			map.put("fId", userId);
			JSONArray array = new JSONArray();
			JSONObject jsonObject = new JSONObject(map);
			array.put(jsonObject);
			RequestMethod.saveCollection(this, uid, usertoken,
					array.toString());
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollection() {
		if (UserInfoUtil.init(ActivityMerchantDetails.this)
				.getIsLogin(ActivityMerchantDetails.this)) {
			String uid = UserInfoUtil.init(ActivityMerchantDetails.this)
					.getUserInfo().getUid();
			String usertoken = UserInfoUtil.init(ActivityMerchantDetails.this)
					.getUserInfo().getUsertoken();
			// The type "1" matches the type used when saving, so the same kind of favourite is
			// removed.
			RequestMethod.cancelCollection(this, uid, usertoken, userId, "1");
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
}
