/*
 * Wires the password-reset screen's views to FindPswActivity with ButterKnife. Each view is found
 * by id under source and stored in the activity's field. The send-code view and the next button
 * get debouncing click listeners that call onViewClicked. unbind clears those fields and
 * listeners, and a second call throws.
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

public class FindPswActivity_ViewBinding implements Unbinder {
    private FindPswActivity target;

    private View getSmsCodeView;
    private View nextView;

    /**
     * The decor view is the lookup root here, so this needs the activity's layout to be set
     * already.
     */
    public FindPswActivity_ViewBinding(FindPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails right away with the quoted field name, so the
        // activity never holds a null binding.
        target.edFindUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_find_userPhone, "field 'edFindUserPhone'", EditText.class);
        target.edFindCode = Utils.findRequiredViewAsType(source, R.id.ed_find_code, "field 'edFindCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_find_getSmsCode, "field 'tvFindGetSmsCode' and method 'onViewClicked'");
        target.tvFindGetSmsCode = Utils.castView(view, R.id.tv_find_getSmsCode, "field 'tvFindGetSmsCode'", TextView.class);
        // Kept separately so unbind can detach this listener after the field is nulled.
        getSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edFindUserPsw = Utils.findRequiredViewAsType(source, R.id.ed_find_userPsw, "field 'edFindUserPsw'", EditText.class);
        target.edFindUserPswAgain = Utils.findRequiredViewAsType(source, R.id.ed_find_userPswAgain, "field 'edFindUserPswAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindPswActivity target = this.target;
        // target is nulled on the first call, which is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edFindUserPhone = null;
        target.edFindCode = null;
        target.tvFindGetSmsCode = null;
        target.edFindUserPsw = null;
        target.edFindUserPswAgain = null;
        target.next = null;

        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
