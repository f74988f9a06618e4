/*
 * Swaps the EaseUI chat message list's layout for a pull-to-refresh list and supplies its own
 * adapter subclass. init inflates the custom layout into this view, takes the PullToRefreshBase
 * from it, sets its pull-from-start labels and stores the inner ListView in the inherited listView
 * field. getEaseMessageAdapter builds the adapter around that same ListView, so init must have run
 * first. getRefreshListView hands the wrapper to callers, and notifyAdapter forwards to the
 * inherited refresh.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;

public class ChatMessageListLife extends EaseChatMessageList {
    protected static final String TAG = "EaseChatMessageList";
    private PullToRefreshBase<ListView> ptrListView;

    /**
     * defStyleAttr is not passed on; this delegates to the two-argument constructor.
     */
    public ChatMessageListLife(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public ChatMessageListLife(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageListLife(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // The inherited context is set here because getEaseMessageAdapter builds the adapter from
        // this field.
        this.context = context;
        // 覆写 easeui view
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list_life, this);
        ptrListView = (PullToRefreshBase<ListView>) findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(ptrListView,context,PullToRefreshViewUtils.PULL_FROM_START);

        // The adapter and the inherited list logic work on this inner ListView, not on the
        // pull-to-refresh wrapper.
        listView = ptrListView.getRefreshableView();
    }

    /**
     * Builds the adapter over the ListView taken from the refresh wrapper in init.
     */
    @NonNull
    @Override
    protected EaseMessageAdapter getEaseMessageAdapter(String username, int chatType) {
        // 实际类型
        return new EaseMessageAdapterLife(context, username, chatType, listView);
    }

    public void notifyAdapter(){
        refresh();
    }


    /**
     * 自定义聊天消息列表适配器
     */
    public class EaseMessageAdapterLife extends EaseMessageAdapter {

        public EaseMessageAdapterLife(Context context, String username, int chatType, ListView listView) {
            super(context, username, chatType, listView);
        }

        @NonNull
        @Override
        protected EMMessage[] getEmMessages() {
           return super.getEmMessages();
        }
    }

    public PullToRefreshBase<ListView> getRefreshListView() {
        return ptrListView;
    }

}
