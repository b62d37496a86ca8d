/*
 * Holds one merchant category as read from a response: id, name and an image address, with getters
 * only.
 */
package com.dalririo.zcmj.nearby.modle;

/**
 * Merchant category.
 */
public class CategoryEntity {
    private int id;
    private String name;
    private String imgsUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgsUrl() {
        return imgsUrl;
    }
}
