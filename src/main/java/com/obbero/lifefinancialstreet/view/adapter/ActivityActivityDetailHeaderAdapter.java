/*
 * Binds a list of user maps to avatar cells, each with a certification badge that is drawn only
 * while the device user is logged in. Each map may hold headImageUrl, certificationStatus and
 * userType, and getView reads them on every bind.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityActivityDetailHeaderAdapter extends BaseAdapter
{
    public ActivityActivityDetailHeaderAdapter(Context context, ArrayList<HashMap<String, Object>> list)
    {
        this.context = context;
        this.list = list;
    }

    private Context context;
    private ArrayList<HashMap<String, Object>> list;

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position rather than the map.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            // Each new view is inflated once and its two child views are cached in a ViewHolder
            // tag, so recycled views skip findViewById.
            convertView = View.inflate(context, R.layout.activity_activity_detail_head_item, null);
            viewHolder = new ViewHolder();
            viewHolder.header_iv = (RoundImageView) convertView.findViewById(R.id.header_iv);
            viewHolder.iv_isV = (ImageView) convertView.findViewById(R.id.iv_isV);
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // A missing avatar URL clears the image, so a recycled cell does not keep the previous
        // user's avatar.
        HashMap<String, Object> map = list.get(position);
        // 设置头像
        if (map.containsKey("headImageUrl"))
            ImageUtils.setHeadImage(map.get("headImageUrl").toString(), viewHolder.header_iv);
        else
            viewHolder.header_iv.setImageDrawable(null);
        // 设置是否已认证v以及认证的类型，为已登陆的时候才有
        String certificationStatus = (String) map.get("certificationStatus");
        String userType = (String) map.get("userType");
        // Login is checked through UserInfoUtil on every bind; while logged out, no cell shows a
        // badge.
        if (UserInfoUtil.init(context).getIsLogin(context))
            // 判断是否是官方认证V
            if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus))
                viewHolder.iv_isV.setImageResource(R.drawable.s_3_2);
            else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(certificationStatus))
                viewHolder.iv_isV.setImageResource(R.drawable.s_2_2);
            else if (UserType.PERSONAL.equals(userType) &&CertificationStatus.Y.equals(certificationStatus))
                viewHolder.iv_isV.setImageResource(R.drawable.s_1_2);
            else
                viewHolder.iv_isV.setImageDrawable(null);
        else
            viewHolder.iv_isV.setImageDrawable(null);
        // Every path above sets or clears the badge, so recycled cells never show a stale one.
        return convertView;
    }

    class ViewHolder
    {
        RoundImageView header_iv;
        ImageView iv_isV;
    }
}
