package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obbero.lifefinancialstreet.bean.OrderDetailActBean;
import com.obbero.lifefinancialstreet.bean.OrderDetailBean;
import com.obbero.lifefinancialstreet.bean.Tag;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能作用：解析json字符窜，返回bundle对象
 */
public class ParserUtil {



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
					JSONArray array = (JSONArray) temp.optJSONArray("images");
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
					JSONArray array = (JSONArray) temp.optJSONArray("images");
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

}
