/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dalririo.zcmj.bean;

public class UserTicket {
}
