/*
 * Builds list cells for proofs and fills them from a proof map. The tool inflates the item layout
 * into a holder, and each holder owns a helper that does the binding. The helper shows the first
 * product image or a default placeholder. It also turns the comma-separated "country" and
 * "platform" fields into rows of rounded tags, looking each id up in UserInfo tables and showing
 * the Chinese or English name. A click anywhere on the cell hands the helper itself to the
 * listener, which can read the bound map back through getItemInfo.
 */
package com.taldelix.aseller.Mall.Proof;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class ProofItemViewTool implements MyRecyclerViewHolderTool {
  private ProofItemViewListener itemViewListener;
  public ProofItemViewTool(ProofItemViewListener itemViewListener) {
    this.itemViewListener = itemViewListener;
  }
  @Override
  public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
    // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
    View itemView =
        LayoutInflater.from((parent.getContext()))
            .inflate(R.layout.proof_item_view, parent, false);
    return new ProofItemViewHolder(itemView);
  }

  @Override
  public void setupHolderData(RecyclerView.ViewHolder myRecyclerViewHolder, Map<String, Object> info, int position) {
    ((ProofItemViewHolder) myRecyclerViewHolder).helper.setupValue(info);
  }

  public class ProofItemViewHolder extends RecyclerView.ViewHolder{
    ProofItemViewTool.ProofItemViewHolder viewHolder = this;
    ProofItemViewHelper helper;
    public ProofItemViewHolder(View itemView) {
      super(itemView);
      // One helper is created per holder and reused whenever the holder is rebound; each
      // setupValue call overwrites its previous content.
      helper = new ProofItemViewHelper(itemView);
      // The tool passes the same listener to every holder it creates.
      helper.setItemViewListener(itemViewListener);
    }
  }

  public static class ProofItemViewHelper {
    private View itemView;
    /**
     * Holds the map from the latest setupValue call; it stays null until the first bind.
     */
    private Map itemInfo;
    private ImageView ivProof;
    private ViewGroup vgCountry;
    private ViewGroup vgPlatform;
    private ProofItemViewListener itemViewListener;

    /**
     * Inflates a fresh copy of the item layout without attaching it to the parent.
     */
    public ProofItemViewHelper(ViewGroup parent) {
      itemView =
          LayoutInflater.from((parent.getContext()))
              .inflate(R.layout.proof_item_view, parent, false);
      initView();
    }
    /**
     * Binds to a cell that already sits in the activity's layout, found by its id, instead of
     * inflating a new one.
     */
    public ProofItemViewHelper(AppCompatActivity activity, int itemViewId) {
      itemView = activity.findViewById(itemViewId);
      initView();
    }
    public ProofItemViewHelper(View inflateView) {
      itemView = inflateView;
      initView();
    }
    private void initView() {
      vgCountry = (ViewGroup) itemView.findViewById(R.id.vg_country);
      vgPlatform = (ViewGroup) itemView.findViewById(R.id.vg_platform);
      ivProof = (ImageView) itemView.findViewById(R.id.iv_proof);
      // The click handler is set once here but reads the listener field at click time, so
      // setItemViewListener can be called later.
      itemView.setOnClickListener(this::onClickItemView);
    }

    public void setItemViewListener(ProofItemViewListener itemViewListener) {
      this.itemViewListener = itemViewListener;
    }
    private void onClickItemView(View view) {
      // With no listener set, a click is ignored.
      if (itemViewListener != null) {
        itemViewListener.onClickProofItemView(this);
      }
    }

    public Map getItemInfo() {
      return itemInfo;
    }

    public void setupValue(Map<String, Object> info) {
      itemInfo = info;
      // Only the first entry of "product_image_info" is shown, via its "storage_filename".
      ArrayList<Map<String, Object>> images = ObjectUtil.getArrayList(info, "product_image_info");
      if (images.size() != 0) {
        String path = ObjectUtil.getString(ObjectUtil.getMap(images.get(0)), "storage_filename");
        ImageUtil.loadImage(ivProof, R.mipmap.default_moment_large, path);
      } else {
        // Clearing first cancels any Glide load still pending from the holder's previous item, so
        // that load cannot overwrite the placeholder.
        Glide.with(ivProof.getContext()).clear(ivProof);
        ivProof.setImageResource(R.mipmap.default_moment_large);
      }
      setupCountryTags();
      setupPlatformTags();
    }

    private void setupCountryTags() {
      // Old tags are removed first because helpers are reused; without this, tags would pile up
      // across rebinds.
      vgCountry.removeAllViews();
      // For example, "3,7" gives two tags, "3" and "7". An empty field still yields one element,
      // the empty string.
      String[] countrys = ObjectUtil.getString(itemInfo, "country").split(",");
      for (String countryId : countrys) {
        Map<String, Object> values = ObjectUtil.getMap(UserInfo.getTestProofCountryInfo(), countryId);
        String value = countryId;
        // When the lookup finds no entry for an id, the raw id text is shown instead.
        if (values.size() > 0) {
          value = ObjectUtil.getString(values, UserInfo.isChinese() ? "cn" : "en");
        }
        RoundTextView roundTextView = getRtv(itemView.getContext(), value, R.color.gray90);
        vgCountry.addView(roundTextView);
      }
    }

    private void setupPlatformTags() {
      vgPlatform.removeAllViews();
      String[] plats = ObjectUtil.getString(itemInfo, "platform").split(",");
      for (String platformId : plats) {
        Map<String, Object> platValues = ObjectUtil.getMap(UserInfo.getTestProofPlatformInfo(), platformId);
        String value = platformId;
        if (platValues.size() > 0) {
          value = ObjectUtil.getString(platValues, UserInfo.isChinese() ? "cn" : "en");
        }
        // Platform tags use a blue background; country tags use gray90.
        RoundTextView platRoundTextView = getRtv(itemView.getContext(), value, R.color.selected_bg_blue);
        vgPlatform.addView(platRoundTextView);
      }
    }

    private RoundTextView getRtv(Context context, String text, int colorId) {
      RoundTextView roundTextView = new RoundTextView(context);
      FrameLayout.LayoutParams rtvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Margins, padding and radius are raw pixel values, while the text size is in sp.
      rtvParams.setMargins(0, 4, 8, 4);
      roundTextView.setLayoutParams(rtvParams);
      roundTextView.setLines(1);
      roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      roundTextView.setPadding(12, 4, 12, 4);
      roundTextView.setRadius(10);
      roundTextView.setBackgroundColor(context.getColor(colorId));
      roundTextView.setText(text);
      roundTextView.setTextColor(context.getColor(R.color.black));
      return roundTextView;
    }
  }

  public interface ProofItemViewListener {
    /**
     * The method has an empty default body, so an implementer may leave it out.
     */
    default void onClickProofItemView(ProofItemViewHelper helper){}
  }
}
