/*
 * Alert dialog with a title, a message and a single button. The text and color setters write
 * straight into views found in onCreate, so they must be called after it has run, for example
 * after show(). A button tap closes the dialog only when a listener is set and its dialogOk
 * returns true.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

/**
 * 自定义的Dialog，自带一个按钮
 */
public class MySingleButtonAlertDialog extends Dialog implements
		View.OnClickListener {
	private Button btn_ok;
	private String btnok;
	private String btnCancel;
	private String title;
	private String message;
	private TextView tv_title;
	private TextView tv_message;

	private DialogItemClickListener dialogItemClickListener;

	public MySingleButtonAlertDialog(Context context) {
		// Uses the app's dialog style unless a theme is passed.
		super(context, R.style.MyDialogStyle);
	}

	public MySingleButtonAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setItemClickListener(
			DialogItemClickListener dialogItemClickListener) {
		this.dialogItemClickListener = dialogItemClickListener;
	}

	/**
	 * btn_ok is null until onCreate, so calling this earlier throws a NullPointerException; the
	 * same holds for the setters below.
	 */
	public void setBtnok(String btnok) {
		this.btnok = btnok;
		btn_ok.setText(this.btnok);
	}

	public void setTitle(String title) {
		this.title = title;
		tv_title.setText(this.title);
	}

	public void setMessage(String message) {
		this.message = message;
		tv_message.setText(this.message);
	}

	/**
	 * Pass a resolved color value: TextView.setTextColor(int) reads its argument as a color, not
	 * as a resource id.
	 */
	public void setBtnColor(int colorId) {
		btn_ok.setTextColor(colorId);
	}

	public void setTitleColor(int colorId) {
		tv_title.setTextColor(colorId);
	}

	public void setMessageColor(int colorId) {
		tv_message.setTextColor(colorId);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_my_single_button_alertdialog);
		// The button has the id btn in this layout, which is the id onClick matches.
		btn_ok = (Button) findViewById(R.id.btn);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_message = (TextView) findViewById(R.id.tv_message);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			// The && stops before calling dialogOk when no listener is set; with one, its result
			// decides whether the dialog closes.
			if (dialogItemClickListener != null
					&& dialogItemClickListener.dialogOk(this)) {
				dismiss();
			}
			break;
		}
	}

	/** 点击事件 回调 */
	public interface DialogItemClickListener {
		public boolean dialogOk(MySingleButtonAlertDialog dialog);

		public void dialogCancel();
	}
}
