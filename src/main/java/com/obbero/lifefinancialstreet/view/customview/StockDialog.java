/*
 * Shows an agreement dialog whose OK goes through only once a checkbox is ticked, and passes each
 * button and the agreement text to a listener. Views are looked up in onCreate, which runs when
 * the dialog is first created. Clicks are routed through one onClick by view id. The dialog
 * dismisses itself only after cancel or a successful OK, and only when a listener is set.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ToastUtil;

/**
 * 股民中心Dialog
 */
public class StockDialog extends Dialog implements View.OnClickListener {

    private CheckBox agree_cb;
    private Button ok_btn, cancel_btn;
    private TextView tv_agreement;
    private StockDialogItemClickListener itemClickListener;
    /**
     * Kept so the toast can be shown when OK is pressed without the box ticked.
     */
    private final Context context;

    public void setItemClickListener(StockDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public StockDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sotck_agreement);
        setTitle("提示");
        agree_cb = (CheckBox) findViewById(R.id.agree_cb);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without a listener, cancel neither notifies anyone nor closes the dialog.
            case R.id.cancel_btn:
                if (itemClickListener != null) {
                    itemClickListener.cancel();
                    dismiss();
                }
                break;
            case R.id.ok_btn:
                // A missing listener produces the same toast as an unticked box. OK therefore
                // closes the dialog only when a listener is set and the box is checked.
                if (itemClickListener == null || !agree_cb.isChecked()) {
                    ToastUtil.makeLongText(context, "您还没有勾选规则！");
                } else {
                    itemClickListener.ok();
                    dismiss();
                }
                break;
            // Tapping the agreement text notifies the listener and leaves the dialog open.
            case R.id.tv_agreement:

                if (itemClickListener != null)
                    itemClickListener.agreement();
                break;
        }
    }

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

    public interface StockDialogItemClickListener {
        void cancel();

        void ok();

        void agreement();
    }
}
