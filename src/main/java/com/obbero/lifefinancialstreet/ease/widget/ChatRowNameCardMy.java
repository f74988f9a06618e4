/*
 * Extends the business-card row with phone and email lines, using its own received and sent
 * layouts. onFindViewById calls the parent first, so the three base card views are looked up in
 * this same inflated layout, which must therefore contain their ids as well. onSetUpView fills the
 * base card before adding the two extra lines.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;

public class ChatRowNameCardMy extends ChatRowNameCard {
    private TextView tv_namecard_phone;
    private TextView tv_namecard_email;

    public ChatRowNameCardMy(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_namecard_my
                        : R.layout.ease_row_sent_namecard_my, this);
    }


    @Override
    protected void onFindViewById() {
        super.onFindViewById();
        tv_namecard_phone = (TextView) findViewById(R.id.tv_namecard_phone);
        tv_namecard_email = (TextView) findViewById(R.id.tv_namecard_email);
    }

    @Override
    public void onSetUpView() {
        super.onSetUpView();
        String telephone = message.getStringAttribute("telephone", "");
        String email = message.getStringAttribute("email", "");
        // Each value is prefixed with ": ", and an empty or absent attribute shows "暂无" instead.
        // For example, telephone "" gives ": 暂无".
        tv_namecard_phone.setText(": " + (TextUtils.isEmpty(telephone) ? "暂无" : telephone));
        tv_namecard_email.setText(": " + (TextUtils.isEmpty(email) ? "暂无" : email));
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {

    }
}
