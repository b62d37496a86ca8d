/*
 * Adapts an AMapLocationClient to an RxJava Observable: each subscription sets the client's
 * listener, starts location and forwards every fix as onNext until disposed. Disposing stops and
 * destroys the client. It emits only onNext, never onComplete or onError.
 */
package com.dalririo.zcmj.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定位结果的Observable：订阅时开始定位，发出每次定位结果；取消订阅时停止并销毁定位客户端
 */
public class LocationObservable extends Observable<AMapLocation> {

    private final AMapLocationClient locationClient;

    public LocationObservable(AMapLocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Override
    protected void subscribeActual(Observer<? super AMapLocation> observer) {
        LocationDisposable disposable = new LocationDisposable(locationClient);
        // Handed to the observer before location starts, so it can dispose before the first fix.
        observer.onSubscribe(disposable);
        locationClient.setLocationListener(location -> {
            // Fixes that arrive after disposal are dropped.
            if (!disposable.isDisposed()) {
                observer.onNext(location);
            }
        });
        locationClient.startLocation();
    }

    private static final class LocationDisposable implements Disposable {
        private final AtomicBoolean disposed = new AtomicBoolean();
        private final AMapLocationClient locationClient;

        LocationDisposable(AMapLocationClient locationClient) {
            this.locationClient = locationClient;
        }

        @Override
        public void dispose() {
            // compareAndSet lets stop and destroy run once, even when dispose is called repeatedly
            // or from several threads.
            if (disposed.compareAndSet(false, true)) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }
}
