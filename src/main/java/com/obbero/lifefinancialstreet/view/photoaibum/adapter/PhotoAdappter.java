/*
 * Backs an image grid from one of two sources. A non-null list passed in takes priority; otherwise
 * the album's own list is used, read again on every call through items(). Each cell loads its
 * image from the file path and shows the tick only in album mode, and only for selected items.
 */
package com.obbero.lifefinancialstreet.view.photoaibum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.photoaibum.entities.PhotoAibum;
import com.obbero.lifefinancialstreet.view.photoaibum.entities.PhotoItem;

import java.util.List;

/**
 * Grid of images: the given list when there is one (the picked strip), else the album's images
 * with a tick on the picked ones.
 */
public class PhotoAdappter extends BaseAdapter {
    private Context context;
    private PhotoAibum aibum;
    private List<PhotoItem> list;

    public PhotoAdappter(Context context, PhotoAibum aibum, List<PhotoItem> list) {
        this.context = context;
        this.aibum = aibum;
        this.list = list;
    }

    private List<PhotoItem> items() {
        // Because the list is read on every call, changes to the album's list or to the passed
        // list appear after notifyDataSetChanged without building a new adapter.
        return list != null ? list : aibum.getBitList();
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_photo_aibum_grid, null);
        }
        PhotoItem item = items().get(position);
        ImageUtils.setImageNormal("file://" + item.getPath(), (ImageView) convertView.findViewById(R.id.iv_photo));
        // In list mode the tick stays hidden even for selected items. A recycled cell needs the
        // explicit GONE so a tick from its previous item does not remain.
        convertView.findViewById(R.id.iv_select).setVisibility(list == null && item.isSelect() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
