// Stand-in for EaseUI's EaseEmojiconGroupEntity (the Hyphenate chat UI kit): a group of expressions under one icon.
package com.hyphenate.easeui.domain;

import java.util.List;

public class EaseEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() { return icon; }

    public List<EaseEmojicon> getEmojiconList() { return emojiconList; }
}
