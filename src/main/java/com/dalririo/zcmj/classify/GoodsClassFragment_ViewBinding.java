/*
 * Binds GoodsClassFragment's four view fields from the inflated layout by id and clears them again
 * on unbind, so the fragment can use its views only between these two calls.
 */
package com.dalririo.zcmj.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.widget.HomeNavBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsClassFragment_ViewBinding implements Unbinder {

    private GoodsClassFragment target;

    /**
     * findRequiredViewAsType fails with an exception if a required id is missing from the layout
     * or the view has the wrong type.
     */
    public GoodsClassFragment_ViewBinding(GoodsClassFragment target, View source) {
        this.target = target;

        target.homeBar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'homeBar'", HomeNavBar.class);
        target.recyclerViewParent = Utils.findRequiredViewAsType(source, R.id.recyclerView_parent, "field 'recyclerViewParent'", RecyclerView.class);
        target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.recyclerView_child, "field 'recyclerViewChild'", RecyclerView.class);
        target.classFySmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classFy_SmartRefreshLayout, "field 'classFySmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsClassFragment target = this.target;
        // target is set to null below, so a second unbind call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeBar = null;
        target.recyclerViewParent = null;
        target.recyclerViewChild = null;
        target.classFySmartRefreshLayout = null;
    }
}
