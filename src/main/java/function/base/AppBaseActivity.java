package function.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.qcdl.foundation.R;

/**
 * Top of the screen chain: sets the layout of {@link #getLayoutId()}, colours the status bar, then
 * starts the screen through {@link #init()} (title bar, views, data). A new intent for a running
 * screen goes through {@link #newInit()}.
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init, so setTitleBar and initView can find its views.
        setContentView(getLayoutId());
        if (!isTransparentStatusBar()) {
            // getStatusBarColor returns a colour resource id that is resolved here; an override
            // returning a plain ARGB value instead of an id would fail to resolve.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before newInit, so initData reads the new extras through getIntent;
        // without it getIntent keeps returning the first intent.
        setIntent(intent);
        newInit();
    }

    /**
     * 首次启动：标题栏、控件、数据
     */
    public void init() {
        // The title bar and views come before the data, so initData can use views that initView
        // set up.
        setTitleBar();
        initView();
        initData();
    }

    /**
     * 带新Intent再次进入：重新加载数据
     */
    public void newInit() {
        // The views are kept; only the data is loaded again.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void setTitleBar();

    protected abstract void initView();

    protected abstract void initData();

    public abstract ViewGroup getContentView();

    protected abstract View inflateContentView(int layoutId);

    /**
     * true: the screen draws under the status bar and colours it itself.
     */
    protected abstract boolean isTransparentStatusBar();

    /**
     * 状态栏颜色（颜色资源id）
     */
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }
}
