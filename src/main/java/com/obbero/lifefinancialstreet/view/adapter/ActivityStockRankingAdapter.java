/*
 * Binds ranking rows, each a HashMap of string keys, to list rows for a ranking screen. The
 * rankType given at construction fixes one row layout for every row: 4 selects the support layout
 * with a support count, and any other value selects the layout with a yield and a look button. For
 * each row, getView fills the rank and name, formats the yield as a percent, shows a certification
 * badge only when a user is logged in, and fills up to three medal icons from medalList. Taps are
 * passed to the ListItemClickListener as the row position plus an action code that tells the
 * listener which control was tapped.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityStockRankingAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference, so changes the caller makes show on the next getCount or getView. Each
	 * map must hold realName, userType, certificationStatus, medalList (an ArrayList of
	 * MedalListBean) and either revenueRate or supportCount. Keys read through toString must be
	 * non-null, or binding throws NullPointerException.
	 */
	private ArrayList<HashMap<String, Object>> list;

	private LayoutInflater inflater;
	private ListItemClickListener callback;
	/**
	 * Stays 0 unless the four-argument constructor sets it; only the value 4 changes the row
	 * layout.
	 */
	private int rankType = 0;

	public ActivityStockRankingAdapter(Context context,
			ArrayList<HashMap<String, Object>> list, ListItemClickListener callback) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
	}

	public ActivityStockRankingAdapter(Context context,
			ArrayList<HashMap<String, Object>> list, ListItemClickListener callback, int rankType) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
		this.rankType = rankType;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The result depends only on rankType, never on position, so every row in one adapter has the
	 * same type.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemType = 0;
		try {
			if (rankType == 4) { //点赞榜
				itemType = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemType;
	}

	/**
	 * Two types let ListView keep separate recycle pools, so a convertView handed back always has
	 * the layout, and the tag holder class, that its type expects.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		String count = null;
		ViewHolder holder = null;
		SupportViewHolder supportHolder = null;
		if (convertView == null) {
			if (type == 0) {
				// Inflated with no parent, so the layout's root layout parameters are not applied
				// here.
				convertView = inflater.inflate(R.layout.item_stock_ranking,
						null);
				holder = new ViewHolder();
				holder.btnLook = (Button) convertView
						.findViewById(R.id.btn_look);
				holder.ivIcon = (ImageView) convertView
						.findViewById(R.id.iv_icon0);
				holder.ivIcon1 = (ImageView) convertView
						.findViewById(R.id.iv_icon1);
				holder.ivIcon2 = (ImageView) convertView
						.findViewById(R.id.iv_icon2);
				holder.ivIcon3 = (ImageView) convertView
						.findViewById(R.id.iv_icon3);
				holder.tvCount = (TextView) convertView
						.findViewById(R.id.tv_count);
				holder.tvName = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tvYield = (TextView) convertView
						.findViewById(R.id.tv_yield);
				// The holder is stored in the tag so a recycled row skips the findViewById
				// lookups.
				convertView.setTag(holder);
			} else if (type == 1) {
				convertView = inflater.inflate(R.layout.item_stock_support_ranking,
						null);
				supportHolder = new SupportViewHolder();
				supportHolder.ivIcon = (ImageView) convertView
						.findViewById(R.id.iv_icon0);
				supportHolder.ivIcon1 = (ImageView) convertView
						.findViewById(R.id.iv_icon1);
				supportHolder.ivIcon2 = (ImageView) convertView
						.findViewById(R.id.iv_icon2);
				supportHolder.ivIcon3 = (ImageView) convertView
						.findViewById(R.id.iv_icon3);
				supportHolder.tvCount = (TextView) convertView
						.findViewById(R.id.tv_count);
				supportHolder.tvName = (TextView) convertView
						.findViewById(R.id.tv_name);
				supportHolder.tvSupportCount = (TextView) convertView
						.findViewById(R.id.tv_support_count);
				convertView.setTag(supportHolder);
			}

		} else {
			if (type == 0) {
				holder = (ViewHolder) convertView.getTag();
			} else if (type == 1) {
				supportHolder = (SupportViewHolder) convertView.getTag();
			}
		}
		if (type == 0) {
			// Concatenating with "" also accepts non-String values such as a boxed number.
			count = this.list.get(position).get("revenueRank") + "";
			holder.tvCount.setText(count);
			holder.tvName.setText(this.list.get(position).get("realName") + "");
			String yield = null;
			// A plain number is read as a fraction and shown as a percent with at most two
			// decimals. For example, "0.1234" becomes "12.34%" in an English locale. An empty
			// value, or one that already contains "%", is shown unchanged.
			if(!this.list.get(position).get("revenueRate").toString().equals("") && !this.list.get(position).get("revenueRate").toString().contains("%")){
				double d = Double.parseDouble(this.list.get(position).get("revenueRate") + "");
				NumberFormat percent = NumberFormat.getPercentInstance();
				percent.setMaximumFractionDigits(2);
				yield = percent.format(d);
			}else{
				yield = this.list.get(position).get("revenueRate") + "";
			}
			holder.tvYield.setText(yield);
			final String userType = this.list.get(position)
					.get("userType").toString();// 用户类型
			String certificationStatus = this.list.get(position).get("certificationStatus").toString();
			// The login state is read again for every row, so badges appear only while a user is
			// logged in.
			boolean isLogin = UserInfoUtil.init(context).getIsLogin(context);
			if (isLogin) {
				// Only certified users (CertificationStatus.Y) get a badge, chosen by user type.
				// Every other case clears the image, so a recycled row does not keep the badge of
				// its previous user.
				if ((UserType.OFFICIAL).equals(userType) && (CertificationStatus.Y).equals(certificationStatus)) {// 官方
					holder.ivIcon.setImageResource(R.drawable.s_3_1);
				} else if ((UserType.THIRDPARTY).equals(userType) && (CertificationStatus.Y).equals(certificationStatus)) {
					holder.ivIcon.setImageResource(R.drawable.s_2_1);
				} else if ((UserType.PERSONAL).equals(userType)
						&& (CertificationStatus.Y).equals(certificationStatus)) {
					holder.ivIcon.setImageResource(R.drawable.s_1_1);
				} else {
					holder.ivIcon.setImageDrawable(null);
				}
			} else {
				holder.ivIcon.setImageDrawable(null);
			}
			// All three medal slots are cleared before filling. A row with fewer medals than the
			// last user bound to this view would otherwise show stale icons.
			holder.ivIcon1.setImageDrawable(null);
			holder.ivIcon2.setImageDrawable(null);
			holder.ivIcon3.setImageDrawable(null);
			ImageView[] views = { holder.ivIcon1, holder.ivIcon2, holder.ivIcon3 };
			// At most three medals are shown. With five medals, indices 0 to 2 fill the slots and
			// the loop breaks at i == 3.
			for (int i = 0; i < ((ArrayList<MedalListBean>) this.list.get(position)
					.get("medalList")).size(); i++) {
				if (i == 3) {
					break;
				}
				// Type and rank are stored as strings and parsed for every medal, even when rank
				// is not used. Both must be numeric, or Integer.parseInt throws
				// NumberFormatException.
				int type2 = Integer.parseInt(((ArrayList<MedalListBean>) this.list.get(position)
						.get("medalList")).get(i).getType());
				int rank = Integer.parseInt(((ArrayList<MedalListBean>) this.list.get(position)
						.get("medalList")).get(i).getRank());
				String issueTime = ((ArrayList<MedalListBean>) this.list.get(position)
						.get("medalList")).get(i).getIssueTime();
				// Type 0 picks a drawable by rank 1 to 3. Type 1 picks one by issueTime "01"
				// through "12", matching medal_jan through medal_dec. Types 2 and 3 use fixed
				// drawables. Any other type, rank or issueTime leaves the slot empty.
				if (type2 == 0) {
					if (rank == 1) {
						views[i].setImageResource(R.drawable.champion);
					} else if (rank == 2) {
						views[i].setImageResource(R.drawable.second_place);
					} else if (rank == 3) {
						views[i].setImageResource(R.drawable.third_place);
					}
				} else if (type2 == 1) {
					if (issueTime.equals("01")) {
						views[i].setImageResource(R.drawable.medal_jan);
					} else if (issueTime.equals("02")) {
						views[i].setImageResource(R.drawable.medal_feb);
					} else if (issueTime.equals("03")) {
						views[i].setImageResource(R.drawable.medal_mar);
					} else if (issueTime.equals("04")) {
						views[i].setImageResource(R.drawable.medal_apr);
					} else if (issueTime.equals("05")) {
						views[i].setImageResource(R.drawable.medal_may);
					} else if (issueTime.equals("06")) {
						views[i].setImageResource(R.drawable.medal_jun);
					} else if (issueTime.equals("07")) {
						views[i].setImageResource(R.drawable.medal_jul);
					} else if (issueTime.equals("08")) {
						views[i].setImageResource(R.drawable.medal_aug);
					} else if (issueTime.equals("09")) {
						views[i].setImageResource(R.drawable.medal_sept);
					} else if (issueTime.equals("10")) {
						views[i].setImageResource(R.drawable.medal_oct);
					} else if (issueTime.equals("11")) {
						views[i].setImageResource(R.drawable.medal_nov);
					} else if (issueTime.equals("12")) {
						views[i].setImageResource(R.drawable.medal_dec);
					}
				} else if (type2 == 2) {
					views[i].setImageResource(R.drawable.medal_short);
				} else if (type2 == 3) {
					views[i].setImageResource(R.drawable.week_champion);
				}
			}

			// Listeners are replaced on every bind so the captured position matches the row now
			// shown. Code 1 is sent for the look button and code 2 for the name.
			holder.btnLook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityStockRankingAdapter.this.callback.onItemClick(position, 1);
				}
			});
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityStockRankingAdapter.this.callback.onItemClick(position, 2);
				}
			});
		} else if (type == 1) {
			// Same steps as the yield branch, but it reads supportRank and supportCount and has no
			// look button. realName and supportCount go through toString, so they must be
			// non-null.
			count = this.list.get(position).get("supportRank") + "";
			supportHolder.tvCount.setText(count);
			supportHolder.tvName.setText(this.list.get(position).get("realName").toString());
			supportHolder.tvSupportCount.setText(this.list.get(position).get("supportCount").toString());
			final String userType = this.list.get(position)
					.get("userType").toString();// 用户类型
			String certificationStatus = this.list.get(position).get("certificationStatus").toString();
			boolean isLogin = UserInfoUtil.init(context).getIsLogin(context);
			if (isLogin) {
				if ((UserType.OFFICIAL).equals(userType) && (CertificationStatus.Y).equals(certificationStatus)) {// 官方
					supportHolder.ivIcon.setImageResource(R.drawable.s_3_1);
				} else if ((UserType.THIRDPARTY).equals(userType) && (CertificationStatus.Y).equals(certificationStatus)) {
					supportHolder.ivIcon.setImageResource(R.drawable.s_2_1);
				} else if ((UserType.PERSONAL).equals(userType)
						&& (CertificationStatus.Y).equals(certificationStatus)) {
					supportHolder.ivIcon.setImageResource(R.drawable.s_1_1);
				} else {
					supportHolder.ivIcon.setImageDrawable(null);
				}
			} else {
				supportHolder.ivIcon.setImageDrawable(null);
			}
			supportHolder.ivIcon1.setImageDrawable(null);
			supportHolder.ivIcon2.setImageDrawable(null);
			supportHolder.ivIcon3.setImageDrawable(null);
			ImageView[] views = { supportHolder.ivIcon1, supportHolder.ivIcon2, supportHolder.ivIcon3 };
			for (int i = 0; i < ((ArrayList<MedalListBean>) this.list.get(position)
					.get("medalList")).size(); i++) {
				if (i == 3) {
					break;
				}
				int type2 = Integer.parseInt(((ArrayList<MedalListBean>) this.list.get(position)
						.get("medalList")).get(i).getType());
				int rank = Integer.parseInt(((ArrayList<MedalListBean>) this.list.get(position)
						.get("medalList")).get(i).getRank());
				String issueTime = ((ArrayList<MedalListBean>) this.list.get(position)
						.get("medalList")).get(i).getIssueTime();
				if (type2 == 0) {
					if (rank == 1) {
						views[i].setImageResource(R.drawable.champion);
					} else if (rank == 2) {
						views[i].setImageResource(R.drawable.second_place);
					} else if (rank == 3) {
						views[i].setImageResource(R.drawable.third_place);
					}
				} else if (type2 == 1) {
					if (issueTime.equals("01")) {
						views[i].setImageResource(R.drawable.medal_jan);
					} else if (issueTime.equals("02")) {
						views[i].setImageResource(R.drawable.medal_feb);
					} else if (issueTime.equals("03")) {
						views[i].setImageResource(R.drawable.medal_mar);
					} else if (issueTime.equals("04")) {
						views[i].setImageResource(R.drawable.medal_apr);
					} else if (issueTime.equals("05")) {
						views[i].setImageResource(R.drawable.medal_may);
					} else if (issueTime.equals("06")) {
						views[i].setImageResource(R.drawable.medal_jun);
					} else if (issueTime.equals("07")) {
						views[i].setImageResource(R.drawable.medal_jul);
					} else if (issueTime.equals("08")) {
						views[i].setImageResource(R.drawable.medal_aug);
					} else if (issueTime.equals("09")) {
						views[i].setImageResource(R.drawable.medal_sept);
					} else if (issueTime.equals("10")) {
						views[i].setImageResource(R.drawable.medal_oct);
					} else if (issueTime.equals("11")) {
						views[i].setImageResource(R.drawable.medal_nov);
					} else if (issueTime.equals("12")) {
						views[i].setImageResource(R.drawable.medal_dec);
					}
				} else if (type2 == 2) {
					views[i].setImageResource(R.drawable.medal_short);
				} else if (type2 == 3) {
					views[i].setImageResource(R.drawable.week_champion);
				}
			}

			// This layout has only the name tap, which reports code 2, the same code the yield
			// layout uses.
			supportHolder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityStockRankingAdapter.this.callback.onItemClick(position, 2);
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches the views of item_stock_ranking. ivIcon holds the certification badge, and ivIcon1 to
	 * ivIcon3 are the three medal slots in order.
	 */
	class ViewHolder {
		ImageView ivIcon;
		ImageView ivIcon1;
		ImageView ivIcon2;
		ImageView ivIcon3;
		TextView tvCount;
		TextView tvName;
		TextView tvYield;
		Button btnLook;
	}

	/**
	 * Caches the views of item_stock_support_ranking. tvSupportCount takes the place of the yield
	 * text, and there is no look button.
	 */
	class SupportViewHolder {
		ImageView ivIcon;
		ImageView ivIcon1;
		ImageView ivIcon2;
		ImageView ivIcon3;
		TextView tvCount;
		TextView tvName;
		TextView tvSupportCount;
	}

}
