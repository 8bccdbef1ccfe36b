/*
 * Builds and fills the rows of a product review list for a RecyclerView adapter through
 * MyRecyclerViewHolderTool. getViewHolder inflates one row layout and wraps it in a
 * ProductItemViewHolder, and setupHolderData binds a review map to that holder. Tapping a row
 * passes the holder and the map it last bound to the listener given to the constructor.
 */
package com.taldelix.aseller.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ProductReviewItemTool implements MyRecyclerViewHolderTool
{
    /**
     * May be null, in which case row taps do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public interface OnClickItemViewListener
    {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvUserName;
        private TextView tvReviewTitle;
        private TextView tvReviewContent;
        private TextView tvLoacalTime;
        private RoundTextView rtvVP;
        private ImageView ivImage;
        private ImageView ivVideo;
        private ImageView ivStar;

        /**
         * Set by setupValue, so a tap reports the review now bound to this recycled row rather
         * than the one it was first built for.
         */
        private Map itemInfo;

        public ProductItemViewHolder(View itemView)
        {
            super(itemView);

            tvUserName = itemView.findViewById(R.id.tv_username);
            tvReviewTitle = itemView.findViewById(R.id.tv_review_title);
            tvReviewContent = itemView.findViewById(R.id.tv_review_content);
            tvLoacalTime = itemView.findViewById(R.id.tv_review_local_time);
            rtvVP = itemView.findViewById(R.id.rtv_vp);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivStar = itemView.findViewById(R.id.iv_star);

            // The listener is attached once per holder. The data it reports changes through
            // itemInfo each time the holder is bound.
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view)
        {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> info)
        {
            this.itemInfo = info;

            tvUserName.setText(ObjectUtil.getString(info, "reviewer_name"));
            tvReviewTitle.setText(ObjectUtil.getString(info, "title"));
            // The content marks line breaks with "<br />", which are turned into newlines because
            // the TextView shows plain text.
            tvReviewContent.setText(ObjectUtil.getString(info, "content").replace("<br />", "\n"));

            try {
                // Parses the "yyyy-MM-dd HH:mm:ss" form and shows it as month abbreviation, day
                // and year. Both formats use the default locale, so the month name follows the
                // device language.
                Date date  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ObjectUtil.getString(info, "review_date"));
                SimpleDateFormat sdfOut = new SimpleDateFormat("MMM dd, yyyy");
                tvLoacalTime.setText("Review date: " + sdfOut.format(date));
            }
            catch (Exception e) {
                // If parsing fails for any reason, the raw review_date is shown without the
                // "Review date:" label.
                tvLoacalTime.setText(ObjectUtil.getString(info, "review_date"));
            }

            ivStar.setImageResource(CommonUtils.getStarImage(ObjectUtil.getString(info, "rating")));

            // Each flag counts as set only for the exact string "1". Both branches set the
            // visibility, because a recycled row may still show the badge from the previous
            // review.
            if (ObjectUtil.getString(info, "vp").equals("1")) {
                rtvVP.setVisibility(View.VISIBLE);
            }
            else {
                rtvVP.setVisibility(View.GONE);
            }

            if (ObjectUtil.getString(info, "has_image").equals("1")) {
                ivImage.setVisibility(View.VISIBLE);
            }
            else {
                ivImage.setVisibility(View.GONE);
            }

            if (ObjectUtil.getString(info, "has_video").equals("1")) {
                ivVideo.setVisibility(View.VISIBLE);
            }
            else {
                ivVideo.setVisibility(View.GONE);
            }
        }

    }


    public ProductReviewItemTool(OnClickItemViewListener _itemViewListener)
    {
        itemViewListener = _itemViewListener;
    }


    /*
     * MyRecyclerViewHolderTool
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent)
    {
        LayoutInflater myInflater = LayoutInflater.from(parent.getContext());
        View view = myInflater.inflate(R.layout.product_review_item_view, parent, false);
        ProductItemViewHolder viewHolder = new ProductItemViewHolder(view);
        return viewHolder;
    }

    /**
     * The cast holds only for holders created by getViewHolder above.
     */
    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> info, int pos)
    {
        ((ProductItemViewHolder) viewHolder).setupValue(info);
    }
}
