/*
 * Renders a group-recommendation message. The received or sent layout is chosen by direction, then
 * onSetUpView reads the group's avatar path, name and introduction from message attributes and
 * shows them. Glide loads the avatar asynchronously from BASE_IMG_URL joined with the path. The
 * group icon drawable stands in until the load completes. The parent's handleTextMessage runs
 * last.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;

public class ChatRowRecommendGroup extends ChatRowTextExtend {
    ImageView iv_group_head;
    TextView tv_group_name ;
    TextView  tv_group_desc  ;


    public ChatRowRecommendGroup(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_recommend_group
                        : R.layout.ease_row_sent_recommend_group, this);
    }


    @Override
    protected void onFindViewById() {
        iv_group_head = (ImageView) findViewById(R.id.iv_group_head);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_group_desc = (TextView) findViewById(R.id.tv_group_desc);
    }

    @Override
    public void onSetUpView() {
        super.onSetUpView();
            String industryName = message.getStringAttribute("industryName", "");
            String groupAvatarURLPath = message.getStringAttribute("groupAvatarURLPath", "");
            String groupName  =  message.getStringAttribute("groupName", "");
            String groupNumber = message.getStringAttribute("groupNumber", "");
            String gropDesc   = message.getStringAttribute("groupIntroduce", "");
            String cardId =  message.getStringAttribute("cardId", "");

            // The image URL is plain concatenation, so an absent path leaves just BASE_IMG_URL as
            // the request.
            Glide.with(activity).load(HttpUrlConfig.BASE_IMG_URL + groupAvatarURLPath)
                    .placeholder(R.drawable.icon_group)
                    .into(iv_group_head);
            // The "%1$s" format yields the group name unchanged: "Alpha" stays "Alpha", and a
            // missing name gives "".
            String text = String.format("%1$s", groupName);
            tv_group_name.setText(text);
        tv_group_desc.setText(gropDesc);
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {

    }


}
