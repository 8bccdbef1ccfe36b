/*
 * Binds the withdraw_activity layout to typed fields under a FrameLayout root: two EditTexts, an
 * ImageView, a RecyclerView, two RoundTextViews, a SwipeRefreshLayout, four TextViews, two
 * LinearLayouts and a nested TipViewBinding. inflate builds the tree and hands its root to bind.
 * bind looks up the fourteen ids in the constructor's parameter order and stops at the first
 * missing one, throwing with its resource name. Otherwise it returns a binding whose fields never
 * change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class WithdrawActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; every public field is found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView rtvSave;

  @NonNull
  public final RoundTextView rtvSubmit;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding made from the tip_view child rather than the child view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawAccount;

  @NonNull
  public final TextView tvWithdrawAll;

  @NonNull
  public final LinearLayout vgUpdate;

  @NonNull
  public final LinearLayout vgWithdraw;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private WithdrawActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etAmount, @NonNull ImageView ivNavBack,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView rtvSave,
      @NonNull RoundTextView rtvSubmit, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAvailable, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdrawAccount, @NonNull TextView tvWithdrawAll,
      @NonNull LinearLayout vgUpdate, @NonNull LinearLayout vgWithdraw) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etAmount = etAmount;
    this.ivNavBack = ivNavBack;
    this.recyclerView = recyclerView;
    this.rtvSave = rtvSave;
    this.rtvSubmit = rtvSubmit;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvAvailable = tvAvailable;
    this.tvTitle = tvTitle;
    this.tvWithdrawAccount = tvWithdrawAccount;
    this.tvWithdrawAll = tvWithdrawAll;
    this.vgUpdate = vgUpdate;
    this.vgWithdraw = vgWithdraw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root instead of parent, which is what
    // bind must receive; a non-null parent still supplies layout params. Because attaching happens
    // afterwards, a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.withdraw_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that failed.
    // For example, if et_amount and tv_title are both missing, et_amount is reported because it is
    // checked first.
    missingId: {
      id = R.id.et_account;
      // findChildViewById is generic, so its result is cast to EditText here; a view with this id
      // but another type throws ClassCastException instead of breaking out.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtv_save;
      RoundTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip_view child is kept as a View only long enough to build its nested binding;
      // anything TipViewBinding.bind throws propagates before tv_available and the later ids are
      // checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_account;
      TextView tvWithdrawAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAccount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_all;
      TextView tvWithdrawAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAll == null) {
        break missingId;
      }

      id = R.id.vg_update;
      LinearLayout vgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vgUpdate == null) {
        break missingId;
      }

      id = R.id.vg_withdraw;
      LinearLayout vgWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (vgWithdraw == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new WithdrawActivityBinding((FrameLayout) rootView, etAccount, etAmount, ivNavBack,
          recyclerView, rtvSave, rtvSubmit, swipeRefreshLayout, binding_tipView, tvAvailable,
          tvTitle, tvWithdrawAccount, tvWithdrawAll, vgUpdate, vgWithdraw);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
