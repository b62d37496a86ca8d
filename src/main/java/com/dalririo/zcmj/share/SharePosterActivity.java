/*
 * Shows an invitation poster with a QR code and buttons that share the same registration link to
 * WeChat or WeChat Moments. The poster container is sized to a fixed aspect ratio. The QR code
 * encodes the registration URL plus the user's phone number and is generated in a background task.
 * Both share buttons create one ShareLikeEngine the first time they are used and call its shareUrl
 * overload. The listener callbacks implemented here have empty bodies.
 */
package com.dalririo.zcmj.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.mine.viewholder.onItemViewClick;
import com.king.zxing.util.CodeUtils;

import function.base.BaseActivity;
import function.task.SimpleAsyncTask;
import function.utils.DeviceUtils;
import function.utils.navigationbar.NavigationBar;

public class SharePosterActivity extends BaseActivity implements onItemViewClick, ShareLikeEngine.OnClickSharePlatformListener,ShareLikeEngine.ShareResultListenner {
    private ShareLikeEngine shareLikeEngine;
    private Bitmap qrBitmap = null;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("分享").builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        RelativeLayout rl_share_bg_container = findViewById(R.id.rl_share_bg_container);
        int width = DeviceUtils.getScreenWidth(this);
        // Keeps the 1242×2208 aspect ratio. For a width of 1080, 1080*2208/1242 gives 1920.
        // Multiplying before dividing avoids losing precision to integer division.
        int hight = width*2208/1242;
        RelativeLayout.LayoutParams params =   new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,hight);
        rl_share_bg_container.setLayoutParams(params);



        // Read once here. Both click listeners capture this object, so later changes to the stored
        // user are not picked up.
        QcdlMemberModel user_info = AppContext.getInstance().getAppPref().getUserInfo();
        ImageView img_qrCode = findViewById(R.id.img_qrCode);
        createQRCode(img_qrCode,SeverUrl.TXH5_REGISTER+user_info.getPhone());

        findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-argument constructor is enough, because the shareUrl path never uses
                // shareHelper.
                if (null==shareLikeEngine){
                    shareLikeEngine = new ShareLikeEngine(SharePosterActivity.this);
                }

                // The empty image URL makes shareSdkShare use the bundled logo bitmap. "您的好友"
                // becomes the title, and the invitation sentence becomes the body.
                shareLikeEngine.shareUrl(Wechat.NAME,"",SeverUrl.TXH5_REGISTER+user_info.getPhone(),"您的好友",user_info.getUsername()+"邀请您免费领环保袋、口罩、消毒湿巾、胚芽米");
            }
        });


        findViewById(R.id.tv_share_wechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null==shareLikeEngine){
                    shareLikeEngine = new ShareLikeEngine(SharePosterActivity.this);
                }
                shareLikeEngine.shareUrl(WechatMoments.NAME,"",SeverUrl.TXH5_REGISTER+user_info.getPhone(),"您的好友",user_info.getUsername()+"邀请您免费领环保袋、口罩、消毒湿巾、胚芽米");

            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void onClick(int position, View view) {

    }

    @Override
    public void OnClickSharePlatform(String shareType) {

    }

    /**
     * 生成二维码
     *
     * @param qrcode  显示二维码的控件
     * @param content 二维码内容
     */
    private void createQRCode(ImageView qrcode, String content) {


        // Builds a 600-pixel QR code with no logo in doInBackground and shows it in onSuccess.
        new SimpleAsyncTask<Bitmap>() {

            @Override
            protected Bitmap doInBackground() {
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                return CodeUtils.createQRCode(content, 600,null);
            }

            @Override
            protected void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                // Kept in a field along with being displayed, so other code in the activity can
                // reach the generated code.
                qrBitmap = bitmap;
                qrcode.setImageBitmap(bitmap);
            }
        }.execute();


    }

    @Override
    public void shareCancle() {

    }

    @Override
    public void shareFailure() {

    }

    @Override
    public void shareSuccess() {

    }
}
