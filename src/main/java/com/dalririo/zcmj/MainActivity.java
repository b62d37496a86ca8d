/*
 * Hosts the main tabbed screen. On creation it asks for storage permissions, builds a bottom
 * navigation bar over a fixed list of fragments, starts a version check, loads config through
 * AppContext and subscribes to the logout notification. Tab titles, both icon arrays and the
 * fragment list are built in one order, so index i of each describes the same tab; the extra third
 * tab exists only when Constants.SHOW_AD is set. The logout listener added in onCreate is removed
 * in onDestroy, and the back key goes through a double-press exit helper.
 */
package com.dalririo.zcmj;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.dalririo.zcmj.classify.GoodsClassFragment;
import com.dalririo.zcmj.custom.XUpdateServiceParser;
import com.dalririo.zcmj.home.HomeFragment;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.jf.JiFuFragment;
import com.dalririo.zcmj.mine.MineFragment;
import com.dalririo.zcmj.notification.NotificationKey;
import com.dalririo.zcmj.shopcar.ShopCarFragment;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import function.base.BaseActivity;
import function.notification.NotificationCenter;
import function.notification.NotificationListener;
import function.update.Update;
import function.utils.DoubleClickExitUtils;
import function.utils.ToastUtils;
import function.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * Created in onCreate, before any key event can reach onKeyDown, which uses it on every back
     * press.
     */
    private DoubleClickExitUtils doubleClickExitUtils;
    // Logging out (SetActivity posts login_out and opens the login screen) closes the tabs.
    private final NotificationListener loginOutListener = notification -> {
        finish();
        return false;
    };
    private EasyNavigationBar navigationBar;
    /**
     * Filled only by setBottomNavigation, which only onCreate calls; its order must match tabText,
     * normalIcon and selectIcon, giving 5 entries with Constants.SHOW_AD and 4 without.
     */
    private ArrayList<Fragment> fragments =  new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RxPermissions emits one granted flag, which is true only when both storage permissions
        // are granted. A refusal just shows a toast and onCreate carries on, so features that need
        // storage must cope without it.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });

        doubleClickExitUtils = new DoubleClickExitUtils(this);
        // findViewById inside needs the layout in place, so this call stays after super.onCreate.
        setBottomNavigation();
        checkUpdate();
        AppContext.getInstance().getConfig(this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.login_out, loginOutListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the shared default center from keeping a
        // reference to this finished activity and calling finish on it at a later logout.
        NotificationCenter.defaultCenter.removeListener(loginOutListener);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        bindDevice();

    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void setTitleBar() {
        StatusBarUtil.setImmersiveStatusBar(this,true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Only the back key is handed to DoubleClickExitUtils, whose return value decides
            // whether the event is consumed; other keys keep the default handling.
            return doubleClickExitUtils.onKeyDown(keyCode,event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void forward(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    private void setBottomNavigation() {
        navigationBar = findViewById(R.id.navigationBar);

        String[] tabText =null;
        int[] normalIcon = null;
        int[] selectIcon = null;

        // Home and category always take positions 0 and 1. Cart and mine are appended after the
        // optional third tab, so they land at 2 and 3, or at 3 and 4 with Constants.SHOW_AD.
        fragments.add(new HomeFragment());
        fragments.add(new GoodsClassFragment());

        if (Constants.SHOW_AD){
            fragments.add(new JiFuFragment());
            tabText = new String[]{"首页", "分类", "领取", "购物车", "我的"};
            //未选中icon
            normalIcon = new int[]{R.mipmap.icon_home, R.mipmap.ic_classfy_unselect, R.mipmap.ic_nearby_unselect, R.mipmap.ic_shoppingcar_unselect, R.mipmap.ic_mine_unselect};
            //选中时icon
            selectIcon = new int[]{R.mipmap.ic_home_select, R.mipmap.ic_classfy_select, R.mipmap.ic_nearby_select, R.mipmap.ic_shoppingcar_select, R.mipmap.ic_mine_select};

        }else {
            tabText = new String[]{"首页", "分类", "购物车", "我的"};
            //未选中icon
            normalIcon = new int[]{R.mipmap.icon_home, R.mipmap.ic_classfy_unselect, R.mipmap.ic_shoppingcar_unselect, R.mipmap.ic_mine_unselect};
            //选中时icon
            selectIcon = new int[]{R.mipmap.ic_home_select, R.mipmap.ic_classfy_select, R.mipmap.ic_shoppingcar_select, R.mipmap.ic_mine_select};

        }

        fragments.add(new ShopCarFragment());
        fragments.add(new MineFragment());

        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .anim(null)
                .addLayoutRule(1)
                .addLayoutBottom(0)
                .addIconSize(200)
                .addAlignBottom(true)
                .fragmentManager(getSupportFragmentManager())
                .mode(0)
                .build();
    }


    /**
     * 请求更新
     */
    private void checkUpdate() {
        Update.newBuild(this)
                .updateUrl(SeverUrl.CHECK_VERSION)//url地址，必填
                .updateParser(new XUpdateServiceParser())//设置返回数据的解析类
                .update();
    }

    /**
     * 绑定设备
     */
    private void bindDevice() {
        new UserApi(this, api -> {

        }).bindDevice(true);
    }


}
