/*
 * Lets the user edit a delivery note of at most 50 characters and returns it to the caller.
 * initView fills the field from the "delivery_note" extra and takes its hint from the cart's memo
 * information when there is one. It also cuts typed text at 50 characters and links the title
 * bar's right button to an EditTextValidator on the field. rightClick returns the text as the
 * "data" extra with RESULT_OK, and leftClick just closes the screen.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;

/**
 * 填写配送说明Activity
 * 
 */
public class ActivityDeliveryNote extends BaseActivity {

	private TitleBar titleBar;
	private EditText content_et;
	private EditTextValidator etv;
	private ColorStateList csl;
	private String delivery_note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_note);

		initView();

		setListener();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		content_et = (EditText) findViewById(R.id.content_et);

		//设置右边按钮selector颜色
		csl = getResources().getColorStateList(R.color.send_textview_textcolor_selector);
		// The selector colour is applied only when the resource lookup returned one.
		if (csl != null)
			titleBar.getRight_tv().setTextColor(csl);
		delivery_note = getIntent().getStringExtra("delivery_note");
		content_et.setText(delivery_note);
		//设置定制化说明
		if(Cart.getSingleton().getDi().getMemoInformation()!=null)
			content_et.setHint(Cart.getSingleton().getDi().getMemoInformation());
		/**
		 * 配送说明字数限制监听
		 */
		content_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Input past 50 characters is cut back to the first 50 and the cursor moves to the
				// end. The setText call runs this method again, but with length 50, so the cut
				// stops there.
				if (s.length() > 50) {
					content_et.setText(s.subSequence(0, 50));
					content_et.setSelection(50);//光标移到最后
					ToastUtil.makeShortText(ActivityDeliveryNote.this, "最多输入50个字", Gravity.CENTER, 0, 0);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		etv = new EditTextValidator(this);
		etv.setButton(titleBar.getRight_tv());
		etv.add(new ValidationModel(content_et, null));
		etv.execute();
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {
		// The limit is checked once more before returning; within it, the current text goes back
		// as the data extra and the screen closes.
		if(content_et.getText().toString().length()>50){
			ToastUtil.makeShortText(this, "最多输入50个字");
		}else{
			Intent intent = new Intent();
			intent.putExtra("data", content_et.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
		
	}
}
