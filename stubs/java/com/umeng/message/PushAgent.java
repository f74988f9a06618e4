// Stand-in for Umeng push's PushAgent (push needs Umeng's servers and a device): enabling and disabling are answered
// at once, and the notification click handler the app registers is kept; deliverNotificationClick hands it a message
// as a click on a push notification would.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PushAgent(context);
        return instance;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) callback.onSuccess();
    }

    /** The alias is accepted; there is no push server to hold it. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        if (callback != null) callback.onMessage(true, "alias accepted: " + aliasType + "/" + alias);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A click on a push notification carrying msg; nothing arrives while push is disabled. */
    public void deliverNotificationClick(UMessage msg) {
        if (enabled && clickHandler != null) clickHandler.handleMessage(context, msg);
    }
}
