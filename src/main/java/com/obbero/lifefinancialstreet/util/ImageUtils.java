/*
 * Shows images in views through three loaders, posts form data and image files over HTTP, and
 * writes bitmaps into the app's external files folder. The Glide methods make relative addresses
 * absolute against the image base and pass a placeholder and an error drawable. The ImageLoader
 * methods choose among display option sets held on the application class. The image uploads first
 * check connectivity, then shrink the file with revitionImageSize, which samples the decode down
 * and re-encodes through saveBitmapWithoutGallery, and only then post.
 */
package com.obbero.lifefinancialstreet.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;

public class ImageUtils {
    /**
     * Uses placeholder id 0 and default_head as the error drawable.
     */
    public static void setHeader(Context context, int imageResId, View target) {
        setHeader(context, imageResId, target, 0);
    }

    public static void setHeader(Context context, int imageResId, View target, int holderDr) {
        setImageIntoView(context, imageResId, target, holderDr, R.drawable.default_head);
    }

    /**
     * An address without an http, https or file scheme is read as relative, so u/1.png becomes
     * BASE_IMG_URL followed by u/1.png. An empty address gets no prefix, and a null one is
     * appended as the text null.
     */
    public static void setHeader(Context context, String url, View target, int holderRes) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(url)
                && !url.startsWith("http://") && !url.startsWith("https://")
                && !url.startsWith("file://")) {
            sb.append(HttpUrlConfig.BASE_IMG_URL);
        }
        sb.append(url);
        setImageIntoView(context, sb.toString(), target, holderRes, R.drawable.default_head);
    }

    /**
     * Same as setHeader with a resource id, except that failures show default_image.
     */
    public static void setImage(Context context, int imageResId, View target, int holderRes) {
        setImageIntoView(context, imageResId, target, holderRes, R.drawable.default_image);
    }

    /**
     * Same prefixing rule as the string setHeader, with default_image as the error drawable.
     */
    public static void setImage(Context context, String url, View target, int holderRes) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(url)
                && !url.startsWith("http://") && !url.startsWith("https://")
                && !url.startsWith("file://")) {
            sb.append(HttpUrlConfig.BASE_IMG_URL);
        }
        sb.append(url);
        setImageIntoView(context, sb.toString(), target, holderRes, R.drawable.default_image);
    }

    /**
     * obj is a resource id or an address, and errorMsg is the drawable id shown when loading
     * fails. An ImageView receives the drawable as its image; any other view receives it as its
     * background through a ViewTarget.
     */
    private static void setImageIntoView(Context context, Object obj, View view, int defaultRes,
                                         int errorMsg) {
        if (view == null) {
            return;
        }
        WeakReference<View> targetReference = new WeakReference<View>(view);
        if (targetReference.get() == null) {
            return;
        }

        if (view instanceof ImageView) {
            Glide.with(context).load(obj).placeholder(defaultRes).error(errorMsg)
                    .into((ImageView) view);
        } else {
            Glide.with(context).load(obj).placeholder(defaultRes).error(errorMsg)
                 .into(new ViewTarget<View, GlideDrawable>(view) {
                     @Override
                     public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super
                                                         GlideDrawable> glideAnimation) {
                         // A background is stretched to the view's bounds, so the image fills the
                         // view whatever its aspect ratio.
                         view.setBackgroundDrawable(drawable.getCurrent());
                     }
                 });
        }

    }

    /**
     * Uses the loader held in MyApplication.bitmapUtils. An empty address, or an exception thrown
     * while starting the load, shows default_image; a null view does nothing.
     */
    public static void bitmapUtilsSetImages(Context context, String url, ImageView imageView) {
        if (!Utils.isEmpty(url) && imageView != null) {
            try {
                MyApplication.getInstance();
                MyApplication.bitmapUtils.display(imageView, url);
            } catch (Exception e) {
                e.printStackTrace();
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.default_image);
                }
            }
        } else if (imageView != null) {
            imageView.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Always prepends BASE_IMG_URL, so url must be relative, and displays with options1. An empty
     * url shows default_image, and a null view does nothing. The methods below follow the same
     * pattern with another option set or prefix rule.
     */
    public static void setImage(String url, ImageView img) {
        if (!Utils.isEmpty(url) && img != null) {
            try {
                ImageLoader.getInstance().displayImage(HttpUrlConfig.BASE_IMG_URL + url, img,
                                                              MyApplication.options1);
            } catch (Exception e) {
                e.printStackTrace();
                if (img != null) {
                    img.setImageResource(R.drawable.default_image);
                }
            }
        } else if (Utils.isEmpty(url) && img != null) {
            img.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Relative address, shown with the optionsBig display options.
     */
    public static void setImageBig(String url, ImageView img) {
        if (!Utils.isEmpty(url) && img != null) {
            try {
                ImageLoader.getInstance().displayImage(HttpUrlConfig.BASE_IMG_URL + url, img,
                                                              MyApplication.optionsBig);
            } catch (Exception e) {
                e.printStackTrace();
                if (img != null) {
                    img.setImageResource(R.drawable.default_image);
                }
            }
        } else if (Utils.isEmpty(url) && img != null) {
            img.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Relative address, shown with the options3 display options.
     */
    public static void setAbbreviatedImage(String url, ImageView img) {
        if (!Utils.isEmpty(url) && img != null) {
            try {
                ImageLoader.getInstance().displayImage(HttpUrlConfig.BASE_IMG_URL + url, img,
                                                              MyApplication.options3);
            } catch (Exception e) {
                e.printStackTrace();
                if (img != null) {
                    img.setImageResource(R.drawable.default_image);
                }
            }
        } else if (Utils.isEmpty(url) && img != null) {
            img.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Passes url through unchanged, so it must already be a full address.
     */
    public static void setImageNormal(String url, ImageView img) {
        if (!Utils.isEmpty(url) && img != null) {
            try {
                ImageLoader.getInstance().displayImage(url, img, MyApplication.options1);
            } catch (Exception e) {
                e.printStackTrace();
                if (img != null) {
                    img.setImageResource(R.drawable.default_image);
                }
            }
        } else if (Utils.isEmpty(url) && img != null) {
            img.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Full address, shown with optionsBig.
     */
    public static void setImageNormalBig(String url, ImageView img) {
        if (!Utils.isEmpty(url) && img != null) {
            try {
                ImageLoader.getInstance().displayImage(url, img, MyApplication.optionsBig);
            } catch (Exception e) {
                e.printStackTrace();
                if (img != null) {
                    img.setImageResource(R.drawable.default_image);
                }
            }
        } else if (Utils.isEmpty(url) && img != null) {
            img.setImageResource(R.drawable.default_image);
        }
    }

    /**
     * Relative address with options2, falling back to default_head instead of default_image.
     */
    public static void setHeadImage(String url, ImageView img) {
        if (!Utils.isEmpty(url) && img != null) {
            try {
                ImageLoader.getInstance().displayImage(HttpUrlConfig.BASE_IMG_URL + url, img,
                                                              MyApplication.options2);
            } catch (Exception e) {
                e.printStackTrace();
                if (img != null) {
                    img.setImageResource(R.drawable.default_head);
                }
            }
        } else if (Utils.isEmpty(url) && img != null) {
            img.setImageResource(R.drawable.default_head);
        }
    }

    /**
     * When the connectivity check fails, shows a toast and returns without calling
     * requestCallBack, so the caller gets nothing back, and the LogUtil call writes nothing.
     * Otherwise posts params to requestURL through a new HttpUtils.
     */
    public static void uploadMethod(String requestURL, RequestCallBack<String> requestCallBack,
                                    RequestParams params, Context context) {
        if (!Utils.isNetworkConnected(context)) {
            ToastUtil.makeShortText(context, "请检查网络！");
            LogUtil.e(context != null ? context.getClass().getSimpleName() : "MissingActivity",
                             "网络连接失败");
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, requestURL, params, requestCallBack);
    }

    /**
     * After the same connectivity check, shrinks the image, and if shrinking throws, posts the
     * original file instead. Sends file, userId and token as body fields. A file that does not
     * exist by then is skipped, and requestCallBack never fires.
     */
    public static void uploadNewsImageMethod(String requestURL,
                                             RequestCallBack<String> requestCallBack, String uId,
                                             String token, File file, Context context) {
        if (!Utils.isNetworkConnected(context)) {
            ToastUtil.makeShortText(context, "请检查网络！");
            LogUtil.e(context != null ? context.getClass().getSimpleName() : "MissingActivity",
                             "网络连接失败");
            return;
        }
        try {
            file = revitionImageSize(file.getAbsolutePath(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file.exists()) {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams uploadParams = new RequestParams();
            uploadParams.addBodyParameter("file", file);
            uploadParams.addBodyParameter("userId", uId);
            uploadParams.addBodyParameter("token", token);
            httpUtils.send(HttpRequest.HttpMethod.POST, requestURL, uploadParams, requestCallBack);
        }
    }

    /**
     * Same flow as uploadNewsImageMethod, with groupId as a fourth body field.
     */
    public static void uploadGroupImageMethod(String requestURL,
                                              RequestCallBack<String> requestCallBack, String uId,
                                              String token, String groupId, File file,
                                              Context context) {
        if (!Utils.isNetworkConnected(context)) {
            ToastUtil.makeShortText(context, "请检查网络！");
            LogUtil.e(context != null ? context.getClass().getSimpleName() : "MissingActivity",
                             "网络连接失败");
            return;
        }
        try {
            file = revitionImageSize(file.getAbsolutePath(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file.exists()) {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams uploadParams = new RequestParams();
            uploadParams.addBodyParameter("file", file);
            uploadParams.addBodyParameter("userId", uId);
            uploadParams.addBodyParameter("token", token);
            uploadParams.addBodyParameter("groupId", groupId);
            httpUtils.send(HttpRequest.HttpMethod.POST, requestURL, uploadParams, requestCallBack);
        }
    }

    /**
     * 压缩上传
     */
    public static File revitionImageSize(String path, Context context) throws IOException {
        // Reads the file twice: the first stream only fills in the bounds and is then closed, so a
        // fresh stream is opened for the real decode.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Finds the smallest shift i that brings both sides to 4000 or less. For example, 9000 by
        // 3000 needs i = 2, giving 2250 by 750 and an inSampleSize of 4.
        int i = 0;
        while (true) {
            if ((options.outWidth >> i <= 4000) && (options.outHeight >> i <= 4000)) {
                break;
            }
            i++;
        }
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        // Sampling by 2 to the power i divides each side by that factor. The JPEG re-encode at
        // quality 70 happens in saveBitmapWithoutGallery.
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap scaleBitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        File result = saveBitmapWithoutGallery(context, scaleBitmap);
        // saveBitmapWithoutGallery deletes a half-written file, so any failed save, including a
        // null bitmap from an undecodable image, surfaces here as an IOException.
        if (!result.exists()) {
            throw new IOException("compress failed");
        }
        return result;
    }

    /**
     * 获取系统时间，给图片命名
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        // Names the file by the current time in milliseconds since the epoch, in the
        // lifefinancialstreet folder under the external files folder.
        String name = java.lang.Long.toString(new Date().getTime()) + ".jpg";
        String path = context.getExternalFilesDir(null).getAbsolutePath() + "/lifefinancialstreet/";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(folder.getAbsolutePath() + "/" + name);
            // Writes JPEG at quality 70. Write errors are only printed, and the File is returned
            // regardless.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(folder.getAbsolutePath() + "/" + name);
        try {
            // Then registers a copy in the MediaStore image table and broadcasts a scan request
            // for the file, so it shows up in gallery apps.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                                       file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        Intent intent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file
                        .getAbsolutePath()));
        context.sendBroadcast(intent);
        return file;
    }

    /**
     * Works like saveBitmap but skips the MediaStore and scanner steps. A false result from
     * compress is turned into an exception. fos is set to null after a clean close, so the finally
     * block closes and deletes the file only when writing failed midway. The returned File may
     * therefore not exist, and callers check exists().
     */
    public static File saveBitmapWithoutGallery(Context context, Bitmap bitmap) {
        String name = java.lang.Long.toString(new Date().getTime()) + ".jpg";
        String path = context.getExternalFilesDir(null).getAbsolutePath() + "/lifefinancialstreet/";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(folder.getAbsolutePath() + "/" + name);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
            fos.close();
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new File(folder.getAbsolutePath() + "/" + name).delete();
            }
        }
        return new File(folder.getAbsolutePath() + "/" + name);
    }

    /**
     * Copies a drawable resource to icon/<entry name>.png in the external files folder and returns
     * its path. An existing file with that name is returned without being rewritten, so a later
     * change to the resource is not copied again. Ids of zero or less throw.
     */
    public static String copyResPNGToSD(Context context, int resId) {
        if (resId <= 0) {
            throw new RuntimeException("illegal resource id");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        FileOutputStream fos = null;
        File dir = new File(context.getExternalFilesDir(null), "icon");
        if (!dir.exists()) {
            // getExternalFilesDir returns a folder that already exists, so creating one level is
            // enough.
            dir.mkdir();
        }
        String name = context.getResources().getResourceEntryName(resId);
        File imageFile = new File(dir, name + ".png");
        if (imageFile.exists()) {
            return imageFile.getAbsolutePath();
        }
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * Resolves a Uri to a file path. No scheme, or the file scheme, gives the Uri's path. The
     * content scheme reads the DATA column of the first row from the resolver. Any other scheme,
     * an empty result or a missing column gives null.
     */
    public static String getRealFilePathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String scheme = contentUri.getScheme();
        String result = null;
        if (scheme == null) {
            result = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor =
                    context.getContentResolver()
                           .query(contentUri, new String[]{MediaStore.Images.Media.DATA},
                                         null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx > -1) {
                        result = cursor.getString(idx);
                    }
                }
                cursor.close();
            }
        }
        return result;
    }
}
