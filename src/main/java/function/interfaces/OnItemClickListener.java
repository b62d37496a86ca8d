/*
 * Reports a clicked item together with its position in the list.
 */
package function.interfaces;

/**
 * recyclerView每个item的点击监听
 */
public interface OnItemClickListener<T> {

    void onItemClick(T t, int position);
}
