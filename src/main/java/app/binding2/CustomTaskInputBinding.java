/*
 * Holds typed references to the nine required child views of the custom_task_input layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree and then call bind; bind
 * can also be called on a tree that already exists. bind finds each child by resource ID and
 * throws a NullPointerException naming the first ID it cannot find, so a binding never holds a
 * null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.view.NestedEditText;
import com.alvivel.android.student.customtask.view.VoiceView;

public final class CustomTaskInputBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button submitButton;

  public final TextView hintText;

  public final NestedEditText answerInput;

  public final RecyclerView recyclerView;

  public final TextView countText;

  public final TextView statusText;

  public final VoiceView voiceView;

  private CustomTaskInputBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText,
      Button submitButton, TextView hintText, NestedEditText answerInput,
      RecyclerView recyclerView, TextView countText, TextView statusText, VoiceView voiceView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.answerInput = answerInput;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.statusText = statusText;
    this.voiceView = voiceView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CustomTaskInputBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Before each lookup, id is set to the ID being tried, so a break leaves the failing ID in id.
    // For example, if taskHintText is absent, submitButton is the last view found and id equals
    // R.id.taskHintText.
    missingId: {
      id = R.id.taskTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.taskSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.taskHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.answerInput;
      NestedEditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.taskCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.taskStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.voiceView;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if rootView is
      // not a RelativeLayout, so bind must be given the layout's own root.
      return new CustomTaskInputBinding((RelativeLayout) rootView, titleText, subtitleText,
          submitButton, hintText, answerInput, recyclerView, countText, statusText, voiceView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CustomTaskInputBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so the view is inflated detached.
    return inflate(inflater, null, false);
  }

  public static CustomTaskInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root instead of the parent.
    // When parent is not null, inflate still uses it for layout params.
    View root = inflater.inflate(R.layout.custom_task_input, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
