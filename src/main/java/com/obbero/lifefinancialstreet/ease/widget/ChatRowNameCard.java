/*
 * Renders a business-card message from string attributes carried on the message. onInflatView
 * picks the received or sent layout by message direction, onFindViewById caches the three text
 * views from that layout, and onSetUpView fills them after the parent setup, then runs
 * handleTextMessage. Absent attributes read as empty strings, so each field shows blank or partial
 * text rather than failing.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;

public class ChatRowNameCard extends ChatRowTextExtend {
    private TextView tv_namecard_name;
    private TextView tv_namecard_position_and_industry;
    private TextView tv_namecard_corp;


    public ChatRowNameCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_namecard
                        : R.layout.ease_row_sent_namecard, this);
    }

    @Override
    protected void onFindViewById() {
        tv_namecard_name = (TextView) findViewById(R.id.tv_namecard_name);
        tv_namecard_position_and_industry = (TextView) findViewById(R.id.tv_namecard_position_and_industry);
        tv_namecard_corp = (TextView) findViewById(R.id.tv_namecard_corp);


    }

    @Override
    public void onSetUpView() {
        super.onSetUpView();

        String userName = message.getStringAttribute("realName", "");
        String position = message.getStringAttribute("positionName", "");
        String industry = message.getStringAttribute("industryName", "");
        String corp = message.getStringAttribute("companyName", "");
        String nickName = message.getStringAttribute("nickName", "");
        String cardId =  message.getStringAttribute("cardId", "");

        //昵称（姓名）
        StringBuilder builder = new StringBuilder();
         // The name line is the nickname, followed by the real name in parentheses only when one
         // is set: nick "nick" and realName "real" give "nick(real)"; an empty realName gives just
         // "nick".
         builder.append(nickName);
        if (!TextUtils.isEmpty(userName)) {
            builder.append("(");
            builder.append(userName);
            builder.append(")");
        }
        tv_namecard_name.setText(builder);

        //职位 行业
        StringBuffer sb2 = new StringBuffer();
        // Position and industry are joined by "|" only when both are present: "Manager" and
        // "Finance" give "Manager|Finance". If either is empty the other stands alone, and if both
        // are empty the view is blank.
        if (!TextUtils.isEmpty(position)) {
            sb2.append(position);
            if(!TextUtils.isEmpty(industry)){
                sb2.append("|");
                sb2.append(industry);
            }
        } else {
            if (!TextUtils.isEmpty(industry)) {
                sb2.append(industry);
            }
        }
        tv_namecard_position_and_industry.setText(sb2.toString());

        //公司
        tv_namecard_corp.setText(corp);


        // Hands over to ChatRowTextExtend's text-message handling once the card fields are filled.
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    /**
     * Tapping the bubble does nothing for this row type.
     */
    @Override
    protected void onBubbleClick() {

    }


}
