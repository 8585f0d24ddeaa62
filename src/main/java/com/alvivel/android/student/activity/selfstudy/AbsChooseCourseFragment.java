/*
 * Shared base for the two course pickers. It shows a vertical list of CourseBook items drawn from
 * the courses list, which subclasses fill through loadCourses and refreshCourses; initView calls
 * both once. A tap stores selectedCourse. The course then opens directly, or a dialog offers
 * VisaAddActivity instead. When that screen returns RESULT_OK for VISA_REQ_CODE, the list is
 * refreshed with a loading indicator. Both subclasses re-check the stored selection after each
 * load, so a course that was just unlocked opens without a second tap.
 */
package com.alvivel.android.student.activity.selfstudy;

import app.adapter.CourseBookAdapter;

import appbase.PrefsHelper;

import app.binding2.RecyclerViewBinding2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.util.VisaUtil;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自学 或者 班级课程的 二级课程选择页面
 *
 */
public abstract class AbsChooseCourseFragment extends BaseViewBindingFragment<RecyclerViewBinding2>
        implements OnChildClickListener {

    protected CourseBookAdapter adapter;
    protected RecyclerView recyclerView;
    protected CourseBook selectedCourse;
    /**
     * Subclasses clear and refill this list object after each load; onChildClick reads it by
     * position and checkSelectedCoursePermission looks through it by id.
     */
    protected List<CourseBook> courses = new ArrayList<>();

    @Override
    public void initView() {
        adapter = new CourseBookAdapter(courses);
        adapter.setOnChildClickListener(this);
        recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_12)));
        // The first refresh passes false, so no loading indicator; only the refresh after the visa
        // screen returns passes true.
        loadCourses();
        refreshCourses(false);
    }

    /**
     * Matches the stored selection against the current list by id, ignoring case. The first match
     * opens the course if it now has permission, or shows a toast if not. A null selection, or no
     * matching entry, does nothing.
     */
    protected void checkSelectedCoursePermission() {
        if (selectedCourse == null) {
            return;
        }

        for (CourseBook courseBook : courses) {
            if (courseBook == null || !selectedCourse.getId().equalsIgnoreCase(courseBook.getId())) {
                continue;
            }

            if (courseBook.hasPermission()) {
                enterCourse();
            } else {
                ToastUtils.show(getString(R.string.self_no_permission_toast));
            }
            break;
        }
    }

    @Override
    public RecyclerViewBinding2 createBinding(ViewGroup parent) {
        return RecyclerViewBinding2.inflate(getLayoutInflater());
    }

    protected abstract void loadCourses();

    protected abstract void refreshCourses(boolean show);

    /**
     * The preferences are written even when the fragment is detached; only navigation needs an
     * activity. finishAffinity closes the picker screens beneath, so back does not lead into them
     * from UnitListActivity.
     */
    protected void enterCourse() {
        PrefsHelper.putString("key_last_learn_course", selectedCourse.getId());

        // The flag is stored under the course id itself, not under a fixed key.
        PrefsHelper.putBoolean(selectedCourse.getId(), true);

        if (getActivity() != null) {
            getNavigator()
                    .setTargetClass(UnitListActivity.class)
                    .start(true, true);
            getActivity().finishAffinity();
        }
    }

    /**
     * Ties the visa screen's result to this fragment in onActivityResult.
     */
    private static final int VISA_REQ_CODE = 17;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or any other result code leaves the list and the selection as they are.
        if (requestCode == VISA_REQ_CODE && resultCode == Activity.RESULT_OK) {
            refreshCourses(true);
        }
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // An out-of-range tap clears the selection, so a later refresh cannot open a stale course.
        if (courses == null || position < 0 || position >= courses.size()) {
            selectedCourse = null;
            return;
        }

        selectedCourse = courses.get(position);
        // Without a visa, selectedCourse stays set while the user is away on VisaAddActivity.
        // After a successful return, the refresh's list is checked against it and the course may
        // open straight away.
        if (VisaUtil.isUserHasVisa(selectedCourse)) {
            enterCourse();
        } else {
            new Alo7Dialog(getContext())
                    .setTopImage(R.drawable.alo7dialog_lock_icon)
                    .setTitleText(getString(R.string.on_click_visa_title))
                    .setMessage(getString(R.string.has_no_visa_error_message))
                    .setLeftButton(getString(R.string.cancel))
                    .setRightButton(getString(R.string.visa_add_to_buy_visa), (dialog, which) -> {
                        getNavigator()
                                .setTargetClass(VisaAddActivity.class)
                                .withRequestCode(VISA_REQ_CODE)
                                .start();
                        dialog.dismiss();
                    })
                    .show();
        }
    }
}
