/*
 * Base fragment that gives its subclasses shared plumbing. It ties a spinner wait dialog, page
 * analytics and sticky EventBus registration to the lifecycle. It provides share dialogs and
 * ShareSDK calls for Weibo, WeChat friends, WeChat Moments and SMS, plus a Hyphenate chat login.
 * The context field is set in onAttach and used by dialogs, toasts, login and intents, so those
 * paths need an attached fragment. Share outcomes come back through SuccessPlatformActionListener,
 * which toasts on the UI thread and calls the overridable share hook on success. Request results
 * and chat login outcomes both close the wait dialog, while title-bar, share-item and banner
 * callbacks do nothing or delegate to the hosting BaseActivity.
 */
package com.obbero.lifefinancialstreet.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ShareSDKUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.ShareDialog;
import com.obbero.lifefinancialstreet.view.customview.ShareFriendDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;

public class BaseFragment extends Fragment implements TitleBar.TitleBarClickListener, RequestListener, BannerJumpType.IBannerJumpType, ShareDialog.ShareItemClickListener, ShareFriendDialog.ShareItemClickListener {

    /**
     * Host activity saved in onAttach; it is null until then and serves as the Context for the
     * share dialog, toasts, the chat login and the login intent.
     */
    public Context context;
    private ShareDialog shareDialog;
    private ShareFriendDialog shareFriendDialog;
    protected ProgressDialog waitDialog;
    /**
     * Computed per instance from the runtime class, so log lines carry the concrete subclass name
     * rather than BaseFragment.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * 显示等待中窗口
     */
    public void showWaitDialog() {
        // Skips when detached or when the activity is finishing, since the dialog window needs a
        // live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A new dialog is built only when none exists or the old one is hidden; a visible one is
        // left alone, so overlapping calls keep a single spinner on screen.
        if (waitDialog == null || !waitDialog.isShowing()) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            waitDialog.setCanceledOnTouchOutside(false);
            ImageView imageView = new ImageView(getActivity());

            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
            imageView.startAnimation(animation);
            animation.start();
            imageView.setImageResource(R.drawable.loading);

            // show() runs before setContentView so the rotating image replaces the layout the
            // dialog installs when first shown, rather than being replaced by it.
            waitDialog.show();
            waitDialog.setContentView(imageView);
        }
    }

    /**
     * 隐藏正在等待中窗口
     */
    public void dismissWaitDialog() {
        try {
            // Clearing the field after dismiss lets the next showWaitDialog build a fresh dialog;
            // any exception from dismiss is printed and swallowed so the caller carries on.
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
                waitDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration here pairs with unregister in onStop, so subclasses receive EventBus
        // events, including the latest sticky one, while the fragment is resumed.
        EventBus.getDefault().registerSticky(this);
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面

    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here closes the page period opened by onPageStart in onResume, both keyed by
        // the subclass name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any spinner still showing so its window does not outlive the fragment.
        dismissWaitDialog();
    }

    /**
     * 分享弹窗：分享到
     */
    protected void showShareDialog() {
        // One ShareDialog is reused per fragment; the fragment registers itself as listener, so
        // item taps arrive at weixinFriend, weixinFriendCircle, message, weibo or cancel.
        if (shareDialog != null) {
            if (!shareDialog.isShowing())
                shareDialog.show();
        } else {
            shareDialog = new ShareDialog(context, R.style.MyDialogStyle);
            shareDialog.setItemClickListener(this);
            shareDialog.show();
        }
    }

    /**
     * 关闭分享弹窗
     */
    protected void dissmissShareDialog() {
        if (null != shareDialog && shareDialog.isShowing()) {
            // Dropping the reference means the next showShareDialog creates and wires a new
            // dialog.
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 分享弹窗：分享到微信好友
     */
    private void showShareFriendDialog() {
        // Same reuse pattern as showShareDialog, but the dialog is built from getActivity() rather
        // than the context field.
        if (shareFriendDialog != null) {
            if (!shareFriendDialog.isShowing())
                shareFriendDialog.show();
        } else {
            shareFriendDialog = new ShareFriendDialog(getActivity(), R.style.MyDialogStyle);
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
        // Returns without sharing when detached or when the title is empty.
        if (getActivity() == null || TextUtils.isEmpty(title)) {
            return;
        }
        final ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getActivity().getApplicationContext());
        final Platform weibo = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.SinaWeibo);
        weibo.setPlatformActionListener(new SuccessPlatformActionListener());
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        // Titles over 100 characters are cut to 97 plus "...", so a 150-character title becomes
        // exactly 100 characters; the url is then appended directly with no separator.
        StringBuilder sb = new StringBuilder(title);
        if (sb.length() > 100) {
            sb.delete(100 - 3, sb.length());
            sb.append("...");
        }
        shareParams.setText(sb.toString() + url);
        if (!TextUtils.isEmpty(imageUrl)) {
            // With a cover URL, the image is first downloaded to a local file in the background,
            // because this share is given an image path; if the download fails, doInBackground
            // returns null and onPostExecute still shares, with a null image path.
            new AsyncTask<String, Void, String>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        // Passing Integer.MIN_VALUE as both sizes asks Glide for the original
                        // size; get() blocks, which is why this runs in doInBackground.
                        return Glide.with(getActivity()).load(params[0]).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get().getAbsolutePath();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String path) {
                    shareParams.setImagePath(path);
                    shareSDKUtils.share(weibo, shareParams);
                }

                @Override
                protected void onProgressUpdate(Void... values) {
                }
            }.execute(imageUrl);
        } else {
            // Without a cover URL, vodId is used unchanged as the local image path.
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
    protected void shareWeixinFriend(String title, String content, String url, String imageUrl, String filePath) {
        // Because && binds tighter than ||, this returns only when detached or when both title and
        // content are empty; either one alone is enough to share.
        if (getActivity() == null || TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            return;
        }
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getActivity().getApplicationContext());
        Platform weixin = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.Wechat);
        weixin.setPlatformActionListener(new SuccessPlatformActionListener());
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // A null title becomes empty; titles over 512 characters are cut to 509 plus "...", so a
        // 600-character title ends at 512.
        StringBuilder sb = new StringBuilder(title == null ? "" : title);
        if (sb.length() > 512) {
            sb.delete(512 - 3, sb.length());
            sb.append("...");
        }
        shareParams.setTitle(sb.toString());
        sb = new StringBuilder(content == null ? "" : content);
        // Content is capped the same way at 256, so a 300-character text becomes 253 characters
        // plus "...".
        if (sb.length() > 256) {
            sb.delete(256 - 3, sb.length());
            sb.append("...");
        }
        shareParams.setText(sb.toString());
        shareParams.setUrl(url);
        // The local file is used only when there is no cover URL and a path was given; otherwise
        // imageUrl is set even if it is empty or null.
        if (TextUtils.isEmpty(imageUrl) && filePath != null) {
            shareParams.setImagePath(filePath);
        } else
            shareParams.setImageUrl(imageUrl);
        shareSDKUtils.share(weixin, shareParams);
    }

    /**
     * 分享到朋友圈
     *
     * @param title    直播，资讯，活动标题
     * @param content  直播，资讯，活动内容
     * @param url      直播，资讯，活动URL分享地址
     * @param imageUrl 直播，资讯，活动封面图片URL地址
     */
    protected void shareWeixinFriendCircle(String title, String content, String url, String imageUrl, String filePath) {
        // Same title, text and image rules as shareWeixinFriend, sent to the WechatMoments
        // platform instead.
        if (getActivity() == null || TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            return;
        }
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getActivity().getApplicationContext());
        Platform wechatMoments = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.WechatMoments);
        wechatMoments.setPlatformActionListener(new SuccessPlatformActionListener());

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        StringBuilder sb = new StringBuilder(title == null ? "" : title);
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
        if (TextUtils.isEmpty(imageUrl) && filePath != null) {
            shareParams.setImagePath(filePath);
        } else
            shareParams.setImageUrl(imageUrl);
        shareSDKUtils.share(wechatMoments, shareParams);
    }

    /**
     * 分享短信
     */
    protected void shareMessage(String title, String content, String phones) {
        // Only an attached activity is required; title, content and phones pass through unchanged,
        // and no SuccessPlatformActionListener is set here, so no result toasts come from it.
        if (getActivity() == null) {
            return;
        }
        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(getActivity().getApplicationContext());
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
        // The share dialog's cancel item closes the dialog and drops it, via dissmissShareDialog.
        dissmissShareDialog();
    }

    /**
     * Title-bar clicks do nothing by default; subclasses override the ones their bar uses.
     */
    @Override
    public void leftClick() {
    }

    @Override
    public void rightClick() {
    }

    /**
     * 分享监听类
     */
    public class SuccessPlatformActionListener implements PlatformActionListener {
        /**
         * Each callback posts its toast through runOnUiThread and skips the toast when the
         * fragment is detached. onComplete calls share(false) on the callback's own thread, before
         * that detach check, so overrides of share must not assume the UI thread or an attached
         * activity.
         */
        @Override
        public void onComplete(final Platform platform, final int i, final HashMap<String, Object> hashMap) {
            share(false);
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeShortText(context, "分享成功");
                        LogUtil.e(TAG, "分享成功:platform=" + platform.getName() + ",code=" + i + ",params=" + String.valueOf(hashMap));
                    }
                });
        }

        @Override
        public void onError(final Platform platform, final int i, final Throwable throwable) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // WechatClientNotExistException picks a WeChat-specific message: a
                        // platform named "Wechat" gets the friends text, any other gets the
                        // Moments text.
                        if (throwable instanceof WechatClientNotExistException) {
                            ToastUtil.makeShortText(context, platform.getName().equals("Wechat") ? "您尚未安装微信，无法分享给微信好友。" : "您尚未安装微信，无法分享至微信朋友圈。");
                        } else ToastUtil.makeShortText(context, "分享失败");
                    }
                });
            // Logged outside the runnable, so failures are recorded even when the fragment is
            // detached.
            LogUtil.e(TAG, "分享失败:platform=" + platform.getName() + ",code=" + i + ",throwable=" + throwable);
        }

        @Override
        public void onCancel(final Platform platform, final int i) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeShortText(context, "分享取消");
                    }
                });
            LogUtil.e(TAG, "分享取消:platform=" + platform.getName() + ",code=" + i);
        }

    }

    /**
     * 分享成功后在{@link SuccessPlatformActionListener#onComplete(Platform, int, HashMap)}中调用，子类可重写
     */
    public void share(final boolean shareToLive) {
    }

    @Override
    public void result(String json, boolean isSuccess, int type) {
        // Any request result, success or failure, closes the spinner; subclasses that override
        // result should call super to keep that.
        dismissWaitDialog();
    }

    @Override
    public void jumpType(HashMap<String, String> data) {
        // Delegates banner jumps to the host, which must be a BaseActivity or the cast fails;
        // nothing happens when detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).jumpType(data);
        }
    }

    /**
     * Share-item callbacks are empty here; subclasses override them to call shareWeixinFriend,
     * shareWeixinFriendCircle, shareMessage or shareWeibo with their own content.
     */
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


    /**
     * Logs into the chat service as MyApplication.userId with the password from UserInfoUtil,
     * after closing the local database and setting the current user name. On success it dismisses
     * the spinner, loads groups and conversations, saves users and updates the nickname before
     * calling onLoginSuccess. On error it dismisses the spinner and calls onLoginError on the UI
     * thread.
     */
    protected void loginEase(final EaseLoginLisener callback) {
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(MyApplication.userId);
        long emLogInStart = System.currentTimeMillis();
        LogUtil.d(TAG, "EMClient.getInstance().login");
        // call login method
        EMClient.getInstance().login(MyApplication.userId, UserInfoUtil.init(context).getUserInfo().getPassWord(), new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "login: onSuccess");
                dismissWaitDialog();
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().saveUserFromConversation();
                // update current user's display name
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(UserInfoUtil.init(context).getUserInfo().getName());
                // A failed nickname update is only logged; the login still reports success to the
                // callback.
                if (!updatenick) {
                    LogUtil.e("LoginActivity", "update current user nick fail");
                }
                callback.onLoginSuccess();


            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                // The error path reaches the UI thread by casting context, so the fragment must
                // still be attached to an Activity when the error arrives.
                LogUtil.d(TAG, "login: onError: " + code);
                ((Activity) context).runOnUiThread(new Runnable() {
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
        // Builds the intent from the context field, so this needs an attached fragment.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }
}
