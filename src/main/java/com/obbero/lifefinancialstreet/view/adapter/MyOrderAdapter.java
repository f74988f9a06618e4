/*
 * Fills a ListView of orders: each order's titleType picks one of six view types and one of three
 * row layouts, and its status picks the label or icon, cost caption and action button shown.
 * Clicks are not handled here; every handler passes the row position and an action code to the
 * shared ListItemClickListener (1 and 2 from title-9 house rows, 3 cancel, 4 pay, 5 checkbox, 6
 * row click, 7 settle, 8 upload). Normal rows embed a RecyclerView driven by ShopOrderAdapter,
 * which draws each shop's goods and reports clicks with the outer row position. The caller's list
 * is stored by reference, and checkbox clicks write back into its beans.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.OrderDetailBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 订单适配器
 */
public class MyOrderAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType; they must stay within 0..5 because
     * getViewTypeCount reports 6 and ListView keys its recycled views by these values.
     */
    public static final int TYPE_HOUSE = 0;//房屋
    public static final int TYPE_ACTIVITY = 1;//物业服务
    public static final int TYPE_NORMAL = 2;//日用百货
    public static final int TYPE_ASSISTANT = 3;//助理服务
    public static final int TYPE_BUTLER = 4;//免费管家
    public static final int TYPE_CAR = 5;//爱车保养


    private LayoutInflater inflater;
    /**
     * Stored by reference, not copied; getCount reads its size on every call, so changes made by
     * the caller show once the list is refreshed.
     */
    private ArrayList<OrderDetailBean> list;
    /**
     * Stays null when the two-argument constructor is used; every click handler checks for null,
     * so such an adapter renders rows but reports no clicks.
     */
    private ListItemClickListener listener;
    private Context context;
    /**
     * List mode given by the caller; only the value 2 shows the order checkboxes, and the
     * two-argument constructor leaves it at 0.
     */
    private int type;

    /**
     * Read-only variant: no listener and type 0, so checkboxes are hidden and clicks go nowhere.
     */
    public MyOrderAdapter(Context context, ArrayList<OrderDetailBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * Full variant used when rows need actions; type controls checkbox visibility in normal rows.
     */
    public MyOrderAdapter(Context context, ListItemClickListener listener, ArrayList<OrderDetailBean> list, int type) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Maps titleType to a view type; any value not listed falls through to TYPE_NORMAL. For
     * example titleType 30 gives TYPE_BUTLER, 12 gives TYPE_CAR and 7 gives TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getTitleType() == 8 || list.get(position).getTitleType() == 9)
            return TYPE_HOUSE;
        else if (list.get(position).getTitleType() == 6)
            return TYPE_ACTIVITY;
        else if (list.get(position).getTitleType() == 11 || list.get(position).getTitleType() == 13 || list.get(position).getTitleType() == 14)
            return TYPE_ASSISTANT;
        else if (list.get(position).getTitleType() == 29 || list.get(position).getTitleType() == 30
                || list.get(position).getTitleType() == 31 || list.get(position).getTitleType() == 32
                || list.get(position).getTitleType() == 33)
            return TYPE_BUTLER;
        else if (list.get(position).getTitleType() == 12)
            return TYPE_CAR;
        else
            return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0 to 5), or
        // ListView could hand back a recycled row of the wrong layout.
        return 6;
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
        return 0;
    }

    /**
     * Gets or inflates the row for the position's view type, then binds it in one branch per type;
     * each branch must reset every visibility, text and listener it uses because the row may be
     * recycled from another order.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Only the holder matching the row's layout gets assigned; the other two stay null and are
        // never touched in that call.
        ItemViewHolder holder = null;
        NormalViewHolder normalViewHolder = null;
        AssistantViewHolder assistantViewHolder = null;
        // A null convertView means a fresh row: inflate the layout for this type and cache its
        // child views in a holder stored as the view's tag.
        if (convertView == null) {
            // HOUSE and ACTIVITY share one layout and holder; their binding branches below differ.
            if (getItemViewType(position) == TYPE_HOUSE || getItemViewType(position) == TYPE_ACTIVITY) {
                view = inflater.inflate(R.layout.lv_myorder_item, null);
                holder = new ItemViewHolder();
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_time = view.findViewById(R.id.tv_time);
                holder.tv_total_price = view.findViewById(R.id.tv_total_price);
                holder.tv_state = view.findViewById(R.id.tv_state);
                holder.iv_photo = view.findViewById(R.id.iv_photo);
                holder.btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                view.setTag(holder);
            } else if (getItemViewType(position) == TYPE_ASSISTANT || getItemViewType(position) == TYPE_BUTLER || getItemViewType(position) == TYPE_CAR) {
                view = inflater.inflate(R.layout.lv_myorder_item_assistant, null);
                assistantViewHolder = new AssistantViewHolder();
                assistantViewHolder.tv_shop_time = view.findViewById(R.id.tv_shop_time);
                assistantViewHolder.tv_service_type = view.findViewById(R.id.tv_service_type);
                assistantViewHolder.tv_shop_time = view.findViewById(R.id.tv_shop_time);
                assistantViewHolder.tv_cost_left = view.findViewById(R.id.tv_cost_left);
                assistantViewHolder.tv_total_cost = view.findViewById(R.id.tv_total_cost);
                assistantViewHolder.tv_pay = view.findViewById(R.id.tv_pay);
                assistantViewHolder.iv_photo = view.findViewById(R.id.iv_photo);
                assistantViewHolder.iv_status = view.findViewById(R.id.iv_status);
                view.setTag(assistantViewHolder);
            } else {
                view = inflater.inflate(R.layout.lv_myorder_item_new, null);
                normalViewHolder = new NormalViewHolder();
                normalViewHolder.tv_shop_time = view.findViewById(R.id.tv_shop_time);
                normalViewHolder.tv_total_number = view.findViewById(R.id.tv_total_number);
                normalViewHolder.tv_total_cost = view.findViewById(R.id.tv_total_cost);
                normalViewHolder.tv_pay = view.findViewById(R.id.tv_pay);
                normalViewHolder.tv_cancel = view.findViewById(R.id.tv_cancel);
                normalViewHolder.iv_status = view.findViewById(R.id.iv_status);
                normalViewHolder.rv_shop = view.findViewById(R.id.rv_shop);
                normalViewHolder.rl_bottom = view.findViewById(R.id.rl_bottom);
                normalViewHolder.cb_order = view.findViewById(R.id.cb_order);
                view.setTag(normalViewHolder);
            }
        } else {
            // ListView only passes back a convertView created for the same view type, so the tag
            // can be cast to that type's holder without checking.
            if (getItemViewType(position) == TYPE_HOUSE || getItemViewType(position) == TYPE_ACTIVITY) {
                view = convertView;
                holder = (ItemViewHolder) view.getTag();
            } else if (getItemViewType(position) == TYPE_ASSISTANT || getItemViewType(position) == TYPE_BUTLER || getItemViewType(position) == TYPE_CAR) {
                view = convertView;
                assistantViewHolder = (AssistantViewHolder) view.getTag();
            } else {
                view = convertView;
                normalViewHolder = (NormalViewHolder) view.getTag();
            }
        }

        if (getItemViewType(position) == TYPE_HOUSE) {
            // Only titleType 8 or 9 reaches this branch, so one of the two inner branches always
            // runs.
            OrderDetailBean orderDetailBean = list.get(position);
            holder.tv_total_price.setText("¥" + orderDetailBean.getActualCost());
            // The status is converted through its text form; a value whose text is not an integer
            // makes Integer.valueOf throw NumberFormatException.
            int status = Integer.valueOf(String.valueOf(orderDetailBean.getStatus()));
            // This local type holds the order's titleType as text and hides the adapter's type
            // field inside this branch.
            String type = String.valueOf(orderDetailBean.getTitleType());
            // Title-8 rows hide the price and cancel button and show one of three status labels;
            // other statuses leave the label as it was.
            if (type.equals("8")) {
                holder.tv_total_price.setVisibility(View.INVISIBLE);
                holder.btn_cancel.setVisibility(View.INVISIBLE);
                if (status == 1) {
                    holder.tv_state.setText("未服务");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
                } else if (status == 6) {
                    holder.tv_state.setText("已服务");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_gray));
                } else if (status == 7) {
                    holder.tv_state.setText("已取消");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_gray));
                }
                ImageUtils.setImage(String.valueOf(orderDetailBean.getHouseImage()), holder.iv_photo);
                holder.tv_name.setText(String.valueOf(orderDetailBean.getHouseName()));
                holder.tv_time.setText(orderDetailBean.getCreateTime());
                // The row may be recycled from a title-9 row that had a click listener;
                // setOnClickListener marks a view clickable even with null, so clickable is
                // cleared afterwards.
                view.setOnClickListener(null);
                view.setClickable(false);

            } else if (type.equals("9")) {
                holder.tv_total_price.setVisibility(View.INVISIBLE);
                holder.btn_cancel.setVisibility(View.INVISIBLE);
                if (status == 0) {
                    holder.tv_state.setText("待付款");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
                    holder.btn_cancel.setVisibility(View.VISIBLE);
                } else if (status == 9) {
                    holder.tv_state.setText("待审核");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
                    holder.btn_cancel.setVisibility(View.VISIBLE);
                } else if (status == 6) {
                    holder.tv_state.setText("已完成");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_gray));
                } else if (status == 7) {
                    holder.tv_state.setText("已取消");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_gray));
                } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                    holder.tv_state.setText("进行中");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
                }
                // Loads the house image from the server base URL plus the stored path, showing the
                // default image while it loads.
                Glide.with(context)
                        .load(HttpUrlConfig.BASEURL_FOURC + orderDetailBean.getHouseImage())
                        .placeholder(R.drawable.default_image)
                        .into(holder.iv_photo);
                holder.tv_name.setText(String.valueOf(orderDetailBean.getHouseName()));
                holder.tv_time.setText(orderDetailBean.getCreateTime());

                // Code 1: cancel button of a title-9 house order.
                holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, 1);
                        }
                    }
                });

                // Code 2: click on a title-9 house row.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, 2);
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_ACTIVITY) {
            // Shares the HOUSE layout, so the price hidden by a recycled house row is shown again
            // and its cancel button hidden.
            holder.tv_total_price.setVisibility(View.VISIBLE);
            holder.btn_cancel.setVisibility(View.INVISIBLE);
            OrderDetailBean orderDetailBean = list.get(position);
            int status = Integer.valueOf(String.valueOf(orderDetailBean.getStatus()));
            if (status == 0) {
                holder.tv_state.setText("待付款");
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
            } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                holder.tv_state.setText("进行中");
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.main_theme_oranage));
            } else if (status == 6) {
                holder.tv_state.setText("已完成");
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_gray));
            } else if (status == 7) {
                holder.tv_state.setText("已取消");
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_gray));
            }

            ImageUtils.setImage(String.valueOf(orderDetailBean.getHouseImage()), holder.iv_photo);
            // Activity rows use the order title, where house rows use the house name.
            holder.tv_name.setText(String.valueOf(orderDetailBean.getTitle()));
            holder.tv_time.setText(orderDetailBean.getCreateTime());
            // Code 6: row click, the same code used by every type except title-9 house rows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 6);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_ASSISTANT) {
            // Assistant rows show a status icon instead of a text label and always show the paid
            // amount.
            OrderDetailBean orderDetailBean = list.get(position);
            int status = Integer.valueOf(String.valueOf(orderDetailBean.getStatus()));
            assistantViewHolder.tv_total_cost.setVisibility(View.VISIBLE);
            // Reads the image of the first corp order, so the order must contain at least one; an
            // empty list throws IndexOutOfBoundsException.
            ImageUtils.setImage(String.valueOf(orderDetailBean.getCorpOrders().get(0).getServiceImage()), assistantViewHolder.iv_photo);
            assistantViewHolder.tv_service_type.setText(orderDetailBean.getTitle());
            // Hidden here because a recycled BUTLER or CAR row may have shown the pay button.
            assistantViewHolder.tv_pay.setVisibility(View.GONE);
            if (status == 0) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_unpay);
            } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_on);

            } else if (status == 6) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_completed);

            } else if (status == 7) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_canceled);

            }
            // Keeps only the first 10 characters of the creation time, e.g. a 19-character
            // timestamp shows its first 10; shorter strings are shown whole, and a null time would
            // throw.
            assistantViewHolder.tv_shop_time.setText(orderDetailBean.getCreateTime().length() > 10 ? orderDetailBean.getCreateTime().substring(0, 10) : orderDetailBean.getCreateTime());

            assistantViewHolder.tv_cost_left.setText("实付：");
            assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 6);
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_BUTLER) {
            // Butler rows change the cost caption and the action button with the status: pay for
            // 0, settle for the in-progress statuses, none for 6 and 7.
            OrderDetailBean orderDetailBean = list.get(position);
            int status = Integer.valueOf(String.valueOf(orderDetailBean.getStatus()));
            assistantViewHolder.tv_total_cost.setVisibility(View.VISIBLE);
            ImageUtils.setImage(String.valueOf(orderDetailBean.getCorpOrders().get(0).getServiceImage()), assistantViewHolder.iv_photo);
            assistantViewHolder.tv_service_type.setText(orderDetailBean.getTitle());
            if (status == 0) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_unpay);
                assistantViewHolder.tv_cost_left.setText("小计：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                assistantViewHolder.tv_pay.setVisibility(View.VISIBLE);
                assistantViewHolder.tv_pay.setText("去付款");
                // Code 4: pay action, shared with the pay button of normal rows.
                assistantViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, 4);
                        }
                    }
                });
            } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                // Statuses 1 to 5 and 8 use the settle icon rather than the in-progress icon used
                // by other types.
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_settle);
                assistantViewHolder.tv_cost_left.setText("已付服务费：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                assistantViewHolder.tv_pay.setVisibility(View.VISIBLE);
                assistantViewHolder.tv_pay.setText("去结算");
                // Code 7: settle action.
                assistantViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, 7);
                        }
                    }
                });
            } else if (status == 6) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_completed);
                assistantViewHolder.tv_cost_left.setText("实付：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                // Completed and cancelled orders must hide the button that a recycled row may
                // still show.
                assistantViewHolder.tv_pay.setVisibility(View.GONE);
            } else if (status == 7) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_canceled);
                assistantViewHolder.tv_cost_left.setText("小计：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                assistantViewHolder.tv_pay.setVisibility(View.GONE);
            }
            assistantViewHolder.tv_shop_time.setText(orderDetailBean.getCreateTime().length() > 10 ? orderDetailBean.getCreateTime().substring(0, 10) : orderDetailBean.getCreateTime());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 6);
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_CAR) {
            // Car rows follow the butler layout but pick the in-progress action from the first
            // corp order's petrol cost way.
            OrderDetailBean orderDetailBean = list.get(position);
            int status = Integer.valueOf(String.valueOf(orderDetailBean.getStatus()));
            assistantViewHolder.tv_total_cost.setVisibility(View.VISIBLE);
            ImageUtils.setImage(String.valueOf(orderDetailBean.getCorpOrders().get(0).getServiceImage()), assistantViewHolder.iv_photo);
            assistantViewHolder.tv_service_type.setText(orderDetailBean.getTitle());
            // An unpaid CAR order shows the unpaid icon and no action button.
            if (status == 0) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_unpay);
                assistantViewHolder.tv_cost_left.setText("小计：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                assistantViewHolder.tv_pay.setVisibility(View.GONE);
            } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                // The literal comes first so a null cost way falls to the else branch instead of
                // throwing; only "0" gets the settle action.
                if ("0".equals(orderDetailBean.getCorpOrders().get(0).getPetrolCostWay())) {
                    assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_settle);
                    assistantViewHolder.tv_cost_left.setText("已付服务费：");
                    assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                    assistantViewHolder.tv_pay.setVisibility(View.VISIBLE);
                    assistantViewHolder.tv_pay.setText("去结算");
                    assistantViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(position, 7);
                            }
                        }
                    });
                } else {
                    assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_on);
                    assistantViewHolder.tv_cost_left.setText("实付：");
                    assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                    assistantViewHolder.tv_pay.setVisibility(View.VISIBLE);
                    assistantViewHolder.tv_pay.setText("上传单据");
                    // Code 8: upload action for in-progress car orders whose cost way is not "0".
                    assistantViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(position, 8);
                            }
                        }
                    });
                }
            } else if (status == 6) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_completed);
                assistantViewHolder.tv_cost_left.setText("实付：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                assistantViewHolder.tv_pay.setVisibility(View.GONE);
            } else if (status == 7) {
                assistantViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_canceled);
                assistantViewHolder.tv_cost_left.setText("实付：");
                assistantViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());
                assistantViewHolder.tv_pay.setVisibility(View.GONE);
            }

            assistantViewHolder.tv_shop_time.setText(orderDetailBean.getCreateTime().length() > 10 ? orderDetailBean.getCreateTime().substring(0, 10) : orderDetailBean.getCreateTime());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 6);
                    }
                }
            });
        } else {
            // Normal goods orders: a status icon, the shop list, the item total, and pay and
            // cancel buttons shown only while unpaid.
            final OrderDetailBean orderDetailBean = list.get(position);
            int status = Integer.valueOf(String.valueOf(orderDetailBean.getStatus()));
            normalViewHolder.tv_total_cost.setVisibility(View.VISIBLE);
            // Reads the adapter's type field, as the local one exists only in the HOUSE branch;
            // only type 2 shows the checkbox.
            normalViewHolder.cb_order.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            // Restores the check state kept in the bean; the checkbox reacts through a click
            // listener, so this programmatic change reports nothing.
            normalViewHolder.cb_order.setChecked(orderDetailBean.getChecked());

            if (status == 0) {
                normalViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_unpay);
            } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                normalViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_on);

            } else if (status == 6) {
                normalViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_completed);

            } else if (status == 7) {
                normalViewHolder.iv_status.setImageResource(R.drawable.icon_order_state_canceled);

            }
            normalViewHolder.tv_shop_time.setText(orderDetailBean.getCreateTime().length() > 10 ? orderDetailBean.getCreateTime().substring(0, 10) : orderDetailBean.getCreateTime());
            // A new layout manager and ShopOrderAdapter are created on every bind, so a recycled
            // row never shows the previous order's shops.
            normalViewHolder.rv_shop.setLayoutManager(new LinearLayoutManager(context));
            // Without this the nested list would scroll on its own inside the ListView row.
            normalViewHolder.rv_shop.setNestedScrollingEnabled(false);
            normalViewHolder.rv_shop.setAdapter(new ShopOrderAdapter(orderDetailBean.getCorpOrders(), position));

            // Adds the counts of every product across all shops, e.g. two shops with counts 2 and
            // 3 give 5 in the summary text.
            int totalNumber = 0;
            for (OrderDetailBean.CorpOrdersBean corpOrdersBean : orderDetailBean.getCorpOrders()) {
                for (OrderDetailBean.CorpOrdersBean.LfProductsBean products : corpOrdersBean.getLfProducts()) {
                    totalNumber += products.getCount();
                }
            }
            normalViewHolder.tv_total_number.setText("共" + totalNumber + "件商品，实付：");
            normalViewHolder.tv_total_cost.setText("¥" + orderDetailBean.getActualCost());

            // The bottom bar holding cancel and pay is visible only for status 0.
            normalViewHolder.rl_bottom.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            // Code 3: cancel of a normal order.
            normalViewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 3);
                    }
                }
            });
            // Code 4: pay of a normal order.
            normalViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 4);
                    }
                }
            });

            // Saves the new check state into the bean before notifying, so the state survives
            // recycling and the listener sees it when handling code 5.
            normalViewHolder.cb_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.get(position).setChecked(((CheckBox) v).isChecked());
                    if (listener != null) {
                        listener.onItemClick(position, 5);
                    }
                }
            });

            // Code 6: row click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 6);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Holder for the HOUSE and ACTIVITY layout.
     */
    class ItemViewHolder {
        TextView tv_name, tv_time, tv_total_price, tv_state;
        ImageView iv_photo;
        Button btn_cancel;
    }

    /**
     * Holder for the layout shared by ASSISTANT, BUTLER and CAR rows.
     */
    class AssistantViewHolder {
        TextView tv_service_type, tv_shop_time, tv_cost_left, tv_total_cost, tv_pay;
        ImageView iv_photo, iv_status;
    }

    /**
     * Holder for normal rows, including the nested shop list and the selection checkbox.
     */
    class NormalViewHolder {
        TextView tv_shop_time, tv_total_number, tv_total_cost, tv_cancel, tv_pay;
        ImageView iv_status;
        RecyclerView rv_shop;
        RelativeLayout rl_bottom;
        CheckBox cb_order;
    }

    /**
     * Inner class, so it uses the outer adapter's context and listener; one instance is made per
     * normal-row bind.
     */
    class ShopOrderAdapter extends RecyclerView.Adapter {
        List<OrderDetailBean.CorpOrdersBean> shopList;
        /**
         * Outer ListView position, reported in place of the shop's own index when a shop row is
         * clicked.
         */
        int parentPosition;

        ShopOrderAdapter(List<OrderDetailBean.CorpOrdersBean> list, int parentPosition) {
            this.shopList = list;
            this.parentPosition = parentPosition;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; the ViewHolder constructor binds its two fields through
            // ButterKnife.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_item_shop, null));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            OrderDetailBean.CorpOrdersBean corpOrdersBean = shopList.get(position);
            viewHolder.tv_shop_name.setText(corpOrdersBean.getCorpName());
            // A recycled holder still holds the goods of the shop it showed before, so they are
            // removed before new ones are added.
            if (viewHolder.ll_goods != null && viewHolder.ll_goods.getChildCount() > 0)
                viewHolder.ll_goods.removeAllViews();

            LinearLayout linearLayout;
            // Inflates one goods row per product; its price is unit price times count in
            // BigDecimal, e.g. price 5 with count 3 shows ¥15.
            for (OrderDetailBean.CorpOrdersBean.LfProductsBean lfProductsBean : corpOrdersBean.getLfProducts()) {
                linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_order_item_goods, null);
                ImageUtils.setImage(lfProductsBean.getImage(), (ImageView) linearLayout.findViewById(R.id.iv_good_head));
                ((TextView) linearLayout.findViewById(R.id.tv_spec)).setText(lfProductsBean.getSpecsValue());
                ((TextView) linearLayout.findViewById(R.id.tv_good_name)).setText(lfProductsBean.getName() + "(" + lfProductsBean.getSpecsValue() + ")");
                ((TextView) linearLayout.findViewById(R.id.tv_price)).setText("¥" + new BigDecimal(lfProductsBean.getPrice()).multiply(BigDecimal.valueOf(lfProductsBean.getCount())));
                ((TextView) linearLayout.findViewById(R.id.tv_number)).setText("x" + lfProductsBean.getCount());

                // Goods are added in product list order under the shop name.
                viewHolder.ll_goods.addView(linearLayout);
            }

            // Code 6 with parentPosition, so a click on a shop opens the same order as a click on
            // its outer row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(parentPosition, 6);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per corp order of the parent order.
            return shopList.size();
        }

        /**
         * Fields are filled by the generated ButterKnife binding when the constructor calls bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_shop_name)
            TextView tv_shop_name;
            @BindView(R.id.ll_goods)
            LinearLayout ll_goods;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
