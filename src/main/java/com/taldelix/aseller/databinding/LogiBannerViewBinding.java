/*
 * Binds logi_banner_view to typed fields for a CardView, a TextView and an XBanner under a
 * LinearLayout root. inflate creates the tree and hands its root to bind. bind looks each child up
 * by id and either returns a complete instance or throws naming the first id it could not find.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.stx.xhb.androidx.XBanner;

public final class LogiBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final TextView tvCounts;

  /**
   * XBanner is a widget from an external banner library; this class only stores the reference
   * found in the layout.
   */
  @NonNull
  public final XBanner xBanner;

  private LogiBannerViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBanner,
      @NonNull TextView tvCounts, @NonNull XBanner xBanner) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.tvCounts = tvCounts;
    this.xBanner = xBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logi_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiBannerViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order cv_banner, tv_counts, x_banner. If both tv_counts and x_banner are
      // absent, the message names tv_counts, because the block is left at the first failure.
      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      TextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.x_banner;
      XBanner xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here after all three lookups succeed.
      return new LogiBannerViewBinding((LinearLayout) rootView, cvBanner, tvCounts, xBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
