// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: only the members this app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL into a view (an ImageView's image, any other view's background),
 * through a memory cache and a disk cache in the app's cache folder.
 */
public class BitmapUtils {
    private final Context context;
    private final File diskDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newFixedThreadPool(3);
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskDir = new File(this.context.getCacheDir(), "xBitmapCache");
    }

    public void display(final View container, final String url) {
        container.setTag(url);
        Bitmap cached = url == null ? null : memory.get(url);
        if (cached != null) {
            show(container, cached);
            return;
        }
        if (url == null) return;
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) return;
                memory.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(container.getTag())) show(container, bitmap);
                    }
                });
            }
        });
    }

    public void clearCache() {
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearMemoryCache() {
        memory.evictAll();
    }

    public void clearDiskCache() {
        File[] files = diskDir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    private void show(View container, Bitmap bitmap) {
        if (container instanceof ImageView) ((ImageView) container).setImageBitmap(bitmap);
        else container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }

    private Bitmap load(String url) {
        File file = new File(diskDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        try {
            if (!file.exists()) {
                diskDir.mkdirs();
                File part = new File(file.getPath() + ".tmp");
                InputStream in = new URL(url).openStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    in.close();
                    out.close();
                }
                part.renameTo(file);
            }
            // The file is decoded at full size here. xUtils instead samples it down to a maximum
            // size taken from the view or the screen.
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
