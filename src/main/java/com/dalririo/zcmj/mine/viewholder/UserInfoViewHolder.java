/*
 * Multitype binder for the top item of the personal center: it creates a UserViewHolder from
 * item_mine_top and passes it the member data held by each list item.
 */
package com.dalririo.zcmj.mine.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;

import function.model.BaseViewHolderModelItem;
import function.widget.adapter.viewholder.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/*******************************************************************************
 * Description: 个人中心item
 *******************************************************************************/
public class UserInfoViewHolder extends ItemViewBinder<BaseViewHolderModelItem, BaseViewHolder> {
    /**
     * Keeps the most recently created holder.
     */
    UserViewHolder userViewHolder;

    @Override
    protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        userViewHolder = new UserViewHolder(inflater.inflate(R.layout.item_mine_top, null));
        return userViewHolder;
    }

    private void initView(){
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, BaseViewHolderModelItem item) {
        // The item's data must be a QcdlMemberModel, or this cast throws.
        QcdlMemberModel data = (QcdlMemberModel)item.getData();
        ((UserViewHolder)holder).updateUserInfo(data);
    }
}
