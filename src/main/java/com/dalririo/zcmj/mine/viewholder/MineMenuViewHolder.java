package com.dalririo.zcmj.mine.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;

import function.model.BaseViewHolderModel;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.RecycleViewDivider;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Renders the function menu as one multitype item holding a nested vertical RecyclerView. Each
 * bind gives the inner list a new adapter over the model's data, expected to be strings such as
 * MineMenuManager.getMineMenu(). Every row gets its title and the icon at the same index of
 * MineMenuManager.IMAGE, and a row tap is forwarded with its position to the listener set through
 * setOnClickListener.
 */
public class MineMenuViewHolder extends ItemViewBinder<BaseViewHolderModel, BaseViewHolder> {

  private QcdlMemberModel theatyMemberModel;
  private onItemViewClick onClickListener;

  public void setOnClickListener(onItemViewClick onClickListener) {
    this.onClickListener = onClickListener;
  }

  public void setRecommendInfo(QcdlMemberModel theatyMemberModel) {
    this.theatyMemberModel = theatyMemberModel;
  }

  @NonNull
  @Override
  protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return new BaseViewHolder(inflater.inflate(R.layout.menu_layout, parent, false));
  }

  @Override
  protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull BaseViewHolderModel model) {
    RecyclerView view = holder.itemView.findViewById(R.id.recyclerView);
    Context context = holder.itemView.getContext();
    view.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
    // The check stops rebinding the reused item from stacking one more divider each time.
    if (view.getItemDecorationCount() == 0) {
      view.addItemDecoration(new RecycleViewDivider(holder.itemView.getContext(), RecycleViewDivider.HORIZONTAL,
          R.drawable.mine_item_div_line));
    }
    view.setAdapter(new BaseRecyclerViewAdapter(context, model.getData()) {
      @Override
      public void setUpData(RecyclerView.ViewHolder holder, int position, int baseAdapterType, Object model) {
        // The cast fails unless every data item is a String.
        String title = (String) model;
        TextView txtName = holder.itemView.findViewById(R.id.txt_item_name);
        TextView txtRight = holder.itemView.findViewById(R.id.txt_right);
        ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);
        // The icon index is the row's layout position, so a data list longer than IMAGE's six
        // entries throws an out-of-bounds exception.
        ivIcon.setImageResource(MineMenuManager.IMAGE[holder.getLayoutPosition()]);
        txtName.setText(title);

        holder.itemView.setOnClickListener((view) -> {
          // Taps are ignored while no listener is set.
          if (onClickListener != null) {
            onClickListener.onClick(position, holder.itemView);
          }
        });
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inner rows are inflated with the outer method's inflater.
        return new BaseViewHolder(inflater.inflate(R.layout.item_mine_menu, null));
      }
    });
  }

}
