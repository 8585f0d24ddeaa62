/*
 * Runs the practice card on the find page, which has two entries. The first is self study,
 * labelled with the last course. The second takes its image and title from the AI-practice switch
 * and shows the error-bank count as extra text. createView inflates and binds the layout, fills
 * the second entry and reveals the card once a user is returned, and refresh repeats that.
 * onResume reloads the last course and decides whether the first entry shows the course name or
 * the select prompt.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.navigation.Navigator;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.student.PreferenceUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.selfstudy.ChooseCategoryListActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;
import com.alvivel.android.student.course.CourseRepository;
import com.alvivel.android.student.fragment.find.BaseFindController;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.android.student.repository.UserRepository;
import com.alvivel.android.student.study.helper.SelfStudyHelper;
import com.alvivel.android.student.util.AiPracticeUtil;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class PracticeController extends BaseFindController {

    LinearLayout practiceRoot;

    ImageView practiceContainerOneImg;
    TextView practiceContainerOneTitle;
    TextView practiceContainerOneExtra;
    TextView practiceContainerOneSelect;

    ImageView practiceContainerTwoImg;
    TextView practiceContainerTwoTitle;
    TextView practiceContainerTwoExtra;

    /**
     * Course fetched by the last loadLastLearnCourse. showCourseName reads it and shows an empty
     * name while it is null.
     */
    private CourseBook course;

    public PracticeController(FindFragment baseFragment) {
        super(baseFragment);
    }

    private void bindPractice() {
        // This switch changes only the look of the second entry. Its click always opens the error
        // bank.
        if (AiPracticeUtil.isEnabled()) {
            practiceContainerTwoImg.setImageResource(R.drawable.img_ctznl);
            practiceContainerTwoTitle.setText(fragment.getContext().getString(R.string.ai_practise));
        } else {
            practiceContainerTwoImg.setImageResource(R.drawable.img_ctk);
            practiceContainerTwoTitle.setText(fragment.getContext().getString(R.string.error_bank));
        }

        if (ErrorBankUtil.isEnabled()) {
            int errorBankNum = ErrorBankUtil.getCount();
            // The count text appears only when the count is above zero. For example, a count of 0
            // gives an empty label.
            practiceContainerTwoExtra.setText(errorBankNum > 0 ? fragment.getContext().getString(R.string.error_bank_amount, ErrorBankUtil.getCount()) : "");
        } else {
            practiceContainerTwoExtra.setText("");
        }

        // This subscription has no lifecycle binding, unlike the others here.
        UserRepository.getInstance().getUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<User>() {
            @Override
            public void onResult(User user) {
                // The returned user is not used. Any result simply sets the card visible.
                practiceRoot.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        loadLastLearnCourse();
    }

    @Override
    public void refresh() {
        bindPractice();
    }

    public void onViewClicked(View view) {
        // Blocks repeat taps on the tapped entry for 1000 ms.
        ButtonStateUtils.disableClickFor(view, 1000);
        switch (view.getId()) {
            case R.id.practice_container_one:
                SelfStudyHelper.onEnter();
                final String courseId = PreferenceUtils.getString("key_last_learn_course", "");
                final Navigator mailBox = fragment.getNavigator();
                // A stored last course goes straight to the unit list. An empty one sends the user
                // to choose a category first.
                mailBox.to(StringUtils.isNotEmpty(courseId) ? UnitListActivity.class : ChooseCategoryListActivity.class);
                mailBox.start();
                break;
            case R.id.practice_container_two:
                // Logged with no extra data.
                LogCollector.event("click", fragment.getPageName() + ".smart_err_exer", null);
                final Navigator errorBankMailBox = fragment.getNavigator();
                errorBankMailBox.to(ErrorBankActivity.class);
                errorBankMailBox.start();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void loadLastLearnCourse() {
        // onViewClicked reads the same preference key, and it is removed below when
        // VisaUtil.isUserHasVisa is false for the course.
        final String courseId = PreferenceUtils.getString("key_last_learn_course", "");
        if (StringUtils.isNotEmpty(courseId)) {
            try {
                // Errors from the course request are only logged by the error consumer. The try
                // only covers building the chain.
                CourseRepository.getInstance().getCourse(courseId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new Consumer<CourseBook>() {
                            @Override
                            public void accept(CourseBook courses) {
                                course = courses;
                                // Only the course that is also stored as the main course triggers
                                // a user refresh and the check. Any other course shows its name at
                                // once.
                                if (courseId.equals(PreferenceUtils.getString("key_last_learn_main_course", ""))) {
                                    // On error the refresh is resubscribed up to two more times
                                    // before the observer sees the error. It is disposed along
                                    // with the fragment's view.
                                    UserRepository.getInstance().refreshUser()
                                            .retry(2)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(fragment.bindUntilEvent(
                                                    FragmentEvent.DESTROY_VIEW))
                                            .subscribe(new ResponseObserver<User>() {
                                                @Override
                                                public void onResult(final User user) {
                                                    // The check uses the fetched course, not the
                                                    // refreshed user. If it fails, the select prompt is
                                                    // shown and the stored course is removed, so the
                                                    // next resume and the next click treat the course as
                                                    // not chosen.
                                                    if (VisaUtil.isUserHasVisa(course)) {
                                                        showCourseName(false);
                                                    } else {
                                                        showCourseName(true);
                                                        PreferenceUtils.remove("key_last_learn_course");
                                                    }

                                                }

                                                @Override
                                                public void onFailure(ApiError error) {
                                                    super.onFailure(error);
                                                }
                                            });
                                } else {
                                    showCourseName(false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No course is stored, so the select prompt is shown.
            showCourseName(true);
        }
    }

    private void showCourseName(boolean isEmpty) {
        // true shows the select prompt and hides the name. false does the reverse and fills in the
        // name.
        if (isEmpty) {
            practiceContainerOneSelect.setVisibility(View.VISIBLE);
            practiceContainerOneExtra.setVisibility(View.GONE);
        } else {
            practiceContainerOneSelect.setVisibility(View.GONE);
            practiceContainerOneExtra.setVisibility(View.VISIBLE);
            practiceContainerOneExtra.setText(course != null ? course.getName() : "");
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_practice, parent, false);
        ButterKnife.bind(this, view);
        // Binding must come before bindPractice, which writes to the bound views. The course label
        // is filled later by onResume.
        bindPractice();
        return view;
    }
}
