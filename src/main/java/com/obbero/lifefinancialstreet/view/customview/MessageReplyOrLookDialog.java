/*
 * Full-window dialog offering reply and look actions over a background area, with every tap routed
 * through onClick to the matching MessageItemClickListener callback. Reply and look close the
 * dialog only when a listener is set. A tap on the background calls cancel but leaves the dialog
 * open, so the listener must dismiss it if that is wanted.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obbero.lifefinancialstreet.R;

public class MessageReplyOrLookDialog extends Dialog implements
		View.OnClickListener {
	private View other_view;
	private Button reply_btn;
	private Button look_btn;

	private MessageItemClickListener itemClickListener;

	public MessageReplyOrLookDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setItemClickListener(MessageItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_reply_message_or_look_message);
		// Must follow setContentView; stretches the window to the full screen instead of wrapping
		// the layout.
		getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗口大小

		other_view = findViewById(R.id.other_view);

		reply_btn = (Button) findViewById(R.id.reply_btn);
		look_btn = (Button) findViewById(R.id.look_btn);

		other_view.setOnClickListener(this);

		reply_btn.setOnClickListener(this);
		look_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.other_view:
			// The dialog is not dismissed here.
			if (itemClickListener != null) {
				itemClickListener.cancel();
			}
			break;
		case R.id.reply_btn:
			// With no listener, the dialog stays open.
			if (itemClickListener != null) {
				itemClickListener.reply();
				dismiss();
			}
			break;
		case R.id.look_btn:
			if (itemClickListener != null) {
				itemClickListener.look();
				dismiss();
			}
			break;

		default:
			break;
		}
	}

	/** 点击事件 回调 */
	public interface MessageItemClickListener {
		public void reply();

		public void look();

		/**
		 * Called for taps on the background area; the dialog is not dismissed for it.
		 */
		public void cancel();
	}

	/** 点击事件 回调 */
	public interface LeaveMyDialogListener {
		public void onClick(View view);
	}
}
