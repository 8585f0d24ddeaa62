/*
 * Collects the views of custom_task_answer_layout, whose root is a LinearLayout, into final fields
 * so code showing one answer entry can reach each view by type. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and then call bind. bind
 * looks up each child by ID in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Several field names differ from their IDs, so the ID used for each view is
 * the one in bind, not the field name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.view.StudentAnswerLayout;
import com.alvivel.android.student.customtask.view.TaskDetailFolderView;
import com.alvivel.android.student.customtask.view.TeacherMarkLayout;
import com.alvivel.android.student.customtask.view.VideoImageGridLayout;
import com.alvivel.android.student.customtask.view.VoiceView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TaskAnswerBinding implements ViewBinding {
  /**
   * innerLayout holds this same view, because bind passes the cast root for both.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout contentLayout;

  public final CircleImageView avatarImage;

  public final TextView nameText;

  public final Button actionButton;

  /**
   * Bound from R.id.guideline; endGuideline is bound from R.id.secondGuideline.
   */
  public final Guideline startGuideline;

  public final View dividerView;

  public final StudentAnswerLayout answerLayout;

  /**
   * Not a child lookup: bind assigns the cast root itself, so innerLayout and getRoot() are the
   * same instance.
   */
  public final LinearLayout innerLayout;

  public final Guideline endGuideline;

  public final TaskDetailFolderView folderView;

  public final TextView dateText;

  public final TextView scoreText;

  public final VideoImageGridLayout videoGrid;

  public final ConstraintLayout footerLayout;

  /**
   * Bound from R.id.answerSeparatorView.
   */
  public final View separatorView;

  public final TextView commentText;

  public final TextView gradeText;

  public final TextView feedbackText;

  public final View spacerView;

  public final TeacherMarkLayout markLayout;

  public final Guideline bottomGuideline;

  /**
   * Bound from R.id.answerVoiceView.
   */
  public final VoiceView voiceView;

  private TaskAnswerBinding(LinearLayout rootView, ConstraintLayout contentLayout,
      CircleImageView avatarImage, TextView nameText, Button actionButton, Guideline startGuideline,
      View dividerView, StudentAnswerLayout answerLayout, LinearLayout innerLayout,
      Guideline endGuideline, TaskDetailFolderView folderView, TextView dateText,
      TextView scoreText, VideoImageGridLayout videoGrid, ConstraintLayout footerLayout,
      View separatorView, TextView commentText, TextView gradeText, TextView feedbackText,
      View spacerView, TeacherMarkLayout markLayout, Guideline bottomGuideline,
      VoiceView voiceView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.startGuideline = startGuideline;
    this.dividerView = dividerView;
    this.answerLayout = answerLayout;
    this.innerLayout = innerLayout;
    this.endGuideline = endGuideline;
    this.folderView = folderView;
    this.dateText = dateText;
    this.scoreText = scoreText;
    this.videoGrid = videoGrid;
    this.footerLayout = footerLayout;
    this.separatorView = separatorView;
    this.commentText = commentText;
    this.gradeText = gradeText;
    this.feedbackText = feedbackText;
    this.spacerView = spacerView;
    this.markLayout = markLayout;
    this.bottomGuideline = bottomGuideline;
    this.voiceView = voiceView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TaskAnswerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the failing ID there for the name
    // lookup below. For example, a layout without folderView stops right after secondGuideline is
    // found and reports folderView.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      StudentAnswerLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      // The root is reused instead of looked up. Because this cast runs between the answerLayout
      // and secondGuideline checks, a root of the wrong type throws ClassCastException before the
      // remaining IDs are tried.
      LinearLayout innerLayout = (LinearLayout) rootView;

      id = R.id.secondGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.folderView;
      TaskDetailFolderView folderView = ViewBindings.findChildViewById(rootView, id);
      if (folderView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.videoGrid;
      VideoImageGridLayout videoGrid = ViewBindings.findChildViewById(rootView, id);
      if (videoGrid == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.answerSeparatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.gradeText;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.markLayout;
      TeacherMarkLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.answerVoiceView;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside innerLayout, so those two constructor
      // arguments are the same object.
      return new TaskAnswerBinding((LinearLayout) rootView, contentLayout, avatarImage, nameText,
          actionButton, startGuideline, dividerView, answerLayout, innerLayout, endGuideline,
          folderView, dateText, scoreText, videoGrid, footerLayout, separatorView, commentText,
          gradeText, feedbackText, spacerView, markLayout, bottomGuideline, voiceView);
    }
    // Runs only after a break, and turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TaskAnswerBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the answer layout is returned detached.
    return inflate(inflater, null, false);
  }

  public static TaskAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false in every case, so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.custom_task_answer_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
