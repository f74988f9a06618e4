// Stand-in for EaseUI's EaseConversationListFragment (the Hyphenate chat UI kit): the conversations of the in-memory
// chat that hold messages, newest first (or in the app's order), each opened through the app's click listener.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.obbero.lifefinancialstreet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected EaseTitleBar titleBar;
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected final List<EMConversation> conversationList = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;
    private Comparator<Pair<Long, EMConversation>> comparator = new Comparator<Pair<Long, EMConversation>>() {
        @Override
        public int compare(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
            return rhs.first.compareTo(lhs.first);
        }
    };
    private boolean hidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
        errorItemContainer = (FrameLayout) getView().findViewById(R.id.fl_error_item);
    }

    protected void setUpView() {
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) listItemClickListener.onListItemClicked(conversationListView.getItem(position));
            }
        });
    }

    /** The chat is in memory and never disconnects; a subclass shows its error view here. */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads on the calling thread, so it has to be called on the main thread; EaseUI's fragment
     * posts the refresh through a handler instead.
     */
    public void refresh() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    protected List<EMConversation> loadConversationList() {
        List<Pair<Long, EMConversation>> pairs = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                pairs.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }
        Collections.sort(pairs, comparator);
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> pair : pairs) list.add(pair.second);
        return list;
    }

    public void setComparator(Comparator<Pair<Long, EMConversation>> comparator) {
        this.comparator = comparator;
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden && conversationListView != null) refresh();
    }
}
