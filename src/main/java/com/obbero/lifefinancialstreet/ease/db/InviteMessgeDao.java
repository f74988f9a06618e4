/*
 * Thin wrapper that forwards invite deletes and the unread invite count to DemoDBManager. The
 * Context passed to the constructor is not kept.
 */
package com.obbero.lifefinancialstreet.ease.db;

import android.content.Context;

/**
 * 新朋友消息(new_friends_msgs 表)的读写入口
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }

    public void deleteMessage(String from) {
        DemoDBManager.getInstance().deleteMessage(from);
    }

    public int getUnreadMessagesCount() {
        return DemoDBManager.getInstance().getUnreadNotifyCount();
    }

    public void saveUnreadMessageCount(int count) {
        DemoDBManager.getInstance().setUnreadNotifyCount(count);
    }
}
