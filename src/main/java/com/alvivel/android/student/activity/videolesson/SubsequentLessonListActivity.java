/*
 * Shows the student's upcoming lessons as a list. onCreate sets up the title bar, then asks
 * TaskRepository for subsequent lessons on an IO thread. Back on the main thread, it builds a
 * LessonListAdapter over the result, with this activity as the click listener. The subscription is
 * bound to DESTROY, and tapping a row opens AwjLessonDetailActivity for that lesson's id.
 */
package com.alvivel.android.student.activity.videolesson;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.LessonListAdapter;
import com.alvivel.android.student.repository.TaskRepository;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.view.ItemClickListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SubsequentLessonListActivity extends BaseActivity2 implements ItemClickListener<ITask> {

  @BindView(R.id.lesson_list)
  RecyclerView lessonList;
  @BindView(R.id.no_lessons_tip)
  View noLessonsTip;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarColor(R.color.alo7_white, true);
    titleBar.setBackgroundResource(R.color.alo7_white);
    setContentView(R.layout.activity_subsequent_lesson_list);
    titleText.setText(getString(R.string.upcoming_course_label_text));
    // Receives the loaded tasks, but only inside the success callback, so no adapter is attached
    // to the RecyclerView until data arrives.
    List lessons = new ArrayList<>();

    // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so a late result is
    // not delivered to a torn-down activity.
    TaskRepository.getInstance().getSubsequentLessons(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<List<ITask>>() {
      @Override
      public void accept(List<ITask> list) {
        // An exception while building the adapter is caught and ignored, so the list is left
        // without an adapter.
        try {
          lessons.addAll(list);
          LessonListAdapter adapter = new LessonListAdapter();
          adapter.setItemClickListener(SubsequentLessonListActivity.this);
          lessonList.setLayoutManager(new LinearLayoutManager(SubsequentLessonListActivity.this));
          adapter.setData(lessons);
          lessonList.setAdapter(adapter);
        }catch (Exception e) {
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        // Load failed; the list stays empty.
      }
    });
  }

  @Override
  public void onItemClick(View v, RecyclerView.ViewHolder h, ITask data) {
    // Only rows of view type 256 get a click listener in LessonListAdapter, and their items are
    // cast to AwjLesson here; the id is passed under "key_awj_lesson_id".
    router().putString("key_awj_lesson_id", ((AwjLesson) data).getId()).setTargetClass(AwjLessonDetailActivity.class).start();
  }
}
