/*
 * A dialog that holds one text field with confirm and cancel buttons and hands each button press
 * to a DialogItemClickListener set by the caller. The views are looked up in onCreate, so setInput
 * and getInput work only once the dialog has been created, which first happens when it is shown.
 * The confirm press closes the dialog only when the listener's dialogOk returns true. This lets
 * the caller keep the dialog open and read getInput again after bad input.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;

public class AddContactDialog extends Dialog implements View.OnClickListener{


    /**
     * Optional callback; while it is null, neither button does anything, and neither button
     * dismisses the dialog.
     */
    private DialogItemClickListener dialogItemClickListener;
    private Button ok_btn;
    private Button cancel_btn;
    private EditText input_et;

    public AddContactDialog(Context context, int theme) {
        super(context, theme);
    }


    public void setItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_contact);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        input_et = (EditText) findViewById(R.id.input_et);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
    }

    public void setInput(String input) {
        input_et.setText(input);
        // The cursor is placed after the last character so typing continues at the end of the
        // given text.
        input_et.setSelection(input_et.getText().length());
    }

    public String getInput() {
        // The text is trimmed, so input made only of spaces comes back as an empty string.
        return input_et.getText().toString().trim();
    }

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.ok_btn:
               if(dialogItemClickListener!=null){
                 // The dialog is passed in so the listener can call getInput; returning false
                 // leaves the dialog on screen.
                 if(dialogItemClickListener.dialogOk(this)){
                     dismiss();
                 }
               }
               break;
           case R.id.cancel_btn:
               if(dialogItemClickListener!=null){
                   // The cancel callback runs before dismiss, while the dialog is still showing.
                   dialogItemClickListener.dialogCancel();
                   dismiss();
               }
               break;
       }
    }

    public interface DialogItemClickListener {
        boolean dialogOk(AddContactDialog dialog);

        void dialogCancel();
    }

}
