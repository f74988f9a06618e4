package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.obbero.lifefinancialstreet.bean.BuildBean;
import com.obbero.lifefinancialstreet.bean.CompanyBean;
import com.obbero.lifefinancialstreet.bean.CompanyDetailBean;
import com.obbero.lifefinancialstreet.bean.GameTypeBean;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn JSON response strings into Bundles.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class ParserUtil {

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
}
