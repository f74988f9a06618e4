/*
 * Shows one row per medal category, with the category's "name" as a header and up to two medals
 * from its "medalList" of MedalListBean. Each medal gets an icon and a label picked from its type,
 * rank, issue time and rank value. getView reuses the row's ViewHolder, clears both medal slots,
 * fills them in order, and hides the medal area when the list is empty. Taps on the header or
 * either slot go through MyItemClickListener, which maps the clicked view's id to action code 1, 2
 * or 3 for the ListItemClickListener.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMyMedalsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    private ListItemClickListener callback;

    public ActivityMyMedalsAdapter(Context context, ArrayList<HashMap<String, Object>> list, ListItemClickListener callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getCount returns 0 instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the category's whole map, unlike an adapter that hands back the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The ID is simply the position.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_medals, null);
            holder.layout_medal_type = (LinearLayout) convertView.findViewById(R.id.layout_medals_type);
            holder.layout_all_medals = (LinearLayout) convertView.findViewById(R.id.layout_all_medals);
            holder.layout_medalA = (RelativeLayout) convertView.findViewById(R.id.layout_medalA);
            holder.layout_medalB = (RelativeLayout) convertView.findViewById(R.id.layout_medalB);
            holder.iv_medalA = (ImageView) convertView.findViewById(R.id.iv_medalA);
            holder.iv_medalB = (ImageView) convertView.findViewById(R.id.iv_medalB);
            holder.tv_medalA = (TextView) convertView.findViewById(R.id.tv_medalA);
            holder.tv_medalB = (TextView) convertView.findViewById(R.id.tv_medalB);
            holder.tv_medal_type = (TextView) convertView.findViewById(R.id.tv_medals_type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // "name" serves both as the header text and as the prefix of every medal label below.
        String name = list.get(position).get("name").toString();
        int type = 0;
        int level = 0;
        String rankValue = "";
        String issueTime = "";
        holder.tv_medal_type.setText(name);

        // Both slots are blanked first so a reused row shows nothing in slot B when this category
        // has only one medal.
        holder.iv_medalA.setImageDrawable(null);
        holder.iv_medalB.setImageDrawable(null);
        holder.tv_medalA.setText("");
        holder.tv_medalB.setText("");
        // The loop index i picks slot A (0) or slot B (1) through these two arrays.
        ImageView[] iView = {holder.iv_medalA, holder.iv_medalB};
        TextView[] tView = {holder.tv_medalA, holder.tv_medalB};
        ArrayList<MedalListBean> medalList = (ArrayList<MedalListBean>) list.get(position).get("medalList");
        int medals = medalList.size();
        if (medals != 0) {
            holder.layout_all_medals.setVisibility(View.VISIBLE);
            for (int i = 0; i < medals; i++) {
                rankValue = medalList.get(i).getRankValue();
                // Only the first two medals are shown. At i == 2 the loop stops, after reading
                // that third entry's rank value, which is then not used.
                if (i == 2) {
                    break;
                }
                // Type and rank arrive as strings; a non-numeric value makes Integer.parseInt
                // throw NumberFormatException out of getView.
                type = Integer.parseInt(medalList.get(i).getType());
                level = Integer.parseInt(medalList.get(i).getRank());
                issueTime = medalList.get(i).getIssueTime();
                // Type 0 covers the overall ranking. Ranks 1, 2 and 3 pick champion, second_place
                // or third_place with the matching champion, runner-up or third-place suffix, and
                // any other rank leaves the slot blank.
                if (type == 0) {

                    if (level == 1) {
                        iView[i].setImageResource(R.drawable.champion);
                        tView[i].setText(name + "总冠军");
                    } else if (level == 2) {
                        iView[i].setImageResource(R.drawable.second_place);
                        tView[i].setText(name + "亚军");
                    } else if (level == 3) {
                        iView[i].setImageResource(R.drawable.third_place);
                        tView[i].setText(name + "季军");
                    }
                } else if (type == 1) {
                    // Type 1 is a monthly champion whose issueTime is a two-digit month, e.g. "03"
                    // gives name + "03月冠军" and medal_mar. A value outside "01".."12" still sets
                    // the label but no icon.
                    tView[i].setText(name + issueTime + "月冠军");

                    if (issueTime.equals("01")) {
                        iView[i].setImageResource(R.drawable.medal_jan);
                    } else if (issueTime.equals("02")) {
                        iView[i].setImageResource(R.drawable.medal_feb);
                    } else if (issueTime.equals("03")) {
                        iView[i].setImageResource(R.drawable.medal_mar);
                    } else if (issueTime.equals("04")) {
                        iView[i].setImageResource(R.drawable.medal_apr);
                    } else if (issueTime.equals("05")) {
                        iView[i].setImageResource(R.drawable.medal_may);
                    } else if (issueTime.equals("06")) {
                        iView[i].setImageResource(R.drawable.medal_jun);
                    } else if (issueTime.equals("07")) {
                        iView[i].setImageResource(R.drawable.medal_jul);
                    } else if (issueTime.equals("08")) {
                        iView[i].setImageResource(R.drawable.medal_aug);
                    } else if (issueTime.equals("09")) {
                        iView[i].setImageResource(R.drawable.medal_sept);
                    } else if (issueTime.equals("10")) {
                        iView[i].setImageResource(R.drawable.medal_oct);
                    } else if (issueTime.equals("11")) {
                        iView[i].setImageResource(R.drawable.medal_nov);
                    } else if (issueTime.equals("12")) {
                        iView[i].setImageResource(R.drawable.medal_dec);
                    }

                } else if (type == 3) {
                    // Types 3 and 2 embed rankValue as the week or period number, e.g. rankValue
                    // "5" yields name + "第5周TOP10".
                    iView[i].setImageResource(R.drawable.week_champion);
                    tView[i].setText(name + "第" + rankValue + "周TOP10");
                } else if (type == 2) {
                    iView[i].setImageResource(R.drawable.medal_short);
                    tView[i].setText(name + "第" + rankValue + "期短线王冠军");
                }
            }
        } else {
            holder.layout_all_medals.setVisibility(View.GONE);
        }

        // A fresh listener is made on each bind so it holds the current position, since the row
        // may have been reused from another position.
        holder.layout_medal_type.setOnClickListener(new MyItemClickListener(position));
        holder.layout_medalA.setOnClickListener(new MyItemClickListener(position));
        holder.layout_medalB.setOnClickListener(new MyItemClickListener(position));
        return convertView;
    }

    class ViewHolder {
        LinearLayout layout_medal_type, layout_all_medals;
        RelativeLayout layout_medalA, layout_medalB;
        ImageView iv_medalA, iv_medalB;
        TextView tv_medalA, tv_medalB, tv_medal_type;
    }

    /**
     * Dispatches by the clicked view's id: header gives 1, slot A gives 2, slot B gives 3, and any
     * other id does nothing.
     */
    class MyItemClickListener implements View.OnClickListener {
        int position;

        MyItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_medalA:
                    callback.onItemClick(position, 2);
                    break;
                case R.id.layout_medalB:
                    callback.onItemClick(position, 3);
                    break;
                case R.id.layout_medals_type:
                    callback.onItemClick(position, 1);
                    break;

                default:
                    break;
            }
        }
    }

}
