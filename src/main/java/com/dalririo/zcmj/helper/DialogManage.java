/*
 * Builds two modal dialogs from inflated layouts wrapped in DialogHelper view dialogs: a
 * service-agreement image prompt and a real-name authentication prompt. Each wires its buttons to
 * cancel the dialog, shows it, and only then sizes its window to 80% of the screen width.
 */
package com.dalririo.zcmj.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.mine.activity.CertificationActivity;

import function.interfaces.OnViewClickListener;
import function.utils.DeviceUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.imageloader.ImageLoader;

public class DialogManage {

    public static void showAuthenticationDialog(Activity context, String serveUrl) {
        View v = LayoutInflater.from(context).inflate(R.layout.regist_serve_dialog, null);
        final AlertDialog alertDialog = DialogHelper.getViewDialog(context, v);
        ImageView imgServe = v.findViewById(R.id.img_serve);
        View tv_close = v.findViewById(R.id.tv_close);
        View btn_agree = v.findViewById(R.id.btn_agree);
        View img_downLoad = v.findViewById(R.id.img_downLoad);
        // The image comes from serveUrl; the close and agree buttons both just cancel, so the
        // dialog records no choice.
        ImageLoader.loadImage(imgServe, serveUrl);
        img_downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_close.setOnClickListener((view) -> {
            alertDialog.cancel();
        });
        btn_agree.setOnClickListener((view) -> {
            alertDialog.cancel();
        });
        alertDialog.show();
        // Width is set after show(), as both methods do; on a 1080-pixel-wide screen this gives
        // 864 pixels.
        DialogHelper.setDialogWindowAttr(alertDialog, context, (int) (DeviceUtils.getScreenWidth(context) * 0.8));
    }



    public static void showAuthenticationDialog(Activity context, boolean isShow, String title, OnViewClickListener ignoreOnclickLister) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_authentication, null);
        final AlertDialog alertDialog = DialogHelper.getViewDialog(context, v);
        TextView txt_hint1 = v.findViewById(R.id.txt_hint1);
        TextView bt_authentication = v.findViewById(R.id.bt_authentication);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        TextView txt_ignore = v.findViewById(R.id.txt_ignore);
        if (!isShow) {
            // INVISIBLE rather than GONE, so the hidden ignore option still keeps its space in the
            // layout.
            txt_ignore.setVisibility(View.INVISIBLE);
        }
        // A null or empty title keeps the layout's default hint text.
        if (!TextUtils.isEmpty(title)) {
            txt_hint1.setText(title);
        }

        iv_close.setOnClickListener(view -> {
            alertDialog.cancel();
        });
        txt_ignore.setOnClickListener(view -> {
            // With no listener, tapping ignore does nothing and the dialog stays open; otherwise
            // the listener runs before the dialog closes.
            if (ignoreOnclickLister!=null) {
                ignoreOnclickLister.onViewClick(view);
                alertDialog.cancel();
            }
        });
        bt_authentication.setOnClickListener(view -> {
            // Opens the certification screen with the 未实名 type, then closes the prompt.
            CertificationActivity.showCertificationActivity(context, AuthenticationType.未实名);
            alertDialog.cancel();
        });
        alertDialog.show();
        DialogHelper.setDialogWindowAttr(alertDialog, context, (int) (DeviceUtils.getScreenWidth(context) * 0.8));
    }

}
