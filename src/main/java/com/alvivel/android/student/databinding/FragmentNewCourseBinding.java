/*
 * Binds the fragment_new_course layout to typed fields. The CoordinatorLayout root holds a header,
 * course, task and report sections, a PtrClassicLayout, an Alo7Toolbar, ConstraintLayout
 * guidelines, groups and a barrier, floating icon views and several text labels. inflate inflates
 * the layout and passes the root to bind, which resolves thirty children by id one after another
 * and then calls the private constructor with all of them. The root is kept twice: once in the
 * private rootView_ that getRoot returns, and once in the public rootView, both referring to the
 * same object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.CourseSectionLayout;
import com.alvivel.android.student.view.LessonEntranceView;
import com.alvivel.android.student.view.ReportSection;
import com.alvivel.android.student.view.TaskSection;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewCourseBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field holds the same CoordinatorLayout, taken from the same
   * argument in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final LessonEntranceView courseHeader;

  @NonNull
  public final CourseSectionLayout courseSection;

  @NonNull
  public final DefaultPage defaultPage;

  /**
   * A Guideline is a ConstraintLayout helper view; it is looked up and bound like any other child,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  /**
   * Declared as plain View, so exam_bg may be any View subclass in the layout without failing the
   * cast in bind.
   */
  @NonNull
  public final View examBg;

  @NonNull
  public final ImageView examEndImg;

  /**
   * Group is a ConstraintLayout helper that applies visibility to the views it references;
   * picBookGroup is the second such group here.
   */
  @NonNull
  public final Group examGroup;

  /**
   * Barrier is likewise a ConstraintLayout helper, and because it is required, a layout without
   * exam_picbook_barrier cannot be bound by this class.
   */
  @NonNull
  public final Barrier examPicbookBarrier;

  @NonNull
  public final FrameLayout floatingIconLayout;

  @NonNull
  public final ImageView homePlaceholder;

  @NonNull
  public final ImageView imgActClose;

  /**
   * Typed as LottieAnimationView, so the view with id img_act_entrance must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imgActEntrance;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TaskSection pendingTask;

  @NonNull
  public final View picBookBg;

  @NonNull
  public final ImageView picBookEndImg;

  @NonNull
  public final Group picBookGroup;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final ReportSection reportSection;

  /**
   * Same object as rootView_: bind casts the root once into the local root and passes it here,
   * while getRoot reads rootView_.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Alo7Toolbar titleLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvCourseTable;

  @NonNull
  public final TextView tvCourseTask;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvFutureCourseRemind;

  @NonNull
  public final TextView tvPendingExam;

  @NonNull
  public final TextView tvPicBook;

  @NonNull
  public final TextView tvPicBookDesc;

  /**
   * Parameters follow the field order, alphabetical by name after the leading rootView_, and bind
   * passes arguments in that same order. Many share a type (seven TextViews, five ImageViews, two
   * Groups, two Guidelines, two Spaces), so a swapped pair of same-typed arguments would still
   * compile.
   */
  private FragmentNewCourseBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull LessonEntranceView courseHeader, @NonNull CourseSectionLayout courseSection,
      @NonNull DefaultPage defaultPage, @NonNull Guideline endGuideline, @NonNull View examBg,
      @NonNull ImageView examEndImg, @NonNull Group examGroup,
      @NonNull Barrier examPicbookBarrier, @NonNull FrameLayout floatingIconLayout,
      @NonNull ImageView homePlaceholder, @NonNull ImageView imgActClose,
      @NonNull LottieAnimationView imgActEntrance, @NonNull ImageView ivHeader,
      @NonNull TaskSection pendingTask, @NonNull View picBookBg, @NonNull ImageView picBookEndImg,
      @NonNull Group picBookGroup, @NonNull PtrClassicLayout ptrLayout,
      @NonNull ReportSection reportSection, @NonNull CoordinatorLayout rootView,
      @NonNull Space spaceView, @NonNull Guideline startGuideline, @NonNull Alo7Toolbar titleLayout,
      @NonNull Space topSpace, @NonNull TextView tvCourseTable, @NonNull TextView tvCourseTask,
      @NonNull TextView tvExam, @NonNull TextView tvFutureCourseRemind,
      @NonNull TextView tvPendingExam, @NonNull TextView tvPicBook,
      @NonNull TextView tvPicBookDesc) {
    this.rootView_ = rootView_;
    this.courseHeader = courseHeader;
    this.courseSection = courseSection;
    this.defaultPage = defaultPage;
    this.endGuideline = endGuideline;
    this.examBg = examBg;
    this.examEndImg = examEndImg;
    this.examGroup = examGroup;
    this.examPicbookBarrier = examPicbookBarrier;
    this.floatingIconLayout = floatingIconLayout;
    this.homePlaceholder = homePlaceholder;
    this.imgActClose = imgActClose;
    this.imgActEntrance = imgActEntrance;
    this.ivHeader = ivHeader;
    this.pendingTask = pendingTask;
    this.picBookBg = picBookBg;
    this.picBookEndImg = picBookEndImg;
    this.picBookGroup = picBookGroup;
    this.ptrLayout = ptrLayout;
    this.reportSection = reportSection;
    this.rootView = rootView;
    this.spaceView = spaceView;
    this.startGuideline = startGuideline;
    this.titleLayout = titleLayout;
    this.topSpace = topSpace;
    this.tvCourseTable = tvCourseTable;
    this.tvCourseTask = tvCourseTask;
    this.tvExam = tvExam;
    this.tvFutureCourseRemind = tvFutureCourseRemind;
    this.tvPendingExam = tvPendingExam;
    this.tvPicBook = tvPicBook;
    this.tvPicBookDesc = tvPicBookDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the private reference; the public rootView field gives the same instance.
    return rootView_;
  }

  @NonNull
  public static FragmentNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false and adds the root itself when attachToParent is true, which requires a
    // non-null parent. Without a parent, the root's layout attributes do not become layout params.
    View root = inflater.inflate(R.layout.fragment_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, course_header first and tv_pic_book_desc
      // last. Only the first absent id is ever reported: a layout missing both exam_bg and tv_exam
      // reports exam_bg.
      id = R.id.course_header;
      LessonEntranceView courseHeader = ViewBindings.findChildViewById(rootView, id);
      if (courseHeader == null) {
        break missingId;
      }

      id = R.id.course_section;
      CourseSectionLayout courseSection = ViewBindings.findChildViewById(rootView, id);
      if (courseSection == null) {
        break missingId;
      }

      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // exam_bg is requested as View, so any view type passes. The typed lookups also check class,
      // and a wrong type throws ClassCastException at the assignment rather than reaching the
      // break.
      id = R.id.exam_bg;
      View examBg = ViewBindings.findChildViewById(rootView, id);
      if (examBg == null) {
        break missingId;
      }

      id = R.id.exam_end_img;
      ImageView examEndImg = ViewBindings.findChildViewById(rootView, id);
      if (examEndImg == null) {
        break missingId;
      }

      id = R.id.exam_group;
      Group examGroup = ViewBindings.findChildViewById(rootView, id);
      if (examGroup == null) {
        break missingId;
      }

      id = R.id.exam_picbook_barrier;
      Barrier examPicbookBarrier = ViewBindings.findChildViewById(rootView, id);
      if (examPicbookBarrier == null) {
        break missingId;
      }

      id = R.id.floating_icon_layout;
      FrameLayout floatingIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingIconLayout == null) {
        break missingId;
      }

      id = R.id.home_placeholder;
      ImageView homePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (homePlaceholder == null) {
        break missingId;
      }

      id = R.id.img_act_close;
      ImageView imgActClose = ViewBindings.findChildViewById(rootView, id);
      if (imgActClose == null) {
        break missingId;
      }

      id = R.id.img_act_entrance;
      LottieAnimationView imgActEntrance = ViewBindings.findChildViewById(rootView, id);
      if (imgActEntrance == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.pending_task;
      TaskSection pendingTask = ViewBindings.findChildViewById(rootView, id);
      if (pendingTask == null) {
        break missingId;
      }

      id = R.id.pic_book_bg;
      View picBookBg = ViewBindings.findChildViewById(rootView, id);
      if (picBookBg == null) {
        break missingId;
      }

      id = R.id.pic_book_end_img;
      ImageView picBookEndImg = ViewBindings.findChildViewById(rootView, id);
      if (picBookEndImg == null) {
        break missingId;
      }

      id = R.id.pic_book_group;
      Group picBookGroup = ViewBindings.findChildViewById(rootView, id);
      if (picBookGroup == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.report_section;
      ReportSection reportSection = ViewBindings.findChildViewById(rootView, id);
      if (reportSection == null) {
        break missingId;
      }

      // The root is bound by cast, not lookup, in the slot where the rootView field falls
      // alphabetically. A root that is not a CoordinatorLayout throws ClassCastException here,
      // before the remaining lookups run.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      Alo7Toolbar titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_course_table;
      TextView tvCourseTable = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTable == null) {
        break missingId;
      }

      id = R.id.tv_course_task;
      TextView tvCourseTask = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTask == null) {
        break missingId;
      }

      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_future_course_remind;
      TextView tvFutureCourseRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureCourseRemind == null) {
        break missingId;
      }

      id = R.id.tv_pending_exam;
      TextView tvPendingExam = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingExam == null) {
        break missingId;
      }

      id = R.id.tv_pic_book;
      TextView tvPicBook = ViewBindings.findChildViewById(rootView, id);
      if (tvPicBook == null) {
        break missingId;
      }

      id = R.id.tv_pic_book_desc;
      TextView tvPicBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicBookDesc == null) {
        break missingId;
      }

      // The first argument becomes rootView_ and root becomes rootView; both come from the same
      // rootView argument, so the two fields always match.
      return new FragmentNewCourseBinding((CoordinatorLayout) rootView, courseHeader, courseSection,
          defaultPage, endGuideline, examBg, examEndImg, examGroup, examPicbookBarrier,
          floatingIconLayout, homePlaceholder, imgActClose, imgActEntrance, ivHeader, pendingTask,
          picBookBg, picBookEndImg, picBookGroup, ptrLayout, reportSection, root, spaceView,
          startGuideline, titleLayout, topSpace, tvCourseTable, tvCourseTask, tvExam,
          tvFutureCourseRemind, tvPendingExam, tvPicBook, tvPicBookDesc);
    }
    // For example, if tv_exam alone is absent, every earlier lookup succeeds, and the message ends
    // with a resource name ending in id/tv_exam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
