/*
 * Gives typed access to every view of the course list item layout so callers do not repeat ID
 * lookups. inflate builds the layout detached, adds it to the parent only on request, and then
 * hands it to bind. bind looks up each child by resource ID in a fixed order and passes the
 * results to the private constructor. If any lookup comes back null, it reports the resource name
 * of the ID it was checking in a NullPointerException, so a binding exists only when all fourteen
 * child views were found.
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

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a course list item.
 */
public final class CourseItemBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind passes the same cast root view for this field and for
   * content, so both point at one object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  private CourseItemBinding(@NonNull final LinearLayout root, @NonNull final ImageView icon,
      @NonNull final RelativeLayout badgeLayout, @NonNull final TextView title,
      @NonNull final ImageView thumbnail, @NonNull final TextView subtitle,
      @NonNull final TextView description, @NonNull final RelativeLayout footer,
      @NonNull final TextView footerText, @NonNull final ImageView arrow,
      @NonNull final TextView actionText, @NonNull final LinearLayout content,
      @NonNull final RelativeLayout actionLayout, @NonNull final TextView label,
      @NonNull final TextView hint) {
    this.root = root;
    this.icon = icon;
    this.badgeLayout = badgeLayout;
    this.title = title;
    this.thumbnail = thumbnail;
    this.subtitle = subtitle;
    this.description = description;
    this.footer = footer;
    this.footerText = footerText;
    this.arrow = arrow;
    this.actionText = actionText;
    this.content = content;
    this.actionLayout = actionLayout;
    this.label = label;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Each lookup sits inside the previous one's null check, and id is overwritten just before each
   * lookup, so on failure id still names the view that was missing. For example, if the footer
   * lookup returns null, id holds R.id.course_item_footer, none of the later lookups run, and the
   * exception names that resource.
   */
  @NonNull
  public static CourseItemBinding bind(@NonNull final View rootView) {
    int id = R.id.course_item_icon;
    final ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.course_item_sequence_bn_layout;
      final RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout != null) {
        id = R.id.course_item_sequence;
        final TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          id = R.id.course_item_resource_preview;
          final ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
          if (thumbnail != null) {
            id = R.id.course_item_name;
            final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
              id = R.id.course_item_desc;
              final TextView description = ViewBindings.findChildViewById(rootView, id);
              if (description != null) {
                id = R.id.course_item_footer;
                final RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
                if (footer != null) {
                  id = R.id.course_item_btn_label;
                  final TextView footerText = ViewBindings.findChildViewById(rootView, id);
                  if (footerText != null) {
                    id = R.id.course_item_arrow_image;
                    final ImageView arrow = ViewBindings.findChildViewById(rootView, id);
                    if (arrow != null) {
                      id = R.id.course_item_btn_last_time;
                      final TextView actionText = ViewBindings.findChildViewById(rootView, id);
                      if (actionText != null) {
                        // The root is cast rather than looked up, so this throws
                        // ClassCastException if the layout's top view is not a LinearLayout. It
                        // runs only after the first ten lookups have succeeded.
                        final LinearLayout content = (LinearLayout) rootView;
                        id = R.id.course_item_btn_layout;
                        final RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView,
                            id);
                        if (actionLayout != null) {
                          id = R.id.course_item_next_task_label;
                          final TextView label = ViewBindings.findChildViewById(rootView, id);
                          if (label != null) {
                            id = R.id.course_item_hint_text;
                            final TextView hint = ViewBindings.findChildViewById(rootView, id);
                            if (hint != null) {
                              return new CourseItemBinding(content, icon, badgeLayout, title,
                                  thumbnail, subtitle, description, footer, footerText, arrow,
                                  actionText, content, actionLayout, label, hint);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the nested lookups returned null. getResourceName turns the integer
    // ID into its readable package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The inflater gets the parent only so the root receives layout params from it, and false so it
   * does not attach the view itself. When attachToParent is true, parent must be non-null,
   * otherwise addView throws.
   */
  @NonNull
  public static CourseItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.course_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
