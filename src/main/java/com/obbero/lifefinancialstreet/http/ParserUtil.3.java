package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns raw JSON response strings into Bundles for the screens that call the server. Every parser
 * follows the same shape: parse the whole body, call isSuccess with the Bundle and the root
 * object, and read "data" only when it returns true. A body that is not a JSON object makes the
 * JSONObject constructor throw; the exception is logged and the Bundle is returned without any
 * "data" entry. Callers must therefore treat a missing key as "nothing parsed", not as an empty
 * result.
 */
public class ParserUtil {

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
                                module.setoldProductPrice(jsonObject.optString("oldProductPrice"));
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

}
