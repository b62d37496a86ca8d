/*
 * Binds the home page's top goods row: one image taken from the model's banner module. Binding
 * hides the marquee and bottom bar in the layout and loads the banner icon into the image. Tapping
 * the image opens GoodsSelectActivity for the banner's module name and id.
 */
package com.dalririo.zcmj.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlNoticeModel;
import com.dalririo.zcmj.enums.IntentType;
import com.dalririo.zcmj.home.activity.GoodsSelectActivity;
import com.dalririo.zcmj.home.model.HomeSecondItemModel;

import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.widget.MarqueeView;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description    :  首页 顶 部 商品布局
 **************************************************************/
public class HomeSecondItemViewHolder extends ItemViewBinder<HomeSecondItemModel, BaseViewHolder> {

    private HomeSecondItemViewHolder homeSecondItemViewHolder = null;
    private MarqueeView marqueeView;
    /**
     * Assigned on each bind before initGoods, which loads the image into this field.
     */
    ImageView mImGoodsImage;

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_home_third, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull HomeSecondItemModel item) {
        marqueeView = holder.findViewById(R.id.marqueeView);
        // The marquee and the bottom bar are hidden on every bind, so this row shows only the
        // image.
        marqueeView.setVisibility(View.GONE);
        LinearLayout ll_bottom = holder.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);
        // The listener shows the tapped line's text and position as a toast; the marquee stays
        // hidden above.
        marqueeView.setOnItemClickListener((position, textView) -> {
            ToastUtils.show(textView.getText().toString() + "position=" + position);
        });

        mImGoodsImage = holder.findViewById(R.id.iv_good_image);
        mImGoodsImage.setOnClickListener(view -> {

            // The banner is read at click time from the captured model, so it must be non-null
            // then.
            GoodsSelectActivity.showGoodsSelectActivity(
                    mImGoodsImage.getContext(), IntentType.首页,
                    item.getBanner().getModuleName(),
                    item.getBanner().getId());
        });
        initGoods(holder.itemView.getContext(), item);
    }

    /**
     * Joins each notice's content in list order and starts the marquee; a null item or notice list
     * leaves the marquee unstarted.
     */
    private void initAnnouncement(HomeSecondItemModel item) {
        if (item != null && item.getQcdlNoticeModel() != null) {
            ArrayList<QcdlNoticeModel> qcdlNoticeModel = item.getQcdlNoticeModel();
            List<String> noticeContent = new ArrayList<>();
            for (int i = 0; i < qcdlNoticeModel.size(); i++) {
                String content = qcdlNoticeModel.get(i).getContent();
                noticeContent.add(content);
            }
            marqueeView.startWithList(noticeContent);
        }
    }

    /**
     * Returns quietly for a null item, but a non-null item with a null banner throws at
     * getIconUrl.
     */
    private void initGoods(Context mContext, HomeSecondItemModel item) {
        if (item == null) return;
        String iconUrl = item.getBanner().getIconUrl();
        ImageLoader.loadImage(mContext, mImGoodsImage, iconUrl);
    }

}
