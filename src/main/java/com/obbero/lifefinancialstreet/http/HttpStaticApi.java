/*
 * Defines the integer request codes as public static final int constants, with no state and no
 * methods. The codes fall into numeric runs by section. For example, the chat section spans
 * 40001–40026 and the REWARD_ constants span 120006–120021. Declaration order does not follow
 * numeric order, so finding a free value means scanning the whole class. Each constant is a
 * compile-time constant, so Java copies its value into every class that uses it, and a changed
 * value only reaches classes compiled afterwards. Several pairs share one value, such as
 * HTTP_BUILDINGLIST and HTTP_USERISPASSWORD at 10016, so code that compares a received code cannot
 * tell such a pair apart.
 */
package com.obbero.lifefinancialstreet.http;

/**
 * 请求网络标志
 */
public class HttpStaticApi {
    /**
     * 获取验证码
     */
    public static final int HTTP_GETCODE = 10001;
    /**
     * 注册
     */
    public static final int HTTP_REGIST = 10002;
    /**
     * 登陆
     */
    public static final int HTTP_LOGIN = 10003;
    /**
     * 找回密码，修改密码
     */
    public static final int HTTP_FINDPASSWORD = 10009;
    /**
     * 展示用户信息，编辑用户信息
     */
    public static final int HTTP_USERDETAIL = 10010;
    /**
     * 修改用户信息
     */
    public static final int HTTP_UPDATEINFO = 10004;

    /**
     * 上传头像
     */
    public static final int HTTP_UPLOADIDIMAGE = 10011;
    /**
     * 修改密码
     */
    public static final int HTTP_UPDATEPASSWORD = 10012;

    /**
     * 检查版本更新
     */
    public static final int HTTP_UPDATEVERSION = 10013;
    /**
     * 意见反馈
     */
    public static final int HTTP_FEEDBACK = 10014;

    /**
     * 上传图片
     */
    public static final int HTTP_UPLOADIMAGE = 10015;


    /**
     * 获取楼栋类型
     */
    public static final int HTTP_BUILDINGLIST = 10016;
    /**
     * 我的 订单记录
     */
    public static final int HTTP_ORDERLIST = 10017;


    /**
     * 订单详情
     */
    public static final int HTTP_ORDERDETAIL = 10018;

    /**
     * 我发布的活动
     */
    public static final int HTTP_MYACTIVITYLIST = 10019;

    /**
     * 我关注的活动
     */
    public static final int HTTP_MYCOLLECTIONLIST = 10020;


    /**
     * 检测是否需要输入密码
     */
    public static final int HTTP_USERISPASSWORD = 10016;


    /**
     * 附近
     */
    public static final int HTTP_NEARBY = 20000;

    /**
     * 活动列表
     */
    public static final int HTTP_ACTIVE_LIST = 20001;

    /**
     * 首页活动列表
     */
    public static final int HTTP_HOME_LIST = 20002;

    /**
     * 个人设置接口  设置默认服务
     */
    public static final int HTTP_LFINDEXSET = 20003;

    /**
     * 个人设置  我的朋友
     */
    public static final int HTTP_PERSON_LIST = 20004;

    /**
     * 个人设置  赞助商
     */
    public static final int HTTP_SUPPORT = 20005;

    /**
     * 我的关注
     */
    public static final int HTTP_ATTENTION = 20006;
    /**
     * 取消关注
     */
    public static final int HTTP_CANCELATTENTION = 20007;

    /**
     * 活动详情
     */
    public static final int HTTP_DETAIL = 20008;
    /**
     * 活动参加
     */
    public static final int HTTP_JOIN = 20009;
    /**
     * 取消参加活动
     */
    public static final int HTTP_CANCEL_JOIN_ACTIVE = 200091;

    /**
     * 收藏活动 等于 关注
     */
    public static final int HTTP_ATTENTIONS = 20010;
    /**
     * 资讯详情  获取用户粉丝列表
     */
    public static final int HTTP_FANS = 20011;

    /**
     * 获取资讯评论列表
     */
    public static final int HTTP_GET_NEWS_COMMENT_LIST = 20012;
    /**
     * 资讯详情  获取用户互动规则
     */
    public static final int HTTP_GET_NOTICE = 20013;
    /**
     * 资讯详情  评论
     */
    public static final int HTTP_COMMENT = 20014;

    /**
     * 个人设置 加入的圈子
     */
    public static final int HTTP_GET_LNJLUD_LIST = 20015;
    /**
     * 获取圈子列表
     */
    public static final int HTTP_LFCORP = 20016;
    /**
     * 首页 搜索分享
     */
    public static final int HTTP_SHARE = 20017;
    /**
     * 发布页面 获取activeActionId
     */
    public static final int HTTP_PUBLISH = 20018;
    /**
     * 保存用户地址
     */
    public static final int HTTP_LF_USER_ADDRESS_SAVE = 20019;
    /**
     * 更新地址
     */
    public static final int HTTP_LF_USER_ADDRESS_UPDATE = 20020;
    /**
     * 获取地址列表
     */
    public static final int HTTP_LF_GET_ADDRESS_LIST = 20021;
    /**
     * 个人设置  获取默认地址
     */
    public static final int HTTP_GET_DEFAULT_ADDRESS = 20022;
    /**
     * 设置默认地址
     */
    public static final int ADDRESS_SET_DEFAULT = 14001;
    /**
     * 地址是否可用
     */
    public static final int ADDRESS_AVAILABLE = 14002;
    /**
     * 查询地址标签
     */
    public static final int ADDRESS_FIND_TAGS = 14003;
    /**
     * 首页，搜索  消息
     */
    public static final int HTTP_MESSAGE_LIST = 20023;
    /**
     * 未读消息详情
     */
    public static final int HTTP_MESSAGE_DETAIL_LIST = 20024;
    /**
     * 保存用户发布活动
     */
    public static final int HTTP_LF_USER_MESSAGE_SAVE = 20025;
    /**
     * 保存服务订单
     */
    public static final int HTTP_LF_ORDER_SERVICE_SAVE = 20026;
    /**
     * 更新坐标
     */
    public static final int HTTP_UPDATE_POSITION = 20027;
    /**
     * 关于我的动态列表
     */
    public static final int HTTP_BOUTMELOGLIST = 20028;
    /**
     * 获取服务种类
     */
    public static final int HTTP_LF_CATEGORY = 20029;
    /**
     * 圈子公告
     */
    public static final int HTTP_GROUP_NOTICE = 20027;
    /**
     * 获取用户未读消息
     */
    public static final int HTTP_GET_UN_READ_MESSAGE_NEW = 20030;
    /**
     * 设置消息为已读
     */
    public static final int HTTP_SET_READ_MESSAGE = 20031;
    /**
     * 创建圈子
     */
    public static final int HTTP_LF_GROUP = 20032;
    /**
     * 首页  圈子成员列表
     */
    public static final int HTTP_LF_GROUP_MEMBER = 20033;
    /**
     * 主页 添加新成员
     */
    public static final int HTTP_LF_GROUP_HOME = 20034;
    /**
     * 主页 添加新活动
     */
    public static final int HTTP_LF_GROUP_NEW_LIST = 20035;
    /*
     * 次页 保存成员
     */
    public static final int HTTP_LF_GROUP_MEMBER_SAVE = 20036;
    /**
     * 圈子相册列表
     */
    public static final int HTTP_GROUP_ALBUM_LIST = 20019;

    /**
     * 搜索文章
     */
    public static final int HTTP_GET_MY_NEWS_LIST = 20037;

    /**
     * 删除我的文章
     */
    public static final int HTTP_DELETE_NEWS = 20028;

    /**
     * 判断是否要显示新优惠券小红点
     */
    public static final int HTTP_FIND_IS_NEWCOUPON = 20038;
    /**
     * 获取用户信息
     */
    public static final int HTTP_GET_USER_INFO = 20039;
    /**
     * 添加统计
     */
    public static final int HTTP_STATISTIC_SAVE = 20040;


    /**
     * 服务列表
     */
    public static final int SERVICE_LIST = 20001;
    /**
     * 更多商家
     */
    public static final int SERVICE_MORE_CORP_LIST = 23001;
    /**
     * 更多商品
     */
    public static final int SERVICE_MORE_PRODUCT_LIST = 20003;
    /**
     * 新家居接口
     */

    /**
     * 家居配置接口
     */
    public static final int HOUSE_CONFIG = 18016;
    /**
     * 新家居 广告位banner
     */
    public static final int RENTAL_BANNER_LIST = 18001;
    /**
     * 新家居以租抵购房屋
     */
    public static final int RENTAL_RECOMMENDS = 18002;
    /**
     * 获取新家居列表筛选列表 (只出现户型和房间个数筛选按钮)
     */
    public static final int RENTAL_INDEX_CONDITION = 18003;
    /**
     * 筛选获取小区、地图地址、商圈、价格
     */
    public static final int RENTAL_INDEX_SCREENS = 18004;
    /**
     * 新房子列表
     */
    public static final int RENTAL_RENTALS = 18005;
    /**
     * 房屋列表（我要签约）
     */
    public static final int RENTAL_HOSISE_LIST = 18006;
    /**
     * 房屋详情信息(我要签约)
     */
    public static final int RENTAL_DETAIL = 18007;
    /**
     * 查看户型图详情(我要签约)
     */
    public static final int RENTAL_ALBUM = 18008;
    /**
     * 保存新家居订单
     */
    public static final int HOUSE_ORDER_SAVE = 18009;
    /**
     * 新家居取消订单
     */
    public static final int HOUSE_ORDER_CANEL = 18011;
    /**
     * 新家居订单详情
     */
    public static final int HOUSE_ORDER_DETAIL = 18012;
    /**
     * 判断是否有未读消息   以及系统通知
     */
    public static final int STATISTIC_NEW = 18013;
    /**
     * 装修活动数据
     */
    public static final int REFORM_ACTIVE_LIST = 18014;
    /**
     * 装修我的动态数据
     */
    public static final int REFORM_ABOUTME_LIST = 18015;
    /**
     * 获取服务详情的选项卡
     */
    public static final int HTTP_LFINDEXSETTAB = 18017;


    /**
     * 公益模块接口
     */
    /**
     * 公益配置接口
     */
    public static final int COMMONWEAL_CONFIG = 13001;
    /**
     * 公益列表
     */
    public static final int COMMONWEAL_LIST = 13002;
    /**
     * 公益发起接口
     */
    public static final int COMMONWEAL_LAUNCH = 13003;
    /**
     * 公益详情接口
     */
    public static final int COMMONWEAL_DETAIL = 13004;
    /**
     * 公益流程跟踪列表
     */
    public static final int COMMONWEAL_PROGRESS_LIST = 13005;
    /**
     * 公益关注人员列表
     */
    public static final int COMMONWEAL_ATTENTION_LIST = 13006;
    /**
     * 公益关注操作
     */
    public static final int COMMONWEAL_ATTENTION = 13007;
    /**
     * 公益我的公益记录和关注人员我关注的圈子
     */
    public static final int ABOUTME_COMMONWEAL_LIST = 13008;
    /**
     * 参与公益
     */
    public static final int COMMONWEAL_JOIN = 13010;


    /**
     * 汽车模块接口
     */
    /**
     * 历史订单信息
     */
    public static final int CAR_HISTORY_ORDER_INFO = 22001;

    /**
     * 保存图片
     */
    public static final int CAR_SAVE_PICTURE = 22001;


    /**
     * 优惠中心
     */

    public static final int RECEIVER_DISCOUNT = 23002;
    /**
     * 商品优惠券列表
     */
    public static final int DISCOUNTALLLIST = 23003;
    /**
     * DISCOUNT_DETAIL takes 23004 in the 23xxx run: SERVICE_MORE_CORP_LIST is 23001,
     * RECEIVER_DISCOUNT 23002, DISCOUNTALLLIST 23003, this one 23004 and TIME_OUT 23005.
     * SERVICE_MORE_CORP_LIST is declared far above in the service block rather than here. A new
     * code in this run would therefore start at 23006, but only after checking the whole file,
     * because values in this class are spread across sections.
     */
    public static final int DISCOUNT_DETAIL = 23004;
    /**
     * 超时
     */
    public static final int TIME_OUT=23005;

    /**
     * 组局模块tag
     */
    public static final int HOT_ACTIVE_LIST=15010;


    /**
     * ugc组局
     */

    /**
     * 组局配置接口
     */
    public static final int UGC_CONFIG = 15000;
    /*
     * 发布活动
     * */
    public static final int UGC_ACTIVE_LAUNCH = 15001;
    /**
     * 活动列表
     */
    public static final int UGC_ACTIVE_LIST = 15002;
    /**
     * 与我相关列表
     */
    public static final int UGC_ABOUT_ME_UGC_LIST = 15003;
    /**
     * 活动详情
     */
    public static final int UGC_ACTIVE_DEATAIL = 15004;
    /**
     * 获取活动关注列表
     */
    public static final int UGC_ATTENTION_LIST = 15005;
    /**
     * 关注不关注
     */
    public static final int UGC_ATTENTION = 15006;
    /**
     * 参加活动
     */
    public static final int UGC_JOIN = 15007;
    /**
     * 取消参加该活动
     */
    public static final int UGC_JOIN_CANCLE = 15011;

    /**
     * 车服务--->服务或商品详情
     */
    public static final int HTTP_LF_CORP_DETAIL = 30010;
    /**
     * 车服务--->服务列表
     */
    public static final int HTTP_LF_CORP = 30011;
    /**
     * 车服务--->保存商品收藏
     */
    public static final int HTTP_SAVE_COLLECTION = 30012;
    /**
     * 取消商品收藏
     */
    public static final int HTTP_CANCEL_COLLECTION = 30013;
    /**
     * 取消商品订单
     */
    public static final int HTTP_ORDER_CANCEL = 30014;
    /**
     * 分享第三方成功
     */
    public static final int HTTP_SHARE_SUCCESS = 30015;
    /**
     * 首页--->活动类型
     */
    public static final int HTTP_LF_GATEGORY_SUB = 30003;
    /**
     * 车服务--->服务相关参数
     */
    public static final int HTTP_LF_PRODUCT = 30004;
    /**
     * This six-digit value is built by appending 1 to HTTP_LF_PRODUCT's 30004.
     * HTTP_CANCEL_JOIN_ACTIVE follows the same pattern, with 200091 taken from HTTP_JOIN's 20009.
     * 300041 lies outside the 30001–30050 run, so it differs from AWAKEN_EQUIPMENT_INFO, which is
     * 30041. Dropping one zero here would make the two codes equal, and a receiver could no longer
     * separate their responses.
     */
    public static final int HTTP_LF_PRODUCT_NEW = 300041;
    /**
     * 车服务--->我参与的活动列表
     */
    public static final int HTTP_MY_ACTIVE_LIST = 30005;
    /**
     * 车服务--->商品详情
     */
    public static final int HTTP_LF_PRODUCT_DETAIL = 30006;
    /**
     * 车服务--->保存商品订单
     */
    public static final int HTTP_ORDER_SAVE = 30007;
    /**
     * 车服务--->商品相关商家留言
     */
    public static final int HTTP_GET_CORP_INFO = 30008;
    /**
     * 车服务--->我关注的及圈子信息
     */
    public static final int HTTP_aboutMeLogList = 30009;

    /**
     * 车服务--->查找首页数据
     */
    public static final int HTTP_INDEX = 30002;
    /**
     * 车服务--->服务分类
     */
    public static final int HTTP_LF_GATEGORY = 30001;
    /**
     * 获取我的卡劵
     */
    public static final int HTTP_GET_MY_CONPONLIST = 30016;
    /**
     * 是否有可用优惠券
     */
    public static final int HTTP_FINDISAVAILABLECOUPON = 30018;
    /**
     * 查询可用优惠券
     */
    public static final int HTTP_FINDAVAILABLECOUPON = 30017;
    /**
     * 优惠券订单详情
     */
    public static final int HTTP_FINDCOUPONORDERDETAIL = 30019;
    /**
     * 查询商家留言
     */
    public static final int HTTP_FINDCORPWORD = 30021;
    /**
     * 保存活动订单
     */
    public static final int HTTP_ACTIVEORDERSAVE = 30022;
    /**
     * 查询商品评价
     */
    public static final int HTTP_LF_CORP_2= 30023;
    /**
     * 保存汽车车况录入
     */
    public static final int HTTP_ASSISTANT_EQUIPMENT_DATA = 30024;

    /**
     * 查询优惠券
     */
    public static final int HTTP_FIND_COUPON_DETAIL=30025;
    /**
     * 查询优惠券
     */
    public static final int HTTP_FIND_TICKET_DETAIL=30026;

    /**
     * 保存设备信息
     */
    public static final int HTTP_SAVEEQUIPMENTINFO=30020;

    /**
     * 删除评论
     */
    public static final int HTTP_DELETE_COMMENT = 30027;


    /**
     * 获取用户标签行业
     */
    public static final int HTTP_TAG_LIST_INDUSTRY = 30028;
    /**
     * 获取用户自定义标签列表
     */
    public static final int HTTP_TAG_LIST_USER = 30029;
    /**
     * 保存用户标签列表
     */
    public static final int HTTP_TAG_SUBMIT_TAG = 30030;
    /**
     * 删除已选个人标签列表
     */
    public static final int HTTP_TAG_DEL_TAG = 30031;
    /**
     * 已选个人标签列表
     */
    public static final int HTTP_TAG_MY_TAG = 30032;
    /**
     * 保存用户标签列表
     */
    public static final int HTTP_TAG_SAVE_TAG = 30033;

    /**
     * 查询个人信息成长值
     */
    public static final int HTTP_USER_GETINTEGRALGROWTHMSG = 30036;
    /**
     *  签到
     */
    public static final int HTTP_SIGN_SIGNIN = 30035;
    /**
     *  积分列表
     */
    public static final int HTTP_INTEGRAL_LIST = 30034;

    /**
     * 获取用户可兑换的积分值
     */
    public static final int HTTP_USER_GETINTEGRALPRODUCT = 30038;

    /**
     * 积分兑换保存
     */
    public static final int HTTP_USER_INTEGRAL_EXCHANGE = 30039;

    /**
     * banner统计
     */
    public static final int STATISTIC_BANNER_LOG=30037;
    /**
     * banner滑动统计
     */
    public static final int STATISTIC_BANNER_SLIDE_LOG=30040;
    /**
     * 唤醒设备信息
     */
    public static final int  AWAKEN_EQUIPMENT_INFO=30041;

    /*
    * 删除地址
    * */
    public static final int DELE_ADDRESS=30042;


    /**
     * 竞猜详情
     */
    public static final int PROCEED_GAME_DETAIL=30043;
    /**
     * 开奖详情
     */
    public static final int GUESS_RESULT_DETAIL=30044;
    /**
     * 我参与的竞猜
     */
    public static final int MINE_GUESS=30045;
    /**
     * 竞猜列表
     */
    public static final int GUESS_LISTING=30046;
    /**
     * 竞猜排行
     */
    public static final int GUESS_RANKING=30047;
    /**
     * 游戏竞猜列表
     */
    public static final int   GAME_GUESSING =30048;
    /**
     * 保存积分竞猜订单
     */
    public static final int INTEGRAL_ORDER_SAVE=30049;
    /**
     * 生成短链接
     */
    public static final int SHORT_LINK=30050;


    /**
     * 黄页模块
     */
    /**
     * 黄页模块广告配置
     */
    public static final int YELLOW_PAGE_CONFIG = 56001;
    /**
     * 黄页楼盘列表
     */
    public static final int YELLOW_PAGE_BUILDING_LIST = 56002;
    /**
     * 黄页分类列表
     */
    public static final int YELLOW_PAGE_FILED_LIST = 56003;
    /**
     * 黄页商家列表
     */
    public static final int YELLOW_PAGE_LIST = 56004;
    /**
     * 黄页商家详情
     */
    public static final int YELLOW_PAGE_DETAIL = 56005;
    /**
     * YELLOW_PAGE_GOODS_DETAIL holds 56005, the same value as YELLOW_PAGE_DETAIL just above. An
     * equality test against either constant also matches a response sent under the other. A switch
     * cannot list both as case labels, because Java rejects duplicate constant labels at compile
     * time. Code that must tell the two calls apart therefore needs some signal other than this
     * number.
     */
    public static final int YELLOW_PAGE_GOODS_DETAIL = 56005;


    /**
     * 圈子公告列表
     */
    public static final int GROUP_NOTICE_LIST = 50001;
    /**
     * 圈子banner列表
     */
    public static final int GROUP_BANNER_LIST = 50002;
    /**
     * 圈子按钮列表
     */
    public static final int GROUP_BTN_LIST = 50003;


    /**
     * 门禁二维码
     */
    public static final int DOOR_ERWEIMA = 60001;
    /**
     * 门禁帮助内容
     */
    public static final int DOOR_HELP_CONTENT = 60002;
    /**
     * 门禁是否同步
     */
    public static final int DOOR_ISSYNC = 60003;
    /**
     * 门禁是否首次
     */
    public static final int DOOR_ISFIRST = 60004;



    /**
     * 聊天模块
     * */
    /**
     * 聊天模块  聊天首页列表
     * */
    public static final int  CHAT_HOME=40001;
    /**
    * 搜索用户
    * */
    public static final int  CHAT_SEARCH_USER=40002;
    /*
    * 添加好友
    * */
    public static final int CHAT_ADD_FRIEND=40003;
    /**
     * 好友  获取申请列表
     * */
    public static final int  CHAT_NEW_FRIEND_LIST=40004;
    /**
    * 同意或拒绝好友
    * */
    public static final int  CHAT_RECEIVE_FRIEND_APPLY=40005;
    /**
     * 好友列表
     * */
    public static final int  CHAT_FRIEND_LIST=40006;
    /**
     * 搜索好友和群组
     * */
    public static final int  CHAT_SEARCH_FRIENDANDGROUP=40007;
    /**
     *  群组列表
     * */
    public static final int  CHAT_GROUP_LIST=40008;
    /**
     * 获取群成员
     * */
    public static final int CHAT_GROUP_MEMBER=40009;
    /**
     * CHAT_GROUP_UPDATE takes 40010 in the chat run. That run rises by one per constant, from
     * CHAT_HOME at 40001 through CHAT_COMPANY_DETAIL at 40026, with no gaps and no repeats.
     * Because the run is unbroken, the next free chat value is simply the highest one plus one.
     */
    public static final int    CHAT_GROUP_UPDATE=40010;
    /**
    * 退出群组
    * */
    public static final int CHAT_OUT_GROUP=40011;
    /**
     * CHAT_JOIN_GROUP is 40012, one past CHAT_OUT_GROUP at 40011. The two are distinct values, so
     * a callback comparing the code can handle responses to these two calls separately.
     */
    public static final int   CHAT_JOIN_GROUP=40012;
    /**
     * CHAT_ADD_NEW_FRIEND_CREATE_GROUP is 40013 and the next constant is 40014. The two names
     * share a long prefix, but each call still gets its own number. A receiver must therefore
     * compare the exact value, not a prefix or a range, to separate them.
     */
    public static final int  CHAT_ADD_NEW_FRIEND_CREATE_GROUP=40013;
    /**
     * CHAT_ADD_NEW_FRIEND_TO_GROUP, 40014, sits between 40013 and CHAT_REMVOE_FRIEND at 40015.
     * Inserting a new chat code here would mean renumbering this constant and every later chat
     * constant. Because the values are copied into callers at compile time, every class using them
     * would then need recompiling.
     */
    public static final int  CHAT_ADD_NEW_FRIEND_TO_GROUP=40014;
    /**
     * CHAT_REMVOE_FRIEND, 40015, is referenced by this exact spelling. Renaming it changes the
     * symbol that callers compile against, but not the value already copied into them. The next
     * value, 40016, belongs to STATISTIC_ADVERT_CLICK_LOG, which sits inside the chat run although
     * its name starts with STATISTIC.
     */
    public static final int  CHAT_REMVOE_FRIEND=40015;
    /**
     * 广告点击统计
     * */
    public static final int  STATISTIC_ADVERT_CLICK_LOG=40016;
    /**
     * 获取群信息
     * */
    public static final int  CHAT_GET_GROUP_INFO=40017;
    /**
     * 解散群组
     * */
    public static final int  CHAT_DISS_GROUP=40018;
    /**
     * 获取免打扰模式
     * */
    public static final int  GET_MSG_DISTURB_STATUS=40019;
    /**
     * 更新免打扰模式
     * */
    public static final int  SET_MSG_DISTURB_STATUS=40020;
    /**
     * 获取首页聊天数据
     * */
    public static final int  CHAT_LOG=40021;
    /**
     * 发送名片
     * */
    public static final int  CARD_SEND_LOG=40022;
    /**
     * 名片点击量
     * */
    public static final int  CARD_CLICK_LOG=40023;
    /**
     * 创建通讯录
     * */
    public static final int CHAT_BUILD_LIST=40024;
    /**
     * CHAT_COMPANY_LIST is 40025, and CHAT_COMPANY_DETAIL below it is 40026, the highest chat
     * value. After these, the declarations jump back to 17003 for STOCK_CONFIG. The first 4xxxx
     * value free for a new chat code is therefore 40027.
     */
    public static final int  CHAT_COMPANY_LIST=40025;
    /**
     * 40026 ends the chat run. No constant in this class lies between 40027 and 49999. The nearest
     * higher values are GROUP_NOTICE_LIST and the two codes after it, at 50001–50003, which are
     * declared earlier in the file.
     */
    public static final int  CHAT_COMPANY_DETAIL=40026;





    /**
     * 配置接口
     */
    public static final int STOCK_CONFIG = 17003;
    /**
     * 获取股市群组帐号
     */
    public static final int STOCK_QUERY_ACCOUNTID = 70001;
    /**
     * 当前用户的股市首页信息
     */
    public static final int STOCK_HOME = 70002;
    /**
     * 非当前用户的股市首页信息
     */
    public static final int STOCK_HOME_OTHER = 70003;
    /**
     * 视角到其他人主页
     */
    public static final int SEE_OTHERHOME = 70018;
    /**
     * 刷新视角到其他人主页
     */
    public static final int REQUEST_SEE_OTHERHOME = 70017;
    /**
     * 股票账户查询
     */
    public static final int STOCK_QUERY_ACCOUNT = 70010;
    /**
     * 股票持仓查询
     */
    public static final int STOCK_QUERY_POSITION = 70011;
    /**
     * 股票成交记录查询
     */
    public static final int STOCK_QUERY_TURNOVER = 70012;
    /**
     * 是否首次进入股市
     */
    public static final int IS_FIRST_STOCK = 70009;
    /**
     * 是否加入圈子和股市
     * */
    public static final int IS_JOIN_GROUP_AND_STOCK=70024;
    /**
     * 主页设置查看
     */
    public static final int HOME_SETTING = 57001;
    /**
     * 获取游戏列表
     */
    public static final int GET_GAME_TYPES = 80001;
    /**
     * 可以展览的游戏种类列表
     */
    public static final int GET_GAME_TYPES_BY_USERID = 80005;
    /**
     * 历史列表
     */
    public static final int  GET_HISTORY_LIST= 70015;
    /**
     * 勋章榜单
     */
    public static final int GET_MEDAL_LIST=70014;
    /**
     * 股票排行列表
     */
    public static final int GET_STOCK_RANK_LIST=70016;
    /**
    * 股票红包支持排行
    * */
    public static final int STOCK_SUPPORT_RANK=70027;
    /**
    * 获取当前所有勋章
    * */
    public static final int GET_MEDAL_GROUP_LIST=70019;
    /**
    * 获取勋章详情
    * */
    public static final int GET_MEDAL_DETAIL=70020;
    /**
    * 获取实时开始时间和结束时间
    * */
    public static final int  GET_STOCK_ISSUE_DATE=70021;
      /**
     * 各个圈子红包人数统计
     */
    public static final int  STOCK_STATISTIC=70022;
    /**
     * 申请加入股市圈子
     */
    public static final int APPLY_STOCK_GROUP=110001;
    /**
     * 股票 认购红包列表回显
     */
    public static final int STOCK_SUBSCRIPTION=120001;
    /**
     * 股票 我的认购红包列表回显
     */
    public static final int STOCK_MY_SUBSCRIPTION=120002;
    /**
     * 首页正在参与的竞猜列表
     */
    public static final int STOCK_HOME_NOTICE_LIST=120003;
    /**
     * 股票红包排行详情
     */
    public static final int STOCK_NOTICE_LIST_STOCK=120004;
    /**
     * 股票红包排行
     */
    public static final int REWARD_STOCK_RANK=120006;
    /**
     * 生成悬赏活动针对物业圈相关数据
     */
    public static final int REWARD_CREATE_REWARD=120007;
    /**
     * 悬赏活动主页列表
     */
    public static final int REWARD_HOME_LIST=120008;
    /**
     * 悬赏活动详情
     */
    public static final int REWARD_REWARD_DETAIL=120009;
      /**
     * 参与悬赏活动的个人
     */
    public static final int REWARD_JOIN_REWARD_LIST=120010;
    /**
     * 更新悬赏活动
     */
    public static final int REWARD_UPDATE_REWARD=120011;
    /**
     * 参与悬赏活动
     */
    public static final int REWARD_JOIN_REWARD=120012;
    /**
     * 是否订阅此圈子
     */
    public static final int REWARD_STATUS=120013;
    /**
     * 获取个人悬赏活动信息
     */
    public static final int REWARD_USER_INFO=120014;
    /**
     * 个人红包排行榜
     */
    public static final int REWARD_SEARCH_USER_RANK=120015;
    /**
    * 订阅达人榜单
    * */
    public static final int REWARD_SUBSCRIBE_TOP=120016;
    /**
     * 获取自己的红包卡劵和活取积分
     */
    public static final int REWARD_STOCK_USER_INFO=120017;
    /**
     * 取消订阅红包
     */
    public static final int REWARD_CANCEL_REWARD=120018;
    /**
     * 订阅主的信息
     */
    public static final int REWARD_SUBSCRIBE_INFO=120019;

    /**
     * 我订阅的人悬赏列表
     */
    public static final int REWARD_MY_SUBSCRIBE_BY_REWARD=120020;
    /**
     * 红包挑战成功/失败
     */
    public static final int REWARD_CHALLENGE=120021;

    /**
     * 首页搜索
     */
    public static final int HOME_SEARCH=90007;

    /**
     * 微信查询
     */
    public static final int WECHAT_QUERY=16005;
    /**
     * 支付签名
     */
    public static final int PAY_SIGNATURES=16006;
    /**
     * 支付宝验签
     * */
    public static final int ALIPAY_VERIFY_SIGN=16004;
    /**
     * 获取支付通道
     */
    public static final int PAY_GET_CHANNELS=16001;
    /**
     * 获取签名
     */
    public static final int PAY_GET_SIGNATURES=16002;
    /**
     * 微信统一下单
     */
    public static final int PAY_WECHAT_PREPAY=16003;
    /**
     * 加密会话创建
     */
    public static final int ENCRYPT_SESSION_BUILD=16011;
    /**
     * 登陆退出
     */
    public static final int LOGIN_LOGOUT=16012;

    /**
     * 模块列表
     */
    public static final int MODULE_LIST=90001;
    /**
     * MODULE_CATEGORY_LIST takes 90003. The 9xxxx codes cover 90001–90008 with none repeated, but
     * they are declared out of order: MODULE_LIST 90001, then 90003, 90004, CORP_LIST 90002,
     * 90005, TAG_LIST 90008 and 90006. HOME_SEARCH holds 90007 and is declared far above, after
     * the reward codes.
     */
    public static final int MODULE_CATEGORY_LIST=90003;
    /**
     * MODULE_CATEGORY_PRODUCT_LIST (90004) and SHOP_CATEGORY_PRODUCT_LIST (90006) both end in
     * CATEGORY_PRODUCT_LIST, but they hold separate values. Responses to the two calls therefore
     * reach a code comparison as different numbers.
     */
    public static final int MODULE_CATEGORY_PRODUCT_LIST=90004;
    /**
     * CORP_LIST is 90002, declared after 90004. Its value has no relation to HTTP_LF_CORP (30011)
     * or HTTP_LFCORP (20016), which also carry CORP in their names. Similar names in this class
     * say nothing about shared or neighbouring values.
     */
    public static final int CORP_LIST=90002;
    /**
     * CORP_CATEGORY_LIST, 90005, fills the slot between 90004 and SHOP_CATEGORY_PRODUCT_LIST at
     * 90006. This leaves the 90001–90008 run with no holes.
     */
    public static final int CORP_CATEGORY_LIST=90005;
    /**
     * TAG_LIST holds 90008, the top of the 9xxxx run. It is separate from the HTTP_TAG_ constants,
     * which use 30028–30033, so comparing against one TAG constant never matches a response sent
     * under another.
     */
    public static final int TAG_LIST=90008;
    /**
     * SHOP_CATEGORY_PRODUCT_LIST is 90006 but is declared after TAG_LIST's 90008. The next free
     * value in this run must therefore be found by scanning the values, not by adding one to the
     * last declaration. Scanning gives 90009, because HOME_SEARCH already holds 90007.
     */
    public static final int SHOP_CATEGORY_PRODUCT_LIST=90006;

    /**
     * 广告配置
     */
    public static final int ADV_CONFIG = 17017;
    /**
     * 资讯列表
     */
    public static final int ADV_INFOLIST = 17018;
    /**
     * 健康资讯
     */
    public static final int ADV_INFO_HOME_LIST = 17020;
    /**
     * 资讯详情
     */
    public static final int ADV_INFODETAIL = 17019;
    /**
     * 主界面 专场（推荐）
     */
    public static final int SPECIAL_LIST=17023;
    /**
     * 专场详情
     */
    public static final int SPECIAL_DETAIL=17024;
    /**
     * 登录过的所有推荐
     */
    public static final int ALL_RECOMMEND_LIST=17022;




    /**
     * 订单创建
     */
    public static final int ORDER_SAVE_ASSISTANT=20002;

    /**
     * 车风险把脉 创建订单
     */
    public static final int ORDER_SAVE_CAR=21003;

    /**
     * 车风险把脉 创建订单-获取URL,grpcode,skey
     */
    public static final int ORDER_SAVE_CAR_TWO=21004;

    /**
     * 购物车添加商品
     */
    public static final int CART_ADD_SHOP=19001;
    /**
     * 更新购物车信息
     */
    public static final int CART_UPDATE_SHOP=19002;
    /**
     * 是否有可用优惠券
     */
    public static final int FIND_IS_AVAILABLE_COUPON_NEW=19003;
    /**
     * 生成订单
     */
    public static final int ORDER_SAVE_GOOD=19004;

    /*
    * 配置接口
    * */
    public static final int TEAM_GLIST = 17001;
    /*
    * 发起操作
    * */
    public static final int TEAM_LAUNCH = 17002;
    /*
    * 战队列表
    * */
    public static final int TEAM_LIST = 17004;
    /*
    * 战队详情
    * */
    public static final int TEAM_DETAIL = 17005;
    /*
    * 队员列表
    * */
    public static final int TEAM_USERLIST = 17006;
    /*
    * 用户退出
    * */

    public static final int TEAM_USERQUIT = 17007;
    /*
    * 管理员踢人
    * */
    public static final int TEAM_DELETEUSER = 17008;
    /*
    * 解散战队
    * */
    public static final int TEAM_DISSOLVE = 17009;
    /*
    * 申请入队
    * */
    public static final int TEAM_JOIN_APPLY = 17010;
    /*
    * 用户加入战队
    * */
    public static final int TEAM_USERJOIN = 17011;
    /*
    * 用户是否已加入战队
    * */
    public static final int TEAM_USERISJOIN = 17012;
    /*
    * 处理入队申请
    * */
    public static final int TEAM_JOINAPPLYOPERATION = 17013;
    /*
    * 战队排行
    * */
    public static final int TEAM_RANK = 17014;
    /*
    * 搜索战队排行
    * */
    public static final int TEAM_SEARCH_RANK = 17015;
    /**
     * FIND_CUA_RANK ends the 17xxx team run at 17016. The 17xxx values are shared across sections.
     * STOCK_CONFIG holds 17003 in the stock section, and the ADV_, SPECIAL_ and ALL_RECOMMEND_LIST
     * codes continue at 17017–17020 and 17022–17024. That leaves 17021 as the only unused value
     * between 17001 and 17024.
     */
    public static final int FIND_CUA_RANK = 17016;

    /**
     * 获取版本
     */
    public static final int VERSION_GET_VERSION = 100000;
    /**
     * 检查版本
     */
    public static final int VERSION_CHECK_VERSION = 100001;
}
