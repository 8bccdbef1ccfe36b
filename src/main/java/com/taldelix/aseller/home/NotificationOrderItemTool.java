/*
 * Creates and fills the RecyclerView rows for order notifications. getViewHolder inflates
 * notification_order_item into an OrderItemViewHolder, and setupHolderData casts the holder back
 * and copies one order map into its views. A tap on a row passes that holder and its current map
 * to the listener given to the constructor. Holders are reused, so setupValue overwrites every
 * text, badge colour and image and replaces the stored map on each bind.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.Map;

public class NotificationOrderItemTool implements MyRecyclerViewHolderTool {
    // 点击项目的监听
    private OnClickItemViewListener itemViewListener;
    public NotificationOrderItemTool(OnClickItemViewListener listener) {
        this.itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.notification_order_item, parent,false);
        OrderItemViewHolder viewHolder = new OrderItemViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        // The cast only holds for holders created by this class's getViewHolder.
        OrderItemViewHolder realHolder = (OrderItemViewHolder) holder;
        realHolder.setupValue(itemInfo);
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        // 项目数据与控件
        private Map itemInfo;
        private TextView tvStore;
        private TextView tvCode;
        private TextView tvSubtotal;
        private TextView tvQuantity;
        private TextView tvSince;
        private ImageView ivProduct;
        private RoundTextView rtvStatus;

        public OrderItemViewHolder(View itemView) {
            super(itemView);

            // The tv_type view is hidden for order rows.
            View vgStatus = itemView.findViewById(R.id.tv_type);
            vgStatus.setVisibility(View.GONE);

            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            tvSubtotal = (TextView) itemView.findViewById(R.id.tv_subtotal);
            tvSince = (TextView) itemView.findViewById(R.id.tv_since);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store);
            rtvStatus = (RoundTextView) itemView.findViewById(R.id.rtv_status);

            // 为项目栏增加单击事件
            itemView.setOnClickListener(this::onClickItemView);
        }

        // 点击项目响应
        public void onClickItemView(View v) {
            // Reports the map stored by the last setupValue; before the first bind it is null.
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        // 填充数据
        public void setupValue(Map<String, Object> itemInfo) {
            // Stored for the click handler, which must report the order currently bound to this
            // recycled row rather than an earlier one.
            this.itemInfo = itemInfo;

            tvCode.setText(itemView.getResources().getString(R.string.OrderIdKey) + ObjectUtil.getString(this.itemInfo, "AmazonOrderId"));
            tvStore.setText(ObjectUtil.getString(this.itemInfo, "label"));
            tvQuantity.setText(ObjectUtil.getString(this.itemInfo, "QuantityOrdered"));

            String countryCode = ObjectUtil.getString(this.itemInfo, "country_code");
            String subTotal = ObjectUtil.getString(this.itemInfo, "ItemPriceAmount");
            tvSubtotal.setText(countryCode + subTotal);

            tvSince.setText(transStrDate(ObjectUtil.getString(this.itemInfo, "PurchaseDate")));


            String orderStatus = ObjectUtil.getString(itemInfo, "order_status");
            rtvStatus.setText(orderStatus);
            // Three status strings get their own badge colour; any other status, including an
            // empty one, is shown in grey.
            if (orderStatus.equals("Pending")) {
                rtvStatus.setBackgroundColor(Color.parseColor("#FFBD00"));
            } else if(orderStatus.equals("Canceled")) {
                rtvStatus.setBackgroundColor(Color.parseColor("#FF4D00"));
            } else if(orderStatus.equals("Payment Complete")) {
                rtvStatus.setBackgroundColor(Color.parseColor("#36D505"));
            } else {
                rtvStatus.setBackgroundColor(Color.parseColor("#888888"));
            }

            // ivProduct加载图片
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            // Clearing the earlier Glide request and resetting the default image first keeps a
            // recycled row from showing another order's picture or receiving a late load meant for
            // it.
            ivProduct.setImageResource(R.mipmap.default_product);
            String productImg = ObjectUtil.getString(this.itemInfo, "img");

            // Only non-empty image URLs are loaded; any exception from the load call is ignored
            // and the default image stays.
            if (EmptyUtil.isNotEmpty(productImg)) {
                try {
                    Glide.with(MainApplication.getContext()).load(productImg).placeholder(R.mipmap.default_product).into(ivProduct);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Turns the purchase date into relative text from getSinceTime. If that text contains / or
         * -, characters 5 to 9 of the raw string are shown instead, which for a yyyy-MM-dd… string
         * is MM-dd, so the raw string needs at least 10 characters there. An unparsable date shows
         * --.
         */
        private String transStrDate(String strDate) {
            String rtnDate = "";
            // 转换日期为标准模式
            Date orderDate = CommonUtils.getStandardDate(strDate);
            if (orderDate == null) {
                rtnDate = "--";
            } else {
                // 翻译orderDate至文本表示方式
                rtnDate = CommonUtils.getSinceTime(orderDate);
                if (rtnDate.contains("/") || rtnDate.contains("-")) {
                    // 只显示月份日期
                    rtnDate = strDate.substring(5, 10);
                }
            }

            return rtnDate;
        }
    }

    // 实现点击的接口
    public interface OnClickItemViewListener {
        /**
         * Receives the tapped holder and the order map bound to it at the time of the tap.
         */
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }
}
