/*
 * Lists ticket records. Each row shows a Ticket's remark, creation time, status, ticket count and
 * remaining amount, with the time rewritten from ISO 8601 into a minute-precision local format.
 */
package com.dalririo.zcmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.bind.util.ISO8601Utils;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.Ticket;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TicketRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; a null list counts as zero rows in getItemCount.
     */
    private List<Ticket> mList;

    public TicketRecordAdapter(Context mContext, List<Ticket> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_record, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        Ticket ticket = mList.get(position);
        myViewHolder.remarkTv.setText(ticket.remark);
        setTicketChangeTime(myViewHolder,ticket);
        myViewHolder.statusTv.setText(ticket.getDataStatus());
        // Concatenating with an empty string turns the value into text, so a numeric count is
        // shown as digits and never goes to the setText overload that takes a resource ID.
        myViewHolder.statusNumTv.setText(ticket.getTicketNum()+"");
        String num = "剩余：" + ticket.afterAmount;
        myViewHolder.numTv.setText(num);


    }

    private void setTicketChangeTime(ViewHolder viewHolder, Ticket ticket) {
        Date date = null;
        try {
            // Parsing starts at offset 0 of createTime; on ParseException the stack trace is
            // logged and date stays null.
            date = ISO8601Utils.parse(ticket.createTime, new ParsePosition(0));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The pattern uses the device's default time zone, so the parsed instant is shown in local
        // time. When parsing failed, the time view's text is left as it was.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (date != null){
            String timeStr = format.format(date);
            viewHolder.timeTv.setText(timeStr);
        }

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView remarkTv;
        private final TextView timeTv, statusTv, statusNumTv, numTv;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            remarkTv = itemView.findViewById(R.id.tv_remark);
            timeTv = itemView.findViewById(R.id.tv_time);
            statusTv = itemView.findViewById(R.id.tv_status);
            statusNumTv = itemView.findViewById(R.id.tv_status_num);
            numTv = itemView.findViewById(R.id.tv_num);
        }
    }
}
