package com.alvivel.android.student.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.ServiceTermsActivity;

/**
 * The terms line of the account screens: a check box the user ticks to agree, and links to the
 * service terms and the EULA, which open ServiceTermsActivity. They wrap onto the next line where
 * the screen is too narrow for all three.
 */
public class TermsEntryView extends FlexboxLayout {

    private final CheckBox checkBox;

    public TermsEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.CENTER);
        checkBox = new CheckBox(context);
        checkBox.setText(R.string.terms_entry_agree);
        addView(checkBox);
        addView(createLink(context, R.string.service_terms, "TERMS"));
        addView(createLink(context, R.string.eula, "EULA"));
    }

    private TextView createLink(Context context, int textRes, final String type) {
        TextView link = new TextView(context);
        link.setText(textRes);
        link.setTextColor(0xFF1E88E5);
        link.setPadding(8, 0, 8, 0);
        link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ServiceTermsActivity.launchAgreement((Activity) getContext(), type);
                }
            }
        });
        return link;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isAgreed() {
        return checkBox.isChecked();
    }

    public CompoundButton getCompoundCheckedButton() {
        return checkBox;
    }
}
