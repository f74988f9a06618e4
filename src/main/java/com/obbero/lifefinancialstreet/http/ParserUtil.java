package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obbero.lifefinancialstreet.bean.ActiveListBean;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.AllRecommendBean;
import com.obbero.lifefinancialstreet.bean.BetListBean;
import com.obbero.lifefinancialstreet.bean.BuildBean;
import com.obbero.lifefinancialstreet.bean.CarHistoryOrderBean;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.CheckAddressAvailable;
import com.obbero.lifefinancialstreet.bean.CommonwealAttentionBean;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.CommonwealConfigBean;
import com.obbero.lifefinancialstreet.bean.CommonwealProgressBean;
import com.obbero.lifefinancialstreet.bean.CompanyBean;
import com.obbero.lifefinancialstreet.bean.CompanyDetailBean;
import com.obbero.lifefinancialstreet.bean.CorpCategoryBean;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GameResultBean;
import com.obbero.lifefinancialstreet.bean.GameTypeBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.bean.GroupBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.GroupMemberBean;
import com.obbero.lifefinancialstreet.bean.GuessListBean;
import com.obbero.lifefinancialstreet.bean.GuessRankingBean;
import com.obbero.lifefinancialstreet.bean.HomeSearchBean;
import com.obbero.lifefinancialstreet.bean.HomeSettingBean;
import com.obbero.lifefinancialstreet.bean.HotActive;
import com.obbero.lifefinancialstreet.bean.HouseRecommendsBean;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import com.obbero.lifefinancialstreet.bean.Message;
import com.obbero.lifefinancialstreet.bean.ModuleCategoryBean;
import com.obbero.lifefinancialstreet.bean.OrderDetailActBean;
import com.obbero.lifefinancialstreet.bean.OrderDetailBean;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.bean.RentalBannerBean;
import com.obbero.lifefinancialstreet.bean.RentalConditionsBean;
import com.obbero.lifefinancialstreet.bean.RentalHouseBean;
import com.obbero.lifefinancialstreet.bean.RentalOrderBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.RewardUserStockBean;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;
import com.obbero.lifefinancialstreet.bean.ShopListBean;
import com.obbero.lifefinancialstreet.bean.StockHomeNoticeBean;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.TagBean;
import com.obbero.lifefinancialstreet.bean.TeamRankBean;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.bean.UGCAttention;
import com.obbero.lifefinancialstreet.bean.UGCConfig;
import com.obbero.lifefinancialstreet.bean.UGCJoinBean;
import com.obbero.lifefinancialstreet.bean.UGCSpecialBean;
import com.obbero.lifefinancialstreet.bean.VersionUpdateBean;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.bean.YellowPageBean;
import com.obbero.lifefinancialstreet.bean.YellowPageBuildingBean;
import com.obbero.lifefinancialstreet.bean.YellowPageConfigBean;
import com.obbero.lifefinancialstreet.bean.YellowPageFiledBean;
import com.obbero.lifefinancialstreet.bean.YellowPageGoodsBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key constants and helpers that turn JSON response strings into Bundles.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class ParserUtil {

    public static final String DATA = "data";
    public static final String ERRORMSG = "errorMsg";

    public static final String CODE = "code";
    public static final String NOTE = "note";
    public static final String MESSAGE = "message";

    public static final String PHONE = "phone";
    public static final String TK = "tk";
    public static final String COUNT = "count";
    public static final String TOTAL = "total";
    public static final String WAY = "way";


    public static final String USERID = "userId";

    public static final String NOTICEID = "noticeId";
    public static final String MESSAGEID = "messageId";

    public static final String SENDERUSERID = "senderUserId";

    public static final String LOGID = "logId";
    public static final String PATH = "path";
    public static final String NEWSID = "newsId";
    public static final String ISWORKS = "isWorks";
    public static final String LISTTITLE = "listTitle";
    public static final String LISTTYPE = "listType";
    public static final String IMAGES = "images";
    public static final String VIDEO = "video";



    public static final String JOINID = "joinId";
    public static final String ISFRIEND = "isFriend";
    public static final String USERCOMMENTID = "userCommentId";


    public static final String TYPE = "type";


    public static final String POWER = "power";

    public static final String HOBBY = "hobby";
    /**
     * The constant is named STATUS_2 but its key is plain "status".
     */
    public static final String STATUS_2 = "status";

    public static final String UPDATETIME = "updateTime";
    public static final String NAME = "name";
    public static final String GROUPID = "groupId";
    public static final String MEMBERID = "memberId";
    public static final String MEMBERNAME = "memberName";
    public static final String INTEGRAL = "integral";
    public static final String MEMBERLIST = "memberList";
    public static final String POWERPRIVATE = "powerPrivate";
    public static final String USERTYPE = "userType";
    public static final String SEX = "sex";

    public static final String AVAILABLECOUPONCOUNT = "availableCouponCount";

    public static final String OPERATIONSTATUS = "operationStatus";
    public static final String OPERATIONTIME = "operationTime";
    public static final String OPERATIONTYPE = "operationType";
    /**
     * Holds the same key as DELTED below, so both constants read the same field.
     */
    public static final String DETELTED = "deleted";
    public static final String PAYTYPE = "payType";
    public static final String PAYWAY = "payWay";
    public static final String ACTIVEADDRESS = "activeAddress";
    public static final String ACTIVEMOREORDER = "activeMoreOrder";
    public static final String ACTIVEOPENTIME = "activeOpenTime";
    public static final String ACTIVEOPENENDTIME = "activeOpenEndTime";
    public static final String ACTIVER = "activer";
    public static final String ACTIVENOTE = "activeNote";
    public static final String ACTIVETAG = "activeTag";
    public static final String ACTIVECOST = "activeCost";
    public static final String ACTIVENEEDADDRESS = "activeNeedAddress";
    public static final String ACTIVENEEDCOST = "activeNeedCost";
    public static final String ACTIVESTARTTIME = "activeStartTime";
    public static final String ACTIVEENDTIME = "activeEndTime";
    public static final String ACTIVEORDERCOUNT = "activeOrderCount";
    public static final String ACTIVEPARTAKECOUNT = "activePartakeCount";

    /**
     * Holds the same key as DETELTED above.
     */
    public static final String DELTED = "deleted";
    public static final String PRIVATED = "privated";
    public static final String CRTYPE = "crType";

    public static final String RECEIVERPHONE = "receiverPhone";
    public static final String RECEIVERNAME = "receiverName";
    public static final String INVOICECOST = "invoiceCost";
    public static final String RECEIVERADDRESS = "receiverAddress";

    public static final String TOTALCOST = "totalCost";

    public static final String INVOICETYPE = "invoiceType";

    public static final String INVOICETITLETYPE = "invoiceTitleType";
    public static final String INVOICETITLE = "invoiceTitle";
    /**
     * Lookups match this exact string, so changing its spelling changes which field is read.
     */
    public static final String ORDERDETAILID = "orderDetailtId";
    public static final String SPECSID = "specsId";
    public static final String SPECSNAME = "specsName";
    public static final String SPECSVALUE = "specsValue";
    public static final String DISCOUNTCOST = "discountCost";
    public static final String PACKAGECOST = "packageCost";
    public static final String ACTUALCOST = "actualCost";
    public static final String JOINSTATUS = "joinStatus";
    public static final String LFNEWSSUPPORT = "lfNewsSupports";
    public static final String LFNEWSJOINS = "lfNewsJoins";
    public static final String LFORDERDETAILS = "lfOrderDetails";

    /**
     * Holds the same key as COMMENTUSERHEADIMAGE, so both constants read the same field.
     */
    public static final String REPLIEDUSEHEADIMAGE = "commentUserHeadImage";

    public static final String BETTIMES = "betTimes";
    public static final String BETCOUNT = "betCount";
    public static final String CORPTIME = "corpTime";
    public static final String COMPANYNAME = "companyName";
    public static final String CORPNAME = "corpName";

    public static final String CORPADDRESS = "corpAddress";
    public static final String CORPTEL = "corpTel";

    public static final String CORPSHARECOUNT = "corpShareCount";
    public static final String CORPCOLLECTIONCOUNT = "corpCollectionCount";
    public static final String CORPDESCRIPTION = "corpDescription";
    public static final String ISSUPPORT = "isSupport";
    public static final String ISATTENTION = "isAttention";
    /**
     * The value begins with "crop", not "corp", and lookups use it exactly as written.
     */
    public static final String CORPTRANPRICE = "cropTranPrice";
    public static final String CORPTRANTIME = "cropTranTime";
    public static final String CORPTRANCONDITION = "corpTranCondition";
    public static final String CORPTRANCONDITIONVALUE = "corpTranConditionValue";


    public static final String CORPID = "corpId";
    public static final String POSITIONNAME = "positionName";
    public static final String CORPIMAGE = "corpImage";
    public static final String DISTANCE = "distance";
    public static final String DISTANCEVAL = "distanceVal";
    public static final String ADDRESSNAME = "addressName";
    public static final String FID = "fId";
    public static final String NEWSCOUNT = "newsCount";


    public static final String USERSUPPORTID = "userSupportId";

    public static final String ACTIVELIST = "activeList";
    public static final String ACTIVESTATUS = "activeStatus";

    public static final String USERNEWSID = "userNewsId";
    public static final String COMMENTID = "commentId";
    public static final String REPLIEDCOMMENTID = "repliedCommentId";

    public static final String REPLIEDUSERNAME = "repliedUserName";

    public static final String REPLIEDUSERID = "repliedUserId";
    public static final String COMMENTUSERID = "commentUserId";
    public static final String ISLEADER = "isLeader";
    public static final String REALNAME = "realName";
    public static final String COMMENTCOUNT = "commentCount";
    public static final String ISFOLLOW = "isFollow";
    public static final String ISFINISH = "isFinish";

    public static final String ISV = "isV";
    public static final String ISFULL = "isFull";

    public static final String COMMENTUSERNAME = "commentUserName";
    public static final String COMMENTUSERHEADIMAGE = "commentUserHeadImage";
    public static final String CONTENT = "content";

    public static final String FORWARDCOUNT = "forwardCount";
    public static final String SUPPORTCOUNT = "supportCount";
    public static final String ISFAVORITE = "isFavorite";
    public static final String ISCOMMENT = "isComment";
    public static final String USERLEVEL = "userLevel";

    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE = "image";

    public static final String PRICE = "price";
    public static final String OLDPRICE = "oldPrice";
    public static final String BUTTONID = "buttonId";

    public static final String LOGNUM = "logNum";

    public static final String HEADIMAGEURL = "headImageUrl";

    public static final String RANK = "rank";
    public static final String SHARECOUNT = "shareCount";
    public static final String PRODUCTID = "productId";
    public static final String PRODUCTTYPE = "productType";
    public static final String CREATETIME = "createTime";
    public static final String ALBUMID = "albumId";
    public static final String ALBUMLIST = "albumList";
    public static final String BANNERID = "bannerId";

    public static final String GROUPNAME = "groupName";
    public static final String GROUPLOGO = "groupLogo";
    public static final String GROUPSIGN = "groupSign";
    public static final String GROUPPRIVATE = "groupPrivate";

    public static final String CITYNAME = "cityName";
    public static final String ORDERID = "orderId";
    public static final String ISFORWARD = "isForward";

    public static final String VALIDENDATE = "validEndDate";
    public static final String DISCOUNTID = "discountId";
    public static final String CONFIGURATIONID = "configurationId";
    public static final String INDEXSETID = "indexSetId";
    public static final String BUSINESSID = "businessId";
    public static String TAGNAME = "tagName";


    public static final String LFGROUP = "lfGroup";
    public static final String JOINCOUNT = "joinCount";
    public static final String CONFIGID = "configId";
    public static final String DELIVERYTIME = "deliveryTime";
    public static final String TRANSNAME = "transName";
    public static final String TRANSID = "transId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static String STREET = "street";
    public static final String BUILDINGNAME = "buildingName";

    public static final String PRODUCTLCOST = "productCost";
    public static final String TRANSCOST = "transCost";
    public static final String TRANSPHONE = "transPhone";
    public static final String TRANSNOTE = "transNote";

    public static final String GRADUATIONSCHOOL = "graduationSchool";
    public static final String UNPAYORDERCOUNT = "unPayOrderCount";

    public static final String FORWARDUSERID = "forwardUserId";
    public static final String FORWARDNAME = "forwardName";
    public static final String ORIGINALUSERID = "originalUserId";
    public static final String ORIGINALNAME = "originalName";
    public static final String ORIGINNEWSID = "originNewsId";

    public static final String NOTICENUM = "noticeNum";
    public static final String MESSAGENUM = "messageNum";

    public static final String RELEASETIME = "releaseTime";

    public static final String ISJOIN = "isJoin";
    public static final String TOKEN = "token";
    public static final String NEWS = "news";

    /**
     * Lookups use this exact spelling, so it must stay in step with the response.
     */
    public static final String VIDEOIMAGE = "vdieoImage";
    public static final String INDUSTRYNAME = "industryName";

    public static final String LASTLOGINDATE = "lastLoginDate";

    public static final String LISTCATEGORYID = "listCategoryId";

    public static final String ADDRESSID = "addressId";
    public static final String RECEIVERUSERNAME = "receiverUserName";
    public static final String RECEIVERUSERID = "receiverUserId";
    public static final String INFOCONTENT = "infoContent";
    public static final String ISDEFAULT = "isDefault";

    public static final String ISINVOICE= "isInvoice";
    public static final String CERTIFICATIONSTATUS = "certificationStatus";

    public static final String BIRTHDAY = "birthday";

    public static final String CATEGORYID = "categoryId";

    public static final String ISNEWCOUPON = "isNewCoupon";

    public static final String INFOID = "infoId";

    public static final String CORPAD = "corpAd";
    public static final String CORPAVGPRICE = "corpAvgPrice";
    public static final String CORPPACKAGEPRICE = "corpPackagePrice";

    public static final String USERNAME = "userName";

    public static final String LOGINTIME = "loginTime";

    public static final String EMAIL = "email";

    public static final String USERINTEGRAL = "userIntegral";

    public static final String TELEPHONE = "telephone";

    public static final String FANSCOUNT = "fansCount";
    public static final String ATTENTIONCOUNT = "attentionCount";

    public static final String QQ = "qq";

    public static final String SINA = "sina";

    public static final String WEIXIN = "weixin";

    public static final String ID = "id";

    public static final String URL = "url";

    /** Newer interfaces report success with code 0. */
    private static boolean isSuccessNew(Bundle bundle, JSONObject json) {
        // optInt yields 0 when "code" is missing or not numeric, so a response without a code
        // counts as success here.
        int code = json.optInt("code");
        // The code is stored before the test so that callers can also read it on failure.
        bundle.putInt("code", code);
        boolean success = code == 0;
        // optString yields "" when "message" is missing, so the key is always present after this
        // step.
        bundle.putString("message", json.optString("message"));
        return success;
    }

    /** Older interfaces report success with code 1. */
    private static boolean isSuccess(Bundle bundle, JSONObject json) {
        // optInt yields 0 when "code" is missing or not numeric, so a response without a code
        // counts as failure here.
        int code = json.optInt("code");
        bundle.putInt("code", code);
        boolean success = code == 1;
        bundle.putString("message", json.optString("message"));
        return success;
    }

    /**
     * Parses a response that uses the new success rule (code 0). The result holds only "code" and
     * "message", whether the call succeeded or not.
     */
    public static Bundle parserBaseNew(String s) {
        Bundle bundle = new Bundle();
        try {
            if (!isSuccessNew(bundle, new JSONObject(s))) {
                return bundle;
            }
        } catch (JSONException e) {
            // Malformed JSON (e.g. an error page) gets code -2, which neither rule counts as
            // success; an empty bundle would read as 0, the new success value.
            bundle.putInt("code", -2);
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parses a response that uses the old success rule (code 1). The result holds only "code" and
     * "message".
     */
    public static Bundle parserBase(String s) {
        Bundle bundle = new Bundle();
        try {
            if (!isSuccess(bundle, new JSONObject(s))) {
                return bundle;
            }
        } catch (JSONException e) {
            // -2 as in parserBaseNew, since RequestManager.requestPostNew reads this code by the
            // new rule, where the 0 of an empty bundle is success.
            bundle.putInt("code", -2);
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Same as parserBase, but on success it also copies "data" as a string.
     */
    public static Bundle parserBaseData(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            // optString yields "" when "data" is missing, and the JSON text when "data" is an
            // object or an array.
            bundle.putString("data", json.optString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * On success, "data.code" replaces the int status under the same "code" key, so callers must
     * then read it with getString.
     */
    public static Bundle parserGetCode(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            if (json.has("data")) {
                JSONObject data = json.optJSONObject("data");
                // A Bundle keeps one value per key, so this string overwrites the int that
                // isSuccess stored. From here on, getInt("code") returns 0.
                bundle.putString("code", data.optString("code"));
                bundle.putString("phone", data.optString("phone"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * On success, stores userId as an int. parserUserDetail stores the same key as a String.
     */
    public static Bundle parserRegist(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            if (json.has("data")) {
                JSONObject data = json.optJSONObject("data");
                // Read this with getInt. Bundle.getString on an int value returns null.
                bundle.putInt("userId", data.optInt("userId"));
                bundle.putString("token", data.optString("token"));
                bundle.putString("phone", data.optString("phone"));
                bundle.putString("registIntegral", data.optString("registIntegral"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Login follows the new rule: success is code 0, and the payload sits under "result" instead
     * of "data".
     */
    public static Bundle parserLogin(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccessNew(bundle, json)) {
                return bundle;
            }
            // With no "result" object, only code and message are returned, even on success.
            if (json.has("result")) {
                JSONObject result = json.optJSONObject("result");
                // userId and userType are ints here. Every other field is copied as a string, and
                // "" stands for any field that is missing.
                bundle.putInt("userId", result.optInt("userId"));
                bundle.putInt("userType", result.optInt("userType"));
                bundle.putString("phone", result.optString("phone"));
                bundle.putString("token", result.optString("token"));
                bundle.putString("tk", result.optString("tk"));
                bundle.putString("headImageUrl", result.optString("headImageUrl"));
                bundle.putString("realName", result.optString("realName"));
                bundle.putString("name", result.optString("name"));
                bundle.putString("sex", result.optString("sex"));
                bundle.putString("birthday", result.optString("birthday"));
                bundle.putString("graduationSchool", result.optString("graduationSchool"));
                bundle.putString("buildingName", result.optString("buildingName"));
                bundle.putString("companyName", result.optString("companyName"));
                bundle.putString("hobby", result.optString("hobby"));
                bundle.putString("loginTime", result.optString("loginTime"));
                bundle.putString("latitude", result.optString("latitude"));
                bundle.putString("longitude", result.optString("longitude"));
                bundle.putString("positionName", result.optString("positionName"));
                bundle.putString("cityName", result.optString("cityName"));
                bundle.putString("privated", result.optString("privated"));
                bundle.putString("telephone", result.optString("telephone"));
                bundle.putString("email", result.optString("email"));
                bundle.putString("industryName", result.optString("industryName"));
                bundle.putString("completed", result.optString("completed"));
                bundle.putString("isPassWord", result.optString("isPassWord"));
                bundle.putString("isNickName", result.optString("isNickName"));
                bundle.putString("power", result.optString("power"));
                bundle.putString("shieldStatus", result.optString("shieldStatus"));
                bundle.putString("password", result.optString("password"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Same shape as parserBaseData: on success, "data" is copied as a string.
     */
    public static Bundle parserUpdatePhoto(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            bundle.putString("data", json.optString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * New rule (code 0). On success, only "result.isFirstCompleted" is read.
     */
    public static Bundle parserUpdateInfo(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccessNew(bundle, json)) {
                return bundle;
            }
            if (json.has("result")) {
                // getJSONObject throws when "result" is not an object. The catch below then
                // returns the bundle with only code and message.
                bundle.putString("isFirstCompleted", json.getJSONObject("result").optString("isFirstCompleted"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Returns only code and message, using the old rule (code 1).
     */
    public static Bundle parserUpdatell(String s) {
        Bundle bundle = new Bundle();
        try {
            if (!isSuccess(bundle, new JSONObject(s))) {
                return bundle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Returns only code and message, using the old rule (code 1).
     */
    public static Bundle parserFindPassword(String s) {
        Bundle bundle = new Bundle();
        try {
            if (!isSuccess(bundle, new JSONObject(s))) {
                return bundle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Old rule (code 1). Unlike parserRegist and parserLogin, userId and userType are stored as
     * strings here, so readers must use getString.
     */
    public static Bundle parserUserDetail(String s) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(s);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            if (json.has("data")) {
                JSONObject data = json.optJSONObject("data");
                // A numeric userId becomes its decimal text, for example 42 becomes "42".
                bundle.putString("userId", data.optString("userId"));
                bundle.putString("userType", data.optString("userType"));
                bundle.putString("headImageUrl", data.optString("headImageUrl"));
                bundle.putString("realName", data.optString("realName"));
                bundle.putString("sex", data.optString("sex"));
                bundle.putString("name", data.optString("name"));
                bundle.putString("companyName", data.optString("companyName"));
                bundle.putString("birthday", data.optString("birthday"));
                bundle.putString("buildingName", data.optString("buildingName"));
                bundle.putString("positionName", data.optString("positionName"));
                bundle.putString("graduationSchool", data.optString("graduationSchool"));
                bundle.putString("fansCount", data.optString("fansCount"));
                bundle.putString("attentionCount", data.optString("attentionCount"));
                bundle.putString("newsCount", data.optString("newsCount"));
                bundle.putString("certificationStatus", data.optString("certificationStatus"));
                // These flags and counters are ints. A missing value becomes 0.
                bundle.putInt("isV", data.optInt("isV"));
                bundle.putInt("isFollow", data.optInt("isFollow"));
                bundle.putInt("userIntegral", data.optInt("userIntegral"));
                bundle.putInt("userLevel", data.optInt("userLevel"));
                bundle.putInt("isFriend", data.optInt("isFriend"));
                bundle.putString("privated", data.optString("privated"));
                bundle.putString("telephone", data.optString("telephone"));
                bundle.putString("email", data.optString("email"));
                bundle.putString("industryName", data.optString("industryName"));
                bundle.putString("unPayOrderCount", data.optString("unPayOrderCount"));
                bundle.putString("availableCouponCount", data.optString("availableCouponCount"));
                bundle.putString("completed", data.optString("completed"));
                bundle.putString("isPassWord", data.optString("isPassWord"));

                // Once "data" is present, the list is always stored. It is empty when "medalList"
                // is missing or not an array.
                ArrayList<HashMap<String, String>> medalList = new ArrayList<>();
                JSONArray medalArray = data.optJSONArray("medalList");
                if (medalArray != null) {
                    for (int i = 0; i < medalArray.length(); i++) {
                        HashMap<String, String> medal = new HashMap<>();
                        // Each medal keeps its fields as strings. A missing field becomes "".
                        JSONObject item = medalArray.optJSONObject(i);
                        medal.put("medalId", item.optString("medalId"));
                        medal.put("sessionId", item.optString("sessionId"));
                        medal.put("type", item.optString("type"));
                        medal.put("rank", item.optString("rank"));
                        medal.put("issueTime", item.optString("issueTime"));
                        medalList.add(medal);
                    }
                }
                // ArrayList and HashMap are Serializable, which lets the list go into the Bundle
                // as it is.
                bundle.putSerializable("medalList", medalList);

                // Built the same way as the medal list, and also stored even when empty.
                ArrayList<Tag> tagList = new ArrayList<>();
                JSONArray tagArray = data.optJSONArray("tagList");
                if (tagArray != null) {
                    for (int i = 0; i < tagArray.length(); i++) {
                        JSONObject item = tagArray.optJSONObject(i);
                        Tag tag = new Tag();
                        // A missing tagId becomes 0, and a missing type becomes 0.
                        tag.setId(item.optLong("tagId"));
                        tag.setType(item.optInt("type"));
                        tag.setName(item.optString("name"));
                        tagList.add(tag);
                    }
                }
                bundle.putSerializable("tagList", tagList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }


	/*
	 * 功能作用：解析json字符窜，返回bundle对象
	 */




	/**
	 * Every parser here returns a new Bundle, never null. A body that is not valid JSON is caught
	 * and logged, and the caller gets an empty bundle. When the status check fails, the method
	 * returns before any data key is added. In this method isFriend, isV, userLevel and isFollow
	 * are stored as ints and every other field as a String, so callers must use the matching
	 * getter; Bundle.getString on an int key returns null.
	 */
	public static Bundle parserGetUserDetail(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				JSONObject objBean = obj.optJSONObject("data");
				// optString yields "" for a missing key, so an absent field and an empty one look
				// the same to the reader.
				bundle.putString("userId", objBean.optString("userId"));
				bundle.putString("userType", objBean.optString("userType"));
				bundle.putString("headImageUrl", objBean
						.optString("headImageUrl"));
				bundle.putString("realName", objBean.optString("realName"));
				bundle.putString("name", objBean.optString("name"));
				bundle.putString("companyName", objBean.optString("companyName"));
				bundle.putString("industryName", objBean
						.optString("industryName"));
				bundle.putString("buildingName", objBean
						.optString("buildingName"));
				bundle.putString("positionName", objBean
						.optString("positionName"));
				bundle.putString("graduationSchool", objBean
						.optString("graduationSchool"));
				// optInt yields 0 for a missing or non-numeric value, so 0 also stands for
				// "absent".
				bundle.putInt("isFriend", objBean.optInt("isFriend"));
				bundle.putString("fansCount", objBean.optString("fansCount"));
				bundle.putString("attentionCount", objBean.optString("attentionCount"));
				bundle.putString("newsCount", objBean.optString("newsCount"));
				bundle.putInt("isV", objBean.optInt("isV"));
				bundle.putInt("userLevel", objBean.optInt("userLevel"));
				bundle.putInt("isFollow", objBean.optInt("isFollow"));
				bundle.putString("privated", objBean.optString("privated"));
				bundle.putString("telephone", objBean.optString("telephone"));
				bundle.putString("email", objBean.optString("email"));
				bundle.putString("certificationStatus", objBean.optString("certificationStatus"));
				bundle.putString("userType", objBean.optString("userType"));
				// "tagList" is stored whenever the key exists. It is an empty list when the value
				// is empty or not an array. When the key is missing, "tagList" is absent from the
				// bundle.
				if (objBean.has("tagList")) {
					JSONArray array = objBean.optJSONArray("tagList");
					List<Tag> list = new ArrayList<Tag>();
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject o = array.optJSONObject(i);
							Tag mTag = new Tag();
							// A missing tagId becomes 0.
							mTag.setId(o.optLong("tagId"));
							mTag.setName(o.optString("name"));
							mTag.setType(o.optInt("type"));
							list.add(mTag);
						}
					}
					// The cast is only for the compiler: ArrayList is Serializable, but the List
					// type is not.
					bundle.putSerializable("tagList", (Serializable) list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	public static Bundle parserUpdateIdImage(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			// "data" is the string form of whatever value the server sent, or "" when it is
			// absent.
			bundle.putString("data", obj.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserUpdatePassword(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			// This uses isSuccessNew rather than isSuccess. No key is added beyond what that check
			// writes.
			if (!isSuccessNew(bundle, obj)) {
				return bundle;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserUpdateVersion(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			bundle.putString("data", obj.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserFeedBack(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserUploadImage(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			bundle.putString("data", obj.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserNearBy(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {

				// Rows keep server order. Every field, including distance and distanceVal, is kept
				// as a String.
				List<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
				JSONArray data = obj.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("userId",data.optJSONObject(i).optString("userId"));
					map.put("headImageUrl",data.optJSONObject(i).optString("headImageUrl"));
					map.put("realName",data.optJSONObject(i).optString("realName"));
					map.put("companyName",data.optJSONObject(i).optString("companyName"));
					map.put("positionName",data.optJSONObject(i).optString("positionName"));
					map.put("distance",data.optJSONObject(i).optString("distance"));
					map.put("lastLoginDate",data.optJSONObject(i).optString("lastLoginDate"));
					map.put("distanceVal",data.optJSONObject(i).optString("distanceVal"));
					list.add(map);
				}
				bundle.putSerializable("data",(Serializable)list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserBuildingList(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				List<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
				JSONArray data = obj.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject temp = data.optJSONObject(i);
					HashMap<String, String> map = new HashMap<String,String>();
					map.put("infoId", temp.optString("infoId"));
					map.put("infoContent",temp .optString("infoContent"));
					list.add(map);
				}
				bundle.putSerializable("data",(Serializable)list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserActiveList(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				// Values are Object so that "images" can hold a List<String> beside the String
				// fields.
				List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				JSONArray data = obj.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject temp = data.optJSONObject(i);
					map.put("newsId", temp.optString("newsId"));
					map.put("userId", temp.optString("userId"));
					map.put("type", temp.optString("type"));
					map.put("title", temp.optString("title"));
					map.put("content", temp.optString("content"));
					// Here "images" is put only when the key exists, so readers must handle its
					// absence. parserHomeList and parserMyActivityList always put a list, which is
					// empty when the key is missing.
					if (temp.has("images")) {
						List<String> imgs = new ArrayList<String>();
						JSONArray array = temp.optJSONArray("images");
						for (int j = 0; j < array.length(); j++) {
							imgs.add(array.optString(j));
						}
						map.put("images", imgs);
					}
					map.put("activeStatus", temp.optString("activeStatus"));// 活动状态0：未开始
					// 1：进行中2：已结束
					map.put("activeTag", temp.optString("activeTag"));// 活动标签
					map.put("activeStartTime", temp.optString("activeStartTime"));// 活动进行时间
					map.put("activeAddress", temp.optString("activeAddress"));// 活动进行地点
					map.put("activePartakeCount", temp.optString("activePartakeCount"));// 活动报名人数
					map.put("joinCount", temp.optString("joinCount"));// 已参与人数
					map.put("activer", temp.optString("activer"));
					map.put("headImageUrl", temp.optString("headImageUrl"));
					map.put("realName", temp.optString("realName"));
					map.put("releaseTime", temp.optString("releaseTime"));// 发布时间
					map.put("userType", temp.optString("userType"));// 用户类型
					map.put("certificationStatus", temp.optString("certificationStatus"));// 认证类型
					list.add(map);
				}
				bundle.putSerializable("data", (Serializable) list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 首页-首页跑马灯及新闻列表
	 */
	public static Bundle parserHomeList(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				JSONArray data = obj.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject temp = data.optJSONObject(i);
					map.put("newsId", temp.optString("newsId"));
					map.put("userId", temp.optString("userId"));
					map.put("isV", temp.optInt("isV"));
					map.put("type", temp.optString("type"));
					map.put("title", temp.optString("title"));
					map.put("content", temp.optString("content"));
					// "images" is always present in the row. It is empty when the server omits the
					// key or sends something other than an array.
					List<String> imgs = new ArrayList<String>();
					JSONArray array = temp.optJSONArray("images");
					if (array != null) {
						for (int j = 0; j < array.length(); j++) {
							imgs.add(array.optString(j));
						}
					}
					map.put("images", imgs);
					map.put("supportCount", temp.optString("supportCount"));
					map.put("commentCount", temp.optString("commentCount"));
					map.put("shareCount", temp.optString("shareCount"));
					map.put("activeTag", temp.optString("activeTag"));// 活动标签
					map.put("activeStartTime", temp.optString("activeStartTime"));// 活动进行时间
					map.put("activeEndTime", temp.optString("activeEndTime"));// 活动结束时间
					map.put("activeAddress", temp.optString("activeAddress"));// 活动进行地点
					map.put("activePartakeCount", temp.optString("activePartakeCount"));// 活动报名人数
					map.put("activeStatus", temp.optString("activeStatus"));
					map.put("headImageUrl", temp.optString("headImageUrl"));
					map.put("realName", temp.optString("realName"));
					map.put("isSupport", temp.optString("isSupport"));// 是否点赞 0：无
					map.put("releaseTime", temp.optString("releaseTime"));// 发布时间
					map.put("isSupport", temp.optString("isSupport"));// 是否支持；1：支持
					map.put("isAttention", temp.optString("isAttention"));// 是否关注；1：关注
					map.put("userType", temp.optString("userType"));// 1：专业  其他-非专业
					map.put("certificationStatus", temp.optString("certificationStatus"));//2 认证
					// "commentList" is put only when the server value is non-null, so readers must
					// null-check it. An empty array gives an empty list.
					List<HashMap<String, Object>> cli = new ArrayList<HashMap<String, Object>>();
					JSONArray c = (JSONArray) temp.opt("commentList");
					if (c != null) {
						for (int k = 0; k < c.length(); k++) {
							HashMap<String, Object> map2 = new HashMap<String, Object>();
							JSONObject temp2 = c.optJSONObject(k);
							map2.put("commentId", temp2.optString("commentId"));
							map2.put("newsId", temp2.optString("newsId"));
							map2.put("commentUserId", temp2.optString("commentUserId"));
							map2.put("repliedUserId", temp2.optString("repliedUserId"));
							map2.put("repliedCommentId", temp2.optString("repliedCommentId"));
							map2.put("content", temp2.optString("content"));
							map2.put("crType", temp2.optString("crType"));
							map2.put("releaseTime", temp2.optString("releaseTime"));
							map2.put("commentUserName", temp2.optString("commentUserName"));
							map2.put("repliedUserName", temp2.optString("repliedUserName"));
							map2.put("commentUserHeadImage", temp2.optString("commentUserHeadImage"));
							map2.put("userType", temp2.optString("userType"));// 是否专业 1：是 其他：不是
							map2.put("certificationStatus", temp2.optString("certificationStatus"));// 2:认证
							cli.add(map2);
						}
						map.put("commentList", cli);
					}
					list.add(map);
				}
				bundle.putSerializable("data", (Serializable) list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserLfIndexSet(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
				JSONArray data = obj.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("businessId", data.optJSONObject(i).optString("businessId"));
					JSONObject temp = data.optJSONObject(i);
					map.put("indexSetId", temp.optString("indexSetId"));
					map.put("title", temp.optString("title"));
					map.put("image", temp.optString("image"));
					map.put("url", temp.optString("url"));
					map.put("operationType", temp.optString("operationType"));
					map.put("note", temp.optString("note"));
					map.put("productType", temp.optString("productType"));
					map.put("content", temp.optString("content"));
					map.put("listType", temp.optString("listType"));
					map.put("listTitle", temp.optString("listTitle"));
					map.put("listCategoryId", temp.optString("listCategoryId"));// 活动类别；1、新客：2、线上：3、线下：4、精选
					map.put("activName", temp.optString("activName"));// 专业活动类别
					map.put("activTime", temp.optString("activTime"));// 活动开始时间
					map.put("activEndTime", temp.optString("activEndTime"));// 活动结束时间
					map.put("activTag", temp.optString("activTag"));// 活动标签
					map.put("groupId", temp.optString("groupId"));// 聚微信群Id
					map.put("isJoinGroup", temp.optString("isJoinGroup"));// 是否加入聚微信群，0：未加入
					// 1：已加入
					list.add(map);
				}
				bundle.putSerializable("data", (Serializable) list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	/**
	 * 首页-活动标签接口
	 */
	public static Bundle parserLfIndexSetTab(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {

				List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
				List<String> slist = new ArrayList<String>();
				JSONObject data = obj.optJSONObject("data");
				// Both lfIndexSetList and moduleNames must be present before either is read. If
				// one of them is missing, both lists stay empty.
				if (data != null && data.has("lfIndexSetList") && data.has("moduleNames")) {
					JSONArray datas = data.optJSONArray("lfIndexSetList");
					JSONArray strarr = data.optJSONArray("moduleNames");
					if (datas != null && datas.length() != 0) {
						for (int i = 0; i < datas.length(); i++) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("businessId", datas.optJSONObject(i).optString("businessId"));
							JSONObject temp = datas.optJSONObject(i);
							map.put("indexSetId", temp.optString("indexSetId"));
							map.put("title", temp.optString("title"));
							map.put("image", temp.optString("image"));
							map.put("url", temp.optString("url"));
							map.put("operationType", temp.optString("operationType"));
							map.put("note", temp.optString("note"));
							map.put("productType", temp.optString("productType"));
							map.put("content", temp.optString("content"));
							map.put("listType", temp.optString("listType"));
							map.put("listTitle", temp.optString("listTitle"));
							map.put("listCategoryId", temp.optString("listCategoryId"));// 活动类别；1、新客：2、线上：3、线下：4、精选
							map.put("activName", temp.optString("activName"));// 专业活动类别
							map.put("activTime", temp.optString("activTime"));// 活动开始时间
							map.put("activEndTime", temp.optString("activEndTime"));// 活动结束时间
							map.put("activTag", temp.optString("activTag"));// 活动标签
							map.put("groupId", temp.optString("groupId"));// 聚微信群Id
							map.put("isJoinGroup", temp.optString("isJoinGroup"));// 是否加入聚微信群，0：未加入
							// 1：已加入
							list.add(map);
						}
					}

					if (strarr!=null && strarr.length() != 0) {
						for (int k = 0; k < strarr.length(); k++) {
							// getString, unlike optString, throws JSONException for a missing
							// index. That exception lands in the outer catch, so neither "data"
							// nor "moduleNames" below is put.
							slist.add(strarr.getString(k));
						}
					}
				}
				// Whenever "data" exists, both keys are put, possibly as empty lists, so callers
				// can read them without a null check.
				bundle.putSerializable("data", (Serializable) list);

				bundle.putSerializable("moduleNames", (Serializable) slist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserOrderList(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				List<OrderDetailBean> list = new ArrayList<OrderDetailBean>();
				JSONArray data = obj.optJSONArray("data");
				// One Gson instance is reused for every element. Each element is turned back into
				// JSON text and bound to OrderDetailBean, and the list keeps server order.
				Gson gson = new Gson();
				for (int i = 0; i < data.length(); i++) {
					OrderDetailBean info = gson.fromJson(data.optJSONObject(
							i).toString(), OrderDetailBean.class);
					list.add(info);
				}
				bundle.putSerializable("data", (Serializable) list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserOrderDetail(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				OrderDetailBean info = null;
				try {
					// optString hands Gson the data value as JSON text.
					info = new Gson().fromJson(obj.optString("data"),
							OrderDetailBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// If Gson rejects the text, info stays null but "data" is still put, so the key
				// can exist with a null value.
				bundle.putSerializable("data", info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserOrderActDetail(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				OrderDetailActBean info = null;
				try {
					info = new Gson().fromJson(obj.optString("data"),
							OrderDetailActBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// As in parserOrderDetail, a Gson syntax error still puts "data", holding null.
				bundle.putSerializable("data", info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserMyActivityList(String str) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(str);
			if (!isSuccess(bundle, obj)) {
				return bundle;
			}
			if (obj.has("data")) {
				List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				JSONArray data = obj.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject temp = data.optJSONObject(i);
					// Unlike parserHomeList, ids, type, the counts, activeStatus, isSupport and
					// isFinish are stored here as Integer. Map readers must cast them to Integer,
					// not String. A missing or non-numeric value becomes 0.
					map.put("newsId", temp.optInt("newsId"));
					map.put("userId", temp.optInt("userId"));
					map.put("type", temp.optInt("type"));
					map.put("title", temp.optString("title"));
					map.put("content", temp.optString("content"));
					List<String> imgs = new ArrayList<String>();
					JSONArray array = temp.optJSONArray("images");
					if (array != null) {
						for (int j = 0; j < array.length(); j++) {
							imgs.add(array.optString(j));
						}
					}
					map.put("images", imgs);
					map.put("supportCount", temp.optInt("supportCount"));
					map.put("commentCount", temp.optInt("commentCount"));
					map.put("shareCount", temp.optInt("shareCount"));
					map.put("activeTag", temp.optString("activeTag"));// 活动标签
					map.put("activeStartTime", temp.optString("activeStartTime"));// 活动进行时间
					map.put("activeEndTime", temp.optString("activeEndTime"));// 活动结束时间
					map.put("activeAddress", temp.optString("activeAddress"));// 活动进行地点
					map.put("activePartakeCount",temp.optInt("activePartakeCount"));// 活动报名人数
					map.put("activeStatus", temp.optInt("activeStatus"));
					map.put("headImageUrl", temp.optString("headImageUrl"));
					map.put("releaseTime", temp.optString("releaseTime"));// 发布时间
					map.put("activer", temp.optString("activer"));
					map.put("name", temp.optString("name"));
					map.put("realName", temp.optString("realName"));
					map.put("isSupport", temp.optInt("isSupport")); // 1 赞
					map.put("isFinish", temp.optInt("isFinish"));
					list.add(map);
				}
				bundle.putSerializable("data", (Serializable) list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	/*
	 * Turns raw JSON response strings into Bundles for the screens that call the server. Every parser
	 * follows the same shape: parse the whole body, call isSuccess with the Bundle and the root
	 * object, and read "data" only when it returns true. A body that is not a JSON object makes the
	 * JSONObject constructor throw; the exception is logged and the Bundle is returned without any
	 * "data" entry. Callers must therefore treat a missing key as "nothing parsed", not as an empty
	 * result.
	 */


    /**
     * Builds the feed list under "data" as a List of Maps, one per item, in server order. Scalar
     * fields are stored as Strings, so numbers such as counts arrive as text and a missing field
     * becomes "". "images" is always present as a List of Strings, possibly empty. "commentList"
     * is added only when the item carries that array, so readers must allow for it being absent.
     */
    public static Bundle parserPersonList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Nothing under "data" is read unless isSuccess accepts the response. That keeps a
            // failed call from producing a half-filled list.
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String,Object> temp = new HashMap<String, Object>();
                        // This reuses the root variable for the current row. After this loop it no
                        // longer points at the response root, so any later read of a root field
                        // must happen before the loop.
                        jsonObject = jsonArray.optJSONObject(i);
                        temp.put("newsId", jsonObject.optString("newsId"));
                        temp.put("userId", jsonObject.optString("userId"));
                        temp.put("isV", jsonObject.optString("isV"));
                        temp.put("type", jsonObject.optString("type"));
                        temp.put("title", jsonObject.optString("title"));
                        temp.put("content", jsonObject.optString("content"));
                        List<String> maps1 = new ArrayList<String>();
                        JSONArray array = jsonObject.optJSONArray("images");
                        // optJSONArray gives null when "images" is missing or is not an array. In
                        // either case the item keeps an empty list rather than no entry.
                        if(array!=null){
                            for(int j=0;j<array.length();j++){
                                maps1.add(array.optString(j));
                            }
                        }
                        temp.put("images",maps1);
                        temp.put("supportCount", jsonObject.optString("supportCount"));
                        temp.put("commentCount", jsonObject.optString("commentCount"));
                        temp.put("shareCount", jsonObject.optString("shareCount"));
                        temp.put("activeTag", jsonObject.optString("activeTag"));
                        temp.put("activeStartTime", jsonObject.optString("activeStartTime"));
                        temp.put("activeEndTime", jsonObject.optString("activeEndTime"));
                        temp.put("activeAddress", jsonObject.optString("activeAddress"));
                        temp.put("activePartakeCount", jsonObject.optString("activePartakeCount"));
                        temp.put("activeStatus", jsonObject.optString("activeStatus"));
                        temp.put("headImageUrl", jsonObject.optString("headImageUrl"));
                        temp.put("realName", jsonObject.optString("realName"));
                        temp.put("isSupport", jsonObject.optString("isSupport"));
                        temp.put("releaseTime", jsonObject.optString("releaseTime"));
                        temp.put("isSupport", jsonObject.optString("isSupport"));
                        temp.put("userType", jsonObject.optString("userType"));
                        temp.put("certificationStatus", jsonObject.optString("certificationStatus"));
                        List<Map<String,Object>> list1 = new ArrayList<Map<String, Object>>();
                        JSONArray array1 = jsonObject.optJSONArray("commentList");
                        // When the item has no "commentList" array, the key is left out of the map
                        // entirely, unlike "images" which always gets a list.
                        if (array1 != null) {
                            for (int j = 0; j < array1.length(); j++) {
                                Map<String,Object> temp1 = new HashMap<String, Object>();
                                JSONObject jsonObject1 = array1.optJSONObject(j);
                                temp1.put("commentId",jsonObject1.optString("commentId"));
                                temp1.put("newsId",jsonObject1.optString("newsId"));
                                temp1.put("commentUserId",jsonObject1.optString("commentUserId"));
                                temp1.put("repliedUserId",jsonObject1.optString("repliedUserId"));
                                temp1.put("repliedCommentId",jsonObject1.optString("repliedCommentId"));
                                temp1.put("content",jsonObject1.optString("content"));
                                temp1.put("crType",jsonObject1.optString("crType"));
                                temp1.put("releaseTime",jsonObject1.optString("releaseTime"));
                                temp1.put("commentUserName",jsonObject1.optString("commentUserName"));
                                temp1.put("repliedUserName",jsonObject1.optString("repliedUserName"));
                                temp1.put("commentUserHeadImage",jsonObject1.optString("commentUserHeadImage"));
                                temp1.put("userType", jsonObject1.optString("userType"));
                                temp1.put("certificationStatus", jsonObject1.optString("certificationStatus"));
                                list1.add(temp1);
                            }
                            temp.put("commentList",list1);
                        }
                        maps.add(temp);
                    }
                    // The cast is valid because maps is an ArrayList of HashMaps, both
                    // Serializable. Readers get it back with getSerializable("data") and cast it
                    // to the same List type.
                    bundle.putSerializable("data", (Serializable) maps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * The result carries only what isSuccess writes into the Bundle. No payload fields are read.
     */
    public static Bundle parserSupport(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * The result carries only what isSuccess writes into the Bundle.
     */
    public static Bundle parserAttention(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * The result carries only what isSuccess writes into the Bundle.
     */
    public static Bundle parserCancelAttention(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Each category row becomes a Map of Strings under "data". Fields missing from a row are
     * stored as "" rather than left out, so every map has the same eleven keys.
     */
    public static Bundle parserLfCategory(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // This overwrites the root reference with the current row. Anything needed
                        // from the root has to be read before the loop starts.
                        jsonObject = jsonArray.optJSONObject(i);
                        Map<String,Object> temp = new HashMap<String, Object>();
                        temp.put("categoryId",jsonObject.optString("categoryId"));
                        temp.put("title", jsonObject.optString("title"));
                        temp.put("content", jsonObject.optString("content"));
                        temp.put("image", jsonObject.optString("image"));
                        temp.put("url", jsonObject.optString("url"));
                        temp.put("type", jsonObject.optString("type"));
                        temp.put("description", jsonObject.optString("description"));
                        temp.put("childCategoryId", jsonObject.optString("childCategoryId"));
                        temp.put("childType", jsonObject.optString("childType"));
                        temp.put("childDescription", jsonObject.optString("childDescription"));
                        temp.put("userId", jsonObject.optString("userId"));
                        maps.add(temp);
                    }
                    bundle.putSerializable("data", (Serializable) maps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Builds IndexBean objects instead of Maps. Each bean can hold up to four child lists:
     * corpList, productList, categoryList and moduleList. A child list is set only when its array
     * is present in the row, so a bean may have some lists set and others not.
     */
    public static Bundle parserIndex(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<IndexBean> beans = new ArrayList<IndexBean>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The row is kept in its own variable because jsonObject is reused for
                        // each child item below. Reading row fields through jsonObject inside the
                        // child loops would read from the last child instead.
                        JSONObject dataObject = jsonArray.optJSONObject(i);
                        IndexBean bean = new IndexBean();
                        bean.setModuleId(dataObject.optString("moduleId"));
                        bean.setTitle(dataObject.optString("title"));
                        bean.setContent(dataObject.optString("content"));
                        bean.setImage(dataObject.optString("image"));
                        bean.setType(dataObject.optString("type"));
                        bean.setModuleNameType(dataObject.optString("moduleNameType"));
                        bean.setRecommendType(dataObject.optString("recommendType"));
                        JSONArray array = dataObject.optJSONArray("corpList");
                        if (array != null) {
                            ArrayList<IndexBean.Corp> corpList = new ArrayList<IndexBean.Corp>();
                            for (int k = 0; k < array.length(); k++) {
                                jsonObject = array.optJSONObject(k);
                                // Corp is created through the owning bean, so every child is tied
                                // to the bean it belongs to. setParentBean below also lets the
                                // child reach its parent directly.
                                IndexBean.Corp corp = bean.new Corp();
                                corp.setUserId(jsonObject.optString("userId"));
                                corp.setCorpName(jsonObject.optString("corpName"));
                                corp.setCorpImage(jsonObject.optString("corpImage"));
                                corp.setCorpAvgPrice(jsonObject.optString("corpAvgPrice"));
                                corp.setCorpTranTime(jsonObject.optString("corpTranTime"));
                                corp.setCorpTranPrice(jsonObject.optString("corpTranPrice"));
                                corp.setCorpTranCondition(jsonObject.optString("corpTranCondition"));
                                corp.setCorpTranConditionValue(jsonObject.optString("corpTranConditionValue"));
                                corp.setCorpArrivedTime(jsonObject.optString("corpArrivedTime"));
                                corp.setCorpPackagePrice(jsonObject.optString("corpPackagePrice"));
                                corp.setCorpAddress(jsonObject.optString("corpAddress"));
                                corp.setCorpAd(jsonObject.optString("corpAd"));
                                corp.setCorpTimeType(jsonObject.optString("corpTimeType"));
                                corp.setCorpTime(jsonObject.optString("corpTime"));
                                corp.setCorpTimeWork(jsonObject.optString("corpTimeWork"));
                                corp.setCorpTimeNoWork(jsonObject.optString("corpTimeNoWork"));
                                corp.setCorpTel(jsonObject.optString("corpTel"));
                                corp.setCorpDescription(jsonObject.optString("corpDescription"));
                                corp.setCorpCollectionCount(jsonObject.optString("corpCollectionCount"));
                                corp.setCorpShareCount(jsonObject.optString("corpShareCount"));
                                corp.setCorpListWord(jsonObject.optString("corpListWord"));
                                corp.setSelfIntroduction(jsonObject.optString("selfIntroduction"));
                                corp.setParentBean(bean);
                                corpList.add(corp);
                            }
                            bean.setCorpList(corpList);
                        }
                        // The same local array is reused for each child list. Each optJSONArray
                        // call replaces it before the null check, so one list's data never leaks
                        // into the next.
                        array = dataObject.optJSONArray("productList");
                        if (array != null) {
                            ArrayList<IndexBean.Product> productList = new ArrayList<IndexBean.Product>();
                            for (int k = 0; k < array.length(); k++) {
                                jsonObject = array.optJSONObject(k);
                                IndexBean.Product product = bean.new Product();
                                product.setProductId(jsonObject.optString("productId"));
                                product.setUserId(jsonObject.optString("userId"));
                                product.setUserName(jsonObject.optString("userName"));
                                product.setCategoryId(jsonObject.optString("categoryId"));
                                product.setName(jsonObject.optString("name"));
                                product.setImage(jsonObject.optString("image"));
                                product.setIsRand(jsonObject.optString("isRand"));
                                product.setType(jsonObject.optString("type"));
                                product.setSoldCount(jsonObject.optString("soldCount"));
                                product.setDescription(jsonObject.optString("description"));
                                product.setNote(jsonObject.optString("note"));
                                product.setShareCount(jsonObject.optString("shareCount"));
                                product.setFavoriteCount(jsonObject.optString("favoriteCount"));
                                product.setSpecsId(jsonObject.optString("specsId"));
                                product.setProductStocks(jsonObject.optString("productStocks"));
                                product.setStatus(jsonObject.optString("status"));
                                product.setSpecsStatus(jsonObject.optString("specsStatus"));
                                product.setMaxBuyNum(jsonObject.optString("maxBuyNum"));
                                product.setProductType(jsonObject.optString("productType"));
                                product.setOldPrice(jsonObject.optString("oldPrice"));
                                product.setPrice(jsonObject.optString("price"));
                                product.setParentBean(bean);
                                productList.add(product);
                            }
                            bean.setProductList(productList);
                        }
                        array = dataObject.optJSONArray("categoryList");
                        if (array != null) {
                            ArrayList<IndexBean.Category> categoryList = new ArrayList<IndexBean.Category>();
                            for (int k = 0; k < array.length(); k++) {
                                jsonObject = array.optJSONObject(k);
                                IndexBean.Category category = bean.new Category();
                                category.setCategoryId(jsonObject.optString("categoryId"));
                                category.setTitle(jsonObject.optString("title"));
                                category.setContent(jsonObject.optString("content"));
                                category.setImage(jsonObject.optString("image"));
                                category.setDescription(jsonObject.optString("description"));
                                category.setUrl(jsonObject.optString("url"));
                                category.setType(jsonObject.optString("type"));
                                category.setShowType(jsonObject.optString("showType"));
                                category.setParentBean(bean);
                                categoryList.add(category);
                            }
                            bean.setCategoryList(categoryList);
                        }
                        // Module fields are stored as Strings like the other child types. The
                        // price fields are therefore text, and a missing price becomes "".
                        array = dataObject.optJSONArray("moduleList");
                        if(array!=null){
                            ArrayList<IndexBean.Module> moduleList = new ArrayList<IndexBean.Module>();
                            for(int k=0;k<array.length();k++){
                                jsonObject = array.optJSONObject(k);
                                IndexBean.Module module = bean.new Module();
                                module.setModuleId(jsonObject.optString("moduleId"));
                                module.setTitle(jsonObject.optString("title"));
                                module.setContent(jsonObject.optString("content"));
                                module.setImage(jsonObject.optString("image"));
                                module.setType(jsonObject.optString("type"));
                                module.setSubModuleType(jsonObject.optString("subModuleType"));
                                module.setProductPrice(jsonObject.optString("productPrice"));
                                module.setOldProductPrice(jsonObject.optString("oldProductPrice"));
                                module.setProductImage(jsonObject.optString("productImage"));
                                module.setProductName(jsonObject.optString("productName"));
                                module.setUrl(jsonObject.optString("url"));
                                module.setParentBean(bean);
                                moduleList.add(module);
                            }
                            bean.setModuleList(moduleList);
                        }
                        beans.add(bean);
                    }
                    // Beans keep the order of the "data" array. Each bean's child lists keep the
                    // order of their own arrays.
                    bundle.putSerializable("data", (Serializable) beans);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Subcategory rows become Maps of five String fields under "data". Missing fields are stored
     * as "".
     */
    public static Bundle parserLfCategorySub(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        Map<String,Object> temp = new HashMap<String, Object>();
                        temp.put("categoryId", jsonObject.optString("categoryId"));
                        temp.put("title", jsonObject.optString("title"));
                        temp.put("content", jsonObject.optString("content"));
                        temp.put("image", jsonObject.optString("image"));
                        temp.put("showType", jsonObject.optString("showType"));
                        maps.add(temp);
                    }
                    bundle.putSerializable("data", (Serializable) maps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Flattens a single detail object into top-level Bundle keys rather than a list. Numeric
     * fields go in as ints through optInt, which yields 0 when the field is missing or not
     * numeric. A numeric string is parsed and truncated, so "2.9" becomes 2.
     */
    public static Bundle parserDetail(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    bundle.putString("newsId",jsonObject1.optString("newsId"));
                    bundle.putString("userId",jsonObject1.optString("userId"));
                    bundle.putString("type",jsonObject1.optString("type"));
                    bundle.putString("title",jsonObject1.optString("title"));
                    bundle.putString("content",jsonObject1.optString("content"));
                    List<String> images = new ArrayList<String>();
                    JSONArray array = jsonObject1.optJSONArray("images");
                    if(array!=null){
                        for(int i=0;i<array.length();i++){
                            images.add(array.optString(i));
                        }
                    }
                    // "images" is always present, possibly as an empty list, even when the field
                    // is absent from the response.
                    bundle.putSerializable("images",(Serializable)images);
                    bundle.putInt("supportCount",jsonObject1.optInt("supportCount"));
                    bundle.putInt("commentCount",jsonObject1.optInt("commentCount"));
                    bundle.putInt("shareCount",jsonObject1.optInt("shareCount"));
                    bundle.putString("activeTag",jsonObject1.optString("activeTag"));
                    bundle.putString("activeStartTime",jsonObject1.optString("activeStartTime"));
                    bundle.putString("activeEndTime",jsonObject1.optString("activeEndTime"));
                    bundle.putString("activeOpenTime",jsonObject1.optString("activeOpenTime"));
                    bundle.putString("activeOpenEndTime",jsonObject1.optString("activeOpenEndTime"));
                    bundle.putString("activeAddress",jsonObject1.optString("activeAddress"));
                    bundle.putInt("activeNeedAddress",jsonObject1.optInt("activeNeedAddress"));
                    bundle.putInt("activeNeedCost",jsonObject1.optInt("activeNeedCost"));
                    // optDouble yields NaN for a missing or non-numeric "activeCost", and the cast
                    // keeps that as NaN. Readers comparing it to 0 should check Float.isNaN first.
                    // A present value of 12.5 is stored as 12.5f.
                    bundle.putFloat("activeCost",(float)jsonObject1.optDouble("activeCost"));
                    bundle.putInt("activePartakeCount",jsonObject1.optInt("activePartakeCount"));
                    bundle.putInt("isJoin",jsonObject1.optInt("isJoin"));
                    bundle.putString("releaseTime",jsonObject1.optString("releaseTime"));
                    bundle.putString("activer",jsonObject1.optString("activer"));
                    bundle.putString("headImageUrl",jsonObject1.optString("headImageUrl"));
                    bundle.putString("realName",jsonObject1.optString("realName"));
                    bundle.putInt("isSupport",jsonObject1.optInt("isSupport"));
                    bundle.putInt("isFinish",jsonObject1.optInt("isFinish"));
                    bundle.putInt("isFull",jsonObject1.optInt("isFull"));
                    bundle.putInt("joinCount",jsonObject1.optInt("joinCount"));
                    bundle.putString("userType", jsonObject1.optString("userType"));
                    bundle.putString("certificationStatus", jsonObject1.optString("certificationStatus"));
                    bundle.putString("activeNote",jsonObject1.optString("activeNote"));
                    // These two keys were already put above, so the later put wins. Both read the
                    // same source field, so the stored value is the same.
                    bundle.putString("activeOpenTime",jsonObject1.optString("activeOpenTime"));
                    bundle.putString("activeOpenEndTime",jsonObject1.optString("activeOpenEndTime"));
                    bundle.putInt("activeMoreOrder",jsonObject1.optInt("activeMoreOrder"));
                    bundle.putInt("activeOrderCount",jsonObject1.optInt("activeOrderCount"));
                    bundle.putInt("status",jsonObject1.optInt("status"));
                    bundle.putInt("activeStatus",jsonObject1.optInt("activeStatus"));

                    // has() checks for the key only. The support list is added only when the key
                    // exists, so getSerializable("lfNewsSupports") can return null for an absent
                    // key.
                    if(jsonObject1.has("lfNewsSupports")){
                        List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                        JSONArray array1 = jsonObject1.optJSONArray("lfNewsSupports");
                        for(int i=0;i<array1.length();i++){
                            Map<String,Object> temp = new HashMap<String, Object>();
                            JSONObject jsonObject2 = array1.optJSONObject(i);
                            temp.put("userSupportId",jsonObject2.optString("userSupportId"));
                            temp.put("userId",jsonObject2.optString("userId"));
                            temp.put("newsId",jsonObject2.optString("newsId"));
                            temp.put("headImageUrl",jsonObject2.optString("headImageUrl"));
                            temp.put("realName",jsonObject2.optString("realName"));
                            temp.put("userType", jsonObject2.optString("userType"));
                            temp.put("certificationStatus", jsonObject2.optString("certificationStatus"));
                            maps.add(temp);
                        }
                        bundle.putSerializable("lfNewsSupports",(Serializable)maps);
                    }

                    // The joiner list follows the same rule: it is present only when the response
                    // has "lfNewsJoins". Readers must handle it being absent separately from it
                    // being an empty list.
                    if(jsonObject1.has("lfNewsJoins")){
                        List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                        JSONArray array1 = jsonObject1.optJSONArray("lfNewsJoins");
                        for(int i=0;i<array1.length();i++){
                            Map<String,Object> temp = new HashMap<String, Object>();
                            JSONObject jsonObject2 = array1.optJSONObject(i);
                            temp.put("joinId",jsonObject2.optString("joinId"));
                            temp.put("userId",jsonObject2.optString("userId"));
                            temp.put("newsId",jsonObject2.optString("newsId"));
                            temp.put("headImageUrl",jsonObject2.optString("headImageUrl"));
                            temp.put("realName",jsonObject2.optString("realName"));
                            temp.put("userType", jsonObject2.optString("userType"));
                            temp.put("certificationStatus", jsonObject2.optString("certificationStatus"));
                            maps.add(temp);
                        }
                        bundle.putSerializable("lfNewsJoins",(Serializable)maps);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * The result carries only what isSuccess writes into the Bundle.
     */
    public static Bundle parserJoin(String response){
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Followed-user rows become Maps under "data". "isAttention" is kept as the server's string,
     * not converted to a boolean.
     */
    public static Bundle parserAttentions(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String,Object> temp = new HashMap<String, Object>();
                        // This replaces the root reference with the current row. Root fields must
                        // be read before this loop.
                        jsonObject = jsonArray.optJSONObject(i);
                        temp.put("userId",jsonObject.optString("userId"));
                        temp.put("userType", jsonObject.optString("userType"));
                        temp.put("headImageUrl",jsonObject.optString("headImageUrl"));
                        temp.put("name",jsonObject.optString("name"));
                        temp.put("realName",jsonObject.optString("realName"));
                        temp.put("isAttention",jsonObject.optString("isAttention"));
                        temp.put("companyName",jsonObject.optString("companyName"));
                        temp.put("positionName",jsonObject.optString("positionName"));
                        temp.put("userType", jsonObject.optString("userType"));
                        temp.put("certificationStatus", jsonObject.optString("certificationStatus"));
                        maps.add(temp);
                    }
                    bundle.putSerializable("data",(Serializable)maps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Fan rows use the same keys as parserAttentions, so one list adapter can display either
     * result.
     */
    public static Bundle parserFans(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String,Object> temp = new HashMap<String, Object>();
                        jsonObject = jsonArray.optJSONObject(i);
                        temp.put("userId",jsonObject.optString("userId"));
                        temp.put("userType", jsonObject.optString("userType"));
                        temp.put("headImageUrl",jsonObject.optString("headImageUrl"));
                        temp.put("name",jsonObject.optString("name"));
                        temp.put("realName",jsonObject.optString("realName"));
                        temp.put("isAttention",jsonObject.optString("isAttention"));
                        temp.put("companyName",jsonObject.optString("companyName"));
                        temp.put("positionName",jsonObject.optString("positionName"));
                        temp.put("userType", jsonObject.optString("userType"));
                        temp.put("certificationStatus", jsonObject.optString("certificationStatus"));
                        maps.add(temp);
                    }
                    bundle.putSerializable("data", (Serializable) maps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Comment rows become Maps under "data" with the same keys as the nested "commentList" entries
     * built in parserPersonList. That lets the same comment display code read either source.
     */
    public static Bundle parserGetCommentNewsList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (isSuccess(bundle, jsonObject)) {
                if (jsonObject.has("data")) {
                    List<Map<String,Object>> maps = new ArrayList<Map<String, Object>>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String,Object> temp = new HashMap<String, Object>();
                        jsonObject = jsonArray.optJSONObject(i);
                        temp.put("commentId",jsonObject.optString("commentId"));
                        temp.put("newsId",jsonObject.optString("newsId"));
                        temp.put("commentUserId",jsonObject.optString("commentUserId"));
                        temp.put("repliedUserId",jsonObject.optString("repliedUserId"));
                        temp.put("repliedCommentId",jsonObject.optString("repliedCommentId"));
                        temp.put("content",jsonObject.optString("content"));
                        temp.put("crType",jsonObject.optString("crType"));
                        temp.put("releaseTime",jsonObject.optString("releaseTime"));
                        temp.put("commentUserName",jsonObject.optString("commentUserName"));
                        temp.put("commentUserHeadImage",jsonObject.optString("commentUserHeadImage"));
                        temp.put("repliedUserName",jsonObject.optString("repliedUserName"));
                        temp.put("commentUserHeadImage",jsonObject.optString("commentUserHeadImage"));
                        temp.put("userType", jsonObject.optString("userType"));
                        temp.put("certificationStatus", jsonObject.optString("certificationStatus"));
                        maps.add(temp);
                    }
                    bundle.putSerializable("data",(Serializable)maps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }



	/**
	 * Used both as the JSON key read from the response and as the bundle key written for it.
	 */
	public static String CT = "ct";

	//获取通告
	public static Bundle parserGetNotice(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Payload keys are added only when isSuccess returns true and "data" exists. Otherwise
			// the bundle holds nothing beyond what isSuccess may have added.
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					// List order follows the JSON array order.
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						// optString returns "" for absent keys, so every map carries all fourteen
						// keys and missing values read as empty strings, never null.
						m.put("messageId", dataArray.optJSONObject(i).optString("messageId"));
						m.put("content", dataArray.optJSONObject(i).optString("content"));
						m.put("senderUserId", dataArray.optJSONObject(i).optString("senderUserId"));
						m.put("realName", dataArray.optJSONObject(i).optString("realName"));
						m.put("headImageUrl", dataArray.optJSONObject(i).optString("headImageUrl"));
						m.put("releaseTime", dataArray.optJSONObject(i).optString("releaseTime"));
						m.put("type", dataArray.optJSONObject(i).optString("type"));
						m.put("businessId", dataArray.optJSONObject(i).optString("businessId"));
						m.put("url", dataArray.optJSONObject(i).optString("url"));
						m.put("productType", dataArray.optJSONObject(i).optString("productType"));
						m.put("listType", dataArray.optJSONObject(i).optString("listType"));
						m.put("listTitle", dataArray.optJSONObject(i).optString("listTitle"));
						m.put("listCategoryId", dataArray.optJSONObject(i).optString("listCategoryId"));
						m.put("operationStatus", dataArray.optJSONObject(i).optString("operationStatus"));

						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			// Malformed JSON stops here. The caller still receives a non-null bundle, with no
			// payload keys.
			e.printStackTrace();
		}
		return result;
	}

	// 我的评论/收到的评论
	public static Bundle parserComment(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");
					// Every field is copied as a string, so numeric ids come back as their text
					// form and absent ones as "".
					result.putString("commentId", data.optString("commentId"));
					result.putString("newsId", data.optString("newsId"));
					result.putString("commentUserId", data.optString("commentUserId"));
					result.putString("repliedUserId", data.optString("repliedUserId"));
					result.putString("releaseTime", data.optString("releaseTime"));
					result.putString("repliedCommentId", data.optString("repliedCommentId"));
					result.putString("content", data.optString("content"));
					result.putString("crType", data.optString("crType"));
					result.putString("commentUserName", data.optString("commentUserName"));
					result.putString("commentUserHeadImage", data.optString("commentUserHeadImage"));
					result.putString("repliedUserName", data.optString("repliedUserName"));
					result.putString("certificationStatus", data.optString("certificationStatus"));
					result.putString("userType", data.optString("userType"));
					// Read and written under the same name via CT, so callers look it up with
					// ParserUtil.CT.
					result.putString(CT, data.optString(CT));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 产品列表
	public static Bundle parserLfProduct(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Good> data = new ArrayList<Good>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					Gson gson = new Gson();
					for (int i = 0; i < dataArray.length(); i++) {
						// Each element is turned back into JSON text and mapped onto Good by field
						// name. Keys without a matching field are ignored.
						Good good = gson.fromJson(dataArray.optJSONObject(i).toString(), Good.class);
						data.add(good);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 按分类的产品列表
	public static Bundle parserLfProductNew(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					// When "data" is not an array, an empty list is still stored under "data". A
					// category without a "products" array gets an empty list.
					if (null != dataArray) {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject dataObj = dataArray.optJSONObject(i);
							Map<String, Object> m = new HashMap<String, Object>();
							String categoryId = dataObj.optString("categoryId");
							JSONArray products = dataObj.optJSONArray("products");
							ArrayList<Good> proList = new ArrayList<Good>();
							if (null != products) {
								for (int j = 0; j < products.length(); j++) {
									JSONObject productObj = products.optJSONObject(j);
									Good good = new Good();
									good.setProductId(productObj.optLong("productId"));
									good.setUserId(productObj.optLong("userId"));
									good.setUserName(productObj.optString("userName"));
									good.setCategoryId(productObj.optLong("categoryId"));
									good.setName(productObj.optString("name"));
									good.setImage(productObj.optString("image"));
									// BigDecimal.valueOf goes through the double's shortest
									// decimal string, so 19.9 becomes 19.9 rather than the exact
									// binary value 19.8999….
									double oldPrice = productObj.optDouble("oldPrice");
									if (!Double.isNaN(oldPrice))
										good.setOldPrice(BigDecimal.valueOf(oldPrice));
									double price = productObj.optDouble("price");
									if (!Double.isNaN(price))
										good.setPrice(BigDecimal.valueOf(price));
									good.setSoldCount(productObj.optInt("soldCount"));
									good.setDescription(productObj.optString("description"));
									good.setNote(productObj.optString("note"));
									good.setShareCount(productObj.optInt("shareCount"));
									good.setFavoriteCount(productObj.optInt("favoriteCount"));
									good.setSpecsId(productObj.optInt("specsId"));
									good.setSpecsName(productObj.optString("specsName"));
									good.setProductStocks(productObj.optInt("productStocks"));
									good.setStatus(productObj.optInt("status"));
									good.setSpecsStatus(productObj.optInt("specsStatus"));
									good.setMaxBuyNum(productObj.optInt("maxBuyNum"));

									proList.add(good);
								}
							}
							// Each entry holds "categoryId" as a String and "list" as an
							// ArrayList<Good>, in the order the categories arrive.
							m.put("categoryId", categoryId);
							m.put("list", proList);
							data.add(m);

						}
					}

					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 我的收藏列表
	public static Bundle parserCollectionList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						// Empty objects ({}) are skipped entirely, so the resulting list can be
						// shorter than the JSON array.
						boolean hasNext = jsonObject2.keys().hasNext();
						if (hasNext) {
							m.put("fId", jsonObject2.optString("fId"));
							m.put("type", jsonObject2.optString("type"));
							// From here on, keys are put only when present in the response, so a
							// map may lack them and get returns null. fId and type above are
							// always present, as "" when missing.
							if (jsonObject2.has("oldPrice"))
								m.put("oldPrice", jsonObject2.optString("oldPrice"));
							if (jsonObject2.has("price"))
								m.put("price", jsonObject2.optString("price"));
							if (jsonObject2.has("name"))
								m.put("name", jsonObject2.optString("name"));
							if (jsonObject2.has("image"))
								m.put("image", jsonObject2.optString("image"));
							if (jsonObject2.has("userName"))
								m.put("userName", jsonObject2.optString("userName"));
							if (jsonObject2.has("corpImage"))
								m.put("corpImage", jsonObject2.optString("corpImage"));
							if (jsonObject2.has("corpName"))
								m.put("corpName", jsonObject2.optString("corpName"));
							if (jsonObject2.has("deliveryTime"))
								m.put("deliveryTime", jsonObject2.optString("deliveryTime"));
							if (jsonObject2.has("status"))
								m.put("status", jsonObject2.optString("status"));
							if (jsonObject2.has("productType"))
								m.put("productType", jsonObject2.optString("productType"));
							data.add(m);
						}
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取联女郎列表
	public static Bundle parserGetLnjLudList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						// Every entry carries all nine keys, with "" for absent values.
						m.put("joinId", jsonObject2.optString("joinId"));
						m.put("userId", jsonObject2.optString("userId"));
						m.put("newsId", jsonObject2.optString("newsId"));
						m.put("companyName", jsonObject2.optString("companyName"));
						m.put("positionName", jsonObject2.optString("positionName"));
						m.put("headImageUrl", jsonObject2.optString("headImageUrl"));
						m.put("realName", jsonObject2.optString("realName"));
						m.put("userType", jsonObject2.optString("userType"));
						m.put("certificationStatus", jsonObject2.optString("certificationStatus"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取鑫店列表
	public static Bundle parserLfCorp(String json) {
		// Each map holds four string fields, with "" for any that are missing.
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						m.put("userId", jsonObject2.optString("userId"));
						m.put("corpName", jsonObject2.optString("corpName"));
						m.put("corpImage", jsonObject2.optString("corpImage"));
						m.put("categoryId", jsonObject2.optString("categoryId"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取产品详情信息
	public static Bundle parserLfProductDetail(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");

					Gson gson = new Gson();
					// The whole "data" object maps onto a single Good, stored directly under
					// "data" rather than in a list.
					Good good = gson.fromJson(data.toString(), Good.class);
					result.putSerializable("data", good);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 分享
	public static Bundle parserShare(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Status-only response: no payload is read, and the bundle carries only what isSuccess
			// records.
			isSuccess(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 发布新闻
	public static Bundle parserPublish(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");

					result.putString("newsId", data.optString("newsId"));
					result.putString("userId", data.optString("userId"));
					result.putString("type", data.optString("type"));
					result.putString("title", data.optString("title"));
					result.putString("content", data.optString("content"));
					result.putString("activeTag", data.optString("activeTag"));
					result.putString("activeAddress", data.optString("activeAddress"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 店铺介绍
	public static Bundle parserLfCorpDetail(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");

					// Numeric shop fields such as prices and counts are kept as strings here,
					// apart from corpAvgPrice below.
					result.putString("userId", data.optString("userId"));
					result.putString("userType", data.optString("userType"));
					result.putString("phone", data.optString("phone"));
					result.putString("corpName", data.optString("corpName"));
					result.putString("corpImage", data.optString("corpImage"));
					result.putString("cropTranTime", data.optString("cropTranTime"));
					result.putString("cropTranPrice", data.optString("cropTranPrice"));
					result.putString("corpTranCondition", data.optString("corpTranCondition"));
					result.putString("corpTranConditionValue", data.optString("corpTranConditionValue"));
					result.putString("corpPackagePrice", data.optString("corpPackagePrice"));
					result.putString("corpAddress", data.optString("corpAddress"));
					result.putString("corpAd", data.optString("corpAd"));
					result.putString("corpTime", data.optString("corpTime"));
					result.putString("corpTel", data.optString("corpTel"));
					result.putString("corpDescription", data.optString("corpDescription"));
					result.putString("corpCollectionCount", data.optString("corpCollectionCount"));
					result.putString("corpShareCount", data.optString("corpShareCount"));
					result.putString("isFavorite", data.optString("isFavorite"));
					result.putString("receiverDisCount", data.optString("receiverDisCount"));

					// getString throws JSONException when corpAvgPrice is absent. The catch then
					// returns the bundle with the string fields above but without "corpAvgPrice"
					// or "list". Example: "12.50" becomes "12.5", and "100.00" becomes "100"
					// because toPlainString avoids the "1E+2" form that stripTrailingZeros yields.
					String corpAvgPrice = new BigDecimal(data.getString("corpAvgPrice")).stripTrailingZeros().toPlainString();
					result.putString("corpAvgPrice", corpAvgPrice);
					// 优惠券信息
					JSONArray json2 = data.optJSONArray("busDiscountList");
					Gson gson = new Gson();
					// The TypeToken keeps the element type. With a plain ArrayList.class, Gson
					// would fill the list with generic maps instead of CouponBeanNew objects.
					ArrayList<CouponBeanNew> list = gson.fromJson(json2.toString(), new TypeToken<ArrayList<CouponBeanNew>>() {
					}.getType());
					result.putSerializable("list", list);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 鑫店列表
	public static Bundle parserLfCorps(String json) {
		// Builds the same map layout as parserLfCorp: userId, corpName, corpImage and categoryId,
		// all as strings.
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						m.put("userId", jsonObject2.optString("userId"));
						m.put("corpName", jsonObject2.optString("corpName"));
						m.put("corpImage", jsonObject2.optString("corpImage"));
						m.put("categoryId", jsonObject2.optString("categoryId"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 上传图片
	public static Bundle parserUpdateNewsImage(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				// optString returns the "data" value as text even when it is not a JSON string,
				// e.g. a number 5 becomes "5".
				result.putString("data", jsonObject.optString("data"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 地址保存
	public static Bundle parserLfUserAddressSave(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			// This response style is checked with isSuccessNew and carries its payload under
			// "result", not "data". The parsed Address is still stored under "data".
			if (isSuccessNew(result, jsonObject)) {
				if (jsonObject.has("result")) {
					JSONObject data = jsonObject.optJSONObject("result");
					Gson gson = new Gson();
					Address address = gson.fromJson(data.toString(), Address.class);
					result.putSerializable("data", address);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 修改地址
	public static Bundle parserLfUserAddressUpdate(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Status-only, like parserShare, but checked with isSuccessNew.
			isSuccessNew(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 地址列表
	public static Bundle parserGetAddressList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONArray data = jsonObject.optJSONArray("data");

					Gson gson = new Gson();
					// As with the coupon list, the TypeToken is what makes the elements Address
					// objects.
					ArrayList<Address> list = gson.fromJson(data.toString(), new TypeToken<ArrayList<Address>>() {
					}.getType());
					result.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取默认地址
	public static Bundle parserGetDefaultAddress(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					Address address = gson.fromJson(data.toString(), Address.class);
					if (null != address) {
						// An addressId of 0 counts as no default address. The bundle then has no
						// "data" key, so callers test for that key rather than inspecting fields.
						if (address.getAddressId() != 0)
							result.putSerializable("data", address);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 服务订单
	public static Bundle parserOrderSave(String json) {
		JSONObject jsonObject;
		Bundle result = new Bundle();
		try {
			jsonObject = new JSONObject(json);
			if (isSuccessNew(result, jsonObject)) {
				// Same "result" envelope as the address save. All values are copied as strings via
				// optString, so missing fields read as "".
				if (jsonObject.has("result")) {
					JSONObject data = jsonObject.optJSONObject("result");
					result.putString("actualCost", data.optString("actualCost"));
					result.putString("totalCost", data.optString("totalCost"));
					result.putString("orderId", data.optString("orderId"));
					result.putString("payOrderIntegral", data.optString("payOrderIntegral"));
					result.putString("titleType", data.optString("titleType"));
					return result;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Only a successful response with a "result" key yields a bundle. Every other outcome,
		// including malformed JSON, returns null, so callers must null-check, and whatever the
		// bundle held is discarded.
		return null;
	}

	// 消息列表
	public static Bundle parserMessageList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					// Values in these maps are mixed types, hence Map<String, Object>.
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, Object> m = new HashMap<String, Object>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						m.put("releaseTime", jsonObject2.optString("releaseTime"));
						m.put("messageId", jsonObject2.optString("messageId"));
						m.put("title", jsonObject2.optString("title"));
						m.put("content", jsonObject2.optString("content"));
						m.put("senderUserId", jsonObject2.optString("senderUserId"));
						m.put("receiverUserId", jsonObject2.optString("receiverUserId"));

						// status is stored as an Integer here (0 when absent), while
						// parserGetMessageDetailList stores it as a String, so readers of each
						// list must cast to the matching type.
						m.put("status", jsonObject2.optInt("status"));
						m.put("name", jsonObject2.optString("name"));
						m.put("headImageUrl", jsonObject2.optString("headImageUrl"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取店家信息
	public static Bundle parserGetCorpInfo(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					// The "data" object is mapped onto DeliveryInfo by field name and stored whole
					// under "data".
					DeliveryInfo deliveryInfo = gson.fromJson(data.toString(), DeliveryInfo.class);
					result.putSerializable("data", deliveryInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取消息详情
	public static Bundle parserGetMessageDetailList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						// Unlike parserMessageList, releaseTime is not copied, and status stays a
						// String.
						m.put("messageId", jsonObject2.optString("messageId"));
						m.put("title", jsonObject2.optString("title"));
						m.put("content", jsonObject2.optString("content"));
						m.put("senderUserId", jsonObject2.optString("senderUserId"));
						m.put("receiverUserId", jsonObject2.optString("receiverUserId"));
						m.put("status", jsonObject2.optString("status"));
						m.put("name", jsonObject2.optString("name"));
						m.put("headImageUrl", jsonObject2.optString("headImageUrl"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 用户留言保存
	public static Bundle parserLfUserMessageSave(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			isSuccess(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 服务评论保存
	public static Bundle parserLfOrderServiceSave(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			isSuccess(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	/*
	 * Turns server JSON replies into Bundles for the UI. Every parser returns a new, non-null Bundle.
	 * On malformed JSON the JSONException is logged and the bundle holds only what was put before the
	 * failure, so callers must check for keys rather than expect them.
	 */


	/**
	 * Parses the "about me" log list into an ArrayList of Message under "data". Fields missing
	 * from an item become "" through optString, never null.
	 */
	public static Bundle parserAboutMeLogList(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			// Nothing is parsed unless isSuccess returns true. It receives the same bundle, so
			// whatever it records sits beside the parsed data.
			if (isSuccess(bundle, obj)) {
				// When the reply has no "data" key, the bundle gets no "data" entry at all, not an
				// empty list.
				if (obj.has("data")) {
					ArrayList<Message> list = new ArrayList<Message>();
					JSONArray array = obj.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.optJSONObject(i);
						Message message = new Message();
						message.setLogId(itemObj.optString("logId"));
						message.setType(itemObj.optString("type"));
						message.setBusinessId(itemObj.optString("businessId"));
						message.setContent(itemObj.optString("content"));
						message.setSenderUserId(itemObj.optString("senderUserId"));
						message.setReceiverUserId(itemObj.optString("receiverUserId"));
						message.setTitle(itemObj.optString("title"));
						message.setNewsContent(itemObj.optString("newsContent"));
						message.setNewsType(itemObj.optString("newsType"));
						message.setActiveAddress(itemObj.optString("activeAddress"));
						message.setActiveStartTime(itemObj.optString("activeStartTime"));
						message.setRealName(itemObj.optString("realName"));
						message.setHeadImageUrl(itemObj.optString("headImageUrl"));
						message.setUserId(itemObj.optString("userId"));
						message.setReleaseTime(itemObj.optString("releaseTime"));
						message.setReceName(itemObj.optString("receName"));
						message.setMsg(itemObj.optString("msg"));
						ArrayList<String> images_list = new ArrayList<String>();
						// optJSONArray gives null when "images" is missing or not an array. In
						// that case setImages_list is not called and the Message keeps its own
						// default, unlike the news parsers, which always store a list.
						JSONArray images_list_array = itemObj.optJSONArray("images");					
						if (images_list_array!=null) {
							for (int j = 0; j < images_list_array.length(); j++) {
								images_list.add(images_list_array.optString(j));
							}
							message.setImages_list(images_list);
						}
						list.add(message);
					}
					bundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 分类解析
	 *
	 */
	public static Bundle parserGetLfCategory(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = array.optJSONObject(i);
						// Each category becomes a map keyed by the JSON names, with string values
						// that are "" when absent.
						map.put("categoryId", obj.optString("categoryId"));
						map.put("title", obj.optString("title"));
						map.put("content", obj.optString("content"));
						map.put("image", obj.optString("image"));
						list.add(map);
					}
					bundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 得到未读消息
	 *
	 */
	public static Bundle parserGetUnReadMessage(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				JSONObject obj = object.optJSONObject("data");
				// optInt yields 0 for a missing or non-numeric count, so a zero can mean no unread
				// items or no field. Read these with getInt and sessionId with getString, since a
				// Bundle getter of the wrong type returns its default.
				bundle.putInt("logNum", obj.optInt("logNum"));
				bundle.putInt("messageNum", obj.optInt("messageNum"));
				bundle.putInt("noticeNum", obj.optInt("noticeNum"));
				bundle.putInt("total", obj.optInt("total"));
				bundle.putString("sessionId",obj.optString("sessionId"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 设置系统已读未读
	 *
	 */
	public static Bundle parserSetReadMessage(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				// "data" is passed on in its string form, whatever JSON type it has.
				bundle.putString("data",object.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * Key read for each group's type in parserLfGroup. The field is public, static and not final,
	 * so reassigning it changes which JSON key is read.
	 */
	public static String	GROUPTYPE = "groupType";


	/**
	 * Parses the group list into GroupBean objects under "data". groupType, isJoin and count are
	 * read as ints and are 0 when missing.
	 */
	public static Bundle parserLfGroup(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<GroupBean> beans = new ArrayList<GroupBean>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						GroupBean bean = new GroupBean();
						JSONObject obj = array.optJSONObject(i);
						bean.setGroupId(obj.optString("groupId"));
						bean.setGroupLogo(obj.optString("groupLogo"));
						bean.setGroupName(obj.optString("groupName"));
						bean.setGroupType(obj.optInt(GROUPTYPE));
						bean.setGroupSign(obj.optString("groupSign"));
						bean.setUserId(obj.optString("userId"));
						bean.setIsJoin(obj.optInt("isJoin"));
						bean.setCount(obj.optInt("count"));
						beans.add(bean);
					}
					bundle.putSerializable("data", beans);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * 得到群组成员列表
	 */
	public static Bundle parserLfGroupMember(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<GroupMemberBean> lists = new ArrayList<GroupMemberBean>();
					JSONArray arrayMember = object.optJSONArray("data");
					for (int i = 0; i < arrayMember.length(); i++) {
						GroupMemberBean memberBean = new GroupMemberBean();
						JSONObject memberObj = arrayMember.optJSONObject(i);
						// One GroupMemberBean per entry. isLeader and isV are ints (0 when
						// absent), while userType and certificationStatus stay strings.
						memberBean.setMemberId(memberObj
								.optString("memberId"));
						memberBean.setGroupId(memberObj.optString("groupId"));
						memberBean.setUserId(memberObj.optString("userId"));
						memberBean.setIsLeader(memberObj.optInt("isLeader"));
						memberBean.setHeadImageUrl(memberObj
								.optString("headImageUrl"));
						memberBean.setRealName(memberObj.optString("realName"));
						memberBean.setCompanyName(memberObj
								.optString("companyName"));
						memberBean.setPositionName(memberObj
								.optString("positionName"));
						memberBean.setIsV(memberObj.optInt("isV"));
						memberBean.setUserType(memberObj.optString("userType"));
						memberBean.setCertificationStatus(memberObj
								.optString("certificationStatus"));
						lists.add(memberBean);
					}
					bundle.putSerializable("data", lists);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 得到单个群组信息
	 */
	public static Bundle parserLfGroupHome(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {

				if (object.has("data")) {
					JSONObject obj = object.optJSONObject("data");
					// The reply is flattened: these two counts and the lfGroup fields below all
					// land at the top level of the bundle.
					bundle.putInt("count", obj.optInt("count"));// 每个群的人数
					bundle.putInt("joinStatus", obj.optInt("joinStatus"));// 加入状态

					/**
					 * 群组信息 lfGroup
					 */
					if (obj.has("lfGroup")) {
						JSONObject lfGroup = obj.optJSONObject("lfGroup");
						bundle.putString("description",
								lfGroup.optString("description"));
						bundle.putString("groupLogo",
								lfGroup.optString("groupLogo"));
						bundle.putString("groupSign",
								lfGroup.optString("groupSign"));
						bundle.putString("groupName",
								lfGroup.optString("groupName"));
						// These userId and groupId values come from lfGroup, not from the member,
						// album or activity entries.
						bundle.putString("userId", lfGroup.optString("userId"));
						bundle.putString("groupId",
								lfGroup.optString("groupId"));

					}
					/**
					 * 成员列表MemberList
					 */
					if (obj.has("memberList")) {
						// "memberList", "albumList" and "activeList" are each stored only when the
						// reply has that key. A missing one leaves no entry, so getSerializable
						// returns null rather than an empty list.
						ArrayList<GroupMemberBean> lists = new ArrayList<GroupMemberBean>();
						JSONArray arrayMember = obj.optJSONArray("memberList");

						for (int i = 0; i < arrayMember.length(); i++) {
							GroupMemberBean memberBean = new GroupMemberBean();
							JSONObject memberObj = arrayMember
									.optJSONObject(i);
							memberBean.setMemberId(memberObj
									.optString("memberId"));
							memberBean.setGroupId(memberObj
									.optString("groupId"));
							memberBean.setUserId(memberObj.optString("userId"));
							memberBean.setIsLeader(memberObj.optInt("isLeader"));
							memberBean.setHeadImageUrl(memberObj
									.optString("headImageUrl"));
							memberBean.setRealName(memberObj
									.optString("realName"));
							memberBean.setCompanyName(memberObj
									.optString("companyName"));
							memberBean.setPositionName(memberObj
									.optString("positionName"));
							memberBean.setIsV(memberObj.optInt("isV"));
							memberBean.setUserType(memberObj
									.optString("userType"));
							memberBean.setCertificationStatus(memberObj
									.optString("certificationStatus"));
							lists.add(memberBean);
						}
						bundle.putSerializable("memberList", lists);
					}

					/**
					 * 群组相册列表albumList
					 */
					if (obj.has("albumList")) {
						ArrayList<GroupAlbumPhotoBean> lists = new ArrayList<GroupAlbumPhotoBean>();
						JSONArray arrayImage = obj.optJSONArray("albumList");
						for (int i = 0; i < arrayImage.length(); i++) {
							GroupAlbumPhotoBean albumPhotoBean = new GroupAlbumPhotoBean();
							JSONObject imgObj = arrayImage.optJSONObject(i);
							albumPhotoBean
									.setAlbumId(imgObj.optString("albumId"));
							albumPhotoBean
									.setGroupId(imgObj.optString("groupId"));
							albumPhotoBean
									.setRealName(imgObj.optString("realName"));
							albumPhotoBean.setReleaseTime(imgObj
									.optString("releaseTime"));
							albumPhotoBean.setStatus(imgObj.optInt("status"));
							albumPhotoBean.setUrl(imgObj.optString("url"));
							albumPhotoBean.setUserId(imgObj.optString("userId"));
							lists.add(albumPhotoBean);
						}
						bundle.putSerializable("albumList", lists);
					}

					/**
					 * 活动列表// activeList
					 */
					if (obj.has("activeList")) {
						ArrayList<ActiveListBean> listBeans = new ArrayList<ActiveListBean>();
						JSONArray arrayActive = obj.optJSONArray("activeList");
						for (int i = 0; i < arrayActive.length(); i++) {
							ActiveListBean listBean = new ActiveListBean();
							JSONObject activeObj = arrayActive
									.optJSONObject(i);

							listBean.setActiveId(activeObj.optString("activeId"));
							listBean.setGroupId(activeObj.optString("groupId"));
							listBean.setTitle(activeObj.optString("title"));
							listBean.setContent(activeObj.optString("content"));
							listBean.setImage(activeObj.optString("image"));
							listBeans.add(listBean);
						}
						bundle.putSerializable("activeList", listBeans);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 群组动态列表解析
	public static Bundle parserGroupNewList(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = array.optJSONObject(i);
						// Each news item becomes a map. isV is an Integer, but supportCount,
						// commentCount, shareCount and activePartakeCount are kept as strings, so
						// readers must cast each value to the matching type.
						map.put("newsId", obj.optString("newsId"));
						map.put("userId", obj.optString("userId"));
						map.put("isV", obj.optInt("isV"));
						map.put("type", obj.optString("type"));
						map.put("title", obj.optString("title"));
						map.put("content", obj.optString("content"));
						JSONArray array2 = obj.optJSONArray("images");
						ArrayList<Object> list2 = new ArrayList<Object>();
						if (array2!=null) {
							for (int j = 0; j < array2.length(); j++) {
								list2.add(array2.optString(j));
							}
						}
						// "images" is always put, as an empty list when the item has none.
						map.put("images", list2);
						map.put("supportCount", obj.optString("supportCount"));
						map.put("commentCount", obj.optString("commentCount"));
						map.put("shareCount", obj.optString("shareCount"));
						map.put("activeTag", obj.optString("activeTag"));
						map.put("activeStartTime",
								obj.optString("activeStartTime"));
						map.put("activeEndTime", obj.optString("activeEndTime"));
						map.put("activeAddress", obj.optString("activeAddress"));
						map.put("activePartakeCount",
								obj.optString("activePartakeCount"));
						map.put("activeStatus", obj.optString("activeStatus"));
						map.put("headImageUrl", obj.optString("headImageUrl"));
						map.put("realName", obj.optString("realName"));
						map.put("releaseTime", obj.optString("releaseTime"));
						map.put("userType", obj.optString("userType"));
						map.put("certificationStatus",
								obj.optString("certificationStatus"));
						if (obj.has("commentList") && obj.has("commentList")) {
							// isSupport and isAttention are copied only for items that carry a
							// commentList. Other items have no such keys.
							map.put("isSupport", obj.optString("isSupport"));
							map.put("isAttention",
									obj.optString("isAttention"));
						}
						// 没有评论列表时不解析
						ArrayList<HashMap<String, Object>> list3 = new ArrayList<HashMap<String, Object>>();
						// commentList is put into the item map only when the item has one. Each
						// comment is a map of string values.
						JSONArray array3 = (JSONArray) obj.opt("commentList");
						if (array3!=null) {
							for (int j = 0; j < array3.length(); j++) {
								HashMap<String, Object> map3 = new HashMap<String, Object>();
								JSONObject obj3 = array3.optJSONObject(j);
								map3.put("commentId",
										obj3.optString("commentId"));
								map3.put("newsId", obj3.optString("newsId"));
								map3.put("commentUserId",
										obj3.optString("commentUserId"));
								map3.put("repliedUserId",
										obj3.optString("repliedUserId"));
								map3.put("repliedCommentId",
										obj3.optString("repliedCommentId"));
								map3.put("content",
										obj3.optString("content"));
								map3.put("crType", obj3.optString("crType"));
								map3.put("releaseTime",
										obj3.optString("releaseTime"));
								map3.put("commentUserName",
										obj3.optString("commentUserName"));
								map3.put("repliedUserName",
										obj3.optString("repliedUserName"));
								map3.put("commentUserHeadImage",
										obj3.optString("commentUserHeadImage"));
								map3.put("userType",
										obj3.optString("userType"));
								map3.put("certificationStatus",
										obj3.optString("certificationStatus"));
								list3.add(map3);
							}
							map.put("commentList", list3);
						}
						list.add(map);
					}

					bundle.putSerializable("data", list);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 创建群组 ，加入群组
	public static Bundle parserGroupMemberSave(String result) {
		Bundle bundle = new Bundle();
		try {
			// Only the outcome of isSuccess matters here, and no payload is read. The bundle holds
			// nothing this method adds.
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	public static Bundle parserGroupNotice(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					JSONObject obj = object.optJSONObject("data");
					// Notice fields go flat into the bundle and are "" when absent.
					bundle.putString("noticeId", obj.optString("noticeId"));
					bundle.putString("groupId", obj.optString("groupId"));
					bundle.putString("userId", obj.optString("userId"));
					bundle.putString("title", obj.optString("title"));
					bundle.putString("content", obj.optString("content"));
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	

	// 动态我的列表
	public static Bundle parserGetMyNewsList(String result) {
		Bundle bundle = new Bundle();

		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = array.optJSONObject(i);
						// Same item layout as parserGroupNewList but with no commentList.
						// isSupport is copied for every item and isAttention is never read.
						map.put("newsId", obj.optString("newsId"));
						map.put("userId", obj.optString("userId"));
						map.put("isV", obj.optInt("isV"));
						map.put("type", obj.optString("type"));
						map.put("title", obj.optString("title"));
						map.put("content", obj.optString("content"));
						JSONArray array2 = obj.optJSONArray("images");
						ArrayList<Object> list2 = new ArrayList<Object>();
						if (array2!=null) {
							for (int j = 0; j < array2.length(); j++) {
								list2.add(array2.optString(j));
							}
						}
						map.put("images", list2);
						map.put("supportCount", obj.optString("supportCount"));
						map.put("commentCount", obj.optString("commentCount"));
						map.put("shareCount", obj.optString("shareCount"));
						map.put("activeTag", obj.optString("activeTag"));
						map.put("activeStartTime",
								obj.optString("activeStartTime"));
						map.put("activeEndTime", obj.optString("activeEndTime"));
						map.put("activeAddress", obj.optString("activeAddress"));
						map.put("activePartakeCount",
								obj.optString("activePartakeCount"));
						map.put("activeStatus", obj.optString("activeStatus"));
						map.put("headImageUrl", obj.optString("headImageUrl"));
						map.put("realName", obj.optString("realName"));
						map.put("isSupport", obj.optString("isSupport"));
						map.put("releaseTime", obj.optString("releaseTime"));
						map.put("isSupport", obj.optString("isSupport"));
						map.put("userType", obj.optString("userType"));
						map.put("certificationStatus",
								obj.optString("certificationStatus"));
						list.add(map);
					}
					bundle.putSerializable("data", list);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 群组相册列表
	public static Bundle parserGroupAlbumList(String result) {
		Bundle bundle = new Bundle();

		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<GroupAlbumPhotoBean> list = new ArrayList<GroupAlbumPhotoBean>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						GroupAlbumPhotoBean bean = new GroupAlbumPhotoBean();
						// Each field fetches element i again with optJSONObject, so all fields
						// come from the same item.
						bean.setUrl(array.optJSONObject(i).optString("url"));
						bean.setAlbumId(array.optJSONObject(i).optString(
								"albumId"));
						bean.setGroupId(array.optJSONObject(i).optString(
								"groupId"));
						bean.setUserId(array.optJSONObject(i)
								.optString("userId"));
						bean.setStatus(array.optJSONObject(i).optInt("status"));
						bean.setRealName(array.optJSONObject(i).optString(
								"realName"));
						bean.setReleaseTime(array.optJSONObject(i).optString(
								"releaseTime"));
						list.add(bean);
					}

					bundle.putSerializable("data", list);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 删除新闻,动态
	public static Bundle parserDeleteNews(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				bundle.putString("data", obj.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 我的红包列表
	public static Bundle parserGetMyCouponList(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				if (obj.has("data")) {
					ArrayList<Coupon> list = new ArrayList<Coupon>();
					JSONArray array = obj.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject rbObject = array.optJSONObject(i);
						Coupon hbbean = new Coupon();
						hbbean.setActualPrice(rbObject.optString("actualPrice"));
						// businessId and couponId are longs and are 0 when absent.
						hbbean.setBusinessId(rbObject.optLong("businessId"));
						hbbean.setConsumerName(rbObject
								.optString("consumerName"));
						hbbean.setConsumerValue(rbObject
								.optString("consumerValue"));
						hbbean.setCostPrice(rbObject.optString("costPrice"));
						hbbean.setCouponId(rbObject.optLong("couponId"));
						hbbean.setDescription(rbObject.optString("description"));
						hbbean.setOrderCost(rbObject.optInt("orderCost"));
						// status, type and useRange go through the Coupon create methods from
						// their int codes. A missing code is passed in as 0.
						hbbean.setStatus(Coupon.Status.create(rbObject
								.optInt("status")));
						hbbean.setType(Coupon.Type.create(rbObject
								.optInt("type")));
						hbbean.setUseRange(Coupon.UseRange.create(rbObject.optInt("useRange")));
						hbbean.setValidBeginTime(rbObject
								.optString("validBeginTime"));
						hbbean.setValidEndTime(rbObject
								.optString("validEndTime"));
						hbbean.setRule(rbObject.optString("rule"));
						hbbean.setCorpName(rbObject.optString("corpName"));
						list.add(hbbean);
					}
					bundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 判断是否有未领取过的红包
	 */
	public static Bundle parserFindIsNewCoupon(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				if (obj.has("data")) {
					JSONObject rbObject = obj.optJSONObject("data");
					// isNewCoupon is 0 when the field is missing.
					bundle.putInt("isNewCoupon",
							rbObject.optInt("isNewCoupon"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 判断是否有可用的红包
	 */
	public static Bundle parserFindIsAvailableCoupon(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				bundle.putString("data", obj.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 查询红包购买的内容
	 *
	 * @return Bundle
	 */
	public static Bundle parserFindCouponOrderDetail(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				if (obj.has("data")) {
					JSONObject obj2 = obj.optJSONObject("data");
					bundle.putInt("count", obj2.optInt("count"));
					bundle.putString("productName",
							obj2.optString("productName"));
					bundle.putString("corpName", obj2.optString("corpName"));
					bundle.putInt("corpId", obj2.optInt("corpId"));
					bundle.putInt("status", obj2.optInt("status"));
					// The float default 0.00f widens to 0.0. costPrice here is a double, while
					// each coupon in "list" keeps costPrice as a string.
					bundle.putDouble("costPrice", obj2.optDouble("costPrice", 0.00f));
					if (obj2.has("list")) {
						ArrayList<Coupon> list = new ArrayList<Coupon>();
						JSONArray array = obj2.optJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							JSONObject rbObject = array.optJSONObject(i);
							Coupon hbbean = new Coupon();
							hbbean.setConsumerName(rbObject
									.optString("consumerName"));
							hbbean.setConsumerValue(rbObject
									.optString("consumerValue"));
							hbbean.setCostPrice(rbObject.optString("costPrice"));
							hbbean.setActualPrice(rbObject
									.optString("actualPrice"));
							// Only price, name, value and status are filled for these coupons.
							// Their other fields keep the Coupon defaults.
							hbbean.setStatus(Coupon.Status.create(rbObject.optInt("status")));
							list.add(hbbean);
						}
						bundle.putSerializable("list", list);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	/*
	 * Turns raw JSON response strings into Bundles for the screens. Each parser first hands the parsed
	 * object to isSuccess or isSuccessNew and returns early when that fails. When a field is missing,
	 * optString gives "" and optInt or optLong give 0, so screens see empty or zero values rather than
	 * an error.
	 */

    /**
     * These constants serve as both the JSON field name read from the response and the Bundle key
     * written for the screen. Changing one value changes both sides at once.
     */
    public static String GAMERESULT = "gameResult";
    public static String TEAMA = "teamA";
    public static String TEAMB = "teamB";
    public static String TEAMAURL = "teamAUrl";
    public static String TEAMBURL = "teamBUrl";
    public static String SUMPROFIT = "sumProfit";
    public static String USERIMG = "userImg";

    public static Bundle parserFindCorpWord(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            // On failure the bundle is returned holding only what isSuccess put in it.
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            // When "data" is missing, only the fields from the success check are returned.
            if (json.has("data")) {
                JSONObject data = json.optJSONObject("data");
                bundle.putString("noticeId", data.optString("noticeId"));
                bundle.putString("userId", data.optString("userId"));
                bundle.putString("businessId", data.optString("businessId"));
                bundle.putString("content", data.optString("content"));
                bundle.putString("type", data.optString("type"));
                bundle.putString("productType", data.optString("productType"));
            }
        } catch (JSONException e) {
            // A parse failure is only logged. The bundle is returned with whatever was added
            // before the exception.
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 新增订单
     */
    public static Bundle parserActiveOrderSave(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            // This order response wraps its payload in "result", not "data". That is why
            // isSuccessNew is used here rather than isSuccess.
            if (!isSuccessNew(bundle, json)) {
                return bundle;
            }
            if (json.has("result")) {
                JSONObject data = json.optJSONObject("result");
                bundle.putString("title", data.optString("title"));
                bundle.putString("userId", data.optString("userId"));
                bundle.putString("addressId", data.optString("addressId"));
                bundle.putString("receiverName", data.optString("receiverName"));
                bundle.putString("receiverPhone", data.optString("receiverPhone"));
                bundle.putString("receiverAddress", data.optString("receiverAddress"));
                bundle.putString("transNote", data.optString("transNote"));
                bundle.putString("note", data.optString("note"));
                bundle.putString("status", data.optString("status"));
                bundle.putString("productCost", data.optString("productCost"));
                bundle.putString("actualCost", data.optString("actualCost"));
                bundle.putString("payType", data.optString("payType"));
                bundle.putString("payWay", data.optString("payWay"));
                bundle.putString("activeId", data.optString("activeId"));
                bundle.putString("totalCost", data.optString("totalCost"));
                bundle.putString("orderId", data.optString("orderId"));
                bundle.putString("titleType", data.optString("titleType"));
                bundle.putString("payOrderIntegral", data.optString("payOrderIntegral"));
                return bundle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned when "result" is absent or the text is not valid JSON. When
        // isSuccessNew fails, a non-null bundle comes back instead, so callers must handle both
        // outcomes.
        return null;
    }

    /**
     * 优惠券 消费凭证 查看详情
     */
    public static Bundle parserFindCouponDetail(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            if (json.has("data")) {
                JSONObject data = json.optJSONObject("data");
                Coupon coupon = new Coupon();
                coupon.setCouponId(data.optLong("couponId"));
                // The type and status ints are passed through Coupon.Type.create and
                // Coupon.Status.create. A missing field passes 0.
                coupon.setType(Coupon.Type.create(data.optInt("type")));
                coupon.setOrderCost(data.optInt("orderCost"));
                coupon.setValidEndTime(data.optString("validEndTime"));
                coupon.setDescription(data.optString("description"));
                coupon.setConsumerName(data.optString("consumerName"));
                coupon.setConsumerValue(data.optString("consumerValue"));
                coupon.setStatus(Coupon.Status.create(data.optInt("status")));
                coupon.setCostPrice(data.optString("costPrice"));
                coupon.setActualPrice(data.optString("actualPrice"));
                coupon.setRule(data.optString("rule"));
                coupon.setCorpName(data.optString("corpName"));
                coupon.setValidBeginTime(data.optString("validBeginTime"));
                bundle.putSerializable("data", coupon);
                return bundle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like the order parser, this returns null when "data" is missing or parsing throws. A
        // failed isSuccess check still returns the non-null bundle.
        return null;
    }

    /**
     * 消费凭证详情 查看详情
     */
    public static Bundle parserFindTicketDetail(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            if (json.has("data")) {
                JSONObject data = json.optJSONObject("data");
                Coupon coupon = new Coupon();
                coupon.setCouponId(data.optLong("couponId"));//消费凭证id
                coupon.setType(Coupon.Type.create(data.optInt("type")));//产品类型
                coupon.setOrderCost(data.optInt("orderCost"));
                coupon.setValidEndTime(data.optString("validEndTime"));//消费凭证有效期至
                coupon.setDescription(data.optString("description"));//产品描述
                coupon.setConsumerName(data.optString("consumerName"));//消费凭证名称
                coupon.setConsumerValue(data.optString("consumerValue"));//消费码
                coupon.setStatus(Coupon.Status.create(data.optInt("status")));//状态
                coupon.setCostPrice(data.optString("costPrice"));//产品原价
                coupon.setActualPrice(data.optString("actualPrice"));//产品现价
                // Unlike the coupon detail, the ticket detail fills corpTel and leaves rule unset.
                coupon.setCorpTel(data.optString("corpTel"));
                coupon.setCorpName(data.optString("corpName"));
                coupon.setValidBeginTime(data.optString("validBeginTime"));//消费凭证有效期自
                bundle.putSerializable("data", coupon);
                return bundle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when "data" is missing or parsing throws, the same rule as the coupon
        // detail parser.
        return null;
    }

    /**
     * 新增统计访问数
     */
    public static Bundle parserStatisticSave(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            // Only the success check matters here. The bundle carries no payload fields.
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 获取标签明细（全部及我自己的标签）
     */
    public static Bundle parserTagList(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }

            // The tag payload is an object holding two arrays, the full list and the user's own.
            JSONObject data = json.optJSONObject("data");
            JSONArray walletDetails = data.optJSONArray("tagList");
            ArrayList<Tag> dataBeans2 = new ArrayList<Tag>();
            if (walletDetails != null && walletDetails.length() > 0) {
                for (int i = 0; i < walletDetails.length(); i++) {
                    JSONObject myJsonObject = walletDetails.optJSONObject(i);
                    Tag dataBean = new Tag();
                    dataBean.setId(myJsonObject.optLong("tagId"));
                    dataBean.setName(myJsonObject.optString("name"));
                    dataBean.setType(myJsonObject.optInt("type"));
                    dataBean.setStatus(myJsonObject.optInt("status"));
                    dataBean.setTagstatus(myJsonObject.optInt("tagStatus"));
                    dataBeans2.add(dataBean);
                }
            }
            // An empty list is stored even when "tagList" is missing, so the key is always present
            // after a successful parse.
            bundle.putSerializable("tagList", dataBeans2);//所有标签

            JSONArray walletDetails2 = data.optJSONArray("myTagList");
            ArrayList<Tag> myTagList = new ArrayList<Tag>();
            if (walletDetails2 != null && walletDetails2.length() > 0) {
                for (int i = 0; i < walletDetails2.length(); i++) {
                    JSONObject myJsonObject = walletDetails2.optJSONObject(i);

                    Tag dataBean = new Tag();
                    dataBean.setId(myJsonObject.optLong("tagId"));
                    dataBean.setName(myJsonObject.optString("name"));
                    dataBean.setType(myJsonObject.optInt("type"));
                    dataBean.setStatus(myJsonObject.optInt("status"));
                    dataBean.setTagstatus(myJsonObject.optInt("tagStatus"));
                    // Only "my" tags carry relationId. The full list leaves it unset.
                    dataBean.setRelationId(myJsonObject.optLong("relationId"));
                    // A tag starts out chosen only when both tagStatus and status equal their Y
                    // constants. Entries in the full tag list are never pre-chosen.
                    if (dataBean.getTagstatus() == Tag.TAGSTATUS.Y && dataBean.getStatus() == Tag.STATUS.Y) {
                        dataBean.setChoose(true);
                    }
                    myTagList.add(dataBean);
                }
            }
            // Stored even when empty, like "tagList" above.
            bundle.putSerializable("myTagList", myTagList);//我的标签
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserMyTagList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            // Here "data" is itself the array, unlike the tag list parser, where the arrays sit
            // inside a "data" object.
            JSONArray walletDetails = json.optJSONArray("data");
            ArrayList<Tag> dataBeans2 = new ArrayList<Tag>();
            if (walletDetails != null && walletDetails.length() > 0) {
                for (int i = 0; i < walletDetails.length(); i++) {
                    JSONObject myJsonObject = walletDetails.optJSONObject(i);
                    Tag dataBean = new Tag();
                    dataBean.setId(myJsonObject.optLong("tagId"));
                    dataBean.setName(myJsonObject.optString("name"));
                    dataBean.setType(myJsonObject.optInt("type"));
                    dataBean.setStatus(myJsonObject.optInt("status"));
                    dataBean.setTagstatus(myJsonObject.optInt("tagStatus"));
                    dataBeans2.add(dataBean);
                }
            }
            // Stored even when empty, so a successful parse always yields a "data" list.
            bundle.putSerializable("data", dataBeans2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 新增标签
     */
    public static Bundle parserSubmitTag(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            // New-tag responses use the "result" wrapper, so isSuccessNew is used. When "result"
            // is absent, the bundle has no "data" key.
            if (!isSuccessNew(bundle, json)) {
                return bundle;
            }
            JSONObject myJsonObject = json.optJSONObject("result");
            if (myJsonObject != null) {
                Tag dataBean = new Tag();
                dataBean.setId(myJsonObject.optLong("tagId"));
                dataBean.setName(myJsonObject.optString("name"));
                dataBean.setType(myJsonObject.optInt("type"));
                dataBean.setStatus(myJsonObject.optInt("status"));
                dataBean.setTagstatus(myJsonObject.optInt("tagStatus"));
                bundle.putSerializable("data", dataBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 获取积分明细列表
     */
    public static Bundle parserIntegralList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            JSONArray walletDetails = json.optJSONArray("data");
            ArrayList<Map<String, Object>> dataBeans2 = new ArrayList<Map<String, Object>>();
            if (walletDetails != null && walletDetails.length() > 0) {
                for (int i = 0; i < walletDetails.length(); i++) {
                    JSONObject myJsonObject = walletDetails.optJSONObject(i);
                    Map<String, Object> dataBean = new HashMap<String, Object>();
                    // These values are stored as Integer, not String. Code reading the map must
                    // cast to Integer.
                    dataBean.put("logId", myJsonObject.optInt("logId"));
                    dataBean.put("userId", myJsonObject.optInt("userId"));
                    dataBean.put("type", myJsonObject.optInt("type"));
                    dataBean.put("integral", myJsonObject.optInt("integral"));
                    dataBean.put("operationTime", myJsonObject.optString("operationTime"));
                    dataBeans2.add(dataBean);
                }
            }
            // Stored even when empty, as in the other list parsers.
            bundle.putSerializable("data", dataBeans2);//数据
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 推荐赚积分、推荐数量、签到天数统计
     */
    public static Bundle parserIntegralGrowthMsg(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            JSONObject data = json.optJSONObject("data");
            IntegralGrowthBean integralGrowthBean = new IntegralGrowthBean();
            // Every field is read with optInt, so a missing field becomes 0 in the bean rather
            // than failing.
            integralGrowthBean.setCount(data.optInt("count"));
            integralGrowthBean.setCurrentGrowthValue(data.optInt("currentGrowthValue"));
            integralGrowthBean.setCurrentIntegral(data.optInt("currentIntegral"));
            integralGrowthBean.setGrowthValue(data.optInt("growthValue"));
            integralGrowthBean.setIntegral(data.optInt("integral"));
            integralGrowthBean.setLevel(data.optInt("level"));
            integralGrowthBean.setLgrowthValue(data.optInt("lgrowthValue"));
            integralGrowthBean.setSignDayValue(data.optInt("signDayValue"));
            // The bean is stored under "data" once the success check passes.
            bundle.putSerializable("data", integralGrowthBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 积分商品列表
     */
    public static Bundle parserIntegralProduct(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            JSONArray walletDetails = json.optJSONArray("data");
            ArrayList<Map<String, Object>> dataBeans2 = new ArrayList<Map<String, Object>>();
            if (walletDetails != null && walletDetails.length() > 0) {
                for (int i = 0; i < walletDetails.length(); i++) {
                    JSONObject myJsonObject = walletDetails.optJSONObject(i);
                    Map<String, Object> dataBean = new HashMap<String, Object>();
                    // Every value here is stored as a String, including integral. This differs
                    // from the integral detail list, where numbers are stored as Integer.
                    dataBean.put("id", myJsonObject.optString("id"));
                    dataBean.put("discountId", myJsonObject.optString("discountId"));
                    dataBean.put("path", myJsonObject.optString("path"));
                    dataBean.put("integral", myJsonObject.optString("integral"));
                    dataBean.put("description", myJsonObject.optString("description"));
                    dataBean.put("validEndDate", myJsonObject.optString("validEndDate"));
                    dataBeans2.add(dataBean);
                }
            }
            // Stored even when empty.
            bundle.putSerializable("data", dataBeans2);//数据
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 进行中竞猜详情
     */
    public static Bundle parserProceedGameDetail(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            JSONObject data = json.optJSONObject("data");
            JSONObject teamA = data.optJSONObject("teamA");
            Map<String, Object> teamAMap = new HashMap<String, Object>();
            // When teamA is absent, an empty map is still stored. The screen then finds "teamA" in
            // the result but gets null for each field.
            if (teamA != null) {
                teamAMap.put("teamId", teamA.optString("teamId"));
                teamAMap.put("teamName", teamA.optString("teamName"));
                teamAMap.put("imageUrl", teamA.optString("imageUrl"));
                teamAMap.put("content", teamA.optString("content"));
                teamAMap.put("status", teamA.optString("status"));
            }
            JSONObject teamB = data.optJSONObject("teamB");
            Map<String, Object> teamBMap = new HashMap<String, Object>();
            if (teamB != null) {
                teamBMap.put("teamId", teamB.optString("teamId"));
                teamBMap.put("teamName", teamB.optString("teamName"));
                teamBMap.put("imageUrl", teamB.optString("imageUrl"));
                teamBMap.put("content", teamB.optString("content"));
                teamBMap.put("status", teamB.optString("status"));
            }
            JSONObject game = data.optJSONObject("game");
            Map<String, Object> guessMap = new HashMap<String, Object>();
            if (game != null) {
                guessMap.put("guessStatus", game.optString("guessStatus"));
                guessMap.put("typeName", game.optString("typeName"));
                guessMap.put("guessStartTime", game.optString("guessStartTime"));
                guessMap.put("guessEndTime", game.optString("guessEndTime"));
                guessMap.put("gameTime", game.optString("gameTime"));
                guessMap.put("typeImage", game.optString("typeImage"));
            }
            JSONObject score = data.optJSONObject("score");
            // lose, flat and win come from the "score" object. winOrLose and sum below are read
            // from "data" itself.
            JSONArray loseArray = score.optJSONArray("lose");
            ArrayList<Map<String, Object>> loseList = new ArrayList<Map<String, Object>>();
            // A missing or empty array leaves an empty list. All option fields are copied as
            // strings, odds included.
            if (loseArray != null && loseArray.length() != 0) {
                for (int i = 0; i < loseArray.length(); i++) {
                    Map<String, Object> myMap = new HashMap<String, Object>();
                    JSONObject myJsonObject = loseArray.optJSONObject(i);
                    myMap.put("detailId", myJsonObject.optString("detailId"));
                    myMap.put("gameId", myJsonObject.optString("gameId"));
                    myMap.put("type", myJsonObject.optString("type"));
                    myMap.put("name", myJsonObject.optString("name"));
                    myMap.put("odds", myJsonObject.optString("odds"));
                    myMap.put("integral", myJsonObject.optString("integral"));
                    myMap.put("note", myJsonObject.optString("note"));
                    loseList.add(myMap);
                }
            }
            JSONArray flatArray = score.optJSONArray("flat");
            ArrayList<Map<String, Object>> flatList = new ArrayList<Map<String, Object>>();
            if (flatArray != null && flatArray.length() != 0) {
                for (int i = 0; i < flatArray.length(); i++) {
                    Map<String, Object> myMap = new HashMap<String, Object>();
                    JSONObject myJsonObject = flatArray.optJSONObject(i);
                    myMap.put("detailId", myJsonObject.optString("detailId"));
                    myMap.put("gameId", myJsonObject.optString("gameId"));
                    myMap.put("type", myJsonObject.optString("type"));
                    myMap.put("name", myJsonObject.optString("name"));
                    myMap.put("odds", myJsonObject.optString("odds"));
                    myMap.put("integral", myJsonObject.optString("integral"));
                    myMap.put("note", myJsonObject.optString("note"));
                    flatList.add(myMap);
                }
            }
            JSONArray winArray = score.optJSONArray("win");
            ArrayList<Map<String, Object>> winList = new ArrayList<Map<String, Object>>();
            if (winArray != null && winArray.length() != 0) {
                for (int i = 0; i < winArray.length(); i++) {
                    Map<String, Object> myMap = new HashMap<String, Object>();
                    JSONObject myJsonObject = winArray.optJSONObject(i);
                    myMap.put("detailId", myJsonObject.optString("detailId"));
                    myMap.put("gameId", myJsonObject.optString("gameId"));
                    myMap.put("type", myJsonObject.optString("type"));
                    myMap.put("name", myJsonObject.optString("name"));
                    myMap.put("odds", myJsonObject.optString("odds"));
                    myMap.put("integral", myJsonObject.optString("integral"));
                    myMap.put("note", myJsonObject.optString("note"));
                    winList.add(myMap);
                }
            }
            // Read from "data", not "score", so it sits beside teamA and game in the response.
            JSONArray winOrLoseArray = data.optJSONArray("winOrLose");
            ArrayList<Map<String, Object>> winOrLoseList = new ArrayList<Map<String, Object>>();
            if (winOrLoseArray != null && winOrLoseArray.length() != 0) {
                for (int i = 0; i < winOrLoseArray.length(); i++) {
                    Map<String, Object> myMap = new HashMap<String, Object>();
                    JSONObject myJsonObject = winOrLoseArray.optJSONObject(i);
                    myMap.put("detailId", myJsonObject.optString("detailId"));
                    myMap.put("gameId", myJsonObject.optString("gameId"));
                    myMap.put("type", myJsonObject.optString("type"));
                    myMap.put("name", myJsonObject.optString("name"));//选项名称
                    myMap.put("odds", myJsonObject.optString("odds"));//选项赔率
                    myMap.put("integral", myJsonObject.optString("integral"));
                    myMap.put("note", myJsonObject.optString("note"));
                    winOrLoseList.add(myMap);
                }
            }

            // Also read from "data". Each entry has the same option fields as the score lists.
            JSONArray sumArray = data.optJSONArray("sum");
            ArrayList<Map<String, Object>> sumList = new ArrayList<Map<String, Object>>();
            if (sumArray != null && sumArray.length() != 0) {
                for (int i = 0; i < sumArray.length(); i++) {
                    Map<String, Object> myMap = new HashMap<String, Object>();
                    JSONObject myJsonObject = sumArray.optJSONObject(i);
                    myMap.put("detailId", myJsonObject.optString("detailId"));
                    myMap.put("gameId", myJsonObject.optString("gameId"));
                    myMap.put("type", myJsonObject.optString("type"));
                    myMap.put("name", myJsonObject.optString("name"));//选项名称
                    myMap.put("odds", myJsonObject.optString("odds"));//选项赔率
                    myMap.put("integral", myJsonObject.optString("integral"));
                    myMap.put("note", myJsonObject.optString("note"));
                    sumList.add(myMap);
                }
            }
            // All parts go into one HashMap under "data". Every list and team map is always
            // present, empty when the response lacks it.
            map.put("teamA", teamAMap);
            map.put("teamB", teamBMap);
            map.put("winOrLoseList", winOrLoseList);//胜或者负
            map.put("sumList", sumList);//总分

            map.put("winList", winList);
            map.put("flatList", flatList);
            map.put("loseList", loseList);
            map.put("game", guessMap);
            // Screens read the whole game detail from this single map.
            bundle.putSerializable("data", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 结算详情列表项
     */
    public static Bundle parserGuessResultDetail(String results) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(results);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            JSONObject data = json.optJSONObject("data");
            // Each value is read and stored under the same constant. For example, TEAMA reads the
            // JSON "teamA" and writes the Bundle key "teamA".
            bundle.putString(ParserUtil.TEAMA, data.optString(ParserUtil.TEAMA));
            bundle.putString(ParserUtil.TEAMB, data.optString(ParserUtil.TEAMB));
            bundle.putString(ParserUtil.TEAMAURL, data.optString(ParserUtil.TEAMAURL));
            bundle.putString(ParserUtil.TEAMBURL, data.optString(ParserUtil.TEAMBURL));
            bundle.putString(ParserUtil.GAMERESULT, data.optString(ParserUtil.GAMERESULT));
            if (data.has("betList")) {
                JSONArray betListArray = data.optJSONArray("betList");
                ArrayList<BetListBean> betList = new ArrayList<>();
                if (betListArray != null && betListArray.length() > 0) {
                    for (int i = 0; i < betListArray.length(); i++) {
                        JSONObject myJsonObject = betListArray.optJSONObject(i);
                        BetListBean betListBean = new BetListBean();
                        betListBean.setType(myJsonObject.optInt("type"));
                        // The JSON key is spelled "betNumbe" and must match the response exactly.
                        betListBean.setBetNumbe(myJsonObject.optString("betNumbe"));
                        betListBean.setResult(myJsonObject.optString("result"));
                        // The response field is "odds", but it is stored through setBetOdds.
                        betListBean.setBetOdds(myJsonObject.optString("odds"));
                        betListBean.setProfit(myJsonObject.optString("profit"));
                        betList.add(betListBean);
                    }
                }
                // "betList" is put only when the response has that field. An empty or non-array
                // value still stores an empty list.
                bundle.putSerializable("betList", betList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 我的竞猜记录
     */
    public static Bundle parserMineGuess(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            JSONObject data = json.optJSONObject("data");
            // Profit and user image use the shared constants as both JSON field and Bundle key.
            // The other header fields use literal keys with the same spelling.
            bundle.putString(ParserUtil.SUMPROFIT, data.optString(ParserUtil.SUMPROFIT));
            bundle.putString("userName", data.optString("userName"));
            bundle.putString(ParserUtil.USERIMG, data.optString(ParserUtil.USERIMG));
            bundle.putString("integral", data.optString("integral"));
            bundle.putString("betCount", data.optString("betCount"));
            bundle.putString("certificationStatus", data.optString("certificationStatus"));
            bundle.putString("userType", data.optString("userType"));
            if (data.has("gameResult")) {
                JSONArray walletDetails = data.optJSONArray("gameResult");
                ArrayList<GameResultBean> dataBeans2 = new ArrayList<>();
                if (walletDetails != null && walletDetails.length() > 0) {
                    for (int i = 0; i < walletDetails.length(); i++) {
                        JSONObject myJsonObject = walletDetails.optJSONObject(i);
                        GameResultBean dataBean = new GameResultBean();
                        dataBean.setTeamA(myJsonObject.optString("teamA"));
                        dataBean.setTeamB(myJsonObject.optString("teamB"));
                        dataBean.setTypeName(myJsonObject.optString("typeName"));
                        dataBean.setGameTime(myJsonObject.optString("gameTime"));
                        dataBean.setGameName(myJsonObject.optString("gameName"));
                        dataBean.setGameResult(myJsonObject.optString("gameResult"));
                        dataBean.setGuessStatus(myJsonObject.optInt("guessStatus"));
                        dataBean.setGuessEndTime(myJsonObject.optString("guessEndTime"));
                        dataBean.setGameId(myJsonObject.optString("gameId"));
                        dataBean.setProfit(myJsonObject.optString("profit"));
                        dataBean.setTypeImage(myJsonObject.optString("typeImage"));
                        dataBean.setTeamAImage(myJsonObject.optString("teamAImage"));
                        dataBean.setTeamBImage(myJsonObject.optString("teamBImage"));
                        dataBeans2.add(dataBean);
                    }
                }
                // "data" is put only when the response has a "gameResult" field. A present but
                // empty or non-array value still gives an empty list.
                bundle.putSerializable("data", dataBeans2);//数据
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 竞猜列表
     */
    public static Bundle parserGuessListing(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            if (!isSuccess(bundle, json)) {
                return bundle;
            }
            JSONArray walletDetails = json.optJSONArray("data");
            ArrayList<GuessListBean> dataBeans2 = new ArrayList<>();
            if (walletDetails != null && walletDetails.length() > 0) {
                for (int i = 0; i < walletDetails.length(); i++) {
                    JSONObject myJsonObject = walletDetails.optJSONObject(i);
                    GuessListBean dataBean = new GuessListBean();
                    dataBean.setTypeName(myJsonObject.optString("typeName"));
                    dataBean.setTeamA(myJsonObject.optString("teamA"));
                    dataBean.setTeamB(myJsonObject.optString("teamB"));
                    dataBean.setGuessStartTime(myJsonObject.optString("guessStartTime"));
                    dataBean.setGuessEndTime(myJsonObject.optString("guessEndTime"));
                    dataBean.setGuessStatus(myJsonObject.optInt("guessStatus"));
                    dataBean.setGameId(myJsonObject.optString("gameId"));
                    dataBean.setTypeImage(myJsonObject.optString("typeImage"));
                    dataBean.setTeamAImage(myJsonObject.optString("teamAImage"));
                    dataBean.setTeamBImage(myJsonObject.optString("teamBImage"));
                    dataBeans2.add(dataBean);
                }
                // "data" is put only when the array has at least one entry. An empty or missing
                // list leaves the key out of the bundle, so the screen gets no list at all rather
                // than an empty one.
                bundle.putSerializable("data", dataBeans2);//数据
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }


	/*
	 * Static parsers that turn JSON response strings into Bundles for guessing rankings,
	 * chat, friends, groups and stocks.
	 */

    /**
     * Each of these strings is both the JSON field name read in parserGuessRanking and the Bundle
     * key written there, so changing one value changes both the parsed field and the key callers
     * read.
     */
    public static String ISINTOP = "isInTop";
    public static String NUMTOP = "numTop";

    /**
     * 解析：约猜排行版数据
     */
    public static Bundle parserGuessRanking(String result) {
        Bundle bundle = new Bundle();

        try {
            JSONObject jsonObjectTemp = new JSONObject(result);
            // Header fields are copied only when isSuccess returns true. Otherwise the bundle
            // comes back holding only what isSuccess put in it.
            if (isSuccess(bundle, jsonObjectTemp)) {
                JSONObject jsonData = jsonObjectTemp.optJSONObject("data");
                // optString returns "" for a missing field. On Android a JSON null arrives as the
                // text "null", not as "".
                bundle.putString(SUMPROFIT, jsonData.optString(SUMPROFIT));
                bundle.putString("userName", jsonData.optString("userName"));
                bundle.putString(USERIMG, jsonData.optString(USERIMG));
                bundle.putString(NUMTOP, jsonData.optString(NUMTOP));
                // isInTop is stored as an int, 0 when missing. The other header fields are strings
                // and default to "" when absent.
                bundle.putInt(ISINTOP, jsonData.optInt(ISINTOP));
                bundle.putString("betCount", jsonData.optString("betCount"));
                bundle.putString("betTimes", jsonData.optString("betTimes"));
                bundle.putString("certificationStatus", jsonData.optString("certificationStatus"));
                bundle.putString("userType", jsonData.optString("userType"));

                // The data entry is written only when gameTop exists. If gameTop is present but
                // empty or not an array, an empty list is stored, so callers can tell "no key"
                // from "no rows".
                if (jsonData.has("gameTop")) {
                    JSONArray jsonArray = jsonData.optJSONArray("gameTop");
                    List<GuessRankingBean> guessRankingBeen = new ArrayList<GuessRankingBean>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            GuessRankingBean guessRanking = new GuessRankingBean();
                            guessRanking.setNumTop(jsonObject.optString("numTop"));
                            guessRanking.setName(jsonObject.optString("name"));
                            guessRanking.setUserId(jsonObject.optString("userId"));
                            guessRanking.setSumProfit(jsonObject.optString("sumProfit"));
                            guessRankingBeen.add(guessRanking);
                        }
                    }
                    // The cast is required because the variable is declared as List; the ArrayList
                    // behind it is Serializable.
                    bundle.putSerializable("data", (Serializable) guessRankingBeen);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and swallowed. The bundle is returned with whatever keys
            // were written before the failure, so callers may see partial data.
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser聊天首页
     */
    public static Bundle parserChatHome(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            // On failure there is no data key, which callers can use to tell a rejected response
            // from an empty one.
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            if (object.has("data")) {
                JSONObject data = object.optJSONObject("data");
                bundle.putString("ca", data.optString("ca"));
                bundle.putString("cb", data.optString("cb"));
                bundle.putString("cc", data.optString("cc"));
                JSONObject dateObject = data.optJSONObject("user");
                // user is optional. Without it only ca, cb and cc are set.
                if (dateObject != null) {
                    bundle.putString("userId", dateObject.optString("userId"));
                    bundle.putString("userType", dateObject.optString("userType"));
                    bundle.putString("headImageUrl", dateObject.optString("headImageUrl"));
                    bundle.putString("realName", dateObject.optString("realName"));
                    bundle.putString("name", dateObject.optString("name"));
                    bundle.putString("companyName", dateObject.optString("companyName"));
                    //楼宇
                    bundle.putString("buildingName", dateObject.optString("buildingName"));
                    bundle.putString("positionName", dateObject.optString("positionName"));
                    bundle.putString("fansCount", dateObject.optString("fansCount"));
                    bundle.putString("attentionCount", dateObject.optString("attentionCount"));
                    bundle.putString("certificationStatus", dateObject.optString("certificationStatus"));
                    bundle.putString("telephone", dateObject.optString("telephone"));
                    bundle.putString("email", dateObject.optString("email"));
                    bundle.putString("industryName", dateObject.optString("industryName"));

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    /**
     * Parser搜索User
     */
    public static Bundle parserSearchUser(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONArray jsonArray = object.optJSONArray("data");
            List<FriendBean> dataList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    FriendBean friend = new FriendBean();
                    //用户id
                    friend.setUserId(jsonObject.optString("userId"));
                    //头像
                    friend.setAvator(jsonObject.optString("headImageUrl"));
                    //名字
                    friend.setTrueName(jsonObject.optString("name"));
                    //昵称
                    friend.setNickname(jsonObject.optString("realName"));
                    //公司
                    friend.setCorp(jsonObject.optString("companyName"));
                    //职位
                    friend.setPosition(jsonObject.optString("positionName"));
                    //行业
                    friend.setIndustry(jsonObject.optString("industryName"));
                    friend.setPhone(jsonObject.optString("phone"));
                    friend.setEmail(jsonObject.optString("email"));
                    friend.setCertificationStatus(jsonObject.optString("certificationStatus"));
                    friend.setUserType(jsonObject.optString("userType"));
                    dataList.add(friend);
                }
            }
            // The data entry is written on every successful response, so a missing or empty array
            // gives an empty list rather than no key.
            bundle.putSerializable("data", (Serializable) dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser好友列表
     */
    public static Bundle parserFriendList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONArray jsonArray = object.optJSONArray("data");
            List<FriendBean> dataList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                // The stored mute state is only touched when data holds at least one entry, so an
                // empty or missing array leaves DemoHelper as it was before this response.
                List<String> userList = new ArrayList<String>();
                DemoHelper.getInstance().clearUserMsgDisturb();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    JSONArray listArray = jsonObject.optJSONArray("list");
                    if (listArray != null && listArray.length() > 0) {
                        for (int j = 0; j < listArray.length(); j++) {
                            JSONObject dataObject = listArray.optJSONObject(j);
                            FriendBean friend = new FriendBean();
                            //用户id
                            friend.setUserId(dataObject.optString("fuserId"));
                            //头像
                            friend.setAvator(dataObject.optString("headImageUrl"));
                            //名字
                            friend.setTrueName(dataObject.optString("name"));
                            //昵称
                            friend.setNickname(dataObject.optString("realName"));
                            // optInt gives 0 for a missing or non-numeric field and converts
                            // numeric strings, so only 1 or "1" marks the friend as muted.
                            int msgStatus = dataObject.optInt("msgStatus");
                            friend.setMsgStatus(msgStatus == 1 ? true : false);
                            //公司
                            friend.setCorp(dataObject.optString("companyName"));
                            //职位
                            friend.setPosition(dataObject.optString("positionName"));
                            //行业
                            friend.setIndustry(dataObject.optString("industryName"));
                            friend.setPhone(dataObject.optString("phone"));
                            friend.setEmail(dataObject.optString("email"));
                            friend.setCertificationStatus(dataObject.optString("certificationStatus"));
                            friend.setUserType(dataObject.optString("userType"));
                            dataList.add(friend);
                            //屏蔽消息的好友
                            if (friend.isMsgStatus()) {
                                userList.add(friend.getUserId());
                            }
                        }
                    }
                }

                // userList holds the fuserId of every friend whose msgStatus is 1, gathered from
                // all sections of this response, so the saved list matches exactly the friends
                // returned here.
                DemoHelper.getInstance().saveUserMsgDisturbList(userList);
            }

            // Written even when data was empty, in which case the list is empty and the mute state
            // was not touched.
            bundle.putSerializable("data", (Serializable) dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser搜索好友和群
     */
    public static Bundle parserSearchFriendAndGroup(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            // Each key is present only when its array is non-empty. A caller reading groupList or
            // friendList from this map gets null, not an empty list, when that part of the
            // response was empty or absent.
            Map<String, List<?>> dataMap = new HashMap<String, List<?>>();
            JSONObject dataObject = object.optJSONObject("data");
            JSONArray groupArray = dataObject.optJSONArray("groupList");
            List<GroupChatBean> groupList = new ArrayList<GroupChatBean>();
            if (groupArray != null && groupArray.length() > 0) {
                for (int i = 0; i < groupArray.length(); i++) {
                    JSONObject groupObject = groupArray.optJSONObject(i);
                    GroupChatBean group = new GroupChatBean();
                    group.setEmGroupId(groupObject.optString("emGroupId"));
                    group.setMemberId(groupObject.optString("memberId"));
                    //群id
                    group.setGroupId(groupObject.optString("groupId"));
                    group.setUserId(groupObject.optString("userId"));
                    group.setMemberName(groupObject.optString("memberName"));
                    // Same rule as the friend list: only a msgStatus of 1 or "1" sets the flag,
                    // and anything else, including a missing field, clears it.
                    int msgStatus = groupObject.optInt("msgStatus");
                    group.setMsgStatus(msgStatus == 1 ? true : false);
                    group.setName(groupObject.optString("name"));
                    group.setImage(groupObject.optString("image"));
                    group.setIntroduce(groupObject.optString("introduce"));
                    groupList.add(group);
                }
                // Put only after at least one group was parsed.
                dataMap.put("groupList", groupList);
            }
            JSONArray jsonArray = dataObject.optJSONArray("friendList");
            List<FriendBean> dataList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject friendObject = jsonArray.optJSONObject(i);
                    FriendBean friend = new FriendBean();
                    //用户id
                    friend.setUserId(friendObject.optString("fuserId"));
                    //头像
                    friend.setAvator(friendObject.optString("headImageUrl"));
                    //名字
                    friend.setTrueName(friendObject.optString("name"));
                    //昵称
                    friend.setNickname(friendObject.optString("realName"));
                    //公司
                    friend.setCorp(friendObject.optString("companyName"));
                    //职位
                    friend.setPosition(friendObject.optString("positionName"));
                    //行业
                    friend.setIndustry(friendObject.optString("industryName"));
                    friend.setPhone(friendObject.optString("phone"));
                    friend.setEmail(friendObject.optString("email"));
                    friend.setCertificationStatus(friendObject.optString("certificationStatus"));
                    friend.setUserType(friendObject.optString("userType"));
                    dataList.add(friend);
                }
                // Put only after at least one friend was parsed. With neither list present the map
                // is stored empty.
                dataMap.put("friendList", dataList);
            }
            bundle.putSerializable("data", (Serializable) dataMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser新的朋友列表
     */
    public static Bundle parserNewFriendList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONArray jsonArray = object.optJSONArray("data");
            List<FriendBean> dataList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    FriendBean friend = new FriendBean();
                    friend.setFriendId(jsonObject.optString("friendId"));
                    //用户id
                    friend.setUserId(jsonObject.optString("userId"));
                    //头像
                    friend.setAvator(jsonObject.optString("headImageUrl"));
                    //名字
                    friend.setTrueName(jsonObject.optString("name"));
                    //昵称
                    friend.setNickname(jsonObject.optString("realName"));
                    //公司
                    friend.setCorp(jsonObject.optString("companyName"));
                    //职位
                    friend.setPosition(jsonObject.optString("positionName"));
                    //行业
                    friend.setIndustry(jsonObject.optString("industryName"));
                    friend.setPhone(jsonObject.optString("phone"));
                    friend.setEmail(jsonObject.optString("email"));
                    friend.setCertificationStatus(jsonObject.optString("certificationStatus"));
                    friend.setUserType(jsonObject.optString("userType"));
                    //责任人名
                    friend.setAliasName(jsonObject.optString("aliasName"));
                    friend.setStatus(jsonObject.optString("status"));
                    // 验证信息
                    friend.setValidateMsg(jsonObject.optString("validateMsg"));
                    //联系电话
                    friend.setTelephone(jsonObject.optString("telephone"));
                    dataList.add(friend);
                }
            }
            // Always written after success; an empty or missing array yields an empty list.
            bundle.putSerializable("data", (Serializable) dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser群列表
     */
    public static Bundle parserGroupList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONArray jsonArray = object.optJSONArray("data");
            List<GroupChatBean> dataList = new ArrayList<GroupChatBean>();
            if (jsonArray != null && jsonArray.length() > 0) {
                List<String> groupList = new ArrayList<String>();
                // Reached only when data holds at least one group, so an empty or missing array
                // leaves the stored mute state untouched.
                DemoHelper.getInstance().clearGroupMsgDisturb();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject groupObject = jsonArray.optJSONObject(i);
                    GroupChatBean group = new GroupChatBean();
                    group.setEmGroupId(groupObject.optString("emGroupId"));
                    group.setMemberId(groupObject.optString("memberId"));
                    //群id
                    group.setGroupId(groupObject.optString("groupId"));
                    group.setUserId(groupObject.optString("userId"));
                    group.setMemberName(groupObject.optString("memberName"));
                    int msgStatus = groupObject.optInt("msgStatus");
                    group.setMsgStatus(msgStatus == 1 ? true : false);
                    group.setName(groupObject.optString("name"));
                    group.setImage(groupObject.optString("image"));
                    group.setIntroduce(groupObject.optString("introduce"));
                    dataList.add(group);
                    //屏蔽消息的群组
                    if (group.isMsgStatus()) {
                        // Muted groups are recorded by emGroupId, not groupId, so the saved list
                        // holds emGroupId values.
                        groupList.add(group.getEmGroupId());
                    }
                }

                // The sort reorders only dataList; groupList was already filled in response order
                // and is saved as it stands.
                Collections.sort(dataList, GroupChatBean.comparator);
                for (String emGroupId : groupList)
                    DemoHelper.getInstance().saveGroupMsgDisturb(emGroupId);

            }
            // The list is sorted only when non-empty; an empty response stores an empty list.
            bundle.putSerializable("data", (Serializable) dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;

    }

    /**
     * Parser群成员
     */
    public static Bundle parserGroupMember(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONArray jsonArray = object.optJSONArray("data");
            List<FriendBean> dataList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    FriendBean friend = new FriendBean();
                    //群成员id
                    friend.setMemberId(jsonObject.optString("memberId"));
                    //群id
                    friend.setGroupId(jsonObject.optString("groupId"));
                    //群成员名称
                    friend.setMemberName(jsonObject.optString("memberName"));
                    //好友id
                    friend.setUserId(jsonObject.optString("userId"));
                    //头像
                    friend.setAvator(jsonObject.optString("headImageUrl"));
                    // Group members take the true name from userName, while the other friend
                    // parsers read it from name.
                    friend.setTrueName(jsonObject.optString("userName"));
                    //名字
                    friend.setNickname(jsonObject.optString("realName"));
                    friend.setUserType(jsonObject.optString("userType"));
                    friend.setCertificationStatus(jsonObject.optString("certificationStatus"));
                    //公司
                    friend.setCorp(jsonObject.optString("companyName"));
                    //职位
                    friend.setPosition(jsonObject.optString("positionName"));
                    //行业
                    friend.setIndustry(jsonObject.optString("industryName"));
                    dataList.add(friend);
                }
            }
            // Always written after success, empty when the response holds no members.
            bundle.putSerializable("data", (Serializable) dataList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser添加新朋友和创建群后返回群信息
     */
    public static Bundle parserChatAddNewFriendCreateGroup(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONObject dataObject = object.optJSONObject("data");
            // Only group ID, emGroupId, name and image are filled. Every other GroupChatBean field
            // keeps its default.
            GroupChatBean group = new GroupChatBean();
            //群id
            group.setGroupId(dataObject.optString("groupId"));
            group.setEmGroupId(dataObject.optString("emGroupId"));
            group.setName(dataObject.optString("name"));
            group.setImage(dataObject.optString("image"));
            bundle.putSerializable("data", (Serializable) group);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser群信息
     */
    public static Bundle parserGroupInfo(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            JSONObject dataObject = object.optJSONObject("data");
            // msgStatus follows the same 1-means-muted rule; isJoin is kept as the raw string.
            GroupChatBean group = new GroupChatBean();
            group.setCreatorId(dataObject.optString("creatorId"));
            //群id
            group.setGroupId(dataObject.optString("groupId"));
            // In this response the member ID is read from userGroupId, not memberId.
            group.setMemberId(dataObject.optString("userGroupId"));
            group.setEmGroupId(dataObject.optString("emGroupId"));
            int msgStatus = dataObject.optInt("msgStatus");
            group.setMsgStatus(msgStatus == 1 ? true : false);
            group.setName(dataObject.optString("name"));
            group.setImage(dataObject.optString("image"));
            group.setIntroduce(dataObject.optString("introduce"));
            group.setMemberName(dataObject.optString("memberName"));
            group.setAliasName(dataObject.optString("aliasName"));
            group.setIsJoin(dataObject.optString("isJoin"));

            bundle.putSerializable("data", (Serializable) group);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Parser群公告列表
     */
    public static Bundle parserGroupNoticeList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            // The data entry is written only when the response contains data. Each map value is ""
            // for a missing field.
            if (object.has("data")) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                JSONArray jsonArray = object.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject dateObject = jsonArray.optJSONObject(i);
                    map.put("noticeId", dateObject.optString("noticeId"));
                    map.put("title", dateObject.optString("title"));
                    map.put("type", dateObject.optString("type"));
                    map.put("content", dateObject.optString("content"));
                    map.put("groupId", dateObject.optString("groupId"));
                    map.put("businessId", dateObject.optString("businessId"));
                    list.add(map);
                }
                bundle.putSerializable("data", (Serializable) list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    public static Bundle parserGroupBannerList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            // Same shape as the notice list: the list is stored only when data exists, and missing
            // fields become "".
            if (object.has("data")) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                JSONArray jsonArray = object.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject dateObject = jsonArray.optJSONObject(i);
                    map.put("bannerId", dateObject.optString("bannerId"));
                    map.put("title", dateObject.optString("title"));
                    map.put("image", dateObject.optString("image"));
                    map.put("url", dateObject.optString("url"));
                    map.put("type", dateObject.optString("type"));
                    map.put("content", dateObject.optString("content"));
                    map.put("groupId", dateObject.optString("groupId"));
                    map.put("businessId", dateObject.optString("businessId"));
                    list.add(map);
                }
                bundle.putSerializable("data", (Serializable) list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }


    public static Bundle parserGroupBtnList(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            // The list is stored only when data exists. Each entry keeps the raw strings, with ""
            // for missing fields.
            if (object.has("data")) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                JSONArray jsonArray = object.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject dateObject = jsonArray.optJSONObject(i);
                    map.put("buttonId", dateObject.optString("buttonId"));
                    map.put("title", dateObject.optString("title"));
                    map.put("image", dateObject.optString("image"));
                    map.put("type", dateObject.optString("type"));
                    map.put("userId", dateObject.optString("userId"));
                    map.put("groupId", dateObject.optString("groupId"));
                    map.put("businessId", dateObject.optString("businessId"));
                    list.add(map);
                }
                bundle.putSerializable("data", (Serializable) list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    public static Bundle parserDoorIsSync(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            // Without data, the bundle holds only what isSuccess wrote.
            if (object.has("data")) {
                JSONObject dataObject = object.optJSONObject("data");
                bundle.putString("isSync", dataObject.optString("isSync"));
                bundle.putString("buildingName", dataObject.optString("buildingName"));
                bundle.putString("url", dataObject.optString("url"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    public static Bundle parserDoorIsFirst(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }

            // isFirst is kept as the raw string, "" when missing.
            if (object.has("data")) {
                JSONObject dateObject = object.optJSONObject("data");
                bundle.putString("isFirst", dateObject.optString("isFirst"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    public static Bundle parserQueryAccountId(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }
            // All IDs are copied as strings, "" when a field is absent.
            if (object.has("data")) {
                JSONObject dateObject = object.optJSONObject("data");
                bundle.putString("relationId", dateObject.optString("relationId"));
                bundle.putString("sessionId", dateObject.optString("sessionId"));
                bundle.putString("vstockZoneId", dateObject.optString("vstockZoneId"));
                bundle.putString("userId", dateObject.optString("userId"));
                bundle.putString("phone", dateObject.optString("phone"));
                bundle.putString("accountId", dateObject.optString("accountId"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    public static Bundle parserStockHome(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(result);
            if (!isSuccess(bundle, object)) {
                return bundle;
            }

            // Once data exists, medalList and rankList are always written, as empty lists when
            // their arrays are missing. Callers therefore need no null check for those two keys.
            if (object.has("data")) {
                JSONObject dateObject = object.optJSONObject("data");
                JSONObject j = dateObject.optJSONObject("user");
                bundle.putString("userId", j.optString("userId"));
                bundle.putString("userType", j.optString("userType"));
                bundle.putString("headImageUrl", j.optString("headImageUrl"));
                bundle.putString("realName", j.optString("realName"));
                bundle.putString("name", j.optString("name"));
                bundle.putString("companyName", j.optString("companyName"));
                // isFriend is stored as an int, 0 when missing; every other user field is a
                // string.
                bundle.putInt("isFriend", j.optInt("isFriend"));
                bundle.putString("buildingName", j.optString("buildingName"));
                bundle.putString("positionName", j.optString("positionName"));
                bundle.putString("phone", j.optString("phone"));
                bundle.putString("certificationStatus", j.optString("certificationStatus"));
                bundle.putString("telephone", j.optString("telephone"));
                bundle.putString("industryName", j.optString("industryName"));
                bundle.putString("supportCount", j.optString("supportCount"));

                List<Map<String, String>> medalList = new ArrayList<Map<String, String>>();
                JSONArray array1 = dateObject.optJSONArray("medalList");
                // A missing medalList leaves the list empty instead of skipping the key.
                if (array1 != null) {
                    for (int i = 0; i < array1.length(); i++) {
                        Map<String, String> map = new HashMap<String, String>();
                        JSONObject jsonObject = array1.optJSONObject(i);
                        map.put("medalId", jsonObject.optString("medalId"));
                        map.put("sessionId", jsonObject.optString("sessionId"));
                        map.put("type", jsonObject.optString("type"));
                        map.put("rank", jsonObject.optString("rank"));
                        map.put("issueTime", jsonObject.optString("issueTime"));
                        medalList.add(map);
                    }
                }
                bundle.putSerializable("medalList", (Serializable) medalList);

                List<Map<String, String>> rankList = new ArrayList<Map<String, String>>();
                JSONArray array2 = dateObject.optJSONArray("rankList");
                // A missing rankList likewise leaves an empty list.
                if (array2 != null) {
                    for (int i = 0; i < array2.length(); i++) {
                        JSONObject jsonObject = array2.optJSONObject(i);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("rankType", jsonObject.optString("rankType"));
                        map.put("rankInfo", jsonObject.optString("rankInfo"));
                        rankList.add(map);
                    }
                }
                bundle.putSerializable("rankList", (Serializable) rankList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }


	/*
	 * Static parsers that turn JSON response strings into Bundles.
	 */


    // Parses the account summary: personal totals, period revenue rates and ranks, and team
    // figures. Each is stored as a string under the JSON key of the same name.
    public static Bundle parserQueryAccount(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            // Fields are read only when isSuccess returns true, and it receives the bundle before
            // any field is added. All later reads use opt methods, which do not throw
            // JSONException. The catch below therefore runs only when the response itself cannot
            // be parsed as a JSON object.
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    // optString yields "" for an absent key, so once data is read, every key below
                    // is put in the bundle even when the server left the field out.
                    bundle.putString("totalAsset", data.optString("totalAsset"));//总资产
                    bundle.putString("availableBalance", data.optString("availableBalance"));//可用余额
                    bundle.putString("marketValue", data.optString("marketValue"));//市值
                    bundle.putString("totalRevenueRate", data.optString("totalRevenueRate"));//累计收益率
                    bundle.putString("monthRevenueRate", data.optString("monthRevenueRate"));//月收益
                    bundle.putString("weekRevenueRate", data.optString("weekRevenueRate"));//周收益
                    bundle.putString("twoWeekRevenueRate", data.optString("twoWeekRevenueRate"));//两周收益

                    bundle.putString("totalRevenueRank", data.optString("totalRevenueRank"));//累计名次
                    bundle.putString("monthRevenueRank", data.optString("monthRevenueRank"));//月排名
                    bundle.putString("twoWeekRevenueRank", data.optString("twoWeekRevenueRank"));//两周收益名次
                    bundle.putString("weekRevenueRank", data.optString("weekRevenueRank"));//周排名

                    bundle.putString("totalTeamRevenueRate", data.optString("totalTeamRevenueRate"));//团队累计收益率
                    bundle.putString("totalTeamRevenueRank", data.optString("totalTeamRevenueRank"));//团队累计名次
                    bundle.putString("weekTeamRevenueRate", data.optString("weekTeamRevenueRate"));//团队本周收益
                    bundle.putString("weekTeamRevenueRank", data.optString("weekTeamRevenueRank"));//团队本周排名
                }
            }
        } catch (JSONException e) {
            // The exception is only printed. The caller gets back the bundle as it stood, with no
            // key marking the parse failure.
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses holdings. The rows are read from data.dataList, one level deeper than the medal and
    // rank lists, which sit directly under data. Each row becomes a string map, and the list is
    // stored under "data".
    public static Bundle parserQueryPosition(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    JSONArray array = data.optJSONArray("dataList");
                    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
                    // Rows are added in array order, so a list index matches the JSON array index.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("stockName", obj.optString("stockName"));//股票名称
                        map.put("marketValue", obj.optString("marketValue"));//市值
                        map.put("cysAmount", obj.optString("cysAmount"));//盈亏金额
                        map.put("cys", obj.optString("cys"));//盈亏（盈亏比例）
                        map.put("averaryCost", obj.optString("averaryCost"));//成本
                        map.put("lastPx", obj.optString("lastPx"));//最新价

                        map.put("totalCount", obj.optString("totalCount"));//参与量
                        map.put("availableCount", obj.optString("availableCount"));//可用量
                        dataList.add(map);
                    }

                    // An empty dataList still stores an empty list, so a caller can tell "no rows"
                    // apart from "no data key".
                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses trade records from data.dataList into string maps. serviceType and serviceTypeStr are
    // both kept, each under its own key.
    public static Bundle parserQueryTurnover(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    JSONArray array = data.optJSONArray("dataList");
                    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("turnoverTime", obj.optString("turnoverTime"));//成交时间
                        map.put("stockName", obj.optString("stockName"));//股票名称
                        map.put("stockCode", obj.optString("stockCode"));//股票代码
                        map.put("turnoverPrice", obj.optString("turnoverPrice"));//成交价
                        map.put("serviceTypeStr", obj.optString("serviceTypeStr"));//买卖标识
                        map.put("turnoverCount", obj.optString("turnoverCount"));//成交量
                        map.put("turnoverAmount", obj.optString("turnoverAmount"));//成交金额
                        map.put("serviceType", obj.optString("serviceType"));//买卖标识
                        dataList.add(map);
                    }

                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses one help-content record into flat string keys. configurationId is kept as a string.
    public static Bundle parserMyDoorHelpContent(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    bundle.putString("content", data.optString("content"));//内容
                    bundle.putString("createTime", data.optString("createTime"));//创建时间
                    bundle.putString("updateTime", data.optString("updateTime"));//更新时间
                    bundle.putString("name", data.optString("name"));//名称

                    bundle.putString("type", data.optString("type"));//类型
                    bundle.putString("configurationId", data.optString("configurationId"));//id
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses medals from a top-level data array into MedalListBean objects. This is the only medal
    // parser here that fills sessionName.
    public static Bundle parserGetMedalList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONArray array = object.optJSONArray("data");
                    ArrayList<MedalListBean> dataList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        MedalListBean temp = new MedalListBean();
                        temp.setMedalId(obj.optString("medalId"));//勋章id
                        temp.setSessionId(obj.optString("sessionId"));//期数id
                        temp.setUserId(obj.optString("userId"));//用户id
                        temp.setAccountId(obj.optString("accountId"));//交易账号id
                        temp.setType(obj.optString("type"));
                        temp.setRank(obj.optString("rank"));//排名
                        temp.setIssueTime(obj.optString("issueTime"));//下发时间
                        temp.setSessionName(obj.optString("sessionName"));//名称
                        temp.setRankValue(obj.optString("rankValue"));

                        dataList.add(temp);
                    }

                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Each row carries only rankInfo. It is wrapped in a one-key map so the result has the same
    // list-of-maps shape as the other list parsers.
    public static Bundle parserFindHistoryBest(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONArray array = object.optJSONArray("data");
                    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("rankInfo", obj.optString("rankInfo"));
                        dataList.add(map);
                    }

                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses a rank list. Map values are Object rather than String because a row may also carry a
    // list of MedalListBean under "medalList".
    public static Bundle parserGetStockRankList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        JSONObject obj = array.optJSONObject(i);
                        map.put("userId", obj.optString("userId"));
                        map.put("userType", obj.optString("userType"));
                        map.put("accountId", obj.optString("accountId"));
                        map.put("vstockZoneId", obj.optString("vstockZoneId"));
                        map.put("revenueAmount", obj.optString("revenueAmount"));
                        map.put("revenueRate", obj.optString("revenueRate"));
                        map.put("revenueRank", obj.optString("revenueRank"));
                        map.put("headImageUrl", obj.optString("headImageUrl"));
                        map.put("certificationStatus", obj.optString("certificationStatus"));
                        map.put("name", obj.optString("name"));
                        map.put("realName", obj.optString("realName"));

                        // The presence of monthRevenueRank alone decides whether all ten period
                        // fields below are copied, including totalRevenueRank and the support
                        // fields, which are never tested themselves. When it is absent the map has
                        // none of these keys, so map.get returns null for them rather than the
                        // empty string that optString would give.
                        if(obj.has("monthRevenueRank")){
                            map.put("totalRevenueRank",obj.optString("totalRevenueRank"));//累计名次
                            map.put("totalRevenueRate",obj.optString("totalRevenueRate"));//累计收益率
                            map.put("monthRevenueRate",obj.optString("monthRevenueRate"));//月收益率
                            map.put("monthRevenueRank", obj.optString("monthRevenueRank"));
                            map.put("weekRevenueRate",obj.optString("weekRevenueRate"));//周收益率
                            map.put("weekRevenueRank", obj.optString("weekRevenueRank"));
                            map.put("twoWeekRevenueRate",obj.optString("twoWeekRevenueRate"));//两周收益率
                            map.put("twoWeekRevenueRank", obj.optString("twoWeekRevenueRank"));
                            map.put("supportRank",obj.optString("supportRank"));
                            map.put("supportCount",obj.optString("supportCount"));
                        }

                        // medalList is stored only when the key exists and holds a JSON array. An
                        // empty array stores an empty list. A missing key or a non-array value
                        // leaves "medalList" out of the map entirely.
                        if (obj.has("medalList")) {
                            JSONArray medalArray = obj.optJSONArray("medalList");
                            ArrayList<MedalListBean> medalListBeen = new ArrayList<>();
                            if (medalArray != null) {
                                for (int j = 0; j < medalArray.length(); j++) {
                                    MedalListBean medal = new MedalListBean();
                                    JSONObject medalObject = medalArray.optJSONObject(j);
                                    medal.setMedalId(medalObject.optString("medalId"));//勋章id
                                    medal.setSessionId(medalObject.optString("sessionId"));//期数id
                                    medal.setUserId(medalObject.optString("userId"));//用户id
                                    medal.setAccountId(medalObject.optString("accountId"));//交易账号id
                                    medal.setType(medalObject.optString("type"));
                                    medal.setRank(medalObject.optString("rank"));//排名
                                    medal.setIssueTime(medalObject.optString("issueTime"));//下发时间
                                    // sessionName is not read for nested medals, so it stays at
                                    // whatever MedalListBean holds by default.
                                    medal.setRankValue(medalObject.optString("rankValue"));

                                    medalListBeen.add(medal);
                                }
                                map.put("medalList", medalListBeen);
                            }
                        }
                        dataList.add(map);
                    }
                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    // isSee is the only int in this bundle. optInt gives 0 when the value is missing or not
    // numeric, so a missing flag reads the same as 0.
    public static Bundle parserRequestSeeOtherHome(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    bundle.putInt("isSee", data.optInt("isSee"));
                    bundle.putString("currentIntegral", data.optString("currentIntegral"));
                    bundle.putString("needIntegral", data.optString("needIntegral"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // The return value of isSuccess is ignored and no payload is read. The bundle carries only
    // whatever isSuccess adds to it, if anything.
    public static Bundle parserSeeOtherHome(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            isSuccess(bundle, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses medal groups, one map per session. Each group follows the same medalList rules as the
    // rank lists.
    public static Bundle parserGetMedalGroupList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        JSONObject obj = array.optJSONObject(i);
                        map.put("sessionId", obj.optString("sessionId"));
                        map.put("name", obj.optString("name"));
                        map.put("vstockZoneId", obj.optString("vstockZoneId"));

                        if (obj.has("medalList")) {
                            JSONArray medalArray = obj.optJSONArray("medalList");
                            ArrayList<MedalListBean> medalListBeen = new ArrayList<>();
                            if (medalArray != null) {
                                for (int j = 0; j < medalArray.length(); j++) {
                                    MedalListBean medal = new MedalListBean();
                                    JSONObject medalObject = medalArray.optJSONObject(j);
                                    medal.setMedalId(medalObject.optString("medalId"));//勋章id
                                    medal.setSessionId(medalObject.optString("sessionId"));//期数id
                                    medal.setUserId(medalObject.optString("userId"));//用户id
                                    medal.setAccountId(medalObject.optString("accountId"));//交易账号id
                                    medal.setType(medalObject.optString("type"));
                                    medal.setRank(medalObject.optString("rank"));//排名
                                    medal.setIssueTime(medalObject.optString("issueTime"));//下发时间
                                    medal.setRankValue(medalObject.optString("rankValue"));

                                    medalListBeen.add(medal);
                                }
                                map.put("medalList", medalListBeen);
                            }
                        }
                        dataList.add(map);
                    }
                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // optString turns any data value into text: a string as is, and a number or boolean in its
    // printed form. Callers get a string under "data" whatever the JSON type.
    public static Bundle parserIsFirstStock(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    bundle.putString("data", object.optString("data"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserGetMedalDetail(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    bundle.putString("medalId", data.optString("medalId"));//勋章id
                    bundle.putString("sessionId", data.optString("sessionId"));//期数id
                    bundle.putString("sessionName", data.optString("sessionName"));//期数名称
                    bundle.putString("userId", data.optString("userId"));//用户id
                    bundle.putString("accountId", data.optString("accountId"));//交易账号id
                    bundle.putString("rank", data.optString("rank"));//排名
                    bundle.putString("issueTime", data.optString("issueTime"));//下发时间
                    bundle.putString("type", data.optString("type"));
                    bundle.putString("createTime", data.optString("createTime"));//创建时间
                    bundle.putString("rankValue", data.optString("rankValue"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // As in parserIsFirstStock, data is passed through as a string whatever its JSON type.
    public static Bundle parserGetStockIssueDate(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    bundle.putString("data", object.optString("data"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Like parserSeeOtherHome, this reads no payload. Only what isSuccess does with the bundle
    // reaches the caller.
    public static Bundle parserStockStatistic(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            isSuccess(bundle, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // All three values are kept as strings, so callers compare text, not numbers.
    public static Bundle parserIsJoinGroupAndStock(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    bundle.putString("isJoinStock", data.optString("isJoinStock"));
                    bundle.putString("isJoinGroup", data.optString("isJoinGroup"));
                    bundle.putString("groupId", data.optString("groupId"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Parses the support ranking. Row fields are strings, and medalList follows the same presence
    // and array rules as in parserGetStockRankList.
    public static Bundle parserStockSupportRank(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        JSONObject obj = array.optJSONObject(i);
                        map.put("userId",obj.optString("userId"));//用户id
                        map.put("userType",obj.optString("userType"));//用户类型
                        map.put("accountId",obj.optString("accountId"));//账号id
                        map.put("vstockZoneId",obj.optString("vstockZoneId"));//虚拟赛区ID
                        map.put("headImageUrl",obj.optString("headImageUrl"));//用户头像
                        map.put("certificationStatus",obj.optString("certificationStatus"));//认证状态
                        map.put("name",obj.optString("name"));//昵称
                        map.put("sessionId",obj.optString("sessionId"));//期数id
                        map.put("rankType",obj.optString("rankType"));//排名类型
                        map.put("supportCount",obj.optString("supportCount"));//点赞数
                        map.put("supportRank",obj.optString("supportRank"));//名次
                        map.put("realName",obj.optString("realName"));//真实姓名

                        if(obj.has("medalList")){
                            JSONArray ja = obj.optJSONArray("medalList");
                            ArrayList<MedalListBean> medalListBeen = new ArrayList<>();
                            if(ja != null){
                                for (int j = 0; j < ja.length(); j++) {
                                    MedalListBean medalListBean = new MedalListBean();
                                    JSONObject jsonObjectTemp = ja.optJSONObject(j);
                                    medalListBean.setMedalId(jsonObjectTemp.optString("medalId"));//勋章id
                                    medalListBean.setSessionId(jsonObjectTemp.optString("sessionId"));//期数id
                                    medalListBean.setUserId(jsonObjectTemp.optString("userId"));//用户id
                                    medalListBean.setAccountId(jsonObjectTemp.optString("accountId"));//交易账号id
                                    medalListBean.setType(jsonObjectTemp.optString("type"));//勋章类型
                                    medalListBean.setRank(jsonObjectTemp.optString("rank"));//排名
                                    medalListBean.setIssueTime(jsonObjectTemp.optString("issueTime"));//下发时间
                                    medalListBean.setRankValue(jsonObjectTemp.optString("rankValue"));

                                    medalListBeen.add(medalListBean);
                                }
                                map.put("medalList",medalListBeen);
                            }
                        }
                        dataList.add(map);
                    }
                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // status and typeId are read with optInt, so a missing or non-numeric value becomes 0 rather
    // than leaving the field unset.
    public static Bundle parserGameTypes(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                if (object.has("data")) {
                    ArrayList<GameTypeBean> dataList = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        GameTypeBean temp = new GameTypeBean();
                        temp.setContent(obj.optString("content"));
                        temp.setStatus(obj.optInt("status"));
                        temp.setTypeId(obj.optInt("typeId"));
                        temp.setTypeName(obj.optString("typeName"));

                        dataList.add(temp);
                    }
                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Unlike the parsers above, this one has no has("data") check. It relies on optJSONArray
    // returning null when data is missing or is not an array, and in that case it puts no "data"
    // key.
    public static Bundle parserChatBuildList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                JSONArray ja = object.optJSONArray("data");
                BuildBean buildBean;
                if (ja != null) {
                    ArrayList<BuildBean> dataList = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObjectTemp = ja.optJSONObject(i);
                        buildBean = new BuildBean();
                        buildBean.setFloorId(jsonObjectTemp.optInt("floorId"));
                        buildBean.setName(jsonObjectTemp.optString("name"));
                        buildBean.setAddress(jsonObjectTemp.optString("address"));
                        buildBean.setPhone(jsonObjectTemp.optString("phone"));
                        buildBean.setContent(jsonObjectTemp.optString("content"));
                        dataList.add(buildBean);
                    }

                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Same null-check pattern as parserChatBuildList. corpId and floorId become 0 when absent.
    public static Bundle parserChatCompanyList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                JSONArray ja = object.optJSONArray("data");
                CompanyBean company;
                if (ja != null) {
                    ArrayList<CompanyBean> dataList = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObjectTemp = ja.optJSONObject(i);
                        company = new CompanyBean();
                        company.setCorpId(jsonObjectTemp.optInt("corpId"));
                        company.setFloorId(jsonObjectTemp.optInt("floorId"));
                        company.setName(jsonObjectTemp.optString("name"));
                        company.setAddress(jsonObjectTemp.optString("address"));
                        company.setPhone(jsonObjectTemp.optString("phone"));
                        company.setContent(jsonObjectTemp.optString("content"));
                        company.setType(jsonObjectTemp.optString("type"));
                        dataList.add(company);
                    }

                    bundle.putSerializable("data", dataList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // The detail is stored as a single CompanyDetailBean rather than a list. It is put only when
    // data is a JSON object.
    public static Bundle parserChatCompanyDetail(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    CompanyDetailBean company = new CompanyDetailBean();
                    company.setCorpId(data.optInt("corpId"));
                    company.setFloorId(data.optInt("floorId"));
                    company.setName(data.optString("name"));
                    company.setAddress(data.optString("address"));
                    company.setPhone(data.optString("phone"));
                    company.setContent(data.optString("content"));
                    company.setType(data.optString("type"));
                    company.setImage(data.optString("image"));
                    company.setIndustryName(data.optString("industryName"));
                    bundle.putSerializable("data", company);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // Modules are gathered into one IndexBean, which is stored under "data" only when data is an
    // array. An empty array still stores an IndexBean with an empty module list.
    public static Bundle parserModuleList(String response) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(response);
            if (isSuccess(bundle, object)) {
                JSONArray ja = object.optJSONArray("data");
                IndexBean indexBean = new IndexBean();
                IndexBean.Module module;

                if (ja != null) {
                    ArrayList<IndexBean.Module> moduleList = new ArrayList<>();
                    JSONObject jsonObjectTemp;
                    for (int i = 0; i < ja.length(); i++) {
                        // Module is an inner class, so each instance needs an enclosing IndexBean.
                        // Every module here is built on the same indexBean that is later stored in
                        // the bundle.
                        module = indexBean.new Module();
                        jsonObjectTemp = ja.optJSONObject(i);
                        module.setModuleId(jsonObjectTemp.optString("moduleId"));
                        module.setTitle(jsonObjectTemp.optString("title"));
                        module.setContent(jsonObjectTemp.optString("content"));
                        module.setImage(jsonObjectTemp.optString("image"));
                        module.setType(jsonObjectTemp.optString("type"));
                        moduleList.add(module);
                    }
                    // The list is attached after the loop, so the bean holds every module before
                    // it enters the bundle.
                    indexBean.setModuleList(moduleList);
                    bundle.putSerializable("data", indexBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }


	/*
	 * Turns server response text into a Bundle for the caller. Every parser returns a non-null Bundle.
	 * A JSONException is printed and swallowed, so malformed text yields a bundle without "data". Only
	 * JSONException is caught; unchecked exceptions, including Gson parse failures, reach the caller.
	 */


	/** 产品信息json解析 */
	public static Bundle parserCorpList(String string) {
		// "data" missing or not an array leaves the key out; an empty array still gives an
		// IndexBean with an empty corp list.
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			// Nothing below runs when the status check fails, so a failed response never carries a
			// parsed payload from this method.
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				IndexBean indexBean = new IndexBean();
				ArrayList<IndexBean.Corp> corpList = new ArrayList<IndexBean.Corp>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					// Corp is an inner class, so each one is created through, and tied to, this
					// single indexBean.
					IndexBean.Corp mcaCorp = indexBean.new Corp();

					// optString gives "" for a missing key and the text "null" for a JSON null, so
					// these string fields are never null.
					mcaCorp.setUserId(obj.optString("userId"));
					mcaCorp.setCorpName(obj.optString("corpName"));
					mcaCorp.setCorpImage(obj.optString("corpImage"));
					mcaCorp.setCorpAvgPrice(obj.optString("corpAvgPrice"));
					mcaCorp.setCorpTranTime(obj.optString("corpTranTime"));
					mcaCorp.setCorpTranPrice(obj.optString("corpTranPrice"));
					mcaCorp.setCorpTranCondition(obj.optString("corpTranCondition"));
					mcaCorp.setCorpTranConditionValue(obj.optString("corpTranConditionValue"));
					mcaCorp.setCorpArrivedTime(obj.optString("corpArrivedTime"));
					mcaCorp.setCorpPackagePrice(obj.optString("corpPackagePrice"));
					mcaCorp.setCorpAddress(obj.optString("corpAddress"));
					mcaCorp.setCorpAd(obj.optString("corpAd"));
					mcaCorp.setCorpTimeType(obj.optString("corpTimeType"));
					mcaCorp.setCorpTime(obj.optString("corpTime"));
					mcaCorp.setCorpTimeWork(obj.optString("corpTimeWork"));
					mcaCorp.setCorpTimeNoWork(obj.optString("corpTimeNoWork"));
					mcaCorp.setCorpTel(obj.optString("corpTel"));
					mcaCorp.setCorpDescription(obj.optString("corpDescription"));
					mcaCorp.setCorpCollectionCount(obj.optString("corpCollectionCount"));
					mcaCorp.setCorpShareCount(obj.optString("corpShareCount"));
					mcaCorp.setCorpListWord(obj.optString("corpListWord"));
					mcaCorp.setSelfIntroduction(obj.optString("selfIntroduction"));
					mcaCorp.setIsLife(obj.optString("isLife"));
					mcaCorp.setModuleId(obj.optString("moduleId"));

					corpList.add(mcaCorp);
				}
				indexBean.setCorpList(corpList);
				backBundle.putSerializable("data", indexBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/** 产品种类信息json解析 */
	public static Bundle parserModuleCategoryList(String string) {
		// Ids here go through optInt, unlike parserCorpCategoryList, which keeps them as strings.
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				ArrayList<ModuleCategoryBean> mcaList = new ArrayList<ModuleCategoryBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					ModuleCategoryBean mcaBean = new ModuleCategoryBean();

					// optInt gives 0 for a missing or non-numeric value and coerces numeric
					// strings, e.g. "12" becomes 12 and "12.7" becomes 12. An id of 0 cannot be
					// told apart from a missing one.
					mcaBean.setModuleId(obj.optInt("moduleId"));
					mcaBean.setModuleIdParentId(obj.optInt("moduleIdParentId"));
					mcaBean.setCategoryId(obj.optInt("categoryId"));
					mcaBean.setIsSpecial(obj.optInt("isSpecial"));
					mcaBean.setName(obj.optString("name"));

					mcaList.add(mcaBean);
				}
				backBundle.putSerializable("data", mcaList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Each array element is mapped to Good by Gson through its JSON text, so Good's fields or
	 * their serialized names must match the server keys. Unknown keys are ignored.
	 */
	public static Bundle parserModuleCategoryProductList(String string) {
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				ArrayList<Good> goodList = new ArrayList<Good>();
				Gson gson = new Gson();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					goodList.add(gson.fromJson(obj.toString(), Good.class));
				}
				backBundle.putSerializable("data", goodList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;

	}

	public static Bundle parserCorpCategoryList(String string) {
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				ArrayList<CorpCategoryBean> list = new ArrayList<CorpCategoryBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					CorpCategoryBean bean = new CorpCategoryBean();

					// These stay strings, so a numeric id 7 arrives as "7" and no int conversion
					// happens.
					bean.setCategoryId(obj.optString("categoryId"));
					bean.setCorpId(obj.optString("corpId"));
					bean.setName(obj.optString("name"));
					bean.setIsSpecial(obj.optString("isSpecial"));

					list.add(bean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/** 获得分类下的产品 */
	public static Bundle parserShopCategoryProductList(String string) {
		// Each output element is a map with "categoryId" and "categoryName" as strings and "list"
		// as an ArrayList<Good>; callers cast on those keys.
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			// Presence, not type, decides the key: "data" that exists but is not an array still
			// puts an empty list, while absent "data" puts nothing.
			if (jsonObject.has("data")) {
				ArrayList<HashMap<String, Object>> categoryList = new ArrayList<HashMap<String, Object>>();
				JSONArray categoryArray = jsonObject.optJSONArray("data");
				if (categoryArray != null) {
					for (int i = 0; i < categoryArray.length(); i++) {
						JSONObject categoryObj = categoryArray.optJSONObject(i);
						HashMap<String, Object> categoryMap = new HashMap<String, Object>();
						String categoryId = categoryObj.optString("categoryId");
						String categoryName = categoryObj.optString("categoryName");
						JSONArray goodArray = categoryObj.optJSONArray("products");
						ArrayList<Good> goodList = new ArrayList<Good>();
						Gson gson = new Gson();
						// A category without a "products" array keeps an empty list rather than
						// none.
						if (goodArray != null) {
							for (int j = 0; j < goodArray.length(); j++) {
								JSONObject goodObj = goodArray.optJSONObject(j);
								Good good = gson.fromJson(goodObj.toString(), Good.class);
								goodList.add(good);
							}
						}
						categoryMap.put("categoryId", categoryId);
						categoryMap.put("categoryName", categoryName);
						categoryMap.put("list", goodList);
						categoryList.add(categoryMap);
					}
				}
				backBundle.putSerializable("data", categoryList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserHomeSearch(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			// As in parserShopCategoryProductList, "data" that is present but not an array yields
			// an empty list.
			if (jsonObject.has("data")) {
				ArrayList<HomeSearchBean> list = new ArrayList<HomeSearchBean>();
				JSONArray array = jsonObject.optJSONArray("data");
				Gson gson = new Gson();
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						HomeSearchBean bean = gson.fromJson(object.toString(), HomeSearchBean.class);
						list.add(bean);
					}
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserSearchTagList(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			if (jsonObject.has("data")) {
				ArrayList<TagBean> list = new ArrayList<TagBean>();
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						TagBean bean = new TagBean();
						bean.setName(object.optString("name"));
						// A missing or non-numeric tagId becomes 0.
						bean.setTagId(object.optInt("tagId"));
						list.add(bean);
					}
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserVersionUpdate(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			// "data" must be an object; otherwise no key is added.
			JSONObject obj = jsonObject.optJSONObject("data");
			if (obj != null) {
				VersionUpdateBean bean = new VersionUpdateBean();
				bean.setWarn(obj.optInt("warn"));
				// The server key is "break"; it is stored through setBreakX.
				bean.setBreakX(obj.optInt("break"));
				bean.setIllustration(obj.optString("illustration"));
				bean.setVersionName(obj.optString("versionName"));
				bean.setUrl(obj.optString("url"));
				bean.setVersionSize(obj.optString("versionSize"));
				backBundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserIsLatest(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONObject obj = jsonObject.optJSONObject("data");
			if (obj != null) {
				// Only illustration and versionName are filled; the bean's other fields keep their
				// defaults.
				VersionUpdateBean bean = new VersionUpdateBean();
				bean.setIllustration(obj.optString("illustration"));
				bean.setVersionName(obj.optString("versionName"));
				backBundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * "data" is passed through as text: a missing key gives "", and an object or array gives its
	 * JSON text.
	 */
	public static Bundle parserApplyStockGroup(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			backBundle.putString("data", jsonObject.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return backBundle;
	}

	/**
	 * Same output as parserApplyStockGroup: "data" as a String, "" when missing.
	 */
	public static Bundle parserStockSubscription(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				backBundle.putString("data", jsonObject.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Copies fields by hand into one SubscriptionBean per element of the "data" array. Ids, days,
	 * cost and isTop are ints and become 0 when missing.
	 */
	public static Bundle parserStockMySubscription(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<SubscriptionBean> list = new ArrayList<SubscriptionBean>();
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.optJSONObject(i);
						SubscriptionBean subscriptionBean = new SubscriptionBean();
						subscriptionBean.setSubscribeId(obj.optInt("subscribeId"));
						subscriptionBean.setUserId(obj.optString("userId"));
						subscriptionBean.setSubscribeUserId(obj.optInt("subscribeUserId"));
						subscriptionBean.setRemainingDays(obj.optInt("remainingDays"));
						subscriptionBean.setRemainingName(obj.optString("remainingName"));
						subscriptionBean.setCostGold(obj.optInt("costGold"));
						subscriptionBean.setStartTime(obj.optString("startTime"));
						subscriptionBean.setEndTime(obj.optString("endTime"));
						subscriptionBean.setIsTop(obj.optInt("isTop"));
						subscriptionBean.setUserType(obj.optString("userType"));
						// 个人资料
						subscriptionBean.setHeadImageUrl(obj.optString("headImageUrl"));
						// The server's "realName" fills both name and nickname, and its "name"
						// fills realName and trueName; keep this crossing in step when editing
						// either side.
						subscriptionBean.setName(obj.optString("realName"));
						subscriptionBean.setNickname(obj.optString("realName"));
						subscriptionBean.setCertificationStatus(obj.optString("certificationStatus"));
						subscriptionBean.setRealName(obj.optString("name"));
						subscriptionBean.setTrueName(obj.optString("name"));

						list.add(subscriptionBean);
					}
					backBundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Builds one StockHomeNoticeBean per element. parserStockNoticeList differs only by also
	 * reading createTime.
	 */
	public static Bundle parserStockHomeNoticeList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<StockHomeNoticeBean> list = new ArrayList<StockHomeNoticeBean>();
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.optJSONObject(i);
						StockHomeNoticeBean homeNoticeBean = new StockHomeNoticeBean();
						homeNoticeBean.setBusineId(obj.optInt("busineId"));
						homeNoticeBean.setContent(obj.optString("content"));
						homeNoticeBean.setNoticeId(obj.optInt("noticeId"));
						homeNoticeBean.setTitle(obj.optString("title"));
						homeNoticeBean.setType(obj.optInt("type"));
						homeNoticeBean.setUserId(obj.optInt("userId"));
						list.add(homeNoticeBean);
					}
					backBundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserStockNoticeList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<StockHomeNoticeBean> list = new ArrayList<StockHomeNoticeBean>();
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.optJSONObject(i);
						StockHomeNoticeBean homeNoticeBean = new StockHomeNoticeBean();
						homeNoticeBean.setBusineId(obj.optInt("busineId"));
						homeNoticeBean.setContent(obj.optString("content"));
						homeNoticeBean.setNoticeId(obj.optInt("noticeId"));
						homeNoticeBean.setTitle(obj.optString("title"));
						homeNoticeBean.setType(obj.optInt("type"));
						homeNoticeBean.setUserId(obj.optInt("userId"));
						homeNoticeBean.setCreateTime(obj.optString("createTime"));
						list.add(homeNoticeBean);
					}
					backBundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Produces four lists of maps keyed "revenueRate", "revenueRank" and "realName", stored under
	 * "totalList", "monthList", "weekList" and "supportList"; no "data" key is put.
	 */
	public static Bundle parserRewardStockRank(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<HashMap<String, String>> totalList = new ArrayList<HashMap<String, String>>();
					ArrayList<HashMap<String, String>> monthList = new ArrayList<HashMap<String, String>>();
					ArrayList<HashMap<String, String>> weekList = new ArrayList<HashMap<String, String>>();
					ArrayList<HashMap<String, String>> supportList = new ArrayList<HashMap<String, String>>();

					// A missing or non-array sub-list becomes empty, so all four keys are put
					// whenever "data" is an object. If "data" is not an object, getJSONObject
					// throws and none are put.
					JSONArray jsonArray1;
					if (jsonObject.getJSONObject("data").optJSONArray("totalList") == null) {
						jsonArray1 = new JSONArray();
					} else {
						jsonArray1 = jsonObject.getJSONObject("data").optJSONArray("totalList");
					}

					JSONArray jsonArray2;
					if (jsonObject.getJSONObject("data").optJSONArray("monthList") == null) {
						jsonArray2 = new JSONArray();
					} else {
						jsonArray2 = jsonObject.getJSONObject("data").optJSONArray("monthList");
					}

					JSONArray jsonArray3;
					if (jsonObject.getJSONObject("data").optJSONArray("weekList") == null) {
						jsonArray3 = new JSONArray();
					} else {
						jsonArray3 = jsonObject.getJSONObject("data").optJSONArray("weekList");
					}

					JSONArray jsonArray4;
					if (jsonObject.getJSONObject("data").optJSONArray("supportList") == null) {
						jsonArray4 = new JSONArray();
					} else {
						jsonArray4 = jsonObject.getJSONObject("data").optJSONArray("supportList");
					}

					// getJSONObject throws for a non-object element. Because the four puts come
					// after every loop, one such element drops all four lists, not only its own.
					for (int i = 0; i < jsonArray1.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray1.getJSONObject(i);
						map.put("revenueRate", object.optString("revenueRate"));
						map.put("revenueRank", object.optString("revenueRank"));
						map.put("realName", object.optString("realName"));

						totalList.add(map);
					}
					for (int i = 0; i < jsonArray2.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray2.getJSONObject(i);
						map.put("revenueRate", object.optString("revenueRate"));
						map.put("revenueRank", object.optString("revenueRank"));
						map.put("realName", object.optString("realName"));

						monthList.add(map);
					}
					for (int i = 0; i < jsonArray3.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray3.getJSONObject(i);
						map.put("revenueRate", object.optString("revenueRate"));
						map.put("revenueRank", object.optString("revenueRank"));
						map.put("realName", object.optString("realName"));

						weekList.add(map);
					}
					// support count and rank are stored under the revenue keys
					for (int i = 0; i < jsonArray4.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray4.getJSONObject(i);
						map.put("revenueRate", object.optString("supportCount"));
						map.put("revenueRank", object.optString("supportRank"));
						map.put("realName", object.optString("realName"));

						supportList.add(map);
					}

					backBundle.putSerializable("totalList", totalList);
					backBundle.putSerializable("monthList", monthList);
					backBundle.putSerializable("weekList", weekList);
					backBundle.putSerializable("supportList", supportList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return backBundle;
	}

	/** 我要有赏 */
	public static Bundle parserCreateReward(String json) {
		// Gson maps the "data" object onto a RewardBean; keys without a matching field are
		// dropped.
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardBean bean = gson.fromJson(jsonObject2.toString(), RewardBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Every element of "data" becomes a RewardBean; an empty array gives an empty list.
	 */
	public static Bundle parserRewardHomeList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<RewardBean> list = new ArrayList<RewardBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					// A new Gson is built per element; it holds no state between calls, so one
					// instance would give the same result.
					Gson gson = new Gson();
					RewardBean rewardBean = gson.fromJson(object.toString(), RewardBean.class);
					list.add(rewardBean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Same mapping as parserCreateReward.
	 */
	public static Bundle parserRewardDetail(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardBean bean = gson.fromJson(jsonObject2.toString(), RewardBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Same element mapping as parserRewardHomeList.
	 */
	public static Bundle parserRewardJoinRewardList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<RewardBean> list = new ArrayList<RewardBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					Gson gson = new Gson();
					RewardBean rewardBean = gson.fromJson(object.toString(), RewardBean.class);
					list.add(rewardBean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Only the status check runs; this method never adds "data".
	 */
	public static Bundle parserRewardUpdate(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserRewardStatus(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardBean bean = gson.fromJson(jsonObject2.toString(), RewardBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Maps the "data" object onto RewardUserStockBean with Gson.
	 */
	public static Bundle parserRewardUserInfo(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardUserStockBean bean = gson.fromJson(jsonObject2.toString(), RewardUserStockBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * The "data" key ends up holding either a String or a SubscriptionBean. Callers must check the
	 * type, since Bundle.getString returns null when the stored value is not a String.
	 */
	public static Bundle parserRewardSubscribeInfo(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				backBundle.putString("data", jsonObject.optString("data"));
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					// "data" may be a plain value, which is kept as the string above
					if (jsonObject2 != null) {
						Gson gson = new Gson();
						SubscriptionBean bean = gson.fromJson(jsonObject2.toString(), SubscriptionBean.class);
						// This replaces the String put above under the same key.
						backBundle.putSerializable("data", bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Each element becomes a SubscriptionBean by Gson field names. This differs from
	 * parserStockMySubscription, which copies fields by hand and crosses name and realName.
	 */
	public static Bundle parserSubscriptionByReward(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<SubscriptionBean> list = new ArrayList<SubscriptionBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					Gson gson = new Gson();
					SubscriptionBean rewardBean = gson.fromJson(object.toString(), SubscriptionBean.class);
					list.add(rewardBean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}


	//数据解析工具类


    /**
     * 打赏挑战列表
     *
     * @param json
     * @return
     */
    public static Bundle parserRewardChallenge(String json) {
        // Every parser here follows one pattern and always returns a non-null Bundle. A malformed
        // body is caught as JSONException and yields a bundle with no "data" entry. Gson parse
        // errors are unchecked, so they are not caught here and reach the caller. When isSuccess
        // reports failure, the bundle is returned as isSuccess left it, before any payload is
        // read.
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            // "data" is expected to be a JSON array of objects. Each element is turned back into
            // JSON text and mapped by Gson onto RewardBean.ChallengeListBean.
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            List<RewardBean.ChallengeListBean> challengeList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject en = jsonArray.optJSONObject(i);
                RewardBean.ChallengeListBean challengeListBean = new Gson().fromJson(en.toString(), RewardBean.ChallengeListBean.class);
                challengeList.add(challengeListBean);
            }
            // ArrayList is Serializable, which makes this cast hold. The elements must be
            // Serializable too for the bundle to be written to a Parcel.
            bundle.putSerializable("data", (Serializable) challengeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /********************************************公益接口开始********************************************/
    public static Bundle parserCommonwealConfig(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            // Without a "data" field the bundle carries no "data" key, so getSerializable("data")
            // returns null for the caller.
            if (jsonObject.has("data")) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                CommonwealConfigBean commonwealConfigBean = new Gson().fromJson(jsonObject1.toString(), CommonwealConfigBean.class);
                bundle.putSerializable("data", commonwealConfigBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 公益列表
     *
     * @param json
     * @return
     */
    public static Bundle parserCommonwealList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            // An empty "data" array still stores an empty list. That lets callers tell it apart
            // from a failed response, which carries no "data" key.
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            List<CommonwealBean> commonwealList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject en = jsonArray.optJSONObject(i);
                CommonwealBean bean = new Gson().fromJson(en.toString(), CommonwealBean.class);
                commonwealList.add(bean);
            }
            bundle.putSerializable("data", (Serializable) commonwealList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 公益发起
     *
     * @param json
     * @return
     */
    public static Bundle parserCommonwealLaunch(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                CommonwealBean bean = new Gson().fromJson(data.toString(), CommonwealBean.class);
                bundle.putSerializable("data", bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 公益详情
     *
     * @param json
     * @return
     */
    public static Bundle parserCommonwealDetail(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                CommonwealBean bean = new Gson().fromJson(data.toString(), CommonwealBean.class);
                bundle.putSerializable("data", bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 公益进度列表
     *
     * @param json
     * @return
     */
    public static Bundle parserCommonwealProgressList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            List<CommonwealProgressBean> commonwealProgressList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject en = jsonArray.optJSONObject(i);
                CommonwealProgressBean bean = new Gson().fromJson(en.toString(), CommonwealProgressBean.class);
                commonwealProgressList.add(bean);
            }
            bundle.putSerializable("data", (Serializable) commonwealProgressList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 公益关注列表
     *
     * @param json
     * @return
     */
    public static Bundle parserCommonwealAttentionList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            List<CommonwealAttentionBean> commonwealList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject en = jsonArray.optJSONObject(i);
                CommonwealAttentionBean bean = new Gson().fromJson(en.toString(), CommonwealAttentionBean.class);
                commonwealList.add(bean);
            }
            bundle.putSerializable("data", (Serializable) commonwealList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 与我相关列表
     *
     * @param json
     * @return
     */
    public static Bundle parserAboutMeCommonwealList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            List<CommonwealBean> commonwealList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject en = jsonArray.optJSONObject(i);
                CommonwealBean bean = new Gson().fromJson(en.toString(), CommonwealBean.class);
                commonwealList.add(bean);
            }
            bundle.putSerializable("data", (Serializable) commonwealList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * The publish result is passed through as text. optString renders whatever "data" holds,
     * whether number, object or string, so the caller receives a String and never a bean.
     */
    public static Bundle commonwealPublish(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            bundle.putString("data", jsonObject.optString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /********************************************公益接口结束********************************************/


    /**
     * 用户求助检查地址
     *
     * @param json
     * @return
     */
    public static Bundle parserAddressAvailable(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                CheckAddressAvailable checkAddressAvailable = new Gson().fromJson(jsonObject1.toString(), CheckAddressAvailable.class);
                bundle.putSerializable("data", checkAddressAvailable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 求助开放地址
     *
     * @param json
     * @return
     */
    public static Bundle parserAddressFindTags(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<Map<String, String>> addressTags = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject en = jsonArray.optJSONObject(i);
                    Map<String, String> tag = new HashMap<>();
                    // Each tag is flattened to a map with only "tagId" and "name". Other fields
                    // are dropped, and values are strings even when the server sends numbers.
                    tag.put("tagId", en.optString("tagId"));
                    tag.put("name", en.optString("name"));
                    addressTags.add(tag);
                }
                bundle.putSerializable("data", (Serializable) addressTags);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /********************************************UGC接口开始********************************************/

    /**
     * UGC_config
     *
     * @param json
     * @return
     */
    public static Bundle parserUGCConfig(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                // getJSONObject throws JSONException when "data" is not an object. That exception
                // is caught below, so the bundle is returned without a "data" entry.
                UGCConfig ugcConfig =
                        new Gson().fromJson(jsonObject.getJSONObject("data").toString(), UGCConfig.class);
                bundle.putSerializable("data", ugcConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 活动列表
     *
     * @param json
     * @return
     */
    public static Bundle parserUGCActiveList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                // The TypeToken names ArrayList, so Gson builds an ArrayList. That makes the
                // Serializable cast below hold.
                List<UGCActive> activeList =
                        new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<UGCActive>>() {
                                }.getType());
                bundle.putSerializable("data", (Serializable) activeList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Detail parsing reuses UGCActive, the same bean as the list items, so list and detail share
     * one field mapping.
     */
    public static Bundle parserUGCActiveDetail(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                UGCActive ugcActive =
                        new Gson().fromJson(jsonObject.getJSONObject("data").toString(), UGCActive.class);
                bundle.putSerializable("data", ugcActive);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 关注列表
     *
     * @param json
     * @return
     */
    public static Bundle parserUGCAttentionList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<UGCAttention> attentionList =
                        new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<UGCAttention>>() {
                                }.getType());
                bundle.putSerializable("data", (Serializable) attentionList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 参与活动
     *
     * @param json
     * @return
     */
    public static Bundle parserUGCJoin(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // This endpoint uses the other envelope: success is judged by isSuccessNew, and the
            // payload sits under "result" then "join" rather than "data". The bean is still stored
            // under "data", so callers read it the same way as with the other parsers.
            if (!isSuccessNew(bundle, jsonObject)) {
                return bundle;
            }
            // If "result" or "join" is absent, the bundle gets no "data". If either is present but
            // not an object, getJSONObject throws JSONException, and the method ends the same way.
            if (jsonObject.has("result")) {
                JSONObject resultObject = jsonObject.getJSONObject("result");
                if (resultObject.has("join")) {
                    JSONObject dataObject = resultObject.getJSONObject("join");
                    UGCJoinBean ugcActive =
                            new Gson().fromJson(dataObject.toString(), UGCJoinBean.class);
                    bundle.putSerializable("data", ugcActive);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
    /********************************************UGC接口结束********************************************/

    /**
     * 热门活动列表
     *
     * @param json
     * @return
     */
    public static Bundle parserHotActiveList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<HotActive> hotActives =
                        new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<HotActive>>() {
                                }.getType());
                bundle.putSerializable("data", (Serializable) hotActives);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 支付渠道
     *
     * @param json
     * @return
     */
    public static Bundle parserPayChannel(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                // The channel bean is stored whole. Fields Gson cannot match from "data" keep
                // their default values.
                PayChannel payBean = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), PayChannel.class);
                bundle.putSerializable("data", payBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 微信支付预支付
     *
     * @param json
     * @return
     */
    public static Bundle parserWXPrepay(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                // Same as parserPayChannel: "data" must be an object, or JSONException leaves the
                // bundle without "data".
                WXPrepayBean payBean = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), WXPrepayBean.class);
                bundle.putSerializable("data", payBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // 建立session
    public static Bundle parserSessionBuild(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Same "result" envelope as parserUGCJoin. Both values go through optString, so an
            // absent spuk or sessionId is still stored as a string rather than left out of the
            // bundle.
            if (!isSuccessNew(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("result")) {
                JSONObject result = jsonObject.getJSONObject("result");
                String spuk = result.optString("spuk");
                String sessionId = result.optString("sessionId");
                bundle.putString("spuk", spuk);
                bundle.putString("sessionId", sessionId);
            }
        } catch (JSONException e) {
            // Callers read code 0 as success, so malformed JSON takes -2 as in parserBaseNew.
            bundle.putInt("code", -2);
            e.printStackTrace();
        }
        return bundle;
    }

    // 组队名称列表
    public static Bundle parserTeamGList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                // Only each entry's "name" is kept, in server order, and the result is a list of
                // plain strings.
                List<String> names = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    Map<String, String> itemBean = new HashMap<>();
                    JSONObject en = dataArray.optJSONObject(i);
                    names.add(en.optString("name"));
                }
                bundle.putSerializable("data", (Serializable) names);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // 查询组队配置
    public static Bundle parserStockConfig(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<Map<String, String>> maps = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    Map<String, String> itemBean = new HashMap<>();
                    JSONObject en = dataArray.optJSONObject(i);
                    // Each config entry becomes a string map with exactly these five keys.
                    // containsKey is true for all five even when the server omitted one, so
                    // presence must be judged by the value.
                    itemBean.put("configId", en.optString("configId"));
                    itemBean.put("name", en.optString("name"));
                    itemBean.put("imageUrl", en.optString("imageUrl"));
                    itemBean.put("configType", en.optString("configType"));
                    itemBean.put("linkUrl", en.optString("linkUrl"));
                    maps.add(itemBean);
                }
                bundle.putSerializable("data", (Serializable) maps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Launch, list and detail all map onto StockTeamBean, so that bean has to cover the fields of
     * every one of these responses.
     */
    public static Bundle parserTeamLaunch(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject en = jsonObject.getJSONObject("data");
                StockTeamBean teamBean = new Gson().fromJson(en.toString(), StockTeamBean.class);
                bundle.putSerializable("data", teamBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserTeamList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<StockTeamBean> teamBeans = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    // dataArray.get(i) returns the element itself, and its toString() gives JSON
                    // text for objects, which Gson maps onto StockTeamBean.
                    StockTeamBean teamBean = new Gson().fromJson(dataArray.get(i).toString(), StockTeamBean.class);
                    teamBeans.add(teamBean);
                }
                bundle.putSerializable("data", (Serializable) teamBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserTeamDetail(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject en = jsonObject.getJSONObject("data");
                StockTeamBean teamBean = new Gson().fromJson(en.toString(), StockTeamBean.class);
                bundle.putSerializable("data", teamBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserTeamUserList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<StockTeamUserBean> teamUserBeans = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    // Each team member maps onto StockTeamUserBean. Unmatched JSON fields are
                    // ignored by Gson.
                    StockTeamUserBean teamUserBean = new Gson().fromJson(dataArray.get(i).toString(), StockTeamUserBean.class);
                    teamUserBeans.add(teamUserBean);
                }
                bundle.putSerializable("data", (Serializable) teamUserBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserUserJoinTeam(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                Gson gson = new Gson();
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String isJoinTeam = dataObject.optString("isJoinTeam");
                // optString turns a nested "team" object into its JSON text, which Gson then
                // parses. A "team" sent as a string must itself contain JSON for this to yield a
                // bean.
                String team = dataObject.optString("team");
                String teamStatus = dataObject.optString("teamStatus");
                StockTeamBean teamBean = gson.fromJson(team, StockTeamBean.class);
                bundle.putSerializable("team", teamBean);
                // isJoinTeam and teamStatus are kept as text whatever their JSON type, so a
                // boolean arrives as "true" and a number as "1".
                bundle.putString("isJoinTeam", isJoinTeam);
                bundle.putString("teamStatus", teamStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserUserIsJoinTeam(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String isJoin = dataObject.optString("isJoin");
                String isCancel = dataObject.optString("isCancel");
                String isFull = dataObject.optString("isFull");
                String teamStatus = dataObject.optString("teamStatus");
                String isJoinTeam = dataObject.optString("isJoinTeam");
                // All five flags are stored as text exactly as optString renders them, so callers
                // compare strings, not booleans or numbers.
                bundle.putString("isJoin", isJoin);
                bundle.putString("isCancel", isCancel);
                bundle.putString("isFull", isFull);
                bundle.putString("teamStatus", teamStatus);
                bundle.putString("isJoinTeam", isJoinTeam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserTeamRank(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<TeamRankBean> teamRankBeans = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    // The ranking order is whatever the server sent; nothing here sorts the beans.
                    TeamRankBean teamRankBean = new Gson().fromJson(dataArray.get(i).toString(), TeamRankBean.class);
                    teamRankBeans.add(teamRankBean);
                }
                bundle.putSerializable("data", (Serializable) teamRankBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserCUARank(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<Map<String, Integer>> l = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject en = dataArray.optJSONObject(i);
                    Map<String, Integer> ty = new HashMap<>();
                    // optInt converts numeric strings and gives 0 for absent or non-numeric
                    // values, so a rank of 0 may mean the field was missing. Example:
                    // {"type":"2","rank":"5"} becomes type=2, rank=5.
                    ty.put("type", en.optInt("type"));
                    ty.put("rank", en.optInt("rank"));
                    l.add(ty);
                }
                bundle.putSerializable("data", (Serializable) l);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * List and detail both use StreetNoticeBean, so a field added to one response needs to be
     * present in the bean for both.
     */
    public static Bundle parserAdvInfoList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<StreetNoticeBean> streetNoticeBeans = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    StreetNoticeBean item = new Gson().fromJson(dataArray.get(i).toString(), StreetNoticeBean.class);
                    streetNoticeBeans.add(item);
                }
                bundle.putSerializable("data", (Serializable) streetNoticeBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Bundle parserADVInfoDetail(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                StreetNoticeBean adv = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), StreetNoticeBean.class);
                bundle.putSerializable("data", adv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Unlike the other parsers, this one writes no "data" key. It stores "allrecommendTime" as an
     * int and the beans under "allrecommendList", each only when the server sent it.
     */
    public static Bundle parserAllRecommendList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The time is only put when present. Bundle.getInt gives 0 for a missing key, so
                // callers need containsKey to tell an absent time from a zero one.
                if (data.has("allrecommendTime")) {
                    int allrecommendTime = data.optInt("allrecommendTime");
                    bundle.putInt("allrecommendTime", allrecommendTime);
                }
                if (data.has("allrecommendList")) {
                    List<AllRecommendBean> allRecommendLists = new ArrayList<>();
                    JSONArray dataArray = data.optJSONArray("allrecommendList");
                    for (int i = 0; i < dataArray.length(); i++) {
                        AllRecommendBean item = new Gson().fromJson(dataArray.get(i).toString(), AllRecommendBean.class);
                        allRecommendLists.add(item);
                    }
                    bundle.putSerializable("allrecommendList", (Serializable) allRecommendLists);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Entries keep server order. The list is empty, not missing, when "data" is an empty array.
     */
    public static Bundle parserSpecialList(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!isSuccess(bundle, jsonObject)) {
                return bundle;
            }
            if (jsonObject.has("data")) {
                List<UGCSpecialBean> specialBeans = new ArrayList<>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    UGCSpecialBean ugcSpecialBean = new Gson().fromJson(dataArray.get(i).toString(), UGCSpecialBean.class);
                    specialBeans.add(ugcSpecialBean);
                }
                bundle.putSerializable("data", (Serializable) specialBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }


	/*
	 * Parses JSON response strings into Bundles for the app's HTTP layer.
	 * Each method here handles one endpoint's response.
	 */

	
	/****************************************************************************************
	 * RENTAL:
	 */
	public static Bundle parserIndexCondition(String content) {
		// Unlike the other list parsers, this one stores its list under "areaList" rather than
		// "data".
		Bundle bundle = new Bundle();
		try {
			// Malformed content throws JSONException here. The catch below then returns the bundle
			// with nothing added. Most methods in this file share this shape: parse, return early
			// unless the success check passes, then put the payload under a fixed key.
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<RentalConditionsBean> mDataList = new ArrayList<RentalConditionsBean>();
				Gson gson = new Gson();
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					// Each element is turned back into text so Gson can map it. One Gson instance
					// serves the whole loop.
					RentalConditionsBean bean = gson.fromJson(array.get(i).toString(), RentalConditionsBean.class);
					mDataList.add(bean);
				}
				// The cast holds because ArrayList is Serializable. The beans inside must be
				// Serializable too for the bundle to be written out.
				bundle.putSerializable("areaList", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	public static Bundle parserRentalBannerList(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<RentalBannerBean> mDataList = new ArrayList<RentalBannerBean>();
				Gson gson = new Gson();
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					RentalBannerBean bean = gson.fromJson(array.get(i).toString(), RentalBannerBean.class);
					mDataList.add(bean);
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	public static Bundle parserRecommends(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<HouseRecommendsBean> mDataList = new ArrayList<HouseRecommendsBean>();
				Gson gson = new Gson();
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					HouseRecommendsBean bean = gson.fromJson(array.get(i).toString(), HouseRecommendsBean.class);
					mDataList.add(bean);
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * This needs both a "houseTypes" and a "screens" array inside "data". Both are parsed into the
	 * same bean type but kept in separate lists.
	 */
	public static Bundle parserIndexScreens(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<RentalConditionsBean> typeDataList = new ArrayList<RentalConditionsBean>();
				List<RentalConditionsBean> screenList = new ArrayList<RentalConditionsBean>();
				JSONObject objectData = object.optJSONObject("data");
				JSONArray typeArray = objectData.optJSONArray("houseTypes");
				JSONArray screenArray = objectData.optJSONArray("screens");
				Gson gson = new Gson();
				for (int i = 0; i < typeArray.length(); i++) {
					RentalConditionsBean bean = gson.fromJson(typeArray.get(i).toString(), RentalConditionsBean.class);
					typeDataList.add(bean);
				}
				for (int j = 0; j < screenArray.length(); j++) {
					RentalConditionsBean bean = gson.fromJson(screenArray.get(j).toString(), RentalConditionsBean.class);
					screenList.add(bean);
				}
				bundle.putSerializable("typeList", (Serializable) typeDataList);
				bundle.putSerializable("screenList", (Serializable) screenList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	public static Bundle parserRentalList(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<RentalHouseBean> mDataList = new ArrayList<RentalHouseBean>();
				Gson gson = new Gson();
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					RentalHouseBean bean = gson.fromJson(array.get(i).toString(), RentalHouseBean.class);
					mDataList.add(bean);
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	public static Bundle parserHouseList(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<IndexBean.House> mDataList = new ArrayList<IndexBean.House>();
				Gson gson = new Gson();
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					IndexBean.House bean = gson.fromJson(array.get(i).toString(), IndexBean.House.class);
					mDataList.add(bean);
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	public static Bundle parserRentalDetail(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				Gson gson = new Gson();
				JSONObject jsonObject = object.optJSONObject("data");
				RentalHouseBean bean = gson.fromJson(jsonObject.toString(), RentalHouseBean.class);
				bundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * This turns the "data" object into one RentalAlbumsBean per key: the key becomes the album
	 * name and its array becomes the album list. For example, {"a":[x,y],"b":[z]} gives two albums
	 * with two and one entries. Every value must be an array, and list order follows
	 * JSONObject.keys().
	 */
	public static Bundle parserRentalAlbum(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				List<RentalAlbumsBean> mDataList = new ArrayList<RentalAlbumsBean>();
				Gson gson = new Gson();
				JSONObject jsonObject = object.optJSONObject("data");
				RentalAlbumsBean.RentalAlbumBean rentalAlbumBean;
				RentalAlbumsBean rentalAlbumsBean;
				ArrayList<RentalAlbumsBean.RentalAlbumBean> list;
				Iterator<String> it = jsonObject.keys();
				while(it.hasNext()){
					rentalAlbumsBean = new RentalAlbumsBean();
					String key = it.next();
					rentalAlbumsBean.setName(key);
					list = new ArrayList<RentalAlbumsBean.RentalAlbumBean>();
					JSONArray array = jsonObject.optJSONArray(key);
					for(int i = 0;i<array.length();i++){
						rentalAlbumBean = gson.fromJson(array.opt(i).toString(), RentalAlbumsBean.RentalAlbumBean.class);
						list.add(rentalAlbumBean);
					}
					rentalAlbumsBean.setRentalAlbumList(list);
					mDataList.add(rentalAlbumsBean);
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	public static Bundle parserHouseOrderDetail(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				JSONObject jsonObject = object.optJSONObject("data");
				Gson gson = new Gson();
				RentalOrderBean bean = gson.fromJson(jsonObject.toString(), RentalOrderBean.class);
				bundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * This builds plain maps instead of beans. optString turns each missing field into an empty
	 * string, so every map has the same four keys. "data" must be an array of objects.
	 */
	public static Bundle parserHouseConfig(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				JSONArray array = object.optJSONArray("data");
				List<HashMap<String,Object>> mDataList = new ArrayList<HashMap<String,Object>>();
				for(int i = 0;i<array.length();i++){
					JSONObject contentList = array.optJSONObject(i);
					HashMap<String,Object> hashMap = new HashMap<String, Object>();
					hashMap.put("name",contentList.optString("name"));
					hashMap.put("content",contentList.optString("content"));
					hashMap.put("imageUrl",contentList.optString("imageUrl"));
					hashMap.put("type",contentList.optString("type"));
					mDataList.add(hashMap);
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/****************************************************************************************
	 * MALL:
	 */
	public static Bundle parserShopCart(String content){
		Bundle bundle = new Bundle();
		try{
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
			JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
			boolean result;
			// Success here means code == 1. Code and message are stored before that test, so
			// callers see both even when no cart data is returned.
			int code = jsonObject.get("code").getAsInt();
			result = code == 1;
			bundle.putInt("code",code);
			bundle.putString("message",jsonObject.get("message").getAsString());
			if(!result){
				return bundle;
			}
			if(jsonObject.has("data")){
				JsonArray array = jsonObject.get("data").getAsJsonArray();
				List<CartShopBean> mDataList = new ArrayList<CartShopBean>();
				for(int i = 0;i<array.size();i++){
					CartShopBean bean = gson.fromJson(array.get(i).getAsJsonObject().toString(), CartShopBean.class);
					mDataList.add(bean);
					// Each product takes the user id of its enclosing cart entry, so a Good
					// carries that id without its parent CartShopBean.
					for(Good good :bean.getCacheProductList()){
						good.setUserId(bean.getUserId());
					}
				}
				bundle.putSerializable("data", (Serializable) mDataList);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Both "commonCoup" and "couponResultList" are optional inside "data". A missing array leaves
	 * its list empty, and both bundle keys are always put once "data" is present.
	 */
	public static Bundle parserFindIsAvailableCouponNew(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				Gson gson = new Gson();
				JSONObject jsonObject = object.optJSONObject("data");
				List<Coupon> commonCoupList = new ArrayList<Coupon>();
				List<HashMap<String, Object>> couponResultList = new ArrayList<HashMap<String, Object>>();
				JSONArray arrayCommon = jsonObject.optJSONArray("commonCoup");
				JSONArray arrayResult = jsonObject.optJSONArray("couponResultList");
				if (arrayCommon != null) {
					for (int i = 0; i < arrayCommon.length(); i++) {
						JSONObject contentObj = arrayCommon.optJSONObject(i);
						Coupon coupon = gson.fromJson(contentObj.toString(), Coupon.class);
						// Type and status arrive as integer codes. They are set as enum values
						// after Gson has filled the rest of the bean.
						coupon.setType(Coupon.Type.create(contentObj.optInt("type")));
						coupon.setStatus(Coupon.Status.create(contentObj.optInt("status")));
						commonCoupList.add(coupon);
					}
				}
				if (arrayResult != null) {
					for (int i = 0; i < arrayResult.length(); i++) {
						JSONObject contentObj = arrayResult.optJSONObject(i);
						// Each group becomes a map with "corpId" and "corpList", and the group's
						// corpId is also copied onto every coupon in it. Each group must contain a
						// "corpList" array.
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						hashMap.put("corpId", contentObj.optString("corpId"));
						JSONArray corpJsonArray = contentObj.optJSONArray("corpList");
						List<Coupon> couponList = new ArrayList<Coupon>();
						for (int j = 0; j < corpJsonArray.length(); j++) {
							JSONObject corpJsonObj = corpJsonArray.optJSONObject(j);
							Coupon coupon = gson.fromJson(corpJsonObj.toString(), Coupon.class);
							coupon.setCorpId(contentObj.optString("corpId"));
							coupon.setType(Coupon.Type.create(corpJsonObj.optInt("type")));
							coupon.setStatus(Coupon.Status.create(corpJsonObj.optInt("status")));
							couponList.add(coupon);
						}
						hashMap.put("corpList", couponList);
						couponResultList.add(hashMap);
					}
				}
				bundle.putSerializable("commonCoupList", (Serializable) commonCoupList);
				bundle.putSerializable("couponResultList", (Serializable) couponResultList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	/**
	 * Unlike most parsers here, this returns null when "result" is absent or the content cannot be
	 * parsed. It returns a bundle only for a non-success response or a parsed result, so callers
	 * must check for null. Success is judged by isSuccessNew, and the payload sits under "result",
	 * not "data".
	 */
	public static Bundle parserOrderSaveGood(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccessNew(bundle, object))
				return bundle;
			if (object.has("result")) {
				JSONArray array = object.optJSONArray("result");
				List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
				// Every field is read with optString, so a missing one becomes an empty string
				// rather than an error.
				for (int i = 0; i < array.length(); i++) {
					JSONObject contentObj = array.optJSONObject(i);
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("actualCost", contentObj.optString("actualCost"));
					hashMap.put("totalCost", contentObj.optString("totalCost"));
					hashMap.put("orderId", contentObj.optString("orderId"));
					hashMap.put("payOrderIntegral", contentObj.optString("payOrderIntegral"));
					hashMap.put("titleType", contentObj.optString("titleType"));
					data.add(hashMap);
				}
				bundle.putSerializable("data", (Serializable) data);
				return bundle;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/****************************************************************************************
	 * SERVICES:
	 */
	public static Bundle parserServiceList(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				JSONArray array = object.optJSONArray("data");
				List<ServiceListBean> list = new ArrayList<ServiceListBean>();
				Gson gson = new Gson();
				for(int i=0;i<array.length();i++){
					JSONObject data = array.optJSONObject(i);
					ServiceListBean bean = gson.fromJson(data.toString(),ServiceListBean.class);
					list.add(bean);
				}
				bundle.putSerializable("data", (Serializable) list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * This has the same contract as parserOrderSaveGood, including the null return, but "result"
	 * is a single object rather than an array.
	 */
	public static Bundle parserOrderSaveAssistant(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccessNew(bundle, object))
				return bundle;
			if (object.has("result")) {
				// The single order is wrapped in a one-element list, so callers get the same
				// "data" shape as from parserOrderSaveGood.
				List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
				JSONObject contentObj = object.optJSONObject("result");
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("actualCost", contentObj.optString("actualCost"));
					hashMap.put("totalCost", contentObj.optString("totalCost"));
					hashMap.put("orderId", contentObj.optString("orderId"));
					hashMap.put("payOrderIntegral", contentObj.optString("payOrderIntegral"));
					hashMap.put("titleType", contentObj.optString("titleType"));
					data.add(hashMap);
				bundle.putSerializable("data", (Serializable) data);
				return bundle;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Bundle parserHistoryOrderInfo(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			if (object.has("data")) {
				Gson gson = new Gson();
				JSONObject jsonObject = object.optJSONObject("data");
				CarHistoryOrderBean bean = gson.fromJson(jsonObject.toString(), CarHistoryOrderBean.class);
				bundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	/**
	 * "data" is read without a has() check, so a successful response must carry a "data" array.
	 */
	public static Bundle parserServiceMoreCorpList(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			Gson gson = new Gson();
			JSONArray array = object.optJSONArray("data");
			List<ShopListBean> list = new ArrayList<ShopListBean>();
			for(int i = 0;i < array.length();i++){
				JSONObject data = array.optJSONObject(i);
				ShopListBean bean = gson.fromJson(data.toString(), ShopListBean.class);
				list.add(bean);
			}
			bundle.putSerializable("data", (Serializable) list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/****************************************************************************************
	 * ACCOUNT:
	 */
	public static Bundle parserDiscountAllList(String content) {
		// "data" is read without a has() check, so a successful response must carry a "data" array
		// of objects.
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			Gson gson = new Gson();
			JSONArray array = object.optJSONArray("data");
			List<CouponBeanNew> list = new ArrayList<CouponBeanNew>();
			for(int i = 0;i < array.length();i++){
				JSONObject data = array.optJSONObject(i);
				CouponBeanNew bean = gson.fromJson(data.toString(), CouponBeanNew.class);
				list.add(bean);
			}
			bundle.putSerializable("data", (Serializable) list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * "data" is read without a has() check, so a successful response must carry a "data" object.
	 */
	public static Bundle parserDiscountDetail(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccess(bundle, object))
				return bundle;
			JSONObject jsonObject = object.optJSONObject("data");
			Gson gson = new Gson();
			CouponBeanNew bean = gson.fromJson(jsonObject.toString(), CouponBeanNew.class);
			bundle.putSerializable("data", bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	
	/****************************************************************************************
	 * HOME:
	 */
	public static Bundle parserTimeOut(String content) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(content);
			if (!isSuccessNew(bundle, object))
				return bundle;
				// optLong yields 0 when "result" is missing or not numeric, so a 0 here cannot be
				// told apart from an absent value.
				bundle.putLong("result", object.optLong("result"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/****************************************************************************************
	 * YELLOW PAGE:
	 */
	public static Bundle parserPageConfig(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				// getJSONObject throws when "data" is not an object. The catch then leaves the
				// bundle without "data", keeping only what the success check stored.
				JSONObject data = jsonObject.getJSONObject("data");
				YellowPageConfigBean bean = gson.fromJson(data.toString(), YellowPageConfigBean.class);
				bundle.putSerializable("data",bean);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserYellowPageBuildingList(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				JSONArray array = jsonObject.optJSONArray("data");
				List<YellowPageBuildingBean> list = new ArrayList<YellowPageBuildingBean>();
				for(int i = 0;i<array.length();i++){
					JSONObject object = array.optJSONObject(i);
					YellowPageBuildingBean bean = gson.fromJson(object.toString(), YellowPageBuildingBean.class);
					list.add(bean);
				}
				bundle.putSerializable("data",(Serializable)list);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserYellowPageFiledList(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				JSONArray array = jsonObject.optJSONArray("data");
				List<YellowPageFiledBean> list = new ArrayList<YellowPageFiledBean>();
				for(int i = 0;i<array.length();i++){
					JSONObject object = array.optJSONObject(i);
					YellowPageFiledBean bean = gson.fromJson(object.toString(), YellowPageFiledBean.class);
					list.add(bean);
				}
				bundle.putSerializable("data",(Serializable)list);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}

	public static Bundle parserYellowPageList(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				JSONArray array = jsonObject.optJSONArray("data");
				List<YellowPageBean> list = new ArrayList<YellowPageBean>();
				for(int i = 0;i<array.length();i++){
					JSONObject data = array.optJSONObject(i);
					YellowPageBean bean = gson.fromJson(data.toString(), YellowPageBean.class);
					list.add(bean);
				}
				bundle.putSerializable("data",(Serializable)list);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}
	public static Bundle parserPageDetail(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				JSONObject object = jsonObject.getJSONObject("data");
				YellowPageBean bean = gson.fromJson(object.toString(), YellowPageBean.class);
				bundle.putSerializable("data",bean);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}
	public static Bundle parserPageGoodDetail(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				JSONObject object = jsonObject.getJSONObject("data");
				YellowPageGoodsBean bean = gson.fromJson(object.toString(), YellowPageGoodsBean.class);
				bundle.putSerializable("data",bean);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}

	/****************************************************************************************
	 * 首页设置:
	 */
	public  static  Bundle parserHomeSetting(String content){
		Bundle bundle = new Bundle();
		try{
			JSONObject jsonObject = new JSONObject(content);
			if(!isSuccess(bundle,jsonObject))
				return bundle;
			if(jsonObject.has("data")){
				Gson gson = new Gson();
				JSONObject object = jsonObject.getJSONObject("data");
				HomeSettingBean bean = gson.fromJson(object.toString(), HomeSettingBean.class);
				bundle.putSerializable("data",bean);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bundle;
	}
}
