/*
 * Two-button confirm dialog with a title, a message and custom button labels. The setters write
 * straight into views found in onCreate, so they work only after onCreate has run, for example
 * after show(). The OK button asks the listener's dialogOk and closes only when it returns true,
 * so the caller can keep the dialog open. Cancel calls dialogCancel and always closes. Without a
 * listener neither button closes the dialog.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

public class MyAlertDialog extends Dialog implements
        View.OnClickListener {
    private Button btn_ok;
    private Button btn_cancel;
    private String btnok;
    private String btnCancel;
    private String title;
    private String message;
    private TextView tv_title;
    private TextView tv_message;

    private DialogItemClickListener dialogItemClickListener;

    public MyAlertDialog(Context context) {
        // Uses the app's dialog style unless a theme is passed.
        super(context, R.style.MyDialogStyle);
    }

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }

    /**
     * btn_ok is null until onCreate, so calling this earlier throws a NullPointerException; the
     * same holds for the other text setters.
     */
    public void setBtnok(String btnok) {
        this.btnok = btnok;
        btn_ok.setText(this.btnok);
    }

    public void setBtnCancel(String btnCancel) {
        this.btnCancel = btnCancel;
        btn_cancel.setText(this.btnCancel);
    }

    /**
     * Overloads Dialog's setTitle(CharSequence); a String argument picks this version, which
     * writes to the layout's own title view.
     */
    public void setTitle(String title) {
        this.title = title;
        tv_title.setText(this.title);
    }

    public void setMessage(String message) {
        this.message = message;
        tv_message.setText(this.message);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_my_alertdialog);

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The && stops before calling dialogOk when no listener is set, and its result
                // decides whether the dialog closes.
                if (dialogItemClickListener != null && dialogItemClickListener.dialogOk(this)) {
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (dialogItemClickListener != null) {
                    dialogItemClickListener.dialogCancel();
                    dismiss();
                }
                break;
        }
    }

    /**
     * 点击事件 回调
     */
    public interface DialogItemClickListener {
        /**
         * Return true to close the dialog, false to keep it showing.
         */
        public boolean dialogOk(MyAlertDialog dialog);

        public void dialogCancel();
    }
}
