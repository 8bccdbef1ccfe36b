/*
 * Lets a caller supply row creation and binding for MyRecyclerViewAdapter, which passes
 * header-adjusted data positions.
 */
package com.taldelix.aseller.common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public interface MyRecyclerViewHolderTool {
    RecyclerView.ViewHolder getViewHolder(ViewGroup parent);
    void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> map, int position);
}
