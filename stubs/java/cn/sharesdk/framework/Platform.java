// Stands in for ShareSDK's Platform (cn.sharesdk.framework.Platform): a sharing target (WeChat, Moments, QQ).
// There is no client app to hand the share to here: share(params) keeps the params as the platform's last share
// and reports it to the action listener as done (onComplete, ACTION_SHARE), on the main thread, as ShareSDK does
// when the client app returns.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        PlatformActionListener reportTo = listener;
        mainHandler.post(() -> {
            if (reportTo != null) {
                reportTo.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    /** Host hook: what was last shared to this platform (null when nothing). */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
