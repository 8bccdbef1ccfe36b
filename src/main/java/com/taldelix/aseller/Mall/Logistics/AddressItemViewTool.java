/*
 * Builds and fills the rows of an address list for a RecyclerView through the
 * MyRecyclerViewHolderTool contract. getViewHolder inflates a row and wraps it in a holder whose
 * helper finds the text views and routes taps. setupHolderData hands the row's map to that helper.
 * The helper keeps the map, so listener callbacks can read which address was tapped through
 * getItemInfo. All holders made by one tool share its listener.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class AddressItemViewTool implements MyRecyclerViewHolderTool {
    private AddressItemViewListener itemViewListener;

    public AddressItemViewTool(AddressItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_view, parent, false);
        return new AddressItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> inputDic, int position) {
        ((AddressItemViewHolder) holder).helper.setupValue(inputDic);
    }

    /**
     * An inner class, so every holder reads the listener of the tool that created it.
     */
    public class AddressItemViewHolder extends RecyclerView.ViewHolder {
        AddressItemViewTool.AddressItemViewHolder viewHolder = this;
        AddressItemViewTool.AddressItemViewHelper helper;

        public AddressItemViewHolder(View itemView) {
            super(itemView);
            helper = new AddressItemViewTool.AddressItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }

    /**
     * Static so it can also be used outside a list. The three constructors differ only in where
     * the row view comes from: inflated for a parent but not attached to it, found in an activity,
     * or given directly. Each one then runs initView.
     */
    public static class AddressItemViewHelper {
        private View itemView;
        private Map itemInfo;
        private AddressItemViewListener itemViewListener;
        public TextView tvContactName;
        public TextView tvContactPhone;
        public TextView tvAddress;
        public TextView tvEdit;
        public TextView tvDelete;

        public AddressItemViewHelper(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_view, parent, false);
            itemView = view;
            initView();
        }

        public AddressItemViewHelper(AppCompatActivity activity, int layoutId) {
            // Finds an already-inflated view in the activity by the given id and treats it as the
            // row.
            itemView = activity.findViewById(layoutId);
            initView();
        }

        public AddressItemViewHelper(View view) {
            itemView = view;
            initView();
        }

        private void initView() {
            tvContactName = itemView.findViewById(R.id.tv_contact_name);
            tvContactPhone = itemView.findViewById(R.id.tv_contact_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDelete = itemView.findViewById(R.id.tv_delete);

            // One handler serves the whole row and both action texts; onClickItemView tells them
            // apart by view identity.
            itemView.setOnClickListener(this::onClickItemView);
            tvEdit.setOnClickListener(this::onClickItemView);
            tvDelete.setOnClickListener(this::onClickItemView);
        }

        public void setItemViewListener(AddressItemViewListener itemViewListener) {
            this.itemViewListener = itemViewListener;
        }

        /**
         * Taps are ignored while no listener is set. Edit and delete are matched first, and any
         * other tap counts as a tap on the row itself.
         */
        private void onClickItemView(View view) {
            if (itemViewListener != null) {
                if (view == tvEdit) {
                    itemViewListener.onClickAddressItemView_edit(this);
                } else if (view == tvDelete) {
                    itemViewListener.onClickAddressItemView_delete(this);
                } else {
                    itemViewListener.onClickAddressItemView(this);
                }
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> itemInfo) {
            // The map is stored on every bind, so after a holder is recycled getItemInfo returns
            // the address now shown, not an earlier one.
            this.itemInfo = itemInfo;
            tvContactName.setText(ObjectUtil.getString(itemInfo, "contacts"));
            tvContactPhone.setText(ObjectUtil.getString(itemInfo, "phone"));
            tvAddress.setText(ObjectUtil.getString(itemInfo, "address"));
        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the taps it handles.
     */
    public interface AddressItemViewListener {

        default void onClickAddressItemView(AddressItemViewTool.AddressItemViewHelper helper) {
        }


        default void onClickAddressItemView_edit(AddressItemViewTool.AddressItemViewHelper helper) {
        }


        default void onClickAddressItemView_delete(AddressItemViewTool.AddressItemViewHelper helper) {
        }

    }
}
