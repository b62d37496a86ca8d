package com.dalririo.zcmj.classify.bean;

/**
 * A location (last known position of the user).
 */
public class LocationData {
    /**
     * Public and mutable. AppPref returns (0, 0) when no location is stored.
     */
    public double latitude;
    public double longitude;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
