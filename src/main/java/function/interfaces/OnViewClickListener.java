package function.interfaces;

import android.view.View;

/**
 * 主要给Holder使用，点击每一个view设置监听，在监听中处理
 */
public interface OnViewClickListener {

    /**
     * 点击了某个view
     *
     * @param view 被点击的view
     */
    void onViewClick(View view);
}
