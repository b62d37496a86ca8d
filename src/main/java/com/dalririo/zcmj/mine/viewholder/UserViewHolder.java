/*
 * Fills a profile header view from a QcdlMemberModel and turns taps on its entries into activity
 * launches. The constructor looks up every child view and registers this holder as the single
 * click listener. updateUserInfo then writes the name, avatar, level label, verification text, six
 * formatted balances and count badges. The verification state it stores in authenticationType is
 * what onClick later passes to CertificationActivity, so that tap sees null until updateUserInfo
 * has run. Badges come from two haveMessage overloads: the int one shares a single BadgeView,
 * while the String one keeps one badge per view in orderBadges.
 */
package com.dalririo.zcmj.mine.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.enums.OrderType;
import com.dalririo.zcmj.enums.UserLevelType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.mine.activity.CertificationActivity;
import com.dalririo.zcmj.mine.activity.FenHongYuEActivity;
import com.dalririo.zcmj.mine.activity.MessageActivity;
import com.dalririo.zcmj.mine.activity.QiQuanActivity;
import com.dalririo.zcmj.mine.activity.TXiangActivity;
import com.dalririo.zcmj.mine.activity.TicketsActivity;
import com.dalririo.zcmj.mine.activity.TokenActivity;
import com.dalririo.zcmj.mine.activity.TouZiYuEActivity;
import com.dalririo.zcmj.mine.aftersale.activity.AfterSaleActivity;
import com.dalririo.zcmj.mine.order.OrderActivity;
import com.dalririo.zcmj.mine.set.SetActivity;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.BadgeView;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.image.RoundedImageView;
import function.widget.shapeview.view.SuperShapeTextView;

import java.util.HashMap;
import java.util.Map;

public class UserViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Host activity taken from the view's context; it is used both to start screens and to build
     * badges.
     */
    private Activity activity;

    public UserViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException if the view was inflated with a context that is not
        // an Activity.
        activity = (Activity) view.getContext();
        initView(view);
    }

    private RoundedImageView img_mine_userHead;
    private TextView tv_mine_userName, tv_mine_renZheng;
    private SuperShapeTextView tv_mine_userIdentity;
    private ImageView mIvSet, mIvMessage;
    private TextView txt_coupon, txt_wait_get;
    private TextView mTxtAllOrder, mTxtWaitWay, mTxtWaitSend, mTxtFinished, mTxtShouHou;
    private TextView tv_qiQuan, tv_tzye, tv_txb, tv_fhyr, tv_token;
    /**
     * Shared badge for the int overload of haveMessage, attached to whichever view first got a
     * positive count; null until then.
     */
    private BadgeView badgeView;
    /**
     * The badge of each order entry, made on its first positive count.
     */
    private final Map<View, BadgeView> orderBadges = new HashMap<>();

    private LinearLayout ll_tvb, ll_tzye, ll_fhyr, ll_qiQuan, ll_coupon, ll_token;

    /**
     * Binds every field by id and points all listeners at this holder's onClick. The balance texts
     * (tv_txb, tv_tzye and the rest) and txt_coupon get no listener, so those entries respond only
     * through their ll_ rows.
     */
    private void initView(View view) {
        tv_mine_renZheng = view.findViewById(R.id.tv_mine_renZheng);
        tv_mine_renZheng.setOnClickListener(this);

        mIvSet = view.findViewById(R.id.iv_set);
        mIvMessage = view.findViewById(R.id.iv_message);
        img_mine_userHead = view.findViewById(R.id.img_mine_userHead);
        tv_mine_userName = view.findViewById(R.id.tv_mine_userName);
        tv_mine_userIdentity = view.findViewById(R.id.tv_mine_userIdentity);
        mTxtAllOrder = view.findViewById(R.id.txt_all_order);
        mTxtWaitWay = view.findViewById(R.id.txt_wait_way);
        mTxtWaitSend = view.findViewById(R.id.txt_wait_send);
        mTxtFinished = view.findViewById(R.id.txt_finished);
        mTxtShouHou = view.findViewById(R.id.txt_shouHou);
        txt_wait_get = view.findViewById(R.id.txt_wait_get);
        tv_txb = view.findViewById(R.id.tv_txb);
        tv_fhyr = view.findViewById(R.id.tv_fhyr);
        txt_coupon = view.findViewById(R.id.txt_coupon);
        tv_tzye = view.findViewById(R.id.tv_tzye);
        tv_qiQuan = view.findViewById(R.id.tv_qiQuan);
        tv_token = view.findViewById(R.id.tv_token);

        txt_wait_get.setOnClickListener(this);

        ll_tvb = view.findViewById(R.id.ll_tvb);
        ll_tvb.setOnClickListener(this);

        ll_tzye = view.findViewById(R.id.ll_tzye);
        ll_tzye.setOnClickListener(this);

        ll_fhyr = view.findViewById(R.id.ll_fhyr);
        ll_fhyr.setOnClickListener(this);

        ll_qiQuan = view.findViewById(R.id.ll_qiQuan);
        ll_qiQuan.setOnClickListener(this);

        ll_coupon = view.findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);

        ll_token = view.findViewById(R.id.ll_token);
        ll_token.setOnClickListener(this);

        mIvSet.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        img_mine_userHead.setOnClickListener(this);
        mTxtAllOrder.setOnClickListener(this);
        mTxtWaitWay.setOnClickListener(this);
        mTxtWaitSend.setOnClickListener(this);
        mTxtFinished.setOnClickListener(this);
        mTxtShouHou.setOnClickListener(this);
    }

    /**
     * Verification state from the last updateUserInfo call, read by onClick for the certification
     * entry; null before the first update.
     */
    private AuthenticationType authenticationType;

    /**
     * Call again whenever member data changes: each badge shows the new count, or hides at zero.
     */
    public void updateUserInfo(QcdlMemberModel info) {
        String userName = info.getUsername();
        // The phone, or a fixed placeholder when the phone is empty, is shown only when the user
        // name is empty.
        String phone = StringUtil.isNotEmpty(info.getPhone()) ? info.getPhone() : "暂无";
        if (StringUtil.isNotEmpty(userName)) {
            tv_mine_userName.setText(userName);
        } else {
            tv_mine_userName.setText(phone);
        }

        String image = StringUtil.isNotEmpty(info.getAvatarUrl()) ? info.getAvatarUrl() : "";
        ImageLoader.loadCircleImage(img_mine_userHead, image);
        // The grade is compared as text with each UserLevelType code's string form. A grade
        // matching none of the four codes shows the mine_level_tengMi string resource. Example: a
        // grade equal to the code of 商家 gives the label 商家.
        String level = StringUtil.isNotEmpty(info.getGrade() + "") ? info.getGrade() + "" : "";
        if (level.equals(UserLevelType.中城美居会员.getCode() + "")) {
            tv_mine_userIdentity.setText("中城美居会员");
        } else if (level.equals(UserLevelType.商家.getCode() + "")) {
            tv_mine_userIdentity.setText("商家");
        } else if (level.equals(UserLevelType.社区服务中心.getCode() + "")) {
            tv_mine_userIdentity.setText("社区服务中心");
        } else if (level.equals(UserLevelType.区县代理.getCode() + "")) {
            tv_mine_userIdentity.setText("区县代理");
        } else {
            tv_mine_userIdentity.setText(R.string.mine_level_tengMi);
        }
        // Unread messages use the int overload, so the message icon's badge is the shared
        // badgeView.
        int messageNum = info.getUnReadMsgCount();
        haveMessage(mIvMessage, messageNum);
        // Three known codes map to their own text. Any other value is recorded as 待审核 and shows a
        // waiting text, so an unknown state opens certification as pending.
        int authentication = info.isAuthentication();
        if (authentication == AuthenticationType.已实名.getCode()) {
            tv_mine_renZheng.setText(R.string.mine_notAuthentication);
            authenticationType = AuthenticationType.已实名;
        } else if (authentication == AuthenticationType.未实名.getCode()) {
            tv_mine_renZheng.setText(R.string.mine_isAuthentication);
            authenticationType = AuthenticationType.未实名;
        } else if (authentication == AuthenticationType.未通过.getCode()) {
            authenticationType = AuthenticationType.未通过;
            tv_mine_renZheng.setText("已拒绝");
        } else {
            authenticationType = AuthenticationType.待审核;
            tv_mine_renZheng.setText("等待审核");
        }
        // Each of the six balances takes the same path: its string form is parsed by
        // Double.valueOf, formatted by StringUtil.getDoubleFor4 and shown as text. A string that
        // is not a number makes Double.valueOf throw NumberFormatException, which stops the rest
        // of the update.
        String tvb = StringUtil.isNotEmpty(info.getTenjoyb() + "") ? info.getTenjoyb() + "" : "0.0";
        tv_txb.setText(StringUtil.getDoubleFor4(Double.valueOf(tvb)) + "");

        String fhyr = StringUtil.isNotEmpty(info.getDividendb() + "") ? info.getDividendb() + "" : "0.0";
        tv_fhyr.setText(StringUtil.getDoubleFor4(Double.valueOf(fhyr)) + "");

        String coupon = StringUtil.isNotEmpty(info.getCoupons() + "") ? info.getCoupons() + "" : "0.0";
        txt_coupon.setText(StringUtil.getDoubleFor4(Double.valueOf(coupon)) + "");

        String tzye = StringUtil.isNotEmpty(info.getInvestmentb() + "") ? info.getInvestmentb() + "" : "0.0";
        tv_tzye.setText(StringUtil.getDoubleFor4(Double.valueOf(tzye)) + "");

        String qiQuan = StringUtil.isNotEmpty(info.getOptions() + "") ? info.getOptions() + "" : "0.0";
        tv_qiQuan.setText(StringUtil.getDoubleFor4(Double.valueOf(qiQuan)) + "");

        String token = StringUtil.isNotEmpty(info.getTtoken() + "") ? info.getTtoken() + "" : "0.0";
        tv_token.setText(StringUtil.getDoubleFor4(Double.valueOf(token)) + "");

        // Order counts go through the String overload, giving each order entry its own badge; the
        // all-orders entry gets none. Example: a paying count of 3 becomes "3", is parsed back to
        // 3 and is shown on the wait-to-pay text.
        int payingOrderCount = info.getPayingOrderCount();
        haveMessage(mTxtWaitWay, payingOrderCount + "");
        int shipingOrderCount = info.getShipingOrderCount();
        haveMessage(mTxtWaitSend, shipingOrderCount + "");
        int receivingOrderCount = info.getReceivingOrderCount();
        haveMessage(txt_wait_get, receivingOrderCount + "");
        int finishedOrderCount = info.getFinishedOrderCount();
        haveMessage(mTxtFinished, finishedOrderCount + "");
        String refundOrderCount = StringUtil.isNotEmpty(info.getRefundOrderCount() + "") ? info.getRefundOrderCount() + "" : "0";
        haveMessage(mTxtShouHou, refundOrderCount);
    }

    @Override
    public void onClick(View v) {
        // Each case matches one view registered in initView. The four order-status cases open
        // OrderActivity with their OrderType code as a string, all-orders uses ORDER_ALL, and
        // after-sale opens its own screen without a code.
        switch (v.getId()) {
            //设置
            case R.id.iv_set:
                IntentHelper.startActivity(activity, SetActivity.class);
                break;
            //消息
            case R.id.iv_message:
                IntentHelper.startActivity(activity, MessageActivity.class);
                break;
            case R.id.tv_mine_renZheng:
                // Passes the state recorded by the last updateUserInfo call, or null if none has
                // run.
                CertificationActivity.showCertificationActivity(activity, authenticationType);
                break;
            //全部订单
            case R.id.txt_all_order:
                IntentHelper.startActivity(activity, OrderActivity.class, OrderType.ORDER_ALL.getCode() + "");
                break;
            //待付款
            case R.id.txt_wait_way:
                IntentHelper.startActivity(activity, OrderActivity.class, OrderType.ORDER_DFK.getCode() + "");
                break;
            //待发货
            case R.id.txt_wait_send:
                IntentHelper.startActivity(activity, OrderActivity.class, OrderType.ORDER_DFH.getCode() + "");
                break;
            //待收货
            case R.id.txt_wait_get:
                IntentHelper.startActivity(activity, OrderActivity.class, OrderType.ORDER_DSH.getCode() + "");
                break;
            //已完成
            case R.id.txt_finished:
                IntentHelper.startActivity(activity, OrderActivity.class, OrderType.ORDER_YWC.getCode() + "");
                break;
            case R.id.txt_shouHou:
                IntentHelper.startActivity(activity, AfterSaleActivity.class);
                break;
            case R.id.ll_tvb:
                IntentHelper.startActivity(activity, TXiangActivity.class);
                break;
            case R.id.ll_tzye:
                IntentHelper.startActivity(activity, TouZiYuEActivity.class);
                break;
            case R.id.ll_fhyr:
                IntentHelper.startActivity(activity, FenHongYuEActivity.class);
                break;
            case R.id.ll_qiQuan:
                IntentHelper.startActivity(activity, QiQuanActivity.class);
                break;
            case R.id.ll_coupon:
                IntentHelper.startActivity(activity, TicketsActivity.class);
                break;
            case R.id.ll_token:
                IntentHelper.startActivity(activity, TokenActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a count badge on view when val is positive. The one BadgeView is made on the first
     * positive count and kept in badgeView, which the else branch clears.
     */
    public void haveMessage(View view, int val) {
        if (val > 0) {
            // The badge is created and targeted only once, so a later call with a different view
            // updates the badge on the first view. In this class only the message icon uses this
            // overload.
            if (badgeView == null) {
                badgeView = new BadgeView(activity);
                badgeView.setTargetView(view);
                badgeView.setBadgeMargin(0, 0, 0, 10);
            }
            badgeView.setBadgeCount(val);
        } else {
            // With a zero or negative count, an existing badge is reset to 0 and no new badge is
            // created.
            if (badgeView != null) {
                badgeView.setBadgeCount(0);
            }
        }
    }

    /**
     * String variant used for order counts. An empty string means zero; a non-numeric value throws
     * NumberFormatException. Non-positive values hide the view's badge.
     */
    public void haveMessage(View view, String val) {
        int value;
        if (StringUtil.isEmpty(val)) {
            value = 0;
        } else {
            value = Integer.parseInt(val);
        }

        // Keyed by the view object itself, since View does not override equals or hashCode, so
        // repeated updates of one entry reuse its badge.
        BadgeView badge = orderBadges.get(view);
        if (value > 0) {
            if (badge == null) {
                badge = new BadgeView(activity);
                badge.setTargetView(view);
                // Right margin of 20, unlike the shared message badge, whose right margin is 0.
                badge.setBadgeMargin(0, 0, 20, 10);
                orderBadges.put(view, badge);
            }
            badge.setBadgeCount(value);
        } else if (badge != null) {
            badge.setBadgeCount(0);
        }
    }
}
