/*
 * Lays out a list of corp entries two per row, each cell showing an image and a name. getCount
 * halves the item count and rounds up. getView maps row p to items 2p and 2p+1, and hides the
 * second cell when that item does not exist. A click on an image reports the item index, not the
 * row, with code 0 to the listener, so setListItemClickListener must be called before any image is
 * clicked.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.List;

public class ActivityCoffeeDrinksAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set only through setListItemClickListener; the click handlers call it without checking for
     * null.
     */
    private ListItemClickListener listItemClickListener;
    private List<IndexBean.Corp> list;

    public ActivityCoffeeDrinksAdapter(Context context, List<IndexBean.Corp> list) {
        this.context = context;
        this.list = list;
    }

    public void setListItemClickListener(ListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    // 每行显示两项
    @Override
    public int getCount() {
        // Example: 5 items give 5 / 2 + 1 = 3 rows, and 4 items give 2 rows.
        return list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_coffee_drinks_list_item, null);
            holder.pic_iv1 = (ImageView) convertView.findViewById(R.id.iv_one);
            // Sizing happens once, when the view is inflated. Each image takes half of
            // DisplayUtil.getResetScreenWidth(context, 10), together with the 1.78 ratio passed to
            // setViewScale.
            DisplayUtil.setViewScale(holder.pic_iv1,
                    DisplayUtil.getResetScreenWidth(context, 10) / 2, 1.78F);
            holder.pic_iv2 = (ImageView) convertView.findViewById(R.id.iv_two);
            DisplayUtil.setViewScale(holder.pic_iv2,
                    DisplayUtil.getResetScreenWidth(context, 10) / 2, 1.78F);
            holder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
            holder.tv_two = (TextView) convertView.findViewById(R.id.tv_two);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: row 2 shows items 4 and 5.
        final int firstPostition = position * 2;
        final int secondPostition = firstPostition + 1;

        IndexBean.Corp firstCorp = list.get(firstPostition);
        ImageUtils.setImage(firstCorp.getCorpImage(), holder.pic_iv1);
        holder.tv_one.setText(firstCorp.getCorpName());
        holder.pic_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is computed once per bind and captured in the listener, so the click
                // reports the item this cell shows now.
                listItemClickListener.onItemClick(firstPostition, 0);
            }
        });
        // Example: with 5 items, row 2 gives second index 5, which is not below 5, so the second
        // cell is hidden.
        if (secondPostition < list.size()) {
            IndexBean.Corp secondCorp = list.get(secondPostition);
            ImageUtils.setImage(secondCorp.getCorpImage(), holder.pic_iv2);
            holder.tv_two.setText(secondCorp.getCorpName());
            // The second cell is shown again because a recycled row may have been hidden when it
            // held the odd last item.
            holder.pic_iv2.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.pic_iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listItemClickListener.onItemClick(secondPostition, 0);
                }
            });
        } else {
            // With the image set to GONE, its old click listener cannot fire until a later bind
            // shows the cell again.
            holder.pic_iv2.setVisibility(View.GONE);
            holder.tv_two.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView pic_iv1;
        private ImageView pic_iv2;
        private TextView tv_one;
        private TextView tv_two;
    }


}
