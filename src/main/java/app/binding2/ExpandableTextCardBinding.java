/*
 * Binds the test_activity_short_paragraph layout, whose root is a ScrollView, to fourteen final
 * fields: thirteen children found by ID plus the root itself exposed again as scrollView. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first ID
 * absent. The root cast sits between the ninth and tenth lookups rather than at the end. inflate
 * creates the tree and passes it to bind, and getRoot and scrollView return the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.android.student.view.IconTextCard;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ExpandableTextCardBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Found under R.id.top_image, not an ID matching the field name.
   */
  public final ImageView imageView;

  public final ExpandableTextView expandableText;

  /**
   * Found under R.id.content_layout.
   */
  public final LinearLayout linearLayout;

  public final IconTextCard firstCard;

  public final RelativeLayout firstRelativeLayout;

  public final ImageView secondImage;

  public final RelativeLayout secondRelativeLayout;

  public final ImageView thirdImage;

  public final IconTextCard secondCard;

  /**
   * Not looked up by ID: it holds the root view, the same object as rootView.
   */
  public final ScrollView scrollView;

  public final CircleImageView avatarImage;

  public final TextView nameText;

  /**
   * Found under R.id.second_avatar_image, distinct from avatarImage under R.id.avatarImage.
   */
  public final CircleImageView secondAvatar;

  public final TextView footerText;

  private ExpandableTextCardBinding(ScrollView rootView, ImageView imageView,
      ExpandableTextView expandableText, LinearLayout linearLayout, IconTextCard firstCard,
      RelativeLayout firstRelativeLayout, ImageView secondImage,
      RelativeLayout secondRelativeLayout, ImageView thirdImage, IconTextCard secondCard,
      ScrollView scrollView, CircleImageView avatarImage, TextView nameText,
      CircleImageView secondAvatar, TextView footerText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.expandableText = expandableText;
    this.linearLayout = linearLayout;
    this.firstCard = firstCard;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondImage = secondImage;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdImage = thirdImage;
    this.secondCard = secondCard;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.secondAvatar = secondAvatar;
    this.footerText = footerText;
  }

  public static ExpandableTextCardBinding bind(View view) {
    int id;
    // The labeled block ends at the first null; id then names the view that was missing, and no
    // later lookup runs.
    missingId: {
      id = R.id.top_image;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.expandableText;
      // The lookup's return type comes from the assignment, so a view with this ID but of another
      // class throws ClassCastException, not the missing-ID error.
      ExpandableTextView expandableText = ViewBindings.findChildViewById(view, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.firstCard;
      IconTextCard firstCard = ViewBindings.findChildViewById(view, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.firstRelativeLayout;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(view, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(view, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondRelativeLayout;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(view, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(view, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.secondCard;
      IconTextCard secondCard = ViewBindings.findChildViewById(view, id);
      if (secondCard == null) {
        break missingId;
      }

      // The cast happens mid-sequence: a root that is not a ScrollView passes the first nine
      // lookups and then throws ClassCastException before avatarImage is searched, so that case
      // never produces the missing-ID message.
      ScrollView scrollView = (ScrollView) view;

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.second_avatar_image;
      CircleImageView secondAvatar = ViewBindings.findChildViewById(view, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as scrollView.
      return new ExpandableTextCardBinding((ScrollView) view, imageView, expandableText,
          linearLayout, firstCard, firstRelativeLayout, secondImage, secondRelativeLayout,
          thirdImage, secondCard, scrollView, avatarImage, nameText, secondAvatar, footerText);
    }
    // With every view present except nameText, id still holds R.id.nameText when the block is
    // left, and the message names that entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ExpandableTextCardBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static ExpandableTextCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; the parent gets it through
    // addView only when attachToParent is true.
    View view = inflater.inflate(R.layout.test_activity_short_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public ScrollView getRoot() {
    // Same instance as scrollView.
    return rootView;
  }
}
