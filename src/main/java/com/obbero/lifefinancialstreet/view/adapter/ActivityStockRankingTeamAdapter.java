/*
 * Shows team ranking rows from a list of TeamRankBean, reusing the individual ranking row layout.
 * Only the rank, team name, average yield and look button are bound. A look tap reports the row
 * position with action code 3.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.TeamRankBean;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ActivityStockRankingTeamAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ListItemClickListener callback;
	/**
	 * Held by reference, so the caller's later changes to the list appear on the next redraw.
	 */
	private ArrayList<TeamRankBean> list;

	public ActivityStockRankingTeamAdapter(Context context,
			ArrayList<TeamRankBean> list, ListItemClickListener callback) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback = callback;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// Same layout as individual rankings; its badge and medal views are never touched
			// here.
			convertView = inflater.inflate(R.layout.item_stock_ranking, null);
			holder = new ViewHolder();
			holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvYield = (TextView) convertView.findViewById(R.id.tv_yield);
			holder.btn_look = (Button) convertView.findViewById(R.id.btn_look);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TeamRankBean bean = list.get(position);

		String count = bean.getRevenueRank() + "";
		holder.tvCount.setText(count);
		holder.tvName.setText(bean.getTeamName());
		String yield = null;
		// getRevenueAvgRate must be non-null. A plain fraction such as "0.05" is shown as "5%",
		// while an empty value or one that already contains "%" is shown as is.
		if(!bean.getRevenueAvgRate().equals("") && !bean.getRevenueAvgRate().contains("%")){
			double d = Double.parseDouble(bean.getRevenueAvgRate());
			NumberFormat percent = NumberFormat.getPercentInstance();
			percent.setMaximumFractionDigits(2);
			yield = percent.format(d);
		}else{
			yield = bean.getRevenueAvgRate();
		}
		holder.tvYield.setText(yield);

		// Code 3 lets a shared listener tell a team look tap apart from the individual codes 1 and
		// 2.
		holder.btn_look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onItemClick(position, 3);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvCount;
		TextView tvName;
		TextView tvYield;
		Button btn_look;
	}

}
