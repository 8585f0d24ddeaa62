/*
 * Wraps an EditText with a live character counter and a "/limit" label, and caps input length with
 * an InputFilter. Construction inflates the layout, sets a default limit of 200 and then
 * subscribes to text changes. After that, every edit recolors and rewrites the counter. The limit
 * is in place before the subscription starts, so the first count already compares against a real
 * maxLength.
 */
package com.alvivel.android.student.view;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;

import org.apache.commons.lang3.StringUtils;
import common.StringChecks;

public class Alo7TextBox extends LinearLayout {
    protected EditText editText;
    protected TextView countView;
    protected TextView limitView;

    private int maxLength;

    public Alo7TextBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Alo7TextBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View itemView = LayoutInflater.from(context).inflate(R.layout.view_alo7_text_box, this);
        editText = itemView.findViewById(R.id.edit);
        countView = itemView.findViewById(R.id.count);
        limitView = itemView.findViewById(R.id.limit);

        init();
    }

    // No listener is ever attached, so this always yields null.
    static TextBoxListener listenerOf(Alo7TextBox box) {
        // getClass() throws NullPointerException for a null box, so this line acts as a null check
        // and nothing more.
        box.getClass();
        return null;
    }

    private void init() {
        setMaxLength(200);
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the
        // counter shows the initial length before any typing.
        RxTextView.textChanges(editText).subscribe(new Consumer() {
            public void onTextChanged(CharSequence value) {
                updateCount(value.length());
                listenerOf(Alo7TextBox.this);
            }

            @Override
            public void accept(Object o) {
                onTextChanged((CharSequence) o);
            }

        });
    }

    private void updateCount(int curLength) {
        // Empty text shows the warning color and any other length below the limit is gray.
        // Reaching exactly maxLength shows the error color, because the LengthFilter stops edits
        // from going past it.
        if (curLength == 0) {
            countView.setTextColor(ContextCompat.getColor(getContext(), R.color.warning));
        } else if (curLength == maxLength) {
            countView.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
        } else {
            countView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_gray));
        }
        countView.setText(String.valueOf(curLength));
    }

    public Alo7TextBox setMaxLength(int length) {
        // Zero or negative lengths are ignored and the previous limit stays. A length of 200
        // installs a 200-character filter and shows "/200".
        if (length > 0) {
            this.maxLength = length;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
            limitView.setText(StringChecks.concat("/", this.maxLength));
        }
        return this;
    }

    public interface TextBoxListener {
    }

    public String getInputText() {
        // Leading and trailing whitespace is dropped, so a box holding only spaces returns an
        // empty string.
        return editText.getText().toString().trim();
    }
}
