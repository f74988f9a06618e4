/*
 * A popup where the user picks how many shares to fund: it shows the price of one share, an
 * EditText holds the share count, and plus and minus buttons step that count. setOneShare stores
 * the price and, through setData, resets the count to 1 and refreshes both amount labels.
 * setMaxShare caps the count. The OK button parses the typed count, checks its range and hands it
 * to the CallBack before dismissing.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class WelfareCrowdFundingAmountPopupWindow extends PopupWindow {
    @BindView(R.id.tv_welfare_crowdfunding_one_share_amount)
    TextView tvWelfareCrowdfundingOneShareAmount;
    @BindView(R.id.iv_welfare_minus)
    ImageView ivWelfareMinus;
    @BindView(R.id.iv_welfare_add)
    ImageView ivWelfareAdd;
    @BindView(R.id.et_welfare_crowdfunding_share)
    EditText etWelfareCrowdfundingShare;
    @BindView(R.id.tv_welfare_crowdfunding_amount)
    TextView tvWelfareCrowdfundingAmount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private View popView;
    private CallBack callback;
    /**
     * Starts at zero so the constructor's setData call can render before setOneShare supplies the
     * real price, showing a count of 1 and ¥0元.
     */
    private BigDecimal oneShare = BigDecimal.ZERO;

    // 最大份数
    private int maxShare;

    /**
     * Receives the chosen share count on OK; the only call here passes an empty string as remark.
     */
    public interface CallBack {
        void callback(int share, String remark);
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    public void setOneShare(BigDecimal oneShare){
        this.oneShare = oneShare;
        setData();
    }

    /**
     * BigDecimal.equals also compares scale, so only a price with scale 0 takes the whole-yuan
     * branch: 10 shows "¥10元", while 5.00 or 12.345 go through the locale currency format, 12.345
     * first rounding half-up to 12.35. Ends by resetting the count to 1.
     */
    private void setData(){
        if (oneShare.equals(new BigDecimal(oneShare.longValue()))) {
            tvWelfareCrowdfundingOneShareAmount.setText(String.format("¥%d元", oneShare.longValue()));
        } else {
            tvWelfareCrowdfundingOneShareAmount.setText(NumberFormat.getCurrencyInstance().format(oneShare.setScale(2, RoundingMode.HALF_UP).doubleValue()));
        }

        setNumber(1);
    }

    public WelfareCrowdFundingAmountPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        popView = inflater.inflate(R.layout.view_welfare_crowdfunding_amount_popup, null);
        setContentView(popView);

        // Binding has to follow inflation and come before setData, which writes to the bound
        // views.
        ButterKnife.bind(this, popView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The colour has zero alpha, so the background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));

        setData();

    }




    /**
     * Adds 0.5 before truncating so the result rounds to nearest: 15dp at density 1.5 gives 22.5 +
     * 0.5 = 23px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick({R.id.iv_welfare_add, R.id.iv_welfare_minus, R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        int share;
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String shareStr = etWelfareCrowdfundingShare.getText().toString();
                try {
                    // Typed text is accepted only if it parses as an int of at least 1 and, once
                    // setMaxShare has been called, at most maxShare. Empty or
                    // non-numeric input keeps the popup open.
                    share = Integer.parseInt(shareStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                if (share < 1 || (maxShare > 0 && share > maxShare)) {
                    return;
                }

                callback.callback(share, "");
                dismiss();
                break;
            // Stepping up needs setMaxShare to have set a positive cap, and the count never passes
            // maxShare. An unparsable field, read as 0, becomes 1.
            case R.id.iv_welfare_add:
                share = getNumber();
                if (share >= maxShare) {
                    return;
                }
                setNumber(share + 1);
                break;
            // Minus stops at 1, and an unparsable field, read as 0, is left as it is.
            case R.id.iv_welfare_minus:
                share = getNumber();
                if (share <= 1) {
                    return;
                }
                setNumber(share - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 for empty or non-numeric text, so the step buttons treat it as below range.
     */
    private int getNumber() {
        String shareStr = etWelfareCrowdfundingShare.getText().toString();
        int share;
        try {
            share = Integer.parseInt(shareStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            share = 0;
        }
        return share;
    }

    /**
     * Rewrites the count field and recomputes the total as price times number, using the same
     * scale test as setData: price 10 with 3 shares shows "¥30元", while price 12.5 with 3 shares
     * formats 37.5 in the locale currency and appends 元.
     */
    private void setNumber(int number) {
        etWelfareCrowdfundingShare.setText(number + "");
        if (oneShare.equals(new BigDecimal(oneShare.longValue()))) {
            tvWelfareCrowdfundingAmount.setText(String.format("¥%d元", oneShare.multiply(new BigDecimal(number)).longValue()));
        } else {
            tvWelfareCrowdfundingAmount.setText(NumberFormat.getCurrencyInstance().format(oneShare.multiply(new BigDecimal(number))) + "元");
        }
    }

    public void setMaxShare(int maxShare) {
        this.maxShare = maxShare;
    }
}
