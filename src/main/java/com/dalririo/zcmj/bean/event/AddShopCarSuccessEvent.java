/*
 * Declares no fields or methods; an instance carries nothing but its type.
 */
package com.dalririo.zcmj.bean.event;

public class AddShopCarSuccessEvent {
}
