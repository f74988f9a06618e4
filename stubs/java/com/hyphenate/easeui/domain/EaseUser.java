// Stand-in for EaseUI's EaseUser (the Hyphenate chat UI kit): a chat user's name, nick, avatar and index letter.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() { return username; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public String getInitialLetter() { return initialLetter; }

    public void setInitialLetter(String initialLetter) { this.initialLetter = initialLetter; }
}
