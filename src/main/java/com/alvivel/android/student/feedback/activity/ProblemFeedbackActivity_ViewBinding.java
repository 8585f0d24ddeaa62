/*
 * Binds ProblemFeedbackActivity's form views: the question text, time row and time label, the text
 * box, picture count, picture list and phone field. Two views also get click handlers through
 * debouncing listeners: the time row calls selectTime with the clicked view, and the submit button
 * calls onClick. Every lookup is required, so each id must exist in the layout.
 */
package com.alvivel.android.student.feedback.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7TextBox;
import com.alvivel.android.student.view.TextItemView;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    target.tvQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_question_describe, "field 'tvQuestionDescribe'", TextView.class);
    View view;
    // One lookup serves both the mTextItemView field and the selectTime handler; castView then
    // checks the type, and the listener is set on that same view.
    view = Utils.findRequiredView(source, R.id.item_time, "field 'mTextItemView' and method 'selectTime'");
    target.mTextItemView = Utils.castView(view, R.id.item_time, "field 'mTextItemView'", TextItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tbEdit = Utils.findRequiredViewAsType(source, R.id.tb_edit, "field 'tbEdit'", Alo7TextBox.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRecyclerView'", Alo7RecyclerView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // view is reused for the submit button, which is only given a listener and is kept in no
    // field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
