// Stand-in for Umeng push's UmengNotificationClickHandler: a clicked push message opens the app, a URL or an activity,
// as its after_open says.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.NOTIFICATION_GO_URL.equals(msg.after_open)) openUrl(context, msg);
        else if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open)) openActivity(context, msg);
        else if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) dealWithCustomAction(context, msg);
        else launchApp(context, msg);
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openUrl(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void openActivity(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.activity)) {
            Intent intent = new Intent().setClassName(context, msg.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (msg.extra != null) {
                for (Map.Entry<String, String> e : msg.extra.entrySet()) intent.putExtra(e.getKey(), e.getValue());
            }
            context.startActivity(intent);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
