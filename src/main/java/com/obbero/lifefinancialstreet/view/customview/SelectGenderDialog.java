/*
 * Full-window dialog offering male, female and cancel buttons plus a surrounding area. A chosen
 * gender is reported through an optional GenderItemClickListener. Every click that reaches onClick
 * closes the dialog, whether or not a listener is set.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obbero.lifefinancialstreet.R;

/**
 * 选择性别dialog
 */
public class SelectGenderDialog extends Dialog implements View.OnClickListener {

    private View other_view;
    private Button choose_by_male,choose_by_female,dialog_cancel;
    /**
     * Optional. When null, choosing a gender only closes the dialog.
     */
    private GenderItemClickListener itemClickListener;

    public SelectGenderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setItemClickListener(GenderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_gender);
        // Stretches the window over the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        other_view = findViewById(R.id.other_view);
        dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
        choose_by_male = (Button) findViewById(R.id.choose_by_male);
        choose_by_female = (Button) findViewById(R.id.choose_by_female);

        other_view.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
        choose_by_male.setOnClickListener(this);
        choose_by_female.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Taps on other_view and dialog_cancel match no case and only fall through to dismiss.
        switch (v.getId()) {
            case R.id.choose_by_female:
                if (itemClickListener != null) {
                    itemClickListener.selectFemale();
                }
                break;
            case R.id.choose_by_male:
                if (itemClickListener != null) {
                    itemClickListener.selectMale();
                }
                break;

        }
        // Runs after the listener call for every click, so a listener does not need to close the
        // dialog itself.
        dismiss();
    }

    /**
     * Only one of the two methods is called per click, and neither is called on cancel.
     */
    public interface GenderItemClickListener {
        void selectFemale();

        void selectMale();

    }


    public interface LeaveMyDialogListener {
        public void onClick(View v);
        
    }

}
