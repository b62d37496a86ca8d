/*
 * Binds the home-page notice strip, a MarqueeView that scrolls the content text of each notice in
 * the model. Binding first sets the click listener and then starts the marquee from the list. A
 * tapped line opens NoticeDetailActivity for the notice at the same index.
 */
package com.dalririo.zcmj.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlNoticeModel;
import com.dalririo.zcmj.home.activity.NoticeDetailActivity;
import com.dalririo.zcmj.home.model.HomeNoticeItemModel;

import function.widget.MarqueeView;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description    :  首页 公告 条
 **************************************************************/
public class HomeNoticeViewHolder extends ItemViewBinder<HomeNoticeItemModel, BaseViewHolder> {

    private HomeNoticeViewHolder homeSecondItemViewHolder = null;
    /**
     * Reassigned on each bind; the click handler and initAnnouncement use the marquee from the
     * latest bind.
     */
    private MarqueeView marqueeView;
    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_home_notice, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder viewHolder, @NonNull HomeNoticeItemModel item) {

        // The marquee must be assigned before initAnnouncement, which starts it through this
        // field.
        marqueeView = viewHolder.findViewById(R.id.marqueeView);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The position indexes straight into the notice list, so the marquee lines must
                // stay in the same order as that list; a model without notices opens none.
                if (item.getQcdlNoticeModel() == null) return;
                // The notice list is read at click time from the model captured in this bind.
                NoticeDetailActivity.noticeNewInstance(marqueeView.getContext(), item.getQcdlNoticeModel().get(position));
            }
        });
        initAnnouncement(item);
    }

    /**
     * Builds the marquee lines as one content string per notice, in list order. A null item or
     * list leaves the marquee unstarted, and an empty list starts it with no lines.
     */
    private void initAnnouncement(HomeNoticeItemModel item) {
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

}
