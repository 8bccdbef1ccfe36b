/*
 * Builds the rows of the keyword result list. Each row shows the image from "file_url" and one tag
 * view per keyword inside a FlexboxLayout. getViewHolder inflates a row and setupHolderData binds
 * a result map to it. Every touch on a row (tap, long press, image, retry, or a single tag) goes
 * to the one OnClickAiKeywordItemViewListener, together with the map the row currently shows, so
 * the listener knows which result was hit.
 */
package com.taldelix.aseller.Ai;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.databinding.AiKeywordItemViewBinding;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * AI关键词结果：上传的图片 + 生成的关键词标签
 */
public class AiKeywordItemTool implements MyRecyclerViewHolderTool {
    /**
     * May be null; each click handler checks it before forwarding.
     */
    private OnClickAiKeywordItemViewListener itemViewListener;

    public AiKeywordItemTool(OnClickAiKeywordItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        AiKeywordItemViewBinding binding = AiKeywordItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AiKeywordItemViewHolder(binding);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> map, int position) {
        ((AiKeywordItemViewHolder) holder).setupValue(map);
    }

    public class AiKeywordItemViewHolder extends RecyclerView.ViewHolder {
        private AiKeywordItemViewBinding binding;
        /**
         * Replaced on every bind, so the listeners made once in the constructor always report the
         * map of the row now on screen, even after the holder is recycled.
         */
        private Map<String, Object> retInfo;

        public AiKeywordItemViewHolder(AiKeywordItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Row-level listeners are set once per holder, not on each bind; only the tag
            // listeners are rebuilt per bind.
            itemView.setOnClickListener(view -> {
                if (itemViewListener != null) {
                    itemViewListener.onClickItemView(this, retInfo);
                }
            });
            // Returns true even when no listener is set, so the long press is consumed and no tap
            // is fired after it.
            itemView.setOnLongClickListener(view -> {
                if (itemViewListener != null) {
                    itemViewListener.onClickItemView_longTap(this, retInfo);
                }
                return true;
            });
            binding.imgView.setOnClickListener(view -> {
                if (itemViewListener != null) {
                    itemViewListener.onClickItemView_imgView(this, retInfo);
                }
            });
            binding.tvRetry.setOnClickListener(view -> {
                if (itemViewListener != null) {
                    itemViewListener.onClickItemView_retry(this, retInfo);
                }
            });
        }

        public void setupValue(Map<String, Object> info) {
            retInfo = info;
            ImageUtil.loadImage(binding.imgView, R.mipmap.default_moment_large, ObjectUtil.getString(info, "file_url"));

            FlexboxLayout flContainer = binding.flContainer;
            // Old tags are removed first, or a recycled holder would keep the previous row's
            // keywords.
            flContainer.removeAllViews();
            for (String keyword : getKeywords(info)) {
                RoundTextView rtvTag = getTagView(itemView.getContext(), keyword);
                // Each tag's lambda captures its own keyword, so the listener receives the exact
                // tag text along with the row map.
                rtvTag.setOnClickListener(view -> {
                    if (itemViewListener != null) {
                        itemViewListener.onClickItemView_tagView(this, retInfo, keyword);
                    }
                });
                flContainer.addView(rtvTag);
            }
        }
    }

    // "keywords"：列表或逗号分隔的字符串
    private static List<String> getKeywords(Map<String, Object> info) {
        // List items are trimmed and empty ones dropped; duplicates are kept and order is
        // preserved. For a string, "red, ,blue" splits into "red", " ", "blue" and yields [red,
        // blue].
        List<String> keywords = new ArrayList<>();
        Object obj = info.get("keywords");
        if (obj instanceof List) {
            for (Object item : (List) obj) {
                String keyword = ObjectUtil.getString(item).trim();
                if (keyword.length() > 0) {
                    keywords.add(keyword);
                }
            }
        } else {
            // Any non-list value is turned into a string by ObjectUtil and split on commas only.
            for (String item : ObjectUtil.getString(info, "keywords").split(",")) {
                if (item.trim().length() > 0) {
                    keywords.add(item.trim());
                }
            }
        }
        return keywords;
    }

    /**
     * Builds one single-line tag at 13sp with a blue background. The margin and padding values are
     * raw pixels, not dp, so the spacing looks different on screens of different density.
     */
    private static RoundTextView getTagView(Context context, String text) {
        RoundTextView roundTextView = new RoundTextView(context);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 4, 8, 4);
        roundTextView.setLayoutParams(params);
        roundTextView.setLines(1);
        roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        roundTextView.setPadding(12, 4, 12, 4);
        roundTextView.setRadius(10);
        roundTextView.setBackgroundColor(context.getColor(R.color.selected_bg_blue));
        roundTextView.setText(text);
        roundTextView.setTextColor(context.getColor(R.color.black));
        return roundTextView;
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     */
    public interface OnClickAiKeywordItemViewListener {
        default void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {}

        default void onClickItemView_longTap(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {}

        default void onClickItemView_imgView(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {}

        default void onClickItemView_retry(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {}

        default void onClickItemView_tagView(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo, String keyword) {}
    }
}
