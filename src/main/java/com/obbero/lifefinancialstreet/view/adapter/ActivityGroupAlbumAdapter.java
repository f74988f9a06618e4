/*
 * Supplies one image cell per group photo, loading each bean's URL through ImageUtils. Views are
 * recycled, but with no holder the image view is looked up on every bind.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;

/**
 * 群相册: one photo a cell.
 */
public class ActivityGroupAlbumAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GroupAlbumPhotoBean> list;

    public ActivityGroupAlbumAdapter(Context context, ArrayList<GroupAlbumPhotoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed in must not be null, or the first count fails.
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
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root params are not applied.
            convertView = View.inflate(context, R.layout.item_group_album, null);
        }
        // Binding on every call, recycled views included, is what replaces the photo a reused cell
        // showed before.
        ImageUtils.setImage(list.get(position).getUrl(), (ImageView) convertView.findViewById(R.id.iv_photo));
        return convertView;
    }
}
