/*
 * Connects AddressEditActivity's views to its fields and handlers with ButterKnife. Each view is
 * looked up by id under a root view and cast to its field's type. The name, phone, region and
 * detail views get text watchers that pass each change to onTextChanged. The region, save and
 * switch views get debounced click listeners that call onViewClicked. Every view and watcher is
 * kept so unbind can detach the listeners and clear the activity's fields, and unbind may run only
 * once.
 */
package com.dalririo.zcmj.mine.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.switchview.SwitchView;

public class AddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null to detect a second call.
     */
    private AddressEditActivity target;

    /**
     * Views and watchers are kept only so unbind can remove exactly the listeners added here.
     */
    private View consigneeNameView;
    private TextWatcher consigneeNameWatcher;
    private View consigneePhoneView;
    private TextWatcher consigneePhoneWatcher;
    private View consigneeProvinceView;
    private TextWatcher consigneeProvinceWatcher;
    private View consigneeDetailView;
    private TextWatcher consigneeDetailWatcher;
    private View consigneeSaveView;
    private View switchButtonView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout.
     */
    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the id is not in the layout;
        // castView checks the view's type.
        view = Utils.findRequiredView(source, R.id.consignee_name, "field 'consigneeName' and method 'onTextChanged'");
        target.consigneeName = Utils.castView(view, R.id.consignee_name, "field 'consigneeName'", EditText.class);
        consigneeNameView = view;
        // Only onTextChanged is forwarded, with the new text; the other two callbacks do nothing.
        consigneeNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(consigneeNameWatcher);
        view = Utils.findRequiredView(source, R.id.consignee_phone, "field 'consigneePhone' and method 'onTextChanged'");
        target.consigneePhone = Utils.castView(view, R.id.consignee_phone, "field 'consigneePhone'", EditText.class);
        consigneePhoneView = view;
        consigneePhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(consigneePhoneWatcher);
        // The region view gets both a click listener and a watcher. Tapping it opens the picker,
        // and the text the picker sets triggers onTextChanged.
        view = Utils.findRequiredView(source, R.id.consignee_province, "field 'consigneeProvince', method 'onViewClicked', and method 'onTextChanged'");
        target.consigneeProvince = Utils.castView(view, R.id.consignee_province, "field 'consigneeProvince'", TextView.class);
        consigneeProvinceView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        consigneeProvinceWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(consigneeProvinceWatcher);
        view = Utils.findRequiredView(source, R.id.consignee_detail, "field 'consigneeDetail' and method 'onTextChanged'");
        target.consigneeDetail = Utils.castView(view, R.id.consignee_detail, "field 'consigneeDetail'", EditText.class);
        consigneeDetailView = view;
        consigneeDetailWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(consigneeDetailWatcher);
        view = Utils.findRequiredView(source, R.id.consignee_save, "field 'consigneeSave' and method 'onViewClicked'");
        target.consigneeSave = Utils.castView(view, R.id.consignee_save, "field 'consigneeSave'", Button.class);
        consigneeSaveView = view;
        // Debounced like the region view, so quick repeated taps on save reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton' and method 'onViewClicked'");
        target.mSwitchButton = Utils.castView(view, R.id.switch_button, "field 'mSwitchButton'", SwitchView.class);
        switchButtonView = view;
        // The click only forwards to onViewClicked, which toggles the switch itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if called twice. Otherwise it clears the target first and nulls the six view fields
     * in the activity. It then removes each watcher and click listener from the kept views and
     * drops those references.
     */
    @Override
    public void unbind() {
        AddressEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consigneeName = null;
        target.consigneePhone = null;
        target.consigneeProvince = null;
        target.consigneeDetail = null;
        target.consigneeSave = null;
        target.mSwitchButton = null;

        ((TextView) consigneeNameView).removeTextChangedListener(consigneeNameWatcher);
        consigneeNameWatcher = null;
        consigneeNameView = null;
        ((TextView) consigneePhoneView).removeTextChangedListener(consigneePhoneWatcher);
        consigneePhoneWatcher = null;
        consigneePhoneView = null;
        // The region view had both kinds of listener, so both are removed.
        consigneeProvinceView.setOnClickListener(null);
        ((TextView) consigneeProvinceView).removeTextChangedListener(consigneeProvinceWatcher);
        consigneeProvinceWatcher = null;
        consigneeProvinceView = null;
        ((TextView) consigneeDetailView).removeTextChangedListener(consigneeDetailWatcher);
        consigneeDetailWatcher = null;
        consigneeDetailView = null;
        consigneeSaveView.setOnClickListener(null);
        consigneeSaveView = null;
        switchButtonView.setOnClickListener(null);
        switchButtonView = null;
    }
}
