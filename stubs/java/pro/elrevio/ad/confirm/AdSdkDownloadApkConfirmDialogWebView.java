// Stands in for the ad wrapper's AdSdkDownloadApkConfirmDialogWebView (pro.elrevio.ad.confirm): before an ad's app
// download starts, shows the app's information page (infoUrl) in a WebView with 确认下载 / 取消, and tells the ad SDK
// the answer.
package pro.elrevio.ad.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class AdSdkDownloadApkConfirmDialogWebView extends Dialog {

    public AdSdkDownloadApkConfirmDialogWebView(Activity context, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        WebView webView = new WebView(context);
        webView.loadUrl(infoUrl);
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(context);
        confirm.setText("确认下载");
        confirm.setOnClickListener(view -> {
            dismiss();
            callBack.onConfirm();
        });
        layout.addView(confirm);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(view -> cancel());
        layout.addView(cancel);
        setOnCancelListener(dialog -> callBack.onCancel());
        setContentView(layout);
    }
}
