/*
 * Plays the enter and exit animations of a loading indicator made of three views: a moving view, a
 * dots view with a frame animation, and an idle view. showLoading pops the moving view in and
 * starts the dots. hideLoading stops the dots and shrinks the moving view away; when that ends, it
 * swaps in the idle view, which slides up into place. The dots view's visibility is the shared
 * state: hideLoading's end listener checks it so that a showLoading made during the hide is not
 * undone. Both methods change views and start animators, so they belong on the UI thread.
 */
package app.speech;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.alvivel.android.dubbing.R;

public abstract class AnimationHelper {
    // region Loading Animation Operations

    // Function to show the animation
    public static void showLoading(final View moving,
                                   final View dots,
                                   final View idle) {
        // Any null view makes the call a no-op instead of animating only part of the indicator.
        if (moving == null || dots == null || idle == null) return;

        moving.setVisibility(View.VISIBLE);
        dots.setVisibility(View.VISIBLE);
        idle.setVisibility(View.INVISIBLE);

        // Clearing any view Animation left on these views keeps it from running alongside the
        // property animators below.
        moving.clearAnimation();
        idle.clearAnimation();

        // Slide in from above
        ObjectAnimator translateUp = ObjectAnimator.ofFloat(moving, "translationY", -100f, 0f);
        // Scale X: 0 -> 1
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(moving, "scaleX", 0f, 1f);
        // Scale Y: 0 -> 1
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(moving, "scaleY", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // All three children run for 250 ms; the accelerate interpolator starts slow and speeds up
        // toward the end.
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(translateUp, scaleX, scaleY);
        animatorSet.start();

        // Start the frame animation of the dot
        dots.setBackgroundResource(R.drawable.view_dot_loading);
        // The cast requires view_dot_loading to inflate as an AnimationDrawable, otherwise it
        // throws ClassCastException.
        AnimationDrawable dotAnim = (AnimationDrawable) dots.getBackground();
        dotAnim.start();
    }

    // Function to hide the animation
    public static void hideLoading(final View moving,
                                   final View dots,
                                   final View idle) {
        if (moving == null || dots == null || idle == null) return;

        // Stop the frame animation on the dots and hide the dots
        AnimationDrawable dotAnim = (AnimationDrawable) dots.getBackground();
        // The background is null if nothing was set on the dots view yet, and the check lets that
        // case pass.
        if (dotAnim != null) dotAnim.stop();
        dots.setVisibility(View.INVISIBLE);
        idle.setVisibility(View.INVISIBLE);

        // The moving view is forced visible so the exit animation shows even if the view was
        // hidden before.
        moving.setVisibility(View.VISIBLE);
        moving.clearAnimation();
        idle.clearAnimation();

        // Translation Down
        ObjectAnimator translateDown = ObjectAnimator.ofFloat(moving, "translationY", 0f, 100f);
        // Scale X: 1 -> 0
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(moving, "scaleX", 1f, 0f);
        // Scale Y: 1 -> 0
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(moving, "scaleY", 1f, 0f);

        // This set gets no duration, so each child runs for its own default length instead of the
        // 250 ms used on entry.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(translateDown, scaleX, scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Loading was shown again before this hide finished
                if (dots.getVisibility() == View.VISIBLE) return;
                // After the shrink, the idle view takes the moving view's place.
                moving.setVisibility(View.INVISIBLE);
                idle.setVisibility(View.VISIBLE);

                // The value runs from 30 to 0 over 250 ms, and each frame's value becomes the idle
                // view's translationY, so the view rises from 30 px below its layout position.
                ValueAnimator backAnimation = ValueAnimator.ofFloat(30f, 0f);
                backAnimation.setDuration(250);
                backAnimation.setInterpolator(new AccelerateInterpolator());
                backAnimation.addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float animation_value = (Float) animator.getAnimatedValue();
                                idle.setTranslationY(animation_value);
                            }
                        }
                );
                backAnimation.start();
            }
        });
        animatorSet.start();
    }

    // endregion
}
