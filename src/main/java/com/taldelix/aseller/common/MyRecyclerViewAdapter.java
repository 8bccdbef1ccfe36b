/*
 * Adapts a list of maps to a RecyclerView, with an optional header view at position 0 and a footer
 * that is always the last row. The item count is therefore the data size plus one, or plus two
 * with a header. Data rows are created and bound by a supplied MyRecyclerViewHolderTool, which
 * gets positions with the header offset removed. Grid and staggered-grid layouts are adjusted so
 * the header and footer span the full width. The footer holder is created once and reused, and
 * header and footer binds are reported to optional listeners.
 */
package com.taldelix.aseller.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Map;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. setHeaderView also uses TYPE_HEADER as the
     * header's adapter position.
     */
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_NORMAL = 2;

    /**
     * Starts empty so counts work before setDataSource, which keeps the given list itself rather
     * than a copy.
     */
    private ArrayList<Map> dataList = new ArrayList<>();
    private MyRecyclerViewHolderTool holderTool;
    private View mHeaderView;
    private MyRecyclerFooterHolder mFooterHolder;

    private boolean mIsEnd;
    private int mPage = 1;
    private OnHeaderListener mOnHeaderLister;
    private OnFooterListener mOnFooterLister;

    public MyRecyclerViewAdapter(MyRecyclerViewHolderTool holderTool) {
        this.holderTool = holderTool;
    }

    /**
     * For a GridLayoutManager, installs a span lookup that gives the header and footer the full
     * span count. Other positions, shifted back by one when a header exists, go to the lookup
     * installed before. The manager must already be set when the adapter is attached.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridManager.getSpanCount();
                    } else {
                        if (spanSizeLookup != null) {
                            return spanSizeLookup.getSpanSize(position - (mHeaderView == null ? 0 : 1));
                        } else {
                            return 1;
                        }
                    }
                }
            });
        } else {
            super.onAttachedToRecyclerView(recyclerView);
        }
    }

    /**
     * Staggered grids have no span lookup, so the header and footer are made full-span as each is
     * attached.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = holder.getLayoutPosition();
            if (isFooterPosition(position) || isHeaderPosition(position)) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                return;
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * The footer position is the data size plus the header offset; with a header and three items
     * that is 4.
     */
    private boolean isFooterPosition(int position) {
        return position == dataList.size() + (mHeaderView == null ? 0 : 1);
    }

    private boolean isHeaderPosition(int position) {
        return mHeaderView != null && position == 0;
    }

    public void setDataSource(ArrayList dataList) {
        this.dataList = dataList;
    }

    public boolean getIsEnd() {
        return mIsEnd;
    }

    public void setIsEnd(boolean isEnd) {
        mIsEnd = isEnd;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Removes an existing header, swaps in a different one (reported as a change at position 0),
     * or inserts one where none existed. Setting the same header again does nothing.
     */
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            if (headerView == null && mHeaderView != null) {
                mHeaderView = null;
                notifyItemRemoved(TYPE_HEADER);
                return;
            }
            if (headerView != mHeaderView) {
                mHeaderView = headerView;
                notifyItemChanged(TYPE_HEADER);
            }
            return;
        }
        mHeaderView = headerView;
        notifyItemInserted(TYPE_HEADER);
    }

    public MyRecyclerFooterHolder getFooterHolder() {
        return mFooterHolder;
    }

    public void setOnHeaderLister(OnHeaderListener lister) {
        mOnHeaderLister = lister;
    }

    public void setOnFooterLister(OnFooterListener lister) {
        mOnFooterLister = lister;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer holder is built on the first call whatever viewType is requested, and it
        // starts with every panel gone. The same instance is returned for every footer request.
        if (mFooterHolder == null) {
            mFooterHolder = MyRecyclerFooterHolder.newMyRecyclerFooterHolder(parent);
            mFooterHolder.setStyle(MyRecyclerFooterHolder.FooterStyle_GONE);
        }
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RecyclerHolder(mHeaderView);
        }else if (viewType == TYPE_FOOTER) {
            return mFooterHolder;
        } else {
            RecyclerView.ViewHolder normalHolder = holderTool.getViewHolder(parent);
            return normalHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Drops the header slot so the tool sees data indexes; with a header, adapter position
            // 1 reads dataList index 0.
            int newPosition = (mHeaderView == null) ? position : position - 1;
            holderTool.setupHolderData(holder, dataList.get(newPosition), newPosition);
        } else if (getItemViewType(position) == TYPE_HEADER) {
            if (mOnHeaderLister != null) {
                mOnHeaderLister.onHeader(mHeaderView);
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            if (mOnFooterLister != null) {
                mOnFooterLister.onFooter();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last row is always the footer even with no data.
        // With an empty list and a header, position 0 is the header and position 1 is the footer.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        else if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (mHeaderView == null) ? dataList.size() + 1 : dataList.size() + 2;
    }

    public static class RecyclerHolder extends RecyclerView.ViewHolder {

        public RecyclerHolder(final View itemView) {
            super(itemView);
        }
    }

    public interface OnHeaderListener {
        void onHeader(View header);
    }

    public interface OnFooterListener {
        void onFooter();
    }
}
