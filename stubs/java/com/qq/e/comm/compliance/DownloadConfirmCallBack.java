// Stands in for the Tencent GDT ad SDK's DownloadConfirmCallBack (com.qq.e.comm.compliance): the user's answer to
// "download this app?".
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
