package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;

/**
 * Asks whether to contact the butler: 确定 reaches ok(), 取消 cancel().
 */
public class ContactDialog extends MyDialog {

    public ContactDialog(Context context, int theme) {
        super(context, "确定联系管家？", theme);
    }

    /** 点击事件 回调 */
    public interface ItemClickListener extends MyDialog.ItemClickListener {
    }
}
