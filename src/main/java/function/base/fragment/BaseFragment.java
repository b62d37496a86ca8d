/*
 * Gives fragments one fixed startup order and keeps one inflated root view for reuse. onCreateView
 * inflates getLayoutId() once and reuses that view when the fragment's view is recreated.
 * onViewCreated binds ButterKnife, then runs initData, then initView, then bus registration if
 * needRegisterEvent() says so. The registration lasts until onDetach, while ButterKnife bindings
 * are released in onDestroyView. Helpers start activities by class and swap child fragments.
 */
package function.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import function.base.event.BusProvider;

public abstract class BaseFragment extends Fragment {


    /**
     * Set in onAttach by casting the context, so the fragment must be attached to an Activity or a
     * ClassCastException is thrown.
     */
    protected Activity mContext;

    /**
     * Survives onDestroyView, so a second onCreateView returns the same view instead of inflating
     * again.
     */
    protected View mRootView;

    protected View statusBarView;

    /**
     * Set to true in onDestroyView; nothing in this class sets it back to false.
     */
    public boolean isDestroy;

    private Unbinder unbinder;
    protected ViewGroup viewGroup;
    private boolean detached = false;

    /**
     * 是否需要注册eventbus
     */
    protected boolean needRegisterEvent() { return false; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeView(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can have only one parent, so on reuse the cached root is removed from its old
        // parent first; adding it while still attached throws IllegalStateException.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);

        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            // Recorded only on the reuse path, so viewGroup is null after the first inflation.
            this.viewGroup = parent;
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on every view creation and released in onDestroyView, so bindings never outlive
        // the view.
        unbinder = ButterKnife.bind(this, view);
        fitsLayoutOverlap();

        // initData runs before initView, both after binding, so injected views are usable in each.
        initData();
        initView();
        // Guarded by isRegisterEvent, so recreating the view does not register this fragment
        // twice.
        registerEvent();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        fitsLayoutOverlap();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering in onDetach rather than onDestroyView keeps the subscription alive while
        // only the view is torn down.
        unRegisterEvent();
    }

    /**
     * 注册eventbus
     */
    private boolean isRegisterEvent;
    private void registerEvent() {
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

    private void fitsLayoutOverlap() {
    }

    public abstract int getLayoutId();

    /**
     * Runs from onCreate before any view exists and receives the saved state, so it must not touch
     * views.
     */
    protected void initDataBeforeView(Bundle savedInstanceState) {
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Uses viewGroup only for layout parameters and does not attach; while viewGroup is null the
     * inflated root gets no parent layout params.
     */
    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, viewGroup, false);
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> target) {
        startActivity(target, null);
    }

    /**
     * Uses getActivity() as the Intent's context; a null bundle means no extras are added.
     */
    public void startActivity(Class<? extends Activity> target,
                              Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), target);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * 添加Fragment
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {

        // Returns early while detached; otherwise it also needs a live, non-finishing activity and
        // a non-null fragment, or nothing is committed.
        if (isFragmentDetached()) {
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing()
                && fragment != null) {
            // The child fragment manager is used, so containerViewId must be a container inside
            // this fragment's own view.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            // commitAllowingStateLoss lets the replace go through after state is saved; such a
            // change may be missing if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    public boolean isFragmentDetached() {
        return detached;
    }

}
