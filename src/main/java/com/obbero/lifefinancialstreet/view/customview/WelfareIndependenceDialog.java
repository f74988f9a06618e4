/*
 * A themed confirmation dialog that needs the user to tick an agreement checkbox before OK takes
 * effect. Pressing OK with the box unticked shows a toast. With the box ticked, the
 * DialogItemClickListener decides through the return value of dialogOk whether the dialog closes.
 * The underlined tips text opens the agreement screen, and tapping the surrounding row toggles the
 * checkbox.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;

public class WelfareIndependenceDialog extends Dialog implements View.OnClickListener {
    private DialogItemClickListener dialogItemClickListener;
    private Button ok_btn;
    private Button cancel_btn;
    private CheckBox checkBox;
    private TextView tv_welfare_independence_tips;
    private LinearLayout ll_welfare_independence_tips;

    /**
     * A true result from dialogOk dismisses the dialog; false keeps it open.
     */
    public interface DialogItemClickListener {
        boolean dialogOk(WelfareIndependenceDialog welfareIndependenceDialog);
        void dialogCancel();
    }

    public void setItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }

    /**
     * resId is handed to Dialog as the theme resource.
     */
    public WelfareIndependenceDialog(Context context, int resId) {
        super(context, resId);
    }

    //自定义接口
    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }

    /**
     * Views are looked up only here, so the view fields stay null until the dialog is first
     * created by show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welfare_independence);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        checkBox = (CheckBox) findViewById(R.id.cb_welfare_independence_tips);
        tv_welfare_independence_tips = (TextView) findViewById(R.id.tv_welfare_independence_tips);
        ll_welfare_independence_tips = (LinearLayout) findViewById(R.id.ll_welfare_independence_tips);
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing; the next line turns it back on.
        tv_welfare_independence_tips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_welfare_independence_tips.getPaint().setAntiAlias(true);//抗锯齿
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        tv_welfare_independence_tips.setOnClickListener(this);
        ll_welfare_independence_tips.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // With no listener set, the OK button does nothing at all, not even the toast.
                if (dialogItemClickListener != null) {
                    if(checkBox.isChecked()){
                        if (dialogItemClickListener.dialogOk(this)){
                            dismiss();
                        }
                    }else{
                        ToastUtil.makeShortText(getContext(),"请阅读并同意《项目资助须知》");
                    }

                }
                break;
            case R.id.tv_welfare_independence_tips:
                // Opens the agreement activity with a type code and the title of the notice to
                // show.
                Intent intent_tips = new Intent(getContext(), ActivityUserAgreement.class);
                intent_tips.putExtra("type","130");
                intent_tips.putExtra("title","项目资助须知");
                getContext().startActivity(intent_tips);
                break;
            case R.id.ll_welfare_independence_tips:
                // performClick toggles the checkbox as a direct tap would, so the whole row acts
                // as its hit area.
                checkBox.performClick();
                break;
            case R.id.cancel_btn:
                // Cancel is ignored when no listener has been set.
                if (dialogItemClickListener != null) {
                    dialogItemClickListener.dialogCancel();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
