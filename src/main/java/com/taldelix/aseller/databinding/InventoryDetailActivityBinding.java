/*
 * Binds the views of the inventory_detail_activity layout to typed fields, so callers avoid
 * repeated lookups and casts. Both inflate overloads build the view tree from that layout and hand
 * its root to bind, which is the one place that resolves children by resource ID. bind looks the
 * children up in a fixed order. It turns the two included layouts into their own binding objects.
 * It constructs an instance only after every lookup has succeeded, and otherwise throws, naming
 * the first view it could not find. The finished object holds view references and keeps no other
 * state.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * Immutable holder of the resolved views. The only path to the constructor runs through bind, and
 * bind checks each view it looks up for null first. Adding a view therefore means touching three
 * places together: the field list, the constructor, and the lookup chain in bind.
 */
public final class InventoryDetailActivityBinding implements ViewBinding {
    /**
     * Binding for the included date header layout. It is created by passing the included layout's
     * root to that layout's own bind, so the children inside it are resolved there, not by the
     * lookups in this class.
     */
    @NonNull
    public final DateHeaderLayoutBinding dateHeaderLayout;
    @NonNull
    public final ImageView ivArrow1;
    @NonNull
    public final ImageView ivArrow2;
    @NonNull
    public final ImageView ivNavBack;
    @NonNull
    public final ImageView ivProduct;
    /**
     * Kept private and exposed through getRoot. bind casts the root it receives to FrameLayout
     * only when it finally builds the instance. A layout whose outermost element is some other
     * type therefore passes every lookup and then fails with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextClock tcDateTime;
    /**
     * Second included layout. Like dateHeaderLayout, it is stored as its own binding object rather
     * than as a plain view.
     */
    @NonNull
    public final TipViewBinding tipView;
    @NonNull
    public final TextView tvAsin;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvSku;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTimezone;
    @NonNull
    public final TextView tvValue0;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final TextView tvValue3;
    @NonNull
    public final TextView tvValue4;
    /**
     * Field names follow the layout IDs with underscores dropped and camel case applied, so
     * tvValue40 maps to R.id.tv_value40. Renaming an ID in the layout changes which constant bind
     * must look up.
     */
    @NonNull
    public final TextView tvValue40;
    @NonNull
    public final TextView tvValue41;
    @NonNull
    public final TextView tvValue42;
    @NonNull
    public final TextView tvValue43;
    @NonNull
    public final TextView tvValue44;
    @NonNull
    public final TextView tvValue5;
    @NonNull
    public final TextView tvValue50;
    @NonNull
    public final TextView tvValue51;
    @NonNull
    public final TextView tvValue52;
    @NonNull
    public final LinearLayout vg4;
    /**
     * Maps to R.id.vg_400. The underscore before the digits appears in the ID but not in the field
     * name, and the same holds for vg500 and R.id.vg_500.
     */
    @NonNull
    public final LinearLayout vg400;
    @NonNull
    public final LinearLayout vg5;
    @NonNull
    public final LinearLayout vg500;
    @NonNull
    public final LinearLayout vgSku;

    /**
     * Private, so instances come only from bind. Most parameters share the type TextView. Passing
     * two of them in swapped order would compile and silently wire each field to the wrong view,
     * so the argument order in bind must match this parameter order exactly.
     */
    private InventoryDetailActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull DateHeaderLayoutBinding dateHeaderLayout,
            @NonNull ImageView ivArrow1,
            @NonNull ImageView ivArrow2,
            @NonNull ImageView ivNavBack,
            @NonNull ImageView ivProduct,
            @NonNull TextClock tcDateTime,
            @NonNull TipViewBinding tipView,
            @NonNull TextView tvAsin,
            @NonNull TextView tvPrice,
            @NonNull TextView tvProductName,
            @NonNull TextView tvSku,
            @NonNull TextView tvSubTitle,
            @NonNull TextView tvTimezone,
            @NonNull TextView tvValue0,
            @NonNull TextView tvValue1,
            @NonNull TextView tvValue2,
            @NonNull TextView tvValue3,
            @NonNull TextView tvValue4,
            @NonNull TextView tvValue40,
            @NonNull TextView tvValue41,
            @NonNull TextView tvValue42,
            @NonNull TextView tvValue43,
            @NonNull TextView tvValue44,
            @NonNull TextView tvValue5,
            @NonNull TextView tvValue50,
            @NonNull TextView tvValue51,
            @NonNull TextView tvValue52,
            @NonNull LinearLayout vg4,
            @NonNull LinearLayout vg400,
            @NonNull LinearLayout vg5,
            @NonNull LinearLayout vg500,
            @NonNull LinearLayout vgSku) {
        this.rootView = rootView;
        this.dateHeaderLayout = dateHeaderLayout;
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.ivNavBack = ivNavBack;
        this.ivProduct = ivProduct;
        this.tcDateTime = tcDateTime;
        this.tipView = tipView;
        this.tvAsin = tvAsin;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvSku = tvSku;
        this.tvSubTitle = tvSubTitle;
        this.tvTimezone = tvTimezone;
        this.tvValue0 = tvValue0;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue40 = tvValue40;
        this.tvValue41 = tvValue41;
        this.tvValue42 = tvValue42;
        this.tvValue43 = tvValue43;
        this.tvValue44 = tvValue44;
        this.tvValue5 = tvValue5;
        this.tvValue50 = tvValue50;
        this.tvValue51 = tvValue51;
        this.tvValue52 = tvValue52;
        this.vg4 = vg4;
        this.vg400 = vg400;
        this.vg5 = vg5;
        this.vg500 = vg500;
        this.vgSku = vgSku;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root's
     * FrameLayout methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with no parent and attachToParent false. The inflater then has no parent from
     * which to build layout params for the root, and the returned tree is not attached anywhere,
     * so the caller must add it to a window or container itself.
     */
    @NonNull
    public static InventoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for two things: supplying layout params during inflation, and receiving
     * the root when attachToParent is true. Because parent.addView is called in that case, parent
     * may be null only when attachToParent is false.
     */
    @NonNull
    public static InventoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for the inflater's own attach flag. With true, inflate would return
        // the parent instead of the inflated layout root, and bind would then be handed the wrong
        // view.
        View root = inflater.inflate(R.layout.inventory_detail_activity, parent, false);
        // Attaching here, after inflation, keeps root pointing at the layout's own outermost view
        // while still honouring the caller's request.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding. If bind throws for a missing view, a root that was
        // already added to parent stays in parent.
        return bind(root);
    }

    /**
     * Fails fast. Each lookup sits inside the success branch of the one before it, so the first
     * missing view stops the chain and the later views are never searched. For example, suppose
     * tv_price and tv_sku are both absent. tv_price comes first, so id is set to R.id.tv_price,
     * the lookup returns null, and control falls out of every enclosing block to the throw. The
     * message names tv_price, and tv_sku is not reported.
     */
    @NonNull
    public static InventoryDetailActivityBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the lookup in progress, so the single throw at the end can name
        // the view that failed. Each step assigns it just before its lookup.
        int id;
        // The first lookup is the only one without an assignment to id before it. Its failure
        // leaves through the outermost else, which sets id instead.
        View dateHeaderLayoutRoot = ViewBindings.findChildViewById(rootView, R.id.date_header_layout);
        if (dateHeaderLayoutRoot != null) {
            // Binding the included layout right away means a failure inside it surfaces from that
            // binding's bind before any of the remaining lookups here run.
            DateHeaderLayoutBinding dateHeaderLayout = DateHeaderLayoutBinding.bind(dateHeaderLayoutRoot);
            id = R.id.iv_arrow1;
            // The cast follows the lookup. If a view with this ID exists but is not an ImageView,
            // bind fails with a ClassCastException rather than the missing-view exception.
            ImageView ivArrow1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow1);
            if (ivArrow1 != null) {
                id = R.id.iv_arrow2;
                ImageView ivArrow2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow2);
                if (ivArrow2 != null) {
                    id = R.id.iv_nav_back;
                    ImageView ivNavBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_nav_back);
                    if (ivNavBack != null) {
                        id = R.id.iv_product;
                        ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_product);
                        if (ivProduct != null) {
                            id = R.id.tc_date_time;
                            // The cast requires the view under R.id.tc_date_time to be a
                            // TextClock, not just any TextView.
                            TextClock tcDateTime = (TextClock) ViewBindings.findChildViewById(rootView, R.id.tc_date_time);
                            if (tcDateTime != null) {
                                id = R.id.tip_view;
                                // Kept as a plain View because it is only passed to
                                // TipViewBinding.bind, never stored. The resulting binding object
                                // is what ends up in the tipView field.
                                View tipViewRoot = ViewBindings.findChildViewById(rootView, R.id.tip_view);
                                if (tipViewRoot != null) {
                                    TipViewBinding tipView = TipViewBinding.bind(tipViewRoot);
                                    id = R.id.tv_asin;
                                    TextView tvAsin = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_asin);
                                    if (tvAsin != null) {
                                        id = R.id.tv_price;
                                        TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
                                        if (tvPrice != null) {
                                            id = R.id.tv_product_name;
                                            TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
                                            if (tvProductName != null) {
                                                id = R.id.tv_sku;
                                                TextView tvSku = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sku);
                                                if (tvSku != null) {
                                                    id = R.id.tv_sub_title;
                                                    TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
                                                    if (tvSubTitle != null) {
                                                        id = R.id.tv_timezone;
                                                        TextView tvTimezone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_timezone);
                                                        if (tvTimezone != null) {
                                                            id = R.id.tv_value0;
                                                            TextView tvValue0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value0);
                                                            if (tvValue0 != null) {
                                                                id = R.id.tv_value1;
                                                                TextView tvValue1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value1);
                                                                if (tvValue1 != null) {
                                                                    id = R.id.tv_value2;
                                                                    TextView tvValue2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value2);
                                                                    if (tvValue2 != null) {
                                                                        id = R.id.tv_value3;
                                                                        TextView tvValue3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value3);
                                                                        if (tvValue3 != null) {
                                                                            id = R.id.tv_value4;
                                                                            TextView tvValue4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value4);
                                                                            if (tvValue4 != null) {
                                                                                id = R.id.tv_value40;
                                                                                // The tv_value4x lookups run as a block after
                                                                                // tv_value4 and before tv_value5. Moving one changes
                                                                                // which view is reported when several are missing.
                                                                                TextView tvValue40 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value40);
                                                                                if (tvValue40 != null) {
                                                                                    id = R.id.tv_value41;
                                                                                    TextView tvValue41 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value41);
                                                                                    if (tvValue41 != null) {
                                                                                        id = R.id.tv_value42;
                                                                                        TextView tvValue42 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value42);
                                                                                        if (tvValue42 != null) {
                                                                                            id = R.id.tv_value43;
                                                                                            TextView tvValue43 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value43);
                                                                                            if (tvValue43 != null) {
                                                                                                id = R.id.tv_value44;
                                                                                                TextView tvValue44 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value44);
                                                                                                if (tvValue44 != null) {
                                                                                                    id = R.id.tv_value5;
                                                                                                    TextView tvValue5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value5);
                                                                                                    if (tvValue5 != null) {
                                                                                                        id = R.id.tv_value50;
                                                                                                        TextView tvValue50 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value50);
                                                                                                        if (tvValue50 != null) {
                                                                                                            id = R.id.tv_value51;
                                                                                                            TextView tvValue51 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value51);
                                                                                                            if (tvValue51 != null) {
                                                                                                                id = R.id.tv_value52;
                                                                                                                TextView tvValue52 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value52);
                                                                                                                if (tvValue52 != null) {
                                                                                                                    // The five LinearLayout containers are resolved
                                                                                                                    // last. A missing container is therefore reported
                                                                                                                    // only if all of the text and image views above were
                                                                                                                    // found.
                                                                                                                    id = R.id.vg4;
                                                                                                                    LinearLayout vg4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vg4);
                                                                                                                    if (vg4 != null) {
                                                                                                                        id = R.id.vg_400;
                                                                                                                        LinearLayout vg400 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vg_400);
                                                                                                                        if (vg400 != null) {
                                                                                                                            id = R.id.vg5;
                                                                                                                            LinearLayout vg5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vg5);
                                                                                                                            if (vg5 != null) {
                                                                                                                                id = R.id.vg_500;
                                                                                                                                LinearLayout vg500 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vg_500);
                                                                                                                                if (vg500 != null) {
                                                                                                                                    id = R.id.vg_sku;
                                                                                                                                    LinearLayout vgSku = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vg_sku);
                                                                                                                                    if (vgSku != null) {
                                                                                                                                        // Reached only after all 32 child lookups have
                                                                                                                                        // returned non-null. The root itself is never looked
                                                                                                                                        // up, only cast here.
                                                                                                                                        return new InventoryDetailActivityBinding(
                                                                                                                                                (FrameLayout) rootView,
                                                                                                                                                dateHeaderLayout, ivArrow1, ivArrow2, ivNavBack, ivProduct, tcDateTime, tipView, tvAsin, tvPrice,
                                                                                                                                                tvProductName, tvSku, tvSubTitle, tvTimezone, tvValue0, tvValue1, tvValue2, tvValue3,
                                                                                                                                                tvValue4, tvValue40, tvValue41, tvValue42, tvValue43, tvValue44, tvValue5,
                                                                                                                                                tvValue50, tvValue51, tvValue52, vg4, vg400, vg5, vg500, vgSku);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only a missing date header layout reaches this branch. Every other failure leaves
            // the chain with id already set.
            id = R.id.date_header_layout;
        }
        // The exception type is NullPointerException even though nothing was dereferenced.
        // getResourceName yields the full resource name in package:type/entry form, so the message
        // identifies the ID exactly.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
