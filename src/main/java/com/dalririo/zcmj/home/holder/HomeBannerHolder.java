/*
 * Shows a home-page banner row as a paging ConvenientBanner built from the row model's list of
 * QcdlAdvModel entries. The binder sets the page source and page indicator on bind, and each page
 * is a HomeBanner that loads one image. Tapping a page opens its data value in WebViewActivity,
 * titled with the banner name.
 */
package com.dalririo.zcmj.home.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.BannerModel;
import com.dalririo.zcmj.bean.QcdlAdvModel;
import com.dalririo.zcmj.user.WebViewActivity;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.banner.CBViewHolderCreator;
import function.widget.banner.ConvenientBanner;
import function.widget.banner.Holder;
import function.widget.image.RoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description :
 *                初始化首页 banner
 **************************************************************/
public class HomeBannerHolder extends ItemViewBinder<BannerModel, BaseViewHolder> {


    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated with a null root, so LayoutInflater ignores the layout_ attributes
        // on the layout's top view.
        return new BaseViewHolder(inflater.inflate(R.layout.item_home_banner, null));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull BannerModel item) {
        ConvenientBanner banner = holder.findViewById(R.id.home_banner);
        // A model with a null list leaves the banner unpaged; a recycled banner keeps whatever
        // pages it was given before.
        if (item.getData() != null) {
            // The creator gives the banner the page layout and wraps each inflated page in a
            // HomeBanner; the second argument is the list the pages are built from.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_layout;
                }

                @Override
                public HomeBanner createHolder(View itemView) {
                    return new HomeBanner(itemView);
                }
            }, item.getData()).setPageIndicator(new int[]{R.drawable.point_white, R.drawable.point_red});
        }
    }


    /**
     * Holds one banner page; the banner calls initView with the inflated page view and then
     * updateUI with that page's model.
     */
    private class HomeBanner extends Holder<QcdlAdvModel> {
        private RoundedImageView imageView;

        public HomeBanner(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(QcdlAdvModel model) {
            // The click listener below reads the model captured here at click time, so each page
            // acts on the model it was last updated with.
            ImageLoader.loadImage(imageView.getContext(), imageView, model.getImgUrl());
            imageView.setOnClickListener(v -> {
                // Both values start empty so that null and empty model values are handled the same
                // way.
                String dataValue = "";
                String titleName = "";
                if (StringUtil.isNotEmpty(model.getDataValue())) {
                    dataValue = model.getDataValue();
                }
                if (StringUtil.isNotEmpty(model.getBannerName())) {
                    titleName = model.getBannerName();
                } else {
                    // A banner without a name still gets a fixed placeholder title for the web
                    // page.
                    titleName = "暂无";
                }

                // The cast needs the image view to sit in an Activity; any other context throws
                // ClassCastException on click.
                Activity act = (Activity) imageView.getContext();
                // With no data value the tap does nothing, even if a title was set.
                if (StringUtil.isNotEmpty(dataValue))
                    WebViewActivity.forward(act, dataValue, titleName);
            });
        }
    }
}
