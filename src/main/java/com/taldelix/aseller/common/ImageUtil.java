/*
 * Static helpers that load or prefetch remote images with Glide and cache their data on disk.
 * cacheImage warms the cache that loadImage later reads for the same url.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtil {
    private ImageUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The default image is set first, so it stays visible when the url is empty or Glide throws.
     * Any exception from Glide is swallowed.
     */
    public static void loadImage(ImageView imageView, int defaultResource, String url) {
        imageView.setImageResource(defaultResource);
        if(EmptyUtil.isNotEmpty(url)) {
            try {
                Glide.with(imageView.getContext()).load(url).placeholder(defaultResource)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }catch (Exception e) {}
        }
    }

    public static void cacheImage(Context context, String url) {
        if(EmptyUtil.isNotEmpty(url)) {
            try {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            }catch (Exception e) {}
        }
    }

}
