/*
 * Wires the list and refresh layout of NearByFragment by id within a given root view, and clears
 * them on unbind.
 */
package com.dalririo.zcmj.nearby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearByFragment_ViewBinding implements Unbinder {
    private NearByFragment target;

    /**
     * Both lookups are required; Butter Knife throws IllegalStateException if either id is missing
     * or belongs to the wrong view type.
     */
    public NearByFragment_ViewBinding(NearByFragment target, View source) {
        this.target = target;

        target.recyclerViewNearby = Utils.findRequiredViewAsType(source, R.id.recyclerView_nearby, "field 'recyclerViewNearby'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NearByFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewNearby = null;
        target.refreshLayout = null;
    }
}
