/*
 * Binds a layout rooted at a PtrLayout to twenty-two public fields: the root itself under a second
 * name, a nested binding for an included layout, and twenty child views of assorted standard and
 * custom types. The inflate overloads inflate the layout and hand the tree to bind, which is also
 * the entry point for a tree built elsewhere. bind checks the children one by one in a fixed
 * order, and the first one it cannot find aborts the whole bind with an exception naming that
 * view. Either every field is filled or no instance exists, and the fields are final, so each
 * binding stays tied to one view tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.android.student.view.IconTextCard;
import com.alvivel.android.student.view.PtrLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CourseDetailBinding implements ViewBinding {
  /**
   * Same instance as refreshLayout; both come from casting rootView in bind, so getRoot and
   * refreshLayout return one object.
   */
  @NonNull
  private final PtrLayout root;

  @NonNull
  public final RelativeLayout homeworkContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CourseCountDownView courseCountDownView;

  @NonNull
  public final ExpandableTextView lessonNameText;

  @NonNull
  public final IconTextCard previewItem;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final ImageView previewStateImage;

  @NonNull
  public final IconTextCard coursewareItem;

  @NonNull
  public final RelativeLayout coursewareLayout;

  @NonNull
  public final ImageView coursewareStateImage;

  @NonNull
  public final IconTextCard commentTeacherItem;

  @NonNull
  public final RelativeLayout commentTeacherLayout;

  @NonNull
  public final ImageView commentTeacherStateImage;

  @NonNull
  public final IconTextCard reportItem;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final ImageView reportStateImage;

  /**
   * Declared as a plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View popupMask;

  /**
   * Not found by id: bind takes it from rootView itself, so it is the root and not a child.
   */
  @NonNull
  public final PtrLayout refreshLayout;

  /**
   * Holds the nested binding for the included layout, not the included view itself; callers reach
   * that view's children through this object.
   */
  @NonNull
  public final IncludedLayoutBinding enterClassLayout;

  @NonNull
  public final CircleImageView teacherAvatar;

  @NonNull
  public final TextView teacherNameText;

  /**
   * Private so that instances come only from bind, after all lookups have passed; the parameters
   * arrive in the same order bind collects them.
   */
  private CourseDetailBinding(@NonNull PtrLayout root, @NonNull RelativeLayout homeworkContainer,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull CourseCountDownView courseCountDownView, @NonNull ExpandableTextView lessonNameText,
      @NonNull IconTextCard previewItem, @NonNull RelativeLayout previewLayout,
      @NonNull ImageView previewStateImage, @NonNull IconTextCard coursewareItem,
      @NonNull RelativeLayout coursewareLayout, @NonNull ImageView coursewareStateImage,
      @NonNull IconTextCard commentTeacherItem, @NonNull RelativeLayout commentTeacherLayout,
      @NonNull ImageView commentTeacherStateImage, @NonNull IconTextCard reportItem,
      @NonNull RelativeLayout reportLayout, @NonNull ImageView reportStateImage,
      @NonNull View popupMask, @NonNull PtrLayout refreshLayout,
      @NonNull IncludedLayoutBinding enterClassLayout, @NonNull CircleImageView teacherAvatar,
      @NonNull TextView teacherNameText) {
    this.root = root;
    this.homeworkContainer = homeworkContainer;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.courseCountDownView = courseCountDownView;
    this.lessonNameText = lessonNameText;
    this.previewItem = previewItem;
    this.previewLayout = previewLayout;
    this.previewStateImage = previewStateImage;
    this.coursewareItem = coursewareItem;
    this.coursewareLayout = coursewareLayout;
    this.coursewareStateImage = coursewareStateImage;
    this.commentTeacherItem = commentTeacherItem;
    this.commentTeacherLayout = commentTeacherLayout;
    this.commentTeacherStateImage = commentTeacherStateImage;
    this.reportItem = reportItem;
    this.reportLayout = reportLayout;
    this.reportStateImage = reportStateImage;
    this.popupMask = popupMask;
    this.refreshLayout = refreshLayout;
    this.enterClassLayout = enterClassLayout;
    this.teacherAvatar = teacherAvatar;
    this.teacherNameText = teacherNameText;
  }

  /**
   * Returns the PtrLayout type rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public PtrLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build matching layout parameters, but
    // attaching is done separately so the inflated root, not the parent, comes back.
    View root = inflater.inflate(2131492902, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, leaving id set to the view that was
    // absent and skipping the constructor call at the end.
    missingId: {
      id = 2131296860;
      RelativeLayout homeworkContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeworkContainer == null) {
        break missingId;
      }

      id = 2131297233;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297234;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297236;
      // Custom view types are cast directly; a view of another class under this id throws
      // ClassCastException rather than the missing-view message.
      CourseCountDownView courseCountDownView = (CourseCountDownView) ViewBindings.findChildViewById(rootView, id);
      if (courseCountDownView == null) {
        break missingId;
      }

      id = 2131297253;
      ExpandableTextView lessonNameText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonNameText == null) {
        break missingId;
      }

      id = 2131297255;
      IconTextCard previewItem = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (previewItem == null) {
        break missingId;
      }

      id = 2131297256;
      RelativeLayout previewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = 2131297257;
      ImageView previewStateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewStateImage == null) {
        break missingId;
      }

      id = 2131297258;
      IconTextCard coursewareItem = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (coursewareItem == null) {
        break missingId;
      }

      id = 2131297259;
      RelativeLayout coursewareLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (coursewareLayout == null) {
        break missingId;
      }

      id = 2131297260;
      ImageView coursewareStateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coursewareStateImage == null) {
        break missingId;
      }

      id = 2131297261;
      IconTextCard commentTeacherItem = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (commentTeacherItem == null) {
        break missingId;
      }

      id = 2131297262;
      RelativeLayout commentTeacherLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentTeacherLayout == null) {
        break missingId;
      }

      id = 2131297264;
      ImageView commentTeacherStateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentTeacherStateImage == null) {
        break missingId;
      }

      id = 2131297265;
      IconTextCard reportItem = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (reportItem == null) {
        break missingId;
      }

      id = 2131297266;
      RelativeLayout reportLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = 2131297267;
      ImageView reportStateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportStateImage == null) {
        break missingId;
      }

      id = 2131297375;
      // No cast here, so any view class carrying this id satisfies the lookup.
      View popupMask = ViewBindings.findChildViewById(rootView, id);
      if (popupMask == null) {
        break missingId;
      }

      // The root is cast here without changing id; a root of another class throws
      // ClassCastException at this point, before the remaining lookups run.
      PtrLayout refreshLayout = (PtrLayout) rootView;

      id = 2131298017;
      View enterClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterClassLayout == null) {
        break missingId;
      }
      // The found view is handed to IncludedLayoutBinding.bind and only that result is kept;
      // anything that call throws propagates straight out of this method instead of taking the
      // break path below.
      IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(enterClassLayout);

      id = 2131298097;
      CircleImageView teacherAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = 2131298101;
      TextView teacherNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teacherNameText == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as refreshLayout, through two separate
      // casts to PtrLayout.
      return new CourseDetailBinding((PtrLayout) rootView, homeworkContainer, contentLayout, scrollView,
          courseCountDownView, lessonNameText, previewItem, previewLayout, previewStateImage, coursewareItem,
          coursewareLayout, coursewareStateImage, commentTeacherItem, commentTeacherLayout, commentTeacherStateImage, reportItem,
          reportLayout, reportStateImage, popupMask, refreshLayout, binding_includedBinding,
          teacherAvatar, teacherNameText);
    }
    // Reached only through break, with id holding the first absent view in lookup order; for
    // example, if previewItem is found but previewLayout is not, the message names previewLayout
    // and none of the later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The local name matches the block label, which Java allows because labels and variables live
    // in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
