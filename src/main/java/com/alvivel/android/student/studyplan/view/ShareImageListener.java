/*
 * Glide listener that turns one image load into a single emission on an RxJava emitter: true when
 * the image is ready, an error when loading fails. Style 1 also resizes the share card's main
 * image to a fixed height, with its width scaled to the image's aspect ratio.
 */
package com.alvivel.android.student.studyplan.view;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import display.DensityUtils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import io.reactivex.ObservableEmitter;

class ShareImageListener implements RequestListener<Drawable> {
    final BaseStudyPlanShareView shareView;
    final ObservableEmitter emitter;
    final int style;

    ShareImageListener(BaseStudyPlanShareView shareView, ObservableEmitter emitter, int style) {
        this.shareView = shareView;
        this.emitter = emitter;
        this.style = style;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // After a timeout or unsubscription the emitter is disposed, and a late result is dropped.
        if (!emitter.isDisposed()) {
            if (style == 1) {
                // 固定高度，按图片比例计算宽度
                ViewGroup.LayoutParams lp = BaseStudyPlanShareView.getImageView(shareView).getLayoutParams();
                // The layout params belong to the card's main image, not to the target passed in.
                // For a 200 by 100 drawable on a density where 69 dp is 207 px, the width becomes
                // 200 * 207 / 100 = 414 px.
                lp.height = DensityUtils.dpToPx(69f);
                lp.width = drawable.getIntrinsicWidth() * lp.height / drawable.getIntrinsicHeight();
            }
            emitter.onNext(true);
            emitter.onComplete();
        }
        // Returning false lets Glide go on and put the drawable into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (!emitter.isDisposed()) {
            // The subscriber turns this error into false through onErrorReturnItem.
            emitter.onError(e);
        }

        return false;
    }
}
