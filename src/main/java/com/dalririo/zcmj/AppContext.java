package com.dalririo.zcmj;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.ConfigApi;
import com.dalririo.zcmj.location.AMapRxHelper;

import function.utils.JSONUtils;
import function.utils.ToastUtils;

/**
 * The Application: sets up the HTTP client and toasts, holds the session (getAppPref()).
 */
public class AppContext extends Application {

    public static AppContext sInstance;
    private AppPref appPref;

    public static AppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        appPref = new AppPref(this);
        ToastUtils.init(this);
        ApiHelper.getInstance().initHttpClient(this);
        AMapRxHelper.init(this);
        startLocation();
    }

    /**
     * Keeps the stored location (getCurrentLatLng) at the one the location service reports.
     */
    private void startLocation() {
        try {
            AMapRxHelper.createAMapLocation(null).subscribe(location ->
                    appPref.saveCurrentLatLng(location.getLatitude(), location.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppPref getAppPref() {
        return appPref;
    }

    /**
     * Loads the app's remote settings at start: the upload config, whose domain is the host
     * uploaded images are served from.
     */
    public void getConfig(Activity activity) {
        new ConfigApi(activity, api -> {
            if (api.isSucceed()) {
                appPref.saveUploadImageHost(JSONUtils.getString(api.responseData, "domain"));
            }
        }).getQiniuInfo();
    }

    /**
     * Ends the session: forgets the token and the cached user.
     */
    public void loginOut() {
        appPref.clearUser();
    }

    public void logout() {
        loginOut();
    }

    public boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    public boolean isQQClientAvailable() {
        return isInstalled("com.tencent.mobileqq") || isInstalled("com.tencent.tim");
    }

    private boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
