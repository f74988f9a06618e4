/*
 * A full-window dialog that collects one comment. The blank area outside the input cancels, and
 * the send button hands the typed text to an ItemClickListener. The hint from the constructor goes
 * into the input on creation, and setHint can replace it afterwards while the dialog keeps its
 * views. An EditTextValidator is linked to the send button and the input field.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private View other_view;                                           // 空白View
    private Button comment_btn;                                        // 评论按钮
    private EditText content_et;                                       // 输入框

    private Context context;                                           // 上下文
    private String hint;                                           // 提示文案提示
    private ItemClickListener itemClickListener;                       // 编辑完成
    private EditTextValidator editTextValidator;

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

    /**
     * comment receives the typed text and the clicked button; cancel is called only for taps on
     * the blank area.
     */
    public interface ItemClickListener {
        public void comment(String content, View view);

        void cancel();
    }

    public CommentDialog(Context context, int theme, String hint) {
        super(context, theme);
        this.context = context;
        this.hint = hint;
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_comment);
        // The keyboard stays hidden when the dialog opens, and the window resizes when it appears
        // so the input stays on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Filling the whole window lets other_view cover the area around the input, so a tap
        // outside the input lands on it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        other_view = findViewById(R.id.other_view);
        comment_btn = (Button) findViewById(R.id.comment_btn);
        content_et = (EditText) findViewById(R.id.comment_content_et);
        content_et.setHint(hint);
        content_et.setText("");
        comment_btn.setOnClickListener(this);
        other_view.setOnClickListener(this);
        // The validator is given the send button and one ValidationModel for the input, with a
        // null second argument.
        editTextValidator = new EditTextValidator(context)
                .setButton(comment_btn)
                .add(new ValidationModel(content_et, null))
                .execute();
    }

    @Override
    public void onClick(View view) {
        // Both branches act only when a listener is set: without one, neither tap dismisses the
        // dialog.
        switch (view.getId()) {
            case R.id.other_view:
                if (itemClickListener != null) {
                    itemClickListener.cancel();
                    dismiss();
                }
                break;
            case R.id.comment_btn:
                if (itemClickListener != null) {
                    // The dialog is dismissed first, but the text is still read from the same
                    // EditText, so the listener receives exactly what was typed, even an empty
                    // string.
                    dismiss();
                    String comment = content_et.getText().toString();
                    itemClickListener.comment(comment, view);
                }
                break;
        }
    }

    /**
     * 设置输入框提示文案并清空内容
     */
    public void setHint(String hint) {
        // content_et exists only after onCreate, so calling this before the dialog is first shown
        // does nothing, and the constructor hint is used instead.
        if (content_et != null) {
            content_et.setHint(hint);
            content_et.setText("");
        }
    }
}
