/*
 * Binds each InfomationModle row to its title, creation time and a rounded image for
 * BaseQuickAdapter, which calls convert once per visible row. Missing values get fallbacks: a
 * placeholder title, empty time text and an empty image URL.
 */
package com.dalririo.zcmj.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.home.model.InfomationModle;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InfomationModle, BaseViewHolder> {
    public InformationAdapter(int layoutResId, List<InfomationModle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfomationModle infomationModle) {
        // Views are looked up on the row view at every bind rather than through the holder.
        View view = baseViewHolder.getConvertView();
        TextView tv_information_title = view.findViewById(R.id.tv_information_title);
        TextView tv_information_time = view.findViewById(R.id.tv_information_time);
        ImageView img_infor = view.findViewById(R.id.img_infor);
        // An empty title shows the placeholder "暂无" instead of blank text.
        String title = StringUtil.isNotEmpty(infomationModle.getTitle()) ? infomationModle.getTitle() : "暂无";
        tv_information_title.setText(title);

        String time = StringUtil.isNotEmpty(infomationModle.getCreateTime()) ? infomationModle.getCreateTime() : "";
        tv_information_time.setText(time);

        String url = StringUtil.isNotEmpty(infomationModle.getUrl()) ? infomationModle.getUrl() : "";
        // An empty URL is still passed on, so the loader always receives a non-null string. The
        // goods lists use the same value 5 for their images.
        ImageLoader.loadRoundImage(img_infor, url, 5);
    }
}
