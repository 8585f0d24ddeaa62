/*
 * Data-access object for recommended exercises that exposes the stored rows as an Observable and
 * can clear the table in the background.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.RecommendExercise;
import provider.InstanceProvider;

import java.sql.SQLException;
import java.util.List;
import java.util.NoSuchElementException;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RecommendExerciseManager extends BaseDao<RecommendExercise, String> {

  public RecommendExerciseManager(Class<RecommendExercise> clazz) throws SQLException {
    super(clazz);
  }

  public static RecommendExerciseManager getInstance() {
    return InstanceProvider.get();
  }

  public Observable<List<RecommendExercise>> getAllObservable() {
    // The query runs again on each subscription, on whatever scheduler the caller applies; an
    // empty table arrives as onError with NoSuchElementException rather than as an empty list.
    return Observable.fromCallable(this::getAllOrThrow);
  }

  private List<RecommendExercise> getAllOrThrow() {
    List<RecommendExercise> result = queryForAll();
    if (result == null || result.isEmpty()) {
      throw new NoSuchElementException();
    }

    return result;
  }

  public void deleteAllInBackground() {
    // Scheduled on Schedulers.io() and started immediately.
    Completable.fromAction(this::deleteAll).subscribeOn(Schedulers.io()).subscribe();
  }
}
