/*
 * Handles taps on Umeng push notifications. openActivity reads the message's extra map and uses
 * its "after_value" entry to pick one destination screen. It starts that screen with the payload's
 * ids and titles, then reports the tap through two statistics requests. getExtraData turns absent
 * keys into empty strings, so the routing code never checks for missing values. openUrl brings
 * HomePageActivity forward if it is not already in front and then hands the URL to the library.
 * launchApp lets the library launch the app first, and for the value "getUpdate" it asks the top
 * activity to check for a new version.
 */
package com.obbero.lifefinancialstreet.umeng;

import android.content.Context;
import android.content.Intent;

import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitys;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityChampionship;
import com.obbero.lifefinancialstreet.view.circle.ActivityDynamicDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityMyDynamic;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetailsThird;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityCoffeeDrinks;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityWaiter;
import com.obbero.lifefinancialstreet.view.life.BlockPreferentialActivity;
import com.obbero.lifefinancialstreet.view.life.ChoicenessActivity;
import com.obbero.lifefinancialstreet.view.life.PreferentialDetailsActivity;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.obbero.lifefinancialstreet.view.message.FragmentMessageTab;
import com.obbero.lifefinancialstreet.view.mine.ActivityCouponListNew;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Overrides three callbacks of the Umeng click handler. The string constants below are the exact,
 * case-sensitive values that the payload's "after_value" entry is compared against with equals.
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {

    /**
     * A fully qualified class name is also accepted as a routing value, so a payload carrying
     * either this string or "orderdetail" opens the same order screen.
     */
    private static final String ORDER_DETAIL_ACTIVITY = "com.obbero.lifefinancialstreet.view.mine.OrderDetailActivity";

    private static final String ORDERDETAIL = "orderdetail";

    //网页
    private static final String HYPERLINK = "hyperlink";

    //展开二级圈子
    private static final String NEIGHBORLIST = "neighborlist";
    //展开一级圈子
    private static final String STREETLIST = "streetlist";

    //消息中心-预览
    private static final String COMMENTLIST = "commentlist";
    //消息中心-消息
    private static final String MESSAGELIST = "messagelist";
    //消息中心-通知
    private static final String NOTICELIST = "noticelist";

    //金融街优惠券列表
    private static final String COUPONLIST = "couponlist";

    //生活-商家列表
    private static final String SHOPLIST = "shoplist";
    //生活-单个商家
    private static final String SINGLESHOP = "singleshop";
    //生活-商品列表
    private static final String GOODSLIST = "goodslist";
    //生活-单个商品
    private static final String SINGLEGOODS = "singlegoods";
    //生活--优惠专区集合
    private static final String SALELIST = "salelist";
    //生活--优惠专区集合二级id判断频道
    private static final String SALELISTSUB = "salelistsub";
    //生活-单个优惠券
    private static final String SINGLESALE = "singlesale";
    //生活-个人助理
    private static final String ASSISTANT = "assistant";
    //圈子-群组
    private static final String SINGLEGROUP = "singlegroup";
    //圈子-动态
    private static final String SINGLEFEED = "singlefeed";
    //圈子-活动
    private static final String SINGLEACTIVITY = "singleactivity";

    //圈子-活动集合
    private static final String ACTIVITYLIST = "activitylist";

    //我的动态
    private static final String MYFEEDLIST = "myfeedlist";

    //优惠专区集合
    private static final String PREFERENCE = "preference";

    //公益活动详情
    private static final String WEALFINISH = "wealfinish";
    //第三方跳转的公益活动详情
    private static final String WEALTHIRD = "wealthird";

    /**
     * Opens ActivityUGCDetails, keyed by the payload's "activityId".
     */
    private static final String UGCACTIVITY = "ugcactivity";

    /**
     * The two stock keys are camel-case, unlike the other keys. Because matching uses equals, a
     * payload that sends "stockhome" in lower case matches neither of them.
     */
    private static final String STOCKHOME = "stockHome";
    private static final String STOCKRANKLIST = "stockRankList";

    //体育竞猜
    private static final String SPORTSQUIZLIST = "sportsquizlist";

    /**
     * 自定义intent
     */
    @Override
    public void openActivity(Context context, UMessage msg) {
        // If extra is null or has no "after_value" entry, the method does nothing at all,
        // including the statistics calls at the end.
        Map<String, String> extra = msg.extra;
        if (extra != null && extra.containsKey("after_value")) {
            String after_value = getExtraData(extra, "after_value");
            // The notification text is not shown here; it is only forwarded to statisticSave as
            // its soundName argument.
            String soundName = msg.text;
            // The logged-in user's uid is read once up front. SINGLESALE forwards it to its
            // screen, and both statistics calls send it.
            String userId = UserInfoUtil.init(context).getUserInfo().getUid();
            // id stays "" for routes that carry no identifier, such as STREETLIST, COUPONLIST or
            // the message-center tabs, so their statistics report an empty id.
            String id = "";
            // pushType defaults to "0" when the payload has no "pushType" entry. It is read with
            // extra.get directly because presence is checked first.
            String pushType = "0";
            if (extra.containsKey("pushType")) {
                pushType = extra.get("pushType");
            }

            // When OrderDetailActivity is already in the foreground the method returns at once.
            // The screen is not restarted and no statistics are recorded for this tap.
            if (after_value.equals(ORDERDETAIL) || after_value.equals(ORDER_DETAIL_ACTIVITY)) {
                if (OrderDetailActivity.isForeground) {
                    return;
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", getExtraData(extra, "orderId"));
                    intent.putExtra("titleType", getExtraData(extra, "titleType"));
                    // A notification handler's context need not be an Activity, and Android
                    // rejects startActivity from a non-Activity context unless
                    // FLAG_ACTIVITY_NEW_TASK is set. Every route below adds this flag for that
                    // reason.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    id = getExtraData(extra, "orderId");
                }
            } else if (after_value.equals(HYPERLINK)) {
                // A logged-out user is sent to LoginActivity and the method returns. The web page
                // is not opened, the payload's url is not kept for after login, and no statistics
                // are sent.
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);//跳转登录页面
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", getExtraData(extra, "title"));
                intent.putExtra("url", getExtraData(extra, "url"));
                context.startActivity(intent);
            } else if (after_value.equals(SHOPLIST)) {
                Intent intent = new Intent(context, ActivityCoffeeDrinks.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", getExtraData(extra, "title"));
                // The same moduleId value is sent twice, under both "titleType" and "moduleId".
                intent.putExtra("titleType", getExtraData(extra, "moduleId"));
                intent.putExtra("moduleId", getExtraData(extra, "moduleId"));
                context.startActivity(intent);
                id = getExtraData(extra, "moduleId");
            } else if (after_value.equals(SINGLESHOP)) {
                Intent intent = new Intent(context, ActivityMerchantDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", getExtraData(extra, "userId"));
                context.startActivity(intent);
                id = getExtraData(extra, "userId");
            } else if (after_value.equals(GOODSLIST)) {
                Intent intent = new Intent(context, ChoicenessActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", getExtraData(extra, "title"));
                intent.putExtra("userId", getExtraData(extra, "userId"));
                intent.putExtra("productId", getExtraData(extra, "productId"));
                // categoryId is forwarded as "titleType". The recorded id is the payload's userId,
                // not productId.
                intent.putExtra("titleType", getExtraData(extra, "categoryId"));
                context.startActivity(intent);
                id = getExtraData(extra, "userId");
            } else if (after_value.equals(SINGLEGOODS)) {
                Intent intent = new Intent(context, ActivityGoodDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("productId", getExtraData(extra, "productId"));
                //1:精选美食   2：咖啡饮品  3：便利商店
                String category = getExtraData(extra, "categoryId");
                intent.putExtra("titleType", category);
                // The category picks a fixed title. Any other value, including "" when categoryId
                // is absent, leaves the title extra unset while titleType still carries the raw
                // value.
                if (category.equals("1")) {
                    intent.putExtra("title", "金融街精选美食");
                } else if (category.equals("2")) {
                    intent.putExtra("title", "金融街咖啡饮品");
                } else if (category.equals("3")) {
                    intent.putExtra("title", "金融街便利商店");
                }
                context.startActivity(intent);
                id = getExtraData(extra, "productId");
            } else if (after_value.equals(SALELIST)) {
                Intent intent = new Intent(context, BlockPreferentialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SALELIST and SALELISTSUB open the same screen. The sub variant adds
                // subCategoryId and records that as id instead of categoryId.
                intent.putExtra("moduleId", getExtraData(extra, "categoryId"));
                intent.putExtra("title", getExtraData(extra, "title"));
                context.startActivity(intent);
                id = getExtraData(extra, "categoryId");
            } else if (after_value.equals(SALELISTSUB)) {
                Intent intent = new Intent(context, BlockPreferentialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("moduleId", getExtraData(extra, "categoryId"));
                intent.putExtra("subCategoryId", getExtraData(extra, "subCategoryId"));
                intent.putExtra("title", getExtraData(extra, "title"));
                context.startActivity(intent);
                id = getExtraData(extra, "subCategoryId");
            } else if (after_value.equals(SINGLESALE)) {
                Intent intent = new Intent(context, PreferentialDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The current user's uid from UserInfoUtil is sent here, not a userId from the
                // payload.
                intent.putExtra("userId", userId);
                intent.putExtra("productId", getExtraData(extra, "productId"));
                context.startActivity(intent);
                id = getExtraData(extra, "productId");
            } else if (after_value.equals(ASSISTANT)) {
                Intent intent = new Intent(context, ActivityWaiter.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The payload's "type" entry is renamed "serviceType" for the screen and is also
                // recorded as id.
                intent.putExtra("serviceType", getExtraData(extra, "type"));
                intent.putExtra("description", getExtraData(extra, "description"));
                intent.putExtra("title", getExtraData(extra, "title"));
                context.startActivity(intent);
                id = getExtraData(extra, "type");
            }

            //展开圈子
            else if (after_value.equals(STREETLIST)) {
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // HomePageActivity is chosen by a tab index: 2 here, 4 for PREFERENCE, and 3 for
                // both stock routes.
                intent.putExtra("tab", 2);
                context.startActivity(intent);
            } else if (after_value.equals(WEALFINISH)) {
                Intent intent = new Intent(context, ActivityPublicWelfareDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("activityId", getExtraData(extra, "activityId"));
                context.startActivity(intent);
                id = getExtraData(extra, "activityId");
            } else if (after_value.equals(WEALTHIRD)) {
                // Same login gate as HYPERLINK: a logged-out user gets LoginActivity and nothing
                // is recorded.
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);//跳转登录页面
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, ActivityPublicWelfareDetailsThird.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("activityId", getExtraData(extra, "activityId"));
                context.startActivity(intent);
                id = getExtraData(extra, "activityId");
            } else if (after_value.equals(UGCACTIVITY)) {
                Intent intent = new Intent(context, ActivityUGCDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("activityId", getExtraData(extra, "activityId"));
                context.startActivity(intent);
                id = getExtraData(extra, "activityId");
            } else if (after_value.equals(NEIGHBORLIST)) {
                // nothing to open; only the statistics below are recorded
            } else if (after_value.equals(ACTIVITYLIST)) {
                Intent intent = new Intent(context, ActivityActivitys.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (after_value.equals(SINGLEACTIVITY)) {
                Intent intent = new Intent(context, ActivityActivitysDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("newsId", getExtraData(extra, "newsId"));
                // This route passes flag 1, while SINGLEFEED passes flag 3 with the same "newsId"
                // key.
                intent.putExtra("flag", 1);
                context.startActivity(intent);
                id = getExtraData(extra, "newsId");
            } else if (after_value.equals(PREFERENCE)) {
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tab", 4);
                context.startActivity(intent);
            } else if (after_value.equals(SINGLEFEED)) {
                Intent intent = new Intent(context, ActivityDynamicDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("newsId", getExtraData(extra, "newsId"));
                intent.putExtra("flag", 3);
                context.startActivity(intent);
                id = getExtraData(extra, "newsId");
            } else if (after_value.equals(SINGLEGROUP)) {
                Intent intent = new Intent(context, ActivityGroupDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("groupId", getExtraData(extra, "groupId"));
                intent.putExtra("groupName", getExtraData(extra, "groupName"));
                context.startActivity(intent);
                id = getExtraData(extra, "groupId");
            } else if (after_value.equals(MYFEEDLIST)) {
                Intent intent = new Intent(context, ActivityMyDynamic.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (after_value.equals(COUPONLIST)) {
                Intent intent = new Intent(context, ActivityCouponListNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (after_value.equals(COMMENTLIST)) {
                // The three message-center keys all start FragmentMessageTab and differ only in
                // "tab": 0 for COMMENTLIST, 1 for MESSAGELIST, 2 for NOTICELIST.
                Intent intent = new Intent(context, FragmentMessageTab.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tab", 0);
                context.startActivity(intent);
            } else if (after_value.equals(MESSAGELIST)) {
                Intent intent = new Intent(context, FragmentMessageTab.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tab", 1);
                context.startActivity(intent);
            } else if (after_value.equals(NOTICELIST)) {
                Intent intent = new Intent(context, FragmentMessageTab.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tab", 2);
                context.startActivity(intent);
            } else if (after_value.equals(SPORTSQUIZLIST)) {
                Intent intent = new Intent(context, ActivityChampionship.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("groupId", getExtraData(extra, "groupId"));
                context.startActivity(intent);
                id = getExtraData(extra, "groupId");
            } else if (after_value.equals(STOCKHOME)) {
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both stock routes open home tab 3. The "stock" extra, "stockhome" or
                // "stockranklist", tells the two apart.
                intent.putExtra("stock", "stockhome");
                intent.putExtra("tab", 3);
                context.startActivity(intent);
            } else if (after_value.equals(STOCKRANKLIST)) {
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("stock", "stockranklist");
                intent.putExtra("tab", 3);
                context.startActivity(intent);
            }
            // Reached after any matched route that did not return, and also for an unknown
            // after_value. In that case no screen opens but both requests are still sent with id
            // "". Example: after_value "foo" records userId, "19", "", "foo", the message text and
            // pushType.
            RequestMethod.statisticSave(context, null, userId, "19", id, after_value, soundName, pushType);
            // The second request uses event code "84" with an empty listener, so its result and
            // any failure are ignored.
            RequestMethod.statisticNew(context, new RequestListener() {
                @Override
                public void result(String resultStr, boolean isSuccess, int errorCode) {
                }
            }, userId, "84", "", id, "");
        }
    }

    /**
     * Returns "" for an absent key, so callers can call equals and putExtra on the result without
     * null checks. A key that is present but mapped to null still returns null, because the value
     * comes from Map.get.
     */
    private String getExtraData(Map<String, String> extra, String key) {
        if (extra.containsKey(key)) {
            return extra.get(key);
        }
        return "";
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        // Starts HomePageActivity in a new task only when it is not already in the foreground.
        // This happens before the library's own URL handling runs in super.openUrl.
        if (!HomePageActivity.isForeground) {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        super.openUrl(context, msg);
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        // super runs first, so the library has already launched the app before the update check
        // below looks at the top activity.
        super.launchApp(context, msg);
        Map<String, String> extra = msg.extra;
        if (extra != null && extra.containsKey("after_value")) {
            String after_value = getExtraData(extra, "after_value");
            if (after_value.equals("getUpdate")) {
                // The top activity must be a BaseActivity, or the cast throws ClassCastException.
                // The version check runs only when that activity reports the app is not in the
                // background; otherwise the "getUpdate" push is dropped.
                BaseActivity baseActivity = (BaseActivity) MyApplication.getTopActivity();
                if (!baseActivity.detectAppIsBackground()) {
                    baseActivity.getVersion(false);
                }
            }
        }
    }
}
