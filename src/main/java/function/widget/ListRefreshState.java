package function.widget;

/**
 * Which kind of list load is in flight: the first load, a pull-to-refresh or a load-more.
 */
public enum ListRefreshState {
    /**
     * Renaming or reordering changes the name() and ordinal() values.
     */
    LS_INIT,
    LS_Refresh,
    LS_LoadMore
}
