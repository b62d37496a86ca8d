/*
 * Shows chosen image paths in a RecyclerView grid, followed by one add tile while fewer than
 * selectMax paths are held. Both tile kinds share one layout, and onBindViewHolder switches which
 * views are visible by the type that isShowAddItem gives. The delete button removes a path from
 * the list itself and reports the removal, which brings the add tile back when the list drops
 * below the limit. Add-tile and picture taps go out through the two listener interfaces.
 */
package com.dalririo.zcmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;

import function.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义选择图片适配器
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public final static int TYPE_PICTURE = 2;
    public final static int TYPE_ADD_IMAGE = 1;

    private LayoutInflater mInflater;
    /**
     * Holds the list passed in by reference, so deletions here also change the caller's list.
     */
    private List<String> list = new ArrayList<String>();


    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener onAddPicClickListener;
    /**
     * Defaults to 9 and is replaced by the constructor's maxSelect.
     */
    private int selectMax = 9;
    private Context context;


    public GridImageAdapter(Context context, int maxSelect, ArrayList<String> list) {
        this.context = context;
        this.selectMax = maxSelect;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Neither this nor setList notifies the adapter, so the caller has to refresh the view after
     * changing them.
     */
    public void setSelectMax(int selectMax){
        this.selectMax = selectMax;
    }

    public void setonOpearPicClickListener(onAddPicClickListener onAddPicClickListener
                                          ) {
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 paths give 4 items, the last being the add tile; 9 paths
        // give 9 items and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD_IMAGE;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建ViewHolder
     */

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvAddPhoto;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_image);
            mIvAddPhoto = view.findViewById(R.id.iv_add_image);
            ll_del = view.findViewById(R.id.ll_del);
        }
    }

    /**
     * 判断当前位置是否为添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // The add tile is the item right after the last path. When the list is full, no position
        // reaches list.size(), so none is shown.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //少于最大数量时，显示添加按钮
        if (getItemViewType(position) == TYPE_ADD_IMAGE) {
            holder.mImg.setVisibility(View.GONE);
            holder.mIvAddPhoto.setVisibility(View.VISIBLE);
            if (onAddPicClickListener != null) {
                // The tap only signals the caller; the adapter adds no path itself.
                holder.mIvAddPhoto.setOnClickListener(view -> {
                    onAddPicClickListener.onAddPicClick();
                });
            }
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            String path = list.get(position);

            holder.mImg.setVisibility(View.VISIBLE);
            holder.mIvAddPhoto.setVisibility(View.GONE);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(holder.mImg, path);
            holder.ll_del.setVisibility(View.VISIBLE);
            holder.ll_del.setOnClickListener(v -> {
                // The position is read at click time, not taken from the bound position, so the
                // right path is removed after earlier deletions have shifted the items.
                int index = holder.getAdapterPosition();
                // 位置可能为-1，需过滤以免下标越界
                if (index != RecyclerView.NO_POSITION) {
                    if (list.size() > 0) {
                        // The tile is removed from the list before it is signalled; at the
                        // maximum the add tile comes back at the end.
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Example with selectMax 9: deleting one of 9 paths leaves 8, which equals
                        // 9 − 1, so an item is inserted at index 8 for the add tile. With fewer
                        // paths, the add tile was already showing.
                        if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });

            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
