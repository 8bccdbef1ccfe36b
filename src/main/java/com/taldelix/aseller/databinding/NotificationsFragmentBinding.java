/*
 * Binds the notifications_fragment layout, rooted at a FrameLayout, to typed fields: a
 * RecyclerView, a SwipeRefreshLayout, four TextViews, three LinearLayouts and an included tip view
 * held as its own TipViewBinding. Both inflate overloads end in bind. bind looks the views up in a
 * fixed order, stops at the first missing one and throws with its resource name, so a returned
 * binding always has every field set.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class NotificationsFragmentBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; getRoot hands it out, and bind casts to this class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding rather than a View. Callers reach the tip's own child views through it.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final LinearLayout vgCondition;

  @NonNull
  public final LinearLayout vgCount;

  @NonNull
  public final LinearLayout vgTimeType;

  /**
   * Called only from bind once every lookup has passed; it keeps the references unchanged.
   */
  private NotificationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView, @NonNull TextView tvCondition, @NonNull TextView tvCount,
      @NonNull TextView tvPageTitle, @NonNull TextView tvTimeType,
      @NonNull LinearLayout vgCondition, @NonNull LinearLayout vgCount,
      @NonNull LinearLayout vgTimeType) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvCondition = tvCondition;
    this.tvCount = tvCount;
    this.tvPageTitle = tvPageTitle;
    this.tvTimeType = tvTimeType;
    this.vgCondition = vgCondition;
    this.vgCount = vgCount;
    this.vgTimeType = vgTimeType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the inflater returns the layout root itself.
    // Adding it afterwards when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource id of the most recent lookup. A break therefore leaves the id
    // of the missing view for the message after the block.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // The included layout's root is found as a plain View and wrapped by TipViewBinding.bind
      // before the later lookups run. An exception from that call propagates from here, before
      // tv_condition is checked.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      id = R.id.vg_condition;
      LinearLayout vgCondition = ViewBindings.findChildViewById(rootView, id);
      if (vgCondition == null) {
        break missingId;
      }

      id = R.id.vg_count;
      LinearLayout vgCount = ViewBindings.findChildViewById(rootView, id);
      if (vgCount == null) {
        break missingId;
      }

      id = R.id.vg_time_type;
      LinearLayout vgTimeType = ViewBindings.findChildViewById(rootView, id);
      if (vgTimeType == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The root is cast to FrameLayout here.
      return new NotificationsFragmentBinding((FrameLayout) rootView, recyclerView,
          swipeRefreshLayout, binding_tipView, tvCondition, tvCount, tvPageTitle, tvTimeType,
          vgCondition, vgCount, vgTimeType);
    }
    // Reports the missing view by resource name. A NullPointerException is thrown, so callers see
    // the missing id at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
