package com.alvivel.android.student.activity.mine;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.BadgeClaimTask;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.model.BadgeType;
import com.alvivel.android.student.view.util.ShareDialogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class BadgeListActivity extends BaseActivity2 {

    @BindView(R.id.badge_list)
    FlexboxLayout badgeListLayout;

    @BindView(R.id.month_badge_title)
    TextView monthBadgeTitle;

    @BindView(R.id.total_badge_title)
    TextView totalBadgeTitle;

    @BindView(R.id.month_badge_layout)
    LinearLayout monthBadgeLayout;

    @BindView(R.id.student_icon)
    ImageView studentIcon;

    @BindView(R.id.total_badge_hint)
    TextView badgeCount;

    @BindView(R.id.scroll_layout)
    NestedScrollView scrollView;

    @BindView(R.id.dummy_title)
    TextView dummyTitle;

    @BindView(R.id.dummy_title_bg)
    View dummyBg;

    /**
     * One twentieth of the screen height; a 1920 px screen gives 96 px, the scroll distance at
     * which the header background becomes fully opaque.
     */
    private float scrollThreshold;

    /**
     * Inflates with container only for its layout params and leaves attaching to the caller, which
     * adds the view with its own params.
     */
    private View createBadgeView(ViewGroup container, String iconUrl, String name, int count, boolean monthBadge) {
        View view = LayoutInflater.from(this).inflate(R.layout.badge_item, container, false);
        ImageView icon = (ImageView) view.findViewById(R.id.badge_icon);
        TextView title = (TextView) view.findViewById(R.id.badge_name);
        // Only month badges with a count above 1 get a count label; accumulated badges and counts
        // of 0 or 1 show none.
        if (count > 1 && monthBadge) {
            TextView countView = (TextView) view.findViewById(R.id.count_view);
            countView.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.badge_count_bg));
            String countTxt = String.valueOf(count);
            // Caps the text, so a count of 1500 shows "999+" and a count of 5 shows "5", each
            // placed into the badge_count format.
            countTxt = count > 999 ? "999+" : countTxt;
            countView.setText(String.format(getString(R.string.badge_count), countTxt));
        }
        title.setText(name);
        // A zero count draws the icon in grayscale.
        if (count == 0) {
            applyGrayscale(icon);
        }
        // The loading drawable serves both while the icon loads and when loading fails.
        ImageLoader2.load(iconUrl, icon, Bitmap.Config.ARGB_8888, R.drawable.badge_loading_big, R.drawable.badge_loading_big);
        return view;
    }

    private void applyGrayscale(ImageView imageView) {
        ColorMatrix ma = new ColorMatrix();
        // Saturation 0 removes all colour, which leaves a grayscale image.
        ma.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(ma));
    }

    private void addMonthBadges(List<BadgeType> data) {
        monthBadgeTitle.setText(getString(R.string.month_badge));
        // Picks only "month" entries from the shared, already sorted list.
        for (int i = 0; i < data.size(); i++) {
            final BadgeType badgeType = data.get(i);
            if ("month".equals(badgeType.getType())) {
                // Large screens request icon variant 3 and other screens variant 1.
                View view = createBadgeView(monthBadgeLayout, badgeType.getIconUrl(AssetReader.isLargeScreen() ? 3 : 1),
                        badgeType.getChineseName(), badgeType.getBadgeCount(), true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO agent before opening the detail
                        // screen.
                        VdsAgent.onClick(this, v);
                        ClaimBadgeActivity.startWithBadge(BadgeListActivity.this, "badge_detail_action", BadgeType.transform(badgeType, false));
                    }
                });
                // Width 0 with weight 1 splits the row evenly, so four month badges each take a
                // quarter of it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                monthBadgeLayout.addView(view, params);
            }
        }
    }

    private void addTotalBadges(List<BadgeType> data) {
        totalBadgeTitle.setText(getString(R.string.total_badge));
        // Fixed item width; a screen 1080 px wide gives 360 px for each accumulated badge in the
        // flexbox.
        int width = ShareDialogUtils.getScreenWidth(this) / 3;
        for (int i = 0; i < data.size(); i++) {
            final BadgeType badgeType = data.get(i);
            // Picks only "accumulate" entries from the shared, already sorted list.
            if ("accumulate".equals(badgeType.getType())) {
                View view = createBadgeView(badgeListLayout, badgeType.getIconUrl(AssetReader.isLargeScreen() ? 3 : 1),
                        badgeType.getChineseName(), badgeType.getBadgeCount(), false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ClaimBadgeActivity.startWithBadge(BadgeListActivity.this, "badge_detail_action", BadgeType.transform(badgeType, false));
                    }
                });
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                badgeListLayout.addView(view, params);
            }
        }
    }

    private void loadBadges() {
        ApiObserver<List<BadgeType>> observer = new ApiObserver<List<BadgeType>>() {
            @Override
            public void onNext(List<BadgeType> badgeTypes) {
                BadgeListActivity.this.hideLoading();
                // A null or empty result adds nothing and leaves the header count unset; the
                // loading indicator is already hidden.
                if (CollectionUtils.isEmpty(badgeTypes)) {
                    return;
                }
                // Counts over the whole list, before sorting and before either pass filters by
                // type.
                badgeCount.setText(String.format(getString(R.string.total_badge_hint), BadgeType.getBadgeCount(badgeTypes)));
                // Sorting in place before both passes gives the month and accumulated sections the
                // same order.
                BadgeType.sortItem(badgeTypes);
                addMonthBadges(badgeTypes);
                addTotalBadges(badgeTypes);
            }
        };
        // Passes null as the second observer argument.
        BadgeClaimTask task = new BadgeClaimTask(observer, null, this);
        task.execute();
        showLoading();
    }

    @OnClick
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_list);
        // Divides by 20f so the threshold keeps its fractional part.
        scrollThreshold = ShareDialogUtils.getScreenHeight(this) / 20f;
        // Hides the standard title bar; dummyTitle and dummyBg act as the header in its place.
        titleBarView.setVisibility(View.GONE);
        ImageLoader2.loadStudentIcon(studentIcon);
        dummyTitle.setText(getString(R.string.badge_wall));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll: 48 px over a 96 px threshold gives 0.5, and
                // scrolling past the threshold gives values above 1.
                dummyBg.setAlpha(scrollY / scrollThreshold);
            }
        });
        loadBadges();
    }

}
