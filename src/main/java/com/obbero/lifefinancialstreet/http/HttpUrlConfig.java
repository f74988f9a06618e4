/*
 * Holds the server and web-page addresses the app calls, as public static strings assembled from a
 * few base addresses. Most entries concatenate a base, usually BASEURL, with a path and query.
 * Placeholders such as %1$s are positional java.util.Formatter specifiers, so callers fill them
 * with String.format, passing arguments in the numbered order. All concatenation runs once, during
 * class initialization and in declaration order, so each derived string keeps the base value
 * present at that moment. Entries ending in "?" with no specifiers leave the whole query to the
 * caller.
 */
package com.obbero.lifefinancialstreet.http;

/**
 * Has only static fields and no methods, so nothing needs an instance; the first access to any
 * field runs the class initializer, which evaluates every field top to bottom. Apart from the
 * three final fields, every field is a plain public static String, so any code in the process can
 * reassign one, and that change is seen by every later reader. Reassigning a base after
 * initialization does not rebuild the strings already concatenated from it.
 */
public class HttpUrlConfig {


    /**
     * Main base for most entries below. Each of those appends a relative path such as
     * "api/login/..." with no leading slash, so this value must keep its trailing slash or the
     * joined address loses the separator. The field is not final, so derived entries copy its
     * value at class initialization. Setting BASEURL at runtime leaves GETCODE, LOGIN and the rest
     * pointing at the old host unless they are reassigned too.
     */
    public static String BASEURL = "https://www.portal.example/app/";
    /**
     * Base for HOUSE_ORDER_CANEL and HOUSE_ORDER_DETAIL. In both, the first specifier sits inside
     * the path ("api/rental/%1$s/0/..."), so the first format argument becomes a path segment
     * rather than a query value. The RENTAL_* entries spell out the same host and "web/" prefix as
     * their own literals instead of concatenating this field, so changing this field does not move
     * them.
     */
    public static String BASEURL_FOURC = "https://www.portal.example/web/";
    /**
     * Base for the upload entries: UPDATEPHOTO, UPLOADIDIMAGE, UPLOADIMAGE, UPLOAD_NEWS_IAMGE and
     * UPLOAD_GROUP_IMAGE. It holds the same text as BASEURL, but as a separate field it lets
     * uploads point at another host without touching the other entries. It still has to be set
     * before class initialization, and it needs a trailing slash because the upload paths are
     * appended directly.
     */
    public static String BASE_IMG_URL = "https://www.portal.example/app/";//图片服务器
    /**
     * Separate host from BASEURL. No entry in this class concatenates it, so changing it affects
     * only code that reads this field directly.
     */
    public static String BASE_URL_TOUJIAO = "https://articles.example/";//投教文章地址
    /**
     * Base for the four DOOR_* entries. Their paths under "api/mydoor/" carry no ".json" suffix,
     * unlike the BASEURL entries, so the request shape differs. Changing this value moves all four
     * together, but only if the change comes before class initialization.
     */
    public static String DOOR_BASE_URL = "http://door.portal.example/";
    /**
     * Ends in "?", so h5_ugcDetail appends "activityId=%1$s&type=0" straight after it with no
     * separator of its own. If this value ever lost its "?" or gained parameters, h5_ugcDetail
     * would need a "?" or "&" added to stay a valid query.
     */
    public static String UGC_SHARE_URL = "http://h5.portal.example/pages/activity/detail?";
    /**
     * Because it is static final and set from a literal, this is a compile-time constant. The
     * compiler folds it into STOCK_H5_URL, and Java inlines such constants into any other class
     * that reads them. Changing it therefore takes effect only after the code that uses it is
     * recompiled, not by swapping this class alone.
     */
    public static final String STOCK_APPKEY = "YOUR_STOCK_APPKEY";
    public static final String STOCK_APPSECRET = "YOUR_STOCK_APPSECRET";
    /**
     * A compile-time constant whose appKey value is already fixed. The five remaining specifiers
     * take arguments in this order: mobile, vstockZoneId, sign, timestamp, a_id. For example,
     * String.format(STOCK_H5_URL, "m", "z", "s", "t", "a") gives
     * "...mobile=m&vstockZoneId=z&appKey=...&sign=s&timestamp=t&a_id=a". String.format inserts
     * values verbatim without URL encoding, so arguments containing "&", "=" or spaces must be
     * encoded by the caller first.
     */
    public static final String STOCK_H5_URL = "https://quotes.example/quote/index.php?method=autoLogin&mobile=%1$s&vstockZoneId=%2$s&appKey=" + STOCK_APPKEY + "&sign=%3$s&timestamp=%4$s&a_id=%5$s";

    //获取验证码
    public static String GETCODE = BASEURL + "api/login/getVerifyCode.json?";
    //注册
    public static String REGIST = BASEURL + "api/login/userRegist.json?";
    //登录
    public static String LOGIN = BASEURL + "api/login/pwdLogin.json?";
    //登录验证验证码
    public static String VERIFYCODELOGIN = BASEURL + "api/login/verifyCodeLogin.json?";
    //获取用户是否设置密码
    public static String USERISPASSWORD = BASEURL + "api/login/getUserIsPassword.json?phone=%1$s";
    //修改头像
    public static String UPDATEPHOTO = BASE_IMG_URL + "api/user/uploadHeaderImage.json?";
    //修改信息
    public static String UPDATEINFO_LL = BASEURL + "api/login/updateUserInfo.json?";
    //找回密码重置密码
    public static String FINDPASSWORD = BASEURL + "api/login/forgetPwd.json?";
    //个人详情
    public static String USERDETAIL = BASEURL + "api/mySelfInfo.json?pk=%1$s&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //获取用户信息
    public static String GETUSERINFO = BASEURL + "api/getUserInfo.json?pk=%1$s&userId=%2$s&token=%3$s";
    //上传身份证照片接口
    public static String UPLOADIDIMAGE = BASE_IMG_URL + "api/user/uploadIDImage.json?";
    //修改密码
    public static String UPDATEPASSWORD = BASEURL + "api/changePassword.json?";
    //意见反馈接口
    public static String FEEDBACK = BASEURL + "api/LfUserFeedback/save.json?";
    //上传图片
    public static String UPLOADIMAGE = BASE_IMG_URL + "api/uploadImage.json";

    //附近的人
    public static String NEARBY = BASEURL + "api/user/Nearby.json?longitude=%1$s&latitude=%2$s&userId=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //主界面——附近楼盘
    public static String BUILDINGLIST = BASEURL + "api/getListInfo.json?jsonData=%1$s&userId=%2$s&token=%3$s&searchContent=%4$s";
    //我的动态
    public static String MY_ACTIVE_LIST = BASEURL + "api/news/myActiveList.json?userId=%1$s&pageIndex=%2$s&pageSize=%3$s";
    //发现圈
    public static String ACTIVE_LIST = BASEURL + "api/news/activeList.json?userId=%1$s&pageIndex=%2$s&pageSize=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //新圈子
    public static String HOME_LIST = BASEURL + "api/news/homeList.json?userId=%1$s&activityId=%2$s&groupId=%3$s&version=%4$s&pageIndex=%5$s&pageSize=%6$s&equipmentKey=%7$s&equipmentName=%8$s&phoneType=%9$s";
    //订单列表
    public static String ORDER_LIST = BASEURL + "api/order/list.json?userId=%1$s&token=%2$s&pageIndex=%3$d&pageSize=%4$d";
    //订单详情
    public static String ORDERDETAIL = BASEURL + "api/order/detail.json?orderId=%1$s&userId=%2$s&token=%3$s&version=%4$s";
    //发现圈页面上部图片
    public static String LF_INDEX_SET = BASEURL + "api/public/indexSet.json?type=%1$s&userId=%2$s&version=%3$s&phoneType=%4$s";
    /**
     * Its text is identical to LF_INDEX_SET, so both take the same four arguments in the same
     * order: type, userId, version, phoneType. Since each is a separate non-final field,
     * reassigning one at runtime leaves the other unchanged.
     */
    public static String LF_INDEX_SET_TAB = BASEURL + "api/public/indexSet.json?type=%1$s&userId=%2$s&version=%3$s&phoneType=%4$s";
    //个人中心
    public static String PERSON_LIST = BASEURL + "api/news/personList.json?showUserId=%1$s&userId=%2$s&pageIndex=%3$s&pageSize=%4$s";
    //认可列表
    public static String SUPPORT = BASEURL + "api/news/support.json?newsId=%1$s&type=%2$s&userId=%3$s&token=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    //用户关注
    public static String ATTENTION = BASEURL + "api/user/attention.json?jsonData=%1$s&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //取消关注
    public static String CANCEL_ATTENTION = BASEURL + "api/user/cancelAttention.json?jsonData=%1$s&userId=%2$s&token=%3$s";
    //获取楼盘详情界面板块
    public static String LF_CATEGORY = BASEURL + "api/public/lfCategory.json?parentId=%1$s&pageIndex=%2$s&pageSize=%3$s";
    //生活首页
    public static String INDEX = BASEURL + "api/life/index.json?userId=%1$s&equipmentKey=%2$s&equipmentName=%3$s&phoneType=%4$s&version=%5$s";
    //动态详情事件 用于批阅不批阅
    public static String DETAIL = BASEURL + "api/news/detail.json?newsId=%1$s&type=%2$s&userId=%3$s&token=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    //参加活动
    public static String JOIN = BASEURL + "api/circle/joinActive.json?jsonData=%1$s&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //取消参加活动
    public static String CANCEL_JOIN_ACTIVE = BASEURL + "api/circle/cancelJoinActive.json?jsonData=%1$s&userId=%2$s&token=%3$s";
    //关于我的列表
    public static String ABOUTMELOGLIST = BASEURL + "api/message/aboutMeLogListNew.json?receiverUserId=%1$s&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //关注列表
    public static String ATTENTIONS = BASEURL + "api/user/fansAndAttentions.json?userAId=%1$s&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //粉丝列表
    public static String FANS = BASEURL + "api/user/fansAndAttentions.json?userBId=%1$s&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //获取动态详情里面的评论
    public static String GET_NEWS_COMMENT_LIST = BASEURL + "api/news/getNewsCommentList.json?newsId=%1$s&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //获取公告
    public static String GET_NOTICE = BASEURL + "api/circle/getNoticeList.json?userId=%1$s&token=%2$s&receiverUserId=%3$s&pageIndex=%4$s&pageSize=%5$s&equipmentKey=%6$s&equipmentName=%7$s&phoneType=%8$s";
    //添加评论
    public static String COMMENT = BASEURL + "api/news/comment.json?";
    //获取产品
    public static String LF_PRODUCT = BASEURL + "api/public/lfProduct.json?categoryId=%1$s&userId=%2$s&productId=%3$s&userNewId=%4$s&type=%5$s&equipmentId=%6$s&equipmentName=%7$s&phoneType=%8$s&version=%9$s";
    //获取商铺发布产品
    public static String LF_PRODUCT_NEW = BASEURL + "api/public/shopProduct.json?parentId=%1$s&userId=%2$s";
    //我的收藏列表
    public static String MYCOLLECTION_LIST = BASEURL + "api/favorite/getFavorite.json?userId=%1$s&token=%2$s&pageIndex=%3$s&pageSize=%4$s";
    //点赞列表
    public static String GET_LNJLUD_LIST = BASEURL + "api/news/getLnjLudList.json?newsId=%1$s&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //获取吃的、玩的、住的脉里街的企业
    public static String GET_LFCORP = BASEURL + "api/public/lfCorp.json?categoryId=%1$s";
    //获取单个企业对应的脉里街或脉里领
    public static String LF_PRODUCT_DETAIL = BASEURL + "api/public/lfProductDetail.json?productId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&type=%6$s";
    //某个商铺详情
    public static String FIND_PRODUCT_DETAIL = BASEURL + "api/life/findProductDetail.json?productId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&version=%6$s&type=%7$s&moduleCategoryId=%8$s";
    //产品分享成功
    public static String LF_SHARE_SUCCESS = BASEURL + "api/product/shareSuccess.json?productId=%1$s&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //动态-分享
    public static String SHARE = BASEURL + "api/news/share.json?newsId=%1$s&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //发布动态-信息流/撩或广播
    public static String PUBLISH = BASEURL + "api/news/publish.json";
    //发布动态——图片
    public static String UPLOAD_NEWS_IAMGE = BASE_IMG_URL + "api/news/uploadNewsImage.json";
    //企业相关
    //企业详情
    public static String LF_CORP_DETAIL = BASEURL + "api/public/lfCorpDetail.json?userId=%1$s&pkId=%2$s";
    //分页获取企业列表
    public static String LF_CORP = BASEURL + "api/public/lfCorp.json?categoryId=%1$s&pageIndex=%2$d&pageSize=%3$d";
    //动态 脉里领、股权投资、股权交易、理财产品、企业画册、工商信息 收藏
    public static String SAVE_COLLECTION = BASEURL + "api/favorite/save.json?jsonData=%1$s&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //取消收藏
    public static String CANCEL_COLLECTION = BASEURL + "api/favorite/delete.json?fId=%1$s&type=%2$s&userId=%3$s&token=%4$s";
    //保存收货地址
    public static String LF_USER_ADDRESS_SAVE = BASEURL + "api/address/save.json?";
    //修改收货地址
    public static String LF_USER_ADDRESS_UPDATE = BASEURL + "api/address/update.json?";
    //商铺获取地址列表
    public static String LF_GET_ADDRESS_LIST = BASEURL + "api/order/getAddressList.json.json?jsonData=%1$s&userId=%2$s&token=%3$s";
    //获取默认的收货地址
    public static String GET_DEFAULT_ADDRESS = BASEURL + "api/order/getDefaultAddress.json?userId=%1$s&token=%2$s";
    //保存订单
    public static String ORDER_SAVE = BASEURL + "api/order/save.json?order=%1$s&orderDetails=%2$s&userId=%3$s&token=%4$s";
    //新的保存订单
    public static String ORDER_SAVE_NEW = BASEURL + "api/life/saveOrder.json?";
    //订单取消
    public static String ORDER_CANCEL = BASEURL + "api/order/cancel.json?orderId=%1$s&&userId=%2$s&token=%3$s";
    //商品详情
    public static String h5_goodsDetail = BASEURL + "h/pagesStore/item/index.html?productId=%1$s";
    //动态详情
    public static String h5_stateDetail = BASEURL + "h/pagesStore/detail/index.html?newsId=%1$s";
    //动态-精策
    public static String h5_activityDetail = BASEURL + "h/pagesStore/detailall/index.html?newsId=%1$s";
    //动态-福利
    public static String h5_welfareDetail = BASEURL + "h/pagesStore/activity/activitydetail/activitydetail.html?activityId=%1$s&userId=%2$s&token=%3$s ";
    //动态-第三方福利
    public static String h5_welfareThirdDetail = BASEURL + "h/pagesStore/thirdPartyWelfare/activitydetail/activitydetail.html?activityId=%1$s&userId=%2$s&token=%3$s ";
    //动态-活动
    public static String h5_ugcDetail = UGC_SHARE_URL + "activityId=%1$s&type=0 ";
    //启动广告
    public static String h5_advDetail = BASEURL + "/h/pagesStore/adv/detail/adv.html?userId=%1$s&pkId=%2$s";
    //活动-看房
    public static String h5_houseDetail = BASEURL + "/h/pagesStore/house/house.jsp?houseId=%1$s";
    //商铺详情
    public static String h5_lfProduct = BASEURL + "/h/pagesStore/lfProduct/lfProduct/lfProduct.html?userId=%1$s";


    /**
     * Built from BASEURL plus a path that begins with "/", so the joined string depends on
     * BASEURL's trailing character. It takes three arguments: corpId first, categoryId second and
     * userId third. For example, String.format(h5_convenient, "7", "3", "u1") ends in
     * "?corpId=7&categoryId=3&userId=u1". Unlike most h5_ entries, it has no token parameter.
     */
    public static String h5_convenient = BASEURL + "/h/pagesStore/convenient/convenient/convenient.html?corpId=%1$s&categoryId=%2$s&userId=%3$s";
    /**
     * Takes two arguments in order: moduleId, then moduleCategoryId. Like h5_convenient, it joins
     * BASEURL with a path that starts with "/". Passing a single argument makes String.format
     * throw MissingFormatArgumentException when it reaches %2$s.
     */
    public static String h5_neighborhoods = BASEURL + "/h/pagesStore/neighborhoods/neighborhoods/neighborhoods.html?moduleId=%1$s&moduleCategoryId=%2$s";


    //聊天信息
    public static String MESSAGE_LIST = BASEURL + "api/message/list.json?senderUserId=%1$s&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s";
    /**
     * Takes four arguments: senderUserId, receiverUserId, then the caller's userId and token.
     * Unlike MESSAGE_LIST just above, it has no pageIndex or pageSize, so whatever the endpoint
     * returns arrives in one response. Supplying both sides of the conversation separately from
     * userId means the viewing user and the conversation parties are distinct arguments that must
     * not be swapped.
     */
    public static String MESSAGE_DETAIL_LIST = BASEURL + "api/message/getMessageDetailList.json?senderUserId=%1$s&receiverUserId=%2$s&userId=%3$s&token=%4$s";
    //添加聊天信息
    public static String LF_USER_MESSAGE_SAVE = BASEURL + "api/message/save.json?";
    //订单状态变为 6-服务中
    public static String LF_ORDER_SERVICE_SAVE = BASEURL + "api/order/serviceOrderSave.json?jsonData=%1$s&userId=%2$s&token=%3$s";
    //根据用户id获取企业信息
    public static String GET_CORP_INFO = BASEURL + "api/user/getCorpInfo.json?userId=%1$s";
    //商家商品分类或服务分类
    public static String GET_LF_CATERORY = BASEURL + "api/public/lfCategory.json?parentId=%1$s";
    //获取未读消息
    public static String GET_UN_READ_MESSAGE = BASEURL + "api/message/getUnReadMessageNew.json?userId=%1$s&token=%2$s&receiverUserId=%3$s";
    //设置所有消息为已读
    public static String GET_SET_READ_MESSAGE = BASEURL + "api/message/setReadMessage.json?userId=%1$s&token=%2$s&receiverUserId=%3$s";
    //获取所有的小组信息
    public static String LF_GROUP = BASEURL + "api/public/lfGroup.json?userId=%1$s&pageIndex=%2$s&pageSize=%3$s&version=%4$s";
    //根据小组ID获取所有的人的相关信息
    public static String LF_GROUP_MEMBER = BASEURL + "api/public/lfGroupMember.json?groupId=%1$s&pageIndex=%2$s&pageSize=%3$s";
    //获取小组详情信息
    public static String LF_GROUP_HOME = BASEURL + "api/public/lfGroupHome.json?userId=%1$s&groupId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    //获取社群新闻
    public static String LF_GROUP_NEW_LIST = BASEURL + "api/news/groupNewsList.json?userId=%1$s&groupId=%2$s&version=%3$s&pageIndex=%4$s&pageSize=%5$s&equipmentKey=%6$s&equipmentName=%7$s&phoneType=%8$s";
    //加入小组
    public static String LF_GROUP_MEMBER_SAVE = BASEURL + "api/circle/applyGroup.json?";
    //获取公告
    public static String LF_GROUP_NOTICE = BASEURL + "api/public/newsGroupNotice.json?groupId=%1$s";
    //更新地理位置新进度
    public static String UPDATE_POSITION = BASEURL + "api/login/updatePosition.json?";
    //查询我的动态
    public static String GET_MY_NEWS_LIST = BASEURL + "api/news/getMyNewsList.json?userId=%1$s&pageIndex=%2$s&pageSize=%3$s";
    //获取小组详情中相册
    public static String GROUP_ALBUM_LIST = BASEURL + "api/group/groupAlbumList.json?userId=%1$s&token=%2$s&groupId=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //删除动态
    public static String DELETE_NEWS = BASEURL + "api/news/delNews.json?newsId=%1$s&userId=%2$s&token=%3$s";
    //上传小组动态图片
    public static String UPLOAD_GROUP_IMAGE = BASE_IMG_URL + "api/group/uploadGroupImage.json";
    //获取我领取到的优惠券
    public static String GETMYCONPONLIST = BASEURL + "api/conpon/getMyConponList.json?userId=%1$s&token=%2$s&pageIndex=%3$s&pageSize=%4$s";
    //查询可使用的优惠券
    public static String FINDAVAILABLECOUPON = BASEURL + "api/conpon/findAvailableCoupon.json?userId=%1$s&token=%2$s&type=%3$s&businessId=%4$s&orderCost=%5$f&pageIndex=%6$s&pageSize=%7$s";
    //查询我是否可以领取优惠券
    public static String FIND_IS_NEW_COUPON = BASEURL + "api/conpon/findIsNewCoupon.json?userId=%1$s&token=%2$s";
    //判定优惠券系统是否可用
    public static String FINDISAVAILABLECOUPON = BASEURL + "api/conpon/findIsAvailableCoupon.json?userId=%1$s&token=%2$s&type=%3$s&businessId=%4$s&orderCost=%5$f";
    //获取订单详情
    public static String FINDCOUPONORDERDETAIL = BASEURL + "api/order/findCouponOrderDetail.json?userId=%1$s&orderId=%2$s&token=%3$s";
    //新增用户设备信息保存接口
    public static String SAVEEQUIPMENTINFO = BASEURL + "api/login/saveEquipmentInfo.json?equipmentKey=%1$s&equipmentName=%2$s&phoneType=0&userId=%3$s&versionName=%4$s";
    //获取投教文章
    public static String FINDCORPWORD = BASEURL + "api/corp/findCorpWordNew.json?userId=%1$s";
    //保存早鸟报名消息
    public static String ACTIVEORDERSAVE = BASEURL + "api/order/activeOrderSave.json?";
    //脉里街
    public static String LF_CORP2 = BASEURL + "api/public/lfCorp2.json?categoryId=%1$s";
    //首页获取小芯及天气信息
    public static String ASSISTANT_EQUIPMENT_DATA = BASEURL + "api/life/assistantEquipmentData.json?userId=%1$s&equipmentKey=%2$s&equipmentName=%3$s&phoneType=%4$s";
    //获取优惠券详情
    public static String FIND_COUPON_DETAIL = BASEURL + "api/order/findCouponDetail.json?userId=%1$s&token=%2$s&couponId=%3$s";
    //获取验票详情
    public static String FIND_TICKET_DETAIL = BASEURL + "api/order/findCouponDetail.json?userId=%1$s&token=%2$s&couponId=%3$s";
    //统计接口
    public static String STATISTIC_SAVE = BASEURL + "api/statistic/save.json?equipmentKey=%1$s&equipmentName=%2$s&userId=%3$s&phoneType=%4$s&dataType=%5$s&dataId=%6$s&description=%7$s&note=%8$s&pushType=%9$s";
    // 删除评论的接口
    public static String HTTP_DELETE_COMMENT = BASEURL + "api/circle/deleteComment.json?userId=%1$s&commentId=%2$s&token=%3$s";
    //行业标签类型总列表
    public static String HTTP_TAG_LIST_INDUSTRY = BASEURL + "api/tag/list.json?type=0&userId=%1$s";
    //个人特质标签类型总列表
    public static String HTTP_TAG_LIST_USER = BASEURL + "api/tag/list.json?type=1&userId=%1$s";
    //标签推荐/批阅标签
    public static String HTTP_TAG_SUBMIT_TAG = BASEURL + "api/tag/submitTag.json?";
    //删除我自定义的标签
    public static String HTTP_TAG_DEL_TAG = BASEURL + "api/tag/deleTag.json?";
    //单个类型标签查询我的历史列表
    public static String HTTP_TAG_MY_TAG = BASEURL + "api/tag/myTagList.json?userId=%1$s&token=%2$s&type=%3$s";
    //新增标签保存
    public static String HTTP_TAG_SAVE_TAG = BASEURL + "api/tag/saveTag.json?";

    //我的脉里币
    public static String HTTP_INTEGRAL_LIST = BASEURL + "api/integral/list.json?userId=%1$s&token=%2$s";
    //签到
    public static String HTTP_SIGN_SIGNIN = BASEURL + "api/sign/signIn.json?";
    //成长值、富翁详情
    public static String HTTP_USER_GETINTEGRALGROWTHMSG = BASEURL + "api/user/getIntegralGrowthmsg.json?userId=%1$s&token=%2$s";

    //bannerLog
    public static String STATISTIC_BANNER_LOG = BASEURL + "api/statistic/bannerLog.json?equipmentKey=%1$s&equipmentName=%2$s&userId=%3$s&phoneType=%4$s&dataType=%5$s&dataId=%6$s";
    //获取可兑换物品列表
    public static String HTTP_USER_GETINTEGRALPRODUCT = BASEURL + "api/user/getIntegralProduct.json?userId=%1$s&token=%2$s";
    //脉里币兑换
    public static String HTTP_USER_INTEGRAL_EXCHANGE = BASEURL + "api/user/integralExchange.json?";

    //bannerSlideLog
    public static String STATISTIC_BANNER_SLIDE_LOG = BASEURL + "api/statistic/bannerSlideLog.json?equipmentKey=%1$s&equipmentName=%2$s&userId=%3$s&phoneType=%4$s&dataType=%5$s&dataId=%6$s";
    //唤醒设备信息
    public static String AWAKEN_EQUIPMENT_INFO = BASEURL + "api/login/awakenEquipmentInfo.json?equipmentKey=%1$s&equipmentName=%2$s&userId=%3$s&phoneType=%4$s&versionName=%5$s";
    //删除地址
    public static String DELE_ADDRESS = BASEURL + "api/order/deleAddress.json?";
    //竞猜结果详情
    public static String GUESS_RESULT_DETAIL = BASEURL + "api/game/getMyGameDetail.json?userId=%1$s&token=%2$s&gameId=%3$s";
    //我的竞猜列表
    public static String MINE_GUESS = BASEURL + "api/game/getMyGameList.json?userId=%1$s&token=%2$s&typeId=%3$s";
    //正在进行中的竞猜列表
    public static String GUESS_LISTING = BASEURL + "api/game/proceedGameList.json?userId=%1$s&token=%2$s&typeId=%3$s";
    //竞猜排行榜
    public static String GUESS_RANKING = BASEURL + "api/game/getGameTop.json?userId=%1$s&token=%2$s";
    //竞猜详情
    public static String PROCEED_GAME_DETAIL = BASEURL + "api/game/proceedGameDetail.json?userId=%1$s&token=%2$s&gameId=%3$s";
    //竞猜
    public static String GAME_GUESSING = BASEURL + "api/game/gameGuessing.json?userId=%1$s&token=%2$s&gameId=%3$s&details=%4$s&betNumbe=%5$s";
    //积分兑换
    public static String INTEGRAL_ORDER_SAVE = BASEURL + "api/order/integralOrderSave.json?userId=%1$s&token=%2$s&payWay=%3$s&count=%4$s";
    //短网址生成
    public static String SHORT_LINK = BASEURL + "api/user/shortLink.json?longLink=%1$s";
    //聊天首页
    public static String CHAT_HOME = BASEURL + "api/chat/chatHome.json?userId=%1$s&token=%2$s";
    //搜索好友
    public static String CHAT_SEARCH_USER = BASEURL + "api/chat/searchUser.json?userId=%1$s&token=%2$s&searchKey=%3$s";
    //添加好友
    public static String CHAT_ADD_FRIEND = BASEURL + "api/chat/addFriend.json?userId=%1$s&token=%2$s&friendUserId=%3$s&msg=%4$s";
    //新的好友列表
    public static String CHAT_NEW_FRIEND_LIST = BASEURL + "api/chat/newFriendList.json?userId=%1$s&token=%2$s";
    //接收好友申请
    public static String CHAT_RECEIVE_FRIEND_APPLY = BASEURL + "api/chat/receiveFriendApply.json?friendId=%1$s&userId=%2$s&token=%3$s";
    //好友列表
    public static String CHAT_FRIEND_LIST = BASEURL + "api/chat/friendList.json?userId=%1$s&token=%2$s";
    //搜索好友和群组
    public static String CHAT_SEARCH_FRIENDANDGROUP = BASEURL + "api/chat/searchFriendAndGroup.json?userId=%1$s&token=%2$s&searchKey=%3$s";
    //群组列表
    public static String CHAT_GROUP_LIST = BASEURL + "api/chat/groupList.json?userId=%1$s&token=%2$s";
    //群组成员
    public static String CHAT_GROUP_MEMBER = BASEURL + "api/chat/groupMember.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //群组修改
    public static String CHAT_GROUP_UPDATE = BASEURL + "api/chat/groupUpdate.json?userId=%1$s&token=%2$s&groupId=%3$s&image=%4$s&name=%5$s&introduce=%6$s&memberName=%7$s&msgStatus=%8$s";
    //退出群组
    public static String CHAT_OUT_GROUP = BASEURL + "api/chat/outGroup.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //加入群组
    public static String CHAT_JOIN_GROUP = BASEURL + "api/chat/joinGroup.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //接收新朋友创建群组
    public static String CHAT_ADD_NEW_FRIEND_CREATE_GROUP = BASEURL + "api/chat/addNewFriendCreateGroup.json?userId=%1$s&token=%2$s&friendUserIds=%3$s&chatUserId=%4$s";
    //添加好友到群组
    public static String CHAT_ADD_NEW_FRIEND_TO_GROUP = BASEURL + "api/chat/addNewFriendToGroup.json?userId=%1$s&token=%2$s&friendUserIds=%3$s&groupId=%4$s";
    //删除好友
    public static String CHAT_REMVOE_FRIEND = BASEURL + "api/chat/removeFriend.json?userId=%1$s&token=%2$s&friendUserId=%3$s";
    //启动广告点击统计
    public static String STATISTIC_ADVERT_CLICK_LOG = BASEURL + "api/statistic/advertClickLog.json?equipmentKey=%1$s&equipmentName=%2$s&userId=%3$s&phoneType=%4$s&dataId=%5$s";
    //获取群详情
    public static String CHAT_GET_GROUP_INFO = BASEURL + "api/chat/getGroupInfo.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //删除群组
    public static String CHAT_DISS_GROUP = BASEURL + "api/chat/dissGroup.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //获取群聊消息免打扰状态
    public static String GET_MSG_DISTURB_STATUS = BASEURL + "api/chat/getMsgDisturbStatus.json?userId=%1$s&token=%2$s&chatUserId=%3$s&groupId=%4$s";
    //设置群聊聊天免打扰
    public static String SET_MSG_DISTURB_STATUS = BASEURL + "api/chat/setMsgDisturbStatus.json?userId=%1$s&token=%2$s&chatUserId=%3$s&msgStatus=%4$s";
    //小组公告
    public static String GROUP_NOTICE_LIST = BASEURL + "api/circle/groupNoticeList.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //小组banner
    public static String GROUP_BANNER_LIST = BASEURL + "api/circle/groupBannerList.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //小组按钮
    public static String GROUP_BTN_LIST = BASEURL + "api/circle/groupBtnList.json?userId=%1$s&token=%2$s&groupId=%3$s";
    //股票小组公告（没用户id，通过添加好友进的小组）
    public static String STOCK_NOTICE_LIST = BASEURL + "api/circle/groupNoticeList.json?groupId=%1$s";
    //股票大赛banner（没用户id，通过添加好友进的小组）
    public static String STOCK_BANNER_LIST = BASEURL + "api/circle/groupBannerList.json?groupId=%1$s";
    //股票小组按钮（没用户id，通过添加好友进的小组）
    public static String STOCK_BTN_LIST = BASEURL + "api/circle/groupBtnList.json?groupId=%1$s";
    //获取社群新闻
    public static String LF_STOCK_NEW_LIST = BASEURL + "api/news/groupNewsList.json?groupId=%1$s&version=%2$s&pageIndex=%3$s&pageSize=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    /**
     * 钥匙权限配置
     **/
    //验证二维码
    public static String DOOR_ERWEIMA = DOOR_BASE_URL + "api/mydoor/erweima?qr=%1$s&reset=%2$s";
    //虚拟钥匙常见问题
    public static String DOOR_HELP_CONTENT = DOOR_BASE_URL + "api/mydoor/getHelpContent?type=%1$s";
    //检查用户数据同步情况
    public static String DOOR_ISSYNC = DOOR_BASE_URL + "api/mydoor/isSync?userId=%1$s&reset=%2$s&flag=%3$s";
    //首次同步
    public static String DOOR_ISFIRST = DOOR_BASE_URL + "api/mydoor/isFirst?userId=%1$s";
    /**
     * 炒股大赛模拟交易
     **/
    public static String STOCK_QUERY_ACCOUNTID = BASEURL + "api/stock/queryAccountId.json?userId=%1$s&token=%2$s";
    //股票首页
    public static String STOCK_HOME = BASEURL + "api/stock/stockHome.json?userId=%1$s&token=%2$s";
    /**
     * Same shape as STOCK_HOME, with a third argument, otherUserId, naming the account whose home
     * is requested; the first two are still the caller's userId and token. Swapping the first and
     * third arguments would send the other account's id as the caller's identity and pair it with
     * the caller's token.
     */
    public static String STOCK_HOME_OTHER = BASEURL + "api/stock/otherStockHome.json?userId=%1$s&token=%2$s&otherUserId=%3$s";
    //是否是第一次参加股票大赛
    public static String IS_FIRST_STOCK = BASEURL + "api/stock/isFristStock.json?userId=%1$s&token=%2$s";
    //查询资金信息
    public static String STOCK_QUERY_ACCOUNT = BASEURL + "api/stock/queryAccount.json?accountId=%1$s&isCalMarketValue=%2$s&isIncludeRevenue=%3$s";
    //查询持仓信息
    public static String STOCK_QUERY_POSITION = BASEURL + "api/stock/queryPosition.json?accountId=%1$s&isCalMarketValue=%2$s";
    //查询成交记录
    public static String STOCK_QUERY_TURNOVER = BASEURL + "api/stock/queryTurnover.json?accountId=%1$s&beginTime=%2$s&endTime=%3$s&pageNo=%4$s&pageSize=%5$s";

    //查询我的勋章列表
    public static String GET_MEDAL_LIST = BASEURL + "api/stock/findMedalList.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //查询我的历史最佳
    public static String GET_HISTORY_LIST = BASEURL + "api/stock/findHistoryBest.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //股票排行榜
    public static String GET_STOCK_RANK_LIST = BASEURL + "api/reward/stockRank.json?userId=%1$s&token=%2$s&rankType=%3$s";
    //请求对方确认是否同意查看对方资产
    public static String REQUEST_SEE_OTHERHOME = BASEURL + "api/stock/requestSeeOtherHomeNew.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //征得对方同意查看对方资产
    public static String SEE_OTHERHOME = BASEURL + "api/stock/seeOtherHome.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //查询勋章分组列表
    public static String GET_MEDAL_GROUP_LIST = BASEURL + "api/stock/findMedalGroupList.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //查询勋章详情
    public static String GET_MEDAL_DETAIL = BASEURL + "api/stock/findMedalDetail.json?userId=%1$s&token=%2$s&medalId=%3$s";
    //查询往期上榜日期
    public static String GET_STOCK_ISSUE_DATE = BASEURL + "api/reward/findStockIssueDate.json?userId=%1$s&token=%2$s&rankType=%3$s";
    //炒股大赛统计接口
    public static String STOCK_STATISTIC = BASEURL + "api/statistic/stockLog.json?userId=%1$s&token=%2$s&dataType=%3$s&dataId=%4$s&shareType=%5$s";
    //是否加入组和炒股
    public static String IS_JOIN_GROUP_AND_STOCK = BASEURL + "api/stock/isJoinGroupAndStock.json?userId=%1$s&token=%2$s";
    //支持榜
    public static String STOCK_SUPPORT_RANK = BASEURL + "api/reward/supportRank.json?userId=%1$s&token=%2$s&version=3";

    /**
     * 名片相关接口
     */
    //聊天统计
    public static String CHAT_LOG = BASEURL + "api/statistic/chatLog.json?dataType=%1$s&senderId=%2$s&receiverId=%3$s";
    //名片发送记录
    public static String CARD_SEND_LOG = BASEURL + "api/statistic/cardSendLog.json?dataType=%1$s&senderId=%2$s&receiverId=%3$s&cardId=%4$s";
    //名片点击点赞
    public static String CARD_CLICK_LOG = BASEURL + "api/statistic/cardClickLog.json?dataType=%1$s&senderId=%2$s&receiverId=%3$s&cardId=%4$s&clickUserId=%5$s";

    //获取竞猜列表
    public static String GET_GAME_TYPES = BASEURL + "api/game/getGameTypes.json?userId=%1$s&token=%2$s";
    //获取楼宇列表
    public static String CHAT_BUILD_LIST = BASEURL + "api/chat/buildList.json?userId=%1$s&token=%2$s";
    //公司列表
    public static String CHAT_COMPANY_LIST = BASEURL + "api/chat/companyList.json?userId=%1$s&token=%2$s&floorId=%3$s";
    //公司详情
    public static String CHAT_COMPANY_DETAIL = BASEURL + "api/chat/companyDetail.json?userId=%1$s&token=%2$s&floorId=%3$s&corpId=%4$s";
    //游戏不限制获取游戏列表
    public static String GET_GAME_TYPES_BY_USERID = BASEURL + "api/game/getGameTypesByUserId.json?userId=%1$s&token=%2$s";

	/*主界面*/
    //服务列表
    public static String MODULE_LIST = BASEURL + "api/life/moduleList.json?moduleId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    //显示所签约楼宇的列表
    public static String CORP_LIST = BASEURL + "api/life/corpList.json?moduleId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    //某个模块下的商家分类列表
    public static String MODULE_CATEGORY_LIST = BASEURL + "api/life/moduleCategoryList.json?moduleId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    //某个模块分类下的商家列表
    public static String MODULE_CATEGORY_PRODUCT_LIST = BASEURL + "api/life/moduleCategoryProductList.json?moduleCategoryId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    //楼宇下的商家分类列表
    public static String CORP_CATEGORY_LIST = BASEURL + "api/life/corpCategoryList.json?corpId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&version=%6$s&type=34";
    //商家某个分类下的商品列表
    public static String SHOP_CATEGORY_PRODUCT_LIST = BASEURL + "api/life/shopCategoryProductList.json?corpId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&version=%6$s&type=34";
    //全局搜索
    public static String HOME_SEARCH = BASEURL + "api/life/homeSearch.json?content=%1$s&userId=%2$s&tagId=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //某个模块下的全部商家分类列表
    public static String MODULE_CATEGORY_ALL_LIST = BASEURL + "api/life/moduleCategoryAllList.json?moduleId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    // 标签列表
    public static String TAG_LIST = BASEURL + "api/life/tagList.json?userId=%1$s&token=%2$s";
    // 某个模块下的商品列表
    public static String MODULE_PRODUCT_LIST = BASEURL + "api/life/moduleProductList.json?moduleId=%1$s&userId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";

    //获取最新的版本号
    public static String VERSION_GET_VERSION = BASEURL + "api/version/getVersionReform.json?versionName=%1$s&type=%2$s&appKey=%3$s";
    //股票申请加群号
    public static String APPLY_STOCK_GROUP = BASEURL + "api/circle/applyStockGroup.json?userId=%1$s&token=%2$s&equipmentKey=%3$s&phoneType=%4$s";

    //订阅
    public static String STOCK_SUBSCRIPTION = BASEURL + "api/reward/subscribe.json?userId=%1$s&token=%2$s&subscribeUserId=%3$s&unit=%4$s&times=%5$s&costGold=%6$s";
    // 查询我订阅的
    public static String STOCK_MY_SUBSCRIPTION = BASEURL + "api/reward/mySubscribe.json?userId=%1$s&token=%2$s";
    //首页快讯
    public static String STOCK_HOME_NOTICE_LIST = BASEURL + "api/reward/homeNoticeList.json?userId=%1$s&token=%2$s&noticeId=%3$s";
    //快讯、需要参与者信息列表
    public static String STOCK_NOTICE_LIST_STOCK = BASEURL + "api/reward/noticeList.json?userId=%1$s&token=%2$s&pageIndex=%3$s&pageSize=%4$s";

    /**
     * 股票悬赏
     **/
    //获取排行榜列表
    public static String REWARD_STOCK_RANK = BASEURL + "api/reward/stockRewardRank.json?userId=%1$s&token=%2$s";
    //发起悬赏
    public static String REWARD_CREATE_REWARD = BASEURL + "api/reward/createReward.json?userId=%1$s&token=%2$s&slogan=%3$s&startTime=%4$s&endTime=%5$s&totalCount=%6$s&dataType=%7$s&rewardMoney=%8$s&isOpen=%9$s&password=%10$s";
    //获取悬赏列表
    public static String REWARD_HOME_LIST = BASEURL + "api/reward/rewardList.json?userId=%1$s&token=%2$s&isOpen=%3$s&peopleFull=%4$s&pageIndex=%5$s&pageSize=%6$s";
    //获取悬赏详情
    public static String REWARD_REWARD_DETAIL = BASEURL + "api/reward/rewardDetail.json?userId=%1$s&token=%2$s&rewardId=%3$s";
    //查询悬赏参与人数
    public static String REWARD_JOIN_REWARD_LIST = BASEURL + "api/reward/joinRewardList.json?userId=%1$s&token=%2$s&searchType=%3$s&pkId=%4$s";
    //修改悬赏口号
    public static String REWARD_UPDATE_REWARD = BASEURL + "api/reward/updateReward.json?userId=%1$s&token=%2$s&slogan=%3$s&isOpen=%4$s&password=%5$s&rewardId=%6$s";
    //领取悬赏
    public static String REWARD_JOIN_REWARD = BASEURL + "api/reward/joinReward.json?userId=%1$s&token=%2$s&rewardId=%3$s";
    //是否接受过悬赏
    public static String REWARD_STATUS = BASEURL + "api/reward/rewardStatus.json?userId=%1$s&token=%2$s&rewardId=%3$s";
    //查询用户股票信息
    public static String REWARD_USER_INFO = BASEURL + "api/reward/userInfo.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //模糊查询用户排行榜
    public static String REWARD_SEARCH_USER_RANK = BASEURL + "api/reward/searchUserStockRank.json?userId=%1$s&token=%2$s&searchKey=%3$s";
    //一键睿智
    public static String REWARD_SUBSCRIBE_TOP = BASEURL + "api/reward/subscribeTop.json?userId=%1$s&token=%2$s&subscribeUserId=%3$s&isTop=%4$s";
    //我的机会炒股详情
    public static String REWARD_STOCK_USER_INFO = BASEURL + "api/reward/userStockRewardInfo.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //取消悬赏
    public static String REWARD_CANCEL_REWARD = BASEURL + "api/reward/cancelReward.json?userId=%1$s&token=%2$s&rewardId=%3$s";
    //查询是否追睿智
    public static String REWARD_SUBSCRIBE_INFO = BASEURL + "api/reward/subscribeInfo.json?userId=%1$s&token=%2$s&pkId=%3$s";
    //根据悬赏查询我的订阅
    public static String REWARD_MY_SUBSCRIBE_BY_REWARD = BASEURL + "api/reward/mySubscribeByReward.json?userId=%1$s&token=%2$s&rewardId=%3$s";
    //开始挑战
    public static String REWARD_CHALLENGE = BASEURL + "api/reward/rewardChallenge.json?userId=%1$s&token=%2$s&rewardId=%3$s";

	/**公益**/

    //公益大图
    public static String COMMONWEAL_CONFIG = BASEURL + "api/commonweal/config.json?userId=%1$s&token=%2$s&type=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //公益列表
    public static String COMMONWEAL_LIST = BASEURL + "api/commonweal/v3_9_3/commonwealList.json?userId=%1$s&token=%2$s&isRecommend=%3$s&status=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    //发起公益
    public static String COMMONWEAL_LAUNCH = BASEURL + "api/commonweal/commonwealLaunch.json?userId=%1$s&token=%2$s&area=%3$s&target=%4$s&unit=%5$s&recipientNote=%6$s&wealNote=%7$s&wealGoalNote=%8$s&images=%9$s&equipmentKey=%10$s&equipmentName=%11$s&phoneType=%12$s";
    //公益详情
    public static String COMMONWEAL_DETAIL = BASEURL + "api/commonweal/commonwealDetail.json?activityId=%1$d&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //公益进度列表(支持or提供详情)
    public static String COMMONWEAL_PROGRESS_LIST = BASEURL + "api/commonweal/commonwealProgressList.json?activityId=%1$d&userId=%2$s&token=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //关注列表
    public static String COMMONWEAL_ATTENTION_LIST = BASEURL + "api/commonweal/commonwealAttentionList.json?activityId=%1$d&userId=%2$s&token=%3$s&pageIndex=%4$s&pageSize=%5$s&equipmentKey=%6$s&equipmentName=%7$s&phoneType=%8$s";
    //公益关注（0-支持，1-点赞）
    public static String COMMONWEAL_ATTENTION = BASEURL + "api/commonweal/attention.json?activityId=%1$d&type=%2$d&userId=%3$s&token=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    //首页“关于我”
    public static String ABOUTME_COMMONWEAL_LIST = BASEURL + "api/commonweal/aboutMeCommonwealList.json?userId=%1$s&token=%2$s&searchType=%3$d&pageIndex=%4$s&pageSize=%5$s&equipmentKey=%6$s&equipmentName=%7$s&phoneType=%8$s";
    //公益动态列表
    public static String COMMONWEAL_NEWS_LIST = BASEURL + "api/commonweal/newsList.json?userId=%1$s&activityId=%2$s&groupId=%3$s&version=%4$s&pageIndex=%5$s&pageSize=%6$s&equipmentKey=%7$s&equipmentName=%8$s&phoneType=%9$s";
    //公益投资
    public static String COMMONWEAL_JOIN = BASEURL + "api/commonweal/commonwealJoin.json?userId=%1$s&token=%2$s&activityId=%3$s&amount=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";

    //设置默认地址
    public static String ADDRESS_SET_DEFAULT = BASEURL + "api/address/setDefault.json?userId=%1$s&token=%2$s&addressId=%3$s&isDefault=1";
    //检测地址是否在收获范围内
    public static String ADDRESS_AVAILABLE = BASEURL + "api/order/checkAddressAvailable.json?userId=%1$s&token=%2$s&addressId=%3$s&corpId=%4$s";
    //获取用户选用的标签
    public static String ADDRESS_FIND_TAGS = BASEURL + "api/address/findTags.json?userId=%1$s&token=%2$s";
    //获取最上层配置文件
    public static String UGC_CONFIG = BASEURL + "api/ugc/config.json?userId=%1$s&token=%2$s&type=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s&version=%7$s";

/*预约看房*/

    //看房列表页
    public static String UGC_ACTIVE_LIST = BASEURL + "api/ugc/reform/activeList.json?userId=%1$s&token=%2$s&isRecommend=%3$s&status=%4$s&pageIndex=%5$s&pageSize=%6$s&equipmentKey=%7$s&equipmentName=%8$s&phoneType=%9$s";
    //发布看房
    public static String UGC_ACTIVE_LAUNCH = BASEURL + "api/ugc/activeLaunch.json?userId=%1$s&token=%2$s";

    //看房 我的看房列表
    public static String UGC_ABOUT_ME_UGC_LIST = BASEURL + "api/ugc/reform/aboutMeUgcList.json?userId=%1$s&token=%2$s&searchType=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //看房详情
    public static String UGC_ACTIVE_DEATAIL = BASEURL + "api/ugc/reform/activeDetail.json?userId=%1$s&token=%2$s&activityId=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
    //关注列表
    public static String UGC_ATTENTION_LIST = BASEURL + "api/ugc/ugcAttentionList.json?userId=%1$s&token=%2$s&activityId=%3$s&pageIndex=%4$s&pageSize=%5$s";
    //记录数据统计，其中包括多种动作：评论，关注，分享
    public static String UGC_ATTENTION = BASEURL + "api/ugc/attention.json?userId=%1$s&token=%2$s&type=%3$s&activityId=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    //活动报名
    public static String UGC_JOIN = BASEURL + "api/ugc/ugcJoin.json?";
    //看房--->脉里群---->看房 动态列表
    public static String UGC_NEWS_LIST = BASEURL + "api/ugc/newsList.json?userId=%1$s&activityId=%2$s&groupId=%3$s&version=%4$s&pageIndex=%5$s&pageSize=%6$s&equipmentKey=%7$s&equipmentName=%8$s&phoneType=%9$s";
    //获取热门活动
    public static String HOT_ACTIVE_LIST = BASEURL + "api/circle/hotActivityList.json?userId=%1$s&token=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    //活动取消报名
    public static String UGC_JOIN_CANCLE = BASEURL + "api/ugc/ugcJoinCancel.json?";

	/*脉里币支付相关接口*/

    //获取支持的支付列表
    public static String PAY_GET_CHANNELS = BASEURL + "api/pay/getChannels.json?userId=%1$s&token=%2$s&orderType=%3$d&corpId=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
    //请求获取支付签名
    public static String PAY_GET_SIGNATURES = BASEURL + "api/pay/getsignatures.json?";

    //支付宝验签
    public static String ALIPAY_VERIFY_SIGN = BASEURL + "api/pay/alipay/verifysign.json?userId=%1$s&token=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    // 微信支付统一下单接口
    public static String PAY_WECHAT_PREPAY = BASEURL + "api/pay/wechat/prepay.json?accountId=%1$s&orderType=%2$s&orderId=%3$s&corpId=%4$s&activityId=%5$s&tradeType=%6$s";
    // 微信查询是否支付成功
    public static String WECHAT_QUERY = BASEURL + "api/pay/wechat/query.json?userId=%1$s&token=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
    // 支付签名
    public static String PAY_SIGNATURES = BASEURL + "api/pay/signatures.json?";

    //对传输接口进行加密的获取加密串
    public static String ENCRYPT_SESSION_BUILD = BASEURL + "api/encrypt/session/builder.json?deviceToken=%1$s";
    //登出，销毁解密串
    public static String LOGIN_LOGOUT = BASEURL + "api/login/logout.json?sid=%1$s";

	/*炒股大赛*/
	//股票组列表
	public static String TEAM_GLIST= BASEURL + "api/stock/teamGList.json";
	//发起组队
	public static String TEAM_LAUNCH=BASEURL + "api/stock/teamLaunch.json?userId=%1$s&token=%2$s&teamName=%3$s&totalCount=%4$s&slogan=%5$s&teamGroup=%6$s&teamId=%7$s";
	//大赛配置文件
	public static String STOCK_CONFIG=BASEURL+ "api/stock/stockConfig.json";

	/*股票组队界面*/
	//股票组队列表
	public static String TEAM_LIST= BASEURL + "api/stock/teamList.json?userId=%1$s&token=%2$s&searchKey=%3$s";
	//股票组队详情
	public static String TEAM_DETAIL=BASEURL + "api/stock/teamDetail.json?userId=%1$s&token=%2$s&teamId=%3$s";
	//股票组队成员列表
	public static String TEAM_USERLIST=BASEURL + "api/stock/teamUserList.json?userId=%1$s&token=%2$s&teamId=%3$s";
	//组员退出组队
	public static String TEAM_USERQUIT=BASEURL + "api/stock/quitTeamUser.json?userId=%1$s&token=%2$s&teamUId=%3$s";
	//队长删除组员
	public static String TEAM_DELETEUSER=BASEURL + "api/stock/deleteTeamUser.json?userId=%1$s&token=%2$s&teamId=%3$s&teamUIds=%4$s";
	//解散组队
	public static String TEAM_DISSOLVE=BASEURL + "api/stock/dissolveTeam.json?userId=%1$s&token=%2$s&teamId=%3$s";
	//发起加入组队申请
	public static String TEAM_JOIN_APPLY=BASEURL + "api/stock/JOINApply.json?userId=%1$s&token=%2$s&teamId=%3$s&joinNote=%4$s";
	//用户是否加入队伍
	public static String TEAM_USERJOIN=BASEURL + "api/stock/userJoinTeam.json?userId=%1$s&token=%2$s";
	//队长是否同意该用户加入
	public static String TEAM_USERISJOIN=BASEURL + "api/stock/userIsJoinTeam.json?userId=%1$s&token=%2$s&teamId=%3$s&pkId=%4$s";
	//处理加入组队申请
	public static String TEAM_JOINAPPLYOPERATION=BASEURL + "api/stock/JOINApplyOperation.json?userId=%1$s&token=%2$s&messageId=%3$s&operationStatus=%4$s";
	//查询组队排行接口
	public static String TEAM_RANK=BASEURL + "api/stock/teamRank.json?userId=%1$s&token=%2$s&rankType=%3$s";
	//搜索组队排行接口
	public static String TEAM_SEARCH_RANK=BASEURL + "api/stock/searchTeamRank.json?userId=%1$s&token=%2$s&searchKey=%3$s";


/*投放*/
	//获取点击排行
	public static String FIND_CUA_RANK=BASEURL + "api/adv/findCUARank.json?";
	//get广告配置
	public static String ADV_CONFIG=BASEURL + "api/adv/advConfig.json?";
	//get广告轮播图
	public static String ADV_INFOLIST=BASEURL +"api/adv/advInfoList.json?pageIndex=%1$s&pageSize=%2$s";
	//get广告详情
	public static String ADV_INFODETAIL=BASEURL +"api/adv/advInfoDetail.json?advId=%1$s";
	//get首页的广告数据
	public static String ADV_INFO_HOME_LIST=BASEURL +"api/adv/advInfoFirstHomeList.json?";


/*圈子——话题部分*/
	//圈子改版，话题部分添加的请求
	public static String ALL_RECOMMEND_LIST=BASEURL +"api/ugc/allRecommendList.json?";
	//全部命题列表
	public static String SPECIAL_LIST=BASEURL +"api/ugc/specialList.json?";
	//命题详情列表
	public static String SPECIAL_DETAIL=BASEURL +"api/ugc/specialDetail.json?specialId=%1$s&userId=%2$s&pageIndex=%3$s&pageSize=%4$s";


	/*自在街*/
	//租房banner列表
	public static String RENTAL_BANNER_LIST = "https://www.portal.example/web/api/rental/%1$s/0/bannerList.json?position=%2$s&projectId=4";
	//	长租房精品推荐
	public static String RENTAL_RECOMMENDS = "https://www.portal.example/web/api/rental/%1$s/0/recommends.json?type=%2$s&projectId=4";
	//租房 首页条件
	public static String RENTAL_INDEX_CONDITION = "https://www.portal.example/web/api/rental/%1$s/0/indexCondition.json?type=%2$s&projectId=4";
	/**
	 * 租房筛选条件
	 **/
	public static String RENTAL_INDEX_SCREENS = "https://www.portal.example/web/api/rental/%1$s/0/indexScreens.json?type=%2$s&areaId=%3$s&&projectId=4";
	//租房 列表页接口
	public static String RENTAL_RENTALS = "https://www.portal.example/web/api/rental/%1$s/0/rentals.json?type=%2$s&areaId=%3$s&houseType=%4$s&startPrice=%5$s&endPrice=%6$s&pageIndex=%7$s&pageSize=%8$s&reqSrc=1&projectId=4";
	//推荐房源列表
	public static String RENTAL_HOSISE_LIST = BASEURL + "api/house/recommHouseList.json";

	/**长短租房详情**/
	public static String RENTAL_DETAIL = "https://www.portal.example/web/api/rental/%1$s/0/rentalDetail.json?houseId=%2$s&bannerId=%3$s&reqSrc=1";
	/**长短租房相册**/
	public static String RENTAL_ALBUM = "https://www.portal.example/web/api/rental/%1$s/0/rentalAlbums.json?houseId=%2$s";
	//保存租房订单
	public static String HOUSE_ORDER_SAVE = BASEURL + "api/house/houseOrderSave.json?";
	//我的自在街订单列表
	public static String HOUSE_ORDER_LIST = BASEURL + "api/order/list.json?userId=%1$s&token=%2$s&pageIndex=%3$d&pageSize=%4$d&searchType=%5$d&version=%6$s";
	//租房取消订单
	public static String HOUSE_ORDER_CANEL = BASEURL_FOURC + "api/rental/%1$s/0/orderCanel.json?userId=%2$s&token=%3$s&orderNo=%4$s";
	//获取订单详情
	public static String HOUSE_ORDER_DETAIL = BASEURL_FOURC + "api/rental/%1$s/0/orderDetail.json?userId=%2$s&token=%3$s&orderNo=%4$s";

	/*数据统计*/
	public static String STATISTIC_NEW = BASEURL + "api/statistic/statisticNews.json?userId=%1$s&type=%2$s&phoneType=%3$s&equipmentId=%4$s&equipmentName=%5$s&dataId=%6$s&bizId=%7$s&operate=%8$s&version=%9$s";
	/**
	 * Extends STATISTIC_NEW's nine arguments with moduleId as the tenth and categoryId as the
	 * eleventh, so String.format must get eleven values. Formatter reads "%10$s" as argument ten,
	 * not as "%1" followed by "0$s", so positions past nine work. With arguments "a" through "k",
	 * the string ends in "...&version=i&moduleId=j&categoryId=k". Passing only nine values throws
	 * MissingFormatArgumentException at %10$s.
	 */
	public static String STATISTIC_NEW_2 = BASEURL + "api/statistic/statisticNews.json?userId=%1$s&type=%2$s&phoneType=%3$s&equipmentId=%4$s&equipmentName=%5$s&dataId=%6$s&bizId=%7$s&operate=%8$s&version=%9$s&moduleId=%10$s&categoryId=%11$s";
	/**
	 * Same path as STATISTIC_NEW and STATISTIC_NEW_2, but it has no specifiers and ends in "?".
	 * String.format on it returns the text unchanged, so every parameter must be appended by the
	 * caller.
	 */
	public static String STATISTIC_NEW_3 = BASEURL + "api/statistic/statisticNews.json?";
	//圈子---发现
	public static String REFORM_ACTIVE_LIST = BASEURL + "api/ugc/reform/activeList.json?userId=%1$s&token=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&isRecommend=%6$s&status=%7$s&juli=%8$s&pageIndex=%9$s&pageSize=%10$s";
	/**
	 * Takes nine arguments: userId, token, equipmentKey, equipmentName, phoneType, searchType,
	 * juli, pageIndex, pageSize. Compared with REFORM_ACTIVE_LIST, searchType replaces the
	 * isRecommend and status pair, so juli moves from position eight to seven and paging from nine
	 * and ten to eight and nine. Reusing an argument list built for the other entry therefore
	 * shifts every value after phoneType by one slot.
	 */
	public static String REFORM_ABOUTME_LIST = BASEURL + "api/ugc/reform/aboutMeUgcList.json?userId=%1$s&token=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&searchType=%6$s&juli=%7$s&pageIndex=%8$s&pageSize=%9$s";


/*脉里街*/
	//配置文件
	public static String HOUSE_CONFIG = BASEURL + "api/house/config.json?userId=%1$s&token=%2$s";
	//购物——购物车
	public static String CART_ADD_SHOP = BASEURL + "api/shopCart/addShopCart.json?";
	/**
	 * Like CART_ADD_SHOP, it has no specifiers and ends in "?"; it differs only in the last path
	 * segment. The caller supplies the whole query, and String.format would return it unchanged.
	 */
	public static String CART_UPDATE_SHOP = BASEURL + "api/shopCart/updateShopCart.json?";
	/**
	 * Unlike FINDISAVAILABLECOUPON, which formats orderCost with %5$f, this entry has no
	 * specifiers, so no float formatting happens here. The difference matters because %f prints
	 * six decimals by default: 12.5 becomes "12.500000" in the older entry, while here the caller
	 * chooses the exact text appended after "?".
	 */
	public static String FIND_IS_AVAILABLE_COUPON_NEW = BASEURL + "api/conpon/findIsAvailableCouponNew.json?";
	/**
	 * Lives under "api/orderNew/", like ORDER_SAVE_ASSISTANT, ORDER_SAVE_CAR and TIME_OUT, rather
	 * than under "api/order/". It has no specifiers, so the caller appends the whole query after
	 * the trailing "?".
	 */
	public static String ORDER_SAVE_GOOD = BASEURL + "api/orderNew/orderSaveNew.json?";

	/*商家服务*/
	//服务列表
	public static String SERVICE_LIST = BASEURL + "api/service/serviceList.json?userId=%1$s&serviceType=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
	//生活小助手保存订单
	public static String ORDER_SAVE_ASSISTANT = BASEURL + "api/orderNew/serviceOrder.json?";
	//更多产品列表
	public static String SERVICE_MORE_PRODUCT_LIST = BASEURL + "api/life/serviceMoreProductList.json?userId=%1$s&moduleId=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s";
	//mlj汽车服务保存订单
	public static String ORDER_SAVE_CAR = BASEURL + "api/orderNew/serviceCarOrder.json?";
	//mlj汽车服务保存订单
	public static String ORDER_SAVE_CAR_TWO = BASEURL + "api/orderNew/serviceCarOrderTwo.json?";
	//历史订车首界面
	public static String CAR_HISTORY_ORDER_INFO = BASEURL + "api/order/historyOrderInfo.json?userId=%1$s&token=%2$s&serviceType=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s";
	//历史订车保存上传照片
	public static String CAR_SAVE_PICTURE = BASEURL + "api/order/savePicture.json?userId=%1$s&token=%2$s&orderId=%3$s&picture=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";
	//更多商家列表
	public static String SERVICE_MORE_CORP_LIST = BASEURL + "api/life/serviceMoreCorpList.json?moduleId=%1$s&equipmentKey=%2$s&equipmentName=%3$s&phoneType=%4$s";

	/****** 商家优惠折扣 *****/
	//领取商家优惠折扣
	public static String RECEIVER_DISCOUNT = BASEURL + "api/corpDiscount/receiverDiscount.json?";
	//点击查看全部优惠折扣列表
	public static String DISCOUNTALLLIST = BASEURL + "api/corpDiscount/discountAllList.json?userId=%1$s&token=%2$s&corpId=%3$s&pageIndex=%4$s&pageSize=%5$s&equipmentKey=%6$s&equipmentName=%7$s&phoneType=%8$s";
	//优惠折扣详情
	public static String DISCOUNT_DETAIL = BASEURL + "api/corpDiscount/discountDetail.json?userId=%1$s&token=%2$s&relationId=%3$s&busDiscountId=%4$s&equipmentKey=%5$s&equipmentName=%6$s&phoneType=%7$s";

	//用于获取超时时间
	public static String TIME_OUT = BASEURL + "api/orderNew/timeout.json?";

	/**
	 * 创富惠——黄页
	 */
	public static String YELLOW_PAGE_CONFIG = BASEURL + "api/enterprise/config.json?userId=%1$s&token=%2$s&type=%3$s&equipmentKey=%4$s&equipmentName=%5$s&phoneType=%6$s&version=%7$s";
	/**
	 * Takes four arguments: equipmentKey, equipmentName, phoneType, version. Unlike
	 * YELLOW_PAGE_CONFIG just above, it carries no userId or token, so it is formatted from device
	 * data alone.
	 */
	public static String YELLOW_PAGE_BUILDING_LIST = BASEURL + "api/enterprise/buildingList.json?equipmentKey=%1$s&equipmentName=%2$s&phoneType=%3$s&version=%4$s";
	/**
	 * Same argument order and count as YELLOW_PAGE_BUILDING_LIST (equipmentKey, equipmentName,
	 * phoneType, version); only the path differs. The field name and the "fieldList" path differ
	 * in spelling, so searching by either one finds only one of them.
	 */
	public static String YELLOW_PAGE_FILED_LIST = BASEURL + "api/enterprise/fieldList.json?equipmentKey=%1$s&equipmentName=%2$s&phoneType=%3$s&version=%4$s";
	/**
	 * Takes six arguments: buildingId, fieldIds, then equipmentKey, equipmentName, phoneType and
	 * version. Several field ids must be joined into one string beforehand, because fieldIds has a
	 * single specifier. For example, String.format(YELLOW_PAGE_LIST, "b1", "2,5", "k", "n", "0",
	 * "v") yields "...buildingId=b1&fieldIds=2,5&equipmentKey=k&...". The joined text is inserted
	 * verbatim.
	 */
	public static String YELLOW_PAGE_LIST = BASEURL + "api/enterprise/enterpriseList.json?buildingId=%1$s&fieldIds=%2$s&equipmentKey=%3$s&equipmentName=%4$s&phoneType=%5$s&version=%6$s";
	/**
	 * Takes five arguments: id first, then equipmentKey, equipmentName, phoneType and version. It
	 * uses the same device-then-version tail as the other yellow-page entries, so one helper can
	 * supply those four values after the id.
	 */
	public static String YELLOW_PAGE_DETAIL = BASEURL + "api/enterprise/enterpriseDetail.json?id=%1$s&equipmentKey=%2$s&equipmentName=%3$s&phoneType=%4$s&version=%5$s";
	/**
	 * Has the same argument shape as YELLOW_PAGE_DETAIL (id, equipmentKey, equipmentName,
	 * phoneType, version) but a different path. Formatting the wrong one of the two still produces
	 * a well-formed address, so a swap shows up only in what the server returns.
	 */
	public static String YELLOW_PAGE_GOODS_DETAIL = BASEURL + "api/enterprise/enterpriseGoodsDetail.json?id=%1$s&equipmentKey=%2$s&equipmentName=%3$s&phoneType=%4$s&version=%5$s";

	/*脉里街*/

	//get广告配置
	public static String STREET_CONFIG=BASEURL + "api/adv/street/advConfig.json?";
	//get广告轮播图
	public static String STREET_INFOLIST=BASEURL +"api/adv/street/advInfoList.json?pageIndex=%1$s&pageSize=%2$s";
	//get广告详情
	public static String STREET_INFODETAIL=BASEURL +"api/adv/street/advInfoDetail.json?advId=%1$s";
	//get首页的广告数据
	public static String STREET_INFO_HOME_LIST=BASEURL +"api/adv/street/advInfoFirstHomeList.json?";


	/*设置页面接口*/
	public static String HOME_SETTING= BASEURL +"api/public/agreement.json?type=5";


}
