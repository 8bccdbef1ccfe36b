/*
 * Builds the header block for a product's review list. It inflates a layout, keeps references to
 * its product info views and to a selector bar of sort, star and count controls, and fills them
 * from a product map in setItemInfo. Taps on the selectors, product image, title and tip icon all
 * go through one onClick, which forwards them to an OnClickHeaderItemListener set by the owner.
 * Long presses on the title or SKU copy that text to the clipboard. The inflated view is handed
 * out by getHeaderView rather than added to this layout, so the owner must place it itself.
 */
package com.taldelix.aseller.products;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.bumptech.glide.Glide;

import java.util.Map;

public class ProductReviewsHeader extends LinearLayout {

    /**
     * Root of the inflated layout; every other view field is found inside it, and it is never
     * attached to this LinearLayout.
     */
    private View headerView;

    private ImageView ivProduct;
    private TextView tvProductTitle;
    private TextView tvSKU;
    private TextView tvPrice;
    private TextView tvReviewCount;
    private ImageView ivReviewTip;
    /**
     * These selector-bar fields are public so the presenter can change the sort, star and count
     * texts directly.
     */
    public ViewGroup selectorBar;
    public TextView tvFilter;
    public TextView tvStars;
    public ViewGroup vgFilterSelector;
    public ViewGroup vgStarsSelector;
    public TextView tvCount;

    private Map itemInfo;

    public ProductReviewsHeader(Context context) {
        this(context, null);
    }

    private ProductReviewsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ProductReviewsHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is false, so this view stays detached and getHeaderView hands it out for
        // the owner to attach.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.product_reviews_header_view, this, false);
        ivProduct = headerView.findViewById(R.id.iv_product);
        tvProductTitle = headerView.findViewById(R.id.tv_product_name);
        tvSKU = headerView.findViewById(R.id.tv_sku);
        tvPrice = headerView.findViewById(R.id.tv_hijacker);
        tvReviewCount = headerView.findViewById(R.id.tv_review_count);
        ivReviewTip = headerView.findViewById(R.id.iv_review_tip);
        selectorBar = headerView.findViewById(R.id.layout_selector_bar);
        // The selector controls are looked up under selectorBar, so the search only covers that
        // bar's subtree.
        tvFilter = selectorBar.findViewById(R.id.tv_filter);
        tvStars = selectorBar.findViewById(R.id.tv_stars);
        vgFilterSelector = selectorBar.findViewById(R.id.vg_filter_selector);
        vgStarsSelector = selectorBar.findViewById(R.id.vg_star_selector);
        tvCount = selectorBar.findViewById(R.id.tv_count);

        // The five clickable views share onClick, which tells them apart by reference.
        vgFilterSelector.setOnClickListener(this::onClick);
        vgStarsSelector.setOnClickListener(this::onClick);
        ivProduct.setOnClickListener(this::onClick);
        tvProductTitle.setOnClickListener(this::onClick);
        ivReviewTip.setOnClickListener(this::onClick);

        tvProductTitle.setOnLongClickListener(this::onLongClick);
        tvSKU.setOnLongClickListener(this::onLongClick);
    }

    /**
     * Does nothing until a listener is set, and any view not matched below is ignored.
     */
    public void onClick(View view) {
        if (onClickHeaderItemListener == null) {
            return;
        }
        if (view == vgFilterSelector) { // filter type
            onClickHeaderItemListener.onClickFilterSelector(view);
        }
        else if (view == vgStarsSelector) { // stars selector
            onClickHeaderItemListener.onClickStarsSelector(view);
        }
        else if (view == ivProduct || view == tvProductTitle) { // Go to Amazon product page
            onClickHeaderItemListener.goToAmazon();
        }
        else if (view == ivReviewTip) {
            onClickHeaderItemListener.showReviewTip();
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    @SuppressLint("SetTextI18n")
    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;

        tvProductTitle.setText(ObjectUtil.getString(itemInfo, "title"));
        String sku = ObjectUtil.getString(itemInfo, "seller_sku");
        // An empty SKU is shown as a double dash, so "" shows as "--" while "AB-1" is shown as is.
        tvSKU.setText(sku.length() == 0 ? "--" : sku);
        tvPrice.setText(ObjectUtil.getString(itemInfo, "price"));
        // For example, a reviews value of 42 shows as "42 Reviews".
        tvReviewCount.setText(ObjectUtil.getString(itemInfo, "reviews") + " Reviews");
        try
        {
            // The text fields are set before the image load, so they are already filled if loading
            // throws.
            Glide.with(getContext()).load(ObjectUtil.getString(itemInfo, "img")).placeholder(R.mipmap.default_product).into(ivProduct);
        }
        catch (Exception e)
        {
            
        }
    }

    private OnClickHeaderItemListener onClickHeaderItemListener;
    public void setOnClickHeaderItemListener(OnClickHeaderItemListener onClickHeaderItemListener) {
        this.onClickHeaderItemListener = onClickHeaderItemListener;
    }

    /**
     * Callbacks for header taps; the filter and stars callbacks receive the tapped view, which the
     * presenter uses as the drop-down anchor.
     */
    public interface OnClickHeaderItemListener {
        void onClickFilterSelector(View view);
        void onClickStarsSelector(View view);
        void goToAmazon();
        void showReviewTip();
    }

    /**
     * Copies the pressed view's text to the clipboard and shows a toast naming what was copied.
     * Returning true consumes the long press, so the title's tap handler does not also fire.
     */
    private boolean onLongClick(View view) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", ((TextView) view).getText()));
        String msg = "";
        if (view == tvProductTitle) {
            msg = "Product title has been copied.";
        }
        else if (view == tvSKU) {
            msg = "SKU has been copied.";
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        return true;
    }
}
