/*
 * Declares an empty type with no fields or methods.
 */
package com.dalririo.zcmj.model;

public class ProductModel {
}
