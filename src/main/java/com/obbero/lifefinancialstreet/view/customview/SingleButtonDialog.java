/*
 * Dialog with a title, a message and one OK button, whose text and button styling can be supplied
 * through the longer constructor. onCreate applies only the values that were given and leaves the
 * layout defaults otherwise. Tapping OK asks the listener, whose boolean result decides whether
 * the dialog closes.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

public class SingleButtonDialog extends Dialog implements View.OnClickListener {

    private TextView titles_tv,tv_message;
    private Button ok_btn;
    private DialogItemClickListener dialogItemClickListener;
    /**
     * Null values keep the text already in the layout.
     */
    private String titles,message,ok;
    /**
     * Zero means "keep the layout's value". As a result, a colour whose int value is 0 cannot be
     * applied as the text colour.
     */
    private int okColor,okrResource;

    /**
     * With this constructor, okColor and okrResource stay 0, so the button keeps the background and
     * text colour set in the layout.
     */
    public SingleButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * okColor is a colour value passed to setTextColor, while okrResource is a resource id used as
     * the button background.
     */
    public SingleButtonDialog(Context context, int themeResId,String titles,String message,String ok,int okColor,int okrResource) {
        super(context, themeResId);
        this.titles=titles;
        this.message=message;
        this.ok=ok;
        this.okColor=okColor;
        this.okrResource=okrResource;
    }

    public void setItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_button);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        titles_tv = (TextView) findViewById(R.id.titles_tv);
        tv_message = (TextView) findViewById(R.id.tv_message);
        ok_btn.setOnClickListener(this);
        // The message view gets this listener too, but its id matches no case in onClick, so
        // tapping it does nothing.
        tv_message.setOnClickListener(this);
        // Styling runs after the views are found, so it must stay in onCreate and cannot move into
        // the constructor.
        if (okrResource != 0) {
            ok_btn.setBackgroundResource(okrResource);
        }
        if (okColor != 0) {
            ok_btn.setTextColor(okColor);
        }
        if (titles!=null){
            titles_tv.setText(titles);
        }
        if (message!=null){
            tv_message.setText(message);
        }
        if (ok!=null){
            ok_btn.setText(ok);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (dialogItemClickListener != null) {
                    dialogItemClickListener.dialogCancel();
                    dismiss();
                }
                break;
            case R.id.ok_btn:
                if (dialogItemClickListener != null) {
                    // dialogOk returning false keeps the dialog open, for example so the listener
                    // can refuse the action. With no listener set, OK does nothing.
                    if (dialogItemClickListener.dialogOk()){
                        dismiss();
                    }

                }
                break;

        }

    }

    /**
     * dialogOk's result controls dismissal; dialogCancel is called only from the cancel_btn case.
     */
    public interface DialogItemClickListener {
        public  boolean  dialogOk();
        public void  dialogCancel();
    }


    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

}
