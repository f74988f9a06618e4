/*
 * Shows a confirmation dialog with a title, a message and one or two buttons, with optional text
 * colours and backgrounds for each button. The constructors only store settings. onCreate inflates
 * the layout, copies each setting onto its view, and hides the cancel area for the single-button
 * type. Button clicks go to a listener. For OK, the listener returns whether the dialog should
 * close.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

/**
 * 股民中心Dialog
 */
public class StockTeamDialog extends Dialog implements View.OnClickListener {

    /**
     * The value returned by dialogOk decides whether the dialog closes. When a listener is set,
     * dialogCancel is always followed by dismiss.
     */
    public interface DialogItemClickListener {
        boolean dialogOk(StockTeamDialog dialog);

        void dialogCancel();
    }

    private String titles;
    private String message;
    private String cancle;
    private String ok;
    private int okColor;
    private int cancleColor;
    private int cancleResource;
    private int okrResource;
    private DialogItemClickListener dialogItemClickListener;
    private Button ok_btn, cancle_btn;
    private TextView titles_tv;
    private TextView tv_message;
    private RelativeLayout rl_cancel;
    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_DOUBLE = 1;
    /**
     * The two-argument constructor leaves this at 0, which equals TYPE_SINGLE, so that dialog also
     * hides its cancel area.
     */
    private int type;


    public void setItemClickListener(DialogItemClickListener itemClickListener) {
        this.dialogItemClickListener = itemClickListener;
    }

    /**
     * Leaves all texts null and all colours and resources 0, so the layout's own title, message,
     * buttons and styling show.
     */
    public StockTeamDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Single-button form: the cancel area is hidden, and only OK's text, colour and background are
     * set.
     */
    public StockTeamDialog(Context context, int themeResId, String titles, String message, String ok, int okColor, int okrResource) {
        super(context, themeResId);
        this.titles = titles;
        this.message = message;
        this.ok = ok;
        this.okColor = okColor;
        this.okrResource = okrResource;
        this.type = TYPE_SINGLE;
    }

    /**
     * Two-button form that keeps the layout's colours and backgrounds.
     */
    public StockTeamDialog(Context context, int themeResId, String titles, String message, String cancle, String ok) {
        super(context, themeResId);
        this.titles = titles;
        this.message = message;
        this.cancle = cancle;
        this.ok = ok;
        this.type = TYPE_DOUBLE;
    }

    /**
     * Two-button form with a colour and a background resource for each button. Pass 0 to keep the
     * layout's value. A colour of 0 can therefore never be applied, because onCreate treats 0 as
     * unset.
     */
    public StockTeamDialog(Context context, int themeResId, String titles, String message, String cancle, String ok, int cancleColor, int okColor, int cancleResource, int okrResource) {
        super(context, themeResId);
        this.titles = titles;
        this.message = message;
        this.cancle = cancle;
        this.ok = ok;
        this.cancleResource = cancleResource;
        this.okrResource = okrResource;
        this.cancleColor = cancleColor;
        this.okColor = okColor;
        this.type = TYPE_DOUBLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stock_team);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        cancle_btn = (Button) findViewById(R.id.cancel_btn);
        titles_tv = (TextView) findViewById(R.id.titles_tv);
        tv_message = (TextView) findViewById(R.id.tv_message);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        ok_btn.setOnClickListener(this);
        cancle_btn.setOnClickListener(this);
        // onClick has no case for the message view, so taps on the message do nothing.
        tv_message.setOnClickListener(this);
        // Unset (0) backgrounds and colours keep the layout's, as null strings keep its text.
        if (okrResource != 0)
            ok_btn.setBackgroundResource(okrResource);
        if (cancleResource != 0)
            cancle_btn.setBackgroundResource(cancleResource);
        if (okColor != 0)
            ok_btn.setTextColor(okColor);
        if (cancleColor != 0)
            cancle_btn.setTextColor(cancleColor);

        if (titles != null)
            titles_tv.setText(titles);
        if (message != null)
            tv_message.setText(message);
        if (cancle != null)
            cancle_btn.setText(cancle);
        if (ok != null)
            ok_btn.setText(ok);

        if (type == TYPE_SINGLE)
            rl_cancel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without a listener, neither button closes the dialog.
            case R.id.cancel_btn:
                if (dialogItemClickListener != null) {
                    dialogItemClickListener.dialogCancel();
                    dismiss();
                }
                break;
            case R.id.ok_btn:
                if (dialogItemClickListener != null) {
                    if (dialogItemClickListener.dialogOk(this))
                        dismiss();
                }
                break;
        }
    }

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }
}
