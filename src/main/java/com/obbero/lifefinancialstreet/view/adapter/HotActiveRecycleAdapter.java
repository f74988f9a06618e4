package com.obbero.lifefinancialstreet.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.HotActive;

import java.util.ArrayList;

/**
 * 热门活动: the two-column grid of hot activities on the street and gather pages. Each cell names
 * the kind of activity its hotType stands for (the hosts open the matching screen on a click).
 */
public class HotActiveRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by hotType: 0 UGC活动, 1 赛事活动, 2 球赛, 3 金融活动, 4 聚合活动.
     */
    private static final String[] TYPE_NAMES = {"UGC活动", "赛事活动", "球赛", "金融活动", "聚合活动"};
    private LayoutInflater inflater;
    private ArrayList<HotActive> data;

    public HotActiveRecycleAdapter(Activity ctx, ArrayList<HotActive> data) {
        this.inflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_hot_active, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int hotType = data.get(position).getHotType();
        ((ViewHolder) holder).tv_hot_type.setText(hotType >= 0 && hotType < TYPE_NAMES.length ? TYPE_NAMES[hotType] : "");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hot_type;

        ViewHolder(View view) {
            super(view);
            tv_hot_type = (TextView) view.findViewById(R.id.tv_hot_type);
        }
    }
}
