package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;
import com.obbero.lifefinancialstreet.bean.GuessRankingBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Static parsers that turn JSON response strings into Bundles for guessing rankings,
 * chat, friends, groups and stocks.
 */
public class ParserUtil {
    /**
     * Each of these strings is both the JSON field name read in parserGuessRanking and the Bundle
     * key written there, so changing one value changes both the parsed field and the key callers
     * read.
     */
    public static String ISINTOP = "isInTop";
    public static String NUMTOP = "numTop";
    public static String SUMPROFIT = "sumProfit";
    public static String USERIMG = "userImg";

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
                DemoHelper.getInstance().clearGroupMsgDisturb();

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
                DemoHelper.getInstance().clearUserMsgDisturb();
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
                DemoHelper.getInstance().saveUserMsgDisturbList(groupList);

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


}
