/*
 * Binds DailyKnowledgeActivity's knowledge card, share icon, ad image and ad layout. Clicks on the
 * share icon and the ad image both go to the activity's single onClick. The two clickable views
 * are kept in fields so that unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.KnowledgeCard;

public class DailyKnowledgeActivity_ViewBinding implements Unbinder {
  private DailyKnowledgeActivity target;

  /**
   * This field and viewAd are kept only so that unbind can detach their click listeners.
   */
  private View viewShare;

  private View viewAd;

  @UiThread
  public DailyKnowledgeActivity_ViewBinding(final DailyKnowledgeActivity activity, View source) {
    this.target = activity;
    activity.mKnowledgeCard = Utils.findRequiredViewAsType(source, R.id.knowledge_card, "field 'mKnowledgeCard'", KnowledgeCard.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_knowledge_share, "field 'mIvKnowledgeShare' and method 'onClick'");
    viewShare = view;
    activity.mIvKnowledgeShare = Utils.castView(view, R.id.iv_knowledge_share, "field 'mIvKnowledgeShare'", ImageView.class);
    // Both listeners pass the clicked view to the same onClick, so that method receives either
    // this view or the ad image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mImageViewAD' and method 'onClick'");
    viewAd = view;
    activity.mImageViewAD = Utils.castView(view, R.id.iv_ad, "field 'mImageViewAD'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.mLinearLayoutAD = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLinearLayoutAD'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    target.mKnowledgeCard = null;
    target.mIvKnowledgeShare = null;
    target.mImageViewAD = null;
    target.mLinearLayoutAD = null;
    viewShare.setOnClickListener(null);
    viewAd.setOnClickListener(null);
  }

}
