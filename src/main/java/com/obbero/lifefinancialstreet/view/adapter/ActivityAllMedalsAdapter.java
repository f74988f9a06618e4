/*
 * Binds a list of medal beans to rows of an image and a caption. The caption and image come from
 * the bean's numeric type and rank, its issueTime for monthly medals, its rankValue for weekly and
 * short-line medals, and its sessionName. getView clears both views before choosing a branch.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.MedalListBean;

import java.util.ArrayList;

public class ActivityAllMedalsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MedalListBean> list;
	private LayoutInflater inflater;

	public ActivityAllMedalsAdapter(Context context, ArrayList<MedalListBean> list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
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
		
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_all_medals, null);
			viewHolder.layout_medal=(RelativeLayout) convertView.findViewById(R.id.layout_medal);
			viewHolder.iv_medal=(ImageView) convertView.findViewById(R.id.iv_medal);
			viewHolder.tv_medal=(TextView) convertView.findViewById(R.id.tv_medal);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		// type and rank must be numeric strings, or parseInt throws NumberFormatException. rank is
		// parsed on every row even though only type 0 uses it.
		int type=Integer.parseInt(list.get(position).getType());
		int rank=Integer.parseInt(list.get(position).getRank());
		String issueTime=list.get(position).getIssueTime();
		String sessionId=list.get(position).getSessionId();
		String sessionName=list.get(position).getSessionName();
		// rankValue is used as the week or issue number in the captions for types 3 and 2.
		String countId=list.get(position).getRankValue();
		
		// Type 0 overall, 1 monthly, 2 short-line, 3 weekly top ten. Any other type, or a rank
		// outside 1 to 3 for type 0, shows no image and no text.
		viewHolder.iv_medal.setImageDrawable(null);
		// The reset runs on every bind, so a recycled row does not keep the image or caption of
		// the medal it showed before.
		viewHolder.tv_medal.setText("");
		if(type==0){ //总冠军	
			// Every branch sets the image to VISIBLE, and nothing here ever hides it.
			viewHolder.iv_medal.setVisibility(View.VISIBLE);
			if(rank==1){//总冠军
				viewHolder.iv_medal.setImageResource(R.drawable.champion);
				// Example: sessionName "S1" with rank 1 gives the caption "S1总冠军" and the champion
				// image.
				viewHolder.tv_medal.setText(sessionName+"总冠军");
			}else if(rank==2){//亚军
				viewHolder.iv_medal.setImageResource(R.drawable.second_place);
				viewHolder.tv_medal.setText(sessionName+"亚军");
			}else if(rank==3){//（季军）
				viewHolder.iv_medal.setImageResource(R.drawable.third_place);
				viewHolder.tv_medal.setText(sessionName+"季军");
			}
			
		}else if(type==1){ //月冠军
			viewHolder.iv_medal.setVisibility(View.VISIBLE);
			// issueTime must be a two-digit month from "01" to "12". For example, "3" matches no
			// branch and shows no image, while the text still reads sessionName + "3" +
			// "月冠军".
			viewHolder.tv_medal.setText(sessionName+""+issueTime+"月冠军");
			if(issueTime.equals("01")){//一月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_jan);
			}else if(issueTime.equals("02")){//二月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_feb);
			}else if(issueTime.equals("03")){//三月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_mar);
			}else if(issueTime.equals("04")){//四月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_apr);
			}else if(issueTime.equals("05")){//五月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_may);
			}else if(issueTime.equals("06")){//六月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_jun);
			}else if(issueTime.equals("07")){//七月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_jul);
			}else if(issueTime.equals("08")){//八月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_aug);
			}else if(issueTime.equals("09")){//九月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_sept);
			}else if(issueTime.equals("10")){//十月份
				viewHolder.iv_medal.setImageResource(R.drawable.medal_oct);
			}else if(issueTime.equals("11")){//十一月
				viewHolder.iv_medal.setImageResource(R.drawable.medal_nov);
			}else if(issueTime.equals("12")){//十二月
				viewHolder.iv_medal.setImageResource(R.drawable.medal_dec);
			}
		}else if(type==3){ //周TOP10
			viewHolder.iv_medal.setVisibility(View.VISIBLE);
			// Example: sessionName "S1" with rankValue "5" gives "S1第5周TOP10".
			viewHolder.tv_medal.setText(sessionName+"第"+countId+"周TOP10");
			viewHolder.iv_medal.setImageResource(R.drawable.week_champion);
		}else if(type==2){ //短线冠军
			viewHolder.iv_medal.setVisibility(View.VISIBLE);
			// Example: sessionName "S1" with rankValue "5" gives "S1第5期短线王冠军".
			viewHolder.tv_medal.setText(sessionName+"第"+countId+"期短线王冠军");
			viewHolder.iv_medal.setImageResource(R.drawable.medal_short);
		}

		return convertView;
	}

	
	class ViewHolder{
		RelativeLayout layout_medal;
		ImageView iv_medal;
		TextView tv_medal;
	}
}
