/*
 * Declares HotSearchModel as a BaseViewHolderModel with String as its type argument, adding no
 * members.
 */
package com.dalririo.zcmj.bean;

import function.model.BaseViewHolderModel;

public class HotSearchModel extends BaseViewHolderModel<String>{
}
