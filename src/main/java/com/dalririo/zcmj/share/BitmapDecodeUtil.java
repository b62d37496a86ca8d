/*
 * Decodes a resource at half width and half height with 2-byte RGB_565 pixels, e.g. 400×400
 * becomes 200×200 at 80,000 bytes, an eighth of a full ARGB_8888 decode.
 */
package com.dalririo.zcmj.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 分享用的小图：按资源解码，缩小并用 RGB_565 以减小体积
 */
public class BitmapDecodeUtil {

    public static Bitmap decodeBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
