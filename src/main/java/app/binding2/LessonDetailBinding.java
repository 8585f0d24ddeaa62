/*
 * Gathers the child views of lesson_detail_layout, whose root is a CoordinatorLayout, into one
 * object so the page can reach its sections, toolbar, refresh layout and texts without repeated
 * lookups. inflate builds the tree and passes it to bind. bind resolves every child by resource ID
 * in a fixed order and throws a NullPointerException naming the first one that is absent. Most
 * views reach final fields through the private constructor; schoolName and noLessonView are
 * assigned after construction and are the only public fields that are not final.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.CourseSectionLayout;
import com.alvivel.android.student.view.LessonEntranceView;
import com.alvivel.android.student.view.ReportSection;
import com.alvivel.android.student.view.TaskSection;

public final class LessonDetailBinding implements ViewBinding {
  /**
   * The same object as coordinatorLayout, because bind passes the cast rootView for both.
   */
  private final CoordinatorLayout rootView;

  public final LessonEntranceView lessonEntrance;

  public final CourseSectionLayout courseSection;

  public final DefaultPage defaultPage;

  public final Guideline guideline;

  public final View separatorView;

  public final ImageView backgroundImage;

  /**
   * A ConstraintLayout Group, held as its own reference so the views it references can have their
   * visibility changed together.
   */
  public final Group contentGroup;

  public final Barrier barrier;

  public final FrameLayout frameContainer;

  public final ImageView arrowImage;

  public final ImageView badgeImage;

  public final LottieAnimationView animationView;

  public final ImageView emptyImage;

  public final TaskSection taskSection;

  public final View bottomView;

  public final ImageView closeImage;

  public final Group footerGroup;

  public final PtrClassicLayout refreshLayout;

  public final ReportSection reportSection;

  /**
   * Not found by ID: bind sets it to rootView itself, so it and getRoot() return the same
   * instance.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final Space topSpace;

  public final Guideline secondGuideline;

  public final Alo7Toolbar toolbar;

  public final Space bottomSpace;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView timeText;

  public final TextView statusText;

  public final TextView countText;

  public final TextView actionText;

  /** The school's name over the header; tapping it may open the organization page. */
  public TextView schoolName;

  /** Shown while the lesson, task and course sections are all hidden. */
  public TextView noLessonView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private LessonDetailBinding(CoordinatorLayout rootView, LessonEntranceView lessonEntrance,
      CourseSectionLayout courseSection, DefaultPage defaultPage, Guideline guideline,
      View separatorView, ImageView backgroundImage, Group contentGroup, Barrier barrier,
      FrameLayout frameContainer, ImageView arrowImage, ImageView badgeImage,
      LottieAnimationView animationView, ImageView emptyImage, TaskSection taskSection,
      View bottomView, ImageView closeImage, Group footerGroup, PtrClassicLayout refreshLayout,
      ReportSection reportSection, CoordinatorLayout coordinatorLayout, Space topSpace,
      Guideline secondGuideline, Alo7Toolbar toolbar, Space bottomSpace, TextView titleText,
      TextView subtitleText, TextView hintText, TextView timeText, TextView statusText,
      TextView countText, TextView actionText) {
    this.rootView = rootView;
    this.lessonEntrance = lessonEntrance;
    this.courseSection = courseSection;
    this.defaultPage = defaultPage;
    this.guideline = guideline;
    this.separatorView = separatorView;
    this.backgroundImage = backgroundImage;
    this.contentGroup = contentGroup;
    this.barrier = barrier;
    this.frameContainer = frameContainer;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.animationView = animationView;
    this.emptyImage = emptyImage;
    this.taskSection = taskSection;
    this.bottomView = bottomView;
    this.closeImage = closeImage;
    this.footerGroup = footerGroup;
    this.refreshLayout = refreshLayout;
    this.reportSection = reportSection;
    this.coordinatorLayout = coordinatorLayout;
    this.topSpace = topSpace;
    this.secondGuideline = secondGuideline;
    this.toolbar = toolbar;
    this.bottomSpace = bottomSpace;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.countText = countText;
    this.actionText = actionText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static LessonDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id always holds the ID of the lookup in progress. Breaking out of this block leaves it set
    // to the first view that was not found, and the code after the block turns it into a name.
    missingId: {
      id = R.id.lessonEntrance;
      LessonEntranceView lessonEntrance = ViewBindings.findChildViewById(rootView, id);
      if (lessonEntrance == null) {
        break missingId;
      }

      id = R.id.courseSection;
      CourseSectionLayout courseSection = ViewBindings.findChildViewById(rootView, id);
      if (courseSection == null) {
        break missingId;
      }

      id = R.id.defaultPage;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.taskSection;
      TaskSection taskSection = ViewBindings.findChildViewById(rootView, id);
      if (taskSection == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PtrClassicLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reportSection;
      ReportSection reportSection = ViewBindings.findChildViewById(rootView, id);
      if (reportSection == null) {
        break missingId;
      }

      // The root is reused rather than looked up. This cast runs before topSpace is checked, so a
      // root of the wrong type throws ClassCastException even if later children are also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Alo7Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // schoolName and noLessonView are required like the other views: a missing one stops bind
      // with the same exception, even though their fields are set outside the constructor.
      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.noLessonView;
      TextView noLessonView = ViewBindings.findChildViewById(rootView, id);
      if (noLessonView == null) {
        break missingId;
      }

      // The cast root goes to the constructor twice, once as rootView and once as
      // coordinatorLayout.
      LessonDetailBinding binding = new LessonDetailBinding((CoordinatorLayout) rootView, lessonEntrance, courseSection,
          defaultPage, guideline, separatorView, backgroundImage, contentGroup, barrier,
          frameContainer, arrowImage, badgeImage, animationView, emptyImage, taskSection, bottomView,
          closeImage, footerGroup, refreshLayout, reportSection, coordinatorLayout, topSpace,
          secondGuideline, toolbar, bottomSpace, titleText, subtitleText, hintText, timeText,
          statusText, countText, actionText);
      // These two are set here because the constructor has no parameters for them. Both stay null
      // until these lines run, but bind returns only after both are filled.
      binding.schoolName = schoolName;
      binding.noLessonView = noLessonView;
      return binding;
    }
    // Runs only after a break. It maps the numeric ID to its resource name; for example, a missing
    // toolbar is reported by the name of R.id.toolbar rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LessonDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; parent is used only to
    // supply layout params.
    View root = inflater.inflate(R.layout.lesson_detail_layout, parent, false);
    if (attachToParent) {
      // Adding the view after inflating keeps the binding's root as the inflated view. A null
      // parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
