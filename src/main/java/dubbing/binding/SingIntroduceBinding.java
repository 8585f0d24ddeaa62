/*
 * Binds the single required child, tv_sign_date, of activity_sing_introduce beneath a FrameLayout
 * root. The inflate methods create the tree and call bind. bind throws with that id's name if the
 * TextView is absent and otherwise builds the binding.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class SingIntroduceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView signDate;

  private SingIntroduceBinding(FrameLayout rootView, TextView signDate) {
    this.rootView = rootView;
    this.signDate = signDate;
  }

  /**
   * With a single lookup the labeled block has one exit to the throw, so id is always
   * R.id.tv_sign_date when the exception is built.
   */
  public static SingIntroduceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sign_date;
      TextView signDate = ViewBindings.findChildViewById(rootView, id);
      if (signDate == null) {
        break missingId;
      }

      return new SingIntroduceBinding((FrameLayout) rootView, signDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SingIntroduceBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it after
   * inflation.
   */
  public static SingIntroduceBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sing_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
