/*
 * Lays out a full-screen share card for an earned badge: a title with the current user's name, the
 * badge name, its requirement, the claim date, an avatar and the badge icon. prepareBadge fills
 * the text views at once, then zips the avatar load and the badge-icon load into one Observable.
 * Its single Boolean says whether the badge icon loaded. Each load starts on the main thread,
 * turns errors into false and falls back to false after 3 seconds. prepareHeader separately
 * refreshes the organization block, which the constructor makes visible.
 */
package com.alvivel.android.student.view;

import com.bumptech.glide.request.target.Target;

import screen.ScreenUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.BadgeInfo;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.TimeUnit;

import ui.avatar.AvatarImageLoader;
import io.reactivex.functions.BiFunction;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import org.apache.commons.lang3.StringUtils;

public class BadgeShareView extends NestedScrollView {
    TextView titleView;
    ImageView backgroundView;
    ImageView badgeView;
    TextView badgeNameView;
    TextView requirementView;
    TextView claimDateView;
    AvatarView avatarView;
    ShareOrganizationLayout shareOrganizationLayout;

    public BadgeShareView(Context context) {
        this(context, null);
    }

    public BadgeShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_badge_share, this, true);
        setBackgroundResource(R.color.white);
        // The minimum height is the screen height less the status bar, so a short card still fills
        // the screen below the status bar.
        setMinimumHeight(ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());

        avatarView = contentView.findViewById(R.id.alo7_avatar);
        titleView = contentView.findViewById(R.id.title);
        backgroundView = contentView.findViewById(R.id.background);
        badgeView = contentView.findViewById(R.id.badge);
        badgeNameView = contentView.findViewById(R.id.badge_name);
        requirementView = contentView.findViewById(R.id.requirement);
        claimDateView = contentView.findViewById(R.id.claim_date);
        shareOrganizationLayout = contentView.findViewById(R.id.share_organization_layout);
        shareOrganizationLayout.setVisibility(VISIBLE);
    }

    private String getSharedImageTitle() {
        // Picks the first non-empty of Chinese name, English name and avatar name, or an empty
        // string if all are empty. A user with only the English name "Amy" gets the title
        // formatted with "Amy".
        String name = StringUtils.isNotEmpty(CurrentUserUtil.getChineseName()) ? CurrentUserUtil.getChineseName() : StringUtils.isNotEmpty(CurrentUserUtil.getEnglishName()) ? CurrentUserUtil.getEnglishName() : StringUtils.isNotEmpty(CurrentUserUtil.getAvatarName()) ? CurrentUserUtil.getAvatarName(): "";
        return getContext().getString(R.string.badge_share_title, name);
    }

    public Observable loadAvatar(final String avatarUrl) {
        // Subscribed on the main thread because the loader writes into avatarView. The data comes
        // from the current user, including a gender-based placeholder and a decoration frame.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // Emits nothing; the timeout supplies the result.
                AvatarImageLoader.builder().setAvatarUrl(CurrentUserUtil.getAvatarUrl()).setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender())).setDecorationUrl(CurrentUserUtil.getAvatarBox()).apply(avatarView);
            }

        }).
                onErrorReturnItem(false).
                subscribeOn(AndroidSchedulers.mainThread()).
                timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));

    }

    public Observable loadBadgeIcon(final String iconUrl) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // The same drawable serves as both placeholder and error image, so a failed load
                // still shows a badge shape; pads use a separate drawable.
                com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions();
                int placeHolder = CommonUtil.isPad() ? R.drawable.ic_badge_ipad_d : R.drawable.ic_badge_d;
                ((RequestOptions) options.placeholder(placeHolder)).error(placeHolder).centerCrop();
                Glide.with(getContext())
                        .load(iconUrl)
                        .apply(options)
                        .listener(new RequestListener() {

                            public boolean onDrawableReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // The emitter may already be disposed if the timeout fired first,
                                // and then nothing is emitted. Returning false lets Glide still
                                // set the drawable into badgeView.
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // A failure becomes an error, and the onErrorReturnItem below
                                // turns that error into false.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                                return false;
                            }
                        }).into(badgeView);
            }

        }).
                onErrorReturnItem(false).
                subscribeOn(AndroidSchedulers.mainThread()).
                timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));

    }

    public Observable prepareHeader() {
        // Hands the work entirely to the organization layout's own refresh Observable.
        return shareOrganizationLayout.refresh();
    }

    public Observable prepareBadge(BadgeInfo badgeInfo) {
        // With no logged-in user or no badge, the caller gets an error instead of a Boolean, and
        // no view is changed.
        if (!CurrentUserUtil.isLoggedIn() || badgeInfo == null) {
            return Observable.error(new RuntimeException("Nothing to share"));
        }
        setTitle(getSharedImageTitle());
        setBadgeName(badgeInfo.badgeName);
        setBadgeRequirement(badgeInfo.detail);
        // The claim date text is the badge_get_info format applied to the acquire date.
        setBadgeClaimDate(String.format(getContext().getString(R.string.badge_get_info), badgeInfo.getAcquireDate()));

        // zip waits for one value from each load, and each load emits one value, either its result
        // or the timeout's false. Only the badge result is kept, so an avatar false with a badge
        // true emits true. Errors become false, and the value then goes through delay, which by
        // default delivers it on the computation scheduler after 200 ms.
        return Observable.zip(loadAvatar(CurrentUserUtil.getAvatarUrl()).observeOn(Schedulers.io()), loadBadgeIcon(badgeInfo.iconUrl).observeOn(Schedulers.io()), new BiFunction() {

            @Override
            public Object apply(Object loadAvatar, Object loadBadge) {
                return pickBadgeResult((Boolean) loadAvatar, (Boolean) loadBadge);
            }

            public Boolean pickBadgeResult(Boolean loadAvatar, Boolean loadBadge) {
                return loadBadge;
            }
        }).onErrorReturnItem(false).delay(200, TimeUnit.MILLISECONDS);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBadgeName(String name) {
        badgeNameView.setText(name);
    }

    public void setBadgeRequirement(String requirement) {
        requirementView.setText(requirement);
    }

    public void setBadgeClaimDate(String date) {
        claimDateView.setText(date);
    }

}
