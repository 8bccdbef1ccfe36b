/*
 * Builds and fills the rows of the trademark list. The tool inflates trademark_item_view for each
 * holder and gives it a helper that holds the row's views and the listener. Binding goes through
 * setupValue, which stores the item map and sets the image, class names, R tag, region, price and
 * an owner or buyer status label. Clicks on the row or its transfer button go back to the listener
 * with the helper, whose getItemInfo returns the bound map.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class TrademarksSimpleViewTool implements MyRecyclerViewHolderTool {
    private TrademarkSimpleItemViewListener itemViewListener;
    public TrademarksSimpleViewTool(TrademarkSimpleItemViewListener eventListener) {
        this.itemViewListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.trademark_item_view, parent, false);
        return new TrademarkSimpleItemViewHolder(itemView);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> getItemViewInfo, int position) {
        // The cast holds only for holders made by getViewHolder here.
        TrademarkSimpleItemViewHolder itemViewHolder = (TrademarkSimpleItemViewHolder) holder;
        itemViewHolder.helper.setupValue(getItemViewInfo);
    }


    /**
     * Both methods are empty defaults, so an implementation can override just the one it needs.
     */
    public interface TrademarkSimpleItemViewListener {
        default void onClickTrademarkSimpleItemView(TrademarkSimpleItemViewHelper itemViewHelper){};
        default void onClickTrademarkSimpleItemView_transfer(TrademarkSimpleItemViewHelper itemViewHelper){}
    }




    public class TrademarkSimpleItemViewHolder extends RecyclerView.ViewHolder {
        TrademarkSimpleItemViewHolder viewHolder = this;
        TrademarkSimpleItemViewHelper helper;
        public TrademarkSimpleItemViewHolder(View itemView) {
            super(itemView);
            helper = new TrademarkSimpleItemViewHelper(itemView);
            // Every holder gets the listener passed to the tool's constructor.
            helper.setItemViewListener(itemViewListener);
        }
    }

    public static class TrademarkSimpleItemViewHelper {
        private TrademarkSimpleItemViewListener itemViewListener;
        private View itemView;
        private TextView tvPrice;
        private TextView tvRTag;
        private TextView tvStatus;
        private RoundTextView rtvArea;
        private RoundTextView rtvKind;
        private RoundTextView rtvTransfer;
        private ImageView ivTrademark;
        /**
         * Inflates a new row without attaching it to parent; parent is only used for its context
         * and layout parameters.
         */
        public TrademarkSimpleItemViewHelper(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            this.itemView = inflater.inflate(R.layout.trademark_item_view, parent, false);
            initView();
        }
        public TrademarkSimpleItemViewHelper(AppCompatActivity activity, int resourceId) {
            this.itemView = activity.findViewById(resourceId);
            initView();
        }
        public TrademarkSimpleItemViewHelper(View itemView) {
            this.itemView = itemView;
            initView();
        }
        private void initView() {
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvRTag = itemView.findViewById(R.id.tv_r_tag);
            tvStatus = itemView.findViewById(R.id.tv_status);
            rtvArea = itemView.findViewById(R.id.rtv_area);
            rtvKind = itemView.findViewById(R.id.rtv_kind);
            rtvTransfer = itemView.findViewById(R.id.rtv_transfer);
            ivTrademark = itemView.findViewById(R.id.iv_trademark);

            // The row and the transfer button share one handler, which tells them apart by which
            // view was clicked.
            rtvTransfer.setOnClickListener(this::onClickItemView);
            itemView.setOnClickListener(this::onClickItemView);
        }
        public void setItemViewListener(TrademarkSimpleItemViewListener itemViewEventListener) {
            this.itemViewListener = itemViewEventListener;
        }
        private void onClickItemView(View view) {
            // With no listener set, clicks do nothing.
            if(itemViewListener != null){
                if(view == rtvTransfer){
                    itemViewListener.onClickTrademarkSimpleItemView_transfer(this);
                }else {
                    itemViewListener.onClickTrademarkSimpleItemView(this);
                }
            }
        }
        private Map itemInfo;
        public Map getItemInfo(){
            return itemInfo;
        }
        /**
         * Every visibility this method relies on is set again on each call, because a recycled row
         * keeps the state of the item it showed before.
         */
        public void setupValue(Map<String, Object> itemInfo){
            this.itemInfo = itemInfo;
            // The image comes from the first attachment's storage_filename. With no attachments an
            // empty URL is passed, along with the default product picture.
            ArrayList tmpList = ObjectUtil.getArrayList(itemInfo, "attachments_info");
            String imgUrl;
            if(tmpList.size()==0){
                imgUrl = "";
            }else {
                imgUrl = ObjectUtil.getString(ObjectUtil.getMap(tmpList.get(0)), "storage_filename");
            }
            ImageUtil.loadImage(ivTrademark, R.mipmap.default_product_large, imgUrl);


            String tmpStr = "";
            // Each comma-separated class code found in the kind table adds ", code-name" in the
            // current language; codes not found are skipped. Example: "9,35", both found, gives ",
            // 9-a, 35-b", and the substring below turns it into "9-a, 35-b". When none are found
            // the text is empty.
            String[] kindArr = ObjectUtil.getString(itemInfo, "category").split(",");
            for(String kindTmp : kindArr){
                Map kindInfo = ObjectUtil.getMap(UserInfo.getTrademarkKindInfo(), kindTmp);
                if(kindInfo.size()>0){
                    tmpStr += ", "+kindTmp+"-"+ ObjectUtil.getString(kindInfo, UserInfo.isChinese()?"cn":"en");
                }
            }
            rtvKind.setText(tmpStr.length() > 2 ? tmpStr.substring(2) : tmpStr);
            // 存在R标
            tvRTag.setVisibility(ObjectUtil.getInt(itemInfo, "brandType")==2?View.VISIBLE:View.GONE);
            // 商标区域
            String location_code = ObjectUtil.getString(itemInfo, "trademark_location");
            Map locationInfo = ObjectUtil.getMap(UserInfo.getTrademarkLocationInfo(), location_code);
            // Falls back to the raw location code when the table has no entry for it.
            if(locationInfo.size()>0){
                rtvArea.setText(ObjectUtil.getString(locationInfo, UserInfo.isChinese()?"cn":"en"));
            }else {
                rtvArea.setText(location_code);
            }
            // 商标状态
            int status = ObjectUtil.getInt(itemInfo, "status");
            //商标所属
            String mask_id = ObjectUtil.getString(itemInfo, "mask_id");
            String receive_id = ObjectUtil.getString(itemInfo, "receive_id");
            // 商标价格
            String currency = ObjectUtil.getString(itemInfo, "currency");
            float targetPrice = ObjectUtil.getFloat(itemInfo, "target_price");
            tvStatus.setVisibility(View.GONE);
            // An empty currency is shown as "¥".
            if(currency.length() == 0){
                currency = "¥";
            }
            tvPrice.setText(currency+" "+ObjectUtil.getFloatString(targetPrice));
            tvPrice.setVisibility(View.VISIBLE);
            rtvTransfer.setVisibility(View.GONE);
            // The seller side is checked first, so an item whose mask_id is the current mask never
            // gets a buyer label. A target price of 0 swaps the price for the transfer button and
            // shows no status. If neither id matches the current mask, the status stays hidden.
            if(mask_id.equals(MyMask.getMaskId())){
                if(targetPrice==0){
                    tvPrice.setVisibility(View.GONE);
                    rtvTransfer.setVisibility(View.VISIBLE);
                }else if(status==1){
                    setupStatusStyle("我出售的", itemView.getResources().getColor(R.color.unStart, null));
                }else if(status==20){
                    setupStatusStyle("我出售的-已完成", itemView.getResources().getColor(R.color.complete, null));
                }else {
                    setupStatusStyle("我出售的-进行中", itemView.getResources().getColor(R.color.processing, null));
                }
            }else if(receive_id.equals(MyMask.getMaskId())) {
                if(status==20){
                    setupStatusStyle("我买的-已完成", itemView.getResources().getColor(R.color.complete, null));
                }else {
                    setupStatusStyle("我买的-进行中", itemView.getResources().getColor(R.color.processing, null));
                }
            }
        }
        /**
         * A null or empty text hides the status instead of showing a blank colored box.
         */
        private void setupStatusStyle(String txt, int color) {
            if(txt==null || txt.length()==0){
                tvStatus.setVisibility(View.GONE);
            }else {
                tvStatus.setText(txt);
                tvStatus.setBackgroundColor(color);
                tvStatus.setVisibility(View.VISIBLE);
            }

        }

    }
}
