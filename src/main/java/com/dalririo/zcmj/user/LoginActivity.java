/*
 * Hosts the login form and closes itself when a FINISH_LOGINACTIVITY notification arrives. The
 * listener is added while the screen is built and removed again in onDestroy, so the center only
 * holds this screen while it is alive.
 */
package com.dalririo.zcmj.user;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.notification.NotificationKey;

import function.base.BaseActivity;
import function.notification.NotificationCenter;
import function.notification.NotificationListener;
import function.utils.navigationbar.NavigationBar;

/**
 * 登录: hosts LoginFragment. Closes itself once a login or a phone binding has opened the main
 * screen (finish_loginActivity).
 */
public class LoginActivity extends BaseActivity implements NotificationListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("登录").builder();
    }

    @Override
    protected void initView() {
        // initView runs once from onCreate (through init), so the listener is registered once per
        // screen instance.
        NotificationCenter.defaultCenter.addListener(NotificationKey.FINISH_LOGINACTIVITY, this);
        replaceFragment(R.id.login_container, LoginFragment.newInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onNotification(Notification notification) {
        finish();
        // False lets any later listener for the same key receive the notification as well.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops the listener from every key, so the notification center no longer refers to a
        // destroyed screen.
        NotificationCenter.defaultCenter.removeListener(this);
        super.onDestroy();
    }
}
