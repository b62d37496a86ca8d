/*
 * A base adapter that keeps its items in a raw ArrayList and leaves view creation and binding to
 * subclasses through setUpData. Each bind sets a click listener. In single or multiple choice
 * mode, that listener updates a position-keyed set of chosen rows before calling the item
 * listener. The chosen set is reset whenever the data or the choice mode is replaced.
 */
package function.widget.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over an ArrayList of items: binding is handed to setUpData, item clicks go to the
 * OnItemClickListener, and in a choice mode the chosen rows are shown activated.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;

    protected Context context;
    protected LayoutInflater inflater;
    private ArrayList datas;
    private int choiceMode = CHOICE_MODE_NONE;
    /**
     * Keyed by adapter position, not by item, so it stays correct only while rows keep their
     * positions. Appending keeps positions; replacing the data clears the set.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = toArrayList(datas);
    }

    public abstract void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set again on every bind; the click reads the row's position at click time, not the
        // position it was bound at.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        if (choiceMode != CHOICE_MODE_NONE) {
            // In no-choice mode the activated state is left as it is.
            holder.itemView.setActivated(checkedPositions.get(position));
        }
        setUpData(holder, position, getItemViewType(position), datas.get(position));
    }

    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // A row that is being removed has no position, and its clicks are dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (choiceMode == CHOICE_MODE_SINGLE) {
            checkedPositions.clear();
            checkedPositions.put(position, true);
            // The whole list is refreshed so the previously chosen row loses its activated state.
            notifyDataSetChanged();
        } else if (choiceMode == CHOICE_MODE_MULTIPLE) {
            checkedPositions.put(position, !checkedPositions.get(position));
            notifyItemChanged(position);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position, datas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(ArrayList datas) {
        this.datas = toArrayList(datas);
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList items) {
        int start = datas.size();
        datas.addAll(items);
        // Example: adding 5 items to 10 notifies an insert of 5 starting at position 10.
        notifyItemRangeInserted(start, items.size());
    }

    public ArrayList getData() {
        // Returns the live list; changes made to it need a notify call.
        return datas;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected View inflateItemView(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    private static ArrayList toArrayList(List datas) {
        if (datas == null) {
            return new ArrayList();
        }
        // null gives an empty list. An ArrayList is used as is and stays shared with the caller;
        // any other List is copied.
        return datas instanceof ArrayList ? (ArrayList) datas : new ArrayList(datas);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }
}
