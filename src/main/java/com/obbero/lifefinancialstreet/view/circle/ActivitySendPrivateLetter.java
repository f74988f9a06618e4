/*
 * Sends a private message from the signed-in user to the user named by the "receiverUserId" intent
 * extra. An EditTextValidator links the title bar's send text to the content field. Tapping send
 * reads the credentials and content and sends the request. On success the caller gets back, with
 * RESULT_OK, a map describing the sent message.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidator;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;

import java.util.HashMap;

/**
 * 发私信
 */
public class ActivitySendPrivateLetter extends BaseActivity{

	/**
	 * title is never assigned in this class, so the request always receives null for it.
	 */
	private String title,content,senderUserId,receiverUserId,userId,token;
	private TitleBar titleBar;
	private EditText content_et;
	private ColorStateList csl;
	private EditTextValidator etv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_private_letter);
		initView();
		setListener();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		
		csl = getResources().getColorStateList(R.color.send_textview_textcolor_selector);
		if (csl != null) {
			titleBar.getRight_tv().setTextColor(csl);
		}
		
		content_et = (EditText) findViewById(R.id.content_et);
		
		// The validator is given the send text view and the content field; execute() starts its
		// checks.
		etv=new EditTextValidator(this);
		etv.setButton(titleBar.getRight_tv());
		etv.add(new ValidationModel(content_et, null)).execute();
		
	}
	
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		content_et.setOnEditorActionListener(new MyEditorActionListener());
	}
	
	class MyEditorActionListener implements TextView.OnEditorActionListener{

		/**
		 * Returns true, meaning the event is handled, only for Enter key events. Soft-keyboard
		 * actions fall through to the default handling.
		 */
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// event is null when the action comes from the soft keyboard's action key
			return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
		}
	}
	
	@Override
	public void leftClick() {
		finish();
	}
	
	@Override
	public void rightClick() {
		lfUserMessageSave(true);
	}
	
	private void lfUserMessageSave(boolean showDialog) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		// The sender is always the signed-in user.
		senderUserId = userId;
		content = content_et.getText().toString();
		if (getIntent().hasExtra("receiverUserId")) {
			receiverUserId = getIntent().getStringExtra("receiverUserId");
		}
		
		// The request is sent only when Utils.noArrayNull accepts all five values. Otherwise
		// nothing happens and no message is shown.
		if (Utils.noArrayNull(userId,token,senderUserId,receiverUserId,content)) {
			if (showDialog) {
				showWaitDialog();
			}
			RequestMethod.lfUserMessageSave(this, this, senderUserId, receiverUserId, title, content, userId, token);
		}
	}

	@Override
	public void result(String json, boolean isOK, int tag) {
		super.result(json, isOK, tag);
		dismissWaitDialog();
		if (tag == HttpStaticApi.HTTP_LF_USER_MESSAGE_SAVE) {
			Bundle bundle = ParserUtil.parserLfUserMessageSave(json);
			if (isOK) {
				ToastUtil.makeShortText(this, "发送成功！");
				
				Intent intent = new Intent();
				// The map mirrors a message record for the caller. messageId, title and status are
				// left empty because the response is not parsed for them, and content is the text
				// that was sent.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("messageId","");
				map.put("title", "");
				map.put("content", content);
				map.put("senderUserId", senderUserId);
				map.put("receiverUserId", receiverUserId);
				map.put("status", "");
				
				map.put("name", UserInfoUtil.init(this).getUserInfo().getRealName());
				map.put("headImageUrl", UserInfoUtil.init(this).getUserInfo().getImg());
				
				intent.putExtra("message_info", map);
				setResult(RESULT_OK,intent);
				finish();
			}
			else {
				// On failure the server's message is shown, and the screen stays open for another
				// try.
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
	}
	
	
}
