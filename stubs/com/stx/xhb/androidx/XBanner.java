// Stand-in for XBanner (com.github.xiaohaibin:XBanner), which no registry here serves. Upstream pages through
// the banners with a ViewPager and autoplay; here a horizontal scroller with one page-wide ImageView per
// banner item. The images are loaded by the XBannerAdapter, clicks go to the OnItemClickListener.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setter rebuilds all items, so loadBanner runs again for each item on each call. Upstream's
 * ViewPager snaps to whole pages and plays on its own; this scroller stops at any offset and never
 * moves by itself.
 */
public class XBanner extends FrameLayout {
    private final LinearLayout itemContainer;
    private final List<BaseBannerInfo> bannerData = new ArrayList<>();
    private int placeholderResId;
    private ImageView.ScaleType placeholderScaleType = ImageView.ScaleType.FIT_XY;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(itemContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public void setBannerPlaceholderImg(int placeholderResId, ImageView.ScaleType scaleType) {
        this.placeholderResId = placeholderResId;
        this.placeholderScaleType = scaleType;
        buildItems();
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        bannerData.clear();
        bannerData.addAll(models);
        buildItems();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        buildItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // each banner item is as wide as the banner itself
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && i < itemContainer.getChildCount(); i++) {
            itemContainer.getChildAt(i).getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void buildItems() {
        itemContainer.removeAllViews();
        for (int i = 0; i < bannerData.size(); i++) {
            final BaseBannerInfo model = bannerData.get(i);
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(placeholderScaleType);
            if (placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, model, v, position);
                }
            });
            itemContainer.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adapter != null) {
                adapter.loadBanner(this, model, imageView, position);
            }
        }
    }

}
