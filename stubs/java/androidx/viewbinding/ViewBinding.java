/*
 * Stand-in for the unserved androidx viewbinding library (androidx.databinding:viewbinding):
 * only the member the app calls. Generated binding classes implement it.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  /** The outermost view of the bound layout. */
  View getRoot();
}
