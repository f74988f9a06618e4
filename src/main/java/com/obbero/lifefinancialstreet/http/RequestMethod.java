/*
 * Builds and sends the app's server requests. Each public static method gathers its arguments, the
 * device fields held in MyApplication and, where needed, stored session data, then hands one URL
 * or parameter map to RequestManager together with a request code from HttpStaticApi, so the
 * listener can tell replies apart. GET requests fill an HttpUrlConfig template through
 * formatArgsWithUrlEncode, which URL-encodes only String arguments. Plain POSTs send a HashMap,
 * often with a caller-built JSON string under "jsonData". Signed POSTs pass a TreeMap to
 * encryptPost, which hashes the caller's fields with getSign and then adds timestamp, session and
 * device fields before posting.
 */
package com.obbero.lifefinancialstreet.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.GoodAddBean;
import com.obbero.lifefinancialstreet.bean.Specs;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

/**
 * The class has no fields, and nothing here creates an instance of it. The overloads that take a
 * BaseActivity pass that activity as both the Context and the RequestListener, so the activity
 * itself receives the reply.
 */
public class RequestMethod {

    /**
     * Fills a URL template after URL-encoding its String arguments. For example, a template ending
     * "name=%s&page=%s" with ("a b&c", 2) gives "name=a+b%26c&page=2". String.format places the
     * values by the template's specifiers, so each caller's argument order has to agree with its
     * template. Too few arguments make String.format throw, and extra ones are ignored.
     */
    private static String formatArgsWithUrlEncode(String urlFormat, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Only String values are encoded. Ints, floats and doubles reach String.format
            // unchanged. A null String fails the instanceof test, so it is formatted as the text
            // "null".
            if (arg instanceof String) {
                // 字符编码UTF-8
                try {
                    // The encoded text overwrites the slot in the varargs array, so String.format
                    // sees it. URLEncoder uses form encoding: a space becomes "+", and "&" and "="
                    // become "%26" and "%3D". This keeps one value from splitting into extra query
                    // parameters.
                    args[i] = URLEncoder.encode(String.valueOf(arg), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run. If it did, that argument would stay unencoded and the loop would carry
                    // on with the next one.
                    e.printStackTrace();
                }
            }
        }
        // The template's literal text, including its own "&" and "=" separators, is left as it is;
        // only the substituted values were encoded.
        return String.format(urlFormat, args);
    }

    /**
     * 字符编码UTF-8
     *
     * @param params 请求参数
     * @return 编码后的Map
     */
    private static Map<String, String> formatMapWithUrlEncode(Map<String, Object> params) {
        Map<String, String> result = new HashMap<>();
        for (String key : params.keySet()) {
            Object arg = params.get(key);
            try {
                result.put(key, URLEncoder.encode(String.valueOf(arg), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sends a signed POST. getSign first hashes the caller's fields with the user's tk. Then the
     * signature, a timestamp, the session id, the device key and, when absent, the app version are
     * added to the same map, which goes to RequestManager.requestPostNew. The caller's TreeMap is
     * modified, so it should not be reused for another request. Any field that must be covered by
     * the signature has to be in the map before this method runs, as updateInfo and ugcJoin do
     * with the device fields.
     */
    private static void encryptPost(Context context, RequestListener listener, String url, int requestCode,TreeMap<String, String> map) {
        UserInfoUtil userInfoUtil = UserInfoUtil.init(context);
        // tk is read from the stored user info. It is used only as the suffix of the signed text
        // and is not itself put into the request.
        String tk = userInfoUtil.getUserInfo().getTk();
        // Signing has to happen before the puts below. The signature covers only the fields the
        // caller supplied; moving this line later would fold sn, timestamp, sid and deviceToken
        // into the hash.
        String sn = getSign(tk, map);
        // Wall-clock milliseconds written as a plain decimal string. It is added after signing, so
        // it is not part of the hashed content.
        String timestamp = System.currentTimeMillis() + "";
        // The session id is read from UserInfoUtil rather than passed in, so each signed request
        // carries whatever session is stored at the moment it is built.
        String sid = UserInfoUtil.init(context).getSid();
        String equipmentKey = MyApplication.equipmentKey;
        // These four keys overwrite any caller value stored under the same names.
        map.put("sn", sn);
        map.put("timestamp", timestamp);
        map.put("sid", sid);
        map.put("deviceToken", equipmentKey);
        // A caller-supplied version is kept. For example, ugcJoin puts "1" and that value is sent,
        // while other callers get MyApplication.versionName.
        if (!map.containsKey("version")) {
            map.put("version", MyApplication.versionName);
        }

        // Logs the whole map, including the signature and the session id, at error level.
        LogUtil.e("加密后的参数", map.toString());

        // The reply reaches the listener under the caller's requestCode.
        RequestManager.requestPostNew(context, url, map, listener, requestCode);
    }

    /**
     * 按key排序拼接参数，再加上{tk}做MD5签名
     */
    private static String getSign(String tk, TreeMap treeSortedMap) {
        // Builds the text to sign by walking the TreeMap in ascending key order and joining each
        // pair as key=value, with no separator between pairs. It then appends the tk in braces and
        // hashes the result with Md5Utils.string2MD5New. For {userId=7, name=ab} and tk "k", the
        // content is "name=abuserId=7" and the hashed text is "name=abuserId=7{k}".
        String content = "";
        Set<Map.Entry<String, String>> entrys = treeSortedMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            // Each value must be non-null, because toString is called on it; a null value throws
            // NullPointerException before any request is sent. Keys compare as Java Strings, so an
            // uppercase "Z" sorts before a lowercase "a".
            content += entry.getKey().toString() + "=" + entry.getValue().toString();
        }
        // Logs the unsigned content at debug level.
        LogUtil.d("tag", content);
        // The tk goes inside literal braces after the content. An empty tk still yields "{}" at
        // the end.
        return Md5Utils.string2MD5New(content + "{" + tk + "}");
    }

    /**
     * 在url加入参数
     */
    private static String appendParamsIntoRequest(String url, Map<String, String> params) {
        // Appends each map entry to the url as "&key=value" and returns the result. When the url
        // is null or empty, or the map is null, it logs and returns null. Values are appended
        // without URL encoding, in the map's iteration order, which for a HashMap is not fixed.
        // Because every pair starts with "&", the url should already contain its "?" and a first
        // parameter; for example, "a?x=1" with {y=2} gives "a?x=1&y=2".
        if (!TextUtils.isEmpty(url) && params != null) {
            StringBuilder sb = new StringBuilder(url);
            Set<String> set = params.keySet();
            if (set != null) {
                for (String key : set) {
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    // Values are appended exactly as stored; a null value appears as the text
                    // "null".
                    sb.append(params.get(key));
                }
            }
            return sb.toString();
        }
        // Reached when the url is null or empty, or the map is null; the caller receives null
        // rather than an exception.
        LogUtil.e("", "url and map cannot be null");
        return null;
    }

    /**
     * 获取验证码
     */
    public static void getCode(Context context, RequestListener listener, String phone, int type) {
        // Requests a verification code as a plain form POST. The phone number goes through
        // RSACoder.encryptSms before it is sent, while type and the three device fields go as
        // plain text.
        Map<String, String> params = new HashMap<>();
        params.put("phone", RSACoder.encryptSms(phone));
        // The int type becomes text by string concatenation; for example, 1 becomes "1".
        params.put("type", type + "");
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        // Sent through requestPost, not encryptPost, so no signature, timestamp or session id is
        // attached.
        RequestManager.requestPost(context, HttpUrlConfig.GETCODE, params, listener, HttpStaticApi.HTTP_GETCODE);
    }

    /**
     * 注册
     */
    public static void regist(final BaseActivity context, String phone, String password, String code,
                              String realName, String invitation) {
        // Registers an account by plain form POST. The activity passed in is both the Context and
        // the listener, so it receives the HTTP_REGIST reply itself. The password and the
        // invitation code are sent as given, with no encoding or hashing here.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("realName", realName);
        params.put("invitationCode", invitation);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.REGIST, params, context, HttpStaticApi.HTTP_REGIST);
    }

    /**
     * 登录
     */
    public static void login(Context context, RequestListener listener, String phone, byte[] xcode, String sid, String xpuk) {
        // Logs in with a password the caller has already turned into the xcode bytes, plus the sid
        // and xpuk values the caller supplies. Everything travels as form fields through
        // requestPostNew, without the signature that encryptPost adds.
        String url = HttpUrlConfig.LOGIN;

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Base64 output uses only ASCII characters, so building the String with the platform's
        // default charset gives the same text on every device.
        params.put("password", new String(Base64.encodeBase64(xcode)));
        params.put("sid", sid);
        params.put("xpuk", xpuk);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        // 请求
        RequestManager.requestPostNew(context, url, params, listener, HttpStaticApi.HTTP_LOGIN);
    }

    /**
     * @param context
     * @param listener
     * @param phone         手机号
     * @param verifyCode    验证码
     * @param xcodeBytes    公钥加密后的密码
     * @param realName      真实姓名 暂时没有则为空
     * @param invitation    邀请码
     * @param sid           sessionID
     * @param xpuk          随机数
     */
    public static void verifyCodeLogin(Context context,RequestListener listener,
                                       String phone,String verifyCode,byte[] xcodeBytes,
                                       String realName, String invitation,String sid, String xpuk){
        // Sends the verification-code login. It reports under HTTP_LOGIN, the same request code as
        // login, so a listener handles both replies in one branch.
        String url = HttpUrlConfig.VERIFYCODELOGIN;
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verifyCode);//验证码
        // The bytes are Base64-encoded into the "xcode" field, the same way login encodes its
        // "password" field.
        params.put("xcode", new String(Base64.encodeBase64(xcodeBytes)));//用户默认密码
        params.put("realName", realName);
        params.put("invitationCode", invitation);//邀请码
        params.put("sid", sid);
        params.put("xpuk", xpuk);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        // 请求
        RequestManager.requestPostNew(context, url, params, listener, HttpStaticApi.HTTP_LOGIN);
    }

    /**
     * Sends the phone number as a single GET query value, URL-encoded into the USERISPASSWORD
     * template, so a leading "+" is sent as "%2B".
     */
    public static void getUserIsPassword(Context context, RequestListener listener, String phone) {
        RequestManager.requestGet(context, formatArgsWithUrlEncode(HttpUrlConfig.USERISPASSWORD, phone), listener, HttpStaticApi.HTTP_USERISPASSWORD);
    }

    /**
     * 完善信息
     *
     * @param userId userid
     * @param token  标识
     * @param data   以&分隔的key=value参数; a value can't hold '&', so typed text goes in the map form below
     */
    public static void updateInfo(Context context, RequestListener listener, String userId, String token, String data) {
        // Parses a "k1=v1&k2=v2" string into a sorted map and forwards it to the map overload. For
        // example, "name=a&note=x=y&" gives {name=a, note=x=y}: empty pieces are skipped, and only
        // the first "=" splits a pair.
        TreeMap<String,String> params = new TreeMap<>();
        String[] pairs=data.split("&");
        for(String str:pairs){
            // Skips the empty piece that a leading "&" or a doubled "&&" produces; String.split
            // already drops trailing empty pieces.
            if(str.equals(""))continue;
            // The limit of 2 keeps any later "=" inside the value. A piece with no "=" gives a
            // one-element array, and strs[1] then throws ArrayIndexOutOfBoundsException.
            String[] strs=str.split("=", 2);
            // A repeated key keeps its last value, since TreeMap.put replaces the earlier one.
            params.put(strs[0],strs[1]);
        }
        updateInfo(context, listener, userId, token, params);
    }

    /**
     * 完善信息, each field's value as it is (it may hold '&' or '=')
     *
     * @param params key和value
     */
    public static void updateInfo(Context context, RequestListener listener, String userId, String token, TreeMap<String, String> params) {
        // Adds userId and the three device fields to the caller's map before calling encryptPost,
        // so they are covered by the signature along with the caller's own keys. A caller key
        // named userId is overwritten by the userId argument. The map is modified, so it should
        // not be reused.
        String url = HttpUrlConfig.UPDATEINFO_LL;
        params.put("userId", userId);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        encryptPost(context, listener, url, HttpStaticApi.HTTP_UPDATEINFO, params);
    }

    /**
     * Sends the coordinates as a JSON string under "jsonData", with userId and token beside it as
     * plain form fields. The userId appears both inside the JSON and outside it.
     */
    public static void updateInfoLL(Context context, RequestListener listener, String latitude, String longitude, String userId, String token) {
        String url = HttpUrlConfig.UPDATE_POSITION;
        HashMap<String, String> map1 = null;
        Map<String, String> map = new HashMap<>() ;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("userId", userId);
        map1 = new HashMap<>();
        // JSONObject turns the map into text such as
        // {"latitude":"30.1","longitude":"120.2","userId":"7"}. The key order follows the HashMap
        // and is not fixed.
        map1.put("jsonData", new JSONObject(map).toString());
        map1.put("userId", userId);
        map1.put("token", token);

        RequestManager.requestPost(context, url, map1, listener, HttpStaticApi.HTTP_UPDATE_POSITION);
    }

    /**
     * 找回密码
     *
     * @param phone      手机号
     * @param password   密码
     * @param authorCode 验证码
     */
    public static void findPassword(BaseActivity context, RequestListener listener, String phone, String password, String authorCode) {
        // Resets the password by plain form POST. The new password is sent under "newPassword" and
        // the code under "code", both as given.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("newPassword", password);
        params.put("code", authorCode);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.FINDPASSWORD, params, listener, HttpStaticApi.HTTP_FINDPASSWORD);
    }

    /**
     * 用户详情（自己）
     *
     * @param ownId 用户ID
     * @param token 标识
     */
    public static void getMyInfoDetail(Context context, RequestListener listener, String ownId, String token, String otherId) {
        // Fetches a profile. Six values are URL-encoded into USERDETAIL in this order: ownId,
        // token, otherId, device key, device name, phone type.
        String url= formatArgsWithUrlEncode(HttpUrlConfig.USERDETAIL,ownId,token,otherId,MyApplication.equipmentKey,
                MyApplication.equipmentName,MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_USERDETAIL);

    }

    /**
     * 用户详情（别人）
     *
     * @param ownId 用户ID
     * @param token 标识
     */
    public static void getOtherInfoDetail(Context context, RequestListener listener, String ownId, String token, String otherId) {
        // Uses String.format directly, so ownId, token and otherId are placed in GETUSERINFO as
        // they are, without URL encoding.
        String url = String.format(HttpUrlConfig.GETUSERINFO,ownId,token,otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_USER_INFO);
    }


    /**
     * 修改用户登录密码
     *
     * @param userId      用户id
     * @param token       标识
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public static void updatePassword(BaseActivity context, String userId, String token, String oldPassword, String newPassword) {
        // Changes the password through a signed POST. The userId argument is stored under the key
        // "phone". The old and new passwords are sent as given and are covered by the signature.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("phone",userId);
        params.put("oldPassword",oldPassword);
        params.put("newPassword", newPassword);
        // The activity serves as both Context and listener, so it receives HTTP_UPDATEPASSWORD.
        encryptPost(context, context, HttpUrlConfig.UPDATEPASSWORD, HttpStaticApi.HTTP_UPDATEPASSWORD, params);
    }

    /**
     * 意见反馈
     */
    public static void feedBack(BaseActivity context, String jsonData, String userId, String token) {
        // Posts feedback. jsonData is a ready JSON string built by the caller and is sent
        // verbatim, without being parsed or checked here. The activity receives the HTTP_FEEDBACK
        // reply.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("jsonData", jsonData);
        RequestManager.requestPost(context, HttpUrlConfig.FEEDBACK, params, context, HttpStaticApi.HTTP_FEEDBACK);
    }

    public static void nearBy(Context context, RequestListener listener, String userId, String token, String longitude, String latitude, String page) {
        // The template takes token first, then longitude, userId, latitude and page, so the
        // argument order differs from the parameter order.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.NEARBY, token, longitude, userId, latitude, page);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_NEARBY);
    }

    public static void buildingList(BaseActivity context, String userId, String token, String page, String pageSize){
        String url = HttpUrlConfig.BUILDINGLIST;
        // Page and page size arrive as Strings and are URL-encoded like the ids.
        url = formatArgsWithUrlEncode(url, userId, token, page, pageSize);
        RequestManager.requestGet(context, url,context, HttpStaticApi.HTTP_BUILDINGLIST);
    }

    public static void activeList(Context context, RequestListener listener, String userId, String token, String page) {

        String url = HttpUrlConfig.ACTIVE_LIST;
        // The three device fields follow page in the template order.
        url = formatArgsWithUrlEncode(url, userId, token, page, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url,listener, HttpStaticApi.HTTP_ACTIVE_LIST);
    }

    /**
     * @param context
     * @param userId
     * @param token
     * @param page     开始条数
     * @param pageSize 每页显示条数
     */
    public static void orderList(BaseActivity context, String userId, String token, int page, int pageSize) {
        String url = HttpUrlConfig.ORDER_LIST;
        // page and pageSize are ints, so they skip URL encoding and are printed by the template's
        // specifiers.
        url = formatArgsWithUrlEncode(url, userId, token, page, pageSize);
        RequestManager.requestGet(context, url,context, HttpStaticApi.HTTP_ORDERLIST);
    }

    public static void orderDetail(BaseActivity context, String userId, String token, String orderId) {
        // The app's versionName fills the fourth template slot after the order id.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ORDERDETAIL, userId, token, orderId,MyApplication.versionName);
        RequestManager.requestGet(context, url,context, HttpStaticApi.HTTP_ORDERDETAIL);
    }

    /**
     * 获取物业缴费信息
     *
     * @param context
     * @param userId
     * @param token
     * @param phone   物业缴费订单号
     */
    public static void findCouponOrderDetail(BaseActivity context, String userId, String token, String phone) {
        // token is placed before userId here, the reverse of the parameter list.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FINDCOUPONORDERDETAIL, token, userId, phone);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_FINDCOUPONORDERDETAIL);
    }

    public static void homeList(Context context, RequestListener listener, String page, String pageSize, String title, String userId,
                                String token, String type) {
        String url = HttpUrlConfig.HOME_LIST;
        // Nine values: page, pageSize, title, userId, token, type, then the three device fields.
        // The title is encoded, so spaces and symbols in a search term are escaped.
        url = formatArgsWithUrlEncode(url, page, pageSize, title, userId, token, type, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_HOME_LIST);
    }

    public static void lfIndexSet(Context context, RequestListener listener, String userId, String token) {
        // Sends versionName and phoneType, but not the device key or the device name.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_INDEX_SET, userId, token
                , MyApplication.versionName
                , MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LFINDEXSET);
    }

    public static void lfIndexSetTab(Context context, RequestListener listener, String userId, String token) {
        // Same arguments as lfIndexSet, sent against LF_INDEX_SET_TAB and reported under its own
        // request code.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_INDEX_SET_TAB, userId, token
                , MyApplication.versionName
                , MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LFINDEXSETTAB);

    }

    public static void myActivityList(BaseActivity context, String userId, int page, int pageSize) {
        // page and pageSize are ints and are not URL-encoded. Only userId identifies the user; no
        // token is included.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MY_ACTIVE_LIST, userId, page, pageSize);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_MYACTIVITYLIST);
    }

    public static void personList(Context context, RequestListener listener, String page, String pageSize, String title, String userId) {
        // The title is URL-encoded along with the paging values.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.PERSON_LIST, page, pageSize, title, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_PERSON_LIST);
    }

    public static void support(Context context, RequestListener listener, String newsId, String userId, String token, String type) {
        // type and the three device fields follow the ids.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SUPPORT, newsId, userId, token, type
                , MyApplication.equipmentKey
                , MyApplication.equipmentName
                , MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_SUPPORT);
    }

    public static void attention(Context context, RequestListener listener, String userId, String token, String userAId, String userBId) {
        // Builds a JSON body naming both users and the caller, then sends it as the first query
        // value. Because it is a String, it is URL-encoded; for example, {"userId":"7"} becomes
        // %7B%22userId%22%3A%227%22%7D.
        Map<String, String> params = new HashMap<>();
        params.put("userAId", userAId);
        params.put("userBId", userBId);
        params.put("userId", userId);
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ATTENTION, new JSONObject(params).toString(), userId, token
                , MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_ATTENTION);
    }

    public static void cancelAttention(Context context, RequestListener listener, String userId, String token, String userAId, String userBId) {
        // Same shape as attention, but the JSON carries only userAId and userBId, and no device
        // fields are appended.
        Map<String, String> params = new HashMap<>();
        params.put("userAId", userAId);
        params.put("userBId", userBId);
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CANCEL_ATTENTION, new JSONObject(params).toString(), userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_CANCELATTENTION);
    }


    /**
     * @param context
     * @param listener
     * @param page
     * @param pageSize 可为空
     */
    public static void lfCategory(Context context, RequestListener listener, String page, String pageSize) {
        String num;
        // The category type is fixed at "0" for this call; lfCategorySub passes its own type in
        // the same slot.
        num = "0";
        // TextUtils.isEmpty is true for null as well as "", so either value falls back to page "1"
        // and page size "100".
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_CATEGORY, num, TextUtils.isEmpty(page) ? "1" : page,
                TextUtils.isEmpty(pageSize) ? "100" : pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GATEGORY);
    }

    /**
     * 首页的接口
     */
    public static void index(Context context, RequestListener listener) {
        String url = HttpUrlConfig.INDEX;
        // Uses the userId held in MyApplication rather than a parameter, so the request reflects
        // whatever was stored there when it runs.
        String userId = MyApplication.userId;
        url = formatArgsWithUrlEncode(url, userId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType
                , MyApplication.versionName
        );
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_INDEX);
    }

    /**
     * @param context
     * @param listener
     * @param type     0 产品 1 活动 2资讯 3 服务
     * @param page
     * @param pageSize 可为空
     * @param userId   可为空
     */
    public static void lfCategorySub(Context context, RequestListener listener, String type, String userId, String page, String pageSize) {
        // Shares the LF_CATEGORY template and the page defaults with lfCategory, with the caller's
        // type in the first slot.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_CATEGORY, type, TextUtils.isEmpty(page) ? "1" : page,
                TextUtils.isEmpty(pageSize) ? "100" : pageSize);
        // The userId is appended after formatting, without URL encoding. A non-null empty string
        // still adds "&userId=", while null adds nothing.
        if (userId != null) {
            url += "&userId=" + userId;
        }
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GATEGORY_SUB);
    }

    public static void detail(Context context, RequestListener listener, String newsId, String userId, String token,
                              String type) {
        // Sends newsId, userId, token and type, followed by the three device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DETAIL, newsId, userId, token, type,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_DETAIL);

    }

    public static void join(Context context, RequestListener listener, String userId, String token, String activeId) {
        // The activity id is sent under the JSON key "newsId", next to userId. The JSON string is
        // then URL-encoded as the first query value.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("newsId", activeId);
        String url = formatArgsWithUrlEncode(HttpUrlConfig.JOIN, new JSONObject(params).toString(), userId, token
                , MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_JOIN);
    }

    /**
     * 活动取消报名
     *
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param activeId
     */
    public static void cancelJoinActive(Context context, RequestListener listener, String userId, String token, String activeId) {
        // Same JSON as join, sent to CANCEL_JOIN_ACTIVE. No device fields are appended here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("newsId", activeId);
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CANCEL_JOIN_ACTIVE, new JSONObject(params).toString(), userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_CANCEL_JOIN_ACTIVE);
    }

    public static void aboutMeLogList(Context context, RequestListener listener, String page, String userId, String token,
                                      String title, String pageSize) {
        // page comes before userId here; title and pageSize follow the token. The title is
        // encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ABOUTMELOGLIST, page, userId, token, title, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_aboutMeLogList);
    }

    public static void attentions(Context context, RequestListener listener, String page, String userId, String token, String title, String pageSize) {
        // Same argument layout as aboutMeLogList, against the ATTENTIONS template.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ATTENTIONS, page, userId, token, title, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_ATTENTIONS);

    }

    public static void fans(Context context, RequestListener listener, String page, String userId, String token, String title, String pageSize) {
        // Same argument layout as aboutMeLogList, against the FANS template.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FANS, page, userId, token, title, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_FANS);
    }

    public static void getNewsCommentList(Context context, RequestListener listener, String page, String userId, String token, String title, String pageSize) {
        // Same argument layout as aboutMeLogList, against GET_NEWS_COMMENT_LIST.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_NEWS_COMMENT_LIST, page, userId, token, title, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_NEWS_COMMENT_LIST);
    }

    public static void getNotice(Context context, RequestListener listener, String userId, String token, String page, String title, String pageSize) {
        // userId and token lead here, then page, title, pageSize and the three device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_NOTICE, userId, token, page, title, pageSize,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_NOTICE);
    }

    public static void comment(Context context, RequestListener listener, String userId, String token, String crType,
                               String newsId, String commentUserId, String repliedUserId, String repliedCommentId,
                               String comment) {
        // Posts a comment or a reply as plain form fields. crType, repliedUserId and
        // repliedCommentId are sent as given, and the text goes under the key "content".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("crType", crType);
        params.put("newsId", newsId);
        params.put("commentUserId", commentUserId);
        params.put("repliedUserId", repliedUserId);
        params.put("repliedCommentId", repliedCommentId);
        params.put("content", comment);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.COMMENT, params, listener, HttpStaticApi.HTTP_COMMENT);
    }

    public static void lfProduct(String id, String page, String pageSize, String type, String userId
            , Context context, RequestListener listener2) {
        // Nine values: id, page, pageSize, type, userId, the three device fields and versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_PRODUCT, id, page, pageSize, type, userId,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType, MyApplication.versionName);
        RequestManager.requestGet(context, url, listener2, HttpStaticApi.HTTP_LF_PRODUCT);
    }

    public static void lfProductNew(String id, String userId, Context context, RequestListener listener2) {
        // Sends only id and userId, with no device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_PRODUCT_NEW, id, userId);
        RequestManager.requestGet(context, url, listener2, HttpStaticApi.HTTP_LF_PRODUCT_NEW);
    }

    public static void myCollectionList(BaseActivity context, String userId, String token, String page
            , String size) {
        // page and size are Strings here, so they are URL-encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MYCOLLECTION_LIST, userId, token, page, size);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_MYCOLLECTIONLIST);
    }

    public static void getLnjLudList(Context context, RequestListener listener, String userId, String token, String page, String title, String pageSize) {
        // The title is encoded along with the paging values.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_LNJLUD_LIST, userId, token, page, title, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_LNJLUD_LIST);
    }

    public static void getLfCorp(Context context, RequestListener listener, String page) {
        // Only the page value is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_LFCORP, page);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LFCORP);
    }

    // 产品详情
    public static void getLfProductDetail(Context context, RequestListener listener, String id, String userId, String token) {
        // Puts MyApplication.userId in the second slot and the userId parameter near the end, so
        // the two values can differ. token comes last.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FIND_PRODUCT_DETAIL, id, MyApplication.userId,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType, MyApplication.versionName, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_PRODUCT_DETAIL);
    }

    public static void shareSuccess(Context context, RequestListener listener, String userId, String token, String newsId) {
        // Sends userId, token and newsId, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_SHARE_SUCCESS, userId, token, newsId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_SHARE_SUCCESS);
    }

    public static void share(Context context, RequestListener listener, String newsId, String userId, String token) {
        // newsId leads here, whereas userId leads in shareSuccess.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SHARE, newsId, userId, token, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_SHARE);
    }

    public static void publish(Context context, RequestListener listener, String userId, String token, String type,
                               String content, String image, String title, String activeTag, String activeStartTime,
                               String activeEndTime, String activeAddress, String deleted) {
        // Sends a post as a JSON string under "jsonData". The outer form carries userId, token and
        // the three device fields. Image and tag values are placed in the JSON as given.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", content);
        params.put("image", image);
        params.put("type", type);
        params.put("title", title);
        params.put("activeTag", activeTag);
        params.put("activeStartTime", activeStartTime);
        params.put("activeEndTime", activeEndTime);
        params.put("activeAddress", activeAddress);
        params.put("deleted", deleted);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("jsonData", new JSONObject(params).toString());
        map1.put("userId", userId);
        map1.put("token", token);
        map1.put("equipmentKey", MyApplication.equipmentKey);
        map1.put("equipmentName", MyApplication.equipmentName);
        map1.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.PUBLISH, map1, listener, HttpStaticApi.HTTP_PUBLISH);
    }

    public static void publishGroupDynamic(Context context, RequestListener listener, String userId, String token, String type,
                                           String content, String image, String title, String activeTag, String activeStartTime,
                                           String activeEndTime, String activeAddress, String deleted, String groupId) {
        // Same endpoint and request code as publish, with groupId added inside the JSON. The outer
        // form has userId and token but none of the device fields.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", content);
        params.put("image", image);
        params.put("type", type);
        params.put("title", title);
        params.put("activeTag", activeTag);
        params.put("activeStartTime", activeStartTime);
        params.put("activeEndTime", activeEndTime);
        params.put("activeAddress", activeAddress);
        params.put("deleted", deleted);
        params.put("groupId", groupId);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("jsonData", new JSONObject(params).toString());
        map1.put("userId", userId);
        map1.put("token", token);
        RequestManager.requestPost(context, HttpUrlConfig.PUBLISH, map1, listener, HttpStaticApi.HTTP_PUBLISH);
    }

    public static void getLfCorpDetail(BaseActivity context, String id, String subType) {
        // Sends only id and subType; the activity receives HTTP_LF_CORP_DETAIL.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_CORP_DETAIL, id, subType);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_LF_CORP_DETAIL);
    }

    public static void getLfCorp(BaseActivity context, String type, int item, int status) {
        // item and status are ints, so they are printed unencoded by the template's specifiers.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_CORP, type, item, status);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_LF_CORP);
    }

    public static void saveCollection(BaseActivity context, String itemId, String userId, String id) {
        // id comes first, then itemId and userId, which is not the parameter order.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SAVE_COLLECTION, id, itemId, userId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_SAVE_COLLECTION);
    }

    public static void saveCollection(Context context, RequestListener listener, String itemId, String userId, String id) {
        // Same URL as the activity overload; only the listener that receives HTTP_SAVE_COLLECTION
        // differs.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SAVE_COLLECTION, id, itemId, userId,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_SAVE_COLLECTION);
    }

    public static void cancelCollection(BaseActivity context, String itemId, String userId, String id, String corpId) {
        // The template order is id, corpId, itemId, userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CANCEL_COLLECTION, id, corpId, itemId, userId);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_CANCEL_COLLECTION);
    }

    public static void cancelCollection(Context context, RequestListener listener, String itemId, String userId, String id, String corpId) {
        // Same URL as the activity overload.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CANCEL_COLLECTION, id, corpId, itemId, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_CANCEL_COLLECTION);
    }

    public static void lfUserAddressSave(final BaseActivity context, final String userId, final String token, final String name,
                                         final String mobile, final String buildingAddress, final String detailAddress,
                                         final String city, final String countyAddress, final String addressTag) {
        // Puts the address fields into a JSON object. Only userId and that JSON string become
        // signed parameters, and the activity receives HTTP_LF_USER_ADDRESS_SAVE. The "area" field
        // is sent as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("name", name);
        params.put("phone", mobile);
        params.put("buildingName", buildingAddress);
        params.put("addressName", detailAddress);
        params.put("street", detailAddress);
        params.put("rangeType", detailAddress);
        params.put("tagName", detailAddress);
        params.put("area", "");
        params.put("street", city);
        params.put("rangeType", countyAddress);
        params.put("tagName", addressTag);
        // A TreeMap is required here because encryptPost signs the fields in sorted key order.
        TreeMap<String,String> mapAddressSave = new TreeMap<>();
        mapAddressSave.put("userId",userId);
        mapAddressSave.put("jsonData",new JSONObject(params).toString());
        encryptPost(context,context, HttpUrlConfig.LF_USER_ADDRESS_SAVE,HttpStaticApi.HTTP_LF_USER_ADDRESS_SAVE,mapAddressSave);
    }

    /**
     * @param context
     * @param addressId    地址id
     * @param userId
     * @param name
     * @param phone
     * @param buildingName 小区选择，类型有小区、街道、县、市（整框框链接）
     * @param addressName  用户地址（填写的门牌号）
     * @param street
     * @param rangeType
     * @param tagName      房屋标签（比如家、单位、别人家等）
     */
    public static void lfUserAddressUpdate(final BaseActivity context,
                                           final String addressId,
                                           final String userId,
                                           final String greenBean,
                                           final String name,
                                           final String phone,
                                           final String buildingName,
                                           final String addressName,
                                           final String street,
                                           final String rangeType,
                                           final String tagName) {
        // Same pattern as lfUserAddressSave with addressId added; each field is taken from its own
        // parameter, and "area" is again an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("userId", userId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("buildingName", buildingName);
        params.put("addressName", addressName);
        params.put("area", "");
        params.put("street", street);
        params.put("rangeType", rangeType);
        params.put("tagName", tagName);
        TreeMap<String,String> mapParams = new TreeMap<>();
        mapParams.put("userId",userId);
        // Only userId and the JSON string are signed; the address fields are covered through the
        // JSON text.
        mapParams.put("jsonData",new JSONObject(params).toString());

        encryptPost(context,context,HttpUrlConfig.LF_USER_ADDRESS_UPDATE,HttpStaticApi.HTTP_LF_USER_ADDRESS_UPDATE,mapParams);
    }

    public static void lfUserAddressFindByCondition(BaseActivity context, String userId, String token) {
        // Sends a JSON filter holding only userId as the first query value, URL-encoded, followed
        // by userId and token again.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_GET_ADDRESS_LIST, new JSONObject(params).toString(), userId, token);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_LF_GET_ADDRESS_LIST);
    }

    public static void getDefaultAddress(BaseActivity context, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_DEFAULT_ADDRESS, userId, token);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_GET_DEFAULT_ADDRESS);
    }

    public static void getOrderSave(BaseActivity context, String userId, String token, String productId, String serviceType) {
        // GET variant of the order save. getOrderSaveNew sends a signed POST under the same
        // HTTP_ORDER_SAVE request code.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ORDER_SAVE, userId, token, productId, serviceType);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_ORDER_SAVE);
    }

    public static void getOrderSaveNew(BaseActivity context, String order, String orderDetails, String userId, String token) {
        // order and orderDetails are JSON strings built by the caller. All three keys are signed.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("order",order);
        params.put("userId",userId);
        params.put("orderDetails",orderDetails);
        encryptPost(context,context,HttpUrlConfig.ORDER_SAVE_NEW,HttpStaticApi.HTTP_ORDER_SAVE,params);
    }

    public static void orderCancel(BaseActivity context, String userId, String token, String orderId) {
        // Activity overload: the activity receives HTTP_ORDER_CANCEL.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ORDER_CANCEL, userId, token, orderId);
        RequestManager.requestGet(context, url, context, HttpStaticApi.HTTP_ORDER_CANCEL);
    }

    public static void orderCancel(Context context, RequestListener listener, String userId, String token, String orderId) {
        // Listener overload with the same URL as the activity version.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ORDER_CANCEL, userId, token, orderId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_ORDER_CANCEL);
    }

    public static void getMessageList(Context context, RequestListener listener, String page, String userId, String token, String
            pageSize, String type) {
        // page comes first, then userId, token, pageSize and type.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MESSAGE_LIST, page, userId, token, pageSize, type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_MESSAGE_LIST);
    }

    public static void getCorpInfo(Context context, RequestListener listener, String id) {
        // A null id is sent as an empty value instead of the text "null".
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_CORP_INFO, id == null ? "" : id);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_CORP_INFO);
    }

    public static void getMessageDetailList(Context context, RequestListener listener, String userId, String token, String senderId, String pageSize) {
        // Values in order: userId, token, senderId, pageSize.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MESSAGE_DETAIL_LIST, userId, token, senderId, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_MESSAGE_DETAIL_LIST);
    }

    public static void lfUserMessageSave(Context context, RequestListener listener, String senderId, String receiverId, String
            title, String content, String userId, String token) {
        // The message fields go into JSON under "senderUserId" and "receiverUserId". The outer
        // form has userId, token and the device fields, as in publish.
        Map<String, String> params = new HashMap<>();
        params.put("senderUserId", senderId);
        params.put("receiverUserId", receiverId);
        params.put("title", title);
        params.put("content", content);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("jsonData", new JSONObject(params).toString());
        map1.put("userId", userId);
        map1.put("token", token);
        map1.put("equipmentKey", MyApplication.equipmentKey);
        map1.put("equipmentName", MyApplication.equipmentName);
        map1.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.LF_USER_MESSAGE_SAVE, map1, listener, HttpStaticApi.HTTP_LF_USER_MESSAGE_SAVE);
    }

    public static void lfOrderServiceSave(Context context, RequestListener listener, String state, String service, String userId, String token) {
        // state and serviceType travel inside a JSON string that is URL-encoded as the first query
        // value.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("state", state);
        params.put("serviceType", service);
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_ORDER_SERVICE_SAVE, new JSONObject(params).toString(), userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_ORDER_SERVICE_SAVE);
    }

    public static void getLfCategory(Context context, RequestListener listener, String type) {
        // Only type is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_LF_CATERORY, type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_CATEGORY);
    }

    public static void getUnReadMessage(Context context, RequestListener listener, String userId, String token, String receiverId) {
        // Reports under HTTP_GET_UN_READ_MESSAGE_NEW.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_UN_READ_MESSAGE, userId, token, receiverId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_UN_READ_MESSAGE_NEW);
    }

    @Deprecated
    public static void getSetReadMessage(Context context, RequestListener listener, String userId, String token, String receiverId) {
        // Sends the same userId, token and receiverId triple as getUnReadMessage, but to
        // GET_SET_READ_MESSAGE.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_SET_READ_MESSAGE, userId, token, receiverId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_SET_READ_MESSAGE);
    }

    public static void getLfGroup(Context context, RequestListener listener, String userId, String token, String name) {
        // The fourth template value is the fixed string "3".
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_GROUP, userId, token, name, "3");
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GROUP);
    }

    public static void getLfGroupMember(Context context, RequestListener listener, String userId, String token, String groupId) {
        // Values in order: userId, token, groupId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_GROUP_MEMBER, userId, token, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GROUP_MEMBER);
    }

    public static void getLfGroupHome(Context context, RequestListener listener, String userId, String groupId) {
        // No token is included; the device fields follow groupId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_GROUP_HOME, userId, groupId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GROUP_HOME);
    }

    public static void getGroupNewList(Context context, RequestListener listener, String page, String userId, String token, String groupId, String pageSize) {
        // page comes first, then userId, token, groupId, pageSize and the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_GROUP_NEW_LIST, page, userId, token, groupId, pageSize,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GROUP_NEW_LIST);
    }

    public static void groupMemberSave(Context context, RequestListener listener, String userId, String token, String groupId, String userIdSelf, String statusSelf) {
        // The JSON maps userIdSelf to "isLeader" and statusSelf to "status". userId appears both
        // inside and outside the JSON.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("isLeader", userIdSelf);
        params.put("status", statusSelf);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("userId", userId);
        map1.put("token", token);
        map1.put("jsonData", new JSONObject(params).toString());
        map1.put("equipmentKey", MyApplication.equipmentKey);
        map1.put("equipmentName", MyApplication.equipmentName);
        map1.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.LF_GROUP_MEMBER_SAVE, map1, listener, HttpStaticApi.HTTP_LF_GROUP_MEMBER_SAVE);
    }

    public static void getGroupNotice(Context context, RequestListener listener, String groupId) {
        // Only groupId is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_GROUP_NOTICE, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GROUP_NOTICE);
    }

    public static void getMyNewsList(Context context, RequestListener listener, String userId, String token, String otherId) {
        // otherId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_MY_NEWS_LIST, userId, token, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_MY_NEWS_LIST);
    }

    public static void groupAlbumList(Context context, RequestListener listener, String page, String userId, String token, String groupId, String pageSize) {
        // page leads, then userId, token, groupId and pageSize.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GROUP_ALBUM_LIST, page, userId, token, groupId, pageSize);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GROUP_ALBUM_LIST);
    }

    public static void deleteNews(Context context, RequestListener listener, String newsId, String userId, String token) {
        // newsId leads, then userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DELETE_NEWS, newsId, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_DELETE_NEWS);
    }

    public static void getMyConponList(Context context, RequestListener listener, String userId, String token, String dataType, String lastIndex) {
        // dataType and lastIndex follow userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GETMYCONPONLIST, userId, token, dataType, lastIndex);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_MY_CONPONLIST);
    }

    /**
     * 查找可用的优惠券
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param corpId 商家id
     * @param category 品类id
     * @param serviceType 0 优惠；1 好物；2 服务；70 抵扣物业费
     * @param dataType 展示所有/可用  AVAILABLE  表示可用 ，ALL 表示全部
     */
    public static void findAvailableCoupon(Context context, RequestListener listener, String userId, String token, String corpId,
                                           String category, float amount,String serviceType, String dataType) {
        // amount is a float, so it is not URL-encoded and is printed by the template's specifier;
        // under %s, 12.5f appears as "12.5". The reply comes under HTTP_GET_MY_CONPONLIST, the
        // same code getMyConponList uses.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FINDAVAILABLECOUPON, userId, token, corpId, category, amount,
                serviceType, dataType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_GET_MY_CONPONLIST);
    }

    public static void findIsNewCoupon(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FIND_IS_NEW_COUPON, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_FIND_IS_NEWCOUPON);
    }

    public static void findIsAvailableCoupon(Context context, RequestListener listener, String userId, String token, String corpId, String category, float amount) {
        // amount is a float and goes into the URL unencoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FINDISAVAILABLECOUPON, userId, token, corpId, category, amount);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_FINDISAVAILABLECOUPON);
    }

    public static void saveEquipmentInfo(Context context, RequestListener listener, String phone, String userId, String equipmentName) {
        // A null phone or userId becomes an empty value, so the URL does not carry the text
        // "null". equipmentName gets no such check.
        if (phone == null) phone = "";
        if (userId == null) userId = "";
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SAVEEQUIPMENTINFO, phone, userId, equipmentName
                , MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_SAVEEQUIPMENTINFO);
    }

    public static void findCorpWord(Context context, RequestListener listener, String keyWord) {
        // The keyword is URL-encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FINDCORPWORD, keyWord);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_FINDCORPWORD);
    }

    public static void activeOrderSave(Context context, RequestListener listener, String orderJson,
                                       String userId,String token) {
        // Only the order JSON is put in. encryptPost signs it, then adds sn, timestamp, sid,
        // deviceToken and version.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("order",orderJson);
        encryptPost(context,listener,HttpUrlConfig.ACTIVEORDERSAVE,HttpStaticApi.HTTP_ACTIVEORDERSAVE,params);
    }

    public static void lfCorp2(Context context, RequestListener listener, String corpId) {
        // Only corpId is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_CORP2, corpId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_CORP_2);
    }

    public static void assistantEquipmentData(Context context, RequestListener listener, String userId) {
        // userId, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ASSISTANT_EQUIPMENT_DATA, userId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_ASSISTANT_EQUIPMENT_DATA);
    }

    public static void findCouponDetail(Context context, RequestListener listener, String couponId, String userId, String orderId) {
        // Values in order: couponId, userId, orderId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FIND_COUPON_DETAIL, couponId, userId, orderId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_FIND_COUPON_DETAIL);
    }

    public static void findTicketDetail(Context context, RequestListener listener, String couponId, String userId, String orderId) {
        // Same arguments as findCouponDetail, against FIND_TICKET_DETAIL.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FIND_TICKET_DETAIL, couponId, userId, orderId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_FIND_TICKET_DETAIL);
    }

    public static void statisticSave(Context context, RequestListener listener, String logType, String contentId, String module, String fromMoudle, String activityId, String
            value) {
        // Device key and name come first, then logType, phoneType and the five tracking values.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STATISTIC_SAVE, MyApplication.equipmentKey, MyApplication.equipmentName,
                logType, MyApplication.phoneType, contentId, module, fromMoudle, activityId, value);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_STATISTIC_SAVE);
    }

    public static void deleteComment(Context context, RequestListener listener, String commentId, String commentUserId, String userId) {
        // userId is placed before commentUserId, the reverse of the parameter list.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HTTP_DELETE_COMMENT, commentId, userId, commentUserId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_DELETE_COMMENT);
    }

    // 标签
    public static void tagListIndustry(Context context, RequestListener listener, String ids) {
        // Uses String.format directly, so ids goes into the template without URL encoding.
        String url = String.format(HttpUrlConfig.HTTP_TAG_LIST_INDUSTRY, ids);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_TAG_LIST_INDUSTRY);
    }

    public static void tagListUser(Context context, RequestListener listener, String userId) {
        // Only userId is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HTTP_TAG_LIST_USER, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_TAG_LIST_USER);
    }

    public static void tagSubmit(Context context, RequestListener listener, String userId, String token, String tagName, String type) {
        // Forwards to the seven-argument version with an empty otherTag.
        tagSubmit(context, listener, userId, token, tagName, type, "");
    }

    public static void tagSubmit(Context context, RequestListener listener, String userId, String token, String tagName, String type, String otherTag) {
        // Signs userId, name and type. The tag name is sent as given inside the signed form.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",userId);
        params.put("name",tagName);
        params.put("type",type);
        encryptPost(context,listener,HttpUrlConfig.HTTP_TAG_SUBMIT_TAG,HttpStaticApi.HTTP_TAG_SUBMIT_TAG,params);
    }

    public static void tagDel(Context context, RequestListener listener, String userId, String token, String tagIds) {
        // tagIds is a single String, passed as given and signed.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",userId);
        params.put("tagIds",tagIds);

        encryptPost(context,listener,HttpUrlConfig.HTTP_TAG_DEL_TAG,HttpStaticApi.HTTP_TAG_DEL_TAG,params);
    }

    public static void tagMy(Context context, RequestListener listener, String userId, String token, String otherId) {
        // otherId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HTTP_TAG_MY_TAG, userId, token, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_TAG_MY_TAG);
    }

    public static void tagSave(Context context, RequestListener listener, String userId, String token, String tagId, String type) {
        // The single tagId is sent under the key "tagIds".
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",userId);
        params.put("tagIds",tagId);
        params.put("type",type);
        encryptPost(context,listener,HttpUrlConfig.HTTP_TAG_SAVE_TAG,HttpStaticApi.HTTP_TAG_SAVE_TAG,params);
    }

    // 积分
    public static void integralList(Context context, RequestListener listener, String userId, String page) {
        // Uses String.format directly, so userId and page are not URL-encoded.
        String url = String.format(HttpUrlConfig.HTTP_INTEGRAL_LIST, userId, page);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_INTEGRAL_LIST);
    }

    public static void signIn(Context context, RequestListener listener, String userId, String token) {
        // Signed POST with only userId supplied by the caller.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",userId);
        encryptPost(context,listener,HttpUrlConfig.HTTP_SIGN_SIGNIN,HttpStaticApi.HTTP_SIGN_SIGNIN,params);
    }

    public static void getIntegralGrowthmsg(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HTTP_USER_GETINTEGRALGROWTHMSG, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG);
    }

    public static void statisticBannerLog(Context context, RequestListener listener, String logType, String module,
                                          String userId) {
        // Same device-first layout as statisticSave: key, name, logType, phoneType, module,
        // userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STATISTIC_BANNER_LOG, MyApplication.equipmentKey,
                MyApplication.equipmentName, logType, MyApplication.phoneType, module, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STATISTIC_BANNER_LOG);
    }

    public static void getIntegralProduct(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HTTP_USER_GETINTEGRALPRODUCT, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_USER_GETINTEGRALPRODUCT);
    }

    public static void IntegralExchange(Context context, RequestListener listener, String userId, String token, String
            productId) {
        // Signed POST of userId and productId.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("productId", productId);
        encryptPost(context,listener,HttpUrlConfig.HTTP_USER_INTEGRAL_EXCHANGE,HttpStaticApi.HTTP_USER_INTEGRAL_EXCHANGE,params);
    }

    public static void statisticBannerSlideLog(Context context, RequestListener listener, String logType, String
            module, String userId) {
        // Same layout as statisticBannerLog, against the slide template.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STATISTIC_BANNER_SLIDE_LOG, MyApplication.equipmentKey,
                MyApplication.equipmentName, logType, MyApplication.phoneType, module, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STATISTIC_BANNER_SLIDE_LOG);
    }

    public static void awakenEquipmentInfo(Context context, RequestListener listener, String id) {
        // Sends the device key and name, then id, phone type and versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.AWAKEN_EQUIPMENT_INFO, MyApplication.equipmentKey,
                MyApplication.equipmentName, id, MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.AWAKEN_EQUIPMENT_INFO);
    }

    public static void deleAddress(Context context, RequestListener listener, String userId, String token, String id) {
        // The address id goes under "addressId", and it is signed with userId.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",userId);
        params.put("addressId",id);
        encryptPost(context,listener,HttpUrlConfig.DELE_ADDRESS,HttpStaticApi.DELE_ADDRESS,params);
    }

    // 摇一摇
    public static void mineGuess(Context context, RequestListener listener, String userId, String status, String page) {
        // status 0 进行中  1 已结束
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MINE_GUESS, userId, status, page);
        // Values in order: userId, status, page.
        RequestManager.requestGet(context, url, listener, HttpStaticApi.MINE_GUESS);
    }

    public static void guessResultDetail(Context context, RequestListener listener, String userId, String guessTaskId, String guessTaskUserId) {
        // Values in order: userId, guessTaskId, guessTaskUserId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GUESS_RESULT_DETAIL, userId, guessTaskId, guessTaskUserId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GUESS_RESULT_DETAIL);
    }

    public static void guessListing(Context context, RequestListener listener, String userId, String page, String
            shakeAddressId) {
        // shakeAddressId follows page.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GUESS_LISTING, userId, page, shakeAddressId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GUESS_LISTING);
    }

    public static void guessRanking(Context context, RequestListener listener, String userId, String gameId) {
        // Sends userId and gameId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GUESS_RANKING, userId, gameId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GUESS_RANKING);
    }

    public static void proceedGameDetail(Context context, RequestListener listener, String userId, String guessTaskId, String guessTaskuserId) {
        // Same three ids as guessResultDetail, against PROCEED_GAME_DETAIL.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.PROCEED_GAME_DETAIL, userId, guessTaskId, guessTaskuserId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.PROCEED_GAME_DETAIL);
    }

    public static void gameGuessing(Context context, RequestListener listener, String userId, String guessTaskId, String guessTaskuserId, String peopleNo, String deposit) {
        // peopleNo and deposit are Strings and are URL-encoded after the three ids.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GAME_GUESSING, userId, guessTaskId, guessTaskuserId, peopleNo, deposit);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GAME_GUESSING);
    }

    public static void integralOrderSave(Context context, RequestListener listener, String userId, String token, String productId, String phone) {
        // A GET with the phone number URL-encoded; it is not a signed POST.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.INTEGRAL_ORDER_SAVE, userId, token, productId, phone);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.INTEGRAL_ORDER_SAVE);
    }

    public static void getShortLink(Context context, RequestListener listener, String value) {
        // The value is URL-encoded, so a full link passed in keeps its "?" and "&" as escaped
        // text.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SHORT_LINK, value);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.SHORT_LINK);
    }

    // 聊天
    public static void chatHome(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_HOME, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_HOME);
    }

    public static void chatSearchUser(Context context, RequestListener listener, String name, String userId, String token) {
        // The search name leads and is encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_SEARCH_USER, name, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_SEARCH_USER);
    }

    public static void chatAddFriend(Context context, RequestListener listener, String addType, String token, String addUserId, String userId) {
        // addType leads, followed by token, addUserId and userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_ADD_FRIEND, addType, token, addUserId, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_ADD_FRIEND);
    }

    public static void chatNewFriendList(Context context, RequestListener listener, String userId, String page) {
        // Sends userId and page.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_NEW_FRIEND_LIST, userId, page);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_NEW_FRIEND_LIST);
    }

    public static void chatReceiveFriendApply(Context context, RequestListener listener, String addId, String receive, String userId) {
        // Values in order: addId, receive, userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_RECEIVE_FRIEND_APPLY, addId, receive, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_RECEIVE_FRIEND_APPLY);
    }

    public static void chatFriendList(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_FRIEND_LIST, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_FRIEND_LIST);
    }

    public static void chatSearchFriendAndGroup(Context context, RequestListener listener, String key, String userId, String token) {
        // The search key leads and is encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_SEARCH_FRIENDANDGROUP, key, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_SEARCH_FRIENDANDGROUP);
    }

    public static void chatGroupList(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_GROUP_LIST, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_GROUP_LIST);
    }

    public static void chatGroupMember(Context context, RequestListener listener, String userId, String token, String groupId) {
        // groupId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_GROUP_MEMBER, userId, token, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_GROUP_MEMBER);
    }

    public static void chatGroupUpdate(Context context, RequestListener listener, String userId, String token, String groupId,
                                       String type, String logoUrl, String addUserId, String groupName, String isTop) {
        // Eight values; logoUrl and groupName are encoded, so a link or a name with spaces fits in
        // one query value.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_GROUP_UPDATE, userId, token, groupId, type, logoUrl, addUserId, groupName, isTop);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_GROUP_UPDATE);
    }

    public static void chatOutGroup(Context context, RequestListener listener, String userId, String token, String groupId) {
        // groupId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_OUT_GROUP, userId, token, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_OUT_GROUP);
    }

    public static void chatJoinGroup(Context context, RequestListener listener, String qrCode, String userId, String type) {
        // The qrCode text leads and is encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_JOIN_GROUP, qrCode, userId, type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_JOIN_GROUP);
    }

    public static void chatAddNewFriendCreateGroup(Context context, RequestListener listener, String members, String token, String userId, String groupName) {
        // The template takes groupName before userId, the reverse of the parameter list. members
        // is a single String, URL-encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_ADD_NEW_FRIEND_CREATE_GROUP, members, token, groupName, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_ADD_NEW_FRIEND_CREATE_GROUP);
    }

    public static void chatAddNewFriendToGroup(Context context, RequestListener listener, String members, String token, String userId, String groupId) {
        // groupId is placed before userId, the reverse of the parameter list.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_ADD_NEW_FRIEND_TO_GROUP, members, token, groupId, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_ADD_NEW_FRIEND_TO_GROUP);
    }

    public static void removeFriend(Context context, RequestListener listener, String userId, String token, String friendId) {
        // friendId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_REMVOE_FRIEND, userId, token, friendId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_REMVOE_FRIEND);
    }

    public static void statisticAdvertClickLog(Context context, RequestListener listener, String logType, String userId) {
        // Device key and name, logType, phoneType, then userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STATISTIC_ADVERT_CLICK_LOG, MyApplication.equipmentKey,
                MyApplication.equipmentName, logType, MyApplication.phoneType, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STATISTIC_ADVERT_CLICK_LOG);
    }

    public static void getGroupInfo(Context context, RequestListener listener, String userId, String token, String groupId) {
        // groupId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_GET_GROUP_INFO, userId, token, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_GET_GROUP_INFO);
    }

    public static void chatDissGroup(Context context, RequestListener listener, String userId, String token, String groupId) {
        // Same arguments as getGroupInfo, against CHAT_DISS_GROUP.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_DISS_GROUP, userId, token, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_DISS_GROUP);
    }

    public static void getMsgDisturbStatus(Context context, RequestListener listener, String userId, String token, String groupId, String type) {
        // type follows groupId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_MSG_DISTURB_STATUS, userId, token, groupId, type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_MSG_DISTURB_STATUS);
    }

    public static void setMsgDisturbStatus(Context context, RequestListener listener, String userId, String token, String groupId, String type) {
        // Same arguments as getMsgDisturbStatus, against the SET template.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SET_MSG_DISTURB_STATUS, userId, token, groupId, type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.SET_MSG_DISTURB_STATUS);
    }

    public static void groupNoticeList(Context context, RequestListener listener, String logType, String groupId, String userId) {
        // logType leads, then groupId and userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GROUP_NOTICE_LIST, logType, groupId, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GROUP_NOTICE_LIST);
    }

    public static void groupBannerList(Context context, RequestListener listener, String logType, String groupId, String userId) {
        // Same layout as groupNoticeList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GROUP_BANNER_LIST, logType, groupId, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GROUP_BANNER_LIST);
    }

    public static void groupBtnList(Context context, RequestListener listener, String logType, String groupId, String userId) {
        // Same layout as groupNoticeList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GROUP_BTN_LIST, logType, groupId, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GROUP_BTN_LIST);
    }

    public static void stockNoticeList(Context context, RequestListener listener, String logType) {
        // Reports under GROUP_NOTICE_LIST, the code groupNoticeList also uses, so one listener
        // branch handles both replies.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_NOTICE_LIST, logType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GROUP_NOTICE_LIST);
    }

    public static void stockBannerList(Context context, RequestListener listener, String multiId) {
        // Reports under GROUP_BANNER_LIST, shared with groupBannerList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_BANNER_LIST, multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GROUP_BANNER_LIST);
    }

    public static void stockBtnList(Context context, RequestListener listener, String multiId) {
        // Reports under GROUP_BTN_LIST, shared with groupBtnList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_BTN_LIST, multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GROUP_BTN_LIST);
    }

    public static void getStockNewList(Context context, RequestListener listener, String page, String userId, String token, String multiId) {
        // Reports under HTTP_LF_GROUP_NEW_LIST, shared with getGroupNewList, with multiId in the
        // slot where groupId goes there.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LF_STOCK_NEW_LIST, page, userId, token, multiId,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_LF_GROUP_NEW_LIST);
    }

    // 门禁
    public static void getDoorErweima(Context context, ImageRequestListener listener, String userId, String equipmentId) {
        // Uses requestGetImage with an ImageRequestListener; this is the one image request in the
        // class.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DOOR_ERWEIMA, userId, equipmentId);
        RequestManager.requestGetImage(context, url, listener, HttpStaticApi.DOOR_ERWEIMA);
    }

    public static void doorHelpContent(Context context, RequestListener listener, String type) {
        // Only type is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DOOR_HELP_CONTENT, type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.DOOR_HELP_CONTENT);
    }

    public static void doorIsSync(Context context, RequestListener listener, String userId, String phone, String equipmentId) {
        // Values in order: userId, phone, equipmentId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DOOR_ISSYNC, userId, phone, equipmentId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.DOOR_ISSYNC);
    }

    public static void doorIsFirst(Context context, RequestListener listener, String userId) {
        // Only userId is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DOOR_ISFIRST, userId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.DOOR_ISFIRST);
    }

    // 股票

    public static void queryAccountId(Context context, RequestListener listener, String userID, String orderNo) {
        // Sends userID and orderNo.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_QUERY_ACCOUNTID, userID, orderNo);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_QUERY_ACCOUNTID);
    }

    public static void stockHome(Context context, RequestListener listener, String userID, String accountID) {
        // Sends userID and accountID.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_HOME, userID, accountID);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_HOME);
    }

    public static void otherStockHome(Context context, RequestListener listener, String userID, String accountID, String otherId) {
        // otherId follows accountID.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_HOME_OTHER, userID, accountID, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_HOME_OTHER);
    }

    public static void queryAccount(Context context, RequestListener listener, String userID, String accountID, String moneyType) {
        // moneyType follows accountID.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_QUERY_ACCOUNT, userID, accountID, moneyType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_QUERY_ACCOUNT);
    }

    public static void queryPosition(Context context, RequestListener listener, String userID, String accountID) {
        // Sends userID and accountID.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_QUERY_POSITION, userID, accountID);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_QUERY_POSITION);
    }

    public static void queryTurnover(Context context, RequestListener listener, String userID, String accountID, String beginDay, String endDay, String hs) {
        // The day range and hs follow the account id; all are Strings and are encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_QUERY_TURNOVER, userID, accountID, beginDay, endDay, hs);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_QUERY_TURNOVER);
    }

    public static void getMedalList(Context context, RequestListener listener, String userId, String token, String otherId) {
        // otherId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_MEDAL_LIST, userId, token, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_MEDAL_LIST);
    }

    public static void findHistoryBest(Context context, RequestListener listener, String userId, String token, String otherId) {
        // Same arguments as getMedalList, against GET_HISTORY_LIST.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_HISTORY_LIST, userId, token, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_HISTORY_LIST);
    }

    public static void getStockRankList(Context context, RequestListener listener, String userId, String token, String rankType) {
        // rankType follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_STOCK_RANK_LIST, userId, token, rankType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_STOCK_RANK_LIST);
    }

    public static void requestSeeOtherHome(Context context, RequestListener listener, String userId, String token, String otherId) {
        // otherId follows userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REQUEST_SEE_OTHERHOME, userId, token, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REQUEST_SEE_OTHERHOME);
    }

    public static void seeOtherHome(Context context, RequestListener listener, String userId, String token, String otherId) {
        // Same arguments as requestSeeOtherHome, against SEE_OTHERHOME.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SEE_OTHERHOME, userId, token, otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.SEE_OTHERHOME);
    }

    public static void getMedalGroupList(Context context, RequestListener listener, String userId, String token, String franchiseId) {
        // franchiseId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_MEDAL_GROUP_LIST, userId, token, franchiseId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_MEDAL_GROUP_LIST);
    }

    public static void isFristStock(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.IS_FIRST_STOCK, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.IS_FIRST_STOCK);
    }

    public static void getMedalDetail(Context context, RequestListener listener, String userId, String token, String medalId) {
        // medalId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_MEDAL_DETAIL, userId, token, medalId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_MEDAL_DETAIL);
    }

    public static void getStockIssueDate(Context context, RequestListener listener, String userId, String token, String multiId) {
        // multiId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_STOCK_ISSUE_DATE, userId, token, multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_STOCK_ISSUE_DATE);
    }

    public static void getStockstatistic(Context context, RequestListener listener, String userId, String token, String multiId, String days_Days, String days_Id) {
        // multiId, days_Days and days_Id follow the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_STATISTIC, userId, token, multiId, days_Days, days_Id);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_STATISTIC);
    }

    public static void isJoinGroupAndStock(Context context, RequestListener listener, String userId, String groupId) {
        // Sends userId and groupId, with no token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.IS_JOIN_GROUP_AND_STOCK, userId, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.IS_JOIN_GROUP_AND_STOCK);
    }

    public static void stockSupprtRank(Context context,RequestListener listener,String userId, String token){
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_SUPPORT_RANK,userId,token);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.STOCK_SUPPORT_RANK);
    }

    // 埋点记录
    public static void chatLog(Context context, RequestListener listener,String userId, String friendId, String key) {
        // Values in order: userId, friendId, key.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_LOG, userId, friendId,key);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_LOG);
    }

    public static void cardSendLog(Context context, RequestListener listener,String userId, String source,String cardId, String token) {
        // Values in order: userId, source, cardId, token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CARD_SEND_LOG, userId,source,cardId,token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CARD_SEND_LOG);
    }

    public static void cardClickLog(Context context,RequestListener listener, String userId, String source, String cardId, String friendId, String token) {
        // friendId sits between cardId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CARD_CLICK_LOG, userId,source,cardId,friendId,token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CARD_CLICK_LOG);
    }

    // 游戏类别
    public static void getGameTypes(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_GAME_TYPES, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_GAME_TYPES);
    }
    public static void getGameTypesByUserId(Context context, RequestListener listener, String userId, String token) {
        // Same arguments as getGameTypes, against the by-user template.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.GET_GAME_TYPES_BY_USERID, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.GET_GAME_TYPES_BY_USERID);
    }
    // 楼盘列表
    public static void chatBuildList(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_BUILD_LIST, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_BUILD_LIST);
    }
    // 商家
    public static void chatCompanyList(Context context, RequestListener listener, String userId, String token, String buildingId) {
        // buildingId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_COMPANY_LIST, userId, token, buildingId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_COMPANY_LIST);
    }
    // 获取商家详情
    public static void chatCompanyDetail(Context context, RequestListener listener, String userId, String token, String buildingId, String companyId) {
        // buildingId, then companyId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CHAT_COMPANY_DETAIL, userId, token, buildingId, companyId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CHAT_COMPANY_DETAIL);
    }
    // 模块
    public static void getModuleList(Context context, RequestListener listener, String userId, String token) {
        // userId and token, then the three device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MODULE_LIST, userId, token, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.MODULE_LIST);
    }

    public static void getCorpList(Context context, RequestListener listener, String userId, String token) {
        // Same layout as getModuleList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CORP_LIST, userId, token, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CORP_LIST);
    }

    public static void getModuleCategoryList(Context context, RequestListener listener, String userId, String token) {
        // Same layout as getModuleList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MODULE_CATEGORY_LIST, userId, token, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.MODULE_CATEGORY_LIST);
    }
    public static void getModuleCategoryProductList(Context context, RequestListener listener, String userId, String categoryId) {
        // categoryId takes the token's slot here, before the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MODULE_CATEGORY_PRODUCT_LIST, userId, categoryId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.MODULE_CATEGORY_PRODUCT_LIST);
    }

    //品类
    public static void getCorpCategoryList(Context context, RequestListener listener, String userId, String id) {
        // Device fields plus versionName follow userId and id.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.CORP_CATEGORY_LIST, userId, id, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.CORP_CATEGORY_LIST);
    }

    //产品列表
    public static void getShopCategoryProductList(Context context, RequestListener listener, String userId, String itemId) {
        // Same layout as getCorpCategoryList, with itemId as the second value.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SHOP_CATEGORY_PRODUCT_LIST, userId, itemId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.SHOP_CATEGORY_PRODUCT_LIST);
    }
    public static void getHomeSearch(Context context, RequestListener listener, String userId, String title,String version) {
        // The search title is encoded, and the caller's version comes before the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HOME_SEARCH, userId, title,version, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HOME_SEARCH);
    }

    public static void getModuleCategoryAllList(Context context, RequestListener listener, String userId, String categoryId) {
        // Reports under MODULE_CATEGORY_LIST, shared with getModuleCategoryList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MODULE_CATEGORY_ALL_LIST, userId, categoryId, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.MODULE_CATEGORY_LIST);
    }

    public static void getModuleProductList(Context context, RequestListener listener, String userId, String id) {
        // Also reports under MODULE_CATEGORY_LIST.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.MODULE_PRODUCT_LIST, userId, id, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.MODULE_CATEGORY_LIST);
    }

    public static void getTagList(Context context, RequestListener listener, String userId, String id) {
        // Sends userId and id.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TAG_LIST, userId, id);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.TAG_LIST);
    }

    // 版本更新
    public static void getVersion(Context context, RequestListener listener, String phoneClient,
                                  String dateTime, String version) {
        // phoneClient, dateTime and version are passed by the caller, not taken from
        // MyApplication.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.VERSION_GET_VERSION, phoneClient, dateTime, version);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.VERSION_GET_VERSION);
    }

    // 股票社群
    public static void applyStockGroup(Context context, RequestListener listener, String userId, String token) {
        // Sends the device key and phone type, but not the device name.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.APPLY_STOCK_GROUP, userId, token, MyApplication.equipmentKey,
                MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.APPLY_STOCK_GROUP);
    }

    // 悬赏地产
    public static void stockSubscription(Context context, RequestListener listener, String userId, String token,
                                         String multiId, String step, String quantity, String groupId) {
        // Six values; quantity and step are Strings and are encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_SUBSCRIPTION, userId, token, multiId, step, quantity, groupId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_SUBSCRIPTION);
    }

    public static void stockMySubscription(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_MY_SUBSCRIPTION, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_MY_SUBSCRIPTION);
    }

    public static void stockHomeNoticeList(Context context, RequestListener listener, String userId, String token,
                                              String noticeId) {
        // noticeId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_HOME_NOTICE_LIST, userId, token, noticeId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_HOME_NOTICE_LIST);
    }
    public static void stockNoticeList(Context context, RequestListener listener, String userId, String page, String multiId,
                                       String token) {
        // page comes before multiId, and token is last.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_NOTICE_LIST_STOCK, userId, page, multiId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.STOCK_NOTICE_LIST_STOCK);
    }

    public static void rewardStockRank(Context context, RequestListener listener, String userId, String token) {
        // Sends only userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_STOCK_RANK, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_STOCK_RANK);
    }
    public static void rewardCreateReward(Context context, RequestListener listener, String userId, String token,String title,
                                          String description,String rewardImage,String supportNumber,String endTime,String address,
                                          String greenBeans,String multiId) {
        // Ten String values, each encoded, so a long description or an image link stays one query
        // value.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_CREATE_REWARD, userId, token,title,description,rewardImage,
                supportNumber,endTime,address,greenBeans,multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_CREATE_REWARD);
    }

    public static void rewardHomeList(Context context, RequestListener listener, String userId, String type,String page,
                                      String pageSize,String noticeId,String token) {
        // userId, type, paging values, noticeId, then token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_HOME_LIST, userId, type,page,pageSize,noticeId,token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_HOME_LIST);
    }
    public static void rewardDetail(Context context, RequestListener listener, String rewardId, String userId, String token) {
        // rewardId leads.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_REWARD_DETAIL, rewardId, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_REWARD_DETAIL);
    }
    public static void joinRewardList(Context context, RequestListener listener, String rewardId, String page, String pageSize,String token) {
        // token follows the paging values.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_JOIN_REWARD_LIST, rewardId, page, pageSize,token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_JOIN_REWARD_LIST);
    }
    public static void rewardUpdateReward(Context context, RequestListener listener, String id, String userId,String image,String title,
                                          String description,String type) {
        // Six values starting with id; no token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_UPDATE_REWARD, id,userId,image,title,description,type);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_UPDATE_REWARD);
    }
    public static void rewardJoin(Context context, RequestListener listener, String id, String userId, String token) {
        // id leads, then userId and token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_JOIN_REWARD, id, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_JOIN_REWARD);
    }
    public static void rewardStatus(Context context, RequestListener listener, String userId, String token,String noticeId) {
        // noticeId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_STATUS, userId, token,noticeId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_STATUS);
    }
    public static void rewardUserInfo(Context context, RequestListener listener, String userId, String token, String otherId) {
        // otherId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_USER_INFO, userId, token,otherId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_USER_INFO);
    }
    public static void searchUserStockRank(Context context, RequestListener listener, String userId, String token, String page) {
        // page follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_SEARCH_USER_RANK, userId, token, page);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_SEARCH_USER_RANK);
    }
    public static void rewardSubscribeTop(Context context, RequestListener listener, String multiId, String userId, String token,
                                          String page) {
        // multiId leads, then userId, token and page.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_SUBSCRIBE_TOP, multiId, userId, token, page);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_SUBSCRIBE_TOP);
    }
    public static void userStockRewardInfo(Context context, RequestListener listener, String userId, String token,String multiId) {
        // multiId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_STOCK_USER_INFO, userId, token,multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_STOCK_USER_INFO);
    }

    public static void cancelReward(Context context, RequestListener listener, String id, String userId, String token) {
        // Same layout as rewardJoin.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_CANCEL_REWARD, id, userId, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_CANCEL_REWARD);
    }
    public static void rewardSubscribeInfo(Context context, RequestListener listener, String userId, String token,String multiId) {
        // multiId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_SUBSCRIBE_INFO, userId, token,multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_SUBSCRIBE_INFO);
    }
    public static void rewardMySubscribeByReward(Context context, RequestListener listener, String userId, String token,String rewardId) {
        // rewardId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_MY_SUBSCRIBE_BY_REWARD, userId, token,rewardId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_MY_SUBSCRIBE_BY_REWARD);
    }
    public static void rewardChallenge(Context context, RequestListener listener, String userId, String token,String multiId) {
        // multiId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.REWARD_CHALLENGE, userId, token,multiId);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.REWARD_CHALLENGE);
    }

    //公益**************************

    /**
     * 获取公益文字配置
     */
    public static void commonwealConfig(Context context, RequestListener listener, String userId, String token,
                                        String type) {
        // type, then the three device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_CONFIG, userId, token, type,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_CONFIG);
    }

    /**
     * 公益活动列表
     *
     * @param context
     * @param listener
     * @param userId
     * @param page     下一页的起始下标
     * @param message
     * @param token
     */
    public static void commonwealListContext(Context context, RequestListener listener, String userId, String page,
                                             String message, String token) {
        // page is a next-start index; message and token follow it.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_LIST, userId, page, message, token,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_LIST);
    }

    /**
     * 发起公益
     *
     * @param context
     * @param listener
     * @param userId          发起者userId
     * @param title           标题
     * @param shootImage      简介封面
     * @param content         简介
     * @param minuteCost      花蕾
     * @param minuteDuration  活动时长
     * @param commonwealTagId 标书id
     * @param activityImage   活动封面
     * @param endTime         截止时间
     */
    public static void commonwealLaunch(Context context, RequestListener listener, String userId, String title,
                                        String shootImage, String content, String minuteCost, String minuteDuration, String commonwealTagId,
                                        String activityImage, String endTime) {
        // Twelve values; title, content and image links are encoded so they fit in the URL as
        // single values.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_LAUNCH, userId, title, shootImage, content, minuteCost, minuteDuration,
                commonwealTagId, activityImage, endTime, MyApplication.equipmentKey, MyApplication.equipmentName,
                MyApplication.phoneType);

        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_LAUNCH);

    }

    /**
     * 公益详情
     *
     * @param context
     * @param listener
     * @param id       公益活动id
     * @param userId
     * @param token
     */
    public static void commonwealDetail(Context context, RequestListener listener, int id, String userId, String token) {
        // id is an int and goes into the URL unencoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_DETAIL, id, userId, token, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_DETAIL);
    }

    /**
     * 公益进度
     *
     * @param context
     * @param listener
     * @param id       公益活动id
     * @param userId
     * @param token
     */
    public static void commonwealProgress(Context context, RequestListener listener, int id, String userId, String token) {
        // id is an int, unencoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_PROGRESS_LIST, id, userId, token,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_PROGRESS_LIST);
    }

    /**
     * @param context
     * @param listener
     * @param id         公益活动id
     * @param beginIndex 下一页条目的起始下标
     * @param type       参与type=join 关注type=attention
     * @param userId
     * @param token
     */
    public static void commonwealAttentionList(Context context, RequestListener listener, int id, String beginIndex,
                                               String type, String userId, String token) {
        // id is an int, unencoded; beginIndex is a String.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_ATTENTION_LIST, id, beginIndex, type, userId, token,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_ATTENTION_LIST);
    }

    /**
     * 关注或者取消
     *
     * @param context
     * @param listener
     * @param id       论坛人数
     * @param activeId 公益活动id
     * @param userId
     * @param token
     */
    public static void commonwealAttention(Context context, RequestListener listener, int id, int activeId,
                                           String userId, String token) {
        // id and activeId are ints, both placed unencoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_ATTENTION, id, activeId, userId, token,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_ATTENTION);
    }

    /**
     * 与我相关
     *
     * @param context
     * @param listener
     * @param userId_this 该用户的userId
     * @param token
     * @param beginIndex  下一页条目的起始下标
     * @param userId      查看的用户的userId（可能与该用户相同。若相同，则查看自己与我相关。）
     */
    public static void commonwealAboutmeCommonwealList(Context context, RequestListener listener, String userId_this, String token,
                                                       int beginIndex, String userId, String userId_this1) {
        // beginIndex is an int placed unencoded; userId_this1 follows userId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ABOUTME_COMMONWEAL_LIST, userId_this, token, beginIndex,
                userId, userId_this1, MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.ABOUTME_COMMONWEAL_LIST);
    }

    /**
     * 公益论坛
     *
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param newsId   公益的id
     * @param userId1
     */
    public static void commonWealNewsList(Context context, RequestListener listener, String userId, String token, String page, String pageSize,
                                          String newsId, String userId1) {
        // Reports under HTTP_HOME_LIST, the code homeList also uses.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_NEWS_LIST, userId, token, page, pageSize, newsId,
                userId1, MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_HOME_LIST);
    }

    /**
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param commonwealId 公益活动id
     * @param greenBean    投资的绿豆
     */
    public static void commonwealJoin(Context context, RequestListener listener, String userId, String token,
                                      String commonwealId, double greenBean) {
        // greenBean is a double, printed unencoded by the template's specifier.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.COMMONWEAL_JOIN, userId, token, commonwealId, greenBean,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.COMMONWEAL_JOIN);
    }

    /**
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param content      帖子内容
     * @param article_type 公益文章的标识为5
     * @param id           公益活动的id
     * @param groupId
     * @param image        评论的图片
     * @param cmd
     */
    public static void commonwealPublish(Context context,RequestListener listener, String userId,
                                           String token, String content,String article_type,String id, String groupId,
                                           String image, String cmd){
        // Posts a forum entry as JSON under "jsonData", with userId, token and the device fields
        // outside it, using the same endpoint and code as publish.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", content);
        params.put("type", article_type);
        // activityId and groupId are left out entirely when null or empty, rather than sent as
        // empty strings.
        if (!TextUtils.isEmpty(id)) {
            params.put("activityId", id);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        params.put("image", image);

        params.put("deleted", cmd);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("jsonData", new JSONObject(params).toString());
        map1.put("userId", userId);
        map1.put("token", token);
        map1.put("equipmentKey", MyApplication.equipmentKey);
        map1.put("equipmentName", MyApplication.equipmentName);
        map1.put("phoneType", MyApplication.phoneType);
        RequestManager.requestPost(context, HttpUrlConfig.PUBLISH, map1, listener, HttpStaticApi.HTTP_PUBLISH);
    }

    // 地址设置默认地址
    public static void addressSetDefault(Context context,RequestListener listener,String userId,String token,
                                         String addressId){
        // addressId follows the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ADDRESS_SET_DEFAULT,userId,token,addressId);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.ADDRESS_SET_DEFAULT);
    }

    // 校验地址是否可用
    public static void checkAddressAvailable(Context context,RequestListener listener,String addressName,
                                             String region,String latitude,String longitude){
        // The address name and region are encoded, followed by the coordinates.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ADDRESS_AVAILABLE,addressName,region,latitude,longitude);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.ADDRESS_AVAILABLE);
    }

    // UGC

    /**
     * ugc配置信息
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param article_type article标识为5
     */
    public static void ugcConfig(Context context, RequestListener listener, String userId, String token, String article_type){
        // Device fields and versionName follow article_type.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_CONFIG, userId, token, article_type,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType, MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.UGC_CONFIG);
    }

    /**
     * 发起活动的接口
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param params 无法确定太多的参数，因此直接将后面参数封装在Map集合中
     */
    public static void ugcActiveLaunchg(Context context, RequestListener listener, String userId, String token, Map<String,String> params){
        // userId and token are encoded into the URL, while the caller's map is posted as the body
        // unchanged.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_ACTIVE_LAUNCH,userId,token);
        RequestManager.requestPost(context,url,params,listener, HttpStaticApi.UGC_ACTIVE_LAUNCH);
    }

    /**
     * ugc活动列表
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param beginIndex 起始位置
     * @param position_latitude 地理位置标识纬度
     * @param position_longitude 地理位置标识经度
     * @param tagId 活动标签id
     */
    public static void ugcActiveList(Context context, RequestListener listener, String userId, String token,
                                     String beginIndex, String position_latitude, String position_longitude, String tagId){
        // beginIndex, the coordinates and tagId follow the token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_ACTIVE_LIST,userId,token,beginIndex,position_latitude,position_longitude,tagId,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.UGC_ACTIVE_LIST);
    }

    /**
     * 主界面&与我相关接口信息
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param myUserID 进行查看相关内容的用户id（这里查看自己时与userId参数内容相同）
     * @param article_type
     * @param beginIndex
     */
    public static void aboutMeUGCList(Context context, RequestListener listener, String userId, String token, String myUserID,
                                      String article_type, String beginIndex){
        // Values in order: userId, token, myUserID, article_type, beginIndex.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_ABOUT_ME_UGC_LIST, userId, token, myUserID, article_type, beginIndex);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.UGC_ABOUT_ME_UGC_LIST);
    }

    /**
     * ugc活动详情
     * @param context
     * @param listener
     * @param activity_id 目标activityId
     * @param my_userID 当前登录的userId
     * @param aim_userID 目标userId
     */
    public static void ugcActiveDetail(Context context, RequestListener listener, String activity_id, String my_userID, String aim_userID){
        // Three ids, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_ACTIVE_DEATAIL, activity_id, my_userID, aim_userID, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.UGC_ACTIVE_DEATAIL);
    }

    /**
     * 关注“进行中”“已结束”活动
     * @param context
     * @param listener
     * @param userId1 当前登录的userId
     * @param userId2 目标userId
     * @param beginIndex 起始位置
     * @param type ongoing进行中 finished已结束
     */
    public static void ugcAttentionList(Context context, RequestListener listener, String userId1, String userId2,
                                        String beginIndex, String type, String token){
        // token is last, after type.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_ATTENTION_LIST, userId1, userId2, beginIndex, type, token);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.UGC_ATTENTION_LIST);
    }

    /**
     * 为活动关注
     * @param context
     * @param listener
     * @param userId1 当前用户id
     * @param userId2 目标用户id
     * @param cmd
     */
    public static void ugcAttention(Context context, RequestListener listener, String userId1, String userId2,
                                    String cmd, String token){
        // cmd and token follow the two user ids.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_ATTENTION, userId1, userId2, cmd, token,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.UGC_ATTENTION);
    }

    /**
     * 参与活动接口
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param activity_id 活动id
     * @param count 参与时长
     * @param price_id 收费标准
     * @param memoNote 备注
     */
    public static void ugcJoin(Context context,RequestListener listener
            ,String userId,String token,String activity_id, String count, String price_id,String memoNote){
        // Signed POST for joining an activity. Because the device fields are put in before
        // encryptPost, they are covered by the signature.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("activityId", activity_id);
        params.put("count", count);
        // The fixed version "1" survives encryptPost, which fills version only when it is missing.
        params.put("version","1");

        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        // channel and orderNote are sent only when non-empty. price_id and memoNote must not be
        // null, since equals is called on them.
        if (!price_id.equals("")) {//处理非必传参数
            params.put("channel", price_id);
        }
        if (!memoNote.equals("")) {
            params.put("orderNote",memoNote);
        }
        encryptPost(context,listener,HttpUrlConfig.UGC_JOIN, HttpStaticApi.UGC_JOIN,params);
    }

    /**
     * 活动的动态列表 (UGC_NEWS_LIST)
     * @param context
     * @param listener
     * @param userID
     * @param activityId
     * @param groupId
     * @param version
     * @param pageIndex
     * @param pageSize
     */
    public static void UGCNewsList(Context context, RequestListener listener, String userID, String activityId,
                                   String groupId, String version, String pageIndex,
                                   String pageSize) {
        // Reports under HTTP_HOME_LIST, as homeList does.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.UGC_NEWS_LIST, userID, activityId, groupId, version,
                pageIndex, pageSize, MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_HOME_LIST);
    }

    /**
     * 主页点击已结束列表发送
     * @param context
     * @param listener
     * @param beginIndex 下一条数据在整体列表中的下标
     * @param tagID uga标签id
     */
    public static void hotActiveList(Context context, RequestListener listener, String beginIndex, String tagID){
        // beginIndex and tagID, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HOT_ACTIVE_LIST, beginIndex, tagID, MyApplication.equipmentKey,
                MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HOT_ACTIVE_LIST);
    }

    /**
     * ugc-取消报名
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param activity_id
     */
    public static void ugcJoinCancel(Context context, RequestListener listener, String userId, String token, String activity_id){
        // Signed POST of userId and activityId.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("activityId", activity_id);
        encryptPost(context,listener,HttpUrlConfig.UGC_JOIN_CANCLE, HttpStaticApi.UGC_JOIN_CANCLE,params);
    }

    // 支付之获取渠道
    public static void getChannel(Context context,RequestListener listener,String userId,String token,int serviceId,
                                  String tid){
        // serviceId is an int and is not URL-encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.PAY_GET_CHANNELS,userId,token,serviceId,tid,
                        MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context,url, listener, HttpStaticApi.PAY_GET_CHANNELS);
    }

    public static void getSignatures(Context context,RequestListener listener,Map<String,String> params){
        // The caller's map is posted to PAY_GET_SIGNATURES as is, without signing here.
        RequestManager.requestPost(context,HttpUrlConfig.PAY_GET_SIGNATURES,params,listener, HttpStaticApi.PAY_GET_SIGNATURES);
    }

    public static void alipayVerifySign(Context context,RequestListener listener, String userId, String token, Map<String,String> params){
        // Identity and device fields go in the URL, and the caller's map goes in the body.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ALIPAY_VERIFY_SIGN,userId,token,MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestPost(context,url,params,listener, HttpStaticApi.ALIPAY_VERIFY_SIGN);
    }

    public static void wechatPrepay(Context context,RequestListener listener, String userId, String token, String orderId, String price, String tradeType){
        // The last template value is the fixed string "APP".
        String url = formatArgsWithUrlEncode(HttpUrlConfig.PAY_WECHAT_PREPAY,userId,token,orderId,price,tradeType,"APP");
        RequestManager.requestGet(context,url,listener, HttpStaticApi.PAY_WECHAT_PREPAY);
    }

    public static void  wechatQuery(Context context,RequestListener listener, String userId, String token,Map<String,String> params){
        // Same split as alipayVerifySign: identity in the URL, the caller's map in the body.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.WECHAT_QUERY,userId,token,MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestPost(context,url, params,listener, HttpStaticApi.WECHAT_QUERY);
    }

    public static void paySignatures(Context context,RequestListener listener, Map<String, String> params) {
        // The caller's map is posted to PAY_SIGNATURES unchanged.
        RequestManager.requestPost(context, HttpUrlConfig.PAY_SIGNATURES, params, listener, HttpStaticApi.PAY_SIGNATURES);
    }

    // 有旧会话时先注销，再建立新会话
    public static void sessionBuild(Context context,RequestListener listener){
        // If a session id is stored, a logout for it is requested first; then a new session is
        // requested with the device key. Both replies go to the same listener, told apart by
        // LOGIN_LOGOUT and ENCRYPT_SESSION_BUILD. A null or empty stored id skips the logout.
        String sid = UserInfoUtil.init(context).getSid();
        if (sid != null && !sid.equals("")) {
            loginOut(context, listener, sid);
        }
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ENCRYPT_SESSION_BUILD,MyApplication.equipmentKey);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.ENCRYPT_SESSION_BUILD);
    }

    // 注销登录
    public static void loginOut(Context context,RequestListener listener,String sessionID){
        // The session id is the only value sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.LOGIN_LOGOUT,sessionID);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.LOGIN_LOGOUT);
    }

    // 创建群标签
    public static void teamGList(Context context,RequestListener listener){
        // With no arguments, String.format returns the template text unchanged, apart from any "%"
        // sequences in it.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_GLIST);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_GLIST);
    }

    public static void teamLaunch(Context context, RequestListener listener, String userId, String token,
                                  String groupName, String icon, String groupSettingId, String address, String groupTagId){
        // Seven values; groupName, icon and address are encoded.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_LAUNCH,userId,token,groupName,icon,groupSettingId,address,groupTagId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_LAUNCH);
    }

    public static void stockConfig(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STOCK_CONFIG);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.STOCK_CONFIG);
    }

    // 地图显示群标签
    public static void teamList(Context context,RequestListener listener,String userId,String latitude,String longitude){
        // Sends userId and the coordinates.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_LIST,userId,latitude,longitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_LIST);
    }

    // 获取群数据详情
    public static void teamDetail(Context context,RequestListener listener,String userId,String groupId,String latitude){
        // latitude is the only coordinate sent here.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_DETAIL,userId,groupId,latitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_DETAIL);
    }

    // 群成员列表
    public static void teamUserList(Context context,RequestListener listener,String groupId,String latitude,String longitude){
        // groupId leads, then the coordinates.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_USERLIST,groupId,latitude,longitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_USERLIST);
    }

    // 用户退群
    public static void teamUserQuit(Context context,RequestListener listener,String userId,String groupId,String latitude){
        // Values in order: userId, groupId, latitude.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_USERQUIT,userId,groupId,latitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_USERQUIT);
    }

    // 删除群成员
    public static void teamDeleteUser(Context context,RequestListener listener,String groupId,String latitude,String longitude,String userId){
        // userId comes last, after the coordinates.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_DELETEUSER,groupId,latitude,longitude,userId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_DELETEUSER);
    }

    // 解散群
    public static void teamDissolve(Context context,RequestListener listener,String latitude,String longitude,String groupId){
        // The coordinates lead and groupId is last.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_DISSOLVE,latitude,longitude,groupId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_DISSOLVE);
    }

    // 申请加群
    public static void teamJoinApply(Context context,RequestListener listener,String groupId,String latitude,String longitude,String userId){
        // Same layout as teamDeleteUser.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_JOIN_APPLY,groupId,latitude,longitude,userId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_JOIN_APPLY);
    }

    // 用户加入群
    public static void userJoinTeam(Context context,RequestListener listener,String userId,String userBId){
        // Sends userId and userBId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_USERJOIN,userId,userBId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_USERJOIN);
    }

    // 判断用户是否加入群
    public static void userIsJoinTeam(Context context,RequestListener listener,String userId,String groupId,String latitude,String longitude){
        // Values in order: userId, groupId, latitude, longitude.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_USERISJOIN,userId,groupId,latitude,longitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_USERISJOIN);
    }

    // 处理申请操作
    public static void JOINApplyOperation(Context context,RequestListener listener,String userId,String status,String imNotificationId,String userBId){
        // status and imNotificationId sit between the two user ids.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_JOINAPPLYOPERATION,userId,status,imNotificationId,userBId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_JOINAPPLYOPERATION);
    }
    /*
    *
    * 参与群排名
    *
    * @param userId
    *
    * @param latitude
    *
    * @param longitude
    *
    * */
    public static void teamRank(Context context,RequestListener listener,String userId,String latitude,String longitude)
    {
        // Sends userId and the coordinates.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_RANK,userId,latitude,longitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_RANK);
    }
    /*
    *
    * 搜索群排名
    *
    * @param groupId
    *
    * @param userId
    *
    * @param latitude
    *
    * */
    public static void searchTeamRank(Context context,RequestListener listener,String groupId,String userId,String latitude)
    {
        // groupId leads, then userId and latitude.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.TEAM_SEARCH_RANK,groupId,userId,latitude);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.TEAM_SEARCH_RANK);
    }

    // 参与人本月与昨日排名
    public static void findCUARank(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.FIND_CUA_RANK);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.FIND_CUA_RANK);
    }

    // 首页优惠列表
    public static void advConfig(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ADV_CONFIG);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_CONFIG);
    }

    public static void advConfig(Context context,RequestListener listener, boolean iFrom){
        // This overload selects STREET_CONFIG but reports under ADV_CONFIG, so the same listener
        // branch parses both replies.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STREET_CONFIG);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_CONFIG);
    }

    // 优惠列表
    public static void advInfoList(Context context, RequestListener listener, String page, String position){
        // Sends page and position.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ADV_INFOLIST,page,position);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_INFOLIST);
    }

    public static void advInfoList(Context context, RequestListener listener, String page, String position, boolean iFrom){
        // Selects STREET_INFOLIST while reporting under ADV_INFOLIST.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STREET_INFOLIST,page,position);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_INFOLIST);
    }

    public static void orderTimeout(Context context,RequestListener listener,String orderNo){
        String url = HttpUrlConfig.TIME_OUT;
        // Posts only orderNo through requestPostNew, with no signature and no device fields.
        Map<String,String> params = new HashMap<>();

        params.put("orderNo",orderNo);
        RequestManager.requestPostNew(context,url,params,listener,HttpStaticApi.TIME_OUT);
    }

    // 优惠信息详情
    public static void advInfoDetail(Context context, RequestListener listener, String advId){
        // Only advId is sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ADV_INFODETAIL,advId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_INFODETAIL);
    }

    public static void advInfoDetail(Context context, RequestListener listener, String advId, boolean iFrom){
        // Selects STREET_INFODETAIL while reporting under ADV_INFODETAIL.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STREET_INFODETAIL,advId);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_INFODETAIL);
    }

    // 优惠首页列表
    public static void advInfoFirstHomeList(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ADV_INFO_HOME_LIST);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_INFO_HOME_LIST);
    }

    public static void advInfoFirstHomeList(Context context,RequestListener listener, boolean iFrom){
        // Selects STREET_INFO_HOME_LIST while reporting under ADV_INFO_HOME_LIST.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.STREET_INFO_HOME_LIST);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ADV_INFO_HOME_LIST);
    }

    public static void allRecommendList(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.ALL_RECOMMEND_LIST);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.ALL_RECOMMEND_LIST);
    }

    public static void specialList(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SPECIAL_LIST);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.SPECIAL_LIST);
    }

    public static void specialDetail(Context context,RequestListener listener,String userId,String applyId,String type,String token){
        // Values in order: userId, applyId, type, token.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SPECIAL_DETAIL,userId,applyId,type,token);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.SPECIAL_DETAIL);
    }

    // 租房
    /**
     * 租房 轮播图
     * @param context
     * @param listener
     * @param type
     */
    public static void rentalBannerList(Context context,RequestListener listener,String type){
        // versionName comes before type.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_BANNER_LIST,MyApplication.versionName,type);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_BANNER_LIST);
    }

    /**
     * 租房 出租与求租
     * @param context
     * @param listener
     * @param type 0 出租 1求租
     */
    public static void rentalRecommends(Context context,RequestListener listener,String type){
        // versionName comes before type.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_RECOMMENDS,MyApplication.versionName,type);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_RECOMMENDS);
    }
    /**
     * 两个入口价格租金
     * @param context
     * @param listener
     * @param type 0 出租 1求租
     */
    public static void rentalIndexCondition(Context context,RequestListener listener,String type){
        // Sends the literal version "1.1.1" in place of MyApplication.versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_INDEX_CONDITION,"1.1.1",type);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_INDEX_CONDITION);
    }
    /**
     * 出租求租筛选配置
     * @param context
     * @param listener
     * @param type 0 出租 1求租
     * @param id 分类Id
     */
    public static void rentalIndexScreens(Context context,RequestListener listener,String type,String id){
        // Also sends the literal "1.1.1", followed by type and id.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_INDEX_SCREENS,"1.1.1",type,id);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_INDEX_SCREENS);
    }
    /**
     * 出租求租列表
     * @param context
     * @param listener
     * @param type 0 出租 1求租
     * @param id 分类id
     * @param condition
     * @param position
     * @param sort
     * @param pageNumber
     * @param pageSize
     */
    public static void rentalRentals(Context context,RequestListener listener,
                                     String type,String id,String condition
            ,String position,String sort,String pageNumber,String pageSize ){
        // Eight values, starting with versionName; condition and position are encoded as single
        // values.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_RENTALS,MyApplication.versionName,type,id,condition,position,sort,pageNumber,pageSize);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_RENTALS);
    }
    /**
     * 房屋类型和租赁方式
     * @param context
     * @param listener
     */
    public static void rentalHouseList(Context context,RequestListener listener){
        // No arguments are sent.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_HOSISE_LIST);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_HOSISE_LIST);
    }
    /**
     * 详情
     * @param context
     * @param listener
     * @param id 楼盘id
     * @param type 出租求租标记
     */
    public static void rentalDetail(Context context,RequestListener listener,
                                    String id,String type){
        // versionName, then id and type.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_DETAIL,MyApplication.versionName,id,type);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_DETAIL);
    }

    /**
     * 相册
     * @param context
     * @param listener
     * @param rentalId 楼盘id
     */
    public static void rentalAlbums(Context context,RequestListener listener,
                                    String rentalId){
        // versionName, then rentalId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.RENTAL_ALBUM,MyApplication.versionName,rentalId);
        RequestManager.requestGet(context,url,listener, HttpStaticApi.RENTAL_ALBUM);
    }


    /**
     * 租房/装修/保洁下单
     * @param context
     * @param listener
     * @param treeMap 下单参数
     */
    public static void houseOrderSave(Context context,RequestListener listener, TreeMap<String, String> treeMap) {
        // The caller's TreeMap is signed and extended in place by encryptPost.
        encryptPost(context, listener, HttpUrlConfig.HOUSE_ORDER_SAVE,HttpStaticApi.HOUSE_ORDER_SAVE, treeMap);
    }
    /**
     * @param context
     * @param listener
     * @param page
     * @param pageSize
     * @param status []为所有订单；未空、[-2,-1,0]相当于原来的处理中;[30,-1]待维修;[40]待评价;[-3]退款处理中;[-4]退款成功与维修
     */
    public static void orderList(Context context,RequestListener listener,String userID,
                                 String token,int page, int pageSize,int status){
        // page, pageSize and status are ints, placed unencoded. This reports under HTTP_ORDERLIST,
        // as the activity overload of orderList does.
        String url=formatArgsWithUrlEncode(HttpUrlConfig.HOUSE_ORDER_LIST,userID,token,page,pageSize,status,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HTTP_ORDERLIST);
    }
    /**
     * 代金券订单列表取消按钮-取消订单(该结口使用的时状态值为 2 的订单)
     * @param context
     * @param listener
     * @param userID
     * @param token
     * @param orderID
     */
    public static void houseOrderCanel(Context context,RequestListener listener,String userID,
                                       String token,String orderID){
        // versionName leads, then userID, token and orderID.
        String url=formatArgsWithUrlEncode(HttpUrlConfig.HOUSE_ORDER_CANEL,MyApplication.versionName,userID,token,orderID);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HOUSE_ORDER_CANEL);
    }

    /**
     * 代金券订单列表-订单详情
     * @param context
     * @param listener
     * @param userID
     * @param token
     * @param orderID
     */
    public static void houseOrderDetail(Context context,RequestListener listener,String userID,
                                        String token,String orderID){
        // Same layout as houseOrderCanel.
        String url=formatArgsWithUrlEncode(HttpUrlConfig.HOUSE_ORDER_DETAIL,MyApplication.versionName,userID,token,orderID);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HOUSE_ORDER_DETAIL);
    }
    /**
     * 租房 详情中的提交按钮
     * @param context
     * @param listener
     * @param type=rental|house,
     * @param dataJson
     */
    public static void statisticNew(Context context,RequestListener listener,
                                    String equipmentId, String type,String ruleId,
                                    String dataJson, String url){
        // Nine values. dataJson and url are encoded, so a JSON payload or a link stays one query
        // value.
        String str=formatArgsWithUrlEncode(HttpUrlConfig.STATISTIC_NEW,equipmentId,type,MyApplication.phoneType,
                MyApplication.equipmentKey,MyApplication.equipmentName,ruleId,dataJson,url,MyApplication.versionName);
        RequestManager.requestGet(context, str, listener, HttpStaticApi.STATISTIC_NEW);
    }

    public static void statisticNew(Context context, RequestListener listener,
                                    String equipmentId, String type, String ruleId,
                                    String dataJson, String url, String path, String businessType) {
        // Same values as the overload above plus path and businessType, sent against
        // STATISTIC_NEW_2 and still reporting under STATISTIC_NEW.
        String str = formatArgsWithUrlEncode(HttpUrlConfig.STATISTIC_NEW_2, equipmentId, type, MyApplication.phoneType,
                MyApplication.equipmentKey, MyApplication.equipmentName, ruleId, dataJson, url, MyApplication.versionName, path, businessType);
        RequestManager.requestGet(context, str, listener, HttpStaticApi.STATISTIC_NEW);
    }

    public static void statisticNew(Context context, RequestListener listener, Map<String, String> data) {
        // Replaces null values with "" in the caller's map, which therefore must be mutable;
        // entry.setValue writes through to the map.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getValue() == null) entry.setValue("");
        }
        // These five keys overwrite caller values of the same names, and the device key is sent as
        // "equipmentId".
        data.put("userId", MyApplication.userId);
        data.put("equipmentId", MyApplication.equipmentKey);
        data.put("equipmentName", MyApplication.equipmentName);
        data.put("phoneType", MyApplication.phoneType);
        data.put("version", MyApplication.versionName);
        // Posted as a plain form to STATISTIC_NEW_3, under the STATISTIC_NEW code shared by all
        // three overloads.
        RequestManager.requestPost(context, HttpUrlConfig.STATISTIC_NEW_3, data, listener, HttpStaticApi.STATISTIC_NEW);
    }

    /**
     * 活动列表
     * @param context
     * @param listener
     * @param page
     * @param position
     * @param moudle
     * @param first
     * @param tagId
     * @param second
     * @param third
     */
    public static void reformActiveList(Context context,RequestListener listener,String page, String position,
                                        String moudle, String first,String tagId, String second, String third){
        // Ten values, with the device fields between position and moudle.
        String str=formatArgsWithUrlEncode(HttpUrlConfig.REFORM_ACTIVE_LIST,page,position,MyApplication.equipmentKey,
                MyApplication.equipmentName,MyApplication.phoneType,moudle,first,tagId,second, third);
        RequestManager.requestGet(context, str, listener, HttpStaticApi.REFORM_ACTIVE_LIST);
    }
    /**
     * 与我相关列表
     * @param context
     * @param listener
     * @param page
     * @param position
     * @param moudle
     * @param first
     * @param second
     * @param third
     */
    public static void reformAboutMeUgcList(Context context,RequestListener listener,
                                            String page, String position,String moudle, String first,
                                            String second, String third){
        // Same layout as reformActiveList without tagId.
        String str=formatArgsWithUrlEncode(HttpUrlConfig.REFORM_ABOUTME_LIST,page,position,MyApplication.equipmentKey,
                MyApplication.equipmentName,MyApplication.phoneType,moudle,first,second, third);
        RequestManager.requestGet(context, str, listener, HttpStaticApi.REFORM_ABOUTME_LIST);
    }

    public static void houseConfig(Context context,RequestListener listener,
                                   String version, String businessType){
        // version is the caller's value, not MyApplication.versionName.
        String str=formatArgsWithUrlEncode(HttpUrlConfig.HOUSE_CONFIG,version,businessType,MyApplication.equipmentKey,
                MyApplication.equipmentName,MyApplication.phoneType);
        RequestManager.requestGet(context, str, listener, HttpStaticApi.HOUSE_CONFIG);
    }

    //购物车添加商品
    public static void addShopCart(Context context,RequestListener listener,String userId,List<Good> list){

        // A null list becomes empty, so jsonData is sent as "[]".
        list = list==null?new ArrayList<Good>():list;
        List<GoodAddBean> goodAddBeans = new ArrayList<>();
        Gson gson = new Gson();
        for(Good good:list){
            // Copies each good's userId into its seller field and the same seller into every
            // Specs, which changes the caller's objects. getSpecsList must not return null, or the
            // loop throws.
            good.setSeller(good.getUserId());
            for (Specs specs : good.getSpecsList()) {
                specs.setSeller(good.getSeller());
            }
            GoodAddBean goodAddBean=new GoodAddBean();
            goodAddBean.setSeller(good.getSeller()+"");
            goodAddBean.setProductId(good.getProductId()+"");
            goodAddBean.setModuleId(good.getModuleId());
            // oneModuleType falls back to productType when it is null. It has to end up non-null,
            // because equals is called on it on the next line.
            goodAddBean.setOneModuleType((good.getOneModuleType()==null)?good.getProductType():good.getOneModuleType());
            // Type "4" takes moduleCategoryId as the category; any other type uses categoryId
            // turned into text, for example 12 becomes "12".
            goodAddBean.setCategoryId(goodAddBean.getOneModuleType().equals("4")?good.getModuleCategoryId():(good.getCategoryId()+""));//设置模块标记
            // Items added to the cart are marked chosen with 1.
            goodAddBean.setChoose(1);
            goodAddBean.setPnum(good.getPnum());
            goodAddBean.setSpecsId(good.getSpecsId()+"");
            goodAddBean.setCreateTime(good.getCreateTime());
            goodAddBeans.add(goodAddBean);
        }
        // Gson serialises the list to a JSON array of GoodAddBean objects.
        String jsonData=gson.toJson(goodAddBeans);
        // Sent as a plain form POST, not through encryptPost.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("equipmentId", MyApplication.equipmentKey);
        params.put("jsonData", jsonData);

        RequestManager.requestPost(context, HttpUrlConfig.CART_ADD_SHOP, params, listener,
                HttpStaticApi.CART_ADD_SHOP);
    }

    //购物车更新商品
    public static void updateShopCart(Context context,RequestListener listener,String userId,List<Good> list){
        // Same conversion as addShopCart, except that choose is copied from each good instead of
        // being fixed at 1.
        list = list==null?new ArrayList<Good>():list;
        List<GoodAddBean> goodAddBeans = new ArrayList<>();
        Gson gson = new Gson();
        for(Good good:list){
            good.setSeller(good.getUserId());
            for (Specs specs : good.getSpecsList()) {
                specs.setSeller(good.getSeller());
            }
            GoodAddBean goodAddBean=new GoodAddBean();
            goodAddBean.setSeller(good.getSeller()+"");
            goodAddBean.setCategoryId(good.getCategoryId()+"");
            goodAddBean.setProductId(good.getProductId()+"");
            goodAddBean.setModuleId(good.getModuleId());
            goodAddBean.setOneModuleType((good.getOneModuleType()==null)?good.getProductType():good.getOneModuleType());
            goodAddBean.setCategoryId(goodAddBean.getOneModuleType().equals("4")?good.getModuleCategoryId():(good.getCategoryId()+""));//设置模块标记
            // Keeps the good's own choose value, so an update can mark an item chosen or not
            // chosen.
            goodAddBean.setChoose(good.getChoose());
            goodAddBean.setPnum(good.getPnum());
            goodAddBean.setSpecsId(good.getSpecsId()+"");
            goodAddBean.setCreateTime(good.getCreateTime());
            goodAddBeans.add(goodAddBean);
        }
        // Serialised and posted the same way as in addShopCart, to CART_UPDATE_SHOP.
        String jsonData=gson.toJson(goodAddBeans);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("equipmentId", MyApplication.equipmentKey);
        params.put("jsonData", jsonData);
        RequestManager.requestPost(context, HttpUrlConfig.CART_UPDATE_SHOP, params, listener, HttpStaticApi.CART_UPDATE_SHOP);
    }



    /**
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param buyAmount
     */
    public static void findIsAvailableCouponNew(Context context,RequestListener listener,String userId,
                                                String token,String buyAmount){
        // buyAmount is sent under "jsonData" and type is fixed at "0"; token goes as a form field.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("type", "0");
        params.put("equipmentId", MyApplication.equipmentKey);
        params.put("jsonData", buyAmount);
        RequestManager.requestPost(context,HttpUrlConfig.FIND_IS_AVAILABLE_COUPON_NEW, params, listener, HttpStaticApi.FIND_IS_AVAILABLE_COUPON_NEW);
    }

    public static void findIsAvailableCouponNew(Context context,RequestListener listener,String userId,
                                                String token,String buyAmount, String serviceType){
        // Same as the overload above, plus serviceType.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("serviceType", serviceType);
        params.put("type", "0");
        params.put("equipmentId", MyApplication.equipmentKey);
        params.put("jsonData", buyAmount);
        RequestManager.requestPost(context,HttpUrlConfig.FIND_IS_AVAILABLE_COUPON_NEW, params, listener, HttpStaticApi.FIND_IS_AVAILABLE_COUPON_NEW);
    }

    //购物车下单
    public static void getOrderSaveGood(Context context,RequestListener listener,String orderId,String buyAmount,
                                        String userId,String token,String others){
        // orderId is sent under "orderDetails", buyAmount under "products" and others under
        // "provisional"; all are signed with userId.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("orderDetails", orderId);
        params.put("products", buyAmount);
        params.put("provisional", others);
        encryptPost(context, listener, HttpUrlConfig.ORDER_SAVE_GOOD, HttpStaticApi.ORDER_SAVE_GOOD, params);
    }

    // 服务订单
    public static void serviceList(Context context,RequestListener listener,String userId,String source){
        // Sends userId and source, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SERVICE_LIST,userId,source
                ,MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.SERVICE_LIST);
    }

    /**
     * @param context
     * @param listener
     * @param jsonData
     * @param userId
     * @param token
     */
    public static void getOrderSaveAssistant(Context context, RequestListener listener, String jsonData, String
            userId, String token){
        // Signed POST of userId and the caller's JSON.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("jsonData", jsonData);
        encryptPost(context, listener, HttpUrlConfig.ORDER_SAVE_ASSISTANT,HttpStaticApi.ORDER_SAVE_ASSISTANT, params);
    }


    // 服务（附近3KM）
    public static void serviceMoreProductList(Context context,RequestListener listener,String moduleId,String source){
        // Sends moduleId and source, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SERVICE_MORE_PRODUCT_LIST, moduleId, source,
                MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.SERVICE_MORE_PRODUCT_LIST);
    }

    /**
     * @param context
     * @param listener
     * @param jsonData
     * @param service 服务配置信息
     * @param userId
     * @param token
     */
    public static void getOrderSaveCar(Context context, RequestListener listener, String jsonData, String
            service, String userId, String token){
        // The service configuration goes under "jsonCar", signed with jsonData and userId.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("jsonData", jsonData);
        params.put("jsonCar", service);
        encryptPost(context, listener, HttpUrlConfig.ORDER_SAVE_CAR,HttpStaticApi.ORDER_SAVE_CAR, params);
    }

    /**
     * @param context
     * @param listener
     * @param jsonData
     * @param userId
     * @param token
     */
    public static void getOrderSaveCarTwo(Context context, RequestListener listener, String jsonData, String
            userId, String token){
        // Signed POST of userId and jsonData only.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("jsonData", jsonData);
        encryptPost(context, listener, HttpUrlConfig.ORDER_SAVE_CAR_TWO,HttpStaticApi.ORDER_SAVE_CAR_TWO, params);
    }


    /**
     * 爱车获取历史订单
     * @param context
     * @param listener
     * @param userId
     * @param token
     * @param serviceType
     */
    public static void historyOrderInfo(Context context,RequestListener listener,String userId,String token,String serviceType){
        // serviceType follows the token.
        String url=formatArgsWithUrlEncode(HttpUrlConfig.CAR_HISTORY_ORDER_INFO,userId,token,serviceType,MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.CAR_HISTORY_ORDER_INFO);
    }

    /**
     * 爱车保存描述图片
     * @param context
     * @param listener
     * @param equipmentId
     * @param urls
     * @param orderId
     * @param userId
     */
    public static void carSavePicture(Context context,RequestListener listener,String equipmentId,String urls,String orderId,String userId){
        // urls is a single String and is encoded, so any separators inside it are escaped.
        String url=formatArgsWithUrlEncode(HttpUrlConfig.CAR_SAVE_PICTURE,equipmentId,urls,orderId,userId, MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.CAR_SAVE_PICTURE);
    }

    // 优惠
    //公有服务商家
    public static void serviceMoreCorpList(Context context,RequestListener listener,String source){
        // source leads, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.SERVICE_MORE_CORP_LIST,source,MyApplication.equipmentKey,MyApplication.equipmentName,MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.SERVICE_MORE_CORP_LIST);
    }
    //领取优惠券
    public static void receiverCoupon(Context context, RequestListener listener, String userId, String couponId){
        // couponId is sent under "discountId" and signed with userId.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",userId);
        params.put("discountId",couponId);
        encryptPost(context, listener, HttpUrlConfig.RECEIVER_DISCOUNT, HttpStaticApi.RECEIVER_DISCOUNT, params);
    }
    //优惠券列表
    public static void discountAllList(Context context,RequestListener listener,String userId,String loginId,String type,String discountUseType,String pageType){
        // Five filter values, then the device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DISCOUNTALLLIST,userId,loginId,type,discountUseType,pageType,MyApplication.equipmentKey,MyApplication.equipmentName,MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.DISCOUNTALLLIST);

    }
    //优惠券详情
    public static void discountDetail(Context context,RequestListener listener,String userId,String discountId,String loginId,String type){
        // discountId sits between userId and loginId.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.DISCOUNT_DETAIL,userId,discountId,loginId,type,MyApplication.equipmentKey,MyApplication.equipmentName,MyApplication.phoneType);
        RequestManager.requestGet(context,url,listener,HttpStaticApi.DISCOUNT_DETAIL);

    }


    // 掌上热线
    //掌上热线配置
    public static void yellowPageConfig(Context context,
                                        RequestListener listener,
                                        String id,
                                        String itemId,
                                        String multiId) {
        // Three ids, the device fields, then versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.YELLOW_PAGE_CONFIG, id,itemId,
                multiId,MyApplication.equipmentKey,MyApplication.equipmentName,
                MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.YELLOW_PAGE_CONFIG);
    }

    //掌上热线楼栋列表
    public static void yellowPageBuildingList(Context context, RequestListener listener) {
        // Sends only the device fields and versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.YELLOW_PAGE_BUILDING_LIST,MyApplication.equipmentKey,MyApplication.equipmentName,
                MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.YELLOW_PAGE_BUILDING_LIST);
    }

    //掌上热线-filed列表
    public static void yellowPageFiledList(Context context, RequestListener listener) {
        // Same layout as yellowPageBuildingList.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.YELLOW_PAGE_FILED_LIST,MyApplication.equipmentKey,MyApplication.equipmentName,
                MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.YELLOW_PAGE_FILED_LIST);
    }

    //掌上热线列表
    public static void yellowPageList(Context context,
                                      RequestListener listener,
                                      String multiId,
                                      String areaId) {
        // multiId and areaId, then the device fields and versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.YELLOW_PAGE_LIST, multiId,areaId,
                MyApplication.equipmentKey,MyApplication.equipmentName,
                MyApplication.phoneType,MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.YELLOW_PAGE_LIST);
    }

    //掌上热线详情
    public static void yellowPageDetail(Context context,
                                        RequestListener listener,
                                        String id) {
        // id, then the device fields and versionName.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.YELLOW_PAGE_DETAIL, id,
                MyApplication.equipmentKey, MyApplication.equipmentName,
                MyApplication.phoneType, MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.YELLOW_PAGE_DETAIL);
    }

    //商品详情
    public static void yellowPageGoodsDetail(Context context,
                                        RequestListener listener,
                                        String id) {
        // Same layout as yellowPageDetail, against YELLOW_PAGE_GOODS_DETAIL.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.YELLOW_PAGE_GOODS_DETAIL, id,
                MyApplication.equipmentKey, MyApplication.equipmentName,
                MyApplication.phoneType, MyApplication.versionName);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.YELLOW_PAGE_GOODS_DETAIL);
    }




    // 首页
    public static void homeSetting(Context context, RequestListener listener){
        // Sends only the three device fields.
        String url = formatArgsWithUrlEncode(HttpUrlConfig.HOME_SETTING
                ,MyApplication.equipmentKey, MyApplication.equipmentName, MyApplication.phoneType);
        RequestManager.requestGet(context, url, listener, HttpStaticApi.HOME_SETTING);

    }

}
