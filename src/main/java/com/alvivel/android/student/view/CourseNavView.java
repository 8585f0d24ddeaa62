/*
 * A padded header bar that inflates a task label and an organization logo, lets
 * CourseNavView_ViewBinding fill both fields, and forwards logo taps to an optional
 * OnLogoClickListener. setTaskText and setShouldShowLogo both use fields that only the binding
 * fills, so both depend on the constructor having bound the layout.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class CourseNavView extends ConstraintLayout {

  TextView courseNavTask;

  ImageView courseNavOrganization;

  private OnLogoClickListener navClickListener;

  public CourseNavView(Context context) {
    this(context, null);
  }

  public CourseNavView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CourseNavView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Replaces any padding from XML attributes: left and right take page_horizontal_margin, and
    // top and bottom become 0.
    int horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.page_horizontal_margin);
    setPadding(horizontalMargin, 0, horizontalMargin, 0);
    View courseNavItemView =
        LayoutInflater.from(context).inflate(R.layout.course_nav_item, this);
    // With a non-null root, inflate attaches the layout and returns the root, so this binds the
    // view itself and fills courseNavTask and courseNavOrganization.
    ButterKnife.bind(courseNavItemView);
  }

  public void setTaskText(String text) {
    courseNavTask.setText(text);
  }

  /**
   * The binding calls this on a logo tap. It first calls disableClickFor on the tapped view with
   * 1000, then tells the listener; with no listener set it does nothing more.
   */
  protected void onLogoClick(View v) {
    ButtonStateUtils.disableClickFor(v, 1000);
    if (navClickListener != null) {
      navClickListener.onLogoClicked(v);
    }
  }

  public void setNavClickListener(OnLogoClickListener navClickListener) {
    this.navClickListener = navClickListener;
  }

  public void setShouldShowLogo(boolean b) {
    // INVISIBLE rather than GONE keeps the logo's space in the layout when it is hidden.
    courseNavOrganization.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
  }

  public interface OnLogoClickListener {
    void onLogoClicked(View v);
  }


}
