/*
 * A full-screen report dialog with a report button, a cancel button and an area around them.
 * Pressing report passes the userId given to setParams to the ReportItemClickListener. Every click
 * handled here dismisses the dialog.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obbero.lifefinancialstreet.R;

public class ReportDialog extends Dialog implements View.OnClickListener {
    private Button dialog_cancel, report;
    private View other_view;
    private ReportItemClickListener itemClickListener;
    private String userId;

    // 如有其他控件按需添加

    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }

    public interface ReportItemClickListener {
        public void report(String userId);
    }

    /**
     * The listener is optional; when it is null, pressing report only dismisses the dialog.
     */
    public void setItemClickListener(ReportItemClickListener listener) {
        itemClickListener = listener;
    }

    public ReportDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        // The window is stretched to match_parent after setContentView, so the dialog covers the
        // whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        other_view = findViewById(R.id.other_view);
        dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
        report = (Button) findViewById(R.id.report);
        // 设置点击等事件
        other_view.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
        report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report:
                if (null != itemClickListener) {
                    itemClickListener.report(userId);
                }
                break;
        }
        // Runs for each of the three views, after the listener call in the report case.
        dismiss();
    }

    /**
     * userId is null until this is called, and that null is what report passes on.
     */
    public void setParams(String userId) {
        this.userId = userId;
    }
}
