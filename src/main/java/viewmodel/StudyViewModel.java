package viewmodel;

import androidx.lifecycle.ViewModel;

import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.manager.CourseBookManager;
import com.alvivel.android.student.manager.UnitManager;
import com.alvivel.android.student.model.AllUserClazz;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.User;
import com.google.common.collect.Lists;

import java.util.HashMap;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Self-study and class data of the screens (course units, a unit's packages, the user's classes):
 * each load comes from the server, and courses and units are stored locally on arrival so the
 * screens' local reads find them next time. The screens add their own schedulers.
 */
public class StudyViewModel extends ViewModel {

    public Observable<User> fetchUser() {
        return UserInfoHelper.getInstance().fetchUserInfoWithClazzes();
    }

    /** The course with its units and unit groups; the server's course document holds one course. */
    public Observable<CourseBook> fetchCourseBook(String courseId) {
        return ApiServiceHolder.getApiService()
                .getCourseById(courseId, Lists.newArrayList("units", "unit_groups"), new HashMap<>())
                .map(document -> (CourseBook) document.getData().get(0))
                .doOnNext(courseBook -> {
                    CourseBookManager.getInstance().createOrUpdate(courseBook);
                    CourseBookManager.getInstance().saveRelations(courseBook);
                });
    }

    public Observable<Unit> fetchUnit(String unitId) {
        return ApiServiceHolder.getApiService()
                .getUnitById(unitId, Lists.newArrayList("packages"), new HashMap<>())
                .doOnNext(unit -> {
                    UnitManager.getInstance().createOrUpdate(unit);
                    UnitManager.getInstance().saveRelations(unit);
                });
    }

    public Observable<AllUserClazz> getUserClazzs() {
        return ApiServiceHolder.getApiService().getAllClazzes();
    }

    public Completable quitClazz(String clazzId) {
        return ApiServiceHolder.getApiService().quitClazz(clazzId);
    }
}
