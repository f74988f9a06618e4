/*
 * A quantity picker built around an EditText. A tap left of the field lowers the number, a tap
 * right of it raises it, and a tap inside goes to the field for typing. The value is kept between
 * minNum and maxNum, 0 and 999 by default. A TextWatcher normalises typed text and switches the
 * background to show whether the value is above the minimum. Changes are reported through
 * OnNumberChangedClickListener with the new number and whether it went up.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ToastUtil;

/**
 * 选择购物车中商品单个的数量
 * 
 */
public class ChooseNumberTextView extends RelativeLayout {

	private EditText tv_choose_number;//显示购物车中的商品的单个商品额数量
	private float x;
	private float y;
	/**
	 * Only records the background state chosen by setEnable; the watcher sets it to true whenever
	 * the number is above minNum.
	 */
	private boolean enable;
	private OnNumberChangedClickListener onNumberChangedClickListener;
	private RelativeLayout relativeLayout;//编辑框父布局
	private int maxNum=999;//最大值
	private int minNum=0;//最小值
 	
	public ChooseNumberTextView(Context context, AttributeSet attrs ,int style) {
		super(context, attrs,style);
		View view = inflate(context, R.layout.view_choose_number, null);
		tv_choose_number = (EditText) view.findViewById(R.id.tv_choose_number);
		relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
		addView(view);
		//将光标移到文本末尾
		tv_choose_number.setSelection(String.valueOf(tv_choose_number.getText()).length());
		//添加监听器
		tv_choose_number.addTextChangedListener(new TextWatcher() {
			// Value before the current edit, captured in beforeTextChanged so that onTextChanged
			// can report whether the number went up.
			int beforeNum = 0;
			int afterNum = 0;
			//监听文字改变时,分别赋值改变前的数量(beforeNum)和改变后的数量(afterNum)
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setEnable(true);
				// Empty text counts as 0, so clearing the field gives the zero background whenever
				// minNum is 0 or more.
				afterNum = Integer.parseInt("".equals(s.toString()) ? "0" : s.toString());
				// A value over maxNum resets the text to maxNum, which runs this watcher again for
				// the new text.
				if(afterNum>maxNum){
					ToastUtil.makeShortText(getContext(),"最多输入"+maxNum);
					tv_choose_number.setText(String.valueOf(maxNum));
				}
				if(afterNum <= minNum){//当数量小于等于最小值时设置不可以
					setEnable(false);
				}
				if(onNumberChangedClickListener != null){
					onNumberChangedClickListener.onNumberChanged(afterNum, beforeNum<afterNum?true:false);
				}
				// Rewrites text that parses to a number but is written differently, then moves the
				// cursor to the end. For example, "007" becomes "7" and empty text becomes "0".
				if (!s.toString().equals(String.valueOf(afterNum))) {
					tv_choose_number.setText(String.valueOf(afterNum));
				}
				tv_choose_number.setSelection(String.valueOf(afterNum).length());

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeNum = Integer.parseInt("".equals(s.toString()) ? "0" : s.toString());
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		//找到视图焦点改变事件
		tv_choose_number.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//如果失去焦点
				if(!hasFocus){
					// Empty text counts as 0 here, so with minNum 1 an empty field becomes "1"
					// once it loses focus.
					if(Integer.parseInt("".equals(tv_choose_number.getText().toString())?"0":tv_choose_number.getText().toString()) < minNum){//文本小于最小值时输入框文本会自动设置为最小值
						tv_choose_number.setText(String.valueOf(minNum));
					}
				}
			}
		});
	}
	
	public ChooseNumberTextView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	public ChooseNumberTextView(Context context) {
		this(context, null);
	}
	
	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Swaps the background between the normal and zero drawables; input stays possible either way.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
		if(enable){
			relativeLayout.setBackgroundResource(R.drawable.choose_number_bg);	
		}else {
			relativeLayout.setBackgroundResource(R.drawable.choose_number_bg_zero);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Consumes every touch by returning true. Only ACTION_UP acts, comparing its x with the
	 * field's left and right edges.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			x = event.getX();
			y = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			x = event.getX();
			y = event.getY();
			int l = tv_choose_number.getLeft();
			int r = tv_choose_number.getRight();
			int t = tv_choose_number.getTop();
			int b = tv_choose_number.getBottom();
			String num = tv_choose_number.getText().toString();
			if (x < l) {
				minus(num);
			} else if (x > r) {
				plus(num);
			} else {
				// Taps over the field are forwarded to the EditText.
				tv_choose_number.onTouchEvent(event);
			}
			break;
		}
		return true;
	}
	
	/**
	 * 点击“+”按钮增加数量
	 */
	private int plus(String num) {
		int reValue = 0;
		try {
			reValue = Integer.parseInt(num);
			// At maxNum it returns maxNum with no change and no callback. For example, with maxNum
			// 999, text "998" becomes 999 and is reported with isAdd true.
			if(reValue >= maxNum)
				return maxNum;
			reValue ++;
			setNumber(reValue);
			if(onNumberChangedClickListener != null){
				onNumberChangedClickListener.onNumberChanged(reValue, true);
			}
		} catch (NumberFormatException e) {
			// Non-numeric text is logged, and the method returns 0 without changing anything.
			e.printStackTrace();
		}
		return reValue;
	}
	/**
	 * 点击“-”按钮减少数量
	 */
	private int minus(String num) {
		int reValue = 0;
		try {
			reValue = Integer.parseInt(num);
			// At or below minNum it returns minNum unchanged. Otherwise, for example, "1" with
			// minNum 0 becomes 0, and the watcher then switches to the zero background.
			if(reValue <= minNum)
				return minNum;
			reValue --;
			setNumber(reValue);
			if(onNumberChangedClickListener != null){
				onNumberChangedClickListener.onNumberChanged(reValue, false);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return reValue;
		
	}
	/**
	 * 增加数量
	 */
	public void performPuls(){
		plus(tv_choose_number.getText().toString());
	}
	
	/**
	 * 减少数量
	 */
	public void performMinus(){
		minus(tv_choose_number.getText().toString());
	}
	
	/**
	 * 根据需求中设置数量
	 */
	public void setNumber(int num){
		// Setting the text runs the TextWatcher, so the value is normalised and reported just like
		// typed input.
		tv_choose_number.setText(""+num);
	}
	
	/**
	 * 决定最小数量size
	 * @param num
	 */
	public void setMinNumber(int num){
		// Only later checks use the new minimum; the current text is not clamped again.
		minNum=num;
	}
	/**
	 * 视图是否有数量
	 */
	public int getNumber(){
		// Empty or unparsable text gives 0.
		String number = tv_choose_number.getText().toString();
		int num = 0;
		if (!TextUtils.isEmpty(number)) {
			try {
				num = Integer.parseInt(number);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return num;
	}
	
	public void setOnNumberChangedClickListener(OnNumberChangedClickListener listener) {
		this.onNumberChangedClickListener = listener;
	}
	
	public interface OnNumberChangedClickListener{
		public void onNumberChanged(int num, boolean isAdd);
	}
	
}
