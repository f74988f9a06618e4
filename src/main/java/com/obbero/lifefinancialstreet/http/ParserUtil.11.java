package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbero.lifefinancialstreet.bean.CarHistoryOrderBean;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.HomeSettingBean;
import com.obbero.lifefinancialstreet.bean.HouseRecommendsBean;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.bean.RentalAlbumsBean;
import com.obbero.lifefinancialstreet.bean.RentalBannerBean;
import com.obbero.lifefinancialstreet.bean.RentalConditionsBean;
import com.obbero.lifefinancialstreet.bean.RentalHouseBean;
import com.obbero.lifefinancialstreet.bean.RentalOrderBean;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;
import com.obbero.lifefinancialstreet.bean.ShopListBean;
import com.obbero.lifefinancialstreet.bean.YellowPageBean;
import com.obbero.lifefinancialstreet.bean.YellowPageBuildingBean;
import com.obbero.lifefinancialstreet.bean.YellowPageConfigBean;
import com.obbero.lifefinancialstreet.bean.YellowPageFiledBean;
import com.obbero.lifefinancialstreet.bean.YellowPageGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON response strings into Bundles for the app's HTTP layer.
 * Each method here handles one endpoint's response.
 */
public class ParserUtil {
	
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
