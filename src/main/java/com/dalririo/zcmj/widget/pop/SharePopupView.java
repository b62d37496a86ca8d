/*
 * Bottom popup with three share entries, all using one click listener. The listener is stored and
 * applied to the views as soon as they can be found. onCreate applies it again, so a listener set
 * before the popup is built still reaches the entries.
 */
package com.dalririo.zcmj.widget.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalririo.zcmj.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 商品分享弹窗：微信、朋友圈、QQ，点击交给 setItemViewClick 的监听
 */
public class SharePopupView extends BottomPopupView {
    private View.OnClickListener itemViewClick;

    public SharePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Reapplies the stored listener now that the layout's views exist.
        setItemViewClick(itemViewClick);
    }

    /**
     * May come before or after the popup is shown; the views get the listener once they exist.
     */
    public void setItemViewClick(View.OnClickListener itemViewClick) {
        this.itemViewClick = itemViewClick;
        int[] ids = {R.id.tv_share_wechat, R.id.tv_share_wechatFriends, R.id.tv_share_qq};
        for (int id : ids) {
            View item = findViewById(id);
            // Views not built yet are skipped; onCreate binds them later from the stored field.
            if (item != null) {
                item.setOnClickListener(itemViewClick);
            }
        }
    }
}
