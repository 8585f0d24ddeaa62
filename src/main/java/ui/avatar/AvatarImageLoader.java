package ui.avatar;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieDrawable;
import com.alvivel.android.library.view.AvatarView;
import com.bumptech.glide.Glide;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import logging.ErrorLogger;
import org.apache.commons.lang3.StringUtils;

/**
 * A builder that fills an AvatarView with an avatar and an optional decoration. apply first sets
 * the ratio and fit flags. It then shows the placeholder resource when no avatar URL is given, or
 * loads the URL with Glide and falls back to errorRes on failure. Next it clears the decoration
 * and, if a decoration URL is set, loads it according to its suffix: .json or .zip as a Lottie
 * animation, .gif as a GIF, and anything else as a plain drawable. The builder keeps its settings
 * after apply, so one builder can fill several views.
 */
public abstract class AvatarImageLoader {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * When true, Lottie and GIF decorations are started and loop forever; the field starts as
         * true.
         */
        private boolean autoPlay = true;
        /**
         * Resource shown when no avatar URL is set. An id that cannot be resolved, such as the
         * default 0, leaves the avatar cleared.
         */
        private int placeholderRes;
        private int errorRes;
        private String imgUrl;
        private String decorationUrl;
        private float ratio;
        private boolean autoFitNonDecoration;

        public Builder() {
        }

        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        /** Shown when the avatar fails to load; without it a failed load clears the avatar. */
        public Builder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder setAvatarUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setDecorationUrl(String decorationUrl) {
            this.decorationUrl = decorationUrl;
            return this;
        }

        /**
         * Does nothing for a null view. Network loads finish asynchronously, so the avatar and
         * decoration can arrive later and in either order.
         */
        public void apply(AvatarView view) {
            if (view == null) {
                return;
            }
            final Context context = view.getContext();
            view.setRatio(ratio);
            view.setNonDecorationAutoFit(autoFitNonDecoration);

            if (TextUtils.isEmpty(imgUrl)) {
                // 加载本地资源
                Drawable placeholder = null;
                // The lookup exception is swallowed, so a bad placeholderRes clears the avatar
                // instead of crashing apply.
                try {
                    placeholder = ContextCompat.getDrawable(context, placeholderRes);
                } catch (Exception ignored) {
                }
                view.setAvatar(placeholder);
            } else {
                // 加载网上资源
                Glide.with(view.getContext())
                        .asDrawable()
                        .load(imgUrl)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // errorRes 0 stands for no error image, so the avatar is set to
                                // null.
                                view.setAvatar(errorRes == 0 ? null : ContextCompat.getDrawable(context, errorRes));
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition transition) {
                                view.setAvatar(resource);
                            }
                        });
            }

            // Clearing first means a reused view never keeps an old decoration. This holds while a
            // new one loads, when the URL is empty, and when a GIF or image decoration load fails,
            // since those targets do not handle failure.
            view.setAvatarDecoration(null);
            // 是否有挂饰
            if (TextUtils.isEmpty(decorationUrl)) {
                return;
            }
            // The suffix check is case-sensitive. For example, frame.zip goes to Lottie, frame.gif
            // goes to the GIF loader, and frame.GIF or frame.png is loaded as a plain drawable.
            if (StringUtils.endsWith(decorationUrl, ".json") || StringUtils.endsWith(decorationUrl, ".zip")) {
                // 动态挂饰
                LottieCompositionFactory.fromUrl(view.getContext(), decorationUrl)
                        .addListener(composition -> applyLottieDecoration(view, composition))
                        .addFailureListener(AvatarImageLoader.Builder::logError);
            } else if (StringUtils.endsWith(decorationUrl, ".gif")) {
                // gif图
                Glide.with(view.getContext())
                        .asGif()
                        .load(decorationUrl)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition transition) {
                                if (autoPlay) {
                                    // With autoPlay off the GIF is attached but never started.
                                    resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                                    resource.start();
                                }
                                view.setAvatarDecoration(resource);
                            }
                        });
            } else {
                // 普通图片
                Glide.with(view.getContext())
                        .asDrawable()
                        .load(decorationUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition transition) {
                                view.setAvatarDecoration(resource);
                            }
                        });
            }
        }

        private void applyLottieDecoration(AvatarView view, LottieComposition composition) {
            // Each decoration gets a new drawable built from the loaded composition. Without
            // autoPlay it is attached without playing.
            final LottieDrawable lottieDrawable = new LottieDrawable();
            lottieDrawable.setComposition(composition);
            if (autoPlay) {
                lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
                lottieDrawable.playAnimation();
            }
            view.setAvatarDecoration(lottieDrawable);
        }

        private static void logError(Throwable e) {
            // Only the throwable's message is recorded, not its stack trace.
            ErrorLogger.log(e.getMessage());
        }
    }
}
