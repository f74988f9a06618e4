/*
 * Adapts a list of Good items into rows showing an image, name, supplier, current price and a
 * struck-through old price. Rows are recycled through a ViewHolder stored in the view's tag. The
 * list is used by reference, so the owning activity changes it and then calls
 * notifyDataSetChanged. Tapping a row's add button opens a CartPopupWindow at the bottom and dims
 * the host window until the popup is dismissed, so the context must be an Activity.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.CartPopupWindow;

import java.util.List;

public class ChoicenessAdapter extends BaseAdapter {
	private List<Good> list;
	private Context context;
	private LayoutInflater inflater;
	private CartPopupWindow showCartPop;

	public ChoicenessAdapter(Context context, List<Good> list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choiceness, null);
			holder = new ViewHolder();
			holder.iv_good = (ImageView) convertView.findViewById(R.id.iv_good);
			// The image width is 26.7% of the screen width; for example, 1080 px gives (int)
			// 288.36 = 288 px, with 1.78f passed along as the scale value.
			DisplayUtil.setViewScale(holder.iv_good,
					(int) (DisplayUtil.getScreenWidth(context) * 0.267), 1.78f);
			holder.iv_add_good = (ImageView) convertView.findViewById(R.id.iv_add_good);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_current_cost = (TextView) convertView.findViewById(R.id.tv_current_cost);
			holder.tv_original_cost = (TextView) convertView.findViewById(R.id.tv_original_cost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 显示数据
		final Good good = list.get(position);
		final ImageView iv_click=holder.iv_add_good;
		// Set on every bind, so recycled rows keep the strike-through.
		holder.tv_original_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		final View finalConvertView = convertView;
		// The listener is reset on every bind, so a recycled row captures its current Good and not
		// the one it showed before.
		holder.iv_add_good.setOnClickListener(new View.OnClickListener() {// 加入购物车
			@Override
			public void onClick(View v) {
				// Rapid repeat taps are ignored, so one tap opens one popup.
				if (!Utils.isFastClick()) {
					showCartPop = new CartPopupWindow(context, good, 1, holder.iv_good);
					// Dismissing the popup restores full window opacity, undoing the 0.6 dim
					// applied right after it is shown.
					showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener() {// 当popupWindow消失时,让背景透明恢复1;

						@Override
						public void onDismiss() {
							WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
							lp.alpha = 1.0f;
							((Activity) context).getWindow().setAttributes(lp);
						}
					});
					// 设置PopupWindow显示的位置
					showCartPop.showAtLocation(finalConvertView, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
					// The dim is applied after showAtLocation and uses the same window attributes
					// object that the dismiss listener resets.
					WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
					lp.alpha = 0.6f;
					((Activity) context).getWindow().setAttributes(lp);
				}
			}
		});
		String s=good.getName();
		holder.tv_name.setText(s+"");
		holder.tv_desc.setText("由"+good.getUserName()+"提供");
		holder.tv_current_cost.setText("¥"+good.getPrice());
		// When the prices match, the old price is hidden. Because rows are recycled, both branches
		// set the visibility explicitly.
		if (good.getPrice().equals(good.getOldPrice())) {
			holder.tv_original_cost.setVisibility(View.GONE);
		} else {
			holder.tv_original_cost.setVisibility(View.VISIBLE);
			holder.tv_original_cost.setText("¥"+good.getOldPrice());
		}
		ImageUtils.setImage(good.getImage(),holder.iv_good);
		return convertView;
	}

	class ViewHolder {
		ImageView iv_good;
		ImageView iv_add_good;
		TextView tv_name;
		TextView tv_desc;
		TextView tv_current_cost;
		TextView tv_original_cost;
	}

	//购物车内部的商品列表有更新的回调接口
	interface OnCartListChangedListener {
		void onCartListChanged();
	}
}
