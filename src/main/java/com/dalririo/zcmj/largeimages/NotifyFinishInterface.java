/*
 * Callback through which a pager page asks its host screen to close.
 */
package com.dalririo.zcmj.largeimages;

public interface NotifyFinishInterface {

    void finishActivity();

}
