package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.Good;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtil {
	/**
	 * Used both as the JSON key read from the response and as the bundle key written for it.
	 */
	public static String CT = "ct";

	//获取通告
	public static Bundle parserGetNotice(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Payload keys are added only when isSuccess returns true and "data" exists. Otherwise
			// the bundle holds nothing beyond what isSuccess may have added.
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					// List order follows the JSON array order.
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						// optString returns "" for absent keys, so every map carries all fourteen
						// keys and missing values read as empty strings, never null.
						m.put("messageId", dataArray.optJSONObject(i).optString("messageId"));
						m.put("content", dataArray.optJSONObject(i).optString("content"));
						m.put("senderUserId", dataArray.optJSONObject(i).optString("senderUserId"));
						m.put("realName", dataArray.optJSONObject(i).optString("realName"));
						m.put("headImageUrl", dataArray.optJSONObject(i).optString("headImageUrl"));
						m.put("releaseTime", dataArray.optJSONObject(i).optString("releaseTime"));
						m.put("type", dataArray.optJSONObject(i).optString("type"));
						m.put("businessId", dataArray.optJSONObject(i).optString("businessId"));
						m.put("url", dataArray.optJSONObject(i).optString("url"));
						m.put("productType", dataArray.optJSONObject(i).optString("productType"));
						m.put("listType", dataArray.optJSONObject(i).optString("listType"));
						m.put("listTitle", dataArray.optJSONObject(i).optString("listTitle"));
						m.put("listCategoryId", dataArray.optJSONObject(i).optString("listCategoryId"));
						m.put("operationStatus", dataArray.optJSONObject(i).optString("operationStatus"));

						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			// Malformed JSON stops here. The caller still receives a non-null bundle, with no
			// payload keys.
			e.printStackTrace();
		}
		return result;
	}

	// 我的评论/收到的评论
	public static Bundle parserComment(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");
					// Every field is copied as a string, so numeric ids come back as their text
					// form and absent ones as "".
					result.putString("commentId", data.optString("commentId"));
					result.putString("newsId", data.optString("newsId"));
					result.putString("commentUserId", data.optString("commentUserId"));
					result.putString("repliedUserId", data.optString("repliedUserId"));
					result.putString("releaseTime", data.optString("releaseTime"));
					result.putString("repliedCommentId", data.optString("repliedCommentId"));
					result.putString("content", data.optString("content"));
					result.putString("crType", data.optString("crType"));
					result.putString("commentUserName", data.optString("commentUserName"));
					result.putString("commentUserHeadImage", data.optString("commentUserHeadImage"));
					result.putString("repliedUserName", data.optString("repliedUserName"));
					result.putString("certificationStatus", data.optString("certificationStatus"));
					result.putString("userType", data.optString("userType"));
					// Read and written under the same name via CT, so callers look it up with
					// ParserUtil.CT.
					result.putString(CT, data.optString(CT));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 产品列表
	public static Bundle parserLfProduct(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Good> data = new ArrayList<Good>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					Gson gson = new Gson();
					for (int i = 0; i < dataArray.length(); i++) {
						// Each element is turned back into JSON text and mapped onto Good by field
						// name. Keys without a matching field are ignored.
						Good good = gson.fromJson(dataArray.optJSONObject(i).toString(), Good.class);
						data.add(good);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 按分类的产品列表
	public static Bundle parserLfProductNew(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					// When "data" is not an array, an empty list is still stored under "data". A
					// category without a "products" array gets an empty list.
					if (null != dataArray) {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject dataObj = dataArray.optJSONObject(i);
							Map<String, Object> m = new HashMap<String, Object>();
							String categoryId = dataObj.optString("categoryId");
							JSONArray products = dataObj.optJSONArray("products");
							ArrayList<Good> proList = new ArrayList<Good>();
							if (null != products) {
								for (int j = 0; j < products.length(); j++) {
									JSONObject productObj = products.optJSONObject(j);
									Good good = new Good();
									good.setProductId(productObj.optLong("productId"));
									good.setUserId(productObj.optLong("userId"));
									good.setUserName(productObj.optString("userName"));
									good.setCategoryId(productObj.optLong("categoryId"));
									good.setName(productObj.optString("name"));
									good.setImage(productObj.optString("image"));
									// BigDecimal.valueOf goes through the double's shortest
									// decimal string, so 19.9 becomes 19.9 rather than the exact
									// binary value 19.8999….
									good.setOldPrice(BigDecimal.valueOf(productObj.optDouble("oldPrice")));
									good.setPrice(BigDecimal.valueOf(productObj.optDouble("price")));
									good.setSoldCount(productObj.optInt("soldCount"));
									good.setDescription(productObj.optString("description"));
									good.setNote(productObj.optString("note"));
									good.setShareCount(productObj.optInt("shareCount"));
									good.setFavoriteCount(productObj.optInt("favoriteCount"));
									good.setSpecsId(productObj.optInt("specsId"));
									good.setSpecsName(productObj.optString("specsName"));
									good.setProductStocks(productObj.optInt("productStocks"));
									good.setStatus(productObj.optInt("status"));
									good.setSpecsStatus(productObj.optInt("specsStatus"));
									good.setMaxBuyNum(productObj.optInt("maxBuyNum"));

									proList.add(good);
								}
							}
							// Each entry holds "categoryId" as a String and "list" as an
							// ArrayList<Good>, in the order the categories arrive.
							m.put("categoryId", categoryId);
							m.put("list", proList);
							data.add(m);

						}
					}

					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 我的收藏列表
	public static Bundle parserCollectionList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						// Empty objects ({}) are skipped entirely, so the resulting list can be
						// shorter than the JSON array.
						boolean hasNext = jsonObject2.keys().hasNext();
						if (hasNext) {
							m.put("fId", jsonObject2.optString("fId"));
							m.put("type", jsonObject2.optString("type"));
							// From here on, keys are put only when present in the response, so a
							// map may lack them and get returns null. fId and type above are
							// always present, as "" when missing.
							if (jsonObject2.has("oldPrice"))
								m.put("oldPrice", jsonObject2.optString("oldPrice"));
							if (jsonObject2.has("price"))
								m.put("price", jsonObject2.optString("price"));
							if (jsonObject2.has("name"))
								m.put("name", jsonObject2.optString("name"));
							if (jsonObject2.has("image"))
								m.put("image", jsonObject2.optString("image"));
							if (jsonObject2.has("userName"))
								m.put("userName", jsonObject2.optString("userName"));
							if (jsonObject2.has("corpImage"))
								m.put("corpImage", jsonObject2.optString("corpImage"));
							if (jsonObject2.has("corpName"))
								m.put("corpName", jsonObject2.optString("corpName"));
							if (jsonObject2.has("deliveryTime"))
								m.put("deliveryTime", jsonObject2.optString("deliveryTime"));
							if (jsonObject2.has("status"))
								m.put("status", jsonObject2.optString("status"));
							if (jsonObject2.has("productType"))
								m.put("productType", jsonObject2.optString("productType"));
							data.add(m);
						}
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取联女郎列表
	public static Bundle parserGetLnjLudList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						// Every entry carries all nine keys, with "" for absent values.
						m.put("joinId", jsonObject2.optString("joinId"));
						m.put("userId", jsonObject2.optString("userId"));
						m.put("newsId", jsonObject2.optString("newsId"));
						m.put("companyName", jsonObject2.optString("companyName"));
						m.put("positionName", jsonObject2.optString("positionName"));
						m.put("headImageUrl", jsonObject2.optString("headImageUrl"));
						m.put("realName", jsonObject2.optString("realName"));
						m.put("userType", jsonObject2.optString("userType"));
						m.put("certificationStatus", jsonObject2.optString("certificationStatus"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取鑫店列表
	public static Bundle parserLfCorp(String json) {
		// Each map holds four string fields, with "" for any that are missing.
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						m.put("userId", jsonObject2.optString("userId"));
						m.put("corpName", jsonObject2.optString("corpName"));
						m.put("corpImage", jsonObject2.optString("corpImage"));
						m.put("categoryId", jsonObject2.optString("categoryId"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取产品详情信息
	public static Bundle parserLfProductDetail(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");

					Gson gson = new Gson();
					// The whole "data" object maps onto a single Good, stored directly under
					// "data" rather than in a list.
					Good good = gson.fromJson(data.toString(), Good.class);
					result.putSerializable("data", good);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 分享
	public static Bundle parserShare(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Status-only response: no payload is read, and the bundle carries only what isSuccess
			// records.
			isSuccess(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 发布新闻
	public static Bundle parserPublish(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");

					result.putString("newsId", data.optString("newsId"));
					result.putString("userId", data.optString("userId"));
					result.putString("type", data.optString("type"));
					result.putString("title", data.optString("title"));
					result.putString("content", data.optString("content"));
					result.putString("activeTag", data.optString("activeTag"));
					result.putString("activeAddress", jsonObject.optString("activeAddress"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 店铺介绍
	public static Bundle parserLfCorpDetail(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");

					// Numeric shop fields such as prices and counts are kept as strings here,
					// apart from corpAvgPrice below.
					result.putString("userId", data.optString("userId"));
					result.putString("userType", data.optString("userType"));
					result.putString("phone", data.optString("phone"));
					result.putString("corpName", data.optString("corpName"));
					result.putString("corpImage", data.optString("corpImage"));
					result.putString("cropTranTime", data.optString("cropTranTime"));
					result.putString("cropTranPrice", data.optString("cropTranPrice"));
					result.putString("corpTranCondition", data.optString("corpTranCondition"));
					result.putString("corpTranConditionValue", data.optString("corpTranConditionValue"));
					result.putString("corpPackagePrice", data.optString("corpPackagePrice"));
					result.putString("corpAddress", data.optString("corpAddress"));
					result.putString("corpAd", data.optString("corpAd"));
					result.putString("corpTime", data.optString("corpTime"));
					result.putString("corpTel", data.optString("corpTel"));
					result.putString("corpDescription", data.optString("corpDescription"));
					result.putString("corpCollectionCount", data.optString("corpCollectionCount"));
					result.putString("corpShareCount", data.optString("corpShareCount"));
					result.putString("isFavorite", data.optString("isFavorite"));
					result.putString("receiverDisCount", data.optString("receiverDisCount"));

					// getString throws JSONException when corpAvgPrice is absent. The catch then
					// returns the bundle with the string fields above but without "corpAvgPrice"
					// or "list". Example: "12.50" becomes "12.5", and "100.00" becomes "100"
					// because toPlainString avoids the "1E+2" form that stripTrailingZeros yields.
					String corpAvgPrice = new BigDecimal(data.getString("corpAvgPrice")).stripTrailingZeros().toPlainString();
					result.putString("corpAvgPrice", corpAvgPrice);
					// 优惠券信息
					JSONArray json2 = data.optJSONArray("busDiscountList");
					Gson gson = new Gson();
					// The TypeToken keeps the element type. With a plain ArrayList.class, Gson
					// would fill the list with generic maps instead of CouponBeanNew objects.
					ArrayList<CouponBeanNew> list = gson.fromJson(json2.toString(), new TypeToken<ArrayList<CouponBeanNew>>() {
					}.getType());
					result.putSerializable("list", list);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 鑫店列表
	public static Bundle parserLfCorps(String json) {
		// Builds the same map layout as parserLfCorp: userId, corpName, corpImage and categoryId,
		// all as strings.
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						m.put("userId", jsonObject2.optString("userId"));
						m.put("corpName", jsonObject2.optString("corpName"));
						m.put("corpImage", jsonObject2.optString("corpImage"));
						m.put("categoryId", jsonObject2.optString("categoryId"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 上传图片
	public static Bundle parserUpdateNewsImage(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (isSuccess(result, jsonObject)) {
				// optString returns the "data" value as text even when it is not a JSON string,
				// e.g. a number 5 becomes "5".
				result.putString("data", jsonObject.optString("data"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 地址保存
	public static Bundle parserLfUserAddressSave(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);

			// This response style is checked with isSuccessNew and carries its payload under
			// "result", not "data". The parsed Address is still stored under "data".
			if (isSuccessNew(result, jsonObject)) {
				if (jsonObject.has("result")) {
					JSONObject data = jsonObject.optJSONObject("result");
					Gson gson = new Gson();
					Address address = gson.fromJson(data.toString(), Address.class);
					result.putSerializable("data", address);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 修改地址
	public static Bundle parserLfUserAddressUpdate(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Status-only, like parserShare, but checked with isSuccessNew.
			isSuccessNew(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	// 地址列表
	public static Bundle parserGetAddressList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONArray data = jsonObject.optJSONArray("data");

					Gson gson = new Gson();
					// As with the coupon list, the TypeToken is what makes the elements Address
					// objects.
					ArrayList<Address> list = gson.fromJson(data.toString(), new TypeToken<ArrayList<Address>>() {
					}.getType());
					result.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取默认地址
	public static Bundle parserGetDefaultAddress(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					Address address = gson.fromJson(data.toString(), Address.class);
					if (null != address) {
						// An addressId of 0 counts as no default address. The bundle then has no
						// "data" key, so callers test for that key rather than inspecting fields.
						if (address.getAddressId() != 0)
							result.putSerializable("data", address);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 服务订单
	public static Bundle parserOrderSave(String json) {
		JSONObject jsonObject;
		Bundle result = new Bundle();
		try {
			jsonObject = new JSONObject(json);
			if (isSuccessNew(result, jsonObject)) {
				// Same "result" envelope as the address save. All values are copied as strings via
				// optString, so missing fields read as "".
				if (jsonObject.has("result")) {
					JSONObject data = jsonObject.optJSONObject("result");
					result.putString("actualCost", data.optString("actualCost"));
					result.putString("totalCost", data.optString("totalCost"));
					result.putString("orderId", data.optString("orderId"));
					result.putString("payOrderIntegral", data.optString("payOrderIntegral"));
					result.putString("titleType", data.optString("titleType"));
					return result;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Only a successful response with a "result" key yields a bundle. Every other outcome,
		// including malformed JSON, returns null, so callers must null-check, and whatever the
		// bundle held is discarded.
		return null;
	}

	// 消息列表
	public static Bundle parserMessageList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					// Values in these maps are mixed types, hence Map<String, Object>.
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, Object> m = new HashMap<String, Object>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						m.put("releaseTime", jsonObject2.optString("releaseTime"));
						m.put("messageId", jsonObject2.optString("messageId"));
						m.put("title", jsonObject2.optString("title"));
						m.put("content", jsonObject2.optString("content"));
						m.put("senderUserId", jsonObject2.optString("senderUserId"));
						m.put("receiverUserId", jsonObject2.optString("receiverUserId"));

						// status is stored as an Integer here (0 when absent), while
						// parserGetMessageDetailList stores it as a String, so readers of each
						// list must cast to the matching type.
						m.put("status", jsonObject2.optInt("status"));
						m.put("name", jsonObject2.optString("name"));
						m.put("headImageUrl", jsonObject2.optString("headImageUrl"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取店家信息
	public static Bundle parserGetCorpInfo(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					// The "data" object is mapped onto DeliveryInfo by field name and stored whole
					// under "data".
					DeliveryInfo deliveryInfo = gson.fromJson(data.toString(), DeliveryInfo.class);
					result.putSerializable("data", deliveryInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取消息详情
	public static Bundle parserGetMessageDetailList(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (isSuccess(result, jsonObject)) {
				if (jsonObject.has("data")) {
					ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
					JSONArray dataArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						JSONObject jsonObject2 = dataArray.optJSONObject(i);
						// Unlike parserMessageList, releaseTime is not copied, and status stays a
						// String.
						m.put("messageId", jsonObject2.optString("messageId"));
						m.put("title", jsonObject2.optString("title"));
						m.put("content", jsonObject2.optString("content"));
						m.put("senderUserId", jsonObject2.optString("senderUserId"));
						m.put("receiverUserId", jsonObject2.optString("receiverUserId"));
						m.put("status", jsonObject2.optString("status"));
						m.put("name", jsonObject2.optString("name"));
						m.put("headImageUrl", jsonObject2.optString("headImageUrl"));
						data.add(m);
					}
					result.putSerializable("data", data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 用户留言保存
	public static Bundle parserLfUserMessageSave(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			isSuccess(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 服务评论保存
	public static Bundle parserLfOrderServiceSave(String json) {
		Bundle result = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			isSuccess(result, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
