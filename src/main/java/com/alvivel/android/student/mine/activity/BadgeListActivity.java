/*
 * Shows the honor-center page: the user's decorated avatar in a header, then the badges fetched
 * from BadgeHelper, built as views. After load, the list is counted for the subtitle, sorted and
 * split by type. Month badges fill a row of equally weighted cells. Accumulate badges, and
 * operator badges if any has been earned, go into a flex layout at a third of the screen width
 * each. Tapping any badge view opens ClaimBadgeActivity with its detail, and badges with a zero
 * count are shown in grayscale.
 */
package com.alvivel.android.student.mine.activity;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.avatar.AvatarImageLoader;
import app.base2.BaseBindingActivity;
import app.binding2.ProfileHeaderBinding;
import app.util3.CollectionUtils;
import app.base3.BaseNextObserver;
import display.DensityUtils;
import screen.ScreenUtil;
import app.util.LoadingTransformer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.BadgeHelper;
import com.alvivel.android.student.model.BadgeType;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

@Route(path = "/mine/honor")
public class BadgeListActivity extends BaseBindingActivity<ProfileHeaderBinding> {

    @Override
    protected ProfileHeaderBinding createViewBinding() {
        return ProfileHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppBarVisibility(View.GONE);
        AvatarImageLoader.builder()
                .setAvatarUrl(CurrentUserUtil.getAvatarUrl())
                .setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
                .setDecorationUrl(CurrentUserUtil.getAvatarBox())
                .apply(getBinding().avatarView);
        getBinding().toolbar.setTitle(getString(R.string.honor_center));
        getBinding().toolbar.setupWithHeader(getBinding().avatarContainer);
        getBinding().toolbar.setNavigationOnClickListener(this::onBackClicked);
        loadBadges();
    }

    private void loadBadges() {
        BadgeHelper.getInstance().getBadgeList()
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<List<BadgeType>>(this) {
                    @Override
                    public void onNextValue(List<BadgeType> badgeTypes) {
                        onBadgesLoaded(badgeTypes);
                    }
                });
    }

    private void onBadgesLoaded(List<BadgeType> badgeItems) {
        // A null or empty list leaves the page without badges or the count subtitle.
        if (CollectionUtils.isEmpty(badgeItems)) {
            return;
        }
        int badgeCount = BadgeType.getBadgeCount(badgeItems);
        getBinding().subtitleText.setText(String.format(getString(R.string.student_already_get_badge_count), badgeCount));
        // Sorting comes before both populate passes, so every section adds its views in that
        // sorted order.
        BadgeType.sortItem(badgeItems);
        populateMonthBadges(badgeItems);
        populateAccumulateBadges(badgeItems);
    }

    private void populateMonthBadges(List<BadgeType> badgeItems) {
        getBinding().nameText.setText(getString(R.string.month_badge));
        // Each month badge gets width 0 and weight 1, so n month badges share the row equally
        // (four take a quarter each); the count is always eligible to show here.
        for (int i = 0; i < badgeItems.size(); i++) {
            final BadgeType a = badgeItems.get(i);
            if (!"month".equals(a.getType())) {
                continue;
            }
            View badgeView = createBadgeView(getBinding().infoLayout,
                    a.getIconUrl(CommonUtil.isPad() ? 3 : 1),
                    a.getChineseName(), a.getBadgeCount(), true);
            badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClaimBadgeActivity.startBadgeDetail(BadgeListActivity.this, "badge_detail_action",
                            BadgeType.transform(a, false));
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            getBinding().infoLayout.addView(badgeView, params);
        }
    }

    /**
     * Accumulate badges show no count. The operator divider, title and badges are added only when
     * at least one operator badge has a count above zero.
     */
    private void populateAccumulateBadges(List<BadgeType> badgeItems) {
        getBinding().tagsLayout.addView(createDivider());
        getBinding().tagsLayout.addView(createSectionTitle(R.string.badge_type_accumulate));
        addBadgesOfType(badgeItems, "accumulate", false);

        if (hasOperatorBadge(badgeItems)) {
            getBinding().tagsLayout.addView(createDivider());
            getBinding().tagsLayout.addView(createSectionTitle(R.string.badge_type_operator));
            addBadgesOfType(badgeItems, "operator", true);
        }
    }

    private boolean hasOperatorBadge(List<BadgeType> badgeItems) {
        for (BadgeType a : badgeItems) {
            if (!"operator".equals(a.getType())) {
                continue;
            }
            if (a.getBadgeCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private void addBadgesOfType(List<BadgeType> badgeItems, String targetType, boolean showCount) {
        // Each cell is a third of the screen width, for example 360 px on a 1080 px screen;
        // integer division drops any remainder.
        int measuredWidth = ScreenUtil.getScreenWidth() / 3;
        for (int i = 0; i < badgeItems.size(); i++) {
            final BadgeType a = badgeItems.get(i);
            int badgeCount = a.getBadgeCount();
            // operator badges are only listed once earned
            if ("operator".equals(a.getType()) && badgeCount <= 0) {
                continue;
            }
            if (!targetType.equals(a.getType())) {
                continue;
            }
            // The icon URL argument is 3 on pads and 1 otherwise.
            View badgeView = createBadgeView(getBinding().tagsLayout, a.getIconUrl(
                    CommonUtil.isPad() ? 3 : 1),
                    a.getChineseName(), a.getBadgeCount(), showCount);
            badgeView.setOnClickListener(view -> onBadgeClicked(a, view));
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBinding().tagsLayout.addView(badgeView, params);
        }
    }

    private void onBadgeClicked(final BadgeType badge, View v) {
        ClaimBadgeActivity.startBadgeDetail(BadgeListActivity.this,
                "badge_detail_action",
                BadgeType.transform(badge, false));
    }

    private View createBadgeView(ViewGroup parent, String imgUrl, String content,
                                 int badgeCount, boolean showBadgeCount) {
        // Inflating against the parent without attaching lets each caller add the view with its
        // own layout params.
        View v = LayoutInflater.from(this).inflate(R.layout.mine_badge_item, parent, false);
        ImageView badgeIcon = v.findViewById(R.id.badge_icon);
        TextView badgeTitle = v.findViewById(R.id.badge_title);

        // The count label appears only for counts above 1 when requested, and 1500 shows as 999+
        // through badge_count_format.
        if (badgeCount > 1 && showBadgeCount) {
            TextView badgeCountText = v.findViewById(R.id.badge_count);
            badgeCountText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_badge_number));
            String showBadgeCountString = String.valueOf(badgeCount);
            if (badgeCount > 999) {
                showBadgeCountString = "999+";
            }
            badgeCountText.setText(String.format(getString(R.string.badge_count_format), showBadgeCountString));
        }

        badgeTitle.setText(content);

        // Only a count of exactly 0 grays the icon; the filter stays on the ImageView while the
        // image loads into it.
        if (badgeCount == 0) {
            setGrayscale(badgeIcon);
        }

        ImageLoaderUtil.loadImageWithConfigAndOverride(imgUrl, badgeIcon, Bitmap.Config.ARGB_8888,
                R.drawable.badge_placeholder, R.drawable.badge_placeholder);
        return v;
    }

    /**
     * Saturation 0 maps every color to its gray level.
     */
    private void setGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * MATCH_PARENT width in the flex layout puts the title on its own line before the badges that
     * follow.
     */
    private TextView createSectionTitle(int titleId) {
        TextView label = new TextView(this);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setText(titleId);
        final int badgeTypeTitlePadding = this.getResources().getDimensionPixelSize(R.dimen.badge_type_title_layout_padding);
        label.setPadding(badgeTypeTitlePadding, badgeTypeTitlePadding, badgeTypeTitlePadding, badgeTypeTitlePadding);
        label.setTextColor(ContextCompat.getColor(this, R.color.text_color_header_primary));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(params);
        return label;
    }

    /**
     * A full-width, 10 dp gray bar that separates sections in the flex layout.
     */
    private View createDivider() {
        View divider = new View(this);
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_16));
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(10.0F));
        divider.setLayoutParams(params);
        return divider;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
}
