// Stands in for the AMap location SDK's AMapLocationClient (com.amap.api.location). There is no positioning here:
// the host (a test or the launcher) sets the device's position with setHostLocation. A started client reports that
// position to its listener on the main thread, at start when one is set and again each time the host sets a new one,
// until it is stopped or destroyed.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation hostLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /**
     * The device's position as the host sets it; every started client reports it.
     */
    public static synchronized void setHostLocation(double latitude, double longitude) {
        hostLocation = new AMapLocation(latitude, longitude);
        for (AMapLocationClient client : STARTED) {
            client.report(hostLocation);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        synchronized (AMapLocationClient.class) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
            if (hostLocation != null) {
                report(hostLocation);
            }
        }
    }

    public void stopLocation() {
        synchronized (AMapLocationClient.class) {
            STARTED.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(AMapLocation location) {
        mainHandler.post(() -> {
            AMapLocationListener current = listener;
            if (current != null && isStarted()) {
                current.onLocationChanged(location);
            }
        });
    }

    private boolean isStarted() {
        synchronized (AMapLocationClient.class) {
            return STARTED.contains(this);
        }
    }
}
