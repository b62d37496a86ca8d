/*
 * Shows a share screen with a QR code built from a fixed content string. initView passes the
 * string to createQRCode, which encodes it on a background SimpleAsyncTask. The resulting bitmap
 * is put on the bound image view in onSuccess, so mIvCode must already be bound when the task
 * finishes.
 */
package com.dalririo.zcmj.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalririo.zcmj.R;
import com.king.zxing.util.CodeUtils;

import function.base.BaseActivity;
import function.task.SimpleAsyncTask;
import function.utils.navigationbar.NavigationBar;

public class MineQrCodeActivity extends BaseActivity {
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.txt_code)
    TextView mTxtCode;
    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("分享").
                builder();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_layout;
    }

    @Override
    protected void initView() {
        // This constant is the only content ever encoded; the txt_code text view is bound but
        // never set here.
        String content = "10000000000";
        createQRCode(content);
    }

    @Override
    protected void initData() {

    }
    private void createQRCode(final String content) {
        // Encoding runs in doInBackground and only the finished bitmap is applied in onSuccess,
        // keeping the encoding work off the UI thread.
        new SimpleAsyncTask<Bitmap>() {
            @Override
            protected Bitmap doInBackground() {
                BitmapFactory.decodeResource(MineQrCodeActivity.this.getResources(), R.mipmap.icon_logo);
                // Passes 600 as the code size and null as the logo bitmap, so the code is drawn
                // without a logo.
                return CodeUtils.createQRCode(content, 600, null);
            }

            @Override
            protected void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                mIvCode.setImageBitmap(bitmap);
            }
        }.execute();
    }
}
