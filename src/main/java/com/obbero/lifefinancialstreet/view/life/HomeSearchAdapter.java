/*
 * Feeds a ListView of search-result goods, binding one recycled row per Good. Each row shows the
 * name, the seller, the price and, when it differs, a struck-through old price. The first row of
 * each run of goods with the same userId also shows a seller title. The optional corpInfoList
 * supplies per-seller data that decides the title's click target and the image scale type. The add
 * button opens a CartPopupWindow and dims the host window until the popup closes, so the context
 * must be an Activity.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.HomeSearchBean;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.CartPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchAdapter extends BaseAdapter {

	/**
	 * Holds the popup opened by the most recent add-button tap on any row; each tap replaces it.
	 */
	private CartPopupWindow showCartPop;
	/**
	 * Stored in each row's tag, so a recycled row reuses its looked-up views instead of calling
	 * findViewById again.
	 */
	class ViewHolder {
		TextView tv_title, tv_name,tv_desc, tv_current_cost, tv_original_cost, tv_sold_out;
		ChooseNumberTextView tv_choose_number;
		ImageView iv_good, iv_add_good;
		RelativeLayout layout_content;
	}

	/**
	 * Seller info matched to goods by userId. While null, titles do nothing on click and images
	 * use FIT_XY.
	 */
	private ArrayList<HomeSearchBean> corpInfoList;

	private Context context;
	private LayoutInflater inflater;
	private List<Good> list;

	public HomeSearchAdapter(Context context, List<Good> list2) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list2;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_home_search, null);
			holder.iv_good = (ImageView) convertView.findViewById(R.id.iv_good);
			holder.iv_add_good = (ImageView) convertView.findViewById(R.id.iv_add_good);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_current_cost = (TextView) convertView.findViewById(R.id.tv_current_cost);
			holder.tv_original_cost = (TextView) convertView.findViewById(R.id.tv_original_cost);
			holder.tv_sold_out = (TextView) convertView.findViewById(R.id.tv_sold_out);
			holder.tv_choose_number = (ChooseNumberTextView) convertView.findViewById(R.id.tv_choose_number);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.layout_content = (RelativeLayout) convertView.findViewById(R.id.layout_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.layout_content.setBackgroundColor(context.getResources().getColor(R.color.white));
		final Good good = list.get(position);
		HomeSearchBean corpInfo = null;
		// The seller bean is looked up only for title rows; other rows leave corpInfo null and
		// never use it.
		if (titleNeedShow(position)) {
			holder.tv_title.setText(good.getUserName());
			holder.tv_title.setVisibility(View.VISIBLE);
			if (null != corpInfoList) {
				for (HomeSearchBean bean : corpInfoList) {
					if (bean.getUserId() == good.getUserId()) {
						corpInfo = bean;
						break;
					}
				}
			}
			final HomeSearchBean finalHomeSearchBean = corpInfo;
			holder.tv_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// no shop info for this good, nothing to open
					if (finalHomeSearchBean == null) {
						return;
					}
					// Routes by the seller's module type: 1 and 2 open ChoicenessActivity, 3 opens
					// CVSGoodActivity at this good's category, and 4 opens
					// BlockPreferentialActivity. Any other value does nothing.
					switch (String.valueOf(finalHomeSearchBean.getOneModuleType())) {
						case "1":
						case "2":
							Intent yesIntent = new Intent(context, ChoicenessActivity.class);
							yesIntent.putExtra("title", finalHomeSearchBean.getCorpName());
							yesIntent.putExtra("userId", "" + finalHomeSearchBean.getUserId());
							yesIntent.putExtra("titleType", "" + finalHomeSearchBean.getOneModuleType());
							context.startActivity(yesIntent);
							break;
						case "3":
							Intent intent = new Intent(context, CVSGoodActivity.class);
							intent.putExtra("title", finalHomeSearchBean.getCorpName());
							intent.putExtra("userId", finalHomeSearchBean.getUserId());
							intent.putExtra("categoryId", good.getCategoryId());
							context.startActivity(intent);
							break;
						case "4":
							Intent intent3 = new Intent(context, BlockPreferentialActivity.class);
							intent3.putExtra("title", good.getUserName());
							intent3.putExtra("moduleId", finalHomeSearchBean.getModuleId());
							intent3.putExtra("subCategoryId", finalHomeSearchBean.getModuleCategoryId());
							context.startActivity(intent3);
							break;
					}
				}
			});
		} else {
			holder.tv_title.setVisibility(View.GONE);
		}
		// FIT_CENTER for module type 3, otherwise FIT_XY. With no matching bean, FIT_XY is used.
		holder.iv_good.setScaleType(ImageView.ScaleType.FIT_XY);
		if (corpInfoList != null) {
			for (HomeSearchBean bean : corpInfoList) {
				if (bean.getUserId() == good.getUserId()) {
					bean.getIsBusiness();
					if (bean.getOneModuleType() == 3) {
						holder.iv_good.setScaleType(ImageView.ScaleType.FIT_CENTER);
					} else {
						holder.iv_good.setScaleType(ImageView.ScaleType.FIT_XY);
					}
					break;
				}
			}
		}

		final View finalConvertView = convertView;
		ChooseNumberTextView chooseNumberTextView = holder.tv_choose_number;
		ImageView imageView = holder.iv_add_good;

		//给价格添加删除线
		holder.tv_original_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		final ViewHolder finalHolder = holder;
		holder.iv_add_good.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that Utils.isFastClick flags are dropped.
				if (Utils.isFastClick()) {
					return;
				}
				// Passes quantity 1 and the row image. The dismiss listener is set before showing,
				// so the dimming below is undone when the popup closes.
				showCartPop = new CartPopupWindow(context, good, 1, finalHolder.iv_good);
				showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
						lp.alpha = 1.0f;
						((Activity) context).getWindow().setAttributes(lp);
					}
				});
				showCartPop.showAtLocation(finalConvertView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
				// Dims the host window to 0.6 alpha while the popup is open; onDismiss restores
				// 1.0.
				lp.alpha = 0.6f;
				((Activity) context).getWindow().setAttributes(lp);
			}
		});

		//商品名称
		String name = good.getName();
		holder.tv_name.setText("" + name);

		holder.tv_desc.setText("由" + good.getUserName() + "提供");
		holder.tv_current_cost.setText("¥" + good.getPrice());
		// The old price is hidden when it equals the current price; getPrice must not be null.
		if (good.getPrice().equals(good.getOldPrice())) {
			holder.tv_original_cost.setVisibility(View.GONE);
		} else {
			holder.tv_original_cost.setVisibility(View.VISIBLE);
			holder.tv_original_cost.setText("¥" + good.getOldPrice());
		}
		String image = good.getImage();
		ImageUtils.setImage(image, holder.iv_good);
		return convertView;
	}

	/**
	 * True for row 0 and whenever a good's userId differs from the previous row's. For example,
	 * userIds 4, 4, 9 give titles at rows 0 and 2. Only consecutive rows are grouped, so a seller
	 * that appears again later gets another title.
	 */
	private boolean titleNeedShow(int position) {
		return position <= 0 || list.get(position).getUserId() != list.get(position - 1).getUserId();
	}

	public void setCorpInfoList(ArrayList<HomeSearchBean> corpInfoList) {
		this.corpInfoList = corpInfoList;
	}
}
