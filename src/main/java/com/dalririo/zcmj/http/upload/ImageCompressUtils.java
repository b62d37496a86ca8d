package com.dalririo.zcmj.http.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses an image file before upload, off the main thread: scales it down by powers of two
 * until its longer side is at most {@link #MAX_SIDE} pixels and writes it as a JPEG into the cache
 * directory. The listener hears the result on the main thread.
 */
public class ImageCompressUtils {

    /**
     * This limit applies after sampling. For example, a 4000x3000 photo gets sampleSize 4 and
     * decodes to about 1000x750.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private String path;

    private ImageCompressUtils(Context context) {
        // Application context, so a running compression does not hold on to the caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressUtils from(Context context) {
        return new ImageCompressUtils(context);
    }

    public ImageCompressUtils load(String path) {
        this.path = path;
        return this;
    }

    public void execute(OnCompressListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so several compressions can run at once.
        new Thread(() -> {
            try {
                File file = compress();
                mainHandler.post(() -> listener.onSuccess(file));
            } catch (IOException e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A non-positive size means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sampleSize = 1;
        // Doubling keeps inSampleSize a power of two.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = new File(context.getCacheDir(), "compress");
        // mkdirs first: another compression may create the folder between a check and the call
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        // Time plus a hash of the name, so repeated compressions of one source get distinct files.
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // The bitmap is recycled even when writing fails.
            bitmap.recycle();
        }
        return file;
    }

    public interface OnCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }
}
