/*
 * Keeps the logged-in user's profile fields and a few app flags in one private SharedPreferences
 * file, through a single lazily created instance. init must run first: it opens the file and one
 * Editor that every setter reuses, and each setter commits at once. getIsLogin treats the user as
 * logged in when Utils.isEmpty rejects the stored "userId". getUserInfo refills one cached bean
 * from the stored keys on every call. exit wipes the file but keeps the first-open flag and the
 * message setting.
 */
package com.obbero.lifefinancialstreet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbero.lifefinancialstreet.bean.UserInfoBean;

import java.util.HashMap;

/**
 * 用户信息保存在手机
 *
 */
public class UserInfoUtil {

    /**
     * Created by the first init call and kept for the life of the process; later calls ignore the
     * Context they pass.
     */
    private static UserInfoUtil userInfoUtil;
    /**
     * One bean shared by every caller of getUserInfo, so each call overwrites the fields of any
     * result a caller still holds.
     */
    private UserInfoBean userinfo;

    private UserInfoUtil(Context context, String name, int mode) {
        sp = context.getSharedPreferences(name, mode);
        // A single Editor serves all writes; each setter commits right after its put, so every
        // write is saved before the setter returns.
        editor = sp.edit();
    }

    // 初始化用户信息
    public static UserInfoUtil init(Context c) {
        if (userInfoUtil == null) {
            userInfoUtil = new UserInfoUtil(c, SP_NAME, Context.MODE_PRIVATE);
        }
        return userInfoUtil;
    }

    /**
     * Read only when the first init call creates the instance, so a change made after that has no
     * effect.
     */
    public static String SP_NAME = "user_info_sp";
    public SharedPreferences sp = null;
    public SharedPreferences.Editor editor;

    // 是否登录
    public boolean getIsLogin(Context c) {
        // A missing key returns null, which goes to Utils.isEmpty as is.
        return !Utils.isEmpty(sp.getString("userId", null));
    }

    /**
     * 保存版本号
     *
     */
    public void setVersionName(Context c, String str) {
        editor.putString("version_name", str);
        editor.commit();
    }

    /**
     * 获取版本号
     *
     */
    public String getVersionName(Context c) {
        return sp.getString("version_name", "");
    }

    /**
     * 保存Sid
     */
    public void setSid(String sid) {
        editor.putString("sid", sid);
        editor.commit();
    }

    /**
     * 获取Sid
     */
    public String getSid() {
        return sp.getString("sid", "");
    }

    public void setIsFirstSubscribe(Context c, boolean isFirst) {
        editor.putBoolean("is_first_subscribe", isFirst);
        editor.commit();
    }

    public boolean getIsFirstSubscribe(Context c) {
        // The default is true, so a fresh install counts as a first subscribe until false is
        // stored.
        return sp.getBoolean("is_first_subscribe", true);
    }

    // 是否第一次打开
    public void setIsFirstOpen(Context c, boolean isFirst) {
        editor.putBoolean("is_first", isFirst);
        editor.commit();
    }

    // 是否第一次打开
    public boolean getIsFirstOpen(Context c) {
        return sp.getBoolean("is_first", true);
    }

    public void setOpenCount(Context context, int count) {
        editor.putInt("openCount", count);
        editor.commit();
    }

    public int getOpenCount(Context context) {
        // Returns 0 until setOpenCount has stored a value.
        return sp.getInt("openCount", 0);
    }

    // 是否第一次进首页
    public void setIsFirstDoor(Context c, boolean isFirst) {
        editor.putBoolean("is_first_door", isFirst);
        editor.commit();
    }

    // 是否第一次进首页
    public boolean getIsFirstDoor(Context c) {
        return sp.getBoolean("is_first_door", true);
    }

    // 是否是第一次阅读
    public void setIsFirstRead(Context c, boolean isFirst) {
        editor.putBoolean("is_first_read", isFirst);
        editor.commit();
    }

    // 是否是第一次阅读
    public boolean getIsFirstRead(Context c) {
        return sp.getBoolean("is_first_read", true);
    }

    // 获取用户信息
    public UserInfoBean getUserInfo() {
        if (userinfo == null) {
            userinfo = new UserInfoBean();
        }
        // Every field is read fresh from the file, so values written through putValue or putValues
        // show up on the next call.
        userinfo.setUid(sp.getString("userId", ""));
        userinfo.setUserType(sp.getString("userType", "0"));
        userinfo.setPhone(sp.getString("phone", ""));
        userinfo.setUsertoken(sp.getString("token", ""));
        userinfo.setTk(sp.getString("tk", ""));
        userinfo.setRealName(sp.getString("realName", ""));
        userinfo.setName(sp.getString("name", ""));
        userinfo.setSex(sp.getString("sex", ""));
        userinfo.setImg(sp.getString("headImageUrl", ""));
        userinfo.setCompanyName(sp.getString("companyName", ""));
        userinfo.setCityName(sp.getString("cityName", ""));
        userinfo.setBirthday(sp.getString("birthday", ""));
        userinfo.setGraduationSchool(sp.getString("graduationSchool", ""));
        userinfo.setBuildingName(sp.getString("buildingName", ""));
        userinfo.setPositionName(sp.getString("positionName", ""));
        userinfo.setIsV(sp.getString("isV", ""));
        userinfo.setCertificationStatus(sp.getString("certificationStatus", ""));
        // buildingOption is stored as a string and parsed here: "2" gives 2, a missing key gives
        // "0" and so 0, and a non-numeric string throws NumberFormatException.
        userinfo.setBuildingOption(Integer.valueOf(sp.getString("buildingOption", "0")));
        userinfo.setIsAcceptMessage(sp.getString("isAcceptMessage", "1"));
        userinfo.setPrivated(sp.getString("privated", "0"));
        userinfo.setTelephone(sp.getString("telephone", ""));
        userinfo.setEmail(sp.getString("email", ""));
        userinfo.setIndustryName(sp.getString("industryName", ""));
        userinfo.setFansCount(sp.getString("fansCount", ""));
        userinfo.setAttentionCount(sp.getString("attentionCount", ""));
        userinfo.setCompleted(sp.getString("completed", ""));
        userinfo.setIsPassWord(sp.getString("isPassWord", ""));
        userinfo.setPassword(sp.getString("password", ""));
        return userinfo;
    }

    /**
     * 保存一条数据
     */
    public void putValue(String key, String val) {
        // Any key can be written here, including the keys getUserInfo reads.
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * 保存多条数据
     */
    public void putValues(HashMap<String,String>map) {
        // All entries are put into the shared Editor first, then saved by a single commit.
        for(String key:map.keySet()){
            editor.putString(key, map.get(key));
        }
        editor.commit();
    }

    // 退出登录，清空用户数据
    public void exit() {
        // 取出一些不需要清理的数据
        boolean isFirst = sp.getBoolean("is_first", true);
        // The default here is "0", so if the key was never set, exit stores "0" and later
        // getUserInfo calls return "0" rather than their own default of "1".
        String isAcceptMessage = sp.getString("isAcceptMessage", "0");
        // 清空数据
        editor.clear().commit();
        // 重新设置一些不需要清理的数据
        editor.putBoolean("is_first", isFirst).commit();
        editor.putString("isAcceptMessage", isAcceptMessage).commit();
    }

}
