/*
 * Wraps the views of the teammate_list_activity layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload parses the layout and hands the tree to
 * bind. bind finds each required child by id in a fixed order, wraps the nested tip view with
 * TipViewBinding, and only then calls the private constructor. Because an instance is built only
 * at the end of bind, every public field of a returned binding is non-null. A layout lacking any
 * required id ends in a NullPointerException naming that id, never in a partly filled object.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.flexbox.FlexboxLayout;

public final class TeammateListActivityBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the given root to FrameLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final EditText etInviteEmail;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ProgressBar pbSave;

  @NonNull
  public final ProgressBar pbSub;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a binding of the included tip view rather than a raw view, so its progress bar and text
   * are reached as tipView.basePb and tipView.tvBaseTip.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvChoiceStores;

  @NonNull
  public final TextView tvFloatTitle;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final LinearLayout vgChoice;

  @NonNull
  public final LinearLayout vgSelector;

  @NonNull
  public final FlexboxLayout vgStoreItems;

  @NonNull
  public final LinearLayout vgSubAccounts;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private TeammateListActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSave,
      @NonNull EditText etInviteEmail, @NonNull ImageView ivArrow, @NonNull ImageView ivNavBack,
      @NonNull ProgressBar pbSave, @NonNull ProgressBar pbSub, @NonNull ScrollView scrollView,
      @NonNull TipViewBinding tipView, @NonNull TextView tvChoiceStores,
      @NonNull TextView tvFloatTitle, @NonNull TextView tvInviteTitle, @NonNull TextView tvNoData,
      @NonNull TextView tvSave, @NonNull TextView tvUsage, @NonNull LinearLayout vgChoice,
      @NonNull LinearLayout vgSelector, @NonNull FlexboxLayout vgStoreItems,
      @NonNull LinearLayout vgSubAccounts) {
    this.rootView = rootView;
    this.cvSave = cvSave;
    this.etInviteEmail = etInviteEmail;
    this.ivArrow = ivArrow;
    this.ivNavBack = ivNavBack;
    this.pbSave = pbSave;
    this.pbSub = pbSub;
    this.scrollView = scrollView;
    this.tipView = tipView;
    this.tvChoiceStores = tvChoiceStores;
    this.tvFloatTitle = tvFloatTitle;
    this.tvInviteTitle = tvInviteTitle;
    this.tvNoData = tvNoData;
    this.tvSave = tvSave;
    this.tvUsage = tvUsage;
    this.vgChoice = vgChoice;
    this.vgSelector = vgSelector;
    this.vgStoreItems = vgStoreItems;
    this.vgSubAccounts = vgSubAccounts;
  }

  /**
   * Returns the root stored at construction, the view whose tree holds every other field of this
   * binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * container to produce layout params for.
   */
  @NonNull
  public static TeammateListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeammateListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // that fit parent without adding the view yet; attaching is done by hand below.
    View root = inflater.inflate(R.layout.teammate_list_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; with false, a null
    // parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if the layout lacks an id the root is already added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static TeammateListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // failed. For example, if cv_save is found but et_invite_email is not, id still holds
    // R.id.et_invite_email at the throw below, and no later id is checked.
    missingId: {
      id = R.id.cv_save;
      // findChildViewById is generic, so the declared type casts the found view; a view with this
      // id but of another class fails with ClassCastException, not the missing-id message.
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.et_invite_email;
      EditText etInviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInviteEmail == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.pb_save;
      ProgressBar pbSave = ViewBindings.findChildViewById(rootView, id);
      if (pbSave == null) {
        break missingId;
      }

      id = R.id.pb_sub;
      ProgressBar pbSub = ViewBindings.findChildViewById(rootView, id);
      if (pbSub == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View because the included layout is wrapped by its own binding, not
      // used as a single widget.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // TipViewBinding.bind checks the included tree itself and throws its own missing-id
      // exception for base_pb or tv_base_tip before any id below is tried; it also casts this view
      // to FrameLayout.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_choice_stores;
      TextView tvChoiceStores = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceStores == null) {
        break missingId;
      }

      id = R.id.tv_float_title;
      TextView tvFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.vg_choice;
      LinearLayout vgChoice = ViewBindings.findChildViewById(rootView, id);
      if (vgChoice == null) {
        break missingId;
      }

      id = R.id.vg_selector;
      LinearLayout vgSelector = ViewBindings.findChildViewById(rootView, id);
      if (vgSelector == null) {
        break missingId;
      }

      id = R.id.vg_store_items;
      FlexboxLayout vgStoreItems = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreItems == null) {
        break missingId;
      }

      id = R.id.vg_sub_accounts;
      LinearLayout vgSubAccounts = ViewBindings.findChildViewById(rootView, id);
      if (vgSubAccounts == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of another type fails
      // with ClassCastException rather than a missing-id message.
      return new TeammateListActivityBinding((FrameLayout) rootView, cvSave, etInviteEmail,
          ivArrow, ivNavBack, pbSave, pbSub, scrollView, binding_tipView, tvChoiceStores,
          tvFloatTitle, tvInviteTitle, tvNoData, tvSave, tvUsage, vgChoice, vgSelector,
          vgStoreItems, vgSubAccounts);
    }
    // getResourceName gives the package:type/name form, such as a name ending in :id/cv_save, so
    // the message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
