package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class KnowledgeCard_ViewBinding implements Unbinder {
  @UiThread
  public KnowledgeCard_ViewBinding(KnowledgeCard target, View source) {
    target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
    target.tvKnowledgeAnswer = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_answer, "field 'tvKnowledgeAnswer'", TextView.class);
    target.tvAnswerTranslate = Utils.findRequiredViewAsType(source, R.id.tv_answer_translate, "field 'tvAnswerTranslate'", TextView.class);
    target.tvKnowledgeDescription = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_description, "field 'tvKnowledgeDescription'", TextView.class);
    target.ivKnowledge = Utils.findRequiredViewAsType(source, R.id.iv_knowledge, "field 'ivKnowledge'", ImageView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_bg, "field 'mIvBackground'", ImageView.class);
  }

  @Override public void unbind() {
  }
}
