/*
 * Builds and sends social shares to QQ, WeChat and WeChat Moments through ShareSDK. Shares start
 * either from a full-screen bottom popup, where each button carries its platform name as a view
 * tag, or from the public shareUrl overload. Both paths store the image, link and text in fields
 * and then call shareSdkShare. That method checks the client is installed, builds
 * Platform.ShareParams with per-platform text limits and link fields, and reports the result
 * through toasts and the optional ShareResultListenner. The popup buttons need showSharePopuWindow
 * to run first, because the click handlers read the fields it sets and dismiss the window it
 * creates.
 */
package com.dalririo.zcmj.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.ShareContent;

import function.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShareLikeEngine implements View.OnClickListener {


    private static String feedID;
    private static String feedCreatorID;
    /**
     * Only the two-argument constructor creates this; it holds the engine only through a weak
     * reference.
     */
    private ShareHandler handler;
    /**
     * The ShareSDK platform from the latest shareSdkShare call; its action listener is replaced on
     * every share.
     */
    private Platform platform;
    private Context mContext;

    public static final int PLATFORM_NAME = 0;
    public static final int POPUPWINDOW = 1;

    /**
     * Set only by the two-argument constructor; share(String) dereferences it, so an engine built
     * with context alone must not call share.
     */
    private ShareHelper shareHelper = null;


    //展示popupwindow
    public PopupWindow pw;



    //微信
    public final static String wxPackageName = "com.tencent.mm";
    //qq
    public final static String qqPackageName = "com.tencent.mobileqq";
    //sina
    public final static String sinaPackageName = "com.sina.weibo";
    //qqZone
    public final static String qzonePackageName = "com.qzone";




    public ShareLikeEngine(ShareHelper shareHelper, Context context) {
        this.shareHelper = shareHelper;
        this.mContext = context;
        handler = new ShareHandler(ShareLikeEngine.this);
    }


    /**
     * This constructor leaves shareHelper and handler null; the popup, shareUrl and shareSdkShare
     * paths do not use them.
     */
    public ShareLikeEngine(Context context) {
        this.mContext = context;
    }

    /**
     * 弹出分享平台选择窗口
     *
     * @param imageUrl  分享的图片地址
     * @param shareUrl  跳转的链接H5地址
     * @param shareText 分享的文字
     * @return 弹出的窗口
     */
    public PopupWindow showSharePopuWindow(Activity activity, final String imageUrl, final String shareUrl, final String shareText) {
        // These fields are read later by the button click handler, not here. Clearing resultText
        // makes shareSdkShare fall back to shareText as the body.
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.text = shareText;
        this.resultText = "";
        View view = View.inflate(activity, R.layout.layout_share_popuwindowd_dialog, null);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);
        view.findViewById(R.id.qq_qzon);
        LinearLayout tv_close = view.findViewById(R.id.tv_close);

        ll_qq.setOnClickListener(this);
        // The platform name is stored under the R.id.ll_dialog key, and shareUrl(View) reads it
        // back from there to pick the ShareSDK platform.
        ll_qq.setTag(R.id.ll_dialog, QQ.NAME);
        ll_wx.setOnClickListener(this);
        ll_wx.setTag(R.id.ll_dialog, Wechat.NAME);
        ll_pyq.setOnClickListener(this);
        ll_pyq.setTag(R.id.ll_dialog, WechatMoments.NAME);
        tv_close.setOnClickListener(this);
        // The window is created only on the first call. Later calls reuse it with its first
        // content view, whose buttons still read the fields updated above.
        if (null == this.pw) {
            this.pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setClippingEnabled(false);
            // Giving the popup a background is what lets PopupWindow handle outside touches and
            // back presses on older Android versions.
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // 计算窗口底部被遮挡的高度，作为弹窗的纵向偏移
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // This is the height hidden below the visible frame, used to lift the popup above the
        // navigation bar. For example, a decor height of 2340 and a visible bottom of 2214 give an
        // offset of 126 px.
        int navigationBarHeight = screenHeight - r.bottom;

        // Calling this again while the popup is already open only refreshes the fields; the window
        // is not shown a second time.
        if (!this.pw.isShowing()) {
            this.pw.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, navigationBarHeight);
        }


        return this.pw;


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_qq:
                if (!AppContext.getInstance().isQQClientAvailable()) {
                    ToastUtils.show("您还没有安装QQ，请先安装QQ客户端");
                } else {
                    shareUrl(v);
                }
                break;
            case R.id.ll_wx:
                if (!AppContext.getInstance().isWeixinAvilible()) {
                    ToastUtils.show("您还没有安装微信，请先安装微信客户端");
                } else {
                    shareUrl(v);
                }
                break;
            // Moments skips the pre-check here, but shareSdkShare still checks for the WeChat
            // package before sharing.
            case R.id.ll_pyq:
                shareUrl(v);
                break;
            case R.id.qq_qzon:
                if (!AppContext.getInstance().isQQClientAvailable()) {
                    ToastUtils.show("您还没有安装QQ，请先安装QQ客户端");
                } else {
                    shareUrl(v);
                }
                break;
            case R.id.tv_close:
                pw.dismiss();
                break;

        }
    }

    /**
     * @param platformStr 需要分享的平台
     * @param imageUrl    分享的图片地址
     * @param shareUrl    跳转的链接H5地址
     * @param text        分享的文字
     * @param resultText  分享的正文
     */
    public void shareUrl(String platformStr, final String imageUrl, final String shareUrl, final String text, String resultText) {
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.text = text;
        this.resultText = resultText;
        // Other platform names skip the share but still reach the listener. getShareName throws
        // for a null or empty name.
        if (QQ.NAME.equals(platformStr) || Wechat.NAME.equals(platformStr) || WechatMoments.NAME.equals(platformStr)) {
            shareSdkShare(null, imageUrl, shareUrl, platformStr, text, false);
        }

        if (null != onClickSharePlatformListener) {
            onClickSharePlatformListener.OnClickSharePlatform(getShareName(platformStr));
        }
    }

    private String imageUrl;
    private String shareUrl;
    private String text;

    /**
     * Handles a popup button. It uses the fields set by showSharePopuWindow and then closes the
     * popup.
     */
    private void shareUrl(View v) {

        String platformStr = (String) v.getTag(R.id.ll_dialog);

        if (QQ.NAME.equals(platformStr) || Wechat.NAME.equals(platformStr) || WechatMoments.NAME.equals(platformStr)) {
            shareSdkShare(null, imageUrl, shareUrl, platformStr, text, false);
        }

        if (null != onClickSharePlatformListener) {
            onClickSharePlatformListener.OnClickSharePlatform(getShareName(platformStr));
        }
        pw.dismiss();
    }


    /**
     * Sends a fixed invitation through shareHelper. The body includes the signed-in user's phone
     * number as the invite code.
     */
    public void share(String shareTo) {
        ShareContent shareContent = new ShareContent();
        shareContent.title = "中城美居";
        shareContent.imageUrl = "http://cdn.example/icon_logo.png";
        shareContent.url = "http://app.example/down/app.html";
        shareContent.content = "我的专属邀请码" + AppContext.getInstance().getAppPref().getUserInfo().getPhone() + "注册的时候填写邀请码，你和他就获得积分或者红包，专属优惠券等等好处";
        shareHelper.share(mContext, shareTo, shareContent, null);
    }


    /*--------------------------------------ShareSDK分享-------------------------------------------*/
    // 设置分享标题
    public String shareTitle;
    /**
     * Package-visible and kept between calls. An empty value means the body defaults to shareText.
     */
    String resultText = "";
    private OnClickSharePlatformListener onClickSharePlatformListener;


    /**
     * 通过ShareSDK分享
     *
     * @param bitmap      分享的图片，为空时使用imageUrl
     * @param imageUrl    分享的图片地址
     * @param shareUrl    跳转的链接地址
     * @param platformStr 分享的平台
     * @param shareText   分享的文字，同时作为标题
     */
    public void shareSdkShare(Bitmap bitmap, String imageUrl, String shareUrl, final String platformStr, String shareText, boolean isMailServer) {

        // The share text is always copied into the title, so a title set earlier through
        // setShareTitle is replaced here. Only a null shareText leads to the app-name title below.
        setShareTitle(shareText);

        //判断是否安装微信
        if (!isAppInstalled(AppContext.getInstance(),wxPackageName)) {
            if (Wechat.NAME.equals(platformStr) || WechatMoments.NAME.equals(platformStr)) {
                ToastUtils.show("您还没有安装微信，请先安装微信客户端");
                return;
            }
        }

        if (!isAppInstalled(AppContext.getInstance(),qqPackageName)) {
            if ( QQ.NAME.equals(platformStr)) {
                ToastUtils.show("您还没有安装QQ，请先安装QQ客户端");
                return;
            }
        }


        Platform.ShareParams params = new Platform.ShareParams();

        if (shareTitle != null) {
            params.setTitle(shareTitle);
        } else {
            params.setTitle(AppContext.getInstance().getString(R.string.app_name));
        }
        // resultText is a field: shareUrl sets it and showing the popup clears it, so a popup
        // share sends its own shareText.
        if (TextUtils.isEmpty(resultText))
            resultText = shareText;
        // An empty link is replaced by a fixed page, so every platform always gets a URL to set.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "http://www.baidu.com";
        }
        if (QQ.NAME.equals(platformStr)) {
            // The QQ body is capped at 40 characters. A 50-character body keeps its first 37
            // characters plus "...", which is 40 in total.
            if (resultText.length() > 40) {
                resultText = resultText.substring(0, 37) + "...";
            }
        }

        if (Wechat.NAME.equals(platformStr) || WechatMoments.NAME.equals(platformStr)) {
            // The WeChat body stays under 512 characters. A 600-character body becomes 508
            // characters plus "...", which is 511.
            if (resultText.length() >= 512) {
                resultText = resultText.substring(0, 508) + "...";
            }
        }
        params.setText(resultText);


        // WeChat targets share as a web page carrying the URL; QQ takes the link as the title URL
        // instead.
        if (Wechat.NAME.equals(platformStr) || WechatMoments.NAME.equals(platformStr)) {
            params.setUrl(shareUrl);
            params.setShareType(Platform.SHARE_WEBPAGE);
        } else if (QQ.NAME.equals(platformStr)) {
            params.setTitleUrl(shareUrl);
        }
        // The image comes from the bitmap first, then the image URL, and finally the bundled app
        // logo, so a share always has an image.
        if (bitmap != null) {
            params.setImageData(bitmap);
        } else if(!TextUtils.isEmpty(imageUrl)){
            params.setImageUrl(imageUrl);
        } else {
            params.setImageData(BitmapDecodeUtil.decodeBitmap(AppContext.getInstance(), R.mipmap.icon_app_logo));
        }

        platform = ShareSDK.getPlatform(platformStr);

        // All three callbacks show a toast and forward the result to shareResultlistenner when one
        // is set.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (shareResultlistenner != null) {
                    shareResultlistenner.shareSuccess();
                }
                ToastUtils.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // If the throwable has no message, only the fixed failure text is shown.
                ToastUtils.show("分享失败" + (throwable.getMessage() == null ? "" : throwable.getMessage()));
                if (shareResultlistenner != null) {
                    shareResultlistenner.shareFailure();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show("取消分享");
                if (shareResultlistenner != null) {
                    shareResultlistenner.shareCancle();
                }
            }
        });

        platform.share(params);


    }

    /**
     * The next shareSdkShare call overwrites any value set here with its share text.
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }


    private void getShareCount(String imageUrl, String shareUrl, Platform platform) {
        this.platform = platform;
    }

    /**
     * Receives the display name from getShareName, such as "QQ" or "朋友圈", not the ShareSDK
     * platform name.
     */
    public interface OnClickSharePlatformListener {
        void OnClickSharePlatform(String shareType);
    }

    private static class ShareHandler extends Handler {

        WeakReference<ShareLikeEngine> weakReference;

        public ShareHandler(ShareLikeEngine shareLikeEngine) {
            weakReference = new WeakReference<ShareLikeEngine>(shareLikeEngine);

        }
    }


    /**
     * Looks up the package with no flags. NameNotFoundException leaves packageInfo null, which
     * means the app is not installed.
     */
    public static boolean isAppInstalled(Context context,String packageName) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }


    /**
     * Maps ShareSDK platform names to display names. A null or empty name throws, and any other
     * name maps to "未知类型".
     */
    public static String getShareName(String shareType) {
        String shareName;
        if (TextUtils.isEmpty(shareType)) {
            throw new RuntimeException("未知类型");
        }
        if (Wechat.NAME.equals(shareType)) {
            shareName = "微信";
        } else if (WechatMoments.NAME.equals(shareType)) {
            shareName = "朋友圈";
        } else if (QQ.NAME.equals(shareType)) {
            shareName = "QQ";
        } else {
            shareName = "未知类型";
        }
        return shareName;


    }


    public void setOnClickSharePlatformListener(OnClickSharePlatformListener onClickSharePlatformListener) {
        this.onClickSharePlatformListener = onClickSharePlatformListener;
    }


    /**
     * Called from ShareSDK's action listener in shareSdkShare for completion, error or cancel.
     */
    public interface ShareResultListenner {
        void shareSuccess();

        void shareFailure();

        void shareCancle();
    }


    private ShareResultListenner shareResultlistenner;


    public void setShareResultlistenner(ShareResultListenner shareResultlistenner) {
        this.shareResultlistenner = shareResultlistenner;
    }
}
