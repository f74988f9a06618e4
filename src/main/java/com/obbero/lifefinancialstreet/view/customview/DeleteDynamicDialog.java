/*
 * A full-window confirmation dialog for deleting a post. The blank area and the cancel button
 * close it. The delete button calls the listener's delete and then closes it.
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
 * 删除动态对话框
 */
public class DeleteDynamicDialog extends Dialog implements View.OnClickListener {

    private View other_view;
    private Button dialog_cancel_btn;
    private Button dialog_delete_btn;

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

    public interface ItemClickListener {
        public void delete();
    }

    private ItemClickListener itemClickListener;

    public DeleteDynamicDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_delete_dynamic);

        // Filling the window lets other_view take taps around the buttons as a cancel.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        other_view = findViewById(R.id.other_view);
        dialog_cancel_btn = (Button) findViewById(R.id.cancel_btn);
        dialog_delete_btn = (Button) findViewById(R.id.delete_btn);

        other_view.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        dialog_delete_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In every branch, dismissal depends on a listener being set; with no listener, all three
        // views leave the dialog open.
        switch (view.getId()) {
            case R.id.other_view:
                if (itemClickListener != null) {
                    dismiss();
                }
                break;
            case R.id.cancel_btn:
                if (itemClickListener != null) {
                    dismiss();
                }
                break;
            case R.id.delete_btn:
                if (itemClickListener != null) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    itemClickListener.delete();
                    dismiss();
                }
                break;
        }
    }
}
