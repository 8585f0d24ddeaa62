/*
 * Binds the views of a SelfStudyFragment's inflated layout to its fields and sends clicks on eight
 * views to its handleClickView method. The constructor looks up each id in the source view and
 * assigns the result to the fragment. Utils throws, using the description string in its message,
 * when a required view is missing or has the wrong type. For each clickable view it keeps a
 * private reference so the listener can be removed later. unbind may run only once: it clears the
 * fragment's fields, detaches every listener it installed and drops its own references.
 */
package com.alvivel.android.student.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.AlbumItemView;
import com.alvivel.android.student.dubbing.view.CheckMoreView;
import com.alvivel.android.student.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.student.view.PtrLayout;
import com.youth.banner.Banner;

public class SelfStudyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SelfStudyFragment target;

  /**
   * This field and the View fields below hold each view that got a click listener, so unbind can
   * still detach the listeners after the fragment's fields are nulled. Views bound only to fields
   * are not tracked here.
   */
  private View dubbingCheckMoreView;

  private View earExerciseView;

  private View singLayoutView;

  private View learnPronounceLayoutView;

  private View bookLayoutView;

  private View dubbingLayoutView;

  private View readPicturebookLayoutView;

  private View selfStudyHeaderView;

  /**
   * Lookups run in a fixed order. The first required view missing from source throws, which leaves
   * the later fields unassigned.
   */
  public SelfStudyFragment_ViewBinding(final SelfStudyFragment target, View source) {
    this.target = target;

    View view;
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", Banner.class);
    target.hotDubbingGridListView = Utils.findRequiredViewAsType(source, R.id.hot_dubbing_grid_list, "field 'hotDubbingGridListView'", AlbumItemView.class);
    target.dubbingShowList = Utils.findRequiredViewAsType(source, R.id.dubbing_show_list, "field 'dubbingShowList'", LinearLayout.class);
    // The check-more view is both a field and a click target. It is found once as a plain View and
    // cast separately, so the same instance is stored and receives the listener.
    view = Utils.findRequiredView(source, R.id.dubbing_check_more, "field 'dubbingCheckMore' and method 'handleClickView'");
    target.dubbingCheckMore = Utils.castView(view, R.id.dubbing_check_more, "field 'dubbingCheckMore'", CheckMoreView.class);
    dubbingCheckMoreView = view;
    // DebouncingOnClickListener suppresses repeated clicks posted in quick succession, so a burst
    // of taps reaches handleClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners forward to the same handler, so it has to tell the targets apart by
        // the clicked view.
        target.handleClickView(clickedView);
      }
    });
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.self_study_header_top_text, "field 'topTextView'", TextView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.self_study_header_bottom_text, "field 'bottomTextView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.self_study_ptrlayout, "field 'mPtrFrameLayout'", PtrLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.dummyStatusBar = Utils.findRequiredView(source, R.id.dummy_status_bar, "field 'dummyStatusBar'");
    target.dubbingColumnTitleView = Utils.findRequiredViewAsType(source, R.id.dubbing_show_title, "field 'dubbingColumnTitleView'", DubbingColumnTitleView.class);
    // earExercise is stored as an untyped View, unlike dubbingCheckMore, which is cast to
    // CheckMoreView.
    view = Utils.findRequiredView(source, R.id.ear_exercise_layout, "field 'earExercise' and method 'handleClickView'");
    target.earExercise = view;
    earExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
    target.earSpace = Utils.findRequiredViewAsType(source, R.id.ear_exercise_space, "field 'earSpace'", Space.class);
    // From here on the views are click targets only. The fragment gets no field for them, so the
    // private field is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.sing_layout, "method 'handleClickView'");
    singLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_pronounce_layout, "method 'handleClickView'");
    learnPronounceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_layout, "method 'handleClickView'");
    bookLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubbing_layout, "method 'handleClickView'");
    dubbingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_picturebook_layout, "method 'handleClickView'");
    readPicturebookLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_study_header, "method 'handleClickView'");
    selfStudyHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the null check so this.target can be cleared first. A
    // repeated call then throws instead of touching an already cleared fragment.
    SelfStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
    target.hotDubbingGridListView = null;
    target.dubbingShowList = null;
    target.dubbingCheckMore = null;
    target.topTextView = null;
    target.bottomTextView = null;
    target.scrollView = null;
    target.mPtrFrameLayout = null;
    target.dummyStatusBar = null;
    target.dubbingColumnTitleView = null;
    target.earExercise = null;
    target.earSpace = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable.
    dubbingCheckMoreView.setOnClickListener(null);
    dubbingCheckMoreView = null;
    earExerciseView.setOnClickListener(null);
    earExerciseView = null;
    singLayoutView.setOnClickListener(null);
    singLayoutView = null;
    learnPronounceLayoutView.setOnClickListener(null);
    learnPronounceLayoutView = null;
    bookLayoutView.setOnClickListener(null);
    bookLayoutView = null;
    dubbingLayoutView.setOnClickListener(null);
    dubbingLayoutView = null;
    readPicturebookLayoutView.setOnClickListener(null);
    readPicturebookLayoutView = null;
    selfStudyHeaderView.setOnClickListener(null);
    selfStudyHeaderView = null;
  }
}
