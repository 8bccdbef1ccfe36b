/*
 * Wraps an inflated product_review_item_view layout and keeps direct references to its eight child
 * views, so callers never look them up by id. Either inflate method builds the view tree and
 * passes it to bind. bind looks up each child id in a fixed order, then either builds the binding
 * from all of them or throws naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it to one.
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
import com.taldelix.aseller.common.RoundTextView;

public final class ProductReviewItemViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivVideo;

  /**
   * The only child typed as the app's RoundTextView; a view of another type under rtv_vp makes
   * bind fail with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final RoundTextView rtvVp;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final TextView tvReviewLocalTime;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private ProductReviewItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivStar, @NonNull ImageView ivVideo, @NonNull RoundTextView rtvVp,
      @NonNull TextView tvReviewContent, @NonNull TextView tvReviewLocalTime,
      @NonNull TextView tvReviewTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivStar = ivStar;
    this.ivVideo = ivVideo;
    this.rtvVp = rtvVp;
    this.tvReviewContent = tvReviewContent;
    this.tvReviewLocalTime = tvReviewLocalTime;
    this.tvReviewTitle = tvReviewTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, as with any detached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true, inflate would return
    // parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.product_review_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReviewItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Because children are checked in a fixed order, the error names the first missing one: with
    // iv_star and tv_username both absent, id still holds iv_star at the break.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rtv_vp;
      RoundTextView rtvVp = ViewBindings.findChildViewById(rootView, id);
      if (rtvVp == null) {
        break missingId;
      }

      id = R.id.tv_review_content;
      TextView tvReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewContent == null) {
        break missingId;
      }

      id = R.id.tv_review_local_time;
      TextView tvReviewLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLocalTime == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProductReviewItemViewBinding((LinearLayout) rootView, ivImage, ivStar, ivVideo,
          rtvVp, tvReviewContent, tvReviewLocalTime, tvReviewTitle, tvUsername);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
