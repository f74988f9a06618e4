package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.obbero.lifefinancialstreet.bean.BetListBean;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.GameResultBean;
import com.obbero.lifefinancialstreet.bean.GuessListBean;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.Tag;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns raw JSON response strings into Bundles for the screens. Each parser first hands the parsed
 * object to isSuccess or isSuccessNew and returns early when that fails. When a field is missing,
 * optString gives "" and optInt or optLong give 0, so screens see empty or zero values rather than
 * an error.
 */
public class ParserUtil {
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
}
