/*
 * Renders a team message. The received or sent layout is inflated by direction, and ButterKnife
 * binds the title and content views right after. onSetUpView writes the teamTitle and teamContent
 * attributes into them before the parent's text handling runs. Missing attributes show as empty
 * text.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.obbero.lifefinancialstreet.R;

public class ChatRowTeamStock extends ChatRowTextExtend {
    //包含两个TextView:团队标题,团队内容
    @BindView(R.id.tv_team_title)
    TextView tvTeamTitle;
    @BindView(R.id.tv_team_content)
    TextView tvTeamContent;

    public ChatRowTeamStock(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_team
                        : R.layout.ease_row_sent_team, this);
        // Has to follow inflate so the bound ids exist in this row; onFindViewById stays empty
        // because this binding replaces it.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        super.onSetUpView();
        String teamName = message.getStringAttribute("teamName", "");
        String teamTitle = message.getStringAttribute("teamTitle", "");
        String teamContent = message.getStringAttribute("teamContent", "");

        tvTeamTitle.setText(teamTitle);
        tvTeamContent.setText(teamContent);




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
