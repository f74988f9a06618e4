/*
 * Lists house album groups in a ListView, one row per group. Each row has a title with the group's
 * picture count and a three-column grid of thumbnails. Each row keeps a holder whose views are
 * bound by ButterKnife, and every getView call rebuilds that row's listeners and grid adapter.
 * Tapping a thumbnail, or the title of a group with more than three pictures, opens the
 * big-picture activity. It passes the whole album list and the picture's flat index across all
 * groups.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.view.life.ActivityHouseAlbumShowBig;

import java.util.ArrayList;

public class ActivityHouseAlbumsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared with every click handler, which sends the whole list to the big-picture screen and
     * sums earlier group sizes from it.
     */
    private ArrayList<RentalAlbumsBean> list;

    public ActivityHouseAlbumsAdapter(Context context, ArrayList<RentalAlbumsBean> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public RentalAlbumsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are inflated only when no recycled view is offered. The holder travels in the
        // view's tag, so later binds skip the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_house_albums, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final int position, RentalAlbumsBean item, ViewHolder holder) {
        holder.tvTitle.setText(item.getName() + "(" + item.getRentalAlbumList().size() + "张)");
        holder.tv_more.setVisibility(item.getRentalAlbumList().size() > 3 ? View.VISIBLE : View.GONE);
        ArrayList<RentalAlbumsBean.RentalAlbumBean> albumBeanArrayList = new ArrayList<>();
        // Rows are recycled, so the old listener is cleared first. Without this, a row for a small
        // group would keep the title listener of a larger group shown earlier in the same view.
        holder.rl_title.setOnClickListener(null);
        // Groups with more than three pictures show only their first three and make the "more"
        // text and the title tap available. Smaller groups show all their pictures.
        if (item.getRentalAlbumList().size() > 3) {
            holder.rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title tap targets the first picture of this group by summing the sizes
                    // of all earlier groups. For example, earlier groups of 5 and 2 pictures give
                    // index 7.
                    int pos = 0;
                    for (int i = 0; i < position; i++) {
                        pos += list.get(i).getRentalAlbumList().size();
                    }
                    Intent intent = new Intent(context, ActivityHouseAlbumShowBig.class);
                    intent.putExtra("album_list", list);
                    intent.putExtra("position", pos);
                    context.startActivity(intent);

                }
            });
            // Only reached when the group has more than three pictures, so indices 0 to 2 exist.
            for (int i = 0; i < 3; i++)
                albumBeanArrayList.add(item.getRentalAlbumList().get(i));
        }

        holder.recycle_house_pic.setLayoutManager(new GridLayoutManager(context, 3));
        // A new grid adapter is built on every bind. It gets either the group's full list or the
        // three-item subset.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<RentalAlbumsBean.RentalAlbumBean>(R.layout.item_house_album, item.getRentalAlbumList().size() <= 3 ? item.getRentalAlbumList() : albumBeanArrayList) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, RentalAlbumsBean.RentalAlbumBean item) {
                Glide.with(context).load(HttpUrlConfig.BASEURL_FOURC + item.getImageUrl()).into((ImageView) baseViewHolder.getView(R.id.imageView));
                baseViewHolder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The thumbnail's place in the grid is offset by the sizes of all earlier
                        // groups. For example, the third thumbnail (position 2) in a group that
                        // follows a group of 5 gives 7.
                        int pos = baseViewHolder.getAdapterPosition();
                        for (int i = 0; i < position; i++) {
                            pos += list.get(i).getRentalAlbumList().size();
                        }
                        Intent intent = new Intent(context, ActivityHouseAlbumShowBig.class);
                        intent.putExtra("album_list", list);
                        intent.putExtra("position", pos);
                        context.startActivity(intent);
                    }
                });
            }
        };
        holder.recycle_house_pic.setAdapter(baseQuickAdapter);
    }

    class ViewHolder {

        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.recycle_house_pic)
        RecyclerView recycle_house_pic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
