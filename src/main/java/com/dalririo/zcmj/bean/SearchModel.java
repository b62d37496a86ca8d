package com.dalririo.zcmj.bean;

import function.model.BaseViewHolderModel;

/**
 * Row model of the search history list.
 */
public class SearchModel extends BaseViewHolderModel<SearchHistory> {
}
