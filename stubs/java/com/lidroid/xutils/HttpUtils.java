// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: only the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Sends a request on a background thread with HttpURLConnection (a multipart/form-data body of the
 * params' texts and files) and reports progress and the answer to the callback on the main thread.
 */
public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        // Unlike xUtils, this stub never calls callBack.onStart and gives back no HttpHandler that
        // could cancel the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(rewrite(url)).openConnection();
                    conn.setRequestMethod(method.name());
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Whenever there are params, this stub sends them as a multipart body, even
                    // for GET and even with no file. xUtils sends text-only params URL-encoded and
                    // uses multipart only when files are added.
                    if (params != null) writeBody(conn, params, callBack);
                    final int code = conn.getResponseCode();
                    final String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code < 300) callBack.onSuccess(new ResponseInfo<String>(code, body));
                            else callBack.onFailure(new HttpException(code, body, null), body);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage());
                        }
                    });
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /** With -Dlfs.server=URL (the backend stand-in), https://host/p?q is sent to URL/host/p?q, as MyApplication's Volley queue does. */
    private static String rewrite(String url) {
        String server = System.getProperty("lfs.server");
        return server == null || server.isEmpty() ? url : server + "/" + url.substring(url.indexOf("://") + 3);
    }

    private static void writeBody(HttpURLConnection conn, RequestParams params, final RequestCallBack<String> callBack)
            throws Exception {
        String boundary = UUID.randomUUID().toString();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object[] p : params.getBodyParams()) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(p[0]).append('"');
            if (p[1] instanceof File) {
                head.append("; filename=\"").append(((File) p[1]).getName())
                        .append("\"\r\nContent-Type: application/octet-stream");
            } else {
                head.append("\r\nContent-Type: text/plain; charset=UTF-8");
            }
            body.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
            if (p[1] instanceof File) {
                InputStream in = new FileInputStream((File) p[1]);
                try {
                    copy(in, body);
                } finally {
                    in.close();
                }
            } else if (p[1] != null) {
                body.write(((String) p[1]).getBytes("UTF-8"));
            }
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        final byte[] bytes = body.toByteArray();
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(bytes.length);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        // Progress here covers only the upload, in 8192-byte steps posted to the main thread.
        // xUtils also reports the download of the answer, with isUploading false.
        for (int off = 0; off < bytes.length; off += 8192) {
            out.write(bytes, off, Math.min(8192, bytes.length - off));
            final long current = Math.min(off + 8192, bytes.length);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(bytes.length, current, true);
                }
            });
        }
        out.close();
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
