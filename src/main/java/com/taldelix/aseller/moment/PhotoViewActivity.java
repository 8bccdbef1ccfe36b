/*
 * Previews the image at the "uriStr" extra and, when OK is tapped, turns it into an avatar bitmap
 * for the caller. The ImageView is drawn into a fixed square bitmap, which is re-encoded as JPEG
 * and stored in the TempInfo singleton under "selectedAvatar". The activity then finishes with
 * RESULT_OK and an extra naming itself as the source.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TempInfo;

import java.io.ByteArrayOutputStream;

public class PhotoViewActivity extends BaseActivity {
    final String TAG = "PhotoViewActivity";

    private ImageView ivPhoto;
    private RoundTextView rtvOK;

    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_view_activity);
        ivPhoto = findViewById(R.id.iv_photo);
        rtvOK = findViewById(R.id.rtv_ok);

        rtvOK.setOnClickListener(this::onClick);

        imgPath = getIntent().getStringExtra("uriStr");
        ivPhoto.setImageURI(Uri.parse(imgPath));
    }

    private void onClick(View view) {
        if (view == rtvOK) {
            Bitmap bm = viewConversionBitmap(ivPhoto);
            bm = compressImage(bm);
            // The bitmap goes through TempInfo, not the result Intent; the Intent carries only the
            // marker extra.
            TempInfo.getInstance().setItem("selectedAvatar", bm);
            Intent intent = new Intent();
            intent.putExtra("ResultActivity", "PhotoViewActivity");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private Bitmap compressImage(Bitmap bm) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 60 of 100 shrinks the encoded data, and the source bitmap is recycled right
            // after encoding because only the bytes are still needed.
            bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            bm.recycle();

            byte[] bimage = baos.toByteArray();
            baos.close();

            // Decoding the JPEG bytes yields a new bitmap that carries the compression loss.
            Bitmap newBitmap = BitmapFactory.decodeByteArray(bimage, 0, bimage.length);
            return newBitmap;
        } catch (Exception e) {
            return bm;
        }
    }

    /**
     * Draws the view into a 1080x1080 bitmap.
     */
    private Bitmap viewConversionBitmap(View v) {
        int w = 1080;
        int h = 1080;
        Bitmap testBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(testBitmap);
        c.drawColor(0xFFFFFFFF);// Fill with white first, otherwise the transparent background turns black.
        // Lays the view out at 1080x1080 so that it fills the whole bitmap when drawn.
        v.layout(0, 0, w, h);
        v.draw(c);
        // ARGB_8888 uses 4 bytes per pixel, so 1080 x 1080 x 4 = 4,665,600 bytes, logged as
        // 4556.25k.
        Log.i("Conversion Bitmap", "size = " + testBitmap.getAllocationByteCount() / 1024.0 + "k");
        return testBitmap;
    }
}
