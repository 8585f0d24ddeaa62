/*
 * Opens lesson screens through a Navigator, finishes a hosting activity on request, and relaunches
 * the app from its launcher entry.
 */
package com.alvivel.android.student.util;

import navigation.Navigator;

import android.content.ComponentName;
import android.content.Intent;

import base.ActivityProvider;
import page.PageHost;

import com.alvivel.android.student.App;
import com.alvivel.android.student.activity.SplashActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.LessonTeachPlan;
import com.alvivel.android.student.studyplan.activity.StudyPlanTaskListActivity;

public abstract class AppNavigationUtil {
  public static boolean openLesson(Navigator navigator, Lesson lesson, String from) {
    return openLessonDetail(navigator, lesson, from);
  }

  /**
   * Returns true only when it started a screen; a null navigator, lesson or source, or any source
   * other than "AOT", gives false.
   */
  public static boolean openLessonDetail(Navigator navigator, Lesson lesson, String from) {
    if (navigator != null && lesson != null) {
      String source = lesson.getSource();
      if (source == null) {
        return false;
      } else {
        LessonTeachPlan teachPlan;
        byte sourceIndex = -1;
        // This is a string switch in expanded form: the hash picks a candidate case, equals
        // confirms it and sets sourceIndex, then control falls through into default, where the
        // inner switch acts on sourceIndex. A hash match with a different string leaves it at -1.
        switch (source.hashCode()) {
          case 64998:
            if (source.equals("AOT")) {
              sourceIndex = 0;
            }
          default:
            switch (sourceIndex) {
              case 0:
                // AOT lessons with a study plan open that plan's task list with its class id,
                // class type and plan id; otherwise the lesson detail screen opens with the
                // lesson's resource id. Both pass the caller's from value as source.
                if (lesson.hasStudyPlan()) {
                  teachPlan = lesson.getStudyPlan();
                  navigator.putString("key_clazz_id", teachPlan.getClazzId()).putString("clazzType", teachPlan.getClazzType()).putString("source", from).putString("KEY_PLAN_ID", teachPlan.getPlanId()).setTargetClass(StudyPlanTaskListActivity.class).start();
                } else {
                  navigator.setTargetClass(AwjLessonDetailActivity.class).putString("source", from).putString("key_awj_lesson_id", lesson.getResourceId()).start();
                }

                return true;
              default:
                return false;
            }
        }
      }
    } else {
      return false;
    }
  }

  /**
   * Finishes the activity only when asked and when it is not already finishing; a null provider is
   * ignored.
   */
  public static void finishIfNeeded(PageHost provider, boolean shouldFinish) {
    if (provider != null) {
      if (shouldFinish && !provider.getActivity().isFinishing()) {
        provider.getActivity().finish();
      }

    }
  }

  /**
   * Prefers the package's own launch intent. Only if there is none does it build a MAIN/LAUNCHER
   * intent aimed at SplashActivity, with NEW_TASK added because it is started from the application
   * context.
   */
  public static void restartApp() {
    // 通过包管理器获得启动Activity的具体信息
    Intent intent = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
    if (intent == null) {
      // 创建一个新的意图
      intent = new Intent();
      // 设置意图的动作
      intent.setAction(Intent.ACTION_MAIN);
      // 添加意图的类别
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      // 给意图添加一个标志
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // 设置意图的组件
      intent.setComponent(new ComponentName(App.getContext(),SplashActivity.class));
    }
    ComponentName compName = intent.resolveActivity(App.getContext().getPackageManager());
    // Starts only when some activity resolves the intent, so an unresolvable intent is skipped
    // instead of making startActivity throw.
    if (compName != null) {
      //启动App
      App.getContext().startActivity(intent);
    }
  }
}
