/*
 * Binds a page with a FrameLayout root, collecting ten required children into public final fields,
 * among them a RecyclerView, a DefaultPage, a DropDownButton, two frames and three texts. Either
 * inflate overload inflates the layout and passes its root to bind, and bind may also be called
 * directly on a view inflated elsewhere. Fields are assigned once in the private constructor and
 * never change afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.DropDownButton;

public final class RecyclerPageBinding3 implements ViewBinding {
  private final FrameLayout root;
  public final FrameLayout bottomFrame;
  public final FrameLayout contentFrame;
  public final DefaultPage emptyPage;
  public final DropDownButton filterButton;
  public final ImageView backIcon;
  public final LinearLayout toolbarContainer;
  public final RecyclerView recyclerList;
  public final TextView countText;
  public final TextView footerText;
  public final TextView headerText;

  /**
   * Reached only from bind after all ten lookups succeed. The call passes arguments in a different
   * order than they were found, and three TextViews and two FrameLayouts share types, so a swapped
   * argument would compile yet bind the wrong view.
   */
  private RecyclerPageBinding3(final FrameLayout root, final FrameLayout bottomFrame,
      final FrameLayout contentFrame, final DefaultPage emptyPage, final DropDownButton filterButton,
      final ImageView backIcon, final LinearLayout toolbarContainer, final RecyclerView recyclerList,
      final TextView countText, final TextView footerText, final TextView headerText) {
    this.root = root;
    this.bottomFrame = bottomFrame;
    this.contentFrame = contentFrame;
    this.emptyPage = emptyPage;
    this.filterButton = filterButton;
    this.backIcon = backIcon;
    this.toolbarContainer = toolbarContainer;
    this.recyclerList = recyclerList;
    this.countText = countText;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @Override
  public FrameLayout getRoot() {
    return this.root;
  }

  /**
   * Ten lookups run in a fixed order, each guarded by the previous non-null check. i is updated
   * before each search, so whichever view is absent first is the one reported, and later IDs are
   * never examined. Each cast throws ClassCastException if the view under that ID has another
   * class, including the custom DefaultPage and DropDownButton types.
   */
  public static RecyclerPageBinding3 bind(final View root) {
    int i = 2131296352;
    final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296352);
    if (backIcon != null) {
      i = 2131296353;
      final LinearLayout toolbarContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131296353);
      if (toolbarContainer != null) {
        i = 2131296354;
        final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131296354);
        if (contentFrame != null) {
          i = 2131296355;
          final TextView headerText = (TextView) ViewBindings.findChildViewById(root, 2131296355);
          if (headerText != null) {
            i = 2131296722;
            final DefaultPage emptyPage = (DefaultPage) ViewBindings.findChildViewById(root, 2131296722);
            if (emptyPage != null) {
              i = 2131296844;
              final DropDownButton filterButton = (DropDownButton) ViewBindings.findChildViewById(root, 2131296844);
              if (filterButton != null) {
                i = 2131296845;
                final RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(root, 2131296845);
                if (recyclerList != null) {
                  i = 2131297213;
                  final FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131297213);
                  if (bottomFrame != null) {
                    i = 2131297720;
                    final TextView footerText = (TextView) ViewBindings.findChildViewById(root, 2131297720);
                    if (footerText != null) {
                      i = 2131298196;
                      final TextView countText = (TextView) ViewBindings.findChildViewById(root, 2131298196);
                      if (countText != null) {
                        // The root cast happens last, so a root that is not a FrameLayout is
                        // detected only after every child was found.
                        return new RecyclerPageBinding3((FrameLayout) root, bottomFrame, contentFrame, emptyPage, filterButton, backIcon, toolbarContainer, recyclerList, countText, footerText, headerText);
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
    // Shared exit for all ten failures. The resource name replaces the raw number in the message.
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form that never attaches, so the root lacks parent-derived LayoutParams until the
   * caller adds it somewhere.
   */
  public static RecyclerPageBinding3 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as this layout's root. The manual
   * addView then attaches it when asked; with a null parent that call throws NullPointerException.
   */
  public static RecyclerPageBinding3 inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(2131492948, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
