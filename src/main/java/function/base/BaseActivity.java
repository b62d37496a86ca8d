package function.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens: AppBaseActivity (layout, status bar, setTitleBar/initView/initData)
 * and UiActivity (views bound, event bus, loading) plus the context, the destroyed flag and the
 * navigation helpers the screens use.
 */
public abstract class BaseActivity extends UiActivity {

    protected Context mContext;

    protected String mTag = getClass().getSimpleName();

    public boolean isDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which runs initView and initData.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so work that finishes later can see that the screen is gone.
        isDestroy = true;
        super.onDestroy();
    }

    protected void readyGoThenKill(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        // finish comes after startActivity, so this screen leaves the back stack and back does not
        // return to it.
        finish();
    }

    /**
     * 替换容器中的Fragment
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment)
                .commitAllowingStateLoss();
    }
}
