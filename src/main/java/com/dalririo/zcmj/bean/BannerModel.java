/*
 * Declares BannerModel as a BaseViewHolderModel with QcdlAdvModel as its type argument, adding no
 * members of its own.
 */
package com.dalririo.zcmj.bean;

import function.model.BaseViewHolderModel;

public class BannerModel extends BaseViewHolderModel<QcdlAdvModel> {
}
