// Stand-in for SuperTextView (com.allen.library), which no registry serves: a row with a left
// text (android:text), a right text and, when android:checkable is true, a switch.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.checkable};

    private final TextView leftTextView;
    private final TextView rightTextView;
    private final Switch switchView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text and android:checkable are read here. The library's own styled
        // attributes for its left, right and switch parts are not declared, so they have no
        // effect.
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        leftTextView = new TextView(context);
        leftTextView.setText(array.getText(0));
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTextView = new TextView(context);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView = new Switch(context);
        switchView.setVisibility(array.getBoolean(1, false) ? VISIBLE : GONE);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        array.recycle();
    }

    public SuperTextView setSwitchCheckedChangeListener(final OnSwitchCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setChecked(checked);
        return this;
    }

    public SuperTextView setRightString(String rightString) {
        rightTextView.setText(rightString);
        return this;
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
