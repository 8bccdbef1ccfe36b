// Stand-in for Tencent TUIKit's TUIChat (com.tencent.liteav.tuikit:tuichat, a source module upstream), which no
// registry here serves: the zoomable image view of the photo pager. Upstream adds
// pinch and double-tap zoom; here it is a plain ImageView that fits the photo in the page.
package com.tencent.qcloud.tuikit.tuichat.component.photoview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

}
