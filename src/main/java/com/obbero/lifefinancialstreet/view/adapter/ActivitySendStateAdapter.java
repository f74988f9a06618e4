/*
 * Feeds a grid of picked images that ends with an add tile while fewer than maxCount images are
 * present. getCount adds the extra cell, and getView decides per position whether to draw an image
 * or the add tile. An image is loaded from its local path, or else from its URL. With the
 * five-argument constructor and isNew true, each image cell also shows a cancel icon that reports
 * its position to the OnCancelListener.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;

import java.util.ArrayList;

/**
 * 动态的添加图片
 *
 */
public class ActivitySendStateAdapter extends BaseAdapter {
	
	private ArrayList<Images> list;
	private Context context;
	/**
	 * Defaults to 4 with the two-argument constructor.
	 */
	private int maxCount;
	private boolean isNew = false;
	private OnCancelListener onCancelListener;
	private RelativeLayout.LayoutParams layoutParams;
	
	public ActivitySendStateAdapter(Context context,ArrayList<Images> list) {
		this.context = context;
		this.list = list;
		maxCount = 4;
	}
	
	public ActivitySendStateAdapter(Context context,ArrayList<Images> list, int maxCount) {
		this.context = context;
		this.list = list;
		this.maxCount = maxCount;
	}
	
	public ActivitySendStateAdapter(Context context,ArrayList<Images> list, int maxCount, boolean isNew, OnCancelListener onCancelListener) {
		this.context = context;
		this.list = list;
		this.maxCount = maxCount;
		this.isNew = isNew;
		this.onCancelListener = onCancelListener;
	}

	@Override
	public int getCount() {
		// Example with maxCount 4: two images give three cells, the last being the add tile; four
		// or more images give exactly one cell per image.
		return list.size() >= maxCount ? list.size() : list.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_send_state_grid_item, null);
			holder = new ViewHolder();
			holder.img_iv = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.iv_cha = (ImageView) convertView.findViewById(R.id.iv_cha);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// b is true for the cell past the last image, which is the add tile; canAdd is true once
		// the list has reached maxCount.
		boolean b = position >= list.size();
		boolean canAdd = list.size() >= maxCount;
		// Each cell is a third of the screen width less 80 px, with height width/5*3 in integer
		// math; a 1080 px screen gives (1080-80)/3 = 333 wide and 333/5*3 = 198 high.
		int rectangelWidth = (DisplayUtil.getScreenWidth(context)-80)/3;
		layoutParams = new RelativeLayout.LayoutParams(rectangelWidth, rectangelWidth/5*3);
		layoutParams.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));
		holder.img_iv.setLayoutParams(layoutParams);
		holder.img_iv.setScaleType(b && !canAdd ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
		// Scale is reset on every bind because the add tile in isNew mode shrinks to 0.7, and a
		// recycled view would otherwise keep that scale.
		holder.img_iv.setScaleX(1);
		holder.img_iv.setScaleY(1);
		if (isNew){
			holder.iv_cha.setVisibility(b && !canAdd ? View.GONE : View.VISIBLE);
			// Rebound on each bind so the click reports the position this cell now shows.
			holder.iv_cha.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCancelListener.onCancel(position);
				}
			});
		}else{
			holder.iv_cha.setVisibility(View.GONE);
		}
		if (b && !canAdd){
			ImageUtils.setImage(context, isNew ? R.drawable.add_pic_new : R.drawable.add_pic, holder.img_iv, 0);
			if (isNew) {
				holder.img_iv.setScaleX(0.7f);
				holder.img_iv.setScaleY(0.7f);
			}
		}
		else if (b && canAdd)
			holder.img_iv.setVisibility(View.GONE);
		else{
			String imagePath = list.get(position).getPath();
			String url = list.get(position).getUrl();
			if(!StringUtil.isEmpty(imagePath))
				ImageUtils.setImage(context, "file://"+imagePath, holder.img_iv, R.drawable.default_image);
			else ImageUtils.setImage(context, url, holder.img_iv, R.drawable.default_image);
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView img_iv;
		ImageView iv_cha;
	}
	
	/**
	 * Implemented by the host to act on a cancel tap at the given position; the adapter itself
	 * never changes the list.
	 */
	public interface OnCancelListener{
		public void onCancel(int positon);
	}

}
