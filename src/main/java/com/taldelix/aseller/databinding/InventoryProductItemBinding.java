/*
 * Binds the views of the inventory_product_item layout to typed fields. The inflate overloads
 * inflate that layout and pass its root to bind. bind resolves the eight children in a fixed order
 * and builds an instance only when every one is present. Otherwise it throws, naming the first ID
 * that was not found.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * Its root is a LinearLayout, so bind casts the given view to that type when it builds the
 * instance. A layout whose outer element is some other type fails with a ClassCastException after
 * every lookup has passed.
 */
public final class InventoryProductItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvItemTitle0;
    @NonNull
    public final TextView tvItemTitle1;
    @NonNull
    public final TextView tvItemTitle2;
    @NonNull
    public final TextView tvItemValue0;
    @NonNull
    public final TextView tvItemValue1;
    @NonNull
    public final TextView tvItemValue2;

    /**
     * The three title and three value parameters are all TextView. Their argument order in bind
     * must match this order, because a swap would still compile.
     */
    private InventoryProductItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivProduct,
            @NonNull TextView tvCode,
            @NonNull TextView tvItemTitle0,
            @NonNull TextView tvItemTitle1,
            @NonNull TextView tvItemTitle2,
            @NonNull TextView tvItemValue0,
            @NonNull TextView tvItemValue1,
            @NonNull TextView tvItemValue2) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.tvCode = tvCode;
        this.tvItemTitle0 = tvItemTitle0;
        this.tvItemTitle1 = tvItemTitle1;
        this.tvItemTitle2 = tvItemTitle2;
        this.tvItemValue0 = tvItemValue0;
        this.tvItemValue1 = tvItemValue1;
        this.tvItemValue2 = tvItemValue2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout params are not built from any container. The caller must
     * attach the returned root itself.
     */
    @NonNull
    public static InventoryProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so it returns the layout root rather than
        // the parent. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.inventory_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one succeeded. With tv_code and tv_item_value2 both
     * missing, tv_code fails first and is the one named in the exception.
     */
    @NonNull
    public static InventoryProductItemBinding bind(@NonNull View rootView) {
        int id;
        // R.id.iv_product is the same constant that InventoryDetailActivityBinding looks up.
        // Lookups search only below the given root, so reusing the ID across the two layouts does
        // not mix them up.
        ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_product);
        if (ivProduct != null) {
            id = R.id.tv_code;
            TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_code);
            if (tvCode != null) {
                id = R.id.tv_item_title0;
                TextView tvItemTitle0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_title0);
                if (tvItemTitle0 != null) {
                    id = R.id.tv_item_title1;
                    TextView tvItemTitle1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_title1);
                    if (tvItemTitle1 != null) {
                        id = R.id.tv_item_title2;
                        TextView tvItemTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_title2);
                        if (tvItemTitle2 != null) {
                            id = R.id.tv_item_value0;
                            TextView tvItemValue0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_value0);
                            if (tvItemValue0 != null) {
                                id = R.id.tv_item_value1;
                                TextView tvItemValue1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_value1);
                                if (tvItemValue1 != null) {
                                    id = R.id.tv_item_value2;
                                    TextView tvItemValue2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_value2);
                                    if (tvItemValue2 != null) {
                                        return new InventoryProductItemBinding((LinearLayout) rootView, ivProduct, tvCode, tvItemTitle0, tvItemTitle1, tvItemTitle2, tvItemValue0, tvItemValue1, tvItemValue2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The first lookup has no assignment to id before it, so its failure is recorded here.
            id = R.id.iv_product;
        }
        // Reached only when some lookup returned null. id then holds the ID of that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
