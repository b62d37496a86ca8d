/*
 * Binds and releases the two views that CategoryDetilsAct marks with @BindView, looking them up by
 * id in the activity's window or in a given root view.
 */
package com.dalririo.zcmj.nearby.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryDetilsAct_ViewBinding implements Unbinder {
    private CategoryDetilsAct target;

    public CategoryDetilsAct_ViewBinding(CategoryDetilsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoryDetilsAct_ViewBinding(CategoryDetilsAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at bind time if the id is missing from the layout or the
        // view has another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRcyView = Utils.findRequiredViewAsType(source, R.id.recyclerView_nearby, "field 'mRcyView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryDetilsAct target = this.target;
        // A second unbind throws, because target is set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRcyView = null;
    }
}
