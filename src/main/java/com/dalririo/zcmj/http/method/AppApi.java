/*
 * Builds and sends the app's HTTP requests to its backend, one public method per endpoint. Each
 * method except the constructor builds a new BaseRestApi from a SeverUrl constant and stores it in
 * the inherited baseRestApi field. The constructor call may also give a request type and an HTTP
 * method. The method then attaches data as string-map or OkGo HttpParams request parameters, as a
 * JSONObject or JSONArray body, as text appended to the URL, or not at all. Finally it passes the
 * request to the inherited callApi with the callback given at construction. All methods return
 * void, so responses arrive only through that callback, and baseRestApi always refers to the
 * request built last.
 */
package com.dalririo.zcmj.http.method;

import android.content.Context;

import com.dalririo.zcmj.bean.PayInfo;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.RestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import function.callback.ICallback1;
import function.utils.Md5Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseRequestApi supplies the baseRestApi and callback fields and the callApi overloads used
 * below; none of them is declared in this class.
 */
public class AppApi extends BaseRequestApi {

    /**
     * Hands context and callback to BaseRequestApi; every request built by this instance is passed
     * to callApi with the inherited callback field.
     */
    public AppApi(Context context, ICallback1<BaseRestApi> callback) {
        super(context, callback);
    }

    public void getSMSCode(String phone, String type) {
        // Sends phone and type as request parameters on a GET; the "" + conversion turns a null
        // argument into the text "null" rather than dropping the key.
        this.baseRestApi = new BaseRestApi(SeverUrl.SMS_SENDVERIFYCODE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("type", "" + type);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    /**
     * Checks an SMS code without using it up (the request that needs it sends it again).
     */
    public void checkSMSCode(String phone, String type, String verifyCode) {
        // Has the same parameter shape as getSMSCode plus verifyCode, with each value forced to a
        // string so that a null is sent as "null".
        this.baseRestApi = new BaseRestApi(SeverUrl.SMS_CHECKVERIFYCODE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("type", "" + type);
        params.put("verifyCode", "" + verifyCode);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getSysParamConfig(String type, String key) {
        // The path puts key first and then type, although type is the first parameter:
        // getSysParamConfig("a", "b") requests SYS_PARAM_CONFIG + "/b/a". Nothing is escaped, so a
        // value containing "/" adds path segments.
        this.baseRestApi = new BaseRestApi(SeverUrl.SYS_PARAM_CONFIG + "/" + key + "/" + type, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getRegisterService() {
        // Bodiless GET built with the two-argument constructor, so the request type is whatever
        // BaseRestApi uses by default.
        this.baseRestApi = new BaseRestApi(SeverUrl.AUTH_GETREGISTERPROTOCOL, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getUserInfo() {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_INFO, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void addTicket() {
        // POST with neither parameters nor a body; only the URL distinguishes this request.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_TICKET_ADD, RestApi.HttpMethod.POST);
        callApi(baseRestApi, callback);
    }

    public void getUserTicketNum(String phone) {
        // phone becomes a path segment after "/", so "12345" gives USER_TICKET_QUERY + "/12345",
        // and a null phone gives the segment "null".
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_TICKET_QUERY + "/" + phone, RestApi.HttpMethod.POST);
        callApi(baseRestApi, callback);
    }

    public void getUserTicketRecordPage(String ticketCode, int page, int pageSize) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_TICKET_GET, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        // ticketCode is put without the "" + conversion used for page and size, so a null stays
        // null in the map and its handling is left to setRequestParams.
        params.put("ticketCode", ticketCode);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void register(String password, String phone, String userPhone, String verifyCode) {
        // The single-argument constructor leaves the method and request type to BaseRestApi's
        // defaults; the data travels as a JSON body.
        this.baseRestApi = new BaseRestApi(SeverUrl.AUTH_REGISTER);
        JSONObject jsonObject = new JSONObject();
        // With literal keys and String values, JSONObject.put does not throw here; a null argument
        // removes that key instead of writing JSON null.
        try {
            jsonObject.put("password", password);
            jsonObject.put("phone", phone);
            jsonObject.put("userPhone", userPhone);
            jsonObject.put("verifyCode", verifyCode);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void bindUser(String password, String phone, String userPhone, String verifyCode) {
        // Sends the same four fields as register, but names POST explicitly and targets the bind
        // endpoint.
        this.baseRestApi = new BaseRestApi(SeverUrl.AUTH_BIND_USER, RestApi.HttpMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("phone", phone);
            jsonObject.put("userPhone", userPhone);
            jsonObject.put("verifyCode", verifyCode);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void reSetPsw(String password, String phone, String verifyCode) {
        // Unlike register there is no userPhone; the three values form the JSON body.
        this.baseRestApi = new BaseRestApi(SeverUrl.AUTH_PWD_RESET);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("phone", phone);
            jsonObject.put("verifyCode", verifyCode);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void login(String password, String phone) {
        // password and phone go into the JSON body exactly as passed; this method does no hashing.
        this.baseRestApi = new BaseRestApi(SeverUrl.AUTH_LOGIN);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("phone", phone);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void loginWechat(String code) {
        // code is forwarded unchanged as the only body field of an explicit POST.
        this.baseRestApi = new BaseRestApi(SeverUrl.AUTH_LOGIN_WECHAT, RestApi.HttpMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void getMyFriends(int page, int size) {
        // Uses the paging shape shared by many list calls here: page and size go as request
        // parameters in decimal text, so page 2 and size 20 send page=2 and size=20.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_MEMBERS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getMessage(int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_MESSAGE_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void readMessage(int id, String type) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_MESSAGE_READ, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        // An id of 0 adds neither id nor type, so the PUT carries an empty parameter map. Any
        // other id, including a negative one, sends both id and type.
        if (id != 0) {
            params.put("id", "" + id);
            params.put("type", "" + type);
        }
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void toAuth(String provinceCode, String cityCode, String areaCode, String userProvinceCode, String userCityCode, String userAreaCode, String cardAddress, String cardBack, String cardFront, String cardNo, String name) {
        // Two sets of region codes travel side by side: provinceCode/cityCode/areaCode and the
        // user-prefixed set. The card fields are forwarded as the caller gives them.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_AUTH);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provinceCode", provinceCode);
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("userProvinceCode", userProvinceCode);
            jsonObject.put("userCityCode", userCityCode);
            jsonObject.put("userAreaCode", userAreaCode);
            jsonObject.put("cardAddress", cardAddress);
            jsonObject.put("cardBack", cardBack);
            jsonObject.put("cardFront", cardFront);
            jsonObject.put("cardNo", cardNo);
            jsonObject.put("name", name);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void getBankInfo() {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_BANKINFO, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void outRmb(String amount, String password) {
        // amount stays a String, so the body holds JSON text rather than a number; password is put
        // unchanged.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_INVESTMENTB_APPLY);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("password", password);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void bindCard(String bankName, String bankNo, String bankOpen, String bankUsername, String phone, String verifyCode) {
        // All six values, including verifyCode, form one JSON body, and any null value is dropped
        // by JSONObject.put.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_BINDBANK);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bankName", bankName);
            jsonObject.put("bankNo", bankNo);
            jsonObject.put("bankOpen", bankOpen);
            jsonObject.put("bankUsername", bankUsername);
            jsonObject.put("phone", phone);
            jsonObject.put("verifyCode", verifyCode);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void getMyFavors(int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_FAVORS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void unBindCard() {
        // PUT marked ParamsQuest but with no parameters attached; the endpoint alone identifies
        // the action.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_UNBINDBANK, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        callApi(baseRestApi, callback);
    }

    public void addFavors(String goodsId) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_FAVORS_ADD, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.POST);
        // Uses OkGo's HttpParams with setRequestHttpParams, instead of the HashMap and
        // setRequestParams used by most calls; goodsId is sent in string form.
        HttpParams params = new HttpParams();
        params.put("goodsId", "" + goodsId);
        baseRestApi.setRequestHttpParams(params);
        callApi(baseRestApi, callback);
    }

    public void deleteByGoods(String goodsId) {
        // Takes the same HttpParams route as addFavors, but as a DELETE.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_FAVORS_DELETEBYGOODID, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.DELETE);
        HttpParams params = new HttpParams();
        params.put("goodsId", "" + goodsId);
        baseRestApi.setRequestHttpParams(params);
        callApi(baseRestApi, callback);
    }

    public void deleteFavors(String ids) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_FAVORS_DELETE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.DELETE);
        HttpParams params = new HttpParams();
        // ids is a single string under one key; joining several ids into it is left to the caller.
        params.put("ids", "" + ids);
        baseRestApi.setRequestHttpParams(params);
        callApi(baseRestApi, callback);
    }

    public void getRegionInfo() {
        this.baseRestApi = new BaseRestApi(SeverUrl.REGION, RestApi.HttpMethod.GET);
        // Under OkGo's IF_NONE_CACHE_REQUEST mode a cached response is used when one exists, and
        // the network is hit only when there is none. Repeat calls can therefore return the first
        // stored region data.
        baseRestApi.setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        callApi(baseRestApi, callback);
    }

    public void getAddressList(int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.ADDRESS_RECEIVE_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void addAddress(String address, String areaCode, String cityCode, int isDefault, String name, String phone, String provinceCode) {
        // isDefault is put as an int, so the body holds a JSON number. Only address gets the "" +
        // prefix: a null address is sent as "null", while the other null fields are dropped.
        this.baseRestApi = new BaseRestApi(SeverUrl.ADDRESS_RECEIVE_ADD);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address", "" + address);
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("isDefault", isDefault);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("provinceCode", provinceCode);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void setAddress(int id, int status, String address, String areaCode, String cityCode, int isDefault, String name, String phone, String provinceCode) {
        // status selects the action. 1 sets the default with a PUT, 2 deletes with a DELETE, and
        // any other value updates with a JSON body. For 1 and 2 every argument except id is
        // ignored.
        if (status == 1) {
            // id is appended straight after ADDRESS_RECEIVE with no separator added here, so id 7
            // gives ADDRESS_RECEIVE + "7/default".
            this.baseRestApi = new BaseRestApi(SeverUrl.ADDRESS_RECEIVE + id + "/default", RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        } else if (status == 2) {
            this.baseRestApi = new BaseRestApi(SeverUrl.ADDRESS_RECEIVE + id + "/delete", RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.DELETE);
        } else {
            // Only this branch reads the remaining arguments and names JsonQuest explicitly.
            this.baseRestApi = new BaseRestApi(SeverUrl.ADDRESS_RECEIVE + id + "/update", RestApi.RequestType.JsonQuest, RestApi.HttpMethod.PUT);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("address", address);
                jsonObject.put("areaCode", areaCode);
                jsonObject.put("cityCode", cityCode);
                // isDefault is sent as text here, so 1 becomes "1".
                jsonObject.put("isDefault", "" + isDefault);
                jsonObject.put("name", name);
                jsonObject.put("phone", phone);
                jsonObject.put("provinceCode", provinceCode);
                baseRestApi.setJsonObject(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Shared by all three branches; for status 1 and 2 only the URL and method carry the
        // request.
        callApi(baseRestApi, callback);
    }

    public void setDefaultAddress(int id) {
        // Builds the same request as setAddress with status 1.
        this.baseRestApi = new BaseRestApi(SeverUrl.ADDRESS_RECEIVE + id + "/default", RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        callApi(baseRestApi, callback);
    }

    public void modifyPayPsw(String verifyCode, String password) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_MODIFYPAYPASSWORD, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("verifyCode", "" + verifyCode);
        // Only the result of Md5Util.getMD5Str(password) is sent; verifyCode goes as given, with
        // null becoming "null".
        params.put("password", Md5Util.getMD5Str(password));
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getClassfyMenu() {
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODSCLASSIFICATION_LIST, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getClassfyMenuGoodsList(String id, int page, String sortName) {
        // page is a JSON number and no page size is sent, unlike getHotGoodsList.
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODLIST_GETGOODLISTINFO);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("page", page);
            jsonObject.put("sotrName", sortName);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void getHotGoodsList(String goodName, String id, int page, String sortName) {
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODLIST_GETGOODLISTRANK);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("goodName", goodName);
            jsonObject.put("page", page);
            // The page size is fixed at 10 on every call; callers cannot change it.
            jsonObject.put("pageSize", 10);
            jsonObject.put("sotrName", sortName);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void getHomePageList(String keyword, int page, String rankType) {
        this.baseRestApi = new BaseRestApi(SeverUrl.HOMEPAGEGOODSPAGE_SERACH, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        // keyword is sent under the key "params", and size is always "10" whatever the caller
        // needs.
        params.put("params", keyword);
        params.put("rankType", rankType);
        params.put("page", "" + page);
        params.put("size", "10");
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getModuleGoodsInfoPageList(String moduleId, String goodsName, int page, String rankType) {
        this.baseRestApi = new BaseRestApi(SeverUrl.MODULEGOODSINFOPAGE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("moduleId", moduleId);
        params.put("rankType", rankType);
        params.put("goodsName", goodsName);
        params.put("page", "" + page);
        // The fixed page size goes under "pageSize" here, where getHomePageList uses "size".
        params.put("pageSize", "10");
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getGoodsDetail(int goodsId) {
        // goodsId is appended directly to GOODSHOW_SERACH, so 42 gives GOODSHOW_SERACH + "42".
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODSHOW_SERACH + goodsId, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getGoodsComment(int goodId, int page, int size) {
        // page and size are concatenated into the URL text instead of going through request
        // parameters: goodId 5, page 1, size 10 gives GOODCOMMENT_SERACH + "5&page=1&size=10".
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODCOMMENT_SERACH + goodId + "&page=" + page + "&size=" + size, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getMyComments(int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODCOMMENT_MINE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getNearShops(double latitude, double longitude, int page, int size, String keywords) {
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_NEARBYLIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        // Coordinates become text under Java's double-to-string rules: 31.23 gives "31.23", but
        // 0.0005 gives "5.0E-4". A null keywords is sent as "null".
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);
        params.put("keywords", "" + keywords);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getCategory() {
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_CATEGORY, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void applyStore(JSONObject jsonObject) {
        // The caller builds the whole JSON body; it is attached as given to a POST and nothing is
        // added here.
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_APPLY, RestApi.HttpMethod.POST);
        baseRestApi.setJsonObject(jsonObject);
        callApi(baseRestApi, callback);
    }

    public void getCategoryList(String sortId, int page, int size) {
        this.baseRestApi = new BaseRestApi( SeverUrl.MERCHANT_LIST_BY_SORTID, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        // sortId is put without conversion, so a null stays null in the map.
        params.put("sortId", sortId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }


    public void getApplyList(int page, int size, String userId) {
        // userId comes from the caller rather than from any state held here; page and size are
        // converted to text.
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_APPLY_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getNearbyShopDetail(int id) {
        // id is appended straight onto MERCHANT_NEARBY with no separator.
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_NEARBY + id, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getNearbyShopDetailList(int mchId, int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_GOODSLIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("mchId", "" + mchId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getNearbyGoodsDetail(int id) {
        // Unlike getNearbyShopDetail, a "/" is inserted between MERCHANT_NEARBYGOODS and the id.
        this.baseRestApi = new BaseRestApi(SeverUrl.MERCHANT_NEARBYGOODS + "/" + id, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getHomeBanner() {
        this.baseRestApi = new BaseRestApi(SeverUrl.BANNER_HOMEPAGE, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getHomeGongGao() {
        this.baseRestApi = new BaseRestApi(SeverUrl.ANNOUNCEMENT_GETALL, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getHomeActivty() {
        // Bodiless GET; like the banner and announcement calls above, it takes no arguments.
        this.baseRestApi = new BaseRestApi(SeverUrl.TEMPLATE_HOMEPAGEACTIVITY, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getHomeTuiJianList(int moduleId, int page, int size) {
        // moduleId is an int here and is converted to text, whereas getModuleGoodsInfoPageList
        // takes it as a String.
        this.baseRestApi = new BaseRestApi(SeverUrl.TEMPLATE_RECOMMENDGOODSPAGE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("moduleId", "" + moduleId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getTXiangList(String month, int page, int size) {
        // month is sent as searchMonth after the "" + conversion; its format is whatever the
        // caller passes, and null becomes "null".
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_TENJOY_RECORDS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("searchMonth", "" + month);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getFenHongList(String month, int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_DIVIDEND_RECORDS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("searchMonth", "" + month);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void withDraw(double amount, String password) {
        // amount is put as a JSON number, and JSONObject.put throws JSONException for NaN or
        // infinite doubles. In that case setJsonObject is not reached, but callApi below still
        // runs without this body.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_DIVIDEND_CASH_APPLY);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            // The password is replaced by the Md5Util.getMD5Str result before it enters the body.
            jsonObject.put("password", Md5Util.getMD5Str(password));
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void getUserFeiLv(int type) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_DIVIDEND_RATE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }


    public void getWithDrawList(int status, int page, int size) {
        // status is always sent, 0 included; there is no sentinel that omits it, unlike
        // getAfterSaleList.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_CASH_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "" + status);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void fenHongTransfor(double amount, String receiptName, String receiptPhone, String password) {
        // The transfer body holds amount as a number and the receiver's name and phone as given.
        // The password passes through Md5Util.getMD5Str before it is put.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_DIVIDEND_TRANSFERACCOUNT);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("receiptName", receiptName);
            jsonObject.put("receiptPhone", receiptPhone);
            jsonObject.put("password", Md5Util.getMD5Str(password));
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void fenHongTransforList(int page, int pageSize) {
        // The caller's pageSize goes out under the key "size".
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_DIVIDEND_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void touZiTransforList(int page, int pageSize) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_INVESTMENT_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getCounponList(String time, int page, int pageSize) {
        // time is sent as searchMonth, the key the other record lists use for their month
        // argument.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_COUPONS_RECORDS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("searchMonth", "" + time);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getTouZiList(String time, int page, int pageSize) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_INVESTMENT_RECORDS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("searchMonth", "" + time);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void touZiChongZhiDetailList(int status, int page, int pageSize) {
        // status goes out under the key rechargeStatus.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_INVESTMENT_PAYOFFLINE_LIST, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("rechargeStatus", "" + status);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void touZiTransfor(double amount, String receiptName, String receiptPhone, String password) {
        // Builds the same body as fenHongTransfor; only the endpoint differs.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_INVESTMENT_TRANSFERACCOUNT);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("receiptName", receiptName);
            jsonObject.put("receiptPhone", receiptPhone);
            jsonObject.put("password", Md5Util.getMD5Str(password));
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void qiQuanDetailList(String month, int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_OPTION_RECORDS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        // month is put without "" +, so a null month stays null in the map, whereas getTXiangList
        // sends "null".
        params.put("searchMonth", month);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void TTokenDetailList(String month, int page, int size) {
        // Same shape as qiQuanDetailList, sent to the token records endpoint.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_TOKEN_RECORDS, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("searchMonth", month);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getShopCarList() {
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERCART_SHOPPING_TOCART, RestApi.HttpMethod.GET);
        // Uses the callApi overload with a leading boolean and passes false; payShopCar does the
        // same, while the other methods use the two-argument form.
        callApi(false, baseRestApi, callback);
    }

    public void addShopCar(String skuId, int quantity) {
        // skuId and quantity become path segments, so skuId "A1" with quantity 2 gives
        // BUYERCART_ADD + "A1/2"; the change is made with a GET.
        this.baseRestApi = new BaseRestApi( SeverUrl.BUYERCART_ADD + skuId + "/" + quantity, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void deleteShopCar(String skuId, int quantity) {
        // Uses the same path pattern as addShopCar against the delete endpoint.
        this.baseRestApi = new BaseRestApi( SeverUrl.BUYERCART_DELETE + skuId + "/" +quantity, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void payShopCar(int merchantId) {
        // merchantId is appended directly to BUYERCART_BUYER_TRUEBUY, and the request uses the
        // boolean callApi overload.
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERCART_BUYER_TRUEBUY + merchantId, RestApi.HttpMethod.GET);
        callApi(false, baseRestApi, callback);
    }

    public void updateUserHead(String avatarUrl) {
        // The avatar is referenced only by the given string, sent as a PUT parameter; no image
        // data travels with this request.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_UPDATEAVATAR, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("avatarUrl", "" + avatarUrl);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void updateUserPhone(String verifyCode, String phone) {
        // verifyCode and the new phone go together as PUT parameters, each turned to text.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_UPDATEPHONE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("verifyCode", "" + verifyCode);
        params.put("phone", "" + phone);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void updateSex(int sex) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_UPDATESEX, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("sex", "" + sex);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void updateUserNickName(String username) {
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_UPDATEUSERNAME, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("username", "" + username);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getRecommend(int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.NEWSTACTIC_NEWS_GETRECOMMEND, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getQuerybytype(int type, int page, int size) {
        // type, page and size all go as decimal text; getTacticQueryByType sends the same three
        // keys to its own endpoint.
        this.baseRestApi = new BaseRestApi(SeverUrl.NEWSTACTIC_NEWS_QUERYBYTYPE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getTacticRecommend(int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.NEWSTACTIC_TACTIC_GETRECOMMEND, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getTacticQueryByType(int type, int page, int size) {
        this.baseRestApi = new BaseRestApi(SeverUrl.NEWSTACTIC_TACTIC_QUERYBYTYPE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getAfterSaleList(int page, int size, int refundType) {
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_PAGE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        // refundType 100 means no filter: getAfterSaleList(1, 10, 100) sends only page and size,
        // while refundType 2 adds refundType=2.
        if (refundType != 100) {
            params.put("refundType", "" + refundType);
        }
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void getAfterSaleDetail(int id) {
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_INFO + id, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void applyCancle(int id) {
        // The after-sale id travels as the parameter afterSaleId on a PUT, not in the path.
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_CANCEL , RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("afterSaleId", "" + id);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void deleteAapply(int id) {
        // DELETE with HttpParams, like deleteFavors; afterSaleId carries the id.
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_DELETE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.DELETE);
        HttpParams params = new HttpParams();
        params.put("afterSaleId", "" + id);
        baseRestApi.setRequestHttpParams(params);
        callApi(baseRestApi, callback);
    }

    public void fillExpressNo(int id, String expressNo, String expressCode, String refundExpressName) {
        // Four values go as PUT parameters, and any null string among them is sent as "null".
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_FILLEXPRESSNO , RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.PUT);
        HashMap<String, String> params = new HashMap<>();
        params.put("afterSaleId", "" + id);
        params.put("expressNo", "" + expressNo);
        params.put("expressCode", "" + expressCode);
        params.put("refundExpressName", "" + refundExpressName);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void afterSaleDetail(int id) {
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_FILLEXPRESSNO + id, RestApi.HttpMethod.PUT);
        callApi(baseRestApi, callback);
    }

    public void toAliPay(double amount, String orderId) {
        // orderId goes into the body under "ids", the same key toWechatPay uses; amount is a JSON
        // number.
        this.baseRestApi = new BaseRestApi(SeverUrl.ALI_PAY, RestApi.HttpMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("ids", orderId);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void toWechatPay(double amount, String ids) {
        // Built with the single-argument constructor, whereas toAliPay names POST explicitly.
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERPAY_WXPAY);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("ids", ids);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void toFenhongOrTouZiPay(int type, double amount, String ids, String pwd) {
        // type is appended to BUYERPAY_OTHERPAY, so type 1 gives BUYERPAY_OTHERPAY + "1". pwd goes
        // into the body unchanged, so any hashing must happen before the call.
        this.baseRestApi = new BaseRestApi( SeverUrl.BUYERPAY_OTHERPAY + type);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("ids", ids);
            jsonObject.put("pwd", pwd);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void buyerpay_pay(int addressId, ArrayList<PayInfo> payInfos) {
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERPAY_PAY + addressId);
        // Starts from the array that BaseRestApi.requestJsonArray returns and appends to it.
        JSONArray jsonArray = baseRestApi.requestJsonArray();
        try {
            // Adds one object per PayInfo in list order. An empty list leaves the array as
            // requestJsonArray returned it. A null list throws NullPointerException, which the
            // JSONException catch does not handle.
            for (int i = 0; i < payInfos.size(); i++) {
                PayInfo payInfo = payInfos.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("amount", payInfo.getAmount());
                jsonObject.put("count", payInfo.getCount());
                jsonObject.put("id", payInfo.getId());
                // Two PayInfos give two objects, each holding amount, count and id, in the same
                // order as the list.
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the array is set even if a put failed; objects added before the
        // failure stay and later ones are missing.
        baseRestApi.setJSONArray(jsonArray);
        callApi(baseRestApi, callback);
    }

    public void getOrderList(int page, int size, int status) {
        // status is part of the path while page and size are parameters: status 0, page 1, size 10
        // requests GOODORDER_LIST + "0" with page=1 and size=10.
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODORDER_LIST + status, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void deleteOrder(int id) {
        // Deletion is a GET with the id appended to GOODORDER_DELETE_ORDER.
        this.baseRestApi = new BaseRestApi(SeverUrl.GOODORDER_DELETE_ORDER + id, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void upDataOrderStatus(int id, int status) {
        // Both values are path text, so id 12 and status 3 give UPDATE_ORDER_STATUS + "12/3".
        this.baseRestApi = new BaseRestApi(SeverUrl.UPDATE_ORDER_STATUS + id + "/" + status, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getCompany() {
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_EXPRESSCODES, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void afterSaleReason() {
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_REFUNDREASONS, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getGoodsAcademy(int id) {
        this.baseRestApi = new BaseRestApi(SeverUrl.ENTRYCOURSE_INFO + id, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void removeShopCar(String skuIds) {
        // skuIds is one path segment after "/"; its inner format, such as how several ids are
        // joined, is set by the caller.
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERCART_BATCHDELETE + "/" + skuIds, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void getOrderDetail(int id) {
        this.baseRestApi = new BaseRestApi( SeverUrl.GOODORDER_ORDERINFO + id, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    public void addElva(String comment, float rank, int goodsId, String pics, int orderId) {
        // rank is a float widened to double by JSONObject.put, so 4.5f is written as 4.5, and NaN
        // would throw JSONException; it is stored under "crank".
        this.baseRestApi = new BaseRestApi( SeverUrl.GOODCOMMENT_ADD);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment", comment);
            jsonObject.put("crank", rank);
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("orderId", orderId);
            jsonObject.put("pics", pics);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void applyAfterSale(String imgsUrl, int orderId, int receiveStatus, String refundDesc, String refundReason, int refundType) {
        // imgsUrl is a single string, so several images must already be combined by the caller;
        // the int fields go as JSON numbers.
        this.baseRestApi = new BaseRestApi(SeverUrl.AFTERSALE_APPLY);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imgsUrl", imgsUrl);
            jsonObject.put("orderId", orderId);
            jsonObject.put("receiveStatus", receiveStatus);
            jsonObject.put("refundDesc", refundDesc);
            jsonObject.put("refundReason", refundReason);
            jsonObject.put("refundType", refundType);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void touZiUnderLine(double rechargeAmount, String rechargeOn, int rechargeType, String rechargeUrl) {
        // rechargeAmount is a JSON number; rechargeOn and rechargeUrl are forwarded as given.
        this.baseRestApi = new BaseRestApi(SeverUrl.USERDATA_INVESTMENT_PAYOFFLINE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rechargeAmount", rechargeAmount);
            jsonObject.put("rechargeOn", rechargeOn);
            jsonObject.put("rechargeType", rechargeType);
            jsonObject.put("rechargeUrl", rechargeUrl);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void touZiOnLineAlipay(double rechargeAmount) {
        // rechargeAmount becomes text under double-to-string rules, so 100 gives "100.0" and 99.5
        // gives "99.5".
        this.baseRestApi = new BaseRestApi(SeverUrl.INVESTMENT_PAY_ALIPAY, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("rechargeAmount", "" + rechargeAmount);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void touZiOnLineWechat(double rechargeAmount) {
        // Sends the same single parameter as touZiOnLineAlipay, to the WeChat prepay endpoint.
        this.baseRestApi = new BaseRestApi(SeverUrl.INVESTMENTPAY_WX_PREPAY, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("rechargeAmount", "" + rechargeAmount);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void buyerpayDecodemchcode(String mchCode) {
        // mchCode is put without conversion, so a null stays null in the map.
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERPAY_DECODEMCHCODE, RestApi.RequestType.ParamsQuest, RestApi.HttpMethod.GET);
        HashMap<String, String> params = new HashMap<>();
        params.put("mchCode", mchCode);
        baseRestApi.setRequestParams(params);
        callApi(baseRestApi, callback);
    }

    public void buyerpayMchcodepay(double count, int mchId, String pwd, int type) {
        // pwd passes through Md5Util.getMD5Str before it is put; count is a JSON number from a
        // double, and mchId and type are ints.
        this.baseRestApi = new BaseRestApi(SeverUrl.BUYERPAY_MCHCODEPAY);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("count", count);
            jsonObject.put("mchId", mchId);
            jsonObject.put("pwd", Md5Util.getMD5Str(pwd));
            jsonObject.put("type", type);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    public void userGetmincash() {
        // Bodiless GET; like every method here it returns nothing, and the value arrives only
        // through the callback.
        this.baseRestApi = new BaseRestApi(SeverUrl.USER_GETMINCASH, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }
}
