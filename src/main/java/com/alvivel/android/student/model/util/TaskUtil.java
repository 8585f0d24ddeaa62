/*
 * Sorts, searches and prunes lists of ITask items with static helpers that keep no state.
 * sortTasks sorts the caller's list in place using getTaskSortComparator, which orders by the
 * parsed sortable target time and sends ties to sortTaskHasSameTime. removeDuplicateNextAwjLesson
 * drops the lesson matching the one from MeetingManager.getNextAwjLesson. findTaskIndexFromList
 * locates a task by type and id.
 */
package com.alvivel.android.student.model.util;

import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.manager.MeetingManager;
import app.util3.CollectionUtils;
import date.DateParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.lang3.StringUtils;

public class TaskUtil {

  public static <T extends ITask> List<T> sortTasks(List<T> tasks) {
    return sortTasks(tasks, true);
  }

  /**
   * The list is sorted in place and also returned; an empty list comes back untouched.
   */
  public static <T extends ITask> List<T> sortTasks(List<T> tasks, boolean descending) {
    if (CollectionUtils.isEmpty(tasks)) {
      return tasks;
    }
    Collections.sort(tasks, getTaskSortComparator(descending));
    return tasks;
  }

  public static <T extends ITask> Comparator<T> getTaskSortComparator(final boolean descending) {
    return new Comparator<T>() {
      @Override
      public int compare(T o1, T o2) {
        if (o1 == null && o2 == null) {
          return 0;
        }

        if (o1 == null || o2 == null) {
          // Null items go last when descending and first when ascending; for example, with
          // descending true and o1 null, the result is 1.
          return (o1 == null ? descending : !descending) ? 1 : -1;
        }

        String time1 = o1.getSortableTarget();
        String time2 = o2.getSortableTarget();

        if (!StringUtils.isEmpty(time1) && !StringUtils.isEmpty(time2)) {
          // Identical strings skip parsing and go straight to the tie-break.
          if (time1.equals(time2)) {
            return sortTaskHasSameTime(o1, o2);
          }

          if (DateParser.parse(time1).isBefore(DateParser.parse(time2))) {
            // When descending, a later time sorts first: if o1 is 09:00 and o2 is 10:00, the
            // result is 1, so o2 leads.
            return descending ? 1 : -1;
          }

          return (descending) ? -1 : 1;
        } else if (StringUtils.isEmpty(time1) && StringUtils.isEmpty(time2)) {
          return sortTaskHasSameTime(o1, o2);
        }

        // Like null items, a task with an empty time follows timed tasks when descending and
        // precedes them when ascending.
        return (StringUtils.isEmpty(time1) ? descending : !descending) ? 1 : -1;
      }
    };
  }

  /**
   * 如果下一次上课只的 id 在 list 中已经存在，则删除下一次上课的
   */
  public static <T extends ITask> int removeDuplicateNextAwjLesson(List<T> tasks) {
    if (CollectionUtils.isEmpty(tasks)) {
      return -1;
    }
    AwjLesson nexAwjLesson = MeetingManager.getNextAwjLesson();
    if (nexAwjLesson == null) {
      return -1;
    }
    ListIterator<T> listIterator = tasks.listIterator();
    while (listIterator.hasNext()) {
      // The index is read before next() so the returned value is the removed element's position.
      int index = listIterator.nextIndex();
      T task = listIterator.next();
      // task type 3 is a lesson
      if (task.getTaskType() == 3
          && StringUtils.equals(nexAwjLesson.getId(), task.getId())) {
        // Removing through the iterator avoids a ConcurrentModificationException; only the first
        // match is removed.
        listIterator.remove();
        return index;
      }
    }

    return -1;
  }

  public static <T extends ITask> int findTaskIndexFromList(T targetTask, List<T> targetTaskList) {
    if (targetTask == null || CollectionUtils.isEmpty(targetTaskList)) {
      return -1;
    }
    for (int i = 0; i < targetTaskList.size(); i += 1) {
      ITask preLiveTask = targetTaskList.get(i);
      if (preLiveTask != null) {
        if (preLiveTask.getTaskType() == targetTask.getTaskType()) {
          // StringUtils.equals also matches when both ids are null.
          if (StringUtils.equals(preLiveTask.getId(), targetTask.getId())) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * The tie-break ignores the descending flag.
   */
  private static <T extends ITask> int sortTaskHasSameTime(T o1, T o2) {
    if (o1.getTaskType() == o2.getTaskType()) {
      // Ids must be numeric strings, or parseInt throws NumberFormatException.
      int id1 = Integer.parseInt(o1.getId());
      int id2 = Integer.parseInt(o2.getId());
      if (id1 == id2) {
        return 0;
      }
      // A larger id sorts first: ids 7 and 5 give -1, so id 7 leads.
      return (id1 >= id2) ? -1 : 1;
    }

    // lessons (task type 3) come first
    if (o1.getTaskType() == 3 || o2.getTaskType() == 3) {
      return (o1.getTaskType() == 3) ? -1 : 1;
    }

    // Other type pairs count as equal, and because Collections.sort is stable they keep their
    // input order.
    return 0;
  }
}
