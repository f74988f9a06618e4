/*
 * Shows bet records for one match, one row per record with the bet kind, chosen result, amount,
 * odds and profit. getView reuses rows through a ViewHolder kept in the view tag. It turns the
 * numeric type and the result text into display labels, then copies the other fields as they are.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.BetListBean;

import java.util.ArrayList;

/**
 * 赛事详情
 *
 */
public class ActivityGuessResultDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<BetListBean> list;
	private Context context;

	public ActivityGuessResultDetailAdapter(Context context, ArrayList<BetListBean> list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_guess_result_detail, null);
			holder.tv_bet_record = (TextView) convertView.findViewById(R.id.bet_record);
			holder.tv_bet_result = (TextView) convertView.findViewById(R.id.bet_result);
			holder.tv_bet_number = (TextView) convertView.findViewById(R.id.bet_number);
			holder.tv_bet_odds = (TextView) convertView.findViewById(R.id.bet_odds);
			holder.tv_bet_earnings = (TextView) convertView.findViewById(R.id.bet_earnings);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Types 0, 1 and 2 set the bet-kind label. Any other value sets nothing, so the text from
		// inflation or from the previously bound record stays.
		int type = list.get(position).getType();
		if (type == 0) {
			holder.tv_bet_record.setText("猜胜负");
		}
		if (type == 1) {
			holder.tv_bet_record.setText("猜比分");
		}
		if (type == 2) {
			holder.tv_bet_record.setText("猜总进球");
		}
		// result must be non-null, or equals throws NullPointerException. "胜" becomes "主胜", "负"
		// becomes "客胜" and "平" stays "平". Any other text is shown unchanged.
		String result = list.get(position).getResult();
		if (result.equals("胜")) {
			holder.tv_bet_result.setText("主胜");
		} else if (result.equals("负")) {
			holder.tv_bet_result.setText("客胜");
		} else if (result.equals("平")) {
			holder.tv_bet_result.setText("平");
		} else {
			holder.tv_bet_result.setText(result);
		}
		holder.tv_bet_number.setText(list.get(position).getBetNumbe());
		holder.tv_bet_odds.setText(list.get(position).getBetOdds());
		holder.tv_bet_earnings.setText(list.get(position).getProfit());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_bet_record;
		private TextView tv_bet_result;
		private TextView tv_bet_number;
		private TextView tv_bet_odds;
		private TextView tv_bet_earnings;

	}
}
