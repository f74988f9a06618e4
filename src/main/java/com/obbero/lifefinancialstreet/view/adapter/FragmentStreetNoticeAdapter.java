/*
 * Binds StreetNoticeBean entries to RecyclerView rows showing a picture, title, subtitle and
 * source. onCreateViewHolder inflates item_street_notice and gives it full-width layout params.
 * The ViewHolder then finds the four views once, so onBindViewHolder only sets content. A null
 * list counts as empty.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;

/**
 * 首页商家动态: the notices of the home pages, one row each; the page handles the taps.
 */
public class FragmentStreetNoticeAdapter extends RecyclerView.Adapter<FragmentStreetNoticeAdapter.ViewHolder> {
    private Context context;
    private ArrayList<StreetNoticeBean> list;

    public FragmentStreetNoticeAdapter(Context context, ArrayList<StreetNoticeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, which drops its root layout params. Setting
        // RecyclerView.LayoutParams here makes each row fill the width and wrap its height.
        View view = View.inflate(context, R.layout.item_street_notice, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The picture and all three texts are set on every bind because holders are recycled
        // across positions.
        StreetNoticeBean bean = list.get(position);
        ImageUtils.setImage(bean.getImage(), holder.iv_image);
        holder.tv_title.setText(bean.getNewsTitle());
        holder.tv_sub_title.setText(bean.getNewsSubTitle());
        holder.tv_source.setText(bean.getNewsSource());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_title, tv_sub_title, tv_source;

        /**
         * The views are looked up once, when the holder is created, and are reused on every later
         * bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_notice_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_notice_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_notice_sub_title);
            tv_source = (TextView) itemView.findViewById(R.id.tv_notice_source);
        }
    }
}
