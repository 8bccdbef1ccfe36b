/*
 * Gives a chat-style message screen typed, non-null references to the views of the
 * message_detail_chat_activity layout, covering an order card, an original-text card, reply input,
 * tag editing controls, a template progress bar and a RecyclerView. inflate builds the layout and
 * passes its root to bind. bind resolves 38 ids in alphabetical order and wraps the tip_view
 * subtree in a TipViewBinding. It then either returns a fully populated instance or throws naming
 * the first missing id. The fields are final and assigned once in the private constructor, and
 * getRoot returns the FrameLayout that bind was given.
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
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.flexbox.FlexboxLayout;

public final class MessageDetailChatActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot so callers cannot replace it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both cards are required by bind; hiding one at runtime is fine, but deleting it from the
   * layout makes bind throw.
   */
  @NonNull
  public final CardView cvOrder;

  @NonNull
  public final CardView cvOriginal;

  /**
   * The only editable field in this binding; ivReplySubmit and ivTemplate sit in the same layout,
   * but any wiring between them lives with the caller.
   */
  @NonNull
  public final EditText etReplyContent;

  @NonNull
  public final ImageView ivEnlarge;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivOriginalClose;

  @NonNull
  public final ImageView ivReplySubmit;

  @NonNull
  public final ImageView ivTagAdd;

  @NonNull
  public final ImageView ivTagDelete;

  @NonNull
  public final ImageView ivTagOk;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * Typed as ProgressBar, so the view under pb_template must be a ProgressBar or a subclass or the
   * assignment from findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final ProgressBar pbTemplate;

  /**
   * Bound as an androidx RecyclerView; the layout must use that class, not another list view, for
   * the lookup to type-check at runtime.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as plain View, so any widget type under space_view satisfies the binding.
   */
  @NonNull
  public final View spaceView;

  /**
   * A TextClock updates its own text as time passes, unlike the TextView fields here.
   */
  @NonNull
  public final TextClock tcDateTime;

  /**
   * Nested binding created in bind from the view found under tip_view, not the raw view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvAsin;

  @NonNull
  public final TextView tvBuyer;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvPurchaseTimes;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTotal;

  /**
   * vgOrderMore and vgTagOperation are both LinearLayouts; swapping either for another ViewGroup
   * type in the layout would break the cast in the lookup.
   */
  @NonNull
  public final LinearLayout vgOrderMore;

  @NonNull
  public final LinearLayout vgTagOperation;

  /**
   * FlexboxLayout from the flexbox library, so that dependency must stay on the classpath for bind
   * to load this class.
   */
  @NonNull
  public final FlexboxLayout vgTags;

  /**
   * Takes the root plus 38 views in the same order bind looks them up; only bind calls it, after
   * every lookup succeeded.
   */
  private MessageDetailChatActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvOrder,
      @NonNull CardView cvOriginal, @NonNull EditText etReplyContent, @NonNull ImageView ivEnlarge,
      @NonNull ImageView ivExpand, @NonNull ImageView ivFold, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivOriginalClose, @NonNull ImageView ivReplySubmit,
      @NonNull ImageView ivTagAdd, @NonNull ImageView ivTagDelete, @NonNull ImageView ivTagOk,
      @NonNull ImageView ivTemplate, @NonNull ImageView ivTranslate, @NonNull ProgressBar pbTemplate,
      @NonNull RecyclerView recyclerView, @NonNull View spaceView, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAddTag, @NonNull TextView tvAsin,
      @NonNull TextView tvBuyer, @NonNull TextView tvCustomer, @NonNull TextView tvDeadline,
      @NonNull TextView tvOrderId, @NonNull TextView tvOriginal, @NonNull TextView tvPageTitle,
      @NonNull TextView tvProductName, @NonNull TextView tvPurchaseDate,
      @NonNull TextView tvPurchaseTimes, @NonNull TextView tvQuantity, @NonNull TextView tvSku,
      @NonNull TextView tvStatus, @NonNull TextView tvTimezone, @NonNull TextView tvTotal,
      @NonNull LinearLayout vgOrderMore, @NonNull LinearLayout vgTagOperation,
      @NonNull FlexboxLayout vgTags) {
    this.rootView = rootView;
    this.cvOrder = cvOrder;
    this.cvOriginal = cvOriginal;
    this.etReplyContent = etReplyContent;
    this.ivEnlarge = ivEnlarge;
    this.ivExpand = ivExpand;
    this.ivFold = ivFold;
    this.ivNavBack = ivNavBack;
    this.ivOriginalClose = ivOriginalClose;
    this.ivReplySubmit = ivReplySubmit;
    this.ivTagAdd = ivTagAdd;
    this.ivTagDelete = ivTagDelete;
    this.ivTagOk = ivTagOk;
    this.ivTemplate = ivTemplate;
    this.ivTranslate = ivTranslate;
    this.pbTemplate = pbTemplate;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAddTag = tvAddTag;
    this.tvAsin = tvAsin;
    this.tvBuyer = tvBuyer;
    this.tvCustomer = tvCustomer;
    this.tvDeadline = tvDeadline;
    this.tvOrderId = tvOrderId;
    this.tvOriginal = tvOriginal;
    this.tvPageTitle = tvPageTitle;
    this.tvProductName = tvProductName;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvPurchaseTimes = tvPurchaseTimes;
    this.tvQuantity = tvQuantity;
    this.tvSku = tvSku;
    this.tvStatus = tvStatus;
    this.tvTimezone = tvTimezone;
    this.tvTotal = tvTotal;
    this.vgOrderMore = vgOrderMore;
    this.vgTagOperation = vgTagOperation;
    this.vgTags = vgTags;
  }

  /**
   * Returns the view passed to bind, already cast to FrameLayout there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the layout's root layout_ attributes are not resolved against any
    // container until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the layout's root and not the parent; the
    // parent, when present, still provides LayoutParams.
    View root = inflater.inflate(R.layout.message_detail_chat_activity, parent, false);
    // Attaching requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the failure path happen in bind, so inflate adds no checks of its own.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all 38 required ids; otherwise construction fails on
   * the cast or bind throws a NullPointerException naming an id.
   */
  @NonNull
  public static MessageDetailChatActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw with id still set to the failed lookup; the label
    // and the later String local share a name legally because labels have a separate namespace.
    missingId: {
      id = R.id.cv_order;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that id, which is what each null check below relies on.
      CardView cvOrder = ViewBindings.findChildViewById(rootView, id);
      if (cvOrder == null) {
        break missingId;
      }

      id = R.id.cv_original;
      CardView cvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cvOriginal == null) {
        break missingId;
      }

      id = R.id.et_reply_content;
      EditText etReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (etReplyContent == null) {
        break missingId;
      }

      id = R.id.iv_enlarge;
      ImageView ivEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (ivEnlarge == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_original_close;
      ImageView ivOriginalClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalClose == null) {
        break missingId;
      }

      id = R.id.iv_reply_submit;
      ImageView ivReplySubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivReplySubmit == null) {
        break missingId;
      }

      id = R.id.iv_tag_add;
      ImageView ivTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAdd == null) {
        break missingId;
      }

      id = R.id.iv_tag_delete;
      ImageView ivTagDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDelete == null) {
        break missingId;
      }

      id = R.id.iv_tag_ok;
      ImageView ivTagOk = ViewBindings.findChildViewById(rootView, id);
      if (ivTagOk == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.pb_template;
      ProgressBar pbTemplate = ViewBindings.findChildViewById(rootView, id);
      if (pbTemplate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      // Fetched as a plain View; its concrete type matters only to TipViewBinding.bind.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists even if a later id
      // turns out missing and the method throws.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_add_tag;
      TextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_asin;
      TextView tvAsin = ViewBindings.findChildViewById(rootView, id);
      if (tvAsin == null) {
        break missingId;
      }

      id = R.id.tv_buyer;
      TextView tvBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyer == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tv_purchase_times;
      TextView tvPurchaseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTimes == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vg_order_more;
      LinearLayout vgOrderMore = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderMore == null) {
        break missingId;
      }

      id = R.id.vg_tag_operation;
      LinearLayout vgTagOperation = ViewBindings.findChildViewById(rootView, id);
      if (vgTagOperation == null) {
        break missingId;
      }

      id = R.id.vg_tags;
      // Last lookup: reaching past this check means every required view was found.
      FlexboxLayout vgTags = ViewBindings.findChildViewById(rootView, id);
      if (vgTags == null) {
        break missingId;
      }

      // Lookups run alphabetically by id, so with several views missing only the alphabetically
      // first is reported, e.g. missing both tv_sku and cv_order reports cv_order.
      return new MessageDetailChatActivityBinding((FrameLayout) rootView, cvOrder, cvOriginal,
          etReplyContent, ivEnlarge, ivExpand, ivFold, ivNavBack, ivOriginalClose, ivReplySubmit,
          ivTagAdd, ivTagDelete, ivTagOk, ivTemplate, ivTranslate, pbTemplate, recyclerView,
          spaceView, tcDateTime, binding_tipView, tvAddTag, tvAsin, tvBuyer, tvCustomer, tvDeadline,
          tvOrderId, tvOriginal, tvPageTitle, tvProductName, tvPurchaseDate, tvPurchaseTimes,
          tvQuantity, tvSku, tvStatus, tvTimezone, tvTotal, vgOrderMore, vgTagOperation, vgTags);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_total yields a
    // message ending in the package name and ":id/tv_total".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
