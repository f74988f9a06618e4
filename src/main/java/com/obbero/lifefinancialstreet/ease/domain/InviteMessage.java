/*
 * Plain record of one friend request or group invitation, holding the sender, group id and name,
 * reason, time, status and group inviter. The status comes from the nested enum. That enum's
 * constant order matters because, as its own comment notes, values are stored by position.
 */
package com.obbero.lifefinancialstreet.ease.domain;

/**
 * 好友申请/群邀请消息(本地库 new_friends_msgs 表的一行)
 */
public class InviteMessage {
    private int id;
    private String from;
    private String groupId;
    private String groupName;
    private String reason;
    /**
     * A long, matching the INTEGER time column in new_friends_msgs.
     */
    private long time;
    /**
     * One of the nine nested enum values; null until setStatus is called.
     */
    private InviteMesageStatus status;
    private String groupInviter;

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    /** 存库时按序号保存,顺序不可改 */
    public enum InviteMesageStatus {
        /** 被邀请 */
        BEINVITEED,
        /** 被拒绝 */
        BEREFUSED,
        /** 对方同意 */
        BEAGREED,
        /** 被申请 */
        BEAPPLYED,
        /** 我同意 */
        AGREED,
        /** 我拒绝 */
        REFUSED,
        /** 群邀请 */
        GROUPINVITATION,
        /** 已接受群邀请 */
        GROUPINVITATION_ACCEPTED,
        /** 已拒绝群邀请 */
        GROUPINVITATION_DECLINED
    }
}
