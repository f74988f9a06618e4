// Stand-in for the Hyphenate IM SDK's EMGroupManager: group chats are kept in memory, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
