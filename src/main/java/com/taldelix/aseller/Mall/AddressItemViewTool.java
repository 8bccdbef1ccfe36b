/*
 * Builds and binds the rows of an address list for a RecyclerView. getViewHolder inflates the row
 * layout and wraps it in a holder, and setupHolderData fills that holder from one address map.
 * Each holder owns a helper that finds the row's text views, keeps the bound map, and routes taps
 * on the row, its edit label or its delete label to the listener given to this tool. The helper
 * can also wrap a row found in an activity, or a standalone view, so the same binding works
 * outside the list.
 */
package com.taldelix.aseller.Mall;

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

/*
 * 地址列表 item 的 view holder 工具
 *
 */
public class AddressItemViewTool implements MyRecyclerViewHolderTool {
    /**
     * Handed to each holder this tool creates; if it is null, taps are ignored.
     */
    private AddressItemViewListener itemViewListener;

    public AddressItemViewTool(AddressItemViewListener listener){
        this.itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.address_item_view, parent, false);
        AddressItemViewHolder viewHolder = new AddressItemViewHolder(view);
        return viewHolder;
    }

    /**
     * The holder must come from getViewHolder, because it is cast to AddressItemViewHolder here.
     */
    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> dataMap, int position){
        AddressItemViewHolder holder = (AddressItemViewHolder)viewHolder;

        //处置holder中的各个引用变量
        holder.helper.setupValue(dataMap);
    }

    /**
     * 该对象保存所有与item相关的数据
     */
    public static class AddressItemViewHelper {
        public TextView tvContactName;
        public TextView tvContactPhone;
        public TextView tvAddress;
        public TextView tvEdit;
        public TextView tvDelete;


        private View itemView;
        private AddressItemViewListener itemViewListener;
        private Map itemInfo;

        /**
         * Inflates its own row without attaching it to the parent; this helper has no listener
         * until setItemViewListener is called.
         */
        public AddressItemViewHelper(ViewGroup parent){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_view, parent, false);
            initView();
        }

        /**
         * Wraps a row that is already laid out in the activity instead of inflating a new one.
         */
        public AddressItemViewHelper(AppCompatActivity activity, int viewId){
            itemView = activity.findViewById(viewId);
            initView();
        }

        public AddressItemViewHelper(View v){
            itemView = v;
            initView();
        }

        /**
         * The three click targets share one handler, which tells them apart by view identity.
         */
        private void initView(){
            //以下语句用于设置每个元素的引用变量
            tvContactName = (TextView)itemView.findViewById(R.id.tv_contact_name);
            tvContactPhone = (TextView)itemView.findViewById(R.id.tv_contact_phone);
            tvAddress = (TextView)itemView.findViewById(R.id.tv_address);
            tvEdit = (TextView)itemView.findViewById(R.id.tv_edit);
            tvDelete = (TextView)itemView.findViewById(R.id.tv_delete);

            //注册点击事件
            itemView.setOnClickListener((v) -> {
                onClickItemView(v);
            });
            tvEdit.setOnClickListener((v) -> {
                onClickItemView(v);
            });
            tvDelete.setOnClickListener((v) -> {
                onClickItemView(v);
            });
        }

        public void setItemViewListener(AddressItemViewListener listener){
            this.itemViewListener = listener;
        }

        /**
         * Taps on the edit and delete labels go to their own callbacks, and any other tap on the
         * row falls into the last branch.
         */
        private void onClickItemView(View v){
            if (itemViewListener == null)return;
            if (v == tvEdit){
                itemViewListener.onClickAddressItemView_edit(this);
            }else if (v == tvDelete){
                itemViewListener.onClickAddressItemView_delete(this);
            }else {
                itemViewListener.onClickAddressItemView(this);
            }
        }

        /**
         * Returns the map most recently passed to setupValue, or null before any binding, so a
         * listener can tell which address was tapped.
         */
        public Map getItemInfo(){
            return itemInfo;
        }
        public void setupValue(Map<String, Object> dataMap){
            // Held by reference rather than copied, so it is the same map object the caller passed
            // in.
            itemInfo = dataMap;

            tvContactName.setText(ObjectUtil.getString(dataMap, "contacts"));
            tvContactPhone.setText(ObjectUtil.getString(dataMap, "phone"));
            tvAddress.setText(ObjectUtil.getString(dataMap, "address"));
        }
    }

    /**
     * Declared as an inner, non-static class so its constructor can read the tool's
     * itemViewListener and pass it to the helper.
     */
    public class AddressItemViewHolder extends RecyclerView.ViewHolder {
        AddressItemViewHelper helper;
        AddressItemViewHolder viewHolder = this;

        //在ViewHolder中注册单个item中的操作事件
        public AddressItemViewHolder(View itemView) {
            super(itemView);

            helper = new AddressItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }

    /**
     * Each method has an empty default, so an implementer overrides only the taps it cares about.
     */
    public interface AddressItemViewListener {
        default void onClickAddressItemView(AddressItemViewHelper itemViewHelper){}
        default void onClickAddressItemView_edit(AddressItemViewHelper itemViewHelper){}
        default void onClickAddressItemView_delete(AddressItemViewHelper itemViewHelper){}
    }
}
