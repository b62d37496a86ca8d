/*
 * The two public starters put either a notice or a message into separate extras. start adds
 * FLAG_ACTIVITY_NEW_TASK for contexts that are not activities. The title bar and initView both
 * choose the mode by the message extra alone. A message fills title, time and text, while a notice
 * hides the title and time views and shows only its text.
 */
package com.dalririo.zcmj.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlNoticeModel;
import com.dalririo.zcmj.model.MessageModle;

import function.base.BaseActivity;
import function.utils.navigationbar.NavigationBar;

/**
 * The detail of a home announcement (its text) or of a user message (title, time and text).
 */
public class NoticeDetailActivity extends BaseActivity {

    private static final String EXTRA_NOTICE = "notice";
    private static final String EXTRA_MESSAGE = "message";

    public static void noticeNewInstance(Context context, QcdlNoticeModel notice) {
        start(context, new Intent(context, NoticeDetailActivity.class).putExtra(EXTRA_NOTICE, notice));
    }

    public static void messageNewInstance(Context context, MessageModle message) {
        start(context, new Intent(context, NoticeDetailActivity.class).putExtra(EXTRA_MESSAGE, message));
    }

    private static void start(Context context, Intent intent) {
        // A non-Activity context needs a new task to start an activity from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void setTitleBar() {
        // Keys only on whether the message extra is present, the same test initView makes.
        NavigationBar.getInstance(this)
                .setTitle(getIntent().hasExtra(EXTRA_MESSAGE) ? "消息详情" : "公告详情")
                .builder();
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.tv_notice_title);
        TextView time = findViewById(R.id.tv_notice_time);
        TextView content = findViewById(R.id.tv_notice_content);
        // The message is checked first, so it wins when both extras are present.
        MessageModle message = (MessageModle) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            title.setText(message.getTitle());
            time.setText(message.getCreateTime());
            content.setText(message.getContent());
        } else {
            QcdlNoticeModel notice = (QcdlNoticeModel) getIntent().getSerializableExtra(EXTRA_NOTICE);
            title.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            // A missing notice shows empty text instead of failing.
            content.setText(notice == null ? "" : notice.getContent());
        }
    }

    /**
     * Nothing to load: everything shown comes from the Intent extras read in initView.
     */
    @Override
    protected void initData() {
    }
}
