// Stand-in for EaseUI's EaseNotifier (the Hyphenate chat UI kit): a new message posts a system notification while no
// chat screen is in front, unless the message asks to be ignored.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseUserUtils;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL = "chat";

    /**
     * Only posts the notification; EaseUI's notifier also vibrates and plays a tone for a new
     * message.
     */
    public void onNewMsg(EMMessage message) {
        Context context = EaseUI.getInstance().getContext();
        if (context == null || "true".equals(message.getStringAttribute("em_ignore_notification", ""))
                || EaseUI.getInstance().hasForegroundActivies()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "chat", NotificationManager.IMPORTANCE_DEFAULT));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int icon = context.getApplicationInfo().icon;
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(EaseUserUtils.getUserNick(message.getFrom()))
                .setContentText("发来一条新消息")
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
