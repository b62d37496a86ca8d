/*
 * Receives a started activity's result Intent; onFailure is an optional no-op.
 */
package function.interfaces;

import android.content.Intent;

/**
 * 启动Activity的回调
 */
public abstract class ActivityResultCallback {

    public abstract void onSuccess(Intent data);

    public void onFailure(){}

}
