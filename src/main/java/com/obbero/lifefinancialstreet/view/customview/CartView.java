/*
 * Shows a bottom cart bar that switches between a not-open notice, a delivery notice for an empty
 * cart and a count-and-total bar, plus a pop-up list of chosen goods with fee rows and an order
 * button. refreshUI drives the display: calc recomputes totalNumber and totalCost from the shared
 * Cart singleton and its DeliveryInfo, then changeStatus picks the visible layout from isStarted,
 * cart emptiness and whether the pop-up is showing. Quantity edits in the pop-up's adapter flow
 * back through refreshUI and on to the listener given to setUp, which sets isStarted and both
 * listeners. Ordering passes a login check and a minimum-amount check before OnBookingListener is
 * called.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.Specs;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车显示视图
 */
public class CartView extends LinearLayout implements View.OnClickListener, MyDialog.ItemClickListener {

    /**
     * 未开始状态,此状态在营业时间之前
     */
    public static final int TYPE_NO_STARTED = 0;

    /**
     * 未选定商品状态
     */
    public static final int TYPE_NO_SELECTED = 1;

    /**
     * 已经选定商品状态
     */
    public static final int TYPE_ALREADY_SELECTED = 2;

    /**
     * 准备下单状态,弹出已选商品列表时进入,
     * 列表关闭后会变回TYPE_ALREADY_SELECTED
     */
    public static final int TYPE_READY_BOOKING = 3;

    /**
     * 消失
     */
    public static final int TYPE_GONE = -1;

    private LayoutInflater inflater;

    /**
     * 未营业状态布局
     */
    private LinearLayout layout_no_started;

    /**
     * 未营业状态下的描述
     */
    private TextView tv_no_started_desc;

    /**
     * 已经选定商品状态
     */
    private LinearLayout layout_already_selected;

    private TextView tv_total_number;

    private TextView tv_total_cost;

    /**
     * 点击查看已选商品
     */
    private TextView tv_choose_done;

    /**
     * 未选定商品状态下的商家配送
     */
    private LinearLayout layout_no_selected;

    /**
     * 未选定商品状态下的配送描述
     */
    private TextView tv_no_selected_desc;

    private TextView tv_deliver_price;

    private TextView tv_deliver_price_1;

    /**
     * 点击查看已选商品后弹出的商品列表
     */
    private PopupWindow showCartPop;

    private CartGoodsAdapter adapter;

    /**
     * 准备下单状态布局
     */
    private LinearLayout layout_ready_booking;
    /**
     * Results of calc, read by refreshUI, the pop-up header and the order check; they are only
     * current after the latest calc call.
     */
    private BigDecimal totalCost = BigDecimal.ZERO;
    private int totalNumber;
    private TextView tv_booking_total_cost;
    private TextView tv_booking;
    private Context ctx;
    /**
     * Set only through setUp and defaults to false, so until setUp runs refreshUI always shows the
     * not-open layout.
     */
    private boolean isStarted;
    private Cart cart;
    private View view;
    private TextView tv_pop_cart_total_number;
    private OnGoodsNumberChangedListener onGoodsNumberChangedListener;
    private OnBookingListener onBookingListener;
    private MyDialog exit_dialog;
    /**
     * The DeliveryInfo whose fee calc overwrote with "0", and the price it held before, so the
     * next calc can restore it; waivedDi is null when no waiver is active.
     */
    private DeliveryInfo waivedDi;
    private String waivedTranPrice;

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cart = Cart.getSingleton();
        this.ctx = context;
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent and then added as the only child of this LinearLayout, so
        // the layout file's root layout params are not applied.
        view = inflater.inflate(R.layout.view_cart_view, null);
        addView(view);
        init(view);
    }

    private void init(View view) {
        layout_no_started = (LinearLayout) view.findViewById(R.id.layout_no_started);
        tv_no_started_desc = (TextView) view.findViewById(R.id.tv_no_started_desc);
        layout_already_selected = (LinearLayout) view.findViewById(R.id.layout_already_selected);
        tv_total_number = (TextView) view.findViewById(R.id.tv_total_number);
        tv_total_cost = (TextView) view.findViewById(R.id.tv_total_cost);
        tv_choose_done = (TextView) view.findViewById(R.id.tv_choose_done);
        layout_no_selected = (LinearLayout) view.findViewById(R.id.layout_no_selected);
        tv_no_selected_desc = (TextView) view.findViewById(R.id.tv_no_selected_desc);
        tv_deliver_price = (TextView) view.findViewById(R.id.tv_deliver_price);
        tv_deliver_price_1 = (TextView)view.findViewById(R.id.tv_deliver_price_1);
        tv_choose_done.setOnClickListener(this);
    }

    /**
     * 清除购物车中所有商品
     */
    public void clearGood() {
        // Cart.clear works on the shared Cart, so any other screen reading it also sees an empty
        // cart; refreshUI then recomputes totals and switches to the empty layout.
        Cart.clear();
        refreshUI();
    }

    /**
     * 刷新购物车中所有数据显示
     */
    private void refreshUI() {
        // Totals must be recomputed before any status or text below uses totalNumber or totalCost.
        calc();
        //营业状态下
        if (isStarted) {
            //购物车里面没有商品
            if (Cart.isEmpty()) {
                //已选商品列表正在显示
                if (showCartPop != null && showCartPop.isShowing()) {
                    // Closing the list when the cart empties keeps the pop-up from staying open
                    // over nothing; its dismiss listener sets TYPE_ALREADY_SELECTED, so the
                    // TYPE_NO_SELECTED call on the next line must come after it.
                    showCartPop.dismiss();
                }
                changeStatus(TYPE_NO_SELECTED);
            } else {
                //已选商品列表正在显示
                if (showCartPop != null && showCartPop.isShowing()) {
                    // While the list is open the pop-up carries the count and total, so its own
                    // text views are updated here instead of the bar.
                    changeStatus(TYPE_READY_BOOKING);
                    tv_pop_cart_total_number.setText(totalNumber + "");
                    tv_booking_total_cost.setText("¥" + totalCost);
                } else {
                    changeStatus(TYPE_ALREADY_SELECTED);
                }
            }
        } else {
            changeStatus(TYPE_NO_STARTED);
        }
        tv_total_number.setText(totalNumber + "");
        // The bar shows totalCost minus the delivery or service fee; for example in delivery mode
        // with goods 30, fee 5 and packing 2, calc gives 37 and the bar shows ¥32.
        tv_total_cost.setText("¥" + (cart.getDi() != null ? totalCost.subtract(new BigDecimal(cart.getDi().getCorpTranPrice())) : totalCost));
        if (cart.getDi() != null) {
            tv_no_selected_desc.setText(cart.getDi().getCorpTranTime());
            tv_no_started_desc.setText("营业时间:" + cart.getDi().getCorpTime());
            tv_deliver_price.setText(cart.getDi().getCorpTranCondition());
            String desc = "";
            // The fee hint uses a service-fee string in preferential mode and a delivery-fee
            // string otherwise, both filled with the same corpTranPrice, which reads "0" while a
            // waiver from calc is active.
            if (Cart.getMode() == Cart.MODE_PREFERENTIAL){
                desc = String.format(getResources().getString(R.string.also_need_service_fee),cart.getDi().getCorpTranPrice());
            }else{
                desc = String.format(getResources().getString(R.string.also_need_delivery_fee),cart.getDi().getCorpTranPrice());
            }
            tv_deliver_price_1.setText(desc);
        }
        if (adapter != null) {
            // The adapter exists only after the pop-up was first opened, hence the null check.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算
     */
    private void calc() {
        //当优惠下单模式下自动禁止服务费
        if (waivedDi != null) {
            // The waived price is put back before anything else so a cart that has changed or left
            // preferential mode is priced with the real fee.
            waivedDi.setCorpTranPrice(waivedTranPrice);
            waivedDi = null;
        }
        if (!Cart.isEmpty()) {
            // Only the first cart item's type decides the waiver. While it applies it writes "0"
            // into the shared DeliveryInfo, so the fee row and totals also use 0; the saved price
            // is put back at the start of each call.
            Good good = cart.getCartList().get(0);
            if (Cart.getMode() == Cart.MODE_PREFERENTIAL) {
                if (good.getType() != 0) {
                    waivedDi = cart.getDi();
                    waivedTranPrice = waivedDi.getCorpTranPrice();
                    // Example: in preferential mode with goods worth 30, fee "5" and a first item
                    // of type 1, the fee becomes "0" and totalCost is 30; with a first item of
                    // type 0 it stays 35.
                    waivedDi.setCorpTranPrice("0");
                }
            }
        }
        // Both totals start from zero on every call, so repeated calls never accumulate.
        totalNumber = 0;
        totalCost = BigDecimal.ZERO;
        if (cart.getCartList() != null) {
            for (int i = 0; i < cart.getCartList().size(); i++) {
                Good good = cart.getCartList().get(i);
                totalCost = totalCost.add(good.getGoodTotalCost());
                totalNumber += good.getGoodPurchaseNumber();
            }
            if (cart.getDi() != null) {
                // 优惠下单模式下:商品总额加服务费
                // 配送模式下:商品总额加配送费和打包费
                if (Cart.getMode() == Cart.MODE_PREFERENTIAL) {
                    totalCost = totalCost.add(new BigDecimal(cart.getDi().getCorpTranPrice()));
                } else {
                    totalCost = totalCost.add(new BigDecimal(cart.getDi().getCorpTranPrice())).add(new BigDecimal(cart.getDi().getCorpPackagePrice()));
                }
            } else {
                // Without delivery info the total is forced to zero even when goods are present;
                // with a null cart list both totals stay zero.
                totalCost = BigDecimal.ZERO;
            }
        }
    }

    /**
     * 显示购物车
     */
    private void showCartPop(View v) {
        // The pop-up, its adapter and its views are built only on the first open and reused after,
        // so adapter.setEnable captures isStarted as it was at that moment.
        if (showCartPop == null) {
            View popview = inflater.inflate(R.layout.pop_cart_view, null);
            ListView goodsList = (ListView) popview.findViewById(R.id.listview);
            adapter = new CartGoodsAdapter();
            goodsList.setAdapter(adapter);
            adapter.setEnable(isStarted);
            tv_pop_cart_total_number = (TextView) popview.findViewById(R.id.tv_pop_cart_total_number);
            TextView tv_pop_cart_clear = (TextView) popview.findViewById(R.id.tv_pop_cart_clear);
            tv_pop_cart_clear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExitDialog("确认清空购物车?");
                }
            });
            layout_ready_booking = (LinearLayout) popview.findViewById(R.id.layout_ready_booking);
            tv_booking_total_cost = (TextView) popview.findViewById(R.id.tv_booking_total_cost);
            tv_booking = (TextView) popview.findViewById(R.id.tv_booking);
            tv_booking.setOnClickListener(this);
            adapter.setOnGoodsNumberChangedListener(new OnGoodsNumberChangedListener() {
                @Override
                public void onGoodsNumberChanged() {
                    refreshUI();
                    // Forwards the change to the listener given to setUp after this view has
                    // recomputed, so the outside screen sees updated cart totals.
                    onGoodsNumberChangedListener.onGoodsNumberChanged();
                }
            });
            showCartPop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            showCartPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            showCartPop.setOutsideTouchable(true);
            showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, including by outside touch, returns the bar to the selected
                    // layout; callers that need another state must call changeStatus after
                    // dismissing.
                    changeStatus(TYPE_ALREADY_SELECTED);
                }
            });
            showCartPop.setAnimationStyle(R.style.pop_cart_anim_style);
        }
        tv_booking_total_cost.setText("¥" + totalCost);
        tv_pop_cart_total_number.setText(totalNumber + "");
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        //先测量内容高度,使弹出框贴着屏幕底部显示
        showCartPop.getContentView().measure(0, 0);
        int height = showCartPop.getContentView().getMeasuredHeight();
        showCartPop.showAtLocation(this,
                Gravity.NO_GRAVITY, 0, wm.getDefaultDisplay().getHeight() - height);
        if (cart.getDi() != null) {
            // The adapter's fee rows read their prices from this DeliveryInfo, so it is set before
            // the list is refreshed.
            adapter.setDi(cart.getDi());
            adapter.notifyDataSetChanged();
        }
        // The bar's three layouts are hidden while the list is open, since the pop-up carries the
        // total and order button.
        changeStatus(TYPE_READY_BOOKING);
    }

    private void dismissCartPop() {
        if (showCartPop != null && showCartPop.isShowing()) {
            showCartPop.dismiss();
        }
    }

    public void showExitDialog(String content) {
        // The dialog is created once with the first content text; later calls reuse it with that
        // text until dimissDialog clears the field.
        if (exit_dialog == null) {
            exit_dialog = new MyDialog(ctx, content, R.style.MyDialog);
        }
        exit_dialog.show();
        exit_dialog.setItemClickListener(this);
    }

    private void dimissDialog() {
        if (exit_dialog != null && exit_dialog.isShowing()) {
            exit_dialog.dismiss();
            exit_dialog = null;
        }
    }

    @Override
    public void ok() {
        if (cart.getCartList() != null && cart.getCartList().size() > 0) {
            Cart.clear();
            adapter.notifyDataSetChanged();
        }
        // Clears the shared cart, then closes the list; the dismiss listener sets the selected
        // layout, which the next line replaces with the empty one.
        showCartPop.dismiss();
        changeStatus(TYPE_NO_SELECTED);
        if (onGoodsNumberChangedListener != null) {
            onGoodsNumberChangedListener.onGoodsNumberChanged();
        }
    }

    @Override
    public void cancel() {
        dimissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_booking:
                // The list is closed first on every path, so a failed check leaves the user on the
                // plain bar.
                dismissCartPop();
                // A user not logged in is sent to LoginActivity and no order checks run.
                if(!UserInfoUtil.init(ctx).getIsLogin(ctx)){
                    Intent intent = new Intent(ctx, LoginActivity.class);
                    ctx.startActivity(intent);
                }else{
                    if(cart.getDi()==null){
                        ToastUtil.makeShortText(ctx, "未获取到商家配送信息");
                        return;
                    }
                    // The goods amount is totalCost minus the fee, compared with the minimum order
                    // value; for example in delivery mode goods 18, fee 5 and packing 2 give 25
                    // minus 5 = 20, allowed at a minimum of 20 and refused at 25.
                    if(totalCost.subtract(new BigDecimal(cart.getDi().getCorpTranPrice())).compareTo(new BigDecimal(cart.getDi().getCorpTranConditionValue()))<0){
                        ToastUtil.makeShortText(ctx, "选购的商品总金额未达到配送金额,不能下单");
                        return;
                    }
                    onBookingListener.onBooking();
                }
                break;
            case R.id.tv_choose_done:
                showCartPop(v);
                break;
        }
    }

    /**
     * 设置需要的一些信息
     *
     * @param onGoodsNumberChangedListener 商品数量变化监听
     */
    public void setUp(boolean isStarted, OnGoodsNumberChangedListener onGoodsNumberChangedListener,
                      OnBookingListener onBookingListener) {
        // isStarted must be set before refreshUI so the first refresh chooses between the not-open
        // and open layouts correctly.
        this.isStarted = isStarted;
        refreshUI();
        this.onGoodsNumberChangedListener = onGoodsNumberChangedListener;
        this.onBookingListener = onBookingListener;
    }

    /**
     * 改变显示状态
     */
    private void changeStatus(int type) {
        // TYPE_GONE hides the whole view but leaves the inner layouts as they were; any other type
        // makes it visible again.
        if (type == TYPE_GONE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        if (type == TYPE_NO_STARTED) {
            layout_already_selected.setVisibility(GONE);
            layout_no_selected.setVisibility(GONE);
            layout_no_started.setVisibility(VISIBLE);
        } else if (type == TYPE_NO_SELECTED) {
            layout_already_selected.setVisibility(GONE);
            layout_no_selected.setVisibility(VISIBLE);
            layout_no_started.setVisibility(GONE);
        } else if (type == TYPE_ALREADY_SELECTED) {
            layout_already_selected.setVisibility(VISIBLE);
            layout_no_selected.setVisibility(GONE);
            layout_no_started.setVisibility(GONE);
        } else if (type == TYPE_READY_BOOKING) {
            layout_already_selected.setVisibility(GONE);
            layout_no_selected.setVisibility(GONE);
            layout_no_started.setVisibility(GONE);
        }
    }

    public void refresh() {
        refreshUI();
    }

    private int calcPackingCost() {

        return 0;
    }

    public interface OnGoodsNumberChangedListener {
        /**
         * 当更改了商品数量
         */
        void onGoodsNumberChanged();
    }

    public interface OnBookingListener {
        /**
         * 当下单时的回调
         */
        void onBooking();
    }

    /**
     * Lists the shared cart's goods followed by fee rows: one service-fee row in preferential
     * mode, or delivery and packing rows otherwise.
     */
    class CartGoodsAdapter extends BaseAdapter {

        private OnGoodsNumberChangedListener onGoodsNumberChangedListener;

        /**
         * Set from isStarted when the pop-up is built; passed to each row's number picker so
         * quantities can only be edited while open.
         */
        private boolean enable;

        private DeliveryInfo di;

        public CartGoodsAdapter() {
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setDi(DeliveryInfo di) {
            this.di = di;
        }

        public void setOnGoodsNumberChangedListener(OnGoodsNumberChangedListener onGoodsNumberChangedListener) {
            this.onGoodsNumberChangedListener = onGoodsNumberChangedListener;
        }

        @Override
        public int getCount() {
            // Fee rows are added only when the cart has goods; for example three goods in delivery
            // mode give five rows, with positions 3 and 4 the delivery and packing rows.
            int count = 0;
            if (Cart.getMode() == Cart.MODE_PREFERENTIAL) {
                if (!Cart.isEmpty()) {
                    count = Cart.getSingleton().getCartList().size() + 1;
                }
            } else {
                if (!Cart.isEmpty()) {
                    count = Cart.getSingleton().getCartList().size() + 2;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return Cart.getSingleton().getCartList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_cart_good, null);
                holder = new ViewHolder();
                holder.tv_item_good_name = (TextView) convertView.findViewById(R.id.tv_item_good_name);
                holder.tv_item_total_price = (TextView) convertView.findViewById(R.id.tv_item_total_price);
                holder.chooseNumberTextView1 = (ChooseNumberTextView) convertView.findViewById(R.id.chooseNumberTextView1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Fee rows are matched from the end of the list so they follow the goods whatever
            // their count; each returns early so no goods binding runs on them.
            if (Cart.getMode() == Cart.MODE_PREFERENTIAL) {
                if (position == getCount() - 1) {
                    holder.tv_item_good_name.setText("服务费");
                    holder.tv_item_total_price.setText("¥" + di.getCorpTranPrice());
                    // The picker is hidden on fee rows, which is why goods rows set it visible
                    // again when a recycled view is reused.
                    holder.chooseNumberTextView1.setVisibility(View.INVISIBLE);
                    return convertView;
                }
            } else {
                if (position == getCount() - 1) {
                    holder.tv_item_good_name.setText("打包费");
                    holder.tv_item_total_price.setText("¥" + di.getCorpPackagePrice());
                    holder.chooseNumberTextView1.setVisibility(View.INVISIBLE);
                    return convertView;
                } else if (position == getCount() - 2) {
                    holder.tv_item_good_name.setText("配送费");
                    holder.tv_item_total_price.setText("¥" + di.getCorpTranPrice());
                    holder.chooseNumberTextView1.setVisibility(View.INVISIBLE);
                    return convertView;
                }
            }
            final Good good = Cart.getSingleton().getCartList().get(position);
            String specsName = "";
            List<Specs> specsList = good.getSpecsList();
            // The name uses the first chosen spec; when specs exist but none is chosen the spec
            // part stays empty, giving "name()".
            if (specsList != null && specsList.size() > 0) {
                for (int i = 0; i < specsList.size(); i++) {
                    if (specsList.get(i).isChoose()) {
                        specsName = specsList.get(i).getSpecsName();
                        break;
                    }
                }
            } else {
                specsName = good.getSpecsName();
            }
            holder.tv_item_good_name.setText(String.format("%1$s(%2$s)", good.getName(), specsName));
            holder.tv_item_total_price.setText("¥" + good.getGoodTotalCost());
            holder.chooseNumberTextView1.setVisibility(View.VISIBLE);
            holder.chooseNumberTextView1.setNumber(good.getGoodPurchaseNumber());
            holder.chooseNumberTextView1.setMaxNum(good.getMaxBuyNum());
            holder.chooseNumberTextView1.setEnable(enable);
            // A new listener is set on every bind so it captures the good now shown in this
            // recycled row.
            holder.chooseNumberTextView1.setOnNumberChangedClickListener(new ChooseNumberTextView.OnNumberChangedClickListener() {
                @Override
                public void onNumberChanged(int number, boolean isAddBtn) {
                    // A count below one removes the good from the shared cart with its count set
                    // to zero, so the rows and totals shrink on the next refresh.
                    if (number < 1) {
                        good.setGoodPurchaseNumber(0);
                        Cart.remove(good);
                    } else {
                        good.setGoodPurchaseNumber(number);
                    }
                    if (onGoodsNumberChangedListener != null) {
                        onGoodsNumberChangedListener.onGoodsNumberChanged();
                    }
                    // The outer listener runs refreshUI first, then the list is redrawn so row
                    // prices and fee rows match the new totals.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_item_good_name;
            TextView tv_item_total_price;
            ChooseNumberTextView chooseNumberTextView1;
        }
    }
}
