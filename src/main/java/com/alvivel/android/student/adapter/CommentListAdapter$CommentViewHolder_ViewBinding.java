/*
 * Fills every view field of a CommentListAdapter.CommentViewHolder from the comment row layout
 * with required, type-checked lookups, so a missing id fails at binding time. unbind nulls those
 * fields and clears target, so calling it twice throws IllegalStateException.
 */
package com.alvivel.android.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.VoicePlayerButton;

public class CommentListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentViewHolder target;

  public CommentListAdapter$CommentViewHolder_ViewBinding(CommentListAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    // Must be a VoicePlayerButton; the lookup fails if the id belongs to a view of another type.
    target.commentVoice = Utils.findRequiredViewAsType(source, R.id.comment_voice, "field 'commentVoice'", VoicePlayerButton.class);
  }

  @Override
  public void unbind() {
    CommentListAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherName = null;
    target.commentTime = null;
    target.commentText = null;
    target.commentVoice = null;
  }
}
