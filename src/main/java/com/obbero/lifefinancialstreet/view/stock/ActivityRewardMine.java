/*
 * Shows the signed-in user's reward statistics and four tabbed lists of RewardBean entries in a
 * ViewPager. Tab changes come from the tab labels or from swiping, and both go through moveTo.
 * moveTo slides the underline and records the new tab in currentLine; when the slide ends, it
 * pages the ViewPager and requests that tab's list. Network replies arrive in result, which fills
 * the list of whichever tab is current when the reply is handled and refreshes its fragment. The
 * share callbacks reuse the win count and win rate stored from the user-info reply.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.RewardUserStockBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 我的参赛帖
 */
public class ActivityRewardMine extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {

	private TitleBar titleBar;
	private TextView tv1, tv2, tv3, tv4;
	private TextView tv_num_reward, tv_reward_win_rate, tv_total_income;
	private ImageView iv_bottom_line;
	/** 当前位置,1-4 */
	private int currentLine = 1;
	/** 每部分底线的宽度 */
	private int lineWidth;
	private ViewPager viewpager;
	/**
	 * Holds the four tab fragments in tab order, so tab n sits at index n - 1; the pager adapter
	 * pages over this same list.
	 */
	private ArrayList<RewardListFragment> fragmentList;

	private RewardListFragment fragment1;
	private RewardListFragment fragment2;
	private RewardListFragment fragment3;
	private RewardListFragment fragment4;
	private MyFragmentPagerAdapter adapter;

	/**
	 * Backing data for tabs 1 to 4; result clears and refills the current tab's list before
	 * notifying its fragment.
	 */
	private ArrayList<RewardBean> list1;
	private ArrayList<RewardBean> list2;
	private ArrayList<RewardBean> list3;
	private ArrayList<RewardBean> list4;
	private String groupId;
	private String userId;
	private String token;
	/**
	 * Set from the user-info reply and read by the share texts; until that reply arrives they are
	 * 0 and null.
	 */
	private int winTimes;
	private String winRatePercent;
	private String version;
	private ImageView left_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_mine);
		initView();
		setListener();
		setData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		left_iv = (ImageView) findViewById(R.id.left_iv);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		iv_bottom_line = (ImageView) findViewById(R.id.iv_bottom_line);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv_num_reward = (TextView) findViewById(R.id.tv_num_reward);
		tv_reward_win_rate = (TextView) findViewById(R.id.tv_reward_win_rate);
		tv_total_income = (TextView) findViewById(R.id.tv_total_income);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		left_iv.setOnClickListener(this);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				moveTo(arg0 + 1);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);// 得到当前屏幕的像素
		// Each tab gets one quarter of the screen width, so on a 1080-pixel-wide screen each
		// underline step is 270 pixels.
		lineWidth = dm.widthPixels / 4;// 底线宽度

		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();

		list1 = new ArrayList<>();
		list2 = new ArrayList<>();
		list3 = new ArrayList<>();
		list4 = new ArrayList<>();
		// Each fragment starts with its own empty list, which result fills later.
		fragment1 = RewardListFragment.newInstance(list1);
		fragment2 = RewardListFragment.newInstance(list2);
		fragment3 = RewardListFragment.newInstance(list3);
		fragment4 = RewardListFragment.newInstance(list4);
		fragmentList = new ArrayList<>();
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
		fragmentList.add(fragment4);

		adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewpager.setAdapter(adapter);

		// Only the first tab's list is requested here, because currentLine starts at 1.
		getData(true);
	}

	/**
	 * Sends two requests, one for the user's reward summary and one for the current tab's list;
	 * result handles both replies.
	 */
	private void getData(boolean showLoading) {
		if (showLoading) {
			showWaitDialog();
		}
		RequestMethod.rewardUserInfo(this, this, userId, token, userId);
		// The tab number 1 to 4 is sent as a string, and the last argument is sent empty.
		RequestMethod.joinRewardList(this, this, userId, token, "" + currentLine, "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.tv1:
			// Each label maps to its 1-based tab number.
			moveTo(Integer.valueOf("1"));
			break;
		case R.id.tv2:
			moveTo(Integer.valueOf("2"));
			break;
		case R.id.tv3:
			moveTo(Integer.valueOf("3"));
			break;
		case R.id.tv4:
			moveTo(Integer.valueOf("4"));
			break;
		default:
			break;
		}
	}

	/**
	 * 平移到指定页面
	 */
	private void moveTo(int position) {
		// Slides from the old tab's offset to the new tab's offset; with lineWidth 270, going from
		// tab 1 to tab 3 moves from x 0 to x 540. The start offset reads currentLine before it is
		// updated below.
		Animation animation = new TranslateAnimation(lineWidth * (currentLine - 1), lineWidth * (position - 1), 0, 0);
		animation.setDuration(300);
		// Keeps the underline at its end offset after the animation, since a view animation does
		// not move the view itself.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Runs after currentLine has been set to the new tab, so it pages to the chosen
				// tab and fetches that tab's list. The fetch also happens when the tab was chosen
				// by swiping.
				viewpager.setCurrentItem(currentLine - 1);
				RequestMethod.joinRewardList(ActivityRewardMine.this, ActivityRewardMine.this, userId, token, "" + currentLine,
						"");
			}
		});
		iv_bottom_line.startAnimation(animation);// 执行动画
		// Must come after the animation is built, because the start offset reads the old value. It
		// must also come before the animation ends, because the end listener reads the new value.
		currentLine = position;
	}

	@Override
	public void result(String result, boolean isSuccess, int requestCode) {
		super.result(result, isSuccess, requestCode);
		// Called on every reply, so when both getData requests are pending, the dialog closes on
		// whichever reply comes first.
		dismissWaitDialog();
		Bundle bundle;
		switch (requestCode) {
		case HttpStaticApi.REWARD_JOIN_REWARD_LIST:
			bundle = ParserUtil.parserRewardHomeList(result);
			if (isSuccess) {
				ArrayList<RewardBean> list = (ArrayList<RewardBean>) bundle.getSerializable("data");
				// The reply is stored under the tab that is current when it is handled, not the
				// tab it was requested for.
				switch (currentLine) {
				case 1:
					list1.clear();
					list1.addAll(list);
					fragmentList.get(0).notifyDataSetChanged();
					break;
				case 2:
					list2.clear();
					list2.addAll(list);
					fragmentList.get(1).notifyDataSetChanged();
					break;
				case 3:
					list3.clear();
					list3.addAll(list);
					fragmentList.get(2).notifyDataSetChanged();
					break;
				case 4:
					list4.clear();
					list4.addAll(list);
					fragmentList.get(3).notifyDataSetChanged();
					break;
				default:
					break;
				}
				// After the single fragment is refreshed, the pager adapter is notified as well.
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		case HttpStaticApi.REWARD_USER_INFO:
			bundle = ParserUtil.parserRewardUserInfo(result);
			if (isSuccess) {
				RewardUserStockBean rub = (RewardUserStockBean) bundle.getSerializable("data");
				rub.getJoinTimes();
				winTimes = rub.getWinTimes();
				double winRate = rub.getWinRate();

				// Uses the default locale and at least two fraction digits, so a rate of 66.5
				// becomes "66.50%". The value is shown as received, with no scaling by 100.
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMinimumFractionDigits(2);
				winRatePercent = nf.format(winRate) + "%";

				tv_num_reward.setText("赏金令：" + winTimes + "个");
				tv_reward_win_rate.setText("胜率：" + winRatePercent);
				tv_total_income.setText("净收益：" + rub.getTotalIncome());
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Serves fragments straight from fragmentList; getCount is that list's size, which is four
	 * here.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<RewardListFragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<RewardListFragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();// 返回页面个数
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK return, whatever the request code, reloads the summary and the current tab
		// with the wait dialog shown.
		if (resultCode == RESULT_OK) {
			getData(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
	}

	@Override
	public void rightClick() {
		showShareDialog();
	}

	/**
	 * 获取分享链接
	 */
	private String getShareUrl() {
		String url = HttpUrlConfig.BASEURL + getString(R.string.reward_share_template_myreward);
		// The string resource supplies the format slots. userId fills the first and fourth slots,
		// token the second, and the third is fixed at "1".
		url = String.format(url, userId, token, "1", userId);
		return url;
	}

	@Override
	public void weibo() {
		String content = "我已经获得了 " + winTimes + " 个赏金令，胜率达到了 " + winRatePercent + "，很厉害吧！";
		String targetUrl = getShareUrl();
		// Copies the bundled share icon out of the resources, and the returned path is what the
		// share call receives.
		String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_reward);
		shareWeibo(content, targetUrl, null, imagePath);
	}

	@Override
	public void weixinFriend() {
		String title = "Life金融街";
		String text = "我已经获得了 " + winTimes + " 个赏金令，胜率达到了 " + winRatePercent + "，很厉害吧！";
		String targetUrl = getShareUrl();
		// No remote image URL is given, only the path of the local copy.
		String imageUrl = "";
		String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_reward);
		shareWeixinFriend(title, text, targetUrl, imageUrl, imagePath);
	}

	@Override
	public void weixinFriendCircle() {
		// The boast sentence is the title for the friend circle, while weixinFriend uses it as the
		// body text and the app name as the title.
		String title = "我已经获得了 " + winTimes + " 个赏金令，胜率达到了 " + winRatePercent + "，很厉害吧！";
		String text = "Life金融街";
		String targetUrl = getShareUrl();
		String imageUrl = "";
		String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_reward);
		shareWeixinFriendCircle(title, text, targetUrl, imageUrl, imagePath);
	}

}
