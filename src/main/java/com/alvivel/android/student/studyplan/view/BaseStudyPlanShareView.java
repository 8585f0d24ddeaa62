/*
 * Base for the off-screen share cards. Each card shows the current user's share name, avatar and
 * an organization block, and reports through an observable when their images are ready.
 * getShareObservable zips the avatar load with the organization refresh into one Boolean, delayed
 * by 500 ms, which the completion view waits on before capturing the card. Image loads go through
 * Glide with a ShareImageListener that emits the result. Each load is capped by a 3-second timeout
 * that falls back to false. Subclasses provide the layout and may extend bindViews.
 */
package com.alvivel.android.student.studyplan.view;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.ShareOrganizationLayout;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public abstract class BaseStudyPlanShareView extends FrameLayout {

    private ShareOrganizationLayout organizationLayout;
    private CircleImageView avatarView;
    private TextView nameView;
    private ImageView imageView;

    public BaseStudyPlanShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, getLayoutId(), this);
        bindViews(this);
        
        // Runs after bindViews, so nameView is already bound.
        nameView.setText(CurrentUserUtil.getShareName());
    }

    /**
     * Static, package-level access lets ShareImageListener resize this card's main image without a
     * public getter.
     */
    static ImageView getImageView(BaseStudyPlanShareView view) {
        return view.imageView;
    }

    private void loadImage(String url, final int style, ImageView imageView, final ObservableEmitter emitter) {
        Glide.with(getContext()).load(url).listener(new ShareImageListener(this,emitter,style)).into(imageView);
    }

    protected Observable createImageObservable(final ImageView imageView, final String url, final int style) {
        // A null or empty url counts as loaded and emits true at once without calling Glide.
        if (TextUtils.isEmpty(url)) {
            return Observable.just(true);
        }

        // Load errors become false, and subscription happens on the main thread because Glide's
        // into must run there. If the load emits nothing within 3000 ms, the stream switches to
        // false.
        return Observable.create(emitter -> loadImage(url, style, imageView, emitter))
                .onErrorReturnItem(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }

    protected abstract int getLayoutId();

    protected void bindViews(View view) {
        imageView = view.findViewById(R.id.iv_image);
        avatarView = view.findViewById(R.id.civ_avatar);
        nameView = view.findViewById(R.id.tv_name);
        organizationLayout = view.findViewById(R.id.ll_organization);
        // The organization block is forced visible on every card.
        organizationLayout.setVisibility(VISIBLE);
    }

    public Observable getShareObservable() {
        // Emits true only when both the avatar and the organization refresh emit true. For
        // example, avatar true and organization false gives false, and an error in either also
        // gives false. The result arrives 500 ms later.
        return Observable.zip(createAvatarObservable(), organizationLayout.refresh(),
                (object, object1) -> and((Boolean)object, (Boolean)object1))
                .onErrorReturnItem(false)
                .delay(500, TimeUnit.MILLISECONDS);
    }

    private static Boolean and(Boolean o1, Boolean o2) {
        return o1 && o2;
    }

    private Observable createAvatarObservable() {
        // Style 2 is not resized by ShareImageListener, which adjusts only style 1.
        return createImageObservable(avatarView, CurrentUserUtil.getAvatarUrl(), 2);
    }

}
