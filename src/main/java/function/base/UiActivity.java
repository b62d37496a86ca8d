/*
 * Activity base that adds shared setup on top of AppBaseActivity: registration with
 * ActivityManager, ButterKnife view binding, an optional BusProvider subscription and a loading
 * indicator. init and newInit bind views at most once before calling the parent. onStart
 * subscribes when needRegisterEvent returns true. onDestroy undoes the registration, the
 * subscription and the binding, and hides the indicator.
 */
package function.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import function.base.event.BusProvider;
import function.help.ActivityManager;
import function.widget.LoadingHandler;

public abstract class UiActivity extends AppBaseActivity {

    private LoadingHandler _loadingHandler;
    private Unbinder mUnBind;
    private boolean isRegisterEvent;


    @Override
    public ViewGroup getContentView() {
        // Returns the first child of android.R.id.content, which is the root of the content
        // layout, or null before any content is set.
        return (ViewGroup) ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
    }

    @Override
    public void init() {
        ActivityManager.getInstance().attach(this);
        // The null check keeps init and newInit from binding twice when both run.
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }

        _loadingHandler = new LoadingHandler(this);
        super.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    private void registerEvent() {
        // The flag stops a second register call each time onStart runs again, since nothing
        // unregisters before onDestroy.
        if (needRegisterEvent() && !isRegisterEvent) {
            BusProvider.getInstance().register(this);
            isRegisterEvent = true;
        }
    }

    private void unRegisterEvent() {
        if (isRegisterEvent) {
            BusProvider.getInstance().unregister(this);
            isRegisterEvent = false;
        }
    }

    protected boolean needRegisterEvent() {
        return false;
    }

    @Override
    public void newInit() {
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.newInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().detach(this);
        unRegisterEvent();
        if (mUnBind != null) {
            mUnBind.unbind();
        }

        // Dismisses any indicator still shown when the activity is destroyed.
        hideLoading();
    }


    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected View inflateContentView(int layoutId) {
        // With attachToRoot false, the content root supplies layout parameters but the view is not
        // added to it.
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    public void showLoading() {
        // Created lazily, so showLoading also works if it is called before init.
        if (_loadingHandler == null) {
            _loadingHandler = new LoadingHandler(this);
        }
        // On API 17 and later, a destroyed fragment manager means the activity is gone, so nothing
        // is shown; older versions fall back to checking isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }

        _loadingHandler.showLoading();
    }

    public void showLoading(boolean cancelable) {
        if (_loadingHandler == null) {
            _loadingHandler = new LoadingHandler(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }

        _loadingHandler.showLoading(cancelable);
    }

    public void showLoading(String message) {
        if (_loadingHandler == null) {
            _loadingHandler = new LoadingHandler(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }

        _loadingHandler.showLoading(message, true);
    }

    public void updateLoading(String message) {
        // Without a handler there is nothing shown, so updateLoading and hideLoading do nothing.
        if (_loadingHandler != null) {
            _loadingHandler.updateLoading(message);
        }
    }

    public void hideLoading() {
        if (_loadingHandler != null) {
            _loadingHandler.hideLoading();
        }
    }
}
