package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;

import com.google.gson.Gson;
import com.obbero.lifefinancialstreet.bean.CorpCategoryBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.HomeSearchBean;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.bean.ModuleCategoryBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.RewardUserStockBean;
import com.obbero.lifefinancialstreet.bean.StockHomeNoticeBean;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;
import com.obbero.lifefinancialstreet.bean.TagBean;
import com.obbero.lifefinancialstreet.bean.VersionUpdateBean;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server response text into a Bundle for the caller. Every parser returns a non-null Bundle.
 * A JSONException is printed and swallowed, so malformed text yields a bundle without "data". Only
 * JSONException is caught; unchecked exceptions, including Gson parse failures, reach the caller.
 */
public class ParserUtil {

	/** 产品信息json解析 */
	public static Bundle parserCorpList(String string) {
		// "data" missing or not an array leaves the key out; an empty array still gives an
		// IndexBean with an empty corp list.
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			// Nothing below runs when the status check fails, so a failed response never carries a
			// parsed payload from this method.
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				IndexBean indexBean = new IndexBean();
				ArrayList<IndexBean.Corp> corpList = new ArrayList<IndexBean.Corp>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					// Corp is an inner class, so each one is created through, and tied to, this
					// single indexBean.
					IndexBean.Corp mcaCorp = indexBean.new Corp();

					// optString gives "" for a missing key and the text "null" for a JSON null, so
					// these string fields are never null.
					mcaCorp.setUserId(obj.optString("userId"));
					mcaCorp.setCorpName(obj.optString("corpName"));
					mcaCorp.setCorpImage(obj.optString("corpImage"));
					mcaCorp.setCorpAvgPrice(obj.optString("corpAvgPrice"));
					mcaCorp.setCorpTranTime(obj.optString("corpTranTime"));
					mcaCorp.setCorpTranPrice(obj.optString("corpTranPrice"));
					mcaCorp.setCorpTranCondition(obj.optString("corpTranCondition"));
					mcaCorp.setCorpTranConditionValue(obj.optString("corpTranConditionValue"));
					mcaCorp.setCorpArrivedTime(obj.optString("corpArrivedTime"));
					mcaCorp.setCorpPackagePrice(obj.optString("corpPackagePrice"));
					mcaCorp.setCorpAddress(obj.optString("corpAddress"));
					mcaCorp.setCorpAd(obj.optString("corpAd"));
					mcaCorp.setCorpTimeType(obj.optString("corpTimeType"));
					mcaCorp.setCorpTime(obj.optString("corpTime"));
					mcaCorp.setCorpTimeWork(obj.optString("corpTimeWork"));
					mcaCorp.setCorpTimeNoWork(obj.optString("corpTimeNoWork"));
					mcaCorp.setCorpTel(obj.optString("corpTel"));
					mcaCorp.setCorpDescription(obj.optString("corpDescription"));
					mcaCorp.setCorpCollectionCount(obj.optString("corpCollectionCount"));
					mcaCorp.setCorpShareCount(obj.optString("corpShareCount"));
					mcaCorp.setCorpListWord(obj.optString("corpListWord"));
					mcaCorp.setSelfIntroduction(obj.optString("selfIntroduction"));
					mcaCorp.setIsLife(obj.optString("isLife"));
					mcaCorp.setModuleId(obj.optString("moduleId"));

					corpList.add(mcaCorp);
				}
				indexBean.setCorpList(corpList);
				backBundle.putSerializable("data", indexBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/** 产品种类信息json解析 */
	public static Bundle parserModuleCategoryList(String string) {
		// Ids here go through optInt, unlike parserCorpCategoryList, which keeps them as strings.
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				ArrayList<ModuleCategoryBean> mcaList = new ArrayList<ModuleCategoryBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					ModuleCategoryBean mcaBean = new ModuleCategoryBean();

					// optInt gives 0 for a missing or non-numeric value and coerces numeric
					// strings, e.g. "12" becomes 12 and "12.7" becomes 12. An id of 0 cannot be
					// told apart from a missing one.
					mcaBean.setModuleId(obj.optInt("moduleId"));
					mcaBean.setModuleIdParentId(obj.optInt("moduleIdParentId"));
					mcaBean.setCategoryId(obj.optInt("categoryId"));
					mcaBean.setIsSpecial(obj.optInt("isSpecial"));
					mcaBean.setName(obj.optString("name"));

					mcaList.add(mcaBean);
				}
				backBundle.putSerializable("data", mcaList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Each array element is mapped to Good by Gson through its JSON text, so Good's fields or
	 * their serialized names must match the server keys. Unknown keys are ignored.
	 */
	public static Bundle parserModuleCategoryProductList(String string) {
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				ArrayList<Good> goodList = new ArrayList<Good>();
				Gson gson = new Gson();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					goodList.add(gson.fromJson(obj.toString(), Good.class));
				}
				backBundle.putSerializable("data", goodList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;

	}

	public static Bundle parserCorpCategoryList(String string) {
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				ArrayList<CorpCategoryBean> list = new ArrayList<CorpCategoryBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					CorpCategoryBean bean = new CorpCategoryBean();

					// These stay strings, so a numeric id 7 arrives as "7" and no int conversion
					// happens.
					bean.setCategoryId(obj.optString("categoryId"));
					bean.setCorpId(obj.optString("corpId"));
					bean.setName(obj.optString("name"));
					bean.setIsSpecial(obj.optString("isSpecial"));

					list.add(bean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/** 获得分类下的产品 */
	public static Bundle parserShopCategoryProductList(String string) {
		// Each output element is a map with "categoryId" and "categoryName" as strings and "list"
		// as an ArrayList<Good>; callers cast on those keys.
		Bundle backBundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			// Presence, not type, decides the key: "data" that exists but is not an array still
			// puts an empty list, while absent "data" puts nothing.
			if (jsonObject.has("data")) {
				ArrayList<HashMap<String, Object>> categoryList = new ArrayList<HashMap<String, Object>>();
				JSONArray categoryArray = jsonObject.optJSONArray("data");
				if (categoryArray != null) {
					for (int i = 0; i < categoryArray.length(); i++) {
						JSONObject categoryObj = categoryArray.optJSONObject(i);
						HashMap<String, Object> categoryMap = new HashMap<String, Object>();
						String categoryId = categoryObj.optString("categoryId");
						String categoryName = categoryObj.optString("categoryName");
						JSONArray goodArray = categoryObj.optJSONArray("products");
						ArrayList<Good> goodList = new ArrayList<Good>();
						Gson gson = new Gson();
						// A category without a "products" array keeps an empty list rather than
						// none.
						if (goodArray != null) {
							for (int j = 0; j < goodArray.length(); j++) {
								JSONObject goodObj = goodArray.optJSONObject(j);
								Good good = gson.fromJson(goodObj.toString(), Good.class);
								goodList.add(good);
							}
						}
						categoryMap.put("categoryId", categoryId);
						categoryMap.put("categoryName", categoryName);
						categoryMap.put("list", goodList);
						categoryList.add(categoryMap);
					}
				}
				backBundle.putSerializable("data", categoryList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserHomeSearch(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			// As in parserShopCategoryProductList, "data" that is present but not an array yields
			// an empty list.
			if (jsonObject.has("data")) {
				ArrayList<HomeSearchBean> list = new ArrayList<HomeSearchBean>();
				JSONArray array = jsonObject.optJSONArray("data");
				Gson gson = new Gson();
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						HomeSearchBean bean = gson.fromJson(object.toString(), HomeSearchBean.class);
						list.add(bean);
					}
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserSearchTagList(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			if (jsonObject.has("data")) {
				ArrayList<TagBean> list = new ArrayList<TagBean>();
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						TagBean bean = new TagBean();
						bean.setName(object.optString("name"));
						// A missing or non-numeric tagId becomes 0.
						bean.setTagId(object.optInt("tagId"));
						list.add(bean);
					}
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserVersionUpdate(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			// "data" must be an object; otherwise no key is added.
			JSONObject obj = jsonObject.optJSONObject("data");
			if (obj != null) {
				VersionUpdateBean bean = new VersionUpdateBean();
				bean.setWarn(obj.optInt("warn"));
				// The server key is "break"; it is stored through setBreakX.
				bean.setBreakX(obj.optInt("break"));
				bean.setIllustration(obj.optString("illustration"));
				bean.setVersionName(obj.optString("versionName"));
				bean.setUrl(obj.optString("url"));
				bean.setVersionSize(obj.optString("versionSize"));
				backBundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserIsLatest(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			JSONObject obj = jsonObject.optJSONObject("data");
			if (obj != null) {
				// Only illustration and versionName are filled; the bean's other fields keep their
				// defaults.
				VersionUpdateBean bean = new VersionUpdateBean();
				bean.setIllustration(obj.optString("illustration"));
				bean.setVersionName(obj.optString("versionName"));
				backBundle.putSerializable("data", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * "data" is passed through as text: a missing key gives "", and an object or array gives its
	 * JSON text.
	 */
	public static Bundle parserApplyStockGroup(String string) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(string);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
			backBundle.putString("data", jsonObject.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return backBundle;
	}

	/**
	 * Same output as parserApplyStockGroup: "data" as a String, "" when missing.
	 */
	public static Bundle parserStockSubscription(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				backBundle.putString("data", jsonObject.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Copies fields by hand into one SubscriptionBean per element of the "data" array. Ids, days,
	 * cost and isTop are ints and become 0 when missing.
	 */
	public static Bundle parserStockMySubscription(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<SubscriptionBean> list = new ArrayList<SubscriptionBean>();
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.optJSONObject(i);
						SubscriptionBean subscriptionBean = new SubscriptionBean();
						subscriptionBean.setSubscribeId(obj.optInt("subscribeId"));
						subscriptionBean.setUserId(obj.optString("userId"));
						subscriptionBean.setSubscribeUserId(obj.optInt("subscribeUserId"));
						subscriptionBean.setRemainingDays(obj.optInt("remainingDays"));
						subscriptionBean.setRemainingName(obj.optString("remainingName"));
						subscriptionBean.setCostGold(obj.optInt("costGold"));
						subscriptionBean.setStartTime(obj.optString("startTime"));
						subscriptionBean.setEndTime(obj.optString("endTime"));
						subscriptionBean.setIsTop(obj.optInt("isTop"));
						subscriptionBean.setUserType(obj.optString("userType"));
						// 个人资料
						subscriptionBean.setHeadImageUrl(obj.optString("headImageUrl"));
						// The server's "realName" fills both name and nickname, and its "name"
						// fills realName and trueName; keep this crossing in step when editing
						// either side.
						subscriptionBean.setName(obj.optString("realName"));
						subscriptionBean.setNickname(obj.optString("realName"));
						subscriptionBean.setCertificationStatus(obj.optString("certificationStatus"));
						subscriptionBean.setRealName(obj.optString("name"));
						subscriptionBean.setTrueName(obj.optString("name"));

						list.add(subscriptionBean);
					}
					backBundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Builds one StockHomeNoticeBean per element. parserStockNoticeList differs only by also
	 * reading createTime.
	 */
	public static Bundle parserStockHomeNoticeList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<StockHomeNoticeBean> list = new ArrayList<StockHomeNoticeBean>();
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.optJSONObject(i);
						StockHomeNoticeBean homeNoticeBean = new StockHomeNoticeBean();
						homeNoticeBean.setBusineId(obj.optInt("busineId"));
						homeNoticeBean.setContent(obj.optString("content"));
						homeNoticeBean.setNoticeId(obj.optInt("noticeId"));
						homeNoticeBean.setTitle(obj.optString("title"));
						homeNoticeBean.setType(obj.optInt("type"));
						homeNoticeBean.setUserId(obj.optInt("userId"));
						list.add(homeNoticeBean);
					}
					backBundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserStockNoticeList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<StockHomeNoticeBean> list = new ArrayList<StockHomeNoticeBean>();
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.optJSONObject(i);
						StockHomeNoticeBean homeNoticeBean = new StockHomeNoticeBean();
						homeNoticeBean.setBusineId(obj.optInt("busineId"));
						homeNoticeBean.setContent(obj.optString("content"));
						homeNoticeBean.setNoticeId(obj.optInt("noticeId"));
						homeNoticeBean.setTitle(obj.optString("title"));
						homeNoticeBean.setType(obj.optInt("type"));
						homeNoticeBean.setUserId(obj.optInt("userId"));
						homeNoticeBean.setCreateTime(obj.optString("createTime"));
						list.add(homeNoticeBean);
					}
					backBundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Produces four lists of maps keyed "revenueRate", "revenueRank" and "realName", stored under
	 * "totalList", "monthList", "weekList" and "supportList"; no "data" key is put.
	 */
	public static Bundle parserRewardStockRank(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					ArrayList<HashMap<String, String>> totalList = new ArrayList<HashMap<String, String>>();
					ArrayList<HashMap<String, String>> monthList = new ArrayList<HashMap<String, String>>();
					ArrayList<HashMap<String, String>> weekList = new ArrayList<HashMap<String, String>>();
					ArrayList<HashMap<String, String>> supportList = new ArrayList<HashMap<String, String>>();

					// A missing or non-array sub-list becomes empty, so all four keys are put
					// whenever "data" is an object. If "data" is not an object, getJSONObject
					// throws and none are put.
					JSONArray jsonArray1;
					if (jsonObject.getJSONObject("data").optJSONArray("totalList") == null) {
						jsonArray1 = new JSONArray();
					} else {
						jsonArray1 = jsonObject.getJSONObject("data").optJSONArray("totalList");
					}

					JSONArray jsonArray2;
					if (jsonObject.getJSONObject("data").optJSONArray("monthList") == null) {
						jsonArray2 = new JSONArray();
					} else {
						jsonArray2 = jsonObject.getJSONObject("data").optJSONArray("monthList");
					}

					JSONArray jsonArray3;
					if (jsonObject.getJSONObject("data").optJSONArray("weekList") == null) {
						jsonArray3 = new JSONArray();
					} else {
						jsonArray3 = jsonObject.getJSONObject("data").optJSONArray("weekList");
					}

					JSONArray jsonArray4;
					if (jsonObject.getJSONObject("data").optJSONArray("supportList") == null) {
						jsonArray4 = new JSONArray();
					} else {
						jsonArray4 = jsonObject.getJSONObject("data").optJSONArray("supportList");
					}

					// getJSONObject throws for a non-object element. Because the four puts come
					// after every loop, one such element drops all four lists, not only its own.
					for (int i = 0; i < jsonArray1.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray1.getJSONObject(i);
						map.put("revenueRate", object.optString("revenueRate"));
						map.put("revenueRank", object.optString("revenueRank"));
						map.put("realName", object.optString("realName"));

						totalList.add(map);
					}
					for (int i = 0; i < jsonArray2.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray2.getJSONObject(i);
						map.put("revenueRate", object.optString("revenueRate"));
						map.put("revenueRank", object.optString("revenueRank"));
						map.put("realName", object.optString("realName"));

						monthList.add(map);
					}
					for (int i = 0; i < jsonArray3.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray3.getJSONObject(i);
						map.put("revenueRate", object.optString("revenueRate"));
						map.put("revenueRank", object.optString("revenueRank"));
						map.put("realName", object.optString("realName"));

						weekList.add(map);
					}
					// support count and rank are stored under the revenue keys
					for (int i = 0; i < jsonArray4.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object = jsonArray4.getJSONObject(i);
						map.put("revenueRate", object.optString("supportCount"));
						map.put("revenueRank", object.optString("supportRank"));
						map.put("realName", object.optString("realName"));

						supportList.add(map);
					}

					backBundle.putSerializable("totalList", totalList);
					backBundle.putSerializable("monthList", monthList);
					backBundle.putSerializable("weekList", weekList);
					backBundle.putSerializable("supportList", supportList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return backBundle;
	}

	/** 我要有赏 */
	public static Bundle parserCreateReward(String json) {
		// Gson maps the "data" object onto a RewardBean; keys without a matching field are
		// dropped.
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardBean bean = gson.fromJson(jsonObject2.toString(), RewardBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Every element of "data" becomes a RewardBean; an empty array gives an empty list.
	 */
	public static Bundle parserRewardHomeList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<RewardBean> list = new ArrayList<RewardBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					// A new Gson is built per element; it holds no state between calls, so one
					// instance would give the same result.
					Gson gson = new Gson();
					RewardBean rewardBean = gson.fromJson(object.toString(), RewardBean.class);
					list.add(rewardBean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Same mapping as parserCreateReward.
	 */
	public static Bundle parserRewardDetail(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardBean bean = gson.fromJson(jsonObject2.toString(), RewardBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Same element mapping as parserRewardHomeList.
	 */
	public static Bundle parserRewardJoinRewardList(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<RewardBean> list = new ArrayList<RewardBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					Gson gson = new Gson();
					RewardBean rewardBean = gson.fromJson(object.toString(), RewardBean.class);
					list.add(rewardBean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Only the status check runs; this method never adds "data".
	 */
	public static Bundle parserRewardUpdate(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	public static Bundle parserRewardStatus(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardBean bean = gson.fromJson(jsonObject2.toString(), RewardBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Maps the "data" object onto RewardUserStockBean with Gson.
	 */
	public static Bundle parserRewardUserInfo(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					Gson gson = new Gson();
					RewardUserStockBean bean = gson.fromJson(jsonObject2.toString(), RewardUserStockBean.class);
					backBundle.putSerializable("data", bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * The "data" key ends up holding either a String or a SubscriptionBean. Callers must check the
	 * type, since Bundle.getString returns null when the stored value is not a String.
	 */
	public static Bundle parserRewardSubscribeInfo(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				backBundle.putString("data", jsonObject.optString("data"));
				if (jsonObject.has("data")) {
					JSONObject jsonObject2 = jsonObject.optJSONObject("data");
					// "data" may be a plain value, which is kept as the string above
					if (jsonObject2 != null) {
						Gson gson = new Gson();
						SubscriptionBean bean = gson.fromJson(jsonObject2.toString(), SubscriptionBean.class);
						// This replaces the String put above under the same key.
						backBundle.putSerializable("data", bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}

	/**
	 * Each element becomes a SubscriptionBean by Gson field names. This differs from
	 * parserStockMySubscription, which copies fields by hand and crosses name and realName.
	 */
	public static Bundle parserSubscriptionByReward(String json) {
		Bundle backBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!isSuccess(backBundle, jsonObject)) {
				return backBundle;
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<SubscriptionBean> list = new ArrayList<SubscriptionBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					Gson gson = new Gson();
					SubscriptionBean rewardBean = gson.fromJson(object.toString(), SubscriptionBean.class);
					list.add(rewardBean);
				}
				backBundle.putSerializable("data", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backBundle;
	}
}
