/*
 * A drop-down multi-select list of industries. Row 0 is an "all" option, and rows 1..n map to list
 * entries 0..n-1. isAllChecked and each bean's checked flag together hold the selection. Row
 * clicks go through onFiledChange, which updates the beans, refreshes the rows and keeps at least
 * one choice active, then tells OnFiledChangeListener. The OK label calls onSure and dismisses,
 * and every dismiss calls onCancle, so confirming reports onSure followed by onCancle.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.YellowPageFiledBean;

import java.util.ArrayList;

/**
 * 筛选行业列表弹框
 */

public class FiledPopupWindow extends PopupWindow {
    private final Context context;
    private final MaxHeightRecyclerView recyclerView;
    private final FiledAdapter adapter;
    private OnFiledChangeListener listener;
    /**
     * While true, the "all" row shows ticked and every field row shows unticked, whatever the
     * beans hold.
     */
    private boolean isAllChecked = true;
    private ArrayList<YellowPageFiledBean> list;

    public FiledPopupWindow(Context context, ArrayList<YellowPageFiledBean> list, OnFiledChangeListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_select_field_popup, null);
        recyclerView = (MaxHeightRecyclerView) contentView.findViewById(R.id.rv_filed);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        // This uses the listener passed to the constructor, not the field, so setting the field
        // later would not change what OK calls.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSure();
                dismiss();
            }
        });
        // 初始化布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FiledAdapter(list);
        recyclerView.setAdapter(adapter);
        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹窗宽度
        this.setWidth(ScreenUtils.getScreenWidth(context) / 4 * 3);
        // 设置PopupWindow弹窗高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        this.setFocusable(true);
        // 设置PopupWindow弹窗可触摸
        this.setTouchable(true);
        // 点击外面消失
        this.setOutsideTouchable(true);
        // 设置背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.tran)));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Rebinding on each show makes the rows match isAllChecked and the beans, which may have
        // changed through setIsAllChecked or the list while hidden.
        super.showAsDropDown(anchor, xoff, yoff);
        adapter.notifyDataSetChanged();
    }

    class FiledAdapter extends RecyclerView.Adapter {
        private ArrayList<YellowPageFiledBean> list;
        private LayoutInflater inflater = LayoutInflater.from(context);

        public FiledAdapter(ArrayList<YellowPageFiledBean> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Holds the same ArrayList as the outer class, so onFiledChange and the adapter always
            // see the same beans.
            return new ViewHolder(inflater.inflate(R.layout.item_filed_select, null));
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int p) {
            final ViewHolder holder_ = (ViewHolder) holder;
            // The listener is set again on every bind and reads the adapter position at click
            // time, so recycled holders report their current row. isChecked has already flipped by
            // the time onClick runs, so it is the new state.
            holder_.cb_field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFiledChange(holder.getAdapterPosition(), holder_.cb_field.isChecked());
                    listener.onFiledChange();
                }
            });
            // Rows are chosen by the adapter position, which is one ahead of the list index
            // because the "all" row comes first.
            if (holder.getAdapterPosition() == 0) {
                holder_.cb_field.setChecked(isAllChecked);
                holder_.cb_field.setText("全部行业");
            } else {
                YellowPageFiledBean bean = list.get(holder.getAdapterPosition() - 1);
                holder_.cb_field.setText(bean.getFieldName());
                // Example: if a bean is checked but isAllChecked is true, its row still shows
                // unticked.
                holder_.cb_field.setChecked(isAllChecked ? false : bean.getChecked());
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for "all", so an empty list still shows a single row.
            return list.size() + 1;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_field)
            CheckBox cb_field;

            ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Ticking row 0 sets every bean to the new value, so choosing "all" leaves every bean checked.
     */
    private void onFiledChange(int position, boolean checked) {
        if (position == 0) {
            isAllChecked = checked;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(checked);
            }
        } else {
            if (checked) {
                // Example: with "all" on and beans [a,b,c] all checked, ticking row 2 first clears
                // all three, turns "all" off, and then checks b only, so the selection becomes
                // just b.
                if (isAllChecked) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                }
                isAllChecked = false;
            }

            // position - 1 turns the row number into the bean index.
            list.get(position - 1).setChecked(checked);
        }
        adapter.notifyDataSetChanged();

        // Counts checked beans after the change, to detect an untick that leaves nothing selected.
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChecked()) {
                size++;
            }
        }
        // If an untick leaves no bean checked, the same position is applied again as checked. Unticking the
        // last field re-ticks it, and unticking row 0 turns "all" back on.
        if (size == 0 && !checked) {
            onFiledChange(position, true);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnFiledChangeListener {
        void onFiledChange();

        void onCancle();

        void onSure();
    }

    /**
     * Only stores the flag; rows are rebound on the next refresh or showAsDropDown.
     */
    public void setIsAllChecked(boolean checked) {
        this.isAllChecked = checked;
    }

    public boolean getIsAllChecked() {
        return this.isAllChecked;
    }

    /**
     * Acts only if that row's view is currently laid out; otherwise, for example before the popup
     * is shown, nothing happens.
     */
    public void performChildClick(int position) {
        if (recyclerView.getLayoutManager().findViewByPosition(position) != null) {
            recyclerView.getLayoutManager().findViewByPosition(position).performClick();
        }
    }

    @Override
    public void dismiss() {
        // Any close, whether from OK, an outside tap or a direct call, reports onCancle after the
        // window is gone.
        super.dismiss();
        listener.onCancle();
    }
}
