/*
 * getCount adds one cell only when type is 2 and the list is not empty, and that extra cell sits
 * at position list.size(), which is how getView tells the "更多" cell apart. Whether an option is
 * marked is read from the caller's checkedList by position on every bind. The adapter never edits
 * checkedList itself and only calls notifyDataSetChanged after reporting a tap. The listener must
 * therefore update checkedList inside onItemClick2 for the colour to change.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 竞猜选项: one cell per option (name and odds), marked while its position is in checkedList. A tap
 * reports onItemClick2(position, type, 1) to pick and (position, type, 0) to drop; the screen keeps
 * checkedList. The short score grid (type 2) ends with a "更多" cell that reports action 2.
 */
public class GameDetailGridAdapter extends BaseAdapter {
    private Context context;
    private ListItemClickListener listener;
    private ArrayList<HashMap<String, Object>> list;
    private ArrayList<Integer> checkedList;
    private int type;

    public GameDetailGridAdapter(Context context, ListItemClickListener listener,
                                 ArrayList<HashMap<String, Object>> list, ArrayList<Integer> checkedList, int type) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.checkedList = checkedList;
        this.type = type;
    }

    /**
     * With type 2 and 6 options there are 7 cells (0 to 5 are options, 6 is "更多"). With type 2 and
     * no options there are 0 cells, and any other type gives exactly list.size().
     */
    private boolean hasMore() {
        return type == 2 && list.size() > 0;
    }

    @Override
    public int getCount() {
        return hasMore() ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The "更多" cell has no backing map, so it returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_game_detail_grid, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_odds = (TextView) convertView.findViewById(R.id.tv_odds);
        // For types other than 2, position never reaches list.size() because getCount stops before
        // it.
        if (position == list.size()) {
            tv_name.setText("更多");
            tv_odds.setText("");
            convertView.setBackgroundColor(Color.WHITE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick2(position, type, 2);
                }
            });
            return convertView;
        }
        HashMap<String, Object> item = list.get(position);
        // The int is boxed to an Integer, and contains compares by value, so position 3 matches an
        // entry of 3 in checkedList.
        final boolean checked = checkedList.contains(position);
        tv_name.setText(String.valueOf(item.get("name")));
        tv_odds.setText(String.valueOf(item.get("odds")));
        // The background is set in both branches because cells are reused; a marked cell is red
        // and an unmarked one white.
        convertView.setBackgroundColor(checked ? Color.parseColor("#E83B29") : Color.WHITE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checked was captured at bind time, so a marked cell reports 0 and an unmarked
                // one reports 1. The rebind that follows colours cells from whatever checkedList
                // holds once the listener returns.
                listener.onItemClick2(position, type, checked ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
