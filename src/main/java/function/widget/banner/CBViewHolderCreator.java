package function.widget.banner;

import android.view.View;

/**
 * Makes the page holders of a ConvenientBanner from the page layout it names.
 */
public interface CBViewHolderCreator {

    /**
     * Receives the view inflated from getLayoutId, already set to fill the banner.
     */
    Holder createHolder(View itemView);

    int getLayoutId();
}
