/*
 * Binds CouponBeanNew discount coupons to rows of the same item_coupon_new layout, styling each
 * row by its numeric use status. getView reuses rows through a ViewHolder kept in the row tag,
 * then fills the consumer value, order threshold, discount value, name, shop, validity dates and
 * rules. Whether the rules are expanded is stored on each bean through getIsSpread/setIsSpread and
 * reapplied on every bind. An arrow, shown only when the rules overflow one line, toggles that
 * state.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.util.Utils;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class DiscountAdapterNew extends BaseAdapter {

    /**
     * Held by reference. getCount accepts null, while getItem and getView index it directly.
     */
    private ArrayList<CouponBeanNew> data;
    private Context context;
    private LayoutInflater inflater;

    public DiscountAdapterNew(Context context, ArrayList<CouponBeanNew> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // First use of a row: inflate it and cache the child views in a ViewHolder tag. Recycled
        // rows take the else branch and reuse that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon_new, null);
            viewHolder = new ViewHolder();

            viewHolder.tv_coupon_number_2 = (TextView) convertView.findViewById(R.id.tv_coupon_number_2);
            viewHolder.tv_coupon_time = (TextView) convertView.findViewById(R.id.tv_coupon_time);

            viewHolder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            viewHolder.tv_coupon_value = (TextView) convertView.findViewById(R.id.tv_coupon_value);
            viewHolder.tv_order_cost = (TextView) convertView.findViewById(R.id.tv_order_cost);
            viewHolder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);

            viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
            viewHolder.iv_coupont_status = (ImageView) convertView.findViewById(R.id.iv_coupont_status);

            viewHolder.ll_coupon_number = (LinearLayout) convertView.findViewById(R.id.ll_coupon_number);

            viewHolder.tv_rules  = (TextView) convertView.findViewById(R.id.tv_rules);
            viewHolder.rl_rule  = (RelativeLayout) convertView.findViewById(R.id.rl_rule);
            viewHolder.iv_coupon_spread = (ImageView) convertView.findViewById(R.id.iv_coupon_spread);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CouponBeanNew coupon = data.get(position);

        // Every discount row shows the consumer block.
        viewHolder.ll_coupon_number.setVisibility(View.VISIBLE);

        viewHolder.tv_coupon_number_2.setText(coupon.getConsumer());

        // Here getOrderCost() is a string and must not be null. An empty string or "0" hides the
        // threshold; any other value, such as "100", shows 满100元使用.
        if ("".equals(coupon.getOrderCost()) || coupon.getOrderCost().equals("0")) {
            viewHolder.tv_order_cost.setVisibility(View.GONE);
        } else {
            viewHolder.tv_order_cost.setVisibility(View.VISIBLE);
            viewHolder.tv_order_cost.setText("满" + coupon.getOrderCost() + "元使用");
        }


        // Use status 0 gets the yellow styling on icon_coupon_3. Statuses 1 and 2 share the grey
        // background and name shape and differ only in the status icon. Any other value leaves the
        // recycled row's styling in place.
        if (coupon.getUseStatus() == 0) {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_3);
            viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_unused);
            viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_yellow_bg);
        } else if (coupon.getUseStatus() == 1) {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
            viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_used);
            viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
        } else if (coupon.getUseStatus() == 2) {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
            viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_disabled);
            viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
        }

        // Every row gets the discount value, the space-prefixed discount name and the shop name.
        viewHolder.tv_coupon_value.setText(coupon.getDiscountCost());
        viewHolder.tv_description.setText("                  " + coupon.getDiscountName());
        viewHolder.tv_shop_name.setText(coupon.getCorpName());
        //有效期
        viewHolder.tv_coupon_time.setText("有效期：" + Utils.getDateFormatNotime(coupon.getValidBeginTime()) + "-" + Utils.getDateFormatNotime(coupon.getValidEndTime()));

        //是优惠券
        viewHolder.tv_coupon_name.setText("优惠券");

        // The rules block is hidden when the rule is null or empty. The rules text is still set
        // below.
        viewHolder.rl_rule.setVisibility(!(coupon.getRule() == null || coupon.getRule().equals("")) ? View.VISIBLE : View.GONE);

        viewHolder.tv_rules.setText("使用规则：" + coupon.getRule());

        // Restores the stored expansion: all lines with the up arrow, or one line with the down
        // arrow.
        if (coupon.getIsSpread()) {
            viewHolder.tv_rules.setMaxLines(Integer.MAX_VALUE);
            viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_up);
        } else {
            viewHolder.tv_rules.setMaxLines(1);
            viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_down);
        }

        final ViewHolder finalHolder = viewHolder ;
        // The arrow's visibility needs the laid-out line count, so it is decided just before the
        // next draw.
        viewHolder.tv_rules.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The arrow shows for a single line with ellipsized text, or for more than
                        // one line; a single line that fits hides it.
                        if (finalHolder.tv_rules.getLineCount() == 1 && finalHolder.tv_rules.getLayout().getEllipsisCount(0) > 0 || finalHolder.tv_rules.getLineCount() > 1) {
                            finalHolder.iv_coupon_spread.setVisibility(View.VISIBLE);
                        } else {
                            finalHolder.iv_coupon_spread.setVisibility(View.GONE);
                        }
                        // Removing itself limits the listener to one run per bind.
                        finalHolder.tv_rules.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

        // Set on each bind so a recycled row toggles its current bean. The new state is stored on
        // the bean for later binds.
        viewHolder.iv_coupon_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!coupon.getIsSpread()) {
                    finalHolder.tv_rules.setMaxLines(Integer.MAX_VALUE);
                    finalHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_up);
                    coupon.setIsSpread(true);
                } else {
                    finalHolder.tv_rules.setMaxLines(1);
                    finalHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_down);
                    coupon.setIsSpread(false);
                }
            }
        });

        return convertView;
    }

    /**
     * Cached child views, stored as each inflated row's tag.
     */
    class ViewHolder {
        TextView tv_coupon_number_2, tv_coupon_time, tv_coupon_value, tv_order_cost;
        TextView tv_description, tv_shop_name, tv_coupon_name,tv_rule,tv_rules ;
        RelativeLayout relativeLayout , rl_rule ;
        ImageView iv_coupont_status, iv_coupon_spread ;
        LinearLayout ll_coupon_number;
    }

}
