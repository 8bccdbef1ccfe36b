/*
 * Binds the product_detail_activity layout, whose FrameLayout root holds an AAChartView, three
 * included sub-layouts, image views, progress bars, text views and containers, each exposed as a
 * final public field. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves every id in a fixed order and returns an instance only when all are present. Included
 * sub-layouts are found as plain Views and wrapped by their own binding classes right away, so
 * their nested lookups run in the middle of this sequence. The first absent id stops the search
 * and is named in the thrown exception.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ProductDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field has the same name as its type; in expression contexts inside this class the name
   * resolves to this field, while in type position it still means the class.
   */
  @NonNull
  public final AAChartView AAChartView;

  /**
   * Holds the binding object built from the included form_view_layout, not the raw View found
   * under that id.
   */
  @NonNull
  public final FormViewBinding formViewLayout;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Like every field here, it is non-null once an instance exists, because bind returns only after
   * all lookups succeed.
   */
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivQuestion2;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivTagAdd;

  @NonNull
  public final ImageView ivTagDelete;

  @NonNull
  public final ImageView ivTagDone;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb2;

  /**
   * Like formViewLayout, this is a wrapper built by PeriodHeaderLayoutBinding.bind from the view
   * with id period_header_layout.
   */
  @NonNull
  public final PeriodHeaderLayoutBinding periodHeaderLayout;

  /**
   * Declared with the project's RoundTextView type, so the lookup in bind casts to that class.
   */
  @NonNull
  public final RoundTextView rtvUpdatePrice;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Wrapper built by TipViewBinding.bind from the view with id tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvAsin;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBsrTitle1;

  @NonNull
  public final TextView tvBsrTitle2;

  @NonNull
  public final TextView tvBsrValue1;

  @NonNull
  public final TextView tvBsrValue2;

  @NonNull
  public final TextView tvNewRating;

  @NonNull
  public final TextView tvNewReview;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRatings;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvSelectedStoreDesc;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final LinearLayout vgAllStores;

  @NonNull
  public final LinearLayout vgBottomBar;

  @NonNull
  public final LinearLayout vgBsr;

  @NonNull
  public final LinearLayout vgBsr1;

  @NonNull
  public final LinearLayout vgBsrValue2;

  @NonNull
  public final LinearLayout vgDescMore;

  @NonNull
  public final LinearLayout vgDetail;

  @NonNull
  public final LinearLayout vgReview;

  @NonNull
  public final LinearLayout vgStoreList;

  /**
   * Declared as FlexboxLayout from the flexbox library, unlike the other vg fields, which are
   * LinearLayouts.
   */
  @NonNull
  public final FlexboxLayout vgTags;

  /**
   * The constructor is private, so bind is the only route to an instance. It only stores its
   * arguments, so their order must match the call in bind one for one. Many share a type, so a
   * swap would still compile.
   */
  private ProductDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AAChartView AAChartView, @NonNull FormViewBinding formViewLayout,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivNavBack, @NonNull ImageView ivProduct,
      @NonNull ImageView ivQuestion2, @NonNull ImageView ivStar, @NonNull ImageView ivTagAdd,
      @NonNull ImageView ivTagDelete, @NonNull ImageView ivTagDone, @NonNull ProgressBar pb1,
      @NonNull ProgressBar pb2, @NonNull PeriodHeaderLayoutBinding periodHeaderLayout,
      @NonNull RoundTextView rtvUpdatePrice, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView, @NonNull TextView tvAddTag,
      @NonNull TextView tvAsin, @NonNull TextView tvAvailable, @NonNull TextView tvBsrTitle1,
      @NonNull TextView tvBsrTitle2, @NonNull TextView tvBsrValue1, @NonNull TextView tvBsrValue2,
      @NonNull TextView tvNewRating, @NonNull TextView tvNewReview, @NonNull TextView tvProductName,
      @NonNull TextView tvRatings, @NonNull TextView tvReview,
      @NonNull TextView tvSelectedStoreDesc, @NonNull TextView tvSku, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTimezone, @NonNull LinearLayout vgAllStores,
      @NonNull LinearLayout vgBottomBar, @NonNull LinearLayout vgBsr, @NonNull LinearLayout vgBsr1,
      @NonNull LinearLayout vgBsrValue2, @NonNull LinearLayout vgDescMore,
      @NonNull LinearLayout vgDetail, @NonNull LinearLayout vgReview,
      @NonNull LinearLayout vgStoreList, @NonNull FlexboxLayout vgTags) {
    this.rootView = rootView;
    this.AAChartView = AAChartView;
    this.formViewLayout = formViewLayout;
    this.ivFavorite = ivFavorite;
    this.ivNavBack = ivNavBack;
    this.ivProduct = ivProduct;
    this.ivQuestion2 = ivQuestion2;
    this.ivStar = ivStar;
    this.ivTagAdd = ivTagAdd;
    this.ivTagDelete = ivTagDelete;
    this.ivTagDone = ivTagDone;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.periodHeaderLayout = periodHeaderLayout;
    this.rtvUpdatePrice = rtvUpdatePrice;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAddTag = tvAddTag;
    this.tvAsin = tvAsin;
    this.tvAvailable = tvAvailable;
    this.tvBsrTitle1 = tvBsrTitle1;
    this.tvBsrTitle2 = tvBsrTitle2;
    this.tvBsrValue1 = tvBsrValue1;
    this.tvBsrValue2 = tvBsrValue2;
    this.tvNewRating = tvNewRating;
    this.tvNewReview = tvNewReview;
    this.tvProductName = tvProductName;
    this.tvRatings = tvRatings;
    this.tvReview = tvReview;
    this.tvSelectedStoreDesc = tvSelectedStoreDesc;
    this.tvSku = tvSku;
    this.tvSubTitle = tvSubTitle;
    this.tvTimezone = tvTimezone;
    this.vgAllStores = vgAllStores;
    this.vgBottomBar = vgBottomBar;
    this.vgBsr = vgBsr;
    this.vgBsr1 = vgBsr1;
    this.vgBsrValue2 = vgBsrValue2;
    this.vgDescMore = vgDescMore;
    this.vgDetail = vgDetail;
    this.vgReview = vgReview;
    this.vgStoreList = vgStoreList;
    this.vgTags = vgTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as FrameLayout, narrowing the View return type of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params for it, while false keeps the returned
    // view the layout root, so bind sees the FrameLayout. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.product_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // id always holds the id being tried, so the message after a break names exactly that view;
      // for example, if iv_star is absent, lookups stop there and id is R.id.iv_star.
      id = R.id.AAChartView;
      // The generic lookup result is cast to AAChartView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      AAChartView AAChartView = ViewBindings.findChildViewById(rootView, id);
      if (AAChartView == null) {
        break missingId;
      }

      id = R.id.form_view_layout;
      // Looked up as a plain View because only its wrapper binding is kept.
      View formViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (formViewLayout == null) {
        break missingId;
      }
      // FormViewBinding.bind runs its own work on the included view here, before iv_favorite is
      // searched, and only the wrapper reaches the constructor.
      FormViewBinding binding_formViewLayout = FormViewBinding.bind(formViewLayout);

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_question2;
      ImageView ivQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion2 == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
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

      id = R.id.iv_tag_done;
      ImageView ivTagDone = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDone == null) {
        break missingId;
      }

      id = R.id.pb_1;
      // The two ProgressBars are required separately; a layout carrying only pb_1 still fails,
      // reporting pb_2.
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb_2;
      ProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.period_header_layout;
      View periodHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodHeaderLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding runs between the pb_2 and
      // rtv_update_price lookups.
      PeriodHeaderLayoutBinding binding_periodHeaderLayout = PeriodHeaderLayoutBinding.bind(periodHeaderLayout);

      id = R.id.rtv_update_price;
      // Cast to the project's RoundTextView; a plain TextView under rtv_update_price fails with
      // ClassCastException at this line.
      RoundTextView rtvUpdatePrice = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdatePrice == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Found under rootView like the other children. Its presence does not stand in for any later
      // id, each of which is checked on its own.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip_view wrapper is built at this point, so its binding runs before tv_add_tag is
      // looked up.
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

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_bsr_title1;
      // The four tv_bsr views are each required and are checked as title1, title2, value1, value2.
      // A layout missing both title2 and value1 reports only title2.
      TextView tvBsrTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBsrTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_bsr_title2;
      TextView tvBsrTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBsrTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_bsr_value1;
      TextView tvBsrValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBsrValue1 == null) {
        break missingId;
      }

      id = R.id.tv_bsr_value2;
      TextView tvBsrValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBsrValue2 == null) {
        break missingId;
      }

      id = R.id.tv_new_rating;
      TextView tvNewRating = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRating == null) {
        break missingId;
      }

      id = R.id.tv_new_review;
      TextView tvNewReview = ViewBindings.findChildViewById(rootView, id);
      if (tvNewReview == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_ratings;
      TextView tvRatings = ViewBindings.findChildViewById(rootView, id);
      if (tvRatings == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_selected_store_desc;
      // The same pattern holds for tv_sku, tv_sub_title and tv_timezone below. None is optional,
      // since every branch breaks to the same failure path.
      TextView tvSelectedStoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.vg_all_stores;
      // Each container is cast to LinearLayout at its assignment, so a layout that uses another
      // ViewGroup class for one of these ids fails here with ClassCastException.
      LinearLayout vgAllStores = ViewBindings.findChildViewById(rootView, id);
      if (vgAllStores == null) {
        break missingId;
      }

      id = R.id.vg_bottom_bar;
      LinearLayout vgBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomBar == null) {
        break missingId;
      }

      id = R.id.vg_bsr;
      LinearLayout vgBsr = ViewBindings.findChildViewById(rootView, id);
      if (vgBsr == null) {
        break missingId;
      }

      id = R.id.vg_bsr1;
      LinearLayout vgBsr1 = ViewBindings.findChildViewById(rootView, id);
      if (vgBsr1 == null) {
        break missingId;
      }

      id = R.id.vg_bsr_value2;
      LinearLayout vgBsrValue2 = ViewBindings.findChildViewById(rootView, id);
      if (vgBsrValue2 == null) {
        break missingId;
      }

      id = R.id.vg_desc_more;
      LinearLayout vgDescMore = ViewBindings.findChildViewById(rootView, id);
      if (vgDescMore == null) {
        break missingId;
      }

      id = R.id.vg_detail;
      LinearLayout vgDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgDetail == null) {
        break missingId;
      }

      id = R.id.vg_review;
      LinearLayout vgReview = ViewBindings.findChildViewById(rootView, id);
      if (vgReview == null) {
        break missingId;
      }

      id = R.id.vg_store_list;
      LinearLayout vgStoreList = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreList == null) {
        break missingId;
      }

      id = R.id.vg_tags;
      // vg_tags is the one container cast to FlexboxLayout, so the layout must use that class for
      // this id.
      FlexboxLayout vgTags = ViewBindings.findChildViewById(rootView, id);
      if (vgTags == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The three wrapper bindings take the place of
      // their raw views, and the cast requires a FrameLayout root.
      return new ProductDetailActivityBinding((FrameLayout) rootView, AAChartView,
          binding_formViewLayout, ivFavorite, ivNavBack, ivProduct, ivQuestion2, ivStar, ivTagAdd,
          ivTagDelete, ivTagDone, pb1, pb2, binding_periodHeaderLayout, rtvUpdatePrice,
          swipeRefreshLayout, tcDateTime, binding_tipView, tvAddTag, tvAsin, tvAvailable,
          tvBsrTitle1, tvBsrTitle2, tvBsrValue1, tvBsrValue2, tvNewRating, tvNewReview,
          tvProductName, tvRatings, tvReview, tvSelectedStoreDesc, tvSku, tvSubTitle, tvTimezone,
          vgAllStores, vgBottomBar, vgBsr, vgBsr1, vgBsrValue2, vgDescMore, vgDetail, vgReview,
          vgStoreList, vgTags);
    }
    // getResourceName gives package:id/entry; for example, a missing tv_sku yields a message
    // ending in id/tv_sku. Ids after it are never tried, so once one is supplied the next absent
    // id surfaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
