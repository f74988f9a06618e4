/*
 * Base chat row that adds two steps to the EaseUI row setup. initData saves the message's
 * extension attributes through DemoHelper. setUpBaseView runs the parent's common view setup
 * first, then replaces the nickname on received group messages.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.obbero.lifefinancialstreet.ease.DemoHelper;

abstract class ChatRowBaseLife extends EaseChatRow {


    public ChatRowBaseLife(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        //保存消息扩展属性
        DemoHelper.getInstance().saveMessageExtendAttribute(message,true);

    }

    /**
     * 接收的群消息显示发送者的昵称
     */
    @Override
    protected void setUpBaseView() {
        super.setUpBaseView();
        //群消息来自 某个关注用户的 需要备注名
        if(message.direct()== EMMessage.Direct.RECEIVE && message.getChatType() == EMMessage.ChatType.GroupChat){
            // A missing groupId attribute yields an empty string, which is still passed on to
            // setUserNick.
            String groupId = message.getStringAttribute("groupId", "");
            EaseUserUtils.setUserNick(message.getFrom(),groupId,message.getTo(), usernickView);
        }
    }
}
