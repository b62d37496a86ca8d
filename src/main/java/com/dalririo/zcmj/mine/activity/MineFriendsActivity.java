/*
 * Lists the users returned by getMyFriends a page at a time, binding each one's username and phone
 * into an item_mine_friend row.
 */
package com.dalririo.zcmj.mine.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.adapter.viewholder.BaseViewHolder;

import org.json.JSONArray;

/**
 * 我的好友: the users I referred (/user/members), page by page.
 */
public class MineFriendsActivity extends RefreshActivity<QcdlMemberModel> {

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("我的好友").builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        new AppApi(this, api -> {
            // A rejected reply leaves the list unchanged.
            if (ApiHelper.filterError(api)) {
                // A reply without "items" falls back to an empty JSONArray, so setListData gets an
                // empty list, never null.
                JSONArray items = JSONUtils.getJSONArray(api.responseData, "items", new JSONArray());
                setListData(JSONUtils.getObjectList(items, QcdlMemberModel.class));
            }
        }).getMyFriends(kPage, kPageSize);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_mine_friend));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        // Views are looked up through itemView on every bind, since BaseViewHolder keeps no typed
        // fields for them.
        QcdlMemberModel friend = (QcdlMemberModel) data;
        ((TextView) holder.itemView.findViewById(R.id.tv_friend_name)).setText(friend.getUsername());
        ((TextView) holder.itemView.findViewById(R.id.tv_friend_phone)).setText(friend.getPhone());
    }
}
