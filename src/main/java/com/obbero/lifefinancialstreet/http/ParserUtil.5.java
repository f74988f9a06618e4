package com.obbero.lifefinancialstreet.http;

import android.os.Bundle;
import com.obbero.lifefinancialstreet.bean.ActiveListBean;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.GroupAlbumPhotoBean;
import com.obbero.lifefinancialstreet.bean.GroupBean;
import com.obbero.lifefinancialstreet.bean.GroupMemberBean;
import com.obbero.lifefinancialstreet.bean.Message;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON replies into Bundles for the UI. Every parser returns a new, non-null Bundle.
 * On malformed JSON the JSONException is logged and the bundle holds only what was put before the
 * failure, so callers must check for keys rather than expect them.
 */
public class ParserUtil {

	/**
	 * Parses the "about me" log list into an ArrayList of Message under "data". Fields missing
	 * from an item become "" through optString, never null.
	 */
	public static Bundle parserAboutMeLogList(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			// Nothing is parsed unless isSuccess returns true. It receives the same bundle, so
			// whatever it records sits beside the parsed data.
			if (isSuccess(bundle, obj)) {
				// When the reply has no "data" key, the bundle gets no "data" entry at all, not an
				// empty list.
				if (obj.has("data")) {
					ArrayList<Message> list = new ArrayList<Message>();
					JSONArray array = obj.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.optJSONObject(i);
						Message message = new Message();
						message.setLogId(itemObj.optString("logId"));
						message.setType(itemObj.optString("type"));
						message.setBusinessId(itemObj.optString("businessId"));
						message.setContent(itemObj.optString("content"));
						message.setSenderUserId(itemObj.optString("senderUserId"));
						message.setReceiverUserId(itemObj.optString("receiverUserId"));
						message.setTitle(itemObj.optString("title"));
						message.setNewsContent(itemObj.optString("newsContent"));
						message.setNewsType(itemObj.optString("newsType"));
						message.setActiveAddress(itemObj.optString("activeAddress"));
						message.setActiveStartTime(itemObj.optString("activeStartTime"));
						message.setRealName(itemObj.optString("realName"));
						message.setHeadImageUrl(itemObj.optString("headImageUrl"));
						message.setUserId(itemObj.optString("userId"));
						message.setReleaseTime(itemObj.optString("releaseTime"));
						message.setReceName(itemObj.optString("receName"));
						message.setMsg(itemObj.optString("msg"));
						ArrayList<String> images_list = new ArrayList<String>();
						// optJSONArray gives null when "images" is missing or not an array. In
						// that case setImages_list is not called and the Message keeps its own
						// default, unlike the news parsers, which always store a list.
						JSONArray images_list_array = itemObj.optJSONArray("images");					
						if (images_list_array!=null) {
							for (int j = 0; j < images_list_array.length(); j++) {
								images_list.add(images_list_array.optString(j));
							}
							message.setImages_list(images_list);
						}
						list.add(message);
					}
					bundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 分类解析
	 *
	 */
	public static Bundle parserGetLfCategory(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = array.optJSONObject(i);
						// Each category becomes a map keyed by the JSON names, with string values
						// that are "" when absent.
						map.put("categoryId", obj.optString("categoryId"));
						map.put("title", obj.optString("title"));
						map.put("content", obj.optString("content"));
						map.put("image", obj.optString("image"));
						list.add(map);
					}
					bundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 得到未读消息
	 *
	 */
	public static Bundle parserGetUnReadMessage(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				JSONObject obj = object.optJSONObject("data");
				// optInt yields 0 for a missing or non-numeric count, so a zero can mean no unread
				// items or no field. Read these with getInt and sessionId with getString, since a
				// Bundle getter of the wrong type returns its default.
				bundle.putInt("logNum", obj.optInt("logNum"));
				bundle.putInt("messageNum", obj.optInt("messageNum"));
				bundle.putInt("noticeNum", obj.optInt("noticeNum"));
				bundle.putInt("total", obj.optInt("total"));
				bundle.putString("sessionId",obj.optString("sessionId"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 设置系统已读未读
	 *
	 */
	public static Bundle parserSetReadMessage(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				// "data" is passed on in its string form, whatever JSON type it has.
				bundle.putString("data",object.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * Key read for each group's type in parserLfGroup. The field is public, static and not final,
	 * so reassigning it changes which JSON key is read.
	 */
	public static String	GROUPTYPE = "groupType";


	/**
	 * Parses the group list into GroupBean objects under "data". groupType, isJoin and count are
	 * read as ints and are 0 when missing.
	 */
	public static Bundle parserLfGroup(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<GroupBean> beans = new ArrayList<GroupBean>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						GroupBean bean = new GroupBean();
						JSONObject obj = array.optJSONObject(i);
						bean.setGroupId(obj.optString("groupId"));
						bean.setGroupLogo(obj.optString("groupLogo"));
						bean.setGroupName(obj.optString("groupName"));
						bean.setGroupType(obj.optInt(GROUPTYPE));
						bean.setGroupSign(obj.optString("groupSign"));
						bean.setUserId(obj.optString("userId"));
						bean.setIsJoin(obj.optInt("isJoin"));
						bean.setCount(obj.optInt("count"));
						beans.add(bean);
					}
					bundle.putSerializable("data", beans);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * 得到群组成员列表
	 */
	public static Bundle parserLfGroupMember(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<GroupMemberBean> lists = new ArrayList<GroupMemberBean>();
					JSONArray arrayMember = object.optJSONArray("data");
					for (int i = 0; i < arrayMember.length(); i++) {
						GroupMemberBean memberBean = new GroupMemberBean();
						JSONObject memberObj = arrayMember.optJSONObject(i);
						// One GroupMemberBean per entry. isLeader and isV are ints (0 when
						// absent), while userType and certificationStatus stay strings.
						memberBean.setMemberId(memberObj
								.optString("memberId"));
						memberBean.setGroupId(memberObj.optString("groupId"));
						memberBean.setUserId(memberObj.optString("userId"));
						memberBean.setIsLeader(memberObj.optInt("isLeader"));
						memberBean.setHeadImageUrl(memberObj
								.optString("headImageUrl"));
						memberBean.setRealName(memberObj.optString("realName"));
						memberBean.setCompanyName(memberObj
								.optString("companyName"));
						memberBean.setPositionName(memberObj
								.optString("positionName"));
						memberBean.setIsV(memberObj.optInt("isV"));
						memberBean.setUserType(memberObj.optString("userType"));
						memberBean.setCertificationStatus(memberObj
								.optString("certificationStatus"));
						lists.add(memberBean);
					}
					bundle.putSerializable("data", lists);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 得到单个群组信息
	 */
	public static Bundle parserLfGroupHome(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {

				if (object.has("data")) {
					JSONObject obj = object.optJSONObject("data");
					// The reply is flattened: these two counts and the lfGroup fields below all
					// land at the top level of the bundle.
					bundle.putInt("count", obj.optInt("count"));// 每个群的人数
					bundle.putInt("joinStatus", obj.optInt("joinStatus"));// 加入状态

					/**
					 * 群组信息 lfGroup
					 */
					if (obj.has("lfGroup")) {
						JSONObject lfGroup = obj.optJSONObject("lfGroup");
						bundle.putString("description",
								lfGroup.optString("description"));
						bundle.putString("groupLogo",
								lfGroup.optString("groupLogo"));
						bundle.putString("groupSign",
								lfGroup.optString("groupSign"));
						bundle.putString("groupName",
								lfGroup.optString("groupName"));
						// These userId and groupId values come from lfGroup, not from the member,
						// album or activity entries.
						bundle.putString("userId", lfGroup.optString("userId"));
						bundle.putString("groupId",
								lfGroup.optString("groupId"));

					}
					/**
					 * 成员列表MemberList
					 */
					if (obj.has("memberList")) {
						// "memberList", "albumList" and "activeList" are each stored only when the
						// reply has that key. A missing one leaves no entry, so getSerializable
						// returns null rather than an empty list.
						ArrayList<GroupMemberBean> lists = new ArrayList<GroupMemberBean>();
						JSONArray arrayMember = obj.optJSONArray("memberList");

						for (int i = 0; i < arrayMember.length(); i++) {
							GroupMemberBean memberBean = new GroupMemberBean();
							JSONObject memberObj = arrayMember
									.optJSONObject(i);
							memberBean.setMemberId(memberObj
									.optString("memberId"));
							memberBean.setGroupId(memberObj
									.optString("groupId"));
							memberBean.setUserId(memberObj.optString("userId"));
							memberBean.setIsLeader(memberObj.optInt("isLeader"));
							memberBean.setHeadImageUrl(memberObj
									.optString("headImageUrl"));
							memberBean.setRealName(memberObj
									.optString("realName"));
							memberBean.setCompanyName(memberObj
									.optString("companyName"));
							memberBean.setPositionName(memberObj
									.optString("positionName"));
							memberBean.setIsV(memberObj.optInt("isV"));
							memberBean.setUserType(memberObj
									.optString("userType"));
							memberBean.setCertificationStatus(memberObj
									.optString("certificationStatus"));
							lists.add(memberBean);
						}
						bundle.putSerializable("memberList", lists);
					}

					/**
					 * 群组相册列表albumList
					 */
					if (obj.has("albumList")) {
						ArrayList<GroupAlbumPhotoBean> lists = new ArrayList<GroupAlbumPhotoBean>();
						JSONArray arrayImage = obj.optJSONArray("albumList");
						for (int i = 0; i < arrayImage.length(); i++) {
							GroupAlbumPhotoBean albumPhotoBean = new GroupAlbumPhotoBean();
							JSONObject imgObj = arrayImage.optJSONObject(i);
							albumPhotoBean
									.setAlbumId(imgObj.optString("albumId"));
							albumPhotoBean
									.setGroupId(imgObj.optString("groupId"));
							albumPhotoBean
									.setRealName(imgObj.optString("realName"));
							albumPhotoBean.setReleaseTime(imgObj
									.optString("releaseTime"));
							albumPhotoBean.setStatus(imgObj.optInt("status"));
							albumPhotoBean.setUrl(imgObj.optString("url"));
							albumPhotoBean.setUserId(imgObj.optString("userId"));
							lists.add(albumPhotoBean);
						}
						bundle.putSerializable("albumList", lists);
					}

					/**
					 * 活动列表// activeList
					 */
					if (obj.has("activeList")) {
						ArrayList<ActiveListBean> listBeans = new ArrayList<ActiveListBean>();
						JSONArray arrayActive = obj.optJSONArray("activeList");
						for (int i = 0; i < arrayActive.length(); i++) {
							ActiveListBean listBean = new ActiveListBean();
							JSONObject activeObj = arrayActive
									.optJSONObject(i);

							listBean.setActiveId(activeObj.optString("activeId"));
							listBean.setGroupId(activeObj.optString("groupId"));
							listBean.setTitle(activeObj.optString("title"));
							listBean.setContent(activeObj.optString("content"));
							listBean.setImage(activeObj.optString("image"));
							listBeans.add(listBean);
						}
						bundle.putSerializable("activeList", listBeans);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 群组动态列表解析
	public static Bundle parserGroupNewList(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = array.optJSONObject(i);
						// Each news item becomes a map. isV is an Integer, but supportCount,
						// commentCount, shareCount and activePartakeCount are kept as strings, so
						// readers must cast each value to the matching type.
						map.put("newsId", obj.optString("newsId"));
						map.put("userId", obj.optString("userId"));
						map.put("isV", obj.optInt("isV"));
						map.put("type", obj.optString("type"));
						map.put("title", obj.optString("title"));
						map.put("content", obj.optString("content"));
						JSONArray array2 = obj.optJSONArray("images");
						ArrayList<Object> list2 = new ArrayList<Object>();
						if (array2!=null) {
							for (int j = 0; j < array2.length(); j++) {
								list2.add(array2.optString(j));
							}
						}
						// "images" is always put, as an empty list when the item has none.
						map.put("images", list2);
						map.put("supportCount", obj.optString("supportCount"));
						map.put("commentCount", obj.optString("commentCount"));
						map.put("shareCount", obj.optString("shareCount"));
						map.put("activeTag", obj.optString("activeTag"));
						map.put("activeStartTime",
								obj.optString("activeStartTime"));
						map.put("activeEndTime", obj.optString("activeEndTime"));
						map.put("activeAddress", obj.optString("activeAddress"));
						map.put("activePartakeCount",
								obj.optString("activePartakeCount"));
						map.put("activeStatus", obj.optString("activeStatus"));
						map.put("headImageUrl", obj.optString("headImageUrl"));
						map.put("realName", obj.optString("realName"));
						map.put("releaseTime", obj.optString("releaseTime"));
						map.put("userType", obj.optString("userType"));
						map.put("certificationStatus",
								obj.optString("certificationStatus"));
						if (obj.has("commentList") && obj.has("commentList")) {
							// isSupport and isAttention are copied only for items that carry a
							// commentList. Other items have no such keys.
							map.put("isSupport", obj.optString("isSupport"));
							map.put("isAttention",
									obj.optString("isAttention"));
						}
						// 没有评论列表时不解析
						ArrayList<HashMap<String, Object>> list3 = new ArrayList<HashMap<String, Object>>();
						// commentList is put into the item map only when the item has one. Each
						// comment is a map of string values.
						JSONArray array3 = (JSONArray) obj.opt("commentList");
						if (array3!=null) {
							for (int j = 0; j < array3.length(); j++) {
								HashMap<String, Object> map3 = new HashMap<String, Object>();
								JSONObject obj3 = array3.optJSONObject(j);
								map3.put("commentId",
										obj3.optString("commentId"));
								map3.put("newsId", obj3.optString("newsId"));
								map3.put("commentUserId",
										obj3.optString("commentUserId"));
								map3.put("repliedUserId",
										obj3.optString("repliedUserId"));
								map3.put("repliedCommentId",
										obj3.optString("repliedCommentId"));
								map3.put("content",
										obj3.optString("content"));
								map3.put("crType", obj3.optString("crType"));
								map3.put("releaseTime",
										obj3.optString("releaseTime"));
								map3.put("commentUserName",
										obj3.optString("commentUserName"));
								map3.put("repliedUserName",
										obj3.optString("repliedUserName"));
								map3.put("commentUserHeadImage",
										obj3.optString("commentUserHeadImage"));
								map3.put("userType",
										obj3.optString("userType"));
								map3.put("certificationStatus",
										obj3.optString("certificationStatus"));
								list3.add(map3);
							}
							map.put("commentList", list3);
						}
						list.add(map);
					}

					bundle.putSerializable("data", list);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 创建群组 ，加入群组
	public static Bundle parserGroupMemberSave(String result) {
		Bundle bundle = new Bundle();
		try {
			// Only the outcome of isSuccess matters here, and no payload is read. The bundle holds
			// nothing this method adds.
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	public static Bundle parserGroupNotice(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					JSONObject obj = object.optJSONObject("data");
					// Notice fields go flat into the bundle and are "" when absent.
					bundle.putString("noticeId", obj.optString("noticeId"));
					bundle.putString("groupId", obj.optString("groupId"));
					bundle.putString("userId", obj.optString("userId"));
					bundle.putString("title", obj.optString("title"));
					bundle.putString("content", obj.optString("content"));
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	

	// 动态我的列表
	public static Bundle parserGetMyNewsList(String result) {
		Bundle bundle = new Bundle();

		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = array.optJSONObject(i);
						// Same item layout as parserGroupNewList but with no commentList.
						// isSupport is copied for every item and isAttention is never read.
						map.put("newsId", obj.optString("newsId"));
						map.put("userId", obj.optString("userId"));
						map.put("isV", obj.optInt("isV"));
						map.put("type", obj.optString("type"));
						map.put("title", obj.optString("title"));
						map.put("content", obj.optString("content"));
						JSONArray array2 = obj.optJSONArray("images");
						ArrayList<Object> list2 = new ArrayList<Object>();
						if (array2!=null) {
							for (int j = 0; j < array2.length(); j++) {
								list2.add(array2.optString(j));
							}
						}
						map.put("images", list2);
						map.put("supportCount", obj.optString("supportCount"));
						map.put("commentCount", obj.optString("commentCount"));
						map.put("shareCount", obj.optString("shareCount"));
						map.put("activeTag", obj.optString("activeTag"));
						map.put("activeStartTime",
								obj.optString("activeStartTime"));
						map.put("activeEndTime", obj.optString("activeEndTime"));
						map.put("activeAddress", obj.optString("activeAddress"));
						map.put("activePartakeCount",
								obj.optString("activePartakeCount"));
						map.put("activeStatus", obj.optString("activeStatus"));
						map.put("headImageUrl", obj.optString("headImageUrl"));
						map.put("realName", obj.optString("realName"));
						map.put("isSupport", obj.optString("isSupport"));
						map.put("releaseTime", obj.optString("releaseTime"));
						map.put("isSupport", obj.optString("isSupport"));
						map.put("userType", obj.optString("userType"));
						map.put("certificationStatus",
								obj.optString("certificationStatus"));
						list.add(map);
					}
					bundle.putSerializable("data", list);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 群组相册列表
	public static Bundle parserGroupAlbumList(String result) {
		Bundle bundle = new Bundle();

		try {
			JSONObject object = new JSONObject(result);
			if (isSuccess(bundle, object)) {
				if (object.has("data")) {
					ArrayList<GroupAlbumPhotoBean> list = new ArrayList<GroupAlbumPhotoBean>();
					JSONArray array = object.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						GroupAlbumPhotoBean bean = new GroupAlbumPhotoBean();
						// Each field fetches element i again with optJSONObject, so all fields
						// come from the same item.
						bean.setUrl(array.optJSONObject(i).optString("url"));
						bean.setAlbumId(array.optJSONObject(i).optString(
								"albumId"));
						bean.setGroupId(array.optJSONObject(i).optString(
								"groupId"));
						bean.setUserId(array.optJSONObject(i)
								.optString("userId"));
						bean.setStatus(array.optJSONObject(i).optInt("status"));
						bean.setRealName(array.optJSONObject(i).optString(
								"realName"));
						bean.setReleaseTime(array.optJSONObject(i).optString(
								"releaseTime"));
						list.add(bean);
					}

					bundle.putSerializable("data", list);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 删除新闻,动态
	public static Bundle parserDeleteNews(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				bundle.putString("data", obj.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// 我的红包列表
	public static Bundle parserGetMyCouponList(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				if (obj.has("data")) {
					ArrayList<Coupon> list = new ArrayList<Coupon>();
					JSONArray array = obj.optJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject rbObject = array.optJSONObject(i);
						Coupon hbbean = new Coupon();
						hbbean.setActualPrice(rbObject.optString("actualPrice"));
						// businessId and couponId are longs and are 0 when absent.
						hbbean.setBusinessId(rbObject.optLong("businessId"));
						hbbean.setConsumerName(rbObject
								.optString("consumerName"));
						hbbean.setConsumerValue(rbObject
								.optString("consumerValue"));
						hbbean.setCostPrice(rbObject.optString("costPrice"));
						hbbean.setCouponId(rbObject.optLong("couponId"));
						hbbean.setDescription(rbObject.optString("description"));
						hbbean.setOrderCost(rbObject.optInt("orderCost"));
						// status, type and useRange go through the Coupon create methods from
						// their int codes. A missing code is passed in as 0.
						hbbean.setStatus(Coupon.Status.create(rbObject
								.optInt("status")));
						hbbean.setType(Coupon.Type.create(rbObject
								.optInt("type")));
						hbbean.setUseRange(Coupon.UseRange.create(rbObject.optInt("useRange")));
						hbbean.setValidBeginTime(rbObject
								.optString("validBeginTime"));
						hbbean.setValidEndTime(rbObject
								.optString("validEndTime"));
						hbbean.setRule(rbObject.optString("rule"));
						hbbean.setCorpName(rbObject.optString("corpName"));
						list.add(hbbean);
					}
					bundle.putSerializable("data", list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 判断是否有未领取过的红包
	 */
	public static Bundle parserFindIsNewCoupon(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				if (obj.has("data")) {
					JSONObject rbObject = obj.optJSONObject("data");
					// isNewCoupon is 0 when the field is missing.
					bundle.putInt("isNewCoupon",
							rbObject.optInt("isNewCoupon"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 判断是否有可用的红包
	 */
	public static Bundle parserFindIsAvailableCoupon(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				bundle.putString("data", obj.optString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 查询红包购买的内容
	 *
	 * @return Bundle
	 */
	public static Bundle parserFindCouponOrderDetail(String result) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(result);
			if (isSuccess(bundle, obj)) {
				if (obj.has("data")) {
					JSONObject obj2 = obj.optJSONObject("data");
					bundle.putInt("count", obj2.optInt("count"));
					bundle.putString("productName",
							obj2.optString("productName"));
					bundle.putString("corpName", obj2.optString("corpName"));
					bundle.putInt("corpId", obj2.optInt("corpId"));
					bundle.putInt("status", obj2.optInt("status"));
					// The float default 0.00f widens to 0.0. costPrice here is a double, while
					// each coupon in "list" keeps costPrice as a string.
					bundle.putDouble("costPrice", obj2.optDouble("costPrice", 0.00f));
					if (obj2.has("list")) {
						ArrayList<Coupon> list = new ArrayList<Coupon>();
						JSONArray array = obj2.optJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							JSONObject rbObject = array.optJSONObject(i);
							Coupon hbbean = new Coupon();
							hbbean.setConsumerName(rbObject
									.optString("consumerName"));
							hbbean.setConsumerValue(rbObject
									.optString("consumerValue"));
							hbbean.setCostPrice(rbObject.optString("costPrice"));
							hbbean.setActualPrice(rbObject
									.optString("actualPrice"));
							// Only price, name, value and status are filled for these coupons.
							// Their other fields keep the Coupon defaults.
							hbbean.setStatus(Coupon.Status.create(rbObject.optInt("status")));
							list.add(hbbean);
						}
						bundle.putSerializable("list", list);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
