/*
 * Pages announcement titles in a ViewPager, one TextView per map in list. instantiateItem inflates
 * a view, adds it to the container and returns that view as the page key. isViewFromObject matches
 * the key by identity, and destroyItem removes it again. Tapping a page sends a logged-out user to
 * login; otherwise it opens a screen picked by the map's "type", passing its "businessId" or
 * "content".
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityGameDetail;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公告文字翻页
 */
public class TextPagerAdapter extends PagerAdapter {
	
	private ArrayList<HashMap<String, String>> list;
	private Context context;
	/**
	 * Overwritten by each instantiateItem call, so it holds the content of the last page built,
	 * not the page on screen.
	 */
	private String content;

	public TextPagerAdapter(Context context, ArrayList<HashMap<String, String>> list) {
		this.list = list;
		this.context=context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		TextView tv_content = (TextView) inflater.inflate(R.layout.view_notion_tv, null);
		HashMap<String, String> map = list.get(position);

		String title = map.get("title");
		content = map.get("content");

		tv_content.setText(title);
		tv_content.requestFocus();
		// The orange, centred styling depends on the context's class simple name being exactly
		// "HomePageActivity", so renaming that class drops it.
		if(context.getClass().getSimpleName().equals("HomePageActivity")){
			tv_content.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
			tv_content.setGravity(Gravity.CENTER);
		}
		tv_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=null;
				// The entry is read again at click time through the captured position; if the list
				// changes after the page is built, the click uses whatever now sits at that
				// position.
				String type = list.get(position).get("type");
				String businessId = list.get(position).get("businessId");
				if(!UserInfoUtil.init(context).getIsLogin(context)){
					intent=new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}else{
					// "0" opens the announcement text, "1" a product, "2" a news item and "3" a
					// game. Any other value leaves intent null, so nothing opens. A missing "type"
					// key makes this equals call throw.
					if (type.equals("0")) {
						// 普通条目
						intent=new Intent(context,ActivityUserAgreement.class);
						intent.putExtra("title", "公告");
						intent.putExtra("content", list.get(position).get("content"));
					} else if (type.equals("2")) {
						// 动态
						intent=new Intent(context,ActivityActivitysDetail.class);
						intent.putExtra("newsId", businessId);
					} else if (type.equals("1")) {
						// 商品
						intent=new Intent(context,ActivityGoodDetails.class);
						intent.putExtra("productId", businessId);
					} else if (type.equals("3")) {
						// 游戏
						intent=new Intent(context, ActivityGameDetail.class);
						intent.putExtra("gameId", businessId);
					}
					if (intent != null) {
						context.startActivity(intent);
					}
				}
			}
		});
		container.addView(tv_content);
		return tv_content;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Each page's key is its own view, so it can be removed from the container directly.
		container.removeView((View) object);
	}

}
