package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.RecommendExercise;
import provider.InstanceProvider;

import java.sql.SQLException;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * DAO for recommended exercises, keyed by String.
 */
public class RecommendExerciseManager extends BaseDao<RecommendExercise, String> {

  public RecommendExerciseManager(Class<RecommendExercise> clazz) throws SQLException {
    super(clazz);
  }

  public static RecommendExerciseManager getInstance() {
    return InstanceProvider.get();
  }

  /**
   * Emits an error instead of an empty list when the table holds no rows.
   */
  public y7.n_2<List<RecommendExercise>> getAllObservable() {
    return y7.n_2.fromCallable(this::getAllOrThrow);
  }

  private List<RecommendExercise> getAllOrThrow() {
    List<RecommendExercise> result = queryForAll();
    if (result == null || result.isEmpty()) {
      throw new NoSuchElementException();
    }

    return result;
  }

  public void syncAll() {
    // Despite the name, this only clears the table, scheduled on L7.a_2.b() and started
    // immediately.
    y7.a_2.n(this::deleteAll).z(L7.a_2.b()).w();
  }
}
