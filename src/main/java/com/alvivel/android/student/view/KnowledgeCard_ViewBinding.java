/*
 * Binds KnowledgeCard's four TextViews and two ImageViews from its layout by id. Each lookup is
 * required and type-checked.
 */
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
    // Field names do not match the ids: titleText reads float_title, answerText reads title and
    // translationText reads sub_title. Renaming an id therefore means editing these lines.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.float_title, "field 'titleText'", TextView.class);
    target.answerText = Utils.findRequiredViewAsType(source, R.id.title, "field 'answerText'", TextView.class);
    target.translationText = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'translationText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descText'", TextView.class);
    target.picImage = Utils.findRequiredViewAsType(source, R.id.knowledge_pic, "field 'picImage'", ImageView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.knowledge_bg, "field 'backgroundImage'", ImageView.class);
  }

  @Override public void unbind() {
  }
}
