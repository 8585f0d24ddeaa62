/*
 * Loading overlay activity driven by intent extras. onCreate and onNewIntent both route through
 * handleIntent, which reads whether the user may dismiss it and schedules an automatic finish
 * after a timeout on a main-thread Handler; a HIDE_LOADING extra closes it instead. The loading
 * animation runs only while the window has focus, and onDestroy drops any pending timeout.
 */
package com.alvivel.android.library;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Loading extends AppCompatActivity {

    /**
     * In milliseconds; used when the intent carries no LOADING_TIMEOUT extra.
     */
    protected static long defaultTimeout = 15000;

    protected boolean cancelable = true;
    protected long timeout = -1;
    protected Handler handler;
    protected ImageView loadingImage;
    protected ImageView loadingImageShadow;
    protected Animation loadingAnimation;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 disables the exit transition so the overlay disappears immediately.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (!cancelable) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and theme are set before super.onCreate because the theme has to be in place
        // before the window is created.
        if (getIntent().getBooleanExtra("LOADING_LANDSCAPE", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (getIntent().getBooleanExtra("LOADING_FULLSCREEN", false)) {
            setTheme(R.style.LoadingTheme_FullScreen);
        }

        super.onCreate(savedInstanceState);

        // An intent that only asks to hide finishes at once, skipping layout and listeners.
        if (getIntent().getBooleanExtra("HIDE_LOADING", false)) {
            finish();
            return;
        }
        handleIntent(getIntent());
        setContentView(getLayoutId());
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the pending timeout so finish is not run against an activity that is already
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        if (intent.getBooleanExtra("HIDE_LOADING", false)) {
            finish();
            return;
        }
        handleIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views and animation are looked up lazily on the first focus change, after setContentView
        // has run.
        if (loadingImage == null) loadingImage = findViewById(R.id.global_loading_image);
        if (loadingImageShadow == null) loadingImageShadow = findViewById(R.id.global_loading_image_shadow);

        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        }

        if (hasFocus) {
            loadingImage.startAnimation(loadingAnimation);
        } else {
            loadingImage.clearAnimation();
        }
    }

    protected int getLayoutId() {
        return R.layout.layout_loading;
    }

    protected void handleIntent(Intent intent) {
        if (intent == null) return;

        // 初始化变量
        cancelable = intent.getBooleanExtra("LOADING_CANCELABLE", true);
        timeout = intent.getLongExtra("LOADING_TIMEOUT", defaultTimeout);
        // Clearing old callbacks first means a new intent restarts the timeout instead of stacking
        // a second one.
        if(handler != null) handler.removeCallbacksAndMessages(null);
        else handler = new Handler(Looper.getMainLooper());

        // 超时时间
        if (timeout >= 100) {
            // Timeouts under 100 ms, including the initial -1, schedule nothing, so
            // LOADING_TIMEOUT 50 keeps the overlay until it is hidden, while the default 15000
            // finishes it after 15 seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, timeout);
        }
    }

    protected void bindClickListeners() {
        findViewById(R.id.progress_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable)
                    finish();
            }
        });
        // An empty listener makes the container consume its taps, so only taps outside it reach
        // the root and can dismiss.
        findViewById(R.id.loading_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
