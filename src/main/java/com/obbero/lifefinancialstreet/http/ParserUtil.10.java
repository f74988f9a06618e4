package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbero.lifefinancialstreet.bean.AllRecommendBean;
import com.obbero.lifefinancialstreet.bean.CheckAddressAvailable;
import com.obbero.lifefinancialstreet.bean.CommonwealAttentionBean;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.CommonwealConfigBean;
import com.obbero.lifefinancialstreet.bean.CommonwealProgressBean;
import com.obbero.lifefinancialstreet.bean.HotActive;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.bean.TeamRankBean;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.bean.UGCAttention;
import com.obbero.lifefinancialstreet.bean.UGCConfig;
import com.obbero.lifefinancialstreet.bean.UGCJoinBean;
import com.obbero.lifefinancialstreet.bean.UGCSpecialBean;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//数据解析工具类
public class ParserUtil {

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
                    String cusJobGroup = en.optString("name");
                    names.add(cusJobGroup);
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
}
