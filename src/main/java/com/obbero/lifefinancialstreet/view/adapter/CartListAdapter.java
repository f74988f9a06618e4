/*
 * Shows one group's list of Good items on the cart screen. Available items get an editable row,
 * and delisted or sold-out items get a read-only row. getItemViewType picks the row type from
 * status and specsStatus, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it and attaches handlers. User actions leave through three listener interfaces, each given
 * parentIndex and the row's adapter position. Quantity and check state are written straight into
 * the Good objects of the shared data list, and ctx is used both to read the title bar state and
 * to start detail screens.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.listener.ItemCheckChangeListener;
import com.obbero.lifefinancialstreet.listener.ItemLongClickListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.customview.CartPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;
import com.obbero.lifefinancialstreet.view.life.ActivityCart;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.PreferentialDetailsActivity;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, not copied. Changes the caller makes show up on
     * the next count or bind, once the adapter is notified.
     */
    private List<Good> data;
    private ItemCheckChangeListener itemCheckChangeListener;
    private ItemLongClickListener itemLongClickListener;
    private ListItemClickListener listItemClickListener;
    /**
     * The pos constructor argument, passed unchanged as the first index to every listener call.
     */
    private int parentIndex;
    private ActivityCart ctx;

    public CartListAdapter(ActivityCart ctx, List<Good> data, ItemCheckChangeListener itemCheckChangeListener, ItemLongClickListener itemLongClickListener, ListItemClickListener listItemClickListener, int pos) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.data = data;
        this.parentIndex = pos;
        this.itemCheckChangeListener = itemCheckChangeListener;
        this.itemLongClickListener = itemLongClickListener;
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row root's layout params are not resolved against
        // parent.
        switch (viewType) {
            case 0:
                return new ViewHolder2(inflater.inflate(R.layout.item_cart_list_off, null));
            case 1:
                return new ViewHolder(inflater.inflate(R.layout.item_cart_list_on, null));
            default:
                return new EmptyViewHolder(new View(ctx));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 (read-only) is used when either flag is 0. For example, status 1 with specsStatus
        // 0 gives type 0, and both flags equal to 1 give type 1.
        if (data.get(position).getStatus() == 0 || data.get(position).getSpecsStatus() == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // good is captured as final so every handler attached below acts on the item this row was
        // bound to.
        final Good good = data.get(holder.getAdapterPosition());

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so the row's click handler
                    // can also run when the finger lifts.
                    itemLongClickListener.onItemLongClick(v, parentIndex, holder.getAdapterPosition());
                    return false;
                }
            });
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ctx.getTitleBar().getRight_text().equals("完成")) {//如果正在选择 则不跳转到商品详情
                        return;
                    } else {
                        Intent intent = new Intent();
                        if (good.getStatus() == 0) {
                            ToastUtil.makeLongText(ctx, "该商品已下架");
                            return;
                        }
                        // Product type "4" opens PreferentialDetailsActivity, and any other value,
                        // including null, opens ActivityGoodDetails. Calling equals on the literal
                        // avoids a NullPointerException when the type is null.
                        if ("4".equals(good.getProductType())) {
                            intent.setClass(ctx, PreferentialDetailsActivity.class);
                        } else {
                            intent.setClass(ctx, ActivityGoodDetails.class);
                        }
                        // productId is sent as a String. Request code 1 routes the result back to
                        // ActivityCart.onActivityResult.
                        intent.putExtra("productId", good.getProductId() + "");
                        intent.putExtra("return", true);
                        ctx.startActivityForResult(intent, 1);
                    }
                }
            });
            ImageUtils.setImage(good.getImage(), viewHolder.iv_good_head);

            viewHolder.tv_good_name.setText(good.getName());

            viewHolder.tv_spec.setText("规格：" + good.getSpecsValue());
            viewHolder.tv_spec_choose.setText("规格：" + good.getSpecsValue());
            viewHolder.tv_number.setText("X" + good.getPnum());
            viewHolder.tv_current_cost.setText("¥" + good.getPrice() + "");

            // The limits and the value are set again on every bind, because a recycled row
            // otherwise keeps the previous item's picker state.
            viewHolder.chooseNumberTextView.setMinNumber(1);
            viewHolder.chooseNumberTextView.setMaxNum(9999);
            viewHolder.chooseNumberTextView.setNumber(good.getPnum());
            // The divider is hidden only under the last row. With three items, position 2 gets
            // GONE, and positions 0 and 1 get VISIBLE.
            viewHolder.view_divider.setVisibility(position == (data.size() - 1) ? View.GONE : View.VISIBLE);

            viewHolder.tv_spec_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a single spec there is nothing to choose, so no popup opens.
                    if (good.getSpecsList().size() == 1) {
                        return;
                    } else {
                        CartPopupWindow popupWindow = new CartPopupWindow(ctx, good, 2, (View) null);
                        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The activity window is dimmed to 0.6 alpha while the popup is showing.
                        // The dismiss listener below restores it to 1.
                        WindowManager.LayoutParams params = ctx.getWindow().getAttributes();
                        params.alpha = 0.6f;
                        ctx.getWindow().setAttributes(params);

                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams params = ctx.getWindow().getAttributes();
                                params.alpha = 1f;
                                ctx.getWindow().setAttributes(params);
                                // After dismissal the spec and price texts are read again from
                                // good, so the row shows whatever good holds once the popup
                                // closes.
                                viewHolder.tv_spec_choose.setText("规格：" + good.getSpecsValue());
                                viewHolder.tv_current_cost.setText("¥" + good.getPrice());
                            }
                        });
                    }
                }
            });

            // The listener is detached before setChecked so that restoring a recycled row's state
            // does not report a check change for this item.
            viewHolder.cb_item.setOnCheckedChangeListener(null);
            viewHolder.cb_item.setChecked((good.getChoose() == 1 ? true : false));
            // isCheck mirrors choose: choose 1 gives true, and any other value gives false.
            good.setIsCheck(good.getChoose() == 1 ? true : false);
            // A tap fires onCheckedChanged first and then the click listener below. The caller
            // therefore receives both onItemCheckChange and onItemClick2 for the same tap.
            viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    itemCheckChangeListener.onItemCheckChange((CheckBox) buttonView, parentIndex, holder.getAdapterPosition(), isChecked, good);
                }
            });
            viewHolder.cb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listItemClickListener.onItemClick2(parentIndex, holder.getAdapterPosition(), 1);
                }
            });
            viewHolder.chooseNumberTextView.setOnNumberChangedClickListener(new ChooseNumberTextView.OnNumberChangedClickListener() {
                @Override
                public void onNumberChanged(int number, boolean isAdd) {
                    // Only the Good object is updated. No listener is told about the new quantity.
                    good.setPnum(number);
                }
            });
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 viewHolder = (ViewHolder2) holder;

            ImageUtils.setImage(good.getImage(), viewHolder.iv_good_head);

            viewHolder.tv_good_name.setText(good.getName());
            viewHolder.tv_spec.setText("规格：" + good.getSpecsValue());
            viewHolder.tv_number.setText("X" + good.getPnum());
            viewHolder.tv_current_cost.setText("¥" + good.getPrice());
            viewHolder.view_divider.setVisibility(position == (data.size() - 1) ? View.GONE : View.VISIBLE);
            // A status of 0 shows "已下架". Otherwise the row is here because specsStatus is 0, and
            // it shows "已售罄".
            viewHolder.tv_status.setText(good.getStatus() == 0 ? "已下架" : "已售罄");
            // A recycled ViewHolder2 may still carry the previous item's click handler, so it is
            // cleared before the condition below decides whether to add one.
            viewHolder.convertView.setOnClickListener(null);
            // Only items with status 1 but specsStatus 0 can open their detail screen. Items with
            // status 0 stay inert.
            if (good.getStatus() == 1 && good.getSpecsStatus() == 0) {
                viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ctx.getTitleBar().getRight_text().equals("完成")) {//如果正在选择 则不跳转到商品详情
                            return;
                        } else {
                            Intent intent = new Intent();
                            if ("4".equals(good.getProductType())) {
                                intent.setClass(ctx, PreferentialDetailsActivity.class);
                            } else {
                                intent.setClass(ctx, ActivityGoodDetails.class);
                            }
                            intent.putExtra("productId", good.getProductId() + "");
                            intent.putExtra("return", true);
                            ctx.startActivityForResult(intent, 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per Good, with no header or footer rows added.
        return data.size();
    }

    /**
     * Editable row for view type 1. ButterKnife.bind fills the annotated fields from
     * item_cart_list_on, and convertView keeps the root so row-level click and long-click handlers
     * can be attached.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_head)
        ImageView iv_good_head;
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_spec)
        TextView tv_spec;
        @BindView(R.id.tv_spec_choose)
        TextView tv_spec_choose;
        @BindView(R.id.tv_current_cost)
        TextView tv_current_cost;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.chooseNumberTextView1)
        ChooseNumberTextView chooseNumberTextView;
        @BindView(R.id.cb_item)
        CheckBox cb_item;
        @BindView(R.id.view_divider)
        View view_divider;

        /**
         * Row root kept for attaching click and long-click listeners in onBindViewHolder.
         */
        View convertView;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            this.convertView = convertView;
        }
    }

    /**
     * Read-only row for view type 0, inflated from item_cart_list_off. It has a status label but
     * no checkbox or quantity picker.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_head)
        ImageView iv_good_head;
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_spec)
        TextView tv_spec;
        @BindView(R.id.tv_current_cost)
        TextView tv_current_cost;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.view_divider)
        View view_divider;
        @BindView(R.id.tv_status)
        TextView tv_status;

        View convertView;

        ViewHolder2(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            this.convertView = convertView;
        }
    }

    /**
     * Holder for the default branch of onCreateViewHolder, wrapping a bare View with no content.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View convertView) {
            super(convertView);
        }
    }
}
