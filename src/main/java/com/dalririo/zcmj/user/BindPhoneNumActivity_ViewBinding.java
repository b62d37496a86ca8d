/*
 * Wires the bind-phone screen's views to BindPhoneNumActivity with ButterKnife. The constructor
 * looks up each view by id inside source, stores it in the activity's field, and gives the
 * send-code view and the bind button debouncing click listeners that forward to onViewClicked.
 * unbind reverses this by clearing the fields and removing the listeners, and it may be called
 * only once per binding.
 */
package com.dalririo.zcmj.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
    private BindPhoneNumActivity target;

    private View getSmsCodeView;
    private View registView;

    /**
     * Uses the window's decor view as the lookup root, so the layout must already be set on the
     * activity.
     */
    public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneNumActivity_ViewBinding(final BindPhoneNumActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is absent or the view
        // has another type, instead of leaving the field null.
        target.edRegisteTuiJianPhone = Utils.findRequiredViewAsType(source, R.id.ed_registe_tuiJianPhone, "field 'edRegisteTuiJianPhone'", EditText.class);
        target.edRegisteUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_registe_userPhone, "field 'edRegisteUserPhone'", EditText.class);
        target.edRegisteCode = Utils.findRequiredViewAsType(source, R.id.ed_registe_code, "field 'edRegisteCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_regist_getSmsCode, "field 'tvRegistGetSmsCode' and method 'onViewClicked'");
        target.tvRegistGetSmsCode = Utils.castView(view, R.id.tv_regist_getSmsCode, "field 'tvRegistGetSmsCode'", TextView.class);
        // The raw view is kept here so unbind can remove its listener even after the activity's
        // field is cleared.
        getSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edRegisteUserPsw = Utils.findRequiredViewAsType(source, R.id.ed_registe_userPsw, "field 'edRegisteUserPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
        target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
        registView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneNumActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edRegisteTuiJianPhone = null;
        target.edRegisteUserPhone = null;
        target.edRegisteCode = null;
        target.tvRegistGetSmsCode = null;
        target.edRegisteUserPsw = null;
        target.btnRegist = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        registView.setOnClickListener(null);
        registView = null;
    }
}
