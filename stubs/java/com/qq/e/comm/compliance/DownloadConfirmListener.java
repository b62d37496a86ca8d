// Stands in for the Tencent GDT ad SDK's DownloadConfirmListener (com.qq.e.comm.compliance): lets the app ask the user
// before an ad's app download starts.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity context, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
