/*
 * Copies the bytes behind an image Uri into the file at tempPath on a new thread, then decodes
 * that file to fit the bounds and posts one message to the handler. copyToFile streams the
 * content, and decodeToFit does two passes: a cheap power-of-two sample during decode, then an
 * exact shrink of whatever is still too large. Each call to load starts its own thread and writes
 * the same tempPath it is given.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an image Uri to a local file and decodes it, on a worker thread, no larger than the
 * given bounds. The handler receives successWhat with the Bitmap as obj, or failWhat.
 */
public class ImageFileLoader {
    private final Context context;
    private final Handler handler;
    private final int successWhat;
    private final int failWhat;

    public ImageFileLoader(Context context, Handler handler, int successWhat, int failWhat) {
        // Only the application context is kept, so the worker thread holds no reference to an
        // Activity passed in.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.successWhat = successWhat;
        this.failWhat = failWhat;
    }

    public void load(final Uri uri, final String tempPath, final int maxWidth, final int maxHeight) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // A null Uri or a stream that cannot be opened skips decoding and ends in the
                    // failWhat message.
                    if (uri != null && copyToFile(uri, new File(tempPath))) {
                        bitmap = decodeToFit(tempPath, maxWidth, maxHeight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                // Exactly one message is sent per load, whichever way it ended.
                if (bitmap != null) {
                    handler.obtainMessage(successWhat, bitmap).sendToTarget();
                } else {
                    handler.obtainMessage(failWhat).sendToTarget();
                }
            }
        }).start();
    }

    private boolean copyToFile(Uri uri, File target) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return false;
        }
        File parent = target.getParentFile();
        // Missing folders are made first, since FileOutputStream cannot create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // The loop ends when read returns -1 at the end of the stream; FileOutputStream has
            // already truncated any older file at target.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            in.close();
        }
        return true;
    }

    /**
     * Samples by the largest power of two that keeps the image at least as large as its fit in
     * maxWidth x maxHeight, then scales down exactly if it is still bigger. Null if undecodable.
     */
    private static Bitmap decodeToFit(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Example: a 4000x3000 image into 1000x1000 gives fit 0.25; the loop goes 1 to 2 to 4,
        // stops at 8 because 0.25*8 > 1, and decodes at 1000x750.
        float fit = Math.min(maxWidth / (float) options.outWidth,
                maxHeight / (float) options.outHeight);
        int sampleSize = 1;
        // A fit of 0.5 or more never samples, and a fit above 1 never enlarges.
        while (fit * sampleSize * 2 <= 1) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(),
                maxHeight / (float) bitmap.getHeight());
        // Only shrinking happens; an image already inside the bounds is returned as decoded.
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap, which must not be recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
