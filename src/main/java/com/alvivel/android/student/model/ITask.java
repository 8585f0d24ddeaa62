/*
 * A sortable, persistable task with String keys that reports its kind as an int, with codes 1 to 5
 * defined here.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.Persistable;

public interface ITask extends ISortable<String>, Persistable<String> {
  int TASK_TYPE_HOMEWORK = 1;

  int TASK_TYPE_EXAM = 2;

  int TASK_TYPE_AWJ_LESSON = 3;

  int TASK_TYPE_WISDOM_COURSE = 4;

  int TASK_TYPE_DUAL_TEACHER_COURSE = 5;

  int getTaskType();
}
