/*
 * Binds a list of Address objects to list rows, reusing each row's child views through a
 * ViewHolder stored as the view tag. getView fills in the name, phone, tag and a joined address
 * line, and marks the default address. It also wires clicks that report the row position plus an
 * action code to the ListItemClickListener given at construction. An edit flag set through setEdit
 * switches rows between a plain mode and one showing edit, delete and set-default controls. The
 * flag is only read inside getView, so rows change mode when the list next redraws them.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;

import java.util.List;

public class ActivityReceivingAddressAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<Address> list;
    private ListItemClickListener callback;
    /**
     * Edit mode flag; false until setEdit is called, so rows start without the edit controls.
     */
    private boolean isEdit;
    
    public ActivityReceivingAddressAdapter(Context context, List<Address> list, ListItemClickListener callback) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Stores the flag only; rows already on screen keep their old mode until getView runs for them
     * again, for example after notifyDataSetChanged.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an address when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflation and view lookups happen once per new row; later binds reuse the holder
            // kept in the tag.
            convertView = inflater.inflate(R.layout.activity_reveiving_address_list_item, null);
            holder = new ViewHolder();
            holder.checked_iv = (ImageView) convertView.findViewById(R.id.checked_iv);
            holder.back_layout = (RelativeLayout) convertView.findViewById(R.id.back_layout);
            holder.edit_layout = (LinearLayout) convertView.findViewById(R.id.edit_layout);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tv_address_tag = (TextView) convertView.findViewById(R.id.tv_address_tag);
            holder.phone_tv = (TextView) convertView.findViewById(R.id.phone_tv);
            holder.address_name_tv = (TextView) convertView.findViewById(R.id.address_name_tv);
            holder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.tv_default_address = (TextView) convertView.findViewById(R.id.tv_default_address);
            holder.rb_address_default = (RadioButton) convertView.findViewById(R.id.rb_address_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Address address = list.get(position);
        String tagName = address.getTagName();
        holder.tv_address_tag.setText(tagName);
        // Only an exact empty string hides the tag label; any other value, including null, leaves
        // it shown.
        holder.tv_address_tag.setVisibility("".equals(tagName)? View.GONE : View.VISIBLE);
        String name = address.getName();
        holder.name_tv.setText(name);
        String phone = address.getPhone();
        holder.phone_tv.setText(phone);
        String addressName = address.getAddressName();
        String buildingName = address.getBuildingName();
        String street = address.getStreet();
        // The three parts are joined with no separator, building first, then street, then address
        // name; for example "X", "Y" and "Z" display as "XYZ".
        holder.address_name_tv.setText(buildingName + street + addressName);
        // Only getIsDefault() == 1 marks the default. Any other value, such as 0 or 2, hides the
        // check mark and default label and unchecks the radio button, so a recycled row does not
        // keep another row's marker.
        if (address.getIsDefault() == 1) {
            holder.checked_iv.setVisibility(View.VISIBLE);
            holder.tv_default_address.setVisibility(View.VISIBLE);
            holder.rb_address_default.setChecked(true);
            holder.rb_address_default.setText("默认地址");
        } else {
            holder.checked_iv.setVisibility(View.INVISIBLE);
            holder.tv_default_address.setVisibility(View.GONE);
            holder.rb_address_default.setChecked(false);
            holder.rb_address_default.setText("设为默认");
        }
        // Tapping the row body reports action code 1; listeners are replaced on each bind so the
        // captured position matches the row now shown.
        holder.back_layout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                callback.onItemClick(position, 1);
            }
        });
        // Edit mode overrides the marker visibility set above: the check mark and default label
        // are hidden and the radio button carries the default state instead.
        if (isEdit) {
            holder.edit_layout.setVisibility(View.VISIBLE);
            holder.checked_iv.setVisibility(View.GONE);
            holder.tv_default_address.setVisibility(View.GONE);
            holder.rb_address_default.setVisibility(View.VISIBLE);
            // Codes reported to the callback with this row's position: 4 from the radio button, 2
            // from ll_edit and 3 from ll_delete.
            holder.rb_address_default.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    callback.onItemClick(position, 4);
                }
            });
            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 2);
                }
            });
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 3);
                }
            });
        } else {
            // Outside edit mode the edit container and radio button are hidden; their click
            // listeners are not cleared.
            holder.edit_layout.setVisibility(View.GONE);
            holder.rb_address_default.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView checked_iv;
        RelativeLayout back_layout;
        LinearLayout edit_layout;
        TextView name_tv;
        TextView tv_address_tag;
        TextView phone_tv;
        TextView address_name_tv;
        LinearLayout ll_edit;
        LinearLayout ll_delete;
        TextView tv_default_address;
        RadioButton rb_address_default;
    }
}
