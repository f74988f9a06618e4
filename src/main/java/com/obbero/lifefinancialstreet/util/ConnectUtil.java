/*
 * Checks whether an address answers over HTTP and reports a boolean through PingCallback. An empty
 * or null address gets false at once, on the calling thread. Otherwise a new thread opens the
 * connection, so the callback runs on that thread, and callers that update views switch threads
 * themselves.
 */
package com.obbero.lifefinancialstreet.util;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectUtil {
    public interface PingCallback {
        void ping(boolean isConnected);
    }

    public static void pingUrl(final boolean responseCodeMatch,
                               final boolean postNull, final String url, final PingCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.ping(false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url)
                            .openConnection();
                    int responseCode = connection.getResponseCode();
                    // postNull gives true for any response code that is read. Otherwise true needs
                    // responseCodeMatch and exactly 200, so a 404 gives false.
                    callback.ping(postNull
                            || (responseCodeMatch && responseCode == 200));
                } catch (IOException e) {
                    // On an IOException the callback reports false.
                    e.printStackTrace();
                    callback.ping(false);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
