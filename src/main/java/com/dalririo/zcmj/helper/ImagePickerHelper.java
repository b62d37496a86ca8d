/*
 * Starts Matisse media pickers and the camera for an Activity or Fragment. Each one is tagged with
 * one of the request codes below, so its result returns to the caller's onActivityResult under
 * that code. A synchronized getInstance hands out one shared helper. jumpCapture stores the
 * MediaStoreCompat it creates, and getCurrentPhotoPath reads the photo path back from it, so it
 * must follow jumpCapture on the same instance.
 */
package com.dalririo.zcmj.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

public class ImagePickerHelper {
    private MediaStoreCompat mediaStoreCompat;
    public static final int REQUEST_CODE_CHOOSE = 1;//相机、相册上传照片
    public static final int REQUEST_CODE_CHOOSE_CAMARE =2;//拍照上传照片
    public static final int REQUEST_CODE_LICENSE = 16;//营业执照上传证件照片
    public static final int REQUEST_CODE_CARD_1 = 17;//身份证正面上传证件照片
    /**
     * Hex literals: 0x0100 is 256 and 0x0110 is 272, so these codes differ from the decimal ones
     * above.
     */
    public static final int REQUEST_CODE_CARD_2 = 0x0100;//身份证反面上传证件照片
    public static final int REQUEST_CODE_STORE_1 = 0x0101;//门店正面照片
    public static final int REQUEST_CODE_STORE_2 = 0x0110;//门店侧面照
    public static final int REQUEST_CODE_STORE_3 = 0x0111;//内部照
    public static final int REQUEST_CODE_STORE_4 = 0x1000;//法人身份证背面照
    public static final int REQUEST_CODE_STORE_5 = 0x1001;//法人身份证正面照
    public static final int REQUEST_CODE_STORE_6 = 0x1010;//店长身份证正面照
    private static ImagePickerHelper instance;
    /**
     * Authority passed to every CaptureStrategy; it has to match the FileProvider authority the
     * app declares, or captured photos cannot be turned into content URIs.
     */
    public static String FILE_PATH = "com.dalririo.zcmj.fileprovider";
    public static synchronized ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }


    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectableCount           最大可选择图片数量
     *
     */
    public void selectImage(Activity activity, int maxSelectableCount) {
        // Images only, numbered selections, camera tile included, portrait-locked, thumbnails
        // scaled to 0.85, original-size option limited to 10. The selection listener is empty, so
        // results arrive only through REQUEST_CODE_CHOOSE.
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PATH))
                .maxSelectable(maxSelectableCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {

                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(REQUEST_CODE_CHOOSE);
    }


    /**
     * 选择单张图片
     *
     * @param activity
     */
    public void selectSingleImage(Activity activity) {
        // Any media type, one item at most; it reuses REQUEST_CODE_CHOOSE, so the caller cannot
        // tell this result from selectImage by its code alone.
        Matisse.from(activity)
                .choose(MimeType.ofAll())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PATH))
                .imageEngine(new  GlideEngine())
                .imageEngine(new GlideEngine())
                .maxSelectable(1)
                .forResult(REQUEST_CODE_CHOOSE);
    }


    /**
     * 选择图片
     *
     * @param fragment
     * @param maxSelectableCount 最大可选择图片数量
     */
    public static void selectImage(Fragment fragment, int maxSelectableCount) {
        // Static, unlike the Activity version, and allows all media types rather than images only.
        Matisse.from(fragment)
                .choose(MimeType.ofAll())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PATH))
                .imageEngine(new GlideEngine())
                .imageEngine(new GlideEngine())
                .maxSelectable(maxSelectableCount)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 照相
     */
    public void jumpCapture(Activity activity)
    {

        // A fresh MediaStoreCompat replaces any earlier one, so getCurrentPhotoPath reports the
        // latest capture.
        mediaStoreCompat = new MediaStoreCompat(activity);
        CaptureStrategy strategy = new CaptureStrategy(true,FILE_PATH);
        mediaStoreCompat.setCaptureStrategy(strategy);
        mediaStoreCompat.dispatchCaptureIntent(activity,REQUEST_CODE_CHOOSE_CAMARE);
    }

    /**
     * 获取相机拍照的图片路径
     */
    public String getCurrentPhotoPath()
    {
        // Returns "" when jumpCapture has not run on this instance.
        if(mediaStoreCompat!=null)
            return mediaStoreCompat.getCurrentPhotoPath();
        return "";
    }


    /**
     * 门店照片
     * @param activity
     * @param requestCode
     * @param maxSelectableCount
     */
    public void selectStoreImage(Activity activity,int maxSelectableCount ,int requestCode) {
        // Same picker as the Fragment version, but the caller chooses the request code, e.g.
        // REQUEST_CODE_STORE_1 for a storefront photo.
        Matisse.from(activity)
                .choose(MimeType.ofAll())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PATH))
                .imageEngine(new GlideEngine())
                .imageEngine(new GlideEngine())
                .maxSelectable(maxSelectableCount)
                .forResult(requestCode);
    }



}
