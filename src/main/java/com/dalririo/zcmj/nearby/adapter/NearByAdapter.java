/*
 * Renders each nearby merchant as a row of text fields plus a nested three-column image grid.
 * convert fills the text, picks the merchant's image list or a one-image fallback, and hands it to
 * initImgRecycle, which builds a fresh image adapter for the row's inner RecyclerView. Tapping a
 * grid image calls showImages, which opens an XPopup viewer over the whole list starting at that
 * image.
 */
package com.dalririo.zcmj.nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.PopImageLoader;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.nearby.modle.NearByModle;
import com.lxj.xpopup.XPopup;

import function.utils.DimensUtils;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.image.RoundedImageView;

import java.util.ArrayList;

public class NearByAdapter extends BaseQuickAdapter<NearByModle, BaseViewHolder> {
    private Context context;
    /**
     * Inner RecyclerView of the row being bound; convert reassigns it before each initImgRecycle
     * call, which works on whatever row it points at.
     */
    private RecyclerView recycle_nearBy;
    public NearByAdapter(int layoutResId, Context mcontext) {
        super(layoutResId);
        context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByModle item) {

        helper.setText(R.id.tv_type, item.getSortName());
        helper.setText(R.id.tv_shopName, item.getMchName());
        // The distance gets a km suffix, e.g. a distance of 3 shows as "3km".
        helper.setText(R.id.tv_distance, item.getDistance()+"km");
        helper.setText(R.id.tv_contnet, item.getMchContact());

        recycle_nearBy = helper.itemView.findViewById(R.id.recycle_nearBy);

        // Fall back to the single shop image when there is no image list
        ArrayList<String> strList = item.getMchImgs();
        if (strList==null||strList.size()==0){
            ArrayList<String> listImg = new ArrayList<>();
            listImg.add(item.getMchImg());
            initImgRecycle(listImg);
        }else {
            initImgRecycle(strList);
        }

    }

    private void initImgRecycle(ArrayList<String> value) {
        // Returns without touching the grid when the list is null or empty.
        if (value==null||value.size()==0){
            return;
        }
        recycle_nearBy.setLayoutManager(new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false));
        // A new adapter is built on each bind because the image list differs per merchant.
        BaseRecyclerViewAdapter recyclerViewAdapter =new BaseRecyclerViewAdapter(context,value) {
            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
                function.widget.adapter.viewholder.BaseViewHolder itemViewHolder = (function.widget.adapter.viewholder.BaseViewHolder) holder;
                String imgUrl = (String) data;
                RoundedImageView iv_image = itemViewHolder.findViewById(R.id.iv_image);
                ImageLoader.loadImage(iv_image.getContext(),iv_image,imgUrl);

                // position is passed so the viewer opens on the tapped image within the full
                // list.
                itemViewHolder.itemView.setOnClickListener(v -> showImages(mContext, iv_image,position, value));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each cell inflates item_comment_image with no parent view.
                return new function.widget.adapter.viewholder.BaseViewHolder(LayoutInflater.from(NearByAdapter.this.context).inflate(R.layout.item_comment_image, null, false));            }
        };
        recycle_nearBy.setAdapter(recyclerViewAdapter);

        // Rows are recycled, so the spacing decoration is added only if none exists yet; adding it
        // on every bind would stack the 5dp gaps.
        if (recycle_nearBy.getItemDecorationCount() == 0) {
            recycle_nearBy.addItemDecoration(new GridSpaceItemDecoration(3, DimensUtils.dip2px(context, 5), false));
        }

    }

    private void showImages(Context context, ImageView imageView,int position, ArrayList value) {
        new XPopup.Builder(context)
                .asImageViewer(imageView, position, value, (popupView, currentPosition) -> {
                    popupView.updateSrcView(imageView);
                }, new PopImageLoader())
                .show();
    }
}
