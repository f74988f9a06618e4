/*
 * Shows the user's guess entries in a list. Each row names the home and away teams with their flag
 * images, the competition type with the guess deadline, and a status area. getView reuses a plain
 * holder kept in the row's tag and fills it from the entry at that position. The status code picks
 * a colour and the texts for the result and profit fields.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GameResultBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;

import java.util.ArrayList;

/**
 * 我的竞猜列表adapter
 */
public class ActivityMineGuessAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<GameResultBean> list;
	private Context context;

	public ActivityMineGuessAdapter(Context context,
			ArrayList<GameResultBean> list) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// A null list shows as empty instead of failing.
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
		ViewHolder vh = null;
		// Views are looked up only when a row is first inflated. The holder is kept in the tag so
		// recycled rows skip findViewById.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mine_guess, null);
			vh.tv_teamA = (TextView) convertView.findViewById(R.id.tv_teamA);
			vh.tv_teamB = (TextView) convertView.findViewById(R.id.tv_teamB);

			vh.tv_game_result = (TextView) convertView
					.findViewById(R.id.tv_game_result);
			vh.tv_profit = (TextView) convertView.findViewById(R.id.tv_profit);
			vh.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);

			vh.tv_typeName = (TextView) convertView
					.findViewById(R.id.tv_typeName);

			vh.iv_title_flag = (ImageView) convertView
					.findViewById(R.id.iv_title_flag);
			vh.iv_flag_left = (ImageView) convertView
					.findViewById(R.id.iv_flag_left);
			vh.iv_flag_right = (ImageView) convertView
					.findViewById(R.id.iv_flag_right);
			convertView.setTag(vh);

		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		GameResultBean item = list.get(position);
		String guessEndTime = item.getGuessEndTime();
		// Cut the end time off before the seconds
		int result_branch_index = guessEndTime
				.indexOf(":", guessEndTime.indexOf(":") + 1);
		// If the time has fewer than two colons, the second search returns -1 and the text stays
		// whole. For example, "20:30:15" has its second colon at index 5 and becomes "20:30".
		if (result_branch_index != -1) {
			guessEndTime = guessEndTime.substring(0, result_branch_index);
		}

		int guessStatus = item.getGuessStatus();

		String typeName = item.getTypeName();
		// Each image URL is the base image URL joined with the entry's relative path. The
		// transparent placeholder shows while loading, so a recycled row does not keep the
		// previous entry's picture meanwhile.
		Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + item.getTypeImage()).placeholder(R.color.tran).into(vh.iv_title_flag);
		Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + item.getTeamAImage()).placeholder(R.color.tran).into(vh.iv_flag_left);
		Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + item.getTeamBImage()).placeholder(R.color.tran).into(vh.iv_flag_right);
		vh.tv_teamA.setText(item.getTeamA() + "(主)");
		vh.tv_teamB.setText(item.getTeamB() + "(客)");
		vh.tv_typeName.setText(typeName + " " + guessEndTime + "截止");
		item.getGameResult();

		// Codes 0 to 3 share one colour and the reveal-day text and differ only in the result
		// label. Code 4 uses another colour and shows the net profit. Any other code changes
		// neither texts nor colours.
		switch (guessStatus) {
		case 0:
		case 1:
		case 2:
		case 3:
			int colorRGB = Color.rgb(241, 92, 64);
			vh.tv_game_result.setTextColor(colorRGB);
			vh.tv_profit.setTextColor(colorRGB);
			vh.tv_detail.setTextColor(colorRGB);
			if (guessStatus == 0) {
				vh.tv_game_result.setText("未发布");
				vh.tv_profit.setText(item.getGameTime() + "日揭晓");
			}
			if (guessStatus == 1) {
				vh.tv_game_result.setText("未开始");
				vh.tv_profit.setText(item.getGameTime() + "日揭晓");
			}
			if (guessStatus == 2) {
				vh.tv_game_result.setText("可投注");
				vh.tv_profit.setText(item.getGameTime() + "日揭晓");
			}
			if (guessStatus == 3) {
				vh.tv_game_result.setText("已截止");
				vh.tv_profit.setText(item.getGameTime() + "日揭晓");
			}
			break;
		case 4:
			// colorRGB is declared in the earlier case group and stays in scope for the whole
			// switch, so here it is only reassigned.
			colorRGB = Color.rgb(133, 166, 1);
			vh.tv_game_result.setTextColor(colorRGB);
			vh.tv_profit.setTextColor(colorRGB);
			vh.tv_detail.setTextColor(colorRGB);
			vh.tv_game_result.setText("已结束");
			vh.tv_profit.setText("净收益：" + item.getProfit());

			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Plain holder filled by findViewById once per inflated row and stored in that row's tag.
	 */
	class ViewHolder {
		TextView tv_teamA;
		TextView tv_teamB;
		TextView tv_game_result;
		TextView tv_typeName;
		TextView tv_profit;
		TextView tv_detail;
		ImageView iv_title_flag;
		ImageView iv_flag_left;
		ImageView iv_flag_right;
	}
}
