/*
 * Receives one callback per lifecycle stage, from create through destroy, including restart.
 */
package function.interfaces;

/**
 * 生命周期变化监听
 */
public interface LifeCycleListener {

    void onCreate();

    void onReStart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
