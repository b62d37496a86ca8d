/*
 * Fills one message row from a MessageModle: an unread marker shown only when the read flag is 0,
 * plus title, time and content, each falling back to 暂无 when empty. Views are looked up on every
 * bind rather than cached.
 */
package com.dalririo.zcmj.mine.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.model.MessageModle;

import function.utils.StringUtil;
import function.widget.adapter.viewholder.BaseViewHolder;

public class MessageViewHolder extends BaseViewHolder {
    private Context context;

    public MessageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

    }

    public void setPublicUi(MessageModle messageModle) {
        ImageView imgMeaasgeIsRead = findViewById(R.id.img_meaasgeIsRead);
        //未读消息显示标记
        if (messageModle.getReadFlag() == 0) {
            // Any flag other than 0 counts as read; both states are set because rows are reused.
            imgMeaasgeIsRead.setVisibility(View.VISIBLE);
        } else {
            imgMeaasgeIsRead.setVisibility(View.GONE);
        }
        TextView tvMeaasgeTitle = findViewById(R.id.tv_meaasgeTitle);
        tvMeaasgeTitle.setText(StringUtil.isNotEmpty(messageModle.getTitle()) ? messageModle.getTitle() : "暂无");
        TextView tvMeaasgeTime = findViewById(R.id.tv_meaasgeTime);
        tvMeaasgeTime.setText(StringUtil.isNotEmpty(messageModle.getCreateTime()) ? messageModle.getCreateTime() : "暂无");
        TextView tvMeaasgeContent = findViewById(R.id.tv_meaasgeContent);
        tvMeaasgeContent.setText(StringUtil.isNotEmpty(messageModle.getContent()) ? messageModle.getContent() : "暂无");

    }
}
