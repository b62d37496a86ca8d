/*
 * Builds the full URLs the app requests, both backend API calls and H5 web pages, by putting a
 * base address in front of a relative path. getAbsoluteUrl picks its base from apIType:
 * API_RELEASE for 正式 and API_HOST for every other value. getH5AbsoluteUrl always uses API_HOSTH5.
 * Each endpoint constant is a static final String computed once, in declaration order, while the
 * class initializes. The mode and base fields are declared first, so they already hold their
 * values when the endpoint constants are built. Reassigning them later changes only later calls to
 * the two methods, never the constants already stored.
 */
package com.dalririo.zcmj.http;

import com.dalririo.zcmj.enums.ApIType;

/**
 * All members are static, so the class serves as a registry of URL strings. The first read of any
 * static field that is not a compile-time constant triggers class initialization. That builds
 * every endpoint constant below in one pass, using whatever apIType and base values hold at that
 * moment.
 */
public class SeverUrl {
    /**
     * A compile-time constant. Other classes that read it get the literal copied into their own
     * code, so reading it does not initialize this class and does not build any endpoint URL. Its
     * value is its own name.
     */
    public final static String ACCESS_TOKEN="ACCESS_TOKEN";

    /**
     * Chooses the base for getAbsoluteUrl. To affect the endpoint constants it must hold the
     * wanted value before the class initializes, because they are computed only then. It must not
     * be null: switching on a null enum throws NullPointerException. During static initialization
     * that surfaces as ExceptionInInitializerError, and the class cannot be used afterwards.
     */
    public static ApIType apIType = ApIType.正式;
    /**
     * System.getProperty returns the zcmj.api system property when it is set, and the literal
     * default otherwise. The property is read once, at class initialization, so setting it later
     * changes neither this field nor any constant built from it. Only the 正式 branch of
     * getAbsoluteUrl uses this base.
     */
    public static String API_RELEASE = System.getProperty("zcmj.api", "https://mall.example/shop/app/api/");
    /**
     * Base used for 开发, 测试 and any other enum constant. It is a plain literal with no
     * system-property override, so changing it needs a code change or an assignment made before
     * the class initializes.
     */
    public static String API_HOST = "http://192.168.1.103:8084/";
    /**
     * Same lookup scheme as API_RELEASE, keyed on the zcmj.h5 property and read once at
     * initialization. Every H5 constant uses this base whatever apIType holds.
     */
    public static String API_HOSTH5 = System.getProperty("zcmj.h5", "https://mall.example/app/web/");
    /**
     * Joins base and path by plain concatenation, with no separator handling. Both defaults end in
     * a slash and every path here starts with one, so each result has a double slash at the join:
     * API_HOST followed by /auth/login reads as the host address, then //auth/login. A null url
     * appends the four characters "null", because Java string concatenation converts null that
     * way.
     */
    public static String getAbsoluteUrl(String url) {
        // Each branch reads the base field at call time, so a base or mode changed after
        // initialization affects only URLs built by later calls.
        switch (apIType) {
            // 开发 and 测试 resolve to the same base. Keeping them as separate cases means one can be
            // pointed elsewhere without touching the other.
            case 开发:
                url = API_HOST + url;
                break;
            // Identical to the 开发 branch: 测试 also prefixes API_HOST.
            case 测试:
                url = API_HOST + url;
                break;
            // The only branch that selects API_RELEASE. It is also the initial value of apIType,
            // so unless apIType or the zcmj.api property is changed before initialization, every
            // getAbsoluteUrl constant uses the release base.
            case 正式:
                url = API_RELEASE + url;
                break;
            // Reached by any ApIType constant not named above, which then falls back to API_HOST
            // rather than failing.
            default:
                url = API_HOST + url;
                break;
        }
        // Returns the reassigned local. The caller's own String is unaffected, because Java passes
        // the reference by value and Strings are immutable.
        return url;
    }

    /**
     * Takes no account of apIType, so H5 pages always point at API_HOSTH5 even when API calls go
     * to API_HOST. The join rules of getAbsoluteUrl apply here too, including the double slash
     * when the path starts with one.
     */
    public static String getH5AbsoluteUrl(String url) {
        // With the default H5 base, "/txH5/message" gives the base, then "//txH5/message". This
        // path has no '#', so the whole path is sent to the web server.
        url = API_HOSTH5 + url;
        return url;
    }

    /**
     * 获取系统参数配置
     */
    public static final String SYS_PARAM_CONFIG = getAbsoluteUrl("/sys/config/getSysParam");

    /************************************* H5资讯 ***************************/
    public static final String TXH5_MESSAGE = getH5AbsoluteUrl("/txH5/message");
    /**
     * Everything after '#' is the URL fragment, which the HTTP request does not carry. The server
     * therefore receives only the H5 base followed by one extra slash, and the page it returns
     * reads the fragment to show the register view. The trailing slash means any text a caller
     * appends also lands inside the fragment.
     */
    public static final String TXH5_REGISTER = getH5AbsoluteUrl("/#/txH5/register/");
    /**
     * Same fragment form as TXH5_REGISTER but with no trailing slash, so appended text joins the
     * last fragment segment directly instead of starting a new one.
     */
    public static final String TXH5_STRATEGY = getH5AbsoluteUrl("/#/txH5/strategy");
    /**
     * Fragment route like the others in this block. It is fixed at class initialization, so
     * changing API_HOSTH5 later does not change it.
     */
    public static final String TXH5_GOODSDETIMG = getH5AbsoluteUrl("/#/txH5/goodsDetImg");
    /**
     * Ends with a slash after the fragment route, so a value a caller appends becomes a further
     * fragment segment, never part of the server path.
     */
    public static final String TXH5_NEARSHOP = getH5AbsoluteUrl("/#/txH5/nearShop/");
    /**
     * Follows the TXH5_ naming of its neighbours only in what it builds: an H5 fragment URL under
     * /#/txH5/comCollege/, with the trailing slash leaving room for an appended segment.
     */
    public static final String BussnessDetail = getH5AbsoluteUrl("/#/txH5/comCollege/");
    /**
     * Fragment route without a trailing slash. Like every H5 constant it ignores apIType.
     */
    public static final String TXH5_LOGISTICS = getH5AbsoluteUrl("/#/txH5/logistics");
    /**
     * Fragment route, built the same way as TXH5_LOGISTICS.
     */
    public static final String TXH5_ABOUT = getH5AbsoluteUrl("/#/txH5/about");
    /**
     * No '#' here, so the full path down to the .html file goes to the server. This page is served
     * as a static file rather than selected by a fragment on the base page.
     */
    public static final String TXH5_AGREEMENT = getH5AbsoluteUrl("/static/userAgreement.html");
    /**
     * Static page like TXH5_AGREEMENT, so it resolves on the server by its full path.
     */
    public static final String TXH5_PRIVACY = getH5AbsoluteUrl("/static/privacyPolicy.html");
    /**
     * The only H5 path with no leading slash. With the default base ending in '/', the join has a
     * single slash before '#', while its siblings get a double slash before '#'.
     */
    public static final String PROTOCOLS = getH5AbsoluteUrl("#/txH5/protocol");//新手协议 文章

    /******************************************** 基础服务********************************************/
    /**
     * 获取七牛上传token
     */
    public static final String QINIU = getAbsoluteUrl("/base/qiniu");

    /******************************************** 短信验证********************************************/
    /**
     * 发送短信
     */
    public static final String SMS_SENDVERIFYCODE = getAbsoluteUrl("/sms/sendVerifyCode");

    /**
     * 检查短信验证码
     */
    public static final String SMS_CHECKVERIFYCODE = getAbsoluteUrl("/sms/checkVerifyCode");
    /****************************************** 认证服务******************************************************/
    /**
     * 注册用户
     */
    public static final String AUTH_REGISTER = getAbsoluteUrl("/auth/register");

    /**
     * 登录
     */
    public static final String AUTH_LOGIN = getAbsoluteUrl("/auth/login");
    /**
     * 微信登录
     */
    public static final String AUTH_LOGIN_WECHAT = getAbsoluteUrl("/wx/auth/app/login");
    /**
     * 绑定用户
     */
    public static final String AUTH_BIND_USER = getAbsoluteUrl("/wx/auth/bindUser");
    /**
     * 获取注册协议
     */
    public static final String AUTH_GETREGISTERPROTOCOL = getAbsoluteUrl("/auth/getRegisterProtocol");
    /**
     * resetPwd 忘记密码时修改
     */
    public static final String AUTH_PWD_RESET = getAbsoluteUrl("/auth/pwd/reset");

    /********************************************用户服务********************************************/
    /**
     * 获取用户基本信息
     */
    public static final String USER_INFO = getAbsoluteUrl("/user/info");
    /******************************* ticket***********************************************************/
    /**
     * 百亿补贴
     */
    public static final String USER_TICKET_ADD = getAbsoluteUrl("/userTicket/addTicket");
    /**
     * Built with getAbsoluteUrl, so its host follows apIType as it stood at class initialization,
     * like USER_TICKET_ADD above it.
     */
    public static final String USER_TICKET_QUERY = getAbsoluteUrl("/userTicket/queryUserTicket");
    /**
     * Same userTicket path prefix and same initialization-time base as the two constants before
     * it. The path has no trailing slash, so a caller must add its own separator before appending
     * a segment.
     */
    public static final String USER_TICKET_GET = getAbsoluteUrl("/userTicket/getUserTicketRecordPage");

    /**
     * 获取下属成员信息
     */
    public static final String USER_MEMBERS = getAbsoluteUrl("/user/members");
    /**
     * 获取消息列表
     */
    public static final String USER_MESSAGE_LIST = getAbsoluteUrl("/user/message/list");

    /**
     * 标记消息已读
     */
    public static final String USER_MESSAGE_READ = getAbsoluteUrl("/user/message/read");

    /**
     * modifyPayPassWord传参 token
     */
    public static final String USER_MODIFYPAYPASSWORD = getAbsoluteUrl("/user/modifyPayPassWord");


    /**
     * unbindBank
     */
    public static final String USER_UNBINDBANK = getAbsoluteUrl("/user/unbindBank");

    /**
     * Authentication userAuth
     */
    public static final String USER_AUTH = getAbsoluteUrl("/user/auth");

    /**
     * userRealInfo
     */
    public static final String USERREALINFO = getAbsoluteUrl("/user/userRealInfo");

    /**
     * 获取银行信息
     */
    public static final String USER_BANKINFO = getAbsoluteUrl("/user/bankInfo");


    /**
     * bindBank
     */
    public static final String USER_BINDBANK = getAbsoluteUrl("/user/bindBank");

    /******************************* 用户收藏管理*************************************************/
    /**
     * 获取收藏列表
     */
    public static final String USER_FAVORS = getAbsoluteUrl("/user/favors");
    /**
     * 加入商品收藏
     */
    public static final String USER_FAVORS_ADD = getAbsoluteUrl("/user/favors/add");
    /**
     * 根据商品id取消收藏
     */
    public static final String USER_FAVORS_DELETEBYGOODID = getAbsoluteUrl("/user/favors/deleteByGoodId");
    /**
     * 批量取消收藏
     */
    public static final String USER_FAVORS_DELETE = getAbsoluteUrl("/user/favors/delete");

    /****课程********************************课程********************************************/
    /**
     * 获取课程列表 min centerId
     */
    public static final String ENTRYCOURSE_QUERYPAGE = getAbsoluteUrl("/entryCourse/queryPage");
    /**
     * 课程详情
     */
    public static final String ENTRYCOURSE_INFO = getAbsoluteUrl("/entryCourse/info/");


    /********************************** 地区服务**********************************************/
    /**
     * 获取地区列表
     */
    public static final String REGION = getAbsoluteUrl("/address/getRegionInfo");

    /**************************** 收货地址 **************************************************/
    /**
     * 新增收货地址
     */
    public static final String ADDRESS_RECEIVE_ADD = getAbsoluteUrl("/address/receive/add");

    /**
     * 获取地址列表
     */
    public static final String ADDRESS_RECEIVE_LIST = getAbsoluteUrl("/address/receive/list");

    /**
     * 修改地址
     */
    public static final String ADDRESS_RECEIVE = getAbsoluteUrl("/address/receive/");

    /**************************** 获取商品分类 **************************************************/
    /**
     * 获取商品分类
     */
    public static final String GOODSCLASSIFICATION_LIST = getAbsoluteUrl("/goodsClassification/list");


    /******************************获取商品列表************************************************************/
    /**
     * 获取栏目下的商品
     */
    public static final String GOODLIST_GETGOODLISTINFO = getAbsoluteUrl("/goodlist/getGoodListInfo");

    /**
     * 获取商品栏目,所有商品/推荐商品 isRecommend
     */
    public static final String GOODLIST_GETGOODLISTRANK = getAbsoluteUrl("/goodlist/getGoodListRank");
    /**
     * 获取直购商品详情
     */
    public static final String GOODSHOW_SERACH = getAbsoluteUrl("/goodshow/serach/");

    /**
     * 获取商品评论
     */
    public static final String GOODCOMMENT_SERACH = getAbsoluteUrl("/goodcomment/serach/");

    /**
     * 获取首页商品列表
     */
    public static final String HOMEPAGEGOODSPAGE_SERACH = getAbsoluteUrl("/template/homePageGoodsPage/");

    /**
     * 商家列表 附近
     */
    public static final String MERCHANT_NEARBYLIST = getAbsoluteUrl("/merchant/nearbyList");

    /**
     * 附近商家
     */
    public static final String MERCHANT_NEARBY = getAbsoluteUrl("/merchant/nearby/");


    /**
     * 商家类型
     */
    public static final String MERCHANT_CATEGORY = getAbsoluteUrl("/merchatClassification/list");
    /**
     * 申请专柜
     */
    public static final String MERCHANT_APPLY = getAbsoluteUrl("/merchant/apply");

    /**
     * 根据类型获取商家专柜
     */
    public static final String MERCHANT_LIST_BY_SORTID = getAbsoluteUrl("/merchant/listBySortId");


    /**
     * 查询指定商家的商品列表
     */
    public static final String MERCHANT_GOODSLIST = getAbsoluteUrl("/merchant/goodsList");

    /**
     * 查询附近专柜的商品
     */
    public static final String MERCHANT_NEARBYGOODS = getAbsoluteUrl("/merchant/nearbyGoods");

    /**
     * 商家申请详情
     */
    public static final String MERCHANT_APPLY_LIST = getAbsoluteUrl("/merchant/apply/detail");


    /************************************** 首页 ***************************/
    /**
     * 首页轮播图
     * type
     */
    public static final String BANNER_HOMEPAGE = getAbsoluteUrl("/banner/homePage");

    /**
     * 查询首页公告
     */
    public static final String ANNOUNCEMENT_GETALL = getAbsoluteUrl("/announcement/getAll");

    /**
     * 查询首页处于营销状态的活动
     */
    public static final String TEMPLATE_HOMEPAGEACTIVITY = getAbsoluteUrl("/template/homepageActivity");

    /**
     * 根据模块id查询对应的品牌信息和商品信息
     */
    public static final String MODULEGOODSINFOPAGE = getAbsoluteUrl("/template/moduleGoodsInfoPage");

    /**
     * 查询推荐的商品
     */
    public static final String TEMPLATE_RECOMMENDGOODSPAGE = getAbsoluteUrl("/template/recommendGoodsPage");

    /********************************************  数量服务   ********************************************/
    /********************************* 我的消费记录 分红接口 ************************************************/
    /**
     * 消费记录
     */
    public final static String USERDATA_TENJOY_RECORDS = getAbsoluteUrl("/userData/tenjoy/records");
    /**
     * 维护互动专柜
     */
    public static final String USERDATA_INVESTMENTB_APPLY = getAbsoluteUrl("/userData/dividend/investmentB/apply");

    /**
     * 我的分红记录
     */
    public final static String USERDATA_DIVIDEND_RECORDS = getAbsoluteUrl("/userData/dividend/records");

    /**
     * 申请提现
     */
    public final static String USERDATA_DIVIDEND_CASH_APPLY = getAbsoluteUrl("/userData/dividend/cash/apply");

    /**
     * 获取分红比率
     */
    public final static String USERDATA_DIVIDEND_RATE = getAbsoluteUrl("/userData/dividend/rate");

    /**
     * 查询用户提现列表
     */
    public final static String USERDATA_CASH_LIST = getAbsoluteUrl("/userData/cash/list");

    /**
     * 分红转账接口
     */
    public static final String USERDATA_DIVIDEND_TRANSFERACCOUNT = getAbsoluteUrl("/userData/dividend/transferAccount");

    /**
     * 分红列表
     */
    public static final String USERDATA_DIVIDEND_LIST = getAbsoluteUrl("/userData/dividend/list");


    /******************************* 百亿补贴提货券**********************************************************/
    /**
     * 我的提货券
     */
    public static final String USERDATA_COUPONS_RECORDS = getAbsoluteUrl("/userData/coupons/records");

    /****************************************** 互动专柜 ********************************************************/
    /**
     *  互动专柜记录
     */
    public static final String USERDATA_INVESTMENT_RECORDS = getAbsoluteUrl("/userData/investment/records");

    /**
     *  互动专柜列表
     */
    public static final String USERDATA_INVESTMENT_LIST = getAbsoluteUrl("/userData/investment/list");


    /**
     * 互动专柜转账接口
     */
    public static final String USERDATA_INVESTMENT_TRANSFERACCOUNT = getAbsoluteUrl("/userData/investment/transferAccount");
    /**
     * 互动专柜获取信息
     */
    public final static String USERDATA_INVESTMENT_PAYOFFLINE_LIST = getAbsoluteUrl("/userData/investment/payOffLine/list");

    /******************************************* 专柜一键代购 期权***********************************************************/
    /**
     *一键代购
     */
    public final static String USERDATA_OPTION_RECORDS = getAbsoluteUrl("/userData/option/records");

    /**
     * token记录
     */
    public final static String USERDATA_TOKEN_RECORDS = getAbsoluteUrl("/userData/token/records");


    /****************************************** 购物车记录**************************************************/
    /**
     * 查询购物车
     */
    public static final String BUYERCART_SHOPPING_TOCART = getAbsoluteUrl("/buyercart/shopping/toCart");

    /**
     * 加入购物车 mchId skuId
     */
    public static final String BUYERCART_ADD = getAbsoluteUrl("/buyercart/add/");

    /**
     * 删除购物车商品
     */
    public static final String BUYERCART_DELETE = getAbsoluteUrl("/buyercart/delete/");


    /********************************************* 提交订单*****************************************************/
    /**
     * 提交订单 shopIds
     */
    public static final String BUYERCART_BUYER_TRUEBUY = getAbsoluteUrl("/buyercart/buyer/trueBuy/");

    /******************************个人信息**********************************************/
    /**
     * 修改头像
     */
    public static final String USER_UPDATEAVATAR = getAbsoluteUrl("/user/updateAvatar");
    /**
     * 修改电话
     */
    public static final String USER_UPDATEPHONE = getAbsoluteUrl("/user/updatePhone");
    /**
     * 修改性别
     */
    public static final String USER_UPDATESEX = getAbsoluteUrl("/user/updateSex");
    /**
     * 修改昵称
     */
    public static final String USER_UPDATEUSERNAME = getAbsoluteUrl("/user/updateUsername");

    /********************************************新闻资讯****************************************************/
    /**
     * 获取推荐新闻
     */
    public static final String NEWSTACTIC_NEWS_GETRECOMMEND = getAbsoluteUrl("/newsTactic/news/getRecommend");
    /**
     * 获取新闻 cityId
     */
    public static final String NEWSTACTIC_NEWS_QUERYBYTYPE = getAbsoluteUrl("/newsTactic/news/queryByType");
    /**
     * tactic/getRecommend 官方
     */
    public static final String NEWSTACTIC_TACTIC_GETRECOMMEND = getAbsoluteUrl("/newsTactic/tactic/getRecommend");
    /**
     * tactic/queryByType min centerId cityId type
     */
    public static final String NEWSTACTIC_TACTIC_QUERYBYTYPE = getAbsoluteUrl("/newsTactic/tactic/queryByType");


    /*************************************** 售后相关*************************************************************/
    /**
     * 售后记录 type 申请退款记录 种类
     */
    public static final String AFTERSALE_PAGE = getAbsoluteUrl("/afterSale/page");

    /**
     * 售后详情
     */
    public static final String AFTERSALE_INFO = getAbsoluteUrl("/afterSale/info/");

    /**
     * 取消退款
     */
    public static final String AFTERSALE_CANCEL = getAbsoluteUrl("/afterSale/cancel");

    /**
     * 删除售后记录
     */
    public static final String AFTERSALE_DELETE = getAbsoluteUrl("/afterSale/delete");

    /**
     * 退货发货 填写快递单号
     */
    public static final String AFTERSALE_FILLEXPRESSNO = getAbsoluteUrl("/afterSale/fillExpressNo");

    /******************************************* 支付*****************************************************************/
    /**
     * 支付宝支付
     */
    public static final String ALI_PAY = getAbsoluteUrl("/buyerpay/zfbpay/");
    /**
     * 其他方式支付
     */
    public static final String BUYERPAY_OTHERPAY = getAbsoluteUrl("/buyerpay/otherpay/");

    /**
     * 微信支付
     */
    public static final String BUYERPAY_WXPAY = getAbsoluteUrl("/buyerpay/wxpay");

    /**
     * 支付结果查询
     */
    public static final String BUYERPAY_PAY = getAbsoluteUrl("/buyerpay/pay/");

    /******************************************** 订单查询 ***************************************************************/
    /** statusStr
     * 对应订单状态get
     */
    public static final String GOODORDER_LIST = getAbsoluteUrl("/goodorder/list/");

    /**
     * 删除订单
     */
    public static final String GOODORDER_DELETE_ORDER = getAbsoluteUrl("/goodorder/delete-order/");

    /**
     * 更新订单状态
     */
    public static final String UPDATE_ORDER_STATUS = getAbsoluteUrl("/goodorder/update-order-status/");


    /**
     * 获取物流公司
     */
    public static final String AFTERSALE_EXPRESSCODES = getAbsoluteUrl("/afterSale/expressCodes");

    /**
     * 批量删除购物车
     */
    public static final String BUYERCART_BATCHDELETE = getAbsoluteUrl("/buyercart/batchdelete/");

    /**
     * 查询订单信息  token
     */
    public static final String GOODORDER_ORDERINFO = getAbsoluteUrl("/goodorder/orderInfo/");

    /**
     * 添加评论
     */
    public static final String GOODCOMMENT_ADD = getAbsoluteUrl("/goodcomment/add");

    /**
     * 我的评价（分页：page、size）
     */
    public static final String GOODCOMMENT_MINE = getAbsoluteUrl("/goodcomment/mine");

    /**
     * 申请售后
     */
    public static final String AFTERSALE_APPLY = getAbsoluteUrl("/afterSale/apply");

    /**
     * 退款原因
     */
    public static final String AFTERSALE_REFUNDREASONS = getAbsoluteUrl("/afterSale/refundReasons");

    /******************************************** 互动专柜支付订单查询 ***************************************************************/
    /**
     * 互动专柜线下支付
     */
    public static final String USERDATA_INVESTMENT_PAYOFFLINE = getAbsoluteUrl("/userData/investment/payOffLine");

    /**
     * 获取报单支付宝信息
     */
    public static final String INVESTMENT_PAY_ALIPAY = getAbsoluteUrl("/investment/pay/aliPay");

    /**
     * 获取报单微信信息
     */
    public static final String INVESTMENTPAY_WX_PREPAY = getAbsoluteUrl("/investment/pay/wx/prePay");

    /**
     * decodeMchCode 当面付解码
     */
    public static final String BUYERPAY_DECODEMCHCODE = getAbsoluteUrl("/buyerpay/decodeMchCode");

    /**
     * mchCodePay 当面付进行支付
     */
    public static final String BUYERPAY_MCHCODEPAY = getAbsoluteUrl("/buyerpay/mchCodePay");

    /**
     * isAuthentication 判断用户是否已经实名认证
     */
    public static final String USER_ISAUTHENTICATION = getAbsoluteUrl("/user/isAuthentication");

    /**
     * userPayPassStatus 判断用户是否设置支付密码
     */
    public static final String USER_USERPAYPASSSTATUS = getAbsoluteUrl("/buyerpay/userPayPassStatus");

    /**
     * 获取提现审核状态
     */
    public static final String USERDATA_CASH = getAbsoluteUrl("/userData/cash/");


    /**
     * 绑定设备
     */
    public static final String BIND_DEVICE = getAbsoluteUrl("/base/bind/");

    /**
     * 解绑设备
     */
    public static final String UNBIND_DEVICE = getAbsoluteUrl("/base/unbind/");

    /**
     * 获取最小提现基数
     */
    public static final String USER_GETMINCASH = getAbsoluteUrl("/user/getMinCash");

    /**
     * 检查版本更新
     */
    public static final String CHECK_VERSION = getAbsoluteUrl("/base/version/0");
}
