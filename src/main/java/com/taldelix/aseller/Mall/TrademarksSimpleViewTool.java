/*
 * Renders one trademark row. getViewHolder inflates trademark_item_view and wraps it in a holder
 * whose helper receives this tool's listener, and setupHolderData passes the row's map to that
 * helper. TrademarkSimpleItemViewHelper looks up the child views once and sends clicks on the
 * transfer button or the row to the two listener methods. In setupValue it fills the image,
 * category labels, R tag, area, price and status badge from the map. The helper can also wrap a
 * view found in an activity or a freshly inflated one, so the row layout works outside a list too.
 */
package com.taldelix.aseller.Mall;

import android.content.Context;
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
    private TrademarkSimpleItemViewListener itemViewListener = null;

    public TrademarksSimpleViewTool(TrademarkSimpleItemViewListener listener) {
        itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.trademark_item_view, parent, false);
        RecyclerView.ViewHolder holder = new TrademarkSimpleItemViewHolder(itemView);

        return holder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> dateMap, int position) {
        // The cast relies on the holder having been created by getViewHolder above.
        TrademarkSimpleItemViewHolder holder = (TrademarkSimpleItemViewHolder) viewHolder;

        holder.helper.setupValue(dateMap);
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the clicks it needs.
     */
    public interface TrademarkSimpleItemViewListener {

        default void onClickTrademarkSimpleItemView(TrademarkSimpleItemViewHelper itemHelper) {
        };
        default void onClickTrademarkSimpleItemView_transfer(TrademarkSimpleItemViewHelper itemHelper) {
        };
    };

    public static class TrademarkSimpleItemViewHelper {
        private View itemView;
        /**
         * itemInfo holds the map last passed to setupValue. Click callbacks read it through
         * getItemInfo, and it is null until setupValue runs.
         */
        private Map itemInfo;

        private TextView tvPrice;
        private TextView tvRTag;
        private TextView tvStatus;
        private RoundTextView rtvArea;  // 区域
        private RoundTextView rtvKind;  // 类别
        private RoundTextView rtvTransfer;
        private ImageView ivTrademark;

        private TrademarkSimpleItemViewListener itemViewListener = null;


        /**
         * The view is inflated with attachToRoot false, so it is not added to parent; the caller
         * has to place it.
         */
        public TrademarkSimpleItemViewHelper(ViewGroup parent) {
            // 注意这个构造器适合在recyclerView中用。
            Context context = parent.getContext();
            itemView = LayoutInflater.from(context).inflate(R.layout.trademark_item_view, parent, false);
            this.initView();
        }

        public TrademarkSimpleItemViewHelper(AppCompatActivity activity, int viewId) {
            itemView = activity.findViewById(viewId);
            this.initView();
        }

        public TrademarkSimpleItemViewHelper(View itemView1) {
            // 传递一个item_view过来
            itemView = itemView1;
            this.initView();
        }

        private void initView() {

            tvPrice = itemView.findViewById(R.id.tv_price);
            tvRTag = itemView.findViewById(R.id.tv_r_tag);
            tvStatus = itemView.findViewById(R.id.tv_status);
            rtvArea = itemView.findViewById(R.id.rtv_area);  // 区域
            rtvKind = itemView.findViewById(R.id.rtv_kind);  // 类别
            rtvTransfer = itemView.findViewById(R.id.rtv_transfer);
            ivTrademark = itemView.findViewById(R.id.iv_trademark);

            // Both listeners lead to onClickItemView, which tells the two clicks apart by
            // comparing the clicked view with rtvTransfer.
            rtvTransfer.setOnClickListener(v -> onClickItemView(v));
            itemView.setOnClickListener(v -> onClickItemView(v));

        }

        public void setItemViewListener(TrademarkSimpleItemViewListener listener) {
            // 设置触发器
            itemViewListener = listener;

        }

        private void onClickItemView(View v) {
            // 监听触发器
            if(itemViewListener != null) {
                if(v == rtvTransfer) {
                    // 执行快速转让事件
                    itemViewListener.onClickTrademarkSimpleItemView_transfer(this);
                } else {
                    itemViewListener.onClickTrademarkSimpleItemView(this);
                }

            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> dataMap) {
            // 填充数据
            this.itemInfo = dataMap;

            // The name stays empty when there are no attachments. It is then passed to
            // ImageUtil.loadImage together with the default_product_large resource.
            String storageFilename = "";
            // 尝试获取第一张图片
            ArrayList<Map<String, Object>> listAttachments = ObjectUtil.getArrayList(dataMap, "attachments_info");
            if(listAttachments.size() != 0) {
                Map<String, Object> firstAttachment = ObjectUtil.getMap(listAttachments.get(0));
                storageFilename = ObjectUtil.getString(firstAttachment, "storage_filename");
            }
            // 载入商标图片
            ImageUtil.loadImage(ivTrademark, R.mipmap.default_product_large, storageFilename);

            // 获取分类名称
            String kindStr = "";
            // category is a comma-separated list of ids, and each id becomes "id-name" using
            // UserInfo.getTrademarkKindInfo. For "9,35" the loop builds ", 9-A, 35-B", and
            // substring(2) drops the leading separator to give "9-A, 35-B".
            String catid = ObjectUtil.getString(dataMap, "category");
            String[] catidArr = catid.split(",");
            for(int i1=0; i1<catidArr.length; i1++) {
                String catidThis = catidArr[i1];
                kindStr = kindStr + ", " + catidThis +"-" + UserInfo.getTrademarkKindInfo().get(catidThis);
            }

            kindStr = kindStr.substring(2);

            rtvKind.setText(kindStr);

            // 如果是r标，显示r标记
            int brandType = ObjectUtil.getInt(dataMap, "brandType");
            // Only brandType 2 shows the tag. The GONE branch also hides a tag left over from a
            // recycled row.
            tvRTag.setVisibility((brandType == 2) ? View.VISIBLE : View.GONE);

            // 显示商标区域
            String comStrCountry = ObjectUtil.getString(dataMap, "trademark_location");
            rtvArea.setText(comStrCountry);

            int status = ObjectUtil.getInt(dataMap, "status");

            String maskId = ObjectUtil.getString(dataMap, "mask_id");
            String receiveId = ObjectUtil.getString(dataMap, "receive_id");

            // 目标价格
            float price = ObjectUtil.getFloat(dataMap, "target_price");

            // The status badge and transfer button start hidden and only the branches below show
            // them, so a recycled row never keeps the previous item's state.
            tvStatus.setVisibility(View.GONE);

            String currency = ObjectUtil.getString(dataMap, "currency");
            if(currency.length() == 0) {
                // 如果获取不到币种，设为默认人民币
                currency = "¥";
            }
            // 设置一个price价格先。
            String priceStr = currency + " "+ ObjectUtil.getFloatString(price);
            tvPrice.setText(priceStr);
            tvPrice.setVisibility(View.VISIBLE);

            rtvTransfer.setVisibility(View.GONE);
            // Ownership is found by comparing mask_id (seller) and receive_id (buyer) with the
            // current mask id. The seller check wins if both match, and a row matching neither
            // gets no badge.
            if (maskId.equals(MyMask.getMaskId())) {
                // 我出售的
                if (price == 0) {
                    // A seller's item priced 0 shows the transfer button instead of the price and
                    // gets no badge. Otherwise status 1 and 20 get their own labels and colours,
                    // and any other status counts as in progress.
                    tvPrice.setVisibility(View.GONE);
                    rtvTransfer.setVisibility(View.VISIBLE);
                }else if(status == 1) {
                    setupStatusStyle("我出售的", itemView.getResources().getColor(R.color.unStart, null));
                } else if(status == 20) {
                    // 已完成
                    setupStatusStyle("我出售的-已完成", itemView.getResources().getColor(R.color.complete, null));
                } else {
                    setupStatusStyle("我出售的-进行中", itemView.getResources().getColor(R.color.processing, null));
                }
            } else if (receiveId.equals(MyMask.getMaskId())) {
                // 我购买的

                if(status == 20) {
                    // 已完成
                    setupStatusStyle("我买的-已完成", itemView.getResources().getColor(R.color.complete, null));
                } else {
                    setupStatusStyle("我买的-进行中", itemView.getResources().getColor(R.color.processing, null));
                }

            }
        }

        /**
         * Null or empty text hides the badge; every caller in this class passes a non-empty label.
         */
        private void setupStatusStyle(String txt, int bgColor) {
            // 设置状态的显示样式
            if(txt == null || txt.length() == 0) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setText(txt);
                tvStatus.setBackgroundColor(bgColor);
                tvStatus.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * This is a non-static inner class so its constructor can read the enclosing tool's
     * itemViewListener. One helper is made per holder and reused each time the holder is rebound.
     */
    public class TrademarkSimpleItemViewHolder extends RecyclerView.ViewHolder {
        TrademarkSimpleItemViewHelper helper = null;
        TrademarkSimpleItemViewHolder viewHolder = this;

        public TrademarkSimpleItemViewHolder(View itemView) {
            super(itemView);

            helper = new TrademarkSimpleItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);

        }
    }
}
