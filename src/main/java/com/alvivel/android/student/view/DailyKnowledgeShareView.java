/*
 * A scrollable share poster that draws the poster background and holds a knowledge card and an
 * organization block. setDailyKnowledge passes the data to the card, and getShareOrganizationData
 * returns the Observable produced by the organization layout's refresh.
 */
package com.alvivel.android.student.view;

import io.reactivex.Observable;
import screen.ScreenUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.DailyKnowledge;

public class DailyKnowledgeShareView extends NestedScrollView {

    KnowledgeCard knowledgeCard;

    ShareOrganizationLayout shareLayout;

    public DailyKnowledgeShareView(Context context) {
        this(context, null);
    }

    public DailyKnowledgeShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyKnowledgeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.poster_bg));

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_knowledge_share, this, true);
        // The minimum height is the screen height minus the navigation bar height, so the poster
        // fills at least the visible area even when its content is short.
        setMinimumHeight(ScreenUtil.getScreenHeight() - ScreenUtil.getNavBarHeight());
        knowledgeCard = inflate.findViewById(R.id.knowledge_card);
        shareLayout = inflate.findViewById(R.id.share_organization_layout);
        // The organization block is forced visible whatever the inflated layout declares.
        shareLayout.setVisibility(View.VISIBLE);
    }

    public void setDailyKnowledge(DailyKnowledge dailyKnowledge) {
        knowledgeCard.setKnowledgeData(dailyKnowledge);
    }

    public Observable getShareOrganizationData() {
        return shareLayout.refresh();
    }
}
