/*
 * Holder for one group member's nickname row: gid, egid, user id and nickname. It has setters
 * only, so it can be filled but not read through this class.
 */
package com.obbero.lifefinancialstreet.ease.domain;

/**
 * 群成员昵称(本地库 group_user_nick 表的一行)
 */
public class GroupUserNick {
    private String gid;
    private String egid;
    private String uid;
    private String nick;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setEgid(String egid) {
        this.egid = egid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
