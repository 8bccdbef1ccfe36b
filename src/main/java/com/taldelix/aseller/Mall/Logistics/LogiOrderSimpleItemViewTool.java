/*
 * Draws one logistics order summary row from a map of order fields, either as a RecyclerView item
 * through getViewHolder and setupHolderData or on its own through the helper's constructors. Each
 * holder builds a helper over its inflated view and hands it the tool's listener. Binding stores
 * the map and redraws every text field in reLoadData, translating codes through the lookup lists
 * held by UserInfo. Clicks on the whole row, and the pay, cancel, record and refund events from
 * the embedded operation bar, reach the listener with the helper itself, so the receiver can read
 * the order through getItemInfo.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.Mall.Provider.LogiToProvider;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class LogiOrderSimpleItemViewTool implements MyRecyclerViewHolderTool {

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * handles.
     */
    public interface LogiOrderSimpleItemViewListener {
        default void onClickOrderSimpleItemView(LogiOrderSimpleItemViewHelper viewHelper) {}
        default void onClickOrderSimpleItemView_pay(LogiOrderSimpleItemViewHelper viewHelper) {}
        default void onClickOrderSimpleItemView_cancel(LogiOrderSimpleItemViewHelper viewHelper) {}
        default void onClickOrderSimpleItemView_record(LogiOrderSimpleItemViewHelper viewHelper) {}
        default void onClickOrderSimpleItemView_refund(LogiOrderSimpleItemViewHelper viewHelper) {}
    }

    /**
     * Set once in the constructor and given to every holder this tool creates; it may be null,
     * because the helper checks before each call.
     */
    private LogiOrderSimpleItemViewListener itemViewListener;

    public LogiOrderSimpleItemViewTool(LogiOrderSimpleItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    public class LogiOrderSimpleItemViewHolder extends RecyclerView.ViewHolder {
        LogiOrderSimpleItemViewHelper helper;
        LogiOrderSimpleItemViewHolder viewHolder = this;
        public LogiOrderSimpleItemViewHolder(View itemView) {
            super(itemView);
            // Subviews are looked up once per holder here, so rebinding a recycled holder only
            // resets text and visibility.
            helper = new LogiOrderSimpleItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }

    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = layoutInflater.inflate(R.layout.logi_order_simple_view, parent, false);
        return new LogiOrderSimpleItemViewHolder(view);
    }

    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        // The cast assumes the holder came from this tool's getViewHolder; any other holder type
        // throws ClassCastException.
        LogiOrderSimpleItemViewHolder myHolder = (LogiOrderSimpleItemViewHolder) holder;
        myHolder.helper.setupValue(itemInfo);
    }

    /**
     * Each of the three constructors gets an item view in a different way and then runs initView,
     * so all fields are bound before any other call.
     */
    public static class LogiOrderSimpleItemViewHelper implements LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener {
        private View itemView;
        public TextView tvOrderId, tvPayStatus, tvPrice, tvFrom, tvTo, tvDetail, tvSub1, tvSub2;
        private LogiOrderOperViewHelper operViewHelper;
        private LogiOrderSimpleItemViewListener itemViewListener;
        private Map itemInfo;

        /**
         * Inflates a new copy of the row layout without attaching it to viewGroup.
         */
        public LogiOrderSimpleItemViewHelper(ViewGroup viewGroup) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            itemView = layoutInflater.inflate(R.layout.logi_order_simple_view, viewGroup, false);
            initView();
        }

        /**
         * Binds to a row already in the activity's layout, so setContentView must have run and the
         * layout must contain the row's ids.
         */
        public LogiOrderSimpleItemViewHelper(AppCompatActivity activity, int itemViewId) {
            itemView = activity.findViewById(itemViewId);
            initView();
        }

        public LogiOrderSimpleItemViewHelper(View itemView) {
            this.itemView = itemView;
            initView();
        }

        private void initView() {
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvPayStatus = itemView.findViewById(R.id.tv_pay_status);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvSub1 = itemView.findViewById(R.id.tv_sub1);
            tvSub2 = itemView.findViewById(R.id.tv_sub2);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            // Registering this helper as the operation bar's listener sends its button events into
            // the LogiOrderOperViewHelper_ methods below.
            operViewHelper = new LogiOrderOperViewHelper(itemView.findViewById(R.id.layout_oper_view));
            operViewHelper.setItemViewListener(this);
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void setItemViewListener(LogiOrderSimpleItemViewListener itemViewListener) {
            this.itemViewListener = itemViewListener;
        }

        /**
         * With no listener set, for example when only the activity constructor was used, a click
         * on the row does nothing.
         */
        private void onClickItemView(View itemView) {
            if(itemViewListener != null) {
                itemViewListener.onClickOrderSimpleItemView(this);
            }
        }

        /**
         * The four operation callbacks pass this row helper on, not the operation helper, so the
         * listener sees the whole order map.
         */
        @Override
        public void LogiOrderOperViewHelper_pay(LogiOrderOperViewHelper viewHelper) {
            if(itemViewListener != null) {
                itemViewListener.onClickOrderSimpleItemView_pay(this);
            }
        }

        @Override
        public void LogiOrderOperViewHelper_cancel(LogiOrderOperViewHelper viewHelper) {
            if(itemViewListener != null) {
                itemViewListener.onClickOrderSimpleItemView_cancel(this);
            }
        }

        @Override
        public void LogiOrderOperViewHelper_record(LogiOrderOperViewHelper viewHelper) {
            if(itemViewListener != null) {
                itemViewListener.onClickOrderSimpleItemView_record(this);
            }
        }

        @Override
        public void LogiOrderOperViewHelper_refund(LogiOrderOperViewHelper viewHelper) {
            if(itemViewListener != null) {
                itemViewListener.onClickOrderSimpleItemView_refund(this);
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        /**
         * reLoadData reads only the stored map, so it can be called again later to redraw after
         * that map has changed.
         */
        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;
            reLoadData();
        }

        private String getString(int resId) {
            return itemView.getContext().getString(resId);
        }

        public void reLoadData() {
            tvOrderId.setText("Order Id: " + ObjectUtil.getString(itemInfo, "lsp_order_id"));
            String departure = ObjectUtil.getString(itemInfo, "departure");
            // For languages other than Chinese, the departure value is a key into the English map
            // and gets replaced by that map's entry.
            if(!UserInfo.isChinese()) {
                departure = ObjectUtil.getString(UserInfo.getLogiDepartureList_enMap(), departure);
            }
            tvFrom.setText(departure);
            tvTo.setText(ObjectUtil.getString(itemInfo, "destination"));
            String marketplace = LogiToProvider.getCountryName(ObjectUtil.getString(itemInfo, "marketplace_country"));
            tvSub1.setText(marketplace);
            String pickupTime = ObjectUtil.getString(itemInfo, "pick_up_time");
            // The pickup suffix is fixed Chinese text, whatever the current language.
            tvSub2.setText(pickupTime + "提货");

            // The order counts as paid only when payment_at has more than one character; a value
            // such as "0" shows as due.
            boolean isPay = ObjectUtil.getString(itemInfo, "payment_at").length() > 1;
            tvPayStatus.setText(getString(isPay ? R.string.Paid : R.string.Due));
            tvPrice.setText("¥" + ObjectUtil.getString(itemInfo, "target_price"));
            tvPrice.setTextColor(itemView.getResources().getColor(isPay ? R.color.orange : R.color.gray60, null));

            // statusType 0 hides the operation bar (GONE, no space kept) and the order id
            // (INVISIBLE, space kept). Any other value shows both and passes the map to the
            // operation helper.
            int statusType = ObjectUtil.getInt(itemInfo, "statusType");
            if(statusType == 0) {
                operViewHelper.getOperView().setVisibility(View.GONE);
                tvOrderId.setVisibility(View.INVISIBLE);
            } else {
                tvOrderId.setVisibility(View.VISIBLE);
                operViewHelper.getOperView().setVisibility(View.VISIBLE);
                operViewHelper.setupValue(itemInfo);
            }

            // The detail line joins its fields with six spaces and puts no separator after weight.
            String detail = "";
            detail += "CBM: " + ObjectUtil.getString(itemInfo, "cbm") + "      ";
            detail += getString(R.string.Delivery) + ": " + (ObjectUtil.getInt(itemInfo, "type") == 1 ? "上门取件" : "自行送货") + "      ";
            String additional = ObjectUtil.getString(itemInfo, "additional");
            // For additional "1,3" there are two lookups by "num", giving ", A, B"; substring(2)
            // then drops the leading ", " to leave "A, B".
            String[] aryAdditional = additional.split(",");
            String addiDetail = "";
            for(String oneAddi: aryAdditional) {
                Map find = CommonUtils.getMapFromListWithKeyValue(UserInfo.getLogiAdditionalList(), "num", oneAddi);
                addiDetail += ", " + ObjectUtil.getString(find, UserInfo.isChinese() ? "cn" : "en");
            }
            if(addiDetail.length() > 0) {
                detail += addiDetail.substring(2) + "      ";
            }

            String des = "";
            ArrayList<String> aryDes = ObjectUtil.getArrayList(itemInfo, "description");
            // Chinese joins the raw description values with commas. Otherwise each value goes
            // through the English map, and the first ", " is trimmed in the same way as above.
            if(UserInfo.isChinese()) {
                des = CommonUtils.joinList(aryDes, null, ",");
            } else {
                for(String oneItem: aryDes) {
                    des += ", " + ObjectUtil.getString(UserInfo.getLogiDescriptionList_enMap(), oneItem);
                }
                if(des.length() > 0) {
                    des = des.substring(2);
                }
            }
            if(des.length() > 0) {
                detail += getString(R.string.Cargo) + ": " + des + "      ";
            }
            String channel = ObjectUtil.getString(itemInfo, "channel");
            // The channel code is matched against the "num" field of the channel list, and the
            // time text comes from describe or describe_en.
            Map findMap = CommonUtils.getMapFromListWithKeyValue(UserInfo.getLogiChannelList(), "num", channel);
            String aging = ObjectUtil.getString(findMap, UserInfo.isChinese() ? "describe" : "describe_en");
            // Only seller tag 991 also sees the channel name in parentheses.
            if(MyMask.getSellerTag() == 991) {
                aging += "(" + ObjectUtil.getString(findMap, "channel") + ")";
            }
            detail += getString(R.string.Timeliness) + ": " + aging + "      ";
            detail += getString(R.string.Weight) + ": " + ObjectUtil.getFloatString(itemInfo, "weight") + "KG";
            tvDetail.setText(detail);
        }

        /**
         * Uses INVISIBLE rather than GONE, so the row keeps its height.
         */
        public void setOrderIdVisible(boolean isVisible) {
            tvOrderId.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * A later reLoadData with a nonzero statusType makes the bar visible again.
         */
        public void hideOperView() {
            operViewHelper.getOperView().setVisibility(View.GONE);
        }
    }
}
