/*
 * Shared behaviour for the app's activities: a spinner wait dialog that closes on every request
 * result, keyboard hiding on taps outside the focused EditText, share dialogs and ShareSDK shares
 * with toasts for the outcome, chat login and logout, and the update flow. The update flow runs
 * getVersion, then result with VERSION_GET_VERSION, showVersion, the update dialog, downLoadApk
 * through DownloadManager, and installApk. The found version, the download id and its version name
 * are static, so a download started from one activity can be checked and installed from another.
 * Sticky EventBus events arrive between onResume and onStop.
 */
package com.obbero.lifefinancialstreet.view.base;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.VersionUpdateBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ShareSDKUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.ShareDialog;
import com.obbero.lifefinancialstreet.view.customview.ShareFriendDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.UpdateDialog;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.obbero.lifefinancialstreet.view.mine.SettingActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;

/**
 * Base for the app's activities, the counterpart of {@link BaseFragment}: empty defaults for
 * title-bar right clicks, share-item clicks and share success, the wait dialog, sharing and chat
 * login, plus what only activities do: version check and APK download, logout, hiding the keyboard.
 */
public class BaseActivity extends FragmentActivity implements TitleBar.TitleBarClickListener, RequestListener, BannerJumpType.IBannerJumpType, ShareDialog.ShareItemClickListener, ShareFriendDialog.ShareItemClickListener {

    /**
     * Simple class name of the concrete subclass, used as the log tag.
     */
    protected String tag = getClass().getSimpleName();
    private ShareDialog shareDialog;
    private ShareFriendDialog shareFriendDialog;
    /**
     * Replaced by a new dialog whenever none is showing, and set to null on dismiss.
     */
    protected ProgressDialog waitDialog;
    private UpdateDialog updateDialog;
    /** 版本检查无新版本时是否提示 */
    private boolean isShowVersionToast;
    /** 最近一次检查到的新版本，下载和安装都用它 */
    private static VersionUpdateBean versionBean;
    /**
     * -1 means no download is tracked; downloadStatus then reports 0.
     */
    private static long downloadId = -1;
    /** downloadId 对应的版本名 */
    private static String downloadVersionName;

    /**
     * 显示等待中窗口
     */
    public void showWaitDialog() {
        // No dialog is shown on a finishing activity, whose window is going away.
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null || !waitDialog.isShowing()) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            waitDialog.setCanceledOnTouchOutside(false);
            ImageView imageView = new ImageView(this);

            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            imageView.startAnimation(animation);
            animation.start();
            imageView.setImageResource(R.drawable.loading);

            // setContentView must follow show, because ProgressDialog installs its own layout when
            // first shown and would replace a view set earlier.
            waitDialog.show();
            waitDialog.setContentView(imageView);
        }
    }

    /**
     * 隐藏正在等待中窗口
     */
    public void dismissWaitDialog() {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
                // Nulling the field lets the next showWaitDialog build a fresh dialog.
                waitDialog = null;
            }
        } catch (Exception e) {
            // Any exception from dismissing is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky registration also delivers the last sticky event of each kind, such as the logout
        // event from logout, to activities that come to the front later.
        EventBus.getDefault().registerSticky(this);
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistered in onStop, so events reach this activity only from resume until stop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open before the window is gone.
        dismissWaitDialog();
    }

    /**
     * 点击输入框以外的地方时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked. The event is always passed on below, so the touched
        // view still handles it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                // Focus is cleared first, so the same field no longer counts as focused on the
                // next tap.
                view.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断当前是否需要隐藏键盘：焦点在输入框上且按下点在输入框外
     */
    public boolean isShouldHideInput(View view, MotionEvent ev) {
        // Only an EditText holding focus counts; null or any other view never hides the keyboard.
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Edges count as outside. For example, an EditText at left 20, top 100, width 300 and
            // height 50 spans 20<x<320 and 100<y<150, so a press at (10, 120) returns true and the
            // keyboard hides.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 分享弹窗：分享到
     */
    public void showShareDialog() {
        // Created once and reused; it is rebuilt only after dissmissShareDialog has set it to
        // null.
        if (shareDialog != null) {
            if (!shareDialog.isShowing())
                shareDialog.show();
        } else {
            shareDialog = new ShareDialog(this, R.style.MyDialogStyle);
            shareDialog.setItemClickListener(this);
            shareDialog.show();
        }
    }

    /**
     * 关闭分享弹窗
     */
    private void dissmissShareDialog() {
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 分享弹窗：分享到微信好友
     */
    public void showShareFriendDialog() {
        // Unlike the main share dialog, this one is never set back to null in this class.
        if (shareFriendDialog != null) {
            if (!shareFriendDialog.isShowing())
                shareFriendDialog.show();
        } else {
            shareFriendDialog = new ShareFriendDialog(this, R.style.MyDialogStyle);
            shareFriendDialog.setItemClickListener(this);
            shareFriendDialog.show();
        }
    }

    /**
     * 分享到新浪微博
     *
     * @param title    直播，资讯，活动标题
     * @param url      直播，资讯，活动URL分享地址
     * @param imageUrl 直播，资讯，活动封面图片URL地址
     * @param vodId    本地图片路径（无封面图片URL时使用）
     */
    public void shareWeibo(String title, String url, String imageUrl, String vodId) {
        // Nothing is shared without a title.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        final ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getApplicationContext());
        final Platform weibo = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.SinaWeibo);
        // Results come back to SuccessPlatformActionListener, which shows a toast and calls
        // share(false) on success.
        weibo.setPlatformActionListener(new SuccessPlatformActionListener());
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        StringBuilder sb = new StringBuilder(title);
        // A title over 100 characters keeps 97 and gets "...", so 150 characters become 97 + 3 =
        // 100. The url is appended straight after, with no separator.
        if (sb.length() > 100) {
            sb.delete(100 - 3, sb.length());
            sb.append("...");
        }
        shareParams.setText(sb.toString() + url);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Only an image path is set for this share, so the cover is fetched in the background;
            // Glide downloads it at original size into its cache and returns the file path.
            new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... params) {
                    try {
                        return Glide.with(BaseActivity.this).load(params[0]).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get().getAbsolutePath();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // If the task is interrupted or the download fails, the path is null and the
                    // share still goes ahead.
                    return null;
                }

                @Override
                protected void onPostExecute(String path) {
                    // onPostExecute runs on the main thread, so the share starts there.
                    shareParams.setImagePath(path);
                    shareSDKUtils.share(weibo, shareParams);
                }
            }.execute(imageUrl);
        } else {
            // Without a cover URL, vodId is passed as the image path.
            shareParams.setImagePath(vodId);
            shareSDKUtils.share(weibo, shareParams);
        }
    }

    /**
     * 分享到微信好友
     *
     * @param title    直播，资讯，活动标题
     * @param content  直播，资讯，活动内容
     * @param url      直播，资讯，活动URL分享地址
     * @param imageUrl 直播，资讯，活动封面图片URL地址
     */
    public void shareWeixinFriend(String title, String content, String url, String imageUrl, String filePath) {
        shareWeixin(ShareSDKUtils.SharePlatform.Wechat, title, content, url, imageUrl, filePath);
    }

    /**
     * 分享到朋友圈
     */
    public void shareWeixinFriendCircle(String title, String content, String url, String imageUrl, String filePath) {
        shareWeixin(ShareSDKUtils.SharePlatform.WechatMoments, title, content, url, imageUrl, filePath);
    }

    private void shareWeixin(ShareSDKUtils.SharePlatform platform, String title, String content, String url, String imageUrl, String filePath) {
        // Skipped only when both title and content are empty; a null title or content becomes an
        // empty string below.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            return;
        }
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getApplicationContext());
        Platform weixin = shareSDKUtils.initPlatform(platform);
        weixin.setPlatformActionListener(new SuccessPlatformActionListener());
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Shared as a web page link pointing at url.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        StringBuilder sb = new StringBuilder(title == null ? "" : title);
        // A title over 512 characters is cut to 509 plus "..."; content is capped the same way at
        // 256, that is 253 plus "...".
        if (sb.length() > 512) {
            sb.delete(512 - 3, sb.length());
            sb.append("...");
        }
        shareParams.setTitle(sb.toString());
        sb = new StringBuilder(content == null ? "" : content);
        if (sb.length() > 256) {
            sb.delete(256 - 3, sb.length());
            sb.append("...");
        }
        shareParams.setText(sb.toString());
        shareParams.setUrl(url);
        // A local file is used only when there is no image URL and a file path was given;
        // otherwise the URL is set, even when it is empty.
        if (TextUtils.isEmpty(imageUrl) && filePath != null) {
            shareParams.setImagePath(filePath);
        } else
            shareParams.setImageUrl(imageUrl);
        shareSDKUtils.share(weixin, shareParams);
    }

    /**
     * 分享短信
     */
    public void shareMessage(String title, String content, String phones) {
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getApplicationContext());
        // No action listener is set, so a message share shows no result toast and does not call
        // share.
        Platform shortMessage = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.Message);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(content);
        shareParams.setAddress(phones);
        shareSDKUtils.share(shortMessage, shareParams);
    }

    /**
     * 取消分享，关闭分享弹窗
     */
    @Override
    public void cancel() {
        // Only the main share dialog is closed here.
        dissmissShareDialog();
    }

    /**
     * 标题栏返回
     */
    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
    }

    /**
     * 分享监听类
     */
    public class SuccessPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(final Platform platform, final int i, final HashMap<String, Object> hashMap) {
            // share(false) runs on the callback's own thread, before the toast is posted.
            share(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeShortText(BaseActivity.this, "分享成功");
                    LogUtil.e(tag, "分享成功:platform=" + platform.getName() + ",code=" + i + ",params=" + String.valueOf(hashMap));
                }
            });
        }

        @Override
        public void onError(final Platform platform, final int i, final Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (throwable instanceof WechatClientNotExistException) {
                        // The platform name picks the text: "Wechat" means a friend share, and any
                        // other name the moments share.
                        ToastUtil.makeShortText(BaseActivity.this, platform.getName().equals("Wechat") ? "您尚未安装微信，无法分享给微信好友。" : "您尚未安装微信，无法分享至微信朋友圈。");
                    } else ToastUtil.makeShortText(BaseActivity.this, "分享失败");
                }
            });
            // The error is logged at once, not inside the posted runnable.
            LogUtil.e(tag, "分享失败:platform=" + platform.getName() + ",code=" + i + ",throwable=" + throwable);
        }

        @Override
        public void onCancel(final Platform platform, final int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeShortText(BaseActivity.this, "分享取消");
                }
            });
            LogUtil.e(tag, "分享取消:platform=" + platform.getName() + ",code=" + i);
        }
    }

    /**
     * 分享成功后在{@link SuccessPlatformActionListener#onComplete(Platform, int, HashMap)}中调用，子类可重写
     */
    protected void share(final boolean shareToLive) {
    }

    @Override
    public void result(String json, boolean isSuccess, int type) {
        // Every request result hides the wait dialog. Overrides should call super to keep this
        // and the version check below.
        dismissWaitDialog();
        if (type == HttpStaticApi.VERSION_GET_VERSION) {
            // Only the version response is handled here; other types are left to subclasses.
            showVersion(json, isSuccess);
        }
    }

    @Override
    public void jumpType(HashMap<String, String> data) {
        // Banner taps are delegated to a new BannerJumpType bound to this activity.
        new BannerJumpType(this).jumpType(data);
    }

    @Override
    public void weixinFriend() {
    }

    @Override
    public void weixinFriendCircle() {
    }

    @Override
    public void message() {
    }

    @Override
    public void weibo() {
    }

    protected void loginEase(final EaseLoginLisener callback) {
        // The chat database is closed before the current user name is switched.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(MyApplication.userId);
        LogUtil.d(tag, "EMClient.getInstance().login");
        // Logs in with the app's userId and the password from the stored user info.
        EMClient.getInstance().login(MyApplication.userId, UserInfoUtil.init(this).getUserInfo().getPassWord(), new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.d(tag, "login: onSuccess");
                dismissWaitDialog();
                // Groups and conversations are loaded before the caller is told, and users found
                // in conversations are saved.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().saveUserFromConversation();
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(UserInfoUtil.init(BaseActivity.this).getUserInfo().getName());
                // A failed nick update is only logged; the login still counts as a success.
                if (!updatenick) {
                    LogUtil.e("LoginActivity", "update current user nick fail");
                }
                // Runs on whatever thread the SDK calls onSuccess from, while onError below
                // switches to the UI thread first.
                callback.onLoginSuccess();
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.d(tag, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                LogUtil.d(tag, "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        callback.onLoginError();
                    }
                });
            }
        });
    }

    public void gotoLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 退出登录：注销会话和聊天账号，清空用户数据，通知各界面
     *
     * @param isTokenInvalid true: 登录已失效（服务器返回），转到登录界面；false: 用户主动退出，关闭当前界面
     */
    public void logout(boolean isTokenInvalid) {
        // The server logout is sent only when a session id exists; the local cleanup below runs
        // either way.
        String sid = UserInfoUtil.init(this).getSid();
        if (!TextUtils.isEmpty(sid)) {
            RequestMethod.loginOut(this, this, sid);
        }
        UserInfoUtil.init(this).exit();
        MyApplication.userId = "";
        // Success and failure are only logged, and the steps below do not wait for them.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.d(tag, "logout: onSuccess");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(tag, "logout: onError: " + code);
            }
        });
        // Posted sticky with the TAG_LOGOUT tag, so activities that register later in onResume
        // still receive it.
        EventBus.getDefault().postSticky(new EventBusBean(), SettingActivity.TAG_LOGOUT);
        if (isTokenInvalid) {
            ToastUtil.makeShortText(this, "登录已失效，请重新登录");
            gotoLoginActivity();
        } else {
            finish();
        }
    }

    /**
     * 检查新版本
     *
     * @param isShowToast 没有新版本时是否提示
     */
    public void getVersion(boolean isShowToast) {
        // The flag is read when the response reaches showVersion through result.
        isShowVersionToast = isShowToast;
        // Sends the current version name and phone type; the answer comes back through result with
        // type VERSION_GET_VERSION.
        RequestMethod.getVersion(this, this, MyApplication.versionName, MyApplication.phoneType, "");
    }

    private void showVersion(String response, boolean isSuccess) {
        Bundle bundle = ParserUtil.parserVersionUpdate(response);
        VersionUpdateBean bean = (VersionUpdateBean) bundle.getSerializable("data");
        // Any name that differs from the installed one counts as new, not only a higher one. For
        // example, installed 2.0 with server 1.9 still opens the dialog.
        if (isSuccess && bean != null && !TextUtils.isEmpty(bean.getVersionName())
                && !bean.getVersionName().equals(MyApplication.versionName)) {
            // Stored in the static field so that downLoadApk and installApk use it later, from any
            // activity.
            versionBean = bean;
            showUpdateDialog();
        } else if (isShowVersionToast) {
            // With nothing new, a toast shows only if one was asked for: the latest-version text
            // on success, the server message on failure.
            ToastUtil.makeShortText(this, isSuccess ? "已是最新版本" : bundle.getString("message"));
        }
    }

    private void showUpdateDialog() {
        if (isFinishing()) {
            return;
        }
        // Built once per activity; the listener reads the static versionBean at click time.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, R.style.MyDialog);
            updateDialog.setItemClickListener(new UpdateDialog.ItemClickListener() {
                @Override
                public void update() {
                    updateDialog.dismiss();
                    downLoadApk();
                    ToastUtil.makeShortText(BaseActivity.this, "正在后台下载新版本");
                }

                @Override
                public void cancel() {
                    updateDialog.dismiss();
                }

                @Override
                public void install() {
                    updateDialog.dismiss();
                    installApk();
                }
            });
        }
        // 强制更新（break为1）时不能用返回键关闭
        updateDialog.setCancelable(versionBean.getBreakX() != 1);
        // The second argument tells the dialog whether a completed download is already present.
        updateDialog.show(versionBean.getBreakX(), getDownloadedApk() != null, versionBean.getVersionSize());
        updateDialog.setTitle("发现新版本" + versionBean.getVersionName());
        updateDialog.setText(versionBean.getIllustration());
    }

    /**
     * 后台下载最近检查到的新版本安装包；已在下载或已下载完时不重复下载
     */
    public void downLoadApk() {
        // Status is read first; 0 means nothing is tracked.
        int status = downloadStatus();
        // Returns when there is no version or URL, or when a download of the same version exists
        // in any state but failed, that is pending, running, paused or successful. A running 2.1
        // blocks a second start, while a failed 2.1, or a finished 2.0 with 2.1 found, starts a
        // new download.
        if (versionBean == null || TextUtils.isEmpty(versionBean.getUrl())
                || (status > 0 && status != DownloadManager.STATUS_FAILED && versionBean.getVersionName().equals(downloadVersionName))) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionBean.getUrl()));
        // The file goes to the app's external Downloads folder, named by version, e.g.
        // lifefinancialstreet_2.1.apk.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "lifefinancialstreet_" + versionBean.getVersionName() + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        // The new id replaces the old one; an earlier download is not removed here.
        downloadId = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        downloadVersionName = versionBean.getVersionName();
    }

    /**
     * 停止后台下载
     */
    public void pauseDownLoadApk() {
        // A finished download is kept so it can still be installed. Otherwise the download is
        // removed and the id reset, so downLoadApk can start over.
        if (downloadId >= 0 && downloadStatus() != DownloadManager.STATUS_SUCCESSFUL) {
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).remove(downloadId);
            downloadId = -1;
        }
    }

    /**
     * 下载状态，没有下载时为0
     */
    private int downloadStatus() {
        if (downloadId < 0) {
            return 0;
        }
        Cursor cursor = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return 0;
        }
        try {
            // A removed download has no row and reports 0; the cursor is closed in every case.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : 0;
        } finally {
            cursor.close();
        }
    }

    private Uri getDownloadedApk() {
        // Only a successful download yields a URI.
        if (downloadStatus() != DownloadManager.STATUS_SUCCESSFUL) {
            return null;
        }
        return ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(downloadId);
    }

    private void installApk() {
        Uri apk = getDownloadedApk();
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK opens the installer in its own task, and the read grant lets it read the
        // downloaded file's content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * 应用是否在后台
     */
    public boolean detectAppIsBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // When the list is null or the app's process is missing from it, the app counts as in the
        // background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(getPackageName())) {
                    // Any importance other than foreground, such as visible or service, counts as
                    // background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
