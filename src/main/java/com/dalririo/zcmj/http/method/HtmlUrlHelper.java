/*
 * Builds the addresses of web pages the app opens, each a server page under a hash route with the
 * user's token added as a query parameter, and rewrites HTML so images fit the view width. Most
 * getters append "/" plus an id to a fixed route and pass a token map to RestApi.buildRequestUrl;
 * the logistics getter instead concatenates its query by hand. The token is read from the app
 * preferences on every call, so each URL carries the token stored at that moment.
 */
package com.dalririo.zcmj.http.method;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.http.RestApi;
import com.dalririo.zcmj.http.SeverUrl;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUrlHelper {
    /**
     * Routes are resolved once, at class load, from SeverUrl.
     */
    private static final String MESSAGE = SeverUrl.getAbsoluteUrl("/#/txH5/message");
    private static final String STRATEGY = SeverUrl.getAbsoluteUrl("/#/txH5/strategy");
    private static final String GOODSDETIMG = SeverUrl.getAbsoluteUrl("/#/txH5/goodsDetImg");
    private static final String GOODSDETSHARE = SeverUrl.getAbsoluteUrl("/#/txH5/goodsDetShare");
    /**
     * Unlike most neighbouring routes, this one goes through getH5AbsoluteUrl and has no leading
     * slash; GOODSDET below is built the same way.
     */
    private static final String NEARSHOP = SeverUrl.getH5AbsoluteUrl("#/txH5/nearShop");
    private static final String LOGISTICS = SeverUrl.getAbsoluteUrl("/#/txH5/logistics");
    private static final String ABOUT = SeverUrl.getAbsoluteUrl("/#/txH5/about");
    private static final String GOODSDET = SeverUrl.getH5AbsoluteUrl("#/txH5/goodSDet");
    private static final String COMCOLLEGE = SeverUrl.getAbsoluteUrl("/#/txH5/comCollege");

    /**
     * 获取通知详情
     */
    public static String getMessageUrl(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        return RestApi.buildRequestUrl(MESSAGE + "/" + id, params);
    }

    /**
     * 获取消费攻略
     */
    public static String getStrategyUrl(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        return RestApi.buildRequestUrl(STRATEGY + "/" + id, params);
    }

    /**
     * 获取商品图文详情
     */
    public static String getGoodsDetImgUrl(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        // The id goes both into the path and into the query.
        params.put("id", id);
        return RestApi.buildRequestUrl(GOODSDETIMG + "/" + id, params);
    }

    /**
     * 获取商品分享
     */
    public static String getGoodsShareUrl(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        return RestApi.buildRequestUrl(GOODSDETSHARE + "/" + id, params);
    }

    /**
     * 获取附近店铺
     */
    public static String getNearShopUrl(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        return RestApi.buildRequestUrl(NEARSHOP + "/" + id, params);
    }

    /**
     * 获取物流详情
     */
    public static String getLogisticsUrl(String id , int status){
        String userToken = AppContext.getInstance().getAppPref().getUserToken();
        // Query built by plain concatenation rather than buildRequestUrl: with id "7" and status 2
        // the result is LOGISTICS + "/7?token=" + token + "&status=2", values inserted as they
        // are.
        return LOGISTICS + "/" + id + "?token=" + userToken + "&status=" + status;
    }

    /**
     * 获取关于我们的页面
     */
    public static String getAboutUrl(){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        // The only getter with no id segment; the page is addressed by its route alone.
        return RestApi.buildRequestUrl(ABOUT, params);
    }

    /**
     * 获取商品详情
     */
    public static String getGoodsDetail(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        return RestApi.buildRequestUrl(GOODSDET + "/" + id, params);
    }

    /**
     * 获取学院详情
     */
    public static String getComCollegeDetail(String id){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getAppPref().getUserToken());
        return RestApi.buildRequestUrl(COMCOLLEGE + "/" + id, params);
    }

    /**
     * Parses the HTML with Jsoup, sets width="100%" and height="auto" on every img element,
     * overwriting any existing values, then returns the re-serialized document.
     */
    public static String getNewContent(String htmltext) {
        String result = "";
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {

                element.attr("width", "100%").attr("height", "auto");

            }
            // Jsoup wraps a parsed fragment in html, head and body elements, so the returned text
            // is a full document even when the input was only a fragment.
            result = doc.toString();
        } catch (Exception e) {
            // Any exception during parsing or rewriting returns the input unchanged.
            result = htmltext;
        }
        return result;
    }


}
