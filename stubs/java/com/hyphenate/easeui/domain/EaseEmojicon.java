// Stand-in for EaseUI's EaseEmojicon (the Hyphenate chat UI kit): one expression, by icon, text, name and code.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private final int icon;
    private final String emojiText;
    private String name;
    private String identityCode;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() { return icon; }

    public String getEmojiText() { return emojiText; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getIdentityCode() { return identityCode; }

    public void setIdentityCode(String identityCode) { this.identityCode = identityCode; }
}
