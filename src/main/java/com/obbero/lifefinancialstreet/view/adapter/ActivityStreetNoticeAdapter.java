/*
 * Shows one row per StreetNoticeBean with its picture, title, subtitle and source, in list order.
 * A row is inflated only when no convertView is handed in. Its four views are found again by id on
 * every bind instead of being cached. getItem returns the bean and the id is the position.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.util.ArrayList;

/**
 * 商家动态列表: picture, title, subtitle and source of each notice.
 */
public class ActivityStreetNoticeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StreetNoticeBean> list;

    public ActivityStreetNoticeAdapter(Context context, ArrayList<StreetNoticeBean> list) {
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
        // The same item_street_notice layout and view ids also back FragmentStreetNoticeAdapter,
        // so a layout change affects both lists.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_street_notice, null);
        }
        StreetNoticeBean bean = list.get(position);
        // The picture is loaded through ImageUtils.setImage; the three texts are then overwritten
        // so a recycled row shows only this notice.
        ImageUtils.setImage(bean.getImage(), (ImageView) convertView.findViewById(R.id.iv_notice_image));
        ((TextView) convertView.findViewById(R.id.tv_notice_title)).setText(bean.getNewsTitle());
        ((TextView) convertView.findViewById(R.id.tv_notice_sub_title)).setText(bean.getNewsSubTitle());
        ((TextView) convertView.findViewById(R.id.tv_notice_source)).setText(bean.getNewsSource());
        return convertView;
    }
}
