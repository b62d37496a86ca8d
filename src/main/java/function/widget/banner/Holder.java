package function.widget.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of a ConvenientBanner: finds its views once in initView and shows one item in updateUI.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // Runs before subclass field initialisers; a field set in initView must not also have an
        // initialiser, or it is overwritten.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
