/*
 * Binds RewardBean items to reward rows. Each row shows the creator's avatar and verification
 * badge, the slogan, start and end dates, participant count and coin amount. It also shows lock,
 * full, finished and joined markers. Row views are reused through a ViewHolder kept in the view
 * tag. The badge depends on the login state read from UserInfoUtil on every bind, and the joined
 * marker is only managed when the adapter was built with isHomeList set.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ActivityRewardHomeAdapter extends BaseAdapter
{

	private Context context;
	private ArrayList<RewardBean> list;
	/**
	 * Both formats are static and shared by every instance: sdf parses the bean's date-time
	 * strings and sdf1 renders only month and day for display.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
	private ListItemClickListener callback;
	/**
	 * Set only through the three-argument constructor; the two-argument one leaves it false.
	 */
	private boolean isHomeList = false;

	public ActivityRewardHomeAdapter(Context context, ArrayList<RewardBean> list)
	{
		this.context = context;
		this.list = list;
	}

	public ActivityRewardHomeAdapter(Context context, ArrayList<RewardBean> list, boolean isHomeList)
	{
		this.context = context;
		this.list = list;
		this.isHomeList = isHomeList;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public RewardBean getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		ViewHolder viewHolder;
		if (convertView == null)
		{
			// Inflated once per new row; the holder is then reused through the view tag.
			convertView = View.inflate(context, R.layout.reward_item_view, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_reward_lock = (ImageView) convertView.findViewById(R.id.iv_reward_lock);
			viewHolder.tv_reward_slogan = (TextView) convertView.findViewById(R.id.tv_reward_slogan);
			viewHolder.tv_reward_time = (TextView) convertView.findViewById(R.id.tv_reward_time);
			viewHolder.tv_reward_member_num = (TextView) convertView.findViewById(R.id.tv_reward_member_num);
			viewHolder.tv_reward_coin = (TextView) convertView.findViewById(R.id.tv_reward_coin);
			viewHolder.tv_reward_full = (TextView) convertView.findViewById(R.id.tv_reward_full);
			viewHolder.tv_reward_joined = (TextView) convertView.findViewById(R.id.tv_reward_joined);
			viewHolder.roundImageView1 = (RoundImageView) convertView.findViewById(R.id.roundImageView1);
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.header_view = convertView.findViewById(R.id.header_view);
			viewHolder.tv_reward_already_finished = (TextView) convertView.findViewById(R.id.tv_reward_already_finished);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RewardBean rewardBean = list.get(position);
		// 加载头像url
		ImageUtils.setImage(context, rewardBean.getHeadImageUrl(), viewHolder.roundImageView1, R.drawable.default_head);
		// 加上认证和V
		String userType = rewardBean.getUserType() + "";
		// Appending an empty string turns each value, null included, into text, so the equals
		// checks below compare strings; a null becomes "null" and matches no constant.
		String certificationStatus = rewardBean.getCertificationStatus() + "";
		// Badges appear only for a logged-in viewer; otherwise the icon is cleared. When logged
		// in, the user type picks one of three drawables, and only when certification equals
		// CertificationStatus.Y; any other combination also clears the icon.
		if (UserInfoUtil.init(context).getIsLogin(context))
		{
			if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus))
			{
				viewHolder.iv_icon.setImageResource(R.drawable.s_3_2);
			} else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(certificationStatus))
			{
				viewHolder.iv_icon.setImageResource(R.drawable.s_2_2);
			} else if (UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus))
			{
				viewHolder.iv_icon.setImageResource(R.drawable.s_1_2);
			} else
			{
				viewHolder.iv_icon.setImageDrawable(null);
			}
		} else
		{
			viewHolder.iv_icon.setImageDrawable(null);
		}
		// slogan
		viewHolder.tv_reward_slogan.setText(rewardBean.getSlogan());
		// Both times are parsed before any text is set. If either fails to parse, tv_reward_time
		// is cleared, so a recycled row does not keep its old range.
		try
		{
			// 开抢时间
			String grabTimeStart = sdf1.format(sdf.parse(rewardBean.getStartTime()));
			// 结束时间
			String grabTimeEnd = sdf1.format(sdf.parse(rewardBean.getEndTime()));
			// Shows the start month-day, a spaced dash, then the end month-day.
			viewHolder.tv_reward_time.setText(grabTimeStart + " - " + grabTimeEnd);
		} catch (ParseException e)
		{
			e.printStackTrace();
			viewHolder.tv_reward_time.setText("");
		}
		// 参赛人数
		viewHolder.tv_reward_member_num.setText("人数：" + rewardBean.getJoinCount() + "/" + rewardBean.getTotalCount() + "人");
		// 赏金币数
		viewHolder.tv_reward_coin.setText(rewardBean.getRewardMoney() + "");
		// 已满
		viewHolder.tv_reward_full.setVisibility(rewardBean.getPeopleFull() == 1 ? View.VISIBLE : View.INVISIBLE);
		// 是否加锁
		viewHolder.iv_reward_lock.setVisibility(rewardBean.getIsOpen()==0?View.INVISIBLE:View.VISIBLE);
		// Only the first row shows the header view; every other row hides it with GONE so it takes
		// no space.
		viewHolder.header_view.setVisibility(position == 0?View.VISIBLE:View.GONE);
		// A status of 2 marks the reward as finished; any other value hides the finished label.
		boolean isFinish = rewardBean.getStatus() == 2;
		if(isFinish){
			viewHolder.tv_reward_already_finished.setVisibility(View.VISIBLE);
		}else{
		    viewHolder.tv_reward_already_finished.setVisibility(View.GONE);
		}
		// Without isHomeList the joined label's visibility is never set here and keeps its value
		// from the layout.
		if (isHomeList)
		{
			 // Shown when getIsJoin() is 1; INVISIBLE for other values keeps the label's space so
			 // the row layout does not shift.
			 viewHolder.tv_reward_joined.setVisibility(rewardBean.getIsJoin() == 1 ? View.VISIBLE : View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so lookups happen only on first inflation.
	 */
	class ViewHolder
	{
		TextView tv_reward_slogan;
		TextView tv_reward_time;
		TextView tv_reward_member_num;
		TextView tv_reward_full;
		TextView tv_reward_joined;
		RoundImageView roundImageView1;
		ImageView iv_reward_lock;
		ImageView iv_icon;
		TextView tv_reward_coin;
		View header_view;
		TextView tv_reward_already_finished;
	}

}
