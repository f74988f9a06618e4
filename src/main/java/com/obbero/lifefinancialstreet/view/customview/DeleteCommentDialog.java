/*
 * A full-window confirmation dialog for deleting one comment. The caller stores the comment id
 * with setParams, then shows the dialog. Tapping delete passes that id to the listener. Every tap
 * on the blank area, the cancel button or delete closes the dialog.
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
 * 删除评论
 */
public class DeleteCommentDialog extends Dialog implements View.OnClickListener {

    private View other_view;
    private Button dialog_cancel;
    private Button delete;
    private String commentId;

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

    public interface DeleteCommentItemClickListener {
        public void delete(String id);
    }

    private DeleteCommentItemClickListener itemClickListener;

    public DeleteCommentDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setItemClickListener(DeleteCommentItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_delete_comment);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        other_view = findViewById(R.id.other_view);
        dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
        delete = (Button) findViewById(R.id.delete);

        other_view.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                if (itemClickListener != null) {
                    // commentId is whatever setParams last stored, or null if it was never called.
                    itemClickListener.delete(commentId);
                }
                break;
        }
        // Reached for all three clickable views, so the blank area and cancel close the dialog
        // without any callback.
        dismiss();
    }

    /**
     * Call this before the delete tap; the dialog does not check the value.
     */
    public void setParams(String id) {
        this.commentId = id;
    }
}
