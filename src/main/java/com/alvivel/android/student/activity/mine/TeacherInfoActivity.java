/*
 * Teacher details screen that inflates activity_teacher_info, hides the shared title bar and
 * routes taps on its own back view to the normal back handling.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;

public class TeacherInfoActivity extends BaseActivity2 {

    @BindView(R.id.teacher_name)
    TextView teacherName;

    @BindView(R.id.school_name)
    TextView schoolName;

    @OnClick(R.id.back_view)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);
        // Hidden because the layout has its own back_view, which is bound to back().
        titleBar.setVisibility(View.GONE);
    }
}
