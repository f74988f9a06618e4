/*
 * Binds a list of Coupon beans to rows built from the item_coupon_new layout. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag, then styles the row by coupon type
 * and status, fills its texts, and wires a collapsible rules section. Whether the rules are
 * expanded is stored on each Coupon through getIsSpread/setIsSpread, so the state survives row
 * recycling and is reapplied on every bind. The isSelect flag is fixed at construction and decides
 * whether the status icon is shown.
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
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.util.Utils;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class CouponAdapterNew extends BaseAdapter {

    /**
     * Held by reference. getCount treats null as empty, but getItem and getView index it directly.
     */
    private ArrayList<Coupon> data;
    private Context context;
    private LayoutInflater inflater;
    private boolean isSelect = false;  //选择模式下隐藏状态图标


    /**
     * Leaves isSelect false, so every row shows its status icon.
     */
    public CouponAdapterNew(Context context, ArrayList<Coupon> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the two-argument constructor, but lets the caller turn on selection mode.
     */
    public CouponAdapterNew(Context context, ArrayList<Coupon> data, boolean isSelect) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isSelect = isSelect;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // First use of a row: inflate it and cache every child lookup in a ViewHolder tag, so
        // later binds skip findViewById.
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
            // Recycled row: reuse the child views cached when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Coupon coupon = data.get(position);

        // Reapplied on every bind so that recycled rows follow this adapter's mode.
        viewHolder.iv_coupont_status.setVisibility(isSelect ? View.GONE : View.VISIBLE);

        // Only the listed statuses restyle a row. Any other status (Unavailable) keeps the
        // recycled row's background, icon and name shape.
        if (coupon.getType() == Coupon.Type.CashCoupon) {
            // Cash coupons show the consumer value block and always hide the order threshold.
            viewHolder.ll_coupon_number.setVisibility(View.VISIBLE);

            viewHolder.tv_coupon_number_2.setText(coupon.getConsumerValue());
            viewHolder.tv_order_cost.setVisibility(View.GONE);
            // Both coupon types prefix the description with the same fixed run of spaces.
            viewHolder.tv_description.setText("                  " + coupon.getDescription());

            // Available cash coupons get the blue styling on icon_coupon_2. Every other handled
            // status shares the grey icon_coupon_4 background and grey name shape, and only the
            // status icon differs.
            if (coupon.getStatus() == Coupon.Status.Available) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_2);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_unused);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape__round_blue_bg);
            } else if (coupon.getStatus() == Coupon.Status.Used) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_used);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            } else if (coupon.getStatus() == Coupon.Status.OutOfDate) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_disabled);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            } else if (coupon.getStatus() == Coupon.Status.Canceled) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_canceled);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            } else if (coupon.getStatus() == Coupon.Status.Freeze) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_frozen);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            }
        } else if (coupon.getType() == Coupon.Type.ECoupon) {
            // E-coupons use the same space-prefixed description as cash coupons.
            viewHolder.tv_description.setText("                  " + coupon.getDescription());

            // An order cost of zero hides the threshold label. A cost of 50 shows 满50元使用.
            if (coupon.getOrderCost() != 0) {
                viewHolder.tv_order_cost.setVisibility(View.VISIBLE);
                viewHolder.tv_order_cost.setText("满" + coupon.getOrderCost() + "元使用");
            } else {
                viewHolder.tv_order_cost.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the number block's space in the layout, so the rest
            // of the row keeps its position.
            viewHolder.ll_coupon_number.setVisibility(View.INVISIBLE);

            // Available e-coupons get the red styling on icon_coupon_1. The other statuses use the
            // same grey styling and status icons as the cash branch.
            if (coupon.getStatus() == Coupon.Status.Available) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_1);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_unused);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_red_bg);
            } else if (coupon.getStatus() == Coupon.Status.Used) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_used);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            } else if (coupon.getStatus() == Coupon.Status.OutOfDate) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_disabled);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            } else if (coupon.getStatus() == Coupon.Status.Freeze) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_frozen);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            } else if (coupon.getStatus() == Coupon.Status.Canceled) {
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                viewHolder.iv_coupont_status.setImageResource(R.drawable.icon_coupon_canceled);
                viewHolder.tv_coupon_name.setBackgroundResource(R.drawable.shape_round_gray_bg);
            }
        }

        // Value and shop name are set for every coupon, whatever its type.
        viewHolder.tv_coupon_value.setText(coupon.getCostPrice());
        viewHolder.tv_shop_name.setText(coupon.getCorpName());

        // Cash coupons show the raw validEndTime after 于, with no formatting. E-coupons show the
        // begin and end dates, each passed through Utils.getDateFormatNotime. A type matching
        // neither branch keeps the recycled row's time text.
        if (coupon.getType() == Coupon.Type.CashCoupon) {
            viewHolder.tv_coupon_time.setText("于" + coupon.getValidEndTime() + "购买");
        } else if (coupon.getType() == Coupon.Type.ECoupon) {
            viewHolder.tv_coupon_time.setText("有效期：" + Utils.getDateFormatNotime(coupon.getValidBeginTime()) + "-" + Utils.getDateFormatNotime(coupon.getValidEndTime()));
        }

        // The name badge text comes from the coupon's type.
        viewHolder.tv_coupon_name.setText(coupon.getType().getName());

        // The rules block is hidden when the rule is null or empty. The rules text below is still
        // set in either case.
        viewHolder.rl_rule.setVisibility(!(coupon.getRule() == null || coupon.getRule().equals("")) ? View.VISIBLE : View.GONE);

        viewHolder.tv_rules.setText("使用规则：" + coupon.getRule());

        // Restores the saved state: expanded shows every line with the up arrow, and collapsed
        // caps the rules at one line with the down arrow.
        if (coupon.getIsSpread()) {
            viewHolder.tv_rules.setMaxLines(Integer.MAX_VALUE);
            viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_up);
        } else {
            viewHolder.tv_rules.setMaxLines(1);
            viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_down);
        }

        final ViewHolder finalHolder = viewHolder ;
        // Line counts exist only after layout, so a pre-draw listener decides whether the arrow is
        // shown.
        viewHolder.tv_rules.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // && binds tighter than ||, so the arrow shows when the rules are one line
                        // cut short by an ellipsis, or when they take more than one line, as in
                        // the expanded state. A rule that fits on one line, with a line count of 1
                        // and an ellipsis count of 0, gets no arrow.
                        if (finalHolder.tv_rules.getLineCount() == 1 && finalHolder.tv_rules.getLayout().getEllipsisCount(0) > 0 || finalHolder.tv_rules.getLineCount() > 1) {
                            finalHolder.iv_coupon_spread.setVisibility(View.VISIBLE);
                        } else {
                            finalHolder.iv_coupon_spread.setVisibility(View.GONE);
                        }
                        // The listener removes itself so it runs once per bind; without this,
                        // listeners would pile up on every bind and run before each draw.
                        // Returning true lets the draw go ahead.
                        finalHolder.tv_rules.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

        // A new listener is set on each bind, so a recycled arrow toggles the coupon now bound to
        // its row. The toggle changes the views directly and records the new state on the bean,
        // and later binds restore that state.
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
     * Caches a row's child views; one instance is stored as the tag of each inflated row.
     */
    class ViewHolder {
        TextView tv_coupon_number_2, tv_coupon_time, tv_coupon_value, tv_order_cost;
        TextView tv_description, tv_shop_name, tv_coupon_name, tv_rules ;
        RelativeLayout relativeLayout , rl_rule;
        ImageView iv_coupont_status, iv_coupon_spread ;
        LinearLayout ll_coupon_number;
    }

}
