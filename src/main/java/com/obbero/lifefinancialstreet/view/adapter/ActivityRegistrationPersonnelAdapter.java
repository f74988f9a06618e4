/*
 * Binds a list of string-keyed maps to rows showing a person's avatar, real name, company,
 * position and a verification badge. Row views are reused through a ViewHolder stored in the view
 * tag. Each map is read by fixed keys, and a field is written only when its key is present in that
 * map.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityRegistrationPersonnelAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Each entry describes one person; the keys read are headImageUrl, realName, companyName,
     * positionName, userType and certificationStatus.
     */
    private ArrayList<HashMap<String, Object>> list;
    
    public ActivityRegistrationPersonnelAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the map at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated once per new row; later calls reuse the holder from the tag.
            convertView = View.inflate(context, R.layout.activity_registration_personnel_list_item, null);
            holder = new ViewHolder();
            holder.head_image_iv = (RoundImageView) convertView.findViewById(R.id.head_image_iv);
            holder.real_name_tv = (TextView) convertView.findViewById(R.id.real_name_tv);
            holder.company_name_tv = (TextView) convertView.findViewById(R.id.company_name_tv);
            holder.position_name_tv = (TextView) convertView.findViewById(R.id.position_name_tv);
            holder.middle_line_iv = (ImageView) convertView.findViewById(R.id.middle_line_iv);
            holder.isV = (ImageView) convertView.findViewById(R.id.iv_isV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, Object> hashMap = list.get(position);
        // Values under these keys are converted with toString before use, so the map may hold any
        // object type for them.
        if (hashMap.containsKey("headImageUrl")) {
            String headImageUrl = hashMap.get("headImageUrl").toString();
            ImageUtils.setHeadImage(headImageUrl, holder.head_image_iv);
        }
        String real_name = "";
        if (hashMap.containsKey("realName")) {
            real_name = hashMap.get("realName").toString();
            holder.real_name_tv.setText(real_name);
        }
        String company_name = "";
        if (hashMap.containsKey("companyName")) {
            company_name = hashMap.get("companyName").toString();
            holder.company_name_tv.setText(company_name);
        }
        String position_name = "";
        if (hashMap.containsKey("positionName")) {
            position_name = hashMap.get("positionName").toString();
            holder.position_name_tv.setText(position_name);
        }
        // The separator line between company and position shows only when Utils.isEmpty is false
        // for both values. When either key is missing, its visibility is not touched.
        if (hashMap.containsKey("companyName") && hashMap.containsKey("positionName")) {
            company_name = hashMap.get("companyName").toString();
            position_name = hashMap.get("positionName").toString();
            if (!Utils.isEmpty(company_name) && !Utils.isEmpty(position_name)) {
                holder.middle_line_iv.setVisibility(View.VISIBLE);
            } else {
                holder.middle_line_iv.setVisibility(View.INVISIBLE);
            }
        }
        // The badge is chosen only when both keys exist. Each value is cast to String and compared
        // by calling equals on the constant, so a null value matches nothing and clears the badge.
        // Official, third-party and personal users each get their own drawable, but only when
        // certification equals CertificationStatus.Y. An official user with any other status gets
        // no badge.
        if (hashMap.containsKey("userType") && hashMap.containsKey("certificationStatus")) {
            String userType = (String) hashMap.get("userType");
            String certificationStatus = (String) hashMap.get("certificationStatus");
            if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                holder.isV.setImageResource(R.drawable.s_3_2);
            } else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                holder.isV.setImageResource(R.drawable.s_2_2);
            } else if (UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                holder.isV.setImageResource(R.drawable.s_1_2);
            } else {
                holder.isV.setImageDrawable(null);
            }
        }
        return convertView;
    }
    
    /**
     * Holds the six child views looked up when the row is first inflated.
     */
    class ViewHolder {
        RoundImageView head_image_iv;
        TextView real_name_tv;
        TextView company_name_tv;
        TextView position_name_tv;
        ImageView middle_line_iv;
        ImageView isV;
    }
}
