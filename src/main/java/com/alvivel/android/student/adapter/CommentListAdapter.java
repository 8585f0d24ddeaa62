/*
 * Shows Comment items in a RecyclerView. onCreateViewHolder inflates comment_item_layout into a
 * CommentViewHolder, and onBindViewHolder takes the item at that position from the inherited items
 * list and passes it to the holder's bind. bind fills in the commenter's name, the creation time
 * and the comment text. bindItem offers the same binding for a holder and item supplied by the
 * caller.
 */
package com.alvivel.android.student.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Comment;
import com.alvivel.android.student.view.VoicePlayerButton;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;

public class CommentListAdapter extends BaseRecyclerAdapter {

  public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item_layout, parent, false);
    return new CommentViewHolder(v);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder h, Object item) {
    bindComment((CommentViewHolder) h, (Comment) item);
  }

  public void bindItemAt(CommentViewHolder holder, int position) {
    bindComment(holder, (Comment) items.get(position));
  }

  public void bindComment(CommentViewHolder holder, Comment comment) {
    holder.bind(comment);
  }

  @Override
  public int getItemCount() {
    // Returns 0 when CollectionUtils.isEmpty reports items as empty, and the list's size
    // otherwise.
    return CollectionUtils.isEmpty(items) ? 0 : items.size();
  }

  class CommentViewHolder extends BaseViewHolder<Comment> {

    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.comment_voice)
    VoicePlayerButton commentVoice;

    public CommentViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(Comment data) {
      // Without a commenter the teacher name is cleared, so a recycled row shows no old name.
      if (data.getCommenter() != null) {
        teacherName.setText(data.getCommenter().getName());
      } else {
        teacherName.setText("");
      }
      // Time and text are shown exactly as the Comment returns them, with no formatting.
      commentTime.setText(data.getCreatedAt());
      commentText.setText(data.getCommentText());

    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder creates only CommentViewHolder instances, whatever
    // the view type.
    bindItemAt((CommentViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCommentViewHolder(parent, viewType);
  }
}
