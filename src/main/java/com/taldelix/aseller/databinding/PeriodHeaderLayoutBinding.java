/*
 * Binds period_header_layout, whose root is a LinearLayout, to a question icon and four TextViews
 * for the time type, the two range labels and tv_range_vs. Each inflate overload ends in bind.
 * bind returns a fully populated binding or throws naming the first missing id.
 * PeriodHeaderViewSetter reaches these same five ids through findViewById on a given view instead
 * of through this class.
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

public final class PeriodHeaderLayoutBinding implements ViewBinding {
  /**
   * Private; exposed as a LinearLayout through getRoot, and bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvRangeTime1;

  @NonNull
  public final TextView tvRangeTime2;

  @NonNull
  public final TextView tvRangeVs;

  @NonNull
  public final TextView tvTimeType;

  private PeriodHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuestion,
      @NonNull TextView tvRangeTime1,
      @NonNull TextView tvRangeTime2,
      @NonNull TextView tvRangeVs,
      @NonNull TextView tvTimeType) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.tvRangeTime1 = tvRangeTime1;
    this.tvRangeTime2 = tvRangeTime2;
    this.tvRangeVs = tvRangeVs;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root afterwards if asked. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static PeriodHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.period_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress. Breaking out leaves the id of the view that
    // was not found.
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_range_time1;
      TextView tvRangeTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime1 == null) {
        break missingId;
      }

      id = R.id.tv_range_time2;
      TextView tvRangeTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime2 == null) {
        break missingId;
      }

      id = R.id.tv_range_vs;
      TextView tvRangeVs = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeVs == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      // Only reached when all five views exist below the root.
      return new PeriodHeaderLayoutBinding((LinearLayout) rootView, ivQuestion, tvRangeTime1, tvRangeTime2, tvRangeVs, tvTimeType);
    }
    // Converts the id to its resource name and throws, so a missing view is reported at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
