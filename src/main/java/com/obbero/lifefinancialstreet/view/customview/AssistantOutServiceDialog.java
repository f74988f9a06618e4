/*
 * A modal dialog that shows a fixed layout and closes only through its close icon, because touches
 * outside the window are set not to cancel it.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.R;

public class AssistantOutServiceDialog extends Dialog{

    public AssistantOutServiceDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_assistant_out_service);
        ImageView iv_close = (ImageView)findViewById(R.id.iv_close);
        // Turning off outside-touch cancelling leaves the close icon, or a back press, as the ways
        // out.
        setCanceledOnTouchOutside(false);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssistantOutServiceDialog.this.dismiss();
            }
        });
    }

}
