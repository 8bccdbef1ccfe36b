/*
 * Binds the post_adv_activity layout to a holder with one fixed field per required view, and the
 * root is a FrameLayout. bind looks up each child by ID below the root in a fixed order, and any
 * missing view ends the search with an exception that names it. Two children, preview_layout and
 * tip_view, are not stored as plain views. Each is handed to the bind method of its own binding
 * class, and the holder keeps those nested bindings. inflate only creates the tree and defers to
 * bind, so both entry points run the same checks.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class PostAdvActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etLink;

  /**
   * iv1 to iv9 are nine separate ImageView fields, each taken from the ID with the same name. The
   * holder keeps no array or list of them.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * The radio images form two numbered series: ivRadio11 to ivRadio14 (four views, IDs iv_radio1_1
   * to iv_radio1_4) and ivRadio21 to ivRadio26 (six views, IDs iv_radio2_1 to iv_radio2_6). Each
   * is an independent field.
   */
  @NonNull
  public final ImageView ivRadio11;

  @NonNull
  public final ImageView ivRadio12;

  @NonNull
  public final ImageView ivRadio13;

  @NonNull
  public final ImageView ivRadio14;

  @NonNull
  public final ImageView ivRadio21;

  @NonNull
  public final ImageView ivRadio22;

  @NonNull
  public final ImageView ivRadio23;

  @NonNull
  public final ImageView ivRadio24;

  @NonNull
  public final ImageView ivRadio25;

  @NonNull
  public final ImageView ivRadio26;

  /**
   * This is a nested binding, not a view. bind finds the preview_layout child and passes it to
   * AdvPreviewViewBinding.bind, so that child's own views are reached through this object and the
   * child itself through getRoot.
   */
  @NonNull
  public final AdvPreviewViewBinding previewLayout;

  @NonNull
  public final RoundTextView rtvBack;

  @NonNull
  public final RoundTextView rtvPost;

  /**
   * Like previewLayout, this holds the result of TipViewBinding.bind applied to the tip_view
   * child, not the child view directly.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvPrices;

  /**
   * vg1, vg2 and vg3 are three containers taken from IDs vg1 to vg3.
   */
  @NonNull
  public final LinearLayout vg1;

  @NonNull
  public final LinearLayout vg2;

  @NonNull
  public final LinearLayout vg3;

  /**
   * There are six duration containers, vgDuration1 to vgDuration6, bound to vg_duration1 to
   * vg_duration6.
   */
  @NonNull
  public final LinearLayout vgDuration1;

  @NonNull
  public final LinearLayout vgDuration2;

  @NonNull
  public final LinearLayout vgDuration3;

  @NonNull
  public final LinearLayout vgDuration4;

  @NonNull
  public final LinearLayout vgDuration5;

  @NonNull
  public final LinearLayout vgDuration6;

  /**
   * There are four position containers, vgPosition1 to vgPosition4, bound to vg_position1 to
   * vg_position4.
   */
  @NonNull
  public final LinearLayout vgPosition1;

  @NonNull
  public final LinearLayout vgPosition2;

  @NonNull
  public final LinearLayout vgPosition3;

  @NonNull
  public final LinearLayout vgPosition4;

  /**
   * The constructor takes 42 arguments, the root plus 41 children, and bind must pass them in
   * exactly this order. Many neighbours share a type, for example nine ImageViews in a row, so a
   * swapped pair would still compile and would silently bind the wrong views.
   */
  private PostAdvActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etLink, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8,
      @NonNull ImageView iv9, @NonNull ImageView ivNavBack, @NonNull ImageView ivRadio11,
      @NonNull ImageView ivRadio12, @NonNull ImageView ivRadio13, @NonNull ImageView ivRadio14,
      @NonNull ImageView ivRadio21, @NonNull ImageView ivRadio22, @NonNull ImageView ivRadio23,
      @NonNull ImageView ivRadio24, @NonNull ImageView ivRadio25, @NonNull ImageView ivRadio26,
      @NonNull AdvPreviewViewBinding previewLayout, @NonNull RoundTextView rtvBack,
      @NonNull RoundTextView rtvPost, @NonNull TipViewBinding tipView, @NonNull TextView tvPreview,
      @NonNull TextView tvPrices, @NonNull LinearLayout vg1, @NonNull LinearLayout vg2,
      @NonNull LinearLayout vg3, @NonNull LinearLayout vgDuration1,
      @NonNull LinearLayout vgDuration2, @NonNull LinearLayout vgDuration3,
      @NonNull LinearLayout vgDuration4, @NonNull LinearLayout vgDuration5,
      @NonNull LinearLayout vgDuration6, @NonNull LinearLayout vgPosition1,
      @NonNull LinearLayout vgPosition2, @NonNull LinearLayout vgPosition3,
      @NonNull LinearLayout vgPosition4) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etLink = etLink;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivNavBack = ivNavBack;
    this.ivRadio11 = ivRadio11;
    this.ivRadio12 = ivRadio12;
    this.ivRadio13 = ivRadio13;
    this.ivRadio14 = ivRadio14;
    this.ivRadio21 = ivRadio21;
    this.ivRadio22 = ivRadio22;
    this.ivRadio23 = ivRadio23;
    this.ivRadio24 = ivRadio24;
    this.ivRadio25 = ivRadio25;
    this.ivRadio26 = ivRadio26;
    this.previewLayout = previewLayout;
    this.rtvBack = rtvBack;
    this.rtvPost = rtvPost;
    this.tipView = tipView;
    this.tvPreview = tvPreview;
    this.tvPrices = tvPrices;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vg3 = vg3;
    this.vgDuration1 = vgDuration1;
    this.vgDuration2 = vgDuration2;
    this.vgDuration3 = vgDuration3;
    this.vgDuration4 = vgDuration4;
    this.vgDuration5 = vgDuration5;
    this.vgDuration6 = vgDuration6;
    this.vgPosition1 = vgPosition1;
    this.vgPosition2 = vgPosition2;
    this.vgPosition3 = vgPosition3;
    this.vgPosition4 = vgPosition4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAdvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAdvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Passing false makes the inflater return
    // the new FrameLayout root instead of the parent, and the root is added by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.post_adv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 41 children below rootView, or throws for the first one missing. The root itself
   * is never searched, so its own ID plays no part.
   */
  @NonNull
  public static PostAdvActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup updates id before searching. A break from any point leaves id equal to the
    // failing view's ID. For example, if vg_duration3 is absent, the earlier lookups succeed, id
    // is vg_duration3, and the message names it.
    missingId: {
      // The lookup order follows the fields' declaration order, except that nested bindings are
      // built at their place in the sequence. This order decides which view is reported when
      // several are missing.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_radio1_1;
      ImageView ivRadio11 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio11 == null) {
        break missingId;
      }

      id = R.id.iv_radio1_2;
      ImageView ivRadio12 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio12 == null) {
        break missingId;
      }

      id = R.id.iv_radio1_3;
      ImageView ivRadio13 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio13 == null) {
        break missingId;
      }

      id = R.id.iv_radio1_4;
      ImageView ivRadio14 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio14 == null) {
        break missingId;
      }

      id = R.id.iv_radio2_1;
      ImageView ivRadio21 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio21 == null) {
        break missingId;
      }

      id = R.id.iv_radio2_2;
      ImageView ivRadio22 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio22 == null) {
        break missingId;
      }

      id = R.id.iv_radio2_3;
      ImageView ivRadio23 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio23 == null) {
        break missingId;
      }

      id = R.id.iv_radio2_4;
      ImageView ivRadio24 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio24 == null) {
        break missingId;
      }

      id = R.id.iv_radio2_5;
      ImageView ivRadio25 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio25 == null) {
        break missingId;
      }

      id = R.id.iv_radio2_6;
      ImageView ivRadio26 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio26 == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      // The child is fetched as a plain View because only AdvPreviewViewBinding needs to know its
      // type. A null here is reported like any other missing view.
      View previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      // The nested bind runs at this point, before the lookups for rtv_back and the rest. If that
      // call throws, the later lookups never run and this class's missing-ID message is not
      // produced.
      AdvPreviewViewBinding binding_previewLayout = AdvPreviewViewBinding.bind(previewLayout);

      id = R.id.rtv_back;
      RoundTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      id = R.id.rtv_post;
      RoundTextView rtvPost = ViewBindings.findChildViewById(rootView, id);
      if (rtvPost == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // As with preview_layout, the child is found as a View and then given to
      // TipViewBinding.bind. That nested bind runs before tv_preview and the remaining containers
      // are looked up.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_prices;
      TextView tvPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvPrices == null) {
        break missingId;
      }

      id = R.id.vg1;
      LinearLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      LinearLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      id = R.id.vg3;
      LinearLayout vg3 = ViewBindings.findChildViewById(rootView, id);
      if (vg3 == null) {
        break missingId;
      }

      id = R.id.vg_duration1;
      LinearLayout vgDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (vgDuration1 == null) {
        break missingId;
      }

      id = R.id.vg_duration2;
      LinearLayout vgDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (vgDuration2 == null) {
        break missingId;
      }

      id = R.id.vg_duration3;
      LinearLayout vgDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (vgDuration3 == null) {
        break missingId;
      }

      id = R.id.vg_duration4;
      LinearLayout vgDuration4 = ViewBindings.findChildViewById(rootView, id);
      if (vgDuration4 == null) {
        break missingId;
      }

      id = R.id.vg_duration5;
      LinearLayout vgDuration5 = ViewBindings.findChildViewById(rootView, id);
      if (vgDuration5 == null) {
        break missingId;
      }

      id = R.id.vg_duration6;
      LinearLayout vgDuration6 = ViewBindings.findChildViewById(rootView, id);
      if (vgDuration6 == null) {
        break missingId;
      }

      id = R.id.vg_position1;
      LinearLayout vgPosition1 = ViewBindings.findChildViewById(rootView, id);
      if (vgPosition1 == null) {
        break missingId;
      }

      id = R.id.vg_position2;
      LinearLayout vgPosition2 = ViewBindings.findChildViewById(rootView, id);
      if (vgPosition2 == null) {
        break missingId;
      }

      id = R.id.vg_position3;
      LinearLayout vgPosition3 = ViewBindings.findChildViewById(rootView, id);
      if (vgPosition3 == null) {
        break missingId;
      }

      id = R.id.vg_position4;
      LinearLayout vgPosition4 = ViewBindings.findChildViewById(rootView, id);
      if (vgPosition4 == null) {
        break missingId;
      }

      // This return is reached only when all lookups succeeded. The FrameLayout cast happens last,
      // so a root of another type fails with ClassCastException instead of a missing-ID message.
      return new PostAdvActivityBinding((FrameLayout) rootView, etContent, etLink, iv1, iv2, iv3,
          iv4, iv5, iv6, iv7, iv8, iv9, ivNavBack, ivRadio11, ivRadio12, ivRadio13, ivRadio14,
          ivRadio21, ivRadio22, ivRadio23, ivRadio24, ivRadio25, ivRadio26, binding_previewLayout,
          rtvBack, rtvPost, binding_tipView, tvPreview, tvPrices, vg1, vg2, vg3, vgDuration1,
          vgDuration2, vgDuration3, vgDuration4, vgDuration5, vgDuration6, vgPosition1, vgPosition2,
          vgPosition3, vgPosition4);
    }
    // id still holds the ID whose lookup failed. getResourceName converts it to its
    // package:type/entry form for the message, and the message is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
