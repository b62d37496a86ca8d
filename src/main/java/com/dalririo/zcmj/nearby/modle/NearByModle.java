/*
 * Holds one nearby merchant as read from a response: name, category name, contact, a main image
 * and a list of images, the address split into province, city, area and street text, coordinates
 * and a distance, with getters only.
 */
package com.dalririo.zcmj.nearby.modle;

import java.util.ArrayList;

/**
 * Nearby merchant; distance (km) is from the user's location.
 */
public class NearByModle {
    private int id;
    private String mchName;
    private String sortName;
    private String mchContact;
    private String mchImg;
    private ArrayList<String> mchImgs;
    private String province;
    private String city;
    private String area;
    private String mchAddress;
    /**
     * Latitude and longitude are kept as text, while distance is a double, so the coordinates must
     * be parsed before any numeric use.
     */
    private String latitude;
    private String longitude;
    private double distance;

    public int getId() {
        return id;
    }

    public String getMchName() {
        return mchName;
    }

    public String getSortName() {
        return sortName;
    }

    public String getMchContact() {
        return mchContact;
    }

    public String getMchImg() {
        return mchImg;
    }

    public ArrayList<String> getMchImgs() {
        return mchImgs;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getMchAddress() {
        return mchAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }
}
