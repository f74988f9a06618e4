package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.widget.ImageView;

/**
 * The select-image dialog with a sample picture above the choices, showing what the certificate
 * photo should look like.
 */
public class SelectImageForCertificationDialog extends SelectImageDialog {

    private ImageView iv_demo;

    public SelectImageForCertificationDialog(Context context, int theme) {
        super(context, theme);
        iv_demo = new ImageView(context);
        iv_demo.setAdjustViewBounds(true);
        layout.addView(iv_demo, 0);
    }

    public void setImage(int resId) {
        iv_demo.setImageResource(resId);
    }

    /** 点击事件 回调 */
    public interface ItemClickListener extends SelectImageDialog.ItemClickListener {
    }
}
