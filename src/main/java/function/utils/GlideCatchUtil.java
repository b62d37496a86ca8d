/*
 * Reports and clears Glide's image cache. The disk size is summed recursively from Glide's default
 * cache directory under the app cache dir and formatted in steps of 1024 with two decimals.
 * Clearing frees memory on the calling thread. A new thread then clears Glide's disk cache and
 * deletes what remains in that directory. Both public methods take their context from
 * ActivityManager's current activity.
 */
package function.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import function.help.ActivityManager;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches (memory and disk), for the settings screen.
 */
public class GlideCatchUtil {

    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    private GlideCatchUtil() {
    }

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The application context of the live screen that calls.
     */
    private static Context getContext() {
        // Requires a current activity. The application context is used, so the clearing thread
        // holds no Activity reference.
        return ActivityManager.getInstance().currentActivity().getApplicationContext();
    }

    /**
     * 图片磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize() {
        return getFormatSize(getFolderSize(getCacheDir(getContext())));
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache() {
        Context context = getContext();
        // Glide requires clearMemory on the main thread, so clearImageAllCache must be called
        // there.
        Glide.get(context).clearMemory();
        new Thread(() -> {
            // Glide forbids clearDiskCache on the main thread. After it runs, the folder's
            // remaining entries are deleted.
            Glide.get(context).clearDiskCache();
            deleteFolderFile(getCacheDir(context));
        }).start();
    }

    private static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a missing path or a plain file. A plain file counts its own
        // length, and a missing path counts 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static void deleteFolderFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                deleteFolderFile(child);
            }
            // Subdirectories are emptied before delete is called on them. The top cache directory
            // itself is kept.
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes reports 0K. For example, 1,310,720 bytes is 1280 KB, which is
        // 1.25 MB, giving "1.25MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
