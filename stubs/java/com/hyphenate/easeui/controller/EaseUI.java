// Stand-in for EaseUI's EaseUI controller (the Hyphenate chat UI kit): the chat activities in front, the notifier of new
// messages and the provider of user profiles the rows show.
package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private final List<Activity> activityList = new ArrayList<>();
    private final EaseNotifier notifier = new EaseNotifier();
    private EaseUserProfileProvider userProvider;
    private Context appContext;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Only keeps the application context; EaseUI's init also starts the chat client and sets
        // up its notifier.
        appContext = context.getApplicationContext();
    }

    public Context getContext() { return appContext; }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) activityList.add(0, activity);
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }

    public EaseNotifier getNotifier() { return notifier; }

    public void setUserProfileProvider(EaseUserProfileProvider provider) { userProvider = provider; }

    public EaseUserProfileProvider getUserProfileProvider() { return userProvider; }
}
