/*
 * Base Android activity that builds every screen as a vertical root layout holding an optional
 * navigation bar above a container that receives the subclass's content view. onCreate sets up
 * that hierarchy, the loading-dialog helper and the input-method manager, hides the navigation
 * bar, then calls the onPostInject hook. Bar setters show the bar again when they are given
 * something to display; back actions run through goBack and right-side actions through goNext,
 * which subclasses override. The class also wraps the loading dialog with lifecycle checks, hides
 * the keyboard on outside taps, offers navigation helpers and applies vendor-specific status bar
 * tweaks through reflection.
 */
package function.base.simplewebview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qcdl.foundation.R;

import function.utils.AppManager;
import function.utils.LogUtil;
import function.utils.StringUtil;
import function.widget.LoadingHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends Activity implements OnClickListener {
	/**
	 * Set per instance from the runtime class, so log tags name the concrete subclass rather than
	 * BaseActivity.
	 */
	protected String TAG = getClass().getSimpleName();
	protected NavigationBar _navBar;
	protected RelativeLayout _containerLayout;
	/**
	 * Fixed view ids given to the container (100) and navigation bar (101) in createView, so
	 * layout rules and findViewById can refer to them.
	 */
	protected int _contaninerViewId = 100;
	protected int _navBarViewId = 101;
	private boolean _visible;
	protected View _contentView;
	protected Context mContext;
	protected Activity mActivity;
	private LoadingHandler _loadingHandler;
	protected LinearLayout _rootView;
	private Handler handler;
	private Fragment mFragment;
	/**
	 * Set in onDestroy and checked by every loading method, so no dialog is shown or updated after
	 * destruction.
	 */
	public  boolean isDestroy;
	protected InputMethodManager mInputMethodManager;
	private static boolean isMiUi;
	protected  RequestManager mImageLoader;
	public StatusView multiplestatusview;

   public interface ClickBackListener {
        void backListener();
    }
    /**
     * When set, it replaces the default finish() in goBack, so both the hardware back key and bar
     * back buttons route to it.
     */
    private ClickBackListener clickBackListener;

    public void setBackListener(ClickBackListener clickBackListener){
        this.clickBackListener = clickBackListener;
    }

	static {
		// Reads the MIUI version property through reflection on the hidden SystemProperties class;
		// any exception leaves isMiUi at its default false. The flag is set only for values
		// sorting at or after "V6" as strings, and only below API 24.
		try {
			Class systemProperties = Class.forName("android.os.SystemProperties");
			isMiUi = ((String)systemProperties.getDeclaredMethod("get", new Class[]{String.class}).invoke(systemProperties, new Object[]{"ro.miui.ui.version.name"})).compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hook for subclasses; the returned view is added to the container, and null leaves the
	 * container empty.
	 */
	protected View onCreateContentView() {
		return null;
	}

	protected void onPostInject() {
	}

	protected boolean initBundle(Bundle bundle) {
		return true;
	}

	/**
	 * Builds root (vertical LinearLayout) → optional nav bar → RelativeLayout container → content
	 * view, in that order, so the bar always sits above the content. Returning null from
	 * onCreateNavbar omits the bar, and every bar method below then does nothing.
	 */
	protected View createView() {
		_rootView = new LinearLayout(BaseActivity.this);
		_rootView.setOrientation(LinearLayout.VERTICAL);
		_rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		_navBar = onCreateNavbar();
		if (_navBar != null) {
			_navBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			_navBar.setId(_navBarViewId);
			_rootView.addView(_navBar);
		}
		
		_containerLayout = new RelativeLayout(this);
		_containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		_containerLayout.setId(_contaninerViewId);
		_rootView.addView(_containerLayout);
		_contentView = onCreateContentView();
		if (_contentView != null) {
			_containerLayout.addView(_contentView);
		}
		return _rootView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view tree must exist before the rest of onCreate, because showNavigationBar and the
		// root click listener below use _navBar and _rootView.
		setContentView(createView());
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		LogUtil.d("BaseActivity---->",getClass().getName() + "---->" + "onCreate");
		mContext = this;
		mActivity = this;
		_loadingHandler = new LoadingHandler(BaseActivity.this);
		// Hides the bar by default; it reappears only when a subclass calls one of the setters
		// that call showNavigationBar(true).
		showNavigationBar(false);
		// Runs last, after mContext, mActivity and the loading handler exist, so subclass setup
		// can call showLoading, setTitle and the rest.
		onPostInject();
        // Tapping empty space in the root layout hides the keyboard.
        _rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputView();
            }});
	}

	/**
	 * Shows the bar and sets its notification badge; tapping the badge calls goNext.
	 */
	protected void setNotificationPoint(int notifyType,int num) {
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(true);
		_navBar.setNotification(notifyType,num,new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goNext();
			}
		});
	}

	/**
	 * True between onResume and onPause.
	 */
	public boolean isVisible() {
		return _visible;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		_visible = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		_visible = false;
	}

	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		AppManager.getAppManager().finalize(this);
	}



	/**
	 * set button drawabletop
	 * */
	public void setDrawableTop(TextView textView, int drawId){
		// A null view is ignored. Bounds are set from the drawable's minimum size because
		// setCompoundDrawables uses the bounds already on the drawable.
		if(textView == null) {
			return;
		}
		Drawable drawable =  ContextCompat.getDrawable(mContext, drawId);
		if(drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, drawable, null, null);
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.isDestroy = true;
		if(_loadingHandler != null) {
			// Releases the loading helper so it no longer holds the destroyed activity.
			_loadingHandler.onDestory();
		}
		LogUtil.d("BaseActivity---->",getClass().getName() + "---->" + "onDestroy");
	}

	protected void setSoftInputMode() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	protected void hideSoftInputView() {
		// Compares the whole softInputMode value with STATE_HIDDEN; otherwise it hides the
		// keyboard for the focused view, and does nothing when no view has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
			View currentFocus = getCurrentFocus();
			if (currentFocus != null) {
				manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	public void showLoading() {
		// Creates the helper if needed, then returns without showing when the fragment manager is
		// destroyed (API 17+) or the activity is finishing (older APIs), or after onDestroy.
		if(_loadingHandler == null) {
			_loadingHandler = new LoadingHandler(BaseActivity.this);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (getFragmentManager().isDestroyed()){
				return;
			}
		} else if (isFinishing()) {
			return;
		}
		if (isDestroy) {
			return;
		}
		_loadingHandler.showLoading();
	}

	public void showLoading(boolean cancelable) {
		if(_loadingHandler == null) {
			_loadingHandler = new LoadingHandler(BaseActivity.this);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (getFragmentManager().isDestroyed()){
				return;
			}
		} else if (isFinishing()) {
			return;
		}
		if (isDestroy){
			return;
		}
		_loadingHandler.showLoading(cancelable);
	}

	/**
	 * Calls setCancelable on the helper after showLoading, which also happens when showLoading
	 * returned early, because the helper exists by then.
	 */
	public void showisCancleLableLoading(boolean cancelable) {
		showLoading(cancelable);
		if (_loadingHandler != null){
			_loadingHandler.setCancelable(cancelable);
		}
	}


	public void showLoadingOnKeyListener(boolean cancelable,DialogInterface.OnKeyListener keyListener) {
		showLoading(cancelable);
		if (_loadingHandler != null){
			_loadingHandler.setOnKeyListener(keyListener);
		}
	}

	/**
	 * Shows the loading dialog with a message through the helper made in onCreate, skipping it
	 * once the activity is destroyed or finishing.
	 */
	public void showLoading(String msg) {
		if(_loadingHandler != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (getFragmentManager().isDestroyed()){
					return;
				}
			} else if (isFinishing()) {
				return;
			}
		}
		if (isDestroy) {
			return;
		}
		_loadingHandler.showLoading(msg, true);
	}

	public void updateLoading(String msg) {
		if(_loadingHandler != null && !isDestroy) {
			_loadingHandler.updateLoading(msg);
		}
	}

	public void hideLoading() {
		if(_loadingHandler != null && !isDestroy) {
			_loadingHandler.hideLoading();
		}
	}

	
	/**
	 * Subclasses add or inflate their content into this RelativeLayout (id 100).
	 */
	protected ViewGroup getContainer() {
		return _containerLayout;
	}

	protected void showNavigationBar(boolean isShow) {
		if(_navBar == null) {
			return ;
		}
		if (isShow){
			_navBar.setVisibility(View.VISIBLE);
		}else{
			_navBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Default creates a NavigationBar; overriding it to return null turns off every bar method in
	 * this class.
	 */
	protected NavigationBar onCreateNavbar() {
		return new NavigationBar(this);
	}

	/**
	 * Central back path for onBackPressed and the showBack(int) / showBack() buttons.
	 */
	protected void goBack(){
        if (clickBackListener == null)
		    finish();
        else
            clickBackListener.backListener();
	}

	/**
	 * Empty hook run by the right image, right title and notification badge clicks.
	 */
	protected void goNext(){
		
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}

	protected void setTitleOnclick(){
	}

	protected boolean translucentStatusBar(){
        return false;
    }
	
	protected void setRightImage(int id) {
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(true);
		_navBar.registerRightImage(id, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goNext();
			}
		});
	}
	/**
	 * An id of 0 means text only with no drawable; otherwise the drawable gets bounds from its
	 * minimum size before it is passed to the bar.
	 */
	protected void setLeftImageBar(String str, int id,OnClickListener onClickListener) {
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(true);
		if(id != 0){
			Drawable drawable = ContextCompat.getDrawable(mContext,id);
			if(drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			}
			_navBar.setLeftImageBar(drawable, str, onClickListener);
		}else
			_navBar.setLeftImageBar(null, str, onClickListener);
	}
	
	protected void setTitle(String title) {
		if(_navBar == null) {
			return ;
		}
		// Only a non-empty title shows the bar; an empty one still reaches the bar but leaves its
		// visibility unchanged.
		if (!StringUtil.isEmpty(title)) {
			showNavigationBar(true);
		}
		_navBar.setTitle(title);		
	}

    protected void setLogoTitle(String title, int id) {
        if(_navBar == null) {
            return ;
        }
        if (!StringUtil.isEmpty(title)) {
            showNavigationBar(true);
        }
        _navBar.setLogoTitle(title, id);
    }

    protected void setTitleDrawRight(String title,int resId) {
        if(_navBar == null) {
            return ;
        }
        if (!StringUtil.isEmpty(title)) {
            showNavigationBar(true);
        }
        // Clicking the title routes to the setTitleOnclick hook.
        _navBar.setTitleDrawRight(title,resId,new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleOnclick();
            }
        });
    }

	protected void setTitle(String title, int color) {
		if(_navBar == null) {
			return ;
		}
		if (!StringUtil.isEmpty(title)) {
			showNavigationBar(true);
		}
		_navBar.setTitle(title, color);
	}

	protected void setNavBarBgColor(int resId){
		if (_navBar == null){
			return;
		}
		_navBar.setNavBarBgColor(resId);
	}

	protected void setSubTitle(String subTitle) {
		if(_navBar == null) {
			return ;
		}
		if (!StringUtil.isEmpty(subTitle)) {
			showNavigationBar(true);
		}
		_navBar.setSubTitle(subTitle);
	}
	
	public void setSubTitle(int strId){
		setSubTitle(getResourceString(strId));
	}

	@Override
	public void setTitle(int strId){
		 setTitle(getResourceString(strId));
	}

	/**
	 * Unlike setRightImage, this does not change the bar's visibility.
	 */
	protected void setRightTitle(String title) {
		if(_navBar == null) {
			return ;
		}
		_navBar.registerRightTitle(title, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goNext();
			}
		});

	}

	protected void setRightTitle(String title, int id){
		if(_navBar == null) {
			return ;
		}
		_navBar.registerRightTitle(title,id, new OnClickListener() {

			@Override
			public void onClick(View v) {
				goNext();
			}
		});
	}


	protected void setRightTitle(int id) {
		setRightTitle(getResourceString(id));
	}
	/**
	 * Returns null when the lookup throws, for example when the id is unknown, so the string
	 * setters receive null.
	 */
	protected String getResourceString(int id){
		String resStr = null;
		try{
			resStr = getResources().getString(id);
		}catch(Exception e){
		}
		return resStr;
	}
	protected void showBack(int id){
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(true);
		_navBar.registerBack(id, new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();

			}
		});
	}

	protected void showBack(){
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(true);
		_navBar.registerBack(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	protected void showWebviewBack(OnClickListener onClickListener) {
		if (_navBar == null) {
			return;
		}
		showNavigationBar(true);
		_navBar.registerWebviewBack(onClickListener);
	}

	protected void showBack(OnClickListener onClickListener) {
		if (_navBar == null) {
			return;
		}
		showNavigationBar(true);
		_navBar.registerBack(onClickListener);
	}
	/**
	 * Hides the whole navigation bar, not only the back button.
	 */
	protected void hideBack(){
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(false);
	}

	protected void showLogo(int id){
		if(_navBar == null) {
			return ;
		}
		showNavigationBar(true);
		_navBar.showLogo(id);
	}
	
	protected View inflateContentView(int layoutResource) {
		// Passing the container as parent with attachToRoot false gives the inflated view the
		// container's layout params without attaching it; the caller adds it.
		return getLayoutInflater().inflate(layoutResource, _containerLayout, false);
	}

	protected int setStatusBarColor(){
		return getColorPrimary();
	}

	/**
	 * resolveAttribute with resolveRefs true follows references to the final value; if the theme
	 * lacks the attribute, data stays at its default 0.
	 */
	public int getColorPrimary() {
		TypedValue typedValue = new TypedValue();
		this.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
		return typedValue.data;
	}

	public int getDarkColorPrimary() {
		TypedValue typedValue = new TypedValue();
		this.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
		return typedValue.data;
	}

	public static boolean hasKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public boolean checkPermission(String permission) {
		return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void showSystemStatusBar(boolean isShow){
		if (_navBar != null) {
			_navBar.showSystemStatusBar(isShow);
		}
	}
	public void setSystemStatusBarColor(String color){
		if (_navBar != null) {
			_navBar.setSystemStatusBarColor(color);
		}
	}

	/**
	 * Created on first use; synchronized so concurrent first calls share a single RequestManager
	 * bound to this activity.
	 */
	public synchronized RequestManager getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = Glide.with(this);
		}
		return mImageLoader;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down, hides the keyboard when the focused view is an EditText and the
		// touch falls outside it; the event is still passed on to super.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Compares the touch point with the EditText's window rectangle using strict bounds. Example:
	 * left 0, top 200, width 300, height 50 gives right 300 and bottom 250; a touch at (150, 220)
	 * keeps the keyboard, while (150, 300) or exactly (0, 220) on the edge returns true and hides
	 * it.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null token means no window is attached, so nothing is hidden.
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected void readyGoClearTop(Class<?> clzz) {
		readyGoClearTop(clzz, null);
	}

	protected void readyGoClearTop(Class<?> clzz, Bundle bundle) {
		Intent intent = new Intent(this, clzz);
		// CLEAR_TOP removes the activities above an existing instance of the target in the task;
		// this activity then finishes as well.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		finish();
	}

	protected void readyGo(Class<?> clzz) {
		readyGo(clzz, null);
	}


	public void readyGo(Class<?> clzz, Bundle bundle) {
		Intent intent = new Intent(BaseActivity.this, clzz);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void readyGoThenKill(Class<?> clzz) {
		readyGoThenKill(clzz, null);
	}

	/**
	 * Starts the target, then finishes this activity, so back does not return here.
	 */
	protected void readyGoThenKill(Class<?> clzz, Bundle bundle) {
		readyGo(clzz, bundle);
		finish();
	}

	protected void readyGoForResult(Class<?> clzz, int requestCode) {
		Intent intent = new Intent(this, clzz);
		startActivityForResult(intent, requestCode);
	}

	protected void readyGoForResult(Class<?> clzz, int requestCode, Bundle bundle) {
		Intent intent = new Intent(this, clzz);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	protected Handler getHandler() {
		if (handler == null) {
			// Created lazily on the main looper, so posted work runs on the UI thread whichever
			// thread calls it.
			handler = new Handler(getMainLooper());
		}
		return handler;
	}

	protected <T extends View> T findView(int id) {
		// Unchecked cast; a wrong type parameter fails with ClassCastException at the caller's
		// assignment, not here.
		return (T) findViewById(id);
	}

	private void setMIUIStatusBarDarkMode() {
		// Does nothing unless the static block detected MIUI. Reads the dark-mode flag from MIUI's
		// own LayoutParams class and passes it as both value and mask to setExtraFlags; any
		// reflection failure is printed and ignored.
		if(isMiUi) {
			Class clazz = getWindow().getClass();

			try {
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
				extraFlagField.invoke(this.getWindow(), new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static boolean setMeiZuDarkMode(Window window, boolean darkmode) {
		// Always false from API 24 upward. Below that it returns true only when the window is
		// non-null and both hidden fields are found and written.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return false;
		} else {
			boolean result = false;
			if(window != null) {
				try {
					WindowManager.LayoutParams attributes = window.getAttributes();
					Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
					Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
					darkFlag.setAccessible(true);
					meizuFlags.setAccessible(true);
					int bit = darkFlag.getInt(null);
					int value = meizuFlags.getInt(attributes);
					// Sets or clears a single bit and keeps the rest. Example: value 0b0100 with
					// bit 0b0001 becomes 0b0101 for dark mode, and 0b0100 & ~0b0001 = 0b0100 for
					// light.
					if(darkmode) {
						value |= bit;
					} else {
						value &= ~bit;
					}

					meizuFlags.setInt(attributes, value);
					// The edited attributes take effect only after being written back to the
					// window.
					window.setAttributes(attributes);
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return result;
		}
	}

	/**
	 * 0: 不支持修改状态栏颜色
	 * 1: MIUI 修改成功
	 * 2: Flyme 修改成功
	 * 3: android6.0 修改成功
	 */
	private int getStatusBarLightMode() {
		int result = 0;
		// Checked in order MIUI, then Flyme, then API 23; the Flyme and API 23 checks apply their
		// change while probing, so the MIUI branch is the only one that changes nothing here.
		// Below KitKat the result stays 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (isMiUi) {
				result = 1;
			} else if (setMeiZuDarkMode(getWindow(), true)) {
				result = 2;
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					View decor = getWindow().getDecorView();
					// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) plus
					// SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024), so status bar icons turn dark and
					// the layout extends under the bar; this needs API 23, hence the check above.
					decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					result = 3;
				}
			}
		}
		return result;
	}

	protected void setStatusBarDarkMode() {
		// For results 2 and 3 the change was already made inside getStatusBarLightMode and is
		// applied again here; for result 1 the MIUI flag is set only here. A result of 0 changes
		// nothing.
		int res = getStatusBarLightMode();
		if (res == 1) {
			setMIUIStatusBarDarkMode();
		} else if(res == 2){
			setMeiZuDarkMode(getWindow(),true);
		} else if (res == 3){
			View decor = getWindow().getDecorView();
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	protected void fullScreen(Activity activity) {
		// API 21+ lays content out under a transparent status bar, which needs
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setStatusBarColor to apply; API 19–20 uses the
		// translucent-status flag instead; older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				window.setAttributes(attributes);
			}
		}
	}

	private WebViewFileChooser mWebViewFileChooser;

	public void setWebViewFileChooser(WebViewFileChooser mWebViewFileChooser) {
		this.mWebViewFileChooser = mWebViewFileChooser;
	}




	public final static int FILECHOOSER_RESULTCODE = 10001;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards to the framework; request codes are not handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
