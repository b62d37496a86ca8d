/*
 * Shows a screen titled 关于我们 whose single text view holds the app name and, on a second line, the
 * installed version name.
 */
package com.dalririo.zcmj.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dalririo.zcmj.R;

import function.base.BaseActivity;
import function.utils.AppUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_info)
    TextView tvAboutInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("关于我们").builder();
    }

    @Override
    protected void initView() {
        tvAboutInfo.setText(getString(R.string.app_name) + "\n版本号：" + AppUtils.getAppVersionName(this));
    }

    /**
     * Nothing to fetch; the whole text is set in initView from local resources.
     */
    @Override
    protected void initData() {
    }
}
