/*
 * Empty Serializable class with no fields or methods.
 */
package com.dalririo.zcmj.bean;

import java.io.Serializable;

public class DishesBean implements Serializable {
}
