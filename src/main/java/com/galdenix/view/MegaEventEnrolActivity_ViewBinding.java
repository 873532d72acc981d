/*
 * Binds MegaEventEnrolActivity's annotated fields to views found under a root view, and attaches a
 * debouncing click listener to the submit button that forwards to onViewClick. The submit button
 * has no field; it is looked up only for its listener. unbind nulls every bound field and removes
 * the listener, and it may run only once.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MegaEventEnrolActivity_ViewBinding implements Unbinder{
    private MegaEventEnrolActivity target;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private  View submitView;

    public MegaEventEnrolActivity_ViewBinding(MegaEventEnrolActivity target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public MegaEventEnrolActivity_ViewBinding(final MegaEventEnrolActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.radioGender = Utils.findRequiredViewAsType(source, R.id.radio_gender, "field 'radioGender'", RadioGroup.class);
        target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
        target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
        target.editIDCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIDCard'", EditText.class);
        target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", TextView.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
        // The description names only the method, because no field is bound to this button.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");

        submitView =  view;
        // A fast double tap reaches onViewClick once, which keeps the presenter from receiving two
        // enrolment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        MegaEventEnrolActivity targets = this.target;
        // A second unbind finds target already null and throws.
        if (targets == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        targets.toolbar = null;
        targets.editName = null;
        targets.radioGender = null;
        targets.radioMan = null;
        targets.radioWoman = null;
        targets.editPhoneNumber = null;
        targets.editIDCard = null;
        targets.id_card = null;
        targets.editAddress = null;

        // Clears the listener so the button no longer refers to the activity through the anonymous
        // class.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
