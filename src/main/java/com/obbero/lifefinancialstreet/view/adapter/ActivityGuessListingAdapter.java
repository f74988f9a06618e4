/*
 * Lists guess matches. Each row shows home and away team names with images, a type icon, a label
 * made of the type name and a betting time, and a bet button. getView cuts the start or end time
 * down to minutes and picks which one to show from the guess status. It then loads three images
 * with Glide, each from HttpUrlConfig.BASE_IMG_URL plus a path from the bean. Finally it gives the
 * button a listener that reports the row through the ListItemClickListener passed to the
 * constructor.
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

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GuessListBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;

import java.util.ArrayList;

/**
 * 猜上页列表
 *
 */
public class ActivityGuessListingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<GuessListBean> list;
	private Context context;
	/**
	 * Receives onItemClick(position, 1) when a row's bet button is pressed; it is called without a
	 * null check.
	 */
	private ListItemClickListener callback;

	public ActivityGuessListingAdapter(Context context, ArrayList<GuessListBean> list,
            ListItemClickListener callback) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.callback=callback;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index it directly.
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
			convertView = inflater.inflate(R.layout.item_championship, null);
			holder.tv_teamA = (TextView) convertView
					.findViewById(R.id.tv_teamA);
			holder.tv_teamB = (TextView) convertView
					.findViewById(R.id.tv_teamB);
			holder.iv_teamA = (ImageView) convertView
					.findViewById(R.id.iv_teamA);
			holder.iv_teamB = (ImageView) convertView
					.findViewById(R.id.iv_teamB);
			holder.iv_title_flag = (ImageView) convertView
					.findViewById(R.id.iv_title_flag);
			holder.tv_typeName = (TextView) convertView
					.findViewById(R.id.tv_typeName);
			holder.btn_spread_betting = (Button) convertView
					.findViewById(R.id.btn_spread_betting);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GuessListBean bean = list.get(position);
		int guessStatus = bean.getGuessStatus();
		//开始下注时间
		String date = bean.getGuessStartTime();
		// Cuts the time before its second colon, dropping the seconds: "yyyy-MM-dd HH:mm:ss"
		// becomes "yyyy-MM-dd HH:mm". If the time has fewer than two colons, indexOf returns -1
		// and substring throws StringIndexOutOfBoundsException. A null time throws
		// NullPointerException.
		String form_betting_time = date.substring(0, date.indexOf(":", date.indexOf(":") + 1));
		
		//结束下注时间
		String endDate = bean.getGuessEndTime();
		String end_betting_time = endDate.substring(0, endDate.indexOf(":", endDate.indexOf(":") + 1));
		
		String typeName = bean.getTypeName();
		String closingTime = "";
		// Status 1 shows the start time followed by "开始下注"; any other status shows the end time
		// followed by "截止".
		if (guessStatus == 1) {
			closingTime = form_betting_time + " " + "开始下注";
		} else {
			closingTime = end_betting_time + " " + "截止";
		}

		holder.tv_teamA.setText(bean.getTeamA() + "(主)");
		holder.tv_teamB.setText(bean.getTeamB() + "(客)");
		holder.tv_typeName.setText(typeName + " " + closingTime);

		Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + bean.getTypeImage()).placeholder(context.getResources().getColor(R.color.tran)).into(holder.iv_title_flag);
		
		Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + bean.getTeamAImage()).placeholder(context.getResources().getColor(R.color.tran)).into(holder.iv_teamA);
		
		Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + bean.getTeamBImage()).placeholder(context.getResources().getColor(R.color.tran)).into(holder.iv_teamB);
		// A new listener is attached on every bind, so a recycled button reports the position it
		// now shows, not the one it was first inflated for.
		holder.btn_spread_betting.setOnClickListener(new MyItemClickListener(position));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_teamA;
		private TextView tv_teamB;
		private TextView tv_typeName;
		private ImageView iv_teamA;
		private ImageView iv_teamB;
		private ImageView iv_title_flag;
		private Button btn_spread_betting;
	}

	class MyItemClickListener implements View.OnClickListener{
		int position;
		MyItemClickListener(int position){
			this.position=position;
		}
		
		@Override
		public void onClick(View view) {
			// Only the bet button id is handled, and the second argument 1 is passed unchanged to
			// the callback.
			switch (view.getId()) {
				case R.id.btn_spread_betting:
					callback.onItemClick(position,1);
					break;
			}
		}
		
	}
	
	
}
