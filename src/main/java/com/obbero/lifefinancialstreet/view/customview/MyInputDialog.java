/*
 * Text input dialog with OK and cancel buttons; a type given at construction can switch it to
 * password mode, which sets its labels and masks the typed text. Each button calls its callback
 * and closes the dialog, but only when a listener is set. The caller reads the text through
 * getInput, which needs the views found in onCreate.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

public class MyInputDialog extends Dialog implements
		View.OnClickListener {

	/**
	 * Only this type value changes the layout; any other value, including 0 from the constructors
	 * without a type, keeps the layout's own texts.
	 */
	public final static int TYPE_PASSEWARD = 1;

	private EditText et_input;
	private Button ok_btn;
	private Button cancel_btn;

	private TextView tv_title_1;
	private TextView tv_title_2;

	/**
	 * Read in onCreate, so it must be set through the constructor.
	 */
	private int type;

	private ItemClickListener itemClickListener;

	public MyInputDialog(Context context, CharSequence title, int theme) {
		super(context, theme);
	}

	public MyInputDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyInputDialog(Context context, int theme,int type) {
		super(context, theme);
		this.type = type;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_my_input);

		setTitle("提示");

		et_input = (EditText) findViewById(R.id.et_input);
		ok_btn = (Button) findViewById(R.id.ok_btn);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		ok_btn.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);

		tv_title_1 = (TextView) findViewById(R.id.tv_title_1);
		tv_title_2 = (TextView) findViewById(R.id.tv_title_2);

		// Runs after the views are found, since each case writes to them.
		switch (type) {
		case TYPE_PASSEWARD:
			tv_title_1.setText("提示");
			tv_title_2.setText("请输入密码");
			// The text class combined with the password variation masks the characters as they are
			// typed.
			et_input.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et_input.requestFocus();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			if (itemClickListener != null) {
				// The listener runs before dismiss, so it can still read getInput.
				itemClickListener.ok();
				dismiss();
			}
			break;
		case R.id.cancel_btn:
			if (itemClickListener != null) {
				itemClickListener.cancel();
				dismiss();
			}
			break;
		}
	}

	/**
	 * et_input is null until onCreate, so calling this before the dialog is shown throws a
	 * NullPointerException.
	 */
	public String getInput() {
		return et_input.getText().toString();
	}

	/** 点击事件 回调 */
	public interface ItemClickListener {
		public void ok();

		public void cancel();
	}

	/** 点击事件 回调 */
	public interface LeaveMyDialogListener {
		public void onClick(View view);
	}
}
