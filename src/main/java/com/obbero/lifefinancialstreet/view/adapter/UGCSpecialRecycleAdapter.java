/*
 * Shows at most the first 30 UGCSpecialBean entries in a RecyclerView, each with a header image
 * loaded through Glide and a title. The screen width is read once in the constructor. Each bind
 * sizes the image from that width and limits the title to the image's width.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UGCSpecialBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.DisplayUtil;

import java.util.ArrayList;

public class UGCSpecialRecycleAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Activity ctx;
    private ArrayList<UGCSpecialBean> data;
    /**
     * Taken once at construction, so any later change in screen width is not reflected in the item
     * sizes.
     */
    private int screenWidth;

    public UGCSpecialRecycleAdapter(Activity ctx, ArrayList<UGCSpecialBean> data) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(this.ctx);
        this.data = data;
        screenWidth = DisplayUtil.getScreenWidth(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_street_ugc_special, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UGCSpecialBean ugcSpecialBean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Sizing has to come first, because the title's maximum width is then read from the layout
        // width that this call just set on the image.
        DisplayUtil.setViewScale(viewHolder.iv_special_head,screenWidth,2.5f,4.54f);
        viewHolder.tv_special_name.setMaxWidth(viewHolder.iv_special_head.getLayoutParams().width);
        viewHolder.tv_special_name.setText(ugcSpecialBean.getTitle());
        Glide.with(ctx).load(HttpUrlConfig.BASE_IMG_URL+ugcSpecialBean.getSpecialImage()).placeholder(R.drawable.default_image).into(viewHolder.iv_special_head);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_special_head)
        ImageView iv_special_head;
        @BindView(R.id.tv_special_name)
        TextView tv_special_name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at 30: a list of 45 beans shows 30 items and a list of 12 shows 12. data
        // must not be null.
        return data.size() > 30 ? 30 : data.size();
    }
}
