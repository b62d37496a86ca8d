/*
 * Shows the user's messages as a paged list and marks them read. loadListData fetches a page with
 * getMessage and passes it to the base class. A tap on a row marks that message read, then
 * refreshes the list and opens its detail screen. The title bar's right button marks all messages
 * read and refreshes.
 */
package com.dalririo.zcmj.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.home.activity.NoticeDetailActivity;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.viewholder.MessageViewHolder;
import com.dalririo.zcmj.model.MessageModle;

import function.base.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

import org.json.JSONArray;

public class MessageActivity extends RefreshActivity<MessageModle> {

    /**
     * Last parsed page; if a response has no items array, this keeps the previous value.
     */
    private ArrayList<MessageModle> arrayList = null;

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("消息")
                .setRightText("全部已读")
                .setRightClickListener(view->{
                    new AppApi(this,net_back ->{
                        if ( ApiHelper.filterError(net_back) ){
                            onRefresh( refreshLayout );
                        }
                    }).readMessage(0,"");
                })
                .builder();
    }

    @Override
    public void loadListData() {
        new AppApi(this,net_back ->{
            if ( ApiHelper.filterError(net_back) ){
                // The default here is null, so a response without items reaches setListData with
                // whatever arrayList held before.
                JSONArray items = JSONUtils.getJSONArray(net_back.responseData,"items",null);
                if ( items!=null ){
                    arrayList = JSONUtils.getObjectList(items,MessageModle.class);
                }

                setListData( arrayList );
            }
        }).getMessage(kPage,kPageSize);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every row uses the item_message_type layout, whatever viewType is.
        return new MessageViewHolder(inflateContentView( R.layout.item_message_type ),mContext );
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        MessageViewHolder holderView = (MessageViewHolder)holder;
        MessageModle message = (MessageModle)data;

        holderView.setPublicUi(message);
        // A tap first marks that message read by its id and type. The list refresh and the
        // NoticeDetailActivity launch happen only after the server accepts, so a failed call opens
        // nothing.
        holderView.itemView.setOnClickListener(view->{
            new AppApi(this,net_back->{
                if ( ApiHelper.filterError(net_back) ){
                    onRefresh( refreshLayout );
                    NoticeDetailActivity.messageNewInstance(this,message);
                }
            }).readMessage(message.getId(),message.getType());
        });
    }

    @Override
    protected int getSpacingInPixels() {
        // Zero spacing means rows are drawn with no gap between them.
        return 0;
    }
}
