/*
 * Wires a JoinClazzFragment to its layout: the constructor looks up four views in the given root
 * by id and stores them in the fragment's fields, and unbind() later nulls those same fields so
 * the fragment no longer holds the views.
 */
package com.alvivel.android.student.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class JoinClazzFragment_ViewBinding implements Unbinder {
    private JoinClazzFragment target;

    @UiThread
    public JoinClazzFragment_ViewBinding(JoinClazzFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from the
        // layout or the view found is not of the requested class.
        target.editClazzCode = Utils.findRequiredViewAsType(source, R.id.input_edit_text, "field 'editClazzCode'", BaseAlo7EditText.class);
        target.textGuide = Utils.findRequiredViewAsType(source, R.id.guide_text, "field 'textGuide'", TextView.class);
        target.searchClazz = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchClazz'", Button.class);
        target.joinClazzErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'joinClazzErrorText'", TextView.class);
    }

    @Override
    public void unbind() {
        JoinClazzFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editClazzCode = null;
        target.textGuide = null;
        target.searchClazz = null;
        target.joinClazzErrorText = null;
    }
}
