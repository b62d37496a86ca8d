// Stands in for the AMap location SDK's AMapLocationListener (com.amap.api.location): told each position the
// client reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
