// Stand-in for EaseUI's EaseChatInputMenu (the Hyphenate chat UI kit): a text box with a send button, the extend menu
// items registered by the app and the app's own primary and expression menus.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    /**
     * In this stub nothing calls onPressToSpeakBtnTouch or onBigExpressionClicked, because it has
     * no voice button or expression menu of its own. Only the send button reaches the listener,
     * through onSendMessage. EaseUI calls both methods from its own voice and expression menus.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout primary = new LinearLayout(context);
        editText = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (listener != null && !TextUtils.isEmpty(content)) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        primary.addView(send);
        addView(primary);
        extendMenu = new LinearLayout(context);
        addView(extendMenu);
    }

    /** The expression groups come with the app's own expression menu. */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
    }

    public void registerExtendMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener l) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) l.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }

    public void setCustomEmojiconMenu(View emojiconMenu) {
        addView(emojiconMenu);
    }

    public void setCustomPrimaryMenu(View primaryMenu) {
        addView(primaryMenu, 0);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
}
