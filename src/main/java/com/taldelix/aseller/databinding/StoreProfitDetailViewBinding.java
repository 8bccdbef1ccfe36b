/*
 * Wraps an inflated store_profit_detail_view tree and exposes its child views as final fields, so
 * callers avoid repeated lookups. inflate turns the layout into a view tree and hands its root to
 * bind. bind looks up each required child by resource id in a fixed order, stops at the first
 * absent one, and otherwise passes all of them to the private constructor. bind also serves trees
 * already inside a container, as when StoreProfitTopViewBinding binds its profit_detail_view
 * child. A missing child makes bind throw instead of returning a partial binding, so every field
 * is non-null once an instance exists.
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

public final class StoreProfitDetailViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills both arrow images and every text field below from the view under the matching
   * snake_case id, e.g. ivArrow1 from R.id.iv_arrow1 and tvKey111 from R.id.tv_key111.
   */
  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final TextView tvKey10;

  @NonNull
  public final TextView tvKey11;

  @NonNull
  public final TextView tvKey111;

  @NonNull
  public final TextView tvKey112;

  @NonNull
  public final TextView tvKey113;

  @NonNull
  public final TextView tvKey12;

  @NonNull
  public final TextView tvKey20;

  @NonNull
  public final TextView tvKey21;

  @NonNull
  public final TextView tvKey22;

  @NonNull
  public final TextView tvKey23;

  @NonNull
  public final TextView tvKey231;

  @NonNull
  public final TextView tvKey232;

  @NonNull
  public final TextView tvKey233;

  @NonNull
  public final TextView tvKey30;

  @NonNull
  public final TextView tvKey31;

  @NonNull
  public final TextView tvKey32;

  @NonNull
  public final TextView tvKey33;

  @NonNull
  public final TextView tvKey40;

  /**
   * The tvValue fields use the same eighteen suffixes as the tvKey fields (10, 11, 111 through 40)
   * and are found under the R.id.tv_value ids.
   */
  @NonNull
  public final TextView tvValue10;

  @NonNull
  public final TextView tvValue11;

  @NonNull
  public final TextView tvValue111;

  @NonNull
  public final TextView tvValue112;

  @NonNull
  public final TextView tvValue113;

  @NonNull
  public final TextView tvValue12;

  @NonNull
  public final TextView tvValue20;

  @NonNull
  public final TextView tvValue21;

  @NonNull
  public final TextView tvValue22;

  @NonNull
  public final TextView tvValue23;

  @NonNull
  public final TextView tvValue231;

  @NonNull
  public final TextView tvValue232;

  @NonNull
  public final TextView tvValue233;

  @NonNull
  public final TextView tvValue30;

  @NonNull
  public final TextView tvValue31;

  @NonNull
  public final TextView tvValue32;

  @NonNull
  public final TextView tvValue33;

  @NonNull
  public final TextView tvValue40;

  /**
   * bind assigns these four lookups to LinearLayout variables, so a view of another class under
   * any of these ids fails with a ClassCastException inside bind rather than later.
   */
  @NonNull
  public final LinearLayout vg11;

  @NonNull
  public final LinearLayout vg23;

  @NonNull
  public final LinearLayout vgDetail1;

  @NonNull
  public final LinearLayout vgDetail2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself stores the references without checks.
   */
  private StoreProfitDetailViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull TextView tvKey10, @NonNull TextView tvKey11,
      @NonNull TextView tvKey111, @NonNull TextView tvKey112, @NonNull TextView tvKey113,
      @NonNull TextView tvKey12, @NonNull TextView tvKey20, @NonNull TextView tvKey21,
      @NonNull TextView tvKey22, @NonNull TextView tvKey23, @NonNull TextView tvKey231,
      @NonNull TextView tvKey232, @NonNull TextView tvKey233, @NonNull TextView tvKey30,
      @NonNull TextView tvKey31, @NonNull TextView tvKey32, @NonNull TextView tvKey33,
      @NonNull TextView tvKey40, @NonNull TextView tvValue10, @NonNull TextView tvValue11,
      @NonNull TextView tvValue111, @NonNull TextView tvValue112, @NonNull TextView tvValue113,
      @NonNull TextView tvValue12, @NonNull TextView tvValue20, @NonNull TextView tvValue21,
      @NonNull TextView tvValue22, @NonNull TextView tvValue23, @NonNull TextView tvValue231,
      @NonNull TextView tvValue232, @NonNull TextView tvValue233, @NonNull TextView tvValue30,
      @NonNull TextView tvValue31, @NonNull TextView tvValue32, @NonNull TextView tvValue33,
      @NonNull TextView tvValue40, @NonNull LinearLayout vg11, @NonNull LinearLayout vg23,
      @NonNull LinearLayout vgDetail1, @NonNull LinearLayout vgDetail2) {
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.tvKey10 = tvKey10;
    this.tvKey11 = tvKey11;
    this.tvKey111 = tvKey111;
    this.tvKey112 = tvKey112;
    this.tvKey113 = tvKey113;
    this.tvKey12 = tvKey12;
    this.tvKey20 = tvKey20;
    this.tvKey21 = tvKey21;
    this.tvKey22 = tvKey22;
    this.tvKey23 = tvKey23;
    this.tvKey231 = tvKey231;
    this.tvKey232 = tvKey232;
    this.tvKey233 = tvKey233;
    this.tvKey30 = tvKey30;
    this.tvKey31 = tvKey31;
    this.tvKey32 = tvKey32;
    this.tvKey33 = tvKey33;
    this.tvKey40 = tvKey40;
    this.tvValue10 = tvValue10;
    this.tvValue11 = tvValue11;
    this.tvValue111 = tvValue111;
    this.tvValue112 = tvValue112;
    this.tvValue113 = tvValue113;
    this.tvValue12 = tvValue12;
    this.tvValue20 = tvValue20;
    this.tvValue21 = tvValue21;
    this.tvValue22 = tvValue22;
    this.tvValue23 = tvValue23;
    this.tvValue231 = tvValue231;
    this.tvValue232 = tvValue232;
    this.tvValue233 = tvValue233;
    this.tvValue30 = tvValue30;
    this.tvValue31 = tvValue31;
    this.tvValue32 = tvValue32;
    this.tvValue33 = tvValue33;
    this.tvValue40 = tvValue40;
    this.vg11 = vg11;
    this.vg23 = vg23;
    this.vgDetail1 = vgDetail1;
    this.vgDetail2 = vgDetail2;
  }

  /**
   * Returns the very view given to bind, cast to LinearLayout, not a copy; showing or attaching
   * this binding means attaching this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not resolved against any container, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static StoreProfitDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater can still use parent to
   * build the root's layout params while returning this layout's own root rather than parent,
   * which bind needs; the root is then added by hand.
   */
  @NonNull
  public static StoreProfitDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_profit_detail_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout whose subtree holds all forty-two child ids; it works
   * the same on a fresh root or on one already in a hierarchy.
   */
  @NonNull
  public static StoreProfitDetailViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    // Lookups run in field declaration order, so only the first absent id is reported: if tv_key12
    // and tv_value10 were both absent, the message would name tv_key12 and tv_value10 would never
    // be looked up.
    missingId: {
      id = R.id.iv_arrow1;
      // Every lookup searches from the same rootView; a null result for any id sends control
      // straight to the error path below.
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.tv_key10;
      TextView tvKey10 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey10 == null) {
        break missingId;
      }

      id = R.id.tv_key11;
      TextView tvKey11 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey11 == null) {
        break missingId;
      }

      id = R.id.tv_key111;
      TextView tvKey111 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey111 == null) {
        break missingId;
      }

      id = R.id.tv_key112;
      TextView tvKey112 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey112 == null) {
        break missingId;
      }

      id = R.id.tv_key113;
      TextView tvKey113 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey113 == null) {
        break missingId;
      }

      id = R.id.tv_key12;
      TextView tvKey12 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey12 == null) {
        break missingId;
      }

      id = R.id.tv_key20;
      TextView tvKey20 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey20 == null) {
        break missingId;
      }

      id = R.id.tv_key21;
      TextView tvKey21 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey21 == null) {
        break missingId;
      }

      id = R.id.tv_key22;
      TextView tvKey22 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey22 == null) {
        break missingId;
      }

      id = R.id.tv_key23;
      TextView tvKey23 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey23 == null) {
        break missingId;
      }

      id = R.id.tv_key231;
      TextView tvKey231 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey231 == null) {
        break missingId;
      }

      id = R.id.tv_key232;
      TextView tvKey232 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey232 == null) {
        break missingId;
      }

      id = R.id.tv_key233;
      TextView tvKey233 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey233 == null) {
        break missingId;
      }

      id = R.id.tv_key30;
      TextView tvKey30 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey30 == null) {
        break missingId;
      }

      id = R.id.tv_key31;
      TextView tvKey31 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey31 == null) {
        break missingId;
      }

      id = R.id.tv_key32;
      TextView tvKey32 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey32 == null) {
        break missingId;
      }

      id = R.id.tv_key33;
      TextView tvKey33 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey33 == null) {
        break missingId;
      }

      id = R.id.tv_key40;
      TextView tvKey40 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey40 == null) {
        break missingId;
      }

      id = R.id.tv_value10;
      TextView tvValue10 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue10 == null) {
        break missingId;
      }

      id = R.id.tv_value11;
      TextView tvValue11 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue11 == null) {
        break missingId;
      }

      id = R.id.tv_value111;
      TextView tvValue111 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue111 == null) {
        break missingId;
      }

      id = R.id.tv_value112;
      TextView tvValue112 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue112 == null) {
        break missingId;
      }

      id = R.id.tv_value113;
      TextView tvValue113 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue113 == null) {
        break missingId;
      }

      id = R.id.tv_value12;
      TextView tvValue12 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue12 == null) {
        break missingId;
      }

      id = R.id.tv_value20;
      TextView tvValue20 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue20 == null) {
        break missingId;
      }

      id = R.id.tv_value21;
      TextView tvValue21 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue21 == null) {
        break missingId;
      }

      id = R.id.tv_value22;
      TextView tvValue22 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue22 == null) {
        break missingId;
      }

      id = R.id.tv_value23;
      TextView tvValue23 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue23 == null) {
        break missingId;
      }

      id = R.id.tv_value231;
      TextView tvValue231 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue231 == null) {
        break missingId;
      }

      id = R.id.tv_value232;
      TextView tvValue232 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue232 == null) {
        break missingId;
      }

      id = R.id.tv_value233;
      TextView tvValue233 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue233 == null) {
        break missingId;
      }

      id = R.id.tv_value30;
      TextView tvValue30 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue30 == null) {
        break missingId;
      }

      id = R.id.tv_value31;
      TextView tvValue31 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue31 == null) {
        break missingId;
      }

      id = R.id.tv_value32;
      TextView tvValue32 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue32 == null) {
        break missingId;
      }

      id = R.id.tv_value33;
      TextView tvValue33 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue33 == null) {
        break missingId;
      }

      id = R.id.tv_value40;
      TextView tvValue40 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue40 == null) {
        break missingId;
      }

      // The container ids are checked last, so a missing text view or arrow is reported before any
      // missing container.
      id = R.id.vg11;
      LinearLayout vg11 = ViewBindings.findChildViewById(rootView, id);
      if (vg11 == null) {
        break missingId;
      }

      id = R.id.vg23;
      LinearLayout vg23 = ViewBindings.findChildViewById(rootView, id);
      if (vg23 == null) {
        break missingId;
      }

      id = R.id.vg_detail1;
      LinearLayout vgDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (vgDetail1 == null) {
        break missingId;
      }

      id = R.id.vg_detail2;
      LinearLayout vgDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (vgDetail2 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast still throws ClassCastException if the
      // root is not a LinearLayout, even with all children present.
      return new StoreProfitDetailViewBinding((LinearLayout) rootView, ivArrow1, ivArrow2, tvKey10,
          tvKey11, tvKey111, tvKey112, tvKey113, tvKey12, tvKey20, tvKey21, tvKey22, tvKey23,
          tvKey231, tvKey232, tvKey233, tvKey30, tvKey31, tvKey32, tvKey33, tvKey40, tvValue10,
          tvValue11, tvValue111, tvValue112, tvValue113, tvValue12, tvValue20, tvValue21, tvValue22,
          tvValue23, tvValue231, tvValue232, tvValue233, tvValue30, tvValue31, tvValue32, tvValue33,
          tvValue40, vg11, vg23, vgDetail1, vgDetail2);
    }
    // id holds the failing lookup's value because it is assigned before each findChildViewById
    // call; getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract, so code that has to cope with a missing view
    // must catch this exception rather than test for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
