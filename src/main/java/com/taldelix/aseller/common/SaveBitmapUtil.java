/*
 * Writes a Bitmap into the shared image collection as a PNG file through the ContentResolver. A
 * MediaStore row is inserted first, and the image is compressed into a stream opened on that row's
 * Uri. On Android Q and later the row stays pending until the bytes are written. Each failure
 * after the insert deletes the row, so no empty gallery entry is left, and every failure ends in a
 * false return rather than a thrown exception.
 */
package com.taldelix.aseller.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves images into the gallery (MediaStore).
 */
public class SaveBitmapUtil {

    /**
     * saves bitmap as name.png into Pictures/aSeller; true when saved
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return false;
        }
        // A null or blank name falls back to a timestamp-based name, so the file name is never
        // just ".png".
        if (name == null || name.trim().length() == 0) {
            name = "aSeller_" + System.currentTimeMillis();
        }
        // Each character that file systems reject is replaced by an underscore, so "a/b:c" becomes
        // "a_b_c.png".
        String fileName = name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".png";

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH and IS_PENDING exist only from Q on, so on older versions the subfolder is
        // not set and the image goes to the collection's default place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/aSeller");
            // While the row is pending, other apps do not see the entry and its bytes are
            // incomplete.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }

        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = resolver.openOutputStream(uri);
            if (out == null) {
                resolver.delete(uri, null, null);
                return false;
            }
            boolean saved;
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed even when compress throws, before the row is deleted in the
                // catch block.
                out.close();
            }
            if (!saved) {
                resolver.delete(uri, null, null);
                return false;
            }
            // Clearing the pending flag is the step that makes the finished image visible in the
            // gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignore) {
                }
            }
            return false;
        }
    }
}
