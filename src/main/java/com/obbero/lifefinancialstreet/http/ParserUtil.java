package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.obbero.lifefinancialstreet.bean.Tag;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key constants and helpers that turn JSON response strings into Bundles.
 */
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


    public static String CT = "ct";
    public static String USERIMG = "userImg";

    public static final String JOINID = "joinId";
    public static final String ISFRIEND = "isFriend";
    public static final String USERCOMMENTID = "userCommentId";
    public static String SUMPROFIT = "sumProfit";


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

    public static String TEAMA = "teamA";
    public static String TEAMB = "teamB";
    public static String TEAMAURL = "teamAUrl";
    public static String TEAMBURL = "teamBUrl";

    public static final String LFGROUP = "lfGroup";
    public static final String JOINCOUNT = "joinCount";
    public static final String CONFIGID = "configId";
    public static final String DELIVERYTIME = "deliveryTime";
    public static final String TRANSNAME = "transName";
    public static final String TRANSID = "transId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static String STREET = "street";
    public static String GROUPTYPE = "groupType";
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

    public static String NUMTOP = "numTop";
    public static String ISINTOP = "isInTop";
    public static final String ISINVOICE= "isInvoice";
    public static final String CERTIFICATIONSTATUS = "certificationStatus";

    public static final String BIRTHDAY = "birthday";

    public static final String CATEGORYID = "categoryId";

    public static String GAMERESULT = "gameResult";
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
            // Malformed JSON leaves the bundle empty. Bundle.getInt("code") on it returns 0, which
            // equals the new success value, so callers cannot tell this case apart from success by
            // the code alone.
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
}
