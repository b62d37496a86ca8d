/*
 * Extends BaseFragment with a status-bar view lookup and a setListener step, and declares its own
 * copies of many fields. Its onCreateView inflates or reuses this class's mRootView without
 * calling super, so BaseFragment's mRootView stays unset. BaseFragment.onViewCreated still runs
 * first and calls this class's initData and initView overrides. It also reads this class's
 * needRegisterEvent() to decide bus registration. After that, this class binds again, looks up
 * status_bar_view and calls setListener.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qcdl.foundation.R;

import function.base.event.BusProvider;

public abstract class BaseImmersionFragment extends BaseFragment {

    /**
     * Shadows BaseFragment.mContext; both copies are set in onAttach, since super.onAttach runs
     * first.
     */
    protected Activity mContext;

    /**
     * This class's own cached root view, the one subclasses see under this name.
     */
    protected View mRootView;

    /**
     * Holds the runtime subclass's simple name, e.g. a subclass named ListPage gives "ListPage".
     */
    protected String mTag = this.getClass().getSimpleName();

    protected Toolbar toolbar;

    private Unbinder unbinder;

    protected View statusBarView;
    private ViewGroup viewGroup;
    private boolean detached = false;

    /**
     * Overrides the BaseFragment hook, so BaseFragment's registration during onViewCreated follows
     * this value.
     */
    protected boolean needRegisterEvent() {
        return false;
    }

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
        // Reuse works as in BaseFragment: the cached root is removed from its old parent and that
        // parent is kept in this class's viewGroup.
        if (mRootView == null) {
            this.mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            this.viewGroup = parent;
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Calls BaseFragment.onViewCreated, which binds ButterKnife, runs initData and initView,
        // and may register on the bus; they are not run again here.
        super.onViewCreated(view, savedInstanceState);
        // Binds again with this class's own Unbinder, which is released in onDestroy rather than
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // findViewById returns null when the layout has no status_bar_view.
        statusBarView = view.findViewById(R.id.status_bar_view);
        fitsLayoutOverlap();
        // Runs last, after initData and initView, so listeners can attach to views those steps
        // prepared.
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitsLayoutOverlap();
    }

    private void fitsLayoutOverlap() {

    }

    /**
     * Redeclared abstract; this class's onCreateView inflates it.
     */
    public abstract int getLayoutId();

    protected void initDataBeforeView(Bundle savedInstanceState) {
    }

    /**
     * Empty default so subclasses need not implement it; BaseFragment.onViewCreated calls it after
     * initData.
     */
    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * Empty hook run at the end of onViewCreated.
     */
    protected void setListener() {

    }

    private boolean isRegisterEvent;

    private void registerEvent() {
        if (needRegisterEvent() && !isRegisterEvent) {
            BusProvider.getInstance().register(this);
            isRegisterEvent = true;
        }
    }

    @Override
    public void onDetach() {
        // super.onDetach removes the bus registration made by BaseFragment; the local
        // unRegisterEvent only acts on this class's own flag.
        super.onDetach();
        unRegisterEvent();
    }

    private void unRegisterEvent() {
        if (isRegisterEvent) {
            BusProvider.getInstance().unregister(this);
            isRegisterEvent = false;
        }
    }

    /**
     * Inflates against this class's viewGroup, which is set only when onCreateView reuses a cached
     * root.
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

        // Same checks as BaseFragment: it also needs a live, non-finishing activity and a non-null
        // fragment, and it commits to the child fragment manager with state loss allowed.
        if (isFragmentDetached()) {
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing()
                && fragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public boolean isFragmentDetached() {
        return detached;
    }

}
