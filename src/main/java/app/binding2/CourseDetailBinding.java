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

/**
 * Holds typed references to the views of one inflated layout. Instances come only from bind, so
 * every field is non-null once the object exists.
 */
public final class CourseDetailBinding implements ViewBinding {
  @NonNull
  private final PtrLayout root;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CourseCountDownView countDownView;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final IconTextCard firstCard;

  @NonNull
  public final RelativeLayout firstCardLayout;

  @NonNull
  public final ImageView firstCardIcon;

  @NonNull
  public final IconTextCard secondCard;

  @NonNull
  public final RelativeLayout secondCardLayout;

  @NonNull
  public final ImageView secondCardIcon;

  @NonNull
  public final IconTextCard thirdCard;

  @NonNull
  public final RelativeLayout thirdCardLayout;

  @NonNull
  public final ImageView thirdCardIcon;

  @NonNull
  public final IconTextCard fourthCard;

  @NonNull
  public final RelativeLayout fourthCardLayout;

  @NonNull
  public final ImageView fourthCardIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final PtrLayout refreshLayout;

  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView titleText;

  private CourseDetailBinding(@NonNull PtrLayout root, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull CourseCountDownView countDownView, @NonNull ExpandableTextView descriptionText,
      @NonNull IconTextCard firstCard, @NonNull RelativeLayout firstCardLayout,
      @NonNull ImageView firstCardIcon, @NonNull IconTextCard secondCard,
      @NonNull RelativeLayout secondCardLayout, @NonNull ImageView secondCardIcon,
      @NonNull IconTextCard thirdCard, @NonNull RelativeLayout thirdCardLayout,
      @NonNull ImageView thirdCardIcon, @NonNull IconTextCard fourthCard,
      @NonNull RelativeLayout fourthCardLayout, @NonNull ImageView fourthCardIcon,
      @NonNull View divider, @NonNull PtrLayout refreshLayout,
      @NonNull IncludedLayoutBinding includedBinding, @NonNull CircleImageView avatarImage,
      @NonNull TextView titleText) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.countDownView = countDownView;
    this.descriptionText = descriptionText;
    this.firstCard = firstCard;
    this.firstCardLayout = firstCardLayout;
    this.firstCardIcon = firstCardIcon;
    this.secondCard = secondCard;
    this.secondCardLayout = secondCardLayout;
    this.secondCardIcon = secondCardIcon;
    this.thirdCard = thirdCard;
    this.thirdCardLayout = thirdCardLayout;
    this.thirdCardIcon = thirdCardIcon;
    this.fourthCard = fourthCard;
    this.fourthCardLayout = fourthCardLayout;
    this.fourthCardIcon = fourthCardIcon;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.includedBinding = includedBinding;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  /**
   * This is the same PtrLayout that bind receives, stored without a copy.
   */
  @Override
  @NonNull
  public PtrLayout getRoot() {
    return root;
  }

  /**
   * Passing no parent means the root's layout_* attributes in the XML have no parent to be
   * resolved against, so the caller must set layout params if they matter.
   */
  @NonNull
  public static CourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so layout params come from it, then attaches by hand. bind therefore
   * always runs on the finished root. If attachToParent is true, parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static CourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below returns the layout root itself. With true,
    // inflate would return the parent instead, and bind would look up views on the wrong view.
    View root = inflater.inflate(2131492902, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first one missing stops the
   * search, and only that one is named in the exception. A view of an unexpected type fails the
   * cast with ClassCastException instead.
   */
  @NonNull
  public static CourseDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Every success path returns inside this block, so the code after it runs only when a break
    // leaves the block with id holding the missing view's id.
    missingId: {
      id = 2131296860;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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
      CourseCountDownView countDownView = (CourseCountDownView) ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = 2131297253;
      ExpandableTextView descriptionText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297255;
      IconTextCard firstCard = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131297256;
      RelativeLayout firstCardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstCardLayout == null) {
        break missingId;
      }

      id = 2131297257;
      ImageView firstCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstCardIcon == null) {
        break missingId;
      }

      id = 2131297258;
      IconTextCard secondCard = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131297259;
      RelativeLayout secondCardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondCardLayout == null) {
        break missingId;
      }

      id = 2131297260;
      ImageView secondCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondCardIcon == null) {
        break missingId;
      }

      id = 2131297261;
      IconTextCard thirdCard = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = 2131297262;
      RelativeLayout thirdCardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLayout == null) {
        break missingId;
      }

      id = 2131297264;
      ImageView thirdCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCardIcon == null) {
        break missingId;
      }

      id = 2131297265;
      IconTextCard fourthCard = (IconTextCard) ViewBindings.findChildViewById(rootView, id);
      if (fourthCard == null) {
        break missingId;
      }

      id = 2131297266;
      RelativeLayout fourthCardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLayout == null) {
        break missingId;
      }

      id = 2131297267;
      ImageView fourthCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthCardIcon == null) {
        break missingId;
      }

      id = 2131297375;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup is needed here because the refresh layout is the root itself. The cast fails
      // unless rootView is a PtrLayout, and refreshLayout and getRoot() end up as the same object.
      PtrLayout refreshLayout = (PtrLayout) rootView;

      // The included layout must be found before its own binding is built, so that a missing
      // include is reported by its id here.
      id = 2131298017;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Any view missing inside the include is reported by IncludedLayoutBinding.bind, not by this
      // method.
      IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(includedBinding);

      id = 2131298097;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131298101;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as refreshLayout, because both refer to
      // the same view.
      return new CourseDetailBinding((PtrLayout) rootView, headerLayout, contentLayout, scrollView,
          countDownView, descriptionText, firstCard, firstCardLayout, firstCardIcon, secondCard,
          secondCardLayout, secondCardIcon, thirdCard, thirdCardLayout, thirdCardIcon, fourthCard,
          fourthCardLayout, fourthCardIcon, divider, refreshLayout, binding_includedBinding,
          avatarImage, titleText);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException if the id is not
    // known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is kept so callers see the same failure type for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
