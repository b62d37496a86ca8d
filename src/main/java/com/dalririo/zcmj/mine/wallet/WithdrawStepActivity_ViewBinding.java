/*
 * Wires the views of WithdrawStepActivity by id and releases them again, matching the @BindView
 * fields of that class one for one.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.utils.stepview.MyStepView;

public class WithdrawStepActivity_ViewBinding implements Unbinder {
    private WithdrawStepActivity target;

    /**
     * Uses the window's decor view as the root, so all nine ids are searched across the whole
     * activity window.
     */
    public WithdrawStepActivity_ViewBinding(WithdrawStepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: Butter Knife's findRequiredViewAsType throws IllegalStateException
     * when an id is absent or its view is not of the requested type, and the message names the
     * field.
     */
    public WithdrawStepActivity_ViewBinding(WithdrawStepActivity target, View source) {
        this.target = target;

        target.stepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'stepView'", MyStepView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvWithWrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withWrawMoney, "field 'tvWithWrawMoney'", TextView.class);
        target.tvShouXuFei = Utils.findRequiredViewAsType(source, R.id.tv_shouXuFei, "field 'tvShouXuFei'", TextView.class);
        target.tvDaoZhangMoney = Utils.findRequiredViewAsType(source, R.id.tv_daoZhangMoney, "field 'tvDaoZhangMoney'", TextView.class);
        target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creatTime, "field 'tvCreatTime'", TextView.class);
        target.tvWithWrawTime = Utils.findRequiredViewAsType(source, R.id.tv_withWrawTime, "field 'tvWithWrawTime'", TextView.class);
        target.tvWithWrawBank = Utils.findRequiredViewAsType(source, R.id.tv_withWrawBank, "field 'tvWithWrawBank'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawStepActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, and each field is then set to null so
        // the activity no longer holds the views.
        this.target = null;

        target.stepView = null;
        target.tvCardNumber = null;
        target.tvMoney = null;
        target.tvWithWrawMoney = null;
        target.tvShouXuFei = null;
        target.tvDaoZhangMoney = null;
        target.tvCreatTime = null;
        target.tvWithWrawTime = null;
        target.tvWithWrawBank = null;
    }
}
