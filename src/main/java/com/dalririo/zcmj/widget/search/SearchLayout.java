package com.dalririo.zcmj.widget.search;

/**
 * The search bar's callbacks: a screen with a search box implements onClickListener.
 */
public final class SearchLayout {

    /**
     * Only a holder for the interface; the private constructor keeps it from being instantiated.
     */
    private SearchLayout() {
    }

    public interface onClickListener {
        /**
         * The user asked to search for the text.
         */
        void onClickSearch(String text);
    }
}
