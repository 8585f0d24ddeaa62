package com.alvivel.android.student.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the knowledge card and organization info layout; both ids must be present in the layout
 * or binding throws.
 */
public class DailyKnowledgeShareView_ViewBinding implements Unbinder {
  @UiThread
  public DailyKnowledgeShareView_ViewBinding(DailyKnowledgeShareView target, View source) {
    target.knowledgeCard = Utils.findRequiredViewAsType(source, R.id.knowledge_card, "field 'knowledgeCard'", KnowledgeCard.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_organization_layout, "field 'shareLayout'", ShareOrganizationLayout.class);
  }

  @Override public void unbind() {
  }
}
