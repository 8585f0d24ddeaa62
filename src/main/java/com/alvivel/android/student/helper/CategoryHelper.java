/*
 * Fetches categories from the API and stores each result in CategoryManager as a side effect of
 * the stream. The list call saves the whole list. The by-id call requests the "courses" include
 * and saves the returned category's courses.
 */
package com.alvivel.android.student.helper;

import io.reactivex.functions.Consumer;

import com.alvivel.android.student.manager.CategoryManager;
import com.alvivel.android.student.model.Category;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class CategoryHelper extends BaseApiHelper {

  public static CategoryHelper getInstance() {
    return (CategoryHelper) BaseHelper.getInstance();
  }

  public Observable fetchCategoryList() {
    return getApiService()
        .getCategoryList(null, new HashMap<>())
        .doOnNext(
            new Consumer<List>() {
              @Override
              public void accept(List list) {
                // doOnNext runs for each emitted list before subscribers get it, and the list
                // passes on unchanged; nothing is saved until something subscribes.
                CategoryManager.getInstance().saveCategories(list);
              }
            });
  }

  public Observable fetchCategoryById(String categoryId) {
    return getApiService()
        .getCategoryById(categoryId, Lists.newArrayList(new String[] {"courses"}), new HashMap<>())
        .doOnNext(
            new Consumer<Category>() {
              @Override
              public void accept(Category category) {
                CategoryManager.getInstance().saveCourses(category);
              }
            });
  }
}
