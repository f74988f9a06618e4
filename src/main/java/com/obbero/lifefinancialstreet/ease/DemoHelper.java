/*
 * Global chat helper built around one lazily created instance. init sets up the UI library, has
 * chat rows look up names and avatars in the local contact store, and registers a listener. For
 * each incoming message, the listener first saves the sender's profile carried in the message
 * attributes, then notifies unless the sender or group is muted. The mute lists live in
 * DemoDBManager and change by read-modify-write: read the stored list, treat null as empty, edit
 * it, write it back. The current user name chosen here also decides which per-user database file
 * DbOpenHelper opens.
 */
package com.obbero.lifefinancialstreet.ease;

import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.ease.domain.ExtendEaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信聊天的全局帮助类:登录状态、消息监听、通知、免打扰、群昵称和本地用户资料
 */
public class DemoHelper {
    /**
     * Created on first use inside the synchronized getInstance.
     */
    private static DemoHelper instance;

    /**
     * When non-null, this overrides the SDK's current user. DbOpenHelper reads it to build its
     * file name, so it must be set before that user's database is first opened.
     */
    private String currentUserName;

    private DemoHelper() {
    }

    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** 应用启动时调用,注册全局监听 */
    public void init(Context context) {
        // Initializes the UI library first, because the profile provider and the notifier used
        // below both hang off EaseUI.getInstance().
        EaseUI.getInstance().init(context);
        // 聊天行的昵称头像取自本地用户库(saveSingleUser 保存的资料)
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // Looks the user up by username in DemoDBManager's contact list, which
                // saveSingleUser fills.
                return DemoDBManager.getInstance().getContactList().get(username);
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // Saves the sender's nick, avatar and true name before any notification. With
                    // true as the second argument, a group sender's group nickname is saved as
                    // well.
                    saveMessageExtendAttribute(message, true);
                    // 免打扰的好友或群不提醒
                    if (!isMsgDisturb(message)) {
                        getNotifier().onNewMsg(message);
                    }
                }
            }

            // Command, read, delivered and changed callbacks are left empty; only ordinary
            // incoming messages are processed.
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
    }

    /** 免打扰:群消息看群id,单聊看发送者 */
    private boolean isMsgDisturb(EMMessage message) {
        // A group is muted when the message's target, the group id, appears in the disabled groups
        // list. For example, a message to group g1 is silent if the stored list is [g1, g7]; a
        // null list means no group is muted.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            List<String> groups = DemoDBManager.getInstance().getDisabledGroups();
            return groups != null && groups.contains(message.getTo());
        }
        // Single chats are muted per sender, so the check uses the from field, not the to field.
        return isUserMsgDisturb(message.getFrom());
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    /** 本地库按用户分开,登录前设的用户名优先 */
    public String getCurrentUserName() {
        return currentUserName != null ? currentUserName : EMClient.getInstance().getCurrentUser();
    }

    public EaseNotifier getNotifier() {
        return EaseUI.getInstance().getNotifier();
    }

    /** 用所有会话最后一条消息附带的昵称头像更新本地用户库 */
    public void saveUserFromConversation() {
        // Each conversation contributes only its most recent message, and conversations without
        // one are skipped.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                saveMessageExtendAttribute(last, true);
            }
        }
    }

    /**
     * 保存消息扩展属性里的对方资料;saveGroupNick 为 true 时群消息也保存发送者的群昵称
     */
    public void saveMessageExtendAttribute(EMMessage message, boolean saveGroupNick) {
        // On a received message, the my* attributes describe the sender. On a sent single-chat
        // message, the to* attributes describe the recipient. Sent group messages save nothing.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String groupId = null;
            if (saveGroupNick && message.getChatType() == EMMessage.ChatType.GroupChat) {
                // The group nickname is only saved when the message carries a groupId attribute.
                // message.getTo() then supplies the second group id, and a missing attribute
                // leaves groupId null, which skips the nickname step.
                groupId = message.getStringAttribute("groupId", null);
            }
            saveSingleUser(message.getFrom(), message.getStringAttribute("myNickName", null),
                    message.getStringAttribute("myRealName", null), message.getStringAttribute("myAvatarURLPath", null),
                    groupId, message.getTo(), message.getStringAttribute("memberName", null));
        } else if (message.getChatType() == EMMessage.ChatType.Chat) {
            saveSingleUser(message.getTo(), message.getStringAttribute("toNickName", null),
                    message.getStringAttribute("toRealName", null), message.getStringAttribute("toAvatarURLPath", null),
                    null, null, null);
        }
    }

    /**
     * 保存一个用户的昵称、真实姓名、头像;给了群id时同时保存他在该群的昵称
     */
    public void saveSingleUser(String username, String nick, String trueName, String avatar,
                               String groupId, String emGroupId, String groupNick) {
        // A message without a user id has nothing to key the row on, so it is ignored.
        if (username == null) {
            return;
        }
        // Built fresh from the arguments, so saveContact receives exactly these values, nulls
        // included.
        ExtendEaseUser user = new ExtendEaseUser(username);
        user.setNick(nick);
        user.setAvatar(avatar);
        user.setTrueName(trueName);
        DemoDBManager.getInstance().saveContact(user);
        // All three ids are needed before the nickname is written. The write is an upsert: the
        // code queries first, inserts when no row exists, and otherwise updates. This matches the
        // table's unique (gid, uid) pair.
        if (groupId != null && emGroupId != null && groupNick != null) {
            DemoDBManager dbManager = DemoDBManager.getInstance();
            if (dbManager.queryGroupUserNick(groupId, emGroupId, username) == null) {
                dbManager.saveGroupUserNick(groupId, emGroupId, username, groupNick);
            } else {
                dbManager.updateGroupUserNick(groupId, emGroupId, username, groupNick);
            }
        }
    }

    /*********************** 免打扰 ************************/

    public void saveUserMsgDisturb(String userId) {
        // getList turns a null stored list into an empty one. The list is only written back when
        // the id was not already present.
        List<String> ids = getList(DemoDBManager.getInstance().getDisabledIds());
        if (!ids.contains(userId)) {
            ids.add(userId);
            DemoDBManager.getInstance().setDisabledIds(ids);
        }
    }

    /**
     * Each added id is seen by the next contains check, so duplicates within userIds are skipped
     * too. The list is written back even when nothing new was added.
     */
    public void saveUserMsgDisturbList(List<String> userIds) {
        List<String> ids = getList(DemoDBManager.getInstance().getDisabledIds());
        for (String id : userIds) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        DemoDBManager.getInstance().setDisabledIds(ids);
    }

    public void clearUserMsgDisturb(String userId) {
        List<String> ids = getList(DemoDBManager.getInstance().getDisabledIds());
        // Removes the first matching entry. The list is written back even if the id was absent.
        ids.remove(userId);
        DemoDBManager.getInstance().setDisabledIds(ids);
    }

    public void clearUserMsgDisturb() {
        // Replaces the stored list with an empty one rather than removing the row.
        DemoDBManager.getInstance().setDisabledIds(new ArrayList<String>());
    }

    /**
     * Reads the stored list without getList, so a null list simply means not muted.
     */
    public boolean isUserMsgDisturb(String userId) {
        List<String> ids = DemoDBManager.getInstance().getDisabledIds();
        return ids != null && ids.contains(userId);
    }

    /**
     * Same read-modify-write as saveUserMsgDisturb, applied to the group list.
     */
    public void saveGroupMsgDisturb(String emGroupId) {
        List<String> groups = getList(DemoDBManager.getInstance().getDisabledGroups());
        if (!groups.contains(emGroupId)) {
            groups.add(emGroupId);
            DemoDBManager.getInstance().setDisabledGroups(groups);
        }
    }

    public void clearGroupMsgDisturb(String emGroupId) {
        List<String> groups = getList(DemoDBManager.getInstance().getDisabledGroups());
        groups.remove(emGroupId);
        DemoDBManager.getInstance().setDisabledGroups(groups);
    }

    public void clearGroupMsgDisturb() {
        DemoDBManager.getInstance().setDisabledGroups(new ArrayList<String>());
    }

    /**
     * Returns the object DemoDBManager gave back, not a copy. Callers edit it in place and then
     * hand it back to the setter.
     */
    private static List<String> getList(List<String> stored) {
        return stored == null ? new ArrayList<String>() : stored;
    }

    /*********************** 群昵称 ************************/

    public void clearGroupNick() {
        DemoDBManager.getInstance().clearGroupNick();
    }

    /**
     * The group nickname methods here pass straight through to DemoDBManager with no extra logic.
     */
    public void saveGroupNick(ArrayList<GroupChatBean> list) {
        DemoDBManager.getInstance().saveGroupNick(list);
    }

    public void saveGroupNick(String gid, String egid, String groupNick) {
        DemoDBManager.getInstance().saveGroupNick(gid, egid, groupNick);
    }

    public String queryGroupNick(String gid) {
        return DemoDBManager.getInstance().queryGroupNick(gid);
    }
}
