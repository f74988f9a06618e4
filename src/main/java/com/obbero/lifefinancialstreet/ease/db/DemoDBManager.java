/*
 * Keeps the app's local SQLite data for chat: contacts in table uers, the disabled-group and
 * disabled-id lists in the pref table, invitation messages and an unread count in
 * new_friends_msgs, and group and member nicknames in group_nick and group_user_nick. One shared
 * instance is reached through getInstance and asks a single DbOpenHelper for a database on each
 * call. Every method that touches the database locks on that instance, so calls from different
 * threads run one after another. closeDB closes the helper and clears the shared instance, so the
 * next getInstance builds a fresh manager and helper.
 */
package com.obbero.lifefinancialstreet.ease.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.ease.domain.ExtendEaseUser;
import com.obbero.lifefinancialstreet.ease.domain.GroupUserNick;
import com.obbero.lifefinancialstreet.ease.domain.InviteMessage;
import com.obbero.lifefinancialstreet.ease.domain.InviteMessage.InviteMesageStatus;
import com.obbero.lifefinancialstreet.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/*DemoDBManager是单例模式 提供对本地数据库的操作*/
public class DemoDBManager {
    /**
     * Created when the class loads, so the application object from MyApplication must already
     * exist by the first use of this class.
     */
    static private DemoDBManager dbMgr = new DemoDBManager();
    /**
     * Helper fetched once per manager; every query below gets its database from it, and closeDB
     * closes it.
     */
    private DbOpenHelper dbHelper;

    /**
     * Private so that instances come only from the static field or getInstance.
     */
    private DemoDBManager() {
        dbHelper = DbOpenHelper.getInstance(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Normally returns the eagerly built instance; a new one is built only after closeDB has set
     * the field to null.
     */
    synchronized static public DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;

    }

    /**
     * Quotes a value for use in a where clause; null stays the SQL null literal.
     */
    private static String sqlLiteral(String value) {
        // sqlEscapeString wraps the value in single quotes and doubles inner quotes, e.g. a'b
        // becomes 'a''b'. A null gives the bare word null, so a clause like gid=null matches no
        // row, because SQL comparison with NULL is never true.
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * save contact list
     */
    synchronized public void saveContactList(List<EaseUser> contactList) {
        // The whole uers table is cleared first, so the passed list becomes the full contact set;
        // an empty list leaves the table empty and a null list throws in the loop.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("uers", null, null);
            for (EaseUser user : contactList) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                // Null nick, avatar or true name are left out of the row rather than stored, so
                // their columns are not set by this call.
                if (user.getNick() != null)
                    values.put("nick", user.getNick());
                if (user.getAvatar() != null)
                    values.put("avatar", user.getAvatar());
                // Only ExtendEaseUser carries a true name; plain EaseUser rows are saved without
                // it.
                if (user instanceof ExtendEaseUser) {
                    ExtendEaseUser extendUser = (ExtendEaseUser) user;
                    if (extendUser.getTrueName() != null)
                        values.put("truename", extendUser.getTrueName());
                }
                // replace inserts the row, or deletes a row it clashes with on a unique key and
                // inserts this one instead.
                db.replace("uers", null, values);
            }

        }
    }

    /**
     * get contact list
     */
    synchronized public Map<String, EaseUser> getContactList() {
        // Builds one ExtendEaseUser per row, keyed by username, so a repeated username keeps the
        // last row read; with the database closed an empty map comes back.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, EaseUser> users = new Hashtable<String, EaseUser>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from uers", null);
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String trueName = cursor.getString(cursor.getColumnIndex("truename"));
                ExtendEaseUser user = new ExtendEaseUser(username);
                user.setNick(nick);
                user.setAvatar(avatar);
                if (trueName != null)
                    user.setTrueName(trueName);
                // These three reserved usernames get an empty initial letter; every other contact
                // gets one computed by EaseCommonUtils.
                if (username.equals("item_new_friends") || username.equals("item_groups") || username.equals("item_chatroom")) {
                    user.setInitialLetter("");
                } else {
                    EaseCommonUtils.setUserInitialLetter(user);
                }

                users.put(username, user);
            }

            cursor.close();

        }
        return users;
    }

    /**
     * delete a contact
     */
    synchronized public void deleteContact(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes every uers row whose username equals the argument.
            db.delete("uers", "username = ?", new String[]{username});
        }
    }

    /**
     * save a contact
     */
    synchronized public void saveContact(EaseUser user) {
        // Builds the same row as saveContactList but for one user and without clearing the table
        // first.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        if (user.getNick() != null)
            values.put("nick", user.getNick());
        if (user.getAvatar() != null)
            values.put("avatar", user.getAvatar());
        if (user instanceof ExtendEaseUser) {
            ExtendEaseUser extendUser = (ExtendEaseUser) user;
            if (extendUser.getTrueName() != null)
                values.put("truename", extendUser.getTrueName());
        }
        if (db.isOpen()) {
            db.replace("uers", null, values);
        }
    }

    /**
     * Disabled group ids are stored as one delimited string in the disabled_groups column of pref.
     */
    public List<String> getDisabledGroups() {
        return getList("disabled_groups");
    }

    public void setDisabledGroups(List<String> groups) {
        setList("disabled_groups", groups);
    }

    public List<String> getDisabledIds() {
        return getList("disabled_ids");
    }

    public void setDisabledIds(List<String> ids) {
        setList("disabled_ids", ids);
    }

    /**
     * Joins the strings with a trailing $ after each, e.g. [a, b] becomes a$b$; an empty list
     * stores the empty string, which getList reads back as null.
     */
    private void setList(String column, List<String> strList) {
        synchronized (this) {
            StringBuilder strBuilder = new StringBuilder();

            for (String hxid : strList) {
                strBuilder.append(hxid).append("$");
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put(column, strBuilder.toString());

                // pref is used as one row: with no rows the value is inserted, otherwise update
                // with no where clause writes the column in every existing row.
                Cursor cursor = db.query("pref", null, null, null, null, null, null);
                if (cursor.getCount() == 0) {
                    db.insert("pref", null, values);
                } else {
                    db.update("pref", values, null, null);
                }

                cursor.close();
            }
        }
    }

    /**
     * The column name is joined into the SQL text, so it must be one of the fixed names passed by
     * the wrappers above.
     */
    private List<String> getList(String column) {
        synchronized (this) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select " + column + " from pref", null);
            // No row in pref, or an empty or null stored value, gives null rather than an empty
            // list.
            if (cursor.moveToFirst()) {
                String strVal = cursor.getString(0);
                if (strVal == null || strVal.equals("")) {
                    cursor.close();
                    return null;
                }
                cursor.close();
                // split drops trailing empty strings, so a$b$ gives [a, b]; a value of just $
                // gives an empty array and so null.
                String[] array = strVal.split("\\$");
                if (array != null && array.length > 0) {
                    List<String> strList = new ArrayList<String>();
                    for (String str : array) {
                        strList.add(str);
                    }
                    return strList;
                }
            } else cursor.close();
            return null;
        }
    }

    /**
     * save message
     *
     * @return row id of the saved message, or -1
     */
    synchronized public Integer saveMessage(InviteMessage message) {
        // Returns -1 when the database is not open or the id query yields no row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = -1;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();

            values.put("username", message.getFrom());
            values.put("groupid", message.getGroupId());
            values.put("groupname", message.getGroupName());
            values.put("reason", message.getReason());
            values.put("time", message.getTime());
            // The status is stored as the enum ordinal, so reordering InviteMesageStatus would
            // change what stored rows mean.
            values.put("status", message.getStatus().ordinal());
            values.put("groupinviter", message.getGroupInviter());
            db.insert("new_friends_msgs", null, values);
            // last_insert_rowid() gives the row id of the latest insert on this connection; the
            // query yields that same value once per table row and only the first is read.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from new_friends_msgs", null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    synchronized public void updateMessage(int msgId, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Matches the row by its id column, the value saveMessage returned.
            db.update("new_friends_msgs", values, "id = ?", new String[]{String.valueOf(msgId)});
        }
    }

    /**
     * get messages
     */
    synchronized public List<InviteMessage> getMessagesList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        if (db.isOpen()) {
            // Reads every row; each stored ordinal is mapped back to a status below.
            Cursor cursor = db.rawQuery("select * from new_friends_msgs desc", null);
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String from = cursor.getString(cursor.getColumnIndex("username"));
                String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                String groupname = cursor.getString(cursor.getColumnIndex("groupname"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String groupInviter = cursor.getString(cursor.getColumnIndex("groupinviter"));

                msg.setId(id);
                msg.setFrom(from);
                msg.setGroupId(groupid);
                msg.setGroupName(groupname);
                msg.setReason(reason);
                msg.setTime(time);
                msg.setGroupInviter(groupInviter);
                // Each known ordinal is compared in turn; a number that matches none leaves
                // setStatus uncalled for that message.
                if (status == InviteMesageStatus.BEINVITEED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEINVITEED);
                else if (status == InviteMesageStatus.BEAGREED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEAGREED);
                else if (status == InviteMesageStatus.BEREFUSED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEREFUSED);
                else if (status == InviteMesageStatus.AGREED.ordinal())
                    msg.setStatus(InviteMesageStatus.AGREED);
                else if (status == InviteMesageStatus.REFUSED.ordinal())
                    msg.setStatus(InviteMesageStatus.REFUSED);
                else if (status == InviteMesageStatus.BEAPPLYED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEAPPLYED);
                else if (status == InviteMesageStatus.GROUPINVITATION.ordinal())
                    msg.setStatus(InviteMesageStatus.GROUPINVITATION);
                else if (status == InviteMesageStatus.GROUPINVITATION_ACCEPTED.ordinal())
                    msg.setStatus(InviteMesageStatus.GROUPINVITATION_ACCEPTED);
                else if (status == InviteMesageStatus.GROUPINVITATION_DECLINED.ordinal())
                    msg.setStatus(InviteMesageStatus.GROUPINVITATION_DECLINED);

                msgs.add(msg);
            }
            cursor.close();
        }
        return msgs;
    }

    synchronized public void deleteMessage(String from) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Deletes all invitation messages from this sender, not just one.
            db.delete("new_friends_msgs", "username = ?", new String[]{from});
        }
    }

    /**
     * Reads unreadMsgCount from the first row only; with no rows or a closed database the count is
     * 0.
     */
    synchronized int getUnreadNotifyCount() {
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select unreadMsgCount from new_friends_msgs",
                    null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }

        return count;
    }

    /**
     * update with no where clause writes the count into every row of the table.
     */
    synchronized void setUnreadNotifyCount(int count) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("unreadMsgCount", count);
            db.update("new_friends_msgs", values, null, null);
        }
    }

    /**
     * ***********************群昵称操作************************************
     */

    public synchronized void clearGroupNick() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            // Deletes every row; the count and the time in milliseconds are written to the log.
            int i = db.delete("group_nick", null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "delete " + i + " record from group_nick," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }

    /**
     * Writes the whole list in one transaction through a single compiled REPLACE statement, which
     * is cheaper than one replace call per item. A null list does nothing.
     */
    public void saveGroupNick(ArrayList<GroupChatBean> list) {
        synchronized (this) {
            if (list == null) {
                return;
            } else {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db.isOpen()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("REPLACE INTO group_nick (gid,em_gid,group_nick)").append(" VALUES ( ?, ?, ? )").append(" ;");
                    long t = 0;
                    db.beginTransaction();
                    long time = System.currentTimeMillis();
                    SQLiteStatement statement = db.compileStatement(sb.toString());
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        GroupChatBean bean = list.get(i);
                        // bindString rejects a null value, so each bean needs non-null group ids
                        // and member name.
                        statement.bindString(1, bean.getGroupId());
                        statement.bindString(2, bean.getEmGroupId());
                        statement.bindString(3, bean.getMemberName());
                        // executeInsert returns -1 for a row that was not written, so t counts
                        // only rows that went in.
                        long rowId = statement.executeInsert();
                        if (rowId != -1)
                            t++;
                        // Clears the bound values before the next bean so none carry over.
                        statement.clearBindings();
                    }
                    statement.close();
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    LogUtil.e("SQLite", "insert " + t + " record into group_nick," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
                }
            }
        }

    }


    /**
     * Delegates to the string form; re-entering the same monitor is allowed, so holding the lock
     * here does not block.
     */
    public synchronized void saveGroupNick(GroupChatBean bean) {
        if (bean == null)
            return;
        saveGroupNick(bean.getGroupId(), bean.getEmGroupId(), bean.getMemberName());
    }

    /**
     * replace overwrites any row clashing on a unique key; the row id it returns, or -1 on
     * failure, is logged as the record count.
     */
    public synchronized void saveGroupNick(String gid, String egid, String group_nick) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("gid", gid);
            contentValues.put("em_gid", egid);
            contentValues.put("group_nick", group_nick);
            long rowId = db.replace("group_nick", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "insert " + rowId + " record into group_nick," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }

    public synchronized void deleteGroupNick(String gid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            // The gid is quoted by sqlLiteral, e.g. 12 becomes gid='12'; a null gid deletes
            // nothing.
            int i = db.delete("group_nick", "gid=" + sqlLiteral(gid), null);
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "delete " + i + " record from group_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }

    public synchronized void updateGroupNick(GroupChatBean bean) {
        // A null bean throws here; only the group id and member name are passed on.
        updateGroupNick(bean.getGroupId(), bean.getMemberName());
    }

    public synchronized void updateGroupNick(String gid, String group_nick) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("gid", gid);
            contentValues.put("group_nick", group_nick);
            // Updates by gid first; update returns the number of rows changed.
            long i = db.update("group_nick", contentValues, "gid=?", new String[]{gid});
            // When no row matched, a new row is written with gid and nickname only, and i then
            // holds its row id instead of a count, which the log prints.
            if (i == 0)
                i = db.replace("group_nick", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "update " + i + " record from group_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }

    /**
     * Returns the first matching nickname, or null when no row matches or the database is closed.
     */
    public synchronized String queryGroupNick(String gid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String group_nick = null;
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            Cursor rs = db.rawQuery("select group_nick from group_nick where gid=" + sqlLiteral(gid) + ";", null);
            if (rs.moveToFirst()) {
                group_nick = rs.getString(rs.getColumnIndex("group_nick"));
                // The transaction is marked successful only when a row is found; otherwise
                // endTransaction rolls it back, which changes nothing for a read.
                db.setTransactionSuccessful();
            }
            int count = rs.getCount();
            rs.close();
            db.endTransaction();
            LogUtil.e("SQLite", "query " + count + " record from group_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
        return group_nick;

    }


    /**
     * Returns one GroupChatBean per row of group_nick; the list is empty when the table has no
     * rows or the database is not open.
     */
    public ArrayList<GroupChatBean> queryGroupNick() {
        synchronized (this) {
            ArrayList<GroupChatBean> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                db.beginTransaction();
                long time = System.currentTimeMillis();
                Cursor rs = db.rawQuery("select * from group_nick;", null);
                if (rs.moveToFirst()) {
                    do {
                        GroupChatBean bean = new GroupChatBean();
                        String gid = rs.getString(rs.getColumnIndex("gid"));
                        String egid = rs.getString(rs.getColumnIndex("em_gid"));
                        String group_nick = rs.getString(rs.getColumnIndex("group_nick"));
                        bean.setGroupId(gid);
                        bean.setEmGroupId(egid);
                        bean.setMemberName(group_nick);
                        list.add(bean);
                    } while (rs.moveToNext());
                    db.setTransactionSuccessful();
                }

                int count = rs.getCount();
                rs.close();
                db.endTransaction();
                LogUtil.e("SQLite", "query " + count + " record from group_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
            }
            return list;
        }

    }

    /**
     * After this, references to the old manager keep the closed helper, while getInstance builds a
     * new manager.
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.closeDB();
        }
        dbMgr = null;
    }

    /**
     * ***********************群成员昵称操作************************************
     */


    public Collection<? extends GroupUserNick> queryGroupUserNick() {
        // Returns one GroupUserNick per row of group_user_nick, or an empty list.
        synchronized (this) {
            ArrayList<GroupUserNick> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                db.beginTransaction();
                long time = System.currentTimeMillis();
                Cursor rs = db.rawQuery("select * from group_user_nick;", null);
                if (rs.moveToFirst()) {
                    do {
                        GroupUserNick bean = new GroupUserNick();
                        String gid = rs.getString(rs.getColumnIndex("gid"));
                        String egid = rs.getString(rs.getColumnIndex("em_gid"));
                        String uid = rs.getString(rs.getColumnIndex("uid"));
                        String nick = rs.getString(rs.getColumnIndex("group_nick"));
                        bean.setGid(gid);
                        bean.setEgid(egid);
                        bean.setUid(uid);
                        bean.setNick(nick);
                        list.add(bean);
                    } while (rs.moveToNext());
                    db.setTransactionSuccessful();
                }
                int count = rs.getCount();
                rs.close();
                db.endTransaction();
                LogUtil.e("SQLite", "query " + count + " record from group_user_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
            }
            return list;
        }

    }

    public synchronized String queryGroupUserNick(String gid, String egid, String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String nick = null;
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            // A row matches when the uid matches together with either the gid or the em_gid, so a
            // member is found by either group id; the first match wins.
            Cursor rs = db.rawQuery("select group_nick from group_user_nick"
                            + " where (gid= ? and uid= ? ) or (em_gid= ? and uid= ? );"
                    , new String[]{gid, uid, egid, uid});
            if (rs.moveToFirst()) {
                nick = rs.getString(rs.getColumnIndex("group_nick"));
                db.setTransactionSuccessful();
            }
            int count = rs.getCount();
            rs.close();
            db.endTransaction();
            LogUtil.e("SQLite", "query " + count + " record from group_user_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
        return nick;
    }

    /**
     * Only the nickname column changes, using the same either-group-id match as the query; unlike
     * updateGroupNick nothing is inserted when no row matches.
     */
    public synchronized void updateGroupUserNick(String gid, String egid, String uid, String nick) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("group_nick", nick);
            // Values are quoted by sqlLiteral, so a null argument makes its half of the clause
            // match nothing.
            String w1 = "gid = " + sqlLiteral(gid);
            String w2 = "uid = " + sqlLiteral(uid);
            String w3 = "em_gid = " + sqlLiteral(egid);
            String w4 = "uid = " + sqlLiteral(uid);
            int i = db.update("group_user_nick", contentValues
                    , "( " + w1 + " and " + w2 + " ) or ( " + w3 + " and " + w4 + " ) "
                    , null);
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "update " + i + " record from group_user_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }

    public synchronized void deleteGroupUserNick(String gid, String egid, String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            // Removes every row for this uid under either group id.
            int i = db.delete("group_user_nick", " (gid= ? and uid= ? ) " + "or (em_gid= ? and uid= ? )"
                    , new String[]{gid, uid, egid, uid});
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "delete " + i + " record from group_user_nick ," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }

    public synchronized void saveGroupUserNick(String gid, String egid, String uid, String nick) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            long time = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("gid", gid);
            contentValues.put("em_gid", egid);
            contentValues.put("uid", uid);
            contentValues.put("group_nick", nick);
            // A plain insert, unlike the replace used for group_nick; the returned row id, -1 on
            // failure, is logged.
            long i = db.insert("group_user_nick", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
            LogUtil.e("SQLite", "insert " + i + " record into group_user_nick," + "spend " + (System.currentTimeMillis() - time) + " millisecond ");
        }
    }
}
