// Stands in for the AMap location SDK's AMapLocation (com.amap.api.location): one position reported by
// AMapLocationClient, in degrees.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;

    public AMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
