/*
 * Binds the home-page information strip, which has two tappable areas. Each area opens
 * InformationActivity with a different ArticleType, one for latest news and one for strategic
 * cooperation. The bound model's data is not read.
 */
package com.dalririo.zcmj.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.ArticleType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.home.activity.InformationActivity;
import com.dalririo.zcmj.home.model.HomeInformationModel;

import function.widget.adapter.viewholder.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description    :  首页 资讯 条
 **************************************************************/
public class HomeInforViewHolder extends ItemViewBinder<HomeInformationModel, BaseViewHolder> {
    private HomeInforViewHolder homeSecondItemViewHolder = null;

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_home_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull HomeInformationModel item) {
        // The listeners are set again on every bind, which replaces the ones from a recycled view;
        // the context comes from the holder's convert view when the tap happens.
        baseViewHolder.findViewById(R.id.ll_news)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转最新资讯
                        IntentHelper.startActivity(baseViewHolder.getConvertView().getContext(), InformationActivity.class, ArticleType.最新资讯);
                    }
                });
        // Same target activity as above, told apart only by the ArticleType passed.
        baseViewHolder.findViewById(R.id.ll_teamwork)
                .setOnClickListener(view -> {
                    //跳转战略合作
                    IntentHelper.startActivity(baseViewHolder.getConvertView().getContext(), InformationActivity.class, ArticleType.战略合作);
                });
    }

}
