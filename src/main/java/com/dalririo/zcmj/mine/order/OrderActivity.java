/*
 * Hosts a tabbed pager of order lists. Five titles are each paired, in the same order, with an
 * OrderDaiFKItemFragment created for one OrderType code, and the starting tab comes from the
 * numeric "keyword" extra. While alive, the screen listens on the default NotificationCenter for
 * "order_daiFuKuan" and hides tvAllPay when it arrives. The listener added in onCreate is removed
 * in onDestroy.
 */
package com.dalririo.zcmj.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.OrderType;

import function.base.activity.BaseMagicIndicatorPagerActivity;
import function.notification.NotificationCenter;
import function.notification.NotificationListener;

import java.util.ArrayList;

public class OrderActivity extends BaseMagicIndicatorPagerActivity implements NotificationListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_allPay)
    TextView tvAllPay;

    /**
     * Numeric status parsed from the "keyword" extra. The extra must be an integer string, since
     * Integer.parseInt throws on null or other text.
     */
    private int orderStatus;

    @Override
    protected void setTitleBar() {

    }


    @Override
    protected void initView() {


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magicindicator_pager;
    }


    @Override
    protected boolean setAdjustMode(){
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("keyword");
        orderStatus = Integer.parseInt(keyword);

        NotificationCenter.defaultCenter.addListener("order_daiFuKuan",this);
    }

    @Override
    protected int setCurrentPosition() {
        Intent intent = getIntent();
        // Parses the extra again, so the result does not depend on onCreate having run. The tab
        // index is status plus one: "0" selects tab 1 "待付款", and "-1" selects "全部".
        String keyword = intent.getStringExtra("keyword");
        orderStatus = Integer.parseInt(keyword);
        return orderStatus+1;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部", "待付款", "待发货", "待收货","已完成"};
    }

    @Override
    protected ArrayList<Fragment> fragmentClasses() {
        ArrayList<Fragment> frgList = new ArrayList<Fragment>();
        // Added in the same order as getTitles, so each title lines up by position with its list.
        OrderDaiFKItemFragment all = OrderDaiFKItemFragment.newInstance(OrderType.ORDER_ALL.getCode());
        OrderDaiFKItemFragment dfk = OrderDaiFKItemFragment.newInstance(OrderType.ORDER_DFK.getCode());
        OrderDaiFKItemFragment dfh = OrderDaiFKItemFragment.newInstance(OrderType.ORDER_DFH.getCode());
        OrderDaiFKItemFragment dsh = OrderDaiFKItemFragment.newInstance(OrderType.ORDER_DSH.getCode());
        OrderDaiFKItemFragment ywc = OrderDaiFKItemFragment.newInstance(OrderType.ORDER_YWC.getCode());
        frgList.add(all);
        frgList.add(dfk);
        frgList.add(dfh);
        frgList.add(dsh);
        frgList.add(ywc);
        return frgList;
    }

    @OnClick({R.id.img_back, R.id.tv_allPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_allPay:
                break;
        }
    }

    @Override
    public boolean onNotification(Notification notification) {
        if (notification == null)
            return false;

        // Hides tvAllPay whatever arg1 holds; the method returns false in every case.
        if (notification.key.equals("order_daiFuKuan")){
            if (notification.arg1 == 1){
                tvAllPay.setVisibility(View.GONE);
            }else {
                tvAllPay.setVisibility(View.GONE);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
    }
}
