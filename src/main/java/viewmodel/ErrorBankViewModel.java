package viewmodel;

import androidx.lifecycle.ViewModel;

import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.CourseErrorBank;
import com.google.common.collect.Lists;

import java.util.List;

import io.reactivex.Observable;

/**
 * Error bank data of the error bank screen: the courses with errors, and one course with its unit
 * error banks. filterMode is the server's type ("nomal" for uncorrected, "whole" for all). The
 * screen adds its own schedulers.
 */
public class ErrorBankViewModel extends ViewModel {

    public Observable<List<CourseErrorBank>> getCourseErrorBanks(String filterMode) {
        return ApiServiceHolder.getApiService()
                .getCourseErrorBankList(Lists.newArrayList("course"), filterMode);
    }

    public Observable<CourseErrorBank> getCourseErrorBank(String courseId, String filterMode) {
        return ApiServiceHolder.getApiService()
                .getCourseErrorBankById(courseId, Lists.newArrayList("course", "course_unit_error_banks"), filterMode);
    }
}
