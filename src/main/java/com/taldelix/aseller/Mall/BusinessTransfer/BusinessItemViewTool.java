/*
 * Builds and binds the rows of the business listing. getViewHolder inflates the row layout and
 * wraps it in a holder whose helper finds the text views and the platform container once.
 * setupHolderData then hands each row's data map to that helper, which formats the stats, the
 * price and the platform tags. A row tap goes through the helper to the listener given to this
 * tool's constructor. The helper is passed along so the receiver can read the bound map through
 * getItemInfo.
 */
package com.taldelix.aseller.Mall.BusinessTransfer;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

import java.util.Map;

public class BusinessItemViewTool implements MyRecyclerViewHolderTool {

    /**
     * The listener is stored here and copied into every holder this tool creates, so it must be
     * set before the first getViewHolder call.
     */
    public BusinessItemViewTool(BusinessItemViewListener itemViewListener){
        this.itemViewListener = itemViewListener;
    }

    private BusinessItemViewListener itemViewListener;
    public interface BusinessItemViewListener {
        /**
         * Default no-op, so an implementer only overrides it when it cares about taps.
         */
        default void onClickOrderSimpleItemView(BusinessItemViewHelper helper){}
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.business_item_view, parent, false);

        BusinessItemViewHolder holder = new BusinessItemViewHolder(view);

        return holder;
    }

    public void setupHolderData(final RecyclerView.ViewHolder holder, Map<String, Object> dataMap, int position){
        // The cast only holds for holders made by getViewHolder above.
        BusinessItemViewTool.BusinessItemViewHolder viewHolder = (BusinessItemViewTool.BusinessItemViewHolder) holder;
        viewHolder.helper.setupValue(dataMap);
    }

    /**
     * Inner, not static, so each holder can read the enclosing tool's itemViewListener when it is
     * built.
     */
    public class BusinessItemViewHolder extends RecyclerView.ViewHolder {
        BusinessItemViewHolder viewHolder = this;

        BusinessItemViewHelper helper;

        public BusinessItemViewHolder(View itemView) {
            super(itemView);
            helper = new BusinessItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }

    /**
     * Static, so it can wrap a row view without a list adapter, through any of its three
     * constructors.
     */
    public static class BusinessItemViewHelper {
        private BusinessItemViewListener itemViewListener;


        private View itemView;
        public TextView tvLocation;
        public TextView tvDesc;
        public TextView tvPrice;
        public ViewGroup vgPlatforms;


        /**
         * Wraps a row that already sits in the activity's layout under viewId.
         */
        public BusinessItemViewHelper(AppCompatActivity activity, int viewId) {
            itemView = activity.findViewById(viewId);
            initView();
        }

        public BusinessItemViewHelper(View view) {
            itemView = view;
            initView();
        }

        /**
         * Inflates a fresh row under parent without attaching it.
         */
        public BusinessItemViewHelper(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.business_item_view, parent, false);
            initView();
        }

        /**
         * Every constructor ends here, so the fields are set once per row view, not on each bind.
         */
        private void initView(){
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            vgPlatforms = (ViewGroup) itemView.findViewById(R.id.vg_platforms);

            // Taps on the whole row are routed through this helper, so a listener set later is
            // still the one that fires.
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void setItemViewListener(BusinessItemViewListener itemViewListener){
            this.itemViewListener = itemViewListener;
        }

        private void onClickItemView(View view){
            // With no listener set, taps are ignored.
            if(itemViewListener != null){
                itemViewListener.onClickOrderSimpleItemView(this);
            }
        }

        /**
         * Holds the last map given to setupValue, so a click handler can read the row it was bound
         * to.
         */
        private Map itemInfo;

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> itemMap) {
            itemInfo = itemMap;
            // Sales, order, brand, history and category come from a nested "all" map, while the
            // price comes from the top-level map.
            Map all = ObjectUtil.getMap(itemMap, "all");
            String desc = "销量: "+ObjectUtil.getIntString(all,"unitCount");
            desc += String.format("        订单: %s", ObjectUtil.getIntString(all,"orderCount"));
            desc += String.format("        品牌: %s", ObjectUtil.getIntString(all,"brand"));
            desc += String.format("\n经营历史: %s", ObjectUtil.getString(all,"history"));
            desc += String.format("        经营品类: %s", ObjectUtil.getString(all,"category"));
            tvDesc.setText(desc);

            String price = "转让价格: ¥ "+ObjectUtil.getFloatString(itemMap,"quotation");
            tvPrice.setText(price);

            // Holders are recycled, so old tags are cleared first; without this a reused row would
            // keep the tags of its earlier item.
            vgPlatforms.removeAllViews();
            // Only the presence of a key decides a tag, not its value, so a map holding only "amz"
            // and "tik" shows the Amazon and TikTok tags, in that fixed order.
            if(itemMap.containsKey("amz")){
                vgPlatforms.addView(getRtv(itemView.getContext(), "Amazon"));
            }
            if(itemMap.containsKey("wal")){
                vgPlatforms.addView(getRtv(itemView.getContext(), "Walmart"));
            }
            if(itemMap.containsKey("shop")){
                vgPlatforms.addView(getRtv(itemView.getContext(), "Shopify"));
            }
            if(itemMap.containsKey("tik")){
                vgPlatforms.addView(getRtv(itemView.getContext(), "TikTok"));
            }

        }

        private RoundTextView getRtv(Context context, String label){
            RoundTextView rtv = new RoundTextView(context);
            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take raw pixels, unlike the text size, which is given in
            // sp.
            layParams.setMargins(0,4, 8, 4);
            rtv.setLayoutParams(layParams);
            rtv.setLines(1);
            rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            rtv.setPadding(12,4,12,4);
            rtv.setRadius(10);
            rtv.setBorder(context.getColor(R.color.gray60),0.7f);
            rtv.setBackgroundColor(context.getColor(R.color.selected_bg_blue));
            rtv.setText(label);
            rtv.setTextColor(context.getColor(R.color.black));

            return rtv;
        }

        private String getString(int id){
            return itemView.getContext().getString(id);
        }
    }

}
