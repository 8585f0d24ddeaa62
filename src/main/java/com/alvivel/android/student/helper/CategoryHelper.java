package com.alvivel.android.student.helper;

import E7.f_2;

import com.alvivel.android.student.manager.CategoryManager;
import com.alvivel.android.student.model.Category;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;

import y7.n_2;

public class CategoryHelper extends BaseApiHelper {

  public static CategoryHelper getInstance() {
    return (CategoryHelper) BaseHelper.getSharedInstance();
  }

  /**
   * Each emitted list is saved by CategoryManager before it reaches the subscriber.
   */
  public n_2 fetchCategoryList() {
    return getApiService()
        .getCategoryList(null, new HashMap<>())
        .doOnNext(
            new f_2<List>() {
              @Override
              public void accept(List list) {
                CategoryManager.getInstance().saveCategories(list);
              }
            });
  }

  public n_2 fetchCategoryById(String categoryId) {
    return getApiService()
        .getCategoryById(categoryId, Lists.newArrayList(new String[] {"courses"}), new HashMap<>())
        .doOnNext(
            new f_2<Category>() {
              @Override
              public void accept(Category category) {
                CategoryManager.getInstance().saveCourses(category);
              }
            });
  }
}
