/*
 * Wraps creation of an AMap location client in an RxJava Observable. init has to run first,
 * because the stored Application is what builds the client. createAMapLocation lets an optional
 * listener set options on the client, then hands the client to a LocationObservable.
 */
package com.dalririo.zcmj.location;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 高德地图Rx辅助类
 */
public class AMapRxHelper {

    /**
     * Set only by init and null until then; it is passed straight to the AMapLocationClient
     * constructor.
     */
    private static Application app;

    public static void init(Application app) {
        AMapRxHelper.app = app;
    }


    public static Observable<AMapLocation> createAMapLocation(final LocationSettingsListener listener) throws Exception {
        // The client is built as soon as this method is called, not on subscription, because
        // Observable.just takes a value that already exists.
        return Observable.just(new AMapLocationClient(app))
                .flatMap(new Function<AMapLocationClient, ObservableSource<AMapLocation>>() {
                    @Override
                    public ObservableSource<AMapLocation> apply(AMapLocationClient locationClient) throws Exception {
                        if (listener != null) {
                            listener.locationOptions(locationClient);
                        }
                        return new LocationObservable(locationClient);
                    }
                });
    }


    public interface LocationSettingsListener {
        void locationOptions(AMapLocationClient locationClient);
    }
}
