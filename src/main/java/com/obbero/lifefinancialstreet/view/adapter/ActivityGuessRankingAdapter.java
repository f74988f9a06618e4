/*
 * Shows one row per GuessRankingBean with its rank, name and gold, in list order. A row is
 * inflated only when no convertView is handed in, and the three TextViews are looked up again on
 * every bind instead of being cached in a holder. getItem returns the bean and the id is the
 * position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GuessRankingBean;

import java.util.ArrayList;

/**
 * 竞猜排行榜: rank, name and the gold won.
 */
public class ActivityGuessRankingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GuessRankingBean> list;

    public ActivityGuessRankingAdapter(Context context, ArrayList<GuessRankingBean> list) {
        this.context = context;
        this.list = list;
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
        // A reused row still holds the last entry's texts until the three setText calls below
        // overwrite them, so every field has to be set on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_guess_ranking, null);
        }
        GuessRankingBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rank)).setText(bean.getNumTop());
        ((TextView) convertView.findViewById(R.id.tv_rank_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_rank_gold)).setText(bean.getSumProfit());
        return convertView;
    }
}
