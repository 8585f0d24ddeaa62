/*
 * Binds the error bank screen: its recycler view, default page, drop down menu, total count text,
 * and the exercise title, layout and button. The exercise button and ai_exercise_info both call
 * target.onClick with the tapped view, so onClick must tell them apart by id. Two colors,
 * black_alpha_30 and black_alpha_75, are read from the source view's context into alpha30 and
 * alpha75 for the activity.
 */
package com.alvivel.android.student.mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.student.R;

public class ErrorBankActivity_ViewBinding implements Unbinder {
    @UiThread
    public ErrorBankActivity_ViewBinding(final ErrorBankActivity target, View source) {
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.error_bank_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.mDefaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultPage'", DefaultPage.class);
        target.errorBankMenuView = Utils.findRequiredViewAsType(source, R.id.error_bank_menu_view, "field 'errorBankMenuView'", DropDownButton.class);
        target.totalCountView = Utils.findRequiredViewAsType(source, R.id.total_count_view, "field 'totalCountView'", TextView.class);
        // exerciseView is kept as a Button; castView throws if the layout holds another widget
        // there.
        view = Utils.findRequiredView(source, R.id.ai_exercise_view, "field 'exerciseView' and method 'onClick'");
        target.exerciseView = Utils.castView(view, R.id.ai_exercise_view, "field 'exerciseView'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.exerciseTitle = Utils.findRequiredView(source, R.id.ai_exercise_title, "field 'exerciseTitle'");
        target.exerciseLayout = Utils.findRequiredView(source, R.id.ai_exercise_layout, "field 'exerciseLayout'");
        // ai_exercise_info is only a click target with no field. It shares onClick with the
        // exercise button, so both taps reach one method.
        view = Utils.findRequiredView(source, R.id.ai_exercise_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Context context = source.getContext();
        // Both colors are read once as ARGB ints at bind time.
        target.alpha30 = ContextCompat.getColor(context, R.color.black_alpha_30);
        target.alpha75 = ContextCompat.getColor(context, R.color.black_alpha_75);
    }

    @Override
    public void unbind() {
    }
}
