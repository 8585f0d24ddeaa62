/*
 * Drives a badge card: views are bound once in the constructor, then the host moves the card
 * between a guest state, an empty state and a row of badge icons through the Card methods. The
 * ViewSwitcher shows child 0 when there are no badges and child 1 for the icon row, and is hidden
 * for guests. showBadges fills the count label and passes the list to renderBadges, which builds
 * one square, tappable icon per owned badge. Taps on the title or the count always open the badge
 * list, and so does the more entry, but only in the empty and guest states.
 */
package app.mine.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.student.mine.activity.BadgeListActivity;
import com.alvivel.android.student.mine.activity.ClaimBadgeActivity;
import com.alvivel.android.student.model.BadgeType;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import app.ui.ViewUtils;
import app.util.NumberFormatter;
import base.CardHostFragment;
import screen.ScreenUtil;
import com.bumptech.glide.Glide;
import analytics2.TrackingLogger;

public class BadgeCard implements Card, View.OnClickListener {

    private View moreView;
    private TextView titleText;
    private TextView countText;
    private ViewSwitcher switcher;
    private FlexboxLayout badgeContainer;
    private CardHostFragment host;

    public BadgeCard(CardHostFragment host, View view) {
        this.host = host;
        bindViews(view);
    }

    /**
     * Lays out at most lineCount badges and skips any whose count is zero or less. The counter
     * only advances for owned badges, so with counts [0, 3, 1] and lineCount 2 both owned badges
     * are drawn. The loop breaks as soon as it finds one more owned badge than lineCount, so the
     * rest of the list is never read.
     */
    private void renderBadges(List<BadgeType> badges, int lineCount, ViewGroup container) {
        // Clears the earlier icons so that a repeated call replaces the row instead of adding to
        // it.
        container.removeAllViews();
        int renderCount=0;
        for (int i = 0, badgeSize = badges.size(); i < badgeSize; i++) {
            final BadgeType badge = badges.get(i);
            int count = badge.getBadgeCount();
            if (count > 0) {
                renderCount++;
                if(renderCount>lineCount){
                    break;
                }
                // Inflating against the container without attaching gives the item FlexboxLayout
                // layout params, which the cast below relies on. Each call creates new item views,
                // so a badge with count 1 keeps the layout's default count label.
                View badgeItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_badge2, container, false);
                ImageView badgeImage = (ImageView) badgeItemView.findViewById(R.id.iv_badge_icon);
                TextView badgeCountText = (TextView) badgeItemView.findViewById(R.id.tv_badge_count);
                // Only counts above one get a count bubble; for example, a count of 3 is passed
                // through NumberFormatter.formatCount into get_badge_format.
                if (count > 1) {
                    badgeCountText.setBackground(ContextCompat.getDrawable(badgeCountText.getContext(), R.drawable.calim_badge_count_shape));
                    badgeCountText.setText(String.format(host.getContext().getString(R.string.get_badge_format), NumberFormatter.formatCount(count)));
                }
                Glide.with(host.getContext()).load(badge.getIconUrl(0))
                        .placeholder(R.drawable.badge_placeholder)
                        .error(R.drawable.badge_placeholder)
                        .into(badgeImage);
                badgeItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.disableClickFor(v, 1000);
                        ClaimBadgeActivity.startBadgeDetail(host.getContext(), "badge_detail_action", BadgeType.transform(badge, false));
                        TrackingLogger.logBadgeClick(badge.getChineseName());
                    }
                });
                FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams)
                        badgeItemView.getLayoutParams();
                // Each item gets an equal share of the screen width minus four card margins, cast
                // to int before the integer division: a 1080 px screen, a 16 px margin and
                // lineCount 4 give (1080 - 64) / 4 = 254 px. The height copies the width, so the
                // icons are square.
                lp.width = (int) (ScreenUtil.screenWidth() - host.getContext().getResources().getDimension(R.dimen.card_margin) * 4) / lineCount;
                lp.height = lp.width;
                badgeItemView.setLayoutParams(lp);
                container.addView(badgeItemView);
            }
        }
    }

    private void bindViews(View view) {
        moreView = view.findViewById(R.id.entry_more);
        titleText = (TextView) view.findViewById(R.id.badge_title);
        countText = (TextView) view.findViewById(R.id.tv_count);
        switcher = (ViewSwitcher) view.findViewById(R.id.badge_switcher);
        badgeContainer = (FlexboxLayout) view.findViewById(R.id.badge_container);

        titleText.setOnClickListener(this);
        countText.setOnClickListener(this);
    }

    @Override
    public void showEmpty() {
        // showBadges leaves the more entry without a listener, so it is wired again here and in
        // showGuest.
        clearMoreClick();
        moreView.setOnClickListener(this);
        switcher.setVisibility(View.VISIBLE);
        countText.setText(String.format(host.getContext().getString(R.string.get_badge_format2), 0));
        switcher.setDisplayedChild(0);
    }

    @Override
    public void showGuest() {
        clearMoreClick();
        moreView.setOnClickListener(this);
        switcher.setVisibility(View.GONE);
    }

    @Override
    public void setData(Object data) {
        // The host must pass a List of BadgeType; a value that is not a List throws
        // ClassCastException here.
        showBadges((List<BadgeType>) data);
    }

    public void showBadges(List<BadgeType> badges) {
        clearMoreClick();
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(1);
        // The label shows the total from BadgeType.getBadgeCount for the whole list, while the row
        // below shows at most badge_peek_count icons.
        countText.setText(String.format(host.getContext().getString(R.string.get_badge_format2), BadgeType.getBadgeCount(badges)));
        renderBadges(badges, host.getContext().getResources().getInteger(R.integer.badge_peek_count), badgeContainer);
    }

    public void clearMoreClick() {
        moreView.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        // All three ids lead to the badge list, and a tracking event is logged after navigation
        // starts.
        switch (v.getId()) {
            case R.id.entry_more:
            case R.id.badge_title:
            case R.id.tv_count:
                host.navigator().setTargetClass(BadgeListActivity.class).start();
                TrackingLogger.logMedal();
                break;
        }
    }
}
