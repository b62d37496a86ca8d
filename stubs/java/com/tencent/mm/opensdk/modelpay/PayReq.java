// Stands in for the WeChat OpenSDK's payment request (com.tencent.mm.opensdk.modelpay.PayReq): the prepay fields the
// app hands to WeChat.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    /** True when every field WeChat needs is filled in. */
    public boolean checkArgs() {
        String[] fields = {appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign};
        for (String field : fields) {
            if (field == null || field.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
