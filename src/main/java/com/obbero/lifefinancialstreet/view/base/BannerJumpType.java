/*
 * Turns a banner or link description, given as a string map, into a screen launch. jumpType reads
 * operationType and, through one if-else chain, builds an Intent from keys such as businessId,
 * url, title, groupId and listType, then starts it on the stored context. Several types require a
 * signed-in user; they either call checkLogin or repeat its test inline. When no user is signed
 * in, the login screen opens instead of the target. gotoGoodDetail and gotoPreferential hold the
 * product-detail launches used by type 2.
 */
package com.obbero.lifefinancialstreet.view.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityChampionship;
import com.obbero.lifefinancialstreet.view.circle.ActivityGameDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityGuessRanking;
import com.obbero.lifefinancialstreet.view.circle.ActivityMineGuess;
import com.obbero.lifefinancialstreet.view.circle.ActivityMyPublicWelfareMain;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetailsThird;
import com.obbero.lifefinancialstreet.view.circle.ActivityStreetNoticeDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityStreetNoticeMain;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetails;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCMain;
import com.obbero.lifefinancialstreet.view.gather.ActivityGatherActiveMain;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;
import com.obbero.lifefinancialstreet.view.life.BlockPreferentialActivity;
import com.obbero.lifefinancialstreet.view.life.CVSGoodActivity;
import com.obbero.lifefinancialstreet.view.life.ChoicenessActivity;
import com.obbero.lifefinancialstreet.view.life.PreferentialDetailsActivity;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockWeb;

import java.net.URLEncoder;
import java.util.HashMap;

public class BannerJumpType {

    /**
     * Every branch calls startActivity on this context without adding FLAG_ACTIVITY_NEW_TASK, so
     * it is expected to be an Activity.
     */
    Context ctx;

    public BannerJumpType(Context ctx) {
        this.ctx = ctx;
    }

    public void jumpType(HashMap<String, String> map) {
        String operationType = map.get("operationType");
        // A missing or empty operationType, like any value not matched below, launches nothing.
        if (TextUtils.isEmpty(operationType)) {
            return;
        }
        if (operationType.equals("1")) {//打开WebView
            // checkLogin returns true after it has already opened the login screen, so the branch
            // simply stops.
            if (checkLogin()) return;
            String url = map.get("url");
            // The url key must be present, since it is dereferenced here. The appkey parameter is
            // joined with '?' when the url has no query yet and with '&' otherwise. For example, a
            // url ending in ?id=3 becomes ...?id=3&appkey= followed by the phone, while
            // originalUrl keeps the url without it.
            StringBuilder builder = new StringBuilder(url);
            if (!url.contains("?")) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("appkey=" + UserInfoUtil.init(ctx).getUserInfo().getPhone());
            String title = map.get("title");
            String content = map.get("content");
            String image = map.get("image");
            Intent intent = new Intent(ctx, WebActivity.class);
            intent.putExtra("url", builder.toString());
            intent.putExtra("originalUrl", url);
            intent.putExtra("canShare", true);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("img", image);
            ctx.startActivity(intent);
        } else if (operationType.equals("2")) {//去商品详情
            String businessId = map.get("businessId");
            String productType = map.get("productType");
            // productType 1 to 3 opens the good detail with that type, 4 opens the preferential
            // detail and 5 opens nothing. Any other value, including a missing one, falls back to
            // type 1.
            if ("1".equals(productType) || "2".equals(productType) || "3".equals(productType)) {
                gotoGoodDetail(businessId, productType);
            } else if ("4".equals(productType)) {
                gotoPreferential(businessId);
            } else if ("5".equals(productType)) {
                // no jump for this product type
            } else {
                gotoGoodDetail(businessId, "1");
            }
        } else if (operationType.equals("3")) {//去商家详情
            // For type 3, businessId is passed on as the merchant's userId.
            String userId = map.get("businessId");
            Intent intent = new Intent(ctx, ActivityMerchantDetails.class);
            intent.putExtra("userId", userId);
            ctx.startActivity(intent);
        } else if (operationType.equals("4")) {//去活动详情
            String businessId = map.get("businessId");
            String title = map.get("title");
            Intent intent = new Intent(ctx, ActivityActivitysDetail.class);
            intent.putExtra("newsId", businessId);
            ctx.startActivity(intent);
        } else if (operationType.equals("5")) {//去商品列表
            String businessId = map.get("businessId");
            String title = map.get("title");
            String listType = map.get("listType");
            String listTitle = map.get("listTitle");
            String listCategoryId = map.get("listCategoryId");
            // equals is called on listType, so this type needs the key in the map. Values 1 and 2
            // share ChoicenessActivity, and 3 opens CVSGoodActivity filtered by listCategoryId.
            // Value 4 opens a block list that uses listCategoryId as moduleId together with
            // listTitle, and any other value launches nothing.
            if (listType.equals("1") || listType.equals("2")) {
                Intent intent = new Intent(ctx, ChoicenessActivity.class);
                intent.putExtra("userId", businessId);
                intent.putExtra("title", title);
                intent.putExtra("titleType", listType);
                ctx.startActivity(intent);
            } else if (listType.equals("3")) {
                Intent intent = new Intent(ctx, CVSGoodActivity.class);
                intent.putExtra("userId", businessId);
                intent.putExtra("categoryId", listCategoryId);
                intent.putExtra("title", title);
                ctx.startActivity(intent);
            } else if (listType.equals("4")) {
                Intent intent = new Intent(ctx, BlockPreferentialActivity.class);
                intent.putExtra("moduleId", listCategoryId);
                intent.putExtra("title", listTitle);
                ctx.startActivity(intent);
            }
        } else if (operationType.equals("6")) {//锦标赛
            if (checkLogin()) return;
            // Types 6 and 7 both carry groupId, while businessId becomes typeId for the
            // championship and gameId for the game.
            String typeId = map.get("businessId");
            String groupId = map.get("groupId");
            Intent intent = new Intent(ctx, ActivityChampionship.class);
            intent.putExtra("typeId", typeId);
            intent.putExtra("groupId", groupId);
            ctx.startActivity(intent);
        } else if (operationType.equals("7")) {//游戏
            if (checkLogin()) return;
            String gameId = map.get("businessId");
            String groupId = map.get("groupId");
            Intent intent = new Intent(ctx, ActivityGameDetail.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("gameId", gameId);
            ctx.startActivity(intent);
        } else if (operationType.equals("8")) {
            if (checkLogin()) return;

        } else if (operationType.equals("9")) {
            if (checkLogin()) return;

        } else if (operationType.equals("10")) {//我的公益
            // Types 10, 16, 18 and 21 open their screens without reading the map, and type 21
            // passes a fixed title and intentType 0.
            Intent intent = new Intent(ctx, ActivityMyPublicWelfareMain.class);
            ctx.startActivity(intent);
        } else if (operationType.equals("11")) {//活动详情
            Intent intent = new Intent(ctx, ActivityPublicWelfareDetails.class);
            // businessId must parse as an int here, or parseInt throws NumberFormatException
            // before anything opens.
            intent.putExtra("activityId", Integer.parseInt(map.get("businessId")));
            ctx.startActivity(intent);
        } else if (operationType.equals("12")) {
            // Types 12 and 13 both return to HomePageActivity, selecting tab index 0 or 2 through
            // the tab extra.
            Intent intent = new Intent(ctx, HomePageActivity.class);
            intent.putExtra("tab", 0);
            ctx.startActivity(intent);
        } else if (operationType.equals("13")) {
            Intent intent = new Intent(ctx, HomePageActivity.class);
            intent.putExtra("tab", 2);
            ctx.startActivity(intent);
        } else if (operationType.equals("14")) {

        } else if (operationType.equals("15")) {//UGC详情
            Intent intent = new Intent(ctx, ActivityUGCDetails.class);
            // As in type 11, the id is parsed to an int. Type 20 opens the same screen but passes
            // businessId as a string extra.
            intent.putExtra("activityId", Integer.parseInt(map.get("businessId")));
            ctx.startActivity(intent);
        } else if (operationType.equals("16")) {//UGC列表
            Intent intent = new Intent(ctx, ActivityUGCMain.class);
            ctx.startActivity(intent);
        } else if (operationType.equals("17")) {//商家动态
            Intent intent = new Intent(ctx, ActivityStreetNoticeDetails.class);
            intent.putExtra("advId", map.get("businessId"));
            ctx.startActivity(intent);
        } else if (operationType.equals("18")) {//商家动态列表
            Intent intent = new Intent(ctx, ActivityStreetNoticeMain.class);
            ctx.startActivity(intent);
        } else if (operationType.equals("19")) {
            // Types 19 and 22 to 24 repeat checkLogin's test inline with the same outcome: the
            // login screen opens and the method returns.
            if (!UserInfoUtil.init(ctx).getIsLogin(ctx)) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
                return;
            }
            Intent intent = new Intent(ctx, ActivityPublicWelfareDetailsThird.class);
            intent.putExtra("activityId", map.get("businessId"));
            ctx.startActivity(intent);
        } else if (operationType.equals("20")) {
            Intent intent = new Intent(ctx, ActivityUGCDetails.class);
            intent.putExtra("activityId", map.get("businessId"));
            ctx.startActivity(intent);
        } else if (operationType.equals("21")) {//聚力活动
            Intent intent = new Intent(ctx, ActivityGatherActiveMain.class);
            intent.putExtra("title","聚力活动");
            intent.putExtra("intentType","0");
            ctx.startActivity(intent);
        } else if (operationType.equals("22")) {//猜涨跌->猜涨跌排行榜
            if (!UserInfoUtil.init(ctx).getIsLogin(ctx)) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
                return;
            }
            Intent intent = new Intent(ctx, ActivityGuessRanking.class);
            ctx.startActivity(intent);
        } else if (operationType.equals("23")) {//猜涨跌->我的猜涨跌
            if (!UserInfoUtil.init(ctx).getIsLogin(ctx)) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
                return;
            }
            Intent intent = new Intent(ctx, ActivityMineGuess.class);
            ctx.startActivity(intent);
        } else if (operationType.equals("24")) {
            if (!UserInfoUtil.init(ctx).getIsLogin(ctx)) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
                return;
            }
            String url = map.get("url");
            Intent intent = new Intent(ctx, ActivityStockWeb.class);
            // The signed-in phone is encrypted with RSACoder.encryptSms and URL-encoded, then
            // appended after '?' as the phone parameter.
            intent.putExtra("url", url + "?phone=" + URLEncoder.encode(RSACoder.encryptSms(UserInfoUtil.init(ctx).getUserInfo().getPhone())));
            ctx.startActivity(intent);
        }
    }

    /**
     * Returns true when no user is signed in, after starting LoginActivity, so callers return at
     * once. False means the caller may proceed.
     */
    private boolean checkLogin() {
        if (!UserInfoUtil.init(ctx).getIsLogin(ctx)) {
            Intent intent = new Intent(ctx, LoginActivity.class);
            ctx.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Types 1, 2 and 3 map to setPointType 3, 4 and 5, each with a fixed section title. Any other
     * type would get only productId and titleType, but the callers here pass only 1 to 3.
     */
    private void gotoGoodDetail(String goodId, String type) {
        Intent intent = new Intent(ctx, ActivityGoodDetails.class);
        intent.putExtra("productId", goodId);
        intent.putExtra("titleType", type);
        if (type.equals("1")) {
            intent.putExtra("setPointType", "3");
            intent.putExtra("title", "金融街精选美食");
        } else if (type.equals("2")) {
            intent.putExtra("setPointType", "4");
            intent.putExtra("title", "金融街咖啡饮品");
        } else if (type.equals("3")) {
            intent.putExtra("setPointType", "5");
            intent.putExtra("title", "金融街便利商店");
        }
        ctx.startActivity(intent);
    }

    private void gotoPreferential(String goodId) {
        // The preferential screen receives the signed-in user's uid alongside the product id.
        String userId = UserInfoUtil.init(ctx).getUserInfo().getUid();
        Intent intent = new Intent(ctx, PreferentialDetailsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("productId", goodId);
        ctx.startActivity(intent);
    }

    /**
     * Declares a callback with the same signature as jumpType.
     */
    interface IBannerJumpType {
        void jumpType(HashMap<String, String> map);
    }

}
