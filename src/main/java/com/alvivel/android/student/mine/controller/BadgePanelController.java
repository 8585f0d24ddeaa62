/*
 * Drives the badge panel on the mine screen. The constructor finds the panel inside the host view
 * and binds its title, count label, switcher and content grid. The host then calls reset,
 * showEmpty or showData to pick a state, and each first clears the click listeners and reattaches
 * only the ones that state uses. showData renders up to a resource-set number of earned badges as
 * square tiles whose taps open ClaimBadgeActivity, while taps on the panel, title or count open
 * BadgeListActivity.
 */
package com.alvivel.android.student.mine.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alvivel.android.library.jumper.FragmentJumper;
import com.alvivel.android.library.util.NumberUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.analytics.events.StatisticsTracker;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.mine.activity.BadgeListActivity;
import com.alvivel.android.student.mine.activity.ClaimBadgeActivity;
import com.alvivel.android.student.model.BadgeType;
import screen.ScreenUtil;
import app.ui.ViewUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class BadgePanelController implements Panel<List<BadgeType>>, View.OnClickListener {
    TextView badgePanelTitle;
    TextView badgePanelMore;
    ViewSwitcher switcher;
    FlexboxLayout badgePanelContent;

    private View panelView;
    /**
     * Supplies the context, resources and FragmentJumper used by every click handler and by
     * rendering.
     */
    private PanelHost host;

    public BadgePanelController(PanelHost fragment, View view) {
        this.host = fragment;
        this.panelView = view.findViewById(R.id.mine_fragment_badge_panel);
        ButterKnife.bind(this, panelView);
    }

    @Override
    public void reset() {
        // In the reset state only the panel itself is clickable, and the switcher together with
        // its content is hidden.
        clearListeners();
        panelView.setOnClickListener(this);
        switcher.setVisibility(View.GONE);
    }

    public void clearListeners() {
        panelView.setOnClickListener(null);
        badgePanelTitle.setOnClickListener(null);
        badgePanelMore.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // The repeat-click guard is applied to panelView whichever child was tapped.
        ViewUtils.disableClickFor(panelView, 1000);
        switch (v.getId()) {
            case R.id.badge_panel_more:
            case R.id.badge_panel_title:
            case R.id.mine_fragment_badge_panel:
                FragmentJumper jumper = host.getFragmentJumper();
                jumper.to(BadgeListActivity.class);
                jumper.jump();
                StatisticsTracker.logBadgePanelClick();
                break;
        }
    }

    @Override
    public void showEmpty() {
        clearListeners();
        panelView.setOnClickListener(this);

        badgePanelTitle.setOnClickListener(this);
        badgePanelMore.setOnClickListener(this);
        switcher.setVisibility(View.VISIBLE);
        // The count label shows zero through the badge_number_placeholder format, and switcher
        // child 0 is displayed for the empty state.
        badgePanelMore.setText(String.format(host.getContext().getString(R.string.badge_number_placeholder), 0));
        switcher.setDisplayedChild(0);
    }

    @Override
    public void showData(List<BadgeType> data) {
        // Unlike showEmpty, this state gives the panel background no listener, so only the title
        // and the count open the badge list.
        clearListeners();
        badgePanelTitle.setOnClickListener(this);
        badgePanelMore.setOnClickListener(this);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(1);
        badgePanelMore.setText(String.format(host.getContext().getString(R.string.badge_number_placeholder),
                BadgeType.getBadgeCount(data)));

        renderBadges(data, host.getContext().getResources().getInteger(R.integer.mine_fragment_badges), badgePanelContent);
    }

    /**
     * Only badge types with a positive count are rendered, and rendering stops at the first earned
     * badge beyond fixMaxCount. For example, with fixMaxCount 4 and counts [2, 0, 1, 3, 5, 1],
     * tiles are added for the first, third, fourth and fifth entries, and the sixth causes the
     * return.
     */
    private void renderBadges(List<BadgeType> data, int fixMaxCount, ViewGroup viewGroup) {
        // Removing the old children first lets showData be called repeatedly without stacking
        // tiles.
        viewGroup.removeAllViews();
        final int count = data.size();
        int addedCount = 0;
        for (int i = 0; i < count; i++) {
            final BadgeType badge = data.get(i);
            int count1 = badge.getBadgeCount();
            if (count1 > 0) {
                addedCount++;
                if (addedCount > fixMaxCount) {
                    return;
                }
                View childView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mine_fragment_badge_panel_item, viewGroup, false);
                ImageView imageView = (ImageView) childView.findViewById(R.id.badge_icon);
                TextView countView = (TextView) childView.findViewById(R.id.badge_count);
                // The count bubble is styled and filled only when more than one of that badge is
                // held; a single badge leaves the inflated label unchanged.
                if (count1 > 1) {
                    countView.setBackground(ContextCompat.getDrawable(countView.getContext(), R.drawable.badge_count_bg));
                    countView.setText(String.format(host.getContext().getString(R.string.badge_count), NumberUtil.formatCount(count1)));
                }
                GlideImageLoader.with(host.getContext())
                        .load(badge.getIconUrl(0))
                        .error(R.drawable.badge_loading_big)
                        .placeholder(R.drawable.badge_loading_big)
                        .into(imageView);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.disableClickFor(v, 1000);
                        ClaimBadgeActivity.start(host.getContext(), "badge_detail_action", BadgeType.transform(badge, false));
                        StatisticsTracker.logBadgeItemClick(badge.getChineseName());
                    }
                });

                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) childView.getLayoutParams();
                // Each tile is square, with a side equal to the screen width minus four page
                // margins, divided by fixMaxCount and truncated to int. For example, 1080 px minus
                // 4 × 40 px gives 920, so with 4 tiles each side is 230 px.
                float width = ScreenUtil.getScreenWidth() - host.getContext().getResources().getDimension(R.dimen.page_horizontal_margin) * 4;
                layoutParams.width = layoutParams.height = ((int) width) / fixMaxCount;
                childView.setLayoutParams(layoutParams);
                viewGroup.addView(childView);
            }
        }
    }
}
