// Stand-in for the Hyphenate IM SDK's EMClient (the real SDK needs its own server): a chat kept in memory on this
// device. Login and logout answer through their callbacks at once; the store belongs to the last user logged in.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private String owner;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() { return chatManager; }

    public EMContactManager contactManager() { return contactManager; }

    public EMGroupManager groupManager() { return groupManager; }

    public synchronized String getCurrentUser() { return currentUser; }

    public synchronized boolean isLoggedInBefore() { return currentUser != null; }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                callback.onError(101, "username or password is empty");
                return;
            }
            if (currentUser != null) {
                callback.onError(200, "User is already login");
                return;
            }
            if (!username.equals(owner)) {
                chatManager.clear();
                contactManager.clear();
                owner = username;
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) callback.onSuccess();
    }

    public synchronized boolean updateCurrentUserNick(String nickname) {
        return currentUser != null;
    }
}
