/*
 * Shares a web page through ShareSDK: the content's title, text, link and image address go into
 * ShareParams marked as a web-page share, which are handed to the named platform together with the
 * caller's listener.
 */
package com.dalririo.zcmj.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.dalririo.zcmj.bean.ShareContent;

/**
 * 通过 ShareSDK 把一个网页（标题、正文、链接、图片）分享到指定平台
 */
public class ShareHelper {

    public void share(Context context, String platformName, ShareContent content, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(content.title);
        params.setText(content.content);
        params.setUrl(content.url);
        // The same link fills both url and titleUrl.
        params.setTitleUrl(content.url);
        params.setImageUrl(content.imageUrl);
        params.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before share so the platform's result reaches the caller.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
