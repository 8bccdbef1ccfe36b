/*
 * Turns a path, uri string, Uri or File into JPEG bytes no longer than MAX_SIDE on the long side
 * and turned upright. The constructor wraps the source in a CompressInputStreamProvider whose
 * open() returns a fresh stream on each call. compress2OutStream relies on that, opening the
 * source three times: for bounds, for pixels, and for EXIF rotation.
 */
package com.taldelix.aseller.CompressImage;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compresses a picture for upload: decodes it at most MAX_SIDE pixels on its long side, turns it
 * upright (EXIF orientation) and encodes it as JPEG.
 */
public class CompressImageEngine {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final CompressInputStreamProvider provider;

    /**
     * source: a file path or content:// uri string, a Uri or a File
     */
    public CompressImageEngine(Context context, Object source) {
        // With no context the resolver is null, so any uri source fails at open() with
        // FileNotFoundException; plain file paths still work.
        final ContentResolver resolver = context != null ? context.getContentResolver() : null;
        final Uri uri;
        final String path;
        if (source instanceof Uri) {
            uri = (Uri) source;
            path = uri.toString();
        } else if (source instanceof File) {
            uri = null;
            path = ((File) source).getPath();
        } else {
            String str = source != null ? source.toString() : "";
            uri = str.startsWith("content://") || str.startsWith("file://") ? Uri.parse(str) : null;
            path = str;
        }

        provider = new CompressInputStreamProvider() {
            @Override
            public InputStream open() throws IOException {
                if (uri != null) {
                    if (resolver == null) {
                        throw new FileNotFoundException(path);
                    }
                    InputStream in = resolver.openInputStream(uri);
                    if (in == null) {
                        throw new FileNotFoundException(path);
                    }
                    return in;
                }
                return new FileInputStream(path);
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public Object getOriginal() {
                return source;
            }
        };
    }

    public ByteArrayOutputStream compress2OutStream() throws IOException {
        // size only
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass decodes only the dimensions, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = provider.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // If the data is not a decodable image, the sizes stay at zero or below and the method
        // fails before any full decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + provider.getPath());
        }

        int longSide = Math.max(options.outWidth, options.outHeight);
        // The sample size is doubled only while the halved long side stays at or above MAX_SIDE,
        // so the coarse decode never drops below 1280 when the original was larger. For a 5000px
        // side, 5000/2=2500 passes and 5000/4=1250 fails, giving sampleSize 2 and a decode of
        // about 2500px.
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = provider.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + provider.getPath());
        }

        Matrix matrix = new Matrix();
        // The matrix does the fine scaling; it never enlarges. For a 2500px long side the scale is
        // 1280/2500=0.512, and an 800px image keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // Rotation is added to the same matrix, so scaling and turning happen in one createBitmap
        // call.
        int rotation = readRotation();
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same bitmap; the original is recycled only when a new
            // one was made.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        // The bitmap is freed once it is encoded; the caller owns the returned stream.
        bitmap.recycle();
        return out;
    }

    /**
     * Reads EXIF from a third stream; any IO or runtime failure counts as no rotation.
     */
    private int readRotation() {
        try (InputStream in = provider.open()) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
