/*
 * Binds the search-history row: a title, a clear action and the saved keywords shown as chips in a
 * flow layout. The keywords come from the SearchHistoryManager singleton on each bind, not from
 * the bound SearchModel. Taps on clear and on a chip go to the public onItemViewClickListener,
 * which the owning screen sets.
 */
package com.dalririo.zcmj.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.SearchHistory;
import com.dalririo.zcmj.bean.SearchModel;
import com.dalririo.zcmj.widget.search.SearchHistoryManager;

import function.utils.DimensUtils;
import function.widget.FlowLayoutManager;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description :
 *              条lab搜索，历史记录
 **************************************************************/
public class SearchHistoryHolder extends ItemViewBinder<SearchModel, BaseViewHolder> {
    /**
     * These three views are refreshed on each bind, so they point to the most recently bound row.
     */
    private TextView mTxtSearchTitle;
    private TextView mTxtClear;//清除历史
    private RecyclerView mHistory;//历史记录


    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_history_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull SearchModel item) {
        mTxtSearchTitle = holder.findViewById(R.id.txt_search_title);
        Context context = holder.itemView.getContext();
        mTxtClear = holder.findViewById(R.id.txt_clear);
        mHistory = holder.findViewById(R.id.history);
        // The clear action and title are set on every bind, so a recycled view always shows them.
        mTxtClear.setVisibility(View.VISIBLE);
        mTxtSearchTitle.setText("搜索历史");

        // The listener is read when the tap happens, so it may be set after binding; with no
        // listener the tap does nothing.
        mTxtClear.setOnClickListener(view -> {
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onClickClear();
            }
        });
        // Runs after mHistory is assigned above, since initHistory uses that field.
        initHistory(context);
    }

    private void initHistory(Context context) {
        // Converted once for this context and used as both the horizontal and vertical gap between
        // chips.
        int dp5 = DimensUtils.dip2px(context, 5);
        // 获取历史
        ArrayList<SearchHistory> searchHistories = SearchHistoryManager.getInstance().getSearchHistories();


        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setSpace(dp5, dp5);
        mHistory.setLayoutManager(flowLayoutManager);

        // A new adapter over the history list is made on each bind, so changes to the history show
        // up only after the row is bound again.
        mHistory.setAdapter(new BaseRecyclerViewAdapter(context, searchHistories) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflater.inflate(R.layout.item_history, parent, false));
            }

            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;

                // The cast relies on the history list holding only SearchHistory items.
                SearchHistory history = (SearchHistory) item;
                TextView txtContent = viewHolder.findViewById(R.id.txt_content);
                txtContent.setText(history.getKeyword());
                // The chip passes its whole SearchHistory entry to the listener, not only the
                // keyword text.
                txtContent.setOnClickListener(view -> {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onClickItem(history);
                    }
                });
            }
        });
    }


    /**
     * Public and also settable through setOnItemViewClickListener; both ways change the same
     * field.
     */
    public onItemViewClickListener onItemViewClickListener;

    public void setOnItemViewClickListener(SearchHistoryHolder.onItemViewClickListener listener) {
        onItemViewClickListener = listener;
    }

    /**
     * Callbacks for the row's two actions: onClickClear for the clear label and onClickItem with
     * the tapped history entry.
     */
    public interface onItemViewClickListener {
        void onClickClear();

        void onClickItem(SearchHistory searchHistory);
    }

}
