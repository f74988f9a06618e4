/*
 * Binds a list of string-keyed maps, each one gold-coin record, to list rows that show a time, a
 * type label and a signed coin amount. getView reuses row views through a ViewHolder kept in the
 * view tag and reads the keys "operationTime", "type" and "integral" from each map. typeToName
 * turns the numeric type into its label. The list passed in is kept by reference, not copied.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 金币明细详情适配器
 *
 */
public class ActivityGoldBeansDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> list;
	private Context context;

	public ActivityGoldBeansDetailAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.beans_detail_list_item, null);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder from its first inflation, so the three
			// view lookups are skipped.
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, Object> map = list.get(position);
		holder.tv_date.setText(map.get("operationTime").toString());
		// The "type" value must be a boxed Integer, because the cast unboxes it: a missing key
		// throws NullPointerException and another number type throws ClassCastException.
		holder.tv_type.setText(typeToName((int) map.get("type")));
		// Only strictly positive amounts get a "+" sign. For example, 5 shows "+5金币", while -3 and
		// 0 are printed as they are, giving "-3金币" and "0金币".
		if ((int) map.get("integral") > 0) {
			holder.tv_integral.setText("+" + map.get("integral") + "金币");
		} else {
			holder.tv_integral.setText(map.get("integral") + "金币");
		}
		return convertView;
	}
	
	/**
	 * Maps codes 0 to 21 to fixed labels. Any other code matches no case and keeps the empty
	 * string, so the row shows a blank type.
	 */
	private String typeToName(int type) {
		String typeName = "";
		
		switch (type) {
		case 0:
			typeName = "注册";
			break;
		case 1:
			typeName = "实名认证";
			break;
		case 2:
			typeName = "签到";
			break;
		case 3:
			typeName = "购买商品";
			break;
		case 4:
			typeName = "付费活动";
			break;
		case 5:
			typeName = "兑换代金券";
			break;
		case 6:
			typeName = "升级";
			break;
		case 7:
			typeName = "兑换金币";
			break;
		case 8:
			typeName = "下注盈利";
			break;
		case 9:
			typeName = "竞猜下注";
			break;
		case 10:
			typeName = "查看交易信息";
			break;
		case 11:
			typeName = "被查看交易信息";
			break;
		case 12:
			typeName = "订阅他人";
			break;
		case 13:
			typeName = "创建赏金令";
			break;
		case 14:
			typeName = "加入赏金令";
			break;
		case 15:
			typeName = "赏金令退回金币";
			break;
		case 16:
			typeName = "赏金令退回金币";
			break;
		case 17:
			typeName = "赏金令获胜";
			break;
		case 18:
			typeName = "被他人订阅";
			break;
		case 19:
			typeName = "完善资料";
			break;
		case 20:
			typeName = "活动报名";
			break;
		case 21:
			typeName = "活动取消";
			break;

		}
		return typeName;
	}
	
	class ViewHolder{
		TextView tv_date;
		TextView tv_type;
		TextView tv_integral;
	}
	

	
	
}
