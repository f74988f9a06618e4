/*
 * Shows a popup for one product in which the user picks a spec chip and a quantity, then places an
 * order, adds to the cart, or only confirms a spec, depending on the type code. Both constructors
 * clone the passed product into good, and every edit goes to that copy; only the spec-confirm path
 * copies the chosen spec back onto originalGood. setData wires the views, setSpecsData builds or
 * restyles the chips, and each chip click or quantity change rechecks the action buttons, with
 * setSendNeed enforcing the shop's minimum order amount for the ordering types. Cart and order
 * actions first fetch corp info to check opening hours, then call addtoCart or open the
 * order-confirm screen, casting the context to BaseActivity.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.Specs;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.GsonUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderGoods;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CartPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Bound from view_add_to_cart_popup by ButterKnife.bind in the constructors, so none of these
     * views may be touched before that call.
     */
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_good_head)
    ImageView iv_good_head;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_send_need)
    TextView tv_send_need;
    @BindView(R.id.flow_layout)
    FlowLayout specifications_layout;
    @BindView(R.id.chooseNumberTextView1)
    ChooseNumberTextView chooseNumberTextView;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_current_cost)
    TextView tv_current_cost;
    @BindView(R.id.ll_add_buy)
    LinearLayout ll_add_buy;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @BindView(R.id.tv_add_cart)
    TextView tv_add_cart;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;


    private Context context;
    /**
     * Working copy that the spec chips and the quantity stepper edit, and that is sent to the cart
     * or the order screen.
     */
    private Good good;
    /**
     * The caller's product; only a confirm with type 2 writes the chosen spec fields back into it.
     */
    private Good originalGood;
    private int type;          //0 立即下单 1 加入购物车 2 选择规格 3 加入购物车与立即购买
    /**
     * Set only by the first constructor; addtoCart puts it into the cart-animation event when it
     * is present.
     */
    private View imageView;             //商品头像

    /**
     * Set only by the second constructor; it selects the statistic codes and is placed into the
     * order list on the buy paths, which need it to be set.
     */
    private CartShopBean cartShopBean;                //所属店铺
    /**
     * Built on the first closed-shop cart attempt and reused afterwards, shared by the tv_ok and
     * tv_add_cart paths.
     */
    private StockTeamDialog timeOutDialog;


    /**
     * Variant with a view for the cart animation; it leaves cartShopBean null.
     */
    public CartPopupWindow(Context context, Good originalGood, int type, View imageView) {
        super(context);
        this.context = context;
        this.originalGood = originalGood;
        this.good = GsonUtil.CloneBean(originalGood, Good.class);
        this.type = type;
        this.imageView = imageView;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_add_to_cart_popup, null);
        // Binding must come before setData, which reads the bound views.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pop_cart_anim_style);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.tran)));
        setData();

    }

    /**
     * Variant for callers that know the product's shop; imageView stays null, so the
     * cart-animation event carries no view.
     */
    public CartPopupWindow(Context context, Good originalGood, int type, CartShopBean cartShopBean) {
        super(context);
        this.context = context;
        this.originalGood = originalGood;
        this.good = GsonUtil.CloneBean(originalGood, Good.class);
        this.type = type;
        this.cartShopBean = cartShopBean;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_add_to_cart_popup, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pop_cart_anim_style);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.tran)));
        setData();

    }

    //赋值
    private void setData() {
        // Runs once per construction: title and visible buttons by type, click listeners, product
        // header, stepper listener and spec chips, in that order.
        String title = "";
        switch (type) {
            case 0:
                title = "立即下单";
                break;
            case 1:
                title = "加入购物车";
                break;
            case 2:
                title = "选择规格";
                // Type 2 only chooses a spec, so the quantity row is hidden.
                ll_number.setVisibility(View.GONE);
                break;
            case 3:
                title = "";
                break;
        }
        tv_title.setText(title);
        iv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_add_cart.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
        ImageUtils.setImage(good.getImage(), iv_good_head);
        tv_good_name.setText(good.getName());
        // Type 3 swaps the single confirm button for the add-to-cart and buy-now pair.
        if (type == 3) {
            tv_ok.setVisibility(View.GONE);
            ll_add_buy.setVisibility(View.VISIBLE);
        } else {
            tv_ok.setVisibility(View.VISIBLE);
            ll_add_buy.setVisibility(View.GONE);
        }
        // Type 2 confirms a spec only, so tv_ok starts enabled; other types start disabled until
        // the stepper listener sees a non-zero count and an available spec.
        tv_ok.setEnabled(type == 2);
        chooseNumberTextView.setMinNumber(1);
        // Each count change is stored in good's pnum; for types other than 2 all three action
        // buttons are enabled only when the count is non-zero and the current spec status is not
        // 0, and types 0 and 3 then recheck the minimum order amount.
        chooseNumberTextView.setOnNumberChangedClickListener(new ChooseNumberTextView.OnNumberChangedClickListener() {
            @Override
            public void onNumberChanged(int min, boolean showToast) {
                good.setPnum(min);
                if (type != 2) {
                    tv_ok.setEnabled(good.getPnum() != 0 && good.getSpecsStatus() != 0);
                    tv_add_cart.setEnabled(good.getPnum() != 0 && good.getSpecsStatus() != 0);
                    tv_buy_now.setEnabled(good.getPnum() != 0 && good.getSpecsStatus() != 0);
                }
                if (type == 0 || type == 3) {
                    setSendNeed();
                }
            }
        });
        // Chips are built before the stepper is bumped, so good already holds the preselected
        // spec's status and price when the count changes.
        setSpecsData(good);
        if (type != 2) {
            // Type 2 hides the quantity row, so only the other types call performPuls here.
            chooseNumberTextView.performPuls();
        }
    }

    /**
     * Compares the line total with the shop's minimum order amount from the Cart singleton's
     * delivery info, which must be loaded; a null or empty value counts as zero. Example: price
     * 12.50 with pnum 2 gives 25.00, and against a minimum of "30" the hint shows the 5.00
     * shortfall while tv_ok and tv_buy_now are disabled. tv_add_cart is left as it is.
     */
    private void setSendNeed() {
        BigDecimal price = good.getPrice().multiply(BigDecimal.valueOf(good.getPnum()));
        BigDecimal bigDecimal = BigDecimal.ZERO;                 //  起送价
        String tranConditionValue = Cart.getSingleton().getDi().getCorpTranConditionValue();
        if (tranConditionValue != null && !tranConditionValue.equals("")) {
            bigDecimal = new BigDecimal(tranConditionValue);
        }
        // A zero count hides the hint and disables both order buttons, whatever the price.
        if (good.getPnum() == 0) {
            tv_send_need.setText("");
            tv_send_need.setVisibility(View.GONE);
            tv_ok.setEnabled(false);
            tv_buy_now.setEnabled(false);
            return;
        }
        if (price.compareTo(bigDecimal) < 0 && good.getPnum() != 0) {
            tv_send_need.setText("*还差¥" + bigDecimal.subtract(price) + "起送");
            tv_send_need.setVisibility(View.VISIBLE);
            tv_ok.setEnabled(false);
            tv_buy_now.setEnabled(false);
        } else {
            // Minimum met: the buttons are re-enabled only when the chosen spec is available, so
            // an unavailable spec keeps them disabled even with a large total.
            tv_send_need.setText("");
            tv_send_need.setVisibility(View.GONE);
            if (good.getSpecsStatus() != 0) {
                tv_ok.setEnabled(true);
                tv_buy_now.setEnabled(true);
            }
        }
    }

    private int  currentSpecCount=0;
    /**
     * Always called with this.good, so the parameter and the field are the same object. On the
     * first call, when no chips exist, it creates one chip per spec and preselects one; on later
     * calls it only restyles the existing chips from each spec's status and choose flag, which
     * depends on chip i matching list entry i. A null spec list leaves the chip area empty.
     */
    private void setSpecsData(Good good) {
        final List<Specs> specsList = good.getSpecsList();
        if (specsList != null) {
            int count = specifications_layout.getChildCount();
            if (count == 0) {
                for (int i = 0; i < specsList.size(); i++) {
                    Good addGood = new Good();
                    List<Specs> currentSpecsList = new ArrayList<>();
                    final Specs currentSpecs = specsList.get(i);
                    currentSpecsList.add(currentSpecs);
                    try {
                        addGood = good.clone();
                        addGood.setSpecsList(currentSpecsList);
                        addGood.setSpecsId(currentSpecs.getSpecsId());
                        addGood.setSpecsName(currentSpecs.getSpecsName());
                        addGood.setSpecsValue(currentSpecs.getSpecsValue());
                        addGood.setSpecsStatus(currentSpecs.getSpecsStatus());
                        addGood.setPrice(currentSpecs.getPrice());
                        addGood.setOldPrice(currentSpecs.getOldPrice());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // Type 2 preselects the spec whose id matches the product's current specsId
                    // and copies its id, name, status, value and prices into good; with no match
                    // nothing is chosen and the price text stays unset.
                    if (type == 2) {

                        if (good.getSpecsId() == specsList.get(i).getSpecsId()) {
                            specsList.get(i).setChoose(true);
                            this.good.setSpecsId(currentSpecs.getSpecsId());
                            this.good.setSpecsName(currentSpecs.getSpecsName());
                            this.good.setSpecsStatus(currentSpecs.getSpecsStatus());
                            this.good.setSpecsValue(currentSpecs.getSpecsValue());
                            this.good.setPrice(currentSpecs.getPrice());
                            this.good.setOldPrice(currentSpecs.getOldPrice());
                            tv_current_cost.setText("¥" + good.getPrice());
                        }
                    } else {
                        // Other types preselect only the first spec, and only if it is available;
                        // otherwise no chip is chosen and good keeps its own spec fields, so its
                        // own status decides whether the buttons enable.
                        if (i == 0 && specsList.get(i).getSpecsStatus() != 0) {
                            specsList.get(i).setChoose(true);
                            this.good.setSpecsId(currentSpecs.getSpecsId());
                            this.good.setSpecsName(currentSpecs.getSpecsName());
                            this.good.setSpecsStatus(currentSpecs.getSpecsStatus());
                            this.good.setSpecsValue(currentSpecs.getSpecsValue());
                            this.good.setPrice(currentSpecs.getPrice());
                            this.good.setOldPrice(currentSpecs.getOldPrice());
                        }
                        // Runs for every spec, so after the loop the text shows good's price: the
                        // first spec's price when it was chosen, otherwise good's own price.
                        tv_current_cost.setText("¥" + good.getPrice());
                    }
                    // getSpecificationsItem reads the choose flag set just above, so the
                    // preselected chip is drawn in the selected style.
                    specifications_layout.addView(getSpecificationsItem(specifications_layout, specsList.get(i).getSpecsValue(), i));
                }
            } else {        //  刷新状态
                // Restyle pass: grey for unavailable, orange for chosen, black otherwise; no views
                // are added or removed.
                for (int i = 0; i < count; i++) {
                    View view = specifications_layout.getChildAt(i);
                    TextView textView = (TextView) view.findViewById(R.id.name_tv);
                    if (specsList.get(i).getSpecsStatus() == 0) {
                        textView.setBackgroundResource(R.drawable.specifications_tv_unable_new);
                        textView.setTextColor(Color.parseColor("#c8c8c8"));
                    } else {
                        if (specsList.get(i).isChoose()) {
                            textView.setBackgroundResource(R.drawable.specifications_tv_select_new);
                            textView.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
                        } else {
                            textView.setBackgroundResource(R.drawable.specifications_tv_unselect_new);
                            textView.setTextColor(context.getResources().getColor(R.color.black));
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the chip for one index of good's spec list and styles it the same way as the
     * restyle pass; a chosen chip also sets good's prices and the price text. Its click listener
     * makes that spec the only chosen one.
     */
    private View getSpecificationsItem(FlowLayout flowLayout, String name, final int position) {
        View item = LayoutInflater.from(context).inflate(R.layout.specifications_layout_item, null);
        TextView name_tv = (TextView) item.findViewById(R.id.name_tv);
        name_tv.setText(name);
        ViewGroup.LayoutParams layoutParams = flowLayout.generateDefaultLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        item.setLayoutParams(layoutParams);
        final List<Specs> specsList = good.getSpecsList();
        if (specsList.get(position).getSpecsStatus() == 0) {
            name_tv.setBackgroundResource(R.drawable.specifications_tv_unable_new);
            name_tv.setTextColor(Color.parseColor("#c8c8c8"));
        } else {
            if (specsList.get(position).isChoose()) {
                name_tv.setBackgroundResource(R.drawable.specifications_tv_select_new);
                name_tv.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
                good.setPrice(specsList.get(position).getPrice());
                good.setOldPrice(specsList.get(position).getOldPrice());
                tv_current_cost.setText("¥" + good.getPrice());
            } else {
                name_tv.setBackgroundResource(R.drawable.specifications_tv_unselect_new);
                name_tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the chip that is already chosen, or on an unavailable one, do nothing,
                // so the loop below runs only for a real change to an available spec.
                if (specsList.get(position).isChoose()) {
                    return;
                }
                if (specsList.get(position).getSpecsStatus() == 0) {
                    return;
                }
                currentSpecCount=position;
                // Exactly one spec ends up chosen. The clicked spec's fields are copied into good,
                // and the three buttons are enabled because the status check above has already
                // passed; quantity and minimum order are only weighed later, in setSendNeed.
                for (int k = 0; k < specsList.size(); k++) {
                    Specs currentSpecs = specsList.get(k);
                    if (k == position) {
                        currentSpecs.setChoose(true);
                        good.setSpecsId(currentSpecs.getSpecsId());
                        good.setSpecsName(currentSpecs.getSpecsName());
                        good.setSpecsStatus(currentSpecs.getSpecsStatus());
                        good.setSpecsValue(currentSpecs.getSpecsValue());
                        good.setPrice(currentSpecs.getPrice());
                        good.setOldPrice(currentSpecs.getOldPrice());
                        tv_current_cost.setText("¥" + good.getPrice());
                        tv_ok.setEnabled(good.getSpecsStatus() != 0);
                        tv_add_cart.setEnabled(good.getSpecsStatus() != 0);
                        tv_buy_now.setEnabled(good.getSpecsStatus() != 0);

                    } else {
                        currentSpecs.setChoose(false);
                    }
                }
                // Chips already exist, so this takes the restyle branch. For types 0 and 3,
                // setSendNeed may then disable tv_ok and tv_buy_now again: switching to a 10.00
                // spec with pnum 2 against a minimum of 30 shows a 10.00 shortfall.
                setSpecsData(good);
                if (type == 0 || type == 3) {
                    setSendNeed();
                }
            }
        });
        return item;
    }

    /**
     * Routes the four buttons. Cancel and the confirm button each send a statistic event whose
     * code depends on whether a shop was given and whether type is 1, and its result is ignored.
     * Corp-info requests are fired and the popup is dismissed at once, so their callbacks run
     * after the window has closed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                // Sent after dismiss, which only clears choose flags, so good's product id is
                // still available.
                HashMap<String, String> param = new HashMap<String, String>();
                if (cartShopBean != null) {
                    if (type == 1) {
                        param.put("type", "321");
                    } else {
                        param.put("type", "318");
                    }
                } else {
                    param.put("type", "314");
                }
                param.put("bizId", "" + good.getProductId());
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String s, boolean success, int type) {

                    }
                }, param);
                break;
            case R.id.tv_ok:
                HashMap<String, String> param1 = new HashMap<String, String>();
                if (cartShopBean != null) {
                    if (type == 1) {
                        param1.put("type", "320");
                    } else {
                        param1.put("type", "317");
                    }
                } else {
                    param1.put("type", "313");
                }
                // The confirm event also carries the chosen spec id and the count.
                param1.put("bizId", "" + good.getProductId());
                param1.put("specsId", "" + good.getSpecsId());
                param1.put("num", "" + good.getPnum());
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String s, boolean success, int type) {

                    }
                }, param1);
                // Type 2 copies the selected spec back to the caller's product and closes; no
                // request is made.
                if (type == 2) {
                    originalGood.setSpecsId(good.getSpecsId());
                    originalGood.setSpecsName(good.getSpecsName());
                    originalGood.setSpecsStatus(good.getSpecsStatus());
                    originalGood.setSpecsValue(good.getSpecsValue());
                    originalGood.setPrice(good.getPrice());
                    originalGood.setOldPrice(good.getOldPrice());
                    dismiss();
                } else if (type == 1) {
                    // Add-to-cart path: fetches corp info for good's user id. If isBusiness is
                    // anything but "1", the user must confirm through timeOutDialog before
                    // addtoCart runs; otherwise it adds at once. A failed request shows the parsed
                    // message.
                    RequestMethod.getCorpInfo(context, new RequestListener() {
                        @Override
                        public void result(String s, boolean success, int type) {
                            Bundle bun = ParserUtil.parserGetCorpInfo(s);
                            if (success) {
                                DeliveryInfo di = (DeliveryInfo) bun.getSerializable("data");
                                if (!("1".equals(di.getIsBusiness()))) {
                                    // The dialog and its listener are created only once; later
                                    // closed-shop attempts reuse the same instance.
                                    if (timeOutDialog == null) {
                                        timeOutDialog = new StockTeamDialog(context, R.style.MyDialog, "提示", "商家当前不在营业时间，是否仍添加商品到购物车？",
                                                "取消", "确定", context.getResources().getColor(R.color.main_theme_oranage), context.getResources().getColor(R.color.main_theme_oranage)
                                                , R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
                                        );
                                        timeOutDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                                            @Override
                                            public boolean dialogOk(StockTeamDialog teamDialog) {
                                                addtoCart();
                                                return true;
                                            }

                                            @Override
                                            public void dialogCancel() {
                                                timeOutDialog.dismiss();
                                            }
                                        });
                                    }
                                    timeOutDialog.show();
                                } else {
                                    addtoCart();
                                }


                            } else {
                                String msg = bun.getString("message");
                                ToastUtil.makeShortText(context, msg);
                            }
                        }
                    }, String.valueOf(good.getUserId()));
                    // Dismiss runs before the response arrives; good keeps its spec id, price and
                    // count, so addtoCart still sends the chosen spec.
                    dismiss();
                } else if (type == 0) {
                    // Order-now path: a closed shop only shows a notice; an open one requires
                    // login and a count within getMaxBuyNum before the order screen opens.
                    RequestMethod.getCorpInfo(context, new RequestListener() {
                        @Override
                        public void result(String s, boolean success, int type) {
                            Bundle bun = ParserUtil.parserGetCorpInfo(s);
                            if (success) {
                                DeliveryInfo di = (DeliveryInfo) bun.getSerializable("data");
                                if (!("1".equals(di.getIsBusiness()))) {
                                    ToastUtil.makeLongText(context, "商家当前不在营业时间");
                                } else {
                                    if (!UserInfoUtil.init(context).getIsLogin(context)) {
                                        ((BaseActivity) context).gotoLoginActivity();
                                        return;
                                    }
                                    // Example: maxBuyNum 3 with pnum 4 stops here with a notice,
                                    // while pnum 3 passes.
                                    if (good.getMaxBuyNum() < good.getPnum()) {
                                        ToastUtil.makeLongText(context, "超出购买数量限制");
                                        return;
                                    }
                                    // The order screen receives a one-shop list whose cached
                                    // product list holds only good, which needs cartShopBean from
                                    // the second constructor.
                                    Intent intent = new Intent(context, ActivitySureOrderGoods.class);//直接跳转
                                    List<CartShopBean> orderGoods = new ArrayList<>();
                                    orderGoods.add(cartShopBean);
                                    List<Good> productList = new ArrayList<>();
                                    productList.add(good);
                                    cartShopBean.setCacheProductList(productList);
                                    intent.putExtra("goods", (Serializable) orderGoods);
                                    context.startActivity(intent);
                                }
                            } else {
                                String msg = bun.getString("message");
                                ToastUtil.makeShortText(context, msg);
                            }
                        }
                    }, String.valueOf(good.getUserId()));
                    dismiss();
                }
                break;
            case R.id.tv_add_cart:
                // Same flow as tv_ok with type 1, used by the type 3 button pair, but no statistic
                // event is sent.
                RequestMethod.getCorpInfo(context, new RequestListener() {
                    @Override
                    public void result(String s, boolean success, int type) {
                        Bundle bun = ParserUtil.parserGetCorpInfo(s);
                        if (success) {
                            DeliveryInfo di = (DeliveryInfo) bun.getSerializable("data");
                            if (!("1".equals(di.getIsBusiness()))) {
                                if (timeOutDialog == null) {
                                    timeOutDialog = new StockTeamDialog(context, R.style.MyDialog, "提示", "商家当前不在营业时间，是否仍添加商品到购物车？",
                                            "取消", "确定", context.getResources().getColor(R.color.main_theme_oranage), context.getResources().getColor(R.color.main_theme_oranage)
                                            , R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
                                    );
                                    timeOutDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                                        @Override
                                        public boolean dialogOk(StockTeamDialog teamDialog) {
                                            addtoCart();
                                            return true;
                                        }

                                        @Override
                                        public void dialogCancel() {
                                            timeOutDialog.dismiss();
                                        }
                                    });
                                }
                                timeOutDialog.show();
                            } else {
                                addtoCart();
                            }


                        } else {
                            String msg = bun.getString("message");
                            ToastUtil.makeShortText(context, msg);
                        }
                    }
                }, String.valueOf(good.getUserId()));
                dismiss();
                break;
            case R.id.tv_buy_now:
                // Same flow as tv_ok with type 0, for the type 3 button pair, again with no
                // statistic event and again needing cartShopBean.
                RequestMethod.getCorpInfo(context, new RequestListener() {
                    @Override
                    public void result(String s, boolean success, int type) {
                        Bundle bun = ParserUtil.parserGetCorpInfo(s);
                        if (success) {
                            DeliveryInfo di = (DeliveryInfo) bun.getSerializable("data");
                            if (!("1".equals(di.getIsBusiness()))) {
                                ToastUtil.makeLongText(context, "商家当前不在营业时间");
                            } else {
                                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                                    ((BaseActivity) context).gotoLoginActivity();
                                    return;
                                }
                                if (good.getMaxBuyNum() < good.getPnum()) {
                                    ToastUtil.makeLongText(context, "超出购买数量限制");
                                    return;
                                }

                                Intent intent = new Intent(context, ActivitySureOrderGoods.class);//直接跳转
                                List<CartShopBean> orderGoods = new ArrayList<>();
                                orderGoods.add(cartShopBean);
                                List<Good> productList = new ArrayList<>();
                                productList.add(good);
                                cartShopBean.setCacheProductList(productList);
                                intent.putExtra("goods", (Serializable) orderGoods);
                                context.startActivity(intent);
                            }
                        } else {
                            String msg = bun.getString("message");
                            ToastUtil.makeShortText(context, msg);
                        }
                    }
                }, String.valueOf(good.getUserId()));
                dismiss();

                break;
        }
    }


    /**
     * Sends good as a one-item list to the cart under the uid from UserInfoUtil, with the host
     * activity's wait dialog shown until the response. On success it shows a toast after 500 ms
     * and posts two sticky events: a count-change notice and an animation event that carries
     * imageView when one was given. On failure it shows the message parsed from the response.
     */
    private void addtoCart() {
        ((BaseActivity) context).showWaitDialog();

        List<Good> goodList = new ArrayList<>();
        goodList.add(good);
        RequestMethod.addShopCart(context, new RequestListener() {
            @Override
            public void result(String s, boolean success, int type) {
                ((BaseActivity) context).dismissWaitDialog();
                // Parsed before the success check, but only the failure branch reads it.
                Bundle bun = ParserUtil.parserBase(s);
                if (success) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeMiddleAnimToast(context, R.drawable.icon_toast_success, "已成功加入购物车");
                        }
                    }, 500);
                    EventBus.getDefault().postSticky(new EventBusBean(), "post_cart_num_change");
                    EventBusBean eventBusBean = new EventBusBean();
                    if (imageView != null) {
                        eventBusBean.setObjectMsg(imageView);
                    }
                    EventBus.getDefault().postSticky(eventBusBean, "post_cart_animate");
                } else {

                    String msg = bun.getString("message");

                    ToastUtil.makeShortText(context, msg);

                }
            }
        }, UserInfoUtil.init(context).getUserInfo().getUid(), goodList);
    }

    /**
     * Clears the choose flag on every spec in good's list before closing; good's own spec id,
     * name, price and count are kept for the requests still pending from onClick.
     */
    @Override
    public void dismiss() {
        List<Specs> specsList = good.getSpecsList();
        if (specsList != null) {
            for (Specs currentSpecs : specsList
                    ) {
                currentSpecs.setChoose(false);
            }
        }
        super.dismiss();
    }
}
