package home;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import appbase.PrefsHelper;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.selfstudy.ChooseCategoryListActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;
import com.alvivel.android.student.manager.CourseBookManager;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.FragmentEvent;

import guide.GuideItem;

import base.CardHostFragment;

import org.apache.commons.lang3.StringUtils;

import viewmodel.StudyViewModel;

/**
 * Home card with the two practice tiles. The first opens self-study at the last-learned course,
 * or the category chooser when none is stored; the second opens the error bank, titled as AI
 * practice when that is switched on.
 */
public class FindSectionFragment extends GuideItem implements View.OnClickListener {

    private View practiceRoot;
    private TextView courseNameView;
    private TextView chooseCourseView;
    private ImageView errorBankImage;
    private TextView errorBankTitle;
    private TextView errorBankAmountView;
    private CourseBook course;
    private final StudyViewModel viewModel = new StudyViewModel();

    public FindSectionFragment(CardHostFragment host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_practice, parent, false);
        practiceRoot = rootView.findViewById(R.id.practice_root);
        courseNameView = rootView.findViewById(R.id.practice_container_one_extra);
        chooseCourseView = rootView.findViewById(R.id.practice_container_one_select);
        errorBankImage = rootView.findViewById(R.id.practice_container_two_img);
        errorBankTitle = rootView.findViewById(R.id.practice_container_two_title);
        errorBankAmountView = rootView.findViewById(R.id.practice_container_two_extra);
        rootView.findViewById(R.id.practice_container_one).setOnClickListener(this);
        rootView.findViewById(R.id.practice_container_two).setOnClickListener(this);
        bindPractice();
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloaded on every resume, so a course chosen elsewhere shows when the user returns.
        loadLastLearnCourse();
    }

    @Override
    public void destroy() {
        // Tearing down rebinds the tiles rather than clearing them.
        bindPractice();
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        if (v.getId() == R.id.practice_container_one) {
            // Without a stored course the category chooser opens instead of the unit list.
            String courseId = PrefsHelper.getString("key_last_learn_course", "");
            host.navigator().setTargetClass(StringUtils.isNotEmpty(courseId) ? UnitListActivity.class : ChooseCategoryListActivity.class).start();
        } else if (v.getId() == R.id.practice_container_two) {
            LogCollector.event("click", host.getPageName() + ".smart_err_exer", null);
            host.navigator().setTargetClass(ErrorBankActivity.class).start();
        }
    }

    private void bindPractice() {
        // Only the second tile's image and title depend on the AI switch; it always opens the
        // error bank.
        if (ASConfigUtil.hasAiErrorBank()) {
            errorBankImage.setImageResource(R.drawable.img_ctznl);
            errorBankTitle.setText(host.getContext().getString(R.string.ai_practise));
        } else {
            errorBankImage.setImageResource(R.drawable.img_ctk);
            errorBankTitle.setText(host.getContext().getString(R.string.error_bank));
        }

        // Guests and a count of zero or less show an empty label instead of "0".
        int amount = CurrentUserUtil.isRegisteredUser() ? CurrentUserUtil.getErrorBankAmount() : 0;
        errorBankAmountView.setText(amount > 0 ? host.getContext().getString(R.string.error_bank_amount, amount) : "");

        if (CurrentUserUtil.getUser() != null) {
            practiceRoot.setVisibility(View.VISIBLE);
        }
    }

    public void loadLastLearnCourse() {
        final String courseId = PrefsHelper.getString("key_last_learn_course", "");
        if (StringUtils.isEmpty(courseId)) {
            showCourseName(true);
            return;
        }
        // The stored copy is read first; the server's copy is used when there is none.
        Observable<CourseBook> localCourse = CourseBookManager.getInstance().getCourseBookAsync(courseId);
        Observable.concat(localCourse.onErrorResumeNext(Observable.<CourseBook>empty()), viewModel.fetchCourseBook(courseId))
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.<CourseBook>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseNextObserver<CourseBook>(host, true) {
                    @Override
                    public void onNextValue(CourseBook courseBook) {
                        course = courseBook;
                        // Access is checked again only for the stored main course; other courses
                        // show their name without a check.
                        if (courseId.equals(PrefsHelper.getString("key_last_learn_main_course", ""))) {
                            checkCourseAccess();
                        } else {
                            showCourseName(false);
                        }
                    }
                });
    }

    private void checkCourseAccess() {
        viewModel.fetchUser()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.<User>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseNextObserver<User>(host) {
                    @Override
                    public void onNextValue(User user) {
                        // Without access the chooser prompt shows and the stored course is
                        // dropped, so the next tap opens the category chooser.
                        if (VisaUtil.isUserHasVisa(course)) {
                            showCourseName(false);
                        } else {
                            showCourseName(true);
                            PrefsHelper.remove("key_last_learn_course");
                        }
                    }
                });
    }

    /**
     * True shows the chooser prompt and hides the course name; false shows the course name, or an
     * empty text when no course is loaded.
     */
    private void showCourseName(boolean isEmpty) {
        if (isEmpty) {
            chooseCourseView.setVisibility(View.VISIBLE);
            courseNameView.setVisibility(View.GONE);
        } else {
            chooseCourseView.setVisibility(View.GONE);
            courseNameView.setVisibility(View.VISIBLE);
            courseNameView.setText(course != null ? course.getName() : "");
        }
    }
}
