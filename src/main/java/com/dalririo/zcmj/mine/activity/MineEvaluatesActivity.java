/*
 * Shows a paged list of reviews in one of two modes, chosen by the "keyword" extra: a non-empty
 * value is parsed as a goods id and that goods' comments are fetched, otherwise the user's own
 * comments are. The title follows the same test. Each page's responseData is mapped to
 * GoodsComment and its list fills the rows.
 */
package com.dalririo.zcmj.mine.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.goods.GoodsComment;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.RatingBar;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.image.RoundedImageView;

/**
 * 评价列表：带商品id（keyword）时是该商品的全部评价，否则是我的评价
 */
public class MineEvaluatesActivity extends RefreshActivity<GoodsComment.comment> {

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle(StringUtil.isNotEmpty(getIntent().getStringExtra("keyword")) ? "商品评价" : "我的评价")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        AppApi appApi = new AppApi(this, net_back -> {
            if (ApiHelper.filterError(net_back)) {
                GoodsComment goodsComment = JSONUtils.getObject(net_back.responseData, GoodsComment.class);
                // A reply that does not map to GoodsComment gives setListData null.
                setListData(goodsComment == null ? null : goodsComment.getList());
            }
        });
        // Read again on every page load, so refreshes and later pages stay in the same mode.
        String goodsId = getIntent().getStringExtra("keyword");
        if (StringUtil.isNotEmpty(goodsId)) {
            // The keyword must be all digits; Integer.parseInt throws NumberFormatException on a
            // value such as "12a".
            appApi.getGoodsComment(Integer.parseInt(goodsId), kPage, kPageSize);
        } else {
            appApi.getMyComments(kPage, kPageSize);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_evaluates_layout));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        // Each row shows the avatar as a circle, the name, text and time, and the score crank both
        // as text and on the RatingBar, e.g. crank 4 shows "4分" and four marks.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        GoodsComment.comment comment = (GoodsComment.comment) data;
        RoundedImageView ivUserHead = viewHolder.findViewById(R.id.iv_user_head);
        ImageLoader.loadCircleImage(ivUserHead, comment.getUserPic());
        ((TextView) viewHolder.findViewById(R.id.txt_user_name)).setText(comment.getUserName());
        ((TextView) viewHolder.findViewById(R.id.txt_content)).setText(comment.getComment());
        ((TextView) viewHolder.findViewById(R.id.txt_time)).setText(comment.getCreateTime());
        ((TextView) viewHolder.findViewById(R.id.txt_score)).setText(comment.getCrank() + "分");
        ((RatingBar) viewHolder.findViewById(R.id.ratingBar)).setMark(comment.getCrank());
    }
}
