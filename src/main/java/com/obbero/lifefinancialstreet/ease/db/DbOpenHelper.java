/*
 * Opens the chat SQLite database for the current user and creates five tables the first time the
 * file is made. The file name comes from DemoHelper's current user name, read when the single
 * instance is constructed. That instance is kept until closeDB clears it. After the user changes,
 * closeDB must run so that the next getInstance opens the new user's file.
 */
package com.obbero.lifefinancialstreet.ease.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obbero.lifefinancialstreet.ease.DemoHelper;

/**
 * 聊天本地库,每个环信用户一个库文件;表结构按 DemoDBManager 的读写建立
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * Schema version passed to SQLiteOpenHelper. onCreate runs only when the database file does
     * not exist yet.
     */
    private static final int DATABASE_VERSION = 1;
    private static DbOpenHelper instance;

    /**
     * username is the primary key, so each user has one row. Every reader and writer must use this
     * exact table spelling.
     */
    private static final String USERNAME_TABLE_CREATE = "CREATE TABLE uers ("
            + "nick TEXT, avatar TEXT, truename TEXT, username TEXT PRIMARY KEY);";

    /**
     * One row per friend or group notice; id is assigned automatically. status is an INTEGER
     * column.
     */
    private static final String INIVTE_MESSAGE_TABLE_CREATE = "CREATE TABLE new_friends_msgs ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, "
            + "reason TEXT, status INTEGER, unreadMsgCount INTEGER, "
            + "time INTEGER, groupinviter TEXT);";

    /**
     * Two text columns for the muted group ids and muted user ids that DemoHelper reads and writes
     * as lists.
     */
    private static final String PREF_TABLE_CREATE = "CREATE TABLE pref ("
            + "disabled_groups TEXT, disabled_ids TEXT);";

    /**
     * gid is the primary key, so each group holds at most one nickname row.
     */
    private static final String GROUP_NICK_TABLE_CREATE = "CREATE TABLE group_nick ("
            + "gid TEXT PRIMARY KEY, em_gid TEXT, group_nick TEXT);";

    /**
     * UNIQUE (gid, uid) allows one nickname per member per group, which is why DemoHelper queries
     * before choosing insert or update.
     */
    private static final String GROUP_USER_NICK_TABLE_CREATE = "CREATE TABLE group_user_nick ("
            + "gid TEXT, em_gid TEXT, uid TEXT, group_nick TEXT, UNIQUE (gid, uid));";

    private DbOpenHelper(Context context) {
        // The file is named per user. For example, user alice gives alice_demo.db, and a null name
        // concatenates to null_demo.db.
        super(context, DemoHelper.getInstance().getCurrentUserName() + "_demo.db", null, DATABASE_VERSION);
    }

    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the long-lived instance
            // does not hold an Activity.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file is first created. Tables added here later will not appear in
        // existing files.
        db.execSQL(USERNAME_TABLE_CREATE);
        db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);
        db.execSQL(PREF_TABLE_CREATE);
        db.execSQL(GROUP_NICK_TABLE_CREATE);
        db.execSQL(GROUP_USER_NICK_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 关闭库,下次 getInstance 按当前用户重新打开 */
    public void closeDB() {
        if (instance != null) {
            try {
                // Opens the database, creating it if needed, just to close it. A failure is
                // printed, and the instance is still cleared below.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the static field makes the next getInstance construct a helper with
            // whatever user name is current then.
            instance = null;
        }
    }
}
