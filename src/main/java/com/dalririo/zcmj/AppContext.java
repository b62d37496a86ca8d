package com.dalririo.zcmj;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.ConfigApi;
import com.dalririo.zcmj.location.AMapRxHelper;
import com.dalririo.zcmj.user.LoginActivity;

import function.help.ActivityManager;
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
        // Set first, so getInstance() returns this app to everything that runs later in onCreate
        // and after. It is null before onCreate runs.
        sInstance = this;
        // Must exist before startLocation(), because the location callback writes into it.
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
            // The catch only covers creating and subscribing. Each location is saved later,
            // outside this try.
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
     * The server no longer knows the session (RestApi.onInvalidToken): forgets the token and the
     * cached user and opens the login screen in place of the others, unless it is open already.
     */
    public void loginOut() {
        // Cleared before the check, so the session is forgotten even when the login screen is
        // already open.
        appPref.clearUser();
        // A live LoginActivity means the login screen is already shown, so a second one is not
        // stacked on it.
        for (Activity activity : ActivityManager.getInstance().getActivities()) {
            if (activity instanceof LoginActivity && !activity.isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required to start an activity from the Application context. CLEAR_TASK drops
        // the other screens, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Logging out (SetActivity, which opens the login screen itself): forgets the token and the
     * cached user.
     */
    public void logout() {
        appPref.clearUser();
    }

    public boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    public boolean isQQClientAvailable() {
        // TIM counts as a QQ client.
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
