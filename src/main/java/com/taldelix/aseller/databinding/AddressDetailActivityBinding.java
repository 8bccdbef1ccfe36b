/*
 * Holds typed references to the address form in R.layout.address_detail_activity: three text
 * inputs, an area label, a save button, a back icon, a title and a container. inflate inflates the
 * layout and calls bind. bind resolves each view by id and fails fast with the resource name of
 * the first one that is absent. The included tip view is wrapped in a TipViewBinding, so callers
 * reach its views through tipView.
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

public final class AddressDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvSave;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final LinearLayout vgContainer1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AddressDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etContactName, @NonNull EditText etContactPhone,
      @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvSave, @NonNull TipViewBinding tipView,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvArea, @NonNull LinearLayout vgContainer1) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.ivNavBack = ivNavBack;
    this.rtvSave = rtvSave;
    this.tipView = tipView;
    this.tvActivityTitle = tvActivityTitle;
    this.tvArea = tvArea;
    this.vgContainer1 = vgContainer1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  public static AddressDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the layout params
    // derived from parent while letting the caller choose whether to attach. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.address_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. On the first null the block is left with id set to that
    // view's id, so a missing et_contact_phone is reported even if later views are also absent.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_save;
      RoundTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Wraps the included tip view in its own binding before the remaining lookups continue.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.vg_container1;
      LinearLayout vgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer1 == null) {
        break missingId;
      }

      // All required views exist at this point; the root must be a FrameLayout for this cast to
      // succeed.
      return new AddressDetailActivityBinding((FrameLayout) rootView, etAddress, etContactName,
          etContactPhone, ivNavBack, rtvSave, binding_tipView, tvActivityTitle, tvArea,
          vgContainer1);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
