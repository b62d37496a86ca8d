/*
 * Lists the records of one ticket code, received as an intent extra that getLauncher sets.
 * setTitleBar reads the code and picks the title. initView uses that code to request records and
 * binds mTickets to the adapter. callback then refills mTickets in place, newest first, and
 * notifies the adapter, so initView depends on setTitleBar having set mTicketCode.
 */
package com.dalririo.zcmj.jf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.Constants;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.adapter.TicketRecordAdapter;
import com.dalririo.zcmj.bean.Ticket;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TicketRecordActivity extends BaseActivity implements ICallback1 {

    private static final String TAG = TicketRecordActivity.class.getSimpleName();

    private static final String EXTRA_TICKET_CODE = "extra_ticket_code";

    private AppApi appApi;

    private String mTicketCode;
    private List<Ticket> mTickets = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TicketRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleBar() {
        Bundle extras = getIntent().getExtras();
        // getExtras() is non-null only when the intent carries extras, which getLauncher always
        // adds; a code matching neither constant leaves the title null.
        mTicketCode = extras.getString(EXTRA_TICKET_CODE);

        String titleStr = null;
        if (TextUtils.equals(mTicketCode, Constants.TICKET_USE_CODE)) {
            titleStr = "领用券";
        } else if (TextUtils.equals(mTicketCode, Constants.TICKET_DEDUCT_CODE)) {
            titleStr = "抵用券";
        }
        NavigationBar.getInstance(this).setTitle(titleStr).builder();
    }

    @Override
    protected void initView() {
        appApi = new AppApi(this, this);
        // The request goes out before the adapter is bound; the adapter only shows records once
        // callback refills mTickets and notifies it.
        appApi.getUserTicketRecordPage(mTicketCode, 1, 100);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the mTickets instance, which callback clears and refills rather
        // than replacing.
        mAdapter = new TicketRecordAdapter(this, mTickets);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void callback(Object objResult) {
        BaseRestApi api = (BaseRestApi) objResult;
        if (ApiHelper.filterError(api)) {
            if (api._url.contains(SeverUrl.USER_TICKET_GET)) {
                LogUtil.d(TAG, "====" + api.responseData.toString());
                try {
                    // A missing "list" key throws JSONException, caught below, and the previous
                    // records stay on screen.
                    JSONArray data = (JSONArray) api.responseData.get("list");
                    if (data != null) {
                        mTickets.clear();
                        mTickets.addAll(JSONUtils.getObjectList(data, Ticket.class));
                        // The negated compareTo sorts by createTime descending; records created at
                        // times 5 and 9 are shown as 9 first, then 5.
                        Collections.sort(mTickets, (t1, t2) -> -t1.getCreateTime().compareTo(t2.getCreateTime()));
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Intent getLauncher(Context context, String ticketCode) {
        Intent launcher = new Intent(context, TicketRecordActivity.class);
        launcher.putExtra(EXTRA_TICKET_CODE, ticketCode);
        return launcher;
    }
}
