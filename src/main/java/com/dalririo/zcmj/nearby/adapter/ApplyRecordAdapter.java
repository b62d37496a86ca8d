/*
 * Renders each RecordEntity as an application record row: creation time, reason, and a status
 * whose text and color follow the numeric applyStatus.
 */
package com.dalririo.zcmj.nearby.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.nearby.modle.RecordEntity;

public class ApplyRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {
    public ApplyRecordAdapter() {
        super(R.layout.adapter_apply_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setText(R.id.tv_date,item.getCreateTime());
        String reason = item.getReason();
        // A null or empty reason is shown as "无" (none), so the reason field is set on every bind.
        if (!TextUtils.isEmpty(reason)){
            helper.setText(R.id.tv_reason,reason);
        }else {
            helper.setText(R.id.tv_reason,"无");
        }
        TextView tv_status = helper.getView(R.id.tv_status);
        int applyStatus = item.getApplyStatus();
        // Status 1 is pending review and 3 is review failed, both in color_333333; 2 is approved,
        // in red. Other values set neither text nor color.
        if (applyStatus==1){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tv_status.setText("待审核");
        }else if (applyStatus==2){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_status.setText("审核通过");
        }else if (applyStatus==3){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tv_status.setText("审核失败");
        }
    }
}
