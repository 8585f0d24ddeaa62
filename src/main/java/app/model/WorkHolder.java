/*
 * Wraps one Work set at construction and gives it back through getWork.
 */
package app.model;

import com.alvivel.android.dubbing.model.Work;

public class WorkHolder {
  public WorkHolder(Work work) {
    this.work = work;
  }
  public Work getWork() {
    return work;
  }
  private Work work;
}
