package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.KnowledgeCard;

public class DailyKnowledgeActivity_ViewBinding implements Unbinder {

  /**
   * Both clickable images send their clicks to the single onClick handler, which tells them apart
   * by view.
   */
  @UiThread
  public DailyKnowledgeActivity_ViewBinding(final DailyKnowledgeActivity activity, View source) {
    activity.mKnowledgeCard = c_2.b(source, R.id.knowledge_card, "field 'mKnowledgeCard'", KnowledgeCard.class);
    View view;
    view = c_2.a(source, R.id.iv_knowledge_share, "field 'mIvKnowledgeShare' and method 'onClick'");
    activity.mIvKnowledgeShare = c_2.a(view, R.id.iv_knowledge_share, "field 'mIvKnowledgeShare'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.onClick(v);
      }
    });
    view = c_2.a(source, R.id.iv_ad, "field 'mImageViewAD' and method 'onClick'");
    activity.mImageViewAD = c_2.a(view, R.id.iv_ad, "field 'mImageViewAD'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.onClick(v);
      }
    });
    // The ad container is required, like the card.
    activity.mLinearLayoutAD = c_2.b(source, R.id.ll_ad, "field 'mLinearLayoutAD'", LinearLayout.class);
  }

}
