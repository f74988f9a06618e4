/*
 * Builds the emoji group for the chat input bar from a fixed array of emoji strings. Each call
 * creates a new group entity. Every item uses the same platform star drawable as its icon, with
 * the emoji text carried alongside.
 */
package com.obbero.lifefinancialstreet.ease.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏的表情组
 */
public class EmojiconGroupDataLife {
    /**
     * Each entry is one emoji written as a surrogate pair. The array order is the order the items
     * are added to the panel.
     */
    private static final String[] emojis = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE09", "\uD83D\uDE0D",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDE4F"};

    public static EaseEmojiconGroupEntity getData() {
        List<EaseEmojicon> list = new ArrayList<EaseEmojicon>();
        for (String emoji : emojis) {
            // The icon is the same placeholder drawable for every item; EaseEmojiconMenuLife shows
            // the text, not this icon.
            list.add(new EaseEmojicon(android.R.drawable.btn_star, emoji));
        }
        return new EaseEmojiconGroupEntity(android.R.drawable.btn_star, list);
    }
}
