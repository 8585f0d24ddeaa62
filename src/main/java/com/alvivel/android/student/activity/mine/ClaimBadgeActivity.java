/*
 * Shows one or more badges in a swipeable pager over a rotating light background, and lets a
 * signed-in, non-guest user share the current badge as an image. The intent action picks the mode:
 * "badge_detail_action" shows the single badge in "key_badge_type", and any other action reads
 * "key_badge_list" and passes "key_badge_ids" to BadgeClaimTask as soon as the page opens. A page
 * transformer fades pages and ties the light's alpha to the current page's offset, while a
 * page-change listener keeps the count text in step with the selected badge. Sharing lays out an
 * offscreen BadgeShareView, waits for its avatar, logo and icon, captures it to a file and hands
 * that file to the share dialog.
 */
package com.alvivel.android.student.activity.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.alo7share.ShareSDKHelper;
import app.util3.CollectionUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.Preferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.BadgePagerAdapter;
import com.alvivel.android.student.model.BadgeInfo;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.network.ApiFactory;
import com.alvivel.android.student.network.BadgeClaimTask;
import com.alvivel.android.student.network.LifecycleObserver;
import com.alvivel.android.student.network.UserRequest;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ImageLoader2;
import screen.ScreenUtil;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.BadgeShareView;
import com.alvivel.android.student.view.share.ShareDialogUtils;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClaimBadgeActivity extends BaseActivity2 {

    /**
     * Rotated by startLightAnimation; the page transformer also overwrites its alpha while the
     * current page scrolls.
     */
    @BindView(R.id.light_bg)
    View lightBg;

    @BindView(R.id.receive_num)
    TextView receiveNum;

    @BindView(R.id.badge_view_pager)
    ViewPager viewPager;

    /**
     * Created in initViewPager, which onCreate calls before either mode calls setData; the
     * transformer, the page listener and share() all read from it.
     */
    BadgePagerAdapter<BadgeInfo> badgeAdapter;

    /**
     * Its touches are forwarded to the pager, so a swipe anywhere on this view moves pages.
     */
    @BindView(R.id.container_layout)
    View container;

    @BindView(R.id.receive_btn)
    Button receiveBtn;

    @BindView(R.id.img_avatar)
    ImageView avatarView;

    @BindView(R.id.tv_claim_badge_title)
    TextView titleView;

    @BindView(R.id.back_view)
    ImageView backView;

    @BindView(R.id.share_view)
    View shareView;

    /**
     * Template that onPageSelected fills with the selected badge's count, highlighted in blue.
     */
    @BindString(R.string.acquire_student_num)
    String acquireNum;

    @BindColor(R.color.alo7_blue)
    int blue;

    /**
     * Kept so onDestroy can cancel the endlessly repeating rotation.
     */
    private ValueAnimator animator;

    /**
     * Stores the list and ids under the keys that onCreate's list mode reads; the action must
     * differ from "badge_detail_action" or onCreate takes the single-badge path. The page slides
     * in from the bottom, and passing 0 gives the calling activity no exit animation.
     */
    public static void startWithBadgeList(Activity activity, String action, ArrayList<BadgeInfo> badges, ArrayList<String> badgeIds) {
        Intent intent = new Intent(activity, ClaimBadgeActivity.class);
        intent.setAction(action);
        intent.putParcelableArrayListExtra("key_badge_list", badges);
        intent.putStringArrayListExtra("key_badge_ids", badgeIds);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    /**
     * onCreate shows this badge only when the action is "badge_detail_action"; any other action
     * makes it look for "key_badge_list" instead. No transition override is applied here.
     */
    public static void startWithBadge(Context context, String action, BadgeInfo badgeInfo) {
        Intent intent = new Intent(context, ClaimBadgeActivity.class);
        intent.setAction(action);
        intent.putExtra("key_badge_type", badgeInfo);
        context.startActivity(intent);
    }

    //region onCreate init logic
    private void setGrayscale(ImageView imageView) {
        //首先创建一个颜色矩阵对象
        ColorMatrix cm = new ColorMatrix();
        //饱和度为0就表示灰度
        cm.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    /**
     * Sends the claim as soon as list mode opens; the receive button does not send anything and
     * only changes its own text.
     */
    private void claimBadges(List<String> badgeIds) {
        new BadgeClaimTask(null, ApiFactory.getInstance(), this).claim(badgeIds);
    }

    /**
     * Turns the light one full circle every 5000 ms, repeating forever after a 500 ms delay. The
     * linear interpolator keeps the speed even, so there is no visible pause where one turn ends
     * and the next begins. A hardware layer is used while spinning, and the end listener drops it
     * once the animator stops, for example when onDestroy cancels it.
     */
    private void startLightAnimation() {
        lightBg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animator = ObjectAnimator.ofFloat(lightBg, "rotation", 0f, 360f).setDuration(5000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lightBg.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
        animator.setStartDelay(500);
        animator.start();
    }

    /**
     * Each page inflates badge_info_item. Unacquired badges are greyed and get no date; acquired
     * ones show acquireDate through the badge_date format.
     */
    private void initViewPager() {
        badgeAdapter = new BadgePagerAdapter<>(new BadgePagerAdapter.ViewCreator<BadgeInfo>() {
            @Override
            public View createView(ViewGroup parent, BadgeInfo data) {
                View badgeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.badge_info_item, parent, false);
                ImageView badgeIcon = (ImageView) badgeView.findViewById(R.id.badge_icon);
                TextView badgeName = (TextView) badgeView.findViewById(R.id.name_view);
                TextView badgeRequirement = (TextView) badgeView.findViewById(R.id.badge_des);
                TextView badgeDate = (TextView) badgeView.findViewById(R.id.acquire_date);
                badgeName.setText(data.badgeName);
                badgeRequirement.setText(data.detail);
                if (!data.isAcquired) {
                    setGrayscale(badgeIcon);
                } else {
                    badgeDate.setText(String.format(getString(R.string.badge_date), data.acquireDate));
                }

                // Picks the phone or pad loading drawable and passes that same resource as both of
                // the first two options.
                int resId = AssetReader.isPhone() ? R.drawable.badge_loading_max : R.drawable.badge_loading_pad;
                Glide.with(App.getContext()).load(data.iconUrl).apply(ImageLoader2.buildOptions(resId, resId, false)).into(badgeIcon);
                return badgeView;
            }
        });

        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(badgeAdapter);
        // Keeps two pages on each side attached, so the transformer can fade neighbours without
        // them being inflated again.
        viewPager.setOffscreenPageLimit(2);
        // position is 0 for the centred page and ±1 for a page one full width away.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                View background = page.findViewById(R.id.container_layout);
                if (background != null) {
                    // The inner background shows only while |position| < 0.7, with a floor of
                    // 0.25. For example, position 0.5 gives max(0.25, 0.5) = 0.5, and 0.7 or
                    // beyond gives 0.
                    float bgAlpha = position > -0.7f && position < 0.7f ? Math.max(0.25f, 1 - Math.abs(position)) : 0;
                    background.setAlpha(bgAlpha);
                }
                // Pages fade with distance but never below 0.25. For example, position 0.9 gives 1
                // − 0.9 = 0.1, which is raised to 0.25.
                if (position > -1 && position < 1) {
                    page.setAlpha(Math.max(0.25f, 1 - Math.abs(position)));
                } else {
                    page.setAlpha(0.25f);
                }

                // Only the adapter's current view drives the light. alpha starts as 1 − |position|
                // and is left as is at 0.8 or above. Between 0.1 and 0.8 it is lowered by 0.1, so
                // position 0.5 gives 0.4. Below 0.1 it is inverted, so position 0.95 gives 0.05
                // and then 0.95, and the light is nearly full again as the next page reaches the
                // centre.
                if (page == badgeAdapter.getCurrentView()) {
                    float alpha = 1 - Math.abs(position);
                    if (alpha < 0.8f) {
                        if (alpha >= 0.1f) {
                            alpha = alpha - 0.1f;
                        } else {
                            alpha = 1 - alpha;
                        }
                    }
                    lightBg.setAlpha(alpha);
                }
            }
        });

       /*
        * Forward the touch event from the container view
        * to the view pager
        */
        container.setOnTouchListener(new View.OnTouchListener() {
            // Returns the pager's own result, so the container counts as having handled the event
            // only when the pager did.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return viewPager.dispatchTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Returns empty when there is no user or when the name equals the not_set_name placeholder, so
     * the congratulation title never shows that placeholder.
     */
    private String getUserDisplayName() {
        User user = App.getCurrentUser();
        if (user == null) {
            return "";
        }
        String displayName = user.getDisplayName();
        return getString(R.string.not_set_name).equals(displayName) ? "" : displayName;
    }

    /**
     * Uses the first non-empty name in the order Chinese, English, avatar name, or an empty name
     * if all are empty.
     */
    private String getShareTitle() {
        User user = App.getCurrentUser();
        String name = "";
        if (user != null) {
            if (StringUtils.isNotEmpty(user.getChineseName())) {
                name = user.getChineseName();
            } else if (StringUtils.isNotEmpty(user.getEnglishName())) {
                name = user.getEnglishName();
            } else if (StringUtils.isNotEmpty(user.getAvatarName())) {
                name = user.getAvatarName();
            }
        }
        return getString(R.string.shared_badge_title, name);
    }

    //endregion

    protected void shareImage(File imageFile) {
        // A missing or zero-length capture ends the share silently, with no dialog.
        if (imageFile == null || !imageFile.exists() || imageFile.length() <= 0) {
            return;
        }

        ShareSDKHelper.ShareModel shareModel = new ShareSDKHelper.ShareModel();
        shareModel.imagePath = imageFile.getAbsolutePath();

        ShareDialogUtils.showShareDialog(this, shareModel);
    }

    /**
     * Bound to the back view, which list mode shows as a close icon.
     */
    @OnClick(R.id.back_view)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_badge);
        headerView.setVisibility(View.GONE);
        ImageLoader2.loadAvatar(avatarView);
        initPage();
        // Both branches below call badgeAdapter.setData, so the adapter has to exist by this
        // point.
        initViewPager();

        // Detail mode. The receive button is INVISIBLE, which keeps its layout space. An acquired
        // badge gets the light, the avatar and a congratulation; otherwise a hint replaces the
        // title and sharing is hidden.
        if ("badge_detail_action".equals(getIntent().getAction())) {
            BadgeInfo badgeInfo = getIntent().getParcelableExtra("key_badge_type");

            badgeAdapter.setData(Arrays.asList(badgeInfo));
            receiveBtn.setVisibility(View.INVISIBLE);
            if (badgeInfo.isAcquired) {
                startLightAnimation();
                avatarView.setVisibility(View.VISIBLE);
                titleView.setText(String.format(getString(R.string.badge_congratulation), getUserDisplayName()));
            } else {
                titleView.setText(getString(R.string.no_badge_hint));
                shareView.setVisibility(View.GONE);
            }
        } else {
            // List mode. An empty or missing list returns here, before the light starts and before
            // the page listener is attached, so no count text is set.
            backView.setImageResource(R.drawable.btn_close);
            List<BadgeInfo> badgeInfoList = getIntent().getParcelableArrayListExtra("key_badge_list");
            if (CollectionUtils.isEmpty(badgeInfoList)) {
                return;
            }

            startLightAnimation();
            badgeAdapter.setData(badgeInfoList);
            receiveBtn.setVisibility(View.VISIBLE);
            // The button text is formatted with the number of badges, for example 3 for a
            // three-badge list.
            receiveBtn.setText(String.format(getString(R.string.claim_badge), badgeInfoList.size()));
            claimBadges(getIntent().getStringArrayListExtra("key_badge_ids"));
        }

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fills the count template with the selected badge's count.
                receiveNum.setText(AssetReader.highlight(acquireNum, blue, String.valueOf(badgeAdapter.getItem(position).count)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(listener);
        // Called once by hand, so the first page's count is shown before any swipe.
        listener.onPageSelected(0);
    }

    //region EventHandler
    @Override
    protected void onDestroy() {
        // Cancelling stops the infinite rotation from running on with a reference to lightBg after
        // the activity is gone.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.receive_btn)
    void receiveBadge() {
        ToastUtil.show(getString(R.string.receive_badge_hint));
        receiveBtn.setText(R.string.already_receive_badge);
        receiveBtn.setEnabled(false);
    }

    @OnClick(R.id.share_view)
    void share() {
        final User user = App.getCurrentUser();
        int currentIndex = viewPager.getCurrentItem();
        final BadgeInfo badgeInfo = badgeAdapter.getItem(currentIndex);
        if (user != null && !user.isGuest()) {
            if (badgeInfo == null) {
                return;
            }
            final BadgeShareView badgeShareView = new BadgeShareView(this);
            showLoading("");
            // Measured at exactly the screen width with an unbounded height, then laid out at the
            // origin, so the unattached view has a real size for the capture.
            badgeShareView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            badgeShareView.layout(0, 0, badgeShareView.getMeasuredWidth(), badgeShareView.getMeasuredHeight());
            badgeShareView.setTitle(getShareTitle());
            badgeShareView.setBadgeName(badgeInfo.badgeName);
            badgeShareView.setBadgeRequirement(badgeInfo.detail);
            badgeShareView.setBadgeClaimDate(String.format(getString(R.string.badge_date), badgeInfo.acquireDate));
            badgeShareView.setAgencyName(user.getGrossSchoolName());

            // A logo cached under "logo" is used directly; otherwise it is fetched through
            // UserRequest.
            String logo = Preferences.getString("logo", "");

            Observable<String> observable = StringUtils.isNotEmpty(logo) ? Observable.just(logo) : UserRequest.getInstance().getLogo();

            // The work runs on the io scheduler. zip waits until avatar, logo and icon have each
            // emitted once and only then captures the view; the three Boolean values are ignored.
            Observable<File> imageObservable = observable
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<File>>() {
                        @Override
                        public ObservableSource<File> apply(String logo) throws Exception {
                            return Observable.zip(
                                    // avatar
                                    badgeShareView.loadAvatar(user.getAvatarUrl()).observeOn(Schedulers.io()),
                                    // logo
                                    badgeShareView.loadLogo(logo).observeOn(Schedulers.io()),
                                    // icon
                                    badgeShareView.loadIcon(badgeInfo.iconUrl).observeOn(Schedulers.io()),
                                    new Function3<Boolean, Boolean, Boolean, File>() {
                                        @Override
                                        public File apply(Boolean avatarReady, Boolean logoReady, Boolean iconReady) throws Exception {
                                            return ShareDialogUtils.captureView(badgeShareView);
                                        }
                                    });
                        }
                    });

            // The file is delivered on the main thread, and the chain is disposed if the activity
            // is destroyed first. onSuccess hides the loading indicator before opening the share
            // dialog.
            imageObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<File>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new LifecycleObserver<File>(this) {
                        @Override
                        public void onSuccess(File imageFile) {
                            ClaimBadgeActivity.this.hideLoading();
                            shareImage(imageFile);
                        }
                    });
        }
    }
    //endregion
}
